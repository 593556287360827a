/*
 * Fragment that hosts a refund order's detail page by inflating a layout of containers and placing
 * one child fragment in each. refreshData routes a single VisaOrderRefundDetailResponse into every
 * child and then into the host VisaOrderRefundDetailActivity's setBottomData. A pull-to-refresh
 * calls that activity's doRequest, and a tap on the title opens the visa info page for the stored
 * response. The host must be a VisaOrderRefundDetailActivity, because both paths cast
 * getActivity() to it.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailRefundBaseinfoFragment extends BaseFragment{
	@ViewInject(R.id.visa_order_detail_title_alllayout)
	RelativeLayout title_layout;
	@ViewInject(R.id.visa_order_detail_title_tv)
	TextView title_tv;
	/**
	 * Last response given to refreshData; it stays null until then, and while it is null the title
	 * tap only records the click.
	 */
	VisaOrderRefundDetailResponse refundResponse;
	/**
	 * The child fragments are created along with this fragment and kept for its lifetime, so
	 * refreshData always reaches the same instances that onViewCreated attached.
	 */
	VisaOrderRefundNumberFragment numberFragment=new VisaOrderRefundNumberFragment();
	VisaOrderRefundDateFragment dateFragment=new VisaOrderRefundDateFragment();
	@ViewInject(R.id.visa_order_detail_date_linear)
	LinearLayout dateLinear;
	@ViewInject(R.id.visa_order_detail_number_linear)
	LinearLayout numLinear;
	@ViewInject(R.id.visa_order_detail_custominfo_linear)
	LinearLayout cusLinear;
	@ViewInject(R.id.visa_order_detail_payinfo_linear)
	CommonPaymentInformationFragment paymentInformationFragment=new CommonPaymentInformationFragment();
	VisaOrderRefundOtherFragment otherFragment=new VisaOrderRefundOtherFragment();
	@ViewInject(R.id.visa_order_detail_otherinfo_linear)
	LinearLayout otherLinear;
	@ViewInject(R.id.visa_order_detail_pulltorefreshscroolview)
	public PullToRefreshScrollView pullToRefreshScrollView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.visa_order_detail_layout, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaOrderDetailRefundBaseinfoFragment.class);
				// Before the first refreshData there is no qzid or gysid to pass, so no activity
				// is started.
				if(refundResponse!=null)
				{
					Intent intent=new Intent(getActivity(), VisaInfoDetailActivity.class);
					intent.putExtra("qzid", refundResponse.getQzid());
					intent.putExtra("gysid", refundResponse.getGy_shbh());
					startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// numberFragment receives ISREFUND=true in its arguments before it is attached, so the
		// flag is already there when that fragment is created.
		Bundle mBundle=new Bundle();
		mBundle.putBoolean("ISREFUND", true);
		numberFragment.setArguments(mBundle);
		// A single transaction fills all five containers. commit() runs asynchronously, so the
		// children's views exist only after the transaction executes, and refreshData should not
		// run before that.
		getChildFragmentManager().beginTransaction().replace(R.id.visa_order_detail_number_linear, numberFragment)
		.replace(R.id.visa_order_detail_date_linear, dateFragment).replace(R.id.visa_order_detail_custominfo_linear, customFragment)
		.replace(R.id.visa_order_detail_payinfo_linear, paymentInformationFragment)
		.replace(R.id.visa_order_detail_otherinfo_linear, otherFragment).commit();
		// Refreshing is delegated to the host activity. The cast throws a ClassCastException if
		// this fragment sits in any other activity.
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				((VisaOrderRefundDetailActivity)getActivity()).doRequest();
			}
		});
	}
	VisaOrderRefundCustomFragment customFragment=new VisaOrderRefundCustomFragment();
	/**
	 * The response is stored first so the title click can use it, and then the same response is
	 * fed to each child in turn. getQzrjh() is cast to ArrayList, so it must be an ArrayList at
	 * runtime. The list is given to setData, which builds a new adapter, and then to
	 * refreshAdapter, which updates that adapter with the same list.
	 */
	public void refreshData(VisaOrderRefundDetailResponse refundResponse) {
		this.refundResponse=refundResponse;
		title_tv.setText(refundResponse.getQzmc());
		numberFragment.setData(refundResponse);
		dateFragment.setDate(refundResponse);
		customFragment.setData((ArrayList<VisaOrderRefundDetails>) refundResponse.getQzrjh());
		customFragment.refreshAdapter((ArrayList<VisaOrderRefundDetails>) refundResponse.getQzrjh());
		// The payment section gets the literal 1 followed by the response's tkfsmc, tkje, tkzh and
		// tksj values, in that order.
		paymentInformationFragment.refreshView(1,refundResponse.getTkfsmc(),refundResponse.getTkje(),refundResponse.getTkzh(),refundResponse.getTksj());
		otherFragment.setData(refundResponse);
		((VisaOrderRefundDetailActivity)getActivity()).setBottomData(refundResponse);
	}

}
