/*
 * Lets the user pick which legs and passengers of an order to rebook, and why, then either submits
 * the request or opens a flight search. Child fragments are mounted once and filled after the
 * first onResume fetches the rebookable passengers by order number. Each passenger carries its
 * legs. They are grouped by leg id for the leg fragment, and leg selections flow back through a
 * callback that toggles passenger flags. On submit the chosen legs and passengers are read back
 * from the fragments. International orders send an apply request directly; others store the
 * selections in static cache fields before starting the search screen.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightChangeTicketBean;
import cn.fenritor.android.flight.entity.commonentity.FlightEndorseChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChooseHbInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChooseInternationalInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChooseNoticeInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChoosePassengerInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightRefundChooseReasonFragment;
import cn.fenritor.android.flight.fragment.newfragment.EndoreOrderActCouponFragment;
import cn.fenritor.android.flight.inter.FlightEndorseChooseInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightOrderIsEndorseLegRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightApplyChangeTicketRequest;
import cn.fenritor.android.flight.response.FlightApplyChangeTicketRes;
import cn.fenritor.android.flight.response.FlightOrderIsEndorseLegRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.http.RequestParams;

/**
 * 
 * B2G机票订单改签
 * 
 */
@ContentView(R.layout.flightorderendorsechooseactivity_layout)
public class FlightOrderEndorseChooseActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.flightorderendrosechooseactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderendrosechooseactivity_noticeinfolineral)
	LinearLayout noticeinfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_passengerinfolineral)
	LinearLayout passengerinfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_refundbutton)
	SubmitButton endorsechoosebutton;
	@ViewInject(R.id.flightorderendrosechooseactivity_reasoninfolineral)
	LinearLayout reasoninfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_hbinfolineral)
	LinearLayout flightorderendrosechooseactivity_hbinfolineral;
	@ViewInject(R.id.flightorderendrosechooseactivity_endorseinfolineral)
	LinearLayout endorseinfolineral;

	//优惠活动相关
	@ViewInject(R.id.ll_favorable)
	LinearLayout llFavorable;

	/**
	 * Fragment instances are created with the activity and reused, so the isAdded checks in
	 * initWidget see these same objects.
	 */
	FlightOrderEndorseChooseNoticeInfoFragment noticeInfoFragment = new FlightOrderEndorseChooseNoticeInfoFragment();
	FlightOrderEndorseChoosePassengerInfoFragment passengerInfoFragment = new FlightOrderEndorseChoosePassengerInfoFragment();
	EndoreOrderActCouponFragment actFragment = new EndoreOrderActCouponFragment();
	FlightRefundChooseReasonFragment reasonFragment = new FlightRefundChooseReasonFragment();
	FlightOrderEndorseChooseHbInfoFragment chooseHbInfoFragment = new FlightOrderEndorseChooseHbInfoFragment();
	FlightOrderEndorseChooseInternationalInfoFragment internationalInfoFragment =
			new FlightOrderEndorseChooseInternationalInfoFragment();
	/**
	 * Order number read from the "ORN" intent extra in initView and sent as ddbh in the leg query.
	 */
	private String orn;
	/**
	 * Filled by checkEndorseHbsAndPassengers together with choosedFlightPassengers, so onClick and
	 * getRequstData read what was chosen at the latest validation.
	 */
	private List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb;
	// 选择的要改签的机票乘机人(已经选择了要改签的航班)
	private List<FlightOrderIsEndorseLegPassengerBean> choosedFlightPassengers;

	// 改签的乘机人列表
	private ArrayList<FlightOrderIsEndorseLegPassengerBean> allcanChooseEndorsePassengers;
	
	/**
	 * Holds the instance most recently passed through initWidget, so other classes can reach the
	 * running screen.
	 */
	public static FlightOrderEndorseChooseActivity flightOrderEndorseChooseActivity;
	/**
	 * Guards the leg query so only the first onResume triggers it, not resumes after returning
	 * from later screens.
	 */
	private boolean isfirst=true;
	/**
	 * Returns true only when every chosen passenger is found by identity in the candidate list; a
	 * null or empty list on either side gives false.
	 */
	private boolean findPassengerBeansFromCanChoose(List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers,List<FlightOrderIsEndorseLegPassengerBean> passengersCanEndorse){
		if(choosedPassengers == null || choosedPassengers.isEmpty() || passengersCanEndorse==null || passengersCanEndorse.isEmpty()){
			return false;
		}
		for (int i = 0; i < choosedPassengers.size(); i++) {
			FlightOrderIsEndorseLegPassengerBean passengerCheck =  choosedPassengers.get(i);
			if(!findPassengerBeanFromCanChoose(passengerCheck, passengersCanEndorse))return false;
		}
		return true;
	}
	
	/**
	 * Membership test by reference, not equals, so a bean matches only if it is the very object
	 * held in the list.
	 */
	private boolean findPassengerBeanFromCanChoose(FlightOrderIsEndorseLegPassengerBean passengerCheck,List<FlightOrderIsEndorseLegPassengerBean> passengersCanEndorse){
		if(passengerCheck == null || passengersCanEndorse == null || passengersCanEndorse.isEmpty()){
			return false;
		}
		for (int j = 0; j < passengersCanEndorse.size(); j++) {
			if(passengerCheck == passengersCanEndorse.get(j))return true;
			}
		return false;
	}
	/**
	 * Mounts every child fragment in one transaction, clearing stale child views first so a
	 * replace does not stack on leftovers.
	 */
	@Override
	public void initWidget() {
		initView();
		flightOrderEndorseChooseActivity = this;
		FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
		if (!noticeInfoFragment.isAdded()) {
			if (noticeinfolineral.getChildCount() > 0)
				noticeinfolineral.removeAllViews();
			fts.replace(R.id.flightorderendrosechooseactivity_noticeinfolineral, noticeInfoFragment);
		}
		// The reason fragment is configured with type 1 before it is placed.
		reasonFragment.setType(1);
		fts.replace(R.id.flightorderendrosechooseactivity_reasoninfolineral, reasonFragment);
		if (!passengerInfoFragment.isAdded()) {
			if (passengerinfolineral.getChildCount() > 0)
				passengerinfolineral.removeAllViews();
			fts.replace(R.id.flightorderendrosechooseactivity_passengerinfolineral, passengerInfoFragment);
		}
		if (!chooseHbInfoFragment.isAdded()) {
			if (flightorderendrosechooseactivity_hbinfolineral.getChildCount() > 0)
				flightorderendrosechooseactivity_hbinfolineral.removeAllViews();
			fts.replace(R.id.flightorderendrosechooseactivity_hbinfolineral, chooseHbInfoFragment);
		}

		//添加优惠活动的布局
		if (!actFragment.isAdded()) {
			if (llFavorable.getChildCount() > 0)
				llFavorable.removeAllViews();
			fts.replace(R.id.ll_favorable, actFragment);
		}

			// The international info fragment is mounted only for international orders;
			// getRequstData reads its getSqlx, so the apply path depends on it being present.
			if(CacheFlightCommonData.flightisinternational){
				fts.replace(R.id.flightorderendrosechooseactivity_endorseinfolineral, internationalInfoFragment);
			}
		
		fts.commit();

		// Swipe-back, the top bar back button and the hardware back key all route through goBack,
		// so cache cleanup happens on every exit path.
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
		// The flag is cleared right after the request starts, so a second resume while the first
		// request is pending does not send another query.
		if(isfirst){
			doEndorselegRequest();
			isfirst=false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * One entry per distinct leg id, each holding that leg and the passengers booked on it; built
	 * in doEndorselegRequest and handed to the leg fragment.
	 */
	private ArrayList<FlightEndorseChoose> endorseChooseList;
	/**
	 * Queries which passengers and legs of the order can be rebooked, then builds the grouped leg
	 * list and the flat passenger list before refreshing the fragments.
	 */
	private void doEndorselegRequest() {
		FlightOrderIsEndorseLegRequest reqa = new FlightOrderIsEndorseLegRequest();
		reqa.setDdbh(orn);
		RequestForJson btj = new RequestForJson(VeApplication.getAppTravelType());
		ProgressDialog pd = new ProgressDialog(this, true, true);
		pd.startNetWork(btj.endorseleg(reqa.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog pd) {

			}

			@Override
			public String onSuccess(String result) {
				if(FlightOrderEndorseChooseActivity.this==null||FlightOrderEndorseChooseActivity.this.isFinishing()){
					return null;
				}
				// The list is cached and given to the coupon fragment whenever it is not null,
				// even when it is empty.
				FlightOrderIsEndorseLegRes ror = PraseUtils.parseJson(result, FlightOrderIsEndorseLegRes.class);
				if (ror.isSuccess()) {
					endorseChooseList= new ArrayList<>();
					List<FlightOrderIsEndorseLegPassengerBean> lvmdLists = ror.getCjrjh();
					if(lvmdLists != null){
						CacheFlightCommonData.formerBeanList = lvmdLists;
						actFragment.applyData(lvmdLists);
					}
					// An empty list still shows the notice but carries on; the loops then add
					// nothing and refreshFragmentData skips both fragments because their lists are
					// empty.
					if (lvmdLists == null || lvmdLists.size()==0) {
						//无可改签乘机人
						FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseChooseActivity.this,"\u63d0\u793a","\u6ca1\u6709\u53ef\u6539\u7b7e\u7684\u822a\u6bb5\u4fe1\u606f!",new FlightNoticeDialogInterface() {

							public void cancel() {
															}

							public void confirm() { }
						});
						if (lvmdLists == null) {
							return null;
						}
					}
					// Deduplicates legs by hdid across all passengers. Example: passenger A has
					// legs H1 and H2 and passenger B has H1, so the list becomes [H1, H2].
					for (int i = 0; i < lvmdLists.size(); i++) {
					
						List<FlightOrderIsEndorseLegChangeFliBean> hbLists= lvmdLists.get(i).getHdjh();
						for (int j = 0; j < hbLists.size(); j++) {
							FlightOrderIsEndorseLegChangeFliBean hdjhBean=hbLists.get(j);
							
									
									// The first leg is added unconditionally; checkFlightInfo
									// would also accept it, since an empty list holds no
									// duplicate.
									if (endorseChooseList.size()==0) {
										FlightEndorseChoose flightEndorseChoose= new FlightEndorseChoose();
										flightEndorseChoose.setFlight(hdjhBean);
										endorseChooseList.add(flightEndorseChoose);
										
									}else{
										//第二次赋值为航班信息
										if (checkFlightInfo(hdjhBean)) {
											FlightEndorseChoose flightEndorseChoose= new FlightEndorseChoose();
											flightEndorseChoose.setFlight(hdjhBean);
											endorseChooseList.add(flightEndorseChoose);
										}
									}
								
							
						}
						
					}
					// 分组航班 查找 以前遍历的出来的航班 通过遍历乘机人
					for (int i = 0; i < endorseChooseList.size(); i++) {
						List<FlightOrderIsEndorseLegPassengerBean> passagers = new ArrayList<>();
						// For each distinct leg, collects every passenger whose own leg list
						// contains that hdid. With the example above, H1 gets [A, B] and H2 gets
						// [A].
						FlightOrderIsEndorseLegChangeFliBean flight = endorseChooseList.get(i).getFlight();
						for (int j = 0; j < lvmdLists.size(); j++) {
							FlightOrderIsEndorseLegPassengerBean passager = lvmdLists.get(j);
							List<FlightOrderIsEndorseLegChangeFliBean> hbs = passager.getHdjh();
							for (int k = 0; k < hbs.size(); k++) {
									if (hbs.get(k).getHdid().equals(flight.getHdid())) {
										passagers.add(passager);
									}
							}
						}
						endorseChooseList.get(i).setPassagers(passagers);
					}
					// 赋值可改签乘机人
						allcanChooseEndorsePassengers= new ArrayList<>();
						// Null passengers are dropped here, giving the list whose check flags the
						// leg callback later flips.
						for (int j = 0; j < lvmdLists.size(); j++) {
							FlightOrderIsEndorseLegPassengerBean passager = lvmdLists.get(j);
							if (passager!=null) {
								allcanChooseEndorsePassengers.add(passager );
							}
						}
					// Runs only on a successful parse; a failed response leaves both fragments
					// empty.
					refreshFragmentData();
				}
				return null;
			}
		});

	}
	 /*
	  * 刷新Fragment数据
	  */
	protected void refreshFragmentData() {
			// The leg fragment receives cabinchooseInterface, so choosing legs reports back the
			// passengers on those legs.
			if(endorseChooseList!=null&&endorseChooseList.size()>0){
				chooseHbInfoFragment.refreshHbFragmentData(endorseChooseList, cabinchooseInterface);
			}
			if (allcanChooseEndorsePassengers != null && !allcanChooseEndorsePassengers.isEmpty()) {
				passengerInfoFragment.refreshChoosedPassengerData(allcanChooseEndorsePassengers, passengercabinchooseInterface);
			}
	}

	/**
	 * Passed to the passenger fragment; its callback does nothing, so changes there have no effect
	 * on this activity.
	 */
	FlightEndorseChooseInterface passengercabinchooseInterface = new FlightEndorseChooseInterface() {
		public void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> allpassenger) {
		}
	};
	/**
	 * Called by the leg fragment with the passengers on the currently chosen legs. It marks
	 * matching candidates as checkable and checked, disables and unchecks the rest, then redraws
	 * the passenger list.
	 */
	FlightEndorseChooseInterface cabinchooseInterface = new FlightEndorseChooseInterface() {
		/**
		 * @param endorsePassengers  这里的乘机人 是这次的查询到的 航端 对应的所有的 乘机人
		 */
		public void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> endorsePassengers) {
			//刷新乘机人列表
		if(allcanChooseEndorsePassengers != null && !allcanChooseEndorsePassengers.isEmpty()){
			// A null or empty selection disables and unchecks every candidate; the passenger
			// fragment is still refreshed below.
			if (endorsePassengers!=null&&!endorsePassengers.isEmpty()) {
				// 之前已经有了
				for (int i = 0; i < allcanChooseEndorsePassengers.size(); i++) {
					FlightOrderIsEndorseLegPassengerBean passengerCheck = allcanChooseEndorsePassengers.get(i);
					// Matching is by object identity, which works because both lists hold beans
					// from the same parsed response.
					if (findPassengerBeanFromCanChoose(passengerCheck, endorsePassengers)) {
						if (passengerCheck.iscanchecked()) {
							passengerCheck.setIschecked(true);
						}else
						{
							passengerCheck.setIscanchecked(true);
							passengerCheck.setIschecked(true);
						}
					}else
					{
						passengerCheck.setIscanchecked(false);
						passengerCheck.setIschecked(false);
					}
				}
			}else
			{
				for (int i = 0; i < allcanChooseEndorsePassengers.size(); i++) {
					FlightOrderIsEndorseLegPassengerBean passengerCheck = allcanChooseEndorsePassengers.get(i);
					passengerCheck.setIscanchecked(false);
					passengerCheck.setIschecked(false);
				}
			}
		}
		// Redraws even when no candidates exist, passing the current list, which may be null
		// before the query returns.
		passengerInfoFragment.refreshChoosedPassengerData(allcanChooseEndorsePassengers, passengercabinchooseInterface);

	}
	};

	/**
	 * Reads the order number, resets the cached reason text and sets the submit label by order
	 * type. International orders submit here; others go on to a search step.
	 */
	private void initView(){
		topview.setTitle(getResources().getString(R.string.flightorderendorsechooseactivity_title));
		Intent intent =getIntent();
		orn = intent.getStringExtra("ORN");
		endorsechoosebutton.setOnClickListener(this);
		FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse = CacheFlightCommonData.flightgetorderinfobynoresponse;
		CacheFlightCommonData.endorsereasonedit="";
		flightgetorderinfobynoresponse.getJbxx();
		if(CacheFlightCommonData.flightisinternational){
			endorsechoosebutton.setText("\u7533\u8bf7\u6539\u7b7e");
		}else{
			endorsechoosebutton.setText("\u4e0b\u4e00\u6b65");
		}
		
		topview.setGoBackbutton(new TopView.Dobutton() {

			public void execute() {
				goBack();
			}
		});
	}
	/**
	 * 
	 * 功能:返回
	 */
	protected void goBack() {
		// For the B2G travel type the shared search type is reset to 1 before the rebooking cache
		// is cleared and the screen closes.
		if (("B2G").equals(apptraveltype)) {
			CacheB2GData.searchType = 1;
		}
		CacheFlightCommonData.clean_endorseData();
		finish();
	}

	/**
	 * Submit handler: validation first; nothing happens unless a leg, a passenger and a valid
	 * reason are chosen.
	 */
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.flightorderendrosechooseactivity_refundbutton:
			if (checkEndorseHbsAndPassengers()) {
				
				// International orders apply straight away; domestic ones go on to search for a
				// replacement flight using the cached selections.
				if(CacheFlightCommonData.flightisinternational){
					doApplyChangeTicketRequest();
				}else{
					Intent flightOrderEndorseSearchActivity = new Intent(this, FlightOrderEndorseSearchActivity.class);
					// Selections travel to the search screen through static cache fields, not the
					// intent, so they must be set before startActivity.
					CacheFlightCommonData.endorseChoosedFlightHb = choosedFlightHb;
					CacheFlightCommonData.endorseChoosedFlightPassengers = choosedFlightPassengers;
					CacheFlightCommonData.endorseChoosedReason = reasonFragment.getrefundReason();

					if(choosedFlightPassengers != null && choosedFlightPassengers.size() > 0
							&& CacheFlightCommonData.flightgetorderinfobynoresponse.getCjrjh() != null && CacheFlightCommonData.flightgetorderinfobynoresponse.getCjrjh().size() > 0) {
						//初始化航班最低票价
						double pj=0;
						// Finds the lowest fare among order passengers whose name matches a chosen
						// passenger; 0 means none found yet. Example: matches with fares 800 and
						// 650 give 650.
						for (FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean:choosedFlightPassengers) {
							for (FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo:CacheFlightCommonData.flightgetorderinfobynoresponse.getCjrjh()) {
								//判断同名乘客
								if (StringUtils.equals(flightOrderIsEndorseLegPassengerBean.getCjrxm(),flightOrderDetailPassengerInfo.getCjrxm())){
									//判断所有同名乘客的最低票价
									if (pj==0){
										pj=flightOrderDetailPassengerInfo.getPj();
									}else{
										if (pj > flightOrderDetailPassengerInfo.getPj()){
											pj=flightOrderDetailPassengerInfo.getPj();
										}
									}
								}
							}
						}

						//保存订单号和最低票价
						if (pj!=0){
							// Saved only when a nonzero fare was found, so if every matching fare
							// is 0 the previous cache values stay.
							CacheData.gqhbh=CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn();
							CacheData.gqhbhxsj=pj;
						}
					}

					// One chosen leg sets trip type 1; two or more set 2.
					if(choosedFlightHb.size() == 1) {
						CacheFlightCommonData.flighttravle_type = 1;
					}else {
						CacheFlightCommonData.flighttravle_type = 2;
					}

					//添加类型判断
					FlightGetOrderInfoByNoResponse info=CacheFlightCommonData.flightgetorderinfobynoresponse;
					// For B2G orders, a cllx of "1" sets search type 1 and any other value, null
					// included, sets 2; without base info the value is left as is.
					if (info!=null&&("B2G").equals(apptraveltype)){
						FlightGetOrderBaseInfo flightGetOrderBaseInfo = info.getJbxx();
						if (flightGetOrderBaseInfo!=null){
							String cllx = flightGetOrderBaseInfo.getCllx();
							if ("1".equals(cllx)) {
								CacheB2GData.searchType = 1;
							}else{
								CacheB2GData.searchType = 2;
							}
						}
					}
					startActivity(flightOrderEndorseSearchActivity);
				}
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// Returns false after goBack, so the back key is not passed on to the default
			// handling.
			return false;

		}

		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Returns false when a leg with the same hdid is already in endorseChooseList, true otherwise.
	 */
	private boolean checkFlightInfo(FlightOrderIsEndorseLegChangeFliBean hdjhBean) {
		for (int i = 0; i < endorseChooseList.size(); i++) {
			if (endorseChooseList.get(i).getFlight().getHdid().equals(hdjhBean.getHdid())) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 功能:检测是否选了需要改签的航班/人  且原因不为空
	 * 
	 */
	protected boolean checkEndorseHbsAndPassengers() {
		// Checks run in order legs, passengers, reason; the first failure shows a toast or the
		// reason fragment's own check and returns false.
		choosedFlightHb = chooseHbInfoFragment.getChoosedHbs();
		if (choosedFlightHb == null || choosedFlightHb.size()==0) {
			ToastUtils.Toast_default("\u4f60\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u6539\u7b7e\u7684\u822a\u6bb5");
			return false;
		}
		// Passengers are read only after legs pass, so on a leg failure choosedFlightPassengers
		// keeps its earlier value.
		choosedFlightPassengers = passengerInfoFragment.getChoosedPassengers();
		if (choosedFlightPassengers==null||choosedFlightPassengers.size()==0) {
			ToastUtils.Toast_default("\u4f60\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u6539\u7b7e\u7684\u4e58\u673a\u4eba");
			return false;
		}
		
		if(!reasonFragment.checkChooseReason()){
			return false;
		}
		// The free-text reason is cached only when all checks pass.
		CacheFlightCommonData.endorsereasonedit=reasonFragment.getReasonEdit();
		return true;
	}
	/*
	 * 申请改签请求
	 */
	protected void doApplyChangeTicketRequest(){
		// Relies on checkEndorseHbsAndPassengers having filled the chosen legs and passengers,
		// since getRequstData iterates them.
		FlightApplyChangeTicketRequest requstData = getRequstData();
		RequestParams xml = new RequestForJson(VeApplication.getAppTravelType()).applyChangeTicket(requstData.toXML());
		ProgressDialog progressDialog = new ProgressDialog(this, true);
		progressDialog.startNetWork(xml, new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1,
					ProgressDialog progressDialog) {
				
			}

			@Override
			public String onSuccess(String jsondata) {

				FlightApplyChangeTicketRes flightApplyChangeTicketRes = PraseUtils.parseJson(jsondata, FlightApplyChangeTicketRes.class);
				// On success the rebooking cache is cleared, the detail screen opens with the
				// returned change number, and this screen finishes.
				if(flightApplyChangeTicketRes.isSuccess()){
					String gqdh = flightApplyChangeTicketRes.getGqdh();
					Intent intent = new Intent(FlightOrderEndorseChooseActivity.this, FlightOrderEndorseDetailActivity.class);
					CacheFlightCommonData.clean_endorseData();
					// The detail screen is opened with flag 1 and the change number as "cno".
					intent.putExtra("whatflag", 1);
					intent.putExtra("cno", gqdh);
					startActivity(intent);
					finish();
				}else{
					// On failure the server message is returned to the dialog callback, with a
					// fixed fallback when it is null.
					String rtp = flightApplyChangeTicketRes.getRtp();
					if(rtp == null){
						rtp ="\u7cfb\u7edf\u7e41\u5fd9,\u6539\u7b7e\u7533\u8bf7\u5931\u8d25!" ;
					}
					return rtp;
				}
				return null;
		}});
	}

	/*
	 * 构造申请改签Request
	 */
	private FlightApplyChangeTicketRequest getRequstData() {
		// Builds the apply request from the cached order number, the international fragment's
		// request type and the current selections.
		FlightApplyChangeTicketRequest request = new FlightApplyChangeTicketRequest();
		request.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
		// The request type is sent as text by appending an empty string.
		request.setSqlx(internationalInfoFragment.getSqlx()+"");
		FlightRefundOrEndorseReasonInfo checkreasoninfo = reasonFragment.getrefundReason();
		//判断改签类型
		if(checkreasoninfo != null){
			// A reason whose description equals the fixed text sends type "0" with that text. Any
			// other reason sends "1" with its id and description; a null reason sets neither.
			if("\u81ea\u613f\u6539\u7b7e".equals(checkreasoninfo.getYysm())){
				request.setGqlx("0");
				request.setGqyxsm("\u81ea\u613f\u6539\u7b7e");
			}else{
				request.setGqlx("1");
				request.setGqyybh(checkreasoninfo.getYybh());
				request.setGqyxsm(checkreasoninfo.getYysm());
			}
		}
		//改签备注
		request.setGqbz("");
		
		//拼接乘机人的ph
		StringBuffer buffer = new StringBuffer();
		// Joins non-empty passenger ph values with commas, deciding the separator by index.
		// Example: "P1" and "P2" give "P1,P2".
		for(int i=0;i<choosedFlightPassengers.size();i++){
			String ph = choosedFlightPassengers.get(i).getPh();
			if(!TextUtils.isEmpty(ph)){
				if(i != choosedFlightPassengers.size()-1){
					buffer.append(ph+",");
				}else{
					buffer.append(ph);
				}
			}
		}
		request.setPh(buffer.toString());
		
		//拼接原航段id
		List<FlightChangeTicketBean> gqhdjh = new ArrayList<FlightChangeTicketBean>();
		// Each chosen leg becomes one entry carrying its hdid as yhdid.
		if(choosedFlightHb != null && !choosedFlightHb.isEmpty()){
			for (int i = 0; i < choosedFlightHb.size(); i++) {
				FlightOrderIsEndorseLegChangeFliBean changehb = choosedFlightHb.get(i);
				FlightChangeTicketBean flightChangeTicketBean = new FlightChangeTicketBean();
				flightChangeTicketBean.setYhdid(changehb.getHdid());
				gqhdjh.add(flightChangeTicketBean);
			}
		}
		request.setGqhdjh(gqhdjh);
		return request;
	}

	/**
	 * Handles results from screens started by the reason fragment; super is called afterwards for
	 * every result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*
		 * 选到图片后回到这里的界面
		 */
		if(resultCode == RESULT_OK&&(requestCode == 233||requestCode==666) && data != null) {
			// For request codes 233 or 666 with RESULT_OK, the previous pictures are cleared
			// before any upload, so an empty selection leaves none.
			reasonFragment.piclist.clear();
			ArrayList<String> strings = data.getStringArrayListExtra("SELECTED_PHOTOS");
			if (strings != null && !strings.isEmpty()) {
				reasonFragment.uploadPic(strings);
			}
		}
		// Request code 101 updates the reason display from the returned "refundreason" whatever
		// the result code, as long as data is present.
		if(data!=null){
            if(requestCode==101){
                FlightRefundOrEndorseReasonInfo flightRefundOrEndorseReasonInfo = (FlightRefundOrEndorseReasonInfo) data.getSerializableExtra("refundreason");
                reasonFragment.refreshFzyViewShow(flightRefundOrEndorseReasonInfo);
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
