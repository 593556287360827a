/*
 * Serializable value holder with three string fields and a boolean flag. Instances are filled
 * through the three-argument constructor or through setters. equals and hashCode both cover all
 * four fields, so two instances are equal only when every field matches, with null strings counted
 * as equal to each other.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class Theme implements Serializable{
	private String ztbh;
	private String ztmc;
	private String zttp;
	private boolean ischak;
	
	public Theme() {
	}
	
	/**
	 * @param ztbh 主题编号
	 * @param ztmc 主题名称
	 */
	public Theme(String ztbh, String ztmc,boolean ischak) {
		// zttp is not set here and stays null until setZttp is called.
		this.ztbh = ztbh;
		this.ztmc = ztmc;
		this.ischak = ischak;
	}

	public boolean ischak() {
		return ischak;
	}

	public void setIschak(boolean ischak) {
		this.ischak = ischak;
	}

	public String getZtbh() {
		return ztbh;
	}

	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getZttp() {
		return zttp;
	}

	public void setZttp(String zttp) {
		this.zttp = zttp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Theme theme = (Theme) o;

		// Fields are compared in the same order hashCode folds them, with a null string matching
		// only another null.
		if (ischak != theme.ischak) return false;
		if (ztbh != null ? !ztbh.equals(theme.ztbh) : theme.ztbh != null) return false;
		if (ztmc != null ? !ztmc.equals(theme.ztmc) : theme.ztmc != null) return false;
		return zttp != null ? zttp.equals(theme.zttp) : theme.zttp == null;

	}

	/**
	 * Starts from ztbh's hash, then for each later field multiplies by 31 and adds that field's
	 * hash, using 0 for a null string and 1 or 0 for the flag. For example, all strings null and
	 * the flag true gives 1.
	 */
	@Override
	public int hashCode() {
		int result = ztbh != null ? ztbh.hashCode() : 0;
		result = 31 * result + (ztmc != null ? ztmc.hashCode() : 0);
		result = 31 * result + (zttp != null ? zttp.hashCode() : 0);
		result = 31 * result + (ischak ? 1 : 0);
		return result;
	}
}
