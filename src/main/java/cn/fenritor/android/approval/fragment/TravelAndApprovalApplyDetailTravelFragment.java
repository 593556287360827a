/*
 * Hosts the itinerary part of the application detail in two child fragments. Both get the xcjh
 * list, taken from ApprovalCache.newXcjh or created as an empty list. number starts at the list
 * size, or 1 when the list is empty, and the item fragment receives it as NUM. addView appends an
 * entry dated from the cached response and moves the item fragment to the new last page.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyDetailTravelFragment extends BaseFragment {

	@ViewInject(R.id.travelandapproval_applydetail_item_layout)
	LinearLayout item_layout;

	/**
	 * number counts itinerary pages and currentpager is the page shown, counted from 1; addView
	 * sets both to the new count.
	 */
	public int number;
	public int currentpager = 1;
	@ViewInject(R.id.travelandapproval_applydetail_travel_layout)
	LinearLayout travel_layout;
	/**
	 * Both children are created along with this fragment. Their arguments are set in
	 * onViewCreated, before the transaction adds them.
	 */
	TravelAndApprovalApplyItemFragment itemFragment = new TravelAndApprovalApplyItemFragment();
	public TravelAndApprovalApplyTravelFragment applyTravelFragment = new TravelAndApprovalApplyTravelFragment();

	List<TravelAndApprovalAddApplyTravelinfos> xcjh;

	TravelAndApprovalApplyDeatilResponse response;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_applydetail_travel_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		response = ApprovalCache.getInstance().getResponse();
		if(ApprovalCache.getInstance().newXcjh != null){
			xcjh = ApprovalCache.getInstance().newXcjh;
		}else{
			xcjh = new ArrayList<>();
		}
		// An empty list still counts as one page, so NUM is never below 1.
		if(xcjh!=null&&!xcjh.isEmpty()){
			number = xcjh.size();
		}else{
			number = 1;
		}
		Bundle bundle = new Bundle();
		// The cast requires xcjh's runtime type to be Serializable, which holds for ArrayList.
		bundle.putSerializable("LIST", (Serializable) xcjh);
		applyTravelFragment.setArguments(bundle);
		Bundle itemBundle = new Bundle();
		itemBundle.putInt("NUM", number);
		itemBundle.putSerializable("LIST", (Serializable) xcjh);
		itemFragment.setArguments(itemBundle);
		// commit schedules the transaction instead of running it at once, so the children are not
		// attached right after this line.
		getChildFragmentManager().beginTransaction().replace(R.id.travelandapproval_applydetail_item_layout, itemFragment).replace(R.id.travelandapproval_applydetail_travel_layout, applyTravelFragment).commit();
	}

	/**
	 * Requires onViewCreated to have run so that response and xcjh are set; a null cached response
	 * makes getCcrqs throw. The new entry starts on getCcrqs and ends on the VeDate.getNextDay
	 * result for it with "1". The item fragment then refreshes its count, its buttons and the
	 * shown page, in that order.
	 */
	public void addView() {
		number = number + 1;
		currentpager = number;
		TravelAndApprovalAddApplyTravelinfos info = new TravelAndApprovalAddApplyTravelinfos();
		info.setXcrq(response.getCcrqs());
		info.setXcrqz(VeDate.getNextDay(response.getCcrqs(), "1"));
		xcjh.add(info);
		itemFragment.refreshItem(number);
		itemFragment.refreshBtns(currentpager);
		itemFragment.refreshFragment(currentpager);
	}

	public boolean isEdit() {
		return false;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setCurrentpager(int currentpager) {
		this.currentpager = currentpager;
	}
}
