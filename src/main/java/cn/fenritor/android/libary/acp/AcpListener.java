/*
 * Acp.request calls one of these before it returns, unless no listener is given.
 */
package cn.fenritor.android.libary.acp;

import java.util.List;

/** Result of a permission request made through {@link Acp}. */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
