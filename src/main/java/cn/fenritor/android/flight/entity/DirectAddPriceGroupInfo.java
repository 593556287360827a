/*
 * Pairs an sfwfc string with a list of FlightDirectAddPriceInfo options; both are stored and
 * returned as given, with no copying or checks.
 */
package cn.fenritor.android.flight.entity;

import java.util.ArrayList;

public class DirectAddPriceGroupInfo {

	private String sfwfc;
	/**
	 * Package-private, unlike sfwfc, so same-package code can reach the list without the
	 * accessors.
	 */
	ArrayList<FlightDirectAddPriceInfo> zjcpjh;

	public String getSfwfc() {
		return sfwfc;
	}

	public void setSfwfc(String sfwfc) {
		this.sfwfc = sfwfc;
	}

	public ArrayList<FlightDirectAddPriceInfo> getZjcpjh() {
		return zjcpjh;
	}

	public void setZjcpjh(ArrayList<FlightDirectAddPriceInfo> zjcpjh) {
		this.zjcpjh = zjcpjh;
	}

}
