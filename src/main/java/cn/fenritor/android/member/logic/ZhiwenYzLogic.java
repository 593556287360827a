/*
 * Decides how a payment is verified: by fingerprint, or by an SMS code dialog. Fingerprint is used
 * only when the device checks pass and the logged-in member is in the stored list of
 * fingerprint-enabled logins. openZhiWenpay runs these checks through yzzhiwenischeck and isdjZw,
 * then shows a fingerprint dialog whose callbacks either report success through ZhiwenPayInter.pay
 * or fall back to showGetYzmDialog, which returns the entered code through excutYzm. A per-day
 * failure record stored as "date,count" under ZWDJSJ backs a freeze feature. Because djgnisopen
 * returns false, failed scans are counted only in failzhiwencount on the shared instance.
 */
package cn.fenritor.android.member.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.logic.FingerprintUtil;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.inter.MembercentCheckValideInter;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 指纹认证的业务类
 * 
 */
public class ZhiwenYzLogic {

	private static ZhiwenYzLogic zhiwenyzlogic;

	/**
	 * Counts failed scans in the current dialog only. openZhiWenpay resets it before each dialog,
	 * and three failures switch to SMS.
	 */
	private int failzhiwencount = 0;// 记录一次交易失败的指纹的次数

	public static ZhiwenYzLogic getInstance() {
		if (zhiwenyzlogic == null) {
			zhiwenyzlogic = new ZhiwenYzLogic();
		}
		return zhiwenyzlogic;
	}

	/**
	 * 判断当前是否之前开启过指纹支付
	 * 
	 * @return
	 */
	public boolean yzzhiwenischeck() {
		// Reads the list saved under ZWKQLOGINLIST. A null or empty list means no member has
		// enabled fingerprint payment.
		List<LoginResponse> responses = SharedPreferencesUtils.getObject("ZWKQLOGINLIST", null);
		boolean flag = false;
		if (responses != null && !responses.isEmpty()) {
			LoginResponse lr0 = CacheLoginMemberInfo.getVipMember();
			LoginResponse loginResponse = findLoginMemberFromLoginMemberList(responses, lr0);
			if (loginResponse != null) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 在登陆人list中查找是否包含这个登陆人
	 * 
	 * @param loginMemberList
	 * @param loginResponse
	 * @return
	 */
	public LoginResponse findLoginMemberFromLoginMemberList(List<LoginResponse> loginMemberList, LoginResponse loginResponse) {
		// Two entries match when both clkid and hyid are equal, with null and empty treated as the
		// same empty string. The first match in list order is returned. The result is null when
		// nothing matches or when either argument is null or the list is empty.
		if (loginMemberList != null && !loginMemberList.isEmpty() && loginResponse != null) {
			for (int j = 0; j < loginMemberList.size(); j++) {
				LoginResponse loginResponse_a = loginMemberList.get(j);
				String a_clkid = loginResponse_a.getClkid();
				if (TextUtils.isEmpty(a_clkid)) {
					a_clkid = "";
				}
				String a_hyid = loginResponse_a.getHyid();
				if (TextUtils.isEmpty(a_hyid)) {
					a_hyid = "";
				}
				String b_clkid = loginResponse.getClkid();
				if (TextUtils.isEmpty(b_clkid)) {
					b_clkid = "";
				}
				String b_hyid = loginResponse.getHyid();
				if (TextUtils.isEmpty(b_hyid)) {
					b_hyid = "";
				}
				if (a_clkid.equals(b_clkid) && a_hyid.equals(b_hyid)) {
					// 是一个用户
					return loginResponse_a;
				}
			}

		}
		return null;
	}

	/**
	 * 开启指纹认证支付的页面
	 * 
	 * @param jylsh
	 * @param context
	 */
	public void openZhiWenpay(String jylsh, final Context context, final ZhiwenPayInter zhiwenPayInter) {

		final FingerprintUtil fingerprintUtil = new FingerprintUtil(context);
		// FingerprintUtil must report hardware, a secure keyguard and enrolled fingerprints. If
		// any check fails, verification goes straight to SMS.
		boolean iszhiwen = fingerprintUtil.isHardwareDetected() && fingerprintUtil.isKeyguardSecure() && fingerprintUtil.isHasEnrolledFingerprints();
		if (!iszhiwen) {
			// 无指纹认证功能的话，直接手机号验证支付
			showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证", context);
			return;
		} else {
			boolean isokzww = yzzhiwenischeck();
			if (!isokzww) {
				// 没有开启指纹验证支付，直接手机号验证支付
				showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证", context);
				return;
			}

			// 能进行到这里，说明有指纹认证功能且已开启
			// 1、判断当前次数是否已经超过3次。
			if (isdjZw()) {
				// 超过3次，显示无指纹认证支付的方式
				showGetYzmDialog(jylsh, zhiwenPayInter, "您今日指纹验证错误超过3次请使用手机号验证支付", context);
				return;
			}

			// Reset so that failures from an earlier dialog on this shared instance don't count
			// toward the three-failure switch.
			failzhiwencount = 0;
			// 开启指纹认证功能
			final CustomDialog dialog = new CustomDialog(context);
			LayoutInflater m_layoutInflater = LayoutInflater.from(context);
			View view = m_layoutInflater.inflate(R.layout.yz_zhiwen_dialog_layout, null);
			final TextView zwnotice = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_zwnotice);

			LinearLayout canclelayout = (LinearLayout) view.findViewById(R.id.yz_zhiwen_dialog_layout_canclelayout);
			TextView cancle = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_cancle);
			TextView sjyzzfline = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_sjyzzfline);
			TextView sjyzzf = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_sjyzzf);
			// The SMS fallback link is made visible so the user can leave fingerprint mode at any
			// time.
			sjyzzfline.setVisibility(View.VISIBLE);
			sjyzzf.setVisibility(View.VISIBLE);

			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fingerprintUtil.cancelAuthenticate();
					dialog.dismiss();
				}
			});
			sjyzzf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证", context);
				}
			});

			fingerprintUtil.callFingerPrintVerify(new FingerprintUtil.IFingerprintResultListener() {
				@Override
				public void onSupport() {
					LogUtils.e("onSupport-----", "onSupport");
				}

				@Override
				public void onInSecurity() {
					LogUtils.e("onInSecurity-----", "onInSecurity");
				}

				@Override
				public void onNoEnroll() {
					// 不会来到这里
					LogUtils.e("onNoEnroll-----", "onNoEnroll");
				}

				@Override
				public void onAuthenticateStart() {
					LogUtils.e("onAuthenticateStart-----", "onAuthenticateStart");

					SetViewUtils.setView(zwnotice, "请验证已有指纹");
				}

				@Override
				public void onAuthenticateError(int errMsgId, CharSequence errString) {
					LogUtils.e("onAuthenticateError-----", "onAuthenticateError" + errMsgId + errString);
					// Only this error code closes the dialog and switches to SMS. Other errors are
					// only logged and the dialog stays open.
					if (errMsgId == 7) {
						// 已经超过设备限制尝试次数
						ToastUtils.Toast_default(TextUtils.isEmpty(errString.toString()) ? "当前指纹验证异常,已为您自动切换到手机验证支付" : errString.toString() + " 已为您自动切换到手机验证支付");
						dialog.dismiss();
						showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证", context);
					}
				}

				@Override
				public void onAuthenticateFailed() {
					LogUtils.e("onAuthenticateFailed-----", "onAuthenticateFailed");
					// With the freeze feature off, the else branch runs. The third failed scan
					// (failzhiwencount reaching 3) closes the dialog and opens the SMS dialog.
					if (djgnisopen()) {

						boolean onAuthenticateFailed = ZhiwenYzLogic.getInstance().onAuthenticateFailed();
						if (onAuthenticateFailed) {
							dialog.dismiss();
							ToastUtils.Toast_default("当天指纹验证功能已经被冻结!");
						}

					} else {
						failzhiwencount = failzhiwencount + 1;
						if (failzhiwencount >= 3) {
							// 连续3次指纹验证失败，切换到 短信验证支付
							dialog.dismiss();
							showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证", context);
						}
					}

				}

				@Override
				public void onAuthenticateHelp(int helpMsgId, CharSequence helpString) {
					LogUtils.e("onAuthenticateHelp-----", "onAuthenticateHelp" + helpMsgId + helpString);
				}

				@Override
				public void onAuthenticateSucceeded(final FingerprintManagerCompat.AuthenticationResult result) {
					LogUtils.e("onAuthenticateSucceeded-----", "onAuthenticateSucceeded");
					// 指纹认证成功 ，去支付
					// 清除当天指纹失败次数的信息
					ZhiwenYzLogic.getInstance().cleanZwDjinfo();
					SetViewUtils.setView(zwnotice, "指纹验证成功");

					// The one-second delay lets the success text show before the dialog closes and
					// pay(true) is called, posted through a Handler on the current thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							zhiwenPayInter.pay(true);
						}
					}, 1000);
				}
			});

			// Every way the dialog closes, including the delayed success close, cancels the
			// pending fingerprint authentication.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					fingerprintUtil.cancelAuthenticate();
				}
			});
			dialog.setContentView(view);
			dialog.showDialog();

		}

	}

	private void showGetYzmDialog(String jylsh,final ZhiwenPayInter zhiwenPayInter, String string, final Context context) {
		// Opens the login dialog in mode 2 with the given title. Only the entered code is
		// forwarded; the execut result is ignored.
		MemberLoginLogic.showLoginDialog(jylsh,context, null, null,  null,2,string, new MembercentCheckValideInter() {
			
			@Override
			public void execut(boolean isyanzhengsuc) {
				
			}
			
			@Override
			public void excutYzm(String yzmstring) {
				zhiwenPayInter.excutYzm(yzmstring);
			}
		});
	}

	

	/**
	 * 如果指纹认证失败的话，
	 */
	public boolean onAuthenticateFailed() {
		// The record format is "date,count". A missing record starts at count 1. When getTwoDay
		// returns 0 or more the count is incremented; otherwise it restarts at 1. Returns true
		// once the count reaches 3: for example, a stored "d,2" is rewritten as today,3 and the
		// call returns true.
		String stringDateShort = VeDate.getStringDateShort();
		String zwdjsj = SharedPreferencesUtils.get("ZWDJSJ");
		if (TextUtils.isEmpty(zwdjsj)) {
			// 之前没有存储过指纹被冻结的时间信息
			SharedPreferencesUtils.put("ZWDJSJ", stringDateShort + "," + 1);
		} else {

			String[] split = zwdjsj.split(",");
			String string = split[0];
			String string_time = VeDate.getTwoDay(string, stringDateShort);
			int int_time = Integer.parseInt(string_time);
			if (int_time >= 0) {
				// 是在同一天
				String countText = split[1];
				int failCount = Integer.parseInt(countText);
				int int_sc = failCount + 1;// 这次也算一次失败
				if (int_sc >= 3) {
					SharedPreferencesUtils.put("ZWDJSJ", stringDateShort + "," + String.valueOf(int_sc));
					return true;
				} else {
					SharedPreferencesUtils.put("ZWDJSJ", stringDateShort + "," + String.valueOf(int_sc));
				}
			} else {
				// 不是同一天
				SharedPreferencesUtils.put("ZWDJSJ", stringDateShort + "," + 1);
			}

		}

		return false;
	}

	/**
	 * 判断当天是不是在指纹被冻结状态 true 代表是
	 */
	public boolean isdjZw() {
		boolean djgnisopen = djgnisopen();
		if (!djgnisopen) {
			return false;
		}

		// Frozen only when getTwoDay gives 0 or more for the stored date and the stored count is
		// at least 3. An empty record means not frozen.
		String stringDateShort = VeDate.getStringDateShort();
		String zwdjsj = SharedPreferencesUtils.get("ZWDJSJ");
		if (TextUtils.isEmpty(zwdjsj)) {
			// 之前没有存储过指纹被冻结的时间信息
			return false;
		} else {
			String[] split = zwdjsj.split(",");
			String string = split[0];
			String string_time = VeDate.getTwoDay(string, stringDateShort);
			int int_time = Integer.parseInt(string_time);
			if (int_time >= 0) {
				// 是在同一天
				String string2 = split[1];
				int int2 = Integer.parseInt(string2);
				if (int2 >= 3) {
					// 再当天是已经被冻结了
					return true;
				} else {
					// 在同一天没有被冻结
					return false;
				}
			} else {
				// 不是再同一天
				return false;
			}
		}

	}

	/**
	 * 清除当天指纹认证的次数信息
	 */
	public void cleanZwDjinfo() {
		// Stores an empty string, which isdjZw and onAuthenticateFailed both treat as no record.
		SharedPreferencesUtils.put("ZWDJSJ", "");
	}

	/**
	 * 是否该显示添加指纹支付
	 * 
	 * @param context
	 */
	public boolean isShowTjZwPay(Context context) {
		// Shows the add-fingerprint-payment option only when the device checks pass and the
		// current member hasn't enabled fingerprint payment yet.
		final FingerprintUtil fingerprintUtil = new FingerprintUtil(context);
		boolean iszhiwen = fingerprintUtil.isHardwareDetected() && fingerprintUtil.isKeyguardSecure() && fingerprintUtil.isHasEnrolledFingerprints();
		if (iszhiwen) {
			// 有指纹认证功能
			boolean isok = yzzhiwenischeck();
			if (!isok) {
				// 说明之前没有打开，显示添加指纹支付
				return true;
			}
		}
		return false;
	}

	/**
	 * 指纹被冻结功能是否开控
	 * 
	 * @return
	 */
	public boolean djgnisopen() {
		// Hard-wired off. As a result isdjZw returns false and the failure callback uses the
		// per-dialog counter instead of the stored daily record.
		return false;
	}

	/**
	 * Caller's callback: pay(true) after a fingerprint success, and excutYzm with the code entered
	 * in the SMS dialog.
	 */
	public interface ZhiwenPayInter {
		/**
		 * 指纹验证支付的回调
		 * @param iszwpaysuc
		 */
		public void pay(boolean iszwpaysuc);

		/**
		 * 用输入手机短信验证码的方式获得的验证码
		 * @param yzmstring
		 */
		public void excutYzm(String yzmstring);
	}
}
