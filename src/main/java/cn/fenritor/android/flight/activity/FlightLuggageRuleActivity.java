/*
 * Shows a rules page, whose title and URL are passed in the launching intent, in a full-screen
 * WebView under a titled top bar. initWidget configures the WebView's settings, attaches a
 * WebViewClient, then loads the URL. The client keeps every link inside this WebView and forwards
 * page-finished and error callbacks to WebViewInstrumentation. onDestroy destroys the WebView
 * before the activity itself is torn down.
 */
package cn.fenritor.android.flight.activity;

import android.net.http.SslError;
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

@ContentView(R.layout.flight_luggage_rule_activity)
@Instrumented
public class FlightLuggageRuleActivity extends BaseActivity {
	@ViewInject(R.id.flight_luggage_rule_activity_topview)
	TopView topView;// 上方导航栏
	@ViewInject(R.id.flight_luggage_rule_activity_webview)
	WebView webView;// webview
	@Override
	public void initWidget() {
		// The caller supplies the bar title and the page address as the string extras "title" and
		// "url".
		String title=getIntent().getStringExtra("title");
		String url=getIntent().getStringExtra("url");//规则url
		topView.setTitle(title);//设置导航栏标题
		WebSettings settings=webView.getSettings();
		settings.setJavaScriptEnabled(true);//设置支持js
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false); // 取消滚动条
		settings.setDomStorageEnabled(true);// 设置支持本地存储
		webView.requestFocus(); // 支持获取手势焦点
		
		// A wide viewport plus overview mode lets a page wider than the screen open scaled out to
		// fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Zoom is enabled together with the built-in controls, so the user can pinch to enlarge
		// the page text.
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		// Returning true after view.loadUrl means the app handles each link itself, so navigation
		// stays inside this WebView rather than going to another app.
		WebViewClient client = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				WebViewInstrumentation.webViewPageFinished(view, url);
				super.onPageFinished(view, url);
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
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
				super.onReceivedHttpError(view, request, response);
				WebViewInstrumentation.onReceivedHttpError(view, request, response);
			}
			// The superclass default cancels the request, so a page with a certificate error does
			// not load; the error is then passed to WebViewInstrumentation.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				WebViewInstrumentation.onReceivedSslError(view, handler, error);
			}
		};
		if (!(webView instanceof WebView)) {
			webView.setWebViewClient(client);
		} else {
			WebViewInstrumentation.setsetWebViewClient(webView, client);
		}
		// Loading happens last so the first page's navigation and error callbacks already go
		// through the client attached above.
		webView.loadUrl(url);
	}
	
	@Override
	protected void onStop() {
		// The WebView is destroyed when the activity is destroyed. The tracking
		// call runs before super.onStop.
		ActivityInfo.stopActivity();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// destroy releases the WebView's resources; it is called before super.onDestroy while the
		// view still exists.
		if(webView!=null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
