/*
 * Holds the order-detail response. It groups the base info, flight segments, passengers, invoice
 * and delivery, payments, travel and international itinerary info, price policies and three coupon
 * lists into one object that is read through plain getters and setters. Each getter returns the
 * stored object or list itself, so changing a returned list changes this response.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.CouponInfoDetailBean;
import cn.fenritor.android.flight.bean.ZjOrderDetailBean;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.entity.international.FlightOrderDetailGjHcInfo;

import java.util.List;

/**
 * 订单详情返回参数
 */
public class FlightGetOrderInfoByNoResponse extends BaseResponse {

	private FlightGetOrderBaseInfo jbxx; // 基本信息

	private List<FlightOrderDetailHbInfo> hdjh; // 航段信息集合

	private List<FlightOrderDetailPassengerInfo> cjrjh; // 乘机人信息集合

	private FlightOrderDeliveryAndInvoiceInfo fppsxx; // 发票配送信息

	/**
	 * zfxxjh holds FlightOrderPayInfo items, while jgzcjh below holds FlightPayInfo items. These
	 * are separate types, so the two lists cannot be swapped.
	 */
	private List<FlightOrderPayInfo> zfxxjh; // 支付信息集合

	private String orn; // 小订单号集合
	private FlightOrderDetailTravelInfo clxx;

	private FlightOrderDetailGjHcInfo gjhcxx; // 国际行程信息
	/**
	 * activeCoupon, coupon and directCoupon are three separate lists of different bean types, each
	 * with its own accessor pair.
	 */
	private List<ActiceCouponInfosBean> activeCoupon;

	private List<FlightPayInfo> jgzcjh; // 价格政策集合

	private List<CouponInfoDetailBean> coupon;

	private List<ZjOrderDetailBean> directCoupon;
	
	public FlightGetOrderBaseInfo getJbxx() {
		return jbxx;
	}

	public void setJbxx(FlightGetOrderBaseInfo jbxx) {
		this.jbxx = jbxx;
	}

	public List<FlightOrderDetailHbInfo> getHdjh() {
		return hdjh;
	}

	public void setHdjh(List<FlightOrderDetailHbInfo> hdjh) {
		this.hdjh = hdjh;
	}

	public List<FlightOrderDetailPassengerInfo> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightOrderDetailPassengerInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
		return fppsxx;
	}

	public void setFppsxx(FlightOrderDeliveryAndInvoiceInfo fppsxx) {
		this.fppsxx = fppsxx;
	}

	public List<FlightOrderPayInfo> getZfxxjh() {
		return zfxxjh;
	}

	public void setZfxxjh(List<FlightOrderPayInfo> zfxxjh) {
		this.zfxxjh = zfxxjh;
	}

	public String getOrn() {
		return orn;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}

	public FlightOrderDetailTravelInfo getClxx() {
		return clxx;
	}

	public void setClxx(FlightOrderDetailTravelInfo clxx) {
		this.clxx = clxx;
	}

	public FlightOrderDetailGjHcInfo getGjhcxx() {
		return gjhcxx;
	}

	public void setGjhcxx(FlightOrderDetailGjHcInfo gjhcxx) {
		this.gjhcxx = gjhcxx;
	}

	public List<FlightPayInfo> getJgzcjh() {
		return jgzcjh;
	}

	public void setJgzcjh(List<FlightPayInfo> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}

	/**
	 * The coupon field is exposed as getCouponBean and setCouponBean, so searching for getCoupon
	 * finds no accessor for it.
	 */
	public List<CouponInfoDetailBean> getCouponBean() {
		return coupon;
	}
	public void setCouponBean(List<CouponInfoDetailBean> coupon) {
		this.coupon = coupon;
	}

	public List<ActiceCouponInfosBean> getActiveCoupon() {
		return activeCoupon;
	}

	public void setActiveCoupon(List<ActiceCouponInfosBean> activeCoupon) {
		this.activeCoupon = activeCoupon;
	}

	/**
	 * Returns the stored directCoupon list as set through setDirectCoupon, or null if it was never
	 * set.
	 */
	public List<ZjOrderDetailBean> getDirectCoupon() {
		return directCoupon;
	}

	/**
	 * 直减券需要的数据
	 * @param directCoupon
	 */
	public void setDirectCoupon(List<ZjOrderDetailBean> directCoupon) {
		this.directCoupon = directCoupon;
	}
}
