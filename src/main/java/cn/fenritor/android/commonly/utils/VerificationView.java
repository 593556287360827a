/*
 * A text button that requests an SMS verification code for the number typed in a linked EditText,
 * then counts down before it can be pressed again. Callers first link the phone field, model and
 * type through a setPhoneView variant. A click checks the number, then either runs a custom
 * ValidateMethod or sends one of three request kinds chosen by type. A successful send starts a
 * countdown kept by the shared VerificationViewHelper under verificationName; its timer posts the
 * remaining seconds to this view's handler, which rewrites the label and clickability. Because the
 * timer lives in the helper, a re-created view with the same name rebinds to a countdown already
 * running.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.android.commonly.request.B2CRequest.MobileValideCodeSendRequest;
import cn.fenritor.android.commonly.response.MobileValideCodeSendResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.JsonObject;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class VerificationView extends AppCompatTextView{
	/**
	 * Length of the countdown in seconds; init replaces it with the coolingTime attribute. It is
	 * used only when the helper has no timer yet for verificationName.
	 */
	private long coolingTime = 60;
	private Handler handler;
	/**
	 * Key into VerificationViewHelper for both the timer and the stored code, so views sharing a
	 * name share one countdown. init reads it from XML, so it may be null when the attribute is
	 * absent.
	 */
	private String verificationName = "";
	private ClickInter clickInter;
	private ValidateMethod validateMethod;
	private EditText phoneView;
	private String model;
	private String type;
	/**
	 * Sent only with requests of type "COMM-0063", and only when non-blank; it is set through
	 * setPayPhoneView.
	 */
	private String jylsh;
	public final static String TAG=VerificationView.class.getSimpleName();

	/**
	 * Read once when the view is created and passed to RequestForJson; the four-argument
	 * setPhoneView overrides it.
	 */
	String apptype = VeApplication.getAppTravelType();
	public interface ClickInter{
		public void execute(Context context);
	}
	public interface ValidateMethod{
		public void execute(Context context);
	}
	public void setValidateMethod(ValidateMethod validateMethod) {
		this.validateMethod = validateMethod;
	}
	public void setClickInter(ClickInter clickInter) {
		this.clickInter = clickInter;
	}

	/**
	 * This constructor skips init, so no handler, timer binding or click listener is set up.
	 */
	public VerificationView(Context context) {
		super(context);
	}
	public VerificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public VerificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Reads the name and cooling time from XML, builds the handler that renders countdown ticks,
	 * binds it to the helper's timer and installs the click logic. The handler is created on the
	 * calling thread, normally the UI thread, so ticks posted from the timer's background thread
	 * are applied where setText is allowed.
	 */
	@SuppressLint({ "Recycle", "HandlerLeak" })
	private void init(final Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.VerificationView);
		verificationName = a.getString(R.styleable.VerificationView_verificationName);
		coolingTime = a.getInteger(R.styleable.VerificationView_coolingTime, 60);
		// 根据剩余秒数刷新按钮文字和可点击状态
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				// msg.obj is the Long remaining count from ViewTimer, and 0 means the countdown
				// has finished. With 60 seconds, for example, the label runs 59, 58 … 1 and then
				// resets on 0.
				long num = (Long) msg.obj;
				if (num == 0) {
					setText("获取验证码");
					setClickable(true);
				} else {
					setClickable(false);
					setText("剩余" + num + "秒");
				}
			}
		};
		// If a timer already exists under this name, only its handler is swapped and coolingTime
		// is ignored.
		VerificationViewHelper.getInstence().bindViewTimer(verificationName, handler, coolingTime);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkPhone shows its own toast on failure, so a bad or missing phone field
				// simply ends the click.
				if(checkPhone()){
					// A ValidateMethod takes over completely: clickInter and the built-in request
					// are both skipped.
					if(validateMethod!=null){
						validateMethod.execute(context);
					}else {
						// clickInter runs in addition to the built-in request, just before it.
						if(clickInter!=null){
							clickInter.execute(context);
						}
						// type must be set through a setPhoneView variant first, because switching
						// on a null String throws NullPointerException. Any value other than the
						// two listed goes to getYzm.
						switch (type){
							case "registernew":
								getCodeNew();
								break;
							case "vipregisternew":
								getVipYzm(context, model, type);
								break;
							default:
								getYzm(context, model, type);
								break;
						}

						LogUtils.i(TAG, "type-->" + type);
					}
				}
			}
		});
	}
	/**
	 * Posts {"phone": number without spaces} as JSON and treats the raw response body as a result
	 * code; the countdown starts only on "00000".
	 */
	private void getCodeNew(){
		MyOkHttp myOkHttp = VeApplication.getInstance().getMyOkHttp();
		String phone=String.valueOf(phoneView.getText().toString().replaceAll(" ", ""));
		final String url="http://tmcadapter.example:8088/tmc-addmember/adapter/validatephone/getPhoneCode";
		JsonObject jsonObject = new JsonObject();
		try {
			jsonObject.addProperty("phone",phone);
		}catch (Exception e){
			e.printStackTrace();
		}
		String json=jsonObject.toString();
		LogUtils.i(TAG,"请求的参数 json " + json + "--url-->" + url);
		myOkHttp.post().url(url).jsonParams(json).tag(this).enqueue(new RawResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String response) {
				LogUtils.i(TAG,"返回的描述 onSuccess " + " response--" + response + "--statusCode--" + statusCode);
				// Codes other than the four listed produce neither a toast nor a countdown.
				switch (response){
					case "00000":
						startViewTimer();
						ToastUtils.Toast_default("验证码已经发送至"+String.valueOf(phoneView.getText())+"请注意查收,请在5分钟内填写");
						break;
					case "E0001":
						ToastUtils.Toast_default("已超过当天短信发送次数，请稍后再试！");
						break;
					case "E0002":
						ToastUtils.Toast_default("该手机已注册过");
						break;
					case "E0000":
						ToastUtils.Toast_default("验证码发送失败");
						break;
				}
			}
			@Override
			public void onFailure(int statusCode, String response) {
				LogUtils.i(TAG,"返回的描述 onFailure" + " response--" + response + "--statusCode--" + statusCode);
				// The button stays clickable here because no timer was started.
				ToastUtils.Toast_default("验证码发送失败");
			}
		});
	}
	private void getVipCodeNew(){
		MyOkHttp myOkHttp = VeApplication.getInstance().getMyOkHttp();
		String phone=String.valueOf(phoneView.getText().toString().replaceAll(" ", ""));
		String url="http://tmcadapter.example:8088/tmc-addmember/adapter/validatephone/getPhoneCode";
		JsonObject jsonObject = new JsonObject();
		try {
			jsonObject.addProperty("phone",phone);
		}catch (Exception e){
			e.printStackTrace();
		}
		String json=jsonObject.toString();
		LogUtils.i(TAG,"请求的参数 json " + json + "--url-->" + url);
		myOkHttp.post().url(url).jsonParams(json).tag(this).enqueue(new RawResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String response) {
				LogUtils.i(TAG,"返回的描述 onSuccess " + " response--" + response + "--statusCode--" + statusCode);
				switch (response){
					case "00000":
						startViewTimer();
						ToastUtils.Toast_default("验证码已经发送至"+String.valueOf(phoneView.getText())+"请注意查收,请在5分钟内填写");
						break;
					case "E0001":
						ToastUtils.Toast_default("已超过当天短信发送次数，请稍后再试！");
						break;
					case "E0002":
						ToastUtils.Toast_default("该手机已注册过");
						break;
					case "E0000":
						ToastUtils.Toast_default("验证码发送失败");
						break;
				}
			}
			@Override
			public void onFailure(int statusCode, String response) {
				LogUtils.i(TAG,"返回的描述 onFailure" + " response--" + response + "--statusCode--" + statusCode);
				ToastUtils.Toast_default("验证码发送失败");
			}
		});
	}
	/**
	 * Builds a MobileValideCodeSendRequest with the spaceless phone, yzmType as ywlx and model as
	 * cplx. It sends the request as XML through ProgressDialog and parses the JSON reply.
	 */
	private void getYzm(final Context context,String model,String yzmType ) {
		MobileValideCodeSendRequest request=new MobileValideCodeSendRequest();
		request.setSjh(String.valueOf(phoneView.getText().toString().replaceAll(" ", "")));
		request.setYwlx(yzmType);
		request.setCplx(model);
		if("COMM-0063".equals(yzmType)){
			if(StringUtils.isNotBlank(jylsh)){
				request.setJylsh(jylsh);
			}
		}
		LogUtils.i(TAG, TAG + "短信请求 applyrequest-->" + request);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(apptype).mobileValideCodeSend(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String supplyMsg) {
						LogUtils.i(TAG, TAG + "短信获取baseResponse-->"
								+ supplyMsg);
						MobileValideCodeSendResponse response = PraseUtils.parseJson(supplyMsg,
								MobileValideCodeSendResponse.class);
						if(response.isSuccess()) {
							startViewTimer();
							// A non-blank wxts from the server replaces the default sent-to
							// message.
							ToastUtils.Toast_default(StringUtils.isNotBlank(response.getWxts())?response.getWxts():"验证码已经发送至"+String.valueOf(phoneView.getText())+"请注意查收,请在5分钟内填写");
						}else{
							// On refusal the rtp text is shown and the button stays clickable.
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,
										  ProgressDialog progressDialog) {
					}
				});
	}
	/**
	 * Same flow as getYzm, but with the fixed ywlx "COMM-0065" and a channel, sent through getSms.
	 * Success starts the countdown without a toast.
	 */
	private void getVipYzm(final Context context,String model,String yzmType ) {
		MobileValideCodeSendRequest request=new MobileValideCodeSendRequest();
		request.setSjh(String.valueOf(phoneView.getText().toString().replaceAll(" ", "")));
		request.setYwlx("COMM-0065");
		request.setChannel("安卓app");

		LogUtils.i(TAG, TAG + "短信请求 applyrequest-->" + request);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(apptype).getSms(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String supplyMsg) {
						LogUtils.i(TAG, TAG + "短信获取baseResponse-->"
								+ supplyMsg);
						MobileValideCodeSendResponse response = PraseUtils.parseJson(supplyMsg,
								MobileValideCodeSendResponse.class);
						if(response.isSuccess()) {
							startViewTimer();
						}else{
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,
										  ProgressDialog progressDialog) {
					}
				});
	}

	/**
	 * Requires phoneView to be set and its text, with spaces removed, to pass
	 * CheckColumn.isMobileNO. Each failure shows a toast and returns false.
	 */
	private boolean checkPhone(){
		if(phoneView!=null){
			if(!CheckColumn.isMobileNO(String.valueOf(phoneView.getText()).replaceAll(" ", ""))){
				ToastUtils.Toast_default("手机号码格式错误！");
				return false;
			}
		}else{
			ToastUtils.Toast_default("未设置手机号码控件！");
			return false;
		}
		return true;
	}

	/**
	 * Compares against the code the helper stored under verificationName. The phone text is passed
	 * as typed, spaces included, so it must match what was stored; phoneView must be set.
	 */
	public boolean checkValideCode(String validecode){
		boolean check=VerificationViewHelper.getInstence().checkValideCode(verificationName, String.valueOf(phoneView.getText()), validecode);
		if(!check){
			ToastUtils.Toast_default("验证码输入错误！");
		}
		return check;
	}

	/**
	 * @param verificationName the verificationName to set
	 */
	public void setVerificationName(String verificationName) {
		this.verificationName = verificationName;
		// Rebinding happens only for a non-blank name; a blank name just changes the key used by
		// later start, stop and check calls.
		if(StringUtils.isNotBlank(verificationName)){
			VerificationViewHelper.getInstence().bindViewTimer(verificationName, handler,coolingTime);
		}
	}
	public boolean startViewTimer(){
		// Disabled at once because the first tick reaches the handler only after one second.
		// Returns false when no timer is bound to the name or one is already running.
		setClickable(false);
		return VerificationViewHelper.getInstence().startViewTimer(verificationName);
	}
	public void stopViewTimer(){
		setClickable(true);
		// The label is set here because a cancelled task posts no further ticks to the handler.
		setText("重新获取");
		VerificationViewHelper.getInstence().stopViewTimer(verificationName);
	}
	/**
	 * @param phoneView the phoneView to set
	 */
	public void setPhoneView(EditText phoneView,String model,String type) {
		// Must be called before the first click, since checkPhone needs phoneView and the click
		// switch needs type.
		this.phoneView = phoneView;
		this.model = model;
		this.type = type;
	}
	public void setPayPhoneView(EditText phoneView, String model, String type, String jylsh) {
		this.phoneView = phoneView;
		this.model = model;
		this.type = type;
		this.jylsh = jylsh;
	}
	public void setPhoneView(EditText phoneView,String model,String type,String apptype) {
		this.phoneView = phoneView;
		this.model = model;
		this.type = type;
		this.apptype=apptype;
	}


}
