/*
 * Request that holds the same hkgsF and hkgsS pair as TicketInstructionsRequest plus a third
 * string, lb. It has plain accessors, and toXML is inherited from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class YqxzRequest extends BaseRequest{

	private String hkgsF; // 选择航班的第一个航空公司缩写
	private String hkgsS; // 选择航班的第二个航空公司缩写
	private String lb;
	
	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public String getHkgsF() {
		return hkgsF;
	}

	public void setHkgsF(String hkgsF) {
		this.hkgsF = hkgsF;
	}

	public String getHkgsS() {
		return hkgsS;
	}

	public void setHkgsS(String hkgsS) {
		this.hkgsS = hkgsS;
	}
}
