// Stand-in for the APM agent's hook API (not served): builds the okhttp client unchanged.
package com.welvilio.agent.android.engine.external;

import okhttp3.OkHttpClient;

public class OkHttp3Instrumentation {

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
