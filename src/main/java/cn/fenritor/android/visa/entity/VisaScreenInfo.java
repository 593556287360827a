/*
 * Holds an option name and a selected flag; the no-argument constructor leaves select false.
 * Nothing here keeps only one option of a group selected, so that is up to the caller.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An option of the visa filter; select marks the chosen one.
 */
public class VisaScreenInfo implements Serializable {
	private String name;
	private boolean select;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public VisaScreenInfo() {
	}

	public VisaScreenInfo(String name, boolean select) {
		this.name = name;
		this.select = select;
	}
}
