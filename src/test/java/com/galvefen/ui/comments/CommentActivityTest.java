/*
 * Tests a task's comment screen, opened from the task detail through fromDetail, mostly signed in
 * as dev. notes reads the task's journals from the server and joins their texts, each followed by
 * '|', so tests can check what was saved. The tests cover adding, refusing empty and offline
 * comments, editing, copying and deleting, a swipe allowed only on one's own comment even on a
 * recycled row, and editing after an earlier comment is deleted.
 */
package com.galvefen.ui.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.R;
import com.galvefen.TaskAppTest;
import com.galvefen.controller.BaseApplication;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommentActivityTest extends TaskAppTest {
    static CommentActivity open(int task) {
        // Opens from the task detail by clicking its comments label.
        return launch(CommentActivity.class, fromDetail(task, R.id.textViewComments));
    }

    static String notes(int task) throws Exception {
        StringBuilder b = new StringBuilder();
        JSONArray journals = issue(task).getJSONArray("journals");
        // Notes "A" and "B" give "A|B|"; a task with no journals gives "".
        for (int i = 0; i < journals.length(); i++) b.append(journals.getJSONObject(i).getString("notes")).append('|');
        return b.toString();
    }

    @Test
    public void readsAndAddsAComment() throws Exception {
        signIn("dev", "dev12345");
        CommentActivity c = open(1);
        RecyclerView rv = rows(c, R.id.recyclerViewCommon);
        // Task 1 starts with two comments, the first by Paula.
        assertEquals(2, rv.getChildCount());
        assertEquals("Paula Manager", text(rv.getChildAt(0), R.id.textViewName));
        assertEquals("Please use the new brand colours.", text(rv.getChildAt(0), R.id.textViewMessage));
        type(c, R.id.editTextComment, "Looks good");
        click(c, R.id.imageViewSend);
        waitUntil(() -> rows(c, R.id.recyclerViewCommon).getChildCount() == 3);
        View added = rows(c, R.id.recyclerViewCommon).getChildAt(2);
        assertEquals("Dave Developer", text(added, R.id.textViewName));
        assertEquals("Looks good", text(added, R.id.textViewMessage));
        // The input is cleared once the comment is sent.
        assertEquals("", text(c, R.id.editTextComment));
        // Separators on both sides match the whole note following an earlier one, not part of a
        // longer note.
        assertTrue(notes(1).contains("|Looks good|"));
        c.onBackPressed();
        // Going back returns 503 with isLoad set to true.
        assertEquals(503, shadowOf(c).getResultCode());
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("isLoad", false));
    }

    @Test
    public void emptyAndOfflineCommentsAreNotSent() throws Exception {
        signIn("dev", "dev12345");
        CommentActivity c = open(1);
        click(c, R.id.imageViewSend);
        // The empty check answers with a toast; offline answers with a snackbar and nothing
        // reaches the server.
        assertEquals("Empty comment not allowed", ShadowToast.getTextOfLatestToast());
        offline();
        type(c, R.id.editTextComment, "Hello");
        click(c, R.id.imageViewSend);
        assertEquals(c.getString(R.string.NO_INTERNET), snackbarText(c));
        assertFalse(notes(1).contains("Hello"));
    }

    @Test
    public void editsCopiesAndDeletesOwnComment() throws Exception {
        signIn("dev", "dev12345");
        CommentActivity c = open(2);
        rows(c, R.id.recyclerViewCommon).getChildAt(0).findViewById(R.id.textViewEdit).performClick();
        assertEquals("Looking into the SMTP settings.", text(c, R.id.editTextEditComment));
        type(c, R.id.editTextEditComment, "SMTP fixed");
        click(c, R.id.buttonEditComment);
        waitUntil(() -> text(rows(c, R.id.recyclerViewCommon).getChildAt(0), R.id.textViewMessage).equals("SMTP fixed"));
        // "SMTP fixed|" alone shows the note was replaced, not added as a second one.
        assertEquals("SMTP fixed|", notes(2));

        // A long click on the row copies its message to the clipboard.
        rows(c, R.id.recyclerViewCommon).getChildAt(0).findViewById(R.id.mainView).performLongClick();
        ClipboardManager clipboard = c.getSystemService(ClipboardManager.class);
        assertEquals("SMTP fixed", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copied to clipboard", ShadowToast.getTextOfLatestToast());

        rows(c, R.id.recyclerViewCommon).getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        assertEquals(c.getString(R.string.delete_comment_msg), ok());
        waitUntil(() -> rows(c, R.id.recyclerViewCommon).getChildCount() == 0);
        // After the delete, no rows are left and the task has no notes.
        assertEquals("", notes(2));
    }

    /** Drags the row 500px to the left and returns how far its surface moved (0 if the row does not swipe). */
    static float swipe(View row) {
        ViewGroup s = row.findViewById(R.id.swipeLayout);
        // All events share time t; the finger goes down at x 900 and moves to 700 and then 400,
        // 500 px to the left.
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 20, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 700, 20, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 400, 20, 0));
        // The last child of swipeLayout is read as the sliding surface, before the cancel can
        // change its position.
        float moved = s.getChildAt(s.getChildCount() - 1).getTranslationX();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 400, 20, 0));
        return moved;
    }

    @Test
    public void ownCommentSwipesOpenOnARowRecycledFromAnothersComment() throws Exception {
        signIn("dev", "dev12345");
        // The server sends "status" for administrators only; other users may swipe only their own comments.
        JSONObject user = new JSONObject(BaseApplication.Companion.getUserPreference().getUserData());
        // Without status, dev is treated as a non-admin; it is saved back with the same auth
        // detail.
        user.getJSONObject("user").remove("status");
        BaseApplication.Companion.getUserPreference().setUserDetail(user.toString(), BaseApplication.Companion.getUserPreference().getAuthDetail(), false);
        CommentActivity c = open(1);
        type(c, R.id.editTextComment, "Looks good");
        click(c, R.id.imageViewSend);
        waitUntil(() -> rows(c, R.id.recyclerViewCommon).getChildCount() == 3);
        RecyclerView rv = rows(c, R.id.recyclerViewCommon);
        RecyclerView.ViewHolder paulas = rv.getChildViewHolder(rv.getChildAt(0));
        // Row 0 is Paula's comment, so its surface must not move at all.
        assertEquals(0, swipe(paulas.itemView), 0);
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(paulas, 2);
        assertEquals("Looks good", text(paulas.itemView, R.id.textViewMessage));
        // A negative translation means the row slid left, so the swipe follows the comment bound
        // now, not the first one.
        assertTrue(swipe(paulas.itemView) < 0);
    }

    @Test
    public void editAfterAnEarlierCommentIsDeletedDoesNotCrash() throws Exception {
        signIn("dev", "dev12345");
        CommentActivity c = open(2);
        type(c, R.id.editTextComment, "Second note");
        click(c, R.id.imageViewSend);
        waitUntil(() -> rows(c, R.id.recyclerViewCommon).getChildCount() == 2);
        rows(c, R.id.recyclerViewCommon).getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        ok();
        // Deleting the first note leaves only "Second note", which has moved from position 1 to 0.
        waitUntil(() -> rows(c, R.id.recyclerViewCommon).getChildCount() == 1);
        rows(c, R.id.recyclerViewCommon).getChildAt(0).findViewById(R.id.textViewEdit).performClick();
        idle();
        // Opening edit on the moved row must not crash, and the remaining note is unchanged.
        assertEquals("Second note|", notes(2));
    }
}
