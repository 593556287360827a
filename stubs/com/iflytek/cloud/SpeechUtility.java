// Stand-in for the iFlytek speech SDK (not served): the speech service's set-up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    /**
     * The context and params are ignored here, unlike iFlytek, which reads its app settings, such
     * as the app id, from params.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
