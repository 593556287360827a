/*
 * Inflates a LinearLayout and fills it with an international flight's details by handing it to
 * FlightCommonLogic whenever the host calls refreshHbDetailViewShow.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

public class FlightInternationalCabinListHbDetailFragment extends BaseFragment {
	private LinearLayout lineralview;
	private FlightTicketListingInternationalInfo listinginfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view doubles as the container that refreshHbDetailViewShow fills.
		lineralview = (LinearLayout) inflater.inflate(R.layout.flightcabinlisthbdetailfragment_layout, container, false);
		return lineralview;
	}
	
	/**
	 * 刷新航班详情
	 * @param listinginfo 航班信息
	 */
	public void refreshHbDetailViewShow(FlightTicketListingInternationalInfo listinginfo){
		this.listinginfo=listinginfo;
		// Must run after onCreateView, since lineralview is null until then.
		FlightCommonLogic.refreshInternationalHbDetailViewShow(listinginfo, getActivity(), lineralview);
	}

}
