package com.galvefen;

import android.content.Intent;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.galvefen.ui.tasklist.ProjectTaskListActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Before;

/** Helpers shared by the task screens' tests. */
public abstract class TaskAppTest extends AppTest {
    @Before
    public void clearSharedState() throws Exception {
        Constant.editTaskModelListTrackerSelect.clear();
        Constant.editTaskModelListStatusSelect.clear();
        Constant.editTaskModelListPrioritySelect.clear();
        Constant.editTaskModelListStageSelect.clear();
        Constant.editTaskModelListAssignedSelect.clear();
        Constant.isFilter = false;
        Constant.IS_DELETE = false;
    }

    protected static JSONObject issue(int id) throws Exception {
        return new JSONObject(call("GET", "issues/" + id + ".json?include=children,journals,watchers,attachments", null)).getJSONObject("issue");
    }

    /** A date `days` from today as the pickers write it. */
    protected static String day(int days) {
        return new SimpleDateFormat(Constant.dateFormatMDYWithSlash, Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** The task list of project 1, as the project screen opens it. */
    protected static Intent taskList() {
        return new Intent(app(), ProjectTaskListActivity.class).putExtra("projectID", 1).putExtra("projectName", "Website Revamp");
    }

    protected static void waitTotal(ProjectTaskListActivity a, int total) {
        waitUntil(() -> text(a, R.id.textViewTotalIssue).equals(a.getString(R.string.PD_TASK) + " (" + total + ")"));
    }

    protected static Intent task(int taskNo) {
        return new Intent(app(), TaskDetailActivity.class).putExtra("taskNo", taskNo);
    }

    /** Opens TaskDetailActivity with the intent and waits until the task has loaded. */
    protected static TaskDetailActivity detail(Intent intent) {
        TaskDetailActivity a = launch(TaskDetailActivity.class, intent);
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).contains("#"));
        return a;
    }

    /** The intent TaskDetailActivity starts for task taskNo when view is tapped. */
    protected static Intent fromDetail(int taskNo, int view) {
        TaskDetailActivity a = detail(task(taskNo));
        click(a, view);
        return nextStarted(a);
    }

    /** Opens the create/edit form with the caller's intent and waits until it is built. */
    protected static TaskCreateEditActivity form(Intent intent) {
        TaskCreateEditActivity c = launch(TaskCreateEditActivity.class, intent);
        boolean client = BaseApplication.Companion.getUserPreference().getIsClient();
        waitUntil(() -> c.findViewById(R.id.buttonSubmit).hasOnClickListeners() && (client || c.getParentTaskFilterAdapter() != null && c.getMemberShipModelList().size() > 0));
        return c;
    }

    /** Fills a valid non-client form: subject, assignee, due date and estimate. */
    protected static void fill(TaskCreateEditActivity c, String subject, String assignee) {
        type(c, R.id.editTextSubject, subject);
        assignee(c, assignee);
        type(c, R.id.editTextDueDate, day(10));
        type(c, R.id.editTextEstimatedTime, "3");
    }

    protected static void assignee(TaskCreateEditActivity c, String name) {
        click(c, R.id.editTextAssignee);
        row(rows(c, R.id.recyclerViewAssignee), name).findViewById(R.id.textViewAssignee).performClick();
        idle();
    }

    /** Submits the form and confirms the success alert; returns its message. */
    protected static String submit(TaskCreateEditActivity c) {
        click(c, R.id.buttonSubmit);
        return ok();
    }
}
