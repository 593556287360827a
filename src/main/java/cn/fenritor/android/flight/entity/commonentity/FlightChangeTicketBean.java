/*
 * Gathers five strings, yhdid and the four xhc fields, through setters only; the class itself
 * never reads them back.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightApplyChangeTicketRequest, FlightOrderEndorseChooseActivity, FlightOrderEndorseConfirmActivity.
 */
public class FlightChangeTicketBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field stays null until its own setter runs, and a serialized copy carries that null
	 * along.
	 */
	private String yhdid;
	private String xhccw;
	private String xhchbh;
	private String xhcsid;
	private String xhczcid;

	public void setYhdid(String yhdid) {
		this.yhdid = yhdid;
	}

	public void setXhccw(String xhccw) {
		this.xhccw = xhccw;
	}

	public void setXhchbh(String xhchbh) {
		this.xhchbh = xhchbh;
	}

	public void setXhcsid(String xhcsid) {
		this.xhcsid = xhcsid;
	}

	public void setXhczcid(String xhczcid) {
		this.xhczcid = xhczcid;
	}
}
