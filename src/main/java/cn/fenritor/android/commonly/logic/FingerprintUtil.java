/*
 * Wraps FingerprintManagerCompat for one Context. Three queries report a sensor, a secured lock
 * screen and enrolled fingers. callFingerPrintVerify runs the last two checks in order before it
 * starts a scan. Every outcome, whether a refusal or a scan event, goes to the one listener passed
 * in. The CancellationSignal kept in a field is what cancelAuthenticate stops.
 */
package cn.fenritor.android.commonly.logic;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Fingerprint check over FingerprintManagerCompat: whether the device can check fingerprints,
 * and one check at a time whose progress goes to an IFingerprintResultListener.
 */
public class FingerprintUtil {
    private final Context context;
    private final FingerprintManagerCompat manager;
    private CancellationSignal cancellationSignal;

    public interface IFingerprintResultListener {
        /** The device has a sensor, a secured lock screen and an enrolled finger. */
        void onSupport();

        /** The lock screen is not secured. */
        void onInSecurity();

        /** No finger is enrolled. */
        void onNoEnroll();

        void onAuthenticateStart();

        void onAuthenticateError(int errMsgId, CharSequence errString);

        void onAuthenticateFailed();

        void onAuthenticateHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticateSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }

    public FingerprintUtil(Context context) {
        this.context = context;
        this.manager = FingerprintManagerCompat.from(context);
    }

    public boolean isHardwareDetected() {
        return manager.isHardwareDetected();
    }

    public boolean isKeyguardSecure() {
        // A missing KeyguardManager counts as a lock screen that is not secured.
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardSecure();
    }

    public boolean isHasEnrolledFingerprints() {
        return manager.hasEnrolledFingerprints();
    }

    /** Starts a check when the device can do one; otherwise tells the listener why not. */
    public void callFingerPrintVerify(final IFingerprintResultListener listener) {
        // The lock screen is checked first and enrolment second, so a device lacking both reports
        // only onInSecurity.
        if (!isKeyguardSecure()) {
            listener.onInSecurity();
            return;
        }
        if (!isHasEnrolledFingerprints()) {
            listener.onNoEnroll();
            return;
        }
        // onSupport and onAuthenticateStart are both sent before the scan begins, so the listener
        // hears the start even when the scan ends at once with an error.
        listener.onSupport();
        listener.onAuthenticateStart();
        // Each call replaces this field, so a scan started earlier can no longer be reached by
        // cancelAuthenticate; call cancelAuthenticate before starting another scan.
        cancellationSignal = new CancellationSignal();
        // With a null crypto object, the success result carries no CryptoObject; each framework
        // callback is forwarded unchanged to the listener.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                listener.onAuthenticateError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticateHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthenticateSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthenticateFailed();
            }
        }, null);
    }

    /** Stops the running check, if any. */
    public void cancelAuthenticate() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Clearing the field makes a second call do nothing.
            cancellationSignal = null;
        }
    }
}
