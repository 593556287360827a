/*
 * Serializable holder of seven String fields, each with a plain getter and setter; one instance
 * describes one holder.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A ticket holder (qprdx) of a new ticket order.
 */
public class TicketHolders implements Serializable {
	private String ykxm;
	private String sjhm;
	/**
	 * zjlx and zjhm are set separately and never checked against each other, so a reader cannot
	 * assume a number matches its type or that either is present.
	 */
	private String zjlx;
	private String zjhm;
	private String cbzxdh;
	private String cbzxmc;
	private String clkid;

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

	public String getCbzxdh() {
		return cbzxdh;
	}

	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

}
