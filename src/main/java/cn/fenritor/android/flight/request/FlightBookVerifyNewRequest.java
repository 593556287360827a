/*
 * Plain holder for six string values: flight number, search id, cabin code, policy id, original
 * amount and coupon index. Each has a getter and setter with no checks. toXML is not overridden
 * here, so serialization comes from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 机票航班验舱验价 请求项
 *
 */
public class FlightBookVerifyNewRequest extends BaseRequest {

	private String hbh; // 航班号
	private String sid; // 检索id
	private String cwdm; // 舱位代码
	private String zcid; // 政策id(政策验舱需要传)
	/**
	 * Kept as text; nothing here parses it or checks that it is a number.
	 */
	private String originalCost; // 原始金额
	private String couponindex; // 优惠券

	public String getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(String originalCost) {
		this.originalCost = originalCost;
	}

	public String getCouponindex() {
		return couponindex;
	}

	public void setCouponindex(String couponindex) {
		this.couponindex = couponindex;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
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
