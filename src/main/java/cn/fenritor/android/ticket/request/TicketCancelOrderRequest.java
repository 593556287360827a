/*
 * Request that adds ddbh and version to BaseRequest, both Strings with plain getters and setters.
 * Either stays null until set, and neither is checked.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Cancels a ticket order.
 */
public class TicketCancelOrderRequest extends BaseRequest {
	private String ddbh;
	private String version;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
