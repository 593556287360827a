/*
 * Write-only holder for cxrlx, cxrid and emplo, the same as FlightTravelPassengerInfo plus emplo.
 * With no getters, the values are read only through serialization or reflection.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalAgainStandardTravelTicketRequest, FlightOrderEditPassengerinfoFragment.
 */
public class FlightInternationalAgainTravelPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cxrlx;
	private String cxrid;
	private String emplo;

	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}

	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}

	public void setEmplo(String emplo) {
		this.emplo = emplo;
	}
}
