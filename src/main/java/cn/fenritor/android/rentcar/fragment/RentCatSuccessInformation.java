/*
 * Shows an order's departure name, destination name and formatted time, taken from a
 * CARB2CgetSpecialOrderDetailResponse, plus a small title. The response arrives through the
 * constructor, when onCreateView fills the views at once, or later through the public
 * resreshViewData. The lifecycle overrides each call super between ActivityInfo start and end
 * hooks, several also passing the event to the Sensors tracking helper.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class RentCatSuccessInformation extends Fragment {
	protected View view;
	protected TextView tv_success_info_chufadidian;
	protected TextView tv_success_info_daodadidain;
	protected TextView tv_success_info_data;
	protected TextView tv_title;
	CARB2CgetSpecialOrderDetailResponse response;
	/**
	 * Leaves response null, so onCreateView fills nothing until resreshViewData(response, ...) is
	 * called; a fragment rebuilt by the system also comes through this constructor.
	 */
	public RentCatSuccessInformation() {
	}
	/**
	 * Kept only for onCreateView, which fills the views from it once they exist.
	 */
	public RentCatSuccessInformation(CARB2CgetSpecialOrderDetailResponse response) {
		this.response=response;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflation and view lookup happen between the start and end fragment trace hooks.
		ActivityInfo.startTraceFragment(getClass().getName());
		view = inflater.inflate(R.layout.frangment_success_info, container,false);
		tv_success_info_chufadidian=(TextView) view.findViewById(R.id.tv_success_info_chufadidian);
		tv_success_info_daodadidain=(TextView) view.findViewById(R.id.tv_success_info_daodadidain);
		tv_success_info_data=(TextView) view.findViewById(R.id.tv_success_info_data);
		tv_title=(TextView) view.findViewById(R.id.tv_title);
		// Skipped for the no-argument constructor, leaving the text views as laid out.
		if (response!=null) {
			resreshViewData();
		}
		ActivityInfo.endTraceFragment(getClass().getName());
		return view;
	}
	/**
	 * 刷新订单信息
	 */
	public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response,String string) {
		// Uses the passed response rather than the field, and needs the views from onCreateView,
		// so it is only safe to call after the view exists; times are formatted with the
		// yyyy-MM-dd HH:mm pattern.
		SetViewUtils.setView(tv_success_info_chufadidian, response.getCfdmc());
		SetViewUtils.setView(tv_success_info_daodadidain, response.getMddmc());
		SetViewUtils.setView(tv_success_info_data,FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
	}
	/**
	 * 刷新小标题
	 */
	public void refreshTittle(String string) {
		// Also needs onCreateView to have run, since tv_title is looked up there.
		SetViewUtils.setView(tv_title,string);
	}

	/**
	 * Same fills as the public overload, but reading the response stored by the constructor.
	 */
	private void resreshViewData( ) {
		SetViewUtils.setView(tv_success_info_chufadidian, response.getCfdmc());
		SetViewUtils.setView(tv_success_info_daodadidain, response.getMddmc());
		SetViewUtils.setView(tv_success_info_data,FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		ActivityInfo.startOnActivityCreated(getActivity(), getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(), getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startCreateFragment(getActivity(), this);
		super.onCreate(savedInstanceState);
		ActivityInfo.endCreateFragment(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		ActivityInfo.startOnDestroyView(getActivity(), getClass().getName());
		super.onDestroyView();
		ActivityInfo.endOnDestroyView(getActivity(), getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
		ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
	}

	@Override
	public void onPause() {
		// Only a pause hook runs here, before super, with no matching end call.
		ActivityInfo.pauseFragment(getActivity(), this);
		super.onPause();
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		ActivityInfo.startOnResumeFragment(getActivity(), this);
		super.onResume();
		// Resume is tracked after super and before the end hook.
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
		ActivityInfo.endOnResumeFragment(getActivity(), this);
	}

	@Override
	public void onStart() {
		ActivityInfo.startOnStartFragment(getActivity(), this);
		super.onStart();
		ActivityInfo.endOnStartFragment(getActivity(), this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The stop hook runs after super, unlike the other overrides, which open their hook before
		// it.
		ActivityInfo.stopActivity();
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(), getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(), getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility change is reported to the tracking helper after super has stored the new
		// hint.
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
	}

}
