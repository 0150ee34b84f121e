/*
 * Robolectric tests of the settings tab in MainActivity, built on the DashboardCase helpers that
 * sign in, switch tabs, find views and record started activities. Each test opens the tab as the
 * "dev" user. The tests cover three things: the profile summary and the push switch's OneSignal
 * tag, the three entries that start other activities, and a quick pause and resume of the activity
 * that must not throw. OneSignal tags are read back through a callback rather than a return value,
 * which is why tags() collects them in an array.
 */
package com.galvefen.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import com.galvefen.R;
import com.galvefen.ui.dashboard.DashboardCase;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.FingerprintActivity;
import com.galvefen.ui.password.ChangePasswordActivity;
import com.galvefen.ui.profile.EditProfileActivity;
import com.onesignal.OneSignal;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsFragmentTest extends DashboardCase {
    /**
     * Set by openSettings so that started(a, ...) checks intents on the activity hosting the
     * fragment, not on the fragment.
     */
    private MainActivity a;

    private Fragment openSettings() throws Exception {
        a = launch("dev", "dev12345", null);
        return tab(a, R.id.navigation_setting);
    }

    /**
     * Returns whatever the getTags callback stored by the time getTags returns; if the callback
     * has not run by then, the slot is still null.
     */
    private static JSONObject tags() {
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(t -> tags[0] = t);
        return tags[0];
    }

    @Test
    public void showsProfileSummaryAndPushSwitchDeletesOrSendsTheUserTag() throws Exception {
        Fragment settings = openSettings();
        assertEquals("Dave Developer", text(settings.requireView(), R.id.textViewUserName));
        assertEquals("dev@galvefen.test", text(settings.requireView(), R.id.textViewEmail));
        ImageView avatar = view(settings, R.id.imageViewAvatar);
        // The avatar image is set asynchronously, so the test polls until a drawable is present.
        waitUntil(() -> avatar.getDrawable() != null);
        SwitchCompat push = view(settings, R.id.switchNotification);
        // The switch starts checked for a signed-in user, so the first click turns push off and
        // the second turns it back on.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(push.isChecked());
        // Turning push off deletes the tags, so none are reported back.
        assertNull(tags());
        push.performClick();
        assertTrue(push.isChecked());
        // Turning push on again sends the user tag, which holds "2" for the dev user.
        assertEquals("2", tags().getString("user_id"));
    }

    @Test
    public void entriesOpenEditProfileChangePasswordAndFingerprint() throws Exception {
        Fragment settings = openSettings();
        view(settings, R.id.textViewEditProfile).performClick();
        started(a, EditProfileActivity.class);
        view(settings, R.id.textViewChangePassword).performClick();
        started(a, ChangePasswordActivity.class);
        view(settings, R.id.textViewFingerprint).performClick();
        started(a, FingerprintActivity.class);
    }

    @Test
    public void leavingRightAfterComingBackIsQuiet() throws Exception {
        signIn("dev", "dev12345");
        // Built through a controller instead of launch so that the lifecycle can be driven step by
        // step below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tab(c.get(), R.id.navigation_setting);
        // settle then idle let the tab's first load and its posted work finish before the
        // lifecycle is cycled.
        settle();
        idle();
        // Back to the app on settings and straight out again, before the switch's tag answer is shown
        c.pause().resume().postResume().pause().stop().destroy();
        // The test has no assertions: it passes as long as draining the main looper after destroy
        // throws nothing.
        idle();
    }
}
