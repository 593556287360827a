/*
 * Lists the flights of a refund order as tappable rows and, as the user checks or unchecks them,
 * tells the supplied FlightRefundChooseInterface which passenger list to offer next.
 * refreshHbFragmentData is the entry point: it stores the flight list, collects the passengers
 * shared between the first flight and later ones when there are several, rebuilds the rows and
 * pushes a first passenger list. Each row click flips that flight's ischecked flag in place,
 * reruns the passenger choice and notifies the optional ResultImpl. getChoosedHbs later reads the
 * same flags to collect the chosen flights.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票航班选择
 */
public class FlightOrderRefundChooseHbInfoFragment extends BaseFragment {

	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	@ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
	TextView     hbdetaillineraltitle;

	// 可退可改的航班列表数据
	private List<FlightRefundChoose>      refundchooselist;
	// 去程和返程均可退改的乘机人列表数据
	private ArrayList<FlightRefundLegPassengerBean>      wfpassengers;
	// 航班可选择接口
	private FlightRefundChooseInterface refundChooseInterface;
	// 航班选择变化回调
	private ResultImpl                                   setResultImpl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		SetViewUtils.setView(hbdetaillineraltitle, getResources().getString(R.string.flight_orderrefundchoose_hbtitleinfo));
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Must run after onCreateView, because it writes into the injected container. The interface is
	 * stored before the rows are built because refresh_passengerData calls it at once. An empty
	 * list builds no rows and reports null passengers.
	 */
	public void refreshHbFragmentData(List<FlightRefundChoose> refundchooselist, FlightRefundChooseInterface refundChooseInterface) {
		this.refundChooseInterface = refundChooseInterface;
		this.refundchooselist = refundchooselist;
		// wfpassengers is built only for two or more flights. With one flight it is never read,
		// because refresh_passengerData then takes the single-flight branch.
		if (refundchooselist.size() > 1) {
			getGoAndBackpassengers();
		}
		refreshHbFragmentViewShow();
		refresh_passengerData();
	}

	/**
	 * 将去程和返程均可退改的乘机人选出来
	 */
	private void getGoAndBackpassengers() {
		// Keeps each first-flight passenger whose cjrid also appears on at least one later flight,
		// in first-flight order and without repeats. Example: flight 0 has A and B and flight 1
		// has B and C, so the result is [B].
		wfpassengers = new ArrayList<>();
		List<FlightRefundLegPassengerBean> goBean = refundchooselist.get(0).getRefundpassengers();
		for (int i = 0; i < goBean.size(); i++) {
			FlightRefundLegPassengerBean passenger = goBean.get(i);
			for (int j = 1; j < refundchooselist.size(); j++) {
				List<FlightRefundLegPassengerBean> backBean = refundchooselist.get(j).getRefundpassengers();
				for (int k = 0; k < backBean.size(); k++) {
					FlightRefundLegPassengerBean backPassenger = backBean.get(k);
					// The duplicate check stops a passenger who is found on several later flights,
					// or listed twice there, from being added more than once.
					boolean booleanIsContainThisPassenger = booleanIsContainThisPassenger(wfpassengers,passenger);
					if (passenger.getCjrid().equals(backPassenger.getCjrid()) && booleanIsContainThisPassenger == false) {
						wfpassengers.add(passenger);
					}
				}
			}
		}
	}

	/**
	 * 返回集合中是否已有该乘机人
	 * @param wfpassengers
	 * @param bean
	 * @return
	 */
	private boolean booleanIsContainThisPassenger(ArrayList<FlightRefundLegPassengerBean> wfpassengers,FlightRefundLegPassengerBean bean) {
		// Matches by cjrid only, and a stored entry with an empty cjrid is compared as "". A null
		// or empty collection, or a null bean, gives false.
		if (wfpassengers != null && !wfpassengers.isEmpty() && bean != null) {
			for (int i = 0; i < wfpassengers.size(); i++) {
				FlightRefundLegPassengerBean passenger = wfpassengers.get(i);
				String passengerCjrid = TextUtils.isEmpty(passenger.getCjrid())?"":passenger.getCjrid();
				if (passengerCjrid.equals(bean.getCjrid())) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	@SuppressLint("NewApi")
	private void refreshHbFragmentViewShow() {
		// Rows are rebuilt from scratch on every refresh, so repeated calls do not stack duplicate
		// rows.
		if (hbdetaillineral.getChildCount() > 0) {
			hbdetaillineral.removeAllViews();
		}
		for (int i = 0; i < refundchooselist.size(); i++) {
			final FlightRefundChoose flightdata = refundchooselist.get(i);
			final View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
			final CheckBox       flight_voyage_sharing_choose_box       = (CheckBox) view.findViewById(R.id.flight_info_sharing_choose_box_one);
			ImageView cannotCheckImage = (ImageView) view.findViewById(R.id.flight_info_sharing_choose_box_one_cannotcheckimg);
			RelativeLayout choosedLineral = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_depart_timelineral);
			flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
			// The checkbox ignores taps itself. The row container handles the click, so the
			// checkbox and the flight's ischecked flag always flip together.
			flight_voyage_sharing_choose_box.setClickable(false);
			if (flightdata.iscanchecked()) {
				flight_voyage_sharing_choose_box.setChecked(flightdata.isIschecked());
				flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
				cannotCheckImage.setVisibility(View.INVISIBLE);
				choosedLineral.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightOrderRefundChooseHbInfoFragment.class);
						// The flag on the FlightRefundChoose object is what getChoosedHbs and the
						// all-or-none checks read later.
						if (flightdata.isIschecked()) {
							flight_voyage_sharing_choose_box.setChecked(false);
							flightdata.setIschecked(false);
						} else {
							flight_voyage_sharing_choose_box.setChecked(true);
							flightdata.setIschecked(true);
						}
						refresh_passengerData();
						if(setResultImpl != null){
							setResultImpl.onResult(true);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			} else {
				// Flights that cannot be chosen get no click handler, so their ischecked value
				// stays as the data supplied it.
				flight_voyage_sharing_choose_box.setVisibility(View.INVISIBLE);
				cannotCheckImage.setVisibility(View.VISIBLE);
			}
			
			FlightCommonLogic.flight_info_view(view, getActivity(), flightdata.getRefundFlight());
			hbdetaillineral.addView(view);
		}
	}

	/**
	 * 刷新乘机人选择数据
	 */
	protected void refresh_passengerData() {
		// Picks the passenger list to report. Nothing checked gives null. Every flight checked
		// gives the single flight's passengers, or wfpassengers when there are several. A partial
		// selection falls through to oneRefundChoosed.
		if (checkAllUnselected()) {
			refundChooseInterface.refreshChoosedPassengers(null);
		} else if (checkAllIsSelected()) {
			if (refundchooselist.size() == 1) {
				oneRefundChoosed();
			} else if (refundchooselist.size() > 1) {
				refundChooseInterface.refreshChoosedPassengers(wfpassengers);
			}
		} else {
			oneRefundChoosed();
		}
	}
	
	/**
	 * 只有一个退改签单被选中
	 */
	private void oneRefundChoosed(){
		// Calls the interface once per checked flight, in list order, so the last checked flight's
		// passengers are passed last. Example: with three flights and flights 0 and 2 checked,
		// there are two calls, and the second carries flight 2's list.
		for (int i = 0; i < refundchooselist.size(); i++) {
			if (refundchooselist.get(i).isIschecked()) {
				List<FlightRefundLegPassengerBean> refundpassengers = refundchooselist.get(i).getRefundpassengers();
				refundChooseInterface.refreshChoosedPassengers(refundpassengers);
			}
		}
	}

	private boolean checkAllUnselected() {
		for (int i = 0; i < refundchooselist.size(); i++) {
			if (refundchooselist.get(i).isIschecked()) {
				return false;
			}
		}
		return true;
	}

	private boolean checkAllIsSelected() {
		for (int i = 0; i < refundchooselist.size(); i++) {
			if (!refundchooselist.get(i).isIschecked()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取已选择的需要退改签的航线
	 * 
	 * @return
	 */
	public List<FlightRefundFlightHbBean> getChoosedHbs() {
		// Returns null when no flight list has been supplied or it is empty. Returns an empty list
		// when flights exist but none is checked.
		if (refundchooselist != null && refundchooselist.size() > 0) {
			List<FlightRefundFlightHbBean> refundFlights = new ArrayList<>();
			for (int i = 0; i < refundchooselist.size(); i++) {
				FlightRefundChoose choose = refundchooselist.get(i);
				if (choose.isIschecked()) {
					refundFlights.add(choose.getRefundFlight());
				}
			}
			return refundFlights;
		} else {
			return null;
		}
	}
	
	public void setResultImpl(ResultImpl setResultImpl) {
		this.setResultImpl = setResultImpl;
	}
}
