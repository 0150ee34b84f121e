/*
 * Runs DownloadService by calling onHandleIntent directly with a URL and a file name, then follows
 * the result through the notification titled with that name, whose text goes from "Downloading
 * File" to a final state. One test checks that a name with ".." writes nothing outside the PATH
 * folder while a plain name is saved there; the other checks that a body shorter than its
 * Content-Length ends as "Download Failed". Both poll with waitUntil, since the download finishes
 * asynchronously after onHandleIntent returns.
 */
package com.galvefen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import com.galvefen.AppTest;
import com.galvefen.repository.service.RetrofitClient;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DownloadServiceTest extends AppTest {
    private static void download(String name) {
        Intent i = new Intent(app(), DownloadService.class)
                .putExtra("path", url() + "attachments/download/4/sitemap.txt").putExtra("name", name);
        // The service is created through Robolectric, but onHandleIntent is called on the test
        // thread instead of through the service's own queue.
        Robolectric.buildIntentService(DownloadService.class, i).create().get().onHandleIntent(i);
    }

    /** The notification titled with the file name, or null. */
    private static Notification notification(String name) {
        // Matched by title; String.valueOf turns a missing title into the text "null" instead of
        // throwing.
        for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications())
            if (name.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        return null;
    }

    private static String notice(String name) {
        // Throws NullPointerException when no notification has that title, which fails the calling
        // test.
        return String.valueOf(notification(name).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void downloadsIntoFolderRefusingEscapingName() throws Exception {
        download("../escape.txt");
        assertEquals("Downloading File", notice("../escape.txt"));
        // Downloads are written one after another, so the escaping one is done when the next one is.
        waitUntil(() -> ((OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        // Runs the notification updates posted by the finished call before the next download
        // starts.
        idle();
        download("sitemap.txt");
        assertEquals("Downloading File", notice("sitemap.txt"));
        // The plain name must land in the PATH folder under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "PATH/sitemap.txt");
        waitUntil(() -> "File Downloaded".equals(notice("sitemap.txt")));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(notification("sitemap.txt").contentIntent).getSavedIntent().getAction());
        assertEquals("/\n/blog\n/contact\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // A ".." followed from PATH would have put escape.txt directly in external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.txt").exists());
    }

    @Test
    public void downloadCutShortIsNotReportedDone() throws Exception {
        // Port 0 lets the system choose a free port, read back with getLocalPort for the URL.
        try (ServerSocket server = new ServerSocket(0)) {
            // the server promises 100 bytes, sends 6 and hangs up
            new Thread(() -> {
                try (Socket s = server.accept()) {
                    // Reads the request first so the reply is sent only after the client has
                    // written it.
                    s.getInputStream().read(new byte[4096]);
                    // The body "/blog\n" is 6 bytes against the declared 100, and closing the
                    // socket cuts the response short.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n/blog\n".getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            }).start();
            Intent i = new Intent(app(), DownloadService.class).putExtra("path", "http://127.0.0.1:" + server.getLocalPort() + "/cut.txt").putExtra("name", "cut.txt");
            Robolectric.buildIntentService(DownloadService.class, i).create().get().onHandleIntent(i);
            // Waits for any text other than "Downloading File" and only then requires "Download
            // Failed", so a wrong final state fails the assertion rather than running into the
            // wait's limit.
            waitUntil(() -> !"Downloading File".equals(notice("cut.txt")));
            assertEquals("Download Failed", notice("cut.txt"));
        }
    }
}
