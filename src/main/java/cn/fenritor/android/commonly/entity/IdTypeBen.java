/*
 * Serializable option item holding two strings, zjmc and zjc, with an isSelect flag that marks the
 * chosen entry in a list.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class IdTypeBen implements Serializable{
	private String zjmc;
	private String zjc;
	private boolean isSelect;
	private String p;
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	public String getZjc() {
		return zjc;
	}
	public void setZjc(String zjc) {
		this.zjc = zjc;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
