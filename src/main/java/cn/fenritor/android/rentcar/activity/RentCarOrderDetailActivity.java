/*
 * Shows the detail screen for one rental-car order. initWidget reads the order number from the
 * "OrderId" extra, mounts the fragments into their containers and calls refreshOrderDetail. Each
 * reply is stored in the response field and spread by refreshView to the fragments and to
 * initcommitlayout. initcommitlayout fills the shared bottomPriceInfo with a bottom amount, a fee
 * breakdown and action buttons; their handler opens the cancel/refund reason screen, starts
 * payment through createOrder and jumpToPayActivity, or sends a confirm-finish request. Reason
 * screens report back through onActivityResult, which reloads on a true "CANCEL_RESULT", as do
 * onResume after the first successful load, pull-to-refresh and the error view's button.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.entity.CarYhqxx;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailCarManFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailDriverFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailRuleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailstateFragmnt;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.RentCarApplyRefundRequest;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCargetRefundPriceRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 租车订单
 */
@ContentView(R.layout.rent_car_orderdetail_layout)
public class RentCarOrderDetailActivity extends BaseActivity {
	
	/**
	 * Wraps the pull-to-refresh scroll view once initWidget calls init, and switches between the
	 * loaded content and the failure views set in refreshOrderDetail.
	 */
	@ViewInject(R.id.rentcar_orderdetail_content_layout)
	private ContentErrorLayout content_layout;
	@ViewInject(R.id.pulltorefresh_scrollview)
	PullToRefreshScrollView pullToRefreshScrollView;
	
	@ViewInject(R.id.rentcar_orderdetail_topview)
	TopView topView;
	@ViewInject(R.id.rentcar_orderdetail_state_layout)
	LinearLayout state_layout;
	@ViewInject(R.id.rentcar_orderdetail_address_layout)
	LinearLayout address_layout;
	@ViewInject(R.id.rentcar_orderdetail_carman_layout)
	LinearLayout carman_layout;
	@ViewInject(R.id.rentcar_orderdetail_driver_layout)
	LinearLayout driver_layout;
	@ViewInject(R.id.rentcar_orderdetail_contact_layout)
	LinearLayout contact_layout;
	@ViewInject(R.id.rentcar_orderdetail_payinfo_layout)
	LinearLayout payinfo_layout;
	@ViewInject(R.id.rentcar_orderdetail_insurance_layout)
	LinearLayout insurance_layout;
	@ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
	public LinearLayout ruleinfo_layout;
	@ViewInject(R.id.rentcar_orderdetail_sure_layout)
	LinearLayout sure_layout;
	@ViewInject(R.id.act_rent_car_special_order_details_price_promot_tv)
	TextView price_promot_tv;//行程费用明细提示
	@ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
	LinearLayout cancle_reason_lly;
	@ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
	TextView cancle_reason_tv;
	/**
	 * Tip container whose visibility refreshConductTrip sets from the order status on every
	 * refresh.
	 */
	@ViewInject(R.id.tv_tig_lly)
	RelativeLayout tv_tig_lly;
	
	/**
	 * Order number taken from the launching intent; it goes into the detail, cancel, refund and
	 * confirm requests, and is null if the extra is missing.
	 */
	private String Orid;
	
	/**
	 * Latest parsed detail reply, null until the first reply arrives and replaced on every reply,
	 * failed ones included; createOrder and jumpToPayActivity read it without their own null
	 * guard.
	 */
	RentCarOrderDetailResponse response;
	
	RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt=new RentCarOrderDetailstateFragmnt(1);//订单状态
	RentCarBriefInfoFragment briefInfoFragment=new RentCarBriefInfoFragment();//订单行程信息
	public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment=new RentCarOrderDetailRuleFragment();//订单规则条约信息
	RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment=new RentCarOrderDetailCarManFragment();//订单车辆信息
	RentCarOrderDetailCarManFragment contactInfoFrament=new RentCarOrderDetailCarManFragment(); //联系人信息
	RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment=new RentCarOrderDetailDriverFragment();//订单司机信息
	CommonPaymentInformationFragment payInfoFragment=new CommonPaymentInformationFragment();//支付信息
	CommonBottomPriceFragment commonBottomPriceFragment=new CommonBottomPriceFragment();//底部
	
	/**
	 * A single instance reused across refreshes; its title and price are only overwritten when a
	 * branch in initcommitlayout matches, so otherwise they keep the values from an earlier
	 * refresh.
	 */
	BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
	/**
	 * Rebuilt each time a cancel or refund reason screen is opened, then passed to that screen as
	 * a serializable extra.
	 */
	CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
	
	/**
	 * Request code (100) for the reason screen; onActivityResult acts only on results that carry
	 * this code.
	 */
	private static final int JUMP_CANCEL_REASON = 0x64;
	
	/**
	 * Cleared only when a detail reply arrives, so onResume does not repeat the load already
	 * started by initWidget; if the first request fails, it stays true and resumes do not reload.
	 */
	boolean isFirst=true;
	/**
	 * Set to true by createOrder on the paths that may deduct getDkje(); jumpToPayActivity
	 * subtracts that amount only while it is true, and nothing in this class sets it back to
	 * false.
	 */
	private boolean isdk = false;
	@Override
	public void initWidget() {
		// The rule container starts hidden, and nothing in this class shows it again.
		SetViewUtils.setVisible(ruleinfo_layout, false);
		Orid=getIntent().getStringExtra("OrderId");
		content_layout.init(pullToRefreshScrollView, 1);
		
		topView.setTitle("订单详情");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		topView.setRightButtonBg(R.mipmap.home, ScreenUtils.dip2px(this, 35), ScreenUtils.dip2px(this, 35));
		// The home button asks for confirmation, then starts IndexActivity with "index" 1; this
		// screen is not finished, so it stays on the back stack.
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				final CustomDialog dialog=new CustomDialog(RentCarOrderDetailActivity.this);
				dialog.setMessage("您是否确定返回首页？");
				dialog.setLeftButton("确定", new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						startActivity(new Intent(RentCarOrderDetailActivity.this,IndexActivity.class).putExtra("index", 1));
					}
				});
				dialog.setRightButton("取消", new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				dialog.showDialog();
			}
		});
		
		
		topView.setRightStoreButtonBg(R.mipmap.travel_share);
		// Shares an image of the current screen through the shared helper.
		topView.setStoreButton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				SharedUtils.shareimgwithCurrentImage(RentCarOrderDetailActivity.this);
			}
		});
		
		// Pulling down reloads the order; both reply callbacks end the refresh spinner.
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				refreshOrderDetail();
			}
		});
		
		// The error view's common button retries the same load.
		content_layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshOrderDetail();
			}
		});
		
		// The brief info fragment gets MODEL 2 and shows its service section; arguments must be
		// set before the transaction below attaches the fragment.
		Bundle bundle=new Bundle();
		bundle.putInt("MODEL", 2);
		bundle.putBoolean("isShowService", true);
		briefInfoFragment.setArguments(bundle);
		Bundle bundle1=new Bundle();
		bundle.putInt("TYPE", 0);
		payInfoFragment.setArguments(bundle1);
		// One transaction places every fragment in its container; the car-man fragment class
		// appears twice, once for vehicle data and once for contact name and phone, through its
		// two refreshView overloads.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.rentcar_orderdetail_state_layout,rentCarOrderDetailstateFragmnt)
		.replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
		.replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)
		.replace(R.id.rentcar_orderdetail_contact_layout, contactInfoFrament)
		.replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)
		.replace(R.id.rentcar_orderdetail_payinfo_layout, payInfoFragment)
		.replace(R.id.rentcar_orderdetail_sure_layout, commonBottomPriceFragment).commit();
		
		// Initial load; isFirst is still true here, so the onResume that follows creation does not
		// send a second request.
		refreshOrderDetail();
	}
	/**
	 * Builds a detail request from Orid, serialises it to XML and sends it through a
	 * RequestForJson chosen by the app travel type, with a progress dialog shown while it runs.
	 */
	private void refreshOrderDetail(){
		RentCarOrderDetailRequest request=new RentCarOrderDetailRequest();
		request.setDdbh(Orid);
		RequestForJson requestForJson=new RequestForJson(VeApplication.getAppTravelType());
		new ProgressDialog(this,true).startNetWork(requestForJson.car_queryOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// Marks that a reply has arrived, which allows onResume to reload from now on.
				isFirst=false;
				pullToRefreshScrollView.onRefreshComplete();
				// The parsed reply becomes the shared response field even when it reports failure,
				// so later button handlers read whatever was parsed last.
				response=PraseUtils.parseJson(json, RentCarOrderDetailResponse.class);
				if(response.isSuccess()){
					content_layout.setSuccessViewShow();
					// The version stored here is the one later attached to cancel and refund
					// requests through CacheRentCat.getVesion().
					CacheRentCat.getInstance().setVesion(response.getVersion());
					refreshView(response);
				}else{
					// On a server-side failure the retry buttons are hidden and the message from
					// getRtp() is shown; pull-to-refresh still works.
					content_layout.setButtonsVisible(false);
					content_layout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException exception, String strMsg,ProgressDialog progressDialog) {
				pullToRefreshScrollView.onRefreshComplete();
				// A transport failure with a network connection offers a refresh; with no
				// connection it shows the no-network image and a "去设置" button that calls
				// CommonlyLogic.jumpActivity.
				if(CommonlyLogic.isNetworkConnected(RentCarOrderDetailActivity.this)){
					content_layout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,strMsg);
				}else{
					content_layout.setFailViewShowMesage(R.mipmap.no_net,strMsg);
					content_layout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(RentCarOrderDetailActivity.this);
						}
					});
				}
			}
		});
	}
	
	/**
	 * Reloads every time the screen returns to the foreground after the first reply, so changes
	 * made on the payment or reason screens appear; the trace calls bracket the whole method.
	 */
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		if(!isFirst)
			refreshOrderDetail();
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	
	/**
	 * Pushes one reply to every part of the screen; the bottom price and buttons are rebuilt last
	 * by initcommitlayout.
	 */
	private void refreshView(RentCarOrderDetailResponse response){
		// The fee hint shows unless getSfykj() is "1" or the status is "105" or "106"; for example
		// sfykj "0" with status "101" shows it.
		if(!"1".equals(response.getSfykj())&&!"105".equals(response.getDdzt())&&!"106".equals(response.getDdzt())){
			SetViewUtils.setVisible(price_promot_tv, true);
		}else{
			SetViewUtils.setVisible(price_promot_tv, false);
		}
		refreshConductTrip(response.getDdzt());
		//取消原因展示
		if (StringUtils.isNotBlank(response.getQxyy())){
			SetViewUtils.setVisible(cancle_reason_lly, true);
			SetViewUtils.setView(cancle_reason_tv,response.getQxyy());
		}else {
			SetViewUtils.setVisible(cancle_reason_lly, false);
		}
		rentCarOrderDetailstateFragmnt.refreshView(response);
		briefInfoFragment.refreshView(response);
		//车辆 司机 联系人 保险费
		rentCarOrderDetailCarManFragment.refreshView(response);
		contactInfoFrament.refreshView(response.getLxr(),response.getLxrsj());
		// The driver section appears only when getSjxm() has text; otherwise its fragment is not
		// refreshed.
		if(StringUtils.isNotBlank(response.getSjxm())){
			SetViewUtils.setVisible(driver_layout,true);
			rentCarOrderDetailDriverFragment.refreshView(response);
		}else{
			SetViewUtils.setVisible(driver_layout,false);
		}
		// The insurance container is hidden on every refresh, whatever the reply holds.
		insurance_layout.setVisibility(View.GONE);
		//支付
		if("1".equals(response.getZfzt())){
			SetViewUtils.setVisible(payinfo_layout,true);
			payInfoFragment.refreshView(0,response.formatPayInfo() );
		}else{
			SetViewUtils.setVisible(payinfo_layout,false);
		}
		
		initcommitlayout(response);
	}
	/**
	 * 按订单状态显示或隐藏行程提示
	 * @param status
	 */
	public void refreshConductTrip(String status){
		// Hides the tip for statuses "101", "105", "106" and "113" and shows it for any other
		// value, null included.
		if("101".equals(status)||"105".equals(status)||"106".equals(status)||"113".equals(status)){
			SetViewUtils.setVisible(tv_tig_lly,false);
		}else{
			SetViewUtils.setVisible(tv_tig_lly,true);
		}
	}
	
	/**
	 * Opens RentCarReservedAvtivity with the order number and TYPE 1 when getYclx() is "0", else
	 * 2; before the first reply it does nothing.
	 */
	public void onCancelRentOrder(View view){
		if(response != null){
			Intent intent = new Intent(RentCarOrderDetailActivity.this,RentCarReservedAvtivity.class);
			intent.putExtra("OrderID", response.getDdbh());
			intent.putExtra("TYPE", "0".equals(response.getYclx())? 1:2);
			startActivity(intent);
		}
	}
	
	/**
	 * The back button, the top-bar back button and the key handler all close the screen here.
	 */
	private void onFinish()
	{
		finish();
	}
	
	/**
	 * Back is consumed and closes the screen; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			onFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	} 
	
	/**
	 * 底部金额、费用明细及操作按钮
	 * @param response
	 */
	
	public void initcommitlayout(final RentCarOrderDetailResponse response){
		
		// Breakdown entries handed to the bottom fragment; it stays empty when no branch below
		// adds one.
		ArrayList<PriceInfo> fy=new ArrayList<PriceInfo>();
		// Picks the bottom title and amount in priority order: status "106" first, then getFfgz()
		// "0", then getSfykj() "1", then everything else; inside each case the payment flag and
		// status choose the field.
		if("106".equals(response.getDdzt())) {
			bottomPriceInfo.setTitle("实付金额:");
			bottomPriceInfo.setPrice(response.getSxf());
		}else if("0".equals(response.getFfgz())){
			if("1".equals(response.getZfzt())){
			//已经支付
				if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
					bottomPriceInfo.setTitle("实付金额:");
					// For status "113" the check is made on getSfje(), but the amount shown is
					// getWyje().
					if("113".equals(response.getDdzt())){
						bottomPriceInfo.setPrice(response.getWyje());
					}else{
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}
			}else{
				if("105".equals(response.getDdzt())){
					if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}else if("113".equals(response.getDdzt())){
					if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(response.getWyje());
					}
				}else{
					if(StringUtils.isNotBlank(response.getYgje())&&Double.parseDouble(response.getYgje())>0){
						bottomPriceInfo.setTitle("预估金额:");
						bottomPriceInfo.setPrice(response.getYgje());
					}
				}
			}
		}else if("1".equals(response.getSfykj())){
			if("1".equals(response.getZfzt())){
				if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0.0){
					bottomPriceInfo.setTitle("实付金额:");
					bottomPriceInfo.setPrice(response.getSfje());
				}
			}else{
					if(StringUtils.isNotBlank(response.getYgje())&&Double.parseDouble(response.getYgje())>0){
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(response.getYgje());
					}
			}
		}else{
			if("1".equals(response.getZfzt())) {
				if ("105".equals(response.getDdzt())) {
					if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("实付金额:");
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}else {
					if(StringUtils.isNotBlank(response.getDbje())&&Double.parseDouble(response.getDbje())>0){
						bottomPriceInfo.setTitle("支付金额:");
						bottomPriceInfo.setPrice(response.getDbje());
					}
				}
			}else{
				if(StringUtils.isNotBlank(response.getYgje())&&Double.parseDouble(response.getYgje())>0.0){
					bottomPriceInfo.setTitle("预估金额:");
					bottomPriceInfo.setPrice(response.getYgje());
				}
			}
		}
		// First push of the bottom view; the same selection runs again further down after the
		// buttons are attached.
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);

		// For status "106" a breakdown is built only when getSxf() has text and getZfzt() is "1";
		// otherwise null is passed.
		if("106".equals(response.getDdzt())) {
			if(StringUtils.isNotBlank(response.getSxf())&&
					"1".equals(response.getZfzt())){
				PriceInfo priceInfo=new PriceInfo();
				priceInfo.setName("行程费用合计");
				// The total comes from bottomPriceInfo, which the "106" branch above just set to
				// getSxf().
				priceInfo.setTotoalPrice(Double.valueOf(bottomPriceInfo.getPrice()));
				ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>();
				PriceItem priceItem1=new PriceItem();
				priceItem1.setName("支付金额");
				// The paid amount comes from getSfje() when getSfykj() is "1", and from getDbje()
				// otherwise.
				double zfje;
				if("1".equals(response.getSfykj()))
				{
					zfje=Double.parseDouble(response.getSfje());
					priceItem1.setUnitPrice(String.valueOf(zfje));
				}else{
					zfje=Double.parseDouble(response.getDbje());
					priceItem1.setUnitPrice(String.valueOf(zfje));
				}
				priceItems.add(priceItem1);
				PriceItem priceItem2=new PriceItem();
				if("1".equals(response.getTkzt()))
					priceItem2.setName("已退金额");
				else
					priceItem2.setName("应退金额");
				// The second row shows the negated difference; for example zfje 100 and getSxf()
				// "20" give "-80.0".
				priceItem2.setUnitPrice(String.valueOf(-(zfje-Double.parseDouble(response.getSxf()))));
				priceItems.add(priceItem2);
				priceInfo.setFjjh(priceItems);
				fy.add(priceInfo);
				commonBottomPriceFragment.refreshPriceData(fy,"实付金额:");
			}else{
				commonBottomPriceFragment.refreshPriceData(null);
			}
		}else{
			// Outside status "106", a breakdown exists only when getYcf() parses to more than
			// zero; otherwise an empty list goes to the fragment.
			if(StringUtils.isNotBlank(response.getYcf())&&Double.parseDouble(response.getYcf())>0){
				PriceInfo priceInfo=new PriceInfo();
				ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>();
				priceInfo.setName("行程费用合计");//"行程费用合计"
				// When getFfgz() is "0": paid with status "105" totals getSfje() with the reply's
				// own items; paid or unpaid with status "113" is named 违约金 and totals getWyje();
				// unpaid in any other status is named 用车费 and totals getYcf(); paid in any other
				// status sets no total.
				if("0".equals(response.getFfgz())){
					if("1".equals(response.getZfzt())) {
						if ("105".equals(response.getDdzt())) {
							priceInfo.setTotoalPrice(Double.parseDouble(response.getSfje()));
							priceInfo.setFjjh(response.changeToPriceItems());
						}else if("113".equals(response.getDdzt())){
							priceInfo.setName("违约金");
							priceInfo.setTotoalPrice(Double.parseDouble(response.getWyje()));
						}
					}else if("113".equals(response.getDdzt())){
						priceInfo.setName("违约金");
						priceInfo.setTotoalPrice(Double.parseDouble(response.getWyje()));
					}else{
						priceInfo.setName("用车费");
						priceInfo.setTotoalPrice(Double.parseDouble(response.getYcf()));
					}
				}else{
					// When getSfykj() is "0" and the order is paid outside status "105", one row
					// of getCfbl() units at getYcf() is built; for example ycf "50" and cfbl "2"
					// give a total of 100.0, and a blank cfbl makes parseInt throw.
					if("0".equals(response.getSfykj())){
						if("1".equals(response.getZfzt())&&!"105".equals(response.getDdzt())){
							PriceItem priceItem = new PriceItem();
							priceItem.setNumber(Integer.parseInt(response.getCfbl()));
							priceItem.setUnitPrice(response.getYcf());
							priceItems.add(priceItem);
							priceInfo.setFjjh(priceItems);
							priceInfo.setTotoalPrice(Double.parseDouble(response.getYcf())*Integer.parseInt(response.getCfbl()));
						}else{
							priceInfo.setTotoalPrice(Double.parseDouble(response.getYcf()));
							if("105".equals(response.getDdzt())){
								priceInfo.setFjjh(response.changeToPriceItems());
							}
						}
					}else{
						priceInfo.setTotoalPrice(Double.parseDouble(response.getYcf()));	
						if("105".equals(response.getDdzt())){
							priceInfo.setFjjh(response.changeToPriceItems());
						}
					}
				}
				
				// The trip row shows the total computed above with a ¥ prefix, and "999" is stored
				// as its explain value, the same as on coupon rows.
				PriceItem tripItem = new PriceItem();
				tripItem.setName("用车行程费用");
				tripItem.setUnitPrice("¥"+String.valueOf(priceInfo.getTotoalPrice()));
				tripItem.setExplain("999");
				// The header total is then replaced by the bottom amount, or 0.0 if it is blank;
				// for example a trip total of 100.0 with a bottom price of "80" shows 100.0 in the
				// row and 80.0 in the header.
				priceInfo.setTotoalPrice(Double.valueOf(StringUtils.isNotBlank(bottomPriceInfo.getPrice())?bottomPriceInfo.getPrice():"0.0"));
				// Rows are appended to the existing list, which may be the one returned by
				// changeToPriceItems; only a missing or empty list is replaced with a new one.
				if(priceInfo.getFjjh() != null && priceInfo.getFjjh().size() > 0){
					priceInfo.getFjjh().add(tripItem);
				}else{
					ArrayList<PriceItem> items = new ArrayList<PriceItem>();
					items.add(tripItem);
					priceInfo.setFjjh(items);
				}
				// A service-fee row is added only when getFwf() parses to more than zero.
				if(StringUtils.isNotBlank(response.getFwf())&&Double.parseDouble(response.getFwf())>0
						){
					PriceItem priceItem = new PriceItem();
					priceItem.setName("服务费");
					priceItem.setUnitPrice(response.getFwf());
					if(priceInfo.getFjjh() != null && priceInfo.getFjjh().size() > 0){
						priceInfo.getFjjh().add(priceItem);
					}else{
						ArrayList<PriceItem> items = new ArrayList<PriceItem>();
						items.add(priceItem);
						priceInfo.setFjjh(items);
					}
				
				}

				// Each coupon becomes a row showing its offset with a "- ¥" prefix; all of them
				// are appended after the trip and service rows.
				if(response != null && response.getYhqxx() != null && response.getYhqxx().getYhqList() != null && response.getYhqxx().getYhqList().size() > 0){
					ArrayList<PriceItem> arrayList = new ArrayList<PriceItem>();
					for (CouponInfo couponInfo : response.getYhqxx().getYhqList()) {
						PriceItem item = new PriceItem();
						item.setName(couponInfo.getCouponName());
						item.setUnitPrice("- ¥"+couponInfo.getOffset_amount_str());
						item.setExplain("999");
						arrayList.add(item);
					}
					
					if(arrayList.size() > 0){
						if(priceInfo.getFjjh() != null && priceInfo.getFjjh().size() > 0){
							priceInfo.getFjjh().addAll(arrayList);
						}else{
							ArrayList<PriceItem> priceItems1 = new ArrayList<PriceItem>();
							priceItems1.addAll(arrayList);
							priceInfo.setFjjh(priceItems1);
						}
					}
				}
				
				fy.add(priceInfo);
			}
			// The breakdown built outside status "106" is always shown under the "合计:" title.
			String amountTitle = "合计:";
			commonBottomPriceFragment.refreshPriceData(fy,amountTitle);
		}
		
		
		
		//按钮
		ArrayList<GroupButton.ButtonConfig> btns=new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig qx=new GroupButton.ButtonConfig();
		if("1".equals(response.getSfkqx())){
			qx.setTitle("取消");
			btns.add(qx);
		}

		GroupButton.ButtonConfig zf=new GroupButton.ButtonConfig();
		if("1".equals(response.getSfkzf())){
			zf.setTitle("支付");
			btns.add(zf);
		}
		
		GroupButton.ButtonConfig th=new GroupButton.ButtonConfig();
		if("1".equals(response.getSfktd())){
			th.setTitle("退款");
			btns.add(th);
		}
		GroupButton.ButtonConfig qrwc = new GroupButton.ButtonConfig();
		if ("1".equals(response.getSfqr())){
			qrwc.setTitle("确认完成");
			btns.add(qrwc);
		}
		if(!"0".equals(response.getFfgz())&& StringUtils.isNotBlank(response.getTgdh())){
			GroupButton.ButtonConfig ckth=new GroupButton.ButtonConfig();
			ckth.setTitle("查看退款单");
			btns.add(ckth);
		}
			bottomPriceInfo.setButtons(btns);
			// The listener routes on the button's title text, so each title here must match the
			// string set above exactly or its button does nothing.
			bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

				@Override
				public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
					// Cancelling sends MODEL 1 with force "false" when getFfgz() is "0"; otherwise
					// it sends MODEL 4 and force stays unset.
					if(buttonConfig.getTitle().equals("取消")){
						Intent intent = new Intent(RentCarOrderDetailActivity.this,RentCarSelectReasonActivity.class);
						cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
						cancelSpecialOrderRequest.setDdbh(Orid);
						if ("0".equals(response.getFfgz())) {
							intent.putExtra("MODEL", 1);
							cancelSpecialOrderRequest.setForce("false");
						}else {
							intent.putExtra("MODEL", 4);
						}

						// Uses the version cached from the last successful detail reply.
						cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
						intent.putExtra("ffgz",response.getFfgz());
						// The vehicle type extra is added only in the "B2G" travel type.
						if("B2G".equals(VeApplication.getAppTravelType()))
							intent.putExtra("cllx",response.getCllx());
						intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
						startActivityForResult(intent, JUMP_CANCEL_REASON);
					}else  if(buttonConfig.getTitle().equals("退款")){
						Intent intent = new Intent(RentCarOrderDetailActivity.this,RentCarSelectReasonActivity.class);
						cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
						cancelSpecialOrderRequest.setDdbh(Orid);
						cancelSpecialOrderRequest.setForce("false");
						cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
						intent.putExtra("MODEL", 1);
						intent.putExtra("ffgz",response.getFfgz());
						if("B2G".equals(VeApplication.getAppTravelType()))
							intent.putExtra("cllx",response.getCllx());
						intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
						startActivityForResult(intent, JUMP_CANCEL_REASON);
					}else  if(buttonConfig.getTitle().equals("确认完成")){
						showsurecancledialog(2);
					}else  if(buttonConfig.getTitle().equals("支付")){
						createOrder();
					}else if(buttonConfig.getTitle().equals("再次用车")){
						HotelPoi departPoi = new HotelPoi();
						departPoi.setDz(response.getCfxxdz());
						departPoi.setPnm(response.getCfdmc());
						departPoi.setCsbh(response.getCfcs());
						departPoi.setCnm(response.getCfcsmc());
						departPoi.setLon(response.getCfjd());
						departPoi.setLat(response.getCfwd());
						if(StringUtils.isNotBlank(response.getCfjd())&&StringUtils.isNotBlank(response.getCfwd())){
							// The converted values are used only when exactly two come back, the
							// first as Bdjd and the second as Bdwd.
							Double[] dds=Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getCfjd()), Double.parseDouble(response.getCfwd()));
							if(dds != null && dds.length == 2){
								departPoi.setBdjd(String.valueOf(dds[0]));
								departPoi.setBdwd(String.valueOf(dds[1]));
							}
						}
						HotelPoi arrivePoi = new HotelPoi();
						arrivePoi.setDz(response.getDdxxdz());
						arrivePoi.setPnm(response.getMddmc());
						departPoi.setCsbh(response.getMdcs());
						departPoi.setCnm(response.getMdcsmc());
						arrivePoi.setLon(response.getMdjd());
						arrivePoi.setLat(response.getMdwd());
						if(StringUtils.isNotBlank(response.getMdjd())&&StringUtils.isNotBlank(response.getMdwd())){
							Double[] dds=Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getMdjd()), Double.parseDouble(response.getMdwd()));
							if(dds != null && dds.length == 2){
								arrivePoi.setBdjd(String.valueOf(dds[0]));
								arrivePoi.setBdwd(String.valueOf(dds[1]));
							}
						}
						Intent intent = new Intent(RentCarOrderDetailActivity.this,RentCarSpecialCarSearchActivity.class);
						intent.putExtra("departPoi", departPoi);
						intent.putExtra("arrivePoi", arrivePoi);
						intent.putExtra("model", 3);
						startActivity(intent);
						finish();
					}else  if(buttonConfig.getTitle().equals("查看退款单")){
						Intent intent = new Intent(RentCarOrderDetailActivity.this,
								RentCarRefundOrderDetailActivity.class);
						intent.putExtra("tgorder", response.getTgdh());
						intent.putExtra("Interface_type", 1);
						startActivity(intent);
					}
				}
			});
			bottomPriceInfo.setIsviewheightmatch_parent(true);
		
		// The same amount selection as at the start of the method, run again now that buttons and
		// the listener are on bottomPriceInfo, so the final push carries title, price and buttons
		// together.
		if("106".equals(response.getDdzt())) {
			bottomPriceInfo.setTitle("实付金额:");
			bottomPriceInfo.setPrice(response.getSxf());
		}else if("0".equals(response.getFfgz())){
			if("1".equals(response.getZfzt())){
			//已经支付
				if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
					bottomPriceInfo.setTitle("实付金额:");
					if("113".equals(response.getDdzt())){
						bottomPriceInfo.setPrice(response.getWyje());
					}else{
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}
			}else{
				if("105".equals(response.getDdzt())){
					if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}else if("113".equals(response.getDdzt())){
					if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(response.getWyje());
					}
				}else{
					if(StringUtils.isNotBlank(response.getYgje())&&Double.parseDouble(response.getYgje())>0){
						bottomPriceInfo.setTitle("预估金额:");
						bottomPriceInfo.setPrice(response.getYgje());
					}
				}
			}
		}else if("1".equals(response.getSfykj())){
			if("1".equals(response.getZfzt())){
				if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0.0){
					bottomPriceInfo.setTitle("实付金额:");
					bottomPriceInfo.setPrice(response.getSfje());
				}
			}else{
					if(StringUtils.isNotBlank(response.getYgje())&&Double.parseDouble(response.getYgje())>0){
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(response.getYgje());
					}
			}
		}else{
			if("1".equals(response.getZfzt())) {
				if ("105".equals(response.getDdzt())) {
					if(StringUtils.isNotBlank(response.getSfje())&&Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("实付金额:");
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}else {
					if(StringUtils.isNotBlank(response.getDbje())&&Double.parseDouble(response.getDbje())>0){
						bottomPriceInfo.setTitle("支付金额:");
						bottomPriceInfo.setPrice(response.getDbje());
					}
				}
			}else{
				if(StringUtils.isNotBlank(response.getYgje())&&Double.parseDouble(response.getYgje())>0.0){
					bottomPriceInfo.setTitle("预估金额:");
					bottomPriceInfo.setPrice(response.getYgje());
				}
			}
		}
		
		// Second push of the bottom view; the fragment gets the finished bottomPriceInfo.
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);

	}
	/**
	 * Chooses the amount to pay: with getFfgz() "0" it uses getSfje() for status "105", getWyje()
	 * for "113" and getYgje() otherwise; with getSfykj() "1" it uses getYgje(); in every other
	 * case it computes the amount here.
	 */
	private void createOrder() {
		if("0".equals(response.getFfgz())){
			PayCache.getInstance().ffgz = response.getFfgz();
			if("105".equals(response.getDdzt())){
				jumpToPayActivity(response.getSfje());
			}else if("113".equals(response.getDdzt())){
				jumpToPayActivity(response.getWyje());
			}else{
				isdk = true;
				jumpToPayActivity(response.getYgje());
			}
		}else if("1".equals(response.getSfykj())){
			jumpToPayActivity(response.getYgje());
		}else{
			final CustomDialog dialog=new CustomDialog(this);
			// The computed amount is getFwf() plus twice getYcf(); for example fwf "10" and ycf
			// "50" give 110.0, and a blank fwf counts as 0.
			double price = 0;
			if(StringUtils.isNotBlank(response.getFwf()))
				price=Double.parseDouble(response.getFwf());
			if("1".equals(response.getSfykj())){
				price = Arith.add(price,Double.parseDouble(response.getYcf()));
			}else{
				price=Arith.add(price,Arith.mul(Double.parseDouble(response.getYcf()), 2));
			}
			isdk = true;
			jumpToPayActivity(String.valueOf(price));
		}
	}
	/**
	 * Sends a single OrderInfo with fixed codes "1000" and "10001" and the order number to
	 * WXPayEntryActivity, together with a summary of the order and its coupon data.
	 */
	private void jumpToPayActivity(String yge) {
		Intent intent=new Intent();
		ArrayList<OrderInfo> orderInfos=new ArrayList<OrderInfo>();
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setCpbh("1000");
			// response is dereferenced before the null checks below; this method is only called
			// from createOrder, which already reads it.
			orderInfo.setDdbh(response.getDdbh());
			orderInfo.setDdlx("10001");
			// When isdk is set, getDkje() is subtracted only if the amount is larger; for example
			// 110 minus 30 gives 80.0, while 20 against 30 stays 20, and unparsable text leaves
			// the amount unchanged because the exception is ignored.
			if(response != null && StringUtils.isNotBlank(response.getDkje())&&isdk){
				try {
					if(Double.valueOf(yge)>Double.valueOf(response.getDkje())){
						yge = String.valueOf(Arith.sub(Double.parseDouble(yge),Double.parseDouble(response.getDkje())));
					}
				} catch (Exception e) {
				}
			}
			orderInfo.setDdje(yge);
			orderInfos.add(orderInfo);
			Bundle bundle = new Bundle();
			if("B2G".equals(VeApplication.getAppTravelType()))
				bundle.putString("CLLX", response.getCllx());
			bundle.putSerializable("OrderInfos", orderInfos);
			// ycResponse carries the order summary and a copy of the coupon fields for the payment
			// screen.
			CAR_B2C_getOrderDetailResponse ycResponse = new CAR_B2C_getOrderDetailResponse();
			if (response != null) {
				MeetSendOrderInfo ddxx = new MeetSendOrderInfo();
				ddxx.setDdbh(response.getDdbh());
				ddxx.setCllx(response.getCllx());
				ddxx.setDdztzw(response.getDdztzw());
				ddxx.setCfxxdz(response.getCfxxdz());
				ddxx.setDdxxdz(response.getDdxxdz());
				ycResponse.setDdxx(ddxx);
			}
			if(response != null && response.getYhqxx()!= null)
			{
				CarYhqxx yhqxx=new CarYhqxx();
				yhqxx.setDkje(response.getYhqxx().getDkje());
				yhqxx.setYhqList(response.getYhqxx().getYhqList());
				yhqxx.setYhqNum(response.getYhqxx().getYhqNum());
				ycResponse.setYhqxx(yhqxx);
			}
			bundle.putSerializable("ycresponse", ycResponse);
			// YCLX is getYclx() plus one, so "0" becomes 1; a blank value makes parseInt throw.
			bundle.putInt("YCLX", (Integer.parseInt(response.getYclx()) + 1));
			intent.setClass(this,WXPayEntryActivity.class);
			bundle.putString("SceneType", "12");
			intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * The type picks the warning text and the action: 1 opens the reason screen in MODEL 2, 2
	 * sends the confirm-finish request, and 0 or any other value shows an empty warning and only
	 * dismisses.
	 */
	private void showsurecancledialog(final int type){
		String warn="";
		String title="确定";
		switch (type) {
		case 0:
			break;
		case 1:  //直接取消
			warn="是否确定取消该订单？";
			break;
		case 2:
			//确认完成服务
			warn="是否确认完成服务？";
			break;

		default:
			break;
		}
		HotelLogic.callSimplePormoDialog(this, warn, title, new HotelInter.SimpleDialogCallBack() {

			@Override
			public void execut(CustomDialog dialog) {
				switch (type) {
				case 0:
					break;
				case 1:
					Intent intent = new Intent(RentCarOrderDetailActivity.this,RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("MODEL", 2);
					intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
					startActivityForResult(intent, JUMP_CANCEL_REASON);
					break;
				case 2:
					doConfirmFinishRequest();
					break;
				default:
					break;
				}
				// The dialog is dismissed after whatever action ran, for every type.
				dialog.dismiss();
				
			}
		});
	}
	
	/**
	 * 确认服务完成申请
	 */
	private void doConfirmFinishRequest(){
		// Uses the version from the latest reply rather than the cached one; success reloads the
		// order, while a rejected reply or a transport failure shows the same retry toast.
		RentCargetRefundPriceRequest request=new RentCargetRefundPriceRequest();
		request.setDdbh(Orid);
		request.setVersion(response.getVersion());
		new ProgressDialog(RentCarOrderDetailActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_confirmServiceFinish(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {
						BaseResponse baseResponse=PraseUtils.parseJson(json, BaseResponse.class);
						if(baseResponse.isSuccess()){
							refreshOrderDetail();
						}else {
							ToastUtils.Toast_default("确认服务完成失败，请重试！");
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException exception, String strMsg,
							ProgressDialog progressDialog) {
						ToastUtils.Toast_default("确认服务完成失败，请重试！");
					}
				});
	}
	
	/**
	 * 退款申请
	 */
	private void doApplyRefundRequest(){
		// Sends only the order number; on success the confirmation dialog opens first and then the
		// order reloads.
		RentCarApplyRefundRequest	request=new RentCarApplyRefundRequest();
		request.setDdbh(Orid);
		String xml=request.toXML();
		new ProgressDialog(RentCarOrderDetailActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_applyRefundOrder(xml),
				new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {
						BaseResponse baseResponse=PraseUtils.parseJson(json, BaseResponse.class);
						if(baseResponse.isSuccess()){
							showcancledialog2();
							refreshOrderDetail();
						}else {
							ToastUtils.Toast_default("申请退单失败，请重试！");
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException exception, String strMsg,
							ProgressDialog progressDialog) {
						ToastUtils.Toast_default("申请退单失败，请重试！");
					}
				});
	}
	/**
	 * Shows a centred dialog with its own layout whose single button just dismisses it.
	 */
	public void showcancledialog2(){
		final CustomDialog dialog = new CustomDialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
		
		dialog.setContentView(view);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);

		Button btn_submit = (Button) view.findViewById(R.id.orderdetail_dialog_submit_btn);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on results from the reason screen that come with data; the result code is
		// ignored, and only a true "CANCEL_RESULT" reloads the order.
		if(data != null && requestCode == JUMP_CANCEL_REASON){
			boolean result = data.getBooleanExtra("CANCEL_RESULT",false);
			if(result){
				refreshOrderDetail();
			}
		}
	}
}
