// Stand-in for the Sensors Data analytics SDK (not served): an analytics client that sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void login(String loginId) {
    }

    public void profileSet(JSONObject properties) {
    }

    /**
     * Nothing is kept here, unlike Sensors Data, which adds these properties to every later event.
     */
    public void registerSuperProperties(JSONObject superProperties) {
    }
}
