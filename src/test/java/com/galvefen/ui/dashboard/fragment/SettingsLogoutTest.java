/*
 * Drives the confirmed logout: the test signs in, moves to the settings tab, taps logout and
 * accepts the "Confirm!" dialog. It then checks that the stored session is gone and that sign-in
 * opens on a cleared task.
 */
package com.galvefen.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.DashboardCase;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from the settings tab of MainActivity. */
public class SettingsLogoutTest extends DashboardCase {
    @Test
    public void logOutAfterConfirmClearsTheUserAndShowsSignIn() throws Exception {
        MainActivity a = launch("dev", "dev12345", null);
        settle(); // the home tab has loaded
        tab(a, R.id.navigation_setting);
        assertEquals("dev@galvefen.test", text(a, R.id.textViewEmail));
        click(a, R.id.textViewLogout);
        // Robolectric keeps the most recently shown AlertDialog, which here is the one opened by
        // the logout tap.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm!", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After logout the auth detail is null, while the user data is stored as an empty string
        // rather than removed.
        assertNull(BaseApplication.Companion.getUserPreference().getAuthDetail());
        assertEquals("", BaseApplication.Companion.getUserPreference().getUserData());
        Intent next = started(a, SignInActivity.class);
        // The flag is tested with a bit mask because the intent may carry other flags as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
    }
}
