/*
 * Request with two string fields, cfcs and ts, held by plain accessors. It does not override
 * toXML, so the inherited serialization applies.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetHotCityRequest extends BaseRequest {
	private String cfcs;
	private String ts;

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

}
