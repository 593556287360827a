/*
 * Lets the user edit the filter for one of many order or record lists and hands the edited filter
 * back to the caller as the activity result. The integer extra TYPE (default 1) decides three
 * things: which serializable request object is read from the launching intent, which condition
 * fragments go into the layout containers, and which request fields each fragment shows and
 * writes. On the first resume, refreshShow copies the request's values into the fragments; the
 * clean button resets the request through its own method and runs refreshShow again. The search
 * button first needs the date fragment to accept the range. getFishIntent then writes the fragment
 * values back into the same request object, and the activity finishes with result code 100.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.fragment.OrderListScreenDateFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenHotelConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenNameFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenOrderTypeFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenReimburseCostcentreFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenRentCarConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenTrainConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenTravelTypeFragment;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.CashRegisterRequest;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单查询筛选 界面
 *
 */
@ContentView(R.layout.order_list_screen_layout)
public class OrderListScreenActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Chooses the list this screen filters and drives every branch in the class; read once from
	 * the TYPE extra, defaulting to 1. The branches cover 1 to 18 and 20 to 35. A value with no
	 * branch, such as 19, still gets the name, date and order-type fragments (plus travel type in
	 * B2G mode), shows nothing, and on search returns an intent with no extras.
	 */
	private int type;
	/**
	 * Passenger or contact name filter, created with the type for every value except 17, 18, 21 to
	 * 32 and 35 and left null for those. refreshShow and getFishIntent only reach it in branches
	 * for types that have it.
	 */
	private OrderListScreenNameFragment nameFragment;
	/**
	 * Holds the cost-centre code and name, for type 22 only; null for every other type.
	 */
	private OrderListScreenReimburseCostcentreFragment costcentreFragment;
	private OrderListScreenNameFragment nameFragment2;
	/**
	 * Date-range filter and the only fragment created for every type, so onClick can call
	 * checkDate on it without a type check.
	 */
	private OrderListScreenDateFragment dateFragment;
	/**
	 * Order or record state filter, created for all types but 26 and 27; the branches for those
	 * two pass only dates.
	 */
	private OrderListScreenOrderTypeFragment orderTypeFragment;
	/**
	 * Travel-type filter, created only when the app travel type is B2G. For type 24 it is built
	 * with the type and carries the Sfxybx value instead of a travel type; in other branches it is
	 * touched only when isTravelType is true.
	 */
	private OrderListScreenTravelTypeFragment travelTypeFragment;
	/**
	 * Train-number filter for types 3, 5 and 8; only type 5 uses both its original and new train
	 * fields.
	 */
	private OrderListScreenTrainConditionFragment trainConditionFragment;
	/**
	 * Rental condition filter for types 12 and 16; its checkInput decides whether those types
	 * return a result.
	 */
	private OrderListScreenRentCarConditionFragment rentCarConditionFragment;
	/**
	 * Hotel condition filter for types 2 and 7; it is handed the whole hotel request to read from
	 * and write into, not single values.
	 */
	private OrderListScreenHotelConditionFragment hotelConditionFragment;
	/**
	 * Resets the current type's request and redisplays it; handled in onClick.
	 */
	@ViewInject(R.id.order_list_screen_clean)
	SubmitButton cleanButton;
	/**
	 * Checks dates, builds the result intent and finishes; handled in onClick.
	 */
	@ViewInject(R.id.order_list_screen_search_button)
	SubmitButton searchButton;
	//机票机票查询订单
	private FlightQueryTicketOrderRequest flightQueryTicketOrderRequest;
	/**
	 * Filled from the intent only for type 6, as the field above is only for type 1 and the one
	 * below only for type 4. Every request field stays null unless its type matches.
	 */
	private FlightQueryTicketReturnOrderRequest flightQueryTicketReturnOrderRequest;
	private FlightQueryChangeOrderRequest flightQueryChangeOrderRequest;
	//酒店
	private HoteOrderListRequest hoteOrderListRequest;
	/**
	 * Filled only for type 7; its order state is carried in Tdzt, not in Ddzt as for type 2.
	 */
	private HoteRefundOrderListRequest hoteRefundOrderListRequest;
	//火车票
	private SearchTrainOrderRequest trainSearchTrainOrderRequest;
	/**
	 * Filled only for type 5; unlike types 3 and 8 it carries two train numbers, Ycch and Xcch.
	 */
	private SearchTrainOrderGqRequest trainOrderGqRequest;
	/**
	 * Filled only for type 8, read from the intent under SearchTrainReturnTicketRequest.
	 */
	private SearchTrainReturnTicketRequest trainReturnTicketRequest;
	//差旅
	private TravelSearchTripOrdersRequest tripOrdersRequest;
	/**
	 * Filled only for type 13; like type 9, its branches have no travel-type step.
	 */
	private TravelSearchTripRefundOrdersRequest tripRefundOrdersRequest;
	
	//门票
	private TicketOrderListRequest ticketOrderListRequest;
	/**
	 * Filled only for type 14; as for type 10, its date fields are DateType, BeginDate and
	 * EndDate.
	 */
	private TicketOrderRefundListRequest ticketRefundListRequest;
	//签证
	private VisaOrderListRequest visaOrderListRequest;
	/**
	 * Filled only for type 15; read and returned under the lower-case key
	 * visaOrderCancelListRequest.
	 */
	private VisaOrderCancelListRequest visaOrderCancelListRequest;
	//接送
	private GetCancelOrderListRequest airportServiceReturnOrderListRequest;
	/**
	 * Filled only for type 18; this type and 17 have no name fragment, so only dates, state and
	 * travel type are edited.
	 */
	private GetOrderListRequest airportServiceOrderListRequest;
	
	/**
	 * Filled only for type 12.
	 */
	private RentCarOrderListRequest rentCarOrderListRequest;
	/**
	 * Filled only for type 16; shares the rental condition fragment and its checkInput gate with
	 * type 12.
	 */
	private RentCarRefundOrderListRequest rentCarRefundOrderListRequest;
	
	/**
	 * Filled only for type 24; its state goes to Xflx and the travel-type fragment's choice to
	 * Sfxybx.
	 */
	private TravelAndApprovalSupplyListRequest supplyListRequest;
	/**
	 * Filled only for type 25; state is kept in Djzt.
	 */
	private TravelAndApprovalBorrowListRequest borrowListRequest;
	/**
	 * Filled only for type 22; besides dates and state it carries the cost-centre code Cbzx and
	 * name Cbzxmc.
	 */
	private TravelAndApprovalReimbursementListRequest reimbursementListRequest;
	/**
	 * Filled only for type 23; dates are the application dates Sqrqs and Sqrqz.
	 */
	private TravelAndApprovalApplyListRequest applyListRequest;
	/**
	 * Types 26 to 29 each fill one of these four fields. All four are of the same class and are
	 * read and returned under the same extra key, so type alone decides which field is live.
	 */
	private TravelAndApprovalGetReimburseListRequest getReimburseRequest;
	private TravelAndApprovalGetReimburseListRequest getSupplyReimburseRequest;
	private TravelAndApprovalGetReimburseListRequest getTravelReimburseRequest;
	private TravelAndApprovalGetReimburseListRequest getOrderReimburseRequest;
	//定制
	private SearchCustomTravelDemandOrdersRequest customTravelDemandOrdersRequest;
	/**
	 * Filled only for type 21; its dates go through the two-argument date refresh.
	 */
	private TravelAndApprovalWaitApprovalRequest approvalRequest;
	
	/**
	 * Types 30, 31 and 32 fill this and the next two fields; they are edited through state and
	 * dates only, with an empty date type.
	 */
	private ProDepositBillRequest proDepositBillRequest;
	private RechargeRecordRequest rechargeRecordRequest;
	private CashRegisterRequest cashRegisterRequest;
	/**
	 * Types 33 and 34 fill this field and the next one; they share a class and differ only in
	 * extra key.
	 */
	private MembercentMyTravelRequest noConfirmtravelRequest;
	private MembercentMyTravelRequest confirmtravelRequest;
	/**
	 * Filled only for type 35, under the lower-case key travelandapprovallistrequest.
	 */
	private TravelAndApprovalListRequest travelandapprovallistrequest;
	/**
	 * The intent is read before fragment setup because initBindFragment chooses fragments from
	 * type, which initJumptData sets.
	 */
	@Override
	public void initWidget() {
		initJumptData();//初始化跳转过来的数据
		initBindFragment();
	}
	
	/**
	 * Registers both click listeners and loads the one request that matches type. Each branch
	 * reads a different extra key. A missing extra leaves the field null, and the clean handler
	 * then does nothing for that type.
	 */
	private void initJumptData() {
		searchButton.setOnClickListener(this);
		cleanButton.setOnClickListener(this);
		// Without a TYPE extra the screen runs as type 1 and looks for
		// FlightQueryTicketOrderRequest.
		type=getIntent().getIntExtra("TYPE", 1);
		if(1==type){
			flightQueryTicketOrderRequest=(FlightQueryTicketOrderRequest)getIntent().getSerializableExtra("FlightQueryTicketOrderRequest");
		}else if(2==type){
			hoteOrderListRequest=(HoteOrderListRequest)getIntent().getSerializableExtra("HoteOrderListRequest");
		}else if(3==type){
			trainSearchTrainOrderRequest=(SearchTrainOrderRequest)getIntent().getSerializableExtra("SearchTrainOrderRequest");
		}else if(5==type){
			trainOrderGqRequest=(SearchTrainOrderGqRequest)getIntent().getSerializableExtra("SearchTrainOrderGqRequest");
		}else if(8==type){
			trainReturnTicketRequest=(SearchTrainReturnTicketRequest)getIntent().getSerializableExtra("SearchTrainReturnTicketRequest");
		}else if(9==type){
			tripOrdersRequest=(TravelSearchTripOrdersRequest)getIntent().getSerializableExtra("TravelSearchTripOrdersRequest");
		}else if(11==type){
			// This key and those for types 15, 33, 34 and 35 start lower-case. The caller has to
			// use them exactly, and getFishIntent returns the result under the same key.
			visaOrderListRequest=(VisaOrderListRequest)getIntent().getSerializableExtra("visaOrderListRequest");
		}else if(15==type){
			visaOrderCancelListRequest=(VisaOrderCancelListRequest)getIntent().getSerializableExtra("visaOrderCancelListRequest");
		}else if(13==type){
			tripRefundOrdersRequest=(TravelSearchTripRefundOrdersRequest)getIntent().getSerializableExtra("TravelSearchTripRefundOrdersRequest");
		}else if(10==type){
			ticketOrderListRequest=(TicketOrderListRequest)getIntent().getSerializableExtra("TicketOrderListRequest");
		}else if(14==type){
			ticketRefundListRequest=(TicketOrderRefundListRequest)getIntent().getSerializableExtra("TicketOrderRefundListRequest");
		}else if(7==type){
			hoteRefundOrderListRequest=(HoteRefundOrderListRequest)getIntent().getSerializableExtra("HoteRefundOrderListRequest");
		}else if(6==type){
			flightQueryTicketReturnOrderRequest=(FlightQueryTicketReturnOrderRequest)getIntent().getSerializableExtra("FlightQueryTicketReturnOrderRequest");
		}else if(4==type){
			flightQueryChangeOrderRequest=(FlightQueryChangeOrderRequest)getIntent().getSerializableExtra("FlightQueryChangeOrderRequest");
		}else if(12==type){
			rentCarOrderListRequest=(RentCarOrderListRequest)getIntent().getSerializableExtra("RentCarOrderListRequest");
		}else if(16==type){
			rentCarRefundOrderListRequest=(RentCarRefundOrderListRequest)getIntent().getSerializableExtra("RentCarRefundOrderListRequest");
		}else if(20==type){
			customTravelDemandOrdersRequest=(SearchCustomTravelDemandOrdersRequest)getIntent().getSerializableExtra("SearchCustomTravelDemandOrdersRequest");
		}else if(21==type){
			approvalRequest=(TravelAndApprovalWaitApprovalRequest)getIntent().getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
		}else if(22==type){
			reimbursementListRequest=(TravelAndApprovalReimbursementListRequest)getIntent().getSerializableExtra("TravelAndApprovalReimbursementListRequest");
		}else if(23==type){
			applyListRequest=(TravelAndApprovalApplyListRequest)getIntent().getSerializableExtra("TravelAndApprovalApplyListRequest");
		}else if(24==type){
			supplyListRequest=(TravelAndApprovalSupplyListRequest)getIntent().getSerializableExtra("TravelAndApprovalSupplyListRequest");
		}else if(25==type){
			borrowListRequest=(TravelAndApprovalBorrowListRequest)getIntent().getSerializableExtra("TravelAndApprovalBorrowListRequest");
		}else if(26==type){
			// Types 26 to 29 read this same key, each into a different field.
			getReimburseRequest=(TravelAndApprovalGetReimburseListRequest)getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if(27==type){
			getSupplyReimburseRequest=(TravelAndApprovalGetReimburseListRequest)getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if(28==type){
			getOrderReimburseRequest=(TravelAndApprovalGetReimburseListRequest)getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if(29==type){
			getTravelReimburseRequest=(TravelAndApprovalGetReimburseListRequest)getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if(18==type){
			airportServiceOrderListRequest=(GetOrderListRequest)getIntent().getSerializableExtra("GetOrderListRequest");
		}else if(17==type){
			airportServiceReturnOrderListRequest=(GetCancelOrderListRequest)getIntent().getSerializableExtra("GetCancelOrderListRequest");
		}else if(30==type){
			proDepositBillRequest=(ProDepositBillRequest)getIntent().getSerializableExtra("ProDepositBillRequest");
		}else if(31==type){
			rechargeRecordRequest=(RechargeRecordRequest)getIntent().getSerializableExtra("RechargeRecordRequest");
		}else if(32==type){
			cashRegisterRequest=(CashRegisterRequest)getIntent().getSerializableExtra("CashRegisterRequest");
		}else if(33==type){
			noConfirmtravelRequest=(MembercentMyTravelRequest)getIntent().getSerializableExtra("noConfirmtravelRequest");
		}else if(34==type){
			confirmtravelRequest=(MembercentMyTravelRequest)getIntent().getSerializableExtra("confirmtravelRequest");
		}else if(35==type){
			travelandapprovallistrequest=(TravelAndApprovalListRequest)getIntent().getSerializableExtra("travelandapprovallistrequest");
		}
	}
	
	/**
	 * Places the condition fragments for the current type into their layout containers in one
	 * transaction. Each fragment it creates is kept in a field because refreshShow, onClick and
	 * getFishIntent call it directly. A fragment skipped here stays null, so any branch that uses
	 * it has to belong to a type that creates it.
	 */
	private void initBindFragment(){
		FragmentTransaction beginTransaction =getSupportFragmentManager().beginTransaction();
		if(2==type||7==type){//酒店
			hotelConditionFragment =new OrderListScreenHotelConditionFragment();
			beginTransaction.replace(R.id.order_list_screen_each_condition_layout, hotelConditionFragment);
		}
		// The name filter goes to every type not in this list; 33 and 34 keep it, unlike in the
		// travel-type list further down.
		if(type!=21&&type!=25&&type!=22&&type!=23&&type!=24&&type!=26&&type!=27&&type!=28&&type!=29&&30!=type&&31!=type&&32!=type&&18!=type&&17!=type&&type!=35){
			nameFragment=new OrderListScreenNameFragment(type);
			beginTransaction.replace(R.id.order_list_screen_name_layout, nameFragment);
		}
		dateFragment=new OrderListScreenDateFragment(type);
		beginTransaction.replace(R.id.order_list_screen_date_layout, dateFragment);
		if(type==22){
			costcentreFragment=new OrderListScreenReimburseCostcentreFragment();
			beginTransaction.replace(R.id.order_list_screen_reimburse_centre_layout, costcentreFragment);
		}
		if(type!=26&&type!=27){
			orderTypeFragment=new OrderListScreenOrderTypeFragment(type);
			beginTransaction.replace(R.id.order_list_screen_order_type_layout, orderTypeFragment);
		}
		if(3==type||5==type||8==type){//火车票
			trainConditionFragment=new OrderListScreenTrainConditionFragment(type);
			beginTransaction.replace(R.id.order_list_screen_train_condition_layout, trainConditionFragment);
		}
		if(12==type||16==type){//租车订单
			rentCarConditionFragment = new OrderListScreenRentCarConditionFragment();
			beginTransaction.replace(R.id.order_list_screen_rent_car_condition_layout, rentCarConditionFragment);
		}
		// This B2G test reads VeApplication.getAppTravelType(), while refreshShow sets
		// isTravelType from apptraveltype; the travel-type fragment is created only when this test
		// passes.
		if (("B2G").equals(VeApplication.getAppTravelType())) {// B2G模式 绑定差旅类型
			if(type==24){
				travelTypeFragment=new OrderListScreenTravelTypeFragment(type);
				beginTransaction.replace(R.id.order_list_screen_travel_type_layout, travelTypeFragment);
			}
			else if(type!=21&&type!=22&&type!=23&&type!=26&&type!=25&&type!=27&&type!=28&&type!=29&&30!=type&&31!=type&&32!=type&&33!=type&&34!=type&&type!=35){
				travelTypeFragment=new OrderListScreenTravelTypeFragment();
				beginTransaction.replace(R.id.order_list_screen_travel_type_layout, travelTypeFragment);
			} 
		}
		
		// One commit covers all the replacements. commit schedules the transaction instead of
		// running it at once, so the fragments are filled later, from onResume, not here.
		beginTransaction.commit();
	}
	
	/**
	 * Only the first resume fills the fragments from the request; later resumes skip it, so coming
	 * back to this screen doesn't overwrite the user's unsaved choices with the request's values.
	 */
	boolean isFirstFlag=true;
	/**
	 * ActivityInfo.resumeActivity and endResumeTrace wrap the whole method, the first refreshShow
	 * included.
	 */
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if(isFirstFlag){
			isFirstFlag=false;
			refreshShow();
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * Set to true by refreshShow when apptraveltype is B2G and never cleared. getFishIntent relies
	 * on it too, which holds because the first onResume has run refreshShow before any click.
	 */
	boolean isTravelType;//是否显示差旅类型
	/**
	 * Copies the current request's values into the fragments, one branch per type. The getters
	 * here pair with the setters in getFishIntent's branch for the same type, so a field changed
	 * on one side needs the same change on the other. Field names differ per request class even
	 * when they play the same role.
	 */
	private void refreshShow() {
		if("B2G".equals(apptraveltype)){
			isTravelType=true;
		}
		if(1==type){
			if(flightQueryTicketOrderRequest!=null){
				// The name filter gets Cjrxm; the date fragment gets the date type plus start and
				// end, here Rqlx, Rqs and Rqz.
				nameFragment.refreshShow(flightQueryTicketOrderRequest.getCjrxm());
				dateFragment.refreshShowByRequest(flightQueryTicketOrderRequest.getRqlx(), flightQueryTicketOrderRequest.getRqs(), flightQueryTicketOrderRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(flightQueryTicketOrderRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(flightQueryTicketOrderRequest.getCllx());
				}
				
			}
		}else if(2==type){
			if(hoteOrderListRequest!=null){
				nameFragment.refreshShow(hoteOrderListRequest.getRzr());
				// The hotel condition fragment is given the whole request and picks out its own
				// fields.
				hotelConditionFragment.refreshShow(hoteOrderListRequest);
				dateFragment.refreshShowByRequest(hoteOrderListRequest.getRqlx(), hoteOrderListRequest.getRqs(), hoteOrderListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(hoteOrderListRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(hoteOrderListRequest.getCllx());
				}
			}
		}else if(3==type){
			if(trainSearchTrainOrderRequest!=null){
				nameFragment.refreshShow(trainSearchTrainOrderRequest.getCkmc());
				// Types 3 and 8 carry one train number, so the new-train field gets an empty
				// string; type 5 passes both Ycch and Xcch.
				trainConditionFragment.refreshShow(trainSearchTrainOrderRequest.getCch(),"");
				dateFragment.refreshShowByRequest(trainSearchTrainOrderRequest.getRqlx(), trainSearchTrainOrderRequest.getKsrq(), trainSearchTrainOrderRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(trainSearchTrainOrderRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(trainSearchTrainOrderRequest.getCllx());
				}
			}
		}else if(5==type){
			if(trainOrderGqRequest!=null){
				nameFragment.refreshShow(trainOrderGqRequest.getCkmc());
				trainConditionFragment.refreshShow(trainOrderGqRequest.getYcch(),trainOrderGqRequest.getXcch());
				dateFragment.refreshShowByRequest(trainOrderGqRequest.getRqlx(), trainOrderGqRequest.getKsrq(), trainOrderGqRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(trainOrderGqRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(trainOrderGqRequest.getCllx());
				}
			}
		}else if(8==type){
			if(trainReturnTicketRequest!=null){
				nameFragment.refreshShow(trainReturnTicketRequest.getCkmc());
				trainConditionFragment.refreshShow(trainReturnTicketRequest.getCch(),"");
				dateFragment.refreshShowByRequest(trainReturnTicketRequest.getRqlx(), trainReturnTicketRequest.getKsrq(), trainReturnTicketRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(trainReturnTicketRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(trainReturnTicketRequest.getCllx());
				}
			}
		} else if(9==type){
			// Type 9 has no travel-type step; the name comes from Lkxm and state from Zt.
			nameFragment.refreshShow(tripOrdersRequest.getLkxm());
			dateFragment.refreshShowByRequest(tripOrdersRequest.getRqlx(), tripOrdersRequest.getKsrq(), tripOrdersRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(tripOrdersRequest.getZt());
		}else if(13==type){
			nameFragment.refreshShow(tripRefundOrdersRequest.getLxr());
			dateFragment.refreshShowByRequest(tripRefundOrdersRequest.getRqlx(), tripRefundOrdersRequest.getKsrq(), tripRefundOrdersRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(tripRefundOrdersRequest.getZt());
		}else if(10==type){
			nameFragment.refreshShow(ticketOrderListRequest.getYkxm());
			dateFragment.refreshShowByRequest(ticketOrderListRequest.getDateType(), ticketOrderListRequest.getBeginDate(), ticketOrderListRequest.getEndDate());
			orderTypeFragment.refreshShowByRequest(ticketOrderListRequest.getDdzt());
			if (isTravelType) {
				// The ticket, visa and airport-service requests keep Cllx as text and go through
				// refreshShow(int): a blank value becomes 0, and a value such as "2" is parsed to
				// 2.
				if(StringUtils.isBlank(ticketOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				}else {
					travelTypeFragment.refreshShow(Integer.parseInt(ticketOrderListRequest.getCllx()));
				}
			}
		}else if(14==type){
			nameFragment.refreshShow(ticketRefundListRequest.getYkxm());
			dateFragment.refreshShowByRequest(ticketRefundListRequest.getDateType(), ticketRefundListRequest.getBeginDate(), ticketRefundListRequest.getEndDate());
			orderTypeFragment.refreshShowByRequest(ticketRefundListRequest.getDdzt());
			if (isTravelType) {
				if(StringUtils.isBlank(ticketRefundListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				}else {
					travelTypeFragment.refreshShow(Integer.parseInt(ticketRefundListRequest.getCllx()));
				}
			}
		}else if(11==type){
			nameFragment.refreshShow(visaOrderListRequest.getQzrxm());
			dateFragment.refreshShowByRequest(visaOrderListRequest.getRqlx(), visaOrderListRequest.getKsrq(), visaOrderListRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(visaOrderListRequest.getDdzt());
			if (isTravelType) {
				if(StringUtils.isBlank(visaOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				}else {
					travelTypeFragment.refreshShow(Integer.parseInt(visaOrderListRequest.getCllx()));
				}
			}
		}else if(15==type){
			nameFragment.refreshShow(visaOrderCancelListRequest.getQzrxm());
			dateFragment.refreshShowByRequest(visaOrderCancelListRequest.getRqlx(), visaOrderCancelListRequest.getKsrq(), visaOrderCancelListRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(visaOrderCancelListRequest.getDdzt());
			if (isTravelType) {
				if(StringUtils.isBlank(visaOrderCancelListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				}else {
					travelTypeFragment.refreshShow(Integer.parseInt(visaOrderCancelListRequest.getCllx()));
				}
			}
		}
		else if(7==type){
			nameFragment.refreshShow(hoteRefundOrderListRequest.getRzr());
			hotelConditionFragment.refreshShow(hoteRefundOrderListRequest);
			dateFragment.refreshShowByRequest(hoteRefundOrderListRequest.getRqlx(), hoteRefundOrderListRequest.getRqs(), hoteRefundOrderListRequest.getRqz());
			// State comes from Tdzt. Unlike type 2 there is no travel-type step here, though
			// getFishIntent does write Cllx for type 7 in B2G mode.
			orderTypeFragment.refreshShowByRequest(hoteRefundOrderListRequest.getTdzt());
		}else if(type==6){
			if(flightQueryTicketReturnOrderRequest!=null){
				nameFragment.refreshShow(flightQueryTicketReturnOrderRequest.getCjrxm());
				// An empty date type is passed, with the application dates Sqrqs and Sqrqz as
				// start and end.
				dateFragment.refreshShowByRequest("", flightQueryTicketReturnOrderRequest.getSqrqs(), flightQueryTicketReturnOrderRequest.getSqrqz());
				orderTypeFragment.refreshShowByRequest(flightQueryTicketReturnOrderRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(flightQueryTicketReturnOrderRequest.getCllx());
				}
			}
		}else if(type==4){
			if(flightQueryChangeOrderRequest!=null){
				nameFragment.refreshShow(flightQueryChangeOrderRequest.getCjrxm());
				dateFragment.refreshShowByRequest(flightQueryChangeOrderRequest.getRqlx(), flightQueryChangeOrderRequest.getRqs(), flightQueryChangeOrderRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(flightQueryChangeOrderRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(flightQueryChangeOrderRequest.getCllx());
				}
			}
		}else if(type==12){
			if(rentCarOrderListRequest!=null){
				nameFragment.refreshShow(rentCarOrderListRequest.getCkxm());
				// refreshView takes three rental values in this order: Cksj, Yclx and Ywlx.
				rentCarConditionFragment.refreshView(rentCarOrderListRequest.getCksj(), rentCarOrderListRequest.getYclx(), rentCarOrderListRequest.getYwlx());
				dateFragment.refreshShowByRequest(rentCarOrderListRequest.getRqlx(), rentCarOrderListRequest.getRqs(), rentCarOrderListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(rentCarOrderListRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(rentCarOrderListRequest.getCllx());
				}
			}
		}else if(type==16){
			if(rentCarRefundOrderListRequest!=null){
				nameFragment.refreshShow(rentCarRefundOrderListRequest.getCkxm());
				rentCarConditionFragment.refreshView(rentCarRefundOrderListRequest.getCksj(), rentCarRefundOrderListRequest.getYclx(), rentCarRefundOrderListRequest.getYwlx());
				dateFragment.refreshShowByRequest(rentCarRefundOrderListRequest.getRqlx(), rentCarRefundOrderListRequest.getRqs(), rentCarRefundOrderListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(rentCarRefundOrderListRequest.getDdzt());
				if (isTravelType) {
					travelTypeFragment.refreshShowByRequest(rentCarRefundOrderListRequest.getCllx());	
				}
			}
		}else if(type==20){
			if(customTravelDemandOrdersRequest!=null){
				nameFragment.refreshShow(customTravelDemandOrdersRequest.getLxr());
				// The date type is fixed at "1"; only start and end come from the request.
				dateFragment.refreshShowByRequest("1", customTravelDemandOrdersRequest.getKsrq(), customTravelDemandOrdersRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(customTravelDemandOrdersRequest.getZt());
			}
		}else if(type==21){
			if(approvalRequest!=null){
				// Types 21, 22, 23 and 35 use the two-argument date refresh, with start and end
				// only.
				dateFragment.refreshShowByRequest(approvalRequest.getKsrq(), approvalRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(approvalRequest.getDdlx());
			}
		}else if(type==22){
			if(reimbursementListRequest!=null){
				dateFragment.refreshShowByRequest(reimbursementListRequest.getRqs(), reimbursementListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(reimbursementListRequest.getDjzt());
				// Code and name of the cost centre are set separately, and getFishIntent reads
				// both back.
				costcentreFragment.setCbzx(reimbursementListRequest.getCbzx());
				costcentreFragment.setCbmc(reimbursementListRequest.getCbzxmc());
			}
		}else if(type==23){
			if(applyListRequest!=null){
				dateFragment.refreshShowByRequest(applyListRequest.getSqrqs(), applyListRequest.getSqrqz());
				orderTypeFragment.refreshShowByRequest(applyListRequest.getZt());
			}
		}else if(type==24){
			if(supplyListRequest!=null){
				dateFragment.refreshShowByRequest(supplyListRequest.getRqlx(), supplyListRequest.getKsrq(), supplyListRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(supplyListRequest.getXflx());
				// Sfxybx is shown in the travel-type fragment built for type 24, with no
				// isTravelType check.
				travelTypeFragment.refreshShowByRequest(supplyListRequest.getSfxybx());
			}
		}else if(type==25){
			if(borrowListRequest!=null){
				dateFragment.refreshShowByRequest(borrowListRequest.getRqlx(), borrowListRequest.getRqs(), borrowListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(borrowListRequest.getDjzt());
			}
		}else if(type==26){
			if(getReimburseRequest!=null){
				// Types 26 and 27 show only dates; 28 and 29 add a state from Bxzt and Ddlx
				// respectively.
				dateFragment.refreshShowByRequest(getReimburseRequest.getRqlx(), getReimburseRequest.getRqq(), getReimburseRequest.getRqz());
			}
		}else if(type==27){
			if(getSupplyReimburseRequest!=null){
				dateFragment.refreshShowByRequest(getSupplyReimburseRequest.getRqlx(), getSupplyReimburseRequest.getRqq(), getSupplyReimburseRequest.getRqz());
			}
		}else if(type==28){
			if(getOrderReimburseRequest!=null){
				dateFragment.refreshShowByRequest(getOrderReimburseRequest.getRqlx(), getOrderReimburseRequest.getRqq(), getOrderReimburseRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(getOrderReimburseRequest.getBxzt());
			}
		}
		else if(type==29){
			if(getTravelReimburseRequest!=null){
				dateFragment.refreshShowByRequest(getTravelReimburseRequest.getRqlx(), getTravelReimburseRequest.getRqq(), getTravelReimburseRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(getTravelReimburseRequest.getDdlx());
			}
		}else if(type==18){
			// Types 18 and 17 show no name; dates come from Rqlx, Rqs and Rqz, and travel type
			// follows the same blank-or-parse rule as the ticket types.
			dateFragment.refreshShowByRequest(airportServiceOrderListRequest.getRqlx(), airportServiceOrderListRequest.getRqs(), airportServiceOrderListRequest.getRqz());
			orderTypeFragment.refreshShowByRequest(airportServiceOrderListRequest.getDdzt());
			if (isTravelType) {
				if(StringUtils.isBlank(airportServiceOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				}else {
					travelTypeFragment.refreshShow(Integer.parseInt(airportServiceOrderListRequest.getCllx()));
				}
			}
		}else if(type==17){
			dateFragment.refreshShowByRequest(airportServiceReturnOrderListRequest.getRqlx(), airportServiceReturnOrderListRequest.getRqs(), airportServiceReturnOrderListRequest.getRqz());
			orderTypeFragment.refreshShowByRequest(airportServiceReturnOrderListRequest.getDdzt());
			if(isTravelType) {
				if(StringUtils.isBlank(airportServiceReturnOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				}else {
					travelTypeFragment.refreshShow(Integer.parseInt(airportServiceReturnOrderListRequest.getCllx()));
				}
			}
		}else if (30==type) {
			// Types 30 to 32 pass an empty date type; state comes from Lx here and from Czzt for
			// 31 and 32.
			orderTypeFragment.refreshShowByRequest(proDepositBillRequest.getLx());
			dateFragment.refreshShowByRequest("", proDepositBillRequest.getKsrq(), proDepositBillRequest.getJsrq());			
		}else if (31==type) {
			orderTypeFragment.refreshShowByRequest(rechargeRecordRequest.getCzzt());
			dateFragment.refreshShowByRequest("", rechargeRecordRequest.getKsrq(), rechargeRecordRequest.getJsrq());		
		}else if (32==type) {
			orderTypeFragment.refreshShowByRequest(cashRegisterRequest.getCzzt());
			dateFragment.refreshShowByRequest("", cashRegisterRequest.getKsrq(), cashRegisterRequest.getJsrq());		
		}else if (33==type) {
			nameFragment.refreshShow(noConfirmtravelRequest.getClkxm());
			// Types 33 and 34 pass null as the date type, where 30 to 32 pass an empty string; the
			// name comes from Clkxm.
			dateFragment.refreshShowByRequest(null, noConfirmtravelRequest.getKsrq(), noConfirmtravelRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(noConfirmtravelRequest.getDdlx());
		}else if (34==type) {
			nameFragment.refreshShow(confirmtravelRequest.getClkxm());
			dateFragment.refreshShowByRequest(null, confirmtravelRequest.getKsrq(), confirmtravelRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(confirmtravelRequest.getDdlx());
		}else if (35==type) {
			if(travelandapprovallistrequest!=null){
				dateFragment.refreshShowByRequest(travelandapprovallistrequest.getKsrq(), travelandapprovallistrequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(travelandapprovallistrequest.getDdlx());
			}
		}
	}

	/**
	 * Two view ids are handled, the search and clean buttons. Any other id falls through to the
	 * tracking calls at the end.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.order_list_screen_search_button:
			// When checkDate returns false, nothing is built or returned and the screen stays
			// open.
			if(dateFragment.checkDate()){
				Intent fishIntent=getFishIntent();
				// Types 12 and 16 return only when the intent carries extras; every other type
				// returns even an empty intent. For example, type 1 always reaches setResult,
				// while type 12 with failed rental input does not.
				if((type!=12&&type!=16)||fishIntent.getExtras()!=null){
					// The edited request goes back under the same key it arrived with, and the
					// screen closes.
					setResult(100, fishIntent);
					finish();
				}
			}
			break;
		case R.id.order_list_screen_clean:
			// Each branch calls the request's own reset method, clean_screening or clean_seccing
			// depending on the class, and then refreshShow. A null request leaves the screen as it
			// is.
			if(1==type){
				if(flightQueryTicketOrderRequest!=null){
					flightQueryTicketOrderRequest.clean_screening();
					refreshShow();
				}
			}else if(2==type){
				if(hoteOrderListRequest!=null){
					hoteOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(3==type){
				if(trainSearchTrainOrderRequest!=null){
					trainSearchTrainOrderRequest.clean_screening();
					refreshShow();
				}
			}else if(5==type){
				if(trainOrderGqRequest!=null){
					trainOrderGqRequest.clean_screening();
					refreshShow();
				}
			}else if(8==type){
				if(trainReturnTicketRequest!=null){
					trainReturnTicketRequest.clean_screening();
					refreshShow();
				}
			}else if(9==type){
				if(tripOrdersRequest!=null){
					tripOrdersRequest.clean_seccing();
					refreshShow();
				}
			}else if(13==type){
				if(tripRefundOrdersRequest!=null){
					tripRefundOrdersRequest.clean_seccing();
					refreshShow();
				}
			}else if(12==type){
				if(rentCarOrderListRequest!=null){
					rentCarOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(16==type){
				if(rentCarRefundOrderListRequest!=null){
					rentCarRefundOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(10==type){
				if(ticketOrderListRequest!=null){
					ticketOrderListRequest.clean_screening();
					refreshShow();
				}
			}else if(14==type){
				if(ticketRefundListRequest!=null){
					ticketRefundListRequest.clean_screening();
					refreshShow();
				}
			}else if(11==type){
				if(visaOrderListRequest!=null){
					visaOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(15==type){
				if(visaOrderCancelListRequest!=null){
					visaOrderCancelListRequest.clean_seccing();
					refreshShow();
				}
			}
			else if(7==type){
				if(hoteRefundOrderListRequest!=null){
					hoteRefundOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==6){
				if(flightQueryTicketReturnOrderRequest!=null){
					flightQueryTicketReturnOrderRequest.clean_screening();
					refreshShow();
				}
			}else if(type==4){
				if(flightQueryChangeOrderRequest!=null){
					flightQueryChangeOrderRequest.clean_screening();
					refreshShow();
				}
			}else if(type==20){
				if(customTravelDemandOrdersRequest!=null){
					customTravelDemandOrdersRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==21){
				if(approvalRequest!=null){
					approvalRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==22){
				if(reimbursementListRequest!=null){
					reimbursementListRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==23){
				if(applyListRequest!=null){
					applyListRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==24){
				if(supplyListRequest!=null){
					supplyListRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==25){
				if(borrowListRequest!=null){
					borrowListRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==26){
				if(getReimburseRequest!=null){
					// The four reimburse-list types share one request class; they pass 1, 2, 3 and
					// 4 to clean_seccing for types 26, 27, 28 and 29.
					getReimburseRequest.clean_seccing(1);
					refreshShow();
				}
			}else if(type==27){
				if(getSupplyReimburseRequest!=null){
					getSupplyReimburseRequest.clean_seccing(2);
					refreshShow();
				}
			}else if(type==28){
				if(getOrderReimburseRequest!=null){
					getOrderReimburseRequest.clean_seccing(3);
					refreshShow();
				}
			}else if(type==29){
				if(getTravelReimburseRequest!=null){
					getTravelReimburseRequest.clean_seccing(4);
					refreshShow();
				}
			}else if(type==18){
				if(airportServiceOrderListRequest!=null){
					airportServiceOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(type==17){
				if(airportServiceReturnOrderListRequest!=null){
					airportServiceReturnOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if (30==type) {
				if(proDepositBillRequest!=null){
					proDepositBillRequest.clean_seccing();
					refreshShow();
				}
			}else if (31==type) {
				if(rechargeRecordRequest!=null){
					rechargeRecordRequest.clean_seccing();
					refreshShow();
				}
			}else if (32==type) {
				if(cashRegisterRequest!=null){
					cashRegisterRequest.clean_seccing();
					refreshShow();
				}
			}else if (33==type) {
				if(noConfirmtravelRequest!=null){
					noConfirmtravelRequest.clean_seccing();
					refreshShow();
				}
			}else if (34==type) {
				if(confirmtravelRequest!=null){
					confirmtravelRequest.clean_seccing();
					refreshShow();
				}
			}else if (35==type) {
				if(travelandapprovallistrequest!=null){
					travelandapprovallistrequest.clean_seccing();
					refreshShow();
				}
			}
			break;
		}
		// Both tracking calls run after every click, whichever case ran.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * Writes the current fragment values into the type's request and wraps that request in a new
	 * Intent under the key it was read from. It is called only from the search handler, after
	 * checkDate passes. The request object itself is changed, not a copy made here.
	 */
	private Intent getFishIntent(){
		Intent intent=new Intent();
		if(1==type){
			flightQueryTicketOrderRequest.setCjrxm(nameFragment.getScreenName());
			// fromatRequestData writes the date range into the request it is given; every branch
			// calls it this way.
			dateFragment.fromatRequestData(flightQueryTicketOrderRequest);
			// getChooseChode gives the selected state code, which each type stores in its own
			// field, here Ddzt.
			flightQueryTicketOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				flightQueryTicketOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("FlightQueryTicketOrderRequest", flightQueryTicketOrderRequest);
		}else if(2==type){
			// The hotel fragment writes its own conditions into the request before name, dates and
			// state are set.
			hotelConditionFragment.formatRequest(hoteOrderListRequest);
			hoteOrderListRequest.setRzr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(hoteOrderListRequest);
			hoteOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				hoteOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("HoteOrderListRequest", hoteOrderListRequest);
		}else if(9==type){
			tripOrdersRequest.setLkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(tripOrdersRequest);
			// Type 9 writes state to Zt and has no travel-type step.
			tripOrdersRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelSearchTripOrdersRequest", tripOrdersRequest);
		}else if(13==type){
			tripRefundOrdersRequest.setLxr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(tripRefundOrdersRequest);
			tripRefundOrdersRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelSearchTripRefundOrdersRequest", tripRefundOrdersRequest);
		}else if(10==type){
			ticketOrderListRequest.setYkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(ticketOrderListRequest);
			ticketOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				ticketOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("TicketOrderListRequest", ticketOrderListRequest);
		}else if(14==type){
			ticketRefundListRequest.setYkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(ticketRefundListRequest);
			ticketRefundListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				ticketRefundListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("TicketOrderRefundListRequest", ticketRefundListRequest);
		}else if(11==type){
			visaOrderListRequest.setQzrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(visaOrderListRequest);
			visaOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				visaOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("visaOrderListRequest", visaOrderListRequest);
		}else if(15==type){
			visaOrderCancelListRequest.setQzrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(visaOrderCancelListRequest);
			visaOrderCancelListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				visaOrderCancelListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("visaOrderCancelListRequest", visaOrderCancelListRequest);
		}
		else if(7==type){
			hotelConditionFragment.formatRequest(hoteRefundOrderListRequest);
			hoteRefundOrderListRequest.setRzr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(hoteRefundOrderListRequest);
			// The refund state goes into Tdzt, the field refreshShow reads for type 7.
			hoteRefundOrderListRequest.setTdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				hoteRefundOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("HoteRefundOrderListRequest", hoteRefundOrderListRequest);
		}else if(type==6){
			flightQueryTicketReturnOrderRequest.setCjrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(flightQueryTicketReturnOrderRequest);
			flightQueryTicketReturnOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				flightQueryTicketReturnOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("FlightQueryTicketReturnOrderRequest", flightQueryTicketReturnOrderRequest);
		}else if(type==4){
			flightQueryChangeOrderRequest.setCjrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(flightQueryChangeOrderRequest);
			flightQueryChangeOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				flightQueryChangeOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("FlightQueryChangeOrderRequest", flightQueryChangeOrderRequest);
		}else if(type==12){
			// For rental orders the whole copy depends on the rental fragment's checkInput. When
			// it fails the intent has no extra, and the search handler keeps the screen open
			// without setting a result.
			if(rentCarConditionFragment.checkInput(true)){
				rentCarOrderListRequest.setCkxm(nameFragment.getScreenName());
				rentCarConditionFragment.formatData(rentCarOrderListRequest);
				dateFragment.fromatRequestData(rentCarOrderListRequest);
				rentCarOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
				if (isTravelType) {
					rentCarOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
				}
				intent.putExtra("RentCarOrderListRequest", rentCarOrderListRequest);
			}
		}else if(type==16){
			if(rentCarConditionFragment.checkInput(true)){
				rentCarRefundOrderListRequest.setCkxm(nameFragment.getScreenName());
				rentCarConditionFragment.formatData(rentCarRefundOrderListRequest);
				dateFragment.fromatRequestData(rentCarRefundOrderListRequest);
				rentCarRefundOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
				if (isTravelType) {
					rentCarRefundOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
				}
				intent.putExtra("RentCarRefundOrderListRequest", rentCarRefundOrderListRequest);
			}
		}else if(3==type){
			trainSearchTrainOrderRequest.setCkmc(nameFragment.getScreenName());
			// Types 3 and 8 store only the original train number, as Cch; type 5 writes both
			// numbers.
			trainSearchTrainOrderRequest.setCch(trainConditionFragment.getOriginalTrain());
			dateFragment.fromatRequestData(trainSearchTrainOrderRequest);
			trainSearchTrainOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				trainSearchTrainOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("SearchTrainOrderRequest", trainSearchTrainOrderRequest);
		}else if(5==type){
			trainOrderGqRequest.setCkmc(nameFragment.getScreenName());
			trainOrderGqRequest.setYcch(trainConditionFragment.getOriginalTrain());
			// The changed-order request also gets the new train number, as Xcch.
			trainOrderGqRequest.setXcch(trainConditionFragment.getNewTrain());
			dateFragment.fromatRequestData(trainOrderGqRequest);
			trainOrderGqRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				trainOrderGqRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("SearchTrainOrderGqRequest", trainOrderGqRequest);
		}else if(8==type){
			trainReturnTicketRequest.setCkmc(nameFragment.getScreenName());
			trainReturnTicketRequest.setCch(trainConditionFragment.getOriginalTrain());
			dateFragment.fromatRequestData(trainReturnTicketRequest);
			trainReturnTicketRequest.setDdzt(orderTypeFragment.getChooseChode());
			intent.putExtra("SearchTrainReturnTicketRequest", trainReturnTicketRequest);
			if (isTravelType) {
				trainReturnTicketRequest.setCllx(travelTypeFragment.getChooseChode());
			}
		}else if(type==20){
			customTravelDemandOrdersRequest.setLxr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(customTravelDemandOrdersRequest);
			customTravelDemandOrdersRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("SearchCustomTravelDemandOrdersRequest", customTravelDemandOrdersRequest);
		}else if(type==21){
			// Types 21 to 29 have no name filter, so only dates and their type-specific fields are
			// written.
			dateFragment.fromatRequestData(approvalRequest);
			approvalRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalWaitApprovalRequest", approvalRequest);
		}else if(type==22){
			dateFragment.fromatRequestData(reimbursementListRequest);
			// The state is written to Djzt, the same field refreshShow reads the shown state from.
			reimbursementListRequest.setDjzt(orderTypeFragment.getChooseChode());
			reimbursementListRequest.setCbzx(costcentreFragment.getCbzx());
			reimbursementListRequest.setCbzxmc(costcentreFragment.getCbmc());
			intent.putExtra("TravelAndApprovalReimbursementListRequest", reimbursementListRequest);
		}else if(type==23){
			dateFragment.fromatRequestData(applyListRequest);
			applyListRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalApplyListRequest", applyListRequest);
		}else if(type==24){
			dateFragment.fromatRequestData(supplyListRequest);
			supplyListRequest.setXflx(orderTypeFragment.getChooseChode());
			// For this type the travel-type fragment's choice is stored as Sfxybx.
			supplyListRequest.setSfxybx(travelTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalSupplyListRequest", supplyListRequest);
		}else if(type==25){
			dateFragment.fromatRequestData(borrowListRequest);
			borrowListRequest.setDjzt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalBorrowListRequest", borrowListRequest);
		}else if(type==26){
			// Types 26 and 27 have no order-type fragment, so only dates are written.
			dateFragment.fromatRequestData(getReimburseRequest);
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getReimburseRequest);
		}else if(type==27){
			dateFragment.fromatRequestData(getSupplyReimburseRequest);
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getSupplyReimburseRequest);
		}else if(type==28){
			dateFragment.fromatRequestData(getOrderReimburseRequest);
			// Types 28 and 29 share a class but write state to different fields: Bxzt here, Ddlx
			// for 29.
			getOrderReimburseRequest.setBxzt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getOrderReimburseRequest);
		}else if(type==29){
			dateFragment.fromatRequestData(getTravelReimburseRequest);
			getTravelReimburseRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getTravelReimburseRequest);
		}else if (type==18) {
			// Types 18 and 17 have no name fragment, so no name is written.
			dateFragment.fromatRequestData(airportServiceOrderListRequest);
			airportServiceOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				airportServiceOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("GetOrderListRequest", airportServiceOrderListRequest);
		}else if (type==17) {
			dateFragment.fromatRequestData(airportServiceReturnOrderListRequest);
			airportServiceReturnOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if (isTravelType) {
				airportServiceReturnOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("GetCancelOrderListRequest", airportServiceReturnOrderListRequest);
		}else if (30==type) {
			// Types 30 to 32 write the state first, then the dates.
			proDepositBillRequest.setLx(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(proDepositBillRequest);
			intent.putExtra("ProDepositBillRequest", proDepositBillRequest);
		}else if (31==type) {
			rechargeRecordRequest.setCzzt(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(rechargeRecordRequest);
			intent.putExtra("RechargeRecordRequest", rechargeRecordRequest);
		}else if (32==type) {
			cashRegisterRequest.setCzzt(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(cashRegisterRequest);
			intent.putExtra("CashRegisterRequest", cashRegisterRequest);
		}else if (33==type) {
			// Types 33 and 34 write the same fields of MembercentMyTravelRequest and differ only
			// in which activity field and extra key they use.
			noConfirmtravelRequest.setClkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(noConfirmtravelRequest);
			noConfirmtravelRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("noConfirmtravelRequest", noConfirmtravelRequest);
		}else if (34==type) {
			confirmtravelRequest.setClkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(confirmtravelRequest);
			confirmtravelRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("confirmtravelRequest", confirmtravelRequest);
		}else if (35==type) {
			// Type 35 writes dates and Ddlx only.
			dateFragment.fromatRequestData(travelandapprovallistrequest);
			travelandapprovallistrequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("travelandapprovallistrequest", travelandapprovallistrequest);
		} 
		// For a type with no branch, or a rental type whose checkInput failed, this intent has no
		// extras.
		return intent;
	}
	
}
