/*
 * Holds one record of raw string fields with plain accessors and turns it into a DynamicQuickBen
 * through formatInfo. Values are stored exactly as set, with no parsing or validation, and any of
 * them may stay null. getHkgs is the one getter that computes its result, from hbh. formatInfo
 * reads cfjc, ddjc, hbh, qfrq, jhcf and jhdd, so those must be set before it is called to get a
 * complete result.
 */
package cn.fenritor.android.flightdynamic.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;

import java.io.Serializable;

public class FlightData implements Serializable {
	/**
	 * A fixed serialVersionUID lets Java serialization read back instances written earlier, as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, and nothing here converts it to a number or a date, so any
	 * formatting or comparison is left to the code that reads it.
	 */
	private String sort;
	/**
	 * Written by setHkgs but never read inside this class, because getHkgs computes its value from
	 * hbh instead.
	 */
	private String hkgs;
	private String hbh;
	private String qfrq;
	private String cfjc;
	private String ddjc;
	private String sfcs;
	private String fjjx;
	private String jhcf;
	private String jhdd;
	private String yjcf;
	private String yjdd;
	private String sjcf;
	private String sjdd;
	private String hbzt;
	private String ywzt;
	private String zdl;
	private String dtzdl;
	private String qxhb;
	private String zjgt;
	private String djk;
	private String xlzp;
	private String cftq;
	private String ddtq;
	private String gxhb;
	private String gszw;
	private String fxsc;
	private String fxlc;
	private String cfzw;
	private String ddzw;
	private String cfhzl;
	private String ddhzl;
	private String jtcs;
	private String jtzw;
	private String qxcf;
	private String qxcfzw;
	private String qxdd;
	private String qxddzw;
	private String sflq;
	private String sfgz;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * Ignores the hkgs field and derives the value from hbh: it uppercases hbh, deletes every '*'
	 * and keeps the first two characters, so "mu5101" gives "MU". A null, empty or one-character
	 * hbh yields an empty string rather than null.
	 */
	public String getHkgs() {
		if (!TextUtils.isEmpty(hbh) && hbh.length() >= 2)
			return hbh.toUpperCase().replace("*", "").substring(0, 2);
		else
			return "";
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getQfrq() {
		return qfrq;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}

	public String getCfjc() {
		return cfjc;
	}

	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}

	public String getSfcs() {
		return sfcs;
	}

	public void setSfcs(String sfcs) {
		this.sfcs = sfcs;
	}

	public String getFjjx() {
		return fjjx;
	}

	public void setFjjx(String fjjx) {
		this.fjjx = fjjx;
	}

	public String getJhcf() {
		return jhcf;
	}

	public void setJhcf(String jhcf) {
		this.jhcf = jhcf;
	}

	public String getJhdd() {
		return jhdd;
	}

	public void setJhdd(String jhdd) {
		this.jhdd = jhdd;
	}

	public String getYjcf() {
		return yjcf;
	}

	public void setYjcf(String yjcf) {
		this.yjcf = yjcf;
	}

	public String getYjdd() {
		return yjdd;
	}

	public void setYjdd(String yjdd) {
		this.yjdd = yjdd;
	}

	public String getSjcf() {
		return sjcf;
	}

	public void setSjcf(String sjcf) {
		this.sjcf = sjcf;
	}

	public String getSjdd() {
		return sjdd;
	}

	public void setSjdd(String sjdd) {
		this.sjdd = sjdd;
	}

	public String getHbzt() {
		return hbzt;
	}

	public void setHbzt(String hbzt) {
		this.hbzt = hbzt;
	}

	public String getYwzt() {
		return ywzt;
	}

	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}

	public String getZdl() {
		return zdl;
	}

	public void setZdl(String zdl) {
		this.zdl = zdl;
	}

	public String getDtzdl() {
		return dtzdl;
	}

	public void setDtzdl(String dtzdl) {
		this.dtzdl = dtzdl;
	}

	public String getQxhb() {
		return qxhb;
	}

	public void setQxhb(String qxhb) {
		this.qxhb = qxhb;
	}

	public String getZjgt() {
		return zjgt;
	}

	public void setZjgt(String zjgt) {
		this.zjgt = zjgt;
	}

	public String getDjk() {
		return djk;
	}

	public void setDjk(String djk) {
		this.djk = djk;
	}

	public String getXlzp() {
		return xlzp;
	}

	public void setXlzp(String xlzp) {
		this.xlzp = xlzp;
	}

	public String getCftq() {
		return cftq;
	}

	public void setCftq(String cftq) {
		this.cftq = cftq;
	}

	public String getDdtq() {
		return ddtq;
	}

	public void setDdtq(String ddtq) {
		this.ddtq = ddtq;
	}

	public String getGxhb() {
		return gxhb;
	}

	public void setGxhb(String gxhb) {
		this.gxhb = gxhb;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getGszw() {
		return gszw;
	}

	public void setGszw(String gszw) {
		this.gszw = gszw;
	}

	public String getFxsc() {
		return fxsc;
	}

	public void setFxsc(String fxsc) {
		this.fxsc = fxsc;
	}

	public String getFxlc() {
		return fxlc;
	}

	public void setFxlc(String fxlc) {
		this.fxlc = fxlc;
	}

	public String getCfzw() {
		return cfzw;
	}

	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}

	public String getDdzw() {
		return ddzw;
	}

	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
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

	public String getJtcs() {
		return jtcs;
	}

	public void setJtcs(String jtcs) {
		this.jtcs = jtcs;
	}

	public String getJtzw() {
		return jtzw;
	}

	public void setJtzw(String jtzw) {
		this.jtzw = jtzw;
	}

	public String getQxcf() {
		return qxcf;
	}

	public void setQxcf(String qxcf) {
		this.qxcf = qxcf;
	}

	public String getQxcfzw() {
		return qxcfzw;
	}

	public void setQxcfzw(String qxcfzw) {
		this.qxcfzw = qxcfzw;
	}

	public String getQxdd() {
		return qxdd;
	}

	public void setQxdd(String qxdd) {
		this.qxdd = qxdd;
	}

	public String getQxddzw() {
		return qxddzw;
	}

	public void setQxddzw(String qxddzw) {
		this.qxddzw = qxddzw;
	}

	public String getSflq() {
		return sflq;
	}

	public void setSflq(String sflq) {
		this.sflq = sflq;
	}

	public String getSfgz() {
		return sfgz;
	}

	public void setSfgz(String sfgz) {
		this.sfgz = sfgz;
	}

	/**
	 * Creates a fresh DynamicQuickBen on each call and copies four fields into it unchanged, so
	 * editing the result never touches this record. Its ycsj is a date and a time joined by a
	 * single space, with jhdd always used as the time part.
	 */
	public DynamicQuickBen formatInfo() {
		DynamicQuickBen dynamicquickbean = new DynamicQuickBen();
		dynamicquickbean.setCfjc(cfjc);
		dynamicquickbean.setDdjc(ddjc);
		dynamicquickbean.setHbh(hbh);
		dynamicquickbean.setQfrq(qfrq);
		// 到达时间早于出发时间时按次日到达处理
		int waitMinute = VeDate.getMinutesFromTwoHour(jhdd, jhcf);
		if (waitMinute < 0) {
			// The one-day offset is given to getNextDay as the string "1", and jhdd is appended
			// after a space without any reformatting.
			dynamicquickbean.setYcsj(VeDate.getNextDay(qfrq, "1") + " " + jhdd);
		} else {
			// A difference of zero also lands here, so identical departure and arrival times keep
			// the same date.
			dynamicquickbean.setYcsj(qfrq + " " + jhdd);
		}
		return dynamicquickbean;

	}
}
