// Stand-in for the iFlytek speech SDK (not served): there is no understanding service here,
// so understandText answers SpeechUnderstander.NO_SERVICE and no result ever arrives.
package com.iflytek.cloud;

import android.content.Context;

public class TextUnderstander {

    /**
     * The init listener is never called in this stub, unlike iFlytek, which reports the engine's
     * start through onInit.
     */
    public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
        return new TextUnderstander();
    }

    public int understandText(String text, TextUnderstanderListener listener) {
        return SpeechUnderstander.NO_SERVICE;
    }
}
