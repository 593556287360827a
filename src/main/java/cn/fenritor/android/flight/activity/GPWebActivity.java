/*
 * A full-screen web page inside the app. The activity takes a URL and an optional title from its
 * launching intent, sets up the browser view, and keeps every link inside that view. It hands
 * page-finished and error events to instrumentation hooks, and registers a bridge object under the
 * name "Android" so page script can close the screen or move to another one. The back key walks
 * back through web history before it closes the activity. The view is destroyed before the
 * activity's own teardown.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderNewDetailsActivity;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_webview_gp)
public class GPWebActivity extends BaseActivity {
    @ViewInject(R.id.web)
    WebView webview;
    @ViewInject(R.id.flight_ticketdetail_activity_topview)
    TopView topview;

    String TAG= ""+GPWebActivity.class.getSimpleName();
    String url="";

    @Override
    public void initWidget() {
        // The URL is passed to loadUrl unchanged at the end of this method, so the caller must
        // always put an "url" extra. The "name" extra is optional; when it is empty, the title bar
        // keeps its layout default.
        url=getIntent().getStringExtra("url");
        String name=getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(name)){
            topview.setTitle(name);
        }
        topview.setbody();
        //常用设置
        WebSettings websettings= webview.getSettings();
        // Settings are plain setters, so the last call wins. Zoom is switched on again further
        // down and ends up enabled.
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
        // LOAD_NO_CACHE makes every load fetch from the network, so content the page changes
        // server-side shows on each visit.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        websettings.setJavaScriptEnabled(true);
        //设置启用或禁用 WebView 中的 JavaScript 功能是否可以运行 window.open
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        webview.setHorizontalScrollBarEnabled(false); //水平不显示
//            设置 true,表明启用DOM storage API
        webview.getSettings().setDomStorageEnabled(true);

            // This block repeats the viewport, overview and zoom settings already set above. It
            // also adds the built-in zoom controls and turns off saving of passwords and form
            // data.
            webview.requestFocus();
//            设置是否使用广角模式加载页面
            webview.getSettings().setUseWideViewPort(true);
            // 设置是否按概览模式加载整个页面
            webview.getSettings().setLoadWithOverviewMode(true);
            // 设置是否支持变焦距
            webview.getSettings().setSupportZoom(true);
            // 设置是否显示缩放按钮
            webview.getSettings().setBuiltInZoomControls(true);
            // 不保存密码
            webview.getSettings().setSavePassword(false);
            // 设置是否保存表单数据
            webview.getSettings().setSaveFormData(false);

        // The client keeps all navigation in this view and reports each callback to the
        // instrumentation hooks. It does no recovery of its own on errors.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new URL here and returning true means the view handles the link
                // itself, instead of handing it to an outside browser.
                view.loadUrl(url);
                //根据传入的参数再去加载新的网页
                return true;
                //表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
            }
            @Override
            public void onPageFinished(WebView view, String s) {
                X5WebViewInstrumentation.webViewPageFinished(view, s);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Each error callback runs the default handling first and only then reports to the
                // instrumentation hook.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                X5WebViewInstrumentation.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                X5WebViewInstrumentation.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                X5WebViewInstrumentation.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                X5WebViewInstrumentation.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });


        // The bridge is registered before loadUrl so that the first page loaded already finds
        // window.Android.
        JSWebActivityInterface jswai = new JSWebActivityInterface();
        //参数2：页面 JS 中调用的对象名
        webview.addJavascriptInterface(jswai, "Android");
                webview.loadUrl(url);
        Log.e("--url--", url + "--");

    }

    @Override
    public void onBackPressed() {
        // Back first goes through the page history; the activity closes only when there is no
        // earlier page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
    public class JSWebActivityInterface {


        @JavascriptInterface
        public void backToMain() {
                finish();

        }

        @JavascriptInterface
        public void HtmlToAndroid(String str) {
            // The string argument is ignored; the page is replaced by the flight ticket search
            // screen.
            startActivity(new Intent(getBaseContext(), FlightTicketSearchActivity.class));
            finish();
        }
        @JavascriptInterface
        public void GpHtmlToAndroid(String str) {
               // The argument is ignored; this only closes the web page and returns to whatever
               // screen is underneath.
               finish();

        }
        @JavascriptInterface
        public void backToIndex(String str) {
            // The argument is ignored; IndexActivity is opened with "index" set to 1.
            startActivity(new Intent(GPWebActivity.this, IndexActivity.class).putExtra("index", 1));
            finish();

        }

        @JavascriptInterface
        public void toCxmsDetail(String orderNumber) {
            Intent intent = new Intent(GPWebActivity.this, AirportServiceOrderNewDetailsActivity.class);
            // The order number from the page goes on unchanged as the "OrderNumber" extra of the
            // detail screen.
            intent.putExtra("OrderNumber", orderNumber);
            startActivity(intent);
            finish();

        }

    }

    @Override
    protected void onPause() {
        // The two tracking calls surround super.onPause so the tracker measures the pause itself.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy to free its resources. The null check
        // covers the case where view injection never set the field.
        if(webview != null) {//销毁webview
            webview.destroy();
        }
        super.onDestroy();
    }

}
