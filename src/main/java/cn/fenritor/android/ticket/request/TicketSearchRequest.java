/*
 * Request that adds only value to BaseRequest, with a plain getter and setter; value is null until
 * set.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Scenic spots matching a keyword.
 */
public class TicketSearchRequest extends BaseRequest {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
