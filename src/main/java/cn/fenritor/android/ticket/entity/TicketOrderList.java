/*
 * Serializable row of the order list, made of five Strings (ddbh, cpmc, lyrq, ddztmc, ddjgjh),
 * each with a plain getter and setter.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A ticket order of the order list.
 */
public class TicketOrderList implements Serializable {
	private String ddbh;
	private String cpmc;
	private String lyrq;
	private String ddztmc;
	/**
	 * ddjgjh is text like the others, so any arithmetic or formatting on it needs parsing by the
	 * reader, which must also handle null.
	 */
	private String ddjgjh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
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

	public String getDdztmc() {
		return ddztmc;
	}

	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}

	public String getDdjgjh() {
		return ddjgjh;
	}

	public void setDdjgjh(String ddjgjh) {
		this.ddjgjh = ddjgjh;
	}

}
