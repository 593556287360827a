/*
 * Serializable option item pairing two strings, tckN and tckE, with an isSelect flag that marks
 * the chosen entry in a list.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class TicketTypeBen implements Serializable{
	private String tckN;
	private String tckE;
	private boolean isSelect;
	public String getTckN() {
		return tckN;
	}
	public void setTckN(String tckN) {
		this.tckN = tckN;
	}
	public String getTckE() {
		return tckE;
	}
	public void setTckE(String tckE) {
		this.tckE = tckE;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
}
