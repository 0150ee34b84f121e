/*
 * Tests the project task list. The screen is launched with the taskList() intent, and waitTotal
 * waits until the expected total is shown. Results from child screens (task detail, create form,
 * filter) are replayed with receiveResult after the server has been changed through call(), and
 * the list is expected to reload. Also covered are reload on resume when the shared
 * Constant.IS_DELETE flag is set, the filter button depending on role, a refused stored credential
 * leading to sign-in, an offline start, and retry of a failed later page that keeps the filter.
 */
package com.galvefen.ui.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.issue.IssueFilterActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ProjectTaskListActivityTest extends TaskAppTest {
    static String firstSubject(ProjectTaskListActivity a) {
        // Reads the subject of the first drawn row; the tests show the newest task at the top, as
        // task 11 and then the created task come first.
        return text(rows(a, R.id.recyclerViewCommon).getChildAt(0), R.id.textViewSubject);
    }

    @Test
    public void listsOpensCreatesAndRefreshesAfterDetailChanges() throws Exception {
        signIn("admin", "admin1234");
        ActivityController<ProjectTaskListActivity> c = Robolectric.buildActivity(ProjectTaskListActivity.class, taskList()).setup();
        ProjectTaskListActivity a = c.get();
        // The admin sees six tasks in project 1.
        waitTotal(a, 6);
        View first = rows(a, R.id.recyclerViewCommon).getChildAt(0);
        assertEquals("11", text(first, R.id.textViewTaskId));
        assertEquals("Newsletter signup", text(first, R.id.textViewSubject));
        assertEquals("Client Approval", text(first, R.id.textViewStatus));
        assertEquals("Medium", text(first, R.id.textViewPriority));
        assertEquals("90%", text(first, R.id.textViewProgress));

        first.findViewById(R.id.linearLayoutRootMyWork).performClick();
        Intent detail = started(a, TaskDetailActivity.class);
        assertEquals(11, detail.getIntExtra("taskNo", 0));
        call("DELETE", "issues/11.json", null);
        // The task is deleted on the server before the detail screen's delete result is replayed,
        // so the drop to five can only come from a reload.
        shadowOf(a).receiveResult(detail, 504, new Intent().putExtra("taskID", 11));
        waitTotal(a, 5);
        assertEquals("Footer links broken on mobile", firstSubject(a));

        shadowOf(a).clickMenuItem(R.id.action_add_people);
        Intent create = started(a, TaskCreateEditActivity.class);
        assertEquals(1, create.getIntExtra("projectId", 0));
        // The literal createNewTask marks a new top-level task, as against subTask for a child.
        assertEquals("createNewTask", create.getStringExtra("createNewTask"));
        TaskCreateEditActivity form = form(create);
        fill(form, "Cookie banner", "Dave Developer");
        submit(form);
        shadowOf(a).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitTotal(a, 6);
        assertEquals("Cookie banner", firstSubject(a));

        String id = text(rows(a, R.id.recyclerViewCommon).getChildAt(0), R.id.textViewTaskId);
        call("PUT", "issues/" + id + ".json", "issue[subject]=Cookie+consent");
        // Setting the shared flag and then cycling pause and resume makes the list fetch again and
        // pick up the subject edited on the server.
        Constant.IS_DELETE = true;
        c.pause().resume();
        waitUntil(() -> firstSubject(a).equals("Cookie consent"));
        // The list clears the flag after acting on it.
        assertFalse(Constant.IS_DELETE);
    }

    @Test
    public void clientSeesPublicTasksAndNoFilter() throws Exception {
        signIn("client", "client123");
        ProjectTaskListActivity a = launch(ProjectTaskListActivity.class, taskList());
        waitTotal(a, 5);
        // A client sees five tasks, one fewer than the admin, and has no filter button.
        assertEquals(View.GONE, a.findViewById(R.id.floatingButtonFilter).getVisibility());
    }

    @Test
    public void offlineAndLostSessionPaths() throws Exception {
        signIn("dev", "dev12345");
        String user = BaseApplication.Companion.getUserPreference().getUserData();
        // The stored credential is swapped for one the server refuses while the user data is kept;
        // the list must then finish and start sign-in.
        BaseApplication.Companion.getUserPreference().setUserDetail(user, "Basic eDp5", false);
        ProjectTaskListActivity a = launch(ProjectTaskListActivity.class, taskList());
        waitUntil(() -> a.isFinishing());
        started(a, SignInActivity.class);

        // A fresh sign-in restores a working credential before the offline case is checked.
        signIn("dev", "dev12345");
        offline();
        ProjectTaskListActivity b = launch(ProjectTaskListActivity.class, taskList());
        assertEquals(b.getString(R.string.NO_INTERNET), snackbarText(b));
        // Offline, the progress bar is hidden as well as the snackbar being shown.
        assertEquals(View.GONE, b.findViewById(R.id.linearLayoutProgressBar).getVisibility());
    }

    @Test
    public void retryOfAFailedFilteredPageStaysFiltered() throws Exception {
        signIn("admin", "admin1234");
        // Five more tasks raise the admin's total for project 1 from six to eleven.
        for (int i = 0; i < 5; i++) call("POST", "issues.json", "issue[project_id]=1&issue[tracker_id]=1&issue[status_id]=10&issue[priority_id]=2&issue[subject]=Task+" + i);
        // Offline, a later page fails as it would without a connection.
        intercept(chain -> {
            // Only requests with a non-zero offset fail while offline, so the first page of any
            // query still loads and a later page throws IOException.
            if (!Utils.isInternetOn(app()) && !"0".equals(chain.request().url().queryParameter("offset"))) throw new IOException("offline");
            return chain.proceed(chain.request());
        });
        ProjectTaskListActivity a = launch(ProjectTaskListActivity.class, taskList());
        waitTotal(a, 11);
        click(a, R.id.floatingButtonFilter);
        Intent open = nextStarted(a);
        IssueFilterActivity f = launch(IssueFilterActivity.class, open);
        click(f, R.id.editTextTracker);
        // The Support tracker is ticked in the tracker list that the filter form opens.
        row(rows(f, R.id.recyclerViewAssignee), "Support").findViewById(R.id.checkBoxFilterRow).performClick();
        click(f, R.id.textViewDone);
        click(f, R.id.buttonApply);
        // The filter form's result intent is replayed to the list, applying the filter.
        shadowOf(a).receiveResult(open, 513, shadowOf(f).getResultIntent());
        offline();
        // Going offline right after applying the filter lets the filtered first page (offset 0)
        // load its single task while a later page request fails.
        waitTotal(a, 1);
        rows(a, R.id.recyclerViewCommon);
        waitUntil(() -> a.getString(R.string.NO_INTERNET).equals(snackbarText(a)));
        online();
        // Back online, the snackbar's retry action asks again for the failed page; it must keep
        // the filter, so once no more data is reported the list still holds just the one task.
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> !((ProjectTaskRowAdapter) rows(a, R.id.recyclerViewCommon).getAdapter()).getMoreDataAvailable());
        assertEquals(1, count(rows(a, R.id.recyclerViewCommon)));
    }
}
