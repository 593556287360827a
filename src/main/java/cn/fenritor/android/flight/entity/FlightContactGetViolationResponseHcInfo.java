/*
 * Read-only group that pairs one hbh and cw with the FlightContactGetViolationInfo entries in
 * cjrjh; the getter hands out the stored list itself, so a caller's edits change this object.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightOrderEditPassengerinfoFragment.
 */
public class FlightContactGetViolationResponseHcInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hbh;
	private String cw;
	private List<FlightContactGetViolationInfo> cjrjh;

	public String getHbh() {
		return hbh;
	}

	public String getCw() {
		return cw;
	}

	public List<FlightContactGetViolationInfo> getCjrjh() {
		return cjrjh;
	}
}
