/*
 * Response that adds one String, ddbh, to BaseResponse, with a plain getter and setter; it is null
 * until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The ticket order created.
 */
public class TicketOrderFillResponse extends BaseResponse {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
