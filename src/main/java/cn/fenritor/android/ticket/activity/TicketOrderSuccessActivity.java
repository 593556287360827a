/*
 * Shows the screen that confirms a ticket booking. Setup fills four layout containers with
 * fragments in one transaction. On every resume the activity reads the order id from the launching
 * intent, fetches the order detail, and passes the parsed response to the state, ticket-info and
 * bottom price fragments. The stored response decides the bottom button: pay when the order can be
 * paid, or send for approval on B2G orders that need it. Leaving through the top back button or
 * the back key opens the order list and finishes this screen.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.TicketOrderDeailsStateFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderDeailsTicketInfoFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderSuccessFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_order_success)
public class TicketOrderSuccessActivity extends BaseActivity {

	@ViewInject(R.id.ticket_order_success_topview)
	TopView order_success_topview;//topView
	@ViewInject(R.id.deails_order_success_lly)
	LinearLayout order_success_lly;//预定成功
	@ViewInject(R.id.deails_order_info_lly)
	LinearLayout order_info_lly;//订单状态及基本信息
	@ViewInject(R.id.deails_retire_rule_lly)
	LinearLayout retire_rule_lly;//退票规则
	@ViewInject(R.id.deails_pay_button_lly)
	LinearLayout pay_button_lly;//支付
	/**
	 * These fragments are created in initData and are used later by the network callback and
	 * button handlers, so initWidget must run before loadData.
	 */
	TicketOrderDeailsStateFragment deailsStateFragment;
	TicketOrderSuccessFragment ticketOrderSuccessFragment;
	TicketOrderDeailsTicketInfoFragment ticketMessageFragment;
	CommonBottomPriceFragment commonBottomPriceFragment;
	String orderId;
	/**
	 * Set once a successful detail response arrives; the pay and approval handlers read the order
	 * number, prices and fee from it.
	 */
	TicketOrderDeailsResponse deailsResponse;
	@Override
	public void initWidget() {
		initData();
	}

	/**
	 * Each container loses any views it already holds before its fragment replaces it, so stale
	 * content never shows under the new fragment.
	 */
	private void initData() {
		order_success_topview.setTitle("预订成功");
		
		order_success_topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		ticketOrderSuccessFragment = new TicketOrderSuccessFragment();
		if (!ticketOrderSuccessFragment.isAdded()) {
			if (order_success_lly.getChildCount()>0) {
				order_success_lly.removeAllViews();
			}
			transaction.replace(R.id.deails_order_success_lly, ticketOrderSuccessFragment);
		}
		
		deailsStateFragment = new TicketOrderDeailsStateFragment();
		if (!deailsStateFragment.isAdded()) {
			if (order_info_lly.getChildCount()>0) {
				order_info_lly.removeAllViews();
			}
			transaction.replace(R.id.deails_order_info_lly, deailsStateFragment);
		}
		
		ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
		if (!ticketMessageFragment.isAdded()) {
			if (retire_rule_lly.getChildCount()>0) {
				retire_rule_lly.removeAllViews();
			}
			transaction.replace(R.id.deails_retire_rule_lly, ticketMessageFragment);
		}
		
		commonBottomPriceFragment = new CommonBottomPriceFragment();
		if (!commonBottomPriceFragment.isAdded()) {
			if (pay_button_lly.getChildCount()>0) {
				pay_button_lly.removeAllViews();
			}
			transaction.replace(R.id.deails_pay_button_lly, commonBottomPriceFragment);
		}

		// A single commit attaches all four fragments together rather than one transaction per
		// container.
		transaction.commit();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// The order is fetched on every resume, so coming back from payment or approval shows the
		// current order state.
		loadData();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	public void loadData(){
		// The same "OrderId" extra key is used when this screen opens the order detail activity
		// after approval.
		orderId = getIntent().getStringExtra("OrderId");
		TicketOrderDeailsRequest request = new TicketOrderDeailsRequest();
		request.setDdbh(orderId);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
								.SCENERY_B2C_querySceneryOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {
				
			}
			
			@Override
			public String onSuccess(String json) {
				Log.e("response",json);
				TicketOrderDeailsResponse response = PraseUtils.parseJson(json,TicketOrderDeailsResponse.class);
				// On an unsuccessful response only the rtp message is shown as a toast, and none
				// of the fragments is updated.
				if (response.isSuccess()) {
					// B2C orders pass null for the extra state fields, while B2G adds cllx and the
					// approval status name. Any other travel type leaves the state fragment unset,
					// but ticket info and prices still refresh.
					if("B2C".equals(apptraveltype)){
						deailsStateFragment.setValue(0, response.getDdbh(), response.getCj_datetime(), response.getDdztmc(),null,null);
					}else if("B2G".equals(apptraveltype)){
						deailsStateFragment.setValue(0, response.getDdbh(), response.getCj_datetime(), response.getDdztmc(),response.getCllx(), response.getSpdx().getSpztmc());
					}
					
					// The ticket count gets the unit 张 appended, so a count of 2 shows as "2张".
					ticketMessageFragment.refreshView(0, response.getCpmc(), response.getLyrq(), response.getMpsl()+"张", response.getRyfs(), response.getTgsm(), 0, 0);
					initPriceData(response);
				}else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
		});
	}
	
	/**
	 * Builds the price rows and the bottom bar. The total ddjgjh goes through
	 * FormatUtils.formatPrice, and at most one button is added.
	 */
	private void initPriceData(TicketOrderDeailsResponse response) {
		deailsResponse = response;
		BottomPriceInfo priceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> prices = TicketLogic.formatPriceData(response,apptraveltype);
		commonBottomPriceFragment.refreshPriceData(prices);
		priceInfo.setPrice(FormatUtils.formatPrice(String.valueOf(response.getDdjgjh())));
		ArrayList<GroupButton.ButtonConfig> buttons=new ArrayList<>();
		// Paying takes precedence. Only when canPay is not "1" is a B2G order whose approval
		// object has sfxysp "1" offered the send-for-approval button. Otherwise no buttons or
		// click listener are set.
		if ("1".equals(response.getCanPay())) {
			buttons.add(new GroupButton.ButtonConfig("支付"));
			priceInfo.setButtons(buttons);
			priceInfo.setOscl(oscl);
		} else {
			if ("B2G".equals(apptraveltype) && "1".equals(response.getSpdx().getSfxysp())) {
				buttons.add(new GroupButton.ButtonConfig("送审"));
				priceInfo.setButtons(buttons);
				priceInfo.setOscl(oscl);
			}
		}
		priceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(priceInfo);
	}
	
	/**
	 * The handler branches on button titles, so these strings must stay identical to the titles
	 * added in initPriceData.
	 */
	GroupButton.OnItemsClickListener oscl  = new GroupButton.OnItemsClickListener() {
		
		@Override
		public void onClick(View v, GroupButton.ButtonConfig item) {
			LogUtils.e("config_id", item.getViewId());
			if (item.getTitle().equals("支付")) {//支付
				commonBottomPriceFragment.dissPopWindow();
				TicketLogic.payJump(deailsResponse, TicketOrderSuccessActivity.this);
				// This screen is closed once payment is launched, so returning from payment does
				// not land back on the confirmation.
				finish();
			} else if ("送审".equals(item.getTitle())) {
				goArrroval();
			}
		}
	};
	
	public void goArrroval(){
		List<RelatedOrderInfo> orderInfos = new ArrayList<>();
		// Without a loaded response an empty list is passed and no order is attached to the
		// approval.
		if(deailsResponse !=null){
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setFee(String.valueOf(deailsResponse.getFwf()));
			info.setOtp("08001");
			info.setOno(deailsResponse.getDdbh());
			info.setPri(deailsResponse.getDdjgjh());
			orderInfos.add(info);
		}
		// After approval is sent, the callback opens the order detail screen for this order number
		// and closes this one.
		CommonlyLogic.showApprovalViewShow(TicketOrderSuccessActivity.this, "10","1", false, orderInfos, null,null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				Intent intent = new Intent(TicketOrderSuccessActivity.this,TicketOrderDeailsActivity.class);
				intent.putExtra("OrderId", deailsResponse.getDdbh());
				startActivity(intent);
				finish();
			}

			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface commonsendapproveinterface) {

			}
		});
	}
	
	/**
	 * Both the top back button and the back key end here: they open the order list and finish, so
	 * the booking flow is not on the back stack.
	 */
	private void onFinish() {
		Intent intent = new Intent(TicketOrderSuccessActivity.this,TicketOrderListActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the price popup open, back only closes it, otherwise it leaves for the order list.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			if(this.commonBottomPriceFragment.booleanPopWindowIsShow()){
				this.commonBottomPriceFragment.dissPopWindow();
				return true;
			}else {
				onFinish();
			}
		}
		// Other keys fall through to the default handling.
		return super.onKeyDown(keyCode, event);
		
	}
	
}
