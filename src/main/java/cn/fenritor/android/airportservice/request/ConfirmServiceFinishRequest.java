/*
 * Adds a single ddbh string to BaseRequest with a plain getter and setter; it is null until set.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Confirms that the service of an order was given.
 */
public class ConfirmServiceFinishRequest extends BaseRequest {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
