/*
 * Collects what a password reset by SMS code needs and hands it to UpdatePassWordActivity.
 * initWidget reads the app type from the launching intent. initValue then shows the
 * employee-number and card rows only for type B2G, and prefills and locks fields from intent
 * extras or from the logged-in member. A tap on submit runs checkPhone; if every check passes,
 * updatePassowrdByYzm packs the inputs into a ModifyPasswordRequest and starts the next screen
 * with MODEL 2. The apptype field is read once at start and steers layout, validation and request
 * contents alike.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.find_pwd_layout)
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.find_pwd_yzm)
	private ClearEditText find_pwd_yzm;
	@ViewInject(R.id.find_pwd_phone)
	private ClearEditText phone;
	@ViewInject(R.id.find_pwd_topview)
	TopView topView;
	@ViewInject(R.id.find_pwd_yzm_verification)
	private VerificationView yzm_verification;
	@ViewInject(R.id.find_pwd_emp_number)
	private ClearEditText emp_number;
	@ViewInject(R.id.find_pwd_cred_number)
	private ClearEditText cred_number;
	@ViewInject(R.id.find_pwd_submit)
	private SubmitButton find_pwd_submit;
	@ViewInject(R.id.find_pwd_emp_number_layout)
	private LinearLayout emp_number_layout;
	@ViewInject(R.id.find_pwd_cred_number_layout)
	private LinearLayout cred_number_layout;
	
	/**
	 * Stays null when the intent carries no "apptype" extra. Every comparison puts the literal
	 * first, so null simply takes the non-B2G path.
	 */
	String apptype;
	/**
	 * Passed as the third argument to the verification view's setPhoneView in initValue.
	 */
	private final String YZM_YWCJ = "COMM-0061";
	@Override
	public void initWidget() {
		// Must run before initValue, which branches on apptype.
		apptype = getIntent().getStringExtra("apptype");
		initValue();
	}
	private void initValue() {
		topView.setTitle("找回密码");
		SetViewUtils.setVisible(emp_number_layout, "B2G".equals(apptype));
		SetViewUtils.setVisible(cred_number_layout, "B2G".equals(apptype));
		// First branch: B2G type while the stored APPTRAVELTYPE preference is not B2G. Values come
		// from the intent extras clkh, dlzh and sjh, the same keys FindPasswordB2GActivity puts on
		// its intent.
		if("B2G".equals(apptype)&&!"B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))){
			String clkh = getIntent().getStringExtra("clkh");
			String dlzh = getIntent().getStringExtra("dlzh");
			String sjh = getIntent().getStringExtra("sjh");
			// The card number is written to the CARDNO preference and then read back for the
			// field. The field therefore shows the stored value, and CARDNO stays set for later
			// reads.
			SharedPreferencesUtils.put("CARDNO", clkh);
			SetViewUtils.setView(emp_number, dlzh);
			SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
			// All three fields are locked so the identity taken from the extras can't be edited.
			emp_number.setFocusable(false);
			emp_number.setEnabled(false);
			cred_number.setFocusable(false);
			cred_number.setEnabled(false);
			phone.setFocusable(false);
			phone.setEnabled(false);
			SetViewUtils.setView(phone, sjh);
		}else if(CacheLoginMemberInfo.isLogin()){
			LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
			if("B2G".equals(apptype)){
				SetViewUtils.setView(emp_number, loginResponse.getYggh());
				SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
				emp_number.setFocusable(false);
				emp_number.setEnabled(false);
				cred_number.setFocusable(false);
				cred_number.setEnabled(false);
				phone.setFocusable(false);
				phone.setEnabled(false);
			}
			SetViewUtils.setView(phone, loginResponse.getSjh());
		}
		// Runs on every path and links the code sender to whatever the phone field holds.
		yzm_verification.setPhoneView(phone,"",YZM_YWCJ,apptype);
		find_pwd_submit.setOnClickListener(this);
	}
	@Override
	@SensorsDataInstrumented
	  public void onClick(View v) {
		// The enter and end calls bracket the whole handler, so tracking runs whether or not
		// validation passes.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.find_pwd_submit:
			if (checkPhone()) {
				updatePassowrdByYzm();
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * Returns false at the first failure, after a toast, in this order: B2G employee number, B2G
	 * card number, empty phone, phone format, empty code. isBlank also rejects whitespace-only
	 * text such as "  ", while the later checks trim the text first.
	 */
	private boolean checkPhone(){
		if("B2G".equals(apptype)){
			if(StringUtils.isBlank(emp_number.getText().toString())){
				ToastUtils.Toast_default("工号不能为空");
				return false;
			}
			if(StringUtils.isBlank(cred_number.getText().toString())){
				ToastUtils.Toast_default("卡号不能为空");
				return false;
			}
		}
	    if (StringUtils.isEmpty(phone.getTextTrim())) {
	      ToastUtils.Toast_default("手机号不能为空");
	      return false;
	    }

	    if (!InputCheck.checkPhone(phone.getTextTrim())) {
	      ToastUtils.Toast_default("输入的手机号有误！");
	      return false;
	    }

	    if (StringUtils.isEmpty(find_pwd_yzm.getTextTrim())) {
	      ToastUtils.Toast_default("验证码不能为空");
	      return false;
	    }

	    return true;
	}
	  /**
	   * Mmfs is always "0". For B2G the card field goes to hykh and the employee field to clkzcm.
	   * It is reached from onClick only after checkPhone has passed.
	   */
	  public void updatePassowrdByYzm() {
	    ModifyPasswordRequest request = new ModifyPasswordRequest();
	    request.setSjhm(phone.getTextTrim());
	    request.setMmfs("0");
	    request.setYzm(find_pwd_yzm.getTextTrim());
	    if("B2G".equals(apptype)){
	    	request.setHykh(cred_number.getTextTrim());
	    	request.setClkzcm(emp_number.getTextTrim());
	    }
	    Intent intent = new Intent(this, UpdatePassWordActivity.class);
	    intent.putExtra("ModifyPasswordRequest", request);
	    intent.putExtra("MODEL", 2);
	    startActivity(intent);
	  }
}
