/*
 * Holds seven String fields (pscs, psdz, pslx, psrq, pssf, sjr, sjrdh), each set through its own
 * setter. None is validated here, so any format rule is left to whoever fills the object, and a
 * field left unset stays null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightApplyTicketRefundRequest, FlightOrderRefundChooseActivity.
 */
public class FlightApplyTicketPsxx implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pscs;
	private String psdz;
	private String pslx;
	private String psrq;
	private String pssf;
	private String sjr;
	private String sjrdh;

	public void setPscs(String pscs) {
		this.pscs = pscs;
	}

	public void setPsdz(String psdz) {
		this.psdz = psdz;
	}

	public void setPslx(String pslx) {
		this.pslx = pslx;
	}

	public void setPsrq(String psrq) {
		this.psrq = psrq;
	}

	public void setPssf(String pssf) {
		this.pssf = pssf;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}
}
