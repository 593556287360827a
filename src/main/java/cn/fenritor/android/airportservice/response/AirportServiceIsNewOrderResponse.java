/*
 * Response extending BaseResponse that carries one string field, isFlg, through a plain getter and
 * setter.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AirportServiceIsNewOrderResponse extends BaseResponse {
	private String isFlg;

	public String getIsFlg() {
		return isFlg;
	}

	public void setIsFlg(String isFlg) {
		this.isFlg = isFlg;
	}

}
