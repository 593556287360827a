/*
 * Serializable pair of title and content strings, one per row of
 * AirportServiceOrderDetailsInfoAdapter, read through getTitle and getContent; both stay null
 * until set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * One title/content row of an airport service product's details.
 */
public class AirportServiceDetailsInfo implements Serializable {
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
