/*
 * Response extending BaseResponse that holds one list of TrainBean in tripinfoList. The list is
 * stored and returned by reference and stays null until the setter runs.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.TrainBean;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 车次信息调用类
 */
public class TrainInfoResponse extends BaseResponse {

	private List<TrainBean> tripinfoList;

	public List<TrainBean> getTripinfoList() {
		return tripinfoList;
	}

	public void setTripinfoList(List<TrainBean> tripinfoList) {
		this.tripinfoList = tripinfoList;
	}
}
