/*
 * Holds a title string and a content string, both readable and writable, with no check on either
 * value.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightCabinListExpandAdapter, FlightInternationalCabinListExpandAdapter, FlightNewCabinListExpandAdapter and others.
 */
public class FlightDialogNoticeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start null, so a caller that reads them before calling the setters gets null
	 * back.
	 */
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
