/*
 * Empty response type for adding a coupon; all of its content comes from BaseResponse.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AddCouponResponse extends BaseResponse{
	
}
