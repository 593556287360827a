/*
 * Carries two write-only String fields, yxdz and zjdh. Both stay null unless the sender sets them
 * before the XML body is built.
 */
package cn.fenritor.android.checkin.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInListAdapter; toXML gives the body.
 */
public class FlightCheckInSendEmailRequest extends BaseRequest {

	private String yxdz;
	private String zjdh;

	public void setYxdz(String yxdz) {
		this.yxdz = yxdz;
	}

	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}
}
