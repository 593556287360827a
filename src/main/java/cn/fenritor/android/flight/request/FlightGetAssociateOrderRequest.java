/*
 * Carries two independent strings, ddbh and ywlx, each with its own setter. Either one stays null
 * if left unset. All other behaviour is inherited from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightOrderDetailActivity, FlightOrderEditSubmitOrderFragment, GPFlightOrderDetailActivity; toXML gives the body.
 */
public class FlightGetAssociateOrderRequest extends BaseRequest {

	private String ddbh;
	private String ywlx;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
}
