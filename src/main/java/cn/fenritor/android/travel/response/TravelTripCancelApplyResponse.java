/*
 * Declares no fields of its own; everything it carries comes from BaseResponse.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelTripCancelApplyResponse extends BaseResponse {
}
