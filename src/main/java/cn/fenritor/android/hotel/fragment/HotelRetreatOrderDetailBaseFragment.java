/*
 * Shows one hotel refund order as a pull-to-refresh scroll view inside a ContentErrorLayout, with
 * five child fragments placed into slots of its layout. onCreateView reads the
 * HoteRefundOrderInfoResponse from its own arguments and builds a separate argument bundle from it
 * for each child. It then commits one transaction that puts all five children into their
 * containers. A pull gesture asks the host activity to reload. refreshView takes the new response,
 * ends the pull animation, and then either fills four of the children or shows the failure view.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.hotel.activity.HotelRentreatOrderDetialPersonFragment;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.shgm.R;

public class HotelRetreatOrderDetailBaseFragment   extends BaseFragment {

	/**
	 * Assigned only in onCreateView, and refreshView uses it without a null check, so refreshView
	 * must not run before the view is created.
	 */
	ContentErrorLayout rootView;
	private PullToRefreshScrollView scrollView;
	/**
	 * The children are created with this fragment, so the same instances get their arguments in
	 * onCreateView and their data in refreshView.
	 */
	HotelOrderDetailBaseOrderStaueFragment orderStaueFragment = new HotelOrderDetailBaseOrderStaueFragment();
	private HotelOrderDetailHotelInfoFragment infoFragment = new HotelOrderDetailHotelInfoFragment();
	private HotelRentreatOrderDetialPersonFragment personFragment = new HotelRentreatOrderDetialPersonFragment();
	private OrderDetailContactInfoFrament contactInfoFragment = new OrderDetailContactInfoFrament();
	CommonPaymentInformationFragment paymentInformationFragment=new CommonPaymentInformationFragment();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView=(ContentErrorLayout) inflater.inflate(R.layout.hotel_retrent_order_detail_base_fragment,container,false);
		scrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.hotel_retrent_order_detail_scrollview);
		rootView.init(scrollView,  1);
		// Only pulling from the top is enabled, so the gesture can only reload and never pages.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The listener casts the host, so this fragment must be hosted by
		// HotelRetreatOrderDetailAcitivity or a pull throws ClassCastException.
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				((HotelRetreatOrderDetailAcitivity)getActivity()).refreshView();
			}
		});
		// With no arguments, no child receives a bundle, but all five are still attached below.
		if(getArguments()!=null){
			Bundle data=new Bundle();
			// The hotel-info bundle always carries MODEL 3; the response is added to it only when
			// one is present.
			data.putInt("MODEL", 3);
			HoteRefundOrderInfoResponse hoteOrderInfoResponse=(HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
			if(hoteOrderInfoResponse!=null) {
				// The order-status and payment children both receive TYPE 1; only the order-status
				// one also gets the whole response.
				Bundle bundle = new Bundle();
				bundle.putInt("TYPE", 1);
				bundle.putSerializable("HoteRefundOrderInfoResponse", hoteOrderInfoResponse);
				orderStaueFragment.setArguments(bundle);
				data.putSerializable("HoteRefundOrderInfoResponse", hoteOrderInfoResponse);
				Bundle bundle1 = new Bundle();
				bundle1.putSerializable("HoteRefundOrderInfoResponse", hoteOrderInfoResponse);
				personFragment.setArguments(bundle1);
				Bundle bundle2 = new Bundle();
				// The contact child gets three separate strings rather than the response object.
				bundle2.putString("LXR_XM", hoteOrderInfoResponse.getLxr());
				bundle2.putString("LXR_DH", hoteOrderInfoResponse.getSj());
				bundle2.putString("LXR_YX", hoteOrderInfoResponse.getMail());
				contactInfoFragment.setArguments(bundle2);
				Bundle bundle3=new Bundle();
				bundle3.putInt("TYPE", 1);
				// The payment child receives only the pay-info list from the response.
				bundle3.putSerializable("CommonOrderDetailPayInfos", hoteOrderInfoResponse.getPayInfos());
				paymentInformationFragment.setArguments(bundle3);
			}
			// Placed outside the inner null check, so the hotel-info child gets its bundle even
			// when the response is missing.
			infoFragment.setArguments(data);
		}

		// setArguments is only allowed before a fragment is added, so the bundles above must be
		// set before this transaction.
		initBindFrgment();
		return rootView;
	}
	private void initBindFrgment() {
		// replace swaps out whatever fragment already fills each container, and commit runs later
		// on the main thread, after rootView has been returned.
		getFragmentManager().beginTransaction()
				.replace(R.id.hotel_retrent_order_detail_order_staue_info_layout, orderStaueFragment)
				.replace(R.id.hotel_retrent_order_detail_order_hotel_info_layout, infoFragment)
				.replace(R.id.hotel_retrent_order_detail_order_rentreat_person_layout, personFragment)
				.replace(R.id.hotel_retrent_order_detail_order_contact_layout, contactInfoFragment)
				.replace(R.id.hotel_retrent_order_detail_order_pay_layout, paymentInformationFragment)
				.commit();
	}

	/**
	 * The refresh indicator is stopped before the response is checked, so it ends on success, on
	 * failure and on null. A null response leaves the current view unchanged.
	 */
	public void refreshView(HoteRefundOrderInfoResponse response) {
		if(scrollView!=null){
			scrollView.onRefreshComplete();
		}
		if(response!=null) {
			if(response.isSuccess()) {
				rootView.setSuccessViewShow();
				orderStaueFragment.refreshShow(response);
				infoFragment.refreshView(response);
				personFragment.refreshPerosnView(response);
				contactInfoFragment.refreshContactInfoFragmentData(response.getLxr(),response.getSj(),response.getMail());
			}else{
				// Shows the response's Rtp text on the layout's failure view.
				rootView.setFailViewShow(response.getRtp());
			}
		}
	}

}
