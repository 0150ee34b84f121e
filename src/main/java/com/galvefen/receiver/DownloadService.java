/*
 * Downloads one file per start intent into the PATH folder of external storage and reports
 * progress, completion or failure in a notification. onHandleIntent reads the "path" and "name"
 * extras, passes the URL to initDownload, then creates the notification manager and builder and
 * posts "Downloading File". initDownload enqueues an asynchronous Retrofit call, and a successful
 * body goes to writeResponseBodyToDisk on an AsyncTask, which ends in onDownloadComplete. Every
 * notice an instance posts uses the id derived from uniqueId, so later posts replace earlier ones.
 * The network callbacks rely on the manager and builder fields set in onHandleIntent.
 */
package com.galvefen.receiver;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.galvefen.R;
import com.galvefen.repository.model.DownloadModel;
import com.galvefen.repository.service.RestInterface;
import com.galvefen.repository.service.RetrofitClient;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadService extends IntentService {

    private NotificationManager notificationManager;
    /**
     * Created in onHandleIntent; all later notices, including those from the network callbacks,
     * reuse this one builder.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Body size in whole megabytes, truncated, so 10,485,760 bytes gives 10; set by downloadFile
     * and shown by sendNotification.
     */
    private int totalFileSize;
    PendingIntent pendingIntent;

    /**
     * Cast to int, this becomes the notification id and keeps only the low 32 bits, so
     * 4,294,967,297 would become 1.
     */
    long uniqueId = System.currentTimeMillis();
    /**
     * Comes from the "name" extra. If the intent had no extras it stays null, and the path
     * concatenation then yields a file named "null".
     */
    String fileName;

    public DownloadService() {
        super("Download Service");
    }

    /**
     * Copies the body in 4 KB reads and derives progress as total*100/fileSize: 5,242,880 of
     * 10,485,760 bytes gives 50, with current rounded to 5 MB. A contentLength of 0 makes that
     * division throw ArithmeticException, which the catch only prints.
     */
    private void downloadFile(ResponseBody body) {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PATH";
        File folder = new File(path);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        File outputFile = new File(folder.getPath() + File.separator + fileName);

        byte[] buffer = new byte[4096];

        long fileSize = body.contentLength();

        InputStream inputStream = new BufferedInputStream(body.byteStream(), 8192);

        try {
            OutputStream outputStream = new FileOutputStream(checkInFolder(folder, outputFile));
            long total = 0;
            int read;
            long currentTime = System.currentTimeMillis();
            int timeCount = 1;

            while ((read = inputStream.read(buffer)) != -1) {
                total += read;
                totalFileSize = (int) (fileSize / Math.pow(1024, 2));
                double current = Math.round(total / Math.pow(1024, 2));
                int progress = (int) ((total * 100) / fileSize);
                DownloadModel download = new DownloadModel();
                download.setTotalFileSize(totalFileSize);
                // update the progress notification at most once per second
                if (System.currentTimeMillis() - currentTime > 1000 * timeCount) {
                    download.setCurrentFileSize((int) current);
                    download.setProgress(progress);
                    sendNotification(download);
                    timeCount++;
                }
                outputStream.write(buffer, 0, read);
            }
            onDownloadComplete();

            outputStream.flush();
            outputStream.close();
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a successful response is written to disk. Other responses write nothing and post no
     * completion notice; a failed request shows "Download Failed".
     */
    private void initDownload(String url) {
        Call<ResponseBody> request = RetrofitClient.getClient()
                .create(RestInterface.class)
                .downloadFileWithDynamicUrlSync(url);
        // Retrofit hands these callbacks to the Android main thread, so the disk copy is moved
        // onto an AsyncTask.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {


                if (response.isSuccessful()) {

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            writeResponseBodyToDisk(response.body());
                            return null;
                        }
                    }.execute();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notificationBuilder.setContentText("Download Failed");
                notificationManager.notify((int) uniqueId, notificationBuilder.build());
            }
        });
    }

    /**
     * Swaps the progress notice for a finished one under the same id: setProgress(0, 0, false)
     * removes the bar, and a tap opens a content picker on the PATH folder. FLAG_UPDATE_CURRENT
     * lets an existing PendingIntent with request code 0 take this intent's data.
     */
    @SuppressLint("WrongConstant")
    private void onDownloadComplete() {
        DownloadModel download = new DownloadModel();
        download.setProgress(100);


        Intent openFile = new Intent(Intent.ACTION_GET_CONTENT);
        openFile.setDataAndType(Uri.parse(Environment.getExternalStorageDirectory() + File.separator + "PATH" + File.separator), "*/*");

        // creating notification
        pendingIntent = PendingIntent.getActivity(this, 0,
                openFile, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify((int) uniqueId, notificationBuilder.build());
    }

    /**
     * Reposting under the same id updates the bar and text, such as "Downloading file 5/10 MB", in
     * place; totalFileSize comes from downloadFile.
     */
    private void sendNotification(DownloadModel download) {

        notificationBuilder.setProgress(100, download.getProgress(), false);
        notificationBuilder.setContentText("Downloading file " + download.getCurrentFileSize() + "/" + totalFileSize + " MB");
        notificationManager.notify((int) uniqueId, notificationBuilder.build());
    }

    /**
     * Copies the body to PATH/fileName in 4 KB chunks. An IOException during the copy shows
     * "Download Failed" instead of running onDownloadComplete; a failure while closing a stream
     * only skips it.
     */
    private void writeResponseBodyToDisk(ResponseBody body) {
        try {

            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PATH";
            File folder = new File(path);

            if (!folder.exists()) {
                // If the folder cannot be made, opening the output stream below throws
                // FileNotFoundException, which the inner catch reports as "Download Failed".
                folder.mkdirs();
            }
            File outputFile = new File(folder.getPath() + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                inputStream = body.byteStream();

                // A name that resolves outside the folder makes checkInFolder throw here, before
                // any byte is written, and takes the same failure path.
                outputStream = new FileOutputStream(checkInFolder(folder, outputFile));

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
                notificationBuilder.setContentText("Download Failed");
                notificationManager.notify((int) uniqueId, notificationBuilder.build());
                return;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
            onDownloadComplete();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares canonical paths, which resolve ".." and symbolic links, against the folder plus a
     * trailing separator. A name of "../a.txt" lands beside PATH and is rejected, and the
     * separator stops a sibling like PATH2 from passing the prefix test.
     */
    private static File checkInFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File name leaves download folder: " + file.getName());
        }
        return file;
    }

    /**
     * Runs on the IntentService worker thread. Without extras no request starts, yet the
     * "Downloading File" notice is still posted with a null title.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent.getExtras() != null) {
            String path = intent.getStringExtra("path");

            fileName = intent.getStringExtra("name");

            initDownload(path);
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
        notificationBuilder.setContentTitle(fileName);
        notificationBuilder.setContentText("Downloading File");
        notificationBuilder.setAutoCancel(true);
        notificationManager.notify((int) uniqueId, notificationBuilder.build());
    }

    /**
     * Clears notification id 0 when the app's task is removed.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        notificationManager.cancel(0);
    }
}
