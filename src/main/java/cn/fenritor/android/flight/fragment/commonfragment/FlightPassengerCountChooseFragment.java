/*
 * Holds the adult, child and infant counts for a flight search, with a bar that shows them and
 * opens a count picker. The whole panel is shown only when the departure or arrival city has gngj
 * "0". That visible state is written to CacheFlightCommonData.flightisinternational and also
 * drives sibling fragments of the host FlightTicketSearchActivity, which must be the hosting
 * activity for the casts to succeed. Cities passed in before the view exists are stored and
 * applied in onViewCreated.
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

@Instrumented
public class FlightPassengerCountChooseFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.flight_passengercountchoosebarbutton)
	TextView     passengercountchoosebarbutton;
	@ViewInject(R.id.ll_content)
	LinearLayout llContent;

	// 乘客默认数量
	public int adultcount   = 1;
	/**
	 * Counts start at one adult and no children or infants until the picker or
	 * refreshContactsViewShow changes them.
	 */
	public int childrencount = 0;
	public int babycount     = 0;
	
	private CityContent startcity;
	private CityContent arrivecitycontent;

	private View allview;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.dhc_flightpassengercountchoosefragment, container, false);
		x.view().inject(this, allview);
		// The panel starts hidden and the shared flag is reset, so the first setViewShowOrGone
		// compares against false.
		allview.setVisibility(View.GONE);
		isshow = false;
		CacheFlightCommonData.flightisinternational = false;
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		refreshPassengerCountViewShow();
		passengercountchoosebarbutton.setOnClickListener(this);
		// Applies any cities that were stored before the view existed.
		refreshViewShow(startcity, arrivecitycontent);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightPassengerCountChooseFragment.class);
		switch (v.getId()) {
			// 乘机人数量选择触发
			case R.id.flight_passengercountchoosebarbutton:
				SetViewUtils.showFlightInternationalPassengerCountChoose(getActivity(), adultcount, childrencount, babycount, new PassengerCountChooseaInterface() {
					@Override
					public void refreshPassengerCountChoose(int empnumber,int childrennumber,int babynumber) {
						adultcount = empnumber;
						childrencount = childrennumber;
						babycount = babynumber;

						// When apptraveltype is "B2G", the travel fragment also receives the new
						// counts before this bar's text is redrawn.
						if("B2G".equals(apptraveltype)){
							((FlightTicketSearchActivity)getActivity()).travelFragment.refreshPersonChooseShow(adultcount,childrencount,babycount);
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
		// With the default counts the text reads "成人 1儿童 0婴儿0".
		passengercountchoosebarbutton.setText("成人 "+adultcount+"儿童 "+childrencount+"婴儿"+babycount);
	}

	public void refreshViewShow(CityContent start, CityContent arrivecitycontent){
		startcity = start;
		this.arrivecitycontent = arrivecitycontent;
		// Either city having gngj "0" is enough to show the panel. With both cities null, the
		// panel stays hidden.
		boolean isshowview = false;

		if(startcity != null && "0".equals(startcity.getGngj())){
			isshowview = true;
		}

		if(arrivecitycontent != null&& "0".equals(arrivecitycontent.getGngj())){
			isshowview = true;
		}

		// Before onCreateView only the cities are stored, and visibility is applied later in
		// onViewCreated.
		if(allview != null){
			setViewShowOrGone(isshowview);
		}
	}

	private void setViewShowOrGone(boolean show){
		allview.setVisibility(show ? View.VISIBLE : View.GONE);

		if(llContent != null){
			llContent.setVisibility(show ? View.VISIBLE : View.GONE);
		}

		// The sibling gwyChooseFragment always gets the opposite visibility to this panel.
		if(allview != null){
			((FlightTicketSearchActivity)getActivity()).gwyChooseFragment.setViewShowOrGone(!show);
		}

		// The previous flag is read before it is overwritten, so the dependent refreshes below run
		// only when the state changes.
		boolean lastInternational = CacheFlightCommonData.flightisinternational;
		isshow = show;
		boolean thisInternational = isshow;
		CacheFlightCommonData.flightisinternational = isshow;

		// 往返时按是否国际刷新日期显示
		if(CacheFlightCommonData.flighttravle_type == 2){
			// Only when flighttravle_type is 2, the date fragment gets 31 when the panel is shown
			// and 1 when it is hidden.
			int durationCount = 1;
			if(thisInternational){
				durationCount = 31;
			}else{
				durationCount = 1;
			}
			((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshInternationalDateViewShow(durationCount);
		}

		// On a change the cabin names are refreshed. When apptraveltype is "B2G", the travel type
		// is also set to 31 if shown or 1 if hidden, and the standards are queried again.
		if(lastInternational != thisInternational){
			((FlightTicketSearchActivity)getActivity()).cabinChooseFragment.refreshInternationalCabinNameViewShow();
			if("B2G".equals(apptraveltype)){
				((FlightTicketSearchActivity)getActivity()).travelFragment.refreshTravelType(!thisInternational ? 1 : 31,false);
				((FlightTicketSearchActivity)getActivity()).travelFragment.getQueryTravelStandardsData();
			}
		}
	}

	/**
	 * 供外部调用刷新界面数据
	 */
	public void refreshViewShow(){
		// Only for flighttravle_type 3 does this force the panel visible. Any other type leaves it
		// unchanged.
		if(CacheFlightCommonData.flighttravle_type == 3){
			setViewShowOrGone(true);
		}
	}

	public void refreshContactsViewShow(ArrayList<Contact> contacts){
		// counts holds adults, children and infants at indexes 0, 1 and 2. For example, {2, 1, 0}
		// makes the bar read "成人 2儿童 1婴儿0".
		int[] counts = FlightCommonLogic.getCklxCount(contacts);
		if(adultcount != counts[0]){
			adultcount = counts[0];
		}
		if(childrencount != counts[1]){
			childrencount = counts[1];
		}
		if(babycount != counts[2]){
			babycount = counts[2];
		}
		refreshPassengerCountViewShow();
	}
}
