/*
 * Holds one xm String, exposed through a getter only, and null unless filled from outside.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightRepeatOrderInfo.
 */
public class FlightRepeatOrderInfoHddxCjr implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xm;

	public String getXm() {
		return xm;
	}
}
