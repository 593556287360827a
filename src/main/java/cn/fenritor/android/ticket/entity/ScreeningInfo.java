/*
 * Serializable holder for one session's ccid, cckssj and ccjssj, all Strings with plain getters
 * and setters; nothing is parsed or checked, so unset fields stay null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A session (screening) of a ticket product.
 */
public class ScreeningInfo implements Serializable {
	private String ccid;
	private String cckssj;
	private String ccjssj;

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getCckssj() {
		return cckssj;
	}

	public void setCckssj(String cckssj) {
		this.cckssj = cckssj;
	}

	public String getCcjssj() {
		return ccjssj;
	}

	public void setCcjssj(String ccjssj) {
		this.ccjssj = ccjssj;
	}

}
