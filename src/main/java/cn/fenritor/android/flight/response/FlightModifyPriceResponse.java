package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for PayActivity.
 */
public class FlightModifyPriceResponse extends BaseResponse {

}
