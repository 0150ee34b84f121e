/*
 * Shows a single task fetched from the server as JSON and lets the user act on it: open its
 * comments, subtasks, history, attachments, spent time and project, or edit or delete it. onCreate
 * reads the intent extras, wires the click handlers and event-bus subscriptions, then loads. If no
 * user list is cached yet, callGetAllUserAPI pages through all users before calling
 * callTaskDetailAPI; otherwise callTaskDetailAPI runs straight away. setUpData parses the response
 * into jsonObjectIssue and the history, comment and attachment lists, which the click handlers and
 * the edit menu read later. Screens are launched with request codes 503, 504 and 505, and
 * onActivityResult uses those codes to decide whether to reload.
 */
package com.galvefen.ui.taskdetails;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvefen.R;
import com.galvefen.commons.extensions.ViewExtKt;
import com.galvefen.commons.rxBus.Event;
import com.galvefen.commons.rxBus.EventBus;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.repository.model.SubTaskModel.AttachmentModel;
import com.galvefen.repository.model.SubTaskModel.CommentModel;
import com.galvefen.repository.model.SubTaskModel.HistoryModel;
import com.galvefen.repository.model.User.RootUserModel;
import com.galvefen.repository.model.User.UserListModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.attachment.AttachmentTaskActivity;
import com.galvefen.ui.comments.CommentActivity;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.history.HistoryActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.subtask.SubTaskActivity;
import com.galvefen.ui.timespent.SpentTimeActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as BaseActivity's connection listener, so isConnected receives connectivity changes
 * once connectionListener(this) is called in onCreate.
 */
public final class TaskDetailActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {

    /**
     * Created in onCreate before any request is sent; every API method here dereferences it.
     */
    private RestInterface restInterface;
    /**
     * Pattern "#0.00" keeps at least one integer digit and exactly two decimals. For example, an
     * estimate of 3 shows as "3.00" and 0.5 as "0.50".
     */
    private final DecimalFormat formatter = new DecimalFormat("#0.00");
    /**
     * Set from the "notification" extra or by a bus event. onBackPressed reads it to open
     * MainActivity before finishing, then clears it.
     */
    private boolean isNotification;
    /**
     * Server id of the task shown. It stays 0 when the intent has extras but no "taskNo", and bus
     * events replace it so the next load fetches a different task.
     */
    private int intTaskNo;
    /**
     * Rebuilt by setUpData on every load and null until the first successful parse. Only journals
     * with no details become comments.
     */
    private ArrayList<CommentModel> commentModelList;
    /**
     * Rebuilt by setUpData on every load. Holds one entry per journal detail, so a journal with
     * three details adds three rows.
     */
    private ArrayList<HistoryModel> historyModelList;
    /**
     * Names a screen to open once the data has loaded ("spent_time", "comment" or "update"). It is
     * null after use, and can also be null when the intent has extras but lacks "redirection".
     */
    private String redirect = "";
    /**
     * Project id from the last parsed issue; the project link opens that project.
     */
    private int projectId;
    /**
     * Page size for the user-list requests; intOffset moves forward by this amount after each
     * page.
     */
    private final int intLimit = 1000;
    /**
     * Offset of the next user page. It starts at the int default 0 and is only ever increased, in
     * callGetAllUserAPI.
     */
    private int intOffset;
    /**
     * Collects users across all pages, so each page is appended to the earlier ones rather than
     * replacing them.
     */
    private ArrayList<UserListModel> userListModelList = new ArrayList<>();
    /**
     * Cleared on each load and then replaced by the Gson-parsed "attachments" array when that
     * array is non-empty.
     */
    private ArrayList<AttachmentModel> attachmentModelList = new ArrayList<>();
    /**
     * Last "edit" flag returned by the edit screen (request 505); when true it triggers a reload.
     */
    private boolean isEdit = false;
    /**
     * The "issue" object from the last detail response. It is null until setUpData has run, and
     * the comment, subtask, spent-time and edit actions all read from it.
     */
    JSONObject jsonObjectIssue;
    /**
     * The notification event subscriptions, disposed of when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs only after the user confirms the delete dialog. It sends the delete request for
     * intTaskNo with the stored auth detail while a progress dialog is shown.
     */
    private void callDeleteIssueAPI() {
        if (Utils.isInternetOn(this)) {
            //show progress dialog
            Utils.showProgressDialog(this, R.layout.progress_dialog_view);

            restInterface.deleteIssue(BaseApplication.Companion.getUserPreference().getAuthDetail(), intTaskNo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                    // Execution continues after this block, so these codes also reach the else
                    // branch below and show the snack bar.
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(TaskDetailActivity.this);
                        finishAffinity();
                    }
                    // On success, hands the deleted id back to the calling screen under "taskID"
                    // and closes this one.
                    if (response.code() == 200 || response.code() == 201) {

                        Intent intent = new Intent();
                        intent.putExtra("taskID", intTaskNo);
                        // The caller receives result code 504 together with the deleted task id.
                        setResult(504, intent);
                        finish();
                    } else {
                        callSnackBar(getResources().getString(R.string.SOMETHING_WENT_WRONG));
                    }
                    // Reached on every response path, so the progress dialog opened above is
                    // always dismissed here.
                    Utils.dismissProgressDialog();

                }

                @Override
                public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                    Utils.dismissProgressDialog();
                    // Connectivity is checked again here because it may have dropped while the
                    // request was in flight.
                    if (!Utils.isInternetOn(TaskDetailActivity.this)) {
                        callNoInternetView();
                    } else callSnackBar(getResources().getString(R.string.SOMETHING_WENT_WRONG));
                }
            });

        } else callNoInternetView();
    }

    /**
     * Loads the whole user list page by page and caches it; only after the last page does it start
     * the task-detail request. Each page is a new asynchronous call made from the previous page's
     * callback, so pages arrive strictly in order.
     */
    private void callGetAllUserAPI() {
        Call<ResponseBody> responseBodyCall;
        // The check on the stored user data picks the endpoint: super-agency users request
        // getAllUser and all others request getAllAgencyUser, with the same auth, offset and
        // limit.
        if (Utils.checkIsSuperAgency(BaseApplication.Companion.getUserPreference().getUserData())) {
            responseBodyCall = restInterface.getAllUser(BaseApplication.Companion.getUserPreference().getAuthDetail(), intOffset, intLimit);
        } else
            responseBodyCall = restInterface.getAllAgencyUser(BaseApplication.Companion.getUserPreference().getAuthDetail(), intOffset, intLimit);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                // The same auth-failure handling as the other requests: these codes log the user
                // out and close every activity in the task.
                if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                    Utils.logoutUser(TaskDetailActivity.this);
                    finishAffinity();
                }
                // Responses with any other code do nothing further in this callback.
                if (response.code() == 200 || response.code() == 201) {
                    try {
                        // Hidden and the refresh spinner stopped after every page, not only the
                        // last one.
                        ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                        //check for pull down refresh
                        Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
                        //remove alluser data
                        Utils.clearAllUserData(TaskDetailActivity.this);
                        // Reads the body text once and maps it with Gson to RootUserModel, which
                        // supplies both the page's users and the total count.
                        RootUserModel rootUserModel = new Gson().fromJson(Objects.requireNonNull(response.body()).string(), RootUserModel.class);
                        userListModelList.addAll(rootUserModel.getUsers());
                        //remove users with role 7
                        ListIterator<UserListModel> iterate = userListModelList.listIterator();
                        while (iterate.hasNext()) {
                            UserListModel userListModel = iterate.next();
                            if (userListModel.getRole() != null) {
                                // Runs over the whole accumulated list, so users from earlier
                                // pages are checked again each time.
                                if (userListModel.getRole() == 7)
                                    iterate.remove();
                            }
                        }

                        Utils.setAllUserData(TaskDetailActivity.this, userListModelList);

                        // fetch the next page while more users remain
                        if (rootUserModel.getTotalCount() > intOffset + intLimit) {
                            // With a total count of 2300, the offset goes 0 to 1000 to 2000. At
                            // 2000 the check 2300 > 3000 fails, so the detail call follows.
                            intOffset = intOffset + intLimit;
                            callGetAllUserAPI();
                        } else {
                            // The task detail is requested only once every page has been stored.
                            callTaskDetailAPI();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                //check for pull down refresh
                Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
                ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                if (!Utils.isInternetOn(TaskDetailActivity.this)) {
                    callNoInternetView();
                }
            }
        });
    }

    /**
     * Hides both the progress view and the content. The Try Again button later shows the progress
     * view again and reloads.
     */
    private void callNoInternetView() {
        ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
        ViewExtKt.beGone(findViewById(R.id.swipeRefreshLayout));
    }

    /**
     * Shows a snack bar in the coordinator layout with fixed extra arguments and no action
     * listener.
     */
    private void callSnackBar(String strMessage) {
        Utils.makeSnackBar(this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout), strMessage, 0, "", null);
    }

    /**
     * Called on first load, on pull-to-refresh, on Try Again, on bus events and after child
     * screens report changes. Without connectivity it only hides the content.
     */
    private void callTaskDetailAPI() {
        if (Utils.isInternetOn(this)) {
            restInterface.getTaskDetail(BaseApplication.Companion.getUserPreference().getAuthDetail(), intTaskNo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                    // The refresh spinner is stopped before the status code is checked, so it
                    // stops whatever the outcome.
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
                    if (response.code() == 401 || response.code() == 403 || response.code() == 404) {
                        Utils.logoutUser(TaskDetailActivity.this);
                        finishAffinity();
                    }
                    if (response.code() == 200 || response.code() == 201) {
                        try {
                            // The body is read once as text and handed to setUpData, which parses
                            // it and fills every view.
                            String strResponse = Objects.requireNonNull(response.body()).string();
                            setUpData(strResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                    Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
                    ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
                    if (!Utils.isInternetOn(TaskDetailActivity.this)) {
                        callNoInternetView();
                    }
                }
            });
        } else callNoInternetView();

    }

    /**
     * Registers every click and refresh handler once, from onCreate. Most handlers read
     * jsonObjectIssue or the lists that setUpData fills, so they depend on a completed load.
     */
    private void clickListener() {

        ((LinearLayout) findViewById(R.id.linearLayoutDescription)).setOnClickListener(v -> collapseExpandTextView());

        ((TextView) findViewById(R.id.textViewComments)).setOnClickListener(v -> {
            // Opens the comments with the current comment list. Request 503 makes this screen
            // reload if the comment screen returns "isLoad".
            Intent intentComment = new Intent(TaskDetailActivity.this, CommentActivity.class);
            intentComment.putExtra("comment", commentModelList);
            try {
                // The project is stored as nested JSON; its text is re-parsed to get the id. If
                // this throws, the comment screen still opens, just without projectId and id.
                JSONObject jsonObject = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("project"));
                intentComment.putExtra("projectId", jsonObject.getInt("id"));
                intentComment.putExtra("id", Objects.requireNonNull(jsonObjectIssue).getInt("id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Utils.startNewActivityForResult(this, intentComment, 503);

        });

        ((TextView) findViewById(R.id.textViewSubTask)).setOnClickListener(v -> {
            // When "children" exists, its raw JSON text and the project's text are passed to the
            // subtask screen. Otherwise a snack bar offers to create a subtask.
            if (Objects.requireNonNull(jsonObjectIssue).has("children")) {
                try {
                    Intent intent = new Intent(TaskDetailActivity.this, SubTaskActivity.class);
                    intent.putExtra("project", Objects.requireNonNull(jsonObjectIssue).getString("project"));
                    intent.putExtra("child", Objects.requireNonNull(jsonObjectIssue).getString("children"));
                    intent.putExtra("parentTask", Objects.requireNonNull(jsonObjectIssue).getInt("id"));
                    Utils.startNewActivityForResult(TaskDetailActivity.this, intent, 503);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The "Add Task" action opens the create screen with this task as parentTask,
                // using request 503 so a return with "isLoad" triggers a reload.
                Utils.makeSnackBar(TaskDetailActivity.this, (CoordinatorLayout) findViewById(R.id.coordinatorLayout), getResources().getString(R.string.T_No_SUB_TASK), 1, "Add Task", value1 -> {
                    try {
                        Intent intent = new Intent(TaskDetailActivity.this, TaskCreateEditActivity.class);
                        JSONObject jsonObject = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("project"));
                        intent.putExtra("projectId", jsonObject.getInt("id"));
                        intent.putExtra("projectName", jsonObject.getString("name"));
                        intent.putExtra("createNewTask", "createNewTask");
                        intent.putExtra("parentTask", Objects.requireNonNull(jsonObjectIssue).getInt("id"));

                        Utils.startNewActivityForResult(TaskDetailActivity.this, intent, 503);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }

        });

        ((TextView) findViewById(R.id.textViewHistory)).setOnClickListener(v -> {
            // Opens history only when at least one change was parsed; otherwise a snack bar says
            // there is none.
            if (historyModelList.size() > 0) {
                Intent intent = new Intent(TaskDetailActivity.this, HistoryActivity.class);
                intent.putExtra("history", historyModelList);
                Utils.startNewActivityForResult(TaskDetailActivity.this, intent, 503);
            } else
                callSnackBar(getResources().getString(R.string.C_NO_HISTORY));
        });

        ((TextView) findViewById(R.id.textViewAttachment)).setOnClickListener(v -> {
            // Uses startActivityForResult directly with request 504; a returned "delete" flag
            // triggers a reload in onActivityResult.
            if (attachmentModelList.size() > 0) {
                Intent intent = new Intent(TaskDetailActivity.this, AttachmentTaskActivity.class);
                intent.putExtra("attachment", attachmentModelList);
                startActivityForResult(intent, 504);
            } else
                callSnackBar(getResources().getString(R.string.C_NO_ATTACHMENT));
        });
        ((TextView) findViewById(R.id.textViewSpentTime)).setOnClickListener(v -> {
            try {
                // Passes the task's project id and the signed-in user's id taken from the stored
                // user data.
                JSONObject jsonObject = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("project"));
                Intent intent = new Intent(TaskDetailActivity.this, SpentTimeActivity.class);
                intent.putExtra("projectID", jsonObject.getInt("id"));
                intent.putExtra("userID", Objects.requireNonNull(Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData())).getInt("id"));
                Utils.startNewActivity(TaskDetailActivity.this, intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        ((MaterialButton) findViewById(R.id.buttonTryAgain)).setOnClickListener(v -> {
            // Returns the screen to its loading state before retrying, reversing what
            // callNoInternetView hid.
            ViewExtKt.beVisible(findViewById(R.id.linearLayoutProgressBar));
            ViewExtKt.beGone(findViewById(R.id.swipeRefreshLayout));
            ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
            // Uses the same branch as onCreate: load the user list first when checkUserData is
            // false, otherwise go straight to the detail.
            if (!Utils.checkUserData()) {
                callGetAllUserAPI();
            } else {
                callTaskDetailAPI();
            }
        });

        ((TextView) findViewById(R.id.textViewProject)).setOnClickListener(v -> {
            Intent intent = new Intent(TaskDetailActivity.this, ProjectFullViewActivity.class);
            // Uses the projectId field from the last load, not the current JSON.
            intent.putExtra("projectID", projectId);
            Utils.startNewActivity(TaskDetailActivity.this, intent);
        });

        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> {
            // When offline, the spinner is stopped straight away so it does not keep spinning with
            // no request running.
            if (Utils.isInternetOn(this)) {
                if (!Utils.checkUserData()) {
                    callGetAllUserAPI();
                } else {
                    callTaskDetailAPI();
                }
            } else
                Utils.checkSwipeRefresh((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        });
    }

    /**
     * Reads the extras only when the intent carries a bundle; otherwise the fields keep their
     * defaults (task 0, not a notification, redirect "").
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            intTaskNo = getIntent().getIntExtra("taskNo", 0);
            isNotification = getIntent().getBooleanExtra("notification", false);
            // getStringExtra returns null when the key is missing; setUpData skips redirection on
            // null.
            redirect = getIntent().getStringExtra("redirection");
        }

    }

    private void initView() {
        // Client users do not see the subtask, history or spent-time entries.
        if (BaseApplication.Companion.getUserPreference().getIsClient()) {
            ViewExtKt.beGone(findViewById(R.id.textViewSubTask));
            ViewExtKt.beGone(findViewById(R.id.textViewHistory));
            ViewExtKt.beGone(findViewById(R.id.textViewSpentTime));

        }
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    /**
     * Both subscriptions are kept in disposables and disposed of in onDestroy.
     */
    private void listenNotificationEvent() {
        // Each event switches the screen to the event's issue id and sets isNotification, so back
        // then leads to MainActivity. The reload uses the same user-list-or-detail branch as
        // onCreate.
        EventBus bus = EventBus.INSTANCE;
        disposables.add(bus.eventListen(Event.IssueUpdatedEvent.class)
            .subscribe(t -> {
                final Event.IssueUpdatedEvent issueUpdatedEvent = (Event.IssueUpdatedEvent) t;
                // This event leaves redirect unchanged, so no extra screen opens after the reload
                // unless one is still pending.
                intTaskNo = issueUpdatedEvent.getIssueId();
                isNotification = true;
                if (!Utils.checkUserData()) {
                    callGetAllUserAPI();
                } else {
                    callTaskDetailAPI();
                }
            }));

        disposables.add(bus.eventListen(Event.CommentEvent.class)
            .subscribe(t -> {
                final Event.CommentEvent commentEvent = (Event.CommentEvent) t;
                intTaskNo = commentEvent.getIssueId();
                // Also sets redirect, so after the reload setUpData opens the screen that the
                // event names.
                redirect = commentEvent.getRedirection();
                isNotification = true;
                if (!Utils.checkUserData()) {
                    callGetAllUserAPI();
                } else {
                    callTaskDetailAPI();
                }
            }));
    }
    /**
     * Required keys (tracker, project, author, status, priority, id, subject, created_on,
     * updated_on, done_ratio) are read with get calls that throw JSONException, which propagates
     * to callTaskDetailAPI. Optional keys are guarded with has.
     */
    @SuppressLint("SetTextI18n")
    private void setUpData(String strResponse) throws JSONException {
        ViewExtKt.beGone(findViewById(R.id.linearLayoutRootNoInternet));
        ViewExtKt.beVisible(findViewById(R.id.swipeRefreshLayout));
        ViewExtKt.beGone(findViewById(R.id.linearLayoutProgressBar));
        // New lists on each load, so a reload does not duplicate the entries of the previous one.
        historyModelList = new ArrayList<>();
        commentModelList = new ArrayList<>();

        // On a nested object, getString returns its JSON text, which is parsed again. The same
        // text round trip is used for the tracker, project, stage, author, status, assignee and
        // priority.
        String issue = new JSONObject(strResponse).getString("issue");
        jsonObjectIssue = new JSONObject(issue);
        final JSONObject jsonObjectTracker = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("tracker"));
        final JSONObject jsonObjectProject = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("project"));
        projectId = jsonObjectProject.getInt("id");
        final TextView textViewProjectName = findViewById(R.id.textViewProject);
        assert textViewProjectName != null;
        textViewProjectName.setText(jsonObjectProject.getString("name"));
        final JSONObject jsonObjectStage;
        // The stage is optional; a null stage makes the stage field show "--" further down.
        if (Objects.requireNonNull(jsonObjectIssue).has("stage")) {
            jsonObjectStage = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("stage"));
        } else {
            jsonObjectStage = null;
        }

        final JSONObject jsonObjectAuthor = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("author"));
        final JSONObject jsonObjectStatus = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("status"));
        final JSONObject jsonObjectAssignTo;

        if (Objects.requireNonNull(jsonObjectIssue).has("assigned_to")) {
            jsonObjectAssignTo = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("assigned_to"));
        } else {
            jsonObjectAssignTo = null;
        }

        final JSONObject jsonObjectPriority = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("priority"));
        final int taskId = jsonObjectIssue.getInt("id");

        // The toolbar title joins the tracker name and id, for example tracker "Bug" and id 42
        // give "Bug #42".
        setUpToolBar(taskId, jsonObjectTracker.getString("name"));
        final TextView textViewSubject = findViewById(R.id.textViewProjectName);
        textViewSubject.setText(jsonObjectIssue.getString("subject"));
        final TextView textViewAddedByValue = findViewById(R.id.textViewAddedBy);
        assert textViewAddedByValue != null;
        // Clients see the author's role instead of the name. Both timestamps go through
        // Utils.getLeftTime with the common and LDY formats.
        textViewAddedByValue.setText("Added by " + ((BaseApplication.Companion.getUserPreference().getIsClient()) ? jsonObjectAuthor.getString("role") : jsonObjectAuthor.getString("name")) + " " +
            Utils.getLeftTime(jsonObjectIssue.getString("created_on"), Constant.dateFormatCommon, Constant.dateFormatLDY) + ". Updated about " + Utils.getLeftTime(jsonObjectIssue.getString("updated_on"), Constant.dateFormatCommon, Constant.dateFormatLDY));


        // Wrapped in its own try so that a bad status block only skips the status text and color,
        // and the rest of the fields still fill.
        try {
            JSONObject jsonObjectCurrentStatus = new JSONObject(jsonObjectStatus.getString("current_status"));

            final TextView textViewStatus = (TextView) findViewById(R.id.textViewStatus);
            Objects.requireNonNull(textViewStatus).setText(jsonObjectCurrentStatus.getString("name"));
            // The status name is matched against string resources. To-do, QA and make-live share
            // one color, and any unmatched name falls back to the in-progress color.
            if (jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_TODO)) || jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_QA)) ||
                jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_MAKE_LIVE))) {
                final TextView textViewStatus1 = (TextView) findViewById(R.id.textViewStatus);
                textViewStatus1.setTextColor(ContextCompat.getColor(this, R.color.colorTodo));
            } else if (jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_INPROGRESS))) {
                final TextView textViewStatus1 = (TextView) findViewById(R.id.textViewStatus);
                textViewStatus1.setTextColor(ContextCompat.getColor(this, R.color.colorProgress));
            } else if (jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_Blocker))) {
                final TextView textViewStatus1 = (TextView) findViewById(R.id.textViewStatus);
                textViewStatus1.setTextColor(ContextCompat.getColor(this, R.color.colorBlocker));
            } else if (jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_CLIENT))) {
                final TextView textViewStatus1 = (TextView) findViewById(R.id.textViewStatus);
                textViewStatus1.setTextColor(ContextCompat.getColor(this, R.color.colorClient));
            } else if (jsonObjectCurrentStatus.getString("name").equals(getResources().getString(R.string.M_DONE))) {
                final TextView textViewStatus1 = (TextView) findViewById(R.id.textViewStatus);
                textViewStatus1.setTextColor(ContextCompat.getColor(this, R.color.colorDone));
            } else {
                final TextView textViewStatus1 = (TextView) findViewById(R.id.textViewStatus);
                textViewStatus1.setTextColor(ContextCompat.getColor(this, R.color.colorProgress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (Objects.requireNonNull(jsonObjectIssue).has("start_date")) {
            final TextView textViewStartDate = findViewById(R.id.textViewStartDate);
            assert textViewStartDate != null;
            // Converted from Constant.dateFormatYMD to Constant.dateFormatMDYWithSlash; a missing
            // key shows "--".
            textViewStartDate.setText(Utils.getDateGivenFormatToRequireFormat(jsonObjectIssue.getString("start_date"), Constant.dateFormatYMD, Constant.dateFormatMDYWithSlash));

        } else {
            final TextView textViewStartDate = findViewById(R.id.textViewStartDate);
            assert textViewStartDate != null;
            textViewStartDate.setText("--");
        }

        if (Objects.requireNonNull(jsonObjectIssue).has("due_date")) {
            final TextView textViewDueDate = findViewById(R.id.textViewDueDate);
            assert textViewDueDate != null;
            // The same conversion as the start date; a missing due date shows "--".
            textViewDueDate.setText(Utils.getDateGivenFormatToRequireFormat(jsonObjectIssue.getString("due_date"), Constant.dateFormatYMD, Constant.dateFormatMDYWithSlash));
        } else {
            final TextView textViewDueDate = findViewById(R.id.textViewDueDate);
            assert textViewDueDate != null;
            textViewDueDate.setText("--");
        }

        if (Objects.requireNonNull(jsonObjectIssue).has("estimated_hours")) {
            // The text is parsed as a double and then formatted, so "7.5" becomes "7.50 h".
            double doubleValue = Double.parseDouble(jsonObjectIssue.getString("estimated_hours"));
            final TextView textViewEstimatedTime = findViewById(R.id.textViewEstimateTime);
            assert textViewEstimatedTime != null;
            textViewEstimatedTime.setText(formatter.format(doubleValue) + " h");
        } else {
            final TextView textViewEstimatedTime = findViewById(R.id.textViewEstimateTime);
            assert textViewEstimatedTime != null;
            textViewEstimatedTime.setText("--");
        }

        if (Objects.requireNonNull(jsonObjectIssue).has("web_spend_time")) {
            final TextView textViewLoggedTime = findViewById(R.id.textViewLoggedTime);
            assert textViewLoggedTime != null;
            // Only the colon is replaced, with no unit conversion: "2:30" shows as "2.30 h".
            textViewLoggedTime.setText(jsonObjectIssue.getString("web_spend_time").replace(":", ".") + " h");
        } else {
            final TextView textViewLoggedTime = findViewById(R.id.textViewLoggedTime);
            assert textViewLoggedTime != null;
            textViewLoggedTime.setText("--");
        }


        // A missing assignee leaves the field empty, unlike the other missing fields that show
        // "--".
        if (jsonObjectAssignTo != null) {
            final TextView textViewAssigneeValue;
            if (BaseApplication.Companion.getUserPreference().getIsClient()) {
                textViewAssigneeValue = (TextView) findViewById(R.id.textViewAssignee);
                textViewAssigneeValue.setText(jsonObjectAssignTo.getString("role"));
            } else {
                textViewAssigneeValue = (TextView) findViewById(R.id.textViewAssignee);
                textViewAssigneeValue.setText(jsonObjectAssignTo.getString("name"));
            }

        } else {
            final TextView textViewAssigneeValue = (TextView) findViewById(R.id.textViewAssignee);
            textViewAssigneeValue.setText("");
        }

        final TextView textViewCompletedValue = (TextView) findViewById(R.id.textViewCompletion);
        // Shown as given plus a percent sign, for example 40 gives "40%".
        textViewCompletedValue.setText(jsonObjectIssue.getString("done_ratio") + "%");

        if (jsonObjectStage != null) {
            final TextView textViewStageValue = (TextView) findViewById(R.id.textViewStage);
            textViewStageValue.setText(jsonObjectStage.getString("name"));
        } else {
            final TextView textViewStageValue = (TextView) findViewById(R.id.textViewStage);
            textViewStageValue.setText("--");
        }
        final TextView textViewPriorityValue = (TextView) findViewById(R.id.textViewPriority);
        textViewPriorityValue.setText(jsonObjectPriority.getString("name"));

        // A missing description leaves the view's previous text, while an empty one clears it.
        // Otherwise the text is rewritten by Utils (roles for clients, names for others) and
        // rendered as HTML.
        if (jsonObjectIssue.has("description")) {

            if (Objects.equals(jsonObjectIssue.getString("description"), "")) {
                final TextView textViewDescription = findViewById(R.id.textViewDescription);
                textViewDescription.setText("");
            } else {
                final TextView textViewDesc = (TextView) findViewById(R.id.textViewDescription);
                textViewDesc.setText(Html.fromHtml((BaseApplication.Companion.getUserPreference().getIsClient()) ? Utils.getUserRoleFromIDNew(jsonObjectIssue.getString("description")) : Utils.getNameOfUser(jsonObjectIssue.getString("description"))));
                // Runs after setText because Linkify scans the text currently in the view.
                Linkify.addLinks(Objects.requireNonNull(textViewDesc), Linkify.WEB_URLS);
            }
        }

        //history
        Boolean booleanIsJournal = Objects.requireNonNull(Objects.requireNonNull(jsonObjectIssue)).has("journals");
        // Each journal becomes history rows when its "details" array is non-empty and a comment
        // when it is empty.
        if (booleanIsJournal) {
            try {
                JSONArray jsonArrayUpdates = new JSONArray(Objects.requireNonNull(jsonObjectIssue).getString("journals"));
                for (int intI = 0; intI < jsonArrayUpdates.length(); intI++) {
                    JSONObject jsonObjectJournals = jsonArrayUpdates.getJSONObject(intI);
                    JSONArray jsonArrayDetails = new JSONArray(jsonObjectJournals.getString("details"));
                    if (jsonArrayDetails.length() > 0) {
                        JSONObject jsonObjectUser = new JSONObject(jsonObjectJournals.getString("user"));
                        // Every detail row shares its journal's id, user and timestamp; missing
                        // detail fields become empty strings.
                        for (int intJ = 0; intJ < jsonArrayDetails.length(); intJ++) {
                            JSONObject jsonObjectDetails = jsonArrayDetails.getJSONObject(intJ);
                            HistoryModel historyModel = new HistoryModel();
                            if (jsonObjectDetails.has("name"))
                                historyModel.setName(jsonObjectDetails.getString("name"));
                            else
                                historyModel.setName("");

                            if (jsonObjectDetails.has("new_value"))
                                historyModel.setNewValue(jsonObjectDetails.getString("new_value"));
                            else
                                historyModel.setNewValue("");

                            if (jsonObjectDetails.has("old_value"))
                                historyModel.setOldValue(jsonObjectDetails.getString("old_value"));
                            else
                                historyModel.setOldValue("");

                            if (jsonObjectDetails.has("property"))
                                historyModel.setProperty(jsonObjectDetails.getString("property"));
                            else
                                historyModel.setProperty("");

                            historyModel.setUserName(jsonObjectUser.getString("name"));
                            historyModel.setUserId(jsonObjectUser.getInt("id"));
                            historyModel.setId(jsonObjectJournals.getInt("id"));
                            historyModel.setCreatedOn(jsonObjectJournals.getString("created_on"));

                            Objects.requireNonNull(historyModelList).add(historyModel);
                        }

                    } else {
                        CommentModel commentModel;
                        // Users with the view_private_notes permission get every note. Everyone
                        // else gets only those whose private_notes text is "false"; getString
                        // turns a JSON boolean false into that text.
                        if (Utils.isPermission(BaseApplication.Companion.getUserPreference().getUserData(), "view_private_notes")) {
                            commentModel = new CommentModel();
                            JSONObject jsonObjectUser = new JSONObject(jsonObjectJournals.getString("user"));
                            commentModel.setName(jsonObjectUser.getString("name"));
                            commentModel.setUserId(jsonObjectUser.getInt("id"));
                            commentModel.setId(jsonObjectJournals.getInt("id"));
                            commentModel.setCreatedOn(jsonObjectJournals.getString("created_on"));
                            commentModel.setComment(jsonObjectJournals.getString("notes"));
                            commentModel.setRole(jsonObjectUser.getString("role"));
                            Objects.requireNonNull(commentModelList).add(commentModel);
                        } else if (jsonObjectJournals.getString("private_notes").equals("false")) {
                            commentModel = new CommentModel();
                            JSONObject jsonObjectUser = new JSONObject(jsonObjectJournals.getString("user"));
                            commentModel.setName(jsonObjectUser.getString("name"));
                            commentModel.setUserId(jsonObjectUser.getInt("id"));
                            commentModel.setId(jsonObjectJournals.getInt("id"));
                            commentModel.setCreatedOn(jsonObjectJournals.getString("created_on"));
                            commentModel.setComment(jsonObjectJournals.getString("notes"));
                            commentModel.setRole(jsonObjectUser.getString("role"));
                            Objects.requireNonNull(commentModelList).add(commentModel);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }//endOf JournalCheck


        //attachment
        attachmentModelList.clear();
        if (Objects.requireNonNull(jsonObjectIssue).has("attachments")) {
            JSONArray jsonArrayAttachment = new JSONArray(Objects.requireNonNull(jsonObjectIssue).getString("attachments"));
            if (jsonArrayAttachment.length() > 0) {

                // The anonymous TypeToken subclass keeps the generic type List<AttachmentModel> so
                // Gson can build a typed list.
                Type type = new TypeToken<List<AttachmentModel>>() {
                }.getType();
                attachmentModelList = new Gson().fromJson((jsonArrayAttachment).toString(), type);
            }
        }

        // The redirect is applied only after the lists above are filled, because the comment and
        // history screens receive those lists. It is cleared once applied, so a later reload does
        // not open the screen again.
        if (redirect != null) {
            // "spent_time" opens the spent-time screen, "comment" the comments and "update" the
            // history. Any other value opens nothing but is still cleared.
            switch (redirect) {
                case "spent_time":
                    //redirection for spent_time
                    try {
                        Intent intentSpent = new Intent(this, SpentTimeActivity.class);
                        // Takes the project id from the object already parsed above, the same
                        // value that the spent-time link uses.
                        intentSpent.putExtra("projectID", jsonObjectProject.getInt("id"));
                        intentSpent.putExtra("userID", Objects.requireNonNull(Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData())).getInt("id"));
                        Utils.startNewActivity(this, intentSpent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "comment":
                    //redirection for comment
                    Intent intentComment = new Intent(this, CommentActivity.class);
                    intentComment.putExtra("comment", commentModelList);
                    try {
                        JSONObject jsonObject = new JSONObject(Objects.requireNonNull(jsonObjectIssue).getString("project"));
                        intentComment.putExtra("projectId", jsonObject.getInt("id"));
                        intentComment.putExtra("id", Objects.requireNonNull(jsonObjectIssue).getInt("id"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Utils.startNewActivityForResult(this, intentComment, 503);
                    break;

                case "update":
                    Intent intent = new Intent(this, HistoryActivity.class);
                    intent.putExtra("history", historyModelList);
                    Utils.startNewActivityForResult(this, intent, 503);
                    break;
                default:
                    break;
            }
            redirect = null;
        }

    }

    /**
     * Runs on every load and registers the toolbar as the action bar again each time.
     */
    @SuppressLint("SetTextI18n")
    private void setUpToolBar(int taskId, String trackerName) {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final TextView textViewToolTitle = (TextView) findViewById(R.id.textViewToolBarTitle);
        // The title goes in a separate text view, because the toolbar's own title is set to empty
        // above.
        Objects.requireNonNull(textViewToolTitle).setText(trackerName + " #" + taskId);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The arrow goes through onBackPressed, so the notification handling there also applies to
        // the toolbar.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Toggles the description between shown and hidden, and rotates the arrow to -90 degrees when
     * showing and to 90 degrees when hiding, over 150 ms.
     */
    public final void collapseExpandTextView() {

        if (Objects.requireNonNull((TextView) findViewById(R.id.textViewDescription)).getVisibility() == View.GONE) {
            ViewExtKt.beVisible(findViewById(R.id.textViewDescription));
            ((ImageView) findViewById(R.id.imageViewDescription)).animate().rotation(-90.0F).setDuration(150L).start();
        } else {
            ViewExtKt.beGone(findViewById(R.id.textViewDescription));
            ((ImageView) findViewById(R.id.imageViewDescription)).animate().rotation(90.0F).setDuration(150L).start();
        }
        // With only one value, ObjectAnimator takes its start value from the view's current
        // maxLines.
        ObjectAnimator animation = ObjectAnimator.ofInt(findViewById(R.id.textViewDescription), "maxLines", Objects.requireNonNull((TextView) findViewById(R.id.textViewDescription)).getMaxLines());
        animation.setDuration(200).start();
    }

    /**
     * Called by BaseActivity's connection monitor and switches its no-internet dialog on or off.
     */
    @Override
    public void isConnected(Boolean isConnected) {
        if (isConnected) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Request 503 reloads when "isLoad" is true; 505 reloads after an edit and sets
     * Constant.IS_DELETE; 504 reloads when "delete" is true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent, for example when a screen is closed without a result, never triggers
        // a reload.
        if (requestCode == 503 && data != null && data.getBooleanExtra("isLoad", false)) {
            callTaskDetailAPI();
        }

        if (requestCode == 505 && data != null) {
            isEdit = data.getBooleanExtra("edit", false);
            if (isEdit) {
                callTaskDetailAPI();
                // A shared flag on Constant, set only after a confirmed edit.
                Constant.IS_DELETE = true;
            }
        }

        if (requestCode == 504 && data != null) {
            boolean isDeleted = data.getBooleanExtra("delete", false);
            if (isDeleted)
                callTaskDetailAPI();
        }
    }


    /**
     * When opened from a notification, MainActivity is started first and then this screen
     * finishes. Otherwise it only finishes.
     */
    @Override
    public void onBackPressed() {
        if (isNotification) {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            Utils.startNewActivity(this, mainActivityIntent);
            isNotification = false;
        }
        finish();
    }

    /**
     * The order matters here: the layout must exist before any findViewById, restInterface before
     * any request, and the intent data before the first load, since that load uses intTaskNo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_detail);
        // checking connection listen
        connectionListener(this);
        restInterface = RetrofitClient.getClient().create(RestInterface.class);
        getIntentData();
        initView();
        clickListener();
        listenNotificationEvent();
        if (!Utils.checkUserData()) {
            callGetAllUserAPI();
        } else {
            callTaskDetailAPI();
        }

    }

    @Override
    protected void onDestroy() {
        // Ends both bus subscriptions so that later events no longer reload this destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Edit and delete start hidden. A user whose stored JSON has a "status" key gets both, and
     * anyone else gets each item only with its own permission. If reading the user JSON fails,
     * both stay hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_menu, menu);
        MenuItem menuItemDelete = menu.findItem(R.id.action_delete_task);
        MenuItem menuItemEdit = menu.findItem(R.id.action_edit_task);

        menuItemDelete.setVisible(false);
        menuItemEdit.setVisible(false);

        //show edit and delete items based on user permissions
        try {
            JSONObject jsonObjectUser = Utils.getUserJsonObject(BaseApplication.Companion.getUserPreference().getUserData());
            if (jsonObjectUser.has("status")) {
                menuItemEdit.setVisible(true);
                menuItemDelete.setVisible(true);
            } else {
                if (Utils.isPermission(BaseApplication.Companion.getUserPreference().getUserData(), "edit_issues"))
                    menuItemEdit.setVisible(true);
                if (Utils.isPermission(BaseApplication.Companion.getUserPreference().getUserData(), "delete_issues"))
                    menuItemDelete.setVisible(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Delete asks for confirmation first and calls the API only on "Ok". Edit sends the whole
     * issue JSON with request 505 so a confirmed edit reloads.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete_task:
                Utils.makeAlertDialog(this, true, "", getResources().getString(R.string.DELETE_CONFIRMATION_MSG), "Ok", "Cancel",
                    (dialogInterface, i) -> callDeleteIssueAPI(), (dialogInterface, i) -> dialogInterface.dismiss());

                break;
            case R.id.action_edit_task:
                Intent intent = new Intent(this, TaskCreateEditActivity.class);
                // Needs a completed load, since jsonObjectIssue is null before setUpData has run.
                intent.putExtra("task", Objects.requireNonNull(jsonObjectIssue).toString());
                intent.putExtra("createNewTask", "");

                Utils.startNewActivityForResult(this, intent, 505);
                break;
        }
        // Other items, including the home arrow, are passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
