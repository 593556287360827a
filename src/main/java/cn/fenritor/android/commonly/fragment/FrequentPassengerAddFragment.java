/*
 * Hosts three child fragments, for base, card and other info, that together fill one
 * FrequentPassengerAddOrModifyRequest to add or change a frequent passenger. onCreateView reads a
 * mode and an optional request from its arguments and hands both to the children in one bundle. It
 * then places the children in three containers, unless the child manager already holds them after
 * recreation. On submit each child validates in turn, then each writes its part into the shared
 * request, which SelectContactLogic sends. Sex and date are read and set through the order-info
 * child.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 添加修改乘机人
 */
@Instrumented
public class FrequentPassengerAddFragment extends BaseFragment implements View.OnClickListener {

	//添加修改 传进来的数据
	FrequentPassengerAddOrModifyRequest request;
	/**
	 * Mode from the MODEL argument, 0 when absent; here it is only passed on to the children.
	 */
	int model;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.regular_passenger_add_fragment, container, false);
		mainView.findViewById(R.id.regular_passenger_add_fragment_submit).setOnClickListener(this);
		model = getArguments() != null ? getArguments().getInt("MODEL", 0) : 0;
		if(getArguments()!=null){
			request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
		}
		// Without a request in the arguments an empty one is made, so the children always receive
		// a non-null request.
		if(request == null){
			request = new FrequentPassengerAddOrModifyRequest();
		}
		//向子fragment 传递数据
		Bundle bundle = new Bundle();
		bundle.putInt("MODEL", model);
		bundle.putSerializable("FrequentPassengerAddOrModifyRequest", request);
		RegularPassengerBaseInfoFragment restoredBase = (RegularPassengerBaseInfoFragment) getChildFragmentManager()
				.findFragmentById(R.id.regular_passenger_add_fragment_base_layout);
		// A fragment already in the base container means the children were restored by the child
		// manager; the fresh field instances are dropped, and no arguments or transaction are
		// applied, because restored fragments keep their saved arguments.
		if (restoredBase != null) {
			baseInfoFragment = restoredBase;
			cardInfoFragment = (RegularPassengerCardInfoFragment) getChildFragmentManager()
					.findFragmentById(R.id.regular_passenger_add_fragment_card_layout);
			orderInfoFragment = (RegularPassengerOrderInfoFragment) getChildFragmentManager()
					.findFragmentById(R.id.regular_passenger_add_fragment_other_layout);
			return mainView;
		}
		// The same bundle goes to all three, so each child reads the same mode and request.
		baseInfoFragment.setArguments(bundle);
		cardInfoFragment.setArguments(bundle);
		orderInfoFragment.setArguments(bundle);
		
		// commit is asynchronous, so the children are attached after this method returns.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.regular_passenger_add_fragment_base_layout, baseInfoFragment)
				.replace(R.id.regular_passenger_add_fragment_card_layout, cardInfoFragment)
				.replace(R.id.regular_passenger_add_fragment_other_layout, orderInfoFragment)
				.commit();
		return mainView;
	}

	/**
	 * The child fragments are created with this fragment; when the view is recreated, onCreateView
	 * points these fields at the children already held by the child manager, which onClick reads.
	 */
	private RegularPassengerBaseInfoFragment baseInfoFragment = new RegularPassengerBaseInfoFragment();
	private RegularPassengerCardInfoFragment cardInfoFragment = new RegularPassengerCardInfoFragment();
	private RegularPassengerOrderInfoFragment orderInfoFragment = new RegularPassengerOrderInfoFragment();

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FrequentPassengerAddFragment.class);
		switch (v.getId()) {
		case R.id.regular_passenger_add_fragment_submit:
			// The checks run in base, card, other order and short-circuit, so the first failing
			// child stops the rest and nothing is written to the request.
			if(baseInfoFragment.checkInput()&&cardInfoFragment.checkInput()&&orderInfoFragment.checkInput()){
				//数据验证通过
				baseInfoFragment.formatRequestData(request);
				cardInfoFragment.formatRequestData(request);
				orderInfoFragment.formatRequestData(request);
				// 提交添加或修改
				SelectContactLogic.addOrUpdataRegularPassager(getActivity(), request);
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * These three methods only delegate to the order-info child held in the field, which after
	 * recreation is the restored instance.
	 */
	public void refreshSexAndDate(String sex, String date) {
		orderInfoFragment.refreshSexAndDate(sex, date);
	}

	public String getSex(){
		return orderInfoFragment.getSex();
	}
	public String getDate(){
		return orderInfoFragment.getDate();
	}
}
