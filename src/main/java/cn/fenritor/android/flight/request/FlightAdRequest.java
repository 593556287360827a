package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 飞机广告图片请求实体类
 */
public class FlightAdRequest extends BaseRequest {

}
