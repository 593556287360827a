/*
 * Holds the sid and hcid parameters for a certificate request; either one left unset stays null,
 * as neither field is initialised here.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightTicketInternationalOrderEditActivity; toXML gives the body.
 */
public class FlightGetUsefulCertificateRequest extends BaseRequest {

	private String sid;
	private String hcid;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
}
