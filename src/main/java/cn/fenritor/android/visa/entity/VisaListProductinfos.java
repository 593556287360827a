/*
 * Holds one product row of the list screen as fifteen strings, each with a plain getter and setter
 * and no checks. No field is computed from another: values such as ygfwf, ysfwf and yhje are
 * stored exactly as given. Any total or difference between them has to be worked out by the caller
 * after parsing.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa product of the visa list.
 */
public class VisaListProductinfos implements Serializable {
	private String qzid;
	private String qzmc;
	private String scj;
	private String bhxm;
	private String qxgz;
	private String gymc;
	/**
	 * gy_shbh keeps its underscore in both the field and the accessor names (getGy_shbh,
	 * setGy_shbh), so code that finds accessors by name must use that exact spelling.
	 */
	private String gy_shbh;
	private String tcfl;
	private String tcflmc;
	private String ygfwf;
	private String ysfwf;
	private String yxqz;
	/**
	 * sfxsgys and sfzy are strings, not booleans, so checks on them compare text and must treat
	 * null, their starting value, explicitly.
	 */
	private String sfxsgys;
	private String sfzy;
	private String yhje;

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getTcfl() {
		return tcfl;
	}

	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}

	public String getTcflmc() {
		return tcflmc;
	}

	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}

	public String getYgfwf() {
		return ygfwf;
	}

	public void setYgfwf(String ygfwf) {
		this.ygfwf = ygfwf;
	}

	public String getYsfwf() {
		return ysfwf;
	}

	public void setYsfwf(String ysfwf) {
		this.ysfwf = ysfwf;
	}

	public String getYxqz() {
		return yxqz;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	public String getSfxsgys() {
		return sfxsgys;
	}

	public void setSfxsgys(String sfxsgys) {
		this.sfxsgys = sfxsgys;
	}

	public String getSfzy() {
		return sfzy;
	}

	public void setSfzy(String sfzy) {
		this.sfzy = sfzy;
	}

	public String getYhje() {
		return yhje;
	}

	public void setYhje(String yhje) {
		this.yhje = yhje;
	}

}
