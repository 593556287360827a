/*
 * Holds three string values, tkfs, tpje and tksj, as raw text with no parsing; the class is
 * Serializable, and values never set read as null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A refund of a ticket order.
 */
public class RefundInfo implements Serializable {
	private String tkfs;
	private String tpje;
	private String tksj;

	public String getTkfs() {
		return tkfs;
	}

	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}

	public String getTpje() {
		return tpje;
	}

	public void setTpje(String tpje) {
		this.tpje = tpje;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
	}

}
