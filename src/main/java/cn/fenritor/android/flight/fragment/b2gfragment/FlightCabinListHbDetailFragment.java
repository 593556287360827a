/*
 * Shows the summary of a single flight in a LinearLayout. refreshHbDetailViewShow removes the
 * previous view, inflates a new one and fills it through FlightCommonLogic.flight_info_view. It
 * also saves the flight as JSON in SharedPreferences under dhc_go_info.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

public class FlightCabinListHbDetailFragment extends BaseFragment {
    private LinearLayout lineralview;
    public FlightCabinListHbDetailFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lineralview = (LinearLayout) inflater.inflate(R.layout.flightcabinlisthbdetailfragment_layout, container, false);
        return lineralview;
    }

    /**
     * It must run after onCreateView. A null flight leaves the layout empty and keeps the stored
     * dhc_go_info value from before.
     */
    public void refreshHbDetailViewShow(FilghtTicketListingInfo flightinfo){
        if (lineralview.getChildCount() > 0){
            lineralview.removeAllViews();
        }
        if (flightinfo != null){
            View view = View.inflate(getActivity(), R.layout.dhc_flight_new_detailinfo_sharing, null);
            FlightCommonLogic.flight_info_view(view, flightinfo, null, getActivity(),false);
            SharedPreferencesUtils.put("dhc_go_info", new Gson().toJson(flightinfo));
            lineralview.addView(view);
        }
    }
}
