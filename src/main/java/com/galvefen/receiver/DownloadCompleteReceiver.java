/*
 * Handles a download-finished broadcast. It drops that download's id from a list of awaited ids
 * and, when the list is then empty, posts a notification under the fixed id 455 whose tap opens a
 * content picker on the PATH folder of external storage.
 */
package com.galvefen.receiver;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.galvefen.R;

import java.util.ArrayList;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * Awaited download ids; the list belongs to this receiver instance.
     */
    ArrayList<Long> downloadIds = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Yields -1 when the broadcast carries no id, which then matches nothing unless -1 was
        // stored.
        long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // The long is boxed to Long, so this calls remove(Object) and drops a matching id rather
        // than an element by index.
        downloadIds.remove(reference);

        Intent openFile = new Intent(Intent.ACTION_GET_CONTENT);
        openFile.setDataAndType(Uri.parse(Environment.getExternalStorageDirectory() + "/PATH"), "*/*");

        // creating notification
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, openFile, Intent.FLAG_ACTIVITY_NEW_TASK);

        if (downloadIds.isEmpty()) {

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
            mBuilder.setContentTitle(context.getString(R.string.app_name));
            mBuilder.setContentIntent(pIntent);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentText("Files Download completed");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // notificationID allows you to update the notification later on.
            notificationManager.notify(455, mBuilder.build());
        }
    }
}
