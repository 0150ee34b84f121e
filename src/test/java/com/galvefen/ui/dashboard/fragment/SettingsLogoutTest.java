package com.galvefen.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from the settings tab of MainActivity. */
public class SettingsLogoutTest extends AppTest {
    @Test
    public void logOutAfterConfirmClearsTheUserAndShowsSignIn() throws Exception {
        signIn("dev", "dev12345");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0); // the home tab has loaded
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.navigation_setting);
        idle();
        assertEquals("dev@galvefen.test", text(a, R.id.textViewEmail));
        click(a, R.id.textViewLogout);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm!", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(BaseApplication.Companion.getUserPreference().getAuthDetail());
        assertEquals("", BaseApplication.Companion.getUserPreference().getUserData());
        Intent next = nextStarted(a);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        main.destroy(); // frees the shared SettingsFragment for later tests
    }
}
