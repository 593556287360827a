/*
 * Serializable wrapper around one read-only list of SeatInfo, zwjh, which its getter returns as
 * stored rather than copied.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightCheckInSeatPickingActivity.
 */
public class SeatInfoList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SeatInfo> zwjh;

	public List<SeatInfo> getZwjh() {
		return zwjh;
	}
}
