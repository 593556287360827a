package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightDynamicConcernedListFragment, FlightFollowFragment; toXML gives the body.
 */
public class AttentionB2GFlightScheduleRequrst extends BaseRequest {
}
