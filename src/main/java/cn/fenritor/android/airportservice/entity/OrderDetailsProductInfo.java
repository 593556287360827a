/*
 * Serializable record of an order's product: fourteen string fields with plain getters and
 * setters. formateTitle is the one method that derives a value. It reads only csmc, zdmc and cpmc,
 * in that fixed order, and builds a single label from them.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * The product (cpdx) of an airport service order.
 */
public class OrderDetailsProductInfo implements Serializable {
	private String cplx;
	private String cpmc;
	private String csmc;
	private String zdmc;
	private String hbh;
	private String qxgz;
	private String yysj;
	private String ajqh;
	private String sysc;
	private String yxq;
	private String fwdz;
	private String fwnr;
	private String fwbz;
	private String cpbz;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getYysj() {
		return yysj;
	}

	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	public String getAjqh() {
		return ajqh;
	}

	public void setAjqh(String ajqh) {
		this.ajqh = ajqh;
	}

	public String getSysc() {
		return sysc;
	}

	public void setSysc(String sysc) {
		this.sysc = sysc;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getFwdz() {
		return fwdz;
	}

	public void setFwdz(String fwdz) {
		this.fwdz = fwdz;
	}

	public String getFwnr() {
		return fwnr;
	}

	public void setFwnr(String fwnr) {
		this.fwnr = fwnr;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getCpbz() {
		return cpbz;
	}

	public void setCpbz(String cpbz) {
		this.cpbz = cpbz;
	}

	/**
	 * City, terminal and product name, each non-blank one joined by "--".
	 */
	public String formateTitle() {
		// The buffer starts empty, so if all three parts are null or blank the result is "", never
		// null.
		StringBuffer buffer = new StringBuffer();
		// This array order is the order in the label: for example, csmc "A", zdmc null and cpmc
		// "B" give "A--B".
		String[] parts = {csmc, zdmc, cpmc};
		for (String part : parts) {
			// Blankness is judged on the trimmed text, but the part is appended untrimmed, so " A
			// " stays " A " in the label.
			if (part != null && part.trim().length() > 0) {
				// The separator goes in only once the buffer holds something, so no label starts
				// or ends with "--" and skipped parts leave no doubled separator.
				if (buffer.length() > 0) {
					buffer.append("--");
				}
				buffer.append(part);
			}
		}
		return buffer.toString();
	}
}
