/*
 * Shows the details of one train ticket order and the actions that can be taken on it. initData
 * reads the order number, entry mode and approval flags from the launching intent. Each onResume
 * requests the order until the first successful response, which builds TrainOrderDetailsFragment
 * once; later responses push new data into that fragment instead. refreshBottomView turns the
 * shared trainOrder into a price breakdown and a row of titled buttons, and oscl dispatches each
 * click by its title to cancel, pay, approve, change, refund, make-up ticket or send-for-approval
 * flows.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOrderDetailsFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainOrderDetailsActivity extends OrderDetailActivity{
	/**
	 * Entry mode, defaulting to 1 when the extra is absent; 1 and 3 make back simply finish, 3
	 * also selects the approval button set, and any other value reopens the order list on back.
	 */
	private int model;//1表示从订单列表页面进入
	private String orderId;
	/**
	 * The initializer is always overwritten in initData by the IS_PEND extra, which defaults to
	 * false.
	 */
	private boolean isShowSp  = true;
	private boolean isShowZz;
	private String bpmid;
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Operation type from the CZLX extra; only 1 is tested, adding the go-to-next-approval button
	 * in mode 3.
	 */
	int czlx;
	@Override
	public void initWidget() {
		initData();
	}
	private void initData() {
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid=getIntent().getStringExtra("BPMID");
		orderId = getIntent().getStringExtra("Orderid");
		// Both flags are cleared later by successful approve or stop-approval callbacks so the
		// matching buttons disappear on the next bottom rebuild.
		isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz=getIntent().getBooleanExtra("IS_KZZ", false);
		czlx=getIntent().getIntExtra("CZLX", 0);
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Mirrors onKeyDown so the title-bar back and the hardware back key behave the
				// same.
				if(1==model ||3==model){//从订单列表进入订单详情---返回时直接跳到本页面
					finish();
				}else onFinish();
			}
		});
		//隐藏底部价格
		refreshBootomPriceViewVisible(false);
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// isFirstFla turns false only after a successful response, so a failed first load is
		// retried on every resume, while later refreshes come from button callbacks and retry
		// buttons.
		if(isFirstFla)
			requestOrderDetials();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	/**
	 * Latest parsed order; replaced by each detail response and by refreshBottomView, and read by
	 * every button action.
	 */
	TrainOrder trainOrder ;
	/**
	 * Created with the activity; its arguments are set only on the first successful load, after
	 * which refreshFragmentData updates it in place.
	 */
	TrainOrderDetailsFragment baseFragment  = new TrainOrderDetailsFragment();
	/**
	 * 查询订单详情
	 */
	private boolean isFirstFla = true;
	/**
	 * Posts the order number from getDDBH as XML and parses the JSON reply into trainOrder before
	 * deciding between first-time view setup and an in-place refresh.
	 */
	public void requestOrderDetials(){
		SearchTrainOrderDetailRreuqest request = new SearchTrainOrderDetailRreuqest();
		request.setDdbh(getDDBH());
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.startNetWork(new RequestForJson(apptraveltype).searchTrainOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String response) {
				trainOrder = PraseUtils.parseJson(response,TrainOrder.class);
				if(trainOrder.isSuccess()){
					contralSuccessViewShow();
					if(isFirstFla){
						isFirstFla=false;
						//第一次创建Fragment
						Bundle data  = new Bundle();
						data.putSerializable("TrainOrder", trainOrder);
						baseFragment.setArguments(data);
						// The second argument is true when the insurance list is non-empty, and
						// the last is true only when the vehicle type is "1" and the approval
						// status is not "5"; with no vehicle info the comparison is against "" and
						// yields false.
						initView(baseFragment,trainOrder.getBxjh()!=null && !trainOrder.getBxjh().isEmpty(), null, trainOrder.formatTrainTravelInfo(), "1".equals(trainOrder.getClxx()!=null?trainOrder.getClxx().getCllx():"") && !"5".equals(trainOrder.getDdxx().getSpzt()));
					}else {
						//非第一次进入---更新fragment中的数据
						baseFragment.refreshFragmentData(trainOrder);
						refreshApprovalFragment();
					}
				}else contralFailViewShow(trainOrder.getRtp(), 2, new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						requestOrderDetials();
					}
				});
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
				contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						requestOrderDetials();
					}
				});
			}
		});
	}
	/**
	 * 刷新底部View
	 * @param trainOrder
	 */
	public void refreshBottomView(TrainOrder trainOrder) {
		this.trainOrder = trainOrder;
		// Order status "8" with make-up flag "0" hides the whole bottom bar and returns before any
		// button is built.
		if(trainOrder.getDdxx()!=null&&"8".equals(trainOrder.getDdxx().getDdzt())&&"0".equals(trainOrder.getDdxx().getSfypbz())){
			refreshBootomPriceViewVisible(false);
			return;
		}else {
			refreshBootomPriceViewVisible(true);
		}
		final BottomPriceInfo bottomPrceInfo = new BottomPriceInfo();
		//价格
		refreshBootomPriceViewShow(formatPriceData(trainOrder));
		//按钮
		ArrayList<GroupButton.ButtonConfig> labels = new ArrayList<GroupButton.ButtonConfig>();
		bottomPrceInfo.setPrice(trainOrder.getJgxx().getJg());
		// Mode 3 builds approval buttons from the intent flags; other modes build order buttons
		// from the "1" flags in the order info. All branches append to one shared list, so button
		// order follows the order of these checks, e.g. cancel and pay flags both "1" give [取消,
		// 支付]; if no flag matches, setButtons is never called.
		if(3==model){
			if(isShowSp){
				labels.add(new GroupButton.ButtonConfig("不通过"));
				labels.add(new GroupButton.ButtonConfig("通过"));
				bottomPrceInfo.setButtons(labels);
			}
			if(isShowZz){
				labels.add(new GroupButton.ButtonConfig("终止审批"));
				bottomPrceInfo.setButtons(labels);
			}
			if(czlx==1){
				labels.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
				bottomPrceInfo.setButtons(labels);
			}
		}else{
			if("1".equals(trainOrder.getDdxx().getSfqx())){
				labels.add(new GroupButton.ButtonConfig("取消"));
				bottomPrceInfo.setButtons(labels);
			}
			if("1".equals(trainOrder.getDdxx().getSfss())){
				labels.add(new GroupButton.ButtonConfig("送审"));
				bottomPrceInfo.setButtons(labels);
			}
			if("1".equals(trainOrder.getDdxx().getSfzf())){
				labels.add(new GroupButton.ButtonConfig("支付"));
				bottomPrceInfo.setButtons(labels);
			}
			if("1".equals(trainOrder.getDdxx().getSfgq())){
				labels.add(new GroupButton.ButtonConfig("改期"));
				bottomPrceInfo.setButtons(labels);
			}
			if("1".equals(trainOrder.getDdxx().getSftp())){
				labels.add(new GroupButton.ButtonConfig("退票"));
				bottomPrceInfo.setButtons(labels);
			}
			if("1".equals(trainOrder.getDdxx().getSfypbz())){
				labels.add(new GroupButton.ButtonConfig("上车补票"));
				bottomPrceInfo.setButtons(labels);
			}
		}
		// The click listener matches on the exact titles added above, so a label changed here must
		// be changed in oscl too.
		bottomPrceInfo.setOscl(oscl);
		bottomPrceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPrceInfo);
	}
	/**
	 * Builds up to three price groups: fares, service fee and insurance, each added only when its
	 * source data is present.
	 */
	private ArrayList<PriceInfo> formatPriceData(TrainOrder data){
		ArrayList<PriceInfo>priceinfos = new ArrayList<PriceInfo>();
		ArrayList<TrainPassengerInfo>datas = data.getCkjh();
		if(datas!=null&&!datas.isEmpty()){
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("票价");
			ArrayList<PriceItem> subarr = new ArrayList<PriceItem>();
			double totalPrice = 0;
			for (TrainPassengerInfo trainPassengerInfo : datas) {
				// Passengers with a blank fare are left out of both the item list and the total,
				// e.g. fares "100.5" and "" give one item and a total of 100.5; a non-numeric fare
				// makes Double.parseDouble throw NumberFormatException.
				if(StringUtils.isNotBlank(trainPassengerInfo.getDrpj())){
					PriceItem item = new PriceItem();
					item.setType(3);
					item.setName(trainPassengerInfo.getCkmc());
					item.setUnitPrice(trainPassengerInfo.getDrpj());
					subarr.add(item);
					totalPrice += Double.parseDouble(trainPassengerInfo.getDrpj());
				}
			}
			priceInfo.setTotoalPrice(totalPrice);
			priceInfo.setFjjh(subarr);
			priceinfos.add(priceInfo);
		}
		//服务费单价
		if(StringUtils.isNotBlank(data.getJgxx().getFwf()) && 0 != Double.parseDouble(data.getJgxx().getFwf())){
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("服务费");
			priceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(data.getJgxx().getFwf()), datas.size()));
			priceinfos.add(priceInfo);
		}
		//保险
		if(data.getBxjh()!=null&& !data.getBxjh().isEmpty()){
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("保险费");
			ArrayList<PriceItem> subarr = new ArrayList<PriceItem>();
			double totalPrice = 0;
			for (TrainInsuranceInfo trainInsuranceInfo : data.getBxjh()) {
				PriceItem item = new PriceItem();
				item.setType(3);
				item.setName(trainInsuranceInfo.getBxmc());
				item.setUnitPrice(trainInsuranceInfo.getZbxf());
				// Unlike fares, every insurance entry is included and its total premium summed
				// without a blank check.
				totalPrice += Double.parseDouble(trainInsuranceInfo.getZbxf());
				subarr.add(item);
			}
			priceInfo.setTotoalPrice(totalPrice);
			priceInfo.setFjjh(subarr);
			priceinfos.add(priceInfo);
		}
		return priceinfos;
	}

	/**
	 * 上车补票
	 * @param data
	 */
	public void updateList(final TrainOrder data){
		// Without train info there is nothing to query, so the call silently does nothing.
		if(data==null||data.getCcxx()==null){
			return;
		}else {
			final CustomDialog compareDialog =	TrainLogic.showCompareDialog(TrainOrderDetailsActivity.this,"正在为您分析"+data.getCcxx().getCfzw()+" - "+data.getCcxx().getDdzw()+"上车补票方案...");
			GetLeftSeatsRequest request = new GetLeftSeatsRequest();
			request.setCch(data.getCcxx().getCch());
			request.setCcrq(data.getCcxx().getCfrq());
			request.setCfzd(data.getCcxx().getCfzd());
			request.setDdzd(data.getCcxx().getDdzd());
			ProgressDialog leftproDialog  = new ProgressDialog(TrainOrderDetailsActivity.this,false);
			// Queries remaining seats for the order's train number, date and stations; the
			// comparison dialog stays up until this reply or failure arrives.
			leftproDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLeftSeats(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String response) {
					compareDialog.dismiss();
					TrainListResponse listresponse = PraseUtils.parseJson(response,TrainListResponse.class);
					if(listresponse.isSuccess()){
						// An empty train list dismisses the dialog and does nothing else, with no
						// message.
						if(listresponse.getCcjh()!= null && !listresponse.getCcjh().isEmpty()){
							// Cached date and passenger are read by the make-up ticket flow;
							// onDestroy clears the cached passenger again.
							CacheTrainB2GData.getInstance().setQueryTime(data.getCcxx().getCfrq());
							CacheTrainB2GData.getInstance().setCurrentChoosePerson(data.formatContact());
							// Only B2G builds set the search type: 1 with the order's travel info
							// when vehicle type is "1", otherwise 2.
							if("B2G".equals(apptraveltype)&&data.getClxx()!=null){
								if("1".equals(data.getClxx().getCllx())){
									CacheB2GData.searchType = 1;
									if(data.getTravelInfo()!=null){
										CacheB2GData.setCurrenttravelinfo(data.getTravelInfo().formatTravelInfo());
									}
								}else {
									CacheB2GData.searchType = 2;
								}
							}
							// Each returned train is stamped with the original order's train
							// number before being passed on.
							for (TrainCcdx traincc : listresponse.getCcjh()) {
								 traincc.setCch(data.getCcxx().getCch());
							 }
							 Intent intent = new Intent(TrainOrderDetailsActivity.this,TrainListMakeUpTicketActivity.class);
							 intent.putExtra("TrainListResponse",listresponse);
							 intent.putExtra("SeatName", "全部座席");
							 intent.putExtra("ArriveStation", data.getCcxx().getDdzw());
							 intent.putExtra("TrainZwdx", TrainOrderLogic.formatList(listresponse));
							 startActivity(intent);
						}
					}else {
						ToastUtils.Toast_default(listresponse.getRtp());
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
					compareDialog.dismiss();
				}
			});
		}
	}
	/**
	 * Dispatches by button title rather than position, since the set and order of buttons vary
	 * with mode and flags.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
			if("取消".equals(buttonConfig.getTitle())){
				TrainLogic.TextDialog(TrainOrderDetailsActivity.this,"温馨提示","确定取消订座？",new DialogInterface() {
					@Override
					public void execute() {
						baseFragment.cancelOrder();
					}
				} );
			}else if("支付".equals(buttonConfig.getTitle())){
				TrainOrderLogic.payJump(trainOrder,TrainOrderDetailsActivity.this);
			}else if ("通过".equals(buttonConfig.getTitle())) {
				checkApprove(true);
			}else if ("不通过".equals(buttonConfig.getTitle())) {
				checkApprove(false);
			}else if ("改期".equals(buttonConfig.getTitle())) {
				// Change passes 0 to the eligibility check but TYPE 1 to the next screen, and
				// refund passes 1 and TYPE 0; the two codes are paired this way in both branches.
				if(TrainOrderLogic.isCanReturnAndEndorse(TrainOrderDetailsActivity.this,0,trainOrder.getCcxx().getCfrq(),trainOrder.getCcxx().getCfsj())){
					Intent intent  = new Intent(TrainOrderDetailsActivity.this,TrainReturnAndEndorseActivity.class);
					intent.putExtra("TYPE", 1);
					intent.putExtra("TrainOrder", trainOrder);
					startActivity(intent);
				}
			}else if ("退票".equals(buttonConfig.getTitle())) {
				if(TrainOrderLogic.isCanReturnAndEndorse(TrainOrderDetailsActivity.this,1,trainOrder.getCcxx().getCfrq(),trainOrder.getCcxx().getCfsj())){
					Intent intent  = new Intent(TrainOrderDetailsActivity.this,TrainReturnAndEndorseActivity.class);
					intent.putExtra("TYPE", 0);
					intent.putExtra("TrainOrder", trainOrder);
					startActivity(intent);
				}
			}else if ("上车补票".equals(buttonConfig.getTitle())) {
				TrainLogic.TextDialog(TrainOrderDetailsActivity.this,"温馨提示","确定上车补票？",new DialogInterface() {
					@Override
					public void execute() {
						updateList(trainOrder);
					}
				} );
			}else if ("送审".equals(buttonConfig.getTitle())) {
				goArrroval();
			}else if (buttonConfig.getTitle().equals("终止审批")) {
				// On success the details are re-requested and isShowZz is cleared so the stop
				// button is not rebuilt.
				TravelLogic.stopApproveOrder(getDDLX(),getDDBH(),TrainOrderDetailsActivity.this,new ResultImpl(){
					@Override
					public void onResult(boolean result) {
						if(result){
							requestOrderDetials();//刷新数据
							isShowZz = false;
						}
					}
				});
			}else if (buttonConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(TrainOrderDetailsActivity.this,getDDBH());
			}
		}
	};
	/**
	 * 审批通过、不通过
	 */
	protected void checkApprove(boolean isAgree) {
		TravelLogic.approveOrder(this, isAgree, new ResultImpl() {
			
			@Override
			public void onResult(boolean result) {
				if(result){
					requestOrderDetials();
					isShowSp=false;
				}
			}
		}, "06001", trainOrder.getDdxx().getDdbh(), bpmid);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts; repeats fall through to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if(1==model ||3==model){//从订单列表进入订单详情---返回时直接跳到本页面
				return super.onKeyDown(keyCode, event);
			}else onFinish();
			// Consumes the key after onFinish so the default back handling does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void onFinish(){
		// Opens the order list on its first page and then clears activities from the stack through
		// VeApplication.
		Intent rifn_intent = new Intent(this,TrainOrderListActivity.class);
		rifn_intent.putExtra("CurrentPage", 0);//显示第一页
		startActivity(rifn_intent);
		VeApplication.cleanAcitivitysFromStack(this);
	}
	@Override
	public String getDDLX() {
		return OrderLogic.getOrderDetailOrderTypeCode("火车票正常单");
	}
	@Override
	public String getDDBH() {
		// The order number is the Orderid extra read once in initData; it is not taken from
		// trainOrder.
		return orderId;
	}
	/**
	 * No-op until goArrroval's callback has supplied the interface.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> list) {
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(list);
		}
	}
	/**
	 * Sends the loaded order for approval; if the order, its price or its order info is missing,
	 * an empty related-order list is sent instead.
	 */
	public void goArrroval(){
		List<RelatedOrderInfo> relist = new ArrayList<RelatedOrderInfo>();
		if(trainOrder!=null&&trainOrder.getJgxx()!=null&&trainOrder.getDdxx()!=null){
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setFee(trainOrder.getJgxx().getFwf());
			info.setOtp("06001");
			info.setOno(trainOrder.getDdxx().getDdbh());
			info.setPri(trainOrder.getJgxx().getJg());
			relist.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this,"3", "1", false, relist, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				requestOrderDetials();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface) {
				TrainOrderDetailsActivity.this.chooseapprovepeopleinterface=chooseapprovepeopleinterface;
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The approver chooser returns people under "contacts"; an empty conversion result is
		// ignored.
		if(requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(data !=null){
				List<ApproverPeopleInfo>contacts = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
				if (contacts!=null && !contacts.isEmpty()){
					refreshSendApproveChoosePeople(contacts);
				}
			}
		}else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
			// Result code 101 after the travel-info screen reopens the approval view so sending
			// can continue.
			goArrroval();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the passenger cached by updateList so it does not outlive this screen.
		CacheTrainB2GData.getInstance().setCurrentChoosePerson(null);
	}
}
