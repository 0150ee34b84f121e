/*
 * Checks the calendar tab. Picking a day loads that day's issues into a list whose rows open the
 * task or its project. The tests also cover the offline panel with Try Again, and sign-out once
 * the stored session stops working. Each test launches MainActivity signed in as dev and then
 * selects the calendar tab, storing both in fields.
 */
package com.galvefen.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.R;
import com.galvefen.ui.dashboard.DashboardCase;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class CalenderFragmentTest extends DashboardCase {
    private MainActivity a;
    private Fragment calendar;

    private void openCalendar() {
        calendar = tab(a, R.id.navigation_calendar);
    }

    /** A tap on a day of the month view. */
    private void pick(int year, int month, int day) {
        CalendarView v = view(calendar, R.id.calendarView);
        // Reflection reaches the listener CalendarView keeps on its internal delegate and calls it
        // as a tap on a day would; months are zero-based Calendar constants.
        Object delegate = ReflectionHelpers.getField(v, "mDelegate");
        ReflectionHelpers.<CalendarView.OnDateChangeListener>getField(delegate, "mOnDateChangeListener").onSelectedDayChange(v, year, month, day);
    }

    @Test
    public void pickedDayListsItsIssuesWhichOpenTheTaskOrTheProject() throws Exception {
        a = launch("dev", "dev12345", null);
        openCalendar();
        TextView total = view(calendar, R.id.textViewTotalIssue);
        // Waits for the initial day's total before another day is picked.
        waitUntil(() -> total.getText().length() > 0);
        pick(2026, Calendar.DECEMBER, 15);
        // 15 December 2026 holds six issues in the backend data.
        waitUntil(() -> total.getText().toString().equals("6 Issues"));
        RecyclerView rv = view(calendar, R.id.recycleViewCalendar);
        // Row 1 is issue 2, whose subject opens the task; row 4 belongs to project 2, Mobile App,
        // whose name opens the project.
        View second = row(rv, 1);
        assertEquals("2 - Contact form does not send email", text(second, R.id.textViewSubject));
        second.findViewById(R.id.textViewSubject).performClick();
        assertEquals(2, started(a, TaskDetailActivity.class).getIntExtra("taskNo", 0));
        View fifth = row(rv, 4);
        assertEquals("Mobile App", text(fifth, R.id.textViewProjectName));
        fifth.findViewById(R.id.textViewProjectName).performClick();
        assertEquals(2, started(a, ProjectFullViewActivity.class).getIntExtra("projectID", 0));
        pick(2025, Calendar.MARCH, 1);
        // A day with no issues shows No record found and leaves the list empty.
        waitUntil(() -> total.getText().toString().equals("No record found"));
        assertEquals(0, count(rv));
    }

    @Test
    public void offlineShowsNoInternetUntilTryAgainOnline() throws Exception {
        a = launch("dev", "dev12345", null);
        // Going offline before the tab opens makes its first load show the no-internet panel.
        offline();
        openCalendar();
        View noInternet = view(calendar, R.id.linearLayoutRootNoInternet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        online();
        // Back online, Try Again hides the panel and fills the total.
        view(calendar, R.id.buttonTryAgain).performClick();
        waitUntil(() -> noInternet.getVisibility() == View.GONE);
        assertTrue(text(calendar.requireView(), R.id.textViewTotalIssue).length() > 0);
    }

    @Test
    public void lostSessionSignsOut() throws Exception {
        a = launch("dev", "dev12345", null);
        // The home feed loads with the valid header first, so the 401 after expiry comes from the
        // calendar's request.
        RecyclerView feed = view(shown(a), R.id.recyclerViewCommon);
        waitUntil(() -> count(feed) > 0);
        expireSession();
        openCalendar();
        // The 401 finishes the activity and starts sign-in.
        waitUntil(a::isFinishing);
        started(a, SignInActivity.class);
    }
}
