/*
 * Adds a total and the ddjh list of AirportServiceReturnOrderInfo to BaseResponse. total is an int
 * stored apart from the list, so it reads 0 when unset and nothing here ties it to ddjh's size;
 * ddjh is null until set.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceReturnOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

/**
 * Airport service refund orders.
 */
public class GetCancelOrderListResponse extends BaseResponse {
	private int total;
	private ArrayList<AirportServiceReturnOrderInfo> ddjh;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<AirportServiceReturnOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<AirportServiceReturnOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

}
