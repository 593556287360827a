/*
 * Builds the order-filling screen for an airport service product and submits the order. initWidget
 * stacks child fragments into the layout slots: rules, booking time, visitors, contact, bottom
 * price and coupons, plus docking, service-cost and travel-info fragments only for some product
 * codes or app modes. The product comes from AirportServiceCache, and initData must load it before
 * initBottomPrice reads it. Coupon picks and visitor counts feed refreshBottomPrice, which keeps
 * airAllPrice current. On submit, each fragment's input is checked in order, an optional budget
 * check runs, and creatOrder turns the fragments' data into one request and opens the order
 * details screen on success.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.fragment.AirportServiceDockingFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceOrderInfoFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceRuleFragment;
import cn.fenritor.android.airportservice.request.AirportServiceCreateOrderRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCreateOrderResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务预约填写订单页面
 *
 */
@ContentView(R.layout.airport_service_order_edit_activity)
public class AirportServiceOrderEditActivity extends BaseActivity{
	@ViewInject(R.id.airport_service_order_edit_topview)
	TopView topView;
	@ViewInject(R.id.airport_service_order_edit_place_lly)
	RelativeLayout place_lly;
	@ViewInject(R.id.airport_service_order_edit_place_img)
	ImageView place_img;
	@ViewInject(R.id.airport_service_order_edit_place_tv)
	TextView place_tv;
	@ViewInject(R.id.airport_service_order_edit_rule_lly)
	LinearLayout rule_lly;
	@ViewInject(R.id.airport_service_order_edit_book_info_lly)
	LinearLayout book_info_lly;
	@ViewInject(R.id.airport_service_order_edit_use_people_info_lly)
	LinearLayout use_people_info_lly;
	@ViewInject(R.id.airport_service_order_edit_service_cost_lly)
	LinearLayout service_cost_lly;
	@ViewInject(R.id.airport_service_order_edit_travel_info_lly)
	LinearLayout travel_info_lly;
	@ViewInject(R.id.airport_service_order_edit_docking_people_info_lly)
	LinearLayout docking_people_info_lly;
	@ViewInject(R.id.airport_service_order_edit_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.airport_service_order_edit_invoice_lly)
	LinearLayout invoice_lly;
	@ViewInject(R.id.airport_service_order_edit_bottom_price)
	LinearLayout bottom_price;//底部价格显示
	@ViewInject(R.id.airport_service_order_edit_cuoponsinfo_layout)
	LinearLayout cuoponsinfo_layout;
	@ViewInject(R.id.airport_service_order_edit_cuopons_list_layout)
	LinearLayout cuopons_list_layout;
	/**
	 * Child fragments are created with the activity and are only attached to their slots by the
	 * transaction in initWidget; docking, service and travel-info fragments stay unattached unless
	 * their conditions hold, though later code still calls some of them.
	 */
	AirportServiceRuleFragment ruleFragment=new AirportServiceRuleFragment();	
	AirportServiceOrderInfoFragment orderInfoFragment = new AirportServiceOrderInfoFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();              
	AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
	CommonOrderEditServiceFragment serviceFragment = new CommonOrderEditServiceFragment();
	CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();
	ContactFragment contactFragment = new ContactFragment();
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
	/**
	 * Exit confirmation dialog, built lazily on the first doFinish call and reused afterwards;
	 * onKeyDown checks it to close an open dialog before asking again.
	 */
	CustomDialog dialog;
	/**
	 * Shared between initBottomPrice, which creates it, and refreshBottomPrice, which only updates
	 * its price, so the init call must come first.
	 */
	private BottomPriceInfo bottomPriceInfo;
	boolean isShown=true;
	/**
	 * Set by initData from the cache; most price and request code dereferences it without a null
	 * check.
	 */
	AirportServiceProduct product;
	String productId;
	/**
	 * Query handed to the coupon fragment; the order-info callback keeps setting its flight number
	 * and time fields as the user picks them.
	 */
	QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();
	/**
	 * Last price line reported by the coupon fragment; null until a coupon callback arrives, and
	 * then added into the bottom total.
	 */
	PriceInfo couponsPriceInfo;
	/**
	 * Result flag from the budget check, read by setCreatOrderRequest to add an extra request
	 * field when true.
	 */
	boolean sfZzyd = false;
	public static final int TRAINCODE = 0x17;
	/**
	 * Current order total: the unit price after initBottomPrice, then the full computed total
	 * after each refreshBottomPrice; budgetControl sends it as the budget amount.
	 */
	double airAllPrice;
	AirportServiceCreateOrderRequest request;
	@Override
	public void initWidget() {
		// Read from the cache directly because the product field is not set until initData runs at
		// the end of this method.
		AirportServiceProduct currentProduct = AirportServiceCache.getInstance().product;
		request=new AirportServiceCreateOrderRequest();
		topView.setTitle("填写订单");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				doFinish();

			}
		});
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(topView, this, null);
		// The same bundle instance is given to both the order-info and docking fragments, so both
		// see the same SYCJ value.
		Bundle b1=new Bundle();
		b1.putInt("SYCJ", 2);
		orderInfoFragment.setArguments(b1);
		dockingFragment.setArguments(b1);
		// Each time and flight choice is copied into the coupon query, so coupon lookups use the
		// latest booking details.
		orderInfoFragment.setInfoInter(new AirportServiceOrderInfoFragment.AirportServiceOrderInfoInter() {
			@Override
			public void refreshView(String chooseTime, String chucjh) {
				usableCouponsRequest.setCxsj(chucjh);
				usableCouponsRequest.setCs1(chooseTime);
			}
		});
		Bundle b2=new Bundle();
		b2.putInt("MODEL", 2);
		visitorInfoFragment.setArguments(b2);
		// SEARCHTYPE is only put in this bundle in B2G mode, while the travel-info bundle below
		// always carries it.
		Bundle b3=new Bundle();
		b3.putInt("TYPE", 3);
		if("B2G".equals(VeApplication.getAppTravelType())){
			b3.putInt("SEARCHTYPE", CacheB2GData.searchType);
		}
		b3.putInt("SCENARIOS", 2);
		// The delivery fragment's price callback is given an empty body, so delivery price changes
		// never reach the bottom price here.
		distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {

			@Override
			public void refreshJourneyPrice(double price, boolean xs,
					CommonDeliveryTypeInfo info) {
			}
		});
		distributionInfoFragment.setArguments(b3);
		Bundle b4=new Bundle();
		b4.putInt("SEARCHTYPE", CacheB2GData.searchType);
		b4.putInt("TYPE", 10);
		b4.putBoolean("ISWEIBEI", false);
		travelinfoFragment.setArguments(b4);
		// The coupon query is filled with fixed product numbers, the chosen date from the cache
		// and the product type before it is put into the fragment's bundle.
		usableCouponsRequest.setCpbh("0500");
		usableCouponsRequest.setCxrq(AirportServiceCache.getInstance().chooseDate);
		usableCouponsRequest.setCs2(currentProduct.getCplx());
		Bundle bundle = new Bundle();
		// The coupon fragment reads its query from this bundle.
		bundle.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
		centCouponsFragment.setArguments(bundle);
		// The chosen coupons' line is kept for the bottom price, which is redrawn with it.
		centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> coupons, double allCouponsPrice, PriceInfo priceInfo) {
				couponsPriceInfo = priceInfo;
				refreshBottomPrice();
			}
		});
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction
				.add(R.id.airport_service_order_edit_rule_lly, ruleFragment)
				.add(R.id.airport_service_order_edit_book_info_lly, orderInfoFragment)
				.add(R.id.airport_service_order_edit_use_people_info_lly, visitorInfoFragment)
				.add(R.id.airport_service_order_edit_contact_info_lly, contactFragment)
				.add(R.id.airport_service_order_edit_bottom_price, bottomPriceFragment)
				.add(R.id.airport_service_order_edit_cuoponsinfo_layout, centCouponsFragment);
		// The product type decides whether the docking fragment is attached; the same code is
		// checked again at validation and when building the request, so all three places must
		// agree.
		productId = currentProduct.getCplx();
		if("05000501".equals(productId)){
			SetViewUtils.setVisible(docking_people_info_lly, true);
			transaction.add(R.id.airport_service_order_edit_docking_people_info_lly, dockingFragment);

		}else{
			SetViewUtils.setVisible(docking_people_info_lly, false);
		}
		// The service-cost slot is shown only in B2G mode, and travel info is attached only when
		// the B2G search type is also 1; the same condition gates the budget check and cost-centre
		// fields later.
		if("B2G".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(service_cost_lly, true);
		transaction.add(R.id.airport_service_order_edit_service_cost_lly, serviceFragment);
			if(CacheB2GData.getSearchType() == 1){
				SetViewUtils.setVisible(travel_info_lly, true);
				transaction.add(R.id.airport_service_order_edit_travel_info_lly, travelinfoFragment);
			}
		}else{
			SetViewUtils.setVisible(service_cost_lly, false);
		}
		// All fragment adds go into one transaction that is committed once here.
		transaction.commit();
		// initData sets product, which initBottomPrice then reads, so this order must be kept.
		initData();
		initBottomPrice();
	}
	/**
	 * Builds the bottom bar with one submit button bound to oscl; the price is only set when the
	 * unit price is positive, otherwise the bar shows no starting price.
	 */
	private void initBottomPrice(){
		bottomPriceInfo=new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> hl = new ArrayList<GroupButton.ButtonConfig>();
		hl.add(new GroupButton.ButtonConfig("提交订单"));
		if(product.getDj()>0){
			airAllPrice = product.getDj();
			bottomPriceInfo.setPrice(product.getDj()+"" );
		}
		
		bottomPriceInfo.setIsviewheightmatch_parent(true);

		bottomPriceInfo.setButtons(hl);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceFragment.setIsshowtotalfuzero(false);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**
	 * Handles bottom-bar clicks; only the submit title starts validation and ordering.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig config) {
			// 各项校验依次进行，前一项未通过则不再校验后面的项
			if(config.getTitle().equals("提交订单")
					&& orderInfoFragment.checkInChooseTime(true)
					&& visitorInfoFragment.checkInVisitorInfo()
					&& (!"05000501".equals(productId) || dockingFragment.checkInDockingContact(true))
					&& contactFragment.checkInput(true)){
				// In B2G mode with search type 1, the required-field check and the budget check
				// must both pass before ordering; other modes go straight to creatOrder.
				if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.getSearchType() == 1 ){
					if (yzclxx()) {
						// The order is created only from the callback and only when the check
						// passes; its second flag is stored in sfZzyd before creatOrder reads it.
						budgetControl(new CommonBudgetControlInter() {
							
							@Override
							public void controlResult(boolean flag, boolean zzyd) {
								if(flag){
									sfZzyd = zzyd;
									creatOrder();
								}
							}
						});
					}
				}else{
					creatOrder();
				}
			}
		}
	};
	/**
	 * 差旅预算管控
	 * @param inter 管控结果回调
	 */
	private void budgetControl(final CommonBudgetControlInter inter) {
		// Builds the budget request from the chosen travel application and project (both
		// optional), fixed order codes, the current total, the logged-in member's department and
		// id, and the visitor list, then passes the result to the caller's callback.
		CommonBudgetControlRequest requestd = new CommonBudgetControlRequest();
		CommonTravelInfo currentTravelinfo = travelinfoFragment.getCurrentTravelInfo();
		if(currentTravelinfo !=null){
			requestd.setCcsqdh(currentTravelinfo.getApn());
			if(currentTravelinfo.getCurrentProjectMx() !=null){
				requestd.setXmid(currentTravelinfo.getCurrentProjectMx().getBh());
			}
		}
		requestd.setCpbh("0500");
		requestd.setCzly("1");
		requestd.setDdlb("2");
		requestd.setDdlx("05001");
		// The budget amount is airAllPrice, not the unit price; it is sent only when the product's
		// unit price is positive.
		if(product.getDj()>0){
			requestd.setYsje(String.valueOf(airAllPrice));
		}
		if (CacheLoginMemberInfo.getVipMember() != null) {
			requestd.setYdrdeptid(CacheLoginMemberInfo.getVipMember()
					.getBmbh());
			requestd.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
		}
		requestd.setRylist(transformationPerson());
		CommonlyLogic.budgetControl(this, requestd,
				new CommonBudgetControlInter() {
					@Override
					public void controlResult(boolean flag, boolean zzyd) {
						if (inter != null) {
							inter.controlResult(flag, zzyd);
						}
					}
				});
	}
	/**
	 * 转换乘机人 为相应请求参数
	 */
	public List<CommonBudgetControlinfo> transformationPerson() {
		// Maps each visitor contact to one budget entry with name, department, cost centre and
		// employee id; an empty or null visitor list gives an empty list, never null.
		List<CommonBudgetControlinfo> rylist =new ArrayList<CommonBudgetControlinfo>();
		ArrayList<Contact> chengjirens =visitorInfoFragment.getContacts();
		if (chengjirens != null && !chengjirens.isEmpty()) {
			for (int i = 0; i < chengjirens.size(); i++) {
				Contact contact = chengjirens.get(i);
				CommonBudgetControlinfo ryinfo = new CommonBudgetControlinfo();
				ryinfo.setXm(contact.getName());
				ryinfo.setClkdeptid(contact.getDpm());
				ryinfo.setCbzxid(contact.getCct());
				ryinfo.setClkid(contact.getEmpId());
				ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if(showZjdx != null){
					String zjhm = showZjdx.getZjhm();
					String zjlx = showZjdx.getZjlx();
				}
				rylist.add(ryinfo);
			}

		}
		return rylist;
	}
	
	/**
	 * 判断 党政必填项信息是否已经维护完整
	 * 
	 * 
	 */
	public boolean yzclxx() {
		// The shared helper returns null when every required travel field is complete, so null is
		// the only result that allows ordering.
		BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(
				27, visitorInfoFragment.getContacts(), 
				CacheB2GData.getSearchType(), travelinfoFragment.getCurrentTravelInfo(), this, false);
		if (resault != null) {
			// Type 0 means the travel application needs more data, so the travel-info supplement
			// screen opens; any other type points at one incomplete traveller.
			if (resault.getType() == 0) {
				travelinfoFragment.toTravelInfoSupplementActivity();
			} else {
				// The incomplete traveller is opened in the passenger editor with request code
				// 115; no result handler for that code appears in this activity.
				Contact contact = resault.getContact();
				if (contact != null) {
					Intent intent = new Intent(this,
							RegularPassengerEditActivity.class);
					intent.putExtra("YYCJ", 1);
					intent.putExtra("ZJJH", TravelLogic.canAirSerSupportCertType());
					intent.putExtra("TYPE", 1);
					intent.putExtra("MODEL", 1);
					intent.putExtra("Contact", contact);
					startActivityForResult(intent, 115);
				}
			}
			// Any non-null result blocks the submit, so the user must fix the data and tap submit
			// again.
			return false;
		} else {
			return true;
		}
	}

	private void creatOrder() {
		// The request object is filled in place from the current fragment state right before it is
		// serialised to XML and sent.
		setCreatOrderRequest();
		new ProgressDialog(this).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType())
				.AIRSER_B2C_createOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String json) {
				// The JSON reply is parsed into the create-order response; its success flag picks
				// between opening the details screen and showing an error toast.
				AirportServiceCreateOrderResponse response = PraseUtils.parseJson(json, AirportServiceCreateOrderResponse.class);
				if(response.isSuccess()){
					Intent intent=new Intent(AirportServiceOrderEditActivity.this,AirportServiceOrderDetailsActivity.class);
					intent.putExtra("OrderNumber", response.getDdbh());
					intent.putExtra("MODEL", 3);
					startActivity(intent);
					// After opening the details screen with the new order number, the application
					// helper is called with the details activity class to close screens in its
					// stack.
					VeApplication.clean_acitivitys(AirportServiceOrderDetailsActivity.class);
				}else{
					// Shows the server's message when it is not blank, otherwise a generic failure
					// text.
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp())?response.getRtp():"生成订单失败");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1,ProgressDialog pd) {
				ToastUtils.Toast_default("网络异常,请重试");
				
			}
			
		});
	}
	/**
	 * Copies every fragment's current input into the shared request; it assumes the contact and
	 * visitor lists are present, which the submit checks are meant to confirm.
	 */
	private void setCreatOrderRequest(){
		if(product!=null){
			request.setHcid(product.getHcid());
		}
		// Only a true budget result adds this field; otherwise the field is not set here.
		if(sfZzyd){
			request.setVip_tssp("31205001");
		}
		Contact contact=contactFragment.getContact();
		request.setSysj(orderInfoFragment.getCurrentChooseTime());
		request.setHbcch(orderInfoFragment.getFlightNumber());
		request.setLxr(contact.getName());
		request.setLxrsj(contact.getPhone());
		request.setLxryx(contact.getEml());
		ArrayList<Contact> visitorList=visitorInfoFragment.getContacts();
		ArrayList<AirportServicePassengerInfo> khjh = new ArrayList<AirportServicePassengerInfo>();
		// One passenger entry per visitor, in visitor order, with name and phone plus the ID
		// picked by OrderLogic when the visitor has an ID list.
		for(int i=0;i<visitorList.size();i++){
			Contact visitorCon=visitorList.get(i);
			AirportServicePassengerInfo passengerInfo = new AirportServicePassengerInfo();
			passengerInfo.setKhxm(visitorCon.getName());
			passengerInfo.setKhdh(visitorCon.getPhone());
			if(visitorCon.getZjjh()!= null){
				ZJDX showZjdx = OrderLogic.getShowZjdx(visitorCon.getZjjh());
				if(showZjdx != null){
					passengerInfo.setZjlx(showZjdx.getZjlx());
					passengerInfo.setZjh(showZjdx.getZjhm());
				}
			}
			// Cost-centre number and name are added per passenger only in B2G mode with search
			// type 1.
			if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.getSearchType() == 1)
			{
				passengerInfo.setVip_cbzxdh(visitorCon.getCct());
				passengerInfo.setVip_cbzxmc(visitorCon.getCmc());
			}
			khjh.add(passengerInfo);
		}
		request.setKhjh(khjh);
		
		// Docking-person fields are filled only for the docking product type and only when a
		// docking contact is selected.
		if("05000501".equals(productId)){
			Contact current = dockingFragment.getCurrent();
			if(current!=null){
				request.setJkrxm(current.getName());
				request.setJkrdh(current.getPhone());
				// Sex M maps to 1 and F to 2; any other value leaves the docking-person sex field
				// unset.
				if("M".equals(current.getSex()))
					request.setJkrxb("1");
				else if("F".equals(current.getSex()))
					request.setJkrxb("2");
				// The first ID in the docking contact's list is used as the docking-person ID
				// number.
				request.setJkrzjh(current.getZjjh().get(0).getZjhm());
			}
		}
		// Travel items and the application number come from the current travel info when there is
		// one; without it these fields stay unset.
		CommonTravelInfo currentTravelInfo = travelinfoFragment.getCurrentTravelInfo();
		if(currentTravelInfo!=null){
			request.setClsx(currentTravelInfo.getTravelitems());
			request.setSpdh(currentTravelInfo.getApn());
			ProjectMx mx = currentTravelInfo.getCurrentProjectMx();
			if(mx!=null){
				request.setXmmc(mx.getBh());
				request.setXmmc(mx.getMc());
			}
		}
	}
	
	/**
	 * Recomputes the total from unit price and service fee, each times the visitor count, plus the
	 * coupon line's total, then redraws the price list and bar.
	 */
	public void refreshBottomPrice() {
		double price = 0;
		ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		ArrayList<Contact> contacts = visitorInfoFragment.getContacts();
		if(product.getDj()>0){
			// Example: unit price 100 and 2 visitors add 200 here; a service fee of 20 adds 40
			// below; a coupon line total of -30 brings the price to 210.
			price +=  Arith.mul(product.getDj(), contacts.size());
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("基本费用");
			priceInfo.setTotoalPrice(Arith.mul(product.getDj(), contacts.size()));
			ArrayList<PriceItem> items =new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setUnitPrice(product.getDj()+"");
			item.setNumber(contacts.size());
			item.setName(product.getCpmc());
			items.add(item);
			priceInfo.setFjjh(items);
			priceInfos.add(priceInfo);
		}
		// The service-fee line is added whenever the fee is non-zero; unlike the unit price, it is
		// not required to be positive.
		if(0!=product.getFwf()){
			price +=  Arith.mul(product.getFwf(), contacts.size());
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("服务费");
			priceInfo.setTotoalPrice(Arith.mul(product.getFwf(), contacts.size()));
			ArrayList<PriceItem> items =new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setUnitPrice(product.getFwf()+"");
			item.setNumber(contacts.size());
			items.add(item);
			priceInfo.setFjjh(items);
			priceInfos.add(priceInfo);
		}
		// The coupon line is added as it is, so its own total sign decides whether it lowers or
		// raises the price.
		if(couponsPriceInfo != null){
			price += couponsPriceInfo.getTotoalPrice();
			priceInfos.add(couponsPriceInfo);
		}
		// A total below zero, e.g. 100 with a coupon line of -300, is shown as 0.
		if(price<0){
			price = 0;
		}
		// Storing the total here makes the next budget check send the amount the user sees.
		airAllPrice = price;
		bottomPriceInfo.setPrice(price + "");
		bottomPriceFragment.refreshPriceData(priceInfos);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Builds the rule list (a fixed usage rule, plus a cancellation rule when the product has one)
	 * and the place label from the cached product.
	 */
	private void initData() {
		product= AirportServiceCache.getInstance().product;
		if(product!=null){
			final ArrayList<AirportServiceRule> rules=new ArrayList<AirportServiceRule>();
			AirportServiceRule rule=new AirportServiceRule();
			rule.setGzlxmc("使用规则");
			rule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
			rules.add(rule );
			if(StringUtils.isNotBlank(product.getQxgz())){
				AirportServiceRule rule2=new AirportServiceRule();
				rule2.setGzlxmc("取消规则");
				rule2.setGzsm(product.getQxgz());
				rules.add(rule2);
			}
			// The fragment transaction from initWidget runs asynchronously, so the rule and
			// service fragments are refreshed after a 100 ms delay.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ruleFragment.refreshView(rules);
					serviceFragment.refreshServices("¥"+String.valueOf(product.getFwf())+"x1人");
				}
			}, 100);
		}
		// The label joins the cached service place and the product name with "--".
		SetViewUtils.setView(place_tv, AirportServiceCache.getInstance().servicrPlace+"--"+product.getCpmc());
	}

	/**
	 * Asks before leaving: the left button only closes the dialog, the right one closes the dialog
	 * and finishes the activity.
	 */
	private void doFinish() {
		if (dialog == null) {
			dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您还有没完成的订单，确认退出吗？");
			dialog.setLeftButton("取消",new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, AirportServiceOrderEditActivity.class);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			dialog.setRightButton("确定",new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, AirportServiceOrderEditActivity.class);
					dialog.dismiss();
					AirportServiceOrderEditActivity.this.finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			// A touch outside the dialog also closes it without leaving the screen.
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.showDialog();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the price popup, then the open dialog, and only then asks to exit.
		// Other keys reach the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (bottomPriceFragment.booleanPopWindowIsShow()) {
				bottomPriceFragment.dissPopWindow();
			} else {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} else {
					doFinish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Shows or hides the rule slot with an animation.
	 */
	public void setViewIsShow(boolean isShow) {
		AnimatorUtils.animateForVisableOrGone(rule_lly, isShow, null);
	}
	
}
