/*
 * Tests the task filter screen together with ProjectTaskListActivity, which starts it and takes
 * back its choices under result code 513. The choice lists live in static fields of Constant,
 * shared between both screens and the tests. That is why a reopened filter still shows earlier
 * choices, and why filter() waits for those lists to be filled. The tests cover applying and
 * clearing choices, the confirm dialog on leaving, per-project member lists, and a server error on
 * the filtered reload.
 */
package com.galvefen.ui.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import com.galvefen.controller.Constant;
import com.galvefen.repository.model.SubTaskModel.EditTaskModel;
import com.galvefen.ui.tasklist.ProjectTaskListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class IssueFilterActivityTest extends TaskAppTest {
    private static ProjectTaskListActivity list(int total) {
        // Waits until the list reports the expected total, so later filter results are compared
        // against a settled list.
        ProjectTaskListActivity a = launch(ProjectTaskListActivity.class, taskList());
        waitTotal(a, total);
        return a;
    }

    private static List<String> names(List<EditTaskModel> l) {
        // Maps the models to their display names so that lists can be compared as plain strings,
        // in order.
        List<String> names = new ArrayList<>();
        for (EditTaskModel m : l) names.add(m.getName());
        return names;
    }

    /** Opens a field's sheet and ticks the named rows. */
    private static void choose(IssueFilterActivity f, int field, String... values) {
        // Opens the field's sheet; row(rv, v) finds a row by its text, and clicking its checkbox
        // toggles it, so naming an already ticked row unticks it.
        click(f, field);
        RecyclerView rv = rows(f, R.id.recyclerViewAssignee);
        for (String v : values) row(rv, v).findViewById(R.id.checkBoxFilterRow).performClick();
    }

    private static IssueFilterActivity filter(Intent intent) {
        IssueFilterActivity f = launch(IssueFilterActivity.class, intent);
        // The status and assignee lists are loaded asynchronously, so the screen is not usable
        // until both are non-empty.
        waitUntil(() -> Constant.editTaskModelListStatusSelect.size() > 0 && Constant.editTaskModelListAssignedSelect.size() > 0);
        return f;
    }

    @Test
    public void choicesFilterTheListAndClearRestoresIt() throws Exception {
        signIn("admin", "admin1234");
        ProjectTaskListActivity a = list(6);
        click(a, R.id.floatingButtonFilter);
        // The start intent is kept so that the filter's result can be delivered against it below.
        Intent open = nextStarted(a);
        assertEquals(1, open.getIntExtra("projectID", 0));
        IssueFilterActivity f = filter(open);
        assertEquals("[Open, Close, To Do, In Queue]", names(Constant.editTaskModelListStatusSelect.subList(0, 4)).toString());
        // Status has 13 entries; only the order of the first four is checked.
        assertEquals(13, Constant.editTaskModelListStatusSelect.size());
        assertTrue(names(Constant.editTaskModelListAssignedSelect).containsAll(java.util.Arrays.asList("Ada Admin", "Dave Developer", "Carl Client", "Paula Manager")));
        assertEquals("[Bug, Feature, Support]", names(Constant.editTaskModelListTrackerSelect).toString());
        assertEquals("[Low, Backlog, Medium, High, Critical]", names(Constant.editTaskModelListPrioritySelect).toString());
        assertEquals("[Deliverables, Design, Development, QA, Launch]", names(Constant.editTaskModelListStageSelect).toString());
        // Every field starts at "All" when nothing is ticked.
        for (int id : new int[] {R.id.editTextTracker, R.id.editTextAssignee, R.id.editTextStage, R.id.editTextPriority, R.id.editTextStatus})
            assertEquals("All", text(f, id));

        choose(f, R.id.editTextTracker, "Feature", "Support");
        click(f, R.id.textViewDone);
        choose(f, R.id.editTextStatus, "Close");
        click(f, R.id.textViewDone);
        // Several ticks in one field are joined with a comma and no space, in list order.
        assertEquals("Feature,Support", text(f, R.id.editTextTracker));
        assertEquals("Close", text(f, R.id.editTextStatus));
        // Apply finishes the filter with code 513. Delivering that result reloads the list, which
        // narrows to one task with id 4.
        click(f, R.id.buttonApply);
        assertTrue(f.isFinishing());
        Intent result = shadowOf(f).getResultIntent();
        assertEquals(513, shadowOf(f).getResultCode());
        shadowOf(a).receiveResult(open, 513, result);
        waitTotal(a, 1);
        assertEquals("4", text(rows(a, R.id.recyclerViewCommon).getChildAt(0), R.id.textViewTaskId));

        click(a, R.id.floatingButtonFilter);
        Intent again = nextStarted(a);
        IssueFilterActivity g = filter(again);
        // The reopened filter still shows the earlier choice because the static lists kept it.
        assertEquals("Feature,Support", text(g, R.id.editTextTracker));
        // Clear returns "clean" set to true, and delivering that result brings the list back to
        // all six tasks.
        shadowOf(g).clickMenuItem(R.id.action_clear);
        assertTrue(shadowOf(g).getResultIntent().getBooleanExtra("clean", false));
        shadowOf(a).receiveResult(again, 513, shadowOf(g).getResultIntent());
        waitTotal(a, 6);
    }

    @Test
    public void leavingWithAChoiceAsksFirst() throws Exception {
        signIn("admin", "admin1234");
        IssueFilterActivity f = filter(new Intent(app(), IssueFilterActivity.class).putExtra("projectID", 1));
        // Ticking "High" is enough for back to ask first instead of leaving.
        choose(f, R.id.editTextPriority, "High");
        f.onBackPressed();
        idle();
        assertEquals(f.getString(R.string.F_ALERT_MSG), ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the user on the screen, with the bottom sheet still visible.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, f.findViewById(R.id.linearLayoutBottomSheet).getVisibility());
        f.onBackPressed();
        ok();
        assertEquals(f.getString(R.string.F_ALL), text(f, R.id.editTextPriority));
        // Index 3 is "High" in the priority order [Low, Backlog, Medium, High, Critical], so
        // confirming back has unticked it and the field reads "All" again.
        assertTrue(!Constant.editTaskModelListPrioritySelect.get(3).isSelect());
    }

    @Test
    public void anotherProjectsFilterListsItsOwnMembers() throws Exception {
        signIn("admin", "admin1234");
        filter(new Intent(app(), IssueFilterActivity.class).putExtra("projectID", 1));
        assertTrue(names(Constant.editTaskModelListAssignedSelect).contains("Paula Manager"));
        // Project 2 replaces the shared assignee list, so the test waits for one of its members,
        // then checks that project 1's member is gone.
        filter(new Intent(app(), IssueFilterActivity.class).putExtra("projectID", 2));
        waitUntil(() -> names(Constant.editTaskModelListAssignedSelect).contains("Dana Designer"));
        assertFalse(names(Constant.editTaskModelListAssignedSelect).contains("Paula Manager"));
    }

    @Test
    public void serverErrorShowsItsAlertAndClearsChoices() throws Exception {
        signIn("admin", "admin1234");
        // Only the project issue list path answers 500; every other call goes through, so the
        // filter itself still loads.
        intercept(chain -> chain.request().url().encodedPath().matches("/projects/\\d+/issues.json")
                ? serverError(chain, 500) : chain.proceed(chain.request()));
        ProjectTaskListActivity a = list(6);
        click(a, R.id.floatingButtonFilter);
        Intent open = nextStarted(a);
        IssueFilterActivity f = filter(open);
        choose(f, R.id.editTextTracker, "Bug");
        click(f, R.id.textViewDone);
        click(f, R.id.buttonApply);
        shadowOf(a).receiveResult(open, 513, shadowOf(f).getResultIntent());
        // ok() confirms the alert, and the text it returns is the internal server error message.
        assertEquals(a.getString(R.string.internal_server_error), ok());
        // After the failed reload the tracker choices are emptied.
        assertTrue(Constant.editTaskModelListTrackerSelect.isEmpty());
    }
}
