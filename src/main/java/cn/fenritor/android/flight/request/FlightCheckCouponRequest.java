/*
 * Holds an order number, a package number, a contact phone and a list of CouponInfo. toXML writes
 * them with XStream under a root named request, with each list entry written as couponInfo.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.bean.CouponInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 验证礼包优惠券是否可用
 */
public class FlightCheckCouponRequest extends BaseRequest {
	
	private String ddbh;// 订单编号
	private String cpbh;//礼包编号
	private String lxrsj;//联系人手机
	private List<CouponInfo> couponList;

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	
	public List<CouponInfo> getCouponList() {
		return couponList;
	}

	/**
	 * The caller's list reference itself is stored, so later changes to that list show up in the
	 * next toXML output.
	 */
	public void setCouponList(List<CouponInfo> coupons) {
		this.couponList = coupons;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("couponInfo", CouponInfo.class);
		return xStream.toXML(this);
	}
}
