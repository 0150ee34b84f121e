package com.galvefen.ui.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.add_discussion.AddEditDiscussionActivity;
import com.galvefen.ui.createtask.TaskCreateEditActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.new_project.NewProjectActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ActiveAndCompletedProjectActivityTest extends AppTest {
    /** Row pos of the list, after laying the list out tall enough to bind every row. */
    public static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    public static int count(Activity a, int list) {
        row(a, list, 0);
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(list)).getAdapter();
        return ad == null ? -1 : ad.getItemCount();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for the alert with the message and presses its positive button. */
    public static void pressOk(String message) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A backend call as the given user; the JSON reply. */
    public static JSONObject call(String login, String pw, String method, String path, FormBody form) throws Exception {
        Request.Builder b = new Request.Builder().url(url() + path).header("Authorization", com.galvefen.commons.utils.Utils.getAuthorizationHeader(login, pw));
        try (Response r = new OkHttpClient().newCall(b.method(method, form).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    private static ActiveAndCompletedProjectActivity open(int status) {
        Intent i = new Intent(app(), ActiveAndCompletedProjectActivity.class).putExtra("status", status);
        ActiveAndCompletedProjectActivity a = Robolectric.buildActivity(ActiveAndCompletedProjectActivity.class, i).setup().get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerViewCommon)).getAdapter() != null);
        return a;
    }

    @Test
    public void activeProjectsFilterAndRowsOpenTheirScreens() throws Exception {
        signIn("admin", "admin1234");
        ActiveAndCompletedProjectActivity a = open(1);
        assertEquals("Active Projects", text(a, R.id.textViewToolBarTitle));
        waitUntil(() -> count(a, R.id.recyclerViewCommon) == 3);
        assertEquals("Website Revamp", text(row(a, R.id.recyclerViewCommon, 0), R.id.textViewProjectName));
        assertEquals("53%", text(row(a, R.id.recyclerViewCommon, 0), R.id.textViewProgress));
        assertEquals(View.VISIBLE, a.findViewById(R.id.floatingButtonFilter).getVisibility());
        ((EditText) a.findViewById(R.id.etSearch)).setText("TOOLS");
        assertEquals(1, count(a, R.id.recyclerViewCommon));
        View r = row(a, R.id.recyclerViewCommon, 0);
        assertEquals("Internal Tools", text(r, R.id.textViewProjectName));
        r.findViewById(R.id.linearLayoutRootMyWork).performClick();
        Intent next = nextStarted(a);
        assertEquals(ProjectFullViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("projectID", 0));
        r.findViewById(R.id.linearLayoutCreateTask).performClick();
        next = nextStarted(a);
        assertEquals(TaskCreateEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("projectId", 0));
        assertEquals("Internal Tools", next.getStringExtra("projectName"));
        assertEquals("createNewTask", next.getStringExtra("createNewTask"));
        r.findViewById(R.id.linearLayoutAddPeople).performClick();
        next = nextStarted(a);
        assertEquals(AddEditDiscussionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("projectId", 0));
        ((EditText) a.findViewById(R.id.etSearch)).setText("");
        assertEquals(3, count(a, R.id.recyclerViewCommon));
    }

    @Test
    public void activeProjectsPageByTwentyFive() throws Exception {
        for (int n = 0; n < 24; n++)
            call("admin", "admin1234", "POST", "projects.json", new FormBody.Builder().add("project[name]", "P" + n).add("project[identifier]", "p" + n).build());
        signIn("admin", "admin1234");
        ActiveAndCompletedProjectActivity a = open(1);
        waitUntil(() -> count(a, R.id.recyclerViewCommon) == 28); // 25 + 2 + the loading row
        waitUntil(() -> count(a, R.id.recyclerViewCommon) == 27); // an empty page ends the paging
        assertEquals("P23", text(row(a, R.id.recyclerViewCommon, 26), R.id.textViewProjectName));
    }

    @Test
    public void clientSeesOwnCompletedProjectsWithoutRowButtons() throws Exception {
        signIn("client", "client123");
        ActiveAndCompletedProjectActivity a = open(5);
        assertEquals("Completed Projects", text(a, R.id.textViewToolBarTitle));
        waitUntil(() -> count(a, R.id.recyclerViewCommon) == 1);
        View r = row(a, R.id.recyclerViewCommon, 0);
        assertEquals("Brand Refresh", text(r, R.id.textViewProjectName));
        assertEquals(View.GONE, r.findViewById(R.id.linearLayoutCreateTask).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.linearLayoutAddPeople).getVisibility());
    }

    @Test
    public void createdProjectShowsInTheList() throws Exception {
        signIn("pm", "pm123456");
        ActiveAndCompletedProjectActivity a = open(1);
        waitUntil(() -> count(a, R.id.recyclerViewCommon) == 2);
        click(a, R.id.floatingButtonFilter);
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewProjectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(512, started.requestCode);
        NewProjectActivity np = Robolectric.buildActivity(NewProjectActivity.class, started.intent).setup().get();
        waitUntil(() -> np.getEditTaskModelListForProject() != null);
        ((EditText) np.findViewById(R.id.editTextProjectName)).setText("Data Platform");
        ((EditText) np.findViewById(R.id.editTextIdentifier)).setText("data-platform");
        click(np, R.id.buttonSubmit);
        pressOk("Project created successfully");
        assertTrue(np.isFinishing());
        shadowOf(a).receiveResult(started.intent, 512, shadowOf(np).getResultIntent());
        waitUntil(() -> count(a, R.id.recyclerViewCommon) == 3);
        assertEquals("Data Platform", text(row(a, R.id.recyclerViewCommon, 2), R.id.textViewProjectName));
    }

    @Test
    public void offlineSaysSoAndLostSessionSignsOut() throws Exception {
        signIn("admin", "admin1234");
        offline();
        ActiveAndCompletedProjectActivity b = Robolectric.buildActivity(ActiveAndCompletedProjectActivity.class).setup().get();
        idle();
        assertEquals("No internet connection", snackbarText(b));
        assertEquals("Completed Projects", text(b, R.id.textViewToolBarTitle));
        online();
        BaseApplication.Companion.getUserPreference().setUserDetail(BaseApplication.Companion.getUserPreference().getUserData(), "Basic eDp5", false);
        ActiveAndCompletedProjectActivity a = Robolectric.buildActivity(ActiveAndCompletedProjectActivity.class,
                new Intent(app(), ActiveAndCompletedProjectActivity.class).putExtra("status", 1)).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(a)) != null);
        assertEquals(SignInActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
