/*
 * Carries only the ddbh of the new order, the same name that OrdernumImpl.getDdbh takes and that
 * the order requests hold.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The visa order created.
 */
public class VisaCreatOrderResponse extends BaseResponse {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
