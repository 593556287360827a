/*
 * Returns the ins list of FlightQueryInsuranceInfo from an insurance query answer; the stored list
 * is returned directly, null when never set.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderEditInsuranceinfoFragment.
 */
public class FlightQueryInsuranceResponse extends BaseResponse {

	private List<FlightQueryInsuranceInfo> ins;

	public List<FlightQueryInsuranceInfo> getIns() {
		return ins;
	}
}
