/*
 * Shows the details of one flight refund order and the actions that can be taken on it. Intent
 * extras are read into fields, and the first resume fetches the refund info by order number. Each
 * successful parse is stored in parserefundJson and mapped into the base class's delivery, travel,
 * price and bottom-button views. Bottom-button taps call cancel, confirm, send-for-approval,
 * approve, reject, stop-approval or next-order, and most successful actions fetch the details
 * again so the screen re-renders. isfirstrefreshViewShow decides whether a render builds the views
 * with initView or updates them with refreshView.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.fragment.FlightOrderRefundDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightConfirmRefundRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightGetRefundInfoByNoRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;

public class FlightOrderRefundDetailActivity extends OrderDetailActivity {
	/**
	 * Set in initWidget. onDestroy clears it only while it still points at this instance, so
	 * destroying an older instance leaves a newer one's reference in place.
	 */
	public static FlightOrderRefundDetailActivity flightOrderRefundDetailActivity;
	/**
	 * The same fragment instance is passed to initView on the first render and refreshed directly
	 * on every later render.
	 */
	FlightOrderRefundDetailBaseInfoFragment refundDetailBaseInfoFragment = new FlightOrderRefundDetailBaseInfoFragment();
	/**
	 * Null until the first successful response. Buttons are built only after a parse, so the
	 * action handlers that read it run after it is set.
	 */
	private FlightGetRefundInfoByNoResponse parserefundJson;
	/**
	 * Limits the automatic fetch to the first onResume; returning from another screen does not
	 * reload.
	 */
	private boolean isfirst=true;
	private String refundordernumber;
	@ViewInject(R.id.flightorderrefunddetailactivity_topview)
	TopView topview;
	/**
	 * Stays true until the first complete refreshFragmentData. It selects initView over
	 * refreshView and delays the fragment refresh.
	 */
	private boolean isfirstrefreshViewShow=true;
	/**
	 * From the "whatflag" extra. A value of 1 clears other instances of this screen in initView
	 * and flags the order list for refresh in goBack.
	 */
	private int whatflag;
	private OrderDetailDistribution distribution;// 配送信息
	/**
	 * Set after an approve, reject or stop succeeds, so the next render no longer adds those
	 * approval buttons.
	 */
	private boolean isfirstshowpassorunpass=false;
//	上个界面传过来的参数
	public String jumpclassname ;
	private String bmpid;// 审批流程ID
	private boolean is_pend;// 是否有通过审核按钮
	/**
	 * From the "MODEL" extra, defaulting to 1. A value of 2 shows approval buttons instead of
	 * cancel/confirm/send.
	 */
	private int spmodel;
	private boolean is_kzz;// 是否有跳转到别的审批界面跳转控制条件
	private int czlx;// 跳转操作类型0默认1下一待审核订单
	private CommonSendApproveInterface thisapproveinterface;// 跳转到送审界面所用需要的接口
	/**
	 * Order type code sent with approval calls and returned by getDDLX. It stays empty until the
	 * first response is mapped.
	 */
	String orderdetailOthderDdlx = "";
	@Override
	public void initWidget() {
		// Reads the intent extras into the fields the request and button logic use later.
		initView();
		flightOrderRefundDetailActivity=this;
		// Swipe-back goes through goBack, so it sets the same result and list-refresh flags as the
		// back key and the title back button.
		setSwipeBackInterface(new SwipeBackInterface() {
			@Override
			public boolean finishActivity() {
				goBack();
				return true;
			}
		});
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		if (isfirst) {
			isfirst=false;
			doRefundOrderInfoRequest();
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	@Override
	protected void onDestroy() {
		if (flightOrderRefundDetailActivity == this) {
			flightOrderRefundDetailActivity = null;
		}
		super.onDestroy();
	}
	
/**************************************************************请求退票详情*******************************************************************/
	public void doRefundOrderInfoRequest() {
		// Runs before every request, including the retry fired from the error layout's button.
		contralSuccessViewShow();
		FlightGetRefundInfoByNoRequest req=new FlightGetRefundInfoByNoRequest();
		req.setDdbh(refundordernumber);
		ProgressDialog pd=new ProgressDialog(this, true, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getRefundInfoByNo(req.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Ignores a response that arrives after the activity has started finishing.
				if (null!=FlightOrderRefundDetailActivity.this&&!FlightOrderRefundDetailActivity.this.isFinishing()) {
					parserefundJson=PraseUtils.parseJson(json,FlightGetRefundInfoByNoResponse.class);
					// Stores the requested number on the response; cancel, confirm, approve, stop
					// and send-for-approval all read it back through getOrn().
					parserefundJson.setOrn(refundordernumber);
					// Ends the pull-to-refresh animation on both success and failure.
					if (null!=refundDetailBaseInfoFragment.pulltorefreshscroolview) {
						refundDetailBaseInfoFragment.pulltorefreshscroolview.onRefreshComplete();
					}
					if (!parserefundJson.isSuccess()) {
						// A server-side failure uses type 2 and a network failure uses type 0;
						// both retry through commonbuttonlayoutInterface. An empty rtp falls back
						// to fixed text.
						contralFailViewShow(TextUtils.isEmpty(parserefundJson.getRtp())?"订单详数据获取失败":parserefundJson.getRtp(), 2, commonbuttonlayoutInterface);
						return null;
					}
					refreshFragmentData();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String errorMsg,ProgressDialog progressDialog) {
				contralFailViewShow(errorMsg, 0, commonbuttonlayoutInterface);
				if (null!=refundDetailBaseInfoFragment.pulltorefreshscroolview) {
					refundDetailBaseInfoFragment.pulltorefreshscroolview.onRefreshComplete();
				}
			}
		});
	}

	protected void refreshFragmentData() {
		FlightGetRefundBaseInfo jbxx = parserefundJson.getJbxx();
		FlightOrderDeliveryAndInvoiceInfo fppsxx = parserefundJson.getFppsxx();
		PriceDetailedBen bean = new PriceDetailedBen();
		// The price bean is filled from the whole response before the jbxx null check, but it is
		// used only after that check passes.
		FlightCommonLogic.initRefundDetailPriceInfo(parserefundJson, bean);
		if (null == jbxx) {
			return;
		}
		// A ddlx of "0" marks the order international in the shared cache. That flag then selects
		// code "02002" over "01002" here and approval type "31" over "1" in doApprovel.
		if ("0".equals(jbxx.getDdlx())) {
			CacheFlightCommonData.flightisinternational = true;
		}
		if (CacheFlightCommonData.flightisinternational) {
			orderdetailOthderDdlx = "02002";
		} else {
			orderdetailOthderDdlx = "01002";
		}
		// Delivery info is rebuilt only when invoice delivery data exists and its method isn't
		// "无需配送". Otherwise the field keeps its previous value, which is null on the first load.
		if (fppsxx != null && !"无需配送".equals(fppsxx.getPsfs())) {
			distribution=new OrderDetailDistribution();
			distribution.setFptt(fppsxx.getFptt());//发票抬头
			distribution.setFplx(fppsxx.getFplx());//发票类型
			distribution.setFpmx(fppsxx.getFpmx());//发票内容
			distribution.setNsrsbh(fppsxx.getNsrsb());//纳税人识别号
			distribution.setSjr(fppsxx.getSjr());//收件人
			distribution.setSjdz(fppsxx.getSjdz());//收件地址
			distribution.setSjrdh(fppsxx.getSjrdh());//收件人电话
			distribution.setPsfs(fppsxx.getPsfs());//配送方式
			distribution.setKd(fppsxx.getKd());//快递
			distribution.setYjpsf(fppsxx.getYjpsf());//运费
		}
		// Only B2G builds a travel block. Each passenger becomes a Contact carrying exactly one ID
		// document.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			OrderDetailTravel t=new OrderDetailTravel();
			FlightOrderDetailTravelInfo clxx = parserefundJson.getClxx();
			if (null!=clxx) {
				t.setClsx(clxx.getCcsx());//超标事由
				t.setQysph(clxx.getQysph());//签源审批号
				t.setXmmc(clxx.getXmmc());//项目名称
				t.setWbyy(clxx.getWbyysm());//外部审批事由
				ArrayList<Contact> linkman=new ArrayList<Contact>();
				List<FlightGetRefundDetailPassengerInfoResponse> cjrjh = parserefundJson.getCjrjh();
				if (cjrjh!=null&&!cjrjh.isEmpty()) {
					for (int i = 0; i < cjrjh.size(); i++) {
						FlightGetRefundDetailPassengerInfoResponse response = cjrjh.get(i);
						Contact c=new Contact();
						c.setName(response.getCjrxm());//乘机人姓名 CJRXM
						c.setEmpId(response.getCjrid());//乘机人编号 CJRBH
						c.setPassengertype(response.getCjrlx());//乘机人类型   CJRLX
						ArrayList<ZJDX> idlist=new ArrayList<ZJDX>();
						ZJDX idd=new ZJDX();
						idd.setZjlx(response.getZjlx());//乘机人证件类型 ZJLX
						idd.setZjhm(response.getZjhm());//乘机人证件号码 ZJHM
						idlist.add(idd);
						c.setZjjh(idlist);
						c.setPhone(response.getCjrsj());//乘机人手机号码 CJRSJ
						c.setWbsx(response.getWbsxdm());//外部事宜代码  WBSXDM
						c.setWbsxmc(response.getWbsxsm());//外部事宜名称  WBSXSM
						c.setCct(response.getCbzxdm());//成本中心代码    CBZXDM
						c.setCmc(response.getCbzxmc());// 成本中心名称   CBZXMC
						linkman.add(c);
					}
				}
				t.setDatas(linkman);
			}
			// Starts at "2". Only a cllx of "1" passes the travel block with true. t is passed
			// even when clxx is null, and in that case it has no passenger list set.
			String cllx="2";//因公因私
			if (null!=jbxx&&"1".equals(jbxx.getCllx())) {//差旅类型0因公1因私
				cllx="1";
			}
			// The first render builds the views and later renders only update them.
			if (isfirstrefreshViewShow) {
				if ("1".equals(cllx)) {
					initView(refundDetailBaseInfoFragment, true, distribution, t, true);
				}else {
					initView(refundDetailBaseInfoFragment, true, distribution, null, false);
				}
			}else {
				if ("1".equals(cllx)) {
					refreshView(distribution, t);
				}else {
					refreshView(distribution, null);
				}
			}
		}else if ("B2C".equals(VeApplication.getAppTravelType())) {
			if (isfirstrefreshViewShow) {
				initView(refundDetailBaseInfoFragment, true, distribution, null, false);
			}else {
				refreshView(distribution, null);
			}
		}
		BottomPriceInfo bottombills=new BottomPriceInfo();
		String ddzt = jbxx.getDdzt();
		bottombills.setTitle("退票合计:");
		String ytje = jbxx.getYtje();
		// A cancelled order with an empty, "0" or "0.0" refund amount shows "¥0" with the price
		// hidden and skips the price breakdown entirely.
		if ("已取消".equals(ddzt)&&(TextUtils.isEmpty(ytje)||"0.0".equals(ytje)||"0".equals(ytje))) {
			bottombills.setIsshowprice(false);
			bottombills.setPricenotice("¥0");
		}else {
			ArrayList<PriceInfo> priceinfos=new ArrayList<PriceInfo>();
			// Each fee line is added only when its formatted value isn't the string "0". The
			// coupon and discount lines below compare the raw double to 0 instead.
			double tjpxsj = bean.getTjpxsj(); //	票价
			if (!"0".equals(FormatUtils.formatPrice(tjpxsj))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("票价");
				priceInfo.setTotoalPrice(tjpxsj);
				priceinfos.add(priceInfo);
			} 
			double tjpjpjl = bean.getTjpjpjl(); //	机票奖励
			if (!"0".equals(FormatUtils.formatPrice(tjpjpjl))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("机票奖励");
				priceInfo.setTotoalPrice(tjpjpjl);
				priceinfos.add(priceInfo);
			}
			double tjpjj = bean.getTjpjj(); //	机建
			if (!"0".equals(FormatUtils.formatPrice(tjpjj))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("机建");
				priceInfo.setTotoalPrice(tjpjj);
				priceinfos.add(priceInfo);
			} 
			double tjpjec = bean.getTjpjec();
			if (!"0".equals(FormatUtils.formatPrice(tjpjec))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("接车");
				priceInfo.setTotoalPrice(tjpjec);
				priceinfos.add(priceInfo);
			} 
			double tjpsf = bean.getTjpsf();//	税费
			if (!"0".equals(FormatUtils.formatPrice(tjpsf))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("税费");
				priceInfo.setTotoalPrice(tjpsf);
				priceinfos.add(priceInfo);
			} 
			double tjpqtsx = bean.getTjpqtsx();
			if (!"0".equals(FormatUtils.formatPrice(tjpqtsx))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("其他费用");
				priceInfo.setTotoalPrice(tjpqtsx);
				priceinfos.add(priceInfo);
			} 
			double couponCost=bean.getCouponCost();
			if (couponCost!=0) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("产品服务费");
				priceInfo.setTotoalPrice(couponCost);
				priceinfos.add(priceInfo);
			}
			double tjpsxf = bean.getTjpsxf(); //		手续费
			if (!"0".equals(FormatUtils.formatPrice(tjpsxf))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("手续费");
				priceInfo.setTotoalPrice(tjpsxf);
				priceinfos.add(priceInfo);
			} 
			double tjpsfwf = bean.getTjpsfwf(); //	收服务费
			if (!"0".equals(FormatUtils.formatPrice(tjpsfwf))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("收服务费");
				priceInfo.setTotoalPrice(tjpsfwf);
				priceinfos.add(priceInfo);
			}
			double tjpbxje = bean.getTjpbxje(); //		保险费
			if (!"0".equals(FormatUtils.formatPrice(tjpbxje))) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("保险金额");
				priceInfo.setTotoalPrice(tjpbxje);
				priceinfos.add(priceInfo);
			} 
			double jpyhje=bean.getJpyhje();
			if (jpyhje!=0) {
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("优惠券");
				priceInfo.setTotoalPrice(jpyhje);
				priceinfos.add(priceInfo);
			}
			// The list order here is the order in which the lines are displayed.
			priceFragment.refreshPriceData(priceinfos, "退票合计");
			String tgqgdExit = jbxx.getTgqgdExit(); //是否配置退改签规定(0/1)
			// When no refund/change rules are configured, the price dialog is enabled and the
			// bottom bar shows ytje. When tgqgdExit is "1", the amount is hidden as "¥--" and a
			// notice says the airline decides the fee.
			if (TextUtils.isEmpty(tgqgdExit)||!tgqgdExit.equals("1")) {//无需退改签配置
				priceFragment.setUserPriceInfoDialog(true);
				bottombills.setPrice(FormatUtils.formatPrice(ytje));
			}else {//有费用说明的不需要提示弹框
				priceFragment.setUserPriceInfoDialog(false);
				bottombills.setPricebootomnotice("实际退票费以航司审核为标准！");
				bottombills.setIsshowprice(false);
				bottombills.setPricenotice("¥--");
			}
		}
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
		// Outside approval mode, each of sfkqx, sfkqr and sfkss set to "1" adds the cancel,
		// confirm or send button respectively.
		if(spmodel!=2){
			if("1".equals(jbxx.getSfkqx())){//是否可以取消，结合状态判断，
				GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
				buttonConfig.setTitle("取消");
				buttons.add(buttonConfig);
			}
			if("1".equals(jbxx.getSfkqr())){
				GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
				buttonConfig.setTitle("确认");
				buttons.add(buttonConfig);
			}
			if("1".equals(jbxx.getSfkss())){
				GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
				buttonConfig.setTitle("送审");
				buttons.add(buttonConfig);
			}
		}
		// In approval mode, pending approval adds reject and approve, and is_kzz adds stop. None
		// of these appear after an approval action has succeeded in this screen.
		if (spmodel==2&&is_pend&&!isfirstshowpassorunpass) {
			buttons.add(new GroupButton.ButtonConfig("不通过"));
			buttons.add(new GroupButton.ButtonConfig("通过"));
		}
		if (spmodel==2&&is_kzz&&!isfirstshowpassorunpass) {
			buttons.add(new GroupButton.ButtonConfig("终止审批"));
		}
		// The click handler matches this button by comparing against the same string resource, so
		// both places must use the same text.
		if (czlx==1) {
			buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
		}
		bottombills.setButtons(buttons);
		bottombills.setOscl(bootombuttononclick);
		refreshBootomPriceViewShow(bottombills);
		// On the first render the fragment refresh is posted 300 ms later; later renders refresh
		// it immediately.
		if (isfirstrefreshViewShow) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refundDetailBaseInfoFragment.refreshBaseFragmentViewShow(parserefundJson);
				}
			}, 300);
		}else {
			refundDetailBaseInfoFragment.refreshBaseFragmentViewShow(parserefundJson);
		}
		// Cleared last, so every branch above sees the first-render state for the whole of this
		// call.
		if (isfirstrefreshViewShow) {
			isfirstrefreshViewShow=false;
		}
	}

	private void initView() {
		setTitleValue("退票详情");
		// "refundordernumber" is the key for the whole screen: it is sent to the detail request
		// and returned by getDDBH.
		refundordernumber=getIntent().getStringExtra("refundordernumber");
		whatflag=getIntent().getIntExtra("whatflag", 0);
		jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
		bmpid = (String) getIntent().getSerializableExtra("BPMID");
		is_pend = getIntent().getBooleanExtra("IS_PEND", false);
		spmodel = getIntent().getIntExtra("MODEL", 1);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
		// Clears the shared flight search cache each time this screen is initialised.
		CacheFlightCommonData.clearn_Searchdata();
		if (whatflag==1) {
			// Passes this class to VeApplication.clean_acitivitys when whatflag is 1.
			VeApplication.clean_acitivitys(FlightOrderRefundDetailActivity.class);
		}
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
	}

	/**
	 * Retry for the error layout: it repeats the detail request.
	 */
	ContentErrorLayoutInterface commonbuttonlayoutInterface=new ContentErrorLayoutInterface() {
		
		@Override
		public void doButtonOnclick() {
			doRefundOrderInfoRequest();
		}
	};

	/**
	 * Dispatches on the button title, so each string here must match the title added in
	 * refreshFragmentData.
	 */
	GroupButton.OnItemsClickListener bootombuttononclick=new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
			if (buttonConfig.getTitle().equals("取消")) {
				doCancleRefundOrder();
			}else if (buttonConfig.getTitle().equals("确认")) {
				doConfirmRefundRequest();
			}else if (buttonConfig.getTitle().equals("送审")) {
				doApprovel(false);
			}else if (buttonConfig.getTitle().equals("通过")) {
				checkApprove(true);
			}else if (buttonConfig.getTitle().equals("不通过")) {
				checkApprove(false);
			}else if (buttonConfig.getTitle().equals("终止审批")) {
				stopApprove();
			}else if (buttonConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(FlightOrderRefundDetailActivity.this, refundordernumber);
			}
		}
	};

	private void doConfirmRefundRequest() {
		// Builds the confirmation text from ytje. For example, "120.0" gives
		// "本次退票将会退给您¥120.0,是否确认退票?".
		String ytje = parserefundJson.getJbxx().getYtje();
		String lastString="本次退票将会退给您"+"¥"+ytje+",是否确认退票?";
		FlightCommonLogic.showNoticeInfoDialog(this, "提示", lastString, new FlightNoticeDialogInterface() {
			@Override
			public void confirm() {
				FlightConfirmRefundRequest request=new FlightConfirmRefundRequest();
				request.setDdbh(parserefundJson.getOrn());
				ProgressDialog pd=new ProgressDialog(FlightOrderRefundDetailActivity.this, true, true);
				pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).confirmRefundService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response=PraseUtils.parseJson(json, BaseResponse.class);
						// On success it reloads the details and returns null. On failure it
						// returns rtp, or "确认退票失败!" when rtp is null, to the progress dialog
						// callback.
						if (response.isSuccess()) {
							doRefundOrderInfoRequest();
						}else {
							String rtp=response.getRtp();
							if (null==rtp) {
								rtp="确认退票失败!";
							}
							return rtp;
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog pd) {
						
					}
				});
			}
			@Override
			public void cancel() {
			}
		});
	}

	/**
	 * Passes the decision, order type code, order number and BPMID to TravelLogic. When the result
	 * reports ispost, it hides the approval buttons, reloads and refreshes the approval section.
	 */
	protected void checkApprove(final boolean isok) {
		TravelLogic.approveOrder(this, isok, new ResultImpl() {
			@Override
			public void onResult(final boolean ispost) {
				if (null!=FlightOrderRefundDetailActivity.this&&!FlightOrderRefundDetailActivity.this.isFinishing()&&ispost) {
					isfirstshowpassorunpass=true;
					doRefundOrderInfoRequest();
					refreshApprovalFragment();
				}
			}
		}, orderdetailOthderDdlx, parserefundJson.getOrn(), bmpid);
	}
	private void stopApprove() {
		// Same follow-up as checkApprove, but it sends only the order type and number, without
		// BPMID.
		TravelLogic.stopApproveOrder(orderdetailOthderDdlx, parserefundJson.getOrn(), this, new ResultImpl() {
			@Override
			public void onResult(final boolean ispost) {
				if (null!=FlightOrderRefundDetailActivity.this&&!FlightOrderRefundDetailActivity.this.isFinishing()&&ispost) {
					isfirstshowpassorunpass=true;
					doRefundOrderInfoRequest();
					refreshApprovalFragment();
				}
			}
		});
	}
	protected void goBack() {
		// Returns result code 200 with an intent carrying an empty-key extra.
		Intent intent = new Intent();
		intent.putExtra("", "");
		setResult(200, intent);
		finish();
		// Sets the order list's static flags so it force-refreshes index 1 when shown again.
		if (whatflag==1) {// 刷新机票列表
			PlaneOrderListActivity.isneedqzrefresh=true;
			PlaneOrderListActivity.qzrefreshIndex=1;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so every exit path passes through goBack.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		if (requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (null!=data) {
				// Converts the chosen people in "CHOOSES" and forwards them only when the list is
				// non-empty. super is called for every request code.
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("CHOOSES"));
				if (null!=changeClkMXToApproverPeople&&!changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		}else if (requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public String getDDLX() {
		// Returns an empty string until the first response has been mapped.
		return orderdetailOthderDdlx;
	}
	@Override
	public String getDDBH() {
		// Returns the number from the intent, available before any response arrives.
		return refundordernumber;
	}
/************************************************取消退票******************************************************/
	 protected void doCancleRefundOrder() {
			// Asks for confirmation first; the cancel request is sent only from the dialog's
			// confirm callback.
			FlightCommonLogic.showNoticeInfoDialog(this, "提示", "确定取消该订单么", new FlightNoticeDialogInterface() {
				
				@Override
				public void confirm() {
					FlightCancelReturnTicketOrderRequest request=new FlightCancelReturnTicketOrderRequest();
					request.setDdbh(parserefundJson.getOrn());
					ProgressDialog pd=new ProgressDialog(FlightOrderRefundDetailActivity.this, true, true);
					pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReturnTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String json) {
							BaseResponse response=PraseUtils.parseJson(json, BaseResponse.class);
							// On success it reloads the details. On failure it returns rtp, or
							// "退票申请失败!" when rtp is null.
							if (response.isSuccess()) {
								doRefundOrderInfoRequest();
							}else {
								String rtp=response.getRtp();
								if (null==rtp) {
									rtp="退票申请失败!";
								}
								return rtp;
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg,ProgressDialog pd) {
							
						}
					});
				}
				
				@Override
				public void cancel() {
					
				}
			});
		}

	 public void doApprovel(boolean isMultipleTicket) {
			// 关联订单列表
			List<RelatedOrderInfo> relateOrder = new ArrayList<RelatedOrderInfo>();
			// The related-order list holds this one order once a response exists; before that it
			// is empty.
			if (null!=parserefundJson) {
				RelatedOrderInfo relateOrderInfo=new RelatedOrderInfo();
				relateOrderInfo.setOtp(orderdetailOthderDdlx);
				relateOrderInfo.setOno(parserefundJson.getOrn());
				relateOrder.add(relateOrderInfo);
			}
			// The approval type is "31" for international and "1" otherwise. The callbacks reload
			// the details and store the interface that refreshSendApproveChoosePeople uses later.
			CommonlyLogic.showApprovalViewShow(FlightOrderRefundDetailActivity.this,CacheFlightCommonData.flightisinternational?"31":"1", "1", isMultipleTicket, relateOrder,null,null, new OrderDetailInterface() {
				@Override
				public void refreshViewRequest() {
					doRefundOrderInfoRequest();
				}
				@Override
				public void refreshCommonSendApproveInterface(
						CommonSendApproveInterface thisapproveinterface) {
					FlightOrderRefundDetailActivity.this.thisapproveinterface=thisapproveinterface;
				}
			});
		
		}
	 
	 public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
			// Does nothing until doApprovel's callback has supplied the interface.
			if (null!=thisapproveinterface) {
				thisapproveinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
			}
		}

}
