/*
 * Carries the same filter fields as the order filters in HotelcountListRequest: order number,
 * status, cabin type, passenger type and cplx. It has no order, flight or tourist payload and no
 * toXML override, so the inherited serialization applies.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberCentDiscountListRequest extends BaseRequest {
	/**
	 * 订单编号
	 */
	private String ddbh;
	/**
	 * 状态
	 */
	private String zt;
	/**
	 * 仓位类型 0：经济舱 1：商务舱 、头等舱
	 */
	private String kjlx;
	/**
	 * 旅客类型 1：成人 2：儿童
	 */
	private String pxfs;
	private String cplx;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getKjlx() {
		return kjlx;
	}

	public void setKjlx(String kjlx) {
		this.kjlx = kjlx;
	}

	public String getPxfs() {
		return pxfs;
	}

	public void setPxfs(String pxfs) {
		this.pxfs = pxfs;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

}
