/*
 * Describes one package choice: a name, an id, price text, an H5 page and its ZjListBean coupons.
 * It also holds three values that callers can change: select, first and total.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by CacheFlightCommonData, FlightOrderEditSubmitOrderFragment, FlightTicketOrderEditActivity and others.
 */
public class ZjJhBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean select;
	private String packageName;
	private boolean first;
	/**
	 * Kept as a double while packagePrice is a String; the class derives neither from the other,
	 * so a caller that sets total decides how it relates to the price.
	 */
	private double total;
	private String packagePrice;
	private List<ZjListBean> directPackageCouponInfoList;
	private String packageH5Url;
	private String packageId;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public String getPackagePrice() {
		return packagePrice;
	}

	public List<ZjListBean> getDirectPackageCouponInfoList() {
		return directPackageCouponInfoList;
	}

	public String getPackageH5Url() {
		return packageH5Url;
	}

	public String getPackageId() {
		return packageId;
	}
}
