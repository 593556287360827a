/*
 * Wraps a single string field, null until set, with a getter, a setter and Java serialization
 * support.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa district (consular area).
 */
public class VisaDistrict implements Serializable {
	private String lqhf;

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

}
