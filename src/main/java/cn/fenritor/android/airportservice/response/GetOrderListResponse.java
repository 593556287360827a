/*
 * Adds an int total and the ddjh list of AirportServiceOrderInfo to BaseResponse. total defaults
 * to 0 and ddjh to null, and neither is checked against the other.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

/**
 * Airport service orders.
 */
public class GetOrderListResponse extends BaseResponse {
	private int total;
	private ArrayList<AirportServiceOrderInfo> ddjh;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<AirportServiceOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<AirportServiceOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

}
