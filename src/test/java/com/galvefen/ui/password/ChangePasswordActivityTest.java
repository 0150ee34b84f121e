package com.galvefen.ui.password;

import static com.galvefen.ui.login.SignInActivityTest.snack;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.db.UserPreference;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends AppTest {
    @Test
    public void checksInOrderThenWrongCurrentPasswordThenOffline() throws Exception {
        signIn("dev", "dev12345");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals(a.getString(R.string.C_ERROR_OLD), change(a, " ", "", ""));
        assertEquals(a.getString(R.string.C_ERROR_NEW), change(a, "dev12345", " ", ""));
        assertEquals(a.getString(R.string.C_ERROR_NEW_MUST), change(a, "dev12345", "short", ""));
        assertEquals(a.getString(R.string.C_ERROR_CONFIRM), change(a, "dev12345", "newpass99", " "));
        assertEquals(a.getString(R.string.C_ERROR_CONFIRM_MUST), change(a, "dev12345", "newpass99", "short"));
        assertEquals(a.getString(R.string.C_NOT_MATCH), change(a, "dev12345", "newpass99", "newpass98"));
        change(a, "wrong999", "newpass99", "newpass99");
        waitUntil(() -> a.getString(R.string.C_CURRENT_PASSWORD_WRONG).equals(snack(a)));
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(a.getString(R.string.NO_INTERNET), change(a, "dev12345", "newpass99", "newpass99"));
        assertEquals("dev12345", BaseApplication.Companion.getUserPreference().getUserPass());
    }

    @Test
    public void successStoresTheNewPasswordAndSigningInWithItWorks() throws Exception {
        signIn("dev", "dev12345");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        change(a, "dev12345", "newpass99", "newpass99");
        waitUntil(a::isFinishing);
        UserPreference p = BaseApplication.Companion.getUserPreference();
        assertEquals("newpass99", p.getUserPass());
        assertEquals(Utils.getAuthorizationHeader("dev", "newpass99"), p.getAuthDetail());
        assertEquals(1, p.getPasswordChanged());
        p.clearUserDataPref();
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.editTextUserName)).setText("dev");
        ((EditText) s.findViewById(R.id.editTextPassword)).setText("newpass99");
        click(s, R.id.buttonLogin);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(s)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private static String change(ChangePasswordActivity a, String old, String pw, String confirm) {
        ((EditText) a.findViewById(R.id.editTextOldPassword)).setText(old);
        ((EditText) a.findViewById(R.id.editTextNewPassword)).setText(pw);
        ((EditText) a.findViewById(R.id.editTextConfirmPassword)).setText(confirm);
        click(a, R.id.buttonChange);
        return snack(a);
    }
}
