/*
 * Holds six string settings of the international booking-control answer, each read through its own
 * getter and none with a setter. The same object can be cleared and refilled, so a getter reflects
 * only the latest fill.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for CacheFlightCommonData, FlightInternationalOrderEditSubmitOrderFragment, FlightListinglTicketInternationalExpandlvAdapter and others.
 */
public class FlightInternationalBookControlResponse extends BaseResponse {

	private String ydcgts;
	private String ydsbts;
	private String cjrxmcd;
	private String qfsjxz;
	private String qfydtxsj;
	private String qfydtxxx;

	public String getYdcgts() {
		return ydcgts;
	}

	public String getYdsbts() {
		return ydsbts;
	}

	public String getCjrxmcd() {
		return cjrxmcd;
	}

	public String getQfsjxz() {
		return qfsjxz;
	}

	public String getQfydtxsj() {
		return qfydtxsj;
	}

	public String getQfydtxxx() {
		return qfydtxxx;
	}

	/** Forgets the parameters of the last answer. */
	public void cleanData() {
		// Clearing all six together keeps a partial refill from leaving stale values beside new
		// ones; after this every getter returns null.
		ydcgts = null;
		ydsbts = null;
		cjrxmcd = null;
		qfsjxz = null;
		qfydtxsj = null;
		qfydtxxx = null;
	}
}
