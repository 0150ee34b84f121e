/*
 * Checks the forgot-password screen. A known address shows the backend's own message, and the
 * screen finishes afterwards; a blank, malformed or unknown address, or being offline, each leaves
 * a snackbar. submit types the address, taps submit and returns the snackbar text.
 */
package com.galvefen.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvefen.AppTest;
import com.galvefen.R;
import org.junit.Test;

public class ForgotActivityTest extends AppTest {
    @Test
    public void knownMailShowsTheBackendMessageAndOkCloses() {
        ForgotActivity a = launch(ForgotActivity.class, null);
        submit(a, "dana@galvefen.test");
        assertEquals("An email with instructions to choose a new password has been sent to you.", ok());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyMalformedUnknownMailAndOfflineShowTheirMessages() {
        ForgotActivity a = launch(ForgotActivity.class, null);
        assertEquals(a.getString(R.string.F_EMAIL_MSG), submit(a, " "));
        // "dana@" has no domain, so it fails the format check without a request.
        assertEquals(a.getString(R.string.F_EMAIL_VALID), submit(a, "dana@"));
        submit(a, "nobody@galvefen.test");
        waitUntil(() -> a.getString(R.string.EMAIL_NOT_AVAILABLE).equals(snackbarText(a)));
        offline();
        assertEquals(a.getString(R.string.NO_INTERNET), submit(a, "dana@galvefen.test"));
    }

    private static String submit(ForgotActivity a, String mail) {
        type(a, R.id.editTextEmail, mail);
        click(a, R.id.buttonSubmit);
        return snackbarText(a);
    }
}
