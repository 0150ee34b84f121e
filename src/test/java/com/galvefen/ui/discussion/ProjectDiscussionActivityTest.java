/*
 * Tests the per-project discussion list against the test server reached through the AppTest
 * helpers. The first test walks through the whole cycle: listing, opening a discussion, adding,
 * editing through a start-for-result round trip, and deleting offline and then online. It checks
 * the server's count at the end. The second test covers the empty-project message and the offline
 * snackbar.
 */
package com.galvefen.ui.discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.add_discussion.AddEditDiscussionActivity;
import com.galvefen.ui.discussion_details.DiscussionsDetailActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProjectDiscussionActivityTest extends AppTest {
    /**
     * The project is passed in the "projectId" extra, which the add screen's intent later carries
     * too.
     */
    private static ProjectDiscussionActivity open(int projectId) {
        return launch(ProjectDiscussionActivity.class, new Intent().putExtra("projectId", projectId));
    }

    @Test
    public void listsOpensEditsAndDeletesDiscussions() throws Exception {
        signIn("pm", "pm123456");
        ProjectDiscussionActivity a = open(1);
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        // Waits for at least two rows because both row 0 and row 1 are read right after.
        waitUntil(() -> rv.getChildCount() > 1);
        assertEquals("Internal budget notes", text(rv.getChildAt(0), R.id.textViewTitle));
        assertEquals("Added by Paula Manager", text(rv.getChildAt(1), R.id.textViewUserName));

        rv.getChildAt(1).findViewById(R.id.linearLayoutDiscussion).performClick();
        // Row 1 is discussion 1, and the detail screen receives it under "newsID".
        assertEquals(1, started(a, DiscussionsDetailActivity.class).getIntExtra("newsID", 0));

        shadowOf(a).clickMenuItem(R.id.action_add_people);
        assertEquals(1, started(a, AddEditDiscussionActivity.class).getIntExtra("projectId", 0));

        rv.getChildAt(1).findViewById(R.id.textViewEdit).performClick();
        // Edit is started for a result, so its intent is taken from that queue and reused below to
        // hand the result back.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(1, edit.getIntExtra("newsID", 0));
        // The edit screen is launched on its own with the captured intent; its title is filled
        // asynchronously, so typing waits for it.
        AddEditDiscussionActivity e = launch(AddEditDiscussionActivity.class, edit);
        waitUntil(() -> text(e, R.id.editTextTitle).length() > 0);
        type(e, R.id.editTextTitle, "Launch plan v2");
        click(e, R.id.buttonSave);
        ok();
        // Saving ends the edit screen with result code 505. Feeding that code back to the list
        // makes the list reload and show the new title.
        assertEquals(505, shadowOf(e).getResultCode());
        shadowOf(a).receiveResult(edit, 505, shadowOf(e).getResultIntent());
        waitUntil(() -> rv.getChildCount() > 1 && text(rv.getChildAt(1), R.id.textViewTitle).equals("Launch plan v2"));

        // Deleting while offline closes the confirm dialog but removes nothing; row 0 is then
        // deleted for real once online.
        offline();
        rv.getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        ok();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        online();
        rv.getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        ok();
        // Waits on the activity's model list, then lets the RecyclerView lay out again before row
        // 0 is read.
        waitUntil(() -> a.newsModelList.size() == 1);
        idle();
        assertEquals("Launch plan v2", text(rv.getChildAt(0), R.id.textViewTitle));
        assertEquals(1, get("projects/1/news.json").get("total_count").getAsInt());
    }

    @Test
    public void emptyProjectSaysNoRecordAndOfflineSaysNoInternet() throws Exception {
        signIn("pm", "pm123456");
        ProjectDiscussionActivity a = open(3);
        // Project 3 has no discussions, so the list shows the no-record text once its load
        // returns.
        waitUntil(() -> text(a, R.id.textViewNoDataFound).equals(a.getString(R.string.NO_RECORD_FOUND)));
        offline();
        ProjectDiscussionActivity b = open(1);
        // Offline, the snackbar is already shown by launch, with no waiting.
        assertEquals(b.getString(R.string.NO_INTERNET), snackbarText(b));
    }
}
