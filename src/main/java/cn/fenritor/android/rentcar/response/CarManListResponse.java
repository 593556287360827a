/*
 * Wraps the frequent-passenger list for car booking, with no logic beyond its getter and setter.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarPassengerInfo;

import java.util.List;

/**  
 * 常用乘客列表
 */
public class CarManListResponse extends BaseResponse{
	/**
	 * 常用乘坐人集合
	 */
	private List<CarPassengerInfo> 	passengerJh;

	/**
	 * Returns the stored list itself, or null if none was set.
	 */
	public List<CarPassengerInfo> getPassengerJh() {
		return passengerJh;
	}

	public void setPassengerJh(List<CarPassengerInfo> passengerJh) {
		this.passengerJh = passengerJh;
	}
	
}
