/*
 * Adds nothing of its own: the context and buttons list go unchanged to
 * GpFlightOrderDetailGnGridViewAdapter, whose behaviour it keeps.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of the function buttons under an order's flight (hotel, sights, pick-up...); the cells
 * are those of GpFlightOrderDetailGnGridViewAdapter.
 */
public class FlightOrderDetailGnGridViewAdapter extends GpFlightOrderDetailGnGridViewAdapter {

	public FlightOrderDetailGnGridViewAdapter(Context context, List<String> buttons) {
		super(context, buttons);
	}
}
