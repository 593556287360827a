/*
 * Serializable set of request parameters for a price lookup: eight string fields with plain
 * getters and setters, plus a toString for readable output.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightPriceRequest implements Serializable {
	private String sid;
	private String hbh;
	private String cwdm;
	private String zcid;
	private String selectindex;
	private String selectActivityFlg;
	/**
	 * The coupon flags, like the other fields, are plain strings whose values are not checked
	 * here.
	 */
	private String selectGoCouponFlg;//去程是否选择优惠券
	private String selectBackCouponFlg;//返程是否选择优惠券


	public String getSelectGoCouponFlg() {
		return selectGoCouponFlg;
	}

	public void setSelectGoCouponFlg(String selectGoCouponFlg) {
		this.selectGoCouponFlg = selectGoCouponFlg;
	}

	public String getSelectBackCouponFlg() {
		return selectBackCouponFlg;
	}

	public void setSelectBackCouponFlg(String selectBackCouponFlg) {
		this.selectBackCouponFlg = selectBackCouponFlg;
	}

	/**
	 * Prints six fields in a fixed order and leaves out selectGoCouponFlg and selectBackCouponFlg;
	 * null fields appear as the text null inside quotes, so with only sid set to "A1" the output
	 * starts FlightPriceRequest{sid='A1', hbh='null'.
	 */
	@Override
	public String toString() {
		return "FlightPriceRequest{" +
				"sid='" + sid + '\'' +
				", hbh='" + hbh + '\'' +
				", cwdm='" + cwdm + '\'' +
				", zcid='" + zcid + '\'' +
				", selectindex='" + selectindex + '\'' +
				", selectActivityFlg='" + selectActivityFlg + '\'' +
				'}';
	}

	public String getSelectindex() {
		return selectindex;
	}

	public void setSelectindex(String selectindex) {
		this.selectindex = selectindex;
	}
	public String getSelectActivityFlg() {
		return selectActivityFlg;
	}

	public void setSelectActivityFlg(String selectActivityFlg) {
		this.selectActivityFlg = selectActivityFlg;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

}
