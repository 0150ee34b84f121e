package com.galvefen.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.password.ChangePasswordActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class SignInActivityTest extends AppTest {
    @Test
    public void seededUserSignsInAndReachesMain() {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editTextUserName)).setText("dev");
        ((EditText) a.findViewById(R.id.editTextPassword)).setText("dev12345");
        click(a, R.id.buttonLogin);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(a)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(BaseApplication.Companion.getUserPreference().getUserData().contains("Dave"));
    }

    @Test
    public void emptyFieldsWrongPasswordAndOfflineShowTheirMessages() {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(a.getString(R.string.L_USER_NAME_ERROR), logIn(a, " ", ""));
        assertEquals(a.getString(R.string.L_PASSWORD_ERROR), logIn(a, "dev", ""));
        logIn(a, "dev", "wrong999");
        waitUntil(() -> a.getString(R.string.L_USER_PASS_INVALID).equals(snack(a)));
        assertNull(BaseApplication.Companion.getUserPreference().getAuthDetail());
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(a.getString(R.string.NO_INTERNET), logIn(a, "dev", "dev12345"));
        assertNull(nextStarted(a));
    }

    @Test
    public void userWhoMustChangePasswordChangesItThenReachesMain() {
        ActivityController<SignInActivity> c = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity a = c.get();
        logIn(a, "newbie", "welcome1");
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(a)) != null);
        assertEquals(ChangePasswordActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, BaseApplication.Companion.getUserPreference().getPasswordChanged());
        ChangePasswordActivity cp = Robolectric.buildActivity(ChangePasswordActivity.class, next[0]).setup().get();
        ((EditText) cp.findViewById(R.id.editTextOldPassword)).setText("welcome1");
        ((EditText) cp.findViewById(R.id.editTextNewPassword)).setText("newbie123");
        ((EditText) cp.findViewById(R.id.editTextConfirmPassword)).setText("newbie123");
        click(cp, R.id.buttonChange);
        waitUntil(cp::isFinishing);
        c.pause().resume(); // back on sign-in after the change (passwordChanged == 1)
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(0, BaseApplication.Companion.getUserPreference().getPasswordChanged());
    }

    /** Types the user name and password, taps log in, and returns the snackbar then shown. */
    private static String logIn(SignInActivity a, String user, String password) {
        ((EditText) a.findViewById(R.id.editTextUserName)).setText(user);
        ((EditText) a.findViewById(R.id.editTextPassword)).setText(password);
        click(a, R.id.buttonLogin);
        return snack(a);
    }

    /** The snackbar text after the previous snackbar has had time to leave. */
    public static String snack(Activity a) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return snackbarText(a);
    }
}
