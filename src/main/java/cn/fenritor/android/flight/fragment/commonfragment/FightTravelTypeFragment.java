/*
 * Shows a three-button radio group that picks a trip type coded 1, 2 or 3 and applies the choice
 * to the host flight search screen. A check change goes through toolbuttononclick, which writes
 * the code into the static CacheFlightCommonData.flighttravle_type and into the local traveltype,
 * restyles the buttons, then calls refreshViewShow. refreshViewShow casts the host to
 * FlightTicketSearchActivity and toggles its layouts and sibling fragments based on the static
 * code. onResume copies traveltype back into the static, so the fragment's last choice is in force
 * whenever it comes back.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p>Title:行程类型选择启动页面</p>
 */

@SuppressLint("NewApi")
public class FightTravelTypeFragment extends BaseFragment
{
	@ViewInject(R.id.radio_group)
	RadioGroup radioGroup;
	@ViewInject(R.id.radio_1)
	RadioButton btn1;
	@ViewInject(R.id.radio_2)
	RadioButton btn2;
	@ViewInject(R.id.radio_3)
	RadioButton btn3;
	/**
	 * Fragment-local copy of the trip type, kept in step with the static so onResume can restore
	 * it.
	 */
	private int traveltype = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View  travelType	= inflater.inflate(R.layout.dhc_flighttraveltypefragment, container, false);
		// Injection fills the @ViewInject fields; it must run before onViewCreated touches btn1 to
		// btn3 or radioGroup.
		x.view().inject(this,travelType);
		return travelType;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		btn1.setText(getResources().getString(R.string.flight_search_one_way));
		btn2.setText(getResources().getString(R.string.flight_search_go_back));
		btn3.setText(getResources().getString(R.string.flight_search_more));
		// The listener is registered before check(R.id.radio_1), so if that call changes the
		// selection it goes through toolbuttononclick and refreshViewShow.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			@SensorsDataInstrumented
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				toolbuttononclick(checkedId);
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
			}
		});
		// The screen always starts on the first option, whatever was chosen before.
		radioGroup.check(R.id.radio_1);
		// Default styling and type 1 are set directly as well, covering the case where the check
		// did not fire the listener.
		btn1.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_true));
		btn2.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_left_false));
		btn3.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_false));
		btn1.getPaint().setFakeBoldText(true);// 设置粗体
		CacheFlightCommonData.flighttravle_type = 1;
		traveltype = 1;
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Takes a radio button view id, not a position; any other value is ignored. A valid id goes
	 * through radioGroup.check and so reaches toolbuttononclick through the listener.
	 */
	public void setCurrentItem(int index) {
		int checkId=-1;
		switch (index) {
			case R.id.radio_1:
				checkId=R.id.radio_1;
				break;
			case R.id.radio_2:
				checkId=R.id.radio_2;
				break;
			case R.id.radio_3:
				checkId=R.id.radio_3;
				break;
			default:
				break;
		}

		if (checkId == -1)
			return;
		radioGroup.check(checkId);
	}

	/**
	 * Maps a history position to a button, for example 1 to radio_2 and so type 2; values outside
	 * 0 to 2 do nothing.
	 */
	public void setCurrentHistoryItem(int index) {
		int checkId=-1;
		switch (index) {
			case 0:
				checkId=R.id.radio_1;
				break;
			case 1:
				checkId=R.id.radio_2;
				break;
			case 2:
				checkId=R.id.radio_3;
				break;
			default:
				break;
		}

		if (checkId == -1)
			return;
		radioGroup.check(checkId);
	}

	/**
	 * For each button, writes its code (radio_1 gives 1, radio_2 gives 2, radio_3 gives 3) and
	 * gives the chosen button colorT3, bold text and the checked background. The others get
	 * colorT6 and a left or right unchecked background that depends on the chosen button. Other
	 * ids change nothing.
	 */
	public void toolbuttononclick(int id)
	{
		switch (id) {
			case R.id.radio_1:
				CacheFlightCommonData.flighttravle_type = 1;
				btn1.setTextColor(getResources().getColor(R.color.colorT3));
				btn2.setTextColor(getResources().getColor(R.color.colorT6));
				btn3.setTextColor(getResources().getColor(R.color.colorT6));
				btn1.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_true));
				btn2.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_left_false));
				btn3.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_false));
				traveltype = 1;
				btn1.getPaint().setFakeBoldText(true);// 设置粗体
				btn2.getPaint().setFakeBoldText(false);
				btn3.getPaint().setFakeBoldText(false);
				refreshViewShow();
				break;
			case R.id.radio_2:
				CacheFlightCommonData.flighttravle_type = 2;
				btn1.setTextColor(getResources().getColor(R.color.colorT6));
				btn2.setTextColor(getResources().getColor(R.color.colorT3));
				btn3.setTextColor(getResources().getColor(R.color.colorT6));
				btn2.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_true));
				btn1.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_right_false));
				btn3.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_left_false));
				traveltype = 2;
				btn1.getPaint().setFakeBoldText(false);
				btn2.getPaint().setFakeBoldText(true);// 设置粗体
				btn3.getPaint().setFakeBoldText(false);
				refreshViewShow();
				break;
			case R.id.radio_3:
				CacheFlightCommonData.flighttravle_type = 3;
				btn1.setTextColor(getResources().getColor(R.color.colorT6));
				btn2.setTextColor(getResources().getColor(R.color.colorT6));
				btn3.setTextColor(getResources().getColor(R.color.colorT3));
				btn3.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_true));
				btn2.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_right_false));
				btn1.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_false));
				traveltype = 3;
				btn1.getPaint().setFakeBoldText(false);
				btn2.getPaint().setFakeBoldText(false);
				btn3.getPaint().setFakeBoldText(true);// 设置粗体
				// For the third type only, when the setting looked up with "0200" equals "0", the
				// host's ygsz() runs before the views refresh; a detached fragment skips it.
				if ("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200"))) {
					FlightTicketSearchActivity flightTicketSearchActivity = (FlightTicketSearchActivity) getActivity();
					if (flightTicketSearchActivity != null) {
						flightTicketSearchActivity.ygsz();
					}
				}
				refreshViewShow();
				break;

			default:
				break;
		}
	}
	/**
	 * Same mapping as toolbuttononclick but keyed by position 0 to 2. It sets the code, text
	 * colour and bold text only, leaving backgrounds unchanged and skipping the ygsz() check.
	 */
	public void toolhistorybuttononclick(int id)
	{
		switch (id) {
			case 0:
				CacheFlightCommonData.flighttravle_type = 1;
				btn1.setTextColor(getResources().getColor(R.color.colorT3));
				btn2.setTextColor(getResources().getColor(R.color.colorT6));
				btn3.setTextColor(getResources().getColor(R.color.colorT6));
				traveltype = 1;
				btn1.getPaint().setFakeBoldText(true);// 设置粗体
				btn2.getPaint().setFakeBoldText(false);
				btn3.getPaint().setFakeBoldText(false);
				refreshViewShow();
				break;
			case 1:
				CacheFlightCommonData.flighttravle_type = 2;
				btn1.setTextColor(getResources().getColor(R.color.colorT6));
				btn2.setTextColor(getResources().getColor(R.color.colorT3));
				btn3.setTextColor(getResources().getColor(R.color.colorT6));
				traveltype = 2;
				btn1.getPaint().setFakeBoldText(false);
				btn2.getPaint().setFakeBoldText(true);// 设置粗体
				btn3.getPaint().setFakeBoldText(false);
				refreshViewShow();
				break;
			case 2:
				CacheFlightCommonData.flighttravle_type = 3;
				btn1.setTextColor(getResources().getColor(R.color.colorT6));
				btn2.setTextColor(getResources().getColor(R.color.colorT6));
				btn3.setTextColor(getResources().getColor(R.color.colorT3));
				traveltype = 3;
				btn1.getPaint().setFakeBoldText(false);
				btn2.getPaint().setFakeBoldText(false);
				btn3.getPaint().setFakeBoldText(true);// 设置粗体
				refreshViewShow();
				break;
			default:
				break;
		}
	}
	/**
	 * Type 3 hides the two dynamic city and day layouts, shows internationalchoosehc_lineral and
	 * calls resetMoreLayout(true). Any other type reverses this, refreshes the date fragment and
	 * hands the current depart and arrive city contents to countchooseFragment. Both paths end by
	 * refreshing b2gbtnsearchfragment. Every call casts getActivity() to
	 * FlightTicketSearchActivity without a null check, so it must only run while attached to that
	 * activity.
	 */
	private void refreshViewShow()
	{
		if(CacheFlightCommonData.flighttravle_type==3){
			((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.GONE);
			((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.GONE);
			((FlightTicketSearchActivity)getActivity()).internationalchoosehc_lineral.setVisibility(View.VISIBLE);
			((FlightTicketSearchActivity)getActivity()).countchooseFragment.refreshViewShow();
			((FlightTicketSearchActivity)getActivity()).resetMoreLayout(true);
		}else{
			((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.VISIBLE);
			((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.VISIBLE);
			((FlightTicketSearchActivity)getActivity()).internationalchoosehc_lineral.setVisibility(View.GONE);
			((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshControldayshow();
			((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.upFromAndToDate(false);

			((FlightTicketSearchActivity)getActivity()).countchooseFragment.refreshViewShow(((FlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent(), ((FlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent());
			((FlightTicketSearchActivity)getActivity()).resetMoreLayout(false);
		}
		((FlightTicketSearchActivity)getActivity()).b2gbtnsearchfragment.refreshViewShow();
	}
	@Override
	public void onResume()
	{
		// Other screens may have changed the shared static; this puts back the type last chosen
		// here.
		CacheFlightCommonData.flighttravle_type=traveltype;
		super.onResume();
	}
}
