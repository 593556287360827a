/*
 * Holds five string values of a payment: zffs, zfje, zfsj, zfzh and bclx. Nothing is parsed or
 * checked, so callers work on the raw text. Unset values read as null, and the class is
 * Serializable so it can be passed whole.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A payment of an order.
 */
public class PayInfo implements Serializable {
	private String zffs;
	private String zfje;
	private String zfsj;
	private String zfzh;
	private String bclx;

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getZfje() {
		return zfje;
	}

	public void setZfje(String zfje) {
		this.zfje = zfje;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

	public String getZfzh() {
		return zfzh;
	}

	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}

	public String getBclx() {
		return bclx;
	}

	public void setBclx(String bclx) {
		this.bclx = bclx;
	}

}
