/*
 * Holds a member login request: credentials, login mode, verification code, card, phone, company
 * and third-party identifiers, with dlzd preset to ADM and xxsfkq preset to 1. Most accessors just
 * read or write a field, but getZcid rebuilds zcid from the push registration id kept in
 * SharedPreferencesUtils each time it is called. There is no toXML override, so the inherited
 * BaseRequest serialization is used.
 */
package cn.fenritor.android.member.request.b2c;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

/**
 * 会员登录接口
 * 
 */
public class MemberLoginRequest extends BaseRequest {

	/** 登录系统 */
	private String dlzd = "ADM";
	/** 查询最少信息控制 */
	private String xxsfkq = "1";
	/** 登录方式 */
	private String dlfs;
	/** 用户密码 */
	private String yhmm;
	/** 用户名 */
	private String yhm;
	/** 验证码 */
	private String yzm;
	/** 推送uid */
	private String zcid;
	/** 自定义字段 */
	private String zdbb;
	/** 卡号 */
	private String clkh;
	/** 手机号 */
	private String sjh;
	/** 公司ID */
	private String compid;
	/** passward */
	private String passward;
	/** unionid */
	private String unionid;

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getPassward() {
		return passward;
	}

	public void setPassward(String passward) {
		this.passward = passward;
	}

	public String getDlfs() {
		return dlfs;
	}

	public void setDlfs(String dlfs) {
		this.dlfs = dlfs;
	}

	public String getCompid() {
		return compid;
	}

	public void setCompid(String compid) {
		this.compid = compid;
	}

	public String getYhm() {
		return yhm;
	}

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	public String getYhmm() {
		return yhmm;
	}

	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}

	/**
	 * @return dlzd
	 */
	public String getDlzd() {
		return dlzd;
	}

	/**
	 * @param dlxt
	 *            要设置的 dlzd
	 */
	public void setDlzd(String dlxt) {
		// Overwrites the ADM default set when the object is created.
		this.dlzd = dlxt;
	}

	/**
	 * @return xxsfkq
	 */
	public String getXxsfkq() {
		return xxsfkq;
	}

	/**
	 * @param zxxxkz
	 *            要设置的 xxsfkq
	 */
	public void setXxsfkq(String zxxxkz) {
		this.xxsfkq = zxxxkz;
	}

	/**
	 * @return zcid
	 */
	public String getZcid() {
		// Any value given to setZcid is discarded here: with a stored id of abc the field becomes
		// ADM_abc, and when the stored id is null or empty it becomes an empty string. The field
		// therefore reflects the preference only after this getter has run.
		String jpush_rid = SharedPreferencesUtils
				.get(QuantityString.JPUSH_RID);
		if (!TextUtils.isEmpty(jpush_rid)) {
			zcid = "ADM_" + jpush_rid;
		} else {
			zcid = "";
		}
		return zcid;
	}

	/**
	 * @param zcid
	 *            要设置的 zcid
	 */
	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	/**
	 * @return zdbb
	 */
	public String getZdbb() {
		return zdbb;
	}

	/**
	 * @param zdybb
	 *            要设置的 zdbb
	 */
	public void setZdbb(String zdybb) {
		this.zdbb = zdybb;
	}

	public String getClkh() {
		return clkh;
	}

	public void setClkh(String clkh) {
		this.clkh = clkh;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

}
