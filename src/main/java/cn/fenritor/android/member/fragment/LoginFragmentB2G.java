/*
 * Drives the B2G login screen. On every resume it refills the account and password fields from
 * saved preferences. On submit it validates the input and fills one shared MemberLoginRequest. The
 * visibility of the card-number row picks the path: a member lookup that may reveal that row, or a
 * direct login. The lookup's callback fills lmss, which checkInput later searches for the typed
 * card number. A successful login saves the credentials, then opens IndexActivity or the class
 * passed in "B2G_JUMP", and finishes the host activity.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 登录
 *
 */
public class LoginFragmentB2G extends BaseFragment implements View.OnClickListener {
	
	/**
	 * One request object is reused across submits, so fields set on an earlier attempt stay unless
	 * overwritten; checkInput sets Clkh on it, and the lookup path clears Hyid and Clkid.
	 */
	private MemberLoginRequest loginRequest = new MemberLoginRequest();

	//成员变量
	private RelativeLayout login_cardno_layout;
	private ClearEditText ed_cardno;

	private ClearEditText ed_username, ed_password;
	private TextView login_find_pass,cardno_promot;//忘记密码，差旅卡号提示
	private SubmitButton submit;
	private ImageView ivbg;
	private CheckBox password_model_box;

	/**
	 * Target activity read from the "B2G_JUMP" extra; when it is null, a successful login goes to
	 * IndexActivity.
	 */
	private Class clzz;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.login_layout_b2g, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView because initView needs both getView() and
		// getActivity(), which are available by now.
		initView();
	}

	private void initView() {
		clzz=(Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
		//登录名
		login_cardno_layout = (RelativeLayout) getView().findViewById(R.id.login_cardno_layout);
		ed_cardno = (ClearEditText) getView().findViewById(R.id.ed_cardno);
		cardno_promot = (TextView) getView().findViewById(R.id.login_cardno_promot);
		ed_username = (ClearEditText) getView().findViewById(R.id.ed_username);
		//密码
		ed_password = (ClearEditText) getView().findViewById(R.id.ed_password);
		//忘记密码
		login_find_pass = (TextView) getView().findViewById(R.id.login_find_pass);
		//登录
		submit = (SubmitButton) getView().findViewById(R.id.login_submit);
		ivbg=(ImageView)getView().findViewById(R.id.ivbg);
		//密码显示模式
		LinearLayout ed_password_model = (LinearLayout) getView().findViewById(R.id.ed_password_model_box_layout);
		password_model_box = (CheckBox) getView().findViewById(R.id.ed_password_model_box);
		//事件监听
		login_find_pass.setOnClickListener(this);
		submit.setOnClickListener(this);
		ed_password_model.setOnClickListener(this);
		ed_username.setHint("请输入账号");

		// The password starts masked with the box checked; onClick keeps "checked" meaning
		// "masked" whenever it toggles.
		ed_password.setPasswordModel(true);
		password_model_box.setChecked(true);
	}
	/**
	 * Cards from getLoginMember's member callback; null until that callback fires, in which case
	 * any card number typed in checkInput fails to match.
	 */
	private List<MemberCard> lmss;
	
	@Override
	public void onResume() {
		super.onResume();
		// Refilling on each resume shows values that saveLoginInfos stored, for example after
		// returning from another screen.
		refreshAccountShow();
	}
	
	public void refreshAccountShow(){
		String value = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
		String pwd = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
		
		SetViewUtils.setView(ed_username, value);
		SetViewUtils.setView(ed_password, pwd);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_find_pass:
			if (!"B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))) {
				Intent intent1 = new Intent(getActivity(), FindPasswordB2GActivity.class);
				startActivity(intent1);
			} else {
				Intent intent2 = new Intent(getActivity(),
						UpdatePassWordActivity.class);
				intent2.putExtra("apptype", "B2G");
				intent2.putExtra("MODEL", 2);
				startActivity(intent2);
			}

			break;
		case R.id.login_submit:
			if (checkInput()) {
				// All three flags are set to true before the request, so saveLoginInfos finds them
				// set and stores both the username and the password on success.
				saveFlag();
				loginRequest.setYhm(ed_username.getTextTrim());
				// Yhmm carries the MD5 of the trimmed password, while setPassward carries the
				// trimmed text itself.
				loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getTextTrim()));
				loginRequest.setPassward(ed_password.getTextTrim());
				loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
				// A visible card row means an earlier lookup returned cards and checkInput has
				// already matched one, so the login call is made directly.
				if(login_cardno_layout .getVisibility()==View.VISIBLE){
					MemberLoginLogic.login(getActivity(), true, loginRequest, "B2G",
							new MemberLoginLogic.LoginCallBack() {
								@Override
								public void execut(boolean success) {
									if (success) {
										saveLoginInfos();
										loginSuccessFinsh();			
									}

								}
							});
				}else{
					// Cleared so that identifiers from a previous attempt are not sent with a
					// fresh lookup.
					loginRequest.setHyid("");
					loginRequest.setClkid("");
					MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, "B2G",
							new MemberLoginLogic.LoginCallBack() {
								@Override
								public void execut(boolean success) {
									if (success) {
										saveLoginInfos();
										loginSuccessFinsh();
									}
								}
							},new MemberLoginLogic.LoginMemberCallBack() {
								@Override
								public void callBack(List<MemberCard> lms) {
									// Showing the row switches the next submit to the direct-login
									// path and makes a card number required.
									SetViewUtils.setVisible(login_cardno_layout, true);
									SetViewUtils.setVisible(cardno_promot, true);
									lmss= lms;
								}
							});
				}
			}
			break;
		case R.id.ed_password_model_box_layout:
			if (password_model_box.isChecked()) {
				// 设置密码显示
				password_model_box.setChecked(false);
				ed_password.setPasswordModel(false);
			} else {

				password_model_box.setChecked(true);
				ed_password.setPasswordModel(true);
			}
			break;
		default:
			break;
		}
	}
	private void saveLoginInfos() {

		if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
			SharedPreferencesUtils.put("LOGINUSERNAME_B2G",
					ed_username.getTextTrim());
		}
		if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
			SharedPreferencesUtils.put("LOGINPASSWORD_B2G",
					ed_password.getTextTrim());
		}
	}
	
	private void loginSuccessFinsh(){
		// Without a target, MemberCentSystemToolsActivity is removed from the app's activity
		// registry and IndexActivity opens. With one, PhoneLoginActivity is removed and clzz opens
		// with JUMP_TYPE 1; CLEAR_TOP reuses an existing instance and closes the activities above
		// it.
		if (clzz == null) {
			VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class
					.getSimpleName());
			startActivity(new Intent(getActivity(), IndexActivity.class));
			getActivity().finish();
		} else {
			VeApplication.removeActivityByName(PhoneLoginActivity.class
					.getSimpleName());
			Intent intent = new Intent(getActivity(), clzz);
			intent.putExtra("JUMP_TYPE", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getActivity().startActivity(intent);
			getActivity().finish();
		}
	}

	/**
	 * 输入校验
	 */
	private boolean checkInput() {
		// isBlank treats whitespace-only input as empty, while the request values use the trimmed
		// text.
		if (StringUtils.isBlank(ed_username.getText().toString())) {
			ToastUtils.Toast_default("请输入用户名");
			return false;
		}

		if (StringUtils.isBlank(ed_password.getText().toString())) {
			ToastUtils.Toast_default("请输入密码");
			return false;
		}
		if (login_cardno_layout .getVisibility()==View.VISIBLE){
			if (StringUtils.isBlank(ed_cardno.getTextTrim())) {
				ToastUtils.Toast_default("请输入差旅卡号");
				return false;
			}
			MemberCard lm= null;
			if(lmss!=null)
			for (MemberCard lms : lmss) {
				// The match ignores case, so "ab12" typed matches a card "AB12"; entries that are
				// null or have a blank Clkh are skipped, and the first match wins.
				if(lms!=null&&StringUtils.isNotBlank(lms.getClkh())&&ed_cardno.getTextTrim().toUpperCase().equals(lms.getClkh().toUpperCase())){
					lm =lms;
					break;
				}
			}
			// No match, including when lmss is null, shows the error through B2GEntryActivity and
			// stops the submit.
			if (lm==null) {
				B2GEntryActivity.getB2Act().setErrTost("差旅卡号输入有误",false);
				return false;
			}
			//保存差旅卡信息
			CacheB2GData.loginMemberCard=lm;
			loginRequest.setClkh(lm.getClkh());
		}
		return true;
	}
	
	private void saveFlag(){
		SharedPreferencesUtils.put("ISAUTOLOGIN",  true);// 自动登录
		SharedPreferencesUtils.put("ISSAVELOGINUSERNAME",  true);// 保存用户名
		SharedPreferencesUtils.put("ISSAVELOGINUSER",  true);// 保存密码
		
	}
}
