package com.galvefen.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.galvefen.AppTest;
import com.galvefen.R;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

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
}
