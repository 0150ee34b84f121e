package com.galvefen.ui.dashboard;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.db.UserPreference;
import com.galvefen.ui.dashboard.fragment.CalenderFragment;
import com.galvefen.ui.dashboard.fragment.HomeFragment;
import com.galvefen.ui.dashboard.fragment.MyWorkFragment;
import com.galvefen.ui.dashboard.fragment.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
        settle();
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

    /** Selects the bottom-navigation item and returns the fragment then shown. */
    protected static Fragment tab(MainActivity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        idle();
        return shown(a);
    }

    /** The signed-in user's password has changed on the server: the stored header now gets 401. */
    protected static void expireSession() {
        UserPreference p = BaseApplication.Companion.getUserPreference();
        p.setUserDetail(p.getUserData(), Utils.getAuthorizationHeader(p.getUserName(), "wrong"), p.getIsClient());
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

    /** dev (user 2) gets a new issue of project 1. */
    protected static void newIssue(String subject) throws Exception {
        call("POST", "issues.json", "issue[project_id]=1&issue[tracker_id]=1&issue[assigned_to_id]=2&issue[status_id]=10&issue[priority_id]=2&issue[subject]="
                + subject.replace(' ', '+'));
    }
}
