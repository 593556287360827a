/*
 * Carries one ddbh string, written only through setDdbh; all other behaviour is inherited from
 * BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightOrderEndorseDetailActivity; toXML gives the body.
 */
public class FlightConfirmEndorseRequest extends BaseRequest {

	private String ddbh;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
