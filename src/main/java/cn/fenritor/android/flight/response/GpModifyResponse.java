package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FrequentPassengerMoifyFragment, SelectContactLogic.
 */
public class GpModifyResponse extends BaseResponse {

}
