/*
 * Runs one screen that either registers a new member or resets a password, picked by the MODEL
 * intent extra that initJumpData reads before anything else in initWidget. initWidget sets the
 * title and verification-code view for the mode, and initView prefills and locks the account
 * fields. In register mode, lybd may add an ID-type picker and a phone-number check. Submitting
 * runs checkInput against the length and character rules cached in CacheB2GData, then sends a
 * registration or a password change through a ProgressDialog. On success both paths stop the code
 * timer, store login details, log the member in and close the screen.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The fields below are filled by xUtils view injection, and initWidget uses them without null
 * checks, so that injection must have run before initWidget is called.
 */
@ContentView(R.layout.dhc_update_password_layout)
public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.update_password_topview)
	private TopView topview;

	@ViewInject(R.id.ed_password_model_box)
	private CheckBox password_model_box;

	@ViewInject(R.id.update_password_box_layout)
	private LinearLayout box_layout;

	/**
	 * Holds the new password; box_layout clicks toggle whether it is masked.
	 */
	@ViewInject(R.id.update_password_pass_et)
	private ClearEditText pass_et;

	@ViewInject(R.id.update_password_submit)
	private Button submit;

	/**
	 * Used both as the user name and as the phone number in every request this screen sends.
	 */
	@ViewInject(R.id.member_register_fragment_account)
	ClearEditText account; // 账号 mobile

	@ViewInject(R.id.member_register_fragment_yzm)
	ClearEditText yzm;// 验证码

	@ViewInject(R.id.member_register_fragment_truename_edit)
	ClearEditText truename; // 真实姓名

	@ViewInject(R.id.member_register_fragment_cardnum_edit)
	ClearEditText cardnum; // 证件号码 cardNum,cardType

	/**
	 * Shown only when apptype is "B2G"; its text goes to hykh in the modify request and clkh in
	 * the follow-up login.
	 */
	@ViewInject(R.id.find_pwd_cred_number)
	ClearEditText cred_number; // 差旅卡号

	/**
	 * Shown only for "B2G"; its text is sent as clkzcm and becomes the B2G login name after a
	 * reset.
	 */
	@ViewInject(R.id.find_pwd_emp_number)
	ClearEditText emp_number; // 员工工号

	@ViewInject(R.id.phone_login_user_cardtype_layout)
	LinearLayout cardtype_layout;
	@ViewInject(R.id.phone_login_user_cardtype_tv)
	TextView cardtype_tv;
	@ViewInject(R.id.update_password_layout_yzm_verification)
	VerificationView yzm_verification;
	/**
	 * Hidden at start and revealed only when the phone check set up in lybd gets a success
	 * response.
	 */
	@ViewInject(R.id.phone_login_user_nouser_layout)
	LinearLayout nouser_layout;

	@ViewInject(R.id.find_pwd_emp_number_layout)
	LinearLayout emp_number_layout; // 员工工号

	@ViewInject(R.id.find_pwd_cred_number_layout)
	LinearLayout cred_number_layout;

	private RegistrationRequest regisRequest;
	private ModifyPasswordRequest modifyPasswordRequest;
	/**
	 * Receives the ID type code chosen in lybd, starting from the first entry of
	 * OrderLogic.cardName.
	 */
	ZJDX zjdx = new ZJDX();

	/**
	 * 1-注册 2-重置密码
	 */
	int model, tag;
	/**
	 * Stays null when the extra is absent; regisPassword then falls back to IndexActivity.
	 */
	Class clzz; // 注册成功后跳转的页面
	/**
	 * Taken from the "apptype" extra, or from apptraveltype when that extra is missing.
	 */
	String apptype;
	/**
	 * Starts true and is set false only by a successful phone check in lybd.
	 */
	boolean sfbd = true; // 是否没被绑定 true-没被绑定
	/**
	 * Index into OrderLogic.cardName; 0 matches the default type lybd applies, and the picker
	 * preselects it.
	 */
	int cardTypePos = 0;

	@Override
	public void initWidget() {
		// Must run first, because model, tag and apptype decide every branch below.
		initJumpData();
		if (1 == model) {
			topview.setTitle("注册");
			// Register mode passes "COMM-0060" with no app type, while reset mode passes
			// "COMM-0061" plus apptype.
			yzm_verification.setPhoneView(account, "", "COMM-0060");
		} else {
			topview.setTitle("重置密码");
			topview.setTitlecolor("#333333");
			topview.setTitleBackcolor(getResources().getColor(R.color.white));
			topview.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img);
			yzm_verification.setPhoneView(account, "", "COMM-0061", apptype);
		}

		SetViewUtils.setVisible(emp_number_layout, "B2G".equals(apptype));
		SetViewUtils.setVisible(cred_number_layout, "B2G".equals(apptype));
		// Hidden here so that only a later successful phone check can reveal it.
		SetViewUtils.setVisible(nouser_layout, false);
		// 初始化数据
		initView();
		// Created once per screen and reused, so each submit overwrites the fields set on the last
		// attempt.
		regisRequest = new RegistrationRequest();
		modifyPasswordRequest = new ModifyPasswordRequest();
		if (model == 1) {
			lybd();
		}
		// Starts masked with the box checked so the two agree; onClick always flips both together.
		pass_et.setPasswordModel(true);
		password_model_box.setChecked(true);
		box_layout.setOnClickListener(this);
		submit.setOnClickListener(this);

	}

	private void lybd() {
		// The picker and phone check are installed only when the stored COMPID is "LYBD" or
		// "GZSH".
		if ("LYBD".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))
				|| "GZSH".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			zjdx.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[0]));
			SetViewUtils.setView(cardtype_tv, OrderLogic.cardName[0]);
			SetViewUtils.setVisible(nouser_layout, false);
			VerificationView.ClickInter clickInter = new VerificationView.ClickInter() {

				@Override
				public void execute(Context context) {
					// A blank phone field only shows a toast, and no request is sent.
					if (StringUtils.isBlank(account.getText().toString())) {
						ToastUtils.Toast_default("请输入手机号");
					} else {
						CheckMemberRepeatRequest request = new CheckMemberRepeatRequest();
						request.setSjh(account.getTextTrim());
						new ProgressDialog(context, false).startNetWorkNoDis(
								new RequestForJson(VeApplication.getAppTravelType()).checkMemberRepeat(request.toXML()),
								new ProgressDialog.HpptRequestNoDisCallBackImpl() {

									@Override
									public String onSuccess(ProgressDialog prodialog, String result) {
										BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
										// Only a success response changes state; an error response
										// or a network failure leaves sfbd true and the layout
										// hidden.
										if (response.isSuccess()) {
											sfbd = false;
											SetViewUtils.setVisible(nouser_layout, true);
										}
										return null;
									}

									@Override
									public void onFailure(HttpException arg0, String arg1, ProgressDialog prodialog) {

									}
								});
					}
				}
			};
			// Makes the phone check the action run when the verification view is clicked.
			yzm_verification.setClickInter(clickInter);
			cardtype_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomDialog cartTypeDialog = new CustomDialog(UpdatePassWordActivity.this);
					cartTypeDialog.setTitle("修改证件类型");
					cartTypeDialog.setType(1);
					// Opens with cardTypePos selected; a pick updates the code, the label and the
					// position, so reopening highlights the last choice.
					cartTypeDialog.setSingleItems(OrderLogic.cardName, cardTypePos, new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							zjdx.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[position]));
							SetViewUtils.setView(cardtype_tv, OrderLogic.cardName[position]);
							cardTypePos = position;
							cartTypeDialog.dismiss();
						}
					});
					cartTypeDialog.showDialogBottom();
				}
			});

		}
	}

	private void initView() {
		// For a B2G screen while the stored APPTRAVELTYPE is something else, values come from the
		// clkh, dlzh and sjh extras. clkh is saved as CARDNO and read back into cred_number, and
		// then all three fields are locked.
		if ("B2G".equals(apptype) && !"B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))) {
			String clkh = getIntent().getStringExtra("clkh");
			String dlzh = getIntent().getStringExtra("dlzh");
			String sjh = getIntent().getStringExtra("sjh");
			SharedPreferencesUtils.put("CARDNO", clkh);
			SetViewUtils.setView(emp_number, dlzh);
			SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
			emp_number.setFocusable(false);
			emp_number.setEnabled(false);
			cred_number.setFocusable(false);
			cred_number.setEnabled(false);
			account.setFocusable(false);
			account.setEnabled(false);
			SetViewUtils.setView(account, sjh);
		} else if (CacheLoginMemberInfo.isLogin()) {
			LoginResponse member = CacheLoginMemberInfo.getVipMember();
			if ("B2G".equals(apptype)) {
				SetViewUtils.setView(emp_number, member.getYggh());
				SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
				emp_number.setFocusable(false);
				emp_number.setEnabled(false);
				cred_number.setFocusable(false);
				cred_number.setEnabled(false);
				account.setFocusable(false);
				account.setEnabled(false);
			}
			SetViewUtils.setView(account, member.getSjh());
			// A TAG extra of 1 locks the prefilled account even outside B2G.
			if (tag == 1) {
				account.setFocusable(false);
				account.setEnabled(false);
			}
		}
	}

	private void initJumpData() {
		// A missing MODEL extra defaults to 1, so the screen then registers; TAG defaults to 0.
		model = getIntent().getIntExtra("MODEL", 1);
		tag = getIntent().getIntExtra("TAG", 0);
		clzz = (Class) getIntent().getSerializableExtra("clzz");
		apptype = getIntent().getStringExtra("apptype");
		if (apptype == null) {
			apptype = apptraveltype;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password_box_layout:
			// A checked box means the password is masked; each click inverts both the box and the
			// masking.
			if (password_model_box.isChecked()) {
				password_model_box.setChecked(false);
				pass_et.setPasswordModel(false);
			} else {
				password_model_box.setChecked(true);
				pass_et.setPasswordModel(true);
			}
			break;
		case R.id.update_password_submit:
			// After validation, model values other than 1 or 2 send nothing.
			if (checkInput()) {
				if (1 == model) {
					regisPassword();
				} else if (2 == model) {
					updatePassword();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 校验输入
	 */
	private boolean checkInput() {
		// Checks run in this order: account, password present, length, character rule, code. The
		// first failure shows its toast and returns false, so only one message appears.
		if (StringUtils.isBlank(account.getTextTrim())) {
			ToastUtils.Toast_default("请输入账号");
			return false;
		}
		if (StringUtils.isBlank(pass_et.getTextTrim())) {
			ToastUtils.Toast_default("请输入密码");
			return false;
		}
		// Both bounds are inclusive. With min 6 and max 16, a 5-character password is rejected
		// with "密码长度为6-16位", while 6 or 16 characters pass.
		int xmmmin = Integer.parseInt(CacheB2GData.ygmmcd_min);
		int xmmmax = Integer.parseInt(CacheB2GData.ygmmcd_max);
		// "1", "2" and "3" pick the character rule below; any other value skips the character
		// check.
		String mmjmfs = CacheB2GData.getMmjmfs();

		if (pass_et.getTextTrim().length() < xmmmin || pass_et.getTextTrim().length() > xmmmax) {
			ToastUtils.Toast_default("密码长度为" + xmmmin + "-" + xmmmax + "位");
			return false;
		}
		if ("1".equals(mmjmfs)) {
			if (!CheckColumn.checkPassWord(pass_et.getTextTrim())) {
				ToastUtils.Toast_default("必须为数字和字母组合");
				return false;
			}
		} else if ("2".equals(mmjmfs)) {
			if (!CheckColumn.isDigit(pass_et.getTextTrim())) {
				ToastUtils.Toast_default("必须为纯数字");
				return false;
			}
		} else if ("3".equals(mmjmfs)) {
			if (!CheckColumn.isEng(pass_et.getTextTrim())) {
				ToastUtils.Toast_default("必须为纯字母");
				return false;
			}
		}

		if (StringUtils.isBlank(yzm.getTextTrim())) {
			ToastUtils.Toast_default("请输入验证码");
			return false;
		}
		return true;
	}

	/**
	 * 注册
	 */
	private void regisPassword() {
		// The account text fills both yhm and sjh, and the password is sent only as its
		// Md5Encrypt.md5 hash.
		regisRequest.setYhm(account.getTextTrim());
		regisRequest.setSjh(account.getTextTrim());
		regisRequest.setZcyzm(yzm.getTextTrim());
		regisRequest.setYhmm(Md5Encrypt.md5(pass_et.getTextTrim()));
		new ProgressDialog(UpdatePassWordActivity.this, true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).registration(regisRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
								if (response.isSuccess()) {
									yzm_verification.stopViewTimer();
									ToastUtils.Toast_default("注册成功");
									// Credentials are stored only when ISSAVELOGINUSERNAME is set,
									// and the keys follow apptraveltype rather than this screen's
									// apptype.
									if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
										if ("B2C".equals(apptraveltype)) {
											SharedPreferencesUtils.put("LOGINUSERNAME_B2C", regisRequest.getYhm());
											SharedPreferencesUtils.put("LOGINPASSWORD_B2C",
													pass_et.getTextTrim());
											SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
										} else if ("B2G".equals(apptraveltype)) {
											SharedPreferencesUtils.put("LOGINUSERNAME_B2G", regisRequest.getYhm());
											SharedPreferencesUtils.put("LOGINPASSWORD_B2G",
													pass_et.getTextTrim());
											SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
										} else if ("B2B".equals(apptraveltype)) {
											SharedPreferencesUtils.put("LOGINUSERNAME_B2B", regisRequest.getYhm());
											SharedPreferencesUtils.put("LOGINPASSWORD_B2G",
													pass_et.getTextTrim());
										}
									}
									// The member is cached and the login status set before the
									// next activity starts, so the target opens already logged in.
									CacheLoginMemberInfo.setVipMember(response);

									CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN,
											UpdatePassWordActivity.this);
									if (clzz == null) {
										clzz = IndexActivity.class;
									}
									Intent intent = new Intent(UpdatePassWordActivity.this, clzz);
									// With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing
									// instance of the target in the task are removed.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();

								} else {
									// A failed registration shows the server's rtp text and keeps
									// the screen open.
									ToastUtils.Toast_default(response.getRtp());
								}
								return null;
							}

							@Override
							public void onFailure(HttpException arg0, String arg1, ProgressDialog prodialog) {
							}
						});
	}

	/**
	 * 修改密码
	 */
	private void updatePassword() {
		// The phone goes in sjhm, and mmfs is always "0".
		modifyPasswordRequest.setSjhm(account.getTextTrim());
		modifyPasswordRequest.setMmfs("0");
		modifyPasswordRequest.setYzm(yzm.getTextTrim());
		// B2G sends the card and employee numbers plus the typed password and its
		// DesEncode.encryptBase64 form, while other types send only the MD5 hash.
		if ("B2G".equals(apptype)) {
			modifyPasswordRequest.setHykh(cred_number.getTextTrim());
			modifyPasswordRequest.setClkzcm(emp_number.getTextTrim());
			modifyPasswordRequest.setXmm(pass_et.getTextTrim());
			modifyPasswordRequest.setXmmjm(DesEncode.encryptBase64(this.pass_et.getTextTrim()));
		} else {
			modifyPasswordRequest.setXmm(Md5Encrypt.md5(pass_et.getTextTrim()));
		}
		// Unlike registration, which uses VeApplication.getAppTravelType(), this request is built
		// for apptype.
		new ProgressDialog(UpdatePassWordActivity.this)
				.startNetWork(new RequestForJson(apptype).modifyPassword(modifyPasswordRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
								if (response.isSuccess()) {
									yzm_verification.stopViewTimer();
									// Login details are stored here whatever ISSAVELOGINUSERNAME
									// holds. For B2G the employee number is the user name, and
									// loginMemberCard is replaced by a card holding only clkh.
									if ("B2C".equals(apptype))
									{
										SharedPreferencesUtils.put("LOGINUSERNAME_B2C", modifyPasswordRequest.getSjhm());
										SharedPreferencesUtils.put("LOGINPASSWORD_B2C", pass_et.getTextTrim());
									}
									else if ("B2G".equals(apptype))
									{
										SharedPreferencesUtils.put("LOGINUSERNAME_B2G",
												modifyPasswordRequest.getClkzcm());
										SharedPreferencesUtils.put("LOGINPASSWORD_B2G", pass_et.getTextTrim());
										MemberCard card = new MemberCard();
										card.setClkh(cred_number.getTextTrim());
										CacheB2GData.loginMemberCard = card;
									}
									else if ("B2B".equals(apptype))
									{
										SharedPreferencesUtils.put("LOGINUSERNAME_B2B", modifyPasswordRequest.getSjhm());
										SharedPreferencesUtils.put("LOGINPASSWORD_B2G", pass_et.getTextTrim());
									}
									// 自动登录
									MemberLoginRequest mlr = new MemberLoginRequest();
									// The login request carries both the MD5 hash and the typed
									// password.
									mlr.setYhmm(Md5Encrypt.md5(pass_et.getTextTrim()));
									mlr.setPassward(pass_et.getTextTrim());
									// B2G logs in through login with the employee number and card
									// number. Every other type goes through doLogin with the
									// phone, empty hyid and clkid, and "B2C".
									if ("B2G".equals(apptype))
									{
										mlr.setYhm(modifyPasswordRequest.getClkzcm());
										mlr.setClkh(cred_number.getTextTrim());
										mlr.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
										MemberLoginLogic.login(UpdatePassWordActivity.this, true, mlr, "B2G", new MemberLoginLogic.LoginCallBack() {

											@Override
											public void execut(boolean isSuccess) {
												// Only a successful login removes WXEntryActivity
												// and closes this screen; on failure the screen
												// stays open.
												if (isSuccess)
												{
													VeApplication.removeActivityByName("WXEntryActivity");
													finish();
												}
											}
										});
									}
									else
									{
										mlr.setYhm(modifyPasswordRequest.getSjhm());
										mlr.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
										mlr.setHyid("");
										mlr.setClkid("");
										MemberLoginLogic.doLogin(mlr, 1, UpdatePassWordActivity.this, "B2C", new MemberLoginLogic.LoginCallBack() {

											@Override
											public void execut(boolean isSuccess) {
												if (isSuccess)
												{
													VeApplication.removeActivityByName("WXEntryActivity");
													finish();
												}
											}
										});
									}
								} else {
									// A failed change shows the server's rtp text, and no login is
									// attempted.
									ToastUtils.Toast_default(response.getRtp());
								}
								return null;
							}

							@Override
							public void onFailure(HttpException arg0, String arg1, ProgressDialog prodialog) {

							}
						});
	}

}
