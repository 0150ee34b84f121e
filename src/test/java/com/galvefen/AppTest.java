package com.galvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import backend.Backend;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.project_details.ProjectFullViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

/**
 * Base of the app's tests and their one set of helpers: a fresh stand-in backend on 127.0.0.1 per
 * test, the app pointed at it. The host's part: RetrofitClient replies arrive on the main looper, as
 * on a device (off Dalvik, Retrofit calls back on OkHttp's threads), and Picasso's provider is
 * created (Robolectric does not create the manifest's providers).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Backend backend;
    private static int port;
    /** The app's own client as it builds it; each test starts with it. */
    private static Retrofit retrofit;
    private static volatile int tests;

    @Before
    public void startBackend() throws Exception {
        if (backend != null) backend.stop();
        backend = Backend.start(port);
        port = java.net.URI.create(backend.url()).getPort();
        System.setProperty("api.url", backend.url());
        if (retrofit == null) retrofit = RetrofitClient.getClient();
        // Replies come on the main looper; one to an earlier test's call is dropped.
        int test = ++tests;
        setClient(retrofit.newBuilder().callbackExecutor(r -> {
            if (test == tests) new Handler(Looper.getMainLooper()).post(r);
        }).build());
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A snackbar still queued from an earlier test would hold back this test's snackbars.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    @After
    public void stopKoin() {
        Utils.dismissProgressDialog();
        GlobalContextKt.stopKoin();
    }

    private static void setClient(Retrofit client) throws ReflectiveOperationException {
        Field f = RetrofitClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        f.set(null, client);
    }

    /** The app's calls in this test pass the interceptor first: the stand-in never fails by itself. */
    protected static void intercept(Interceptor interceptor) throws ReflectiveOperationException {
        setClient(RetrofitClient.getClient().newBuilder().client(new OkHttpClient.Builder().addInterceptor(interceptor).build()).build());
    }

    /** A server error's reply to the chain's request: status code, empty JSON body. */
    protected static Response serverError(Interceptor.Chain chain, int code) {
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("Error")
                .body(ResponseBody.create("{}", null)).build();
    }

    protected static String url() {
        return backend.url();
    }

    protected static BaseApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Signs in as SignInActivity does: the backend's user JSON, the auth header, the client flag. */
    protected static void signIn(String login, String password) throws IOException {
        String auth = Utils.getAuthorizationHeader(login, password);
        String body = send(auth, "GET", "users/current.json", null);
        BaseApplication.Companion.getUserPreference().setUserDetail(body, auth, body.contains("\"role_name\":\"client\""));
        BaseApplication.Companion.getUserPreference().setUserUserNameAndPass(login, password);
    }

    /** Calls the backend as the signed-in user; form is url-encoded "k=v&..." or null. Returns the body. */
    protected static String call(String method, String path, String form) throws IOException {
        return send(BaseApplication.Companion.getUserPreference().getAuthDetail(), method, path, form);
    }

    /** What the backend holds: GET path as the signed-in user. */
    protected static JsonObject get(String path) throws IOException {
        return JsonParser.parseString(call("GET", path, null)).getAsJsonObject();
    }

    private static String send(String auth, String method, String path, String form) throws IOException {
        RequestBody body = form == null ? null : RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"));
        Request request = new Request.Builder().url(url() + path).method(method, body).header("Authorization", auth).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }

    /** Waits until no backend call of the app is in flight. */
    protected static void settle() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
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

    /** The connection goes away; online() brings a connected one back. */
    protected static void offline() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static void online() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types the user name and password into the sign-in screen, taps log in, and returns the snackbar then shown, or null. */
    protected static String logIn(Activity signIn, String user, String password) {
        type(signIn, R.id.editTextUserName, user);
        type(signIn, R.id.editTextPassword, password);
        click(signIn, R.id.buttonLogin);
        return snackbarText(signIn);
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity has started another, which must be cls; returns its intent. */
    protected static Intent started(Activity activity, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(activity)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Text of the newest snackbar shown in the activity, or null. A snackbar shown while another
     * is up waits for it to leave, so the main looper runs a second on first.
     */
    protected static String snackbarText(Activity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return newestSnackbar(activity.getWindow().getDecorView());
    }

    private static String newestSnackbar(View v) {
        String last = v.getId() == com.google.android.material.R.id.snackbar_text ? ((TextView) v).getText().toString() : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = newestSnackbar(((ViewGroup) v).getChildAt(i));
                if (t != null) last = t;
            }
        }
        return last;
    }

    /** The latest dialog if it is a showing AlertDialog, else null. */
    protected static AlertDialog alert() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Waits for an alert, presses its positive button and returns its message (null if it has none). */
    protected static String ok() {
        waitUntil(() -> alert() != null);
        AlertDialog d = alert();
        TextView message = d.findViewById(android.R.id.message);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return message == null ? null : message.getText().toString();
    }

    /** The activity's list id, laid out tall enough for every row (binding the last row may ask for the next page). */
    protected static RecyclerView rows(Activity activity, int id) {
        return layOut(activity.findViewById(id));
    }

    private static RecyclerView layOut(RecyclerView rv) {
        idle();
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv;
    }

    /** Row pos of the list, laid out first as rows() does; null if there is none. */
    protected static View row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = layOut(rv).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The row (a direct child of the list) showing the text in any of its views, or null. */
    protected static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Items of the list's adapter, or -1 without one. */
    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The project screen for project id, once the project has loaded. */
    protected static ProjectFullViewActivity openProject(int id) {
        ProjectFullViewActivity a = launch(ProjectFullViewActivity.class, new Intent(app(), ProjectFullViewActivity.class).putExtra("projectID", id));
        waitUntil(() -> a.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps menu row pos of the project screen, which must start cls; returns its intent. */
    protected static Intent menu(ProjectFullViewActivity a, int pos, Class<?> cls) {
        row(a.findViewById(R.id.recyclerViewCommon), pos).findViewById(R.id.linearLayoutProjectDetailMenu).performClick();
        return started(a, cls);
    }
}
