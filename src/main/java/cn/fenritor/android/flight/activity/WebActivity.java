/*
 * Shows a web page in a Tencent X5 WebView, loading the address from the "url" extra and titling
 * the bar from "name". Every link navigation stays inside the same view, page-finished and error
 * callbacks are forwarded to X5WebViewInstrumentation, and page JavaScript can close the screen
 * through an object registered as "Android". Back first walks the web history before leaving, and
 * the WebView is destroyed along with the activity.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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

@ContentView(R.layout.activity_webview)
public class WebActivity extends BaseActivity {
	String TAG="" + WebActivity.class.getSimpleName();
	@ViewInject(R.id.web)
	WebView webview;

	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topview;
	@ViewInject(R.id.tv_sure)
	TextView tvSure;

	String url="";//详情地址
	@Override
	public void initWidget() {
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter and end calls bracket the close, and the Sensors tracking
				// call runs after finish() has been requested.
				MethodInfo.onClickEventEnter(v, WebActivity.class);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		url=getIntent().getStringExtra("url");
		// String concatenation turns a missing extra into the text "null", so this log line never
		// throws.
		Log.e("--url----",url+"--");
		String name=getIntent().getStringExtra("name");
		if (!TextUtils.isEmpty(name)){
			topview.setTitle(name);
		}
		WebSettings ws = webview.getSettings();
		ws.setSupportZoom(false);
		ws.setUseWideViewPort(true);         //将图片调整到适合webview的大小
		ws.setLoadWithOverviewMode(true);			//自适应屏幕
		// This later call overrides the setSupportZoom(false) above, so zoom support ends up
		// enabled.
		ws.setSupportZoom(true);
		// Fixes text scaling at 100%, so the page text size does not follow the system font scale.
		ws.setTextZoom(100);
		ws.setDefaultTextEncodingName("utf-8");//设置编码格式
		ws.setLoadsImagesAutomatically(true);	//支持自动加载图片
		ws.supportMultipleWindows();		//多窗口
		webview.requestFocusFromTouch();	    //支持获取手势焦点
		ws.setAllowFileAccess(true);
		ws.setJavaScriptEnabled(true);	            //支持js
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);	//提高渲染的优先级
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Every load bypasses the cache and goes to the network.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);             //不使用缓存
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				webView.loadUrl(s);
				return true;
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				X5WebViewInstrumentation.webViewPageFinished(webView,s);
			}

			// Each error callback keeps the base behaviour first and then reports the same
			// arguments to the instrumentation.
			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				X5WebViewInstrumentation.onReceivedError(webView,errorCode,description,failingUrl);
			}

			@Override
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				super.onReceivedError(webView, webResourceRequest, webResourceError);
				X5WebViewInstrumentation.onReceivedError(webView,webResourceRequest,webResourceError);
			}

			@Override
			public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
				super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
				X5WebViewInstrumentation.onReceivedHttpError(webView,webResourceRequest,webResourceResponse);
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
				X5WebViewInstrumentation.onReceivedSslError(webView,sslErrorHandler,sslError);
			}
		});
		WebActivityInterface webActivityInterface=new WebActivityInterface();
		// Page scripts reach this object as window.Android, and only its @JavascriptInterface
		// methods are callable.
		webview.addJavascriptInterface(webActivityInterface,"Android");
		webview.loadUrl(url);
	}

	/**
	 * 与js交互时用到的方法，在js里直接调用的
	 */
	public class WebActivityInterface{

		@JavascriptInterface
		public void backToMain(){
			finish();
		}
		@JavascriptInterface
		public void HtmlToAndroid(String data){
			startActivity(new Intent(getBaseContext(), FlightTicketSearchActivity.class));
			finish();
		}
		@JavascriptInterface
		public void GpHtmlToAndroid(String data){
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		// Back steps through the page history first and leaves the activity only when there is no
		// earlier page.
		if (webview.canGoBack()){
			webview.goBack();
		}else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
		ActivityInfo.endPauseActivity(this.getClass().getName());
	}
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy() so its resources are released while
		// the activity is torn down; the null check covers a view that was never injected.
		if (webview != null) {
			webview.destroy();
		}
		super.onDestroy();
	}
}
