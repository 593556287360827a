/*
 * Request object that holds one cplx string through a getter and setter and adds nothing else to
 * BaseRequest.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * @Description 卡券余额请求类
 * 
 */
public class AirportServiceCouponNumRequest extends BaseRequest {
	
	private String cplx;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	
	
	
}
