/*
 * Collects six String fields (hdxh, hbh, cwdm, qfrq, sid, zcid), each set through its own setter,
 * with none checked. The hbh and qfrq names also appear in FlightRepeatOrderInfoHddx, but no code
 * here copies values between the two.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderEditSubmitOrderFragment, FlightRepeatOrderRequest.
 */
public class FlightRepeatOrderRequestModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hdxh;
	private String hbh;
	private String cwdm;
	private String qfrq;
	private String sid;
	private String zcid;

	public void setHdxh(String hdxh) {
		this.hdxh = hdxh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}
}
