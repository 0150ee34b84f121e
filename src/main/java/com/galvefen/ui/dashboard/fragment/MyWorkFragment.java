/*
 * Shows the current user's assigned issues as a paged, refreshable list loaded over Retrofit.
 * onViewCreated builds the REST client, initView wires the list, swipe and retry views, and
 * callMyWorkAPI fetches the first page from offset 0. The adapter's load-more callback posts
 * loadMoreData, which appends further pages and advances intOffset by intLimit. A swipe refresh
 * reloads from zero with a limit equal to the count already shown, onResume refreshes when
 * Constant.IS_DELETE is set, and onActivityResult drops the task returned by TaskDetailActivity.
 * The same issueModelList object is handed to the adapter and indexed by position in the click
 * handlers.
 */
package com.galvefen.ui.dashboard.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.implementor.ShowFragmentVisible;
import com.galvefen.repository.model.MyWork.IssueModel;
import com.galvefen.repository.model.MyWork.MainMyWorkModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.dashboard.adapter.MyWorkRowAdapter;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.google.android.material.button.MaterialButton;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyWorkFragment extends Fragment implements ShowFragmentVisible {

    /**
     * Stays null until onViewCreated, so callMyWorkAPI and loadMoreData can only run after the
     * view has been created.
     */
    private RestInterface restInterface;
    /**
     * Set in onAttach by casting the context, so this fragment can only be hosted by MainActivity;
     * every view helper and network check uses it as its Context.
     */
    private MainActivity mainActivity;

    public MyWorkFragment() {
    }

    /**
     * Static accessor that delegates to the Companion, so callers get the single cached instance
     * rather than a fresh fragment.
     */
    public static final Companion Companion = new Companion();
    public static MyWorkFragment newInstance() { return Companion.newInstance(); }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the cached fragment if there is one that is still added. onAttach replaces the
         * cache, so this returns the fragment that attached most recently.
         */
        public final MyWorkFragment newInstance() {
            // Example: with no cache, or a cached fragment that has been detached, a new one is
            // built; a cached fragment that is still added is reused as is.
            if (instance == null || !instance.isAdded())
                instance = new MyWorkFragment();
            return instance;
        }
    }

    private MainMyWorkModel mainMyWorkModel;
    private MyWorkRowAdapter myWorkRowAdapter;
    /**
     * intLimit is the page size, starting at 10; a swipe refresh can raise it to the count already
     * loaded, and it keeps that value for later pages. intOffset is the next server offset, and
     * intTotal is the server's total count, lowered locally when a task is removed.
     */
    private int intLimit = 10, intOffset, intTotal;
    /**
     * Assignee filter sent with every request, so both the full load and paging ask only for the
     * user's own issues.
     */
    private final String stringAssign = "me";
    private ArrayList<IssueModel> issueModelList = new ArrayList<>();

    /**
     * Written by both newInstance and onAttach, so it tracks the fragment that attached most
     * recently.
     */
    private static MyWorkFragment instance = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_work, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be set before callMyWorkAPI, which uses it right away. initView runs here
        // because it needs getView() to be non-null.
        restInterface = RetrofitClient.getClient().create(RestInterface.class);
        initView();
        callMyWorkAPI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Global flag that is read and then cleared here, so one set triggers one refresh. The
        // spinner is turned on first because callSwipeRefresh does not show it itself.
        if (Constant.IS_DELETE) {
            ((SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshView)).setRefreshing(true);
            callSwipeRefresh();
            Constant.IS_DELETE = false;
        }
    }

    /*
     * check internet connection
     * call the MyWork API
     * parse the list of data
     * */
    private void callMyWorkAPI() {
        if (Utils.isInternetOn(mainActivity)) {
            // Resetting the offset makes this call fetch the first page, which replaces the list
            // rather than appending to it.
            intOffset = 0;
            restInterface.myWorkCall(BaseApplication.Companion.getUserPreference().getAuthDetail(), stringAssign, intOffset, intLimit).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // The view can be destroyed before the reply arrives; returning early keeps
                    // the requireNonNull lookups below from throwing.
                    if (getView() == null) return;
                    // On these codes the user is logged out and the task stack is finished, but
                    // execution still falls through to the cleanup steps at the end of this
                    // method.
                    if ((response.code() == 401) || (response.code() == 403) || (response.code() == 404)) {
                        Utils.logoutUser(mainActivity);
                        mainActivity.finishAffinity();
                    }
                    if ((response.code() == 200)) {
                        mainMyWorkModel = new MainMyWorkModel();
                        try {
                            // string() can throw IOException; the catch below then skips the list
                            // update, so the old items stay.
                            mainMyWorkModel = new Gson().fromJson(response.body().string(), MainMyWorkModel.class);
                            // The list is cleared only once a 200 reply has been read, so a failed
                            // request or another reply leaves the old items in place.
                            issueModelList.clear();
                            issueModelList.addAll(mainMyWorkModel.getIssueModels());
                            // The header uses the server total rather than the list size. Example:
                            // 25 assigned with a limit of 10 shows "25" while 10 rows are loaded.
                            intTotal = mainMyWorkModel.getTotalCount();
                            Objects.requireNonNull(getView()).
                                    <TextView>findViewById(R.id.textViewTotalIssue).setText(String.valueOf(intTotal) + " " + mainActivity.getResources().getString(R.string.M_ASSIGN));

                            if (issueModelList.size() > 0) {
                                // Example: a limit of 10 from offset 0 moves the offset to 10, so
                                // the next loadMoreData asks for items 10 to 19.
                                intOffset = intOffset + intLimit;
                                // A new adapter is built on every full reload, which also resets
                                // its more-data state and reattaches both click listeners.
                                setUpWorkAdapter();
                                ViewExtKt.beVisible(Objects.requireNonNull(getView()).findViewById(R.id.recyclerViewCommon));
                                ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutNoDataFound));

                            } else {
                                ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.recyclerViewCommon));
                                ViewExtKt.beVisible(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutNoDataFound));
                                Objects.requireNonNull(getView()).
                                        <TextView>findViewById(R.id.textViewNoDataFound).setText(getString(R.string.NO_RECORD_FOUND));  //No Data is found
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // These run for every reply code, so the refresh spinner, the no-internet
                    // layout and the progress bar are always cleared.
                    Utils.checkSwipeRefresh(Objects.requireNonNull(getView()).findViewById(R.id.swipeRefreshView));
                    ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutRootNoInternet));
                    ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutProgressBar));
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (getView() == null) return;
                    Utils.checkSwipeRefresh(Objects.requireNonNull(getView()).findViewById(R.id.swipeRefreshView));
                    ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutProgressBar));
                    ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutRootNoInternet));
                    // The snackbar appears only when the failure comes with lost connectivity; any
                    // other failure just hides the loaders.
                    if (!Utils.isInternetOn(mainActivity)) {
                        callNoInternetSnackBar(false);
                    }
                }
            });
        } else {
            // Offline path: if rows are already shown they stay and only the refresh spinner
            // stops; with an empty list the progress bar is hidden instead.
            int intIssueSize = issueModelList.size();
            callNoInternetSnackBar(false);            //show snack bar
            if (intIssueSize > 0) {
                Utils.checkSwipeRefresh(Objects.requireNonNull(getView()).findViewById(R.id.swipeRefreshView));
            } else {
                ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutProgressBar));
            }
        }
    }

    /*
     * No internet snackbar
     * @Parma refreshAddPresent = used for showing 'retry' button or not
     * */
    private void callNoInternetSnackBar(boolean refreshAddPresent) {
        // True is used by the paging failure, so its retry button calls loadMoreData at the
        // current offset; the full-load paths pass false and get no action.
        if (refreshAddPresent) {
            Utils.makeSnackBar(mainActivity, Objects.requireNonNull(getView()).findViewById(R.id.coordinatorLayout),
                    Objects.requireNonNull(mainActivity).getResources().getString(R.string.NO_INTERNET),
                    1,
                    mainActivity.getResources().getString(R.string.RETRY),
                    v -> loadMoreData());
        } else {
            Utils.makeSnackBar(mainActivity, Objects.requireNonNull(getView()).findViewById(R.id.coordinatorLayout),
                    Objects.requireNonNull(mainActivity).getResources().getString(R.string.NO_INTERNET),
                    0, "", null);
        }
    }

    /*
     * onRefresh of swipeRefresh layout
     * reload as many items as are currently shown
     * call myWork api
     * */
    private void callSwipeRefresh() {
        if (Utils.isInternetOn(mainActivity)) {
            intOffset = 0;
            // Example: with 23 rows loaded, one request at offset 0 with limit 23 reloads them
            // all; the next page then asks for 23 more at offset 23. An empty list falls back to
            // 10.
            intLimit = (issueModelList.size() > 0) ? issueModelList.size() : 10;
            callMyWorkAPI();
        } else {
            // Offline refresh only stops the spinner and shows no snackbar.
            Utils.checkSwipeRefresh(Objects.requireNonNull(getView()).findViewById(R.id.swipeRefreshView));
        }

    }

    /*
     * initialise all the view parameter of this screen
     * handle all the on-click and refresh listeners
     * */
    private void initView() {
        // mainActivity is already set, because onAttach runs before onViewCreated.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
        Objects.requireNonNull(getView()).<RecyclerView>findViewById(R.id.recyclerViewCommon).setLayoutManager(linearLayoutManager);
        getView().<SwipeRefreshLayout>findViewById(R.id.swipeRefreshView).setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        getView().<SwipeRefreshLayout>findViewById(R.id.swipeRefreshView).setOnRefreshListener(this::callSwipeRefresh);
        // The retry button calls callMyWorkAPI directly, so unlike a swipe it keeps whatever limit
        // is current.
        Objects.requireNonNull(getView()).<MaterialButton>findViewById(R.id.buttonTryAgain).setOnClickListener(v -> callMyWorkAPI());
    }

    //Load more data called on scroll and attach the data to arrayList with recyclerView adapter
    final void loadMoreData() {
        // Uses the current offset and limit without resetting them. There is no connectivity check
        // first, so offline cases show up through onFailure.
        restInterface.myWorkCall(BaseApplication.Companion.getUserPreference().getAuthDetail(), stringAssign, intOffset, intLimit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (getView() == null) return;
                if ((response.code() == 401) || (response.code() == 403) || (response.code() == 404)) {
                    Utils.logoutUser(mainActivity);
                    mainActivity.finishAffinity();
                }
                if ((response.code() == 200)) {
                    mainMyWorkModel = new MainMyWorkModel();
                    try {
                        mainMyWorkModel = new Gson().fromJson(response.body().string(), MainMyWorkModel.class);
                        // An empty page marks the end: the adapter is told there is no more data
                        // until showFragment switches paging back on.
                        if (mainMyWorkModel.getIssueModels().size() > 0) {
                            issueModelList.addAll(mainMyWorkModel.getIssueModels());
                            // Example: offset 10 with limit 10 becomes 20 only after a non-empty
                            // page, so a failed or empty page does not skip items.
                            intOffset = intOffset + intLimit;
                        } else {
                            myWorkRowAdapter.setMoreDataAvailable(false);
                        }
                        // The adapter is notified on both branches, so it sees either the appended
                        // rows or the end-of-data flag.
                        myWorkRowAdapter.notifyDataChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The progress bar is hidden whatever the reply code.
                ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutProgressBar));
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getView() == null) return;
                ViewExtKt.beGone(Objects.requireNonNull(getView()).findViewById(R.id.linearLayoutProgressBar));
                if (!Utils.isInternetOn(mainActivity)) {
                    callNoInternetSnackBar(true);
                }
            }
        });
    }

    private void setUpWorkAdapter() {
        myWorkRowAdapter = new MyWorkRowAdapter(mainActivity, issueModelList);
        myWorkRowAdapter.setLoadMoreListener(new MyWorkRowAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting to the RecyclerView runs the fetch on a later turn of the UI thread
                // rather than inside the adapter's callback.
                Objects.requireNonNull(getView()).<RecyclerView>findViewById(R.id.recyclerViewCommon).post(MyWorkFragment.this::loadMoreData);
            }
        });
        Objects.requireNonNull(getView()).<RecyclerView>findViewById(R.id.recyclerViewCommon).setAdapter(myWorkRowAdapter);
        if (myWorkRowAdapter != null) {
            myWorkRowAdapter.itemClickListener(new RecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, @NonNull View view) {
                    Intent intent = new Intent(mainActivity, ProjectFullViewActivity.class);
                    // The clicked position indexes issueModelList directly, so adapter positions
                    // must follow the list order; the issue's project id is passed on.
                    intent.putExtra("projectID", issueModelList.get(position).getProject().getId());
                    Utils.startNewActivity(mainActivity, intent);
                }
            });
        }

        if (myWorkRowAdapter != null) {
            myWorkRowAdapter.itemTaskNoClickListener(new RecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, @NonNull View view) {
                    Intent intent = new Intent(mainActivity, TaskDetailActivity.class);
                    intent.putExtra("taskNo", issueModelList.get(position).getId());
                    // Started from the fragment, so the result with request code 504 comes back to
                    // this fragment's onActivityResult.
                    startActivityForResult(intent, 504);
                }
            });
        }
    }

    /*
     * check the request code of TaskDetailActivity
     * remove the returned task from the list
     * */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 504) && (data != null)) {
            // Falls back to 0 when the extra is absent, so only an issue with id 0 would then
            // match.
            int intTaskID = data.getIntExtra("taskID", 0);
            for (int i = 0; i < issueModelList.size(); i++) {
                if (issueModelList.get(i).getId() == intTaskID) {
                    issueModelList.remove(i);
                    // Each match removes the row, notifies the adapter at that position, lowers
                    // the total by one and rewrites the header.
                    Objects.requireNonNull(myWorkRowAdapter).notifyItemRemoved(i);
                    intTotal = intTotal - 1;
                    Objects.requireNonNull(Objects.requireNonNull(getView()).<TextView>findViewById(R.id.textViewTotalIssue)).setText(intTotal + " " + Objects.requireNonNull(mainActivity).getResources().getString(R.string.M_ASSIGN));
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        // Updates the static cache so that newInstance hands out this attached fragment.
        instance = this;
    }

    //method call to re-enable loading more data if it was switched off
    @Override
    public void showFragment() {
        // The adapter is null until the first non-empty 200 reply, so before that there is no
        // paging state to re-enable.
        if (myWorkRowAdapter != null) {
            if (!myWorkRowAdapter.getMoreDataAvailable()) {
                myWorkRowAdapter.setMoreDataAvailable(true);
                myWorkRowAdapter.notifyDataChanged();
            }
        }
    }
}
