/*
 * A base fragment that brackets each lifecycle callback between start and end calls to a
 * monitoring agent's ActivityInfo hooks. Resume, view creation, visibility-hint and hidden changes
 * are also reported to the Sensors Data auto-tracker. onCreate also stores the app travel type and
 * applies the screen density to the fragment's resources. Small helpers start activities, either
 * optionally finishing a given activity or waiting for a result that comes back to this fragment.
 * Subclasses that override these callbacks need to call super to keep the tracking, as
 * AddressInfoExpressFragment does in onViewCreated.
 */
package cn.fenritor.android.commonly.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.VeApplication;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 基类Fragment
 *
 */
@Instrumented
public class BaseFragment extends Fragment {
	public boolean isshow = true;//界面展现
	/**
	 * Filled in onCreate, so it is null before then, and it does not follow later changes to the
	 * application value.
	 */
	public String apptraveltype;//场景
	public int height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The start and end calls surround super.onCreate and the setup so that the agent measures
		// the whole callback.
		ActivityInfo.startCreateFragment(getActivity(), this);
		super.onCreate(savedInstanceState);
		apptraveltype = VeApplication.getAppTravelType();
		// Applied on every creation of any subclass, before that subclass builds its views.
		ScreenUtils.setDensity(getResources());
		ActivityInfo.endCreateFragment(getActivity(), this);
	}
	@Override
	@SensorsDataInstrumented
	public void onResume() {
		ActivityInfo.startOnResumeFragment(getActivity(), this);
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
		ActivityInfo.endOnResumeFragment(getActivity(), this);
	}


	/**
	 * 无参跳转
	 */
	public <T> void doActivity(Activity mActivity, Class<T> pClass, boolean isclose) {
		Intent intent = new Intent(mActivity, pClass);
		startActivity(intent);
		// The activity is finished only after the new one has been started from this fragment;
		// with isclose false, the caller stays open.
		if (isclose) mActivity.finish();
	}
	/**
	 * 带参跳转
	 */
	public void doActivity(Activity mActivity, Intent intent, boolean isclose) {
		startActivity(intent);
		// Here mActivity is used only when isclose is true, so a null activity is harmless if
		// isclose is false.
		if (isclose) mActivity.finish();
	}
	/**
	 * 无参 带返回拼接
	 */
	public <T> void doActivityForResult(Activity mActivity,Class<T> pClass,int reqcode) {
		Intent intent = new Intent(mActivity, pClass);
		// Started through the fragment, so the result arrives in this fragment's onActivityResult;
		// the support library rejects request codes that need more than the lower 16 bits.
		startActivityForResult(intent, reqcode);
	}
	/**
	 * 有参 带返回 拼接
	 */
	public void doActivityForResult(Intent intent,int reqcode) {
		startActivityForResult(intent, reqcode);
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
	public void onActivityCreated(Bundle savedInstanceState) {
		ActivityInfo.startOnActivityCreated(getActivity(), getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(), getClass().getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The default Fragment implementation returns null, so a subclass must override this to
		// have any view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(), this,isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(), this,isVisibleToUser);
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
		// Pause only has a single agent call before super, with no matching end marker.
		ActivityInfo.pauseFragment(getActivity(), this);
		super.onPause();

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
		// Stop reports to the agent after super, through a generic stopActivity call instead of a
		// start and end pair.
		ActivityInfo.stopActivity();
	}
}
