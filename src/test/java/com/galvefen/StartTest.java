package com.galvefen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.galvefen.controller.BaseApplication;
import com.galvefen.ui.dashboard.MainActivity;
import org.junit.Test;

/** The start's path: the launcher activity, a seeded user signs in, MainActivity opens. */
public class StartTest extends AppTest {
    @Test
    public void launcherSignsInToMain() throws Exception {
        Activity launcher = Start.launchLauncher();
        logIn(launcher, "admin", "admin1234");
        started(launcher, MainActivity.class);
        assertTrue(BaseApplication.Companion.getUserPreference().getUserData().contains("Ada"));
    }
}
