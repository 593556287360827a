/*
 * Behaves exactly like its parent: it has only a constructor, which hands the Context to
 * TravelWithGroupDestinationAdapter unchanged.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * Grid of recommended destinations of the chosen country group (keyword search): the destination grid of
 * TravelWithGroupDestinationAdapter, filled with refreshData.
 */
public class TravelInternationalDestinationAdapter extends TravelWithGroupDestinationAdapter {

    public TravelInternationalDestinationAdapter(Context context) {
        super(context);
    }
}
