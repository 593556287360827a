/*
 * Holds a product's details as thirty-one String fields, each with one getter and setter and with
 * no checks, defaults or conversions. Every value stays text, even one that looks numeric, so a
 * caller parses it and handles null, which any getter returns for a field the response never set.
 * Several names match request fields, so values read here can be set on those requests.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Details of a visa product.
 */
public class VisaInfoDetailResponse extends BaseResponse {
	/**
	 * Same name as the qzid of VisaInfoDetailRequest and VisaQueryNeedMaterialRequest.
	 */
	private String qzid;
	private String qzmc;
	/**
	 * Same name as the qzlx filter of VisaListProductRequest. The qzlxmc field below is separate
	 * and is set on its own.
	 */
	private String qzlx;
	private String qzlxmc;
	/**
	 * Same name as the gjdm field of VisaDistrictRequest and VisaListProductRequest.
	 */
	private String gjdm;
	private String gjmc;
	/**
	 * Same name as the lqhf filter of VisaListProductRequest.
	 */
	private String lqhf;
	private String blsc;
	private String yxq;
	private String tlq;
	private String rjcs;
	private String sqfl;
	/**
	 * Same name as the scj field of VisaSendEmilRequest.
	 */
	private String scj;
	private String yhje;
	/**
	 * Same name as the gy_shbh key of VisaInfoDetailRequest, VisaQueryNeedMaterialRequest and
	 * VisaExpressInfoRequest.
	 */
	private String gy_shbh;
	private String gymc;
	private String sfzy;
	private String sfxsgys;
	private String bhxm;
	private String fwbz;
	private String xssm;
	private String qxgz;
	private String zysx;
	private String tcfl;
	private String tcflmc;
	private String ygfwf;
	private String ysfwf;
	private String yxqz;
	private String sfsc;
	private String kfqq;
	private String kfdh;

	/**
	 * Returns the stored reference. Strings cannot change, so handing it out shares nothing
	 * mutable.
	 */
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

	public String getQzlxmc() {
		return qzlxmc;
	}

	public void setQzlxmc(String qzlxmc) {
		this.qzlxmc = qzlxmc;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getBlsc() {
		return blsc;
	}

	public void setBlsc(String blsc) {
		this.blsc = blsc;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getTlq() {
		return tlq;
	}

	public void setTlq(String tlq) {
		this.tlq = tlq;
	}

	public String getRjcs() {
		return rjcs;
	}

	public void setRjcs(String rjcs) {
		this.rjcs = rjcs;
	}

	public String getSqfl() {
		return sqfl;
	}

	public void setSqfl(String sqfl) {
		this.sqfl = sqfl;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	public String getYhje() {
		return yhje;
	}

	public void setYhje(String yhje) {
		this.yhje = yhje;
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

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getZysx() {
		return zysx;
	}

	public void setZysx(String zysx) {
		this.zysx = zysx;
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

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}

	public String getKfqq() {
		return kfqq;
	}

	public void setKfqq(String kfqq) {
		this.kfqq = kfqq;
	}

	public String getKfdh() {
		return kfdh;
	}

	public void setKfdh(String kfdh) {
		this.kfdh = kfdh;
	}

}
