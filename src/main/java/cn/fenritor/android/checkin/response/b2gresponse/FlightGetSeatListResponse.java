/*
 * Extends BaseResponse with lcid, dnwz, sfyz, yztp and zwlb, a list of SeatInfoList. lcid alone
 * has a setter, so a holder can overwrite it after parsing. The others are read-only, and getZwlb
 * returns the list itself.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.SeatInfoList;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightCheckInSeatPickingActivity.
 */
public class FlightGetSeatListResponse extends BaseResponse {

	private String lcid;
	private String dnwz;
	private String sfyz;
	private String yztp;
	private List<SeatInfoList> zwlb;

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getDnwz() {
		return dnwz;
	}

	public String getSfyz() {
		return sfyz;
	}

	public String getYztp() {
		return yztp;
	}

	public List<SeatInfoList> getZwlb() {
		return zwlb;
	}
}
