/*
 * Bottom bar for stepping through the items of a detail screen. The previous and next buttons move
 * a 1-based index between 1 and number. Each step tells the host
 * TravelAndApprovalGenerateDetailActivity to refresh its detail fragment and title, and also its
 * approval fragment when SCENE is 1. The host must call setNumber before onViewCreated; otherwise
 * number is still 0, and both buttons are disabled with their listeners removed. The starting
 * index comes from the intent's "position" extra and replaces any value set earlier through
 * setIndex.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalGenerateDetailBottomFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.generatedetail_bottom_previous_tv)
	TextView                                                              previous_tv;
	@ViewInject(R.id.generatedetail_bottom_previous_ll)
	LinearLayout                                                       previous_ll;
	@ViewInject(R.id.generatedetail_bottom_back_tv)
	TextView                                                              back_tv;
	@ViewInject(R.id.generatedetail_bottom_next_tv)
	TextView                                                              next_tv;
	@ViewInject(R.id.generatedetail_bottom_next_ll)
	LinearLayout                                                       next_ll;
	/**
	 * Current item, 1-based, kept within 1..number because setPreviousClick disables the button
	 * that would step outside.
	 */
	int                                                                          index  = 1;
	String                                                               sqdh;
	int                                                                          number;
	/**
	 * Read from the "SCENE" argument with a default of 0. Only the value 1 makes clicks also
	 * refresh approvalFragment.
	 */
	int scene;
	public void setNumber(int number) {
		this.number = number;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_generate_detail_bottom_fragment, container, false);
		x.view().inject(this, view);
		Bundle bundle=getArguments();
		// Without arguments, scene stays 0 and clicks skip the approval fragment.
		if(bundle!=null){
			scene=bundle.getInt("SCENE",0);
		}
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Read from the host activity's intent under "sqdh".
		sqdh = getActivity().getIntent().getStringExtra("sqdh");
		// Listeners are set before setPreviousClick because setOnClickListener makes a view
		// clickable again. Running setPreviousClick afterwards lets its setClickable(false) take
		// effect.
		previous_tv.setOnClickListener(this);
		back_tv.setOnClickListener(this);
		next_tv.setOnClickListener(this);
		// Starts at the host's "position" extra, defaulting to 1, so it overrides whatever
		// setIndex stored.
		index = getActivity().getIntent().getIntExtra("position", 1);
		setPreviousClick(index);
	}
	/**
	 * Greys out and disables whichever button would leave the range. For example, with number 3:
	 * index 1 disables previous only, index 2 enables both, and index 3 disables next only. Each
	 * colour is paired with the matching button's clickable state.
	 */
	public void setPreviousClick(int index) {
		if (number > 1) {
			if (index == 1) {
				previous_tv.setTextColor(getResources().getColor(R.color.next_or_before));
				previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));
				next_tv.setTextColor(getResources().getColor(R.color.submit_background));
				next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));
				previous_tv.setClickable(false);
				next_tv.setClickable(true);
			} else if (index == number) {
				previous_tv.setTextColor(getResources().getColor(R.color.submit_background));
				previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));
				next_tv.setTextColor(getResources().getColor(R.color.next_or_before));
				next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));
				previous_tv.setClickable(true);
				next_tv.setClickable(false);
			} else {
				previous_tv.setTextColor(getResources().getColor(R.color.submit_background));
				previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));
				next_tv.setTextColor(getResources().getColor(R.color.submit_background));
				next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_light));
				previous_tv.setClickable(true);
				next_tv.setClickable(true);
			}
		} else {
			previous_tv.setTextColor(getResources().getColor(R.color.next_or_before));
			previous_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));
			next_tv.setTextColor(getResources().getColor(R.color.next_or_before));
			next_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.baoxiao_detail_button_gray));
			previous_tv.setClickable(false);
			// With one or no items, the listeners are also removed, so a later setPreviousClick
			// alone cannot make the buttons respond again.
			previous_tv.setOnClickListener(null);
			next_tv.setClickable(false);
			next_tv.setOnClickListener(null);
		}
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, TravelAndApprovalGenerateDetailBottomFragment.class);
		switch (v.getId()) {
			case R.id.generatedetail_bottom_previous_tv:
				// The index changes first, then every view is refreshed with the new value. The
				// host's fragments must accept the same 1-based index.
				index--;
				setPreviousClick(index);
				((TravelAndApprovalGenerateDetailActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
				((TravelAndApprovalGenerateDetailActivity) getActivity()).refreshTopviewTitle(index);
				// The approval fragment is refreshed only in scene 1.
				if(scene==1){
					((TravelAndApprovalGenerateDetailActivity) getActivity()).approvalFragment.refrshView(index);
				}
				break;
			case R.id.generatedetail_bottom_next_tv:
				// Stepping forward is mirrored from the previous case: setPreviousClick disables
				// next once index reaches number.
				index++;
				setPreviousClick(index);
				((TravelAndApprovalGenerateDetailActivity) getActivity()).reimbursementDetailFragment.refreshView(index);
				((TravelAndApprovalGenerateDetailActivity) getActivity()).refreshTopviewTitle(index);
				if(scene==1){
					((TravelAndApprovalGenerateDetailActivity) getActivity()).approvalFragment.refrshView(index);
				}
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}
