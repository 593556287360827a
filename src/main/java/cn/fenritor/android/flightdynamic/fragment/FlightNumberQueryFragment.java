/*
 * Collects a departure date from a child date-picker fragment and a flight number from a text
 * field, and on submit opens a detail screen for that flight. onViewCreated puts the date fragment
 * and a car-order fragment into the layout through the child fragment manager, limits the date to
 * thirty days ahead and wires submit. checkBaseInfo copies both inputs into fields just before
 * onClick builds the FlightData it passes on. Calendar results with request codes 102 and 103 are
 * forwarded to the date fragment.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightNumberQueryFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * The views below are filled by x.view().inject in onCreateView and are null before it runs.
	 */
	@ViewInject(R.id.flightnumberqueryfragment_layout_startdatelineral)
	LinearLayout startdatelineral;

	@ViewInject(R.id.flightnumberqueryfragment_layout_submit)
	SubmitButton submit;

	@ViewInject(R.id.value_view)
	ClearEditText value_view;

	FlightDynamicOrderCarFragment orderCarFragment;

	/**
	 * startData and hbnumber are refreshed by checkBaseInfo on every submit.
	 */
	private String startData;

	private String hbnumber;

	/**
	 * Empty callbacks: the date fragment's constructor takes this interface, but this screen does
	 * nothing with travel info, travel type or price updates.
	 */
	CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {
		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo txi) {}

		@Override
		public void refreshTravelType(int travelType) {}

		@Override
		public void againGetTravelStandPrice() {}
	};

	/**
	 * Created with the fragment object, so the same instance is put back into the container each
	 * time the view is created.
	 */
	public StartorArriveDayFragment startorarrivedayfragment = new StartorArriveDayFragment(
			4, fragmentinterface);

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.flightnumberqueryfragment_layout, container, false);
		// Injection has to happen here, before onViewCreated calls setOnClickListener on submit.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		// replace keeps exactly one date fragment in the container even when the view is rebuilt.
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.flightnumberqueryfragment_layout_startdatelineral,
						startorarrivedayfragment).commit();

		submit.setOnClickListener(this);

		// Today's date moved thirty days forward becomes the latest start date the picker allows.
		String maxStartDate = VeDate.getNextDay(VeDate.getStringDateShort(),
				"30");

		startorarrivedayfragment.setMaxDate(maxStartDate);

		initBindFragment();

		super.onViewCreated(view, savedInstanceState);

	}

	private void initBindFragment() {
		orderCarFragment = new FlightDynamicOrderCarFragment();
		// The car fragment is added through the child fragment manager, so it is bound to this
		// fragment's lifecycle; each call to onViewCreated replaces it with a new instance.
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.flightnumberqueryfragment_layout_order_car_layout,
						orderCarFragment).commit();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightNumberQueryFragment.class);
		switch (v.getId()) {
		case R.id.flightnumberqueryfragment_layout_submit:
			// checkBaseInfo loads the current date and flight number into the fields before they
			// are read below.
			if ((checkBaseInfo())) {
				FlightData bean = new FlightData();
				bean.setQfrq(startData);
				// Lower-case input is converted to upper case here before the flight is looked up.
				bean.setHbh(hbnumber.toUpperCase());
				Intent intent = new Intent(getActivity(),
						FlightDynamicDetailInfoActivity.class);
				intent.putExtra("flightData", bean);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * Results without data, and codes other than 102 and 103, only reach super; both listed codes
	 * go to the date fragment unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			switch (requestCode) {
			case 102:
				startorarrivedayfragment.onActivityResult(requestCode,
						resultCode, data);
				break;
			case 103:
				startorarrivedayfragment.onActivityResult(requestCode,
						resultCode, data);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fails with a toast only when the flight number is empty; whatever the date fragment returns
	 * is taken as the start date.
	 */
	private boolean checkBaseInfo() {

		startData = startorarrivedayfragment.getStartData();

		hbnumber = value_view.getTextTrim();

		if (TextUtils.isEmpty(hbnumber)) {
			ToastUtils.Toast_default("请输入航班号");
			return false;
		}

		return true;
	}

}
