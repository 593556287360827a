/*
 * Holds one tpyy string and is Serializable, so it can be passed whole through an Intent extra.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A refund reason of a ticket order.
 */
public class ApplyRefundReason implements Serializable {
	private String tpyy;

	public String getTpyy() {
		return tpyy;
	}

	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}

}
