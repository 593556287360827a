/*
 * Serializable holder of three read-only strings, zwys, zwlx and zwbh; SeatInfoList groups these
 * items in its zwjh list.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/**
 * Data item used by FlightCheckInPickSeatHorizontalAdapter, FlightCheckInPickSeatsAdapter, FlightCheckInSeatPickingActivity.
 */
public class SeatInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zwys;
	private String zwlx;
	private String zwbh;

	public String getZwys() {
		return zwys;
	}

	public String getZwlx() {
		return zwlx;
	}

	public String getZwbh() {
		return zwbh;
	}
}
