package com.galvefen.ui.projects;

import static com.galvefen.ui.projects.ActiveAndCompletedProjectActivityTest.count;
import static com.galvefen.ui.projects.ActiveAndCompletedProjectActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AllProjectActivityListActivityTest extends AppTest {
    @Test
    public void activityUnderDayHeadersAndTapOpensTask() throws Exception {
        signIn("admin", "admin1234");
        AllProjectActivityListActivity a = Robolectric.buildActivity(AllProjectActivityListActivity.class).setup().get();
        waitUntil(() -> count(a, R.id.recyclerViewCommon) > 0 && Utils.checkUserData());
        assertEquals("Activity", text(a, R.id.textViewToolBarTitle));
        // 2026-12-16: a time entry, then issue 7; 2026-12-15: issue 9
        assertEquals(Utils.checkDateTodayOrYesterday("2026-12-16", "yyyy-MM-dd"), ActiveAndCompletedProjectActivityTest.text(row(a, R.id.recyclerViewCommon, 0), R.id.textViewHeader));
        assertEquals("Dave Developer Updated Task #9", ActiveAndCompletedProjectActivityTest.text(row(a, R.id.recyclerViewCommon, 1), R.id.textViewSubject));
        View issue = row(a, R.id.recyclerViewCommon, 2);
        assertEquals("Dana Designer Updated task #7 Crash on rotation", ActiveAndCompletedProjectActivityTest.text(issue, R.id.textViewSubject));
        assertEquals("December 15, 2026", ActiveAndCompletedProjectActivityTest.text(row(a, R.id.recyclerViewCommon, 3), R.id.textViewHeader));
        issue.findViewById(R.id.linearLayoutActivity).performClick();
        Intent next = nextStarted(a);
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("taskNo", 0));
    }

    @Test
    public void offlineSaysSoAndHidesTheList() throws Exception {
        signIn("admin", "admin1234");
        offline();
        AllProjectActivityListActivity a = Robolectric.buildActivity(AllProjectActivityListActivity.class).setup().get();
        idle();
        assertEquals("No internet connection", snackbarText(a));
        assertEquals(View.GONE, a.findViewById(R.id.recyclerViewCommon).getVisibility());
    }
}
