/*
 * Adds one ddbh string to BaseResponse, with a plain getter and setter; null until set.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The order created for an airport service.
 */
public class AirportServiceCreateOrderResponse extends BaseResponse {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
