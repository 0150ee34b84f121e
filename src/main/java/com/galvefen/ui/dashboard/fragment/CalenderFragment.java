/*
 * Shows a month calendar and lists the issues of one day. onAttach stores the host activity and
 * the cached instance, and onCreateView inflates the binding. onViewCreated then creates the REST
 * interface, wires the list and the listeners, sets stringDate to today and requests that day's
 * issues. Each picked date or Try again click repeats the request for stringDate. Each successful
 * response replaces the contents of one shared list that the adapter was built over.
 */
package com.galvefen.ui.dashboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.databinding.FragmentCalendarBinding;
import com.galvefen.repository.model.Calendar.CalendarIssueListModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.dashboard.adapter.CalendarIssueAdapter;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard tab with a month calendar. The issues of the picked day (today when the tab opens)
 * are listed below it; the subject opens the issue and the project name opens the project.
 */
public final class CalenderFragment extends Fragment {

    /**
     * Static and shared by newInstance and onAttach, so at most one fragment is handed out while
     * it stays added.
     */
    private static CalenderFragment instance = null;

    /**
     * Returns the cached fragment while it is added, because MainActivity shows the fragment it
     * added before by tag; one no longer added is replaced by a new one.
     */
    public static CalenderFragment newInstance() {
        if (instance == null || !instance.isAdded())
            instance = new CalenderFragment();
        return instance;
    }

    private FragmentCalendarBinding binding;
    private MainActivity mainActivity;
    private RestInterface restInterface;
    private CalendarIssueAdapter calendarIssueAdapter;
    /**
     * Final and given to the adapter once in initView. Responses refill this same object, so the
     * adapter never needs a new list reference.
     */
    private final ArrayList<CalendarIssueListModel> calendarIssueList = new ArrayList<>();
    /**
     * The day whose issues are shown, in Constant.dateFormatYMD as the API takes it.
     */
    private String stringDate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before callCalendarIssueAPI, which enqueues the request on this interface.
        restInterface = RetrofitClient.getClient().create(RestInterface.class);
        initView();
        // Set after initView, so the first request uses today's date.
        stringDate = formatDate(Calendar.getInstance());
        callCalendarIssueAPI();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or the cast throws.
        mainActivity = (MainActivity) context;
        // Any attached fragment becomes the cached one, including one not created through
        // newInstance.
        instance = this;
    }

    private String formatDate(Calendar calendar) {
        // Locale.US keeps the digits and month text the same whatever the device language is.
        return new SimpleDateFormat(Constant.dateFormatYMD, Locale.US).format(calendar.getTime());
    }

    private void initView() {
        binding.recycleViewCalendar.setLayoutManager(new LinearLayoutManager(mainActivity));
        calendarIssueAdapter = new CalendarIssueAdapter(calendarIssueList);
        binding.recycleViewCalendar.setAdapter(calendarIssueAdapter);
        calendarIssueAdapter.itemTaskNoClickListener((position, view) -> {
            Intent intent = new Intent(mainActivity, TaskDetailActivity.class);
            // position indexes calendarIssueList, the list the adapter shows, so the tapped row
            // gives its own issue id.
            intent.putExtra("taskNo", calendarIssueList.get(position).getId().intValue());
            Utils.startNewActivity(mainActivity, intent);
        });
        calendarIssueAdapter.itemProjectClickListener((position, view) -> {
            Intent intent = new Intent(mainActivity, ProjectFullViewActivity.class);
            intent.putExtra("projectID", calendarIssueList.get(position).getProjectId().intValue());
            Utils.startNewActivity(mainActivity, intent);
        });
        // month is 0-based, as in java.util.Calendar.
        binding.calendarView.setOnDateChangeListener((calendarView, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // Only the year, month and day are replaced on the current time. For example, picking
            // the third month passes month 2, which Calendar reads as March.
            calendar.set(year, month, dayOfMonth);
            stringDate = formatDate(calendar);
            callCalendarIssueAPI();
        });
        // Retries with the stringDate already stored, so the last picked day is requested again.
        binding.buttonTryAgain.setOnClickListener(v -> callCalendarIssueAPI());
    }

    /*
     * check internet connection
     * call the calendar API for stringDate
     * show the issues of that day
     * */
    private void callCalendarIssueAPI() {
        if (Utils.isInternetOn(mainActivity)) {
            restInterface.getCalendarIssueList(BaseApplication.Companion.getUserPreference().getAuthDetail(), stringDate).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Execution continues after logout. The 200 check below then fails, so only
                    // the no-internet panel is hidden.
                    if ((response.code() == 401) || (response.code() == 403) || (response.code() == 404)) {
                        Utils.logoutUser(mainActivity);
                        mainActivity.finishAffinity();
                    }
                    if (response.code() == 200) {
                        try {
                            // If "issues" is missing or is not an array, a JSONException is caught
                            // and logged. The list and the count text then keep their previous
                            // values.
                            JSONArray jsonArrayIssues = new JSONObject(Objects.requireNonNull(response.body()).string()).getJSONArray("issues");
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds CalendarIssueListModel items instead of plain maps.
                            Type type = new TypeToken<List<CalendarIssueListModel>>() {
                            }.getType();
                            List<CalendarIssueListModel> issues = new Gson().fromJson(jsonArrayIssues.toString(), type);
                            // Clearing and refilling keeps the adapter's list object; the old
                            // day's rows do not stay behind.
                            calendarIssueList.clear();
                            calendarIssueList.addAll(issues);
                            calendarIssueAdapter.notifyDataSetChanged();
                            if (calendarIssueList.size() > 0) {
                                // Plain concatenation, so three issues show as "3 Issues".
                                binding.textViewTotalIssue.setText(calendarIssueList.size() + " Issues");
                            } else {
                                binding.textViewTotalIssue.setText(getString(R.string.NO_RECORD_FOUND));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every status code, because any response shows that the network is
                    // reachable.
                    ViewExtKt.beGone(binding.linearLayoutRootNoInternet);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A failure while the network is up shows nothing.
                    if (!Utils.isInternetOn(mainActivity)) {
                        ViewExtKt.beVisible(binding.linearLayoutRootNoInternet);
                    }
                }
            });
        } else {
            // With no network no request is sent, and the list keeps the previous day's issues.
            ViewExtKt.beVisible(binding.linearLayoutRootNoInternet);
        }
    }
}
