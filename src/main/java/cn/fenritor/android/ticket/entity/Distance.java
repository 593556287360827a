/*
 * Holds the jd and wd coordinates as strings, so any arithmetic on them needs parsing first; both
 * are null until set.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A point (longitude jd, latitude wd) the scenery search measures distances from.
 */
public class Distance implements Serializable {
	private String jd;
	private String wd;

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

}
