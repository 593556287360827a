/*
 * Shows a bar with adult, child and infant counts and decides from the chosen cities or the trip
 * type whether the bar is visible; that visibility is also written into
 * CacheFlightCommonData.flightisinternational. Tapping the bar opens a count chooser whose
 * callback stores the new counts and redraws the text, and refreshContactsViewShow recomputes the
 * counts from selected contacts. When the visibility flips, sibling fragments held by the host
 * GpFlightTicketSearchActivity are refreshed.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.inter.PassengerCountChooseaInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能   ：成人，儿童，婴儿选择fragment
 * @Fragment
 */
@Instrumented
public class GpFlightPassengerCountChooseFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.flight_passengercountchoosebarbutton)
	TextView passengercountchoosebarbutton;
	@ViewInject(R.id.ll_content)
	LinearLayout llContent;
	
	public int adultcount = 1;				//成人数
	public int childrencount = 0;			//儿童数
	public int babycount = 0;				//婴儿数
	private View allview;
	/**
	 * Cities from the last refreshViewShow call, kept so that onViewCreated can apply them when
	 * that call came before the view existed.
	 */
	private CityContent startcity;
	private CityContent arrivecitycontent;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
	Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.dhc_flightpassengercountchoosefragment, container ,false);
		x.view().inject(this,allview);
		// The bar starts hidden with the international flag cleared, so the first
		// setViewShowOrGone compares against false.
		allview.setVisibility(View.GONE);
		isshow = false;
		CacheFlightCommonData.flightisinternational = false;
		return allview;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		refreshPassengerCountViewShow();
		passengercountchoosebarbutton.setOnClickListener(this);
		refreshViewShow(startcity,arrivecitycontent);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, GpFlightPassengerCountChooseFragment.class);
		switch (v.getId()) {
		case R.id.flight_passengercountchoosebarbutton:
			// The chooser opens with the current counts; its callback overwrites them, passes them
			// to the host's travelFragment for B2G, and redraws the text.
			SetViewUtils.showFlightInternationalPassengerCountChoose(getActivity(), adultcount, childrencount, babycount, new PassengerCountChooseaInterface() {
				@Override
				public void refreshPassengerCountChoose(int adultcount, int childrencount,
						int babycount) {
					GpFlightPassengerCountChooseFragment.this.adultcount = adultcount;
					GpFlightPassengerCountChooseFragment.this.childrencount = childrencount;
					GpFlightPassengerCountChooseFragment.this.babycount = babycount;
					// This cast targets GpFlightTicketSearchActivity, the usual host of this fragment.
					if ("B2G".equals(apptraveltype)) {
						((GpFlightTicketSearchActivity) getActivity()).travelFragment.refreshPersonChooseShow(GpFlightPassengerCountChooseFragment.this.adultcount, GpFlightPassengerCountChooseFragment.this.childrencount, GpFlightPassengerCountChooseFragment.this.babycount);
					}
					refreshPassengerCountViewShow();
				}
			});
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	private void refreshPassengerCountViewShow() {
		StringBuffer passengerbuffer = new StringBuffer();
		// With 2 adults, 1 child and 0 infants the text reads "成人 2儿童 1婴儿0", spacing exactly as
		// concatenated.
		passengerbuffer.append("成人 "+adultcount+"儿童 "+childrencount+"婴儿"+babycount );
		passengercountchoosebarbutton.setText(passengerbuffer);
	}
	/**
	 * The bar is shown when either non-null city's getGngj returns "0", and it is hidden when both
	 * cities are null. Before the view exists only the cities are stored.
	 */
	public void refreshViewShow(CityContent startcity, CityContent arrivecitycontent) {
		this.startcity=startcity;
		this.arrivecitycontent=arrivecitycontent;
		boolean isHcFlight = false;
		if(startcity!=null && "0".equals(startcity.getGngj())){
			isHcFlight = true;
		}
		if (arrivecitycontent!=null && "0".equals(arrivecitycontent.getGngj())) {
			isHcFlight = true;
		}
		if (allview!=null) {
			setViewShowOrGone(isHcFlight);
		}
	}
	private void setViewShowOrGone(boolean ishcflight) {
		allview.setVisibility(ishcflight?View.VISIBLE:View.GONE);
		if (llContent!=null) {
			llContent.setVisibility(ishcflight?View.VISIBLE:View.GONE);
		}
		// The gwyChooseFragment always gets the opposite visibility to this bar.
		if (allview!=null) {
			((GpFlightTicketSearchActivity)getActivity()).gwyChooseFragment.setViewShowOrGone(!ishcflight);
		}
		isshow = ishcflight;
		// The old flag is read before it is overwritten so that the block below runs only on an
		// actual change; repeated calls with the same result skip the cabin and travel-standard
		// refresh.
		boolean flightisinternational = CacheFlightCommonData.flightisinternational;
		boolean nowInternational = isshow;
		CacheFlightCommonData.flightisinternational = isshow;
		// For type 2 only, the day fragment gets 31 when the bar is shown and 1 otherwise.
		if (CacheFlightCommonData.flighttravle_type == 2) {
			((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshInternationalDateViewShow(isshow?31:1);
		}
		if (flightisinternational != nowInternational) {
			((GpFlightTicketSearchActivity)getActivity()).cabinChooseFragment.refreshInternationalCabinNameViewShow();
			if ("B2G".equals(apptraveltype)) {
				((GpFlightTicketSearchActivity)getActivity()).travelFragment.refreshTravelType(isshow?31:1, false);
				((GpFlightTicketSearchActivity)getActivity()).travelFragment.getQueryTravelStandardsData();
			}
		}
	}
	/**
	 * Only forces the bar visible for type 3; for other types it changes nothing, because hiding
	 * is left to the city-based refreshViewShow.
	 */
	public void refreshViewShow() {
		if (CacheFlightCommonData.flighttravle_type == 3) {
			setViewShowOrGone(true);
		}
	}
	public void refreshContactsViewShow(ArrayList<Contact> selectedList) {
		// The returned array is read as adult, child and infant counts at indexes 0 to 2, so it
		// needs at least three elements; each field takes its value and the text is redrawn.
		int[] cklxCount = FlightCommonLogic.getCklxCount(selectedList);
		if (adultcount!=cklxCount[0]) {
			adultcount = cklxCount[0];
		}
		if (childrencount!=cklxCount[1]) {
			childrencount = cklxCount[1];
		}
		if (babycount!=cklxCount[2]) {
			babycount = cklxCount[2];
		}
		refreshPassengerCountViewShow();
	}
}
