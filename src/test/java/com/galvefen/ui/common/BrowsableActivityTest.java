/*
 * Checks how BrowsableActivity routes a viewed link to a screen. Each test passes a URL through
 * open, which asserts that the activity finished and returns the intent it started. When a session
 * exists, issue and project links pass their numeric id as taskNo or projectID. When signed out,
 * the link goes to SignInActivity with type and id extras, and a login there forwards to the same
 * screen. Links with no numeric id open sign-in or the dashboard.
 */
package com.galvefen.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.galvefen.AppTest;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import org.junit.Test;

public class BrowsableActivityTest extends AppTest {
    @Test
    public void signedInIssueAndProjectLinksOpenTheirScreens() throws Exception {
        signIn("dev", "dev12345");
        // The last path segment becomes the extra, so /issues/7 yields taskNo 7; the default 0
        // would mean the extra was missing.
        assertEquals(7, open("https://backend.example/issues/7", TaskDetailActivity.class).getIntExtra("taskNo", 0));
        assertEquals(2, open("https://backend.example/projects/2", ProjectFullViewActivity.class).getIntExtra("projectID", 0));
    }

    @Test
    public void signedOutLinkGoesThroughSignInToItsTarget() {
        // Each row holds the path segment, the id and the extra name the target expects;
        // screens[i] is the matching activity.
        String[][] links = {{"issues", "7", "taskNo"}, {"projects", "2", "projectID"}};
        Class<?>[] screens = {TaskDetailActivity.class, ProjectFullViewActivity.class};
        for (int i = 0; i < links.length; i++) {
            String[] l = links[i];
            Intent signIn = open("https://backend.example/" + l[0] + "/" + l[1], SignInActivity.class);
            // Signed out, the segment travels as type and the id as an int, here issues and 7, so
            // sign-in can resume the link.
            assertEquals(l[0], signIn.getStringExtra("type"));
            assertEquals(Integer.parseInt(l[1]), signIn.getIntExtra("id", 0));
            SignInActivity s = launch(SignInActivity.class, signIn);
            logIn(s, "dev", "dev12345");
            assertEquals(Integer.parseInt(l[1]), started(s, screens[i]).getIntExtra(l[2], 0));
            assertTrue(s.isFinishing());
            // Clearing the stored user makes the next link start signed out again; otherwise the
            // project link would open directly and fail the SignInActivity check.
            BaseApplication.Companion.getUserPreference().clearUserDataPref();
        }
    }

    @Test
    public void loginLinkAndLinkWithoutIdOpenSignInOrMain() throws Exception {
        // projects/website has a non-numeric id, so like /login it reaches sign-in without an id
        // extra.
        String[] links = {"https://backend.example/login", "https://backend.example/projects/website"};
        for (String link : links) assertFalse(open(link, SignInActivity.class).hasExtra("id"));
        signIn("dev", "dev12345");
        // Once signed in, both links fall back to MainActivity.
        for (String link : links) open(link, MainActivity.class);
    }

    /** Opens the link as the browser does; BrowsableActivity must start cls and finish. Returns the intent. */
    private static Intent open(String url, Class<?> cls) {
        // ACTION_VIEW with the parsed URI is the intent a browser sends.
        BrowsableActivity a = launch(BrowsableActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        assertTrue(a.isFinishing());
        return started(a, cls);
    }
}
