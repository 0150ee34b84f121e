package com.galvefen.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowsableActivityTest extends AppTest {
    @Test
    public void signedInIssueAndProjectLinksOpenTheirScreens() throws Exception {
        signIn("dev", "dev12345");
        Intent next = open("https://backend.example/issues/7");
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("taskNo", 0));
        next = open("https://backend.example/projects/2");
        assertEquals(ProjectFullViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("projectID", 0));
    }

    @Test
    public void signedOutLinkGoesThroughSignInToItsTarget() {
        String[][] links = {{"issues", "7", TaskDetailActivity.class.getName(), "taskNo"},
                {"projects", "2", ProjectFullViewActivity.class.getName(), "projectID"}};
        for (String[] l : links) {
            Intent signIn = open("https://backend.example/" + l[0] + "/" + l[1]);
            assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
            assertEquals(l[0], signIn.getStringExtra("type"));
            assertEquals(Integer.parseInt(l[1]), signIn.getIntExtra("id", 0));
            SignInActivity s = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
            ((EditText) s.findViewById(R.id.editTextUserName)).setText("dev");
            ((EditText) s.findViewById(R.id.editTextPassword)).setText("dev12345");
            click(s, R.id.buttonLogin);
            final Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = nextStarted(s)) != null);
            assertEquals(l[2], next[0].getComponent().getClassName());
            assertEquals(Integer.parseInt(l[1]), next[0].getIntExtra(l[3], 0));
            assertTrue(s.isFinishing());
            com.galvefen.controller.BaseApplication.Companion.getUserPreference().clearUserDataPref();
        }
    }

    /** Opens the link as the browser does and returns the screen BrowsableActivity started. */
    private static Intent open(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        BrowsableActivity a = Robolectric.buildActivity(BrowsableActivity.class, view).setup().get();
        assertTrue(a.isFinishing());
        return nextStarted(a);
    }
}
