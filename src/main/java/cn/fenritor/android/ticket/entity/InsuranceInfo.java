/*
 * Serializable holder of six text fields for one person on an order, each with a plain getter and
 * setter and no checks. Being Serializable, it can be put whole into an Intent extra or Bundle.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * An insured person of a ticket order.
 */
public class InsuranceInfo implements Serializable {
	/**
	 * Every field starts null and stays so until its setter runs; no format is enforced on any of
	 * them.
	 */
	private String bbrxm;
	private String gmfs;
	private String bbrzjlx;
	private String bbrzjhm;
	private String bbrcsrq;
	private String bbrxb;

	public String getBbrxm() {
		return bbrxm;
	}

	public void setBbrxm(String bbrxm) {
		this.bbrxm = bbrxm;
	}

	public String getGmfs() {
		return gmfs;
	}

	public void setGmfs(String gmfs) {
		this.gmfs = gmfs;
	}

	public String getBbrzjlx() {
		return bbrzjlx;
	}

	public void setBbrzjlx(String bbrzjlx) {
		this.bbrzjlx = bbrzjlx;
	}

	public String getBbrzjhm() {
		return bbrzjhm;
	}

	public void setBbrzjhm(String bbrzjhm) {
		this.bbrzjhm = bbrzjhm;
	}

	public String getBbrcsrq() {
		return bbrcsrq;
	}

	public void setBbrcsrq(String bbrcsrq) {
		this.bbrcsrq = bbrcsrq;
	}

	public String getBbrxb() {
		return bbrxb;
	}

	public void setBbrxb(String bbrxb) {
		this.bbrxb = bbrxb;
	}

}
