/*
 * Pairs three string fields with a boolean selection flag that starts false and changes only
 * through setChoose.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class CancelReason implements Serializable {
	private boolean isChoose ;
	private String qxyymc ;
	private String qxyyid ;
	private String sfqtyy ;
	/**
	 * Because the field is named isChoose, the accessors are isChoose() and setChoose(), not
	 * setIsChoose.
	 */
	public boolean  isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public String getQxyyid() {
		return qxyyid;
	}
	public void setQxyyid(String qxyyid) {
		this.qxyyid = qxyyid;
	}
	public String getQxyymc() {
		return qxyymc;
	}
	public void setQxyymc(String qxyymc) {
		this.qxyymc = qxyymc;
	}
	public String getSfqtyy() {
		return sfqtyy;
	}
	public void setSfqtyy(String sfqtyy) {
		this.sfqtyy = sfqtyy;
	}
	
	
}
