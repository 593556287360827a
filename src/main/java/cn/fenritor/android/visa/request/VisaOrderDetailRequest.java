/*
 * Holds the order number ddbh of a detail query, the same name that VisaCreatOrderResponse
 * returns.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Details of a visa order.
 */
public class VisaOrderDetailRequest extends BaseRequest {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
