/*
 * Shows a web page whose address arrives in the "URL" intent extra inside an X5 WebView, or a
 * toast when that extra is missing. initWidget reads the extra and then calls initView. initView
 * turns on JavaScript, DOM storage, zoom and overview layout, loads the address, and installs a
 * client that keeps navigation inside the view and reports to the Welvilio instrumentation. The
 * back key closes the screen.
 */
package cn.fenritor.android.approval.activity;

import android.view.KeyEvent;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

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

@ContentView(R.layout.travelandapproval_fjweb_layout)
public class TravelAndApprovalFJWebActivity extends BaseActivity {
	@ViewInject(R.id.fjweb_webview)
	WebView tbsContent;
	/**
	 * Raw value of the "URL" extra. url is copied from it only when it is non-null, so url stays
	 * null when the extra is absent.
	 */
	String fjdz;
	String url;
	@Override
	public void initWidget() {
		fjdz = getIntent().getStringExtra("URL");
		// A missing extra only shows a toast. initView still runs afterwards, with url left null.
		if(fjdz!=null){
			url = fjdz;
			tbsContent.loadUrl(url);
		}else{
			ToastUtils.Toast_default("找不到链接地址！");
		}
		initView();
	}

	private void initView() {
		tbsContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		tbsContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript here and DOM storage below are enabled so script-driven pages can run and
		// keep local storage.
		tbsContent.getSettings().setJavaScriptEnabled(true);
		tbsContent.getSettings().setBuiltInZoomControls(true);  
		tbsContent.getSettings().setSupportZoom(true);
		tbsContent.loadUrl(url);
		tbsContent.setVerticalScrollBarEnabled(false);
		tbsContent.setHorizontalScrollBarEnabled(false);
		tbsContent.getSettings().setDomStorageEnabled(true);  
		tbsContent.requestFocus();
		tbsContent.getSettings().setUseWideViewPort(true);//是否启用其广视角
		tbsContent.getSettings().setLoadWithOverviewMode(true);// 是否开启预览概况模式
		tbsContent.getSettings().setSupportZoom(true);// 是否支持放缩控件
		tbsContent.getSettings().setBuiltInZoomControls(true);// 是否显示内部控件
		tbsContent.getSettings().setSavePassword(false);// 切勿保存密码
		tbsContent.getSettings().setSaveFormData(false);// 切勿保存表单
		tbsContent.setWebViewClient(new WebViewClient() {  
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
				// Every link is loaded in this same view and true is returned, whatever its scheme
				// or host, so no link is handed to another app or browser.
				view.loadUrl(url);  
				return true;  
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Each callback passes its arguments on to the Welvilio X5 instrumentation, so page
				// and error events are reported as well as handled normally.
				X5WebViewInstrumentation.webViewPageFinished(view, url);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				// Unlike onPageFinished, the error callbacks run the default handling first and
				// report to the instrumentation afterwards.
				super.onReceivedError(view, errorCode, description, failingUrl);
				X5WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				super.onReceivedError(view, request, error);
				X5WebViewInstrumentation.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request,
					WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				X5WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				super.onReceivedSslError(view, handler, error);
				X5WebViewInstrumentation.onReceivedSslError(view, handler, error);
			}
		});

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The screen closes only when the page has history to go back through. In that case the
		// key is consumed here and the WebView history is not walked. Without history, the key
		// goes to the default Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && tbsContent.canGoBack()) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
