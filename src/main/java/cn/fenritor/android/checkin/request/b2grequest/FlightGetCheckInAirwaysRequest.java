package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInSearchActivity; toXML gives the body.
 */
public class FlightGetCheckInAirwaysRequest extends BaseRequest {
}
