/*
 * Checks the My Work tab, which lists issues assigned to the signed-in user. It covers paging,
 * opening the project or task from a row, and removing a task deleted in its detail screen. It
 * also covers pull to refresh, empty and offline states, session loss and leaving during a
 * refresh. openWork launches MainActivity with an extra so the work tab shows. It waits for the
 * progress bar to hide and sets the a, work and rv fields the tests read.
 */
package com.galvefen.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvefen.R;
import com.galvefen.ui.dashboard.DashboardCase;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MyWorkFragmentTest extends DashboardCase {
    private MainActivity a;
    private Fragment work;
    private RecyclerView rv;

    /** Opens the work tab as a caller with extras does and waits for the first page. */
    private void openWork(String login, String password) throws Exception {
        // Any extra opens the work tab; work=true only carries one.
        a = launch(login, password, new Intent().putExtra("work", true));
        work = shown(a);
        rv = view(work, R.id.recyclerViewCommon);
        waitUntil(() -> view(work, R.id.linearLayoutProgressBar).getVisibility() == View.GONE);
    }

    @Test
    public void listsMyIssuesPageByPageAndOpensProjectOrTask() throws Exception {
        signIn("dev", "dev12345");
        // Five new issues on top of dev's six assigned make eleven, one more than the first page
        // of ten.
        for (int i = 0; i < 5; i++) newIssue("Extra " + i);
        openWork("dev", "dev12345");
        assertEquals("11 Assigned", text(work.requireView(), R.id.textViewTotalIssue));
        // The first page shows ten issues plus the loading row.
        assertEquals(10 + 1, count(rv));
        // Binding the loading row fetches page two, adding the eleventh issue and a new loading
        // row; binding that one gets an empty page and drops it, leaving 11.
        row(rv, 10);
        waitUntil(() -> count(rv) == 11 + 1);
        row(rv, 11);
        waitUntil(() -> count(rv) == 11);
        // Issue #1 ends the list; its project area opens the project and its task area the task.
        View last = row(rv, 10);
        assertEquals("#1", text(last, R.id.textViewTaskId));
        assertEquals("In Progress", text(last, R.id.textViewStatus));
        assertEquals("Website Revamp", text(last, R.id.textViewProject));
        assertEquals("Design new homepage layout", text(last, R.id.textViewSubject));
        last.findViewById(R.id.linearLayoutRootMyWork).performClick();
        assertEquals(1, started(a, ProjectFullViewActivity.class).getIntExtra("projectID", 0));
        last.findViewById(R.id.linearLayoutTask).performClick();
        assertEquals(1, started(a, TaskDetailActivity.class).getIntExtra("taskNo", 0));
    }

    @Test
    public void aTaskDeletedInItsDetailLeavesTheList() throws Exception {
        openWork("dev", "dev12345");
        // Binding the loading row fetches an empty second page, leaving dev's six issues.
        row(rv, count(rv) - 1);
        waitUntil(() -> count(rv) == 6);
        row(rv, 0).findViewById(R.id.linearLayoutTask).performClick();
        Intent detail = started(a, TaskDetailActivity.class);
        assertEquals(9, detail.getIntExtra("taskNo", 0));
        // Result 504 with taskID 9 removes issue 9, so the count falls from 6 to 5, #7 comes first
        // and the total reads 5.
        shadowOf(a).receiveResult(detail, 504, new Intent().putExtra("taskID", 9));
        assertEquals(5, count(rv));
        assertEquals("#7", text(row(rv, 0), R.id.textViewTaskId));
        assertEquals("5 Assigned", text(work.requireView(), R.id.textViewTotalIssue));
    }

    @Test
    public void pullToRefreshShowsNewlyAssignedIssues() throws Exception {
        openWork("dev", "dev12345");
        newIssue("Fresh one");
        SwipeRefreshLayout swipe = view(work, R.id.swipeRefreshView);
        // The refreshing flag is set by hand as a pull would set it, then the listener runs; the
        // reload must clear the flag.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The new issue raises the total to 7 and heads the list, newest first.
        waitUntil(() -> text(work.requireView(), R.id.textViewTotalIssue).equals("7 Assigned"));
        assertEquals("Fresh one", text(row(rv, 0), R.id.textViewSubject));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void noAssignedIssuesSaysNoRecord() throws Exception {
        openWork("client", "client123");
        // The client has no assigned issues, so the empty state shows.
        assertEquals("0 Assigned", text(work.requireView(), R.id.textViewTotalIssue));
        assertEquals(View.VISIBLE, view(work, R.id.linearLayoutNoDataFound).getVisibility());
        assertEquals("No record found", text(work.requireView(), R.id.textViewNoDataFound));
    }

    @Test
    public void offlineSaysNoInternetAndTryAgainLoads() throws Exception {
        offline();
        openWork("dev", "dev12345");
        // Offline, the first load shows a snackbar and the no-internet panel.
        assertEquals("No internet connection", snackbarText(a));
        assertEquals(View.VISIBLE, view(work, R.id.linearLayoutRootNoInternet).getVisibility());
        online();
        view(work, R.id.buttonTryAgain).performClick();
        waitUntil(() -> text(work.requireView(), R.id.textViewTotalIssue).equals("6 Assigned"));
        assertEquals(View.GONE, view(work, R.id.linearLayoutRootNoInternet).getVisibility());
    }

    @Test
    public void lostSessionSignsOut() throws Exception {
        signIn("dev", "dev12345");
        expireSession();
        // The header breaks before launch, so the first work request gets 401.
        a = launch(new Intent().putExtra("work", true));
        waitUntil(a::isFinishing);
        started(a, SignInActivity.class);
    }

    @Test
    public void leavingWhileTheListRefreshesIsQuiet() throws Exception {
        signIn("dev", "dev12345");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("work", true)).setup();
        work = shown(c.get());
        waitUntil(() -> view(work, R.id.linearLayoutProgressBar).getVisibility() == View.GONE);
        // As on home, a reload is started and the activity destroyed mid-flight; the test passes
        // if the late response throws nothing.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view(work, R.id.swipeRefreshView), "mListener").onRefresh();
        c.pause().stop().destroy();
        settle();
        idle();
    }
}
