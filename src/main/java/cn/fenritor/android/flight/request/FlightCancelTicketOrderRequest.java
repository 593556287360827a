/*
 * Carries one ddbh string, assigned through its setter and null until then; all other behaviour is
 * inherited from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightOrderDetailActivity, FlightOrderDetailBottomPriceFragment, GPFlightOrderDetailActivity and others; toXML gives the body.
 */
public class FlightCancelTicketOrderRequest extends BaseRequest {

	private String ddbh;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
