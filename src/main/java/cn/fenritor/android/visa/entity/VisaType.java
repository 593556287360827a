/*
 * Pairs two strings for one visa type, both null until set, with plain accessors and serialization
 * support.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa type.
 */
public class VisaType implements Serializable {
	private String qzlx;
	private String qzlxmc;

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getQzlxmc() {
		return qzlxmc;
	}

	public void setQzlxmc(String qzlxmc) {
		this.qzlxmc = qzlxmc;
	}

}
