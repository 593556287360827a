package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightB2CListingTicketInfoFragment; toXML gives the body.
 */
public class FlightB2CSearchRequest extends BaseRequest {
}
