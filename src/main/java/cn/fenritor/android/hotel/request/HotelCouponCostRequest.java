/*
 * Carries the ticket price, ticket service fee and coupon code as plain strings. It defines no
 * toXML, so BaseRequest's version does the serializing.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HotelCouponCostRequest extends BaseRequest{
	/**
	 * Prices stay strings, so the decimal text set here goes out exactly as given, with no parsing
	 * or rounding.
	 */
	private String ticketPrice;// ┃ticketPrice┃门票价格┃string(6,2)┃◇
	private String ticketServicePrice;//┃ticketServicePrice┃门票服务费┃string(6,2)┃◇
	private String couponNo;// ┃couponNo┃优惠券核销码┃string(12)┃◇

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public String getTicketServicePrice() {
		return ticketServicePrice;
	}

	public void setTicketServicePrice(String ticketServicePrice) {
		this.ticketServicePrice = ticketServicePrice;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

}
