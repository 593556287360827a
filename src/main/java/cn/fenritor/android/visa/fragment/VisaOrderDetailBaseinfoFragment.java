/*
 * Builds the order detail screen from five child fragments and fills them from one detail
 * response. onViewCreated puts the number, date, traveler, other-info and payment fragments into
 * their containers in one transaction, and a pull on the scroll view asks the host
 * VisaOrderDetailActivity to reload. refreshData then pushes the response into every child and the
 * host's bottom area. Because it writes child fields directly, the children's views must already
 * exist when it runs.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailBaseinfoFragment extends BaseFragment {

	@ViewInject(R.id.visa_order_detail_pulltorefreshscroolview)
	public PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Created once with this fragment; every refreshData writes into these same instances.
	 */
	VisaOrderDetailNumberFragment numberFragment = new VisaOrderDetailNumberFragment();
	VisaOrderDetailDateFragment dateFragment = new VisaOrderDetailDateFragment();
	public VisaOrderDetailCustominfoFragment custominfoFragment = new VisaOrderDetailCustominfoFragment();
	CommonPaymentInformationFragment commonPayinfoFragment = new CommonPaymentInformationFragment();
	VisaOrderDetailOtherinfoFragment otherinfoFragment = new VisaOrderDetailOtherinfoFragment();
	@ViewInject(R.id.visa_order_detail_number_linear)
	LinearLayout numberLinear;
	@ViewInject(R.id.visa_order_detail_date_linear)
	LinearLayout dateLinear;
	@ViewInject(R.id.visa_order_detail_custominfo_linear)
	LinearLayout cusLinear;
	@ViewInject(R.id.visa_order_detail_otherinfo_linear)
	LinearLayout otherLinear;
	@ViewInject(R.id.visa_order_detail_payinfo_linear)
	LinearLayout relateLinear;
	List<CommonOrderDetailPayInfo> payInfos;
	@ViewInject(R.id.visa_order_detail_title_alllayout)
	RelativeLayout title_layout;
	@ViewInject(R.id.visa_order_detail_title_tv)
	TextView title_tv;

	/**
	 * Version from the last response passed to refreshData; it stays 0 until then.
	 */
	public int version;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_order_detail_layout, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A pull calls into the host activity, which must be a VisaOrderDetailActivity or the cast
		// throws.
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				((VisaOrderDetailActivity) getActivity()).doRequest();
			}
		});
		// This uses the activity's fragment manager, not a child manager, and commit runs
		// asynchronously, so the children's views appear only after the transaction executes.
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.visa_order_detail_number_linear, numberFragment);
		transaction.replace(R.id.visa_order_detail_date_linear, dateFragment);
		transaction.replace(R.id.visa_order_detail_custominfo_linear, custominfoFragment);
		transaction.replace(R.id.visa_order_detail_otherinfo_linear, otherinfoFragment);
		transaction.replace(R.id.visa_order_detail_payinfo_linear, commonPayinfoFragment);
		transaction.commit();
	}

	/**
	 * 获取数据刷新页面
	 */
	public void refreshData(final VisaOrderDetailResponse visaOrderDetailResponse) {
		// The response must be non-null, and the children must already have created their views.
		version = visaOrderDetailResponse.getVersion();
		// A null Tsyq hides the other-info block without calling its setData.
		if(visaOrderDetailResponse.getTsyq() == null) {
			otherinfoFragment.other_layout.setVisibility(View.GONE);
		} else {
			otherinfoFragment.other_layout.setVisibility(View.VISIBLE);
			otherinfoFragment.setData(visaOrderDetailResponse);
		}
		title_tv.setText(visaOrderDetailResponse.getQzmc());
		// A new listener is set on each call, so the title opens the detail for the latest
		// response's Qzid and Gy_shbh.
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, VisaOrderDetailBaseinfoFragment.class);
				Intent intent = new Intent(getActivity(), VisaInfoDetailActivity.class);
				intent.putExtra("qzid", visaOrderDetailResponse.getQzid());
				intent.putExtra("gysid", visaOrderDetailResponse.getGy_shbh());
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		numberFragment.setData(visaOrderDetailResponse);
		dateFragment.setDate(visaOrderDetailResponse);
		// The same traveler list goes first to setData, which builds a new adapter, and then to
		// refreshAdapter on that adapter.
		custominfoFragment.setData(visaOrderDetailResponse.getQzrjh());
		custominfoFragment.refreshAdapter(visaOrderDetailResponse.getQzrjh());
		// Zfzt "1" shows one payment built from Zfkm, Zfje, Zfzh and Zfsj, and any other value
		// passes the payInfos list; getZfzt() must be non-null here.
		if(visaOrderDetailResponse.getZfzt().equals("1")) {
			commonPayinfoFragment.refreshView(0, visaOrderDetailResponse.getZfkm(), visaOrderDetailResponse.getZfje(), visaOrderDetailResponse.getZfzh(), visaOrderDetailResponse.getZfsj());
		} else {
			commonPayinfoFragment.refreshView(0, payInfos);
		}
		((VisaOrderDetailActivity) getActivity()).setBottomData(visaOrderDetailResponse);
	}
}
