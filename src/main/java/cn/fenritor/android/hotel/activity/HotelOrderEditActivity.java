/*
 * Drives the hotel order-entry screen: it reads the chosen hotel, rooms and dates from the
 * HotelCache singleton, places the hotel, guest, arrival-time, contact and price fragments (plus
 * the coupon, service, delivery and travel fragments where they apply) in one transaction, and
 * keeps a single HotelOrderCreateRequest that fragment callbacks and the submit path fill in.
 * Changes to insurance, delivery or coupons call refreshTotoaPrice, which rebuilds the price lines
 * and the payable totoalPrice. Submitting checks guests and contact; under B2G it then checks
 * travel-info completeness and the stored travel-standard result, and under B2C it goes straight
 * to doBudgeContral. doBudgeContral leads to hotelBook, asking for confirmation first when
 * totoalPrice is 0. A created order with zero amount due passes through coupon write-off before
 * jumpActivity opens the success page and clears the cache.
 */
package cn.fenritor.android.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;
import cn.fenritor.android.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.android.hotel.fragment.HotelCouponsFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderEditPersonFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.DelCouponRequest;
import cn.fenritor.android.hotel.request.HotelCouponCostRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.DelCouponsResponse;
import cn.fenritor.android.hotel.response.HotelCouponCostResponse;
import cn.fenritor.android.hotel.response.HotelOrderCreateResponse;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.InputFlight;
import cn.fenritor.android.index.entity.InputTourist;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.OrderDetail;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.index.request.HotelcountListRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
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

@ContentView(R.layout.hotel_order_edit_layout)
public class HotelOrderEditActivity extends BaseActivity {
	/**
	 * promot_tv is written only by refreshPromot; the distribution, travel and service layouts are
	 * shown or hidden by initBindFragment according to the chosen rate plan and the app travel
	 * type.
	 */
	@ViewInject(R.id.hotel_order_edit_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_order_edit_distribution_layout)
	private LinearLayout distribution_layout;
	@ViewInject(R.id.hotel_order_edit_promot_tv)
	private TextView promot_tv;
	@ViewInject(R.id.hotel_order_edit_travel_layout)
	private LinearLayout travel_layout;
	@ViewInject(R.id.hotel_order_edit_service_layout)
	private LinearLayout service_layout;
	@ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
	LinearLayout membercentcouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
	LinearLayout membercentreceivecouponsfragmentlineral;
	
	/**
	 * Shared singleton holding the chosen hotel, rooms, dates and search; almost every method here
	 * reads it, and jumpActivity clears it after a successful booking.
	 */
	private HotelCache cacheData = HotelCache.getInstance();
	private HotelOrderInfoFragment hotelInfo;
	private CommonOrderEditTravelinfoFragment travleFragment;//差旅标准
	private HotelOrderEditPersonFragment personFragment;
	/**
	 * These fragments are created at field initialisation so that their setters and listeners can
	 * be wired in initBindFragment before the transaction commits.
	 */
	private CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
	public HotelArraveTimeFragment timeFragment = new HotelArraveTimeFragment(); // 入住时间
	private CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();//配送信息
	private ContactFragment contactFragment = new ContactFragment(); // 联系人
	private CommonBottomPriceFragment bottomFragment;  // 底部价格
	private CommonOrderEditServiceFragment serviceFragment;// 添加服务
	/**
	 * Public and not assigned in this class; refreshTotoaPrice hands it to YouhuiJineLogic to work
	 * out the discount on the room and insurance lines.
	 */
	public  ArrayList<MemberCentTicketListinfo> youhuiquandata;// 优惠券数据
	/**
	 * Coupons picked in HotelCouponsFragment; while it is non-null, refreshTotoaPrice adds a
	 * negative coupon line of couponCost.
	 */
	private  List<MemberBean> bean;
	/**
	 * couponsFragment gets its listener in every case, but it is placed in the layout only when
	 * the first rate plan's zflx is not "0".
	 */
	MemberCentReceiveCouponsFragment reveivecouponsFragment = new MemberCentReceiveCouponsFragment();
	HotelCouponsFragment couponsFragment = new HotelCouponsFragment();
	/**
	 * 优惠券费用
	 */
	private double couponCost = 0.0;
	/**
	 * Title, submit button and formatted total that the bottom fragment shows; refreshTotoaPrice
	 * rewrites its price on every call.
	 */
	private BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * One request object for the whole life of the screen: cache data, contact, arrival time,
	 * coupons, delivery, insurance, violation data and guests are written into it at different
	 * times, and hotelBook sends it as it stands at that moment.
	 */
	private HotelOrderCreateRequest orderCreateRequest = new HotelOrderCreateRequest();
	/**
	 * Built lazily on the first price-detail tap and reused after that.
	 */
	private PriceInfoDialog roomPriceInfoDialog;
	/**
	 * Last list reported by the insurance fragment; refreshTotoaPrice prices it and the submit
	 * path turns it into bxjh.
	 */
	private ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos;
	/**
	 * Non-null only while the delivery option is checked with a delivery type; it adds a 配送费 line
	 * of its postPrice to the total.
	 */
	private CommonDeliveryTypeInfo invoiceInfo;
	/**
	 * Payable amount from the last refreshTotoaPrice; doBudgeContral sends it as the budget
	 * amount, and it decides both the zero-order confirmation and the coupon write-off.
	 */
	private double totoalPrice;
	/**
	 * Filled as a side effect of getIsWeiBei with the wbms of the first violating rate plan, which
	 * is why getIsWeiBei runs before setWeibeishixiang in initBindFragment.
	 */
	private String violation;
	/**
	 * 差旅标准查询解析得到的值
	 */
	ArrayList<AgainStandardHotel> againStandardHotels;
	/**
	 * When the arrival time changes, the guarantee rules are checked again and each chosen rate
	 * plan's guarantee flag and text are updated.
	 */
	public HotelInter.HotelOrderArriveTimeCallBack timeCallBack = new HotelInter.HotelOrderArriveTimeCallBack() {
		
		@Override
		public void refreshArrive(ArriveTime arriveTime) {
			if(arriveTime != null){
				 // Flattens the rate plans of all chosen rooms in room order; response item i is
				 // applied to plan i. For example, rooms with 1 and 2 plans give a list of 3 that
				 // is matched against the response list.
				 final ArrayList<RoomRatePlan> choosedRps = new ArrayList<RoomRatePlan>();
				  ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
				  if(chooseRms != null && !chooseRms.isEmpty()){
					  for (int i = 0;i<chooseRms.size();i++) {
						  ArrayList<RoomRatePlan> choosedRps2 = chooseRms.get(i).getChoosedRp();
						  if(choosedRps2 != null && !choosedRps2.isEmpty()){
							  choosedRps.addAll(choosedRps2);
						  }
					  }
				  }
				 
				 // The call is asynchronous, so the final list captured above is what the callback
				 // updates; only B2GExecut reacts to the result.
				 HotelOrderEditLogic.doValideVouchRequest(false, HotelOrderEditActivity.this, arriveTime, new HotelInter.HotelVailCallBack() {
					
						@Override
						public void B2GExecut(boolean isSaas, ValideVouchResponse vouchResponse)
						       {
								if(vouchResponse != null){
									boolean success = vouchResponse.isSuccess();
									ArrayList<ValideVouchRoomInfo> rooms = vouchResponse.getFjjh();
									// A failed or empty response leaves every plan's earlier
									// guarantee state as it was.
									if(success && rooms != null && !rooms.isEmpty()){
										for (int i = 0;i<choosedRps.size();i++) {
											RoomRatePlan roomRatePlan = choosedRps.get(i);
											try {
												// If the response holds fewer items than there are
												// plans, get throws and the catch below clears that
												// plan's guarantee. For example, 3 plans with 2
												// response items leave plan 3 without one.
												ValideVouchRoomInfo valideVouchRoomInfo = rooms.get(i);
												// Only "1" in sfdb marks the plan as needing a
												// guarantee, with dbgz as its text; any other value
												// clears both.
												if("1".equals(valideVouchRoomInfo.getSfdb())){
													roomRatePlan.setIsneeddanbao(true);
													roomRatePlan.setDbsm(valideVouchRoomInfo.getDbgz());
												}else{
													roomRatePlan.setIsneeddanbao(false);
													roomRatePlan.setDbsm("");
												}
											} catch (Exception e) {
												roomRatePlan.setIsneeddanbao(false);
												roomRatePlan.setDbsm("");
											}
										}
										// Redraws the rooms so that the changed guarantee flags
										// appear.
										personFragment.refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
									}
								}
						}
						
						@Override
						public void B2CExecut(boolean isSaas, ValideVouchResponse vouchResponse) {
						}
					});
			}
		}
	};

	public List<MemberBean> getBean() {
		return bean;
	}

	/**
	 * Assigning here neither rebuilds the coupon number list nor recomputes the price; only the
	 * coupons fragment listener does both.
	 */
	public void setBean(List<MemberBean> bean) {
		this.bean = bean;
	}

	@Override
	public void initWidget() {
		formatBottomPriceInfo();
		formatOrderRequestByCache();
		initBindFragment();
		// Both the top-bar back button and the hardware back key go through the doBack
		// confirmation; swipe-back is turned off so that a swipe cannot skip it.
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				doBack();
			}
		});
		setSwipeBackEnable(false);
	}

	/**
	 * Set by formatOrderRequestByCache; it is still null if initBindFragment runs first, and the
	 * coupons fragment then gets no request.
	 */
	private HotelcountListRequest hotelcountListRequest;
	/**
	 * 绑定相对应的Fragmeng
	 */
	private void initBindFragment() {
		// Mode 1 is given both to the constructor and as the MODEL argument; doSubmit shows the
		// room price breakdown from getOrderEditBootomPriceData(true) in the reused dialog.
		hotelInfo = new HotelOrderInfoFragment(1, new HotelInter.HotelInflCallBack() {
			@Override
			public void doSubmit() {
				if(roomPriceInfoDialog == null){
					roomPriceInfoDialog = new PriceInfoDialog(HotelOrderEditActivity.this);
					roomPriceInfoDialog.setTotalTitle("合计:");
				}
				roomPriceInfoDialog.showDialog(HotelOrderEditLogic.getOrderEditBootomPriceData(true));
			}
			
			@Override
			public void callPhone() {
			}
		});
		insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {

			@Override
			public void refreshhasChooseInsuranceInfoList(
					ArrayList<CommonInsuranceTypeInfo> hasChooseInsuranceInfos) {
				// Stores the list before refreshing, because refreshTotoaPrice and the submit path
				// both read this field rather than the argument.
				chooseInsuranceinsos = hasChooseInsuranceInfos;
				refreshTotoaPrice();
				if(hasChooseInsuranceInfos != null && !hasChooseInsuranceInfos.isEmpty()){
					for (int i = 0;i< hasChooseInsuranceInfos.size();i++) {
						CommonInsuranceTypeInfo commonInsuranceTypeInfo = hasChooseInsuranceInfos.get(i);
						int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
						List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
						if(contactList != null){
							int size = contactList.size();
						}
					}
				}
			}
		});
		Bundle arg = new Bundle();
		arg.putInt("MODEL", 1);
		hotelInfo.setArguments(arg);
		personFragment = new HotelOrderEditPersonFragment();
		bottomFragment = new CommonBottomPriceFragment();
		bottomFragment.setUserPriceInfoDialog(true);
		bottomFragment.setIsshowtotalfuzero(false);
		// A single transaction collects every replace below and is committed only by the final
		// replace, so all fragments are added together.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.hotel_order_edit_hotle_info_layout,
				hotelInfo);
		fragmentTransaction.replace(R.id.hotel_order_edit_data_layout,
				personFragment);
		fragmentTransaction.replace(R.id.hotel_order_edit_time_layout,
				timeFragment);
		timeFragment.setInterface(timeCallBack);
		//优惠券
		QueryUsableCouponsRequest queryUsableCouponRequest = new QueryUsableCouponsRequest();
		queryUsableCouponRequest.setCpbh("0300");
		queryUsableCouponRequest.setCxrq(cacheData.getCheckInDay());
		Hotel chooseHotelCache = cacheData.getChooseHotelCache();
		queryUsableCouponRequest.setCs1(cacheData.getCacheSearch().getDesCityId());//城市区号 编号
		queryUsableCouponRequest.setCs3(chooseHotelCache.getXj());//星级
		queryUsableCouponRequest.setCs4(chooseHotelCache.getJdid());//酒店id
		 Bundle bundle1 = new Bundle();
		 bundle1.putSerializable("QueryUsableCouponsRequest", queryUsableCouponRequest);
		 // The coupon container is made visible in every case, even when the coupon fragment is
		 // not placed in it below.
		 membercentcouponsfragmentlineral.setVisibility(View.VISIBLE);
		 // zflx comes from the first rate plan of the first chosen room and stays empty if the
		 // room, its plan list or the plan is missing.
		 String zflx ="";
		 ArrayList<HotelRoom> hotelRooms = cacheData.getChooseHotelCache().getChooseRms();
		 if(hotelRooms!=null&&hotelRooms.size()>0) {
			 HotelRoom hotelRoom = hotelRooms.get(0);
			 if(hotelRoom!=null){
				 ArrayList<RoomRatePlan> roomRatePlans = hotelRoom.getChoosedRp();
				 if(roomRatePlans!=null&&roomRatePlans.size()>0){
					 RoomRatePlan  roomRatePlan = roomRatePlans.get(0);
					 if(roomRatePlan!=null) {
						 zflx = roomRatePlan.getZflx();
					 }
				 }
			 }
		 }
		 // The coupon fragment is attached for an empty zflx or any value other than "0". For
		 // example, "1" attaches it, while "0" leaves the container empty.
		 if(TextUtils.isEmpty(zflx) || !zflx.equals("0")){
			 if (hotelcountListRequest!=null){
				 couponsFragment.setHotelcouponListrequest(hotelcountListRequest);
			 }
			 fragmentTransaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral,couponsFragment);

		 }
		// A null list clears couponNojh; otherwise the coupon numbers are joined with commas, e.g.
		// A1 and B2 give "A1,B2".
		couponsFragment.setBeanlistener(new HotelCouponsFragment.OnClickBeanListener() {
			@Override
			public void callBackData(List<MemberBean> bean) {
				HotelOrderEditActivity.this.bean = bean;
				if (bean!=null){
					  // getCouponCost runs asynchronously, so the refresh at the end of this
					  // callback still uses the old couponCost; the request's success handler
					  // refreshes again with the new value.
					  getCouponCost();
					  StringBuilder str = new StringBuilder();
					  for (int i=0;i<bean.size();i++){
					  	  str.append(bean.get(i).getCoupon_no());
					  	  if (i!=bean.size()-1){
					  	  	str.append(",");
						  }

					  }
					Log.e("---str--",str+"");
					  orderCreateRequest.setCouponNojh(str.toString());
				}else{
					orderCreateRequest.setCouponNojh(null);

				}
				HotelOrderEditActivity.this.refreshTotoaPrice();
			}
		});
		/**
		 * 设置费用
		 */
		Hotel cacheHotel = HotelCache.getInstance().getChooseHotelCache();
		// Same singleton as cacheData. The first rate plan of the first room decides the identity,
		// whether the service block shows and whether the delivery block shows.
		if (cacheHotel != null) {
			ArrayList<HotelRoom> rms = cacheHotel.getChooseRms();
			if (rms != null && !rms.isEmpty()) {
				HotelRoom room = rms.get(0);
				ArrayList<RoomRatePlan> rps = room.getChoosedRp();
				RoomRatePlan rp = rps.get(0);
				// identity is copied into the request only when the application hotel code is 1.
				if(VeApplication.getInstance().getHotelCode() == 1){
					String identity = rp.getIdentity();
					orderCreateRequest.setIdentity(identity);
				}
				/**
				 * 是否显示服务费
				 */
				if (rp != null && StringUtils.isNotBlank(rp.getFwfje())&&Double.parseDouble(rp.getFwfje())>0) {
					// Shown only when fwfje is non-blank and parses to more than 0, e.g. "15"; for
					// "0" or blank the layout is hidden and serviceFragment stays null, which
					// refreshTotoaPrice checks before refreshing services.
					serviceFragment = new CommonOrderEditServiceFragment();
					SetViewUtils.setVisible(service_layout, true);
					fragmentTransaction.replace(
							R.id.hotel_order_edit_service_layout,
							serviceFragment);
				} else {
					SetViewUtils.setVisible(service_layout, false);
				}
				/**
				 * 是否显示报销单
				 */
				if ("1".equals(rp.getZflx())) {
					Bundle argument = new Bundle();
					argument.putInt("TYPE", 2);
					argument.putInt("SCENARIOS", 2);
					if ("B2G".equals(VeApplication.getAppTravelType())) {
						argument.putInt("SEARCHTYPE", CacheB2GData.searchType);
					}
					distributionInfoFragment.setArguments(argument);
					// The first argument is not read. Checked with a type stores it and sets fpdx,
					// checked with null changes nothing, and unchecked clears both; each change
					// that is applied reprices the order.
					distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
						/**
						 * 报销单配送发生变化后的费用
						 */
						@Override
						public void refreshJourneyPrice(double distributionTypeInfo,boolean isChecked,CommonDeliveryTypeInfo commonDeliveryType) {
							if(isChecked){
								if (commonDeliveryType != null) {
									invoiceInfo = commonDeliveryType;
									orderCreateRequest.setFpdx(commonDeliveryType.changeToHotel());
									refreshTotoaPrice();
								}
							}else{
								invoiceInfo = null;
								orderCreateRequest.setFpdx(null);
								refreshTotoaPrice();
							}

						}
					});
					fragmentTransaction.replace(
							R.id.hotel_order_edit_distribution_layout,
							distributionInfoFragment);
				} else {
					SetViewUtils.setVisible(distribution_layout, false);
				}
			} else {
				SetViewUtils.setVisible(distribution_layout, false);
			}
		} else {
			// When no hotel is cached, only the service layout is hidden here; the distribution
			// layout keeps its visibility from the layout file.
			SetViewUtils.setVisible(service_layout, false);
		}
		Bundle insuranceData = new Bundle();
		insuranceData.putInt("TYPE", 2);
		insuranceFragment.setArguments(insuranceData);
		// Only B2G shows the travel block; getIsWeiBei must run before setWeibeishixiang because
		// it is what fills violation.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(travel_layout, true);
			travleFragment = new CommonOrderEditTravelinfoFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE", 2);
			arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
			boolean isweibei = getIsWeiBei();
			arguments.putBoolean("ISWEIBEI", isweibei);
			travleFragment.setWeibeishixiang(violation);
			travleFragment.setArguments(arguments);
			fragmentTransaction.replace(R.id.hotel_order_edit_travel_layout,
					travleFragment);
		} else {
			SetViewUtils.setVisible(travel_layout, false);
		}
		// Contact and bottom price fragments are added last, and the commit at the end applies the
		// whole transaction.
		fragmentTransaction.replace(R.id.hotel_order_edit_contact_layout,
				contactFragment);
		fragmentTransaction.replace(R.id.hotel_order_edit_bottom_layout,
				bottomFragment).commit();
	}

	/**
	 * 获取优惠券可抵扣的费用
	 */
	private void getCouponCost() {
		// Builds the same comma-joined coupon numbers as the coupons listener and prices them
		// against the current room and service lines.
		final  HotelCouponCostRequest request  = new HotelCouponCostRequest();
		StringBuilder str = new StringBuilder();
		for (int i=0;i<bean.size();i++){
			str.append(bean.get(i).getCoupon_no());
			if (i!=bean.size()-1){
				str.append(",");
			}

		}
		List<PriceInfo> budgePricedata =  HotelOrderEditLogic.getOrderEditBootomPriceData();
		// Both prices default to "0" and are overwritten by the string form of the 房费 and 服务费 line
		// totals when those lines exist.
		request.setTicketPrice("0");
		request.setTicketServicePrice("0");
		if(budgePricedata!=null&&budgePricedata.size()>0){
			for (PriceInfo  priceInfo: budgePricedata){
				if("房费".equals(priceInfo.getName())){
					request.setTicketPrice(String.valueOf(priceInfo.getTotoalPrice()));
				}else if("服务费".equals(priceInfo.getName())){
					request.setTicketServicePrice(String.valueOf(priceInfo.getTotoalPrice()));
				}
			}
		}
		request.setCouponNo(str.toString());
		Log.e("--str--",str+"");
		ProgressDialog dialog = new ProgressDialog(this, false, true);
		dialog.startNetWork(new RequestForJson(apptraveltype).getHotelCouponCost(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String response) {
				// An empty couponAmount leaves couponCost and the total unchanged, but the coupon
				// names are still handed to couponsFragment.
				HotelCouponCostResponse hotelCouponCostResponse =PraseUtils.parseJson(response, HotelCouponCostResponse.class);
				if(hotelCouponCostResponse.isSuccess()){
					String couponName =hotelCouponCostResponse.getCouponName();
					String couponAmount =hotelCouponCostResponse.getCouponAmount();
					List<HotelCouponCostResponse.CouponNameJh> couponNameJh = hotelCouponCostResponse.getCouponNameJh();
					if (!TextUtils.isEmpty(couponAmount)) {
						couponCost = Double.valueOf(couponAmount);
						// 抵扣金额不为0时以抵扣金额为准
						try{
							// A non-zero dkje replaces couponAmount. For example, couponAmount
							// "50" with dkje 30 gives couponCost 30, and with dkje 0 it stays 50;
							// if reading dkje throws, the couponAmount value is kept.
							if(StringUtils.isNotBlank(String.valueOf(hotelCouponCostResponse.getDkje())) && hotelCouponCostResponse.getDkje()!=0){
								couponCost = hotelCouponCostResponse.getDkje();
							}
						}catch (Exception e){

						}
						refreshTotoaPrice();
					}
					if (couponsFragment!=null){
						couponsFragment.setList(couponNameJh);
					}
					}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String arg1, ProgressDialog progressDialog) {
				
				
			}
		});
	}

	/**
	 * 格式化保险参数
	 * @param chooseInsuranceinsos
	 * @param request
	 */
	private void formatInsuranceRequest(
			ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos,
			HotelOrderCreateRequest request) {
		// Makes one Hotel_BxInfo per pair of insurance type and insured contact, e.g. 2 types with
		// 3 contacts each give 6 entries; null types and null contact lists are skipped, and the
		// result replaces bxjh entirely.
		ArrayList<Hotel_BxInfo> list = new ArrayList<Hotel_BxInfo>();
		for (CommonInsuranceTypeInfo info : chooseInsuranceinsos) {
			if(info != null && info.getContactList() != null){
				List<Contact> insurancecontacts = info.getContactList();
				for(Contact contact : insurancecontacts){
					Hotel_BxInfo bxInfo = new Hotel_BxInfo();
					bxInfo.setBxlx(info.getBxbh());
					bxInfo.setBxName(info.getBxmc());
					bxInfo.setBxfs(String.valueOf(info.getInsurancechooseCount()));
					bxInfo.setCjr(contact.getName());
					bxInfo.setCjrid(contact.getEmpId());
					bxInfo.setSjrdh(contact.getPhone());
					bxInfo.setXb(contact.getSex());
					bxInfo.setCsrq(contact.getBirthday());
					// When no document is chosen for the contact, the entry is sent without a
					// document type or number.
					ZJDX zjdx = OrderLogic.getShowZjdx(contact
							.getZjjh());
					if (zjdx != null) {
						bxInfo.setZjlx(zjdx.getZjlx());
						bxInfo.setZjhm(zjdx.getZjhm());
					}
					list.add(bxInfo);
				}
			}
		}
		request.setBxjh(list);
	}

	/**
	 * 格式化底部订单提交
	 */
	private void formatBottomPriceInfo() {
		// The listener below matches the button by its title, so the title in the ButtonConfig and
		// the string it is compared with must stay the same.
		bottomPriceInfo.setTitle("订单合计");
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		buttons.add(new GroupButton.ButtonConfig("提交订单"));
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
				if ("提交订单".equals(buttonConfig.getTitle())) {
					// Guest input is checked before contact input, and the first failure stops the
					// submit before anything is written into the request.
					boolean personFlag = personFragment.checkInput();
					if (!personFlag) {
						return;
					}
					boolean checkInput = contactFragment.checkInput(true);
					if (!checkInput) {
						return;
					}
					// The arrival-time fragment writes its own fields into the request at this
					// point.
					timeFragment.formatRequestData(orderCreateRequest);
					LinkInfo linkInfo = contactFragment.getLinkInfo();
					// Non-blank contact values replace the member defaults set in
					// formatOrderRequestByCache; blank ones keep those defaults.
					if (StringUtils.isNotBlank(linkInfo.getLinker())) {
						orderCreateRequest.setLxrxm(linkInfo.getLinker());
					}
					if (StringUtils.isNotBlank(linkInfo.getLinkTel())) {
						orderCreateRequest.setSj(linkInfo.getLinkTel());
					}
					if (StringUtils.isNotBlank(linkInfo.getEmail())) {
						orderCreateRequest.setEmail(linkInfo.getEmail());
					}
					// bxjh is rebuilt on every submit, or set to null when no insurance is chosen.
					if(chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()){
						formatInsuranceRequest(chooseInsuranceinsos,orderCreateRequest);
					}else{
						orderCreateRequest.setBxjh(null);
					}
					if ("B2G".equals(VeApplication.getAppTravelType())) {
						ArrayList<Contact> personInfos = personFragment
								.getAllChoosePerson();
						int searchType = CacheB2GData.getSearchType();
						CommonTravelInfo currentTravelInfo = travleFragment
								.getCurrentTravelInfo();
						boolean weibei = getIsWeiBei();
						BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic
								.booleanBookOrderIsComplete(2, personInfos,
										searchType, currentTravelInfo,HotelOrderEditActivity.this,weibei);
						// A null completeness result lets the booking continue through the
						// travel-standard check, type 0 opens the travel-info supplement screen,
						// and any other type stops here.
						if(resault == null){
							doCheckAgainTravelStandard();
						} else if (resault.getType() == 0) {
							travleFragment.toTravelInfoSupplementActivity();
						}
						} else if ("B2C".equals(VeApplication.getAppTravelType())){
						doBudgeContral();
						}
					}
				}

		});
	}

	private void formatOrderRequestByCache() {
		// Fills the request defaults from the cache and the logged-in member, then builds
		// hotelcountListRequest, which the coupons fragment receives in initBindFragment.
		Hotel chooseHotel = cacheData.getChooseHotelCache();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			orderCreateRequest.setCllx(String.valueOf(CacheB2GData
					.getSearchType()));
		}
		if (chooseHotel != null) {
			orderCreateRequest.setJdid(chooseHotel.getJdid());
			orderCreateRequest.setRzrq(cacheData.getCheckInDay());
			orderCreateRequest.setLdrq(cacheData.getCheckOutDay());
			orderCreateRequest.setXyid(chooseHotel.getXyid());
			LoginResponse member = CacheLoginMemberInfo.getVipMember();
			if (member != null) {
				orderCreateRequest.setLxrxm(member.getXm());
				orderCreateRequest.setSj(member.getSjh());
				orderCreateRequest.setEmail(member.getEmail());
			}
		}
		OrderDetail order = new OrderDetail();
		// Order price, sale price and receivables all take the first chosen room's fxzdj.
		order.setOrderPrice(chooseHotel.getChooseRms().get(0).getFxzdj());
		order.setSalePrice(chooseHotel.getChooseRms().get(0).getFxzdj());
		order.setOrderClassCode("JD");// 订单业务代码
		order.setContactName(orderCreateRequest.getLxrxm());
		order.setContactTel(orderCreateRequest.getSj());
		order.setReceivables(chooseHotel.getChooseRms().get(0).getFxzdj());
		List<InputFlight> flights = new ArrayList<InputFlight>();
		InputFlight flight = new InputFlight();
		flight.setDepartureDate(cacheData.getCheckInDay());
		// The departure time is the zzsj of the first arrival-time option, or "22:59" when there
		// are none.
		List<ArriveTime> arraveTime = HotelOrderEditLogic.getArriveTimeeScope();
		if (arraveTime != null && arraveTime.size() > 0) {
			flight.setDepartureTime(arraveTime.get(0).getZzsj());
		} else {
			flight.setDepartureTime("22:59");
		}
		// Arrival, departure and use city are all set to the hotel search city szcs.
		flight.setArriveCityCode(cacheData.getHotelListRequest().getSzcs());// 到达城市
		flight.setDepartureCityCode(cacheData.getHotelListRequest().getSzcs());// 出发城市
		flight.setUseCity(cacheData.getHotelListRequest().getSzcs());
		flight.setJdid(cacheData.getChooseHotelCache().getJdid());
		flights.add(flight);
		List<InputTourist> touristList = new ArrayList<InputTourist>();
		InputTourist t = new InputTourist();
		LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
		// The single tourist is the logged-in member with the first document in his document list;
		// without a member the tourist list stays empty.
		if (vipMember != null) {
			t.setName(vipMember.getXm());
			t.setTel(vipMember.getSjh());
			t.setPersonType("0"); // 乘机人类型
			t.setPsptType("1"); // 证件类型
			t.setPsptId(vipMember.getZjjh().get(0).getZjhm());
			touristList.add(t);
		}
		hotelcountListRequest = new HotelcountListRequest();
		hotelcountListRequest.setFlight(flights);//航班信息
		hotelcountListRequest.setTouristList(touristList);//旅客信息
		hotelcountListRequest.setOrder(order);//订单信息
	}

	/**
	 * 刷新价格
	 */
	public void refreshTotoaPrice() {

		// Rebuilds the price lines shown at the bottom and recomputes totoalPrice from them; every
		// change to insurance, delivery or coupons calls it.
		if (bottomPriceInfo != null) {
			ArrayList<PriceInfo> totoalPrices = HotelOrderEditLogic.getOrderEditBootomPriceData();
			double youhuijine=0;
			double hotelyouhuijine=0;
			double binsuranceyouhuijine=0;
			ArrayList<PriceItem> items = new ArrayList<PriceItem>();
			if(totoalPrices != null && !totoalPrices.isEmpty()){
				for (int i = 0;i< totoalPrices.size();i++) {
					PriceInfo priceInfo =  totoalPrices.get(i);
					// Only the first 房费 line is used for the room discount (type "1"); items
					// collects the discount details shown under the coupon line.
					if ("房费".equals(priceInfo.getName())) {
						double totoalPrice = priceInfo.getTotoalPrice();
						hotelyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, totoalPrice,"1",items);
						
						break;
					}
				}
			}
			// The insurance line and its discount (type "2") are added only if at least one chosen
			// type reports a chosen insurance.
			if(chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()){
				boolean boolean1 = false;
				for (CommonInsuranceTypeInfo info : chooseInsuranceinsos) {
					if(info != null && info.haseChooseInsurance()){
						boolean1 = true;
						break;
					}
				}
				if(boolean1){
					PriceInfo insurancePriceInfo = HotelOrderEditLogic.getInsurancePriceInfo(chooseInsuranceinsos);
					totoalPrices.add(insurancePriceInfo);
					binsuranceyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, insurancePriceInfo.getTotoalPrice(),"2",items);
				}
			}
			
			if (invoiceInfo != null) {
				PriceInfo distributionPriceInfo = new PriceInfo();
				distributionPriceInfo.setName("配送费");
				distributionPriceInfo.setTotoalPrice(invoiceInfo
						.getPostPrice());
				totoalPrices.add(distributionPriceInfo);
			}
			
			youhuijine = Arith.add(hotelyouhuijine, binsuranceyouhuijine);
			// The youhuijine discount is shown as a single negative 优惠券 line; a chosen coupon list
			// adds a second negative line of couponCost.
			if(youhuijine !=0){
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("优惠券");
				priceInfo.setTotoalPrice(-youhuijine);
				priceInfo.setFjjh(items);
				totoalPrices.add(priceInfo);
			}

			if (bean!=null){
				PriceInfo info = new PriceInfo();
				info.setTotoalPrice(-couponCost);
				info.setName("优惠券");
				totoalPrices.add(info);
			}
			bottomFragment.refreshPriceData(totoalPrices);
			bottomPriceInfo.setIsviewheightmatch_parent(true);
			if (serviceFragment != null) {
				serviceFragment.refreshServices();
			}
			// 保险, 配送费 and 服务费 lines add up in hupjine; every other line, the room fee and the
			// negative coupon lines among them, adds up in totoalPrice.
			double hupjine = 0;
			totoalPrice = 0;
			for (PriceInfo priceInfo : totoalPrices) {
				if (priceInfo != null) {
					if (priceInfo.getName().equals("保险")
							|| priceInfo.getName().equals("配送费")||priceInfo.getName().equals("服务费")) {
						hupjine = Arith.add(hupjine,
								priceInfo.getTotoalPrice());
					} else {
						totoalPrice = Arith.add(totoalPrice,
								priceInfo.getTotoalPrice());
					}
				}
			}
			// If the room side is positive the coupons are already in it and the total is hupjine
			// plus the room side. For example, 房费 300, coupons -90, 服务费 20 and 保险 10 give 210 + 30
			// = 240. Otherwise the room side is dropped and only hupjine remains.
			boolean couponCounted = totoalPrice > 0;
			if (totoalPrice <= 0) {
				totoalPrice = hupjine;
			} else {

				totoalPrice = Arith.add(hupjine, totoalPrice);
			}
			// When the coupon line was not kept in the total above, a positive youhuijine is
			// subtracted here, and the result is floored at zero.
			if (youhuijine > 0 && !couponCounted) {
				double jine = Arith.sub(totoalPrice, youhuijine);
				if (jine > 0) {
					totoalPrice = jine;
				} else {
					totoalPrice = 0;

				}
			}
			// Last floor, so a negative total is never shown or sent. For example, 房费 40,
			// youhuijine 60 and 保险 30 give a room side of -20, a total of 30, then 30 - 60 = -30,
			// which is floored to 0.
			if (totoalPrice < 0) {
				totoalPrice = 0;
			}
			if (couponsFragment!=null){
				// The coupons fragment receives the total of the first base price line, without
				// the discounts and extra lines added above.
				if (HotelOrderEditLogic.getOrderEditBootomPriceData()!=null&&HotelOrderEditLogic.getOrderEditBootomPriceData().size()>0){
					couponsFragment.setTotal(HotelOrderEditLogic.getOrderEditBootomPriceData().get(0).getTotoalPrice());
				}
			}
			bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalPrice));
			bottomFragment.refreshBootomPriceViewShow(bottomPriceInfo);
		}
	}

	/**
	 * 刷新提示信息
	 * @param coupons
	 */
	public void refreshPromot(String coupons) {
		// Writes the coupon prompt text into promot_tv.
		SetViewUtils.setView(promot_tv, coupons);
	}

	public void refreshTravelStandar(boolean iswb, boolean legal){
		// Runs only for B2G with search type 1, when legal is true and the violation image is to
		// be shown; the person fragment's change flags are reset before the request.
		if("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType()){
			if(legal && CacheB2GData.booleanIsShowWeiImg()){
				personFragment.isChagePerson = false;
				personFragment.isChagneRoom = false;
				HotelOrderEditLogic.doCheckAgainTravelStandardRequest(this, iswb, new HotelInter.CheckAgainTravelStandardCallBack() {
					
					@Override
					public void execut(boolean isWeiBei, ArrayList<AgainStandardHotel> hotels) {
						// The stored list is what doCheckAgainTravelStandard checks at submit;
						// when a violation is reported, the first hotel's clbz becomes the travel
						// fragment's violation text.
						againStandardHotels = hotels;
						personFragment.refreshRoomAndPersonView(HotelCache.getInstance().getChooseHotelCache().getChooseRms());
						if(isWeiBei){
							travleFragment.setIswebei(isWeiBei);
							AgainStandardHotel againStandardHotel = hotels.get(0);
							travleFragment.setWeibeishixiang(againStandardHotel.getClbz());
						}else{
							travleFragment.setIswebei(isWeiBei);
							travleFragment.setWeibeishixiang("");
						}
					}
				});
			}
		}
	}
	protected void doCheckAgainTravelStandard() {
		// With a stored non-empty result this method always returns after showing a toast or a
		// dialog; in every other case it books at once through hotelBookB2G.
		if("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType()){
			 if(againStandardHotels != null && !againStandardHotels.isEmpty()){
				 StringBuilder clbz = new StringBuilder();
				StringBuilder nameSb = new StringBuilder();
				ArrayList<AgainStandardHotel> gkhotels = new  ArrayList<AgainStandardHotel>();
				boolean isCanbook = true;
				for (AgainStandardHotel hotel : againStandardHotels) {
					if(hotel != null){
						// A standard is appended only if its text does not already occur in what
						// was collected. For example, after "AB" has been added, "B" is skipped.
						if(StringUtils.isNotBlank(hotel.getClbz()) && clbz.toString().indexOf(hotel.getClbz()) == -1){
							clbz.append(hotel.getClbz());
						}
						 nameSb.append(StringUtils.isNotBlank(hotel.getRzrxm()) ? hotel.getRzrxm()+",": "");
						// Any guest with gkfs "2" blocks the booking; the names are then rebuilt
						// from only those guests, and the message lists them.
						if("2".equals(hotel.getGkfs())){
							isCanbook = false;
							gkhotels.add(hotel);
						}
					}
				}
				if(isCanbook){
					clbz.append("，请确认是否继续预订！");
				}
				if(!isCanbook){
					nameSb = new StringBuilder();
					for (AgainStandardHotel gkhotel : gkhotels) {
						nameSb.append(gkhotel.getRzrxm()+",");
					}
					clbz.append(",公司管控制度为违背差旅标准不允许预订，请重新选择房间.");
				}
				 if(!isCanbook){
					 ToastUtils.Toast_default(nameSb.toString()+"本次预订违背了"+clbz.toString());
				 }else{
					 // Without a blocking guest the user sees the violations and can confirm;
					 // confirming books through hotelBookB2G and then closes the dialog.
					 HotelLogic.callSimplePormoDialog(HotelOrderEditActivity.this, "违背提示", nameSb.toString()+"本次预订违背了"+clbz.toString(), "取消", "确定", new HotelInter.SimpleDialogCallBack() {
						
						@Override
						public void execut(CustomDialog dialog) {
							hotelBookB2G();
							dialog.dismiss();
						}
					});
				 }
				 return;
			 }
		}
		hotelBookB2G();
	}

	private void doBudgeContral() {
		// The budget request is sent only for B2G with search type 1; in every other case the zero
		// check and booking follow at once.
		if ("B2G".equals(apptraveltype)&& CacheB2GData.searchType == 1) {
			CommonBudgetControlRequest request = new CommonBudgetControlRequest();
			CommonTravelInfo travelInfo = travleFragment.getCurrentTravelInfo();
			if(travelInfo != null){
				request.setCcsqdh(travelInfo.getApn());
				request.setXmid(travelInfo.getPid());
			}
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if(vipMember != null){
				request.setYdrid(vipMember.getClkid());
				request.setYdrdeptid(vipMember.getBmbh());
			}
			// The amount is the totoalPrice from the last refreshTotoaPrice as a double string,
			// e.g. 240.0 becomes "240.0".
			request.setYsje(String.valueOf(totoalPrice));
			request.setCpbh("0300");//产品编号
			request.setDdlb("2");//订单类别
			request.setCzly("1");
			request.setDdlx("03001");
			List<CommonBudgetControlinfo> listinfo = new ArrayList<CommonBudgetControlinfo>();
			ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
			// One budget entry per chosen person, carrying the employee id, name and cct.
			for (int i = 0; i < allChoosePerson.size(); i++) {
				Contact personInfos = allChoosePerson.get(i);
				CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
				controlinfo.setClkid(personInfos.getEmpId());
				controlinfo.setXm(personInfos.getName());
				controlinfo.setCbzxid(personInfos.getCct());
				ZJDX zjdx = OrderLogic.getShowZjdx(
						personInfos.getZjjh());
				String ccno = "";
				String ccklx = "";
				if (zjdx != null) {
					ccno = zjdx.getZjhm();
					ccklx = zjdx.getZjlx();
				}
				listinfo.add(controlinfo);
			}
			request.setRylist(listinfo);
			CommonlyLogic.budgetControl(this, request,
					new CommonBudgetControlInter() {
						@Override
						public void controlResult(boolean controlBoolean,boolean isVip) {
							// When the budget control refuses, nothing further happens; on
							// approval vip_tssp gets the fixed code for a VIP and an empty string
							// otherwise.
							if (controlBoolean) {
								orderCreateRequest.setVip_tssp(isVip ? "31205001" : "");
								// A total of exactly 0 asks for confirmation first, and any other
								// total books at once.
								if (totoalPrice == 0) {
									showDialog();
								} else {
									hotelBook();
								}
							}

						}
					});
		} else {
			if (totoalPrice == 0) {
				showDialog();
			} else {
				hotelBook();
			}
		}
	}

	private void hotelBookB2G() {
		// For search type 1 the violation details of the current travel info are written into the
		// request before the budget step.
		if (1 == CacheB2GData.getSearchType()) {
			CommonTravelInfo commonTravelInfo = travleFragment
					.getCurrentTravelInfo();
			HotelOrderEditLogic.formatViolationData(orderCreateRequest,
					commonTravelInfo);
		}
		doBudgeContral();
	}

	public void refreuInsurancePerson() {
		// Pushes the currently chosen guests to the insurance fragment so that its insured list
		// follows the guest list.
		ArrayList<Contact> personInfos = HotelOrderEditLogic.getAllChoosePerson();
		if(insuranceFragment != null){
			insuranceFragment.refreshContacts(personInfos);
		}
	}
	/**
		 * 获取房间酒店是否违背
		 * @return
		 */
	private boolean getIsWeiBei() {
		// Scans rooms, then their rate plans, in order; the first violating plan sets violation
		// and returns true, and if none violates the method returns false and violation keeps its
		// earlier value.
		Hotel chooseHotelCache = HotelCache.getInstance().getChooseHotelCache();
		if(chooseHotelCache != null){
			ArrayList<HotelRoom> chooseRms = chooseHotelCache.getChooseRms();
			if(chooseRms != null && !chooseRms.isEmpty()){
				for (int i = 0; i < chooseRms.size(); i++) {
					HotelRoom hotelRoom = chooseRms.get(i);
					if(hotelRoom != null){
						ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
						if(choosedRp != null && !choosedRp.isEmpty()){
							for (int j = 0; j < choosedRp.size(); j++) {
								RoomRatePlan roomRatePlan = choosedRp.get(j);
								if(roomRatePlan.booleanIsWeibei()){
									violation = roomRatePlan.getWbms();
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	private void showDialog() {
		// Kept in the field so that onDestroy can dismiss it; cancel only closes it, while confirm
		// closes it and then books.
		dialog = new Dialog(HotelOrderEditActivity.this, R.style.myDialog);
		View view = View.inflate(getBaseContext(), R.layout.dialog_zero_order, null);
		dialog.setContentView(view);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// The enter, track and end calls wrap each click for the analytics instrumentation
				// and do not change what the click does.
				MethodInfo.onClickEventEnter(view, HotelOrderEditActivity.class);
				if (dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, HotelOrderEditActivity.class);
				if (dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
				hotelBook();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.show();
	}

	/**
	 * 如果是0订单先核销优惠券
	 * @param orderCreateResponse
	 */
	private void isZeroOrder(final HotelOrderCreateResponse orderCreateResponse) {
		// Only the first created order is used, and the write-off runs only when the locally
		// computed totoalPrice is also exactly 0.
		final HotelOrderCreateInfo ddjh = orderCreateResponse.getDdjh().get(0);
		if (totoalPrice == 0) {
			DelCouponRequest request = new DelCouponRequest();
			request.setDdbh(ddjh.getDdbh());
			ProgressDialog dialog = new ProgressDialog(this, false, false,
					true);
			dialog.startNetWork(new RequestForJson(apptraveltype)
							.delCoupon(request.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String response) {
							Log.e("----delRequest---", response + "---");
							DelCouponsResponse delCouponsResponse = PraseUtils
									.parseJson(response, DelCouponsResponse.class);
							if (delCouponsResponse.isSuccess()) {
								String returnStatus = delCouponsResponse
										.getReturnStatus();
								// The move to the success page needs both a successful response
								// and a returnStatus of "true"; otherwise a toast shows the
								// failure and the user stays on this screen.
								if (!TextUtils.isEmpty(returnStatus)
										&& returnStatus.equals("true")) {
									jumpActivity(orderCreateResponse);

								} else {
									ToastUtils.Toast_default("优惠券核销失败，请重试");
								}
							} else {
								ToastUtils.Toast_default("卡券核销失败信息："
										+ delCouponsResponse.getErc());
							}

							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog progressDialog) {

						}
					});
		}
	}

	private void hotelBook() {
		// Guests and their insurance are written into the request just before sending, so the
		// latest selection is the one submitted.
		personFragment.formatPersonRequestData(orderCreateRequest,
				chooseInsuranceinsos);
		HotelOrderEditLogic.orderCreate(this, orderCreateRequest,
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {

					}

					@Override
					public String onSuccess(String response) {
						HotelOrderCreateResponse orderCreateResponse = PraseUtils
								.parseJson(response,
										HotelOrderCreateResponse.class);
						if (orderCreateResponse.isSuccess()) {
							ArrayList<HotelOrderCreateInfo> ddjh = orderCreateResponse
									.getDdjh();
							if (ddjh != null && !ddjh.isEmpty()) {
								if (orderCreateResponse.getDdjh() != null
										&& orderCreateResponse.getDdjh().size() > 0) {
									for (HotelOrderCreateInfo hotelOrderCreateInfo : orderCreateResponse
											.getDdjh()) {
										// Only the first order decides: a zero amount due goes
										// through the coupon write-off, any other amount moves
										// directly to the success page.
										if (0 == hotelOrderCreateInfo.getYfje()) {
											isZeroOrder(orderCreateResponse);
										} else {
											jumpActivity(orderCreateResponse);
										}
										break;
									}
								} else {
									jumpActivity(orderCreateResponse);
								}

							} else {
								// A failed create, or one with no orders, shows the server message
								// rtp and keeps the screen open.
								ToastUtils.Toast_default(orderCreateResponse.getRtp());
							}
						} else {
							ToastUtils.Toast_default(orderCreateResponse.getRtp());
						}
						return null;
					}
				});
	}

	public void jumpActivity(HotelOrderCreateResponse orderCreateResponse) {
		HotelOrderCreateInfo orderCreateInfo = orderCreateResponse
				.getDdjh().get(0);
		// The intent carries the order number itself, so clearing HotelCache afterwards does not
		// lose it; a blank order number shows rtp instead of leaving the screen.
		if (StringUtils.isNotBlank(orderCreateInfo.getDdbh())) {
			Intent intent = new Intent(HotelOrderEditActivity.this,
					HotelOrderSuccessActivity.class);
			intent.putExtra("ORDER_NUMBER",
					orderCreateInfo.getDdbh());
			intent.putExtra("BOOK_SUCCESS", true);
			startActivity(intent);
			HotelCache.getInstance().cleanAllData();
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			finish();
		} else {
			ToastUtils.Toast_default(orderCreateResponse.getRtp());
		}
	}

	/**
	 * Zero-order confirmation dialog; the local ProgressDialog variables named dialog in
	 * getCouponCost and isZeroOrder hide this field inside those methods.
	 */
	Dialog dialog;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the confirmation dialog if it is still showing when the activity is destroyed.
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handed to the leave confirmation; every other key takes the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void doBack() {
		// Confirming closes the dialog and finishes the activity; the hotel cache is left as it
		// is, unlike after a booking.
		HotelLogic.callSimplePormoDialog(this, "您的订单尚未完成，是否确定要离开当前页面？", "确定", new HotelInter.SimpleDialogCallBack() {
			
			@Override
			public void execut(CustomDialog dialog) {
				dialog.dismiss();
				finish();
			}
		});
	}

}
