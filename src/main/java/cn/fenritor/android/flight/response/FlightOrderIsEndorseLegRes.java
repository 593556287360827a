/*
 * Returns the cjrjh list of FlightOrderIsEndorseLegPassengerBean from the endorse-leg answer, as
 * the stored reference; it is null when never filled.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderEndorseChooseActivity.
 */
public class FlightOrderIsEndorseLegRes extends BaseResponse {

	private List<FlightOrderIsEndorseLegPassengerBean> cjrjh;

	public List<FlightOrderIsEndorseLegPassengerBean> getCjrjh() {
		return cjrjh;
	}
}
