/*
 * Plain holder for one price entry with a checked flag, copyable through clone and Serializable.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataPrice implements Cloneable,Serializable{
	private String jgbh;
	private String jgs;
	private String jgz;
	private String qc;
	private String sxh;
	private boolean isChecked;
	
	public BaseDataPrice() {
		super();
	}
	
	/**
	 * Sets every field at once, including the checked state, so callers need no separate
	 * setChecked call.
	 */
	public BaseDataPrice(String jgbh, String jgs, String jgz, String qc,
			String sxh,boolean isChecked) {
		super();
		this.jgbh = jgbh;
		this.jgs = jgs;
		this.jgz = jgz;
		this.qc = qc;
		this.sxh = sxh;
		this.isChecked=isChecked;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getJgbh() {
		return jgbh;
	}

	public void setJgbh(String jgbh) {
		this.jgbh = jgbh;
	}

	public String getJgs() {
		return jgs;
	}

	public void setJgs(String jgs) {
		this.jgs = jgs;
	}

	public String getJgz() {
		return jgz;
	}

	public void setJgz(String jgz) {
		this.jgz = jgz;
	}

	public String getQc() {
		return qc;
	}

	public void setQc(String qc) {
		this.qc = qc;
	}

	public String getSxh() {
		return sxh;
	}

	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	
	/**
	 * The class implements Cloneable, so super.clone succeeds here. It copies fields shallowly,
	 * but every field is a String or a boolean, so changing the copy's checked flag leaves the
	 * source unchanged.
	 */
	@Override
	public BaseDataPrice  clone() throws CloneNotSupportedException {
		return (BaseDataPrice ) super.clone();
	}
	
	
}
