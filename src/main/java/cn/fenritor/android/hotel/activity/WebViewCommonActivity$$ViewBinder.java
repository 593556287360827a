/*
 * Binds the three views of WebViewCommonActivity by id. bind looks up each one as a required view,
 * casts it to the field type and stores it on the target, and unbind sets the same three fields
 * back to null. The message strings name the field in the error raised when a view is missing.
 */
package cn.fenritor.android.hotel.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

public class WebViewCommonActivity$$ViewBinder<T extends cn.fenritor.android.hotel.activity.WebViewCommonActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
        target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override public void unbind(T target) {
        target.topView = null;
        target.myProgressBar = null;
        target.webView = null;
    }
}
