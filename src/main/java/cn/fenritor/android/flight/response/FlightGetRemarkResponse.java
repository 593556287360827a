/*
 * Holds a remark answer: the xlxx string and a tgqjh list of FlightOrderDetailTgqResInfo; neither
 * has a setter, and each is null if never filled.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightNewCabinListExpandAdapter.
 */
public class FlightGetRemarkResponse extends BaseResponse {

	private String xlxx;
	private List<FlightOrderDetailTgqResInfo> tgqjh;

	public String getXlxx() {
		return xlxx;
	}

	public List<FlightOrderDetailTgqResInfo> getTgqjh() {
		return tgqjh;
	}
}
