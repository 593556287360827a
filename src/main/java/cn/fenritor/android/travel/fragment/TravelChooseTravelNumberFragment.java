/*
 * Lets the user pick adult and child counts with two AddAndReduceLinearLayout steppers, keeps them
 * in adultNumber and childNumber, and caps their sum at canChooseNumber. Each add or reduce
 * callback copies both steppers' current values, switches both add buttons against the cap, and
 * asks the hosting TravelOrderEditActivity to recompute the order total.
 * refreshAdultChildPriceView shows or hides each price row for a given TeamInfo.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelChooseTravelNumberFragment extends BaseFragment{

	@ViewInject(R.id.travel_choose_adult_number_layout)
	AddAndReduceLinearLayout adult_number_layout;
	@ViewInject(R.id.travel_choose_child_number_layout)
	AddAndReduceLinearLayout child_number_layout;
	@ViewInject(R.id.travel_choose_adult_number_adult_price_tv)
	TextView adult_price_tv;
	@ViewInject(R.id.travel_choose_adult_number_adult_rly)
	RelativeLayout adult_relativel;
	@ViewInject(R.id.travel_choose_child_number_child_price_tv)
	TextView child_price_tv;
	@ViewInject(R.id.travel_choose_child_number_child_rly)
	RelativeLayout child_relativel;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_choose_travel_number_fragment, container,false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Children start at 0 and may drop back to 0.
		child_number_layout.setDefultShowNumber(0);
		child_number_layout.setMinNumber(0);
		adult_number_layout.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton(){

			@Override
			public void execute(int number) {
				adultNumber = number;
				childNumber = child_number_layout.getCurrentNumber();
				// After an add that reaches the cap, both add buttons are disabled. For example,
				// cap 5 with 3 adults and 2 children gives 5 ≥ 5.
				if(adultNumber+childNumber>= canChooseNumber){
					adult_number_layout.setAddCanNotClick();
					child_number_layout.setAddCanNotClick();
				}
				refreshTotalOrderPriceView();
			}

		});

		child_number_layout.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {

			@Override
			public void execute(int number) {
				adultNumber = adult_number_layout.getCurrentNumber();
				childNumber = number;
				if(adultNumber+childNumber>= canChooseNumber){
					adult_number_layout.setAddCanNotClick();
					child_number_layout.setAddCanNotClick();
				}
				refreshTotalOrderPriceView();
			}
		});

		adult_number_layout.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {

			@Override
			public void execute(int number) {
				adultNumber = number;
				childNumber = child_number_layout.getCurrentNumber();
				// Any reduction re-enables both add buttons without comparing against the cap.
				adult_number_layout.setAddCanClick();
				child_number_layout.setAddCanClick();
				refreshTotalOrderPriceView();
			}

		});

		child_number_layout.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {

			@Override
			public void execute(int number) {
				childNumber = number;
				adultNumber = adult_number_layout.getCurrentNumber();
				adult_number_layout.setAddCanClick();
				child_number_layout.setAddCanClick();
				refreshTotalOrderPriceView();
			}
		});
	}


	/**
	 * The cast needs the host activity to be a TravelOrderEditActivity; any other host throws
	 * ClassCastException.
	 */
	private void refreshTotalOrderPriceView() {
		((TravelOrderEditActivity)getActivity()).refreshTotalOrderPriceView();
	}

	/**
	 * One adult and no children hold until the first stepper callback copies real values.
	 */
	private int adultNumber = 1, childNumber = 0;
	private int canChooseNumber = 9;

	public int getAdultNumber(){
		return adultNumber;
	}

	public int getChildNumber() {
		return childNumber;
	}


	/**
	 * Caps the value at 9: 12 becomes 9 and 5 stays 5, and any value below 9, zero or negative
	 * included, is kept. A new cap is checked only on the next add.
	 */
	public void setCanChooseNumber(int canChooseNumber){
		if(canChooseNumber < 9){
			this.canChooseNumber = canChooseNumber;
		}else{
			this.canChooseNumber = 9;
		}
	}

	public void refreshAdultChildPriceView(TeamInfo info){

		if(StringUtils.isNotBlank(info.getCrjg())) {
			adult_relativel.setVisibility(View.VISIBLE);
			// The price text is written only while the TextView is not on screen, so a later call
			// while it is shown keeps the earlier price.
			if (!adult_price_tv.isShown()) {
				adult_price_tv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(adult_price_tv, "¥" + FormatUtils.formatPrice(info.getCrjg()) + "/人");
			}
		}else{
			// A blank adult price hides the whole adult row; the child row below follows the same
			// rule with getEtjg.
			adult_relativel.setVisibility(View.GONE);
		}

		if(StringUtils.isNotBlank(info.getEtjg())) {
			child_relativel.setVisibility(View.VISIBLE);
			if (!child_price_tv.isShown()) {
				child_price_tv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(child_price_tv, "¥" + FormatUtils.formatPrice(info.getEtjg()) + "/人");
			}
		}else{
			child_relativel.setVisibility(View.GONE);
		}
	}
	public void setAdultChildPriceGone(){

	}
}
