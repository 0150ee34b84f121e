/*
 * Tests the fingerprint screen by setting Robolectric's fingerprint, permission and keyguard state
 * before each launch. The first test fixes one failing check at a time, so each fresh launch shows
 * the message for the next check in the activity's order. The second test drives
 * FingerprintHandler directly with simulated failure and success.
 */
package com.galvefen.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import com.galvefen.AppTest;
import com.galvefen.R;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

public class FingerprintActivityTest extends AppTest {
    /**
     * Both fields come from the application's shadowed system service, which is the one the
     * activity sees.
     */
    private final FingerprintManager fm = app().getSystemService(FingerprintManager.class);
    private final ShadowFingerprintManager fingerprint = Shadow.extract(fm);

    @Test
    public void eachCheckShowsItsMessageInOrder() {
        // Each step fixes the previous cause before the next launch: missing hardware, then a
        // denied permission, then no enrolled fingerprint, then an insecure lock screen.
        fingerprint.setIsHardwareDetected(false);
        assertEquals("Your Device does not have a Fingerprint Sensor", open());
        fingerprint.setIsHardwareDetected(true);
        shadowOf(app()).denyPermissions(Manifest.permission.USE_FINGERPRINT);
        assertEquals("Fingerprint authentication permission not enabled", open());
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        fingerprint.setHasEnrolledFingerprints(false);
        assertEquals("Register at least one fingerprint in Settings", open());
        fingerprint.setHasEnrolledFingerprints(true);
        shadowOf(app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(false);
        assertEquals("Lock screen security not enabled in Settings", open());
    }

    /** Robolectric has no AndroidKeyStore, so the scan is started on the activity as onCreate does after its key. */
    @Test
    public void handlerShowsFailureAndOnSuccessCloses() {
        // Hardware is reported missing, so the activity stops at its first check and the handler
        // is started by hand.
        fingerprint.setIsHardwareDetected(false);
        FingerprintActivity a = launch(FingerprintActivity.class, null);
        // The scan is started with no crypto object.
        new FingerprintHandler(a).startAuth(fm, null);
        fingerprint.authenticationFails();
        assertEquals("Authentication failed.", text(a, R.id.fingerprint_tv));
        fingerprint.authenticationSucceeds();
        assertEquals("Fingerprint authentication succeeded.", text(a, R.id.fingerprint_tv));
        // A successful scan also finishes the activity.
        assertTrue(a.isFinishing());
    }

    private static String open() {
        // Launches a new activity each time so that its checks run again against the current
        // shadow state.
        return text(launch(FingerprintActivity.class, null), R.id.fingerprint_tv);
    }
}
