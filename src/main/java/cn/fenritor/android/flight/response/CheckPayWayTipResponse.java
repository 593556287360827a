/*
 * Response holding one string, isNeedPass, from a payment-method check; nothing here interprets
 * its value.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CheckPayWayTipResponse extends BaseResponse {

	private String isNeedPass;

	public String getIsNeedPass() {
		return isNeedPass;
	}

	public void setIsNeedPass(String isNeedPass) {
		this.isNeedPass = isNeedPass;
	}
}
