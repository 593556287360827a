package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCheckInListAdapter.
 */
public class FlightGetMobileCaptchaResponse extends BaseResponse {

}
