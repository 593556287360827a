/*
 * Response extending BaseResponse that carries sid and searchKey strings plus a list of TravelInfo
 * in tripinfoList.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.TravelInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class NewTrainInfoResponse extends BaseResponse {
	private String sid;
	private String searchKey;
	/**
	 * The list is stored and returned by reference, so it is shared with callers and stays null
	 * until the setter runs.
	 */
	private List<TravelInfo> tripinfoList;
	
	public List<TravelInfo> getTripinfoList() {
		return tripinfoList;
	}

	public void setTripinfoList(List<TravelInfo> tripinfoList) {
		this.tripinfoList = tripinfoList;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	
}
