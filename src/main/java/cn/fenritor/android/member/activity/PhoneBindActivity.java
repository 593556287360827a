/*
 * Lets a member replace the bound mobile number. The old number arrives as the "PHONE_OLD" extra
 * and is shown read-only. The user enters the new number and an SMS code. On submit, local checks
 * run first, then the new number goes through a member-repeat check on the server. If that
 * succeeds, one of two requests follows: the "MemberModifyRequest" extra is sent with the new
 * number and code, or, when that extra is absent, the code alone is validated. Both success paths
 * end in doFinish, which hands the new number back to the caller.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 更换手机号码
 *
 */
@ContentView(R.layout.phone_bind_layout)
public class PhoneBindActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.phone_bind_username_old)private ClearEditText username_old;

	@ViewInject(R.id.phone_bind_username)private ClearEditText username;

	@ViewInject(R.id.phone_bind_yzm)private ClearEditText yzm;

	@ViewInject(R.id.phone_bind_yzm_verification)private VerificationView yzm_verification;

	@ViewInject(R.id.phone_bind_submit)private SubmitButton submit;
	
	/**
	 * Holds the old number from initWidget and, at submit time, the code and business type.
	 * checkInput compares the new number against its sjh, so initWidget must have run before any
	 * submit.
	 */
	CheckValidateCodeRequest request = new CheckValidateCodeRequest();
	
	CheckMemberRepeatRequest repeatRequest = new CheckMemberRepeatRequest();
	
	/**
	 * Read from the intent and null when the caller passes no such extra. That null selects the
	 * validate-only branch in onClick.
	 */
	MemberModifyRequest modifyRequest;
	@Override
	public void initWidget() {
		// The code widget is bound to the old-number field and to "COMM-0065", the same business
		// type later put on request for validation.
		yzm_verification.setPhoneView(username_old, "","COMM-0065");
		submit.setOnClickListener(this);
		String oldPhone=getIntent().getStringExtra("PHONE_OLD");
		modifyRequest= (MemberModifyRequest) getIntent().getSerializableExtra("MemberModifyRequest");
		// Keeps the old number in request; both the same-number check and the validate-only call
		// use it.
		request.setSjh(oldPhone);
		SetViewUtils.setView(username_old, oldPhone);
		// Locks the field so the displayed old number cannot be edited or cleared.
		username_old.setEnabled(false);
		username_old.setShowClean(false);
	}
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.phone_bind_submit://提交
			if(checkInput()){
				// The code and the new number are read only now, so edits made after initWidget
				// are what get sent.
				request.setYzm(yzm.getTextTrim());
				request.setYwlx("COMM-0065");
				repeatRequest.setSjh(username.getTextTrim());
				ProgressDialog dialog = new ProgressDialog(PhoneBindActivity.this, true);
				// The first request runs through startNetWorkNoDis and the same dialog object then
				// starts the second request. On an unsuccessful repeat-check response, the dialog
				// is dismissed by hand in the else branch.
				dialog.startNetWorkNoDis(new RequestForJson(apptraveltype).checkMemberRepeat(repeatRequest.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						
					}
					
					@Override
					public String onSuccess(ProgressDialog dialog, String json) {
						BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						if(response.isSuccess()){
							// Without a MemberModifyRequest extra, nothing is saved on the server:
							// the code is checked and the activity returns the new number to the caller.
							if(modifyRequest!=null){
								modifyRequest.setYzm(yzm.getTextTrim());
								modifyRequest.setSjh(username.getTextTrim());
								// Sends the caller's modify request, now carrying the new number
								// and the entered code.
								dialog.startNetWork(
										new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()),
										new ProgressDialog.HpptRequestCallBackImpl() { 
											@Override
											public String onSuccess(String json) {
												LoginResponse loginResponse =PraseUtils.parseJson(json, LoginResponse.class);
												if(loginResponse.isSuccess()){
													doFinish();
												}else{
													ToastUtils.Toast_default(loginResponse.getRtp());
												}
												return null;
											}
											
											@Override
											public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
												// A failed modify request keeps the screen open and
												// shows the error, so the number is not reported as changed.
												ToastUtils.Toast_default(msg);
												
											}
										});
							}else{
								// Validate-only path: sends the old number, the code and
								// "COMM-0065" from request.
								dialog.startNetWork(new RequestForJson(apptraveltype).checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
									@Override
									public String onSuccess(String json) {
										BaseResponse checkResponse = PraseUtils.parseJson(json, BaseResponse.class);
										if(checkResponse.isSuccess()){
											doFinish();
										}else{
											ToastUtils.Toast_default(checkResponse.getRtp());
										}
										return null;
									}

									@Override
									public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
										ToastUtils.Toast_default(msg);
									}
								});
							}
						}else{
							ToastUtils.Toast_default(response.getRtp());
							dialog.dismiss();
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
	/**
	 * Returns the trimmed new number as "PHONE" and "RESULT" 2 with result code 100, then closes.
	 */
	private void doFinish(){
		Intent intent = new Intent();
		intent.putExtra("PHONE", username.getTextTrim());
		intent.putExtra("RESULT", 2);
		setResult(100, intent);
		finish(); 
	}
	/**
	 * Stops at the first problem and shows a toast. The checks are: new number blank; new number
	 * equal to the old one (old "111" and new "111" is rejected); code blank. isBlank also treats
	 * a code made only of spaces as missing.
	 */
	private boolean checkInput() {
		if(StringUtils.isBlank(username.getTextTrim())){
			ToastUtils.Toast_default("请输入新手机号");
			return false;
		}else if(username.getTextTrim().equals(request.getSjh())){
			ToastUtils.Toast_default("新手机号不能与原手机相同");
			return false;
		}
		if(StringUtils.isBlank(yzm.getText().toString())){
			ToastUtils.Toast_default("请输入验证码");
			return false;
		}
		return true;
	}

}
