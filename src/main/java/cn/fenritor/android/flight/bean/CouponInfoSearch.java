/*
 * Bundles a CouponCombinationInfo list, an Integer selectIndex, a FlightInfo and a Boolean
 * hasProduct behind plain getters and setters. The wrapper types read null until set, and unboxing
 * a null one into int or boolean throws NullPointerException.
 */
package cn.fenritor.android.flight.bean;

import java.util.List;

public class CouponInfoSearch {

	private List<CouponCombinationInfo> couponCombinationList;
	private Integer selectIndex;
	private FlightInfo flightInfo;
	private Boolean hasProduct;	
	
	public FlightInfo getFlightInfo() {
		return flightInfo;
	}
	public void setFlightInfo(FlightInfo flightInfo) {
		this.flightInfo = flightInfo;
	}
	public Boolean getHasProduct() {
		return hasProduct;
	}
	public void setHasProduct(Boolean hasProduct) {
		this.hasProduct = hasProduct;
	}
	public Integer getSelectIndex() {
		return selectIndex;
	}
	public void setSelectIndex(Integer selectIndex) {
		this.selectIndex = selectIndex;
	}
	public List<CouponCombinationInfo> getCouponCombinationList() {
		return couponCombinationList;
	}
	public void setCouponCombinationList(List<CouponCombinationInfo> couponCombinationList) {
		this.couponCombinationList = couponCombinationList;
	}
}
