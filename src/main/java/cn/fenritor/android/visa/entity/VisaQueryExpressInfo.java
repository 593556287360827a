/*
 * Holds one express option: a string id and name and a fee kept as a double.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An express company: id, name and fee.
 */
public class VisaQueryExpressInfo implements Serializable {
	private String kdid;
	private String kdmc;
	private double kdf;

	public String getKdid() {
		return kdid;
	}

	public void setKdid(String kdid) {
		this.kdid = kdid;
	}

	public String getKdmc() {
		return kdmc;
	}

	public void setKdmc(String kdmc) {
		this.kdmc = kdmc;
	}

	public double getKdf() {
		return kdf;
	}

	public void setKdf(double kdf) {
		this.kdf = kdf;
	}

	public VisaQueryExpressInfo() {
	}

	/**
	 * Sets only the name and fee and leaves kdid null, so code that later reads the id from such
	 * an instance gets null.
	 */
	public VisaQueryExpressInfo(String kdmc, double kdf) {
		this.kdmc = kdmc;
		this.kdf = kdf;
	}
}
