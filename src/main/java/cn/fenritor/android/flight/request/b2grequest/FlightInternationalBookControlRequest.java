package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by InternationalFlightCommonLogic; toXML gives the body.
 */
public class FlightInternationalBookControlRequest extends BaseRequest {
}
