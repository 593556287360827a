/*
 * Serializable holder of two strings, itp and ino, and a selection flag, ischeck, that starts
 * false.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/**
 * Data item used by FlightCheckInSearchActivity, FlightCheckInSearchIdCardTypeAdapter, FlightCheckinSearchPassengersInfoFragment.
 */
public class CardTypeInfo implements Serializable {

	/**
	 * Fixes the version of the serialized form; changing it breaks reading back instances
	 * serialized before.
	 */
	private static final long serialVersionUID = 1L;

	private String itp;
	private String ino;
	private boolean ischeck;

	public String getItp() {
		return itp;
	}

	public void setItp(String itp) {
		this.itp = itp;
	}

	public String getIno() {
		return ino;
	}

	public void setIno(String ino) {
		this.ino = ino;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
