/*
 * Groups a list of FlightTicketListingInternationalInfo entries under csmc and szm strings. One
 * entry is kept aside as minpriceinfo, alongside two boolean flags, iscanShowExpandMore and
 * isExpand.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;

import java.util.List;

public class FlightInternationalScreenCsGroup {

	private String csmc;
	private String szm;

	/**
	 * Both flags start false and change only through their setters.
	 */
	private  boolean iscanShowExpandMore;
	
	private boolean isExpand;

	private List<FlightTicketListingInternationalInfo> wfhcjh;
	/**
	 * Set separately from wfhcjh; nothing here checks that it is in that list or has the lowest
	 * price.
	 */
	private FlightTicketListingInternationalInfo minpriceinfo;
	
	public String getSzm() {
		return szm;
	}

	public void setSzm(String szm) {
		this.szm = szm;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public List<FlightTicketListingInternationalInfo> getWfhcjh() {
		return wfhcjh;
	}

	public void setWfhcjh(List<FlightTicketListingInternationalInfo> wfhcjh) {
		this.wfhcjh = wfhcjh;
	}

	public FlightTicketListingInternationalInfo getMinpriceinfo() {
		return minpriceinfo;
	}

	public void setMinpriceinfo(FlightTicketListingInternationalInfo minpriceinfo) {
		this.minpriceinfo = minpriceinfo;
	}

	public boolean iscanShowExpandMore() {
		return iscanShowExpandMore;
	}

	public void setIscanShowExpandMore(boolean iscanShowExpandMore) {
		this.iscanShowExpandMore = iscanShowExpandMore;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
}
