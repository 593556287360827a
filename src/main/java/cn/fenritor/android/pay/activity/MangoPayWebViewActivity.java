/*
 * Hosts a payment web page in a WebView. initWidget reads the URL, an optional POST body, the djdm
 * code, a back-key flag and a PayActivityJumpModel from the intent, then refreshView configures
 * the WebView and loads the page. Control returns to the app in two ways: the WebViewClient
 * watches page starts for success URLs, and a JavaScript bridge named "paymentInterface" lets the
 * page report success or failure, or ask to leave. Success and failure both open PayActivity with
 * the jump model's SceneType, OrderId and LSH plus a PAY_RESULT code, then finish this screen.
 * Nothing loads when the URL extra is empty.
 */
package cn.fenritor.android.pay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.paywebviewactivity_layout)
@Instrumented
public class MangoPayWebViewActivity  extends BaseActivity {

	private String djdm;
	private String url;
	
	private WebView webView;
	/**
	 * Read from the "backpress" extra with a default of true; when it is false, onKeyDown consumes
	 * the back key.
	 */
	private boolean backpress;
	private boolean ispaysuccess;
	/**
	 * When non-empty, the page is requested by POST with this string's bytes as the body, instead
	 * of by GET.
	 */
	private String postparameter;
	/**
	 * Supplies the values forwarded to PayActivity; when it is null, none of the success or
	 * failure hooks navigate anywhere.
	 */
	private PayActivityJumpModel payActivityJumpModel;
	@ViewInject(R.id.pay_webview_activity_state_layout)
	private LinearLayout state_layout;
	@Override
	public void initWidget() {
		// On KitKat and later, a translucent status bar placeholder view is added to state_layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 创建状态栏的管理类
			View statusBarView =StatusBarUtil.createTranslucentStatusBarView(this,0);
			state_layout.addView(statusBarView);//状态栏占位条
		}
		url = getIntent().getStringExtra("URL");
		djdm = getIntent().getStringExtra("djdm");
		backpress = getIntent().getBooleanExtra("backpress", true);
		postparameter = getIntent().getStringExtra("postparameter");
		payActivityJumpModel=(PayActivityJumpModel) getIntent().getSerializableExtra("PayActivityJumpModel");
		getIntentAction();
		// refreshView is the only place webView is assigned, so with an empty URL the WebView is
		// never set up.
		if(!TextUtils.isEmpty(url)){
			refreshView();
		}
		setSwipeBackEnable(false);
	}
	/**
	 * For an ACTION_VIEW intent with a data URI, logs the host, data string, "id" query parameter,
	 * decoded and encoded path, and query. Any other action, or a null URI, logs nothing.
	 */
	private void getIntentAction() {
		Intent intent = getIntent();
        String action = intent.getAction();
        if(Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if(uri != null) {
                String host = uri.getHost();
                String dataString = intent.getDataString();
                String id = uri.getQueryParameter("id");
                String path = uri.getPath();
                String path1 = uri.getEncodedPath();
                String queryString = uri.getQuery();
                LogUtils.e("Tobin", "host:" + host);
                LogUtils.e("Tobin", "dataString:" + dataString);
                LogUtils.e("Tobin", "id:" + id);
                LogUtils.e("Tobin", "path:" + path);
                LogUtils.e("Tobin", "path1:" + path1);
                LogUtils.e("Tobin", "queryString:" + queryString);
            }
        }
	}
	//禁用返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	// Returning true consumes the back key so the page stays open. Other keys, and back
        	// when backpress is true, go to the base class.
        	if(!backpress){
        	return true;
        	}
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onNewIntent(Intent intent) {
		getIntentAction();
		super.onNewIntent(intent);
	}
	/**
	 * 初始化
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void refreshView() {
		
		webView = (WebView) findViewById(R.id.paywebviewactivity_layout);
		WebSettings webSettings = webView.getSettings();
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		paymentInterface payin=new paymentInterface(MangoPayWebViewActivity.this);
		// The page reaches the bridge as window.paymentInterface. Only the methods annotated
		// @JavascriptInterface are callable from script.
		webView.addJavascriptInterface(payin, "paymentInterface");
		
		if(!TextUtils.isEmpty(postparameter)){
			// getBytes() encodes the body with the platform default charset.
			webView.postUrl(url, postparameter.getBytes());
		}else{
			webView.loadUrl(url);
		}
		
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		// Password and form-data saving are turned off for this page.
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		
		
		WebView wb = webView;
		WebViewClient wvc = new WebViewClient(){
			/*	 * 复写WebViewClient类的shouldOverrideUrlLoading方法
				 */
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					LogUtils.e("payurl-shouldOverrideUrlLoading", url);
					LogUtils.e("payurl-shouldOverrideUrlLoading", url);
					// http and https URLs return false, so the WebView loads them itself. Any
					// other scheme is handed to the system as ACTION_VIEW and true is returned, so
					// the WebView never tries to load it. If no app handles the scheme, the
					// exception is swallowed and nothing happens.
					if (url.startsWith("http:") || url.startsWith("https:")) {
						return false;
					}
					try{
					    // 非http链接交给外部应用打开
					    final Intent intent =new Intent(Intent .ACTION_VIEW, Uri.parse(url));
					    MangoPayWebViewActivity.this.startActivity(intent);
					} catch (Exception e) {
					}
					return true;
				}
				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// The whole redirect check is skipped when djdm equals
					// PayLogic.payListArr[13]. Otherwise, a page start on a URL containing
					// "webs/pay/paySuccess" or "pay/toPaySuccess" opens PayActivity with the
					// PAY_RESULT held in the jump model.
					if(!PayLogic.payListArr[13].equals(djdm)){
						if (url.contains("webs/pay/paySuccess")) {
							// Without a jump model, the success page simply continues loading in
							// the WebView.
							if (payActivityJumpModel!=null) {
								Intent intent=new Intent(MangoPayWebViewActivity.this, PayActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("SceneType", payActivityJumpModel.getSceneType());
								bundle.putString("OrderId", payActivityJumpModel.getOrderId());
								bundle.putString("LSH", payActivityJumpModel.getLSH());
								bundle.putInt("PAY_RESULT", payActivityJumpModel.getPAY_RESULT());
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
						}else if(url.contains("pay/toPaySuccess")){
							if (payActivityJumpModel!=null) {
								Intent intent=new Intent(MangoPayWebViewActivity.this, PayActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("SceneType", payActivityJumpModel.getSceneType());
								bundle.putString("OrderId", payActivityJumpModel.getOrderId());
								bundle.putString("LSH", payActivityJumpModel.getLSH());
								bundle.putInt("PAY_RESULT", payActivityJumpModel.getPAY_RESULT());
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
						}
					}
					super.onPageStarted(view, url, favicon);
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					// Each of these callbacks keeps the default behaviour and also reports to
					// WebViewInstrumentation.
					WebViewInstrumentation.webViewPageFinished(view, url);
					super.onPageFinished(view, url);
				}
				
		        @Override
		        @SuppressLint("NewApi")
				public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
					return super.shouldInterceptRequest(view, url);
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
		        @Override
		        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		        	super.onReceivedSslError(view, handler, error);
		        	WebViewInstrumentation.onReceivedSslError(view, handler, error);
		        }
		        
		};

		// getSettings() has already been called on wb, so here it is a non-null WebView and the
		// client is always installed through WebViewInstrumentation.setsetWebViewClient.
		if (!(wb instanceof WebView)) {
			wb.setWebViewClient(wvc);
		} else {
			WebViewInstrumentation.setsetWebViewClient(wb, wvc);
		}
		
		
	}

	
	/**
	 * Bridge object exposed to the page's script. Its methods act on the enclosing activity and
	 * never read mContext, and Android calls them on a WebView background thread, not the UI
	 * thread.
	 */
	public class paymentInterface {
	    Context mContext;
	    /** Instantiate the interface and set the context */
	    paymentInterface(Context c) {
	        mContext = c;
	    }
	   
	    @JavascriptInterface
	    public void toPrePage() {
	       MangoPayWebViewActivity.this.finish();	
	    }
	    @JavascriptInterface
	    public void toPrePage(String result) {
	    	if(result.contains("SUCCESS")){
	    		Intent intent = new Intent(MangoPayWebViewActivity.this,IndexActivity.class);
	 			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 			intent.putExtra("isShowFirstInterface", true);
	 			startActivity(intent);
	 			finish();
	    	}else{
	    		MangoPayWebViewActivity.this.finish();
	    	}
	    	LogUtils.e("toPrePage------------------", result);
	    }
	    @JavascriptInterface
	    public void paySuccess(){
	    		if (payActivityJumpModel!=null) {
					Intent intent=new Intent(MangoPayWebViewActivity.this, PayActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("SceneType", payActivityJumpModel.getSceneType());
					bundle.putString("OrderId", payActivityJumpModel.getOrderId());
					bundle.putString("LSH", payActivityJumpModel.getLSH());
					// Success is always sent as PAY_RESULT 0, whatever the jump model holds;
					// payFail sends 1.
					bundle.putInt("PAY_RESULT", 0);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
	    }
	    @JavascriptInterface
	    public void payFail(){
	    	if (payActivityJumpModel!=null) {
	    		Intent intent=new Intent(MangoPayWebViewActivity.this, PayActivity.class);
	    		Bundle bundle=new Bundle();
	    		bundle.putString("SceneType", payActivityJumpModel.getSceneType());
	    		bundle.putString("OrderId", payActivityJumpModel.getOrderId());
	    		bundle.putString("LSH", payActivityJumpModel.getLSH());
	    		// Failure code 1. With a null jump model, the call does nothing and the page stays
	    		// open.
	    		bundle.putInt("PAY_RESULT", 1);
	    		intent.putExtras(bundle);
	    		startActivity(intent);
	    		finish();
	    	}
	    }
	}
}
