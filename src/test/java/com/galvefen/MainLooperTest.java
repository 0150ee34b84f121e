package com.galvefen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.galvefen.controller.BaseApplication;
import com.galvefen.repository.service.RetrofitClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.squareup.picasso.PicassoProvider;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * AppTest whose RetrofitClient replies arrive on the main looper, as on a device (off Dalvik,
 * Retrofit calls back on OkHttp's threads, where views and animators fail), and with Picasso's
 * provider created (Robolectric does not create the manifest's providers).
 */
public abstract class MainLooperTest extends AppTest {
    @Before
    public void callBackOnMainLooper() throws Exception {
        Field f = RetrofitClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        f.set(null, RetrofitClient.getClient().newBuilder()
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r)).build());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** What the backend holds: GET path as the signed-in user. */
    protected static JsonObject get(String path) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url() + path)
                .header("Authorization", BaseApplication.Companion.getUserPreference().getAuthDetail()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static NetworkInfo network;

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void online() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** The latest dialog if it is a showing AlertDialog, else null. */
    protected static AlertDialog alert() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Presses the positive button of the latest alert. */
    protected static void ok() {
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
