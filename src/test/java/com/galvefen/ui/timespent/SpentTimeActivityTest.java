/*
 * Tests the spent-time list. open() starts it for a project and a user id; the tests show that -1
 * lists every user's entries and that 2 lists only that user's. Rows are found by visible text
 * such as a comment or a user name. The tests cover paging through a load-more row, delete after
 * confirmation checked against the server, the replayed result of the edit screen, and a per-user
 * list. They also cover rebinding a row without a comment, a delete not making the next page skip
 * an entry, an empty project, an offline start, and a refused delete leading to sign-in.
 */
package com.galvefen.ui.timespent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.repository.model.SpentTime.TS_TimeEntryModel;
import com.galvefen.ui.login.SignInActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SpentTimeActivityTest extends AppTest {
    private static SpentTimeActivity open(int projectId, int userId) {
        return launch(SpentTimeActivity.class, new Intent(app(), SpentTimeActivity.class).putExtra("projectID", projectId).putExtra("userID", userId));
    }

    private static void delete(SpentTimeActivity a, String comment) {
        row(a.findViewById(R.id.recyclerViewCommon), comment).findViewById(R.id.textViewDelete).performClick();
        // Every delete goes through a confirmation dialog; ok() accepts it and returns its
        // message.
        assertEquals(a.getString(R.string.DELETE_CONFIRMATION_MSG), ok());
    }

    @Test
    public void projectEntriesPagedDeletedAndEdited() throws Exception {
        signIn("admin", "admin1234");
        SpentTimeActivity a = open(1, -1);
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> row(list, "Reproduced the bug") != null);
        // four entries; scrolled to, the load-more row asks for the next page, which is empty, so it goes away
        list.scrollToPosition(4);
        // With four entries, position 4 is the load-more row; the count settles at 4 only after
        // the empty next page has removed that row.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && row(list, "Onboarding") != null);
        assertEquals("Spent Time", text(a, R.id.textViewToolBarTitle));
        assertNotNull(row(list, "Paula Manager"));
        assertNotNull(row(list, "Nina Newbie"));

        delete(a, "Onboarding");
        waitUntil(() -> row(list, "Onboarding") == null && list.getAdapter().getItemCount() == 3);
        // The server no longer returns the deleted entry.
        assertFalse(get("time_entries.json?project_id=1").toString().contains("Onboarding"));

        row(list, "Homepage grid").findViewById(R.id.textViewEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        // The edit screen is started for result with request code 505 and the whole entry as the
        // spentTime extra.
        assertEquals(505, edit.requestCode);
        assertEquals(1, ((TS_TimeEntryModel) edit.intent.getSerializableExtra("spentTime")).getId().intValue());
        // the edit screen saves (its own test), then answers 505
        call("PUT", "time_entries/1.json", "time_entry[comments]=Homepage+grid+v2");
        // Replaying 505 with Edit true makes the list reload, which picks up the comment changed
        // on the server.
        shadowOf(a).receiveResult(edit.intent, 505, new Intent().putExtra("Edit", true));
        waitUntil(() -> row(list, "Homepage grid v2") != null);
    }

    @Test
    public void oneUsersEntries() throws Exception {
        signIn("dev", "dev12345");
        SpentTimeActivity a = open(1, 2);
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        // The adapter may still be null when the wait begins, hence the null check.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertNotNull(row(list, "Homepage grid"));
        assertNotNull(row(list, "Reproduced the bug"));
        // Entries by other users are left out.
        assertNull(row(list, "Paula Manager"));

        // an entry without a comment, bound to a row that showed one, hides that comment
        a.timeEntryModelList.get(0).setComments(null);
        // notifyDataChanged rebinds the recycled row, which must set the comment view to GONE
        // rather than keep its earlier visible state.
        a.userSpentTimeRowAdapter.notifyDataChanged();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.textViewComment).getVisibility());
    }

    @Test
    public void deleteThenNextPageSkipsNoEntry() throws Exception {
        signIn("admin", "admin1234");
        // 22 more entries make 26, one more than a page
        for (int i = 0; i < 22; i++) call("PUT", "issues/1.json", "issue[spent_hours]=1");
        // Each PUT of spent_hours on issue 1 adds one time entry, bringing project 1 to 26.
        SpentTimeActivity a = open(1, -1);
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        // 26 rows means both pages have loaded.
        waitUntil(() -> count(list) == 26);
        // Deleting the first row shifts the server's offsets down by one: with 25 to a page, the
        // entry that was at offset 25 moves to 24, and the next-page request must not pass over
        // it.
        list.getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        ok();
        waitUntil(() -> count(list) == 25);
        // scrolled to the end until no page is left: all 25 remaining entries are shown
        waitUntil(() -> {
            // View type 0 at the last position is an entry row, not the load-more row, so paging
            // has ended.
            list.scrollToPosition(count(list) - 1);
            return list.getAdapter().getItemViewType(count(list) - 1) == 0;
        });
        assertEquals(25, count(list));
    }

    @Test
    public void noEntriesOrOffline() throws Exception {
        signIn("admin", "admin1234");
        // Project 3 has no time entries, so the no-data view is shown.
        SpentTimeActivity a = open(3, -1);
        waitUntil(() -> a.findViewById(R.id.linearLayoutNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.NO_RECORD_FOUND), text(a, R.id.textViewNoDataFound));

        offline();
        // A second screen is opened while offline, and its own snackbar is read.
        assertEquals(a.getString(R.string.NO_INTERNET), snackbarText(open(1, -1)));
    }

    @Test
    public void refusedDeleteLogsOut() throws Exception {
        signIn("dev", "dev12345");
        SpentTimeActivity a = open(1, -1);
        RecyclerView list = a.findViewById(R.id.recyclerViewCommon);
        waitUntil(() -> row(list, "Review of mockups") != null);
        // A developer deleting this entry is refused: sign-in is started, the generic error is
        // shown, and the row stays in the list.
        delete(a, "Review of mockups");
        started(a, SignInActivity.class);
        assertEquals(a.getString(R.string.SOMETHING_WENT_WRONG), snackbarText(a));
        assertNotNull(row(list, "Review of mockups"));
    }
}
