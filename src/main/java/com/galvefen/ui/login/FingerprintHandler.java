package com.galvefen.ui.login;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.TextView;

import com.galvefen.R;

/**
 * Runs one fingerprint scan for FingerprintActivity and writes each outcome into its
 * fingerprint_tv. Success closes the activity.
 */
@SuppressWarnings("deprecation")
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Must be the FingerprintActivity, whose views receive the messages.
     */
    private final Context context;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    /**
     * The caller has already checked the permission, enrolled fingerprints and the lock screen.
     */
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        update("Fingerprint Authentication error\n" + errString, false);
    }

    @Override
    public void onAuthenticationFailed() {
        update("Authentication failed.", false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        update("Fingerprint Authentication help\n" + helpString, false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        update("Fingerprint authentication succeeded.", true);
    }

    private void update(String message, boolean success) {
        TextView textView = ((Activity) context).findViewById(R.id.fingerprint_tv);
        textView.setText(message);
        if (success) {
            ((Activity) context).finish();
        }
    }
}
