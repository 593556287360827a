/*
 * Write-only pair of cxrlx and cxrid. Nothing reads them back, so they leave the object only
 * through serialization or reflection.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2GBtnSearchFragment, FlightB2GSearchRequest, FlightSKSearchRequest and others.
 */
public class FlightTravelPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cxrlx;
	private String cxrid;

	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}

	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
}
