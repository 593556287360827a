/*
 * Inherits everything from TravelSearchCityGvAdapter; the constructor forwards the city list and
 * the Context in that order.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * City names of the keyword search, as the city grid of TravelSearchCityGvAdapter.
 */
public class TravelKeySearchCityAdapter extends TravelSearchCityGvAdapter {

    public TravelKeySearchCityAdapter(ArrayList<String> list, Context context) {
        super(list, context);
    }
}
