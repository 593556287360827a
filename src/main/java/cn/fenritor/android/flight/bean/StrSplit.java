/*
 * Pairs a title with its content as two plain Strings, both readable and writable; neither is
 * split or checked here, so callers supply each part already separated.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by DHCGpVipTravelFragment, DHCVipTravelFragment, Dhc_popgp and others.
 */
public class StrSplit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
