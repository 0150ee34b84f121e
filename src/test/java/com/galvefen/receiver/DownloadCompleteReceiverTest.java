/*
 * Sends a DOWNLOAD_COMPLETE broadcast for download 7 to the app's own package and checks that
 * notification 455 is posted with the expected text and a tap intent with action GET_CONTENT.
 */
package com.galvefen.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.galvefen.AppTest;
import org.junit.Test;

public class DownloadCompleteReceiverTest extends AppTest {
    @Test
    public void downloadCompletePostsNotice() {
        // setPackage makes the broadcast explicit, so it reaches only this app's receivers.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app().getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        idle();
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(455);
        assertEquals("Files Download completed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent wraps an ACTION_GET_CONTENT intent, read back through
        // its shadow.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(n.contentIntent).getSavedIntent().getAction());
    }
}
