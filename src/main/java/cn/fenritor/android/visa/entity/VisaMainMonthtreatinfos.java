/*
 * Holds one featured offer as twelve strings with plain accessors. The empty constructor leaves
 * every field null. The nine-argument constructor sets qzid through xssm in declaration order but
 * never touches sfzy, sfxsgys or yhje.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa offer of the month.
 */
public class VisaMainMonthtreatinfos implements Serializable {
	private String qzid;
	private String qzmc;
	private String qzlx;
	private String lqhf;
	private String scj;
	private String gjdm;
	private String gy_shbh;
	private String gymc;
	private String xssm;
	/**
	 * The last three fields are filled only through their setters, since neither constructor
	 * assigns them.
	 */
	private String sfzy;
	private String sfxsgys;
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

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public String getSfzy() {
		return sfzy;
	}

	public void setSfzy(String sfzy) {
		this.sfzy = sfzy;
	}

	public String getSfxsgys() {
		return sfxsgys;
	}

	public void setSfxsgys(String sfxsgys) {
		this.sfxsgys = sfxsgys;
	}

	public String getYhje() {
		return yhje;
	}

	public void setYhje(String yhje) {
		this.yhje = yhje;
	}

	public VisaMainMonthtreatinfos() {
	}

	/**
	 * Arguments map by position, so swapping two of the same type still compiles. For example,
	 * passing gymc before gy_shbh stores each value in the other's field. sfzy, sfxsgys and yhje
	 * stay null here and need their setters afterwards.
	 */
	public VisaMainMonthtreatinfos(String qzid, String qzmc, String qzlx, String lqhf, String scj, String gjdm,
			String gy_shbh, String gymc, String xssm) {
		this.qzid = qzid;
		this.qzmc = qzmc;
		this.qzlx = qzlx;
		this.lqhf = lqhf;
		this.scj = scj;
		this.gjdm = gjdm;
		this.gy_shbh = gy_shbh;
		this.gymc = gymc;
		this.xssm = xssm;
	}
}
