/*
 * Tests the detail screen of discussion 1 as the "pm" user. The first test checks the loaded
 * title, description, attachment and comments. It opens the attachment viewer, deletes the
 * attachment offline and then online, and posts a trimmed comment, confirming the result against
 * the server's JSON. The second test checks that a blank comment is rejected and that nothing is
 * sent or loaded while offline.
 */
package com.galvefen.ui.discussion_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.viewattachment.AttachmentViewActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiscussionsDetailActivityTest extends AppTest {
    /**
     * Signs in first because the detail request needs a session; the discussion is picked through
     * the "newsID" extra.
     */
    private static DiscussionsDetailActivity open() throws Exception {
        signIn("pm", "pm123456");
        return launch(DiscussionsDetailActivity.class, new Intent().putExtra("newsID", 1));
    }

    @Test
    public void showsOpensAndDeletesAttachmentAndAddsComment() throws Exception {
        DiscussionsDetailActivity a = open();
        RecyclerView files = a.findViewById(R.id.recyclerViewFiles), comments = a.findViewById(R.id.recyclerViewComments);
        // Both lists fill asynchronously. The wait holds until exactly one attachment row and two
        // comment rows are bound.
        waitUntil(() -> files.getChildCount() == 1 && comments.getChildCount() == 2);
        assertEquals("Website launch plan", text(a, R.id.textViewTitle));
        // Trimmed before comparing, so whitespace around the shown description does not count.
        assertEquals("The launch is planned for January.", text(a, R.id.textViewDescription).trim());
        assertEquals("launch-plan.txt", text(files.getChildAt(0), R.id.textViewFileName));
        assertEquals("Can we move it a week earlier?", text(comments.getChildAt(1), R.id.textViewMessage));

        files.getChildAt(0).findViewById(R.id.linearLayoutFileRow).performClick();
        Intent view = started(a, AttachmentViewActivity.class);
        assertEquals("launch-plan.txt", view.getStringExtra("name"));
        // Only the end of the url is compared, since its start depends on the test server's
        // address.
        assertTrue(view.getStringExtra("url").endsWith("attachments/download/5/launch-plan.txt"));

        // Offline, confirming the delete shows the NO_INTERNET toast and closes the dialog, and
        // the row stays for the online attempt below.
        offline();
        files.getChildAt(0).findViewById(R.id.imageViewClose).performClick();
        ok();
        assertEquals(a.getString(R.string.NO_INTERNET), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        online();
        files.getChildAt(0).findViewById(R.id.imageViewClose).performClick();
        ok();
        waitUntil(() -> files.getChildCount() == 0);

        // The comment is typed with surrounding spaces; the new third row shows it trimmed, and
        // the input is cleared.
        type(a, R.id.editTextComment, "  Agreed, January it is. ");
        click(a, R.id.imageViewSend);
        waitUntil(() -> comments.getChildCount() == 3);
        assertEquals("Agreed, January it is.", text(comments.getChildAt(2), R.id.textViewMessage));
        assertEquals("", text(a, R.id.editTextComment));
        // The server confirms both changes: no attachments left and three comments.
        JsonObject n = get("news/1.json");
        assertEquals(0, n.getAsJsonArray("attachments").size());
        assertEquals(3, n.getAsJsonArray("comments").size());
    }

    @Test
    public void emptyCommentShowsToastAndOfflineLoadsNothing() throws Exception {
        DiscussionsDetailActivity a = open();
        // A whitespace-only comment counts as empty and only raises a toast.
        type(a, R.id.editTextComment, "   ");
        click(a, R.id.imageViewSend);
        assertEquals("Empty comment not allowed", ShadowToast.getTextOfLatestToast());
        offline();
        type(a, R.id.editTextComment, "Hello");
        click(a, R.id.imageViewSend);
        // Offline, sending shows no dialog at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
        DiscussionsDetailActivity b = launch(DiscussionsDetailActivity.class, new Intent().putExtra("newsID", 1));
        // A fixed pause and a looper drain give any load a chance to run; offline, the title stays
        // empty.
        Thread.sleep(300);
        idle();
        assertEquals("", text(b, R.id.textViewTitle));
    }
}
