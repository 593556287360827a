/*
 * Holds an order's response for the refund flow, keyed by orn: the flight segments, the
 * passengers, the invoice and delivery info, the travel info and the refund payment list. The data
 * is set and read through plain accessors, and each getter returns the stored reference itself.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightGetRefundPayInfo;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;

import java.util.List;

public class FlightGetNoResponse extends BaseResponse {

	private String orn; // 订单号
	
	private String couponCost;//优惠券使用金额

	/**
	 * The segment and passenger lists use refund-specific entity types, unlike the order-detail
	 * types in FlightGetOrderInfoByNoResponse.
	 */
	private List<FlightGetRefundHbInfoResponse> hdjh; // 航段列表

	private List<FlightGetRefundDetailPassengerInfoResponse> cjrjh; // 乘机人信息

	private FlightOrderDeliveryAndInvoiceInfo fppsxx; // 发票配送信息

	private FlightOrderDetailTravelInfo clxx; // 差旅信息

	private List<FlightGetRefundPayInfo> tkxxjh; // 退款信息列表

	public List<FlightGetRefundHbInfoResponse> getHdjh() {
		return hdjh;
	}

	public void setHdjh(
			List<FlightGetRefundHbInfoResponse> hdjh) {
		this.hdjh = hdjh;
	}

	public List<FlightGetRefundDetailPassengerInfoResponse> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(
			List<FlightGetRefundDetailPassengerInfoResponse> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
		return fppsxx;
	}

	public void setFppsxx(
			FlightOrderDeliveryAndInvoiceInfo fppsxx) {
		this.fppsxx = fppsxx;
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

	public List<FlightGetRefundPayInfo> getTkxxjh() {
		return tkxxjh;
	}

	public void setTkxxjh(List<FlightGetRefundPayInfo> tkxxjh) {
		this.tkxxjh = tkxxjh;
	}

	/**
	 * Prints hdjh, cjrjh, fppsxx, clxx and tkxxjh using each value's own toString. orn and
	 * couponCost are not included, and a null field prints as "null".
	 */
	@Override
	public String toString() {
		return "FlightGetRefundInfoByNoResponse{" +
				", hdjh=" + hdjh +
				", cjrjh=" + cjrjh +
				", fppsxx=" + fppsxx +
				", clxx=" + clxx +
				", tkxxjh=" + tkxxjh +
				'}';
	}
}
