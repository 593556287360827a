/*
 * Holds six values for one order row as strings. qzrs, cfrq and ddje are text, so ordering rows by
 * them compares characters unless the caller parses them first; for example, "100" sorts before
 * "99".
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa order of the order list.
 */
public class VisaOrderListInfo implements Serializable {
	private String ddbh;
	private String qzmc;
	private String qzrs;
	private String cfrq;
	private String ztmc;
	private String ddje;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	public String getQzrs() {
		return qzrs;
	}

	public void setQzrs(String qzrs) {
		this.qzrs = qzrs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

}
