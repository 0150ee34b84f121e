package com.galvefen.ui.password;

import static com.galvefen.ui.login.SignInActivityTest.snack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.galvefen.AppTest;
import com.galvefen.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ForgotActivityTest extends AppTest {
    @Test
    public void knownMailShowsTheBackendMessageAndOkCloses() {
        ForgotActivity a = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        submit(a, "dana@galvefen.test");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("An email with instructions to choose a new password has been sent to you.",
                text(d, android.R.id.message));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyMalformedUnknownMailAndOfflineShowTheirMessages() {
        ForgotActivity a = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        assertEquals(a.getString(R.string.F_EMAIL_MSG), submit(a, " "));
        assertEquals(a.getString(R.string.F_EMAIL_VALID), submit(a, "dana@"));
        submit(a, "nobody@galvefen.test");
        waitUntil(() -> a.getString(R.string.EMAIL_NOT_AVAILABLE).equals(snack(a)));
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(a.getString(R.string.NO_INTERNET), submit(a, "dana@galvefen.test"));
    }

    private static String submit(ForgotActivity a, String mail) {
        ((EditText) a.findViewById(R.id.editTextEmail)).setText(mail);
        click(a, R.id.buttonSubmit);
        return snack(a);
    }

    private static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
