/*
 * Tests sign-in. One test covers input checks, a wrong password, offline, and a network timeout
 * forced by swapping the API service. The other covers a user who must change the password:
 * sign-in sends them to the change screen and, after the change, on to MainActivity. The stored
 * passwordChanged value goes from 2 to 0 along the way.
 */
package com.galvefen.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.repository.service.ApiInterface;
import com.galvefen.repository.service.ApiManager;
import com.galvefen.repository.service.RetrofitClient;
import com.galvefen.ui.dashboard.MainActivity;
import com.galvefen.ui.password.ChangePasswordActivity;
import java.net.SocketTimeoutException;
import kotlin.jvm.JvmClassMappingKt;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class SignInActivityTest extends AppTest {
    @Test
    public void emptyFieldsWrongPasswordAndOfflineShowTheirMessages() {
        SignInActivity a = launch(SignInActivity.class, null);
        // A username of only a space counts as empty, so the username check fails before the
        // password is looked at.
        assertEquals(a.getString(R.string.L_USER_NAME_ERROR), logIn(a, " ", ""));
        assertEquals(a.getString(R.string.L_PASSWORD_ERROR), logIn(a, "dev", ""));
        // A wrong password is answered asynchronously with a snackbar and leaves no auth detail
        // stored.
        logIn(a, "dev", "wrong999");
        waitUntil(() -> a.getString(R.string.L_USER_PASS_INVALID).equals(snackbarText(a)));
        assertNull(BaseApplication.Companion.getUserPreference().getAuthDetail());
        offline();
        // Offline, the message appears at once and no activity is started.
        assertEquals(a.getString(R.string.NO_INTERNET), logIn(a, "dev", "dev12345"));
        assertNull(nextStarted(a));
        online();
        // Fetches the ApiManager instance from Koin by its Kotlin class, then replaces its private
        // service field with a Retrofit client whose interceptor always throws a timeout.
        ApiManager api = GlobalContext.get().getKoin().get(JvmClassMappingKt.getKotlinClass(ApiManager.class), null, null);
        ReflectionHelpers.setField(api, "service", RetrofitClient.getClient().newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new SocketTimeoutException("timeout"); // the sign-in call times out
        }).build()).build().create(ApiInterface.class));
        logIn(a, "dev", "dev12345");
        // A timeout shows the generic error rather than the offline message.
        waitUntil(() -> a.getString(R.string.SOMETHING_WENT_WRONG).equals(snackbarText(a)));
        assertNull(nextStarted(a));
    }

    @Test
    public void userWhoMustChangePasswordChangesItThenReachesMain() {
        // A controller is kept so that sign-in can be paused and resumed after the password
        // change.
        ActivityController<SignInActivity> c = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity a = c.get();
        logIn(a, "newbie", "welcome1");
        Intent next = started(a, ChangePasswordActivity.class);
        // A user who must change the password is stored with passwordChanged 2 and sent to the
        // change screen.
        assertEquals(2, BaseApplication.Companion.getUserPreference().getPasswordChanged());
        ChangePasswordActivity cp = launch(ChangePasswordActivity.class, next);
        type(cp, R.id.editTextOldPassword, "welcome1");
        type(cp, R.id.editTextNewPassword, "newbie123");
        type(cp, R.id.editTextConfirmPassword, "newbie123");
        click(cp, R.id.buttonChange);
        waitUntil(cp::isFinishing);
        c.pause().resume(); // back on sign-in after the change (passwordChanged == 1)
        // On resume, sign-in moves on to MainActivity, finishes itself and resets passwordChanged
        // to 0.
        started(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(0, BaseApplication.Companion.getUserPreference().getPasswordChanged());
    }
}
