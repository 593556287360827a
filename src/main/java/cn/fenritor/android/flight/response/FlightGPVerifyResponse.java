/*
 * Exposes the yzjg and yzbtgmd strings of a verification answer; both are read-only here and null
 * if unset.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightOrderEditSubmitOrderFragment.
 */
public class FlightGPVerifyResponse extends BaseResponse {

	private String yzjg;
	private String yzbtgmd;

	public String getYzjg() {
		return yzjg;
	}

	public String getYzbtgmd() {
		return yzbtgmd;
	}
}
