/*
 * Carries a traveller's flight and airport details as plain strings, including coordinates for
 * each end of the trip. No field is derived from another, and no setter checks or converts its
 * input. Dates, times and coordinates keep whatever format the supplier used, and whoever reads
 * them must parse them. There is no equals override, so two instances are equal only when they are
 * the same object, even if every field matches.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing a field makes instances serialized before the change fail to deserialize after it.
 */
public class CarPassengerInfo implements Serializable {
	private String ddrq;
	private String cfrq;// 出发日期
	private String jp_cjr;
	private String tkno;
	/**
	 * 出发所在机场ID
	 */
	private String jp_cfcity;
	/**
	 * 目的地所在机场id
	 */
	private String jp_ddcity;
	/**
	 * 订单编号
	 */
	private String ddbh;
	/**
	 * 出发航班号
	 */
	private String jp_hbh;

	private String ddsj;
	/**
	 * 出发城市名称
	 */
	private String cf_csmc;
	/**
	 * 到达城市名称
	 */
	private String dd_csmc;
	/**
	 * 出发机场名称
	 */
	private String cf_jcmc;
	/**
	 * 到达机场名称
	 */
	private String dd_jcmc;
	/**
	 * 起飞航站楼
	 */
	private String cfhzl;

	/**
	 * 到达航站楼
	 */
	private String ddhzl;
	/**
	 * 起飞时间
	 */
	private String cfsj;

	/**
	 * 出发纬度
	 */
	private String cf_wd;

	/**
	 * 到达纬度
	 */
	private String dd_wd;

	/**
	 * 出发百度纬度
	 */
	private String cf_bdwd;

	/**
	 * 到达百度纬度
	 */
	private String dd_bdwd;
	/**
	 * 出发经度
	 */
	private String cf_jd;

	/**
	 * 到达经度
	 */
	private String dd_jd;

	/**
	 * 出发百度经度
	 */
	private String cf_bdjd;

	/**
	 * 到达百度经度
	 */
	private String dd_bdjd;

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getDdrq() {
		return ddrq;
	}

	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}

	public String getJp_cjr() {
		return jp_cjr;
	}

	public void setJp_cjr(String jp_cjr) {
		this.jp_cjr = jp_cjr;
	}

	public String getJp_hbh() {
		return jp_hbh;
	}

	public void setJp_hbh(String jp_hbh) {
		this.jp_hbh = jp_hbh;
	}

	public String getTkno() {
		return tkno;
	}

	public void setTkno(String tkno) {
		this.tkno = tkno;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getJp_cfcity() {
		return jp_cfcity;
	}

	public void setJp_cfcity(String jp_cfcity) {
		this.jp_cfcity = jp_cfcity;
	}

	public String getJp_ddcity() {
		return jp_ddcity;
	}

	public void setJp_ddcity(String jp_ddcity) {
		this.jp_ddcity = jp_ddcity;
	}

	/**
	 * cfrq and cfsj are kept as separate strings. Nothing combines a date with its time, so a
	 * caller that needs a full timestamp must join them itself.
	 */
	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getCf_jcmc() {
		return cf_jcmc;
	}

	public void setCf_jcmc(String cf_jcmc) {
		this.cf_jcmc = cf_jcmc;
	}

	public String getDd_jcmc() {
		return dd_jcmc;
	}

	public void setDd_jcmc(String dd_jcmc) {
		this.dd_jcmc = dd_jcmc;
	}

	public String getCf_csmc() {
		return cf_csmc;
	}

	public void setCf_csmc(String cf_csmc) {
		this.cf_csmc = cf_csmc;
	}

	public String getDd_csmc() {
		return dd_csmc;
	}

	public void setDd_csmc(String dd_csmc) {
		this.dd_csmc = dd_csmc;
	}

	/**
	 * Returns the stored string unchanged. It is null if never set, so a caller converting it to a
	 * number must handle both null and malformed text.
	 */
	public String getCf_wd() {
		return cf_wd;
	}

	public void setCf_wd(String cf_wd) {
		this.cf_wd = cf_wd;
	}

	public String getDd_wd() {
		return dd_wd;
	}

	public void setDd_wd(String dd_wd) {
		this.dd_wd = dd_wd;
	}

	/**
	 * Each end stores two latitude and two longitude fields independently. Setting one never
	 * updates its counterpart, so a caller that fills only one leaves the other null.
	 */
	public String getCf_bdwd() {
		return cf_bdwd;
	}

	public void setCf_bdwd(String cf_bdwd) {
		this.cf_bdwd = cf_bdwd;
	}

	public String getDd_bdwd() {
		return dd_bdwd;
	}

	public void setDd_bdwd(String dd_bdwd) {
		this.dd_bdwd = dd_bdwd;
	}

	public String getCf_jd() {
		return cf_jd;
	}

	public void setCf_jd(String cf_jd) {
		this.cf_jd = cf_jd;
	}

	public String getDd_jd() {
		return dd_jd;
	}

	public void setDd_jd(String dd_jd) {
		this.dd_jd = dd_jd;
	}

	public String getCf_bdjd() {
		return cf_bdjd;
	}

	public void setCf_bdjd(String cf_bdjd) {
		this.cf_bdjd = cf_bdjd;
	}

	public String getDd_bdjd() {
		return dd_bdjd;
	}

	public void setDd_bdjd(String dd_bdjd) {
		this.dd_bdjd = dd_bdjd;
	}
}
