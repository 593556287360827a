package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ArriveTimeRequest extends BaseRequest {

}
