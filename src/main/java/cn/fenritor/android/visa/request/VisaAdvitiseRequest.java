/*
 * Carries the query parameters for the visa home-page banner as plain string fields, each with a
 * getter and setter that do no checking or conversion. Nothing here fills any field: callers set
 * the ones they need and leave the rest null. It defines no toXML of its own, unlike the
 * order-create and refund requests, so its serialized form is whatever it inherits from
 * BaseRequest.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 签证首页banner条请求参数类
 */
public class VisaAdvitiseRequest extends BaseRequest {
	/**
	 * There are twenty String fields in all, five in this group and fifteen below. None has an
	 * initializer, so any field that no setter touches stays null.
	 */
	private String queryTotal;
	private String qzlx;
	private String jd;
	private String wd;
	private String ggwbh;

	/**
	 * This second group of fifteen fields follows the same rules: no field is derived from
	 * another, and no setter changes more than its own field.
	 */
	private String ggsl;
	private String cfcs;
	private String ddcs;
	private String cfrq;
	private String hkgs;
	private String cw;
	private String csbh;
	private String hcpcfz;
	private String hcpddz;
	private String lycfcs;
	private String lymddcs;
	private String lyxlfl;
	private String lyxlzt;
	private String lyxllx;
	private String qzgj;

	/**
	 * The accessors follow the field order above, and each returns or assigns its field as is.
	 */
	public String getQueryTotal() {
		return queryTotal;
	}

	public void setQueryTotal(String queryTotal) {
		this.queryTotal = queryTotal;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getGgwbh() {
		return ggwbh;
	}

	public void setGgwbh(String ggwbh) {
		this.ggwbh = ggwbh;
	}

	public String getGgsl() {
		return ggsl;
	}

	public void setGgsl(String ggsl) {
		this.ggsl = ggsl;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getCw() {
		return cw;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getHcpcfz() {
		return hcpcfz;
	}

	public void setHcpcfz(String hcpcfz) {
		this.hcpcfz = hcpcfz;
	}

	public String getHcpddz() {
		return hcpddz;
	}

	public void setHcpddz(String hcpddz) {
		this.hcpddz = hcpddz;
	}

	public String getLycfcs() {
		return lycfcs;
	}

	public void setLycfcs(String lycfcs) {
		this.lycfcs = lycfcs;
	}

	public String getLymddcs() {
		return lymddcs;
	}

	public void setLymddcs(String lymddcs) {
		this.lymddcs = lymddcs;
	}

	public String getLyxlfl() {
		return lyxlfl;
	}

	public void setLyxlfl(String lyxlfl) {
		this.lyxlfl = lyxlfl;
	}

	public String getLyxlzt() {
		return lyxlzt;
	}

	public void setLyxlzt(String lyxlzt) {
		this.lyxlzt = lyxlzt;
	}

	public String getLyxllx() {
		return lyxllx;
	}

	public void setLyxllx(String lyxllx) {
		this.lyxllx = lyxllx;
	}

	public String getQzgj() {
		return qzgj;
	}

	public void setQzgj(String qzgj) {
		this.qzgj = qzgj;
	}
}
