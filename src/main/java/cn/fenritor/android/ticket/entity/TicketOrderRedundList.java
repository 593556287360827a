/*
 * Serializable row of the refund list, with six String fields and a plain getter and setter for
 * each; no field is checked or derived from another.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A ticket refund order of the refund list.
 */
public class TicketOrderRedundList implements Serializable {
	private String tpdh;
	private String cpmc;
	private String lyrq;
	private String sqrq;
	private String ddztmc;
	/**
	 * ytje, like lyrq and sqrq, is kept as unparsed text, so sorting or summing by it needs
	 * parsing and a null check by the caller.
	 */
	private String ytje;

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getLyrq() {
		return lyrq;
	}

	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}

	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public String getDdztmc() {
		return ddztmc;
	}

	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

}
