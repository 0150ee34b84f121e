/*
 * Shows the time entries of a project, or of one user in it, as a paged list with pull-to-refresh,
 * load-more, edit and delete. onCreate reads the ids from the intent, and getUserSpentTimeTask
 * fetches the first page into timeEntryModelList, the list the adapter shares. loadMoreData
 * appends later pages and callDeleteSpentTimeAPI removes rows, each moving intOffset so the next
 * page starts after the rows held. A refresh or a return from the edit screen resets intOffset to
 * 0 and limit to the row count, so one request reloads them all. Responses 401, 403 and 404 call
 * Utils.logoutUser and finishAffinity.
 */
package com.galvefen.ui.timespent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.event.EventObserver;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.commons.views.SwipeLayout;
import com.galvefen.controller.BaseApplication;
import com.galvefen.implementor.RecyclerViewItemClickForSpentTime;
import com.galvefen.repository.model.SpentTime.TS_RootTimeSpentModel;
import com.galvefen.repository.model.SpentTime.TS_TimeEntryModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.google.android.material.button.MaterialButton;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ConnectionCheckListener so that, after onCreate registers it through
 * connectionListener(this), the base activity can report connectivity changes to isConnected.
 */
public final class SpentTimeActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
    private int projectId;
    /**
     * The one list behind the screen: the adapter is built on this same instance, so a full fetch
     * clears and refills it, load-more appends to it, and a delete removes from it. The adapter
     * sees each change only through the notify calls that follow.
     */
    ArrayList<TS_TimeEntryModel> timeEntryModelList = new ArrayList();
    /**
     * Stays null until the first non-empty full fetch; every later non-empty full fetch replaces
     * it with a new adapter. For this reason loadMoreData and the delete callback read it through
     * the field, not through a saved copy.
     */
    UserSpentTimeRowAdapter userSpentTimeRowAdapter;
    /**
     * The value -1 selects the project-wide endpoint and any other value the per-user endpoint.
     */
    private int userId;
    /**
     * Resolves SpentTimeViewModel only on the first getValue, which happens in listenToViewModel
     * during onCreate.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new SpentTimeViewModelProvider(this, null, null));
    /**
     * Set in onCreate before the first request; getUserSpentTimeTask and loadMoreData assert it is
     * non-null.
     */
    private RestInterface restInterface;
    /**
     * Page size sent with every list request. It starts at 25 and a reload sets it to the row
     * count, after which later load-more pages use that size too. For example, with 60 rows a
     * refresh asks for offset 0 and limit 60, and the next page asks for offset 60 and limit 60.
     */
    private int limit = 25;
    /**
     * Offset of the next page to request. It goes up by limit only after a non-empty response,
     * and down by one for each row deleted, as the later entries then move up one place.
     */
    private int intOffset;

    @Override
    public void isConnected(Boolean status) {
        // A true status hides the no-internet dialog and a false one shows it.
        if (status) {
            hideNoInternetDialog();
            return;
        }
        showNoInternetDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_layout_view);
        // Registration comes first, so connectivity reports can reach isConnected while the rest
        // of onCreate runs.
        connectionListener(this);
        // The REST interface and the ids from getIntentData must be in place before
        // getUserSpentTimeTask, which reads restInterface, projectId and userId to build its
        // request.
        this.restInterface = RetrofitClient.getClient().create(RestInterface.class);
        getIntentData();
        initView();
        listenToViewModel();
        setUpToolBar();
        // The first load runs with intOffset 0 and limit 25.
        getUserSpentTimeTask();
    }

    private final SpentTimeViewModel getMViewModel() {
        return (SpentTimeViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The toolbar's own title is blanked and the heading text goes into textViewToolBarTitle. The
     * navigation icon runs onBackPressed, which finishes this activity.
     */
    private final void setUpToolBar() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.textViewToolBarTitle)).setText(getResources().getString(R.string.T_SPENT_TIME));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpentTimeActivity.this.onBackPressed();
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the edit screen: reload the entries already shown
        if (requestCode == 505 && data != null) {
            // The reload replaces the list in a single request; for example, with 30 rows shown it
            // asks for offset 0 and limit 30, and intOffset ends at 30 if rows come back. A null
            // data intent skips the reload.
            this.intOffset = 0;
            this.limit = this.timeEntryModelList.size();
            getUserSpentTimeTask();
        }
    }

    public void onBackPressed() {
        // finish is called directly and super.onBackPressed is not.
        finish();
    }

    private final void getIntentData() {
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Both ids are read only when the intent carries extras. A missing "userID" extra gives -1
        // and so the project-wide list. With no extras at all, both fields keep the int default 0,
        // and 0 selects the per-user endpoint.
        if (intent.getExtras() != null) {
            this.projectId = getIntent().getIntExtra("projectID", 0);
            this.userId = getIntent().getIntExtra("userID", -1);
        }
    }

    /**
     * Hides the issue-count and search views of the shared layout, then wires pull-to-refresh and
     * the Try Again button to getUserSpentTimeTask.
     */
    private final void initView() {
        TextView textViewTotalIssue = (TextView) findViewById(R.id.textViewTotalIssue);
        Intrinsics.checkNotNullExpressionValue(textViewTotalIssue, "textViewTotalIssue");
        ViewExtKt.beGone(textViewTotalIssue);
        EditText etSearch = (EditText) findViewById(R.id.etSearch);
        Intrinsics.checkNotNullExpressionValue(etSearch, "etSearch");
        ViewExtKt.beGone(etSearch);
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView)).setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isInternetOn(SpentTimeActivity.this)) {
                    intOffset = 0;
                    // The limit is set to the number of rows already shown, so one request brings
                    // them all back. With no rows it falls back to 25; for example, 0 rows gives
                    // offset 0 and limit 25.
                    limit = timeEntryModelList.size() > 0 ? timeEntryModelList.size() : 25;
                    getUserSpentTimeTask();
                } else {
                    // Offline, no request is made and only Utils.checkSwipeRefresh is called on
                    // the refresh view.
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                }
            }
        });
        ((MaterialButton) findViewById(R.id.buttonTryAgain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with whatever intOffset and limit hold at the moment; this handler does
                // not reset them.
                getUserSpentTimeTask();
            }
        });
    }

    /**
     * Full load that replaces the list: it picks the endpoint by userId, enqueues it with the
     * current intOffset and limit, and on success refills timeEntryModelList and rebuilds the
     * adapter. When offline it shows a no-internet snackbar without a retry action.
     */
    private final void getUserSpentTimeTask() {
        Call<ResponseBody> call;
        if (Utils.isInternetOn(this)) {
            // Project-wide entries are fetched when userId is -1; otherwise the entries are
            // fetched for that user within projectId.
            if (this.userId == -1) {
                RestInterface restInterface = this.restInterface;
                Intrinsics.checkNotNull(restInterface);
                call = restInterface.getProjectTimeSpent(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.projectId, this.intOffset, this.limit);
                Intrinsics.checkNotNullExpressionValue(call, "restInterface!!.getProje…jectId, intOffset, limit)");
            } else {
                RestInterface restInterface = this.restInterface;
                Intrinsics.checkNotNull(restInterface);
                call = restInterface.getUserTimeSpent(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.projectId, this.userId, this.intOffset, this.limit);
                Intrinsics.checkNotNullExpressionValue(call, "restInterface!!.getUserT…userId, intOffset, limit)");
            }
            // enqueue returns at once. Retrofit on Android then runs onFailure or onResponse on
            // the main thread, which is why both callbacks touch views directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                    LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                    Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
                    ViewExtKt.beGone(linearLayoutProgressBar);
                    LinearLayout linearLayoutRootNoInternet = (LinearLayout) findViewById(R.id.linearLayoutRootNoInternet);
                    Intrinsics.checkNotNullExpressionValue(linearLayoutRootNoInternet, "linearLayoutRootNoInternet");
                    ViewExtKt.beGone(linearLayoutRootNoInternet);
                    if (!Utils.isInternetOn(SpentTimeActivity.this)) {
                        callNoInternetSnackBar(false);
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // These codes log the user out, yet the method goes on to the lines below, so
                    // the refresh indicator and the progress views are still reset.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(SpentTimeActivity.this);
                        SpentTimeActivity.this.finishAffinity();
                    }
                    if (response.code() == 201 || response.code() == 200) {
                        Log.v("timespentdata", projectId + " " + userId + " " + intOffset + " " + limit);
                        // The list is cleared before the body is parsed, so the response replaces
                        // the shown rows and is not appended to them.
                        timeEntryModelList.clear();
                        try {
                            ResponseBody body = response.body();
                            Intrinsics.checkNotNull(body);
                            TS_RootTimeSpentModel tsRootTimeSpentModel = new Gson().fromJson(body.string(), TS_RootTimeSpentModel.class);
                            Intrinsics.checkNotNullExpressionValue(tsRootTimeSpentModel, "tsRootTimeSpentModel");
                            timeEntryModelList.addAll(tsRootTimeSpentModel.getTimeEntries());
                            // With rows, intOffset moves past the requested page; for example,
                            // offset 0 and limit 25 gives 25 for the next load-more. An empty page
                            // leaves intOffset unchanged and builds no adapter, and
                            // checkDataExistsOrNot then shows the no-data view.
                            if (timeEntryModelList.size() > 0) {
                                intOffset = intOffset + limit;
                                setUpTaskAdapter();
                            }
                            checkDataExistsOrNot();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every response code, including the failure and logout cases.
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                    LinearLayout linearLayoutRootNoInternet = (LinearLayout) findViewById(R.id.linearLayoutRootNoInternet);
                    Intrinsics.checkNotNullExpressionValue(linearLayoutRootNoInternet, "linearLayoutRootNoInternet");
                    ViewExtKt.beGone(linearLayoutRootNoInternet);
                    LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                    Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
                    ViewExtKt.beGone(linearLayoutProgressBar);
                }
            });
            return;
        }
        // Offline path: the snackbar has no retry action. When rows are already shown, only the
        // refresh indicator is handled; otherwise only the progress bar is hidden.
        int size = this.timeEntryModelList.size();
        callNoInternetSnackBar(false);
        if (size > 0) {
            Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
            return;
        }
        LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
        Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
        ViewExtKt.beGone(linearLayoutProgressBar);
    }

    /**
     * With rows, it hides the no-data view and shows the list. With none, it hides the progress
     * and no-internet views, hides the list, and shows the no-data view with the NO_RECORD_FOUND
     * text.
     */
    final void checkDataExistsOrNot() {
        if (this.timeEntryModelList.size() > 0) {
            LinearLayout linearLayoutNoDataFound = (LinearLayout) findViewById(R.id.linearLayoutNoDataFound);
            Intrinsics.checkNotNullExpressionValue(linearLayoutNoDataFound, "linearLayoutNoDataFound");
            ViewExtKt.beGone(linearLayoutNoDataFound);
            RecyclerView recyclerViewCommon = (RecyclerView) findViewById(R.id.recyclerViewCommon);
            Intrinsics.checkNotNullExpressionValue(recyclerViewCommon, "recyclerViewCommon");
            ViewExtKt.beVisible(recyclerViewCommon);
            return;
        }
        LinearLayout linearLayoutRootNoInternet = (LinearLayout) findViewById(R.id.linearLayoutRootNoInternet);
        Intrinsics.checkNotNullExpressionValue(linearLayoutRootNoInternet, "linearLayoutRootNoInternet");
        ViewExtKt.beGone(linearLayoutRootNoInternet);
        LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
        Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
        ViewExtKt.beGone(linearLayoutProgressBar);
        LinearLayout linearLayoutNoDataFound = (LinearLayout) findViewById(R.id.linearLayoutNoDataFound);
        Intrinsics.checkNotNullExpressionValue(linearLayoutNoDataFound, "linearLayoutNoDataFound");
        ViewExtKt.beVisible(linearLayoutNoDataFound);
        RecyclerView recyclerViewCommon = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        Intrinsics.checkNotNullExpressionValue(recyclerViewCommon, "recyclerViewCommon");
        ViewExtKt.beGone(recyclerViewCommon);
        TextView textViewNoDataFound = (TextView) findViewById(R.id.textViewNoDataFound);
        Intrinsics.checkNotNullExpressionValue(textViewNoDataFound, "textViewNoDataFound");
        textViewNoDataFound.setText(getString(R.string.NO_RECORD_FOUND));
    }

    /**
     * Each call sets a new layout manager and a new adapter over timeEntryModelList, then
     * registers the load-more, delete and edit listeners on that adapter. Listeners on an earlier
     * adapter are not carried over.
     */
    private final void setUpTaskAdapter() {
        RecyclerView recyclerViewCommon = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        Intrinsics.checkNotNullExpressionValue(recyclerViewCommon, "recyclerViewCommon");
        recyclerViewCommon.setLayoutManager(new LinearLayoutManager(this));
        this.userSpentTimeRowAdapter = new UserSpentTimeRowAdapter(this.timeEntryModelList);
        recyclerViewCommon.setAdapter(this.userSpentTimeRowAdapter);
        UserSpentTimeRowAdapter userSpentTimeRowAdapter = this.userSpentTimeRowAdapter;
        if (userSpentTimeRowAdapter != null) {
            userSpentTimeRowAdapter.setLoadMoreListener(new UserSpentTimeRowAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    ((RecyclerView) findViewById(R.id.recyclerViewCommon)).post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreData();
                        }
                    });
                }
            });
        }
        userSpentTimeRowAdapter = this.userSpentTimeRowAdapter;
        if (userSpentTimeRowAdapter != null) {
            userSpentTimeRowAdapter.itemDeleteClickListener(new RecyclerViewItemClickForSpentTime() {
                @Override
                public void onItemClick(final int position, final SwipeLayout view) {
                    // The entry is read when the row is tapped, not when the dialog is confirmed.
                    // Confirming still acts on this entry if the list has been reloaded while the
                    // dialog was open.
                    final TS_TimeEntryModel entry = timeEntryModelList.get(position);
                    Utils.makeAlertDialog(SpentTimeActivity.this, false, "", getResources().getString(R.string.DELETE_CONFIRMATION_MSG),
                            getResources().getString(R.string.OK), getResources().getString(R.string.CANCEL),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Utils.isInternetOn(SpentTimeActivity.this)) {
                                        // The entry is the row swiped; callDeleteSpentTimeAPI finds
                                        // its row again by id when the response arrives.
                                        callDeleteSpentTimeAPI(entry, view);
                                    } else {
                                        // With no connection, the delete is not sent and only
                                        // checkSwipeRefresh is called.
                                        Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshView));
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                }
            });
        }
        userSpentTimeRowAdapter = this.userSpentTimeRowAdapter;
        if (userSpentTimeRowAdapter != null) {
            userSpentTimeRowAdapter.itemEditClickListener(new RecyclerViewItemClickForSpentTime() {
                @Override
                public void onItemClick(int position, SwipeLayout view) {
                    Intent intent = new Intent(SpentTimeActivity.this, EditSpentTimeActivity.class);
                    // The entry is passed as a Serializable extra. Request code 505 is the code
                    // onActivityResult checks before reloading the list.
                    intent.putExtra("spentTime", (Serializable) timeEntryModelList.get(position));
                    Utils.startNewActivityForResult(SpentTimeActivity.this, intent, 505);
                }
            });
        }
    }

    /**
     * Appends the next page, starting at intOffset, to timeEntryModelList. It does not check
     * connectivity first. Because intOffset advances only on a non-empty response, the Retry
     * action offered after a failure asks again for the same page.
     */
    final void loadMoreData() {
        Call<ResponseBody> call;
        if (this.userId == -1) {
            RestInterface restInterface = this.restInterface;
            Intrinsics.checkNotNull(restInterface);
            call = restInterface.getProjectTimeSpent(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.projectId, this.intOffset, this.limit);
            Intrinsics.checkNotNullExpressionValue(call, "restInterface!!.getProje…jectId, intOffset, limit)");
        } else {
            RestInterface restInterface = this.restInterface;
            Intrinsics.checkNotNull(restInterface);
            call = restInterface.getUserTimeSpent(BaseApplication.Companion.getUserPreference().getAuthDetail(), this.projectId, this.userId, this.intOffset, this.limit);
            Intrinsics.checkNotNullExpressionValue(call, "restInterface!!.getUserT…userId, intOffset, limit)");
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
                ViewExtKt.beGone(linearLayoutProgressBar);
                if (!Utils.isInternetOn(SpentTimeActivity.this)) {
                    // true selects the snackbar whose Retry action calls loadMoreData again.
                    callNoInternetSnackBar(true);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // These codes log the user out; the progress bar below is still hidden afterwards.
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(SpentTimeActivity.this);
                    SpentTimeActivity.this.finishAffinity();
                }
                if (response.code() == 200 || response.code() == 201) {
                    try {
                        ResponseBody body = response.body();
                        Intrinsics.checkNotNull(body);
                        TS_RootTimeSpentModel rootTimeSpentModel = new Gson().fromJson(body.string(), TS_RootTimeSpentModel.class);
                        Intrinsics.checkNotNullExpressionValue(rootTimeSpentModel, "rootTimeSpentModel");
                        // A non-empty page is appended and intOffset advances by limit, for
                        // example from 25 to 50. An empty page leaves the offset alone and passes
                        // false to setMoreDataAvailable.
                        if (rootTimeSpentModel.getTimeEntries().size() > 0) {
                            timeEntryModelList.addAll(rootTimeSpentModel.getTimeEntries());
                            intOffset = intOffset + limit;
                        } else {
                            UserSpentTimeRowAdapter adapter = userSpentTimeRowAdapter;
                            Intrinsics.checkNotNull(adapter);
                            adapter.setMoreDataAvailable(false);
                        }
                        UserSpentTimeRowAdapter adapter = userSpentTimeRowAdapter;
                        Intrinsics.checkNotNull(adapter);
                        // Runs after both outcomes, so the adapter is refreshed whether rows were
                        // added or not.
                        adapter.notifyDataChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LinearLayout linearLayoutProgressBar = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
                Intrinsics.checkNotNullExpressionValue(linearLayoutProgressBar, "linearLayoutProgressBar");
                ViewExtKt.beGone(linearLayoutProgressBar);
            }
        });
    }

    final void callSnackBar(String msg) {
        // Shows msg with duration argument 0, an empty action label and no action listener.
        Utils.makeSnackBar(this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout), msg, 0, "", null);
    }

    private final void listenToViewModel() {
        // EventObserver wraps DeleteSpentTimeEventHandler, which only checks that the response is
        // non-null.
        getMViewModel().getDeleteSpentTimeLiveData().observe(this, new EventObserver<>(DeleteSpentTimeEventHandler.INSTANCE));
    }

    /**
     * entry is the row to delete. The offline retry calls this again with the same entry and view,
     * so a reload in between does not change which entry is deleted.
     */
    final void callDeleteSpentTimeAPI(final TS_TimeEntryModel entry, final SwipeLayout view) {
        // A progress dialog opens before the request; both callbacks dismiss it.
        Utils.showProgressDialog(this, R.layout.progress_dialog_view);
        RestInterface restInterface = this.restInterface;
        // When restInterface is null, no request is built or enqueued.
        Call<ResponseBody> deleteSpentTime = restInterface != null ? restInterface.deleteSpentTime(BaseApplication.Companion.getUserPreference().getAuthDetail(), entry.getId()) : null;
        if (deleteSpentTime != null) {
            deleteSpentTime.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    Utils.dismissProgressDialog();
                    // Offline, the snackbar uses duration argument 1 and offers Retry, which calls
                    // this method again with the same entry and view. Otherwise
                    // SOMETHING_WENT_WRONG is shown without a retry action.
                    if (!Utils.isInternetOn(SpentTimeActivity.this)) {
                        Utils.makeSnackBar(SpentTimeActivity.this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout),
                                getResources().getString(R.string.NO_INTERNET), 1, getResources().getString(R.string.RETRY),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callDeleteSpentTimeAPI(entry, view);
                                    }
                                });
                    } else {
                        String message = getResources().getString(R.string.SOMETHING_WENT_WRONG);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.SOMETHING_WENT_WRONG)");
                        callSnackBar(message);
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // These codes log the user out. The same codes also fail the success check
                    // below, so the error snackbar is shown as well.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(SpentTimeActivity.this);
                        SpentTimeActivity.this.finishAffinity();
                    }
                    if (response.code() != 200 && response.code() != 201) {
                        String message = getResources().getString(R.string.SOMETHING_WENT_WRONG);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.SOMETHING_WENT_WRONG)");
                        callSnackBar(message);
                    } else {
                        // The row is removed only after the server accepts the delete, found by
                        // id as the list may have been reloaded since the swipe.
                        // checkDataExistsOrNot shows the placeholder when the last row goes, and
                        // the swiped row is closed.
                        int pos = 0;
                        // Linear search by id. For example, deleting id 7 from ids [3, 7, 9] stops
                        // at pos 1, leaves [3, 9] and lowers intOffset from 25 to 24. An id that
                        // is no longer present ends with pos equal to the size, and nothing is
                        // removed.
                        while (pos < timeEntryModelList.size() && !entry.getId().equals(timeEntryModelList.get(pos).getId())) {
                            pos++;
                        }
                        if (pos < timeEntryModelList.size()) {
                            timeEntryModelList.remove(pos);
                            intOffset--;
                            if (userSpentTimeRowAdapter != null) {
                                userSpentTimeRowAdapter.notifyItemRemoved(pos);
                            }
                        }
                        if (userSpentTimeRowAdapter != null) {
                            // Called whether or not a row was found, so every visible row is
                            // rebound after the removal.
                            userSpentTimeRowAdapter.notifyDataSetChanged();
                        }
                        checkDataExistsOrNot();
                        // Closes the swiped row even when its entry had already left the list.
                        view.close();
                    }
                    // Dismissed for every response code, after the success or error handling.
                    Utils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * loadMoreFailed true means a load-more failed, so Retry continues paging through loadMoreData.
     * Otherwise a plain message is shown with no retry action.
     */
    private final void callNoInternetSnackBar(boolean loadMoreFailed) {
        // A true value is passed only by loadMoreData's failure path; getUserSpentTimeTask passes
        // false.
        if (loadMoreFailed) {
            Utils.makeSnackBar(this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout), getResources().getString(R.string.NO_INTERNET), 1, getResources().getString(R.string.RETRY), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMoreData();
                }
            });
            return;
        }
        String message = getResources().getString(R.string.NO_INTERNET);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.NO_INTERNET)");
        callSnackBar(message);
    }
}
