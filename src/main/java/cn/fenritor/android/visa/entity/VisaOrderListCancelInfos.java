/*
 * Holds seven values for one refund order in a list as strings with plain accessors. qxrs and tkje
 * are text as well, so sorting or summing by them works only after parsing, since string order
 * puts "10" before "9". Every field starts null.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa refund order of the refund list.
 */
public class VisaOrderListCancelInfos implements Serializable {
	private String tpdh;
	private String ddbh;
	private String qzmc;
	private String qxrs;
	private String sqsj;
	private String tpmc;
	private String tkje;

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}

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

	public String getQxrs() {
		return qxrs;
	}

	public void setQxrs(String qxrs) {
		this.qxrs = qxrs;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getTpmc() {
		return tpmc;
	}

	public void setTpmc(String tpmc) {
		this.tpmc = tpmc;
	}

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

}
