// Stand-in for the Tencent X5 web view SDK (not served), over android.webkit: the WebResourceResponse passed to WebViewClient callbacks.
package com.tencent.smtt.export.external.interfaces;

/**
 * Carries no status, headers or data here, unlike the X5 SDK's response.
 */
public interface WebResourceResponse {
}
