/*
 * Holds the data of a refund lookup response on top of whatever BaseResponse carries: one
 * base-info object, three lists, a delivery-and-invoice object, a travel object and two strings.
 * Each field has a getter and setter that do no checks or conversion, so every field stays null
 * until its setter runs. The list getters return the stored list itself, so changes made through
 * them show up in this object.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightGetRefundPayInfo;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;

import java.util.List;

public class FlightGetRefundInfoByNoResponse extends BaseResponse{
	
	//退款基本信息查询
	private  FlightGetRefundBaseInfo jbxx;
	private List<FlightGetRefundHbInfoResponse> hdjh;
	private List<FlightGetRefundDetailPassengerInfoResponse> cjrjh;
	private FlightOrderDeliveryAndInvoiceInfo fppsxx;
	private FlightOrderDetailTravelInfo clxx;
	private List<FlightGetRefundPayInfo> tkxxjh;
	private String orn;
	/**
	 * Kept as a String; this class never parses it as a number.
	 */
	private String couponCost;
	
	public String getCouponCost() {
		return couponCost;
	}
	public void setCouponCost(String couponCost) {
		this.couponCost = couponCost;
	}
	public FlightGetRefundBaseInfo getJbxx() {
		return jbxx;
	}
	public void setJbxx(FlightGetRefundBaseInfo jbxx) {
		this.jbxx = jbxx;
	}
	public List<FlightGetRefundHbInfoResponse> getHdjh() {
		return hdjh;
	}
	public void setHdjh(List<FlightGetRefundHbInfoResponse> hdjh) {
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
	public void setFppsxx(FlightOrderDeliveryAndInvoiceInfo fppsxx) {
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
	@Override
	public String toString() {
		// The text covers jbxx through tkxxjh only; orn and couponCost are not printed, so a
		// logged instance does not show them.
		return "FlightGetRefundInfoByNoResponse{jbxx=" + jbxx + ", hdjh="
				+ hdjh + ", cjrjh=" + cjrjh + ", fppsxx="
				+ fppsxx + ", clxx=" + clxx + ", tkxxjh="
				+ tkxxjh + "}";
	}
	
}
