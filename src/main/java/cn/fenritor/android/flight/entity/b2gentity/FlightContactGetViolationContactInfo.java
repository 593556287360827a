/*
 * Write-only holder for cxrlx, clyy and cxrid. No getter reads them back, so they leave the object
 * only by serialization or reflection, and an unset value stays null.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightContactGetViolationRequest, FlightOrderEditPassengerinfoFragment.
 */
public class FlightContactGetViolationContactInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cxrlx;
	private String clyy;
	private String cxrid;

	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}

	public void setClyy(String clyy) {
		this.clyy = clyy;
	}

	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
}
