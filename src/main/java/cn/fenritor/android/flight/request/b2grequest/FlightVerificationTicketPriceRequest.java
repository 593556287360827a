package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCommonLogic, FlightOrderEditSubmitOrderFragment; toXML gives the body.
 */
public class FlightVerificationTicketPriceRequest extends BaseRequest {
}
