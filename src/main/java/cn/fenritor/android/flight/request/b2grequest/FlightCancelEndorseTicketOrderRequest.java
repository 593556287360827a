/*
 * Carries the order key ddbh for cancelling an endorse ticket order; the field remains null until
 * setDdbh assigns it.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightOrderEndorseDetailActivity, FlightOrderEndorseDetailBottomPriceFragment; toXML gives the body.
 */
public class FlightCancelEndorseTicketOrderRequest extends BaseRequest {

	private String ddbh;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
