/*
 * Shows a fixed, non-refreshable list of trains taken from a response passed in the fragment
 * arguments, optionally narrowed to one seat type. initData reads the seat name, arrival station
 * and response. If the seat name is blank, it shows every train with an empty seat name. If the
 * seat name is "全部座席", it shows every train with that name. Any other seat name is turned by
 * getScreenData into a single filter group, and response.doScreen applies it. An empty result
 * shows the no-data view instead of the list.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainMakeUpTicketListAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainMakeUpListTicketFragment extends BaseFragment {
	private ContentErrorLayout contentLayout;

	private PullToRefreshListView trainList;

	private TrainMakeUpTicketListAdapter adapter;
	String arriveStation;
	String seatName;
	TrainListResponse response;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.train_make_up_list_ticket_fragment, container, false);
		contentLayout = (ContentErrorLayout) parentView.findViewById(R.id.train_make_up_list_ticket_fragment_error_layout);
		trainList = (PullToRefreshListView) parentView.findViewById(R.id.train_make_up_list_ticket_fragment_listview);
		return parentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		// All three values come only from the arguments, and response must be present because
		// every branch below reads it.
		if(getArguments()!=null){
			seatName = getArguments().getString("SeatName");
			arriveStation = getArguments().getString("ArriveStation");
			response = (TrainListResponse) getArguments().getSerializable("TrainListResponse");
		}
		// Pulling is disabled because the data comes entirely from the arguments and there is
		// nothing to reload.
		trainList.setMode(PullToRefreshBase.Mode.DISABLED);
		contentLayout.init(trainList, 1);
		// The adapter gets the arrival station when it is created, so it has to be read from the
		// arguments first.
		adapter = new TrainMakeUpTicketListAdapter(getActivity(),arriveStation);
		trainList.setAdapter(adapter);
		// Three cases: blank shows every train, "全部座席" shows every train labelled with it, and any
		// other seat type is screened.
		if(StringUtils.isNotBlank(seatName)){
			if("全部座席".equals(seatName)){
				refreshDate(response.getCcjh(),seatName);
			}else{
				refreshDate(response.doScreen(getScreenData(seatName),false),seatName);
			}

		}else{
			refreshDate(response.getCcjh(),"");
		}

	}
	/**
	 * Builds one "座席类型:" group with two children: "不限" unchecked and the given seat checked. The
	 * effect is to ask doScreen for that seat alone.
	 */
	public  ArrayList<SCreenGroupItem> getScreenData(String name) {
		ArrayList<SCreenGroupItem> sCreenData = new ArrayList<>();
			SCreenGroupItem sCreenGroupItem = new SCreenGroupItem();
			sCreenGroupItem.setGroupType("座席类型:");
			ArrayList<ScreenChildBase> childs = new ArrayList<>();
			ScreenChildBase entity = new ScreenChildBase();
				entity.setChoose(false);
				entity.setCode("不限");
			childs.add(entity);
			ScreenChildBase entity2 = new ScreenChildBase();
				entity2.setChoose(true);
				entity2.setCode(name);
			childs.add(entity2);
				sCreenGroupItem.setChildata(childs);
		sCreenData.add(sCreenGroupItem);

		return sCreenData;
	}
	/**
	 * A null or empty list shows the no-data view with a "暂无筛选数据" message. Otherwise the adapter
	 * gets the list plus the seat name.
	 */
	public void refreshDate(ArrayList<TrainCcdx> trainList, String seatName) {
		if(trainList==null||trainList.isEmpty()){
			contentLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror),"暂无筛选数据");
		}else{
			contentLayout.setSuccessViewShow();
			adapter.refresh(trainList,seatName);
		}

	}

	/**
	 * Returns the response read from the arguments. It is null before initData runs or when there
	 * were no arguments.
	 */
	public TrainListResponse getResponse() {
		return response;
	}
}
