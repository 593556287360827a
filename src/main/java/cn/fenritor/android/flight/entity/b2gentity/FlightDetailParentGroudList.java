/*
 * Pairs one header entry with a list of child entries of the same type, plus a show flag, which
 * fits a two-level expandable list. The header comes from the one-argument constructor or from
 * setGroupinfo. The child list starts empty and callers can add to it through getChildlistinfo.
 * isShow is a public field and also has accessors, so direct writes and setShow change the same
 * state.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailParentGroudList {
	
	private String prt;
	private FlightTicketDetailResInfo groupinfo;
	/**
	 * Starts as an empty ArrayList so getChildlistinfo().add works before any setter call. Calling
	 * setChildlistinfo(null) removes that guarantee.
	 */
	private List<FlightTicketDetailResInfo> childlistinfo=new ArrayList<FlightTicketDetailResInfo>();
	public boolean isShow;
	/**
	 * Leaves groupinfo null and isShow false.
	 */
	public FlightDetailParentGroudList(){};
	public FlightDetailParentGroudList(FlightTicketDetailResInfo groudinfo){
		this.groupinfo=groudinfo;
		
	};
	
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getPrt() {
		return prt;
	}

	public void setPrt(String prt) {
		this.prt = prt;
	}

	public FlightTicketDetailResInfo getGroupinfo() {
		return groupinfo;
	}

	public void setGroupinfo(FlightTicketDetailResInfo groupinfo) {
		this.groupinfo = groupinfo;
	}

	public List<FlightTicketDetailResInfo> getChildlistinfo() {
		return childlistinfo;
	}

	public void setChildlistinfo(List<FlightTicketDetailResInfo> childlistinfo) {
		this.childlistinfo = childlistinfo;
	}
	
}
