/*
 * Response that adds one String, tpdh, to BaseResponse, with a plain getter and setter; it is null
 * until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The refund order created for a ticket order.
 */
public class EditTicketOrderReqonse extends BaseResponse {
	private String tpdh;

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}

}
