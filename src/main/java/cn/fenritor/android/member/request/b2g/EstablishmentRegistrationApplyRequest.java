/*
 * Carries a B2G company registration request with company name, city, phone number, contact person
 * and verification code, each a plain string with a getter and a setter. It overrides nothing, so
 * serialization comes from BaseRequest, and every field stays null until it is set.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * B2G 注册公司
 * 
 */
public class EstablishmentRegistrationApplyRequest extends BaseRequest {

	/** 公司名称 */
	private String gsmc;
	/** 所在城市 */
	private String szcs;
	/** 手机号 */
	private String sjh;
	/** 联系人 */
	private String lxr;
	/** 验证码 */
	private String yzm;

	public String getGsmc() {
		return gsmc;
	}

	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}

	public String getSzcs() {
		return szcs;
	}

	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
}
