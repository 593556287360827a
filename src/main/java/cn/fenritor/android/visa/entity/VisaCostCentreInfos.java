/*
 * Pairs two text values for a cost centre, both null until set and stored unchanged.
 * VisaTravelerInfo holds one of these as a nested object.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * The cost centre (cbzxdx) of a visa applicant.
 */
public class VisaCostCentreInfos implements Serializable {
	private String cbzxdh;
	private String cbzxmc;

	public String getCbzxdh() {
		return cbzxdh;
	}

	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

}
