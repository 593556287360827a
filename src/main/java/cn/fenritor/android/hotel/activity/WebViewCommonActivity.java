/*
 * Shows a link passed as the tpljdz intent extra in a WebView. A link whose last dot-separated
 * part is exactly html is loaded directly; anything else is wrapped as an image in a full-width
 * HTML page. initWidget sets the layout and binds views before initWebView configures settings and
 * clients. MyWebChromeClient drives the progress bar, passes file-chooser requests to another
 * activity and records page titles per URL. MyWebViewClient sends tel: links to an ACTION_VIEW
 * intent, tracks the current URL used as the title key, and forwards load events and errors to
 * WebViewInstrumentation.
 */
package cn.fenritor.android.hotel.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class WebViewCommonActivity extends BaseActivity {
    public static final String TAG = WebViewCommonActivity.class.getSimpleName();
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Required extra: initWebView splits it immediately, so a missing value fails there.
     */
    private String tpljdz;//图片链接地址
    /**
     * Updated in onPageStarted and used by onReceivedTitle as the key in titles.
     */
    private String mCurrentUrl;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file-chooser callback. It is answered with a result or null, then cleared, so each
     * request gets one answer.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public int REQUEST_SELECT_FILE = 200;
    /**
     * Maps a page URL to the last title received while that URL was current.
     */
    private Map<String, String> titles = new HashMap<>();

    @Override
    public void initWidget() {
        // The layout must be set before ButterKnife.bind, because the bound views are looked up in
        // it.
        setContentView(R.layout.activity_webview_common);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        topView.setRightVisible(false);
        tpljdz = getIntent().getStringExtra("tpljdz");
        // The type is the text after the last dot. For example, "a/b.jpg" gives "jpg" and "p.html"
        // gives "html". "p.html?x=1" gives "html?x=1", so that link takes the image path, and a
        // link with no dot yields the whole string.
        String[] split = tpljdz.split("\\.");
        String picType = split[split.length - 1];
        MyLog.i(TAG, "请求的图片类型 picType " + picType);
        LogUtils.i(TAG, "点击传递过来的广告链接 tpljdz->" + tpljdz);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Both clients are set before any load, so the first page already reports progress, titles
        // and events.
        webView.setWebChromeClient(new MyWebChromeClient());
        WebViewInstrumentation.setsetWebViewClient(webView, new MyWebViewClient());

        //图片全屏展示 html
        if (!"html".equals(picType)) {
            // With a null base URL, the page is built from initCss and only the image itself is
            // fetched.
            webView.loadDataWithBaseURL(null, initCss(), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(tpljdz);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only when there is no history does the default
        // handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   //表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(21)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the result code and intent into the Uri array, or null if the chooser
        // was cancelled.
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
    }

    /**
     * Removes all margins and stretches the image to full width. The link is HTML-encoded so that
     * quotes or ampersands in it cannot break the src attribute.
     */
    private String initCss() {
        return
                "\n" +
                        "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<meta charset=\"UTF-8\">\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\">\n" +
                        "<style>\n" +
                        "*{margin:0;padding:0}\n" +
                        "img{width:100%;display:block;}\n" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "<img src=\"" + TextUtils.htmlEncode(tpljdz) + "\"/>\n" +
                        "</body>\n" +
                        "</html>\n";
    }

    @Instrumented
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            WebViewInstrumentation.setProgressChanged(view, newProgress);
            // At 100 the bar becomes GONE. Later updates re-show it only from INVISIBLE, so after
            // that they change its value while it stays hidden.
            if (newProgress == 100) {
                myProgressBar.setVisibility(View.GONE);
            } else {
                if (View.INVISIBLE == myProgressBar.getVisibility()) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                myProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier unanswered request is completed with null before the new callback
            // replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // If no activity can handle the chooser intent, the callback is cleared and false
                // is returned, so the WebView treats the request as not handled.
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                return false;
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A null or empty title is stored as an empty string.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            // The key is the URL from the latest onPageStarted. Before the first page start it is
            // null, which HashMap accepts as a key.
            titles.put(mCurrentUrl, title);
            LogUtils.i(TAG, "onReceivedTitle--" + title);
        }
    }

    @Instrumented
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i(TAG, "shouldOverrideUrlLoading()--url-->" + url);
            // tel: links go to an ACTION_VIEW intent and are not loaded. Returning false for every
            // other URL lets the WebView load it itself.
            if (url.startsWith("tel:")) {//处理拨打电话的Url
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.i(TAG, "onPageStarted--" + url);
            mCurrentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            WebViewInstrumentation.webViewPageFinished(view, url);
            super.onPageFinished(view, url);
            // Looks up the title stored for this URL and logs it only when one was recorded.
            String s = titles.get(url);
            if (!TextUtils.isEmpty(s)) {
                LogUtils.i(TAG, "onPageFinished--" + s);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            WebViewInstrumentation.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load when a certificate error occurs.
            super.onReceivedSslError(view, handler, error);
            WebViewInstrumentation.onReceivedSslError(view, handler, error);

        }
    }
}
