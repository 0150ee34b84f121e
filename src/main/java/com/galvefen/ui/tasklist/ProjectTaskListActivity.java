/*
 * Shows one project's tasks as a paged list that is either unfiltered or narrowed by a filter
 * screen. onCreate reads the project extras, sets up the views and loads the first page through
 * getAllProjectTask. The paging fields intOffset and intLimit and the shared issueModelList are
 * read by every loader, and isFilter decides whether refresh, retry and load-more go to the plain
 * or the filter endpoint. onActivityResult ties in the other screens: code 513 rebuilds the filter
 * query from the Constant selection lists, 504 drops a task after the detail screen, and 514
 * reloads after a task is created.
 */
package com.galvefen.ui.tasklist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.implementor.RecyclerViewItemClick;
import com.galvefen.repository.model.MyWork.IssueModel;
import com.galvefen.repository.model.MyWork.MainMyWorkModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.issue.IssueFilterActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself through connectionListener(this) in onCreate, so isConnected receives the
 * connectivity changes that show or hide the no-internet dialog.
 */
public final class ProjectTaskListActivity extends BaseActivity  implements BaseActivity.ConnectionCheckListener {

    /**
     * intOffset is the server offset of the next page to ask for and moves forward by intLimit
     * after each page that returns rows. intTotal holds the server's total count for the header
     * and drops by one when a task is removed locally.
     */
    private int projectId, intOffset, intTotal;
    /**
     * The four operator strings for the filter query hold "=" when the user picked values for that
     * field and "*" when none were picked.
     */
    private String projectName, stringAssign, stringPriority, stringStage, stringTracker;
    /**
     * Page size, 10 by default. A swipe refresh sets it to the number of rows already shown so one
     * request reloads them all, and a filter result takes it from the "limit" extra.
     */
    private int intLimit = 10;
    /**
     * The one list that every adapter built here is given. A first-page load clears and refills
     * it, and a load-more appends to it.
     */
    private final ArrayList<IssueModel> issueModelList = new ArrayList<>();
    private RestInterface restInterface;
    /**
     * Set when a filter result arrives and cleared by the "clean" result, so that refresh, retry
     * and load-more call the matching endpoint.
     */
    private boolean isFilter;
    private ProjectTaskRowAdapter projectTaskRowAdapter;
    /**
     * Value lists for the filter query. They are rebuilt from scratch on each filter result before
     * filterProjectTask reads them.
     */
    private List<String> stringListStage, stringListAssign, stringListPriority;
    /**
     * stringListField names the filtered fields. stringListStatusOP carries one operator per
     * status value, unlike the other fields, which share a single operator string.
     */
    private List<String> stringListStatus, stringListField, stringListTracker , stringListStatusOP;

    /**
     * With isLoadMore, the snackbar offers a Retry action that runs the load-more of the list shown,
     * filtered or not, again. Otherwise it only reports that there is no connection.
     */
    private void callNoInternetSnackBar(boolean isLoadMore) {
        if (isLoadMore) {
            Utils.makeSnackBar(this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout), getResources().getString(R.string.NO_INTERNET),
                    1, getResources().getString(R.string.RETRY), v -> {
                        if (isFilter) {
                            loadMoreFilterData();
                        } else {
                            loadMoreData();
                        }
                    });
        } else {
            Utils.makeSnackBar(this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout), getResources().getString(R.string.NO_INTERNET),
                    0, "", null);
        }
    }

    /**
     * Loads the first page of the filtered query and replaces the shown list with it. The sort
     * "id:desc", the field, value and operator lists and the current intOffset and intLimit go in
     * one request.
     */
    private void filterProjectTask() {
        if (Utils.isInternetOn(this)) {
            restInterface.getProjectFilterTasks(BaseApplication.Companion.getUserPreference().getAuthDetail()
                    , projectId,
                    stringListField,
                    stringListStage, stringStage, stringListAssign, stringAssign,
                    stringListPriority, stringPriority,
                    stringListStatus,stringListStatusOP,
                    stringListTracker, stringTracker, "id:desc", "1", intOffset, intLimit).enqueue(new Callback<ResponseBody>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // On 401, 403 or 404 the user is logged out and the whole task stack is
                    // closed. The rest of onResponse still runs after that.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(ProjectTaskListActivity.this);
                        finishAffinity();
                    }
                    // Only 200 and 201 update the list. Other codes, apart from 500, just fall
                    // through to the indicator updates at the end.
                    if (response.code() == 201 || response.code() == 200) {
                        try {
                            Gson gson = new Gson();
                            // The filter endpoint returns a raw body, so it is parsed here with
                            // Gson. A read failure keeps the list shown, reports the error, and the
                            // view updates after the if-chain still run.
                            MainMyWorkModel mainMyWorkModel = gson.fromJson(response.body().string(),
                                    MainMyWorkModel.class);
                            // Cleared first because this call always fetches a first page, which
                            // replaces anything shown before.
                            issueModelList.clear();
                            issueModelList.addAll(mainMyWorkModel.getIssueModels());
                            intTotal = mainMyWorkModel.getTotalCount();
                            TextView textViewTotalIssue = findViewById(R.id.textViewTotalIssue);
                            assert textViewTotalIssue != null;
                            textViewTotalIssue.setText(getResources().getString(R.string.PD_TASK) + " (" + intTotal
                                    + ")");
                            // Moves the offset past the page just loaded, so that with offset 0
                            // and limit 10 the next load-more asks from 10.
                            intOffset = intOffset + intLimit;
                            if (issueModelList.size() > 0) {
                                // Builds the filter adapter, whose load-more calls
                                // loadMoreFilterData rather than loadMoreData.
                                setUpTaskFilterAdapter();
                                ViewExtKt.beVisible(findViewById(R.id.recyclerViewCommon));
                                ViewExtKt.beGone(findViewById(R.id.linearLayoutNoDataFound));
                            } else {
                                ViewExtKt.beGone(findViewById(R.id.recyclerViewCommon));
                                ViewExtKt.beVisible(findViewById(R.id.linearLayoutNoDataFound));
                                TextView textView = findViewById(R.id.textViewNoDataFound);
                                textView.setText(getString(R.string.NO_TASKS));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Utils.makeSnackBar(ProjectTaskListActivity.this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout),
                                    getResources().getString(R.string.SOMETHING_WENT_WRONG), 0, "", null);
                        }
                    }else if (response.code() == 500){
                        // On 500 an alert is shown, and its OK button empties the five shared
                        // selection lists so the filter screen starts with nothing picked.
                        Utils.makeAlertDialog(ProjectTaskListActivity.this,
                                true,
                                "",
                                getResources().getString(R.string.internal_server_error),
                                getResources().getString(R.string.OK),
                                "",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    Constant.editTaskModelListTrackerSelect.clear();
                                    Constant.editTaskModelListStatusSelect.clear();
                                    Constant.editTaskModelListPrioritySelect.clear();
                                    Constant.editTaskModelListStageSelect.clear();
                                    Constant.editTaskModelListAssignedSelect.clear();
                                },
                                null);
                    }
                    // Runs for every response code, stopping the refresh spinner and hiding the
                    // offline and progress layouts.
                    Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                }

                // Without a connection the failure is shown as a snackbar without Retry. Otherwise
                // the generic error alert is shown, and it also empties the selection lists.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                    if (!Utils.isInternetOn(ProjectTaskListActivity.this)) {
                        callNoInternetSnackBar(false);
                    } else {
                        Utils.makeAlertDialog(ProjectTaskListActivity.this,
                                true,
                                "",
                                getResources().getString(R.string.SOMETHING_WENT_WRONG),
                                getResources().getString(R.string.OK),
                                "",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    Constant.editTaskModelListTrackerSelect.clear();
                                    Constant.editTaskModelListStatusSelect.clear();
                                    Constant.editTaskModelListPrioritySelect.clear();
                                    Constant.editTaskModelListStageSelect.clear();
                                    Constant.editTaskModelListAssignedSelect.clear();
                                },
                                null);
                    }
                }
            });
        } else {
            // When there is no connection before the call, the size is read first. With rows on
            // screen only the refresh spinner is stopped, and on an empty screen the full-page
            // progress bar is hidden instead.
            int countList = issueModelList.size();
            callNoInternetSnackBar(false);
            if (countList > 0) {
                Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
            } else {
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
            }
        }
    }

    /**
     * Loads the first page of the unfiltered task list. The body is parsed straight into
     * MainMyWorkModel by the Retrofit converter, unlike the filter calls, which read a raw body.
     */
    private void getAllProjectTask() {
        if (Utils.isInternetOn(this)) {
            Call<MainMyWorkModel> mainMyWorkModelCall;
            // Client users go to a separate endpoint that takes an extra trailing argument of 0.
            // Everyone else uses the plain project endpoint.
            if (BaseApplication.Companion.getUserPreference().getIsClient()){
                mainMyWorkModelCall = restInterface.getProjectTasksForClient(BaseApplication.Companion.getUserPreference().getAuthDetail(),projectId,intOffset,intLimit,0);
            }else {
                mainMyWorkModelCall = restInterface.getProjectTasks(BaseApplication.Companion.getUserPreference().getAuthDetail(), projectId, intOffset, intLimit);
            }
            mainMyWorkModelCall.enqueue(new Callback<MainMyWorkModel>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onResponse(Call<MainMyWorkModel> call, Response<MainMyWorkModel> response) {
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(ProjectTaskListActivity.this);
                        finishAffinity();
                    }
                    // Same replace-then-advance pattern as the filter path: clear the list, fill
                    // it, set the total and move the offset on by intLimit.
                    if (response.code() == 201 || response.code() == 200) {
                        issueModelList.clear();
                        MainMyWorkModel mainMyWorkModel = response.body();
                        assert mainMyWorkModel != null;
                        issueModelList.addAll(mainMyWorkModel.getIssueModels());
                        intTotal = mainMyWorkModel.getTotalCount();
                        TextView textViewTotalIssue = findViewById(R.id.textViewTotalIssue);
                        textViewTotalIssue.setText(getResources().getString(R.string.PD_TASK) + " (" + intTotal
                                + ")");
                        intOffset = intOffset + intLimit;
                        if (issueModelList.size() > 0) {
                            ViewExtKt.beVisible(findViewById(R.id.recyclerViewCommon));
                            ViewExtKt.beGone(findViewById(R.id.linearLayoutNoDataFound));
                            // Called after the visibility changes. The unfiltered adapter routes
                            // load-more to loadMoreData.
                            setUpTaskAdapter();
                        } else {
                            ViewExtKt.beGone(findViewById(R.id.recyclerViewCommon));
                            ViewExtKt.beVisible(findViewById(R.id.linearLayoutNoDataFound));
                            TextView textView = findViewById(R.id.textViewNoDataFound);
                            textView.setText(getString(R.string.NO_TASKS));
                        }
                    }
                    Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                }

                @Override
                public void onFailure(Call<MainMyWorkModel> call, Throwable t) {
                    Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                    // Failures with a connection are not reported here; only the spinner and
                    // progress layout are cleared.
                    if (!Utils.isInternetOn(ProjectTaskListActivity.this)) {
                        callNoInternetSnackBar(false);
                    }
                }
            });
        } else {
            int countList = issueModelList.size();
            callNoInternetSnackBar(false);
            if (countList > 0) {
                Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
            } else {
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
            }
        }
    }

    /**
     * When the intent has no extras, projectId stays 0 and projectName stays null. Both are later
     * sent to the server and the create screen as they are.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null){
            projectId = getIntent().getIntExtra("projectID",0);
            projectName= getIntent().getStringExtra("projectName");
        }
    }

    /**
     * Uses a layout shared with other screens, so the search box is hidden, the total counter
     * shown and the floating button turned into a filter button.
     */
    @SuppressLint("RestrictedApi")
    private void initView() {
        EditText etSearch = findViewById(R.id.etSearch);
        ViewExtKt.beGone(etSearch);
        TextView textViewTotalIssue = findViewById(R.id.textViewTotalIssue);
        ViewExtKt.beVisible(textViewTotalIssue);
        FloatingActionButton floatingButtonFilter = findViewById(R.id.floatingButtonFilter);
        floatingButtonFilter.setImageResource(R.drawable.ic_filter);
        SwipeRefreshLayout swipeRefreshView = findViewById(R.id.swipeRefreshView);
        swipeRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A refresh restarts from offset 0 with a limit equal to the rows already loaded. For
        // example, 25 shown rows give one request with offset 0 and limit 25, and an empty list
        // falls back to 10. When offline only the spinner is stopped.
        swipeRefreshView.setOnRefreshListener(() -> {
            if (Utils.isInternetOn(ProjectTaskListActivity.this)) {
                intOffset = 0;
                intLimit = issueModelList.size() > 0 ? issueModelList.size() : 10;
                if (isFilter){
                    filterProjectTask();
                }else {
                    getAllProjectTask();
                }
            } else {
                Utils.checkSwipeRefresh(findViewById(R.id.swipeRefreshView));
            }
        });
        MaterialButton buttonTryAgain = findViewById(R.id.buttonTryAgain);
        // Repeats the first-page load for whichever mode is active. It does not reset intOffset.
        buttonTryAgain.setOnClickListener(v -> {
            if (isFilter){
                filterProjectTask();
            }else {
                getAllProjectTask();
            }
        });

        ViewExtKt.beVisible(floatingButtonFilter);
        // Opens the filter screen with the project id under request code 513, which
        // onActivityResult turns into a filtered query.
        floatingButtonFilter.setOnClickListener(v -> {
            Intent i = new Intent(this, IssueFilterActivity.class);
            i.putExtra("projectID", projectId);
            startActivityForResult(i, 513);
        });
        // Client users never get the filter button; it is made visible just above and then hidden
        // again for them.
        if (BaseApplication.Companion.getUserPreference().getIsClient()){
            ViewExtKt.beGone(floatingButtonFilter);
        }
    }

    /**
     * Appends the next page of the unfiltered list at the current offset. It makes no connectivity
     * check before the request and relies on onFailure to report being offline.
     */
    final void loadMoreData() {
        Call<MainMyWorkModel> mainMyWorkModelCall;
        if (BaseApplication.Companion.getUserPreference().getIsClient()){
            mainMyWorkModelCall = restInterface.getProjectTasksForClient(BaseApplication.Companion.getUserPreference().getAuthDetail(),projectId,intOffset,intLimit,0);
        }else {
            mainMyWorkModelCall = restInterface.getProjectTasks(BaseApplication.Companion.getUserPreference().getAuthDetail(), projectId, intOffset, intLimit);
        }
        mainMyWorkModelCall.enqueue(new Callback<MainMyWorkModel>() {
            @Override
            public void onResponse(Call<MainMyWorkModel> call, Response<MainMyWorkModel> response) {
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(ProjectTaskListActivity.this);
                    finishAffinity();
                }
                if (response.code() == 200 || response.code() == 201) {
                    MainMyWorkModel mainMyWorkModel = response.body();
                    assert mainMyWorkModel != null;
                    // The offset only advances when rows arrive. For example, offset 20, limit 10
                    // and 7 rows returned grows the list by 7 and sets the offset to 30. An empty
                    // page tells the adapter to stop asking for more.
                    if (mainMyWorkModel.getIssueModels().size() > 0) {
                        issueModelList.addAll(mainMyWorkModel.getIssueModels());
                        intOffset = intOffset + intLimit;
                    } else {
                        assert projectTaskRowAdapter != null;
                        projectTaskRowAdapter.setMoreDataAvailable(false);
                    }
                    assert projectTaskRowAdapter != null;
                    projectTaskRowAdapter.notifyDataChanged();
                }
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
            }

            @Override
            public void onFailure(Call<MainMyWorkModel> call, Throwable t) {
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                // An offline failure here shows the snackbar with Retry, which calls back into the
                // load-more that matches isFilter.
                if (!Utils.isInternetOn(ProjectTaskListActivity.this)) {
                    callNoInternetSnackBar(true);
                }
            }
        });
    }

    /**
     * The filtered version of loadMoreData. It sends the same query lists and operators as the
     * first filtered page with the advanced offset and appends what comes back.
     */
    final void loadMoreFilterData() {
        restInterface.getProjectFilterTasks(BaseApplication.Companion.getUserPreference().getAuthDetail(), projectId,
                stringListField,
                stringListStage, stringStage, stringListAssign, stringAssign,
                stringListPriority, stringPriority, stringListStatus,stringListStatusOP, stringListTracker,stringTracker, "id:desc", "1", intOffset, intLimit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(ProjectTaskListActivity.this);
                    finishAffinity();
                }
                if (response.code() == 200 || response.code() == 201) {
                    try {
                        Gson gson = new Gson();
                        MainMyWorkModel mainMyWorkModel = gson.fromJson(response.body().string(),
                                MainMyWorkModel.class);
                        if (mainMyWorkModel.getIssueModels().size() > 0) {
                            issueModelList.addAll(mainMyWorkModel.getIssueModels());
                            intOffset = intOffset + intLimit;
                        } else {
                            assert projectTaskRowAdapter != null;
                            projectTaskRowAdapter.setMoreDataAvailable(false);
                        }
                        assert projectTaskRowAdapter != null;
                        projectTaskRowAdapter.notifyDataChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                if (!Utils.isInternetOn(ProjectTaskListActivity.this)) {
                    callNoInternetSnackBar(true);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the shared issueModelList on every first-page load, so earlier
     * adapters and their end-of-data state are discarded.
     */
    private void setUpTaskAdapter() {

        projectTaskRowAdapter = new ProjectTaskRowAdapter(this, issueModelList);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewCommon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(projectTaskRowAdapter);

        if (projectTaskRowAdapter != null) {
            projectTaskRowAdapter.setLoadMoreListener(new ProjectTaskRowAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    RecyclerView recyclerView = findViewById(R.id.recyclerViewCommon);
                    // The load-more is posted to the RecyclerView, so the request starts on a
                    // later pass of the main message queue rather than inside the adapter's
                    // callback.
                    recyclerView.post(() -> loadMoreData());
                }
            });
        }

        if (projectTaskRowAdapter != null) {
            projectTaskRowAdapter.itemClickListener(new RecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(ProjectTaskListActivity.this, TaskDetailActivity.class);
                    // Opens the task by its id under request code 504, so that a returned taskID
                    // lets onActivityResult remove the row.
                    intent.putExtra("taskNo", issueModelList.get(position).getId());
                    Utils.startNewActivityForResult(ProjectTaskListActivity.this,intent, 504);
                }
            });
        }
    }

    /**
     * Same as setUpTaskAdapter except that load-more is wired to loadMoreFilterData. Here the
     * listener is attached before the adapter is set on the RecyclerView.
     */
    private void setUpTaskFilterAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewCommon);
        recyclerView.setLayoutManager(linearLayoutManager);
        projectTaskRowAdapter = new ProjectTaskRowAdapter(this, issueModelList);
        if (projectTaskRowAdapter != null) {
            projectTaskRowAdapter.setLoadMoreListener(new ProjectTaskRowAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    RecyclerView recyclerView = findViewById(R.id.recyclerViewCommon);
                    recyclerView.post(() -> loadMoreFilterData());
                }
            });
        }
        recyclerView.setAdapter(projectTaskRowAdapter);

        if (projectTaskRowAdapter != null) {
            projectTaskRowAdapter.itemClickListener(new RecyclerViewItemClick() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(ProjectTaskListActivity.this, TaskDetailActivity.class);
                    intent.putExtra("taskNo", issueModelList.get(position).getId());
                    Utils.startNewActivityForResult(ProjectTaskListActivity.this,intent, 504);
                }
            });
        }
    }

    /**
     * The toolbar's own title is blanked and a separate TextView shows the heading. The navigation
     * arrow goes through onBackPressed so the selection lists are still cleared.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(findViewById(R.id.toolbar));
        TextView textViewSetTitle = findViewById(R.id.textViewToolBarTitle);
        textViewSetTitle.setText(getResources().getString(R.string.PD_TASK));

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void isConnected(Boolean connected) {
        assert connected != null;
        if (connected) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 504 && intent != null) {
            // Every row whose id equals the returned taskID is removed and intTotal is lowered for
            // each one. For example, a header of 12 becomes 11 after one removal. A missing extra
            // gives 0.
            int taskID = intent.getIntExtra("taskID", 0);
            for (int i = 0; i < issueModelList.size(); i++) {
                if (issueModelList.get(i).getId() == taskID) {
                    issueModelList.remove(i);
                    Objects.requireNonNull(projectTaskRowAdapter).notifyItemRemoved(i);
                    intTotal = intTotal - 1;
                    TextView textViewTotalIssue = findViewById(R.id.textViewTotalIssue);
                    assert textViewTotalIssue != null;
                    textViewTotalIssue.setText(getResources().getString(R.string.PD_TASK) + " (" + intTotal
                            + ")");
                }
            }
        }
        if (requestCode == 513 && intent != null) {
            // A "clean" result drops the filter: it goes back to offset 0 and limit 10, clears the
            // shared Constant.isFilter flag, shows only the progress bar and reloads the
            // unfiltered list.
            if (intent.getBooleanExtra("clean",false)){
                intOffset = 0;
                Constant.isFilter = false;
                intLimit = 10;
                ViewExtKt.beVisible(findViewById(R.id.linearLayoutProgressBar));
                ViewExtKt.beGone(findViewById(R.id.linearLayoutNoDataFound));
                ViewExtKt.beGone(findViewById(R.id.recyclerViewCommon));
                getAllProjectTask();
                // isFilter is cleared after the request is queued. The response callback runs
                // later on the main thread, so it sees the new value.
                isFilter = false;
            }else {
                // Any other filter result rebuilds every query list from scratch from the shared
                // selection lists that the filter screen edited.
                isFilter = true;
                boolean stageSelect = false, assignSelect = false, prioritySelect = false,trackerSelect = false, statusSelect = false;
                stringListStage = new ArrayList<>();
                stringListAssign = new ArrayList<>();
                stringListPriority = new ArrayList<>();
                stringListStatus = new ArrayList<>();
                stringListField = new ArrayList<>();
                stringListTracker = new ArrayList<>();
                stringListStatusOP = new ArrayList<>();

                // Paging comes from the filter screen's extras, and both default to 0 when absent.
                intOffset = intent.getIntExtra("offset", 0);
                intLimit = intent.getIntExtra("limit", 0);

                // Names the five fields that the stage, assignee, priority, status and tracker
                // value lists and operators describe.
                Objects.requireNonNull(stringListField).add("stage_id");
                Objects.requireNonNull(stringListField).add("assigned_to_id");
                Objects.requireNonNull(stringListField).add("priority_id");
                Objects.requireNonNull(stringListField).add("status_id");
                Objects.requireNonNull(stringListField).add("tracker_id");
                // Adds the id of each selected stage and sets the operator to "=". If nothing is
                // selected, even from a non-empty list, the block below replaces this with a
                // single empty value and "*". For example, stages 3 and 7 selected give ["3","7"]
                // with "=".
                if (Constant.editTaskModelListStageSelect.size() > 0) {
                    for (int i = 0; i < Constant.editTaskModelListStageSelect.size(); i++) {
                        if (Constant.editTaskModelListStageSelect.get(i).isSelect()) {
                            Objects.requireNonNull(stringListStage).add(String.valueOf(Constant.editTaskModelListStageSelect.get(i).getId()));
                            stageSelect = true;
                        }
                    }
                    stringStage = "=";
                }
                if (!stageSelect) {
                    Objects.requireNonNull(stringListStage).add("");
                    stringStage = "*";
                }
                // Assignee ids follow the same rule as stages: "=" with the picked ids, or [""]
                // with "*" when none is picked.
                if (Constant.editTaskModelListAssignedSelect.size() > 0) {
                    for (int i = 0; i < Constant.editTaskModelListAssignedSelect.size(); i++) {
                        if (Constant.editTaskModelListAssignedSelect.get(i).isSelect()) {
                            Objects.requireNonNull(stringListAssign).add(String.valueOf(Constant.editTaskModelListAssignedSelect.get(i).getId()));
                            assignSelect = true;
                        }
                    }
                    stringAssign = "=";
                }
                if (!assignSelect) {
                    Objects.requireNonNull(stringListAssign).add("");
                    stringAssign = "*";
                }
                // Priority ids follow the same rule.
                if (Constant.editTaskModelListPrioritySelect.size() > 0) {
                    for (int i = 0; i < Constant.editTaskModelListPrioritySelect.size(); i++) {
                        if (Constant.editTaskModelListPrioritySelect.get(i).isSelect()) {
                            Objects.requireNonNull(stringListPriority).add(String.valueOf(Constant.editTaskModelListPrioritySelect.get(i).getId()));
                            prioritySelect = true;
                        }
                    }
                    stringPriority = "=";
                }
                if (!prioritySelect) {
                    Objects.requireNonNull(stringListPriority).add("");
                    stringPriority = "*";
                }

                // Status keeps one operator per value. "Open" sends "o" with operator "o", "Close"
                // sends "c" with "c", and any other status sends its id with "=". For example,
                // Open plus status 5 give values ["o","5"] and operators ["o","="].
                if (Constant.editTaskModelListStatusSelect.size() > 0) {
                    for (int i = 0; i < Constant.editTaskModelListStatusSelect.size(); i++) {
                        if (Constant.editTaskModelListStatusSelect.get(i).isSelect()) {
                            if ("Open".equals(Constant.editTaskModelListStatusSelect.get(i).getName())){
                                Objects.requireNonNull(stringListStatus).add("o");
                                Objects.requireNonNull(stringListStatusOP).add("o");
                            }else if ("Close".equals(Constant.editTaskModelListStatusSelect.get(i).getName())){
                                Objects.requireNonNull(stringListStatus).add("c");
                                Objects.requireNonNull(stringListStatusOP).add("c");
                            }else {
                                Objects.requireNonNull(stringListStatus).add(String.valueOf(Constant.editTaskModelListStatusSelect.get(i).getId()));
                                Objects.requireNonNull(stringListStatusOP).add("=");
                            }

                            statusSelect = true;
                        }
                    }

                }
                // With no status picked, one empty value with operator "*" is sent.
                if (!statusSelect) {
                    Objects.requireNonNull(stringListStatus).add("");
                    Objects.requireNonNull(stringListStatusOP).add("*");
                }

                // Tracker ids follow the same rule as stages.
                if (Constant.editTaskModelListTrackerSelect.size() > 0) {
                    for (int i = 0; i < Constant.editTaskModelListTrackerSelect.size(); i++) {
                        if (Constant.editTaskModelListTrackerSelect.get(i).isSelect()) {
                            Objects.requireNonNull(stringListTracker).add(String.valueOf(Constant.editTaskModelListTrackerSelect.get(i).getId()));
                            trackerSelect = true;
                        }
                    }
                    stringTracker = "=";
                }
                if (!trackerSelect) {
                    Objects.requireNonNull(stringListTracker).add("");
                    stringTracker = "*";
                }
                // Sends the first filtered page with the offset and limit taken from the extras.
                filterProjectTask();
            }
        }
        // After a task is created, the first page is reloaded from the unfiltered endpoint with
        // the default limit. isFilter is left as it was.
        if (requestCode == 514 && intent != null){
            intOffset = 0;
            intLimit = 10;
            getAllProjectTask();
        }
    }

    @Override
    public void onBackPressed() {
        Constant.editTaskModelListTrackerSelect.clear();
        Constant.editTaskModelListStatusSelect.clear();
        Constant.editTaskModelListPrioritySelect.clear();
        Constant.editTaskModelListStageSelect.clear();
        Constant.editTaskModelListAssignedSelect.clear();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restInterface must be created and the intent read before the first getAllProjectTask
        // call, because that call uses both the client and projectId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_layout_view);
        connectionListener(this);
        restInterface = RetrofitClient.getClient().create(RestInterface.class);
        getIntentData();
        initView();
        setUpToolBar();
        getAllProjectTask();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_people_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_add_people);
        menuItem.setVisible(true);
        menuItem.setTitle(getResources().getString(R.string.CREATE_TASK));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the create screen for this project under request code 514, which reloads the list
        // when a result comes back.
        if (R.id.action_add_people == item.getItemId()) {
            final Intent intent = new Intent(this, TaskCreateEditActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("createNewTask", "createNewTask");
            startActivityForResult(intent, 514);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.IS_DELETE) {
            intOffset = 0;
            intLimit = 10;
            getAllProjectTask();
            Constant.IS_DELETE = false;
        }
    }
}
