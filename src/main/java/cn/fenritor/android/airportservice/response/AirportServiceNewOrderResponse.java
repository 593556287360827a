/*
 * Response extending BaseResponse that carries one string field, ddbh, through a plain getter and
 * setter.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AirportServiceNewOrderResponse extends BaseResponse {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
		
}
