/*
 * Groups one FlightTicketInternationalCabinInfo in groupinfo with a list of them in
 * childcabininfolist and a cwdj string; each is set on its own.
 */
package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter, FlightInternationalCabinListFragment, FlightTicketInternationalCabinListActivity and others.
 */
public class FlightInternationalDetailParentGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored by reference and null until set; nothing checks that groupinfo appears in this list
	 * or that the list is non-empty.
	 */
	private List<FlightTicketInternationalCabinInfo> childcabininfolist;
	private FlightTicketInternationalCabinInfo groupinfo;
	/**
	 * A plain string set alongside the cabins; the class does not derive it from groupinfo.
	 */
	private String cwdj;

	public List<FlightTicketInternationalCabinInfo> getChildcabininfolist() {
		return childcabininfolist;
	}

	public FlightTicketInternationalCabinInfo getGroupinfo() {
		return groupinfo;
	}

	public String getCwdj() {
		return cwdj;
	}

	public void setChildcabininfolist(List<FlightTicketInternationalCabinInfo> childcabininfolist) {
		this.childcabininfolist = childcabininfolist;
	}
	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}
	public void setGroupinfo(FlightTicketInternationalCabinInfo groupinfo) {
		this.groupinfo = groupinfo;
	}
}
