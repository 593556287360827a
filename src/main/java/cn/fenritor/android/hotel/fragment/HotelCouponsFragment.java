/*
 * Hotel order coupon row: it shows how many coupons are usable, opens HotelCouponsActivity to
 * choose some, and passes the chosen MemberBean list to an OnClickBeanListener. The host must call
 * setHotelcouponListrequest before the view is created, because onViewCreated and onResume both
 * fill in that shared request and send it to count coupons, then write the count into the hint.
 * The choice returns in onActivityResult under HOTELCODE. The host then supplies the best coupon
 * entries through setList, which swaps the hint for a list whose rows reopen the picker. The
 * delete icon hides the list and reports null to the listener.
 */
package cn.fenritor.android.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.hotel.activity.HotelCouponsActivity;
import cn.fenritor.android.hotel.adapter.HotelCouponFragmentItemAdater;
import cn.fenritor.android.hotel.response.HotelCouponCostResponse;
import cn.fenritor.android.index.request.HotelcountListRequest;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class HotelCouponsFragment extends BaseFragment implements View.OnClickListener {


	/**
	 * These views are filled by x.view().inject in onCreateView.
	 */
	@ViewInject(R.id.lv_content)
	ListView lv;
	@ViewInject(R.id.tv_name)
	TextView tvName;
	@ViewInject(R.id.iv_del)
	ImageView ivDel;
	HotelCouponFragmentItemAdater adater;
	/**
	 * Last list returned by the picker. It is sent back to the picker when a list row is tapped.
	 */
	List<MemberBean> bean;
	OnClickBeanListener beanlistener;
	/**
	 * Request code that onActivityResult checks to recognise the picker's result.
	 */
	private static final int HOTELCODE = 10;

	/**
	 * Amount set by the host through setTotal and forwarded to the picker as the "total" extra.
	 */
	private double total=0;
	/**
	 * 请求可用优惠券接口
	 */
	 public MemberCentDiscountListRequest request;
	 /**
	  * Stays null until setHotelcouponListrequest is called; getTotalNum dereferences it without a
	  * check.
	  */
	 public HotelcountListRequest hotelcountListRequest;
	 @Nullable
	 @Override
	 public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	     View view = inflater.inflate(R.layout.fragment_hotel_coupons, container, false);
		 // Injection must run before onViewCreated touches tvName and ivDel.
		 x.view().inject(this,view);
		 return view;
	 }

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvName.setOnClickListener(this);
		ivDel.setOnClickListener(this);
		// On first display this call and the one in onResume both run, so two count requests go
		// out.
		getTotalNum();
		showImgDel(false);
	}

	private void showImgDel(boolean yes) {
		if(!yes) {
			ivDel.setImageResource(R.mipmap.arrow_more);
		}else {
			ivDel.setImageResource(R.mipmap.collect_delete);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//对可用优惠券的数量进行重新查询
		getTotalNum();
	}

	/**
	 * 查询可用优惠券的总数量
	 */
	private void getTotalNum() {
		// Overwrites the paging and filter fields of the shared request each time. The same object
		// is later handed to HotelCouponsActivity.
		hotelcountListRequest.setStart(1);
		hotelcountListRequest.setPxfs("1");
		hotelcountListRequest.setZt("0");
		hotelcountListRequest.setKjlx("999");
		hotelcountListRequest.setCount(100);
		hotelcountListRequest.setCplx("1");
		new ProgressDialog(getContext(), false,true).startNetWork(new RequestForJson(apptraveltype).queryMemberCouponsBeforeOrder(hotelcountListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String jsonObject) {
				MemberCentTicketListResponse response = PraseUtils.parseJson(jsonObject, MemberCentTicketListResponse.class);
				String total = response.getTotal();
				// An empty total or "0" shows the no-coupon hint. For example, a total of "3"
				// gives "可用3张优惠券". This local String shadows the double field of the same name.
				if (TextUtils.isEmpty(total) || total.equals("0")) {
					tvName.setHint("无可用优惠券");
				} else {
					tvName.setHint("可用" + total + "张优惠券");
				}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

			}
		});
	}

	/**
	 * 在选择优惠券界面点击选择回调值用于展示用户选择的优惠券
	 * @param requestCode 当前页面的requestCode 用于区分不同的页面
	 * @param resultCode 用于获取点击的确定还是叉掉按钮
	 * @param data 选择优惠券界面返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with data for HOTELCODE is handled. A cancelled pick leaves bean and
		// the icon as they were.
		if(requestCode==HOTELCODE&&resultCode==Activity.RESULT_OK&&data!=null) {
			Bundle extras = data.getExtras();
			bean = (List<MemberBean>) extras.getSerializable("bean");
			// An empty choice neither switches the icon nor notifies the listener.
			if(bean!=null&&bean.size()>0) {
				showImgDel(true);
				if(beanlistener!=null) {
					beanlistener.callBackData(bean);
				}
			}
		}
	}

	/**
	 *  设置listview的item的数据
	 *  集合为空时隐藏列表，显示可用优惠券数量
	 * @param list 由接口返回的可用优惠券的最优的集合
	 */
	public void setList(List<HotelCouponCostResponse.CouponNameJh> list) {
		if (list != null && list.size()>0) {
				tvName.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				adater = new HotelCouponFragmentItemAdater(list, getActivity());
				lv.setAdapter(adater);
				// Rows reopen the picker with the current selection and the shared request, under
				// the same request code.
				lv.setOnItemClickListener(
						new AdapterView.OnItemClickListener() {//在点击本地控件的时候，进入查询可用优惠券接口的的界面，获取可用优惠券
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								MethodInfo.onItemClickEnter(view, position, HotelCouponsFragment.class);
								Intent intent = new Intent(getActivity(), HotelCouponsActivity.class);
								intent.putExtra("total",total);
								Bundle bundle=new Bundle();
								bundle.putSerializable("bean", (Serializable) bean);
								bundle.putSerializable("hotelcountListRequest",hotelcountListRequest);
								intent.putExtras(bundle);
								startActivityForResult(intent, HOTELCODE);
								SensorsDataAutoTrackHelper.trackListView(parent, view, position);
								MethodInfo.onItemClickEnd();
							}
						});
		}else{
				tvName.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, HotelCouponsFragment.class);
		switch (v.getId()) {
		case R.id.tv_name:
			// Unlike a row tap, this does not pass the previous selection.
			Intent intent = new Intent(getActivity(), HotelCouponsActivity.class);
			intent.putExtra("total",total);
			Bundle bundle=new Bundle();
			bundle.putSerializable("hotelcountListRequest",hotelcountListRequest);
			intent.putExtras(bundle);
			startActivityForResult(intent, HOTELCODE);
			break;
		case R.id.iv_del:
			// The icon is reset and null is reported only when a listener is set. The list is
			// hidden either way, but bean is not cleared.
			if(beanlistener!=null) {
				showImgDel(false);
				beanlistener.callBackData(null);
			}
			setList(null);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		Log.e("---total---",""+total);
		this.total = total;
	}

	public OnClickBeanListener getBeanlistener() {
		return beanlistener;
	}

	public void setBeanlistener(OnClickBeanListener beanlistener) {
		this.beanlistener = beanlistener;
	}

	/**
	 * Receives the chosen coupons, or null when the user removes the selection.
	 */
	public interface OnClickBeanListener {
		void callBackData(List<MemberBean> bean);
	}

	public void setHotelcouponListrequest(HotelcountListRequest hotelcountListRequest) {
		this.hotelcountListRequest=hotelcountListRequest;
	}
}
