/*
 * Holds five strings: policyIdKey, search id, cabin code, flight number and zcid, each with a
 * getter and setter and no checks. policyIdKey and zcid share a description but are separate
 * fields that must each be set. toXML is not overridden here.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 功能：机票航班选取舱位价格
 */
public class FlightChoosePriceRequest extends BaseRequest {
	
	private String policyIdKey;//政策Id
	private String sid;   //检索id
	private String cwdm;  //舱位代码
	private String hbh;   //航班号
	private String zcid;  //政策Id
	public String getPolicyIdKey() {
		return policyIdKey;
	}

	public void setPolicyIdKey(String policyIdKey) {
		this.policyIdKey = policyIdKey;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}	
}
