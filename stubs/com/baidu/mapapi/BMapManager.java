// Stand-in for the Baidu map SDK (not served): the context given to SDKInitializer.initialize.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
