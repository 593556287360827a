package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for CacheFlightCommonData, CivilServantFragment, FlightOrderEditPassengerinfoFragment.
 */
public class GwyBankBaseDataResponse extends BaseResponse {

}
