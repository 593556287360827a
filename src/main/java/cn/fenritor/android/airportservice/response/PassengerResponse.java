/*
 * Response extending BaseResponse that wraps one list of PassengerBean in passengerjh. The setter
 * keeps the caller's list itself, so later changes to that list show through the getter.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.PassengerBean;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 乘客信息调用类
 */
public class PassengerResponse extends BaseResponse {

	private List<PassengerBean> passengerjh;
	
	public List<PassengerBean> getPassengerjh() {
		return passengerjh;
	}

	public void setPassengerjh(List<PassengerBean> passengerjh) {
		this.passengerjh = passengerjh;
	}

	
}
