/*
 * Walks the change-password screen through each local check, then a wrong current password
 * reported by the backend, the offline case and a successful change. change fills all three fields
 * and taps once, so each call in the first test isolates one check. The stored password must stay
 * untouched until a change succeeds; after that, the new password must work for a fresh sign-in.
 */
package com.galvefen.ui.password;

import static org.junit.Assert.assertEquals;

import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.db.UserPreference;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.login.SignInActivity;
import org.junit.Test;

public class ChangePasswordActivityTest extends AppTest {
    @Test
    public void checksInOrderThenWrongCurrentPasswordThenOffline() throws Exception {
        signIn("dev", "dev12345");
        ChangePasswordActivity a = launch(ChangePasswordActivity.class, null);
        // A lone space counts as empty, so the old-password check fires before any other field is
        // looked at.
        assertEquals(a.getString(R.string.C_ERROR_OLD), change(a, " ", "", ""));
        assertEquals(a.getString(R.string.C_ERROR_NEW), change(a, "dev12345", " ", ""));
        // "short" fails the length rule for the new password, while "newpass99" passes it.
        assertEquals(a.getString(R.string.C_ERROR_NEW_MUST), change(a, "dev12345", "short", ""));
        assertEquals(a.getString(R.string.C_ERROR_CONFIRM), change(a, "dev12345", "newpass99", " "));
        assertEquals(a.getString(R.string.C_ERROR_CONFIRM_MUST), change(a, "dev12345", "newpass99", "short"));
        assertEquals(a.getString(R.string.C_NOT_MATCH), change(a, "dev12345", "newpass99", "newpass98"));
        // All local checks pass here, so the wrong current password is reported only once the
        // backend answers.
        change(a, "wrong999", "newpass99", "newpass99");
        waitUntil(() -> a.getString(R.string.C_CURRENT_PASSWORD_WRONG).equals(snackbarText(a)));
        offline();
        assertEquals(a.getString(R.string.NO_INTERNET), change(a, "dev12345", "newpass99", "newpass99"));
        // Neither the refused attempt nor the offline attempt changed the stored password.
        assertEquals("dev12345", BaseApplication.Companion.getUserPreference().getUserPass());
    }

    @Test
    public void successStoresTheNewPasswordAndSigningInWithItWorks() throws Exception {
        signIn("dev", "dev12345");
        ChangePasswordActivity a = launch(ChangePasswordActivity.class, null);
        // Sent trimmed, so stored trimmed: the stored value builds the next calls' auth header.
        change(a, "dev12345", "newpass99 ", "newpass99 ");
        waitUntil(a::isFinishing);
        UserPreference p = BaseApplication.Companion.getUserPreference();
        assertEquals("newpass99", p.getUserPass());
        assertEquals(Utils.getAuthorizationHeader("dev", "newpass99"), p.getAuthDetail());
        // After a success, the preference records the change as 1.
        assertEquals(1, p.getPasswordChanged());
        // Clearing the saved user data forces a real sign-in, which proves the backend accepted
        // the new password.
        p.clearUserDataPref();
        SignInActivity s = launch(SignInActivity.class, null);
        logIn(s, "dev", "newpass99");
        started(s, MainActivity.class);
    }

    /** Fills the three fields, taps change, and returns the snackbar then shown. */
    private static String change(ChangePasswordActivity a, String old, String pw, String confirm) {
        type(a, R.id.editTextOldPassword, old);
        type(a, R.id.editTextNewPassword, pw);
        type(a, R.id.editTextConfirmPassword, confirm);
        click(a, R.id.buttonChange);
        return snackbarText(a);
    }
}
