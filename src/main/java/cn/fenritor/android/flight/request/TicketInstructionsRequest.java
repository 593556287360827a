/*
 * Request that carries two airline-code strings, hkgsF and hkgsS, with plain accessors and the
 * serialization inherited from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TicketInstructionsRequest extends BaseRequest {

	private String hkgsF; // 选择航班的第一个航空公司缩写
	private String hkgsS; // 选择航班的第二个航空公司缩写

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
