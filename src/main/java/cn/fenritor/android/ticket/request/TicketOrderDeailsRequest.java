/*
 * Request that adds only ddbh to BaseRequest, with a plain getter and setter; ddbh is null until
 * set.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Details of a ticket order.
 */
public class TicketOrderDeailsRequest extends BaseRequest {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
