/*
 * Builds a full-screen WebView with JavaScript on in initWidget, then sets the title and loads the
 * page from the intent extras, skipping either one when it is absent.
 */
package cn.fenritor.android.hotel.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenritor.android.commonly.activity.BaseActivity;

/**
 * A web map (navigation) page: loads the "url" extra; the "title" extra names the screen.
 */
public class WebViewMapActivity extends BaseActivity {

    @Override
    public void initWidget() {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps tapped links loading in this view instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
