/*
 * Plain bean with a getter and setter per field and no logic. The price is kept as a String, so
 * any sorting or arithmetic must parse it first. Being Serializable lets a whole instance travel
 * in an Intent or Bundle.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A hot visa country: code, name, lowest price and its continent.
 */
public class HotVisaCountry implements Serializable {
	private String gjdm;
	private String gjmc;
	private String zdjg;
	private String sszq;

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getGjmc() {
		return gjmc;
	}

	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}

	public String getZdjg() {
		return zdjg;
	}

	public void setZdjg(String zdjg) {
		this.zdjg = zdjg;
	}

	public String getSszq() {
		return sszq;
	}

	public void setSszq(String sszq) {
		this.sszq = sszq;
	}

}
