package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripProductCommentDetailRequest extends BaseRequest {
}
