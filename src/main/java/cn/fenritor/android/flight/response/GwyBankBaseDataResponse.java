/*
 * Returns the lbjh list of GwyBankBaseDataInfo; the field is declared on the class line itself,
 * has no setter, and is null when never filled.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.flight.entity.GwyBankBaseDataInfo;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for CacheFlightCommonData, CivilServantFragment, FlightOrderEditPassengerinfoFragment.
 */
public class GwyBankBaseDataResponse extends BaseResponse {	private List<GwyBankBaseDataInfo> lbjh;

	public List<GwyBankBaseDataInfo> getLbjh() {
		return lbjh;
	}
}
