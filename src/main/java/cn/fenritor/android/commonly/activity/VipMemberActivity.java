/*
 * Shows the web page named by the "url" extra in a WebView, titled with the "name" extra when
 * present. initWidget configures the settings, installs a WebViewClient, registers a JavaScript
 * bridge and loads the page. The client keeps http and https links inside the view and sends other
 * schemes to external apps. The bridge lets the page open flight search and close this screen.
 * Back steps through page history first, and pause, resume and destroy are passed on to the
 * WebView.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pdfwebview)
@Instrumented
public class VipMemberActivity extends BaseActivity {
    String TAG = VipMemberActivity.class.getSimpleName() + "";
    @ViewInject(R.id.web)
    WebView webview;
    @ViewInject(R.id.flight_ticketdetail_activity_topview)
    TopView topview;
    /**
     * Set from the "url" extra in initWidget and loaded once.
     */
    String url = "";

    @Override
    public void initWidget() {
        url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            topview.setTitle(name);
        }
        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(false);// 设置不支持缩放
        settings.setUseWideViewPort(true); // 调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // This later call overrides the setSupportZoom(false) above, so zoom is supported.
        settings.setSupportZoom(true); // 设置可以支持缩放
        settings.setTextZoom(100);// 设置文本缩放百分比。默认为100
        settings.setDefaultTextEncodingName("utf-8");// 设置默认编码
        settings.setLoadsImagesAutomatically(true); // 设置图片自动加载
        settings.supportMultipleWindows();
        webview.requestFocusFromTouch();// 获取焦点
        settings.setAllowFileAccess(true);// 允许访问文件
        // File URLs may be loaded, but scripts in them cannot reach other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true); // 支持JAVA脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持自动打开窗口
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 布局方式
        // Cached copies are used when present, even if stale, and the network is used only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 缓存

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String requestUrl = request.getUrl().toString();
                    // Links with http or https schemes are loaded in this same WebView.
                    if (requestUrl.startsWith("http:") || requestUrl.startsWith("https:")) {
                        view.loadUrl(requestUrl);
                    } else {
                        // Other schemes are sent as a browsable ACTION_VIEW intent. Component and
                        // selector are cleared so only browsable activities can receive it. If no
                        // app can handle it, the exception is caught and false is returned.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);// 跳转无关联程序异常
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each callback reports to WebViewInstrumentation and also keeps the default
                // WebViewClient behaviour.
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);// 加载完
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                WebViewInstrumentation.onReceivedError(view, request, error);
                super.onReceivedError(view, request, error);
                Log.i(TAG, "onReceivedError:");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
                super.onReceivedHttpError(view, request, errorResponse);
                Log.i(TAG, "onReceivedHttpError:");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
                super.onReceivedSslError(view, handler, error);
                Log.i(TAG, "onReceivedSslError:");
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
        if (!(webview instanceof WebView)) {
            webview.setWebViewClient(webViewClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient(webview, webViewClient);
        }
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.Android;
        // only HtmlToAndroid is annotated.
        webview.addJavascriptInterface(this, "Android");
        webview.loadUrl(url);

        Log.e("--url--", url + "--");
    }


    /**
     * Called from the page as Android.HtmlToAndroid(...). The argument is ignored; it opens flight
     * search and closes this screen.
     */
    @JavascriptInterface
    public void HtmlToAndroid(String URL) {//h5调用关闭
        startActivity(new Intent(getBaseContext(),FlightTicketSearchActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first goes through the WebView's history and leaves the activity only when no
        // earlier page remains.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
