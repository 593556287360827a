/*
 * Serializable bean that holds four string values and a selection flag, each set and read through
 * plain accessors with no checks or defaults. The flag starts false until setCheck is called.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class TradingArea implements Serializable {
	private String syq;
	private String sqmc;
	private String sqjd;
	private String sqwd;
	/**
	 * Because the field is named isCheck, its accessors are isCheck() and setCheck(boolean), not
	 * getIsCheck.
	 */
	private boolean isCheck;

	public String getSyq() {
		return syq;
	}

	public void setSyq(String syq) {
		this.syq = syq;
	}

	public String getSqmc() {
		return sqmc;
	}

	public void setSqmc(String sqmc) {
		this.sqmc = sqmc;
	}

	public String getSqjd() {
		return sqjd;
	}

	public void setSqjd(String sqjd) {
		this.sqjd = sqjd;
	}

	public String getSqwd() {
		return sqwd;
	}

	public void setSqwd(String sqwd) {
		this.sqwd = sqwd;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
