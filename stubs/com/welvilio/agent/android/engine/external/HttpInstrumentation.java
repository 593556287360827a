// Stand-in for the APM agent's hook API (not served): hands the opened connection back unchanged.
package com.welvilio.agent.android.engine.external;

import java.net.URLConnection;

public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
