/*
 * Serializable service type with lxid and lxmc strings, an int resId and the choose flag, all
 * behind plain getters and setters.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A service type of the airport service filter; choose is the row's checked state.
 */
public class ServiceType implements Serializable {
	private String lxid;
	private String lxmc;
	/**
	 * Reads 0 when unset.
	 */
	private int resId;
	/**
	 * Defaults to false, so a new type shows unchecked until setChoose(true) is called.
	 */
	private boolean choose;

	public String getLxid() {
		return lxid;
	}

	public void setLxid(String lxid) {
		this.lxid = lxid;
	}

	public String getLxmc() {
		return lxmc;
	}

	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

}
