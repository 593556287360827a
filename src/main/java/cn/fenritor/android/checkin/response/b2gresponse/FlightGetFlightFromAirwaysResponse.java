/*
 * Extends BaseResponse with four Strings, dnwz, sfyz, yztp and lcid, and with hdjh, a list of
 * FlightCheckInFlightFromAirwaysInfo entries. All of them are read-only here. getHdjh returns the
 * list itself, so a caller that changes it changes the response.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightCheckInNoCanChooseHbActivity, FlightGetFlightFromAirwaysAdapter.
 */
public class FlightGetFlightFromAirwaysResponse extends BaseResponse {

	private String dnwz;
	private String sfyz;
	private String yztp;
	private List<FlightCheckInFlightFromAirwaysInfo> hdjh;
	private String lcid;

	public String getDnwz() {
		return dnwz;
	}

	public String getSfyz() {
		return sfyz;
	}

	public String getYztp() {
		return yztp;
	}

	public List<FlightCheckInFlightFromAirwaysInfo> getHdjh() {
		return hdjh;
	}

	public String getLcid() {
		return lcid;
	}
}
