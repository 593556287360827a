/*
 * Request that adds only tpdh to BaseRequest, with a plain getter and setter; tpdh stays null
 * until set.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Details of a ticket refund order.
 */
public class EditTicketRequest extends BaseRequest {
	private String tpdh;

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}

}
