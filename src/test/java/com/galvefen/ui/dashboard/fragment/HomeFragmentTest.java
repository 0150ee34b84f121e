/*
 * Checks the home tab for a non-client and a client. A non-client sees a greeting, today's date
 * and an activity feed under day headers; the feed's rows open tasks, and shortcuts open the
 * project and activity lists. A client instead sees its active projects, paged, with rows that
 * open a project or start a task in it. The remaining tests cover an expired session, starting
 * offline, and destroying the activity while a refresh is in flight.
 */
package com.galvefen.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.dashboard.DashboardCase;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.projects.ActiveAndCompletedProjectActivity;
import com.galvefen.ui.projects.AllProjectActivityListActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class HomeFragmentTest extends DashboardCase {
    @Test
    public void nonClientSeesGreetingAndRecentActivityByDay() throws Exception {
        Utils.clearAllUserData(null);
        MainActivity a = launch("dev", "dev12345", null);
        Fragment home = shown(a);
        RecyclerView rv = view(home, R.id.recyclerViewCommon);
        waitUntil(() -> count(rv) > 0);
        assertEquals("Hello,\nDave Developer", text(home.requireView(), R.id.textViewUserName));
        // The date line is today in MMMM dd, yyyy with US English, so the expected text is built
        // the same way.
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(new Date()), text(home.requireView(), R.id.textViewToDayDate));
        // dev's feed: 2026-12-16 (a time entry on #9), then 2026-12-14 (a journal on #3, issue #5)
        assertEquals("December 14, 2026", text(row(rv, 2), R.id.textViewHeader));
        // Rows run: 0 the 16 December header, 1 the time entry on #9, 2 the 14 December header, 3
        // the journal on #3; tapping an entry opens its issue.
        View entry = row(rv, 1);
        assertEquals("Dave Developer Updated Task #9", text(entry, R.id.textViewSubject));
        entry.findViewById(R.id.linearLayoutActivity).performClick();
        assertEquals(9, started(a, TaskDetailActivity.class).getIntExtra("taskNo", 0));
        row(rv, 3).findViewById(R.id.linearLayoutActivity).performClick();
        assertEquals(3, started(a, TaskDetailActivity.class).getIntExtra("taskNo", 0));
        // A day header's View All opens the full activity list.
        row(rv, 2).findViewById(R.id.textViewViewAll).performClick();
        started(a, AllProjectActivityListActivity.class);
    }

    @Test
    public void shortcutsOpenActiveAndCompletedProjectsAndAllActivity() throws Exception {
        MainActivity a = launch("dev", "dev12345", null);
        Fragment home = shown(a);
        view(home, R.id.linearLayoutActiveProject).performClick();
        // Both shortcuts open the same activity, with status 1 for active and 5 for completed.
        assertEquals(1, started(a, ActiveAndCompletedProjectActivity.class).getIntExtra("status", 0));
        view(home, R.id.linearLayoutCompleteProject).performClick();
        assertEquals(5, started(a, ActiveAndCompletedProjectActivity.class).getIntExtra("status", 0));
        view(home, R.id.linearLayoutActivity).performClick();
        started(a, AllProjectActivityListActivity.class);
    }

    @Test
    public void clientSeesActiveProjectsPagedAndOpensOrAddsATask() throws Exception {
        MainActivity a = launch("client", "client123", null);
        Fragment home = shown(a);
        RecyclerView rv = view(home, R.id.recyclerViewCommon);
        waitUntil(() -> count(rv) > 0);
        // The project-type shortcuts are hidden for a client.
        assertEquals(View.GONE, view(home, R.id.linearLayoutProjectType).getVisibility());
        // Projects 1 and 2 plus the loading row; binding it fetches the next page, which is empty
        assertEquals(3, count(rv));
        // Fetching row 2 binds the loading row, which requests the next page; the empty page
        // removes it, leaving two rows.
        row(rv, 2);
        waitUntil(() -> count(rv) == 2);
        View first = row(rv, 0);
        assertEquals("Website Revamp", text(first, R.id.textViewProjectName));
        first.findViewById(R.id.linearLayoutRootMyWork).performClick();
        assertEquals(1, started(a, ProjectFullViewActivity.class).getIntExtra("projectID", 0));
        first.findViewById(R.id.linearLayoutCreateTask).performClick();
        Intent create = started(a, TaskCreateEditActivity.class);
        // A project row passes the same three extras that create() builds in the task form test.
        assertEquals(1, create.getIntExtra("projectId", 0));
        assertEquals("Website Revamp", create.getStringExtra("projectName"));
        assertEquals("createNewTask", create.getStringExtra("createNewTask"));
    }

    @Test
    public void lostSessionSignsOut() throws Exception {
        signIn("dev", "dev12345");
        // The header breaks before MainActivity exists, so the first home request gets 401, the
        // user is signed out and the stored auth becomes null.
        expireSession();
        MainActivity a = launch(null);
        waitUntil(a::isFinishing);
        started(a, SignInActivity.class);
        assertNull(BaseApplication.Companion.getUserPreference().getAuthDetail());
    }

    @Test
    public void offlineHidesTheFeed() throws Exception {
        offline();
        MainActivity a = launch("dev", "dev12345", null);
        Fragment home = shown(a);
        // Offline, the progress bar hides while the list stays gone and holds no rows.
        waitUntil(() -> view(home, R.id.linearLayoutProgressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(home, R.id.recyclerViewCommon).getVisibility());
        assertTrue(count(view(home, R.id.recyclerViewCommon)) <= 0);
    }

    @Test
    public void leavingWhileTheFeedRefreshesIsQuiet() throws Exception {
        signIn("dev", "dev12345");
        // Built with no intent extras, so home is the tab shown.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment home = shown(c.get());
        waitUntil(() -> count(view(home, R.id.recyclerViewCommon)) > 0);
        // The refresh listener is read from the SwipeRefreshLayout by reflection and called as a
        // pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view(home, R.id.swipeRefreshView), "mListener").onRefresh();
        // The activity goes while the reload is in flight; settle and idle then deliver the
        // response, and the test passes if handling it throws nothing.
        c.pause().stop().destroy();
        settle();
        idle();
    }
}
