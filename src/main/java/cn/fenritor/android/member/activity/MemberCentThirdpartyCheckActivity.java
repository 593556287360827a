/*
 * Binds a third-party sign-in to a member account that is verified by phone number and SMS code,
 * then logs the member in. initWidget reads the identity request and an optional target activity
 * class from the intent, and three text watchers keep the code and submit buttons enabled only
 * when the needed fields are filled. On submit, a visible card row means the typed card number is
 * checked against the cards from an earlier login and sent straight to thirdpartyCheckRequest.
 * Otherwise doRequest logs in by phone to fetch the card list, and either reveals the card row or
 * checks the single card at once. A successful check saves the member data and leaves through
 * loginSuccessFinsh.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2g.MemberThirdpartyCheckRequest;
import cn.fenritor.android.member.request.b2g.MemberThirdpartyLoginRequest;
import cn.fenritor.android.member.response.LoginMemberResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The fields marked ViewInject are filled by xUtils view injection from this layout, so they must
 * not be used before injection has run.
 */
@ContentView(R.layout.membercentthirdpartycheckactivity_layout)
public class MemberCentThirdpartyCheckActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.membercentthirdpartycheckactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.membercentthirdpartycheckactivity_layout_layoutyh)
	TextView layoutyh;
	@ViewInject(R.id.membercentthirdpartycheckactivity_layout_submitbutton)
	Button layout_submit;
	@ViewInject(R.id.phone_login_username)
	ClearEditText contactphone_edit;
	@ViewInject(R.id.phone_login_yzm)
	ClearEditText contactyzm_edit;
	@ViewInject(R.id.ed_cardno)
	ClearEditText ed_cardno;
	@ViewInject(R.id.login_cardno_layout)
	RelativeLayout login_cardno_layout;
	@ViewInject(R.id.phone_login_username_phone_layout)
	LinearLayout username_phone_layout;
	@ViewInject(R.id.phone_login_yzm_layout)
	LinearLayout yzm_layout;
	@ViewInject(R.id.phone_login_yzm_verification)
	VerificationView verification;
	/**
	 * Holds the third-party identity (sqlx, sfid, tx, nc, xb) taken from the intent;
	 * thirdpartyCheckRequest reads its fields directly when building the check request.
	 */
	private MemberThirdpartyLoginRequest loginrequest;
	@ViewInject(R.id.login_cardno_promot_layout)
	RelativeLayout cardno_promot;
	/**
	 * Member cards returned by the phone login in doRequest; stays null until that login succeeds,
	 * and booleanClkhEditIsright matches typed card numbers against it.
	 */
	private List<MemberCard> lmss;

	/**
	 * Activity to open after a successful login; null sends the user to IndexActivity instead.
	 */
	private Class calss;
	@Override
	public void initWidget() {
		// Read before initView, which uses it to pick the user-type label.
		loginrequest = (MemberThirdpartyLoginRequest) getIntent().getSerializableExtra("MemberThirdpartyLoginRequest");
		initTopView();
		initView();
		calss = (Class) getIntent().getSerializableExtra("clzz");
		layout_submit.setOnClickListener(this);
		// The verification view takes its phone number from contactphone_edit; the other arguments
		// are passed through unchanged.
		verification.setPhoneView(contactphone_edit, "", "COMM-0062", "B2G");
		// Must come after setOnClickListener, because setting a click listener makes the button
		// clickable again; this leaves submit and code buttons disabled until text is typed.
		refreshSubmitViewEnable(false);
		refreshYzViewEnable(false);
		contactphone_edit.setOnFocusChangeListenerAndTextWatcher(textWatcher1);
		contactyzm_edit.setOnFocusChangeListenerAndTextWatcher(textWatcher2);
		ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
	}
	/**
	 * Disabling only clears clickability and swaps the background, so onClick is not reached while
	 * the button is disabled.
	 */
	private void refreshSubmitViewEnable(boolean enable){
		if(enable){
			layout_submit.setClickable(true);
			layout_submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
		}else{
			layout_submit.setClickable(false);
			layout_submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
		}
	}
	/**
	 * Same toggle for the send-code view, also switching its text colour to match the background.
	 */
	private void refreshYzViewEnable(boolean enable){
		if(enable){
			verification.setClickable(true);
			verification.setBackgroundResource(R.drawable.button_yzm_solidwhite);
			verification.setTextColor(getResources().getColor(R.color.topview_bg));
		}else{
			verification.setClickable(false);
			verification.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
			verification.setTextColor(getResources().getColor(R.color.white));
		}
	}
	/**
	 * @Title: initView 
	 * @Description: 初始化视图
	 * @return void
	 */
	private void initView() {
		if(loginrequest!=null){
			String sqlx = loginrequest.getSqlx();
			// Only sqlx values "0" and "1" set a label; any other value leaves the label as laid
			// out.
			if("0".equals(sqlx)){
				SetViewUtils.setView(layoutyh, "微信用户");
			}else if("1".equals(sqlx)){
				SetViewUtils.setView(layoutyh, "QQ用户");
			}
		}
	}

	private void initTopView(){
		layout_topview.setTitle(getResources().getString(R.string.membercentthirdpartycheckactivity_title));
	}


	/**
	 * Phone watcher: any phone text enables the send-code view; submit also needs a code, plus a
	 * card number when the card row is visible. Example: phone "1", code "2", card row hidden
	 * gives an enabled submit button.
	 */
	ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() > 0) {
				refreshYzViewEnable(true);
				if(contactyzm_edit.getTextTrim().length()>0){
					if(login_cardno_layout.getVisibility()==View.VISIBLE){
						if(ed_cardno.getTextTrim().length()>0){
							refreshSubmitViewEnable(true);
						}else{
							refreshSubmitViewEnable(false);
						}
					}else{
						refreshSubmitViewEnable(true);
					}
				}else{
					refreshSubmitViewEnable(false);
				}

			} else {
				// Clearing the phone disables both buttons, whatever the other fields hold.
				refreshSubmitViewEnable(false);
				refreshYzViewEnable(false);
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				username_phone_layout.setBackgroundResource(R.drawable.login_blue_bg);
			}
			else {
				username_phone_layout.setBackgroundResource(R.drawable.login_white_bg);
			}
		}
	};
	ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Code watcher: reads the phone from its field and the code from s, and applies the
			// same card-row rule as the phone watcher.
			if (contactphone_edit.getTextTrim().length() > 0 && s.length() > 0) {
				if(login_cardno_layout.getVisibility()==View.VISIBLE){
					if(ed_cardno.getTextTrim().length()>0){
						refreshSubmitViewEnable(true);
					}else{
						refreshSubmitViewEnable(false);
					}
				}else{
					refreshSubmitViewEnable(true);
				}
			} else {
				refreshSubmitViewEnable(false);
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				yzm_layout.setBackgroundResource(R.drawable.login_blue_bg);
			}
			else {
				yzm_layout.setBackgroundResource(R.drawable.login_white_bg);
			}
		}
	};

	ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Card watcher: submit needs phone, code and card number together; the row's
			// visibility is not checked here.
			if (contactphone_edit.getTextTrim().length() > 0 && contactyzm_edit.getTextTrim().length() > 0 && s.length() > 0) {
				refreshSubmitViewEnable(true);
			} else {
				refreshSubmitViewEnable(false);
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				login_cardno_layout.setBackgroundResource(R.drawable.login_blue_bg);
			}
			else {
				login_cardno_layout.setBackgroundResource(R.drawable.login_white_bg);
			}
		}
	};


	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		// Only the submit button is handled; the tracking calls around the switch run for every
		// click.
		switch (v.getId()) {
		case R.id.membercentthirdpartycheckactivity_layout_submitbutton:
			if(checkEditInfo()){
				// The card row is shown only after doRequest returns more than one card.
				if(login_cardno_layout.getVisibility()==View.VISIBLE){
					// The typed number must exactly equal a clkh of one of the cards in lmss,
					// otherwise a toast reports it and no request is sent.
					if(booleanClkhEditIsright()){
						String clkh = ed_cardno.getTextTrim();
						thirdpartyCheckRequest(clkh);
					}else{
						ToastUtils.Toast_default("您的差旅卡号填写有误");
					}
				}else{
					doRequest();
				}
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * @Title: checkEditInfo 
	 * @Description: 检测输入信息是否有效
	 * @return boolean
	 */
	private boolean checkEditInfo() {
		// Checks run in order: phone empty, phone format, code empty, then card number if its row
		// is visible. The first failure shows a toast and returns false.
		String phone = contactphone_edit.getTextTrim();
		if(TextUtils.isEmpty(phone)){
			ToastUtils.Toast_default("请输入手机号码");
			return false;
		}else if(!CheckColumn.checkPhone(phone)){
			ToastUtils.Toast_default("手机号码输入错误");
			return false;
		}
		if(TextUtils.isEmpty(contactyzm_edit.getTextTrim())){
			ToastUtils.Toast_default("请输入验证码");
			return false;
		}
		if(login_cardno_layout.getVisibility()==View.VISIBLE){
			if(TextUtils.isEmpty(ed_cardno.getTextTrim())){
				ToastUtils.Toast_default("请输入差旅卡号");
				return false;
			}
		}
		return true;
	}

	private boolean booleanClkhEditIsright(){
		String yzm = ed_cardno.getTextTrim();
		// A null or empty card list returns false, so a card number cannot pass before a phone
		// login has filled lmss.
		if(lmss!=null&&!lmss.isEmpty()){
			for(int i=0;i<lmss.size();i++){
				MemberCard memberCard = lmss.get(i);
				if(memberCard.getClkh().equals(yzm)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Logs in with phone and code (dlfs "1", app version as zdbb) only to learn the member's card
	 * list, which decides the next step.
	 */
	private void doRequest(){
		MemberLoginRequest request = new MemberLoginRequest();
		request.setYhm(contactphone_edit.getTextTrim());
		request.setYzm(contactyzm_edit.getTextTrim());
		request.setDlfs("1");
		request.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
		ProgressDialog dialog = new ProgressDialog(this, true);
		dialog.startNetWork(new RequestForJson("B2G").getLoginMember(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				LoginMemberResponse response = PraseUtils.parseJson(result, LoginMemberResponse.class);
				if(response.isSuccess()){
					// The list is kept so booleanClkhEditIsright can validate the card the user
					// picks later.
					lmss = response.getKhjh();
					// A null or empty list does nothing and shows no message. With two cards, the
					// row and its prompt appear for manual entry; with one card, that card's clkh
					// goes straight to the check.
					if(lmss!=null&&!lmss.isEmpty()){
						if(lmss.size()>1){
							SetViewUtils.setVisible(login_cardno_layout,true);
							SetViewUtils.setVisible(cardno_promot,true);
						}else{
							String clkh = lmss.get(0).getClkh();
							thirdpartyCheckRequest(clkh);
						}
					}
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			// Network failures are ignored here; no message is shown.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	/**
	 * hykh is the member card number, either typed by the user or the single card from doRequest;
	 * phone and code are reread from the fields.
	 */
	private void thirdpartyCheckRequest(String hykh) {
		MemberThirdpartyCheckRequest request = new MemberThirdpartyCheckRequest();
		request.setSqlx(loginrequest.getSqlx());
		request.setSfid(loginrequest.getSfid());
		request.setHykh(hykh);
		request.setSj(contactphone_edit.getTextTrim());
		request.setYzm(contactyzm_edit.getTextTrim());
		request.setTx(loginrequest.getTx());
		request.setNc(loginrequest.getNc());
		request.setXb(loginrequest.getXb());
		ProgressDialog dialog = new ProgressDialog(this, true);
		// This dialog variant is not dismissed automatically, so on success it stays up through
		// the navigation, while both failure paths dismiss it by hand.
		dialog.startNetWorkNoDis(new RequestForJson("B2G").thirdpartyCheck(request.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {
			@Override
			public String onSuccess(ProgressDialog dialog,String result) {
				LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
				if(response.isSuccess()){
					// The member type and travel type are set before refreshOrSaveHyxx stores the
					// response.
					response.setHylx("E");
					SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
					MemberLoginLogic.refreshOrSaveHyxx(response, MemberCentThirdpartyCheckActivity.this,null);
					// Entry screens are removed by name so they are not left in the app's activity
					// stack after login.
					VeApplication.removeActivityByName("B2GEntryActivity");
					VeApplication.removeActivityByName("B2CEntryActivity");
					loginSuccessFinsh();
				}else{
					if(dialog!=null&&dialog.isShowing()){
						dialog.dismiss();
					}
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Without a target class, removes the system tools screen and opens IndexActivity. With one,
	 * removes PhoneLoginActivity and starts the target with JUMP_TYPE 1 and
	 * FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an existing instance of the
	 * target in the task.
	 */
	public void loginSuccessFinsh(){
		if(calss==null){
			VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
			startActivity(new Intent(this,IndexActivity.class));
			finish();
		}else{
			VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
			Intent intent = new Intent(this,calss);
			intent.putExtra("JUMP_TYPE",1);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
