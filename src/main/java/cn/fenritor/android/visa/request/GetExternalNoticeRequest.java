/*
 * Holds two string parameters, publishChannel and publishScope, for a notice query; each accessor
 * only reads or writes its own field, and both start as null.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetExternalNoticeRequest extends BaseRequest {
	private String publishChannel;

	public String getPublishChannel() {
		return publishChannel;
	}

	public void setPublishChannel(String publishChannel) {
		this.publishChannel = publishChannel;
	}

	public String getPublishScope() {
		return publishScope;
	}

	public void setPublishScope(String publishScope) {
		this.publishScope = publishScope;
	}

	private String publishScope;
}
