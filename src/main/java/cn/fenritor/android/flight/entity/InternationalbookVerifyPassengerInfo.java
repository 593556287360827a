/*
 * Holds cjrlx, crlx and cjrsl as Strings set through setters; cjrsl is stored as text, not a
 * number, so any numeric form is up to the caller.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter, FlightInternationalbookVerifyRequest.
 */
public class InternationalbookVerifyPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cjrlx;
	private String crlx;
	private String cjrsl;

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}

	public void setCjrsl(String cjrsl) {
		this.cjrsl = cjrsl;
	}
}
