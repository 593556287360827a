/*
 * Shows a flight ticket list in a ListView backed by FlightTickLisAdapter, with a
 * ContentErrorLayout that puts a failure message in place of the list when a search returns no
 * flights. The host must set the listing interface before the view is created, because
 * onCreateView hands it to the adapter once. Later results arrive through setRefreshData, which
 * needs onCreateView to have run. The failure view's left button asks the host, which must be a
 * FlightTicketListingActivity, to request data again, and its right button closes the host.
 */
package cn.fenritor.android.flight.fragment.b2cfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.b2crequest.FlightB2CSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightB2CListingTicketInfoFragment extends BaseFragment {
	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView ticketinfo_lv;
	private FlightB2CSearchRequest goSearchRequest;
	private FlightTickLisAdapter listAdapter;
	@ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	private FlightTicketListingInterface listingInterface;
	private LinearLayout calender_lineral;
	private LinearLayout sort_lineral;
	int touchSlop = 30;
	private boolean isvisible = true;
	private TranslateAnimation hideAction;
	private TranslateAnimation mShowAction;
	private boolean isactiondown = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View inflate = inflater.inflate(
				R.layout.flightlistingticketinfo_fragment, null);
		x.view().inject(this, inflate);
		listAdapter = new FlightTickLisAdapter(getActivity(), null);
		ticketinfo_lv.setAdapter(listAdapter);
		// The adapter gets whatever listingInterface holds at this moment; setListingInterface
		// only stores the field, so calling it after this point never reaches this adapter.
		listAdapter.updateInterface(listingInterface);

		contentErrorLayout.init(ticketinfo_lv, 1);

		contentErrorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						((FlightTicketListingActivity) getActivity())
								.dorequestData();
					}
				});
		contentErrorLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						getActivity().finish();
					}
				});
		return inflate;
	}

	/**
	 * Must not be called before onCreateView, because listAdapter is created there and is null
	 * until then.
	 */
	public void setRefreshData(FilghtTicketListingResponseInfo tickets) {
		listAdapter.updataFlis(tickets);

		// Null and empty flight lists are treated alike, and both bring up the failure message
		// after the adapter has been given the result.
		if (tickets.getHbjh() == null || tickets.getHbjh().size() == 0) {
			String sharDepartCityName = SharedPreferencesUtils
					.getString(getActivity(), "DepartCityNAME");
			String sharArrivelCityName = SharedPreferencesUtils
					.getString(getActivity(), "ArrivelCityNAME");
			// TextUtils.isEmpty is true for null as well, so a missing saved name becomes empty
			// text rather than adding the word null to the message.
			sharDepartCityName = TextUtils.isEmpty(sharDepartCityName) ? ""
					: sharDepartCityName;
			sharArrivelCityName = TextUtils.isEmpty(sharArrivelCityName) ? ""
					: sharArrivelCityName;
			// 未查询到杭州到广州的直飞航班
			if (CacheFlightCommonData.flighttravle_type == 1) {
				contralFailViewShow("未查询到" + sharDepartCityName + "到"
						+ sharArrivelCityName + "的直飞航班"+",请尝试更改查询条件重新查询",
						1);
			} else {
				// When flighttravle_type is not 1, getSearchTravle picks the direction: 1 keeps
				// the departure-to-arrival order, and any other value swaps the two saved names,
				// so Hangzhou and Guangzhou then read Guangzhou to Hangzhou.
				if (CacheFlightCommonData.getSearchTravle() == 1) {
					contralFailViewShow("未查询到" + sharDepartCityName + "到"
							+ sharArrivelCityName + "的直飞航班"+",请尝试更改查询条件重新查询",
							1);

				} else {
					// 未查询到广州到杭州的直飞航班
					contralFailViewShow("未查询到" + sharArrivelCityName + "到"
							+ sharDepartCityName + "的直飞航班"+",请尝试更改查询条件重新查询",
							1);
				}
			}

		}
	}

	public FlightTickLisAdapter getAdaper() {
		return listAdapter;
	}

	public void setListingInterface(
			FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}

	public void setRefeshSearchRequest(
			FlightB2CSearchRequest flightGoInternalSearchRequest) {
		this.goSearchRequest = flightGoInternalSearchRequest;
	}

	public void contralSuccessViewShow() {
		contentErrorLayout.setSuccessViewShow();
	}

	public void contralFailViewShow(String info, int errortype) {
		contentErrorLayout.setFailViewShow(info);
	}
}
