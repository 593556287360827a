/*
 * Carries one order key, ddbh, for the refund-leg query; without setDdbh the field remains null.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightOrderRefundChooseActivity; toXML gives the body.
 */
public class FlightRefundLegRequest extends BaseRequest {

	private String ddbh;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
