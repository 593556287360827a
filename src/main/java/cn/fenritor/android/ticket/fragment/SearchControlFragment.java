/*
 * Draws a search bar control with two tap targets. The location row opens
 * TicketNearSceneryActivity for the city cached in TicketDataCache. The search row opens the
 * activity class passed to the constructor and forwards flg as the "flg" extra. When the view is
 * created, the depart label shows the cached city name with the scenic-spots suffix, and hosts can
 * update it later through refreshView. If the fragment is built with the no-arg constructor,
 * targetClass is null, so yz blocks the search row and shows a toast.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class SearchControlFragment extends BaseFragment implements View.OnClickListener{
	private View view;
	private LinearLayout fragment_search_control_lication_layout;
	/**
	 * The activity the search row launches. When it is null, yz stops the navigation.
	 */
	private Class<?> targetClass;
	private RelativeLayout fragment_search_control_rly;
	TextView fragment_search_control_depart_tv;
	/**
	 * Not read here; it is only forwarded unchanged as the "flg" intent extra.
	 */
	private int flg;
	public SearchControlFragment() {
	}

	public SearchControlFragment(Class<?> targetClass, int flg) {
		this.targetClass = targetClass;
		this.flg = flg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_search_control, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fragment_search_control_lication_layout=(LinearLayout) view.findViewById(R.id.fragment_search_control_lication_layout);
		fragment_search_control_depart_tv=(TextView) view.findViewById(R.id.fragment_search_control_depart_tv);
		fragment_search_control_rly=(RelativeLayout) view.findViewById(R.id.fragment_search_control_rly);
		fragment_search_control_lication_layout.setOnClickListener(this);
		fragment_search_control_rly.setOnClickListener(this);
		// With no cached city the label keeps the text from its layout.
		if(TicketDataCache.getInstance().currentCity != null){
			refreshView(TicketDataCache.getInstance().currentCity.getCityName());
		}
	}

	/**
	 * Returns false and shows a toast saying the target page cannot be empty when targetClass is
	 * null; otherwise returns true.
	 */
	public boolean yz(){
		if(targetClass == null){
			ToastUtils.Toast_default("跳转的页面不能为空");
			return false;
		}
		return true;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The MethodInfo enter and end calls bracket the whole handler, and trackViewOnClick
		// records the click just before the end call.
		MethodInfo.onClickEventEnter(v, SearchControlFragment.class);
		switch (v.getId()) {
		case R.id.fragment_search_control_lication_layout:
			// Tapping does nothing when no city is cached. Otherwise the title is the city name
			// plus the scenic-spots suffix, and type 0 is sent along with the city code.
			if (TicketDataCache.getInstance().currentCity != null) {
				Intent intent = new Intent(getActivity(),TicketNearSceneryActivity.class);
				intent.putExtra("Title", TicketDataCache.getInstance().currentCity.getCityName()+"景点");
				intent.putExtra("CityCode", TicketDataCache.getInstance().currentCity.getCityCode());
				intent.putExtra("type", 0);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.fragment_search_control_rly:
			if(yz()){
				startActivity(new Intent(getActivity(), targetClass).putExtra("flg",	flg));
			}
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * Public so a host can relabel the bar after the city changes. It needs onViewCreated to have
	 * bound the TextView first.
	 */
	public void refreshView(String currentCity){
		SetViewUtils.setView(fragment_search_control_depart_tv, currentCity+"景点");
	}
	
}
