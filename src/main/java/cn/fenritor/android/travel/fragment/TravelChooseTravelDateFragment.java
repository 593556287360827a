/*
 * Shows a grid of departure dates (TeamInfo) and a summary panel for the chosen one. refreshView
 * loads dates into TravelChooseTravelDateAdapter, which holds the current choice. getTravelDate,
 * checkTravelDate and refreshHasChooseViewShow all read that choice back from the adapter, to
 * validate it and to fill the panel.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.adapter.TravelChooseTravelDateAdapter;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelChooseTravelDateFragment extends BaseFragment{
	@ViewInject(R.id.travel_choose_travel_date_gridview)
	ScrollViewForGridView gridView;
	@ViewInject(R.id.travel_choose_travel_date_click_rly)
	RelativeLayout choose_travel_date_click_rly;
	@ViewInject(R.id.travel_choose_travel_date_show_lly)
	LinearLayout choose_travel_date_show_lly;
	@ViewInject(R.id.travel_choose_travel_date_show_date_tv)
	TextView show_date_tv;
	@ViewInject(R.id.travel_choose_travel_date_show_price_tv)
	TextView show_price_tv;
	@ViewInject(R.id.travel_choose_travel_date_show_reserve_number_tv)
	TextView reserve_number_tv;

	TravelChooseTravelDateAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_choose_travel_date_fragment, container,false);
		x.view().inject(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		initView();
		initData();
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView() {
		adapter = new TravelChooseTravelDateAdapter(getActivity(),this);
		gridView.setAdapter(adapter);
	}

	private void initData() {

	}

	public void refreshView(ArrayList<TeamInfo> teamInfos) {
		if(teamInfos != null){
			// When the list is not empty, the first date is always preselected.
			if(!teamInfos.isEmpty()){
				teamInfos.get(0).setChoose(true);
			}

			// Up to 8 dates are shown as they are (mode 1). With more, the first 7 are shown plus
			// an eighth placeholder whose cfsj reads "more dates" (mode 2), so 12 dates give 7
			// real cells plus the placeholder.
			if(teamInfos.size() <= 8){
				adapter.refreshData(teamInfos, 1);
			}else{
				ArrayList<TeamInfo> datas = new ArrayList<>();
				for(int i =0; i<7;i++){
					datas.add(teamInfos.get(i));
				}
				TeamInfo info = new TeamInfo();
				info.setCfsj("更多日期");
				datas.add(info);
				adapter.refreshData(datas, 2);
			}
		}

		// Runs even for a null list, so the panel still follows whatever choice the adapter holds.
		refreshHasChooseViewShow();
	}


	public TeamInfo getTravelDate(){
		return adapter.getChooseDate();
	}

	/**
	 * Returns false when the adapter has no chosen date. The toast is optional, so silent callers
	 * such as refreshHasChooseViewShow can reuse the check.
	 */
	public boolean checkTravelDate(boolean showTosat){
		if(getTravelDate() == null){
			if(showTosat) {
				ToastUtils.Toast_default("请选择出行日期");
			}
			return false;
		}
		return true;
	}


	public void refreshHasChooseViewShow(){
		if (checkTravelDate(false)){
			// isShown is true only when the panel and all its ancestors are visible, so these
			// toggles act on what is actually on screen.
			if(!choose_travel_date_show_lly.isShown()){
				choose_travel_date_show_lly.setVisibility(View.VISIBLE);
			}
			TeamInfo teamInfo = getTravelDate();
			SetViewUtils.setView(show_date_tv,teamInfo.getCfsj());
			// Shows the adult price from getCrjg, formatted by FormatUtils, and puts the getKdsl
			// value in the third field.
			SetViewUtils.setView(show_price_tv,"成人价:¥"+ FormatUtils.formatPrice(teamInfo.getCrjg()));
			SetViewUtils.setView(reserve_number_tv,teamInfo.getKdsl());
		}else{
			if(choose_travel_date_show_lly.isShown()){
				choose_travel_date_show_lly.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Hides the summary panel and leaves the adapter's choice as it is.
	 */
	public void setHasChooseViewDown(){
		if(choose_travel_date_show_lly.isShown()){
			choose_travel_date_show_lly.setVisibility(View.GONE);
		}
	}

	public void refreshMoreScheduleData(TeamInfo data){
		adapter.refreshMoreScheduleData(data);
	}

	public void setReserveInfoData(String chooseDate, String price, String reserveNumber, int status) {

	}
}
