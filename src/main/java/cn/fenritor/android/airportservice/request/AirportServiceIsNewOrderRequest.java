/*
 * Request object that holds one ddbh string through a getter and setter, and leaves serialization
 * to what BaseRequest inherits.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * @Description 是否新订单请求类
 * 
 */
public class AirportServiceIsNewOrderRequest extends BaseRequest {

	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	
}
