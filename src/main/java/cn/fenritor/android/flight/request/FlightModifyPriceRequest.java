/*
 * Carries the order key ddbh for the price-modification request; it stays null until setDdbh runs.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by PayActivity; toXML gives the body.
 */
public class FlightModifyPriceRequest extends BaseRequest {

	private String ddbh;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
