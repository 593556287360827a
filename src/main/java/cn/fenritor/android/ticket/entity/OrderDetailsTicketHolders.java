/*
 * Holds seven string values of one ticket holder, from ykxm to cbzxmc, with no checks or links
 * between them. It is Serializable with no declared serialVersionUID, so its serialized form
 * follows the exact field set. Every getter returns exactly what its setter stored, and null when
 * never set.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A ticket holder (tpdx) of a ticket order.
 */
public class OrderDetailsTicketHolders implements Serializable {
	private String ykxm;
	private String sjhm;
	private String zjlx;
	private String zjhm;
	private String sftp;
	private String cbzxbh;
	private String cbzxmc;

	public String getYkxm() {
		return ykxm;
	}

	public void setYkxm(String ykxm) {
		this.ykxm = ykxm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getSftp() {
		return sftp;
	}

	public void setSftp(String sftp) {
		this.sftp = sftp;
	}

	public String getCbzxbh() {
		return cbzxbh;
	}

	public void setCbzxbh(String cbzxbh) {
		this.cbzxbh = cbzxbh;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

}
