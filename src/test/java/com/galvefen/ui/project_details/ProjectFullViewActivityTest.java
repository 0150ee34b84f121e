/*
 * Tests the project screen, which loads a project by id, highlights its stage and offers a menu
 * whose entries each start another screen with the project's extras. For each entry, menu picks it
 * by position and returns the started intent for checks. Further tests cover search and edit from
 * the toolbar, switching projects on an event-bus ProjectEvent, ignoring that event once the
 * screen is destroyed, and signing out when the project cannot be loaded.
 */
package com.galvefen.ui.project_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.rxBus.Event;
import com.galvefen.commons.rxBus.EventBus;
import com.galvefen.ui.attachment.AttachmentTaskActivity;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.discussion.ProjectDiscussionActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.members.MemberListActivity;
import com.galvefen.ui.new_project.NewProjectActivity;
import com.galvefen.ui.search.SearchActivity;
import com.galvefen.ui.tasklist.ProjectTaskListActivity;
import com.galvefen.ui.timespent.SpentTimeActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ProjectFullViewActivityTest extends AppTest {
    /**
     * Returns a view's text color, which tells the highlighted stage apart from the others.
     */
    private static int color(ProjectFullViewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void projectWithStageAndEachMenuEntryOpensItsScreen() throws Exception {
        signIn("admin", "admin1234");
        ProjectFullViewActivity a = openProject(1);
        assertEquals("Website Revamp", text(a, R.id.textViewToolBarTitle));
        int primary = a.getColor(R.color.colorPrimary);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutProjectStage).getVisibility());
        assertEquals("Development", text(a, R.id.textViewProjectStage));
        // Only the current stage's label takes the primary color; QA, a different stage, does not.
        assertEquals(primary, color(a, R.id.textViewDevelopment));
        assertTrue(primary != color(a, R.id.textViewQA));
        // An admin sees six menu entries, while the client test below sees four.
        assertEquals(6, count(a.findViewById(R.id.recyclerViewCommon)));
        Intent i = menu(a, 0, ProjectTaskListActivity.class);
        assertEquals(1, i.getIntExtra("projectID", 0));
        assertEquals("Website Revamp", i.getStringExtra("projectName"));
        i = menu(a, 1, SpentTimeActivity.class);
        assertEquals(1, i.getIntExtra("projectID", 0));
        assertEquals(-1, i.getIntExtra("userID", 0));
        i = menu(a, 2, ProjectDetailActivity.class);
        assertEquals("Galvefen Studio", i.getStringExtra("agencyName"));
        assertEquals("Web", i.getStringExtra("projectType"));
        assertEquals("Paula Manager", i.getStringExtra("projectLead"));
        assertEquals("Dave Developer", i.getStringExtra("devPMLead"));
        assertEquals("2026-09-01", i.getStringExtra("startDate"));
        assertEquals("https://example.com/website-revamp", i.getStringExtra("homepage"));
        // The detail entry forwards all seven custom fields as a JSON array string in "result";
        // the detail screen then drops the empty one.
        assertEquals(7, new JSONArray(i.getStringExtra("result")).length());
        i = menu(a, 3, MemberListActivity.class);
        assertEquals(1, i.getIntExtra("projectId", 0));
        // isMember is true for this admin on project 1.
        assertTrue(i.getBooleanExtra("isMember", false));
        i = menu(a, 4, AttachmentTaskActivity.class);
        assertEquals(1, i.getIntExtra("projectID", 0));
        i = menu(a, 5, ProjectDiscussionActivity.class);
        assertEquals(1, i.getIntExtra("projectId", 0));
    }

    @Test
    public void clientMenuHasFourEntries() throws Exception {
        signIn("client", "client123");
        ProjectFullViewActivity a = openProject(3);
        assertEquals("Brand Refresh", text(a, R.id.textViewToolBarTitle));
        assertEquals(4, count(a.findViewById(R.id.recyclerViewCommon)));
        // For the client, the entries shift to tasks, details, attachments and discussion, with no
        // time or member entries.
        Intent i = menu(a, 0, ProjectTaskListActivity.class);
        assertEquals(3, i.getIntExtra("projectID", 0));
        assertEquals("Brand Refresh", i.getStringExtra("projectName"));
        i = menu(a, 1, ProjectDetailActivity.class);
        assertEquals("Northwind Partners", i.getStringExtra("agencyName"));
        assertEquals("Branding", i.getStringExtra("projectType"));
        i = menu(a, 2, AttachmentTaskActivity.class);
        assertEquals(3, i.getIntExtra("projectID", 0));
        i = menu(a, 3, ProjectDiscussionActivity.class);
        assertEquals(3, i.getIntExtra("projectId", 0));
    }

    @Test
    public void searchInProjectAndEditedValuesShowAfterSaving() throws Exception {
        signIn("admin", "admin1234");
        ProjectFullViewActivity a = openProject(1);
        shadowOf(a).clickMenuItem(R.id.navigation_search);
        Intent i = started(a, SearchActivity.class);
        assertEquals(1, i.getIntExtra("projectID", 0));
        assertEquals("Website Revamp", i.getStringExtra("projectName"));
        // The edit action is visible for this admin.
        assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.action_edit_project).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_edit_project);
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewProjectActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Edit starts NewProjectActivity for a result with request code 512, the same code that
        // screen answers with.
        assertEquals(512, edit.requestCode);
        // NewProjectActivity saves the project (its own test) and answers 512 with "edit"
        call("PUT", "projects/1.json", "project[name]=Website+Relaunch");
        // A 512 result carrying "edit" makes the screen reload, so the title picks up the name
        // saved by the PUT.
        shadowOf(a).receiveResult(edit.intent, 512, new Intent().putExtra("edit", true));
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).equals("Website Relaunch"));
    }

    @Test
    public void projectEventSwitchesAndReloads() throws Exception {
        signIn("admin", "admin1234");
        ProjectFullViewActivity a = openProject(1);
        // The event carries project id 3, and the open screen loads that project in place of
        // project 1.
        EventBus.INSTANCE.eventFire(new Event.ProjectEvent(3));
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).equals("Brand Refresh"));
        // Brand Refresh is at the launch stage, so that label now takes the primary color.
        assertEquals(a.getColor(R.color.colorPrimary), color(a, R.id.textViewLaunch));
        assertEquals(3, menu(a, 0, ProjectTaskListActivity.class).getIntExtra("projectID", 0));
        // Pressing back here starts MainActivity and finishes this screen.
        a.onBackPressed();
        started(a, MainActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void closedScreenIgnoresProjectEvents() throws Exception {
        signIn("admin", "admin1234");
        // Built by hand so the test can drive the lifecycle all the way to destroy.
        ActivityController<ProjectFullViewActivity> c = Robolectric.buildActivity(ProjectFullViewActivity.class,
                new Intent(app(), ProjectFullViewActivity.class).putExtra("projectID", 1)).setup();
        waitUntil(() -> text(c.get(), R.id.textViewToolBarTitle).equals("Website Revamp"));
        c.pause().stop().destroy();
        EventBus.INSTANCE.eventFire(new Event.ProjectEvent(3));
        // Gives any work the event might have started time to run, so an unchanged title shows the
        // event was ignored.
        settle();
        idle();
        assertEquals("Website Revamp", text(c.get(), R.id.textViewToolBarTitle));
    }

    @Test
    public void hiddenProjectSignsOut() throws Exception {
        signIn("client", "client123");
        // Project 4 cannot be loaded by the client, and the screen sends the user to sign-in.
        ProjectFullViewActivity a = launch(ProjectFullViewActivity.class, new Intent(app(), ProjectFullViewActivity.class).putExtra("projectID", 4));
        started(a, SignInActivity.class);
        assertTrue(a.isFinishing());
    }
}
