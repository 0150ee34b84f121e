package com.galvefen.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galvefen.AppTest;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.db.UserPreference;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.dashboard.fragment.CalenderFragment;
import com.galvefen.ui.dashboard.fragment.HomeFragment;
import com.galvefen.ui.dashboard.fragment.MyWorkFragment;
import com.galvefen.ui.dashboard.fragment.SettingsFragment;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity launched as SignIn does, after signIn; helpers shared by the dashboard tests. */
public abstract class DashboardCase extends AppTest {
    private ActivityController<MainActivity> main;

    /** A new process starts without the tabs' cached fragments. */
    @Before
    public void likeAndroid() {
        for (Class<?> tab : new Class<?>[] {HomeFragment.class, CalenderFragment.class, SettingsFragment.class, MyWorkFragment.class})
            ReflectionHelpers.setStaticField(tab, "instance", null);
    }

    /** Lets calls in flight land before the activity goes, so none reaches a later test. */
    @After
    public void destroyMain() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        idle();
        if (main != null) main.destroy();
    }

    protected MainActivity launch(String login, String password, Intent intent) throws Exception {
        signIn(login, password);
        return launch(intent);
    }

    protected MainActivity launch(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    /** The activity a started next, which must be cls. */
    protected static Intent started(Activity a, Class<?> cls) {
        Intent next = nextStarted(a);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The signed-in user's password has changed on the server: the stored header now gets 401. */
    protected static void expireSession() {
        UserPreference p = BaseApplication.Companion.getUserPreference();
        p.setUserDetail(p.getUserData(), Utils.getAuthorizationHeader(p.getUserName(), "wrong"), p.getIsClient());
    }

    protected static void online(boolean on) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The only fragment not hidden. */
    protected static Fragment shown(MainActivity a) {
        Fragment visible = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (!f.isHidden()) visible = f;
        return visible;
    }

    protected static <T extends View> T view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /** Lays the list out tall enough for every row (binding the last row asks for the next page). */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 30000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The project manager adds an issue for dev (user 2). */
    protected static void newIssue(String subject) throws Exception {
        FormBody body = new FormBody.Builder().add("issue[project_id]", "1").add("issue[tracker_id]", "1").add("issue[subject]", subject)
                .add("issue[assigned_to_id]", "2").add("issue[status_id]", "10").add("issue[priority_id]", "2").build();
        new OkHttpClient().newCall(new Request.Builder().url(url() + "issues.json").post(body)
                .header("Authorization", Utils.getAuthorizationHeader("pm", "pm123456")).build()).execute().close();
    }
}
