/*
 * Covers the task detail screen. detail(task(n)) opens a task by number; tests read the bound
 * fields, click each section entry and inspect the intent that was started and its extras. Results
 * from child screens are replayed with receiveResult after the server data has been changed
 * through call(). The tests then wait for the changed text, which can only come from a fresh
 * fetch. Further tests cover delete with confirmation, the redirection extra that opens a section
 * on launch, EventBus events that reload the screen with another task, and the reduced view a
 * client gets.
 */
package com.galvefen.ui.taskdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import com.galvefen.commons.rxBus.Event;
import com.galvefen.commons.rxBus.EventBus;
import com.galvefen.controller.Constant;
import com.galvefen.ui.attachment.AttachmentTaskActivity;
import com.galvefen.ui.comments.CommentActivity;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.history.HistoryActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.subtask.SubTaskActivity;
import com.galvefen.ui.timespent.SpentTimeActivity;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class TaskDetailActivityTest extends TaskAppTest {
    @Test
    public void showsTheTaskAndOpensItsParts() throws Exception {
        signIn("dev", "dev12345");
        TaskDetailActivity a = detail(task(1));
        assertEquals("Feature #1", text(a, R.id.textViewToolBarTitle));
        assertEquals("Design new homepage layout", text(a, R.id.textViewProjectName));
        assertEquals("Website Revamp", text(a, R.id.textViewProject));
        assertTrue(text(a, R.id.textViewAddedBy).startsWith("Added by Paula Manager "));
        assertEquals("In Progress", text(a, R.id.textViewStatus));
        // Dates are shown as month/day/year with no zero padding.
        assertEquals("12/1/2026", text(a, R.id.textViewStartDate));
        assertEquals("12/20/2026", text(a, R.id.textViewDueDate));
        // Estimated and logged hours both use two decimals followed by h.
        assertEquals("16.00 h", text(a, R.id.textViewEstimateTime));
        assertEquals("5.30 h", text(a, R.id.textViewLoggedTime));
        assertEquals("Dave Developer", text(a, R.id.textViewAssignee));
        assertEquals("40%", text(a, R.id.textViewCompletion));
        assertEquals("Design", text(a, R.id.textViewStage));
        assertEquals("High", text(a, R.id.textViewPriority));
        assertEquals("Hero, features grid and footer. See the wireframe.", text(a, R.id.textViewDescription));

        click(a, R.id.textViewComments);
        Intent comments = started(a, CommentActivity.class);
        // The comments are passed whole as a serializable list, with the project id and the issue
        // id alongside.
        assertEquals(2, ((List<?>) comments.getSerializableExtra("comment")).size());
        assertEquals(1, comments.getIntExtra("projectId", 0));
        assertEquals(1, comments.getIntExtra("id", 0));
        click(a, R.id.textViewSubTask);
        Intent sub = started(a, SubTaskActivity.class);
        // Children and the project travel as JSON strings, so they are parsed to check their
        // contents.
        assertEquals(2, new JSONArray(sub.getStringExtra("child")).length());
        assertEquals("Website Revamp", new JSONObject(sub.getStringExtra("project")).getString("name"));
        assertEquals(1, sub.getIntExtra("parentTask", 0));
        click(a, R.id.textViewHistory);
        // Only the two history entries passed to the next screen are checked here, not which class
        // was started.
        assertEquals(2, ((List<?>) nextStarted(a).getSerializableExtra("history")).size());
        click(a, R.id.textViewAttachment);
        Intent files = started(a, AttachmentTaskActivity.class);
        assertEquals(1, ((List<?>) files.getSerializableExtra("attachment")).size());
        click(a, R.id.textViewSpentTime);
        // The spent-time screen is opened for user 2, the assignee's id.
        assertEquals(2, started(a, SpentTimeActivity.class).getIntExtra("userID", 0));
        click(a, R.id.textViewProject);
        started(a, ProjectFullViewActivity.class);

        shadowOf(a).clickMenuItem(R.id.action_edit_task);
        Intent edit = started(a, TaskCreateEditActivity.class);
        // An empty createNewTask marks edit mode, unlike the createNewTask and subTask values used
        // for new tasks.
        assertEquals("", edit.getStringExtra("createNewTask"));
        assertEquals(1, new JSONObject(edit.getStringExtra("task")).getInt("id"));
        // The subject is changed on the server before the result is replayed, so the new title can
        // only appear through a reload.
        call("PUT", "issues/1.json", "issue[subject]=Homepage+v2");
        shadowOf(a).receiveResult(edit, 505, new Intent().putExtra("edit", true));
        waitUntil(() -> text(a, R.id.textViewProjectName).equals("Homepage v2"));
        // The edit path also sets the shared Constant.IS_DELETE flag, which the task list test
        // shows makes that list reload on resume.
        assertTrue(Constant.IS_DELETE);
    }

    @Test
    public void withoutSubtasksOffersToAddOneAndReloads() throws Exception {
        signIn("dev", "dev12345");
        TaskDetailActivity a = detail(task(2));
        click(a, R.id.textViewSubTask);
        // Task 2 has no children, so the entry shows a snackbar instead of opening
        // SubTaskActivity.
        assertEquals(a.getString(R.string.T_No_SUB_TASK), snackbarText(a));
        // The snackbar's action starts the create form with task 2 as parent in project 1.
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent create = nextStarted(a);
        assertEquals(2, create.getIntExtra("parentTask", 0));
        assertEquals(1, create.getIntExtra("projectId", 0));
        TaskCreateEditActivity form = form(create);
        assertEquals("2", text(form, R.id.editTextParentTask));
        fill(form, "SMTP settings", "Dave Developer");
        submit(form);
        shadowOf(a).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Once the reloaded issue has a children array, the same entry opens the subtask list.
        waitUntil(() -> a.jsonObjectIssue.has("children"));
        click(a, R.id.textViewSubTask);
        started(a, SubTaskActivity.class);
    }

    @Test
    public void menuDeletesAfterConfirming() throws Exception {
        signIn("admin", "admin1234");
        TaskDetailActivity a = detail(task(2));
        // The menu is inflated into a RoboMenu so that item visibility can be read directly; an
        // admin sees both edit and delete.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_edit_task).isVisible());
        assertTrue(menu.findItem(R.id.action_delete_task).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_delete_task);
        // ok() accepts the dialog and returns its message, so the confirmation text is checked on
        // the way.
        assertEquals(a.getString(R.string.DELETE_CONFIRMATION_MSG), ok());
        waitUntil(a::isFinishing);
        assertEquals(504, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("taskID", 0));
        // The fetched issue no longer carries a subject, which shows that the delete reached the
        // server.
        assertFalse(call("GET", "issues/2.json", null).contains("subject"));
    }

    @Test
    public void redirectionAndEventsOpenTheirScreens() throws Exception {
        signIn("dev", "dev12345");
        String[] redirections = {"comment", "update", "spent_time"};
        Class<?>[] screens = {CommentActivity.class, HistoryActivity.class, SpentTimeActivity.class};
        // The redirection values comment, update and spent_time open the comment, history and
        // spent-time screens on launch, in that order.
        for (int i = 0; i < screens.length; i++) started(detail(task(1).putExtra("redirection", redirections[i])), screens[i]);
        TaskDetailActivity r = detail(task(2).putExtra("redirection", "comment"));
        Intent opened = started(r, CommentActivity.class);
        call("PUT", "issues/2.json", "issue[subject]=Contact+form+fixed");
        // After the redirected comment screen returns isLoad, the task reloads with its new
        // subject.
        shadowOf(r).receiveResult(opened, 503, new Intent().putExtra("isLoad", true));
        waitUntil(() -> text(r, R.id.textViewProjectName).equals("Contact form fixed"));
        // No second screen is started after the reload, so the redirection is acted on only once.
        assertNull(nextStarted(r));

        // A second detail screen is built and destroyed, so that events fired later can be shown
        // to reach only live screens.
        ActivityController<TaskDetailActivity> closed = Robolectric.buildActivity(TaskDetailActivity.class, task(1)).setup();
        waitUntil(() -> text(closed.get(), R.id.textViewToolBarTitle).equals("Feature #1"));
        closed.destroy();
        TaskDetailActivity a = detail(task(1));
        // An issue-updated event makes the open screen load task 3 in place.
        EventBus.INSTANCE.eventFire(new Event.IssueUpdatedEvent(3));
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).equals("Feature #3"));
        settle();
        idle();
        // After the background work has settled, the destroyed screen still shows task 1, so it
        // did not react to the event.
        assertEquals("Feature #1", text(closed.get(), R.id.textViewToolBarTitle));
        // A comment event both reloads the screen with task 2 and opens that task's comments.
        EventBus.INSTANCE.eventFire(new Event.CommentEvent(2, "comment"));
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).equals("Bug #2"));
        Intent comments = nextStarted(a);
        assertEquals(2, comments.getIntExtra("id", 0));
    }

    @Test
    public void clientSeesRolesAndFewerParts() throws Exception {
        signIn("client", "client123");
        TaskDetailActivity a = detail(task(1));
        // A client sees role names instead of user names for the author and the assignee.
        assertTrue(text(a, R.id.textViewAddedBy).startsWith("Added by project manager "));
        assertEquals("developer", text(a, R.id.textViewAssignee));
        assertEquals(View.GONE, a.findViewById(R.id.textViewSubTask).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textViewHistory).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textViewSpentTime).getVisibility());
        click(a, R.id.textViewComments);
        // The client is passed one of task 1's comments, where the developer got two.
        assertEquals(1, ((List<?>) nextStarted(a).getSerializableExtra("comment")).size());
    }
}
