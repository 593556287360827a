/*
 * Serializable holder of three Strings, sfxysp, spzt and spztmc, each with a plain getter and
 * setter; nothing ties them together or checks them, so unset fields stay null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * Approval state (spdx) of a ticket order.
 */
public class TicketApproveInfo implements Serializable {
	private String sfxysp;
	private String spzt;
	private String spztmc;

	public String getSfxysp() {
		return sfxysp;
	}

	public void setSfxysp(String sfxysp) {
		this.sfxysp = sfxysp;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

}
