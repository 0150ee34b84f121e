package com.galvefen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.galvefen.ui.dashboard.MainActivity;
import org.junit.Test;

/** The start's path: the launcher activity, a seeded user signs in, MainActivity opens. */
public class StartTest extends AppTest {
    @Test
    public void launcherSignsInToMain() throws Exception {
        Activity launcher = Start.launchLauncher();
        ((EditText) launcher.findViewById(R.id.editTextUserName)).setText("admin");
        ((EditText) launcher.findViewById(R.id.editTextPassword)).setText("admin1234");
        click(launcher, R.id.buttonLogin);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(launcher)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
