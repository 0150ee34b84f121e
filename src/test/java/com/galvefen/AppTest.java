package com.galvefen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import com.galvefen.repository.service.RetrofitClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import backend.Backend;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.google.android.material.snackbar.Snackbar;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's tests: a fresh stand-in backend on 127.0.0.1 per test, the app pointed at it.
 * The host's part: RetrofitClient replies arrive on the main looper, as on a device (off Dalvik,
 * Retrofit calls back on OkHttp's threads), and Picasso's provider is created (Robolectric does
 * not create the manifest's providers).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Backend backend;
    private static int port;

    @Before
    public void startBackend() throws Exception {
        if (backend != null) backend.stop();
        backend = Backend.start(port);
        port = java.net.URI.create(backend.url()).getPort();
        System.setProperty("api.url", backend.url());
        Field f = RetrofitClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        f.set(null, RetrofitClient.getClient().newBuilder()
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r)).build());
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A snackbar still queued from an earlier test would hold back this test's snackbars.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    @After
    public void stopKoin() {
        Utils.dismissProgressDialog();
        GlobalContextKt.stopKoin();
    }

    protected static String url() {
        return backend.url();
    }

    /** Signs in as SignInActivity does: the backend's user JSON, the auth header, the client flag. */
    protected static void signIn(String login, String password) throws Exception {
        String auth = Utils.getAuthorizationHeader(login, password);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url() + "users/current.json")
                .header("Authorization", auth).build()).execute()) {
            String body = r.body().string();
            BaseApplication.Companion.getUserPreference().setUserDetail(body, auth, body.contains("\"role_name\":\"client\""));
            BaseApplication.Companion.getUserPreference().setUserUserNameAndPass(login, password);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Text of the snackbar shown in the activity, or null. */
    protected static String snackbarText(Activity activity) {
        View v = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    protected static BaseApplication app() {
        return ApplicationProvider.getApplicationContext();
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
