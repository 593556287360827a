/*
 * Builds the flight order detail screen from child fragments, one per section, and fills them from
 * an outbound order response and an optional return response. onCreateView inflates the layout,
 * injects the view fields, places every child fragment in its container, reads both responses from
 * the arguments and passes the coupon listener on. onViewCreated then pushes the data through
 * refreshFragmentData when both responses are present, and wires pull-to-refresh to the host
 * activity's request. refreshFragmentData is public, so the host can call it again with fresh
 * responses; each call hands data to the child fragments and hides sections that have nothing to
 * show.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.bean.CouponInfoDetailBean;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.fragment.FlightOrderDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.FlightOrderDetailPassengerFragment;
import cn.fenritor.android.flight.fragment.newfragment.ActCouponGoBackBaseFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightCouponFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightFavorableFragment;
import cn.fenritor.android.flight.fragment.newfragment.ZjOrderDetailFragment;
import cn.fenritor.android.flight.inter.OnChoiceCouponListener;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ZjOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Must be hosted by a FlightOrderDetailActivity, because the pull-to-refresh listener casts
 * getActivity() to that type.
 */
public class FlightOrderDetailBaseInfoFragment extends BaseFragment{

	/**
	 * The child fragments are created once with this instance and kept across view recreations;
	 * onCreateView puts each into the container with the matching layout id.
	 */
	FlightOrderDetailOrderAndHbFragment	orderandhbFragment	= new FlightOrderDetailOrderAndHbFragment();
	
	FlightFavorableFragment favorableFragment = new FlightFavorableFragment();

	ActCouponGoBackBaseFragment	actFragment = new ActCouponGoBackBaseFragment();
	ZjOrderDetailFragment	zjFragment = new ZjOrderDetailFragment();
	FlightOrderDetailPassengerFragment	passengerfragment	= new FlightOrderDetailPassengerFragment();
	OrderDetailContactInfoFrament	contactInfoFrament	= new OrderDetailContactInfoFrament();
	FlightCouponFragment couponFragment = new FlightCouponFragment();
	
	CommonPaymentInformationFragment	payinfofragment	= new CommonPaymentInformationFragment();

	/**
	 * These view fields are filled by x.view().inject in onCreateView and are null before it runs,
	 * so refreshFragmentData needs the view to exist.
	 */
	@ViewInject(R.id.flightorderdetailactivity_orderandhblineral)
	LinearLayout			orderandhblineral;
	@ViewInject(R.id.flightorderdetailactivity_orderandyjcplineral)
	LinearLayout			preferentialinfolineral;
	@ViewInject(R.id.ll_act)
	LinearLayout			llAct;
	@ViewInject(R.id.ll_zj)
	LinearLayout			llZj;
	@ViewInject(R.id.flightorderdetailactivity_passengerlineral)
	LinearLayout			passengerlineral;
	@ViewInject(R.id.flightorderdetailactivity_contactinfolineral)
	LinearLayout			contactinfolineral;
	@ViewInject(R.id.flightorderdetailactivity_orderpayinfolineral)
	LinearLayout			orderpayinfolineral;
	@ViewInject(R.id.ll_coupon)
	LinearLayout			llCoupon;
	@ViewInject(R.id.flightorderdetailactivity_pulltorefreshscroolview)
	public PullToRefreshScrollView	pulltorefreshscrollView;

	/**
	 * Read from the arguments under the keys goresponse and backresponse; both stay null when no
	 * arguments were set.
	 */
	private FlightGetOrderInfoByNoResponse goresponse;
	private FlightGetOrderInfoByNoResponse backresponse;

	/**
	 * Read only in onCreateView, so setListener has to be called before the view is created for
	 * couponFragment to receive it.
	 */
	private OnChoiceCouponListener listener;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailbaseinfofragment_layout, container, false);
		x.view().inject(this, view);
		// All placements go into one child transaction, so the sections are attached together.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.flightorderdetailactivity_orderandhblineral, orderandhbFragment);
		transaction.replace(R.id.flightorderdetailactivity_orderandyjcplineral, favorableFragment);
		// On a later onCreateView with the same instance, an already added act or zj fragment
		// keeps its place, while the other children are replaced again.
		if(!actFragment.isAdded()){
			transaction.replace(R.id.ll_act, actFragment);
		}
		if(!zjFragment.isAdded()){
			transaction.replace(R.id.ll_zj, zjFragment);
		}
		transaction.replace(R.id.flightorderdetailactivity_passengerlineral, passengerfragment);
		transaction.replace(R.id.flightorderdetailactivity_contactinfolineral, contactInfoFrament);
		transaction.replace(R.id.ll_coupon, couponFragment);
		transaction.replace(R.id.flightorderdetailactivity_orderpayinfolineral, payinfofragment);
		// commit is asynchronous, so the children are attached on a later main-thread pass, not
		// before this method returns.
		transaction.commit();

		Bundle arguments = getArguments();
		if (arguments != null) {
			goresponse = (FlightGetOrderInfoByNoResponse) arguments.getSerializable("goresponse");
			backresponse = (FlightGetOrderInfoByNoResponse) arguments.getSerializable("backresponse");
		}
		couponFragment.setListenter(listener);
		// The coupon section starts hidden; refreshFragmentData hides it again rather than showing
		// it.
		llCoupon.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Data is pushed here only when both responses came in the arguments; otherwise the host
		// must call refreshFragmentData itself.
		if (goresponse != null && backresponse != null) {
			refreshFragmentData(goresponse, backresponse);
		}

		// Pulling the scroll view asks the host activity to request the order again, and that
		// request is the source of new responses.
		pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				((FlightOrderDetailActivity) getActivity()).doGetOrderInfoByNoRequest();
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * goresponse must not be null, since getJbxx is called on it unconditionally; backresponse may
	 * be null, and then only outbound data is used.
	 */
	public void refreshFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse) {
		orderandhbFragment.refreshHbFragmentData(goresponse, backresponse);
		couponFragment.setGoresponse(goresponse);
		List<FlightPreferentialCpInfo> preferentialCpinfliast = new ArrayList<FlightPreferentialCpInfo>();
		if (!CacheFlightCommonData.flightisinternational) {
			List<FlightOrderDetailHbInfo> listgo = goresponse.getHdjh();
			if (listgo != null && !listgo.isEmpty()) {
				for (int i = 0; i < listgo.size(); i++) {
					FlightOrderDetailHbInfo flightOrderDetailHbInfo = listgo.get(i);
					FlightPreferentialCpInfo preferentialCpInfo = new FlightPreferentialCpInfo();
					if (!TextUtils.isEmpty(flightOrderDetailHbInfo.getYjcpid()) && !TextUtils.isEmpty(flightOrderDetailHbInfo.getYjcpmc())) {
						preferentialCpInfo.setCpid(flightOrderDetailHbInfo.getYjcpid());
						preferentialCpInfo.setCpsmmc(flightOrderDetailHbInfo.getYjcpmc());
						preferentialCpInfo.setCpsmxx(flightOrderDetailHbInfo.getYjcpsm());
						preferentialCpinfliast.add(preferentialCpInfo);
					}
				}
			}
		}
		
		// Collects the coupon beans of both responses for favorableFragment; a response with no
		// coupon bean adds nothing.
		List<CouponInfoDetailBean> detailList = new ArrayList<CouponInfoDetailBean>();
		if(goresponse != null && goresponse.getCouponBean() != null){
			detailList.addAll(goresponse.getCouponBean());
		}
		// Outbound and return coupons are passed together, outbound first.
		if(backresponse!=null && backresponse.getCouponBean() != null){
			detailList.addAll(backresponse.getCouponBean());
		}
		favorableFragment.setDetailData(detailList);
		
		if(goresponse != null){
			final List<ActiceCouponInfosBean> detailActList = goresponse.getActiveCoupon();
			// A non-null but empty list is still posted and keeps the section visible; only null
			// hides it.
			if(detailActList!=null){
				// new Handler() binds to the calling thread's Looper, so this method must run on a
				// thread with one, normally the main thread; the child receives the list 500 ms
				// after this method returns.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						actFragment.setDetailData(detailActList);
					}
				}, 500);
			}else {
				llAct.setVisibility(View.GONE);
			}
			final List<ZjOrderDetailBean> directCoupon = goresponse.getDirectCoupon();
			if(directCoupon!=null){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						zjFragment.setDetailData(directCoupon);
				}
				}, 500);
			}else {
				llZj.setVisibility(View.GONE);
			}
		}
		// The back response runs after the go response, so its delays fire last; they pass the go
		// and back lists together, and a section is hidden only when both lists are null.
		if(backresponse != null){
			// For example, outbound active coupons [a] and return coupons [b] give [a, b];
			// outbound null and return [b] give the return list itself.
			final List<ActiceCouponInfosBean> detailActList = join(goresponse.getActiveCoupon(), backresponse.getActiveCoupon());
			if(detailActList!=null){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						actFragment.setDetailData(detailActList);
					}
				}, 500);
			}else {
				llAct.setVisibility(View.GONE);
			}
			final List<ZjOrderDetailBean> directCoupon = join(goresponse.getDirectCoupon(), backresponse.getDirectCoupon());
			if(directCoupon!=null){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						zjFragment.setDetailData(directCoupon);
					}
				}, 500);
			}else {
				llZj.setVisibility(View.GONE);
			}
		}

		// Passenger data always gets both responses, so that fragment decides how to treat a null
		// return response.
		passengerfragment.refreshPassengerFragmentData(goresponse, backresponse);
		// When jbxx is null, the contact, coupon and payment sections are left untouched.
		FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
		if (jbxx != null) {
			// Contact name, phone and email-like fields come from the outbound response only.
			contactInfoFrament.refreshContactInfoFragmentData(jbxx.getLxrxm(), jbxx.getLxrdh(), jbxx.getLxryx());
			String spzt = jbxx.getSpzt();
			String ddzt = jbxx.getDdzt();

			String sfkzf = jbxx.getSfkzf();
			String sfkss = jbxx.getSfkss();
			// Each flag counts only when it is non-empty and exactly "1".
			if((!TextUtils.isEmpty(sfkzf)&&sfkzf.equals("1"))||(!TextUtils.isEmpty(sfkss)&&sfkss.equals("1"))){
				llCoupon.setVisibility(View.GONE);
				List<FlightOrderDetailHbInfo> hdjh = goresponse.getHdjh();
				if(hdjh!=null&&hdjh.size()>0){
					String hkgs = hdjh.get(0).getHkgs();
					if(CacheFlightCityCompose.getInstance().getAirComp(hkgs).equals("深航")){
						llCoupon.setVisibility(View.GONE);
					}else {
						llCoupon.setVisibility(View.GONE);
					}
				}
			}else {
				llCoupon.setVisibility(View.GONE);
			}
			
			String	zfzt	= jbxx.getZfzt();
			// Payment details are shown only when zfzt equals one of these two literal status
			// strings; any other value, including null, hides the payment section.
			if ("已支付".equals(zfzt) || "已付".equals(zfzt)) {
				List<FlightOrderPayInfo> zfxxjh = goresponse.getZfxxjh();
				// A matching status with no payment records also hides the section instead of
				// showing an empty list.
				if (zfxxjh == null || zfxxjh.isEmpty()) {
					orderpayinfolineral.setVisibility(View.GONE);
				} else {
					List<CommonOrderDetailPayInfo> detailpaylist = new ArrayList<CommonOrderDetailPayInfo>();
					for (int i = 0; i < zfxxjh.size(); i++) {
						// Each record is converted by its own changeToPayInfo, keeping the order
						// of zfxxjh.
						CommonOrderDetailPayInfo changeToPayInfo = zfxxjh.get(i).changeToPayInfo();
						detailpaylist.add(changeToPayInfo);
					}
					payinfofragment.refreshView(0, detailpaylist);
				}
			} else {
				orderpayinfolineral.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Only stores the listener; it reaches couponFragment when onCreateView runs next.
	 */
	public void setListener(OnChoiceCouponListener listener) {
		this.listener = listener;
	}

	/**
	 * The outbound list followed by the return list; null only when both are null.
	 */
	static <T> List<T> join(List<T> go, List<T> back) {
		// When one side is null, the other list is returned as the same object, not a copy; when
		// both are null the result is null.
		if (go == null) {
			return back;
		}
		if (back == null) {
			return go;
		}
		// Only when both lists exist is a new list built, outbound items first, so neither input
		// list is changed.
		List<T> all = new ArrayList<T>(go);
		all.addAll(back);
		return all;
	}
}
