/*
 * Checks how opening a push notification picks a screen: OneSignal.openNotification gets a JSON
 * payload with a notification_type and an id, and push reads back the next activity Robolectric
 * recorded as started. The shadowed ActivityManager's process list decides whether the app counts
 * as in the background, and its task list decides which screen is on top, so each test sets these
 * before it pushes. When the matching screen is already on top, no screen is started and an
 * EventBus event carrying the id is expected instead.
 */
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
import com.galvefen.commons.rxBus.Event;
import com.galvefen.commons.rxBus.EventBus;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.galvefen.ui.taskdetails.TaskDetailActivity;
import com.onesignal.OneSignal;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class BaseApplicationTest extends AppTest {
    /**
     * Shared by both tests and onTop; each setProcesses or setTasks call replaces the whole list,
     * so the last call before a push is the one that counts.
     */
    private final ActivityManager am = app().getSystemService(ActivityManager.class);

    @Test
    public void eachNotificationTypeOpensItsScreenWithItsExtras() throws Exception {
        // A process whose package list holds only the launcher, so the app's own package appears
        // in no listed process.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.pkgList = new String[] {"com.android.launcher"};
        shadowOf(am).setProcesses(Collections.singletonList(other)); // the app is in the background
        String[] issueTypes = {"issue_commented", "issue_updated", "issue_added"};
        String[] projectTypes = {"News added", "News-comment-added", "member_added", "Attachments added"};
        for (String type : issueTypes) {
            Intent i = push(type, "issue_id", 3);
            assertEquals(TaskDetailActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(3, i.getIntExtra("taskNo", 0));
            // Only issue_commented carries redirection "comment"; for the other two issue types
            // the extra is unset and getStringExtra returns null.
            assertEquals(type.equals("issue_commented") ? "comment" : null, i.getStringExtra("redirection"));
            assertTrue(i.getBooleanExtra("notification", false));
            // Tested as a bit mask because other flags may be set as well; only NEW_TASK has to be
            // present.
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
        // With its own package listed at default importance, a screen is still started, but
        // without the "notification" extra.
        assertFalse(push("issue_updated", "issue_id", 3).hasExtra("notification"));
        // IMPORTANCE_CACHED makes the same listed process count as background again, so the extra
        // comes back on the next push.
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(self)); // only the app's own process is listed, in the background
        assertTrue(push("issue_updated", "issue_id", 3).getBooleanExtra("notification", false));
        // An unknown type starts nothing, so push returns null.
        assertNull(push("unknown", "issue_id", 3));
    }

    /** The screen itself reloading on the event is TaskDetailActivityTest's and ProjectFullViewActivityTest's. */
    @Test
    public void screenOnTopGetsTheEventAndNothingIsStarted() throws Exception {
        // Screens earlier tests left open get the events too: signed in, their reloads succeed, and land before the end.
        signIn("dev", "dev12345");
        List<Object> events = new ArrayList<>();
        // Subscribing to Object.class collects every posted event in order, so the final
        // comparison checks both the events and their order.
        Disposable listening = EventBus.INSTANCE.eventListen(Object.class).subscribe(events::add);
        try {
            onTop(TaskDetailActivity.class);
            assertNull(push("issue_updated", "issue_id", 2));
            assertNull(push("issue_commented", "issue_id", 3));
            onTop(ProjectFullViewActivity.class);
            assertNull(push("member_added", "project_id", 3));
        } finally {
            // Disposed in finally so that a failing push does not leave this subscriber collecting
            // events in later tests.
            listening.dispose();
        }
        // One event per push, in push order: issue 2 updated, a comment on issue 3 tagged
        // "comment", and member_added turned into a project event for project 3.
        assertEquals(Arrays.asList(new Event.IssueUpdatedEvent(2), new Event.CommentEvent(3, "comment"), new Event.ProjectEvent(3)), events);
        settle();
        idle();
    }

    /**
     * Replaces the task list with a single task whose top activity is the given screen, so the
     * next push sees that screen as the current one.
     */
    private void onTop(Class<? extends Activity> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), screen);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Opens a notification with that type and id and returns the screen started, or null. */
    private static Intent push(String type, String key, int id) throws Exception {
        // The id is sent as a string under the given key ("issue_id" or "project_id"); idle then
        // runs queued main-thread work so any start has happened before it is read.
        OneSignal.openNotification(new JSONObject().put("notification_type", type).put(key, String.valueOf(id)));
        idle();
        // getNextStartedActivity removes the intent it returns, so each push sees only the screen
        // it started itself.
        return shadowOf(app()).getNextStartedActivity();
    }
}
