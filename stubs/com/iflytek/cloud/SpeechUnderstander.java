// Stand-in for the iFlytek speech SDK (not served): there is no speech service here, so
// understanding never starts (startUnderstanding answers NO_SERVICE) and no result ever arrives.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUnderstander {

    /** Error code given when asked to listen: no speech service. */
    public static final int NO_SERVICE = 21001;

    /**
     * The init listener is never called in this stub, unlike iFlytek, which reports the engine's
     * start through onInit.
     */
    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isUnderstanding() {
        return false;
    }

    public int startUnderstanding(SpeechUnderstanderListener listener) {
        return NO_SERVICE;
    }

    public void stopUnderstanding() {
    }
}
