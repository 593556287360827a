/*
 * Exposes three strings of the white-list check, yzjg, yzbtgmd and yzbtgts; none has a setter, and
 * a field never filled returns null.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightOrderEditSubmitOrderFragment, FlightYudingCommonLogic.
 */
public class FlightValidWhiteResponse extends BaseResponse {

	private String yzjg;
	private String yzbtgmd;
	private String yzbtgts;

	public String getYzjg() {
		return yzjg;
	}

	public String getYzbtgmd() {
		return yzbtgmd;
	}

	public String getYzbtgts() {
		return yzbtgts;
	}
}
