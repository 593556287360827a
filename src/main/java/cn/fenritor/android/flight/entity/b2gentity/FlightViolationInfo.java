/*
 * Holds wbsxdm and wbsxsm with both accessors, plus gkfs, which can be set but not read here.
 * Unset values stay null, and nothing ties the three together.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by Contact, DHC_Pop_Tips, FlightInternationalOrderEditSubmitOrderFragment and others.
 */
public class FlightViolationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String wbsxdm;
	private String wbsxsm;
	private String gkfs;

	public String getWbsxdm() {
		return wbsxdm;
	}

	public void setWbsxdm(String wbsxdm) {
		this.wbsxdm = wbsxdm;
	}

	public String getWbsxsm() {
		return wbsxsm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}

	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}
}
