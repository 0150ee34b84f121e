package com.galvefen.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.ui.comments.CommentActivity;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.onesignal.OneSignal;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;

public class BaseApplicationTest extends AppTest {
    private final ActivityManager am = app().getSystemService(ActivityManager.class);

    @Test
    public void eachNotificationTypeOpensItsScreenWithItsExtras() throws Exception {
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.pkgList = new String[] {"com.android.launcher"};
        shadowOf(am).setProcesses(Collections.singletonList(other)); // the app is in the background
        String[] issueTypes = {"issue_commented", "issue_updated", "issue_added"};
        String[] projectTypes = {"News added", "News-comment-added", "member_added", "Attachments added"};
        for (String type : issueTypes) {
            Intent i = push(type, "issue_id", 3);
            assertEquals(TaskDetailActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(3, i.getIntExtra("taskNo", 0));
            assertEquals(type.equals("issue_commented") ? "comment" : null, i.getStringExtra("redirection"));
            assertTrue(i.getBooleanExtra("notification", false));
            assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        for (String type : projectTypes) {
            Intent i = push(type, "project_id", 2);
            assertEquals(ProjectFullViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(2, i.getIntExtra("projectID", 0));
            assertTrue(i.getBooleanExtra("notification", false));
        }
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo();
        self.pkgList = new String[] {app().getPackageName()};
        shadowOf(am).setProcesses(Collections.singletonList(self)); // in the foreground
        assertFalse(push("issue_updated", "issue_id", 3).hasExtra("notification"));
        assertNull(push("unknown", "issue_id", 3));
    }

    @Test
    public void screenOnTopGetsTheEventAndReloads() throws Exception {
        signIn("dev", "dev12345");
        TaskDetailActivity t = launch(TaskDetailActivity.class, new Intent(app(), TaskDetailActivity.class).putExtra("taskNo", 1));
        waitUntil(() -> "Design new homepage layout".equals(text(t, R.id.textViewProjectName)));
        onTop(t);
        assertNull(push("issue_updated", "issue_id", 2));
        waitUntil(() -> "Contact form does not send email".equals(text(t, R.id.textViewProjectName)));
        final Intent[] next = {push("issue_commented", "issue_id", 3)}; // a quick reply opens it within push
        waitUntil(() -> next[0] != null || (next[0] = nextStarted(t)) != null);
        assertEquals(CommentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Blog listing page", text(t, R.id.textViewProjectName));

        ProjectFullViewActivity p = launch(ProjectFullViewActivity.class, new Intent(app(), ProjectFullViewActivity.class).putExtra("projectID", 1));
        waitUntil(() -> "Website Revamp".equals(text(p, R.id.textViewToolBarTitle)));
        onTop(p);
        assertNull(push("member_added", "project_id", 3));
        waitUntil(() -> "Brand Refresh".equals(text(p, R.id.textViewToolBarTitle)));
        settle();
    }

    private void onTop(Activity a) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(a, a.getClass());
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Opens a notification with that type and id and returns the screen started, or null. */
    private static Intent push(String type, String key, int id) throws Exception {
        OneSignal.openNotification(new JSONObject().put("notification_type", type).put(key, String.valueOf(id)));
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }
}
