/*
 * Holds three parameters, cxrlx, cxrid and emplo, each written only by its own setter; a field
 * never set stays null because none is initialised, and a later call simply overwrites the earlier
 * value.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightInternationalCabinListExpandAdapter, FlightInternationalGetLowFlightRequest; toXML gives the body.
 */
public class FlightInternationalGetLowFlightPassengerInfo extends BaseRequest {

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
