/*
 * Exercises TaskCreateEditActivity against the backend: creating a task as a developer and as a
 * client, editing one, and the error paths. Tests fill the form through helpers and submit it.
 * They then read the stored issue back over the API with newest or issue and compare its fields.
 * create builds the launch intent for a new task in project 1, and pick hands back a temporary
 * file as a file picker result. Field checks are walked one message at a time, each step fixing
 * only the field the previous message named.
 */
package com.galvefen.ui.createtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import com.galvefen.controller.Constant;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TaskCreateEditActivityTest extends TaskAppTest {
    /**
     * The createNewTask extra holding its own name selects create mode; edit intents pass an empty
     * string with a task JSON instead.
     */
    static Intent create() {
        return new Intent(app(), TaskCreateEditActivity.class).putExtra("projectId", 1).putExtra("projectName", "Website Revamp")
                .putExtra("createNewTask", "createNewTask");
    }

    /** The newest issue of project 1. */
    static JSONObject newest() throws Exception {
        // limit=1 returns a single issue, taken as the newest of project 1; it is then fetched
        // again by id for the fields the tests read.
        int id = new JSONObject(call("GET", "issues.json?project_id=1&limit=1", null)).getJSONArray("issues").getJSONObject(0).getInt("id");
        return issue(id);
    }

    static void pick(TaskCreateEditActivity c, String name) throws Exception {
        // The suffix keeps the given name at the end of the temp file name, which the attachment
        // check matches with endsWith.
        File f = File.createTempFile("pick", "-" + name);
        Files.write(f.toPath(), "notes".getBytes());
        // 509 is passed as the request code and the file URI as result data, as a picker returning
        // a file would.
        c.onActivityResult(509, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void createsWithFollowersParentAndFile() throws Exception {
        signIn("dev", "dev12345");
        TaskCreateEditActivity c = form(create());
        // A new form starts with the project from the extras, the default tracker, status and
        // priority, and day(0) as start date.
        assertEquals("Website Revamp", text(c, R.id.editTextProject));
        assertEquals("Bug", text(c, R.id.editTextTracker));
        assertEquals("To Do", text(c, R.id.editTextStatus));
        assertEquals("Medium", text(c, R.id.editTextPriority));
        assertEquals(day(0), text(c, R.id.editTextStartDate));
        fill(c, "Cookie banner", "Dave Developer");

        // Opening followers lists the project members; idle lets the dialog lay out its rows
        // before they are looked up.
        c.findViewById(R.id.layoutFollowers).performClick();
        idle();
        RecyclerView members = rows(c, R.id.recyclerViewAssignee);
        // Two members are ticked, giving two chips; deleting Carl's chip leaves only Paula, the
        // single watcher checked at the end.
        row(members, "Paula Manager").findViewById(R.id.checkBoxMember).performClick();
        row(members, "Carl Client").findViewById(R.id.checkBoxMember).performClick();
        click(c, R.id.textViewDone);
        RecyclerView chips = rows(c, R.id.rvFollowersList);
        assertEquals(2, chips.getChildCount());
        row(chips, "Carl Client").findViewById(R.id.iv_delete).performClick();
        assertEquals(1, rows(c, R.id.rvFollowersList).getChildCount());

        // Filtering runs asynchronously, hence the wait for exactly one suggestion before position
        // 0 is chosen.
        c.getParentTaskFilterAdapter().getFilter().filter("3");
        waitUntil(() -> c.getParentTaskFilterAdapter().getCount() == 1);
        AutoCompleteTextView parent = c.findViewById(R.id.editTextParentTask);
        // The item listener is called directly with a throwaway ListView, as a tap in the dropdown
        // would call it.
        parent.getOnItemClickListener().onItemClick(new ListView(c), parent, 0, 0);
        assertEquals("3", text(c, R.id.editTextParentTask));

        // Two files are picked and the second removed, so only spec.txt should upload; each step
        // waits because the file list updates asynchronously.
        pick(c, "spec.txt");
        waitUntil(() -> rows(c, R.id.recyclerViewFiles).getChildCount() == 1);
        pick(c, "draft.txt");
        waitUntil(() -> rows(c, R.id.recyclerViewFiles).getChildCount() == 2);
        rows(c, R.id.recyclerViewFiles).getChildAt(1).findViewById(R.id.imageViewClose).performClick();
        waitUntil(() -> rows(c, R.id.recyclerViewFiles).getChildCount() == 1);

        assertEquals("New Task Create Successfully!!", submit(c));
        // A create returns 514 with the newTaskAdded extra; an edit returns 505 instead.
        assertEquals(514, shadowOf(c).getResultCode());
        assertEquals("newTaskAdded", shadowOf(c).getResultIntent().getStringExtra("newTaskAdded"));
        JSONObject is = newest();
        assertEquals("Cookie banner", is.getString("subject"));
        assertEquals("Dave Developer", is.getJSONObject("assigned_to").getString("name"));
        assertEquals(3, is.getJSONObject("parent").getInt("id"));
        assertEquals(3.0, is.getDouble("estimated_hours"), 0);
        JSONArray watchers = is.getJSONArray("watchers");
        assertEquals(1, watchers.length());
        assertEquals("Paula Manager", watchers.getJSONObject(0).getString("name"));
        JSONArray files = is.getJSONArray("attachments");
        assertEquals(1, files.length());
        assertTrue(files.getJSONObject(0).getString("filename").endsWith("spec.txt"));
    }

    @Test
    public void clientCreatesWithFewerFields() throws Exception {
        signIn("client", "client123");
        TaskCreateEditActivity c = form(create());
        // A client gets no assignee, stage or parent-task sections, so subject and due date are
        // enough to submit.
        assertEquals(View.GONE, c.findViewById(R.id.linearLayoutAssignAndStage).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.linearLayoutParentTask).getVisibility());
        type(c, R.id.editTextSubject, "Add our new logo");
        type(c, R.id.editTextDueDate, day(5));
        assertEquals("New Task Create Successfully!!", submit(c));
        JSONObject is = newest();
        assertEquals("Add our new logo", is.getString("subject"));
        // The author shows the issue was created with the client's credentials.
        assertEquals("Carl Client", is.getJSONObject("author").getString("name"));
    }

    @Test
    public void editsATask() throws Exception {
        signIn("dev", "dev12345");
        // Edit mode receives issue 2 as a JSON string and fills the form from it.
        Intent edit = new Intent(app(), TaskCreateEditActivity.class).putExtra("task", issue(2).toString()).putExtra("createNewTask", "");
        TaskCreateEditActivity c = form(edit);
        assertEquals("Contact form does not send email", text(c, R.id.editTextSubject));
        assertEquals("Dave Developer", text(c, R.id.editTextAssignee));
        assertEquals("Carl Client", text(c, R.id.editTextFollowers));
        assertEquals("12/10/2026", text(c, R.id.editTextStartDate));

        c.findViewById(R.id.layoutFollowers).performClick();
        idle();
        RecyclerView members = rows(c, R.id.recyclerViewAssignee);
        RecyclerView.ViewHolder carl = members.getChildViewHolder(row(members, "Carl Client"));
        RecyclerView.ViewHolder paula = members.getChildViewHolder(row(members, "Paula Manager"));
        // Positions are read before rebinding so each holder can be bound to the other's row.
        int carlAt = carl.getAdapterPosition(), paulaAt = paula.getAdapterPosition();
        // The two rows are recycled, each for the other's member.
        ((RecyclerView.Adapter) members.getAdapter()).bindViewHolder(paula, carlAt);
        ((RecyclerView.Adapter) members.getAdapter()).bindViewHolder(carl, paulaAt);
        // The holder that showed Carl now shows Paula, who does not follow issue 2, so its box
        // must be unticked; a checkbox state left over from the earlier bind would fail here.
        assertFalse(((CheckBox) carl.itemView.findViewById(R.id.checkBoxMember)).isChecked());
        click(c, R.id.textViewDone);
        // Only Carl, the existing follower, stays selected.
        assertEquals(1, rows(c, R.id.rvFollowersList).getChildCount());

        type(c, R.id.editTextSubject, "Contact form mail fails");
        assertEquals("Edit Task Successfully!!", submit(c));
        // An edit returns 505 with edit=true and sets the shared Constant.IS_DELETE flag.
        assertEquals(505, shadowOf(c).getResultCode());
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("edit", false));
        assertTrue(Constant.IS_DELETE);
        JSONObject is = issue(2);
        assertEquals("Contact form mail fails", is.getString("subject"));
        // The single watcher kept by the edit has id 5.
        assertEquals(5, is.getJSONArray("watchers").getJSONObject(0).getInt("id"));
    }

    @Test
    public void editsATaskWithABlankPriorityItem() throws Exception {
        signIn("dev", "dev12345");
        JSONObject is = issue(2);
        // The first custom field's value is blanked; the assignee, due date and followers must
        // still fill.
        is.getJSONArray("custom_fields").getJSONObject(0).put("value", "");
        TaskCreateEditActivity c = form(new Intent(app(), TaskCreateEditActivity.class).putExtra("task", is.toString()).putExtra("createNewTask", ""));
        assertEquals("Dave Developer", text(c, R.id.editTextAssignee));
        assertEquals("12/18/2026", text(c, R.id.editTextDueDate));
        assertEquals("Carl Client", text(c, R.id.editTextFollowers));
    }

    @Test
    public void serverErrorOnTheStatusesClosesTheProgress() throws Exception {
        signIn("dev", "dev12345");
        // Only the statuses request fails with 500 while every other call proceeds, isolating that
        // one error path.
        intercept(chain -> chain.request().url().encodedPath().equals("/issue_statuses.json")
                ? serverError(chain, 500) : chain.proceed(chain.request()));
        launch(TaskCreateEditActivity.class, create());
        // settle and idle let the failing call return and its handler run before the dialog is
        // checked.
        settle();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static void saves(TaskCreateEditActivity c, int message) {
        c.findViewById(R.id.buttonSubmit).performClick();
        System.gc(); // the new snackbar waits for the old one to leave; it must not be collected meanwhile
        assertEquals(c.getString(message), snackbarText(c));
    }

    @Test
    public void checksFieldsInOrderThenShowsTheServersError() throws Exception {
        signIn("dev", "dev12345");
        TaskCreateEditActivity c = form(create());
        // The preset start date is cleared so the start-date check can fire in its turn: subject,
        // assignee, start date, due date, then estimate.
        type(c, R.id.editTextStartDate, "");
        saves(c, R.string.T_SUBJECT_ERROR_MSG);
        type(c, R.id.editTextSubject, "Broken footer");
        saves(c, R.string.T_ASSIGNEE_ERROR_MSG);
        assignee(c, "Dave Developer");
        saves(c, R.string.T_START_DATE_ERROR_MSG);
        type(c, R.id.editTextStartDate, day(3));
        saves(c, R.string.T_DUE_DATE_ERROR_MSG);
        // A due date of day(1) before a start of day(3) passes the local checks, and the server
        // rejects it with its own message.
        type(c, R.id.editTextDueDate, day(1));
        saves(c, R.string.T_ESTIMATE_TIME_ERROR_MSG);
        type(c, R.id.editTextEstimatedTime, "2");
        click(c, R.id.buttonSubmit);
        waitUntil(() -> "Due date must be greater than start date".equals(snackbarText(c)));

        // Offline, submit shows NO_INTERNET in a snackbar, and a new form opened offline reports
        // it through ok and finishes.
        offline();
        click(c, R.id.buttonSubmit);
        assertEquals(c.getString(R.string.NO_INTERNET), snackbarText(c));
        TaskCreateEditActivity d = launch(TaskCreateEditActivity.class, create());
        assertEquals(d.getString(R.string.NO_INTERNET), ok());
        assertTrue(d.isFinishing());
    }
}
