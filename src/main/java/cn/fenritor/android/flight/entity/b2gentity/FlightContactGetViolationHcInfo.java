/*
 * Write-only holder for the hbh, cw, sid and zcid strings. There are no getters, so only
 * serialization or reflection reads them, and an unset value stays null.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightContactGetViolationRequest, FlightOrderEditPassengerinfoFragment.
 */
public class FlightContactGetViolationHcInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hbh;
	private String cw;
	private String sid;
	private String zcid;

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}
}
