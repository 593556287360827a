/*
 * Holds one refund order's details: twenty-five String fields, the qzrjh list of
 * VisaOrderRefundDetails entries, and psdx, each with a plain getter and setter. Nothing is
 * checked or converted, so Strings return as text or null, and the list and the object come back
 * by reference. It reuses many names from VisaOrderDetailResponse but has no version field.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import java.util.List;

/**
 * Details of a visa refund order.
 */
public class VisaOrderRefundDetailResponse extends BaseResponse {
	/**
	 * Same name as the order number held by VisaOrderDetailRequest and VisaCancelOrderRequest.
	 */
	private String ddbh;
	private String qzid;
	private String qzmc;
	private String ztmc;
	private String ydrq;
	private String cfrq;
	private String tsyq;
	private String qzrs;
	private String ttf;
	private String fwf;
	/**
	 * sxf, tkje, tkfsmc, tkzh and tksj appear only here, not in VisaOrderDetailResponse.
	 */
	private String sxf;
	/**
	 * Stored as given. This class does not derive it from ttf, fwf or sxf.
	 */
	private String tkje;
	private String tkfsmc;
	private String tkzh;
	private String tksj;
	private String bhxm;
	private String qxgz;
	/**
	 * Same gy_shbh name that the product and express requests use.
	 */
	private String gy_shbh;
	private String gysmc;
	private String cllx;
	private String spzt;
	private String spdh;
	private String ccsx;
	private String ccxmmc;
	private String sfkss;
	/**
	 * A list of VisaOrderRefundDetails, not of the VisaOrderDetailInfo entries that
	 * VisaOrderDetailResponse keeps under the same qzrjh name. Null when unset.
	 */
	private List<VisaOrderRefundDetails> qzrjh;
	/**
	 * Same VisaOrderDetailpsinfos type as VisaOrderDetailResponse.psdx, so code that reads one can
	 * read the other. Null when unset.
	 */
	private VisaOrderDetailpsinfos psdx;

	public String getDdbh() {
		return ddbh;
	}

	/**
	 * No null check here, so passing null clears the field.
	 */
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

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

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getYdrq() {
		return ydrq;
	}

	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public String getQzrs() {
		return qzrs;
	}

	public void setQzrs(String qzrs) {
		this.qzrs = qzrs;
	}

	public String getTtf() {
		return ttf;
	}

	public void setTtf(String ttf) {
		this.ttf = ttf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

	public String getTkfsmc() {
		return tkfsmc;
	}

	public void setTkfsmc(String tkfsmc) {
		this.tkfsmc = tkfsmc;
	}

	public String getTkzh() {
		return tkzh;
	}

	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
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

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getCcsx() {
		return ccsx;
	}

	public void setCcsx(String ccsx) {
		this.ccsx = ccsx;
	}

	public String getCcxmmc() {
		return ccxmmc;
	}

	public void setCcxmmc(String ccxmmc) {
		this.ccxmmc = ccxmmc;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public List<VisaOrderRefundDetails> getQzrjh() {
		return qzrjh;
	}

	public void setQzrjh(List<VisaOrderRefundDetails> qzrjh) {
		this.qzrjh = qzrjh;
	}

	public VisaOrderDetailpsinfos getPsdx() {
		return psdx;
	}

	public void setPsdx(VisaOrderDetailpsinfos psdx) {
		this.psdx = psdx;
	}

}
