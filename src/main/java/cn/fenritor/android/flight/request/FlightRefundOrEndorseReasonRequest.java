/*
 * Carries a single parameter, lb, for the refund-or-endorse reason query; it stays null unless
 * setLb is called.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightRefundChooseStyleActivity; toXML gives the body.
 */
public class FlightRefundOrEndorseReasonRequest extends BaseRequest {

	private String lb;

	public void setLb(String lb) {
		this.lb = lb;
	}
}
