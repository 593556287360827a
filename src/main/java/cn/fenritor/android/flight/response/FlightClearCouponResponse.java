package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 清空选中优惠卷
 * 
 */
public class FlightClearCouponResponse extends BaseResponse{

}
