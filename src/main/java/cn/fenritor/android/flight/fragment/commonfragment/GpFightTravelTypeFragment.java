/*
 * Lets the user pick one of three trip types with a three-button radio group and stores the choice
 * in the shared static CacheFlightCommonData.flighttravle_type as 1, 2 or 3. A check change on the
 * group runs toolbuttononclick, which restyles the buttons and then calls refreshViewShow to
 * reshape layouts and sibling fragments held as fields by the host activity, so the host must be a
 * GpFlightTicketSearchActivity. setCurrentItem takes button view ids and setCurrentHistoryItem
 * takes indexes 0 to 2, and both select through the radio group. toolhistorybuttononclick applies
 * a selection by index without going through the group.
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
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能：单程、往返、多程切换
 * @Fragment
 */
@SuppressLint("NewApi")
public class GpFightTravelTypeFragment extends BaseFragment {
	@ViewInject(R.id.radio_1)
	RadioButton btn1;
	@ViewInject(R.id.radio_2)
	RadioButton btn2;
	@ViewInject(R.id.radio_3)
	RadioButton btn3;
	@ViewInject(R.id.radio_group)
	RadioGroup radioGroup;
	/**
	 * Private copy of the last selected type (1, 2 or 3), kept beside the shared static so
	 * onResume can write this fragment's choice back into it.
	 */
	private int traveltype = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dhc_flighttraveltypefragment, container,false);
		// Injection fills the @ViewInject fields from the inflated view, and onViewCreated uses
		// them, so it must run before the view is returned.
		x.view().inject(this,view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		btn1.setText(getResources().getString(R.string.flight_search_one_way));
		btn2.setText(getResources().getString(R.string.flight_search_go_back));
		btn3.setText(getResources().getString(R.string.flight_search_more));
		// The listener is set before the check below so that a check change reaches
		// toolbuttononclick and is then reported to analytics.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			@SensorsDataInstrumented
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
				toolbuttononclick(checkedId);
				SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
		    }
		 });
		// Every new view starts on the first option; the styling and both type assignments below
		// are written out directly, so the starting state does not depend on whether check()
		// reports a change.
		radioGroup.check(R.id.radio_1);
		btn1.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_true));
		btn2.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_left_false));
		btn3.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_false));
		btn1.getPaint().setFakeBoldText(true);
		CacheFlightCommonData.flighttravle_type = 1;
		traveltype=1;
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * Accepts only the three button ids and ignores any other value, such as an index; selecting
	 * through radioGroup.check leaves the styling and host refresh to the listener.
	 */
	public void setCurrentItem(int currentItem) {
		int id = -1;
		switch (currentItem) {
		case R.id.radio_1:
			id = R.id.radio_1;
			break;
		case R.id.radio_2:
			id = R.id.radio_2;
			break;
		case R.id.radio_3:
			id = R.id.radio_3;
			break;
		default:
			break;
		}
		if (id==-1) {
			return;
		}
		radioGroup.check(id);
	}
	/**
	 * Maps a zero-based index to a button, so 1 selects radio_2, which the listener turns into
	 * type 2; values outside 0 to 2 are ignored.
	 */
	public void setCurrentHistoryItem(int currentItem) {
		int id = -1;
		switch (currentItem) {
		case 0:
			id = R.id.radio_1;
			break;
		case 1:
			id = R.id.radio_2;
			break;
		case 2:
			id = R.id.radio_3;
			break;
		default:
			break;
		}
		if (id==-1) {
			return;
		}
		radioGroup.check(id);
	}
	/**
	 * Each case sets the shared type and traveltype to the same number and gives the selected
	 * button colorT3, bold text and the dhc_radio_btn_check_true background. The other two get
	 * colorT6, regular weight and backgrounds that depend on which option is selected, then the
	 * host is refreshed; unknown ids change nothing.
	 */
	public void toolbuttononclick(int checkedId) {
		switch (checkedId) {
		case R.id.radio_1:
			CacheFlightCommonData.flighttravle_type = 1;
			btn1.setTextColor(getResources().getColor(R.color.colorT3));
			btn2.setTextColor(getResources().getColor(R.color.colorT6));
			btn3.setTextColor(getResources().getColor(R.color.colorT6));
			btn1.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_true));
			btn2.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_gp_left_false));
			btn3.setBackground(getResources().getDrawable(R.drawable.dhc_radio_btn_check_false));
			traveltype=1;
			btn1.getPaint().setFakeBoldText(true);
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
			traveltype=2;
			btn1.getPaint().setFakeBoldText(false);
			btn2.getPaint().setFakeBoldText(true);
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
		    traveltype=3;
		    btn1.getPaint().setFakeBoldText(false);
			btn2.getPaint().setFakeBoldText(false);
			btn3.getPaint().setFakeBoldText(true);
			// Only for the third option: when the shared setting response returns "0" for the
			// "0200" key, the host's ygsz is called, and the null check skips this when the
			// fragment has no activity.
			if("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200"))){
				GpFlightTicketSearchActivity instance = (GpFlightTicketSearchActivity) getActivity();
				if (instance != null) {
					instance.ygsz();
				}
			}
			refreshViewShow();
			break;
		default:
			break;
		}
	}
	/**
	 * Same mapping as toolbuttononclick but by index (0, 1, 2 to types 1, 2, 3), without touching
	 * backgrounds or calling ygsz, so the button backgrounds keep whatever they had.
	 */
	public void toolhistorybuttononclick(int currentItem) {
		switch (currentItem) {
		case 0:
			CacheFlightCommonData.flighttravle_type = 1;
			btn1.setTextColor(getResources().getColor(R.color.colorT3));
			btn2.setTextColor(getResources().getColor(R.color.colorT6));
			btn3.setTextColor(getResources().getColor(R.color.colorT6));
			traveltype=1;
			btn1.getPaint().setFakeBoldText(true);
			btn2.getPaint().setFakeBoldText(false);
			btn3.getPaint().setFakeBoldText(false);
			refreshViewShow();
			break;
		case 1:
			CacheFlightCommonData.flighttravle_type = 2;
			btn1.setTextColor(getResources().getColor(R.color.colorT6));
			btn2.setTextColor(getResources().getColor(R.color.colorT3));
			btn3.setTextColor(getResources().getColor(R.color.colorT6));
			traveltype=2;
			btn1.getPaint().setFakeBoldText(false);
			btn2.getPaint().setFakeBoldText(true);
			btn3.getPaint().setFakeBoldText(false);
			refreshViewShow();
			break;
		case 2:
			CacheFlightCommonData.flighttravle_type = 3;
			btn1.setTextColor(getResources().getColor(R.color.colorT6));
			btn2.setTextColor(getResources().getColor(R.color.colorT6));
			btn3.setTextColor(getResources().getColor(R.color.colorT3));
		    traveltype=3;
		    btn1.getPaint().setFakeBoldText(false);
			btn2.getPaint().setFakeBoldText(false);
			btn3.getPaint().setFakeBoldText(true);
			refreshViewShow();
			break;
		default:
			break;
		}
	}
	/**
	 * Type 3 hides the two dynamic city and day rows, shows internationalchoosehc_lineral and
	 * calls the count fragment's no-argument refresh. Types 1 and 2 do the reverse, refresh the
	 * day fragment and pass the current depart and arrive cities to the count fragment. The search
	 * button fragment is refreshed in either case.
	 */
	private void refreshViewShow() {
		if (CacheFlightCommonData.flighttravle_type == 3) {
			((GpFlightTicketSearchActivity)getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.GONE);
			((GpFlightTicketSearchActivity)getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.GONE);
			((GpFlightTicketSearchActivity)getActivity()).internationalchoosehc_lineral.setVisibility(View.VISIBLE);
			((GpFlightTicketSearchActivity) getActivity()).countchooseFragment.refreshViewShow();
			((GpFlightTicketSearchActivity) getActivity()).resetMoreLayout(true);
		}else {
			((GpFlightTicketSearchActivity)getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.VISIBLE);
			((GpFlightTicketSearchActivity)getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.VISIBLE);
			((GpFlightTicketSearchActivity)getActivity()).internationalchoosehc_lineral.setVisibility(View.GONE);
			((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshControldayshow();
			((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.upFromAndToDate(false);
			((GpFlightTicketSearchActivity)getActivity()).countchooseFragment.refreshViewShow(
					((GpFlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent(),
					((GpFlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent());
			((GpFlightTicketSearchActivity) getActivity()).resetMoreLayout(false);
		}
		((GpFlightTicketSearchActivity)getActivity()).b2gbtnsearchfragment.refreshViewShow();
	}
	@Override
	public void onResume() {
		// Restores the shared static from this fragment's own copy, so on return the type again
		// matches the checked button.
		CacheFlightCommonData.flighttravle_type = traveltype;
		super.onResume();
	}
}
