/*
 * Request that adds only sscs to BaseRequest, with a plain getter and setter; sscs is null until
 * set.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Scenic themes of cities.
 */
public class ScenicThemeRequest extends BaseRequest {
	private String sscs;

	public String getSscs() {
		return sscs;
	}

	public void setSscs(String sscs) {
		this.sscs = sscs;
	}

}
