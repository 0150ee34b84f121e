/*
 * Checks the subtask list opened for task 1, whose two children are matched by their task number.
 * Tapping a row opens its detail screen, and the toolbar menu starts the create form in subtask
 * mode with the parent filled in. The form's result is handed back by hand through receiveResult,
 * because Robolectric does not pass results between activities. After that the list shows the new
 * row, and leaving the screen returns a result that asks the caller to reload.
 */
package com.galvefen.ui.subtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;

public class SubTaskActivityTest extends TaskAppTest {
    @Test
    public void listsOpensAndAddsSubtasks() throws Exception {
        signIn("dev", "dev12345");
        SubTaskActivity s = launch(SubTaskActivity.class, fromDetail(1, R.id.textViewSubTask));
        RecyclerView rv = rows(s, R.id.recyclerViewCommon);
        assertEquals(2, rv.getChildCount());
        row(rv, "#3").performClick();
        assertEquals(3, started(s, TaskDetailActivity.class).getIntExtra("taskNo", 0));
        // The row is looked up by its number label, while the subject is read from a separate view
        // in the same row.
        assertEquals("Blog listing page", text(row(rv, "#3"), R.id.textViewSubject));

        shadowOf(s).clickMenuItem(R.id.action_create_project);
        Intent add = nextStarted(s);
        // subTask is the mode string for a child task; the task list test uses createNewTask for a
        // top-level one.
        assertEquals("subTask", add.getStringExtra("createNewTask"));
        TaskCreateEditActivity form = form(add);
        // The parent field is filled with the parent's id as text.
        assertEquals("1", text(form, R.id.editTextParentTask));
        fill(form, "Hero image", "Dave Developer");
        submit(form);
        assertEquals(507, shadowOf(form).getResultCode());
        // The form's own code and intent are passed on unchanged, so what is tested is the list's
        // handling of a real form result, which adds one row to make three.
        shadowOf(s).receiveResult(add, 507, shadowOf(form).getResultIntent());
        RecyclerView after = rows(s, R.id.recyclerViewCommon);
        assertEquals(3, after.getChildCount());
        assertEquals("Hero image", text(after.getChildAt(2), R.id.textViewSubject));
        s.onBackPressed();
        // Backing out returns isLoad true, so the detail screen that opened the list can refresh.
        assertEquals(503, shadowOf(s).getResultCode());
        assertTrue(shadowOf(s).getResultIntent().getBooleanExtra("isLoad", false));
    }
}
