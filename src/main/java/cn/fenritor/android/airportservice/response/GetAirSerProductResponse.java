/*
 * Adds cpjh, the list of AirportServiceProduct entries, to BaseResponse. The getter hands back the
 * stored list itself, and it is null until set.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

/**
 * Airport service products.
 */
public class GetAirSerProductResponse extends BaseResponse {
	private ArrayList<AirportServiceProduct> cpjh;

	public ArrayList<AirportServiceProduct> getCpjh() {
		return cpjh;
	}

	public void setCpjh(ArrayList<AirportServiceProduct> cpjh) {
		this.cpjh = cpjh;
	}

}
