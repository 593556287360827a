/*
 * Holds one country entry as nine independent strings with plain getters and setters. No
 * serialVersionUID is declared, so Java derives one from the class's members, and adding or
 * removing fields changes which saved streams it can read.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa country of the country search.
 */
public class VisaCountryContent implements Serializable {
	/**
	 * None of the fields is derived from another, so setting one never updates the rest, and any
	 * agreement between them is up to whoever fills the object.
	 */
	private String gjdm;
	private String gjmc;
	private String pyjx;
	private String gjjc;
	private String pyqc;
	private String hzqc;
	private String ywqc;
	private String ywjc;
	private String ssdz;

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

	public String getPyjx() {
		return pyjx;
	}

	public void setPyjx(String pyjx) {
		this.pyjx = pyjx;
	}

	public String getGjjc() {
		return gjjc;
	}

	public void setGjjc(String gjjc) {
		this.gjjc = gjjc;
	}

	public String getPyqc() {
		return pyqc;
	}

	public void setPyqc(String pyqc) {
		this.pyqc = pyqc;
	}

	public String getHzqc() {
		return hzqc;
	}

	public void setHzqc(String hzqc) {
		this.hzqc = hzqc;
	}

	public String getYwqc() {
		return ywqc;
	}

	public void setYwqc(String ywqc) {
		this.ywqc = ywqc;
	}

	public String getYwjc() {
		return ywjc;
	}

	public void setYwjc(String ywjc) {
		this.ywjc = ywjc;
	}

	public String getSsdz() {
		return ssdz;
	}

	public void setSsdz(String ssdz) {
		this.ssdz = ssdz;
	}

}
