/*
 * Serializable holder of six string fields: khxm, khdh, zjlx, zjh, vip_cbzxdh and vip_cbzxmc. Each
 * sits behind a plain getter and setter that store and return the value unchanged with no checks,
 * so every field is null until set. The accessor names repeat the field names, underscores
 * included.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A customer (khdx) of an airport service order.
 */
public class AirportServicePassengerInfo implements Serializable {
	private String khxm;
	private String khdh;
	private String zjlx;
	private String zjh;
	private String vip_cbzxdh;
	private String vip_cbzxmc;

	public String getKhxm() {
		return khxm;
	}

	public void setKhxm(String khxm) {
		this.khxm = khxm;
	}

	public String getKhdh() {
		return khdh;
	}

	public void setKhdh(String khdh) {
		this.khdh = khdh;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjh() {
		return zjh;
	}

	public void setZjh(String zjh) {
		this.zjh = zjh;
	}

	public String getVip_cbzxdh() {
		return vip_cbzxdh;
	}

	public void setVip_cbzxdh(String vip_cbzxdh) {
		this.vip_cbzxdh = vip_cbzxdh;
	}

	public String getVip_cbzxmc() {
		return vip_cbzxmc;
	}

	public void setVip_cbzxmc(String vip_cbzxmc) {
		this.vip_cbzxmc = vip_cbzxmc;
	}

}
