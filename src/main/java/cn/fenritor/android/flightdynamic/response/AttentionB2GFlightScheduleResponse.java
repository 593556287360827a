/*
 * Exposes the hbjh list of FlightDatas items. The private field has no setter, so it is filled
 * only by direct field writes and is otherwise null.
 */
package cn.fenritor.android.flightdynamic.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightDynamicConcernedListFragment, FlightFollowFragment.
 */
public class AttentionB2GFlightScheduleResponse extends BaseResponse {

	private List<FlightDatas> hbjh;

	public List<FlightDatas> getHbjh() {
		return hbjh;
	}
}
