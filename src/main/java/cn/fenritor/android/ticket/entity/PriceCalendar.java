/*
 * Holds one dtrq and one pj_xsj string per entry, is Serializable so entries can be passed whole,
 * and both values are null until set.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A day's price of the ticket price calendar.
 */
public class PriceCalendar implements Serializable {
	private String dtrq;
	private String pj_xsj;

	public String getDtrq() {
		return dtrq;
	}

	public void setDtrq(String dtrq) {
		this.dtrq = dtrq;
	}

	public String getPj_xsj() {
		return pj_xsj;
	}

	public void setPj_xsj(String pj_xsj) {
		this.pj_xsj = pj_xsj;
	}

}
