/*
 * Logs a member in with a phone number and an SMS code of business type "COMM-0062". On submit,
 * mobileRegistration is sent. On success, the response is cached as the logged-in member and
 * jumpTo opens the target class from the "clzz" extra, or returns a result when there is no
 * target. An optional prompt row instead opens B2GEntryActivity. Its result code 100 or 200 closes
 * this screen with the same "RESULT" 2 that jumpTo returns.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**手机验证码登录
 *
 */
@ContentView(R.layout.phone_login_layout)
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.phone_login_topview)
	private TopView topview;
	
	@ViewInject(R.id.phone_login_username)
	private ClearEditText username;

	@ViewInject(R.id.phone_login_yzm)
	private ClearEditText yzm;
	
	@ViewInject(R.id.phone_login_yzm_verification)
	private VerificationView yzm_verification;
	
	@ViewInject(R.id.phone_login_submit)
	private SubmitButton submit;
	
	@ViewInject(R.id.phone_login_promot_jump_login)
	private LinearLayout promot_jump_login;
	
	@ViewInject(R.id.phone_login_promot_layout)
	private LinearLayout promot_layout;
	
	private MobileRegistrationRequest request = new MobileRegistrationRequest();
	/**
	 * Read from the "YYCJ" extra with default 0. Only the value 1 disables the fallback to
	 * IndexActivity when "clzz" is missing.
	 */
	private int yycj = 0;
	
	@Override
	public void initWidget() {
		yzm_verification.setPhoneView(username, "", "COMM-0062");
		submit.setOnClickListener(this);
		yycj = getIntent().getIntExtra("YYCJ", 0);
		String promot_message = getIntent().getStringExtra("PROMOT_MESSAGE");
		String title_value = getIntent().getStringExtra("TITLE_VALUE");
		
		// The prompt row and its click listener exist only when "PROMOT_MESSAGE" is non-blank; its
		// text is used here only to decide visibility.
		if(StringUtils.isNotBlank(promot_message)){
			SetViewUtils.setVisible(promot_layout, true);
			SetViewUtils.setVisible(promot_jump_login, true);
			promot_jump_login.setOnClickListener(this);
		}else{
			SetViewUtils.setVisible(promot_layout, false);
			SetViewUtils.setVisible(promot_jump_login, false);
		}
		
		// The layout's default title stays unless "TITLE_VALUE" is non-blank.
		if(StringUtils.isNotBlank(title_value)){
			topview.setTitle(title_value);
		}
	}

	@SensorsDataInstrumented  
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.phone_login_promot_jump_login:
			Intent loginIntent = new Intent(PhoneLoginActivity.this, B2GEntryActivity.class);
			loginIntent.putExtra("type", 1);
			
			Class clz111 = (Class) getIntent().getSerializableExtra("clzz");
			// Same target rule as the login success path: with yycj not 1 and no "clzz",
			// IndexActivity is used.
			if (1 != yycj && clz111 == null) {
				clz111 = IndexActivity.class;
			}
			
			Class clz222 = (Class) getIntent().getSerializableExtra("B2G_JUMP");
			// Passes the resolved target as "B2C_JUMP" and forwards the caller's "B2G_JUMP"
			// unchanged.
			loginIntent.putExtra("B2C_JUMP", 1 != yycj && clz111 == null ? IndexActivity.class : clz111);
			loginIntent.putExtra("B2G_JUMP",clz222);
			// onActivityResult checks only the result code, not this request code 300.
			startActivityForResult(loginIntent, 300);
			break;
		case R.id.phone_login_submit:
			if(checkInput()){
				request.setSjh(username.getTextTrim());
				request.setSjyzm(yzm.getTextTrim());
				ProgressDialog dialog = new ProgressDialog(PhoneLoginActivity.this, true);
				dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
					
					@Override
					public String onSuccess(String json) {
						LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
						if(response.isSuccess()){
							// The member data is cached before the login status is set, and both
							// happen before navigation.
							CacheLoginMemberInfo.setVipMember(response);
							CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, PhoneLoginActivity.this);
							// Example: yycj 0 with no "clzz" gives IndexActivity. yycj 1 with no
							// "clzz" gives null, so jumpTo returns "RESULT" 2 to the caller.
							Class clz = (Class) getIntent().getSerializableExtra("clzz");
							if (1 != yycj && clz == null) {
								clz = IndexActivity.class;
							}
							jumpTo(clz);
						}else{
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
				});
			}
			break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 100 or 200 from the started login screen means the login is done elsewhere,
		// so this screen passes the same result back and closes.
		if(resultCode == 100 || resultCode == 200){
			Intent intent = new Intent();
			intent.putExtra("RESULT", 2);
			setResult(100, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * With a target, opens it using FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task
	 * has the activities above it cleared. With null, it returns "RESULT" 2 and result code 100 to
	 * the caller.
	 */
	private void jumpTo(Class toclass){
		if(toclass!=null){
			Intent intent = new Intent(this, toclass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish(); 
		}else{
			Intent intent = new Intent();
			intent.putExtra("RESULT", 2);
			setResult(100, intent);
			finish(); 
		}
	}
	

	/**
	 * Blank number or blank code stops the submit with a toast; either value made only of spaces
	 * counts as blank.
	 */
	private boolean checkInput() {
		if(StringUtils.isBlank(username.getText().toString())){
			ToastUtils.Toast_default("请输入账号");
			return false;
		}
		if(StringUtils.isBlank(yzm.getText().toString())){
			ToastUtils.Toast_default("请输入验证码");
			return false;
		}
		return true;
	}

}
