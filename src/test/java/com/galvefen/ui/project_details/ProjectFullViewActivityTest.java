package com.galvefen.ui.project_details;

import static com.galvefen.ui.projects.ActiveAndCompletedProjectActivityTest.count;
import static com.galvefen.ui.projects.ActiveAndCompletedProjectActivityTest.pressOk;
import static com.galvefen.ui.projects.ActiveAndCompletedProjectActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ProjectFullViewActivityTest extends AppTest {
    static ProjectFullViewActivity open(int id) {
        ProjectFullViewActivity a = Robolectric.buildActivity(ProjectFullViewActivity.class,
                new Intent(app(), ProjectFullViewActivity.class).putExtra("projectID", id)).setup().get();
        waitUntil(() -> a.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps menu row pos and returns the intent it started. */
    static Intent menu(ProjectFullViewActivity a, int pos) {
        row(a, R.id.recyclerViewCommon, pos).findViewById(R.id.linearLayoutProjectDetailMenu).performClick();
        return nextStarted(a);
    }

    private static int color(ProjectFullViewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void projectWithStageAndEachMenuEntryOpensItsScreen() throws Exception {
        signIn("admin", "admin1234");
        ProjectFullViewActivity a = open(1);
        assertEquals("Website Revamp", text(a, R.id.textViewToolBarTitle));
        int primary = a.getColor(R.color.colorPrimary);
        assertEquals(primary, color(a, R.id.textViewDevelopment));
        assertTrue(primary != color(a, R.id.textViewQA));
        assertEquals(6, count(a, R.id.recyclerViewCommon));
        Intent i = menu(a, 0);
        assertEquals(ProjectTaskListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("projectID", 0));
        assertEquals("Website Revamp", i.getStringExtra("projectName"));
        i = menu(a, 1);
        assertEquals(SpentTimeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("projectID", 0));
        assertEquals(-1, i.getIntExtra("userID", 0));
        i = menu(a, 2);
        assertEquals(ProjectDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Galvefen Studio", i.getStringExtra("agencyName"));
        assertEquals("Web", i.getStringExtra("projectType"));
        assertEquals("Paula Manager", i.getStringExtra("projectLead"));
        assertEquals("Dave Developer", i.getStringExtra("devPMLead"));
        assertEquals("2026-09-01", i.getStringExtra("startDate"));
        assertEquals("https://example.com/website-revamp", i.getStringExtra("homepage"));
        assertEquals(7, new JSONArray(i.getStringExtra("result")).length());
        i = menu(a, 3);
        assertEquals(MemberListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("projectId", 0));
        assertTrue(i.getBooleanExtra("isMember", false));
        i = menu(a, 4);
        assertEquals(AttachmentTaskActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("projectID", 0));
        i = menu(a, 5);
        assertEquals(ProjectDiscussionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("projectId", 0));
    }

    @Test
    public void clientMenuHasFourEntries() throws Exception {
        signIn("client", "client123");
        ProjectFullViewActivity a = open(3);
        assertEquals("Brand Refresh", text(a, R.id.textViewToolBarTitle));
        assertEquals(4, count(a, R.id.recyclerViewCommon));
        Intent i = menu(a, 0);
        assertEquals(ProjectTaskListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("projectID", 0));
        assertEquals("Brand Refresh", i.getStringExtra("projectName"));
        i = menu(a, 1);
        assertEquals(ProjectDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Northwind Partners", i.getStringExtra("agencyName"));
        assertEquals("Branding", i.getStringExtra("projectType"));
        i = menu(a, 2);
        assertEquals(AttachmentTaskActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("projectID", 0));
        i = menu(a, 3);
        assertEquals(ProjectDiscussionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("projectId", 0));
    }

    @Test
    public void searchInProjectAndEditedValuesShowAfterSaving() throws Exception {
        signIn("admin", "admin1234");
        ProjectFullViewActivity a = open(1);
        shadowOf(a).clickMenuItem(R.id.navigation_search);
        Intent i = nextStarted(a);
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("projectID", 0));
        assertEquals("Website Revamp", i.getStringExtra("projectName"));
        assertTrue(shadowOf(a).getOptionsMenu().findItem(R.id.action_edit_project).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_edit_project);
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewProjectActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(512, edit.requestCode);
        NewProjectActivity np = Robolectric.buildActivity(NewProjectActivity.class, edit.intent).setup().get();
        waitUntil(() -> np.getEditTaskModelListForProject() != null);
        ((EditText) np.findViewById(R.id.editTextProjectName)).setText("Website Relaunch");
        click(np, R.id.buttonSubmit);
        pressOk("Project updated successfully");
        shadowOf(a).receiveResult(edit.intent, 512, shadowOf(np).getResultIntent());
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).equals("Website Relaunch"));
    }

    @Test
    public void projectEventSwitchesAndReloads() throws Exception {
        signIn("admin", "admin1234");
        ProjectFullViewActivity a = open(1);
        EventBus.INSTANCE.eventFire(new Event.ProjectEvent(3));
        waitUntil(() -> text(a, R.id.textViewToolBarTitle).equals("Brand Refresh"));
        assertEquals(a.getColor(R.color.colorPrimary), color(a, R.id.textViewLaunch));
        assertEquals(3, menu(a, 0).getIntExtra("projectID", 0));
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void hiddenProjectSignsOut() throws Exception {
        signIn("client", "client123");
        ProjectFullViewActivity a = Robolectric.buildActivity(ProjectFullViewActivity.class,
                new Intent(app(), ProjectFullViewActivity.class).putExtra("projectID", 4)).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(a)) != null);
        assertEquals(SignInActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
