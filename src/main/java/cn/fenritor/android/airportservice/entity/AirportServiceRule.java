/*
 * Serializable record of a rule's gzlxmc and gzsm strings plus an int resId, each behind a plain
 * getter and setter.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A rule (type name and text) shown for an airport service; resId is the icon shown beside it.
 */
public class AirportServiceRule implements Serializable {
	private String gzlxmc;
	private String gzsm;
	/**
	 * Because resId is an int, an unset value reads 0 rather than null.
	 */
	private int resId;

	public String getGzlxmc() {
		return gzlxmc;
	}

	public void setGzlxmc(String gzlxmc) {
		this.gzlxmc = gzlxmc;
	}

	public String getGzsm() {
		return gzsm;
	}

	public void setGzsm(String gzsm) {
		this.gzsm = gzsm;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

}
