/*
 * Shows the details of one custom travel demand order and lets the user cancel it. initWidget
 * reads the order number from the "xqdbh" intent extra and puts three fragments into their
 * containers in one transaction. It then calls refreshData, which fetches the details and pushes
 * the parsed response into each fragment and into the activity's own remark and cancel views. A
 * cancel click sends a cancel request built from the last loaded response and, on success, reloads
 * the details so the screen shows the new state.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelCustomMadeBasicInfoFragment;
import cn.fenritor.android.travel.fragment.TravelCustomMadeContactInfoFragment;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.android.travel.request.GetCustomTravelDemandOrderDetailsRequest;
import cn.fenritor.android.travel.response.CancelCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.GetCustomTravelDemandOrderDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_custom_made_order_details_activity)
public class TravelCustomMadeOrderDetailsActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.travel_custom_made_order_details_order_info_lly)
	LinearLayout order_info_lly;
	@ViewInject(R.id.travel_custom_made_order_details_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.travel_custom_made_order_details_travel_basic_info_lly)
	LinearLayout travel_basic_info_lly;
	@ViewInject(R.id.travel_custom_made_order_details_other_info_tv)
	TextView other_info_tv;
	@ViewInject(R.id.travel_custom_made_order_details_cancle_lly)
	LinearLayout cancle_lly;
	@ViewInject(R.id.travel_custom_made_order_details_cancle_btn)
	SubmitButton cancle_btn;

	/**
	 * request carries the order number for every detail load; response is replaced by each load
	 * and is read later by cancleDemandOrder.
	 */
	GetCustomTravelDemandOrderDetailsRequest request;
	GetCustomTravelDemandOrderDetailsResponse response;
	CancelCustomTravelDemandOrderRequest cancelRequest;

	/**
	 * Fragments are created once with the activity, so the isAdded checks in initWidget keep them
	 * from being placed twice.
	 */
	TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
	TravelCustomMadeContactInfoFragment contactInfoFragment = new TravelCustomMadeContactInfoFragment();
	TravelCustomMadeBasicInfoFragment basicInfoFragment = new TravelCustomMadeBasicInfoFragment();
	private FragmentManager fragmentManager;

	@Override
	public void initWidget() {
		
		request = new GetCustomTravelDemandOrderDetailsRequest ();
		
		cancelRequest =  new CancelCustomTravelDemandOrderRequest();
		
		// A missing extra leaves the order number null in the request.
		request.setXqdbh(getIntent().getStringExtra("xqdbh"));
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// 订单信息界面  
		if (!orderNumInfoFragment.isAdded()) {
			// Existing child views are cleared first so the container ends up holding only the
			// fragment's view.
			if(order_info_lly.getChildCount() > 0){
				order_info_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_custom_made_order_details_order_info_lly, orderNumInfoFragment);
		}
		
		// 联系人信息
		if (!contactInfoFragment.isAdded()) {
			if(contact_info_lly.getChildCount() > 0){
				contact_info_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_custom_made_order_details_contact_info_lly, contactInfoFragment);
		}
		
		// 出行基本信息
		if (!basicInfoFragment.isAdded()) {
			if(travel_basic_info_lly.getChildCount() > 0){
				travel_basic_info_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_custom_made_order_details_travel_basic_info_lly, basicInfoFragment);
		}
		
		// 提交事务
		transaction.commit();
		
		//取消需求单
		cancle_btn.setOnClickListener(this);
		// The detail load starts only after the fragments are set up, since its callback writes
		// into them.
		refreshData();
	}
	
	private void refreshData(){
		// The request body is the XML form of request, sent for the current app travel type;
		// ProgressDialog runs the call and reports through the callback.
		new ProgressDialog(TravelCustomMadeOrderDetailsActivity.this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCustomTravelDemandOrderDetails(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String resultMsg) {
				// The field is replaced even when the server reports failure, so a later cancel
				// reads this response.
				response = PraseUtils.parseJson(resultMsg, GetCustomTravelDemandOrderDetailsResponse.class);
				// On a failed result nothing on screen changes.
				if(response.isSuccess()){
					orderNumInfoFragment.refreshView("需求单号:", response.getXqdbh(), "", response.getDztm(), "申请时间:", response.getYdsj());
					contactInfoFragment.refreshView(response);
					basicInfoFragment.refreshView(response);
					// The cancel row shows only when sfkqx is exactly "1"; null or any other value
					// hides it.
					SetViewUtils.setVisible(cancle_lly, "1".equals(response.getSfkqx()));
					
					// isNotBlank treats null, empty and whitespace-only remarks alike and hides
					// the line.
					if(StringUtils.isNotBlank(response.getQtbz())){
						SetViewUtils.setVisible(other_info_tv, true);
						SetViewUtils.setView(other_info_tv, "其他备注:"+response.getQtbz());
					}else{
						SetViewUtils.setVisible(other_info_tv, false);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The analytics enter and end calls bracket the click handling so the handled work falls
		// between them.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.travel_custom_made_order_details_cancle_btn:
				cancleDemandOrder();
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	private void cancleDemandOrder() {
		// The number comes from the last loaded response, not from the intent extra.
		cancelRequest.setXqdbh(response.getXqdbh());
		
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelCustomTravelDemandOrder(cancelRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String resultMsg) {
				// This local response shadows the field, so a cancel result never overwrites the
				// loaded details.
				BaseResponse response = PraseUtils.parseJson(resultMsg, BaseResponse.class);
				if(response.isSuccess()){
					// Reloading refreshes every section; for example, if the server now reports
					// sfkqx other than "1", the cancel row hides.
					refreshData();
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
				
			}
		});
	}
}
