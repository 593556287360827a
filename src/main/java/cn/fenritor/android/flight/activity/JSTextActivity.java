/*
 * Shows the "text" extra literally in a WebView under the "name" title, wrapping it in a page of
 * its own rather than rendering it as markup.
 */
package cn.fenritor.android.flight.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Plain-text notice: the "text" extra is shown as text under the "name" title.
 */
@ContentView(R.layout.activity_pdfwebview)
public class JSTextActivity extends BaseActivity {
    @ViewInject(R.id.web)
    WebView webview;
    @ViewInject(R.id.flight_ticketdetail_activity_topview)
    TopView topview;

    @Override
    public void initWidget() {
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            topview.setTitle(name);
        }
        String text = getIntent().getStringExtra("text");
        // htmlEncode escapes characters such as < and & so the text appears verbatim, and pre with
        // pre-wrap keeps its spaces and line breaks while still wrapping long lines.
        webview.loadDataWithBaseURL(null, "<html><body><pre style=\"white-space:pre-wrap\">" + TextUtils.htmlEncode(text == null ? "" : text) + "</pre></body></html>", "text/html", "utf-8", null);
    }
}
