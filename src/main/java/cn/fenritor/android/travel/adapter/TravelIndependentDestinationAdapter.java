/*
 * Defines no members of its own; the constructor only forwards the Context to
 * TravelWithGroupDestinationAdapter.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * Grid of recommended independent-travel destinations: the destination grid of
 * TravelWithGroupDestinationAdapter, filled with refreshData.
 */
public class TravelIndependentDestinationAdapter extends TravelWithGroupDestinationAdapter {

    public TravelIndependentDestinationAdapter(Context context) {
        super(context);
    }
}
