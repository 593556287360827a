/*
 * Serializable record of an order's payment: five strings (yfje, zffs, zfje, zfzh, zfsj) behind
 * plain getters and setters. The amounts are kept as text, so yfje and zfje are compared or added
 * only after the caller parses them; each is null until set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * Payment (zfdx) of an airport service order.
 */
public class OrderDetailsPayInfo implements Serializable {
	private String yfje;
	private String zffs;
	private String zfje;
	private String zfzh;
	private String zfsj;

	public String getYfje() {
		return yfje;
	}

	public void setYfje(String yfje) {
		this.yfje = yfje;
	}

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

	public String getZfzh() {
		return zfzh;
	}

	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

}
