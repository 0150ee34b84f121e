/*
 * Drives the all-projects activity feed under Robolectric through the AppTest helpers. One test
 * signs in as admin and clears cached user data, then waits for both rows and the user cache. It
 * then checks day headers, row subjects, the tap that opens a task, and that retry redraws the
 * same number of rows. The other test checks the offline snackbar and the hidden list.
 */
package com.galvefen.ui.projects;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;

public class AllProjectActivityListActivityTest extends AppTest {
    @Test
    public void activityUnderDayHeadersAndTapOpensTask() throws Exception {
        signIn("admin", "admin1234");
        // With the user cache cleared, the first rows can bind before any user names exist, which
        // is why the adapter is refreshed below once checkUserData reports the users are in.
        Utils.clearAllUserData(null);
        AllProjectActivityListActivity a = launch(AllProjectActivityListActivity.class, null);
        // Both conditions are needed, because rows alone can appear before the user list has
        // arrived.
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) > 0 && Utils.checkUserData());
        assertEquals("Activity", text(a, R.id.textViewToolBarTitle));
        // the user cache leaves out role 7 (Build Bot)
        assertEquals("Dave Developer", Utils.getUserNameFromUserList(2));
        // An id the cache does not hold yields an empty string, not null or an exception.
        assertEquals("", Utils.getUserNameFromUserList(7));
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        rv.getAdapter().notifyDataSetChanged(); // rows drawn before the users arrived name them once drawn again
        idle();
        // 2026-12-16: a time entry, then issue 7; 2026-12-15: issue 9
        assertEquals(Utils.checkDateTodayOrYesterday("2026-12-16", "yyyy-MM-dd"), text(row(rv, 0), R.id.textViewHeader));
        assertEquals("Dave Developer Updated Task #9", text(row(rv, 1), R.id.textViewSubject));
        View issue = row(rv, 2);
        assertEquals("Dana Designer Updated task #7 Crash on rotation", text(issue, R.id.textViewSubject));
        assertEquals("December 15, 2026", text(row(rv, 3), R.id.textViewHeader));
        issue.findViewById(R.id.linearLayoutActivity).performClick();
        assertEquals(7, started(a, TaskDetailActivity.class).getIntExtra("taskNo", 0));
        // The count is taken before retry so that the reload can be shown to redraw the same rows
        // rather than add them a second time.
        int n = count(rv);
        click(a, R.id.buttonTryAgain);
        waitUntil(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(n, count(rows(a, R.id.recyclerViewCommon)));
    }

    @Test
    public void offlineSaysSoAndHidesTheList() throws Exception {
        signIn("admin", "admin1234");
        offline();
        AllProjectActivityListActivity a = launch(AllProjectActivityListActivity.class, null);
        assertEquals("No internet connection", snackbarText(a));
        // Offline, the list is hidden entirely, not merely left empty.
        assertEquals(View.GONE, a.findViewById(R.id.recyclerViewCommon).getVisibility());
    }
}
