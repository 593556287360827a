/*
 * Builds the member settings screen and handles each of its row taps. initWidget runs first: it
 * reads the login state and fingerprint support to decide which rows are visible, then fills in
 * the phone, password, push and version hints and registers the click handlers. sourcePhone is
 * shared by initWidget, onActivityResult and the bind-phone branch, and request code 100 feeds a
 * new number back into the hint. Turning the fingerprint toggle on runs fingerprint verification,
 * then the zwyzSjh identity check, which adds the current member to the list stored under
 * "ZWKQLOGINLIST". Turning it off removes the member from that list through
 * removeLoginMemberFromZwLoginMemberList.
 */
package cn.fenritor.android.index.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo.LoginStatus;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.logic.FingerprintUtil;
import cn.fenritor.android.commonly.logic.FingerprintUtil.IFingerprintResultListener;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.inter.HotelInter.SimpleDialogCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.SDCardUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.AccountModifyActivity;
import cn.fenritor.android.member.activity.PhoneBindActivity;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.inter.MembercentCheckValideInter;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的 - 设置页面
 */
@ContentView(R.layout.membercent_systemtools_layout)
public class MemberCentSystemToolsActivity extends BaseActivity implements OnClickListener {

	public static final String TAG = "MemberCentSystemToolsActivity";

	/**
	 * Used only by the clear-cache branch, first to delete the cache directory and then to measure
	 * what is left for the hint.
	 */
	SDCardUtils sdCardUtils = new SDCardUtils();

	@ViewInject(R.id.membercent_systemtools_topview)
	TopView topView;

	@ViewInject(R.id.member_cent_fragment_function_bindphone_layout)
	RelativeLayout bindphone_layout;

	@ViewInject(R.id.member_cent_fragment_function_bindphone_hint)
	TextView bindphone_hint_tv;

	@ViewInject(R.id.member_cent_fragment_function_changepassword_hint)
	TextView changepassword_hint_tv;

	@ViewInject(R.id.member_cent_fragment_function_bindphone_line)
	ImageView bindphone_line;

	@ViewInject(R.id.member_cent_fragment_function_messagae_switchimg)
	ImageView switch_img;

	@ViewInject(R.id.member_cent_fragment_function_clean_layout)
	RelativeLayout clean_layout;

	@ViewInject(R.id.member_cent_fragment_function_clean_hint)
	TextView function_clean_hint;

	@ViewInject(R.id.member_cent_fragment_function_version_layout)
	RelativeLayout version_layout;

	@ViewInject(R.id.member_cent_fragment_function_version_new_img)
	ImageView function_version_new_img;

	@ViewInject(R.id.member_cent_fragment_function_version_hint)
	TextView function_version_hint;

	@ViewInject(R.id.user_info_updatepass_layout)
	RelativeLayout updatepass_layout;

	@ViewInject(R.id.user_info_updatepass_xian)
	ImageView updatepass_xian;

	@ViewInject(R.id.user_info_zhiwen_layout)
	RelativeLayout zhiwen_layout;

	@ViewInject(R.id.user_info_zhiwen_xian)
	ImageView zhiwen_xian;

	@ViewInject(R.id.member_cent_fragment_function_zhiwen_checkimg)
	ImageView zhiwen_checkimg;

	@ViewInject(R.id.user_info_cancellogin)
	TextView submitButton;

	@ViewInject(R.id.member_cent_fragment_function_account_layout)
	RelativeLayout function_account_layout;

	@ViewInject(R.id.user_info_unionid_layout)
	RelativeLayout unionid_layout;

	/**
	 * Cached copy of the toggle state from the last refreshZhiwen_checkimgViewShow call. onClick
	 * reads it to choose between the turn-off and turn-on paths, so it has to be refreshed after
	 * every change to the stored list.
	 */
	private boolean zhiwen_check;

	/**
	 * Created only in initWidget when a member is logged in. The toggle's click listener is
	 * registered only inside that same branch, so the toggle path always finds this set.
	 */
	private FingerprintUtil fingerprintUtil;
	/**
	 * 手机号
	 */
	String sourcePhone;

	private static UpdateInfo upDataInfo;

	@Override
	public void initWidget() {
		initTopView();
		// Login state decides the layout. Logged in shows the password row and, when the device
		// allows it, the fingerprint row. Logged out hides both.
		if (CacheLoginMemberInfo.isLogin()) {
			fingerprintUtil = new FingerprintUtil(this);
			// All three conditions must hold: sensor hardware, a secured lock screen and at least
			// one enrolled fingerprint. Otherwise the toggle row and its divider stay hidden.
			if (fingerprintUtil.isHardwareDetected() && fingerprintUtil.isKeyguardSecure() && fingerprintUtil.isHasEnrolledFingerprints()) {
				//显示指纹验证
				SetViewUtils.setVisible(zhiwen_layout, true);
				SetViewUtils.setVisible(zhiwen_xian, true);
				zhiwen_checkimg.setOnClickListener(this);
				refreshZhiwen_checkimgViewShow();
			} else {
				SetViewUtils.setVisible(zhiwen_layout, false);
				SetViewUtils.setVisible(zhiwen_xian, false);
			}
			SetViewUtils.setVisible(updatepass_layout, true);
			SetViewUtils.setVisible(updatepass_xian, true);
			// The button text is set only for logged-in members. Logged-out users see whatever
			// text the layout gives it.
			submitButton.setText("切换账号");
		} else {
			SetViewUtils.setVisible(updatepass_layout, false);
			SetViewUtils.setVisible(updatepass_xian, false);
			SetViewUtils.setVisible(zhiwen_layout, false);
			SetViewUtils.setVisible(zhiwen_xian, false);
		}
		// When there is no cached member, sourcePhone stays null, which refreshPhone treats as
		// blank.
		if(CacheLoginMemberInfo.getVipMember() != null){
			sourcePhone = CacheLoginMemberInfo.getVipMember().getSjh();
		}
		// refreshPhone has to run after sourcePhone is assigned above, or it would show a stale
		// hint.
		refreshPhone();
		upUpInfo();
		// The stored push flag defaults to true, so on first run the switch shows as on.
		fromatTableShow(SharedPreferencesUtils.getBoolean(QuantityString.JPUSH_ISOPEN, true));
		bindphone_layout.setOnClickListener(this);
		version_layout.setOnClickListener(this);
		clean_layout.setOnClickListener(this);
		switch_img.setOnClickListener(this);
		updatepass_layout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		function_account_layout.setOnClickListener(this);
		unionid_layout.setOnClickListener(this);
	}

	/**
	 * Re-reads the enabled state from ZhiwenYzLogic rather than trusting the cached field, then
	 * swaps the on/off image.
	 */
	private void refreshZhiwen_checkimgViewShow() {
		zhiwen_check = ZhiwenYzLogic.getInstance().yzzhiwenischeck();
		zhiwen_checkimg.setImageResource(zhiwen_check ? R.mipmap.table_on : R.mipmap.table_off);
	}

	private void refreshPhone() {
		// isBlank treats null, "" and whitespace-only the same. For example, a number of "  "
		// shows the placeholder text instead.
		if (StringUtils.isBlank(sourcePhone)) {
			bindphone_hint_tv.setHint("便于登录或找回密码");
		} else {
			bindphone_hint_tv.setHint(sourcePhone);
		}
		if (CacheLoginMemberInfo.getVipMember() != null) {
			// A Zt of "0" shows the not-set hint. Any other value, including null, shows the
			// change-password hint. The password row's click handler applies the same "0" test.
			if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
				changepassword_hint_tv.setHint("未设置");
			} else {
				changepassword_hint_tv.setHint("修改登录密码");
			}
		}
	}

	private void initTopView() {
		topView.setTitle("设置");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Both the account branch and the bind-phone branch start activities with code 100. Any
	    // returned data under that code replaces sourcePhone, and resultCode is not consulted. If
	    // "PHONE" is absent, sourcePhone becomes null and the placeholder comes back.
	    if (requestCode == 100 && data != null) {
	    	sourcePhone = data.getStringExtra("PHONE");
	    	refreshPhone();
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_cent_fragment_function_account_layout:// 账号管理
			{
				List<LoginResponse> accountList = MemberLoginLogic.getAccountList();
				// If any account is saved, the manager screen opens. Otherwise the entry screen
				// opens with type 0, and IndexActivity is passed as the target for each jump
				// extra.
				if (accountList != null && !accountList.isEmpty()) {
					startActivity(new Intent(this, MemberCentAccountManageActivity.class));
				} else {
					Intent intent = new Intent(this, B2GEntryActivity.class);
					intent.putExtra("type", 0);
					intent.putExtra("clzz", IndexActivity.class);
					intent.putExtra("B2C_JUMP", IndexActivity.class);
					intent.putExtra("B2G_JUMP", IndexActivity.class);
					startActivityForResult(intent, 100);
				}
			}
			break;
		case R.id.member_cent_fragment_function_bindphone_layout:// 绑定手机
			// The row reacts only when apptraveltype is "B2C". In any other mode the tap does
			// nothing.
			if("B2C".equals(apptraveltype)){
				// For a member login, a missing phone opens the login dialog, and an existing
				// phone opens the rebind screen with the old number. Its result under code 100
				// refreshes the hint. For any other login status, the entry screen opens with type
				// 1.
				if(CacheLoginMemberInfo.getLogin_status() == LoginStatus.MEMBER_LOGIN){
					if (StringUtils.isBlank(sourcePhone)) {
						MemberLoginLogic.showLoginDialog(this, IndexActivity.class,IndexActivity.class, IndexActivity.class);
					} else {
						Intent intent = new Intent(MemberCentSystemToolsActivity.this, PhoneBindActivity.class);
						intent.putExtra("PHONE_OLD", sourcePhone);
						startActivityForResult(intent, 100);
					}
				}else {
					Intent intent3 = new Intent(this,B2GEntryActivity.class);
					  intent3.putExtra("type", 1);
					  intent3.putExtra("B2C_JUMP", IndexActivity.class);
					  intent3.putExtra("B2G_JUMP", IndexActivity.class);
					  startActivity(intent3);
				}
			}
			break;
		case R.id.member_cent_fragment_function_clean_layout:// 清除缓存
			// Runs only after confirmation. It deletes the cache directory on external storage,
			// stores an empty train history list and clears the search history table.
			HotelLogic.callSimplePormoDialog(this, "清除缓存", "确认清除？", "取消", "确定", new SimpleDialogCallBack() {

				@Override
				public void execut(CustomDialog dialog) {
					File file = new File(Environment.getExternalStorageDirectory().toString() + "/VETRIP/");
					sdCardUtils.deleteFile(file);
					SharedPreferencesUtils.putObject("TRAINHISTORICALDATA", new ArrayList<String>());
					// The size is measured again after deletion, so the hint shows whatever could
					// not be removed.
					SetViewUtils.setView(function_clean_hint,sdCardUtils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().toString() + "/VETRIP/"));
					VeDbUtils.cleanHistory(MemberCentSearchHistoryListinfos.class);
				}
			});
			break;
		case R.id.member_cent_fragment_function_messagae_switchimg:
			// The tag stays empty when push is being switched off, or when no registration id is
			// stored. For example, a stored rid of "abc" produces "ADM_abc". messageControl is
			// called on both paths.
			String message_tag = "";
			// A stored true is flipped to false and stops JPush. Anything else is flipped to true.
			// The image is updated directly instead of being re-read from storage.
			if (SharedPreferencesUtils.getBoolean(QuantityString.JPUSH_ISOPEN)) {//默认是开启
				SharedPreferencesUtils.put(QuantityString.JPUSH_ISOPEN, false);
				JPushInterface.stopPush(VeApplication.getAppContext());
				fromatTableShow(false);
			} else {// 默认是开启的，需要进行赋值
				SharedPreferencesUtils.put(QuantityString.JPUSH_ISOPEN, true);
				String rid = SharedPreferencesUtils.get(QuantityString.JPUSH_RID);
				if(!TextUtils.isEmpty(rid)){
					message_tag = "ADM_" + rid;
				}
				fromatTableShow(true);
			}
			MemberLoginLogic.messageControl(this,message_tag);
			break;
		case R.id.member_cent_fragment_function_zhiwen_checkimg:
			// Decided by the cached zhiwen_check. Turning off needs a confirmation, whose right
			// button removes the member and then re-reads the state.
			if (zhiwen_check) {// 关闭指纹验证
				final CustomDialog dialog = new CustomDialog(this);
				dialog.setTitle("提示");
				dialog.setMessage("您确定要关闭指纹验证吗?");
				dialog.setLeftButton("取消", new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setRightButton("确定", new OnClickListener() {

					@Override
					public void onClick(View v) {
						removeLoginMemberFromZwLoginMemberList();
						dialog.dismiss();
						ToastUtils.Toast_default("已关闭");
						refreshZhiwen_checkimgViewShow();
					}
				});
				dialog.showDialog();
			} else {// 打开指纹验证
				// While verification is frozen for the day, only a toast is shown and no sensor
				// prompt starts.
				if(ZhiwenYzLogic.getInstance().isdjZw()){
					ToastUtils.Toast_default("当天指纹验证功能已经被冻结!");
				}else {
					final CustomDialog dialog = new CustomDialog(this);
					View dialogView = LayoutInflater.from(this).inflate(R.layout.yz_zhiwen_dialog_layout, null);
					final TextView zwnotice = (TextView) dialogView.findViewById(R.id.yz_zhiwen_dialog_layout_zwnotice);
					final LinearLayout canclelayout = (LinearLayout) dialogView.findViewById(R.id.yz_zhiwen_dialog_layout_canclelayout);
					TextView cancelView = (TextView) dialogView.findViewById(R.id.yz_zhiwen_dialog_layout_cancle);
					// Verification is started before the dialog is shown. Every way the dialog
					// closes reaches the dismiss listener below, which cancels the authentication.
					fingerprintUtil.callFingerPrintVerify(new IFingerprintResultListener() {

						@Override
						public void onInSecurity() {
							LogUtils.e("onInSecurity-----", "onInSecurity");
						}

						@Override
						public void onNoEnroll() {
							LogUtils.e("onNoEnroll-----", "onNoEnroll");
						}

						@Override
						public void onSupport() {
							LogUtils.e("onSupport-----", "onSupport");
						}

						@Override
						public void onAuthenticateStart() {
							LogUtils.e("onAuthenticateStart-----", "onAuthenticateStart");
							SetViewUtils.setView(zwnotice, "请验证指纹以开启指纹支付...");
						}

						@Override
						public void onAuthenticateError(int errMsgId, CharSequence errString) {
							LogUtils.e("onAuthenticateError-----", "onAuthenticateError---" + errMsgId + errString);
							// Only error code 7 closes the dialog and shows a toast. Every other
							// error is just logged and the prompt stays open.
							if (errMsgId == 7) {
								dialog.dismiss();
								// An empty system message is replaced with a generic retry text.
								String errors = TextUtils.isEmpty(errString.toString()) ? "当前指纹验证异常,请稍后重试!" : errString.toString();
								ToastUtils.Toast_default(errors);
							}
						}

						@Override
						public void onAuthenticateFailed() {
							// Failed attempts are counted only while the freeze feature is on.
							// When onAuthenticateFailed reports true, the dialog closes and the
							// freeze toast is shown.
							if(ZhiwenYzLogic.getInstance().djgnisopen()){
								if(ZhiwenYzLogic.getInstance().onAuthenticateFailed()){
									dialog.dismiss();
									ToastUtils.Toast_default("当天指纹验证功能已经被冻结!");
								}
							}
							LogUtils.e("onAuthenticateFailed-----", "onAuthenticateFailed");
						}

						@Override
						public void onAuthenticateHelp(int helpMsgId, CharSequence helpString) {
							LogUtils.e("onAuthenticateHelp-----", "onAuthenticateHelp" + helpMsgId + helpString);
						}

						@Override
						public void onAuthenticateSucceeded(AuthenticationResult result) {
							LogUtils.e("onAuthenticateSucceeded-----", "onAuthenticateSucceeded");
							// On success the freeze record is cleared, the cancel row is hidden
							// and the success text is shown. After 1000 ms the dialog is
							// dismissed, which cancels the sensor, and the identity check in
							// zwyzSjh starts.
							ZhiwenYzLogic.getInstance().cleanZwDjinfo();
							canclelayout.setVisibility(View.INVISIBLE);
							SetViewUtils.setView(zwnotice, "指纹验证成功");
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									zwyzSjh();
								}
							}, 1000);
						}
					});
					cancelView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							// Stops the sensor from listening once the dialog is gone, whether it
							// closed by cancel, error, freeze or success.
							fingerprintUtil.cancelAuthenticate();
						}
					});
					dialog.setContentView(dialogView);
					dialog.showDialog();
				}
			}
			break;
		case R.id.user_info_cancellogin:
			// In "B2G" mode a bottom sheet offers switch account, log out or cancel, and tapping
			// outside dismisses it. Other modes go straight to the B2C entry screen with type 0
			// and finish this screen.
			if ("B2G".equals(apptraveltype)) {
				final CustomDialog dialog = new CustomDialog(this);
				View inflate2 = View.inflate(this, R.layout.membercent_loginout_dialog, null);
				TextView switchNumberTv = (TextView) inflate2.findViewById(R.id.membercent_loginout_switch_number_tv);
				TextView loginoutTv = (TextView) inflate2.findViewById(R.id.membercent_loginout_loginout_tv);
				TextView cancelTv = (TextView) inflate2.findViewById(R.id.membercent_loginout_cancel_tv);
				dialog.setContentView(inflate2);
				switchNumberTv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if ("B2C".equals(apptraveltype)) {
							startActivity(new Intent(MemberCentSystemToolsActivity.this, B2CEntryActivity.class).putExtra("type", 0));
						} else {
							startActivity(new Intent(MemberCentSystemToolsActivity.this, B2GEntryActivity.class).putExtra("type", 0));
						}
						finish();
					}
				});
				loginoutTv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The first callback performs the logout and the second only dismisses.
						// The prompt is shown after the sheet has already closed.
						HotelLogic.callSimplePormoDialog(MemberCentSystemToolsActivity.this, "提示", "是否确认退出当前账号？", "确认", "取消", new SimpleDialogCallBack() {

							@Override
							public void execut(CustomDialog dialog) {
								// 退出登录
								CacheLoginMemberInfo.cancellationLogin(MemberCentSystemToolsActivity.this);
								//注销的时候同时注销前台显示的密码
								SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
								// 注销了密码之后同时删除用户名
								SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "");
								// Clears the stored password, username and open id, so the entry
								// screen shows no saved credentials.
								SharedPreferencesUtils.put("LOGINWXOPENID_B2G", "");
								dialog.dismiss();
								Intent firstIntent = new Intent(MemberCentSystemToolsActivity.this, B2GEntryActivity.class);
								// CLEAR_TOP together with removing IndexActivity from the
								// application's list and finishing here means Back does not return
								// to a logged-in screen.
								firstIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(firstIntent);
								VeApplication.removeActivityByName(IndexActivity.class.getSimpleName());
								finish();
							}
						}, new SimpleDialogCallBack() {

							@Override
							public void execut(CustomDialog dialog) {
								dialog.dismiss();
							}
						});
					}

				});
				cancelTv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setType(1);
				dialog.setCanceledOnTouchOutside(true);
				dialog.showDialogBottom();
			} else {
				startActivity(new Intent(this, B2CEntryActivity.class).putExtra("type", 0));
				finish();
			}
			break;
		case R.id.user_info_updatepass_layout:
			Intent intent1 = new Intent();
			// Nothing happens when no member is logged in.
			if (CacheLoginMemberInfo.isLogin()) {
				// "B2G" opens the account modify screen. For B2C, a Zt of "0" prompts for phone
				// binding with this screen as every return target. Otherwise the password update
				// screen opens with the shown extras.
				if ("B2G".equals(apptraveltype)) {
					intent1.setClass(this, AccountModifyActivity.class);
					startActivity(intent1);
				} else {
					if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
						HotelLogic.callSimplePormoDialog(this, "绑定手机号后，方可设置登录密码。", "绑定手机号",new SimpleDialogCallBack() {

							@Override
							public void execut(CustomDialog dialog) {
								MemberLoginLogic.showLoginDialog(MemberCentSystemToolsActivity.this, MemberCentSystemToolsActivity.class, MemberCentSystemToolsActivity.class, MemberCentSystemToolsActivity.class);
							}
						});
					}else {
						intent1.setClass(this, UpdatePassWordActivity.class);
						intent1.putExtra("apptype", "B2C");
						intent1.putExtra("MODEL", 2);
						intent1.putExtra("TAG", 1);
						startActivity(intent1);
					}
				}
			}
			break;
		case R.id.user_info_unionid_layout:
			startActivity(new Intent(this, MemberCentUniodIdActivity.class));
			break;
		}
	}

	/**
	 * Shows an identity check dialog. On success the current member is added to the stored list
	 * unless ZhiwenYzLogic already finds it there. Every successful path refreshes the toggle and
	 * shows the same toast, and a failed check changes nothing.
	 */
	private void zwyzSjh() {
		// 验证手机号
		MemberLoginLogic.showLoginDialog(this, null, null, null, 1, "身份验证", new MembercentCheckValideInter() {

			@Override
			public void execut(boolean isSuccess) {
				if (isSuccess) {
					// A null default covers the case where nothing has been stored yet, which is
					// handled the same as an empty list.
					List<LoginResponse> zwyzLoginMemberList = SharedPreferencesUtils.getObject("ZWKQLOGINLIST", null);
					LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
					if (zwyzLoginMemberList == null || zwyzLoginMemberList.isEmpty()) {
						List<LoginResponse> list = new ArrayList<>();
						list.add(vipMember);
						SharedPreferencesUtils.putObject("ZWKQLOGINLIST", list);
						refreshZhiwen_checkimgViewShow();
						ToastUtils.Toast_default("已开启");
					} else {
						// A member already present leaves the stored list untouched, so the same
						// member is never added twice along this path.
						LoginResponse findLoginMemberFromLoginMemberList = ZhiwenYzLogic.getInstance().findLoginMemberFromLoginMemberList(zwyzLoginMemberList, vipMember);
						if (findLoginMemberFromLoginMemberList == null) {
							zwyzLoginMemberList.add(vipMember);
							SharedPreferencesUtils.putObject("ZWKQLOGINLIST", zwyzLoginMemberList);
							refreshZhiwen_checkimgViewShow();
							ToastUtils.Toast_default("已开启");
						} else {
							refreshZhiwen_checkimgViewShow();
							ToastUtils.Toast_default("已开启");
						}
					}
				}
			}

			@Override
			public void excutYzm(String invokeNumber) {

			}
		});
	}

	/**
	 * 从指纹开启列表缓存中移除当前登录会员
	 * 
	 * @return 是否移除成功
	 */
	public boolean removeLoginMemberFromZwLoginMemberList() {
		// Returns false when the list is null or empty, when no member is cached, or when no entry
		// matches.
		boolean reslt = false;
		List<LoginResponse> zwyzLoginMemberList = SharedPreferencesUtils.getObject("ZWKQLOGINLIST", null);
		LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
		if (zwyzLoginMemberList != null && !zwyzLoginMemberList.isEmpty()&&vipMember!=null) {
			// Scans from the end and stops at the first match, so only one entry is removed and
			// then saved back.
			for (int i = zwyzLoginMemberList.size() - 1; i >= 0; i--) {
				LoginResponse login = zwyzLoginMemberList.get(i);
				String login_clkid = login.getClkid();
				// null and empty ids are both turned into "" so they compare equal. For example, a
				// stored clkid of null with hyid "H1" matches a current clkid of "" with hyid
				// "H1".
				login_clkid = StringUtils.isEmpty(login_clkid) ? "" : login_clkid;
				String login_hyid = login.getHyid();
				login_hyid = StringUtils.isEmpty(login_hyid) ? "" : login_hyid;
				String rep_clkid = vipMember.getClkid();
				rep_clkid = StringUtils.isEmpty(rep_clkid) ? "" : rep_clkid;
				String rep_hyid = vipMember.getHyid();
				rep_hyid = StringUtils.isEmpty(rep_hyid) ? "" : rep_hyid;
				// Both clkid and hyid must match. A match on only one of them keeps the entry.
				if (login_clkid.equals(rep_clkid) && login_hyid.equals(rep_hyid)) {
					zwyzLoginMemberList.remove(login);
					SharedPreferencesUtils.putObject("ZWKQLOGINLIST", zwyzLoginMemberList);
					reslt = true;
					break;
				}
			}
		}
		return reslt;
	}

	/**
	 * Only changes the push switch image. The stored flag is written by the caller.
	 */
	private void fromatTableShow(boolean switch_bool) {
		switch_img.setImageResource(switch_bool ? R.mipmap.table_on : R.mipmap.table_off);
	}

	private void setUpdateLayoutVersionShow() {
		PackageManager manager = getPackageManager();
		try {
			// Shows the installed versionName with a "V" prefix and hides the new-version badge.
			// If the package lookup fails, the hint keeps its previous text.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			SetViewUtils.setHint(function_version_hint, "当前 V" + info.versionName);
			SetViewUtils.setVisible(function_version_new_img, false);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Description:当前版本更新后，要更新的信息
	 */
	private void upUpInfo() {
		// Only the first entry of updateInfolist is checked. A non-blank gxsm shows its bbh as the
		// latest version with the badge. An empty list or a blank gxsm falls back to the installed
		// version.
		if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
			UpdateInfo info = CacheLoginMemberInfo.updateInfolist.get(0);
			if (StringUtils.isNotBlank(info.getGxsm())) {
				SetViewUtils.setHint(function_version_hint, "最新 V" + info.getBbh());
				SetViewUtils.setVisible(function_version_new_img, true);
			} else {
				setUpdateLayoutVersionShow();
			}
		} else {
			setUpdateLayoutVersionShow();
		}

	}

}
