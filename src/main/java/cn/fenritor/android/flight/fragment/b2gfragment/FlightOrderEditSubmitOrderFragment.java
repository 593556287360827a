/*
 * Drives the bottom price bar and the submit flow of the flight order-edit screen hosted by
 * FlightTicketOrderEditActivity. Sibling fragments push passengers, insurance, delivery, coupons
 * and per-adult add-on amounts into it through the public refresh and update methods. Each of
 * those calls rebuilds the outbound and return price breakdown in refreshTalPriceShow and hands it
 * to an embedded CommonBottomPriceFragment. Tapping the pay button starts a chain of checks and
 * requests: local validation, then whitelist, GP and budget checks, then the repeat-order and
 * add-on checks, then booking, order lookup, analytics and the associated-order query, and finally
 * the payment or approval screen. The chain depends on checkPersonsInfo having built chulicontact,
 * and on the cached flight data read in onCreateView.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.shgm.R;
import java.util.ArrayList;
import java.util.List;
import org.xutils.x;
import android.util.Log;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightGPassengerVerify;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.request.FlightGPVerifyRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightValidWhiteReuqest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightGPVerifyResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightValidWhiteResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import org.xutils.ex.HttpException;
import android.content.Intent;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneRepeateOrderListActivity;
import cn.fenritor.android.flight.entity.FlightRepeatOrderInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.OnZjCheckListener;
import cn.fenritor.android.flight.logic.ZjCheckUtils;
import cn.fenritor.android.flight.request.FlightRepeatOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightBookTicketRequest;
import cn.fenritor.android.flight.response.FlightBookTicketResponse;
import cn.fenritor.android.flight.response.FlightRepeatOrderResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestModel;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestPassengerModel;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import org.apache.commons.lang.StringUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.VeDate;
import android.widget.ListView;
import android.widget.TextView;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.adapter.FlightGetAssociateOrderInfoAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.request.FlightGetAssociateOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.response.FlightGetAssociateOrderResponse;
import cn.fenritor.android.member.request.fhzyRhRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.flight.activity.SpEntryActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

	/**
	 * Created with the field so the same instance is put into the layout container in onCreateView
	 * and then refreshed by every later refreshBootomPrice call.
	 */
	private CommonBottomPriceFragment bottompricefragment = new CommonBottomPriceFragment();
	/**
	 * Starts as an empty list so price refreshes that run before the first refreshContactSize
	 * count zero passengers. The counting code casts it to ArrayList, so callers must hand in an
	 * ArrayList.
	 */
	private List<Contact> contactlist = new ArrayList<>();
	/**
	 * 配送方式
	 */
	private CommonDeliveryTypeInfo deliveryTypeInfo;
	
	/**
	 * 保险list
	 */
	/**
	 * 保险数据
	 */
	private List<CommonInsuranceTypeInfo> insuranceinsos;

	/**
	 * 行程金额
	 */
	private double journeyprice;
	/**
	 * 总价格
	 */
	private double talprice;
	/**
	 * Filled from the booking response in bookOrder and only reported as the Response_time
	 * property of the OrderSubmit_success analytics event.
	 */
	private int response_time = 0;


	/**
	 * Extra amount per adult for the outbound and the return leg, set by undateZjData. It is
	 * multiplied by the adult count and added to the total. For example, 30 with 2 adults adds 60.
	 * It is also folded into the adult ticket line of the price detail.
	 */
	private double gozjCount = 0, backzjCount = 0;


	/**
	 * Guards against a second submit. The pay button only calls OnclickdoSubmitOrder while this is
	 * true, and it is cleared on the tap. OnclickdoSubmitOrder sets it back when validation fails,
	 * when a blocked passenger is found, when the first whitelist response arrives, or right after
	 * the rest of the chain is started without a whitelist check.
	 */
	private boolean isfrist = true;
	/**
	 * Coupon data from refreshCentcouponsData. YouhuiJineLogic reads it in initPriceInfoListData
	 * to work out the ticket and insurance discounts.
	 */
	private ArrayList<MemberCentTicketListinfo> youhuiquandata;

	/**
	 * True only when the cached control response has gpyz equal to "1". It gates the GP passenger
	 * verification in doCheckAgainGetTravelStands and the GP product_type value in the analytics
	 * event.
	 */
	private boolean isneedgpyz = false;
	/**
	 * 去和回单程时的机票详细信息
	 */
	private FilghtTicketListingInfo gocachelistinfo, backcachelistinfo;
	/**
	 * Detail records for the selected cabin on each leg, read from the cache in onCreateView. The
	 * back ones stay null unless flighttravle_type is 2.
	 */
	private FlightTicketDetailResInfo gocachedetailres, backcachedetailres;
	/**
	 * Order-detail responses for the first and second booked order, filled by
	 * doGetOrderInfoByNoRequest. Analytics, the associated-order dialog and the payment intents
	 * all read them.
	 */
	private FlightGetOrderInfoByNoResponse goresponse, backresponse;
	private String gosessionid, backssessionid;
	/**
	 * 请求标准价的集合
	 */
	private ArrayList<FlightQueryStandPriceResponseInfo> gopfs, backpfs;
	/**
	 * Copied from the contact fragment's LinkInfo at the end of checkOrderBaseInfo, and sent as
	 * the linker phone, name and email in the booking request.
	 */
	private String contactphone, contactemail, contactname;
	private FlightQueryStandPriceResponse pricestandresponse;

	/**
	 * Puts the bottom price fragment into its container, then reads the cached flight selections.
	 * The GO_FLIGHT_DATA entry must exist because it is used without a null check. The
	 * BACK_FLIGHT_DATA entry is only read for a round trip.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		View view = inflater.inflate(R.layout.flightordereditsubmitorderfragment, group, false);
		x.view().inject(this, view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.flightordereditsubmitorderfragment_layout_view);
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.flightordereditsubmitorderfragment_layout_view, bottompricefragment);
		transaction.commit();
		bottompricefragment.setIsshowtotalfuzero(false);
		FlightTicketOrderCache gocache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo = gocache.getCachelistinfo();
		gocachedetailres = gocache.getCachedetailres();
		FlightTicketOrderCache backcache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		// For a one-way trip the back fields stay null. That is why later code tests
		// flighttravle_type == 2 or checks for null before it touches return-leg data.
		if (CacheFlightCommonData.flighttravle_type == 2) {
			backcachelistinfo = backcache.getCachelistinfo();
			backcachedetailres = backcache.getCachedetailres();
		}
		return view;
	}

	/**
	 * Reads the GP verification requirement once the view exists. The flag is reset to false
	 * first, so a recreated view does not keep an earlier true.
	 */
	@Override
	public void onViewCreated(View view, Bundle bundle) {
		FlightBookControlResponse response = CacheFlightCommonData
				.getControlResponse();
		isneedgpyz = false;
		if (response != null && "1".equals(response.getGpyz())) {
			isneedgpyz = true;
		}
		super.onViewCreated(view, bundle);
	}

	/**
	 * Copies the service type, the passenger limit and the per-type booking permissions from
	 * writeHbareaFragment on every resume. Pricing and checkPersonsInfo then work with the values
	 * that fragment holds at that moment.
	 */
	@Override
	public void onResume() {
		FlightTicketOrderEditActivity activity = (FlightTicketOrderEditActivity) getActivity();
		serviceType = activity.writeHbareaFragment.serviceType;
		maxpassengercount = activity.writeHbareaFragment.maxPassengersCount;
		isCanChooseAdult = activity.writeHbareaFragment.isCanChooseAdult;
		isCanChooseChildren = activity.writeHbareaFragment.isCanChooseChildren;
		isCanChooseBaby = activity.writeHbareaFragment.isCanChooseBaby;
		super.onResume();
	}
	/**
	 * 去程和返程的价格明细
	 */
	//返程信息
	private FlightTicketDetailPrice goTicketDetailPrice = new FlightTicketDetailPrice(), backTicketDetailPrice;



	/**
	 * 去程和回程的违背信息集合
	 */
	private List<FlightViolationInfo> againgoviolationList, againbackviolationList;
	//直加信息
	private List<ChooseDirectCjrdx> chooseDirectCjrdxList = new ArrayList<>();
	/**
	 * Set by updatePreferentialInfoData. A non-empty bxxz on any entry marks every passenger as
	 * needing insurance. Its comma lists also add extra insurance rows to the booking request.
	 */
	private List<FlightPreferentialCpInfo> flightPreferentialcpInfoList;

	public String serviceType;//服务方式

	private boolean doagaintravelstands;
	private int againtravelstandflag;
	/**
	 * Set by refreshJourneyInfo. When true, the booking must carry delivery details and
	 * checkOrderBaseInfo requires deliveryTypeInfo. When false, the booking request uses pslx
	 * "11".
	 */
	private boolean hascheckedjourney;

	public boolean isCanChooseAdult = true;//是否可选成人
	public boolean isCanChooseChildren = true;//是否可选儿童
	public boolean isCanChooseBaby = true;//是否可选婴儿

	public boolean standpricerequestfail = false, hbIsWeiBei, againHbIsWeiBei;
	/**
	 * 常旅联系人数据集合
	 */
	private List<Contact> chulicontact;
	/**
	 * Upper bound for contactlist.size(), copied in onResume. checkOrderBaseInfo rejects the order
	 * above it.
	 */
	private int maxpassengercount;
	/**
	 * 返程是否不计保险
	 */
	private boolean notaddbackinsurance;
	/**
	 * Set from the budget-control callback. When true, getBookB2GTicketRequest adds the fixed
	 * vip_tssp code to the booking. It is reset at the start of each doBudgeContral.
	 */
	boolean bookordersfZzyd = false;
	/**
	 * Switched between two fixed codes in doInSuranseRequest, depending on whether the order is
	 * international.
	 */
	String orderdetailOthderDdlx = "01001";

	/**
	 * Replaces the passenger list, clears the two repeat-stand markers and recomputes every price
	 * from the new passenger counts.
	 */
	public void refreshContactSize(List<Contact> contactlist) {
		this.contactlist = contactlist;
		this.againtravelstandflag=0;
		doagaintravelstands=false;
		refreshTalPriceShow();
	}

	/**
	 * 根据标准价数据刷新去程和返程的价格信息
	 * 
	 */
	public void initFlightStandPriceData(FlightQueryStandPriceResponse response) {
		List<FlightQueryStandPriceResponseInfo> pfs = response.getJjjh();
		// 初始化去程和返程的标准价数据集合，航班号和舱位代码都必须和页面选择的相同
		gopfs = new ArrayList<>();
		// The return list is only built when the cached search type is 2. In that case
		// backcachelistinfo and backcachedetailres must already be loaded.
		if (CacheFlightCommonData.getSearchTravle() == 2) {
			backpfs = new ArrayList<>();
			if (pfs != null && !pfs.isEmpty()) {
				String hbh = (TextUtils.isEmpty(backcachelistinfo.getHbh()) ? "": backcachelistinfo.getHbh());
				String cwdm = (TextUtils.isEmpty(backcachedetailres.getCwdm()) ? "": backcachedetailres.getCwdm());
				for (int i = 0; i < pfs.size(); i++) {
					FlightQueryStandPriceResponseInfo pf = pfs.get(i);
					if (pf != null) {
						if (hbh.equals(pf.getHbh())) {
							if (cwdm.equals(pf.getCwdm())) {
								backpfs.add(pf);
							}
						}
					}
				}
			}
		}
		String hbh = (TextUtils.isEmpty(gocachelistinfo.getHbh()) ? ""
				: gocachelistinfo.getHbh());
		String cwdm = (TextUtils.isEmpty(gocachedetailres.getCwdm()) ? ""	: gocachedetailres.getCwdm());
		if (pfs != null && !pfs.isEmpty()) {
			for (int i = 0; i < pfs.size(); i++) {
				FlightQueryStandPriceResponseInfo pf = pfs.get(i);
				if (pf != null) {
					if (hbh.equals(pf.getHbh())) {
						if (cwdm.equals(pf.getCwdm())) {
							gopfs.add(pf);
						}
					}
				}
			}
		}
		// 得去程的订单价格信息
		setGoAndBackDetailPrice(gopfs, goTicketDetailPrice);

		//put进保存的去程机票详情
		gocachedetailres.setXsj(goTicketDetailPrice.getTicketPriceAdult());

		// Return pricing needs both the filtered list and the round-trip search type. The price
		// holder is created on first use and reused after that.
		if (backpfs != null && CacheFlightCommonData.getSearchTravle() == 2) {
			// 得返程的订单价格信息
			if (backTicketDetailPrice==null){
				backTicketDetailPrice=new FlightTicketDetailPrice();
			}
			setGoAndBackDetailPrice(backpfs, backTicketDetailPrice);

			// Return-leg service fees only count when serviceType is "1". refreshTalPriceShow
			// makes the same test before it sums them.
			if (!"1".equals(serviceType)) {
				backTicketDetailPrice.setServicePrice(0d);
				backTicketDetailPrice.setChildrenServicePrice(0d);
				backTicketDetailPrice.setBabyServicePrice(0d);
			}
			//put进保存的返程机票详情
			backcachedetailres.setXsj(backTicketDetailPrice.getTicketPriceAdult());
		}
		// The totals are refreshed before the flight area redraws, so the redraw sees the xsj
		// values just written into the cache.
		refreshTalPriceShow();
		((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.refreshHbLinerViewShow();
	}

	/**
	 * 刷新底部的价格展开view
	 * 
	 */
	public void refreshTalPriceShow() {
		double insuranceAdultPrice = 0, insuranceChildrenPrice = 0, insuranceBabyPrice = 0;
		int insuranceAdultCount = 0, insuranceChildrenCount = 0, insuranceBabyCount = 0;
		CommonInsuranceTypeInfo insuranceTypeInfo = null;
		// Index 0 is the adult count, 1 the child count and 2 the baby count. The same layout is
		// used everywhere in this class.
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contactlist);
		goTicketDetailPrice.setAdultCount(cklxCount[0]);
		goTicketDetailPrice.setChildrenCount(cklxCount[1]);
		goTicketDetailPrice.setBadyCount(cklxCount[2]);
		// 保险金额
		double insuranceTal = 0;
		if (this.insuranceinsos != null && !this.insuranceinsos.isEmpty()) {
			for (int i = 0; i < this.insuranceinsos.size(); i++) {
				insuranceTypeInfo = this.insuranceinsos.get(i);
				// Insurance of type 2 is shown as "(赠保)" in the detail and is left out of this
				// money sum.
				boolean isHbBx = insuranceTypeInfo.getType() == 2 ? true : false;
				if (!isHbBx) {
					try {
						// Adds bxjg × chosen count for each paid insurance item. An unparsable or
						// null bxjg throws here, and the empty catch skips that item.
						insuranceTal = Arith.add(Arith.mul(Double.valueOf(insuranceTypeInfo.getBxjg()), insuranceTypeInfo.getInsurancechooseCount()), insuranceTal);
					} catch (Exception e) {
					}
				}
			}
			// 获取保险联系人
			CommonInsuranceTypeInfo guoneiinsurancetypeinfo = this.insuranceinsos.get(0);
			List<Contact> insuranceContactList = guoneiinsurancetypeinfo.getContactList();
			// 保险
			int[] cklxCount2 = FlightCommonLogic.getCklxCount((ArrayList<Contact>) insuranceContactList);
			insuranceAdultCount = cklxCount2[0];
			insuranceChildrenCount = cklxCount2[1];
			insuranceBabyCount = cklxCount2[2];
		}
		// The summed insurance amount is used as the per-person figure for all three passenger
		// types.
		insuranceAdultPrice = insuranceTal;
		insuranceChildrenPrice = insuranceTal;
		insuranceBabyPrice = insuranceTal;
		goTicketDetailPrice.setInsurancePriceAdult(insuranceAdultPrice);
		goTicketDetailPrice.setInsurancePriceBaby(insuranceBabyPrice);
		goTicketDetailPrice.setInsurancePriceChildren(insuranceChildrenPrice);
		goTicketDetailPrice.setInsurancePriceAdultCount(insuranceAdultCount);
		goTicketDetailPrice.setInsurancePriceChildrenCount(insuranceChildrenCount);
		goTicketDetailPrice.setInsurancePriceBabyCount(insuranceBabyCount);
		this.goTicketDetailPrice.setJourneyPrice(journeyprice);
		// The jlje amount from the cached detail is used as the per-person value for every
		// passenger type. It is only stored as FandianPriceTal and never joins the total.
		this.goTicketDetailPrice.setFandianPriceAdult(gocachedetailres.getJlje());
		this.goTicketDetailPrice.setFandianPriceChildren(gocachedetailres.getJlje());
		this.goTicketDetailPrice.setFandianPriceBaby(gocachedetailres.getJlje());
		// 机票价格合计
		double talAdultTickPrice = Arith.add(Arith.mul(goTicketDetailPrice.getTicketPriceAdult(), goTicketDetailPrice.getAdultCount()),
				Arith.add(Arith.mul(goTicketDetailPrice.getTicketPriceChildren(), goTicketDetailPrice.getChildrenCount()),
						Arith.mul(goTicketDetailPrice.getTicketPriceBady(), goTicketDetailPrice.getBadyCount())));
		//机建+燃油
		double talAdultGuo = Arith.add(Arith.add(Arith.mul(goTicketDetailPrice.getFlightAdultBulider(), goTicketDetailPrice.getAdultCount()),
							Arith.mul(goTicketDetailPrice.getFlightAdultFuel(), goTicketDetailPrice.getAdultCount())),
						Arith.add(Arith.add(Arith.mul(goTicketDetailPrice.getFlightChildrenBulider(), goTicketDetailPrice.getChildrenCount()),
									Arith.mul(goTicketDetailPrice.getFlightChildrenFuel(), goTicketDetailPrice.getChildrenCount())),
							Arith.add(Arith.mul(goTicketDetailPrice.getFlightBadyBulider(), goTicketDetailPrice.getBadyCount()),
									Arith.mul(goTicketDetailPrice.getFlightBadyFuel(), goTicketDetailPrice.getBadyCount()))));
		double fandian = Arith.add(Arith.mul(goTicketDetailPrice.getFandianPriceAdult(), goTicketDetailPrice.getAdultCount()),
									Arith.add(Arith.mul(goTicketDetailPrice.getFandianPriceChildren(), goTicketDetailPrice.getChildrenCount()),
											Arith.mul(goTicketDetailPrice.getFandianPriceBaby(), goTicketDetailPrice.getBadyCount())));

		// 服务费
		double serviceAdultPrice = goTicketDetailPrice.getServicePrice();
		double servicechildrenPrice = goTicketDetailPrice.getChildrenServicePrice();
		double serviceBabyPrice = goTicketDetailPrice.getBabyServicePrice();
		double serviceTal = Arith.add(Arith.mul(serviceAdultPrice, goTicketDetailPrice.getAdultCount()),
				Arith.add(Arith.mul(servicechildrenPrice, goTicketDetailPrice.getChildrenCount()),
						Arith.mul(serviceBabyPrice, goTicketDetailPrice.getBadyCount())));
		double tal = Arith.add(Arith.mul(goTicketDetailPrice.getInsurancePriceAdult(), goTicketDetailPrice.getInsurancePriceAdultCount()),
				Arith.add(Arith.mul(goTicketDetailPrice.getInsurancePriceChildren(), goTicketDetailPrice.getInsurancePriceChildrenCount()),
						Arith.mul(goTicketDetailPrice.getInsurancePriceBaby(), goTicketDetailPrice.getInsurancePriceBabyCount())));
		goTicketDetailPrice.setTicketPriceTal(talAdultTickPrice);
		goTicketDetailPrice.setFlightBadyBuliderAndFuelTal(talAdultGuo);
		goTicketDetailPrice.setInsurancePriceTal(tal);
		goTicketDetailPrice.setServicePriceTal(serviceTal);
		goTicketDetailPrice.setJourneyPrice(journeyprice);
		goTicketDetailPrice.setFandianPriceTal(fandian);
		// The leg total is tickets, construction and fuel, service and delivery. The zero slot
		// keeps insurance out, because insurance is added once in initPriceInfoListData.
		double journeytal = Arith.add(talAdultTickPrice, Arith.add(talAdultGuo, Arith.add(0, Arith.add(serviceTal, this.journeyprice))));
		double journeybackTal = 0.0D;
		double backFandian=0d;
		// Return pricing runs only when standard prices for the return leg were loaded, the search
		// type is round trip and the holder was created.
		if (backpfs != null && CacheFlightCommonData.getSearchTravle() == 2 && backTicketDetailPrice != null) {

			backTicketDetailPrice.setAdultCount(cklxCount[0]);
			backTicketDetailPrice.setChildrenCount(cklxCount[1]);
			backTicketDetailPrice.setBadyCount(cklxCount[2]);
			backTicketDetailPrice.setFandianPriceAdult(backcachedetailres.getJlje());
			backTicketDetailPrice.setFandianPriceChildren(backcachedetailres.getJlje());
			backTicketDetailPrice.setFandianPriceBaby(backcachedetailres.getJlje());
			backTicketDetailPrice.setInsurancePriceAdultCount(insuranceAdultCount);
			backTicketDetailPrice.setInsurancePriceChildrenCount(insuranceChildrenCount);
			backTicketDetailPrice.setInsurancePriceBabyCount(insuranceBabyCount);
			// With notaddbackinsurance the return insurance prices are zero. Otherwise the adult
			// figure is copied into all three passenger types.
			if (notaddbackinsurance){
				backTicketDetailPrice.setInsurancePriceAdult(0d);
				backTicketDetailPrice.setInsurancePriceChildren(0d);
				backTicketDetailPrice.setInsurancePriceBaby(0d);
			}else{
				backTicketDetailPrice.setInsurancePriceAdult(insuranceAdultPrice);
				backTicketDetailPrice.setInsurancePriceChildren(insuranceAdultPrice);
				backTicketDetailPrice.setInsurancePriceBaby(insuranceAdultPrice);
			}

			// 机票价格合计
			double talAdultTickBackPrice = Arith.add(Arith.mul(backTicketDetailPrice.getTicketPriceAdult(), backTicketDetailPrice.getAdultCount()),
					Arith.add(Arith.mul(backTicketDetailPrice.getTicketPriceChildren(), backTicketDetailPrice.getChildrenCount()),
							Arith.mul(backTicketDetailPrice.getTicketPriceBady(), backTicketDetailPrice.getBadyCount())));
			//机建+燃油
			double talAdultBackGuo = Arith.add(Arith.mul(backTicketDetailPrice.getFlightAdultBulider(), backTicketDetailPrice.getAdultCount()),
								Arith.mul(backTicketDetailPrice.getFlightAdultFuel(), backTicketDetailPrice.getAdultCount()));
			double serviceChildrenBackGuo = Arith.add(Arith.mul(backTicketDetailPrice.getFlightChildrenBulider(), backTicketDetailPrice.getChildrenCount()),
									Arith.mul(backTicketDetailPrice.getFlightChildrenFuel(), backTicketDetailPrice.getChildrenCount()));
			double serviceBabyBackGuo = Arith.add(Arith.mul(backTicketDetailPrice.getFlightBadyBulider(), backTicketDetailPrice.getBadyCount()),
								Arith.mul(backTicketDetailPrice.getFlightBadyFuel(), backTicketDetailPrice.getBadyCount()));
			// The child and baby construction and fuel sums are folded into one return-leg charge
			// total.
			talAdultBackGuo=Arith.add(Arith.add(talAdultBackGuo, serviceChildrenBackGuo), serviceBabyBackGuo);

			backFandian = Arith.add(Arith.mul(backTicketDetailPrice.getFandianPriceAdult(), backTicketDetailPrice.getAdultCount()),
					Arith.add(Arith.mul(backTicketDetailPrice.getFandianPriceChildren(), backTicketDetailPrice.getChildrenCount()),
							Arith.mul(backTicketDetailPrice.getFandianPriceBaby(), backTicketDetailPrice.getBadyCount())));

			double serviceBackTal = 0d;
			// Without serviceType "1" the return service total is 0 × passenger count, so it is
			// always zero.
			if ("1".equals(serviceType)) {
				serviceBackTal = Arith.add(Arith.mul(backTicketDetailPrice.getServicePrice(), backTicketDetailPrice.getAdultCount()),
						Arith.add(Arith.mul(backTicketDetailPrice.getChildrenServicePrice(), backTicketDetailPrice.getChildrenCount()),
								Arith.mul(backTicketDetailPrice.getBabyServicePrice(), backTicketDetailPrice.getBadyCount())));

			} else {
				serviceBackTal = Arith.mul(0, contactlist.size());
			}
			// 返程不单独计保险金额
			backTicketDetailPrice.setTicketPriceTal(talAdultTickBackPrice);
			backTicketDetailPrice.setFlightBadyBuliderAndFuelTal(talAdultBackGuo);
			// The return leg always records zero insurance, so insurance is charged once for the
			// whole trip.
			backTicketDetailPrice.setInsurancePriceTal(0d);
			backTicketDetailPrice.setServicePriceTal(serviceBackTal);
			backTicketDetailPrice.setFandianPriceTal(backFandian);
			// The return total leaves out the delivery fee, which is already counted once in the
			// outbound total.
			journeybackTal = Arith.add(talAdultTickBackPrice, Arith.add(talAdultBackGuo, Arith.add(serviceBackTal, 0)));
		}
		talprice = Arith.add(journeytal, journeybackTal);

		// 按成人人数加上每人的附加金额
		double zjAdult = 0d;
		// Travel type 1 adds only the outbound add-on. Type 2 adds each leg's add-on times that
		// leg's adult count. Other values add nothing.
		if (CacheFlightCommonData.flighttravle_type == 1) {
			zjAdult = this.gozjCount * goTicketDetailPrice.getAdultCount();
		} else if (CacheFlightCommonData.flighttravle_type == 2) {
			int adultOne = goTicketDetailPrice==null?0:goTicketDetailPrice.getAdultCount();
			int adultTwo = backTicketDetailPrice==null?0:backTicketDetailPrice.getAdultCount();
			zjAdult = this.gozjCount * adultOne + this.backzjCount * adultTwo;
		}
		talprice=Arith.add(zjAdult, talprice);
		// Must come last, because refreshBootomPrice goes on to adjust talprice for insurance and
		// coupons before showing it.
		refreshBootomPrice();
	}


	/**
	 * 刷新底部的View
	 * 
	 */
	private void refreshBootomPrice() {
		BottomPriceInfo info = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> bulist = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig conf = new GroupButton.ButtonConfig();
		conf.setTitle("去支付");
		bulist.add(conf);
		info.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig currentConfig) {
				// The action is matched by the button title text. Changing the label in one place
				// and not the other would turn the button into a no-op.
				if ("去支付".equals(currentConfig.getTitle())) {
					if (isfrist) {
						isfrist = false;
						OnclickdoSubmitOrder();
					}
				}
			}
		});
		info.setButtons(bulist);
		info.setIsviewheightmatch_parent(true);

		ArrayList<PriceInfo> prilist = new ArrayList<>();
		initPriceInfoListData(prilist);
		info.setPrice(FormatUtils.formatPrice(talprice));
		bottompricefragment.refreshBootomPriceViewShow(info);
		bottompricefragment.refreshPriceData(prilist);
		bottompricefragment.setUserPriceInfoDialog(true);
	}



    /**
     * 实例化费用明细列表
     *
     * @param priceInfos
     */
    private void initPriceInfoListData(ArrayList<PriceInfo> priceInfos) {
        PriceInfo priceInfo = new PriceInfo();
        if (CacheFlightCommonData.flighttravle_type == 2) {
            priceInfo.setName("去程(包含机建/燃油)");
        } else {
            priceInfo.setName("单程(包含机建/燃油)");
        }
        //票面+机建+增值保障费
        double gophprice0 = Arith.add(goTicketDetailPrice.getTicketPriceTal(), goTicketDetailPrice
                .getFlightBadyBuliderAndFuelTal());
        // The leg total includes the per-adult add-on, so the section total matches the adult line
        // below it, which carries the add-on in its unit price.
        gophprice0 = Arith.add(gophprice0, gozjCount * goTicketDetailPrice.getAdultCount());

        //回程
        double backphpricetal0 = 0;

        if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
            backphpricetal0 = Arith.add(backTicketDetailPrice.getTicketPriceTal(), backTicketDetailPrice
                    .getFlightBadyBuliderAndFuelTal());
            backphpricetal0 = Arith.add(backphpricetal0, backzjCount * backTicketDetailPrice
                    .getAdultCount());
        }

        priceInfo.setTotoalPrice(gophprice0);
        ArrayList<PriceItem> fjjh = new ArrayList<>();
        //成人
        int adultCount = goTicketDetailPrice.getAdultCount();
        if (adultCount != 0) {
            //票面价
            double tpadultp = goTicketDetailPrice.getTicketPriceAdult();
            //单个机建费
            double fpadultp = goTicketDetailPrice.getFlightAdultBulider();
            //单个燃油费
            double fuadultp = goTicketDetailPrice.getFlightAdultFuel();

            // The adult unit price shown is the ticket price plus the add-on. For example, 500 +
            // 30 shows 530 for each of 2 adults.
            addPriceItem(fjjh, adultCount, "成人", FormatUtils.formatPrice(tpadultp+gozjCount));
            addPriceItem(fjjh, adultCount, "机建", FormatUtils.formatPrice(fpadultp));
            addPriceItem(fjjh, adultCount, "燃油", FormatUtils.formatPrice(fuadultp));
        }
        //儿童
        int childrenCount = goTicketDetailPrice.getChildrenCount();
        if (childrenCount != 0) {
            //票面价
            double tpadultp = goTicketDetailPrice.getTicketPriceChildren();
            //单个机建费
            double fpadultp = goTicketDetailPrice.getFlightChildrenBulider();
            //单个燃油费
            double fuadultp = goTicketDetailPrice.getFlightChildrenFuel();

            addPriceItem(fjjh, childrenCount, "儿童", FormatUtils.formatPrice(tpadultp));
            addPriceItem(fjjh, childrenCount, "机建", FormatUtils.formatPrice(fpadultp));
            addPriceItem(fjjh, childrenCount, "燃油", FormatUtils.formatPrice(fuadultp));
        }
        //婴儿
        int babyCount = goTicketDetailPrice.getBadyCount();
        if (babyCount != 0) {
            //票面价
            double tpadultp = goTicketDetailPrice.getTicketPriceBady();
            //单个机建费
            double fpadultp = goTicketDetailPrice.getFlightBadyBulider();
            //单个燃油费
            double fuadultp = goTicketDetailPrice.getFlightBadyFuel();

            addPriceItem(fjjh, babyCount, "婴儿", FormatUtils.formatPrice(tpadultp));
            addPriceItem(fjjh, babyCount, "机建", FormatUtils.formatPrice(fpadultp));
            addPriceItem(fjjh, babyCount, "燃油", FormatUtils.formatPrice(fuadultp));
        }

        priceInfo.setFjjh(fjjh);
        priceInfos.add(priceInfo);

        if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
            PriceInfo backPriceInfo = new PriceInfo();
            backPriceInfo.setName("回程(包含机建/燃油)");
            backPriceInfo.setTotoalPrice(backphpricetal0);
            ArrayList<PriceItem> backfjjh = new ArrayList<>();
            int backAdultCount = backTicketDetailPrice.getAdultCount();
            if (backAdultCount != 0) {
                //票面价
                double abtpadultp = backTicketDetailPrice.getTicketPriceAdult();
                //单个机建费
                double fpadultp = backTicketDetailPrice.getFlightAdultBulider();
                //单个燃油费
                double fuadultp = backTicketDetailPrice.getFlightAdultFuel();

                addPriceItem(backfjjh, backAdultCount, "成人", FormatUtils.formatPrice(abtpadultp+backzjCount));
                addPriceItem(backfjjh, backAdultCount, "机建", FormatUtils.formatPrice(fpadultp));
                addPriceItem(backfjjh, backAdultCount, "燃油", FormatUtils.formatPrice(fuadultp));
            }
            //儿童
            int backChildrenCount = backTicketDetailPrice.getChildrenCount();
            if (backChildrenCount != 0) {
                //票面价
                double tpadultp = backTicketDetailPrice.getTicketPriceChildren();
                //单个机建费
                double fpadultp = backTicketDetailPrice.getFlightChildrenBulider();
                //单个燃油费
                double fuadultp = backTicketDetailPrice.getFlightChildrenFuel();

                addPriceItem(backfjjh, backChildrenCount, "儿童", FormatUtils.formatPrice(tpadultp));
                addPriceItem(backfjjh, backChildrenCount, "机建", FormatUtils.formatPrice(fpadultp));
                addPriceItem(backfjjh, backChildrenCount, "燃油", FormatUtils.formatPrice(fuadultp));
            }
            //婴儿
            int backbabyCount = backTicketDetailPrice.getBadyCount();
            if (backbabyCount != 0) {
                //票面价
                double tpadultp = backTicketDetailPrice.getTicketPriceBady();
                //单个机建费
                double fpadultp = backTicketDetailPrice.getFlightBadyBulider();
                //单个燃油费
                double fuadultp = backTicketDetailPrice.getFlightBadyFuel();

                addPriceItem(backfjjh, backbabyCount, "婴儿", FormatUtils.formatPrice(tpadultp));
                addPriceItem(backfjjh, backbabyCount, "机建", FormatUtils.formatPrice(fpadultp));
                addPriceItem(backfjjh, backbabyCount, "燃油", FormatUtils.formatPrice(fuadultp));
            }
            backPriceInfo.setFjjh(backfjjh);
            priceInfos.add(backPriceInfo);
        }
        //优惠券
        double totalprice = Arith.add(gophprice0, backphpricetal0);
        ArrayList<PriceItem> youhui_fjjh = new ArrayList<PriceItem>();

        double yhj_gophp = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, totalprice, "1",
                youhui_fjjh);
        //服务费
        double servicePriceTal0 = Arith.add(goTicketDetailPrice.getServicePriceTal(), 0);
        //获取所有服务费
        if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
            servicePriceTal0 = Arith.add(backTicketDetailPrice.getServicePriceTal(), servicePriceTal0);
        }

        //服务费
        int npeoplenumbers = goTicketDetailPrice.getAdultCount() + goTicketDetailPrice
                .getChildrenCount() + goTicketDetailPrice.getBadyCount();
        // The service sections appear only when the combined fee is positive. Each leg's section
        // also needs its own total to be positive.
        if (servicePriceTal0 > 0) {
            if (goTicketDetailPrice.getServicePriceTal() > 0) {
                PriceInfo fuwuFeiInfo = new PriceInfo();
                if (CacheFlightCommonData.flighttravle_type == 2) {
                    fuwuFeiInfo.setName("去程服务费(" + npeoplenumbers + ")人");
                } else {
                    fuwuFeiInfo.setName("单程服务费(" + npeoplenumbers + ")人");
                }
                fuwuFeiInfo.setTotoalPrice(goTicketDetailPrice.getServicePriceTal());
                ArrayList<PriceItem> fuwu_fjjh = new ArrayList<>();
                if (adultCount != 0 && goTicketDetailPrice.getServicePrice() != 0) {
                    addPriceItem(fuwu_fjjh, adultCount, "成人服务费", FormatUtils.formatPrice(goTicketDetailPrice
                            .getServicePrice()));
                }

                if (childrenCount != 0 && goTicketDetailPrice.getChildrenServicePrice() != 0) {
                    addPriceItem(fuwu_fjjh, childrenCount, "儿童服务费", FormatUtils.formatPrice
                            (goTicketDetailPrice.getChildrenServicePrice()));
                }
                if (babyCount != 0 && goTicketDetailPrice.getBabyServicePrice() != 0) {
                    addPriceItem(fuwu_fjjh, babyCount, "婴儿服务费", FormatUtils.formatPrice(goTicketDetailPrice
                            .getBabyServicePrice()));
                }
                fuwuFeiInfo.setFjjh(fuwu_fjjh);
                priceInfos.add(fuwuFeiInfo);
            }

            //回程服务费
            if (CacheFlightCommonData.flighttravle_type == 2 && backTicketDetailPrice != null) {
                if (backTicketDetailPrice.getServicePriceTal() > 0) {
                    PriceInfo fuwu_back_Info = new PriceInfo();
                    fuwu_back_Info.setName("回程服务费(" + npeoplenumbers + ")人");
                    fuwu_back_Info.setTotoalPrice(backTicketDetailPrice.getServicePriceTal());
                    ArrayList<PriceItem> fuwu_back_fjjh = new ArrayList<>();
                    int adultcount_back = backTicketDetailPrice.getAdultCount();
                    if (adultcount_back != 0 && backTicketDetailPrice.getServicePrice() != 0) {
                        addPriceItem(fuwu_back_fjjh, adultcount_back, "成人服务费", FormatUtils.formatPrice
                                (backTicketDetailPrice.getServicePrice()));
                    }
                    int childrencount_back = backTicketDetailPrice.getChildrenCount();
                    if (childrencount_back != 0 && backTicketDetailPrice.getChildrenServicePrice() !=
                            0) {
                        addPriceItem(fuwu_back_fjjh, childrencount_back, "儿童服务费", FormatUtils
                                .formatPrice(backTicketDetailPrice.getChildrenServicePrice()));
                    }

                    int babycount_back = backTicketDetailPrice.getBadyCount();
                    if (babycount_back != 0 && backTicketDetailPrice.getBabyServicePrice() != 0) {
                        addPriceItem(fuwu_back_fjjh, babycount_back, "婴儿服务费", FormatUtils.formatPrice
                                (backTicketDetailPrice.getBabyServicePrice()));
                    }
                    fuwu_back_Info.setFjjh(fuwu_back_fjjh);
                    priceInfos.add(fuwu_back_Info);
                }
            }
        }


        //保险+保险优惠券
        PriceInfo bxprice = new PriceInfo();
        bxprice.setName("保险");
        FlightCommonLogic.booleanHasZsBx(insuranceinsos);

        //获取传上来的保险
        ArrayList<PriceItem> bxlist_item = getBxxiPriceitemInfos();
        //统计保险的钱
        double bxtal = 0;
        // Each insurance row costs unit price × copies × insured persons. For example, 20 × 2
        // copies × 3 persons gives 120. An empty unit price counts as 0.
        for (PriceItem p : bxlist_item) {
            Log.e("---下单确认界面PriceItem--", "" + p.getName());
            String unitPrice = p.getUnitPrice();
            double bxpricg = 0;
            if (!TextUtils.isEmpty(unitPrice)) {
                bxpricg = Double.valueOf(unitPrice);
            }
            int number = p.getNumber();
            int persionNum = p.getPersionNum();
            bxtal = bxtal + bxpricg * number * persionNum;
        }
        bxprice.setTotoalPrice(bxtal);
        bxprice.setFjjh(bxlist_item);
        // The insurance section is only listed when its sum is positive, but talprice gets bxtal
        // either way.
        if (bxtal > 0) {
            priceInfos.add(bxprice);
        }

        //保险优惠券
        double yhj_bxtal = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, bxtal, "2",
                youhui_fjjh);

        talprice = Arith.add(talprice, bxtal);
        //快递
        double song_price = goTicketDetailPrice.getJourneyPrice();
        // The delivery fee is already inside talprice through journeytal, so it is only shown
        // here, not added again.
        if (song_price != 0) {
            PriceInfo songPriceInfo = new PriceInfo();
            songPriceInfo.setName("配送费");
            songPriceInfo.setTotoalPrice(song_price);
            priceInfos.add(songPriceInfo);
        }

        //优惠券+保险优惠券
        double manji_yhj = Arith.add(yhj_gophp, yhj_bxtal);
        if (manji_yhj != 0) {
            PriceInfo youhuiInfo = new PriceInfo();
            youhuiInfo.setName("优惠券");
            // The coupon section shows the discount as a negative amount. Its rows are those
            // collected by both YouhuiJineLogic calls.
            youhuiInfo.setTotoalPrice(-manji_yhj);
            youhuiInfo.setFjjh(youhui_fjjh);
            priceInfos.add(youhuiInfo);
        }

        //计算总价
        if (manji_yhj > 0) {
            double sub = Arith.sub(talprice, manji_yhj);
            if (sub > 0) {
                talprice = sub;
            } else {
                talprice = 0;
            }
        }
    }


    /**
     * 添加费用明细项，单价为0时不添加
     *
     * @param fjjh
     * @param gopeoplecount
     * @param sxdname
     * @param price
     */
    private void addPriceItem(ArrayList<PriceItem> fjjh, int gopeoplecount, String sxdname, String
            price) {

        PriceItem pi = new PriceItem();
        pi.setType(1);
        pi.setName(sxdname);
        pi.setUnitPrice(price);
        pi.setNumber(gopeoplecount);
        try {
            double parseDouble = Double.valueOf(price);
            if (parseDouble != 0) {
                fjjh.add(pi);
            }
        } catch (Exception e) {
            fjjh.add(pi);
        }
    }

    /**
     * 获取保险的价格
     *
     * @return
     */
    private ArrayList<PriceItem> getBxxiPriceitemInfos() {
        ArrayList<PriceItem> list = new ArrayList<>();
        List<CommonInsuranceTypeInfo> insuranceinsotemp = insuranceinsos;
        if (null != insuranceinsotemp && !insuranceinsotemp.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo cit = insuranceinsos.get(i);
                StringBuffer name = new StringBuffer();
                name.append(cit.getBxmc());
                String bxjg = cit.getBxjg();
                int insurancechooseCount = cit.getInsurancechooseCount();
                PriceItem pi = new PriceItem();
                pi.setType(1);

                StringBuffer bxlx = new StringBuffer();
                if (CacheFlightCommonData.flighttravle_type == 2 && !notaddbackinsurance) {
                    name.append("(全程)");
                    //判断是否有优惠券
                    FlightTicketDetailResInfo goticketres = CacheFlightCommonData.travelDataMap.get
                            ("GO_FLIGHT_DATA").getCachedetailres();
                    FlightTicketDetailResInfo backticketres = CacheFlightCommonData.travelDataMap.get
                            ("BACK_FLIGHT_DATA").getCachedetailres();
                    //得到保险优惠券，去程
                    getInsanceCoupon(goticketres);
                    //回程
                    getInsanceCoupon(backticketres);
                    // 延误险和航意险按往返两程计数
                    int doubleCount = insurancechooseCount + insurancechooseCount;
                    String bxmc = cit.getBxmc();
                    if (!TextUtils.isEmpty(bxmc) && bxmc.contains("延误险")) {
                        insurancechooseCount = doubleCount;
                    }
                    if (!TextUtils.isEmpty(bxmc) && bxmc.contains("航意险")) {
                        insurancechooseCount = doubleCount;
                    }
                    // Multiplying by 1 and converting back rewrites the price in Double.toString
                    // form. For example, "20" becomes "20.0". A value that cannot be parsed stays
                    // as it was.
                    try {
                        double add = Arith.mul(Double.valueOf(bxjg), 1);
                        bxjg = String.valueOf(add);
                    } catch (Exception e) {

                    }
                }


                int bxsource = cit.getType();
                if (bxsource == 2) {
                    bxlx.append("(赠保)");
                }
                name.append(bxlx);
                pi.setName(name.toString());
                pi.setUnitPrice(bxjg);
                pi.setNumber(insurancechooseCount);
                if (null != cit.getContactList() && cit.getContactList().size() > 0) {
                    pi.setPersionNum(cit.getContactList().size());
                } else {
                    pi.setPersionNum(1);
                }
                // The test uses the item's own chosen count, not the doubled local one, so an item
                // with zero copies never appears.
                if (cit.ischecked() && cit.getInsurancechooseCount() > 0) {
                    list.add(pi);
                }
            }
        }
        return list;
    }

    /**
     * Returns [insurance count, special-offer count], both starting at 1. An insuranceType of "0"
     * takes one off the first count. A productType of "8" takes one off both counts. With no
     * selection (index below 0) every activity package coupon and every coupon combination is
     * scanned. Otherwise only the entry at that index in each list is scanned. For example, no
     * selection with one "0" coupon and one "8" coupon gives [-1, 0]. data must not be null.
     */
    private int[] getInsanceCoupon(FlightTicketDetailResInfo data) {
        ActivityCouponInfo activityCouponInfo = data.getActivityCouponInfo();
        int[] tui = new int[2];
        //保险数量
        int goinstance = 1;
        //特价产品数量
        int computervalue = 1;
        CouponInfoBean couponInfo = data.getCouponInfo();

        if (activityCouponInfo != null) {
            List<ActiceCouponInfosBean> acticePackageCouponInfos = activityCouponInfo
                    .getActicePackageCouponInfos();
            //没有选中
            int selcetIndex = data.getSelcetIndex();
            if (acticePackageCouponInfos != null) {
                if (selcetIndex < 0) {
                    for (ActiceCouponInfosBean coupon : acticePackageCouponInfos) {
                        String insuranceType = coupon.getInsuranceType();
                        String productType = coupon.getProductType();
                        if (!TextUtils.isEmpty(insuranceType)) {
                            //保险
                            if (insuranceType.equals("0")) {
                                goinstance--;
                                continue;
                            }
                        }
                        if (!TextUtils.isEmpty(productType)) {
                            //特价产品
                            if (productType.equals("8")) {
                                computervalue--;
                                goinstance--;
                            }
                        }
                    }
                }

                // The same selection index is used for the activity package list here and for the
                // combination list below. Each use is bounds-checked against its own list.
                if (acticePackageCouponInfos.size() > selcetIndex && selcetIndex >= 0) {
                    ActiceCouponInfosBean acticepackagecouponinfo =
                            acticePackageCouponInfos.get
                            (selcetIndex);
                    String insuranceType = acticepackagecouponinfo.getInsuranceType();
                    String productType = acticepackagecouponinfo.getProductType();
                    // In the selected-package branch an insurance coupon skips the product check.
                    // In the scan loops the continue does the same thing.
                    if (!TextUtils.isEmpty(insuranceType) && insuranceType.equals("0")) {
                        //保险
                        goinstance--;
                    } else {
                        if (!TextUtils.isEmpty(productType)) {
                            //特价产品
                            if (productType.equals("8")) {
                                computervalue--;
                                goinstance--;
                            }
                        }
                    }


                }
            }
        }
        if (couponInfo != null) {
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponInfo.getCouponCombinationList();
            if (couponCombinationList != null) {
                //没有选中
                int selcetIndex = data.getSelcetIndex();
                if (selcetIndex < 0) {
                    for (CouponInfoBean.CouponCombinationListBean
                            couponCombinationListBean : couponCombinationList) {
                        List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList =
                                couponCombinationListBean.getCouponList();
                        if (couponList != null) {
                            for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponBean
                                    : couponList) {
                                String insuranceType = couponBean.getInsuranceType();
                                String productType = couponBean.getProductType();
                                if (!TextUtils.isEmpty(insuranceType)) {
                                    //保险
                                    if (insuranceType.equals("0")) {
                                        goinstance--;
                                        continue;
                                    }
                                }
                                if (!TextUtils.isEmpty(productType)) {
                                    //特价产品
                                    if (productType.equals("8")) {
                                        computervalue--;
                                        goinstance--;
                                    }
                                }
                            }
                        }
                    }
                }

                // 选中的优惠券
                if (selcetIndex >= 0 && selcetIndex < couponCombinationList.size()) {
                    CouponInfoBean.CouponCombinationListBean couponCombinationListBean =
                            couponCombinationList.get
                                    (selcetIndex);
                    List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList =
                            couponCombinationListBean.getCouponList();
                    if (null != couponList) {
                        for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponinfo :
                                couponList) {
                            String insuranceType = couponinfo.getInsuranceType();
                            String productType = couponinfo.getProductType();
                            if (!TextUtils.isEmpty(insuranceType)) {
                                //保险
                                if (insuranceType.equals("0")) {
                                    goinstance--;
                                    continue;
                                }
                            }
                            if (!TextUtils.isEmpty(productType)) {
                                //特价产品
                                if (productType.equals("8")) {
                                    computervalue--;
                                    goinstance--;
                                }
                            }
                        }
                    }
                }
            }
        }
        tui[0] = goinstance;
        tui[1] = computervalue;
        return tui;
    }


	/**
	 * Starts the submit chain. The flag passed to checkOrderBaseInfo is true only for B2G trips of
	 * search type 1 where a passenger has a violation. After validation, B2G type-1 trips stop on
	 * the first passenger that booleanIsGkyd flags in chulicontact. Legs whose detail has bmdyz
	 * "1" then go through the whitelist service. All other cases go straight to
	 * doCheckVerificationTicketPrice.
	 */
	public void OnclickdoSubmitOrder(){
		boolean isvalid=checkOrderBaseInfo(("B2G".equals(VeApplication.getAppTravelType() )
				&&CacheB2GData.searchType==1?FlightCommonLogic.getHbContactIsWeiBei(contactlist):false));
		if(isvalid){
			final boolean finalGoneedwhite="1".equals(gocachedetailres.getBmdyz());
			if("B2G".equals(VeApplication.getAppTravelType())&&CacheB2GData.searchType==1){
				// This reads chulicontact, so it has to run after checkOrderBaseInfo, whose call
				// to checkPersonsInfo rebuilds that list.
				Contact blockedContact=FlightCommonLogic.booleanIsGkyd((ArrayList<Contact>) chulicontact);
				if(blockedContact!=null){
					final CustomDialog dialog = new CustomDialog(getActivity());
					dialog.setTitle("提示");
					dialog.setMessage("乘机人:" + blockedContact.getName() + "由于管控方式设定不允许预订，请重新选择乘机人");
					dialog.setLeftButton("确定", new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
							dialog.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});

					dialog.showDialog();
					isfrist=true;
					return;
				}
			}
			// The return leg is only checked on a round trip, so a one-way trip never reads the
			// null return detail.
			final boolean finalBackwhite=CacheFlightCommonData.flighttravle_type==2 && "1".equals(backcachedetailres.getBmdyz());
			if(finalGoneedwhite||finalBackwhite){
				final FlightValidWhiteReuqest whiterequest=new FlightValidWhiteReuqest();
				List<ValidWhitePassenger> whitelist=new ArrayList<ValidWhitePassenger>();
				// The whitelist passengers come from contactlist, in its original order, with name
				// and the displayed document.
				for(int f=0;f<contactlist.size();f++){
					Contact contact=contactlist.get(f);
					ValidWhitePassenger pass=new ValidWhitePassenger();
					ZJDX iddoc= OrderLogic.getShowZjdx(contact.getZjjh());
					pass.setLkxm(contact.getName());
					if(iddoc!=null){
						pass.setZjhm(iddoc.getZjhm());
						pass.setZjlx(iddoc.getZjlx());
					}
					whitelist.add(pass);
				}
				whiterequest.setCjrjh(whitelist);
				// When both legs need the check, the outbound leg is sent first and the return leg
				// is sent only after it passes.
				if(finalGoneedwhite){
					whiterequest.setZcid(gocachedetailres.getZcid());
					whiterequest.setHbh(gocachelistinfo.getHbh());
					whiterequest.setCw(gocachedetailres.getCwdm());
					whiterequest.setSid(gocachelistinfo.getSid());
				}else if(finalBackwhite){
					whiterequest.setZcid(backcachedetailres.getZcid());
					whiterequest.setHbh(backcachelistinfo.getHbh());
					whiterequest.setCw(backcachedetailres.getCwdm());
					whiterequest.setSid(backcachelistinfo.getSid());
				}
				RequestForJson xmljson=new RequestForJson(VeApplication.getAppTravelType());
				ProgressDialog backordergo = new ProgressDialog(getActivity(),true);
				backordergo.startNetWork(xmljson.validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error,
										  String msg, ProgressDialog pd) {
						isfrist=true;
					}
					@Override
					public String onSuccess(String str) {// 返回结果
						if (getActivity() == null || getActivity().isFinishing()) {
							return null;
						}
						isfrist=true;
						FlightValidWhiteResponse response = PraseUtils.parseJson(str, FlightValidWhiteResponse.class);
						// A yzjg of "1" means the passengers passed. Any other value shows a
						// dialog whose text starts with the yzbtgmd value from the server.
						if(response.isSuccess()){
							if (getActivity() == null || getActivity().isFinishing()) {
								return response.getRtp()==null?"白名单验证失败!":response.getRtp();
							}
							String yzjg=response.getYzjg();
							String yzbtgmd=TextUtils.isEmpty(response.getYzbtgmd())?"":response.getYzbtgmd();
							if("1".equals(yzjg)){
								// The same request object is reused with the return-leg fields, so
								// the passenger list is not built again.
								if(finalGoneedwhite&&finalBackwhite){//去程和返程都需要进行验证
									//返程验证
									whiterequest.setZcid(backcachedetailres.getZcid());
									whiterequest.setHbh(backcachelistinfo.getHbh());
									whiterequest.setCw(backcachedetailres.getCwdm());
									whiterequest.setSid(backcachelistinfo.getSid());
									RequestForJson xmljson=new RequestForJson(VeApplication.getAppTravelType());
									ProgressDialog backordergo = new ProgressDialog(getActivity(),true);
									backordergo.startNetWork(xmljson.validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String str) {// 返回结果
											FlightValidWhiteResponse response = PraseUtils.parseJson(str, FlightValidWhiteResponse.class);
											if(response.isSuccess()){
												if (getActivity() == null || getActivity().isFinishing()) {
													return null;
												}
												String yzjg=response.getYzjg();
												String yzbtgmd=TextUtils.isEmpty(response.getYzbtgmd())?"":response.getYzbtgmd();
												if("1".equals(yzjg)){
													doCheckVerificationTicketPrice();
												}else{
													final CustomDialog dialog = new CustomDialog(getActivity());
													dialog.setTitle("提示");
													dialog.setMessage(yzbtgmd+"乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!");
													dialog.setRightButton("", new View.OnClickListener() {
														@Override
														@SensorsDataInstrumented
														public void onClick(View v) {
															MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
															dialog.dismiss();
															SensorsDataAutoTrackHelper.trackViewOnClick(v);
															MethodInfo.onClickEventEnd();
														}
													});

													dialog.setCanceledOnTouchOutside(true);
													dialog.showDialog();
												}
											}
											return null;
										}

										@Override
										public void onFailure(HttpException error,
															  String msg, ProgressDialog pd) {
										}
									});
								}else {
									doCheckVerificationTicketPrice();
								}

							}else {
								final CustomDialog dialog = new CustomDialog(getActivity());
								dialog.setTitle("提示");
								String message="";
								// The message names the first segment when the outbound leg needed
								// the check, and the second segment otherwise.
								if(finalGoneedwhite){//去程需要验证
									if(CacheFlightCommonData.flighttravle_type == 1){
										message="乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!";
									}else{
										message="乘机人第一段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!";
									}
								}else {
									message="乘机人第二段白名单验证不通过；此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其它产品预订或联系客服人员咨询!";
								}
								dialog.setMessage(yzbtgmd+message);
								dialog.setRightButton("", new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});

								dialog.setCanceledOnTouchOutside(true);
								dialog.showDialog();
							}

						}else{
							// 失败提示原因
							return response.getRtp()==null?"白名单验证失败!":response.getRtp();
						}
						return null;
					}
				});}else{
				// Without a whitelist check the rest of the chain is started and the submit guard
				// is cleared at once.
				doCheckVerificationTicketPrice();
				isfrist=true;
			}
		}else{
			isfrist=true;
		}
	}

	/**
	 * Fills one leg's price holder from the standard-price entries. Per the code's comments, cjrlx
	 * "1" is adult, "2" is child and "3" is baby. Sale price, construction fee, fuel and service
	 * fee are each parsed on their own, and a value that fails to parse stays 0. Entries of other
	 * types are ignored. A later entry of the same type overwrites an earlier one.
	 */
	private void setGoAndBackDetailPrice (List<FlightQueryStandPriceResponseInfo> details,FlightTicketDetailPrice price){
		for(int f=0;f<details.size();f++){
			FlightQueryStandPriceResponseInfo info=details.get(f);
			String lx= info.getCjrlx();
			double xsj=0;
			try {
				xsj=Double.valueOf(info.getXsj());
			}catch (Exception e){

			}
			double jcjs=0;
			try {
				jcjs=Double.valueOf(info.getJcjsf());
			}catch (Exception e){

			}
			double rys=0;
			try {
				rys=Double.valueOf(info.getRys());
			}catch (Exception e){

			}
			double fwf=0;
			try {
				fwf=Double.valueOf(info.getFwf());
			}catch (Exception e){

			}
			if("1".equals(lx)){//成人
				Log.e("---setTicketPriceA--",""+xsj);
				price.setTicketPriceAdult(xsj);
				price.setFlightAdultBulider(jcjs);
				price.setFlightAdultFuel(rys);
				price.setServicePrice(fwf);
			}else if("2".equals(lx)){
				price.setTicketPriceChildren(xsj);//儿童
				price.setFlightChildrenBulider(jcjs);
				price.setFlightChildrenFuel(rys);
				price.setChildrenServicePrice(fwf);
			}else if("3".equals(lx)){
				price.setTicketPriceBady(xsj);//婴儿
				price.setFlightBadyBulider(jcjs);
				price.setFlightBadyFuel(rys);
				price.setBabyServicePrice(fwf);
			}
		}
	}

	/**
	 * Goes straight on to the GP check step.
	 */
	private void doCheckVerificationTicketPrice(){
		doCheckAgainGetTravelStands();
	}

	/**
	 * Checks the return fare as chosen by getVerificationPriceType: 0 skips the check, 1 runs the
	 * pat check and 2 runs the ticket-price check. Both checks go on to
	 * doCheckAgainGetTravelStands once the activity is still alive. Any other value ends the chain
	 * here.
	 */
	private void doBackVerification(FlightTicketPatRequest req,FlightVerificationTicketPriceRequest creq){
		int backres=FlightCommonLogic.getVerificationPriceType(backcachedetailres);
		if(backres==0){
			doCheckAgainGetTravelStands();
		}else if(backres==1){
			//进行验价
			FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(getActivity(), req, backcachedetailres, this, new ResultImpl() {

				@Override
				public void onResult(boolean res) {
					if(getActivity()==null||getActivity().isFinishing()){
						return;
					}
					doCheckAgainGetTravelStands();
				}
			});
		}else if(backres==2){
			//进行验价
			FlightCommonLogic.doCheckVerificationTicketPriceLogic(getActivity(), creq, backcachedetailres, this, new ResultImpl() {

				@Override
				public void onResult(boolean res) {
					if(getActivity()==null||getActivity().isFinishing()){
						return;
					}
					doCheckAgainGetTravelStands();
				}
			});
		}
	}

	/**
	 * Runs the GP passenger verification when either leg's zclx is "GP" and isneedgpyz is set. The
	 * request always carries the outbound flight, cabin and zcid, plus each passenger's document
	 * and civil-servant fields. A yzjg of "1" continues to the budget check. Any other result
	 * shows a toast, and a network failure does nothing, which ends the chain.
	 */
	private void doCheckAgainGetTravelStands() {
		if (("GP".equals(gocachedetailres.getZclx()) || "GP".equals(backcachedetailres != null ? backcachedetailres.getZclx() : null)) && isneedgpyz) {
			FlightGPVerifyRequest request = new FlightGPVerifyRequest();
			request.setSid(gocachelistinfo.getSid());
			request.setHbh(gocachelistinfo.getHbh());
			request.setCw(gocachedetailres.getCwdm());
			request.setZcid(gocachedetailres.getZcid());
			List<FlightGPassengerVerify> cjrjh = new ArrayList<FlightGPassengerVerify>();
			if (contactlist != null && !contactlist.isEmpty()) {
				for (int f = 0; f < contactlist.size(); f++) {
					Contact c = contactlist.get(f);
					FlightGPassengerVerify e = new FlightGPassengerVerify();
					ZJDX big = OrderLogic.getShowZjdx(c.getZjjh());
					if (big != null) {
						e.setZjlx(big.getZjlx());
						e.setZjhm(big.getZjhm());
					}
					e.setLkxm(c.getName());
					e.setGwylx(c.getGwylx());
					e.setKhyh(c.getKhyh());
					e.setYsdw(c.getYsdw());
					cjrjh.add(e);
				}
			}
			request.setCjrjh(cjrjh);
			RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
			ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
			dialog.startNetWork(json.flightGpVerify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg,
									  ProgressDialog pd) {
				}

				@Override
				public String onSuccess(String str) {// 返回结果
					FlightGPVerifyResponse response = PraseUtils.parseJson(str, FlightGPVerifyResponse.class);
					if(response.isSuccess()){
						String yzjg=response.getYzjg();
						String yzbtgmd=TextUtils.isEmpty(response.getYzbtgmd())?"":response.getYzbtgmd();
						if("1".equals(yzjg)){
							doBudgeContral();
						}else{
							ToastUtils.Toast_default("抱歉!公务员"
									+ yzbtgmd + "身份验证不存在,请检查所填写的公务员身份信息!");
						}
					}else{
						ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"公务员验证失败!":response.getRtp());
					}
					return null;
				}
			});
		} else {
			doBudgeContral();
		}
	}
	
	/**
	 * 检测是否超标
	 * @Title: doBudgeContral
	 * @return void
	 */
	private void doBudgeContral(){
		// Cleared on every run, so an earlier budget result cannot add the vip_tssp code to a
		// later booking.
		bookordersfZzyd = false;
		if("B2G".equals(apptraveltype) && CacheB2GData.searchType==1){
			CommonBudgetControlRequest request = new CommonBudgetControlRequest();
			CommonTravelInfo cti = ((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
			if(cti!=null){
				request.setCcsqdh(cti.getApn());
				request.setXmid(cti.getPid());
			}
			LoginResponse response = CacheLoginMemberInfo.getVipMember();
			if(response!=null){
				request.setYdrid(response.getClkid());
				request.setYdrdeptid(response.getBmbh());
			}
			request.setYsje(String.valueOf(talprice));
			request.setCpbh("0100");
			request.setDdlb("2");
			request.setCzly("1");
			request.setDdlx("01001");
			List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
			for(int j = 0;j<chulicontact.size();j++){
				Contact contact = chulicontact.get(j);
				CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
				controlinfo.setClkid(contact.getEmpId());
				controlinfo.setXm(contact.getName());
				controlinfo.setCbzxid(contact.getCct());
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if(zjdx!=null){
					zjdx.getZjhm();
					zjdx.getZjlx();
				}
				rylist.add(controlinfo);
			}
			request.setRylist(rylist);
			CommonlyLogic.budgetControl(getActivity(), request, new CommonBudgetControlInter() {
				
				@Override
				public void controlResult(boolean success, boolean isShowCostCenterDlg) {
					if(success){
						bookordersfZzyd = isShowCostCenterDlg;
						doRepeatOrderRequest();
					}
				}
			});
		}else{
			doRepeatOrderRequest();
		}
	}
	/**
	 * 重复订单查询请求
	 * @Title: doRepeatOrderRequest
	 * @return void
	 */
	private void doRepeatOrderRequest(){
		FlightRepeatOrderRequest request = getOrderEditRepeatOrderRequest();
		ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
		pd.startNetWork(new RequestForJson(apptraveltype).DTICK_B2G_RepeatOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String returnJSON) {
				final FlightRepeatOrderResponse repeatOrderResponse = PraseUtils.parseJson(returnJSON, FlightRepeatOrderResponse.class);
				if(repeatOrderResponse.isSuccess()){
					List<FlightRepeatOrderInfo> orderList = repeatOrderResponse.getCfddjh();
					if(orderList!=null && !orderList.isEmpty()){
						final CustomDialog dialog = new CustomDialog(getActivity());
						dialog.setTitle("提示");
						dialog.setMessage("系统检测到您有未完成的订单,是否继续预定此订单?");
						dialog.setLeftButton("查看订单", new View.OnClickListener() {
							
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
								dialog.dismiss();
								ArrayList<FlightNormalOrderListInfo> orders = repeatOrderResponse.zzCommonOrderList();
								// A single repeat order opens its detail screen directly, with a
								// one-item BTKS list of order number and PNR.
								if(orders.size() == 1){
									ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
									FlightBookTicketInfo btk = new FlightBookTicketInfo();
									btk.setDdbh(orders.get(0).getDdbh());
									btk.setPnr(orders.get(0).getPnr());
									btks.add(btk);
									Intent intent = new Intent(getActivity(), GPFlightOrderDetailActivity.class);
									intent.putExtra("BTKS", btks);
									startActivity(intent);
								}else{
									Intent intent = new Intent(getActivity(), PlaneRepeateOrderListActivity.class);
									intent.putExtra("flightNormalOrderListInfos", orders);
									startActivity(intent);
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						dialog.setRightButton("继续预定", new View.OnClickListener() {
							
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
								dialog.dismiss();
								// 检验
								ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {
									
									@Override
									public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
										// The list is cleared and refilled rather than replaced,
										// so the instance that getBookB2GTicketRequest attaches to
										// each leg holds the new selection.
										chooseDirectCjrdxList.clear();
										chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
										// Any error means some passengers fail the add-on rules.
										// The user confirms with the left button to book anyway,
										// or cancels with the right button, which ends the chain.
										if (errMsg.size()>0) {
											final CustomDialog dialog = new CustomDialog(getActivity());
											dialog.setTitle("提示");
											StringBuffer sb = new StringBuffer();
											for (String err : errMsg) {
												sb.append(err+" ");
											}
											dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
											dialog.setLeftButton("继续预订",new View.OnClickListener() {
												@Override
												@SensorsDataInstrumented
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
													if (dialog.isShowing()) {
														dialog.dismiss();
													}
													bookOrder();
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											dialog.setRightButton("取消", new View.OnClickListener() {
												@Override
												@SensorsDataInstrumented
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
													if (dialog.isShowing()) {
														dialog.dismiss();
													}
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											dialog.showDialog();
										}else {
											bookOrder();
										}

									}
								});
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						dialog.showDialog();
					}else{
						// 检验
						ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {
							
							@Override
							public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
								chooseDirectCjrdxList.clear();
								chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
								if (errMsg.size()>0) {
									final CustomDialog dialog = new CustomDialog(getActivity());
									dialog.setTitle("提示");
									StringBuffer sb = new StringBuffer();
									for (String err : errMsg) {
										sb.append(err+" ");
									}
									dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
									dialog.setLeftButton("继续预订",new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
											if (dialog.isShowing()) {
												dialog.dismiss();
											}
											bookOrder();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.setRightButton("取消", new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
											if (dialog.isShowing()) {
												dialog.dismiss();
											}
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.showDialog();
								}else {
									bookOrder();
								}
							}
						});
					}
				}else{
					// 检验
					ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {

						@Override
						public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
							chooseDirectCjrdxList.clear();
							chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
							if (errMsg.size()>0) {
								final CustomDialog dialog = new CustomDialog(getActivity());
								dialog.setTitle("提示");
								StringBuffer sb = new StringBuffer();
								for (String err : errMsg) {
									sb.append(err+" ");
								}
								dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
								dialog.setLeftButton("继续预订",new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
										if (dialog.isShowing()) {
											dialog.dismiss();
										}
										bookOrder();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
								dialog.setRightButton("取消", new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
										if (dialog.isShowing()) {
											dialog.dismiss();
										}
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
								dialog.showDialog();
							}else {
								bookOrder();
							}
						}
					});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// 检验
				ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {

					@Override
					public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
						chooseDirectCjrdxList.clear();
						chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
						if (errMsg.size()>0) {
							final CustomDialog dialog = new CustomDialog(getActivity());
							dialog.setTitle("提示");
							StringBuffer sb = new StringBuffer();
							for (String err : errMsg) {
								sb.append(err+" ");
							}
							dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
							dialog.setLeftButton("继续预订",new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
									if (dialog.isShowing()) {
										dialog.dismiss();
									}
									bookOrder();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.setRightButton("取消", new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
									if (dialog.isShowing()) {
										dialog.dismiss();
									}
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.showDialog();
						}else {
							bookOrder();
						}
					}
				});}
		});
	}
	
	/**
	 * 机票订单预订
	 * @Title: bookOrder
	 * @return void
	 */
	private void bookOrder() {
		FlightBookTicketRequest request = getBookB2GTicketRequest();
		if(CacheData.isonlygpsearch){
			request.setBz("GP专区订单");
			request.setWriteGpGrant("1");
		}
		String requestStr = request.toXML();
		ProgressDialog pd = new ProgressDialog(getActivity(), true,true);
		pd.startNetWork(new RequestForJson(apptraveltype).bookTicket(requestStr), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String returnJSON) {
				if(getActivity() == null || getActivity().isFinishing()){return null;}
				FlightBookTicketResponse response = PraseUtils.parseJson(returnJSON, FlightBookTicketResponse.class);
				if (response.isSuccess()) {
					// Kept only for the later analytics event.
					response_time = response.getResponseTime();
					final ArrayList<FlightBookTicketInfo> btks = response.getDdjh();
					List<FlightDialogNoticeInfo> dialogNoticeInfos = new ArrayList<FlightDialogNoticeInfo>();
					if(btks!=null && !btks.isEmpty()){
						for(int i=0;i<btks.size(); i++){
							String jebhtx = btks.get(i).getJebhtx();
							if(!TextUtils.isEmpty(jebhtx)){
								FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
								fdni.setTitle("订单"+(1+i) +":");
								fdni.setContent(jebhtx);
								dialogNoticeInfos.add(fdni);
							}
						}
						if(!dialogNoticeInfos.isEmpty()){
							FlightCommonLogic.showOrderSubmitNoticeInfoDialog(getActivity(), dialogNoticeInfos, new FlightNoticeDialogInterface() {
								
								@Override
								public void confirm() {
									toNextActivity(btks);
								}
								
								@Override
								public void cancel() {
								}
							});
						}else{
							toNextActivity(btks);
						}
					}else{
						ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"机票下单失败!":response.getRtp());
					}
				} else {
					ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"机票下单失败!":response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

/**
 * Collects the order-edit selections and turns them into the repeat-order and booking requests.
 */// 是否选择了配送方式

	private FlightRepeatOrderRequest getOrderEditRepeatOrderRequest() {
		FlightRepeatOrderRequest flightRepeatOrderRequest = new FlightRepeatOrderRequest();
		List<FlightRepeatOrderRequestModel> hcjhs = new ArrayList<FlightRepeatOrderRequestModel>();
		List<FlightRepeatOrderRequestPassengerModel> cjrjhs = new ArrayList<FlightRepeatOrderRequestPassengerModel>();
		if (chulicontact != null && !chulicontact.isEmpty()) {
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				FlightRepeatOrderRequestPassengerModel cjrjh = new FlightRepeatOrderRequestPassengerModel();
				cjrjh.setCjrlx(contact.getPassengertype());
				cjrjh.setXm(contact.getName());
				cjrjh.setCsrq(contact.getBirthday());
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if (zjdx != null) {
					String zjhm = zjdx.getZjhm();
					cjrjh.setZjlx(zjdx.getZjlx());
					cjrjh.setZjhm(zjhm);
				}
				cjrjhs.add(cjrjh);
			}
		}
		FlightRepeatOrderRequestModel repeatOrderRequestModel1 = new FlightRepeatOrderRequestModel();
		repeatOrderRequestModel1.setHdxh("1");
		repeatOrderRequestModel1.setHbh(gocachelistinfo.getHbh());
		repeatOrderRequestModel1.setCwdm(gocachedetailres.getCwdm());
		repeatOrderRequestModel1
				.setQfrq(gocachelistinfo.getCfrq());
		repeatOrderRequestModel1.setSid(gocachelistinfo.getSid());
		repeatOrderRequestModel1.setZcid(gocachedetailres.getZcid());
		hcjhs.add(repeatOrderRequestModel1);

		if (CacheFlightCommonData.flighttravle_type == 2) {
			FlightRepeatOrderRequestModel repeatOrderRequestModel2 = new FlightRepeatOrderRequestModel();
			repeatOrderRequestModel2.setHdxh("2");
			repeatOrderRequestModel2.setHbh(backcachelistinfo.getHbh());
			repeatOrderRequestModel2.setCwdm(backcachedetailres.getCwdm());
			repeatOrderRequestModel2
					.setQfrq(backcachelistinfo.getCfrq());
			repeatOrderRequestModel2.setSid(backcachelistinfo.getSid());
			repeatOrderRequestModel2.setZcid(backcachedetailres.getZcid());
			hcjhs.add(repeatOrderRequestModel2);
		}
		flightRepeatOrderRequest.setCjrjh(cjrjhs);
		flightRepeatOrderRequest.setHcjh(hcjhs);
		return flightRepeatOrderRequest;
	}

	/**
	 * Assembles the booking request from the current fragment state. It is also called again by
	 * doInSuranseRequest for analytics, which rebuilds it from whatever state exists then. Each
	 * leg carries its unique price key and, when an add-on bean exists, the package fields and the
	 * chosen add-on passengers. B2G orders add cllx, and search type 1 adds the travel
	 * application, project and reason fields.
	 */
	private FlightBookTicketRequest getBookB2GTicketRequest() {
		FlightBookTicketRequest flightBookTicketRequest = new FlightBookTicketRequest();
		CacheFlightCommonData.getFlightQueryStandPriceResponse();
		if (bookordersfZzyd) {
			flightBookTicketRequest.setVip_tssp("31205001");
		}
		List<FlightBookTicketTravelInfo> infos = new ArrayList<FlightBookTicketTravelInfo>();
		FlightBookTicketTravelInfo bookTicketTravelInfo = new FlightBookTicketTravelInfo();

		bookTicketTravelInfo.setHdxh("1");
		bookTicketTravelInfo.setSid(gocachelistinfo.getSid());
		bookTicketTravelInfo.setHbh(gocachelistinfo.getHbh());
		bookTicketTravelInfo.setCwdm(gocachedetailres.getCwdm());
		bookTicketTravelInfo.setZcid(gocachedetailres.getZcid());

		bookTicketTravelInfo.setJgbs(CacheFlightCommonData.getGoOnlyKey());

		ZjJhBean goZjBean = CacheFlightCommonData.getGoZjBean();
		if (goZjBean != null) {
			bookTicketTravelInfo.setPackageId(goZjBean.getPackageId());
			bookTicketTravelInfo.setPackageName(goZjBean.getPackageName());
			bookTicketTravelInfo.setPackageH5Url(goZjBean.getPackageH5Url());
			bookTicketTravelInfo.setDirectCouponInfojh(goZjBean
					.getDirectPackageCouponInfoList());
			bookTicketTravelInfo.setChooseDirectCjrjh(chooseDirectCjrdxList);
		}
		infos.add(bookTicketTravelInfo);

		if (CacheFlightCommonData.flighttravle_type == 2) {
			FlightBookTicketTravelInfo bookTicketTravelInfo2 = new FlightBookTicketTravelInfo();
			bookTicketTravelInfo2.setHdxh("2");
			bookTicketTravelInfo2.setSid(backcachelistinfo.getSid());
			bookTicketTravelInfo2.setHbh(backcachelistinfo.getHbh());
			bookTicketTravelInfo2.setCwdm(backcachedetailres.getCwdm());
			bookTicketTravelInfo2.setZcid(backcachedetailres.getZcid());
			bookTicketTravelInfo2
					.setJgbs(CacheFlightCommonData.getBackOnlyKey());

			ZjJhBean backZjBean = CacheFlightCommonData.getBackZjBean();
			if (backZjBean != null) {
				bookTicketTravelInfo2.setPackageId(backZjBean.getPackageId());
				bookTicketTravelInfo2
						.setPackageName(backZjBean.getPackageName());
				bookTicketTravelInfo2.setPackageH5Url(backZjBean
						.getPackageH5Url());
				bookTicketTravelInfo2
						.setDirectCouponInfojh(backZjBean
								.getDirectPackageCouponInfoList());
				bookTicketTravelInfo2.setChooseDirectCjrjh(chooseDirectCjrdxList);
			}
			infos.add(bookTicketTravelInfo2);
		}
		flightBookTicketRequest.setHcjh(infos);

		if (VeApplication.getAppTravelType().equals("B2G")) {
			flightBookTicketRequest.setCllx(CacheB2GData.searchType + "");
			flightBookTicketRequest.setBz("");
			if (CacheB2GData.searchType == 1) {
				CommonTravelInfo commonTravelInfo = ((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment
						.getCurrentTravelInfo();
				if (commonTravelInfo != null) {
					flightBookTicketRequest
							.setXmdh(commonTravelInfo.getPid());
					flightBookTicketRequest.setCcsxsm(commonTravelInfo .getTravelitems());
					flightBookTicketRequest.setSpdh(commonTravelInfo .getApn());
					Reason reason = commonTravelInfo.getReason();
					if (reason != null) {
						flightBookTicketRequest.setWbyybh(reason
								.getBh());
						flightBookTicketRequest.setWbyysm(reason
								.getYy());
					}
				}
			}
		}
		flightBookTicketRequest.setLxrsj(contactphone);
		flightBookTicketRequest.setLxrxm(contactname);
		flightBookTicketRequest.setLxryx(contactemail);
		
		// With delivery selected but no delivery info, no delivery fields are sent.
		// checkOrderBaseInfo refuses to submit in that case. Without delivery the fixed pslx "11"
		// is sent.
		if (hascheckedjourney) {
			if (deliveryTypeInfo != null) {
				Log.e("--setCanMerge--", deliveryTypeInfo.getCanMerge()+"--");
				Log.e("--setMergeDate--", deliveryTypeInfo.getMergeDate()+"--");
				if (deliveryTypeInfo.getCanMerge() != null) {
					flightBookTicketRequest.setCanMerge(deliveryTypeInfo.getCanMerge());
				}
				if (deliveryTypeInfo.getMergeDate() != null) {
					flightBookTicketRequest.setMergeDate(deliveryTypeInfo.getMergeDate());
				}
				flightBookTicketRequest.setPslx(deliveryTypeInfo
						.getDeliveryType());
				flightBookTicketRequest.setSjr(deliveryTypeInfo.getRecipient());
				flightBookTicketRequest.setYzbm(deliveryTypeInfo.getPost());
				flightBookTicketRequest.setSjdz(deliveryTypeInfo
						.getDeliveryAddress());
				flightBookTicketRequest.setSjrdh(deliveryTypeInfo
						.getRecipPhone());
				flightBookTicketRequest.setZqrq(deliveryTypeInfo
						.getDeliveryDate());
				flightBookTicketRequest.setZqsj(deliveryTypeInfo
						.getDeliveryTime());
				flightBookTicketRequest.setPsrq(deliveryTypeInfo
						.getDeliveryDate());
				flightBookTicketRequest.setPssj(deliveryTypeInfo
						.getDeliveryTime());
				flightBookTicketRequest.setPsdz(deliveryTypeInfo
						.getDeliveryAddress());
				flightBookTicketRequest.setExpc(deliveryTypeInfo
						.getExpCompany());
				flightBookTicketRequest.setKdgs(deliveryTypeInfo.getExpCompany());
				// 配送的省 市 区
				flightBookTicketRequest.setPssf(deliveryTypeInfo
						.getProviceCode());
				flightBookTicketRequest.setPscs(deliveryTypeInfo.getCityCode());
				flightBookTicketRequest.setPsqx(deliveryTypeInfo.getAreaCode());
			}
		} else {
			flightBookTicketRequest
					.setPslx("11");
		}
		List<FlightBookTicketContactInfo> cjrjhs = new ArrayList<FlightBookTicketContactInfo>();
		if (chulicontact != null && !chulicontact.isEmpty()) {
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				if (contact == null) {
					continue;
				}
				FlightBookTicketContactInfo cjrjh = new FlightBookTicketContactInfo();
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				cjrjh.setXm(contact.getName());
				if (zjdx != null) {
					String zjhm = zjdx.getZjhm();
					String zjlx = zjdx.getZjlx();
					cjrjh.setGj(zjdx.getZjqfg());
					cjrjh.setZjlx(zjlx);
					cjrjh.setZjhm(zjhm);
				}
				// A passenger without its own lx value is sent with type "3".
				cjrjh
						.setCxrlx(TextUtils.isEmpty(contact.getLx()) ? "3"
								: contact.getLx());
				cjrjh.setCxrid(contact.getEmpId());
				String passengertype = contact.getPassengertype();
				cjrjh.setCjrlx(passengertype);
				// A passenger of type "3" takes the name of the passenger just before it as the
				// adult name. This relies on getOneAdultandOneBabyList having put each baby after
				// its adult. For a baby at index 0 the lookup throws, the catch swallows it and no
				// adult name is set.
				if ("3".equals(passengertype)) {// 取前一位乘机人的名字作为成人姓名
					try {
						Contact contactc = chulicontact.get(i - 1);
						OrderLogic.getShowZjdx(contactc.getZjjh());
						cjrjh.setCrxm(contactc.getName());
					} catch (Exception e) {
					}
				}
				cjrjh.setXb(contact.getSex());
				cjrjh.setCsrq(contact.getBirthday());
				cjrjh.setCjrsj(contact.getPhone());
				// Insurance is marked for a passenger either when that passenger is covered by a
				// chosen insurance item, or when any preferential entry carries bxxz.
				if (FlightCommonLogic.booleanIsNeedInsuranceThisContact(contact,insuranceinsos) || isNeedInsuranceFlightPreferentialcpInfoList()) {
					cjrjh.setSfxybx("1");
				} else {
					cjrjh.setSfxybx("0");
				}
				if (TextUtils.isEmpty(contact.getGwylx())) {
					cjrjh.setSfgwy("0");
					cjrjh.setGwylx("");
					cjrjh.setKhyh("");
					cjrjh.setYsdw("");
				} else {
					cjrjh.setSfgwy("1");
					// A civil-servant type of "0" is sent as "2". Any other non-empty type is sent
					// unchanged with sfgwy "1".
					if ("0".equals(contact.getGwylx())) {
						cjrjh.setGwylx("2");
					} else {
						cjrjh.setGwylx(contact.getGwylx());
					}
					cjrjh.setKhyh(contact.getKhyh());
					cjrjh.setYsdw(contact.getYsdw());
				}
				if (VeApplication.getAppTravelType().equals("B2G") && CacheB2GData.searchType == 1) {
					cjrjh.setCbzxdh(contact.getCct());
					List<FlightViolationInfo> flightViolationInfos = contact.getViolationinfos();
					List<FlightBookTicketContactTravelInfo> infos1 = new ArrayList<FlightBookTicketContactTravelInfo>();
					FlightBookTicketContactTravelInfo travelInfo = new FlightBookTicketContactTravelInfo();
					travelInfo.setHdxh("1");
					travelInfo.setCbzxdh(contact.getCct());
					// Violation codes go only on legs whose matching violation entry, index 0 for
					// outbound and 1 for return, has both code and text set, and only while
					// booleanIsShowWeiImg is true.
					if (flightViolationInfos != null && !flightViolationInfos.isEmpty() && CacheB2GData.booleanIsShowWeiImg()) {
						FlightViolationInfo violationInfo = flightViolationInfos.get(0);
						if (!TextUtils.isEmpty(violationInfo.getWbsxdm())
								&& !TextUtils.isEmpty(violationInfo.getWbsxsm())) {
							travelInfo.setWbsxdm(violationInfo.getWbsxdm());
							travelInfo.setWbsxsm(violationInfo.getWbsxsm());
						}
					}
					infos1.add(travelInfo);
					if (CacheFlightCommonData.flighttravle_type == 2) {
						travelInfo = new FlightBookTicketContactTravelInfo();
						travelInfo.setHdxh("2");
						travelInfo.setCbzxdh(contact.getCct());
						if (flightViolationInfos != null && !flightViolationInfos.isEmpty() && flightViolationInfos.size() > 1 && CacheB2GData.booleanIsShowWeiImg()) {
							FlightViolationInfo violationInfo = flightViolationInfos.get(1);
							if (!TextUtils.isEmpty(violationInfo.getWbsxdm()) && !TextUtils.isEmpty(violationInfo.getWbsxsm())) {
								travelInfo.setWbsxdm(violationInfo.getWbsxdm());
								travelInfo.setWbsxsm(violationInfo.getWbsxsm());
							}
						}
						infos1.add(travelInfo);
					}
					cjrjh.setClxxjh(infos1);
				}
				
				// The first member record whose user name equals the passenger's name gives the
				// fhzyId.
				if (CacheData.memberInfoList != null) {
					for (FhzyMemberInfo memberInfo : CacheData.memberInfoList) {
						if (StringUtils.equals(cjrjh.getXm(), memberInfo.getUserName())) {
							cjrjh.setFhzyId(memberInfo.getFhzyId());
							break;
						}
					}
				}
				
				cjrjhs.add(cjrjh);
			}
		}
		List<FlightBookTicketContactInsuranceInfo> bxjhs = new ArrayList<FlightBookTicketContactInsuranceInfo>();
		if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
			for (int i = 0; i < insuranceinsos.size(); i++) {
				CommonInsuranceTypeInfo inso = insuranceinsos.get(i);
				FlightBookTicketContactInsuranceInfo bxjh = new FlightBookTicketContactInsuranceInfo();
				// bxfs carries the chosen copy count as text. Type 2 items are flagged sfzsbx "1".
				bxjh.setBxfs("" + inso.getInsurancechooseCount());
				bxjh.setBxlx(inso.getBxbh());
				if (2 == inso.getType()) {
					bxjh.setSfzsbx("1");
				} else {
					bxjh.setSfzsbx("0");
				}
				bxjhs.add(bxjh);
			}
		}

		if (flightPreferentialcpInfoList != null && !flightPreferentialcpInfoList.isEmpty()) {
			for (int i = 0; i < flightPreferentialcpInfoList.size(); i++) {
				FlightPreferentialCpInfo flightPreferentialcpInfo = flightPreferentialcpInfoList
						.get(i);
				String bxxz = flightPreferentialcpInfo.getBxxz();
				if (!TextUtils.isEmpty(bxxz)) {
					// bxxz and bxfs are parallel comma lists. For example, "A,B" with "1,2" adds
					// two rows. bxfs must be non-null and have at least as many entries as bxxz,
					// or indexing throws.
					String[] bxxzkey = bxxz.split(",");
					String[] bxxvalue = flightPreferentialcpInfo.getBxfs()
							.split(",");
					for (int j = 0; j < bxxzkey.length; j++) {
						FlightBookTicketContactInsuranceInfo bxjh = new FlightBookTicketContactInsuranceInfo();
						bxjh.setBxfs(bxxvalue[j]);
						bxjh.setBxlx(bxxzkey[j]);
						bxjh.setSfzsbx("1");
						bxjhs.add(bxjh);
					}

				}
			}
		}
		flightBookTicketRequest.setCjrjh(cjrjhs);
		flightBookTicketRequest.setBxjh(bxjhs);
		return flightBookTicketRequest;
	}

	/**
	 * True as soon as any preferential entry has a non-empty bxxz. A null or empty list gives
	 * false.
	 */
	private boolean isNeedInsuranceFlightPreferentialcpInfoList() {
		if (flightPreferentialcpInfoList != null
				&& !flightPreferentialcpInfoList.isEmpty()) {
			for (int i = 0; i < flightPreferentialcpInfoList.size(); i++) {
				FlightPreferentialCpInfo flightPreferentialcpInfo = flightPreferentialcpInfoList
						.get(i);
				String bxxz = flightPreferentialcpInfo.getBxxz();
				if (!TextUtils.isEmpty(bxxz)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 提交前校验乘机人信息，并生成处理后的乘机人集合
	 */
	private boolean checkPersonsInfo(){
		
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contactlist);
		int chdsl = cklxCount[0];
		int etsl = cklxCount[1];
		int vtsl = cklxCount[2];
		if(!this.isCanChooseAdult && chdsl>0 ){
			ToastUtils.Toast_default("当前航班舱位限制不能选择成人乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		if(!this.isCanChooseChildren && etsl>0 ){
			ToastUtils.Toast_default("当前航班舱位限制不能选择儿童乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		if(!this.isCanChooseBaby && vtsl>0 ){
			ToastUtils.Toast_default("当前航班舱位限制不能选择婴儿乘机人,请更换乘机人或选择其他舱位");
			return false;
		}
		FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
		//检查乘机人生日和证件信息
		List<String> phoneNumberList = new ArrayList<String>();//存储所有乘机人的手机号码
		for (int i = 0; i < contactlist.size(); i++) {
			Contact contact = contactlist.get(i);
			String ckrName = contact.getName();
			phoneNumberList.add(TextUtils.isEmpty(contact.getPhone())?"":contact.getPhone());
			ZJDX zjdx = OrderLogic.getflightShowZjdx(contact.getZjjh());
			String nameError = CheckColumn.checkOrderEditName(ckrName);
			if(!TextUtils.isEmpty(nameError)){
				ToastUtils.Toast_default("第"+(i+1)+"个乘机人"+nameError+",请完善乘机人信息");
				return false;
			}
			
			String ckrlx = contact.getPassengertype();
			if(zjdx != null){//证件类型
				String zjlx = zjdx.getZjlx();
				String zhm = zjdx.getZjhm();
				String zjname = OrderLogic.getflightCardNameByCode(zjdx.getZjlx());
				if(StringUtils.isBlank(zjlx) || StringUtils.isBlank(zjname)){
					ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件类型不能为空,请完善乘机人信息");
					return false;
				}
				//证件类型为身份证时
				if(CacheData.zjcode[0].equals(zjlx)){
					if(TextUtils.isEmpty(zhm)){//证件号码
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码不能为空,请完善乘机人信息");
						return false;
					}
					if(StringUtils.isNotBlank(CheckColumn.checkSFZ(zhm))){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码格式错误,请完善乘机人信息");
						return false;
					}
				//证件类型为护照时	
				} else if(CacheData.zjcode[1].equals(zjlx)){
					if(TextUtils.isEmpty(zhm) || ".".equals(zhm)){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，护照号码不能为空,请完善乘机人信息");
						return false;
					}
				//其他证件类型
				} else {
					if(TextUtils.isEmpty(zhm) || ".".equals(zhm)){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码不能为空,请完善乘机人信息");
						return false;
					}
				}
				if(booleanhkgsIsChunqiuHangkong()){
					String birthday = contact.getBirthday();
					if(!TextUtils.isEmpty(birthday)){
						// Age is the day difference from VeDate.getTwoDay parsed as an int. A
						// value that cannot be parsed counts as 0.
						String TwoDay = VeDate.getTwoDay(VeDate.getStringDateShort(),birthday);
						int age = 0;
						try{
							age = Integer.parseInt(TwoDay);
						}catch(Exception e){
							age = 0;
						}
						if(age>75){
							ToastUtils.Toast_default("抱歉，春秋航空不接受75岁以上老人预订，乘机人"+ckrName+"不符合预订要求，可选择其它航司航班预订");
						}
					}
				}
				// Every passenger whose type is not "1" must have a birthday.
				if(!"1".equals(ckrlx) && TextUtils.isEmpty(contact.getBirthday())){
					ToastUtils.Toast_default("第"+(i+1)+"个乘机人出生日期为空,请完善乘机人信息");
					return false;
				}
			} else{
				ToastUtils.Toast_default("第"+(i+1)+"个乘机人证件信息有误,请完善乘机人信息");
				return false;
			}
			if(contact.isgwy()&&!contact.isGwyInfoCpmplete()){
				ToastUtils.Toast_default("第"+(i+1)+"个乘机人公务员信息不完整,请完善乘机人信息");
				return false;
			}
		}
		//判断是否需要填写手机号 
		String cjrxz = controlResponse.getCjrxz();
		//乘机人选择--手机号必填
		if("2".equals(cjrxz)){
			for (int i = 0; i < phoneNumberList.size(); i++) {
				String phoneNumber = phoneNumberList.get(i);
				if(TextUtils.isEmpty(phoneNumber)){
					ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
					return false;
				}
			}
		//指定航空公司乘机人手机号必填且不能重复
		} else if("3".equals(cjrxz)){
			String hkgsString = controlResponse.getCjrxz_hkgs();
			if(!TextUtils.isEmpty(hkgsString) && booleanHasChooseTheseHkgs(hkgsString)){
				for (int i = 0; i < phoneNumberList.size(); i++) {
					String phoneNumber = phoneNumberList.get(i);
					if(TextUtils.isEmpty(phoneNumber)){
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
						return false;
					}
					if (findThisPhoneNumber(phoneNumber,i,phoneNumberList)) {
						ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码重复,请修改乘机人信息");
						return false;
					}
				}
			}
		//乘机人手机号必填，指定航空公司时不能重复
		}else if("4".equals(cjrxz)){
			String hkgsString = controlResponse.getCjrxz_hkgs();
			if(!TextUtils.isEmpty(hkgsString)){
				if(booleanHasChooseTheseHkgs(hkgsString)){
					for (int i = 0; i < phoneNumberList.size(); i++) {
						String phoneNumber = phoneNumberList.get(i);
						if(TextUtils.isEmpty(phoneNumber)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
							return false;
						}
						if (findThisPhoneNumber(phoneNumber,i,phoneNumberList)) {
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码重复,请修改乘机人信息");
							return false;
						}
					}
				} else{
					for (int i = 0; i < phoneNumberList.size(); i++) {
						String phoneNumber = phoneNumberList.get(i);
						if(TextUtils.isEmpty(phoneNumber)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人手机号码为空,请完善乘机人信息");
							return false;
						}
					}
				}
			}
		}
		//保险手机号必填
		String insutanceMustInput = controlResponse.getBxcjrsjhxz();
		// B2G only. When bxcjrsjhxz is "1", every contact on the first insurance item must have a
		// phone.
		if(apptraveltype.equals("B2G")){
			if("1".equals(insutanceMustInput)){//保险购买人电话
				if(insuranceinsos!=null){
					if(insuranceinsos.size() > 0){
						List<Contact> contactList = insuranceinsos.get(0).getContactList();
						if(contactList!=null && !contactList.isEmpty()){
							for (int i = 0; i < contactList.size(); i++) {
								Contact contact = contactList.get(i);
								if(TextUtils.isEmpty(contact.getPhone())){
									ToastUtils.Toast_default("保险购买人 "+contact.getName()+" 手机号码为空,请完善乘机人信息");
									return false;
								}
							}
						}
					}
				}
			}
		}
		
		// Babies are not counted. For example, 7 adults plus 3 children gives 10 and is refused,
		// while 7 adults, 2 children and 5 babies passes this step.
		if(Arith.add(Double.parseDouble(chdsl+""), Double.parseDouble(etsl+""))>9){
			ToastUtils.Toast_default("成人和儿童的不能超过9位!");
			return false;
		}
		//检查是否能够预订该机票，并生成处理后的乘机人集合
		chulicontact = new ArrayList<Contact>();
		chulicontact.clear();
		String chd_ydfs = controlResponse.getChd_ydfs();//儿童预订规则
		String chd_fcy = controlResponse.getChd_fcy();//儿童是否只能预订F、C、Y舱
		String chd_mub = controlResponse.getChd_mub();//儿童是否还可以预订东航B舱
		String inf_ydxz = controlResponse.getInf_ydxz();//婴儿预订限制
		// With no adults, any baby means refusal. A children-only group must pass the cabin rule,
		// and any other group is copied as is.
		if(chdsl == 0){//成人数量为0
			if(vtsl > 0){//选择了婴儿
				if("1".equals(chd_ydfs) && etsl > 0){
					ToastUtils.Toast_default("儿童只能够单独预订机票");
					return false;
				}
				if("0".equals(inf_ydxz)){//不允许婴儿购买机票
					ToastUtils.Toast_default("婴儿不能单独预订机票");
					return false;
				}
				ToastUtils.Toast_default("婴儿不能单独预订机票");
				return false;
			}else if(etsl > 0){//只有儿童乘机人
				if("1".equals(chd_fcy) && etsl > 0){//判断儿童是否只能预订F、C、Y舱
					boolean chooseCabinIsFCY = boolanChooseCabinIsFCY();
					if(!chooseCabinIsFCY){
						if("1".equals(chd_mub)){//儿童还可以预订东航B舱
							boolean chooseCabinIsMUB = booleanChooseCabinIsMUB();
							if(!chooseCabinIsMUB){
								ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱以及东航B舱");
								return false;
							}
						} else{
							ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱");
							return false;
						}
					}
				}
				chulicontact.addAll(contactlist);
			} else{
				chulicontact.addAll(contactlist);
			}
		} else{//成人数量不为0时判断其他不同类型乘机人的制定情况
			//首先判断儿童是否可以预订该舱位该公司的客票
			if("1".equals(chd_ydfs) && etsl > 0){
				ToastUtils.Toast_default("儿童只能够单独预订机票");
				return false;
			}
			//判断儿童是否只能预订F、C、Y舱
			if("1".equals(chd_fcy) && etsl > 0){//有儿童，且限制儿童舱位
				boolean chooseCabinIsFCY = boolanChooseCabinIsFCY();
				if(!chooseCabinIsFCY){//判断舱位是不是F、C、Y舱
					if("1".equals(chd_mub)){//儿童还可以预订东航B舱
						boolean chooseCabinIsMUB = booleanChooseCabinIsMUB();
						if(!chooseCabinIsMUB){
							ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱以及东航B舱");
							return false;
						}
					} else{
						ToastUtils.Toast_default("当前限制儿童只能预订F舱C舱Y舱");
						return false;
					}
				}
			}
			//判断婴儿是否可以单独预订机票
			if("0".equals(inf_ydxz)&&vtsl > 0){
				ToastUtils.Toast_default("婴儿不能单独预订机票");
				return false;
			}
			ArrayList<Contact> oldList = new ArrayList<Contact>();
			oldList.addAll(contactlist);
			// With adults and children only, children may be at most twice the adults. For
			// example, 1 adult with 2 children passes and with 3 is refused.
			if(etsl != 0 && vtsl == 0){//只有儿童
				int multiply = (int) Arith.mul(Double.parseDouble(chdsl+""), 2);
				if(multiply < etsl){
					ToastUtils.Toast_default("一位成人最多携带两位成人");
					return false;
				}else{
					chulicontact.addAll(oldList);
				}
			} else if(etsl == 0 && vtsl != 0){//只有婴儿乘机人
				if(vtsl > chdsl){
					ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
					return false;
				}
				ArrayList<Contact> courseList = CommonlyLogic.getOneAdultandOneBabyList(oldList);
				chulicontact.addAll(courseList);
			} else if(etsl != 0 && vtsl != 0){//儿童婴儿乘机人都有
				int multiply = (int) Arith.mul(Double.parseDouble(chdsl+""), 2);
				if(vtsl > chdsl){
					ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
					return false;
				}else if(multiply <= etsl){
					ToastUtils.Toast_default("一位成人最多只能携带两个儿童!");
					return false;
				}else{
					ArrayList<Contact> courseList = CommonlyLogic.getOneAdultandOneBabyList(oldList);
					chulicontact.addAll(courseList);
				}
			} else {//只有成人 --> 装入处理之后的集合
				chulicontact.addAll(oldList);
			}
		}
		return true;
	}
	
	/**
	 * 判断去程或者往返程的是否有航空公司为春秋的
	 * @return
	 *   true:是
	 *   false:否
	 */
	private boolean booleanhkgsIsChunqiuHangkong(){
		if("9C".equals(gocachelistinfo.getHkgs())){
			return true;
		}
		if(CacheFlightCommonData.flighttravle_type == 2){
			if(backcachelistinfo != null){
				if("9C".equals(backcachelistinfo.getHkgs())){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * True when any other position in the list holds the same phone. The caller has already
	 * rejected empty numbers, so blanks never count as duplicates.
	 */
	private boolean findThisPhoneNumber(String number,int index,List<String> list){
		for (int i = 0; i < list.size(); i++) {
			String phone = list.get(i);
			if(i!=index){
				if(number.equals(phone)){
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	/**
	 * 判断航空公司是否包含在给定的航空公司里
	 * @param hangkogns 航空公司列表
	 * @return
	 * 	true:包含
	 *  false：不包含
	 */
	private boolean booleanHasChooseTheseHkgs(String hangkogns){
		String[] split = hangkogns.split("/");
		for (int i = 0; i < split.length; i++) {
			String hkgs = split[i];
			
			String goHkgs = TextUtils.isEmpty(gocachelistinfo.getHkgs())? "":gocachelistinfo.getHkgs();
			if(CacheFlightCommonData.flighttravle_type == 1){
				if(goHkgs.equals(hkgs)){
					return true;
				}
			}else{
				String backHkgs = backcachelistinfo.getHkgs();
				if(goHkgs.equals(hkgs) || backHkgs.equals(hkgs)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * For travel type 1 only the outbound leg must be airline "MU" in cabin "B". Any other type
	 * requires both legs to match.
	 */
	private boolean booleanChooseCabinIsMUB(){
		String goHangkongCode = gocachelistinfo.getHkgs();
		String goCabinCode = gocachedetailres.getCwdm();
		if(CacheFlightCommonData.flighttravle_type==1){
			if("MU".equals(goHangkongCode) && "B".equals(goCabinCode)){
				return true;
			}
		}else{
			String backHangkongCode = backcachelistinfo.getHkgs();
			String backCabinCode = backcachedetailres.getCwdm();
			if("MU".equals(goHangkongCode) && "B".equals(goCabinCode)){
				if("MU".equals(backHangkongCode) && "B".equals(backCabinCode)){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * 判断舱位是不是F,C,Y舱位
	 * @return
	 *  true：是
	 *  false：否
	 */
	private boolean boolanChooseCabinIsFCY(){
		String goCabinName = gocachedetailres.getCwdm();
		
		if("F".equals(goCabinName) || "C".equals(goCabinName) || "Y".equals(goCabinName)){
			if(CacheFlightCommonData.flighttravle_type==2){
				if(backcachedetailres!=null){
					String backCabinName = backcachedetailres.getCwdm();
					if("F".equals(backCabinName) || "C".equals(backCabinName) || "Y".equals(backCabinName)){
						return true;
					}
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/*
	 * 检查提交订单相关信息
	 */
	private boolean checkOrderBaseInfo(boolean isfrom) {

	
	
		if (!((FlightTicketOrderEditActivity) getActivity()).editYdxzFragment.isCheckImg()) {
			ToastUtils.Toast_default("请认真阅读并同意旅客须知");
			return false;
		}
		if (contactlist == null || contactlist.size() == 0) {
			ToastUtils.Toast_default("请添加相应的乘机人");
			return false;
		} else if (contactlist.size() > maxpassengercount) {
			ToastUtils.Toast_default("当前允许的最大乘机人数为" + maxpassengercount + "人");
			return false;
		}else if(contactlist!=null&&contactlist.size()>0&&CacheData.memberInfoList!=null&&CacheData.memberInfoList.size()>0){
			for(Contact contact : contactlist){
				for(FhzyMemberInfo temC : CacheData.memberInfoList){
					if("1".equals(temC.getIswantRh())&&StringUtils.equals(contact.getName(), temC.getUserName())){
						if(StringUtils.isNotBlank(contact.getPhone())){
							/**
							 * 乘机人手机号不能有重复
							 */
							if(CacheData.Contacts!=null){
								String firstname = "";
								String secondname = "";
								int k = 0;
								// Counts saved contacts that share this passenger's phone and
								// remembers the first two names. Exactly two matches rejects the
								// order with both names.
								for(Contact contacttem : CacheData.Contacts){
									if(StringUtils.equals(contact.getPhone(), contacttem.getPhone())){
										k=k+1;
										if(StringUtils.isNotBlank(firstname)){
											secondname = contacttem.getName();
										}else{
											firstname = contacttem.getName();
										}
									}
								}
								if(k==2){
									ToastUtils.Toast_default(firstname+"和"+ secondname+"填写的入会手机号相同，请修改");
									return false;
								}
							}						
						}else{
							ToastUtils.Toast_default("请填写入会手机号");
							return false;
						}
						
					
					}
				}
			}
		}
		if (!checkPersonsInfo()) {
			return false;
		}
		if (!((FlightTicketOrderEditActivity) getActivity()).contactFragment.checkInput(true)) {
			return false;
		}
		if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
			CommonTravelInfo mCommonTravelInfo = ((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment.getCurrentTravelInfo();
			BookOrderTravelInfoIsCompleteResault data = CommonlyLogic.booleanBookOrderIsComplete(1, this.contactlist, CacheB2GData.searchType,
					mCommonTravelInfo,getActivity(), isfrom && CacheB2GData.booleanIsShowWeiImg());
			if (data != null ) {
				if (data.getType() == 0) {
					((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment.toTravelInfoSupplementActivity();
				} else {
					int index = data.getIndex();
					Contact contact = data.getContact();
					((FlightTicketOrderEditActivity) getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact, index, false);
				}
				return false;
			}
		}
		LinkInfo linkInfo = ((FlightTicketOrderEditActivity) getActivity()).contactFragment.getLinkInfo();
		contactname = linkInfo.getLinker();
		// getLinkTel is trimmed right away, so the contact fragment must return a non-null phone
		// here.
		contactphone = linkInfo.getLinkTel().trim();
		contactemail = linkInfo.getEmail();
		gosessionid = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.gosid;
		if (CacheFlightCommonData.getSearchTravle() == 2) {
			backssessionid = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.backsid;
		}
		if (hascheckedjourney) {// 需要进行录入行程单信息
			if (deliveryTypeInfo == null) {

				ToastUtils.Toast_default("请完成行程单信息");
				return false;
			}
		}
		return true;
	
	}

	/*
	 * 更新保险信息
	 */
	public void refreshChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> checkedInsuranceTypeInfoList) {

		this.insuranceinsos = checkedInsuranceTypeInfoList;
		refreshTalPriceShow();
	}

	/**
	 * Stores the delivery fee, whether delivery is required, and the chosen delivery details, then
	 * reprices. The fee is counted once, in the outbound total.
	 */
	public void refreshJourneyInfo(double journeyprice, boolean ischecked, CommonDeliveryTypeInfo deliveryTypeInfo) {
		this.journeyprice = journeyprice;
		this.hascheckedjourney = ischecked;
		this.deliveryTypeInfo = deliveryTypeInfo;
		refreshTalPriceShow();
	}

	/**
	 * Only the coupon list is kept. The discount is worked out again from it by YouhuiJineLogic on
	 * every refresh.
	 */
	public void refreshCentcouponsData(ArrayList<MemberCentTicketListinfo> youhuiquandata, double youhuimoney, PriceInfo preferentialPriceinfo) {
		this.youhuiquandata = youhuiquandata;
		refreshTalPriceShow();
	}

	/** 更新优惠政策 */
	public void updatePreferentialInfoData(List<FlightPreferentialCpInfo> list) {
		flightPreferentialcpInfoList = list;
	}

	/** 更新保险 */
	public void undateInsuranceData(List<CommonInsuranceTypeInfo> data) {
		insuranceinsos = data;
		refreshTalPriceShow();
	}

	/** 更新去程、回程的zj数值并刷新价格显示 */
	public void undateZjData(double goData, double backData) {
		this.gozjCount = goData;
		this.backzjCount = backData;
		Log.e("--undateZjData--", goData + "    回：" + backData);
		refreshTalPriceShow();
	}
	/**
	 * With several orders, the one whose hclx is "0" is moved to the front with the rest after it,
	 * so doGetOrderInfoByNoRequest treats it as the outbound order. If none has "0", the original
	 * order is kept. The flight caches for the current travel type and the common cache are
	 * cleared right after the lookup starts.
	 */
	private void toNextActivity(ArrayList<FlightBookTicketInfo> btks) {
		if (btks != null && btks.size() > 1) {
			ArrayList<FlightBookTicketInfo> fri = new ArrayList<FlightBookTicketInfo>();
			FlightBookTicketInfo go = null;
			ArrayList<FlightBookTicketInfo> back = new ArrayList<FlightBookTicketInfo>();
			for (int i = 0; i < btks.size(); i++) {
				if ("0".equals(btks.get(i).getHclx())) {
					go = btks.get(i);
				} else {
					back.add(btks.get(i));
				}
			}
			if (go != null) {
				fri.add(go);
				fri.addAll(back);
				doGetOrderInfoByNoRequest(fri);
			} else {
				doGetOrderInfoByNoRequest(btks);
			}
			if ("B2G".equals(apptraveltype)) {
				CacheFlightB2GData.cleanData();
			} else if ("B2C".equals(apptraveltype)) {
				CacheFlightB2CData.cleanData();
			}
			CacheFlightCommonData.clearn_data();
			
		} else {
			doGetOrderInfoByNoRequest(btks);
			if ("B2G".equals(apptraveltype)) {
				CacheFlightB2GData.cleanData();
			} else if ("B2C".equals(apptraveltype)) {
				CacheFlightB2CData.cleanData();
			}
			CacheFlightCommonData.clearn_data();
		}
	}

	
	/**
	 * 获取关联订单
	 * @param btks
	 */
	private void getAssociateOrder(final ArrayList<FlightBookTicketInfo> btks) {
		FlightGetAssociateOrderRequest request= new FlightGetAssociateOrderRequest();
		if(btks!=null&&!btks.isEmpty()){
			for(int i =0;i<btks.size();i++){
				request.setDdbh(btks.get(i).getDdbh());
			}
		}
		request.setYwlx("01");
		ProgressDialog pd = new ProgressDialog(getActivity(),true,true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
						.getAssociateOrder(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progress) {
					}
					
					@Override
					public String onSuccess(String responseInfo) {
						FlightGetAssociateOrderResponse response = PraseUtils.parseJson(responseInfo, FlightGetAssociateOrderResponse.class);
						if (response.isSuccess()) {
							List<FlightGetAssociateOrderInfo> infos = response.getGlddjh();
							if(infos!=null&&!infos.isEmpty()){
								final CustomDialog dialog = new CustomDialog(getActivity());
								final View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightgetassociateorder_layout, null);
								ListView listview = (ListView) view.findViewById(R.id.flightgetassociateorder_layout_lv);
								TextView tv = (TextView) view.findViewById(R.id.flightgetassociateorder_layou_payorder);
								final FlightGetAssociateOrderInfoAdapter adapter = new FlightGetAssociateOrderInfoAdapter(getActivity(), infos);
								listview.setAdapter(adapter);
								final int size = adapter.getCount();
								int totalHeight = 0; 
								// The list height is the sum of measured item heights plus
								// dividers, capped at three quarters of the screen. For example, 5
								// items of 200 with divider 2 give 1008, which is cut to 900 on a
								// 1200-high screen.
								for (int i = 0; i < size; i++) {
									View listItem = adapter.getView(i, null, listview);
									listItem.measure(0, 0); 
									totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度	
								}
								ViewGroup.LayoutParams params = listview.getLayoutParams();
								totalHeight = totalHeight + (listview.getDividerHeight() * (size - 1));
								int temp = ScreenUtils.getScreenHeight(getActivity())*3/4;
								if(totalHeight > temp){
									params.height = temp;
								}else{
									params.height = totalHeight;
								}
								listview.setLayoutParams(params);
								tv.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ArrayList<OrderInfo> ois = adapter.getChoosedOrderInfos();
										FlightGetOrderInfoByNoResponse goResponse = goresponse;
										// An spztdm of "0" on the outbound order leads to the
										// order list when both orders exist, and to the approval
										// screen otherwise. Any other status goes to payment with
										// the chosen orders. goresponse must be set.
										if (StringUtils.equals(goResponse.getJbxx().getSpztdm(), "0")) {
											if(goresponse != null && backresponse !=  null){
												Intent intent=new Intent(getContext(),PlaneOrderListActivity.class);
												startActivity(intent);
												getActivity().finish();
											}else{
												spOrder(ois);												
											}
										}else{
											payOrder(ois);
										}
										dialog.dismiss();
									}
								});
								dialog.setTitle("存在以下关联订单");
								dialog.setCustomView(view);
								dialog.showDialog();
							}else{
								noRelatedOrderPay();
							}
						} else {
							noRelatedOrderPay();
						}
						return null;
					}
				});
	}
	
	/**
	 * 无关联订单或者无法获取，直接付款
	 */
	private void noRelatedOrderPay() {
		ArrayList<OrderInfo> ois = new ArrayList<OrderInfo>();
		FlightGetOrderInfoByNoResponse goResponse = goresponse;
		if (goResponse != null) {
			List<FlightPayInfo> infos = goResponse.getJgzcjh();
			if (infos != null && !infos.isEmpty()) {
				for (int i = 0; i < infos.size(); i++) {
					FlightPayInfo fri = infos.get(i);
					ois.add(fri.changeToOrderInfo());
				}
			}
		}

		FlightGetOrderInfoByNoResponse bresponse = backresponse;
		if (bresponse != null) {
			List<FlightPayInfo> infos = bresponse.getJgzcjh();
			if (infos != null && !infos.isEmpty()) {
				for (int i = 0; i < infos.size(); i++) {
					FlightPayInfo fri = infos.get(i);
					ois.add(fri.changeToOrderInfo());
				}
			}
		}
		if (StringUtils.equals(goResponse.getJbxx().getSpztdm(), "0")) {
			if (ois.size() > 1) {
				Intent intent=new Intent(getActivity(),PlaneOrderListActivity.class);
				startActivity(intent);
				getActivity().finish();
			}else{
				spOrder(ois);
			}
		}else{
			payOrder(ois);
		}
	}
	/**
	 * Looks up the first booked order and, if there is a second, looks that up too before
	 * doInSuranseRequest runs. A failed second lookup still goes on, and backresponse is set to
	 * null after doInSuranseRequest returns. A failed first lookup or a network failure ends the
	 * chain. In the same call, membership-join requests are sent for passengers flagged iswantRh,
	 * and their results and any exceptions are ignored.
	 */
	public void doGetOrderInfoByNoRequest(final ArrayList<FlightBookTicketInfo> btks) {
		final FlightBookTicketInfo go = btks.get(0);
		FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
		request.setDdbh(go.getDdbh());
		ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getOrderInfoByNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				goresponse = PraseUtils.parseJson(responseInfo, FlightGetOrderInfoByNoResponse.class);
				// Stores the order number on the response, because payment and analytics later
				// read it from getOrn.
				goresponse.setOrn(go.getDdbh());
				if (goresponse.isSuccess()) {
					if(btks.size()>1){
						final FlightBookTicketInfo gowhich = btks.get(1);
						FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
						request.setDdbh(gowhich.getDdbh());
						new ProgressDialog(getActivity(),false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
								.getOrderInfoByNo(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progress) {
							}

							@Override
							public String onSuccess(String responseInfo) {
								backresponse = PraseUtils.parseJson(responseInfo, FlightGetOrderInfoByNoResponse.class);
								backresponse.setOrn(gowhich.getDdbh());
								if (backresponse.isSuccess()) {
									doInSuranseRequest(btks);
								}else{
									doInSuranseRequest(btks);
									backresponse = null;
								}
								return null;
							}
						});
					}else{
						if (goresponse.getJbxx().getSpztdm().equals("0")) {
							doInSuranseRequest(btks);
						}else{
							doInSuranseRequest(btks);
							
						}
					}
				
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progress) {
			}
		});
		
		
		try{
		if(contactlist!=null&&contactlist.size()>0&&CacheData.memberInfoList!=null&& CacheData.memberInfoList.size()>0){
			for(Contact contact : contactlist){
				for(FhzyMemberInfo temC : CacheData.memberInfoList){
					if("1".equals(temC.getIswantRh())&&StringUtils.equals(contact.getName(), temC.getUserName())){
						fhzyRhRequest fhzyRhRequest = new fhzyRhRequest();
						if (contact.getName()!=null && contact.getName().length()>1) {
							String nameT = contact.getName().replaceAll(" ","");
							nameT = nameT.replace("/","");
							// When checkIsZW accepts the name, the first character is the family
							// part and the rest the given part, and their pinyin fills the Latin
							// fields.
							if (CheckColumn.checkIsZW(nameT)) {
								fhzyRhRequest.setcLastName(contact.getName().substring(1));
								fhzyRhRequest.setcFirstName(contact.getName().substring(0, 1));
								fhzyRhRequest.setLastName(PinYinUtil.getPinYin(contact.getName().substring(1)));
								fhzyRhRequest.setFirstName(PinYinUtil.getPinYin(contact.getName().substring(0, 1)));
							}else if (CheckColumn.checkIsYw(nameT)) {
								// For names accepted by checkIsYw, the text before the first "/"
								// is the first part and the text after it the last part. For
								// example, "ZHANG/SAN" gives "ZHANG" and "SAN". A leading "/"
								// takes the first two characters, and a name without "/" splits
								// after one character.
								int start = contact.getName().indexOf("/");  
								if (start>contact.getName().length()-1) {
									fhzyRhRequest.setcLastName(contact.getName().substring(1));
									fhzyRhRequest.setcFirstName(contact.getName().substring(0,  1));
								}else{
									if (start!=-1&&start!=0&&start>0) {//正常情况   
										fhzyRhRequest.setcLastName(contact.getName().substring(start+1));
										fhzyRhRequest.setcFirstName(contact.getName().substring(0,  start));
									}else if (start==0) {//开头是/的情况
										fhzyRhRequest.setcLastName(contact.getName().substring(2));
										fhzyRhRequest.setcFirstName(contact.getName().substring(0,  2));
									}else {//名字中没有/
										fhzyRhRequest.setcLastName(contact.getName().substring(1));
										fhzyRhRequest.setcFirstName(contact.getName().substring(0,  1));
									}
								}
								fhzyRhRequest.setLastName(fhzyRhRequest.getcLastName());
								fhzyRhRequest.setFirstName(fhzyRhRequest.getcFirstName());
							}
							fhzyRhRequest.setName(contact.getName());
							
						}
						// The first document in zjjh is sent, not the displayed one.
						if(contact.getZjjh()!=null&&contact.getZjjh().size()>0){
							fhzyRhRequest.setZjhm(contact.getZjjh().get(0).getZjhm());
							fhzyRhRequest.setZjlx(contact.getZjjh().get(0).getZjlx());

							
						}
						fhzyRhRequest.setPhoneNum(contact.getPhone());
						fhzyRhRequest.setCheckCode("0");
						ProgressDialog pd1 = new ProgressDialog(getContext(), false,true);
						pd1.startNetWork(new RequestForJson(apptraveltype)
								.getrh(fhzyRhRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

									@Override
									public String onSuccess(String responseInfo) {
										return null;
									}

									@Override
									public void onFailure(HttpException error, String msg, ProgressDialog progress) {

									}
								});
							
						}
					}
				}
			}			
		}
	catch(Exception e){
		
	}	}



    /**
     * Sets the international flag and the order-type code from the outbound order, then reports an
     * OrderSubmit_success analytics event built from the first segment of each order, the booking
     * request, insurance and delivery data. Any exception drops the event but never blocks
     * getAssociateOrder. The flag is only ever set true here.
     */
    private void doInSuranseRequest(ArrayList<FlightBookTicketInfo> list) {

        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if (jbxx != null) {
            String ddlx = jbxx.getDdlx();
            if ("0".equals(ddlx)) {
                CacheFlightCommonData.flightisinternational = true;
            }
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02001";
            } else {
                orderdetailOthderDdlx = "01001";
            }
        }
        try {
            JSONObject properties = new JSONObject();
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            FlightBookTicketRequest bookB2GTicketRequest = getBookB2GTicketRequest();
            properties.put("start_city", CacheFlightCityCompose.getInstance().getFlightCity(goresponse.getHdjh().get(0).getCfjc()).getCityName());
            properties.put("arrive_city", CacheFlightCityCompose.getInstance().getFlightCity(goresponse.getHdjh().get(0).getDdjc()).getCityName());
            properties.put("start_date", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
            // 起飞时间判断
            if (StringUtils.isNotBlank(goresponse.getHdjh().get(0).getCfsj())) {
                // cfsj is read as "yyyy-MM-dd HH:mm", so characters 11–12 are the hour. Hours
                // below 12 are 上午, 12–13 are 中午, 14–17 are 下午 and 18 or later are 晚上. For example,
                // "09" gives 上午 and "15" gives 下午.
                String hour = goresponse.getHdjh().get(0).getCfsj().substring(11, 13);
                if (Integer.valueOf(hour) < 12) {
                    properties.put("fly_time", "上午");
                } else if (Integer.valueOf(hour) < 14) {
                    properties.put("fly_time", "中午");
                } else if (Integer.valueOf(hour) < 18) {
                    properties.put("fly_time", "下午");
                } else {
                    properties.put("fly_time", "晚上");
                }
            }
            // 单程/往返
            if (1 == CacheFlightCommonData.flighttravle_type) {
                properties.put("Voyage_tpye", "单程");
            } else {
                properties.put("Voyage_tpye", "往返");

            }
            properties.put("order_id", goresponse.getOrn());
            if (backresponse != null) {
                Date go = sp.parse(goresponse.getHdjh().get(0).getCfsj());
                Date back = sp.parse(backresponse.getHdjh().get(0).getCfsj());
                if (go != null && back != null) {
                    // When both orders exist, first and second flight are ordered by departure
                    // time, not by which order was outbound.
                    if (go.getTime() > back.getTime()) {
                        properties.put("first_flight_code", backresponse.getHdjh().get(0).getHbh());
                        properties.put("first_flight_time", sp.parse(backresponse.getHdjh().get(0).getCfsj()));
                        properties.put("first_flight_seat", backresponse.getHdjh().get(0).getCwbh());
                        properties.put("second_flight_code", goresponse.getHdjh().get(0).getHbh());
                        properties.put("second_flight_time", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
                        properties.put("second_flight_seat", goresponse.getHdjh().get(0).getCwbh());
                    } else {
                        properties.put("first_flight_code", goresponse.getHdjh().get(0).getHbh());
                        properties.put("first_flight_time", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
                        properties.put("first_flight_seat", goresponse.getHdjh().get(0).getCwbh());
                        properties.put("second_flight_code", backresponse.getHdjh().get(0).getHbh());
                        properties.put("second_flight_time", sp.parse(backresponse.getHdjh().get(0).getCfsj()));
                        properties.put("second_flight_seat", backresponse.getHdjh().get(0).getCwbh());
                    }
                }


            } else {

                properties.put("first_flight_code", goresponse.getHdjh().get(0).getHbh());
                properties.put("first_flight_time", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
                properties.put("first_flight_seat", goresponse.getHdjh().get(0).getCwbh());
            }
            String couponNames = "";
            if (goresponse.getCouponBean() != null
                    && goresponse.getCouponBean().size() > 0) {
                couponNames = goresponse.getCouponBean().get(0).getCouponPackageName();
            }
            if (backresponse != null
                    && backresponse.getCouponBean() != null
                    && backresponse.getCouponBean().size() > 0) {
                if (StringUtils.isNotBlank(couponNames)) {
                    couponNames = couponNames + ","
                            + backresponse.getCouponBean().get(0).getCouponPackageName();
                } else {
                    couponNames = backresponse.getCouponBean().get(0).getCouponPackageName();
                }
            }
            if (StringUtils.isNotBlank(couponNames)) {
                properties.put("Premium_package", couponNames);
            } else {
                properties.put("Premium_package", "无");
            }
            properties.put("insurance_type1", false);
            properties.put("insurance_type2", false);
            if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
                // Names equal to "航意险" fill the first insurance slot and all others the second.
                // Round-trip counts are doubled, and a later item of the same kind overwrites an
                // earlier one.
                for (CommonInsuranceTypeInfo baseAdapter : insuranceinsos) {
                    if ("航意险".equals(baseAdapter.getXzmc())) {
                        properties.put("insurance_type1", true);
                        properties.put("Number_of_insurance1", 1 == CacheFlightCommonData.flighttravle_type ? baseAdapter.getInsurancechooseCount() : baseAdapter
                                .getInsurancechooseCount() * 2);
                    } else {
                        properties.put("insurance_type2", true);
                        properties.put("Number_of_insurance2", 1 == CacheFlightCommonData.flighttravle_type ? baseAdapter.getInsurancechooseCount() : baseAdapter
                                .getInsurancechooseCount() * 2);
                    }
                }
            }
            properties.put("trip_type", "1".equals(goresponse.getJbxx().getCllx()) ? "因公" : "因私");
            properties.put("Number_travelers", goresponse.getCjrjh().size());


            if (goresponse.getFppsxx() != null) {
                properties.put("is_expense", !"无需配送".equals(goresponse.getFppsxx().getPsfs()));

                // With a blank delivery name from the server, the label comes from the pslx code
                // the booking request would send now.
                if (StringUtils.isBlank(goresponse.getFppsxx().getPsfs())) {
                    if ("52".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "统一邮寄");
                    } else if ("22".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "统一配送");
                    } else if ("32".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "驻场自取");
                    } else if ("51".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "邮寄");
                    } else if ("41".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "机场自取");
                    } else if ("31".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "营业部");
                    } else if ("21".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "市内配送");
                    } else if ("11".equals(bookB2GTicketRequest.getPslx())) {
                        properties.put("distribution_type", "无需配送");

                    }
                } else {
                    properties.put("distribution_type", goresponse.getFppsxx().getPsfs());

                }

            } else {
                properties.put("is_expense", false);

            }
            //航班类型
            if (CacheFlightCommonData.flightisinternational) {
                properties.put("flight_type", "国际航班");
            } else {
                properties.put("flight_type", "国内航班");
            }
            CacheFlightCityCompose compose = new CacheFlightCityCompose();
            properties.put("star_airport", compose.getAirportNew(goresponse.getHdjh().get(0).getCfjc()));
            properties.put("end_airport", compose.getAirportNew(goresponse.getHdjh().get(0).getDdjc()));
            properties.put("airlines", CacheFlightCityCompose.getInstance().getAirComp(
                    goresponse.getHdjh().get(0).getHkgs()));
            properties.put("plane_type", goresponse.getHdjh().get(0).getJx());
            // 产品类型
            String zclx = gocachedetailres.getZclx();
            String zclx2 = backcachedetailres != null ? backcachedetailres.getZclx() : null;
            if (("GP".equals(zclx) || "GP".equals(zclx2)) && isneedgpyz) {
                properties.put("product_type", "GP");
            } else {
                properties.put("product_type", zclx);
            }

            // 违规信息
            if ("1".equals(goresponse.getJbxx().getCllx()) && Config.reasonlist != null && Config.reasonlist.size() > 0 && bookB2GTicketRequest != null && bookB2GTicketRequest.getCjrjh() != null && bookB2GTicketRequest.getCjrjh().size() > 0
                    && bookB2GTicketRequest.getCjrjh().get(0).getClxxjh() != null
                    && bookB2GTicketRequest.getCjrjh().get(0).getClxxjh().size() > 0
                    && StringUtils.isNotBlank(bookB2GTicketRequest.getCjrjh().get(0).getClxxjh().get(0)
                    .getWbsxdm())) {
                // The last checked reason in Config.reasonlist becomes the violation text, with
                // "无" standing in for a blank reason.
                for (Reason reason : Config.reasonlist) {
                    if (reason.ischeck()) {
                        properties.put("Violation_information", StringUtils.isBlank(reason.getYy()) ? "无" : reason.getYy());
                    }

                }
            }
            properties.put("Position_discount", StringUtils.isNotBlank(goresponse.getHdjh().get(0).getCwzk())?Double.valueOf(goresponse.getHdjh().get(0).getCwzk()) : 0.00d);
            properties.put("amount", goresponse.getJbxx().getDdje());
            properties.put("Fill_Order", new Date());
            properties.put("aircraft_modle", goresponse.getHdjh().get(0).getJx());
            if (StringUtils.isNotBlank(gocachelistinfo.getZdl())) {
                properties.put("punctuality_rate", Double.valueOf(gocachelistinfo.getZdl()));

            }
            properties.put("is_meal", StringUtils.isBlank(gocachelistinfo.getCs()) ? false : true);
            properties.put("Response_time", response_time);
            properties.put("_user_id", CacheData._user_id);
            properties.put("platform_type", "Android");
            properties.put("Version_number", CommonUtils.getCurrentVersion(getContext()));// 获取App版本号
            properties.put("UNIONID", CacheData.openId);
            properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
            SensorsDataAPI.sharedInstance().track("OrderSubmit_success", properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
        getAssociateOrder(list);

    }

    /**
     * 跳转到支付页面
     */
    private void payOrder(ArrayList<OrderInfo> info) {
        String SceneType = "1";
        String Introduce = "机票订单";
        if (CacheFlightCommonData.flightisinternational) {
            SceneType = "31";
            Introduce = "国际机票订单";
        }
        Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("Introduce", Introduce);
        intent.putExtra("OrderInfos", info);
        ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
        if (info != null && info.size() > 1) {
            intent.putExtra("gbTicketPay", "1");
        } else {
            intent.putExtra("gbTicketPay", "0");
        }
        if (goresponse != null) {
            FlightBookTicketInfo btk = new FlightBookTicketInfo();
            btk.setDdbh(goresponse.getOrn());
            btks.add(btk);
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                String cllx = jbxx.getCllx();
                intent.putExtra("goresponse", new Gson().toJson(goresponse));
                if ("1".equals(cllx)) {
                    intent.putExtra("CLLX", "1");
                } else {
                    intent.putExtra("CLLX", "2");
                }
            } else {
                intent.putExtra("CLLX", "2");
            }
        } else {
            intent.putExtra("CLLX", "2");
        }
        if (backresponse != null) {
            FlightBookTicketInfo btk = new FlightBookTicketInfo();
            btk.setDdbh(backresponse.getOrn());
            btks.add(btk);
            if (backresponse.getJbxx() != null) {
                intent.putExtra("backresponse", new Gson().toJson(backresponse));
            }
        }
        if (btks.size() > 0) {
            intent.putExtra("BTKS", btks);
        }
        startActivity(intent);
    }

    /**
     * 跳转到 SpEntryActivity
     */
    private void spOrder(ArrayList<OrderInfo> info) {
        String SceneType = "1";
        String Introduce = "机票订单";
        if (CacheFlightCommonData.flightisinternational) {
            SceneType = "31";
            Introduce = "国际机票订单";
        }
        Intent intent = new Intent(getActivity(), SpEntryActivity.class);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("Introduce", Introduce);
        intent.putExtra("gbTicketPay", "2");
        if (goresponse != null) {
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                String cllx = jbxx.getCllx();
                intent.putExtra("goresponse", new Gson().toJson(goresponse));
                if ("1".equals(cllx)) {
                    intent.putExtra("CLLX", "1");
                } else {
                    intent.putExtra("CLLX", "2");
                }
            } else {
                intent.putExtra("CLLX", "2");
            }
        } else {
            intent.putExtra("CLLX", "2");
        }
        startActivity(intent);
    }

}
