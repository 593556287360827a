/*
 * Pairs a name with a text String, both readable and writable and null until set.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by GpQyFlightAdapter.
 */
public class GpCpSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String text;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
