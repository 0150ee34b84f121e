/*
 * Tests the list of active or completed projects, chosen by the status extra, with search
 * filtering, row actions, paging, and a refresh after a project is created. open launches with a
 * status and waits until the list reports a count other than -1. rows and count then give the
 * number of adapter rows, including a trailing loading row while more pages may come. Tests that
 * need more projects seed the backend through call.
 */
package com.galvefen.ui.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.add_discussion.AddEditDiscussionActivity;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.new_project.NewProjectActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ActiveAndCompletedProjectActivityTest extends AppTest {
    private static ActiveAndCompletedProjectActivity open(int status) {
        ActiveAndCompletedProjectActivity a = launch(ActiveAndCompletedProjectActivity.class,
                new Intent(app(), ActiveAndCompletedProjectActivity.class).putExtra("status", status));
        waitUntil(() -> count(a.findViewById(R.id.recyclerViewCommon)) != -1);
        return a;
    }

    @Test
    public void activeProjectsFilterAndRowsOpenTheirScreens() throws Exception {
        signIn("admin", "admin1234");
        // Status 1 gives Active Projects, and status 5 below gives Completed Projects.
        ActiveAndCompletedProjectActivity a = open(1);
        assertEquals("Active Projects", text(a, R.id.textViewToolBarTitle));
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 3);
        RecyclerView rv = a.findViewById(R.id.recyclerViewCommon);
        assertEquals("Website Revamp", text(row(rv, 0), R.id.textViewProjectName));
        // The progress column shows each project's progress as a whole percentage.
        assertEquals("53%", text(row(rv, 0), R.id.textViewProgress));
        assertEquals(View.VISIBLE, a.findViewById(R.id.floatingButtonFilter).getVisibility());
        // The filter ignores case, so "TOOLS" keeps only Internal Tools.
        type(a, R.id.etSearch, "TOOLS");
        assertEquals(1, count(rv));
        View r = row(rv, 0);
        assertEquals("Internal Tools", text(r, R.id.textViewProjectName));
        // The row body opens the project screen, and the other two areas start task creation and a
        // discussion; all three carry project id 4.
        r.findViewById(R.id.linearLayoutRootMyWork).performClick();
        assertEquals(4, started(a, ProjectFullViewActivity.class).getIntExtra("projectID", 0));
        r.findViewById(R.id.linearLayoutCreateTask).performClick();
        Intent next = started(a, TaskCreateEditActivity.class);
        assertEquals(4, next.getIntExtra("projectId", 0));
        assertEquals("Internal Tools", next.getStringExtra("projectName"));
        assertEquals("createNewTask", next.getStringExtra("createNewTask"));
        r.findViewById(R.id.linearLayoutAddPeople).performClick();
        assertEquals(4, started(a, AddEditDiscussionActivity.class).getIntExtra("projectId", 0));
        // Clearing the search brings back all three rows without a reload.
        type(a, R.id.etSearch, "");
        assertEquals(3, count(rv));
    }

    @Test
    public void activeProjectsPageByTwentyFive() throws Exception {
        signIn("admin", "admin1234");
        // 24 more projects on top of the three active ones make 27, so the list needs a second
        // page.
        for (int n = 0; n < 24; n++) call("POST", "projects.json", "project[name]=P" + n + "&project[identifier]=p" + n);
        ActiveAndCompletedProjectActivity a = open(1);
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 28); // 25 + 2 + the loading row
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 27); // an empty page ends the paging
        // Row 26, the last one, is P23, the last project created.
        assertEquals("P23", text(row(a.findViewById(R.id.recyclerViewCommon), 26), R.id.textViewProjectName));
    }

    @Test
    public void clientSeesOwnCompletedProjectsWithoutRowButtons() throws Exception {
        signIn("client", "client123");
        ActiveAndCompletedProjectActivity a = open(5);
        assertEquals("Completed Projects", text(a, R.id.textViewToolBarTitle));
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 1);
        View r = row(a.findViewById(R.id.recyclerViewCommon), 0);
        assertEquals("Brand Refresh", text(r, R.id.textViewProjectName));
        // For the client, both row buttons are hidden.
        assertEquals(View.GONE, r.findViewById(R.id.linearLayoutCreateTask).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.linearLayoutAddPeople).getVisibility());
    }

    @Test
    public void createdProjectShowsInTheList() throws Exception {
        signIn("pm", "pm123456");
        ActiveAndCompletedProjectActivity a = open(1);
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 2);
        // The floating button starts NewProjectActivity for a result with request code 512.
        click(a, R.id.floatingButtonFilter);
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewProjectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(512, started.requestCode);
        // NewProjectActivity creates the project (its own test) and answers 512 with "create"
        call("POST", "projects.json", "project[name]=Data+Platform&project[identifier]=data-platform");
        // A 512 result carrying "create" reloads the list, which then shows the new project third.
        shadowOf(a).receiveResult(started.intent, 512, new Intent().putExtra("create", true));
        waitUntil(() -> count(rows(a, R.id.recyclerViewCommon)) == 3);
        assertEquals("Data Platform", text(row(a.findViewById(R.id.recyclerViewCommon), 2), R.id.textViewProjectName));
    }

    @Test
    public void offlineSaysSoAndLostSessionSignsOut() throws Exception {
        signIn("admin", "admin1234");
        offline();
        // Launched with no status extra while offline: the title falls back to Completed Projects,
        // and the snackbar reports no connection.
        ActiveAndCompletedProjectActivity b = launch(ActiveAndCompletedProjectActivity.class, null);
        assertEquals("No internet connection", snackbarText(b));
        assertEquals("Completed Projects", text(b, R.id.textViewToolBarTitle));
        online();
        // Keeps the user data but swaps the stored authorization value for another one; with it,
        // the list load ends in the sign-in screen.
        BaseApplication.Companion.getUserPreference().setUserDetail(BaseApplication.Companion.getUserPreference().getUserData(), "Basic eDp5", false);
        ActiveAndCompletedProjectActivity a = launch(ActiveAndCompletedProjectActivity.class,
                new Intent(app(), ActiveAndCompletedProjectActivity.class).putExtra("status", 1));
        started(a, SignInActivity.class);
        assertTrue(a.isFinishing());
    }
}
