/*
 * Shows a PDF inside a WebView: the launching intent supplies a "url" and an optional "name"
 * extra, and the url is appended as the query string of the bundled show_pdf.html asset page. An
 * anonymous WebViewClient sends non-http(s) links to the system and passes page-finished and error
 * callbacks to WebViewInstrumentation as well as to the default handling. The activity is exposed
 * to page script as "Android", so script calling HtmlToAndroid moves on to
 * FlightTicketSearchActivity. Back presses step through WebView history before closing the screen.
 */
package cn.fenritor.android.flight.activity;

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

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the ContentView annotation, and the two fields below are filled by
 * ViewInject from ids in that layout.
 */
@ContentView(R.layout.activity_pdfwebview)
@Instrumented
public class JSPdfActivity extends BaseActivity {
    @ViewInject(R.id.web)
    WebView webview;
    @ViewInject(R.id.flight_ticketdetail_activity_topview)
    TopView topview;

    /**
     * Log tag used by the error callbacks below.
     */
    String TAG= ""+JSPdfActivity.class.getSimpleName();
    String url="";
    @Override
    public void initWidget() {
           // If the extra is absent, url is null and string concatenation later puts the text
           // "null" into the asset query.
           url=getIntent().getStringExtra("url");
            String name=getIntent().getStringExtra("name");
        // The title keeps its layout default when name is null or empty.
        if(!TextUtils.isEmpty(name)){
            topview.setTitle(name);
        }
        //常用设置
        WebSettings websettings= webview.getSettings();
            // Zoom support is set to true again further down, so the later call is the one that
            // holds.
            websettings.setSupportZoom(false);
//        设置在webview上双击的时候，缩放页面的尺寸
        websettings.setUseWideViewPort(true);
//        设置webview加载页面的模式
        websettings.setLoadWithOverviewMode(true);
//        设置WebView是否使用其内置的变焦机制
        websettings.setSupportZoom(true);
//        表示页面的放大或缩小的百分比,同样接受int类型
        websettings.setTextZoom(100);
//        设置默认的文本编码名称
        websettings.setDefaultTextEncodingName("utf-8");
//        图片加载问题
        websettings.setLoadsImagesAutomatically(true);

        websettings.supportMultipleWindows();
//        设置WebView是否可以获得焦点
        webview.requestFocusFromTouch();
//        是否可以访问本地文件
        websettings.setAllowFileAccess(true);
        //设置支持javascript脚本
        websettings.setJavaScriptEnabled(true);
        //设置是否允许通过js替换当前窗口
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
//        web 到底层手机线程的优先级
            websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
//        设置WebView使用的缓存模式：不使用缓存
            websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 允许 file 协议的页面访问任意来源
            webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
            webview.getSettings().setSupportZoom(true);
            // 设置是否显示缩放按钮
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setDisplayZoomControls(true);
            webview.getSettings().setAllowUniversalAccessFromFileURLs(true);

        // This client decides which URLs stay in the WebView and reports load results.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // 非 http/https 地址交给系统处理
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // Plain http and https links are loaded in this same WebView.
                    view.loadUrl(url);
                    return false;
                }catch (Exception e){
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each callback calls WebViewInstrumentation first and then the default
                // WebViewClient behaviour.
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view,url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                WebViewInstrumentation.onReceivedError(webView, webResourceRequest, webResourceError);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.i(TAG, "onReceivedError:");
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                WebViewInstrumentation.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Log.i(TAG, "onReceivedHttpError:");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                WebViewInstrumentation.onReceivedSslError(webView, sslErrorHandler, sslError);
                // The default WebViewClient handling cancels a load that hits an SSL error.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.i(TAG, "onReceivedSslError:");
            }

            // This is the deprecated four-argument error callback used by older platform versions;
            // here the default runs before the hook.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view,errorCode,description,failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }
        };
        if (!(webview instanceof WebView)) {
            webview.setWebViewClient(webViewClient);
        } else {
            // The client is attached through WebViewInstrumentation, which receives both the view
            // and the client.
            WebViewInstrumentation.setsetWebViewClient(webview, webViewClient);
        }

        // Makes this activity's JavascriptInterface methods callable from page script as
        // window.Android.
        webview.addJavascriptInterface(this, "Android");
        webview.loadUrl("file:///android_asset/show_pdf.html?"+url);
        Log.e("--url--",url+"--");

        }

    /**
     * Called from page script on a WebView background thread; str is ignored, ticket search is
     * started, and this screen is finished.
     */
    @JavascriptInterface
    public void HtmlToAndroid(String str) {
        startActivity(new Intent(getBaseContext(), FlightTicketSearchActivity.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        // Back goes through WebView history first and leaves the activity only when there is
        // nothing left to go back to.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        // The superclass pause runs between two ActivityInfo calls, both keyed by the class name.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }
    @Override
    protected void onDestroy() {
        //销毁webview
        if(webview != null) {
            // The WebView is destroyed before the superclass teardown runs.
            webview.destroy();
        }
        super.onDestroy();
    }
}
