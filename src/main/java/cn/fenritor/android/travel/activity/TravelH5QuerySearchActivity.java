/*
 * Hosts an embedded web view that loads a travel web page chosen by intent extras and gives the
 * page a JavaScript bridge. initWidget shows a loading dialog, sets up the window, builds the page
 * address in formUrl and then configures and loads the web view in initView. The web view client
 * records each page's address as it starts loading. Every bridge method except backToMain checks
 * that address with isServerPage and acts only when the page has the same scheme, host and port as
 * the built address. The loading dialog closes when a page finishes, and the back key steps back
 * through the web history first.
 */
package cn.fenritor.android.travel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_h5_query_search_activity)
public class TravelH5QuerySearchActivity extends BaseActivity {
	@ViewInject(R.id.tbsContent)
	WebView tbsContent;
	@ViewInject(R.id.state_layout)
	LinearLayout state_layout;
	View staue;
	private String url;
	int model;
	private CustomDialog lodingDialog;
	/**
	 * Written in onPageStarted and read by the bridge methods; volatile so a reading thread sees
	 * the latest write.
	 */
	private volatile String currentPageUrl;

	private boolean isServerPage() {
		String page = currentPageUrl;
		// This returns false before any page has started or before formUrl has run, so bridge
		// calls are ignored then.
		if (page == null || url == null) {
			return false;
		}
		Uri pageUri = Uri.parse(page);
		Uri baseUri = Uri.parse(url);
		return pageUri.getScheme() != null && pageUri.getScheme().equalsIgnoreCase(baseUri.getScheme())
				&& pageUri.getHost() != null && pageUri.getHost().equalsIgnoreCase(baseUri.getHost())
				&& pageUri.getPort() == baseUri.getPort();
	}

	@Override
	public void initWidget() {
		initLodingDialog();
		setSwipeBackEnable(false);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Resize mode keeps page inputs above the soft keyboard, and the keyboard starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		formUrl();
		initView();
	}

	private void initLodingDialog() {
		// The dialog is shown at once and stays up until onPageFinished dismisses it. Its back
		// image routes to onBackPressed.
		lodingDialog = new CustomDialog(this);
		View view = View.inflate(this, R.layout.travel_loading_dialog, null);
		// 设置等待图标
		ImageView loadingImg = (ImageView) view.findViewById(R.id.loading_img);
		// An animated loading image, cached on disk with every Glide cache strategy.
		Glide.with(this).load(R.mipmap.page_loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(loadingImg);

		view.findViewById(R.id.loading_back_img).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelH5QuerySearchActivity.class);
				onBackPressed();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		lodingDialog.setContentView(view);
		lodingDialog.setType(1);
		lodingDialog.showDialog();
	}

	/**
	 * 根据传递的model，拼装对应的访问路径
	 */
	private void formUrl() {
		// One timestamp feeds both the time parameter and the signature, so the two always agree.
		String dateTime = VeDate.getStringTodayA();
		final StringBuilder httpUrl = new StringBuilder();
		// The base address is read from shared preferences.
		httpUrl.append(SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ));
		httpUrl.append("/webs/travel/");
		model = getIntent().getIntExtra("MODEL", 0);
		String xlbh = getIntent().getStringExtra("XLBH");
		String zdjg = getIntent().getStringExtra("ZDJG");
		// MODEL selects the page: 0 is search, 1 is detail (needs XLBH and ZDJG), 2 is itinerary
		// (needs XLBH) and 3 is group notice (needs TH). When a required extra is blank, no page
		// path or page parameters are added.
		if (model == 0) {
			httpUrl.append("search.jsp?channel=ANDROID");
		} else if (1 == model) {
			if (StringUtils.isNotBlank(xlbh) && StringUtils.isNotBlank(zdjg)) {
				httpUrl.append("detail.jsp?channel=ANDROID");
				httpUrl.append("&xlbh=" + xlbh);
				httpUrl.append("&zdjg=" + zdjg);
			}
		} else if (2 == model) {
			if (StringUtils.isNotBlank(xlbh)) {
				httpUrl.append("include/tripTravelLtinerary.jsp?channel=ANDROID");
				httpUrl.append("&xlbh=" + xlbh);
			}
		} else if (3 == model) {
			String th = getIntent().getStringExtra("TH");
			if (StringUtils.isNotBlank(th)) {
				httpUrl.append("include/tripNoticeTheGroup.jsp?channel=ANDROID");
				httpUrl.append("&th=" + th);
			}
		}

		// For any other MODEL value, such as 4, the url stays the base plus "/webs/travel/" with
		// no parameters.
		if (0 == model || 1 == model || 2 == model || 3 == model) {

			httpUrl.append("&ptlx=" + VeApplication.getAppTravelType());

			LoginResponse member = CacheLoginMemberInfo.getVipMember();

			// With no cached member, string concatenation writes both values as the text "null" in
			// the url and in the signature input.
			String clkid = null;
			String hyid = null;
			if (member != null) {
				hyid = member.getHyid();
				clkid = member.getClkid();
			}
			httpUrl.append("&hyid=" + hyid);
			httpUrl.append("&clkid=" + clkid);
			httpUrl.append("&time=" + dateTime);
			// The signature is the MD5 of hyid, clkid, a fixed key literal and dateTime joined in
			// that order.
			httpUrl.append("&EncryptStr=" + Md5Encrypt.md5(hyid + clkid + "YOUR_ENCRYPT_KEY" + dateTime));
			httpUrl.append("&source=sso");
			
			CityContent cityContent = HotelSearchLogic.getCurrentCity();
			// City parameters are added only when a current city is known.
			if(cityContent != null){
				httpUrl.append("&csbh=" + cityContent.getCityId());
				httpUrl.append("&csmc=" + cityContent.getCityName());
			}
		}

		// Also serves as the reference origin for isServerPage.
		url = httpUrl.toString();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initView() {

		// On KitKat and later, a view coloured like the top bar is added into state_layout to fill
		// the status bar area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			staue = StatusBarUtil.createStatusBarView(this, this.getResources().getColor(R.color.topview_bg));
			state_layout.addView(staue);
		}
		WebSettings webSettings = tbsContent.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 和js交互
		TravelH5QuerySearchInterface querySearchInterface = new TravelH5QuerySearchInterface();
		// Pages reach the bridge methods through the name javaInterface.
		tbsContent.addJavascriptInterface(querySearchInterface, "javaInterface");

		tbsContent.loadUrl(url);
		tbsContent.setVerticalScrollBarEnabled(false); // 取消滚动条
		tbsContent.setHorizontalScrollBarEnabled(false);// 取消滚动条
		tbsContent.getSettings().setDomStorageEnabled(true);
		tbsContent.requestFocus();
		tbsContent.getSettings().setUseWideViewPort(true);
		tbsContent.getSettings().setLoadWithOverviewMode(true);
		tbsContent.getSettings().setSupportZoom(true);
		tbsContent.getSettings().setBuiltInZoomControls(true);

		// 不保存密码,不保存表单数据
		tbsContent.getSettings().setSavePassword(false);
		tbsContent.getSettings().setSaveFormData(false);
		tbsContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
				// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
				view.loadUrl(url);
				// Every link is loaded in this same web view; returning true marks the navigation
				// as handled here.
				return true;
			}

			@Override
			public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
				// The address is recorded at page start so that bridge calls made during the load
				// are checked against the page now loading.
				currentPageUrl = url;
				super.onPageStarted(webView, url, bitmap);
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				X5WebViewInstrumentation.webViewPageFinished(webView,url);
				// Exceptions from the base call or from dismissing the dialog are swallowed, so
				// page finish never crashes the activity.
				try {
					super.onPageFinished(webView, url);
					if (lodingDialog != null && lodingDialog.isShowing()) {
						lodingDialog.dismiss();
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				X5WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				X5WebViewInstrumentation.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				X5WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				X5WebViewInstrumentation.onReceivedSslError(view, handler, error);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key pressed while the first page is still loading finishes the activity. The back
		// check below still runs.
		if (lodingDialog != null && lodingDialog.isShowing()) {
			finish();
		}
		// Back with web history returns to the previous page and consumes the key; otherwise
		// default key handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && tbsContent.canGoBack()) {
			tbsContent.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class TravelH5QuerySearchInterface {
		/**
		 * 下单成功回调
		 * 
		 * @param ddbh
		 */
		@JavascriptInterface
		public void createOrderSuceess(String ddbh) {
			// Calls from pages with a different origin are ignored.
			if (!isServerPage()) {
				return;
			}
			Intent intent = new Intent(TravelH5QuerySearchActivity.this, TravelBookSuccessActivity.class);
			// The value may be "number,prompt". For example, "A1,Done" gives ddbh "A1" and
			// promot_text "Done". For "A,B,C" only the first two parts are used.
			if (ddbh.contains(",")) {
				String[] ddbhs = ddbh.split(",");
				intent.putExtra("ddbh", ddbhs[0]);
				intent.putExtra("promot_text", ddbhs[1]);
			} else {
				intent.putExtra("ddbh", ddbh);
			}
			startActivity(intent);
			// Finishing removes the web page from the back stack once the success screen opens.
			finish();
		}

		/**
		 * 旅行网登录回调
		 * 
		 * @param params
		 */
		@JavascriptInterface
		public void login(String params) {
			LogUtils.e("=====旅游登录回调========");
			if (!isServerPage()) {
				return;
			}
			if (StringUtils.isNotBlank(params)) {
				MemberLoginRequest request = new MemberLoginRequest();
				// Expects text such as "hyid=1&clkid=2&ptlx=B2G". Any piece that does not split
				// into exactly two parts is skipped. For example, "a=b=c" splits into three parts,
				// and "hyid=" splits into one part because trailing empty strings are dropped.
				String[] paramsArr = params.split("&");
				if (paramsArr != null && paramsArr.length > 0) {
					String[] param = null;
					for (String paramStr : paramsArr) {
						param = paramStr.split("=");
						if (param != null && param.length == 2) {
							if ("hyid".equals(param[0])) {
								request.setHyid(param[1]);
							} else if ("clkid".equals(param[0])) {
								request.setClkid(param[1]);
							} else if ("ptlx".equals(param[0])) {
								// ptlx "B2G" stores B2G and any other value stores B2C. When ptlx
								// is absent, the stored type stays unchanged.
								if("B2G".equals(param[1])){
									SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
								}else{
									SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
								}
							}
						}
					}
					MemberLoginLogic.doLogin(request, 5, TravelH5QuerySearchActivity.this, VeApplication.getAppTravelType(), new MemberLoginLogic.LoginCallBack() {

						@Override
						public void execut(boolean isSuccess) {
							// After login the activity closes only when the travel type is B2G,
							// whether or not the login succeeded.
							if("B2G".equals(VeApplication.getAppTravelType())){
								finish();
							}
						}
					});
				}
			}
		}

		/**
		 * 旅行分享
		 * 
		 * @param params
		 */
		@JavascriptInterface
		public void share(String params) {
			LogUtils.e("=====旅游分享========" + params);
			if (!isServerPage()) {
				return;
			}
			if (StringUtils.isNotBlank(params)) {
				// Fields are separated by "||", and each is split at its first "=" so a value may
				// contain "=". For example, "url=p?a=1" gives the key url and the value "p?a=1".
				String[] paramsArr = params.split("\\|\\|");
				if (paramsArr != null && paramsArr.length > 0) {
					String url = "";
					String img = "";
					String content = "分享";
					String title = "分享";
					for (String param : paramsArr) {
						if (StringUtils.isNotBlank(param)) {
							int index = param.indexOf("=");
							String[] entry = new String[2];
							// A field without "=" leaves both entry slots null, so it matches no
							// key and the defaults stay.
							if (-1 != index) {
								entry[0] = param.substring(0, index);
								entry[1] = param.substring(index + 1);
							}
							if (entry.length == 2) {
								if ("title".equals(entry[0])) {
									title = entry[1];
								} else if ("content".equals(entry[0])) {
									content = entry[1];
								} else if ("onePics".equals(entry[0])) {
									img = entry[1];
								} else if ("url".equals(entry[0])) {
									url = entry[1];
								}
							}
						}
					}
					SharedUtils.showShareNomal(TravelH5QuerySearchActivity.this, title, content, img, url);
				}
			}
		}

		/**
		 * 商品浏览记录
		 * 
		 * @param scdh
		 * @param name
		 * @param img
		 */
		@JavascriptInterface
		public void scanHistory(String scdh, String name, String img) {
			LogUtils.e("=====旅游历史存储========" + scdh + " " + name + " " + img);
			if (!isServerPage()) {
				return;
			}
			// The other fixed arguments are passed unchanged with the page's id, name and image.
			CommonlyLogic.storeBrowseHistory("3", scdh, name, img, "");
		}

		/**
		 * 返回到首页
		 */
		@JavascriptInterface
		public void backToMain() {
			// Closes the activity for whatever page is loaded; it has no isServerPage check.
			finish();
		}
	}
}
