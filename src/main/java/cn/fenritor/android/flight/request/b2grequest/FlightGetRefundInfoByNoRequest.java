/*
 * Carries the order key ddbh for fetching refund information; until setDdbh runs the field stays
 * null.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightOrderRefundDetailActivity, GpFlightOrderRefundDetailActivity; toXML gives the body.
 */
public class FlightGetRefundInfoByNoRequest extends BaseRequest {

	private String ddbh;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
