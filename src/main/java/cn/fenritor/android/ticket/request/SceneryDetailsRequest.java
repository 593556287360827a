/*
 * Request that adds only jqid to BaseRequest, with a plain getter and setter; jqid is null until
 * set.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Details of a scenic spot.
 */
public class SceneryDetailsRequest extends BaseRequest {
	private String jqid;

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

}
