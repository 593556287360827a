/*
 * Plain bean with a getter and setter per field and no checks. Being Serializable lets an instance
 * be passed whole in an Intent or Bundle. Any field never set reads null.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An advertisement: picture (ggtpdz), link (tpljdz) and title (ggbt).
 */
public class VisaAdavitiseinfos implements Serializable {
	private String ggbt;
	private String ggtpdz;
	private String tpljdz;

	public String getGgbt() {
		return ggbt;
	}

	public void setGgbt(String ggbt) {
		this.ggbt = ggbt;
	}

	public String getGgtpdz() {
		return ggtpdz;
	}

	public void setGgtpdz(String ggtpdz) {
		this.ggtpdz = ggtpdz;
	}

	public String getTpljdz() {
		return tpljdz;
	}

	public void setTpljdz(String tpljdz) {
		this.tpljdz = tpljdz;
	}

}
