/*
 * Shows a scenic spot's name, address and opening hours on a ticket order detail screen, and
 * routes taps to a map or to the spot's detail page. The order response arrives as the
 * "TicketOrderDeailsResponse" fragment argument or later through refreshview, and the click
 * handler reads whichever response was stored last. Tapping the address builds a Hotel carrying
 * the spot's coordinates and description for HotelMapActivity; tapping the ticket row opens
 * TicketSceneryDetailsActivity with the spot id. Each click is bracketed by MethodInfo enter and
 * end calls, with a SensorsData click record in between.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票订单详情 景区地址和开放时间的 Fragment
 * 
 *
 */
@Instrumented
public class TicketOrderDeailsAddressAndTimeFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_ticket_tv)
	TextView ticket_tv;/** 门票标题 */
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_ticket_layout)
	RelativeLayout ticket_layout;

	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_address_content_tv)
	TextView address_content_tv; /** 地址 */
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_address_layout)
	RelativeLayout address_layout; /** 地址 */

	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_open_time_tv)
	TextView open_time_tv;/** 开放时间 */

	/**
	 * Last order response shown; null until the arguments or refreshview supply one.
	 */
	TicketOrderDeailsResponse response;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_order_deails_address_and_time_fragment, container, false);
		x.view().inject(this, view);
		// Filling happens after injection so the text views exist; without arguments the fields
		// keep their layout defaults until refreshview is called.
		if (getArguments() != null) {
			response = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
			if (response != null) {
				refreshview(response);
			}
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners are attached whether or not a response exists; the click handler checks for
		// null itself.
		ticket_layout.setOnClickListener(this);
		address_layout.setOnClickListener(this);
	}

	/**
	 * Public so a caller can push a newer response; it replaces the stored one so later clicks use
	 * the new data. The argument must be non-null.
	 */
	public void refreshview(TicketOrderDeailsResponse response) {
		this.response = response;
		SetViewUtils.setView(ticket_tv, response.getJqmc());
		SetViewUtils.setView(address_content_tv, response.getJddz());
		SetViewUtils.setView(open_time_tv, response.getKfsj());

	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, TicketOrderDeailsAddressAndTimeFragment.class);
		switch (v.getId()) {
		case R.id.ticket_order_deails_address_and_time_fragment_address_layout:// 进入地图页面
			Intent intent = new Intent(getActivity(), HotelMapActivity.class);
			Bundle bundle = new Bundle();
			// TYPE 4 and the "HOTEL" extra are what this fragment hands the map screen; the spot
			// travels as a Hotel object.
			bundle.putInt("TYPE", 4);
			Hotel hotel = new Hotel();
			// With no response, an empty Hotel is still sent and the map still opens.
			if (response != null) {
				hotel.setBdjd(response.getJdjd());
				hotel.setBdwd(response.getJdwd());
				hotel.setJdzwmc(response.getJqmc());
				hotel.setZdj(response.getPj_jqxsj());
				hotel.setJddz(response.getJddz());
				// Score text is the response value with "分" appended, e.g. "4.5" becomes "4.5分".
				hotel.setXjmc(response.getJdpf() + "分");
			}
			bundle.putSerializable("HOTEL", hotel);
			intent.putExtras(bundle);
			// For B2G the shared hotel list request and travel cache are overwritten with this
			// order's travel type when response is available.
			if ("B2G".equals(VeApplication.getAppTravelType()) && response != null) {// 公务对CLLX重新赋值
				HotelCache.getInstance().getHotelListRequest().setCllx(response.getCllx());
				// Only travel type "1" also replaces the cached B2G travel info with one holding
				// this order's travel items.
				if ("1".equals(response.getCllx())) {
					CommonTravelInfo currenttravelinfo = new CommonTravelInfo();
					currenttravelinfo.setTravelitems(response.getCcsxsm());
					CacheB2GData.setCurrenttravelinfo(currenttravelinfo);
				}
			}
			getActivity().startActivity(intent);
			break;
		case R.id.ticket_order_deails_address_and_time_fragment_ticket_layout:// 进入门票详情页面
			// Does nothing until response data has arrived.
			if (response != null) {
				intent = new Intent();
				intent.putExtra("scenerId", response.getJqid());
				intent.setClass(getActivity(), TicketSceneryDetailsActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		}
		// Tracking runs for every click, including ids the switch does not handle.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}
