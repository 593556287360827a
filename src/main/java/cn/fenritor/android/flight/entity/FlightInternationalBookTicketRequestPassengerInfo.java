/*
 * Collects eighteen String fields for one passenger entry, each set by its own setter with no
 * checks or defaults, so a field left unset stays null. No logic ties the fields together: for
 * example, cjrlx and crlx are stored independently of each other.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalBookTicketRequest, FlightInternationalOrderEditSubmitOrderFragment.
 */
public class FlightInternationalBookTicketRequestPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xm;
	private String cjrlx;
	private String crlx;
	private String csrq;
	private String cjrsj;
	private String gj;
	private String xb;
	private String crxm;
	private String zjlx;
	private String zjhm;
	private String zjyxq;
	private String zjqfg;
	private String sfxybx;
	private String cxrlx;
	private String clkid;
	private String cbzxdh;
	/**
	 * wbsxdm and wbsxsm arrive through separate setters, and nothing here requires both to be set,
	 * so one may hold a value while the other is still null.
	 */
	private String wbsxdm;
	private String wbsxsm;

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public void setCjrsj(String cjrsj) {
		this.cjrsj = cjrsj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public void setCrxm(String crxm) {
		this.crxm = crxm;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public void setZjyxq(String zjyxq) {
		this.zjyxq = zjyxq;
	}

	public void setZjqfg(String zjqfg) {
		this.zjqfg = zjqfg;
	}

	public void setSfxybx(String sfxybx) {
		this.sfxybx = sfxybx;
	}

	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}

	public void setWbsxdm(String wbsxdm) {
		this.wbsxdm = wbsxdm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}
}
