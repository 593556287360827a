/*
 * Exposes the hbjh list of FlightData items. The private field has no setter, so only direct field
 * writes fill it and it is otherwise null.
 */
package cn.fenritor.android.flightdynamic.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flightdynamic.entity.FlightData;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightDynamicDetailInfoActivity, FlightDynamicListingActivity, FlightFilDownFragment and others.
 */
public class GetB2GFlightScheduleResponse extends BaseResponse {

	private List<FlightData> hbjh;

	public List<FlightData> getHbjh() {
		return hbjh;
	}
}
