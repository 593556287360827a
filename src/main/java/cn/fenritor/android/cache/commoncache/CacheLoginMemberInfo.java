/*
 * Keeps the logged-in member's LoginResponse in a static field mirrored in SharedPreferences under
 * MEMBER_CACHE_KEY, so getVipMember can reload it lazily when the in-memory copy is null.
 * getLogin_status derives the login state from that object on each call: a non-null member whose
 * isSuccess is true gives MEMBER_LOGIN, and anything else gives NO_LOGIN. cancellationLogin clears
 * both copies and then broadcasts LOGIN_CHANGE.
 */
package cn.fenritor.android.cache.commoncache;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.activity.UpdateInfoBean;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;

/**
 * 登陆用户信息
 * 
 * 
 */
public class CacheLoginMemberInfo {

	public static final String MEMBER_CACHE_KEY = "MEMBER_CACHE_KEY";

	private static LoginResponse vipMember;

	// B2G更新登陆人联系人资料需要的参数
	public static ArrayList<UpdateInfo> updateInfolist = new ArrayList<UpdateInfo>();
	public static ArrayList<UpdateInfoBean.UpdateInfo> updateInfolistnew = new ArrayList<UpdateInfoBean.UpdateInfo>();



	public enum LoginStatus {

		NO_LOGIN, // 未登录

		PHOME_LOGIN,

		CacheLoginMemberInfo,

		MEMBER_LOGIN // 会员登陆
	}

	private static LoginStatus login_status; // 登陆状态

	private CacheLoginMemberInfo() {
	}

	public static LoginResponse getVipMember() {
		if (vipMember == null) {
			// Any exception while reading is ignored and the field stays null, which reads as not
			// logged in; while it is null, each call retries the read.
			try {
				vipMember = SharedPreferencesUtils.getObject(MEMBER_CACHE_KEY,
						LoginResponse.class);
			} catch (Exception e) {
			}
		}
		return vipMember;
	}

	public static void setVipMember(LoginResponse member) {
		SharedPreferencesUtils.putObject(MEMBER_CACHE_KEY, member);
		vipMember = member;
	}

	public static LoginStatus getLogin_status() {
		if (getVipMember() != null && vipMember.isSuccess()) {
			login_status = LoginStatus.MEMBER_LOGIN;
		} else {
			login_status = LoginStatus.NO_LOGIN;
		}
		return login_status;
	}

	public static void setLogin_status(LoginStatus sys_navigation_no_login,
			Activity activity) {
		// The next getLogin_status call replaces this stored status with one derived from the
		// member alone.
		CacheLoginMemberInfo.login_status = sys_navigation_no_login;
		if (activity != null) {
			Intent intent = new Intent("LOGIN_CHANGE");
			activity.sendBroadcast(intent);
		}
	}

	public static boolean isLogin() {
		return getLogin_status() != LoginStatus.NO_LOGIN;
	}

	public static void cancellationLogin(Activity activity) {
		// Clearing the member first means any getLogin_status call after the broadcast yields
		// NO_LOGIN.
		setVipMember(null);
		setLogin_status(LoginStatus.NO_LOGIN, activity);
	}

}
