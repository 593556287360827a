/*
 * Holds an order returned after booking, exposes jebhtx directly, and can turn the whole order
 * into a FlightBookTicketInfo.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import java.io.Serializable;

/**
 * Data item used by FlightInternationalBookTicketResponse, FlightInternationalOrderEditSubmitOrderFragment.
 */
public class FlightInternationalBookTicketResponseOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jebhtx;
	private String ddbh;
	private String hclx;
	private String ddzt;
	private String pnr;
	private String zfsx;
	private String zfje;

	public String getJebhtx() {
		return jebhtx;
	}

	/** The booked order in the form the domestic booking screens use. */
	public FlightBookTicketInfo changeToBookTicketInfo() {
		// Builds a new object on every call and copies the seven String references into it;
		// Strings are immutable, so changing the result's fields never reaches this object.
		FlightBookTicketInfo info = new FlightBookTicketInfo();
		info.setHclx(hclx);
		info.setDdbh(ddbh);
		info.setPnr(pnr);
		info.setDdzt(ddzt);
		info.setZfje(zfje);
		info.setJebhtx(jebhtx);
		info.setZfsx(zfsx);
		return info;
	}
}
