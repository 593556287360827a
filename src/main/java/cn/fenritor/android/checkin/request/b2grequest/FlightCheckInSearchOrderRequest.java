/*
 * Sends one value, lxsj, set through its setter; it stays null if the sender never sets it.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInListActivity; toXML gives the body.
 */
public class FlightCheckInSearchOrderRequest extends BaseRequest {

	private String lxsj;

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
}
