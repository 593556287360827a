/*
 * Request that adds one string, ddbh, to BaseRequest; it is null unless setDdbh is called before
 * the request is sent.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Cancels an airport service order.
 */
public class CancelOrderRequest extends BaseRequest {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
