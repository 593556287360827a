/*
 * Drives the bottom bar of a flight order detail screen. It shows the combined price of the
 * outbound order and an optional return order, offers action buttons chosen from the order's
 * flags, and toggles a popup with the price breakdown. The host calls
 * refreshBottomPriceFragmentData after the view exists; that call stores the responses and builds
 * the price holders and button list that onClick and the button handlers later read. Handlers
 * start another screen, run a network or approval flow, or ask the FlightOrderDetailActivity host
 * to reload the order through doGetOrderInfoByNoRequest, so the host is assumed to be that
 * activity.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightOrderDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener {
	private View allview;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout detailprice_bootombutton;
	@ViewInject(R.id.priceshow_tv)
	TextView priceshow_tv;
	private int flag;
	private TravelItemsInfo itemsinfo;
	PopupWindow popWindow;
	private FlightGetOrderInfoByNoResponse goresponse;
	private FlightGetOrderInfoByNoResponse backresponse;
	/**
	 * Price breakdowns passed to the popup; both stay null until the first refresh, and the return
	 * one stays null when no return order is given.
	 */
	private FlightTicketDetailPrice goTicketDetailPrice;
	private FlightTicketDetailPrice backTicketDetailPrice;
	/**
	 * Set to true once an approval decision succeeds, just before the order is reloaded.
	 */
	private boolean isfirstshowpassorunpass = false;
	/**
	 * Supplied by the approval view through refreshCommonSendApproveInterface;
	 * refreshSendApproveChoosePeople forwards chosen approvers to it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;// 刷新选择审批人界面的接口

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		detailprice_bootombutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// The enter and end calls bracket the whole handler so every click is recorded, whichever
		// branch runs.
		MethodInfo.onClickEventEnter(view,FlightOrderDetailBottomPriceFragment.class);
		if(view.getId()==R.id.flight_detailprice_bootombutton){
			// When the popup is open the tap closes it; in every other case, whether it was never
			// created or was created and closed, a new popup is built from the current price
			// holders and replaces the reference.
			if(popWindow!=null && popWindow.isShowing()) {
				popWindow.dismiss();
			} else {
				if(null==popWindow) {
					popWindow = FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
				} else if(null!=popWindow && !popWindow.isShowing()) {
					popWindow = FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
				}
			}
		} 
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * goresponse must be non-null because its segments, base info and price are read without a
	 * check; backresponse may be null for a one-way order. The button list is rebuilt on every
	 * call, so buttons from an earlier call do not carry over.
	 */
	public void refreshBottomPriceFragmentData(FlightGetOrderInfoByNoResponse goresponse,FlightGetOrderInfoByNoResponse backresponse,int flag,TravelItemsInfo itemsinfo){
		this.goresponse = goresponse;
		this.backresponse = backresponse;
		this.flag = flag;
		this.itemsinfo = itemsinfo;
		buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		//初始化价格信息
		goTicketDetailPrice = new FlightTicketDetailPrice();
			List<FlightOrderDetailHbInfo> hdjh = goresponse.getHdjh();
			// More than one segment in the outbound order marks it as a round trip; for example,
			// two segments set the round-trip title.
			if(hdjh!=null&&hdjh.size()>1){
				goTicketDetailPrice.setTitlevalue("往返程");
			}
			double totalprice = FlightCommonLogic.getOneOrderTalPrice(goresponse);
			// Example: an outbound total of 1200.5 plus a return total of 800 gives 2000.5 through
			// Arith.add, which is then formatted after a yuan sign.
			if(backresponse!=null){
				double oneOrderTalPrice = FlightCommonLogic.getOneOrderTalPrice(backresponse);
				totalprice = Arith.add(totalprice, oneOrderTalPrice);
				backTicketDetailPrice = new FlightTicketDetailPrice();
			}
			SetViewUtils.setView(priceshow_tv, "¥"+FormatUtils.formatPrice(totalprice));
			FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
			// Without base info no buttons are set and the price holders keep their empty state.
			if(jbxx!=null){
				String sfktp = jbxx.getSfktp();
				String sfkgq = jbxx.getSfkgq();
				String sfkzf = jbxx.getSfkzf();
				// A flag equal to "0" enables refund, reschedule or pay, added in that order; when
				// the host was opened from the travel-approval screen, no action buttons are added
				// and an empty list is set.
				if (!"TravelApproveInfoActivity".equals(((FlightOrderDetailActivity) getActivity()).jumpclassname)) {
					if ("0".equals(sfktp)) {
						buttonConfigs.add(new GroupButton.ButtonConfig("退票"));
					}
					if ("0".equals(sfkgq)) {
						buttonConfigs.add(new GroupButton.ButtonConfig("改期"));
					}
					if ("0".equals(sfkzf)) {
						buttonConfigs.add(new GroupButton.ButtonConfig("支付"));
					}
				}

				// notifyChangeData follows setButtonConfigs so the group redraws with the new
				// list.
				groupButton.setButtonConfigs(buttonConfigs);
				groupButton.notifyChangeData();
				groupButton.setOnItemsClickListener(oscl);

				FlightCommonLogic.initDetailPriceInfo(goTicketDetailPrice, goresponse);
				if (backresponse != null) {
					FlightCommonLogic.initDetailPriceInfo(backTicketDetailPrice, backresponse);
				}
			}
	}
	
	private ArrayList<GroupButton.ButtonConfig> buttonConfigs;
	/**
	 * Dispatches by button title, so a title must match exactly the string passed to ButtonConfig.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {
			if(buttonConfig.getTitle().equals("取消")){
				cancelOrder();
			}else if(buttonConfig.getTitle().equals("退票")){
				ticketRefundHd();
			}else if(buttonConfig.getTitle().equals("改期")){
				ticket_endorse_query();
			}else if(buttonConfig.getTitle().equals("送审")){
				goArrroval(true);
			}else if(buttonConfig.getTitle().equals("支付")){
				payOrder();
			}else if(buttonConfig.getTitle().equals("通过")){
				checkApprove(true);
			}else if(buttonConfig.getTitle().equals("不通过")){
				checkApprove(false);
			}
		}
	};
	
	/**
	 * Sends the outbound order number as an XML cancel request under a progress dialog. On success
	 * the host reloads the order; on a failed result the server's message is returned to the
	 * dialog, or a fixed message when the server gives none.
	 */
	private void cancelOrder() {
		FlightCancelTicketOrderRequest cancelTicketOrderRequest = new FlightCancelTicketOrderRequest();
		cancelTicketOrderRequest.setDdbh(goresponse.getOrn());
		ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(requestForJson.cancelTicketOrder(cancelTicketOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String result) {
				// Ignores the result when the fragment has lost its activity or the activity is
				// closing, since the cast and reload need a live host.
				if(getActivity()==null||getActivity().isFinishing())return null;
				BaseResponse br = PraseUtils.parseJson(result, BaseResponse.class);
				if (br.isSuccess()) {
					((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
				}else {
				return br.getRtp()==null?"订单取消失败!":br.getRtp();
				}
				return null;
			}
		});
	}

	
	
	/**
	 * Sends a pass or reject decision for the outbound order, with "1" and the order number; on
	 * success it flags the decision and reloads the order.
	 */
	protected void checkApprove(boolean ispass) {
		TravelLogic.approveOrder(getActivity(), ispass,new ResultImpl() {
			
			@Override
			public void onResult(boolean success) {
				if(getActivity()==null||getActivity().isFinishing())return;
				if(success){
					isfirstshowpassorunpass = true;
					((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
				}
			}
		},"1",goresponse.getOrn());
	}
	
	/**
	 * Hands both order responses to the shared payment jump and then finishes the host activity,
	 * which removes the detail screen from the back stack.
	 */
	protected void payOrder() {
		List<RelatedOrderInfo> relatedOrderInfos = new ArrayList<RelatedOrderInfo>();
		//构建关联订单
		if(goresponse!=null) {
			RelatedOrderInfo rinfo = new RelatedOrderInfo();
			rinfo.setOtp("1");
			rinfo.setOno(goresponse.getOrn());
			relatedOrderInfos.add(rinfo);
		}
		if(backresponse!=null) {
			RelatedOrderInfo rinfo = new RelatedOrderInfo();
			rinfo.setOtp("1");
			rinfo.setOno(backresponse.getOrn());
			relatedOrderInfos.add(rinfo);
		}
		FlightCommonLogic.payjump(getActivity(),"1","机票订单",goresponse,backresponse);
		getActivity().finish();
	}
	
	/**
	 * Builds one related-order entry for each response that is present, outbound first and then
	 * return, and opens the approval view with them. The view's callbacks reload the order or hand
	 * back the approver-selection interface.
	 */
	public void goArrroval(boolean flag_appr){
		List<RelatedOrderInfo> relatedOrderInfos = new ArrayList<RelatedOrderInfo>();
		//构建关联订单
		if(goresponse!=null) {
			RelatedOrderInfo rinfo = new RelatedOrderInfo();
			rinfo.setOtp("1");
			rinfo.setOno(goresponse.getOrn());
			relatedOrderInfos.add(rinfo);
		}
		if(backresponse!=null) {
			RelatedOrderInfo rinfo = new RelatedOrderInfo();
			rinfo.setOtp("1");
			rinfo.setOno(backresponse.getOrn());
			relatedOrderInfos.add(rinfo);
		}
		CommonlyLogic.showApprovalViewShow(getActivity(),"1","1", flag_appr, relatedOrderInfos, itemsinfo,null,new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				if(getActivity()==null||getActivity().isFinishing())return;
				((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}
	
	/**
	 * Opens FlightRefundChooseStyleActivity with FLAG 1 and puts the full response in a static
	 * cache, so the next screen can read it without passing it through the intent.
	 */
	protected void ticket_endorse_query() {
		Intent intent = new Intent(getActivity(),FlightRefundChooseStyleActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		intent.putExtra("FLAG",1);
		CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
		startActivity(intent);
	}

	/**
	 * Opens the same screen with the order number only, without the FLAG extra or the cached
	 * response.
	 */
	protected void ticketRefundHd() {
		Intent intent = new Intent(getActivity(),FlightRefundChooseStyleActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		startActivity(intent);
	}
	
	protected void scheduledFlight() {
		
	}
	
	protected void checkinData() {
		
	}

	/**
	 * Does nothing until an approval view opened by goArrroval has registered its interface.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> people){
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(people);
		}
	}
	
}
