/*
 * Drives the confirmation step for changing the flights of an existing order. It builds the screen
 * from fragments and fills its bottom price bar from the cached order. Most of its data comes from
 * static fields of CacheFlightCommonData: the GO/BACK travel entries, the chosen passengers, the
 * chosen legs, the chosen reason and the coupon fields. The apply button and the submit button
 * both first send a cost request, and its success shows a fee dialog. Confirming that dialog sends
 * the apply request; on success it clears the change caches, opens the detail screen and finishes.
 * The insurance fragment's callback stores the selected insurances and their total, and both the
 * fee dialog and the apply request read them later.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.YdxzSmActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.bean.TicketBookInstructions;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightCountChangeTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightChangeTicketBean;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.fragment.FlightOrderEndorseConfirmHbFragment;
import cn.fenritor.android.flight.fragment.FlightOrderEndorseConfirmPassengerFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightNewInsuranceFragement;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCountChangeTicketCostRequest;
import cn.fenritor.android.flight.request.TicketInstructionsRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightApplyChangeTicketRequest;
import cn.fenritor.android.flight.response.FlightApplyChangeTicketRes;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.TicketInstructionsResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightCountChangeTicketCostResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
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

@ContentView(R.layout.flightorderendorseconfirmactivity_layout)
public class FlightOrderEndorseConfirmActivity extends BaseActivity {

	/**
	 * Container for priceFragment; initWidget removes any child views before the fragment replaces
	 * into it.
	 */
	@ViewInject(R.id.ll_submit)
	LinearLayout					llSubmit;
	@ViewInject(R.id.flightorderendorseconfirm_topview)
	TopView							topview;
	@ViewInject(R.id.flightorderendorseconfirm_hblineral)
	LinearLayout					hblineral;
	@ViewInject(R.id.flightorderendorseconfirm_passengerlineral)
	LinearLayout					passengerlineral;
	/**
	 * Sends the same cost request as the apply button on the bottom price bar.
	 */
	@ViewInject(R.id.flightorderendorseconfirm_refundbutton)
	SubmitButton					confirmbutton;
	/**
	 * These fragments are created once per activity instance, and the isAdded checks in initWidget
	 * keep them from being replaced a second time.
	 */
	FlightOrderEndorseConfirmHbFragment		confirmHbFragment			= new FlightOrderEndorseConfirmHbFragment();
	FlightOrderEndorseConfirmPassengerFragment	passengerFragment			= new FlightOrderEndorseConfirmPassengerFragment();
	@ViewInject(R.id.flight_ticketorderwrite_ydxz_lineeral)
	LinearLayout ydxz_lineeral ;
	/**
	 * Receives the date and TYPE arguments in initWidget; its EditInsuranceInterface callback
	 * feeds insuranceList, insuranceinsos and ALLinsuranceprice.
	 */
	public FlightNewInsuranceFragement insuranceFragement									= new FlightNewInsuranceFragement();
	/**
	 * Redrawn from initYdxz, from the insurance callback and after getSaleRule succeeds, always
	 * with the same four text/colour/check arguments.
	 */
	public CommonOrderEditYdxzFragment editYdxzFragment=new CommonOrderEditYdxzFragment();
	/**
	 * Built in refreshFragmentData from the same FlightTicketDetailPrice as the price layout, so
	 * the price dialog and the layout show matching rows.
	 */
	private ArrayList<PriceInfo> orderDetailPriceDatas;
	public CommonBottomPriceFragment    priceFragment                        = new CommonBottomPriceFragment();

	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfonewarea)
	LinearLayout insuranceinfonewarea	;

	@ViewInject(R.id.ll_coupon)
	LinearLayout llCoupon;

	/**
	 * Holds the names of checked insurances; it is cleared and refilled only when the callback
	 * gets both lists non-null.
	 */
	List<String> 	insuranceList	=	new ArrayList<>();
	String ydxz="我已确认乘客信息,已认真阅读并同意遵守 旅客订票须知 及退改期规定";
	String ydxznotice="旅客订票须知";
	/**
	 * Holds a colour resource id, not a resolved colour value; it is passed unchanged with ydxz,
	 * ydxznotice and ischeck.
	 */
	int noticecoloe=R.color.topview_bg;
	boolean ischeck =true;
	/**
	 * Reassigned in both initWidget and onResume; each time it writes the same value under the
	 * same key in the private "response" preferences.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Sets up the title, fragments and insurance callback inside one transaction.
	 * refreshFragmentData(true) runs before commit, so priceFragment gets its data while its
	 * replace is still pending.
	 */
	@Override
	public void initWidget() {
		initView();
		// The same preference write repeats in onResume, so the stored value is present whichever
		// of the two runs first.
		sp = getSharedPreferences("response", MODE_PRIVATE);
		editor = sp.edit();
		editor.putString("类型", "改签");
		editor.commit();
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		// Clearing the container first means the fragment's view is the only child once the
		// replace is committed.
		if (!confirmHbFragment.isAdded()) {
			if (hblineral.getChildCount()>0) {
				hblineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendorseconfirm_hblineral, confirmHbFragment);
		}
		if (!passengerFragment.isAdded()) {
			if (passengerlineral.getChildCount()>0) {
				passengerlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendorseconfirm_passengerlineral, passengerFragment);
		}

		if (!priceFragment.isAdded()) {
			if (llSubmit.getChildCount()>0) {
				llSubmit.removeAllViews();
			}
			beginTransaction.replace(R.id.ll_submit, priceFragment);
		}

		Bundle bundle = new Bundle();
		FlightTicketOrderCache go=null;
		// The map size picks the date: with two entries (round trip) the BACK entry's departure
		// date is used, with one entry the GO entry's. Any other size leaves go null, and then no
		// "date" is put.
		if (CacheFlightCommonData.travelDataMap.size() == 2) {
			go = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		} else if (CacheFlightCommonData.travelDataMap.size() == 1) {
			go = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");

		}
		if (go!=null&&go.getCachelistinfo()!=null) {
			bundle.putString("date", go.getCachelistinfo().getCfrq());
		}
		// TYPE 0 is always passed to the insurance fragment from this screen.
		bundle.putInt("TYPE", 0);
		insuranceFragement.setArguments(bundle);
		insuranceFragement.setEditInsuranceInterface(new FlightNewInsuranceFragement.EditInsuranceInterface() {
			@Override
			public void refreshhasChooseInsuranceInfoList(List<CommonInsuranceTypeInfo> insuranceinsos,List<Contact> contactList) {
				// When either list is null, insuranceList keeps its old names. undateInsuranceData
				// still runs, and a null list resets ALLinsuranceprice to null.
				if (insuranceinsos!=null&&contactList!=null) {
					insuranceList.clear();
					for (CommonInsuranceTypeInfo s:insuranceinsos) {
						// Every insurance type gets the contact list attached; undateInsuranceData
						// later reads the contacts from the first item.
						s.setContactList(contactList);
						Log.e("--insurance-",""+s.toString());
						if (s.ischecked()) {
							String bxmc=s.getBxmc();
							insuranceList.add(bxmc);
						}
					}
				}
				undateInsuranceData(insuranceinsos);
				// Redraws the notice with the current insurance list. Its link opens
				// YdxzSmActivity and passes the cached control response's text only when that
				// response exists.
				editYdxzFragment.refreshYdxzTvViewShow(ydxz,ydxznotice,noticecoloe,ischeck,insuranceinsos, new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightOrderEndorseConfirmActivity.class);
						Intent intent1 = new Intent(FlightOrderEndorseConfirmActivity.this, YdxzSmActivity.class);
						intent1.putExtra("TITLE", "用户须知");
						FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
						if (controlResponse != null) {
							String ydxzstring = controlResponse.getYdxz();
							intent1.putExtra("YDXZSM", ydxzstring);
						}
						startActivity(intent1);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
		});
		// Unlike the three guarded replaces above, the insurance and notice fragments are replaced
		// every time initWidget runs.
		beginTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfonewarea, insuranceFragement);
		beginTransaction.replace(R.id.flight_ticketorderwrite_ydxz_lineeral, editYdxzFragment);
		refreshFragmentData(true);

		beginTransaction.commit();

	}

	/**
	 * Draws the notice exactly as the insurance callback does, but with a null insurance list; it
	 * is used on first resume and after the sale rules load.
	 */
	private void initYdxz() {
		editYdxzFragment.refreshYdxzTvViewShow(ydxz,ydxznotice,noticecoloe,ischeck,null, new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEndorseConfirmActivity.class);
				Intent intent1 = new Intent(FlightOrderEndorseConfirmActivity.this, YdxzSmActivity.class);
				intent1.putExtra("TITLE", "用户须知");
				FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
				if (controlResponse != null) {
					String ydxzstring = controlResponse.getYdxz();
					intent1.putExtra("YDXZSM", ydxzstring);
				}
				startActivity(intent1);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * The isfirst block runs once per activity instance: it draws the notice and clears the cached
	 * go/back zj beans. getSaleRule and the preference write run on every resume.
	 */
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isfirst){
			sp = getSharedPreferences("response", MODE_PRIVATE);
			editor = sp.edit();
			editor.putString("类型", "改签");
			editor.commit();
			initYdxz();
			CacheFlightCommonData.clearGoZjBean();
			CacheFlightCommonData.clearBackZjBean();
			isfirst=false;
		}
		getSaleRule();
		sp = getSharedPreferences("response", MODE_PRIVATE);
		editor = sp.edit();
		editor.putString("类型", "改签");
		editor.commit();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	protected void onRestart() {
		ActivityInfo.onReStartTrace(this.getClass().getName());
		super.onRestart();
	}

	/**
	 * Requires the GO entry, and also the BACK entry when flighttravle_type is 2, each with
	 * non-null list info. Their getHkgs values go into the first and second request fields.
	 */
	private void getSaleRule() {
		TicketInstructionsRequest re=new TicketInstructionsRequest();
		if (CacheFlightCommonData.flighttravle_type == 2) {
			String goSaleScene=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo().getHkgs();
			String backSaleScene=CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA").getCachelistinfo().getHkgs();
			re.setHkgsF(goSaleScene);
			re.setHkgsS(backSaleScene);
		} else {
			re.setHkgsF(CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo().getHkgs());
		}

		// On success the returned instructions go to the notice fragment and initYdxz redraws it.
		// On failure the notice stays as last drawn.
		new ProgressDialog(this, false, true)
				.startNetWork(new RequestForJson(apptraveltype).getSaleRule(re.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
					}

					@Override
					public String onSuccess(String json) {
						TicketInstructionsResponse response = PraseUtils.parseJson(json, TicketInstructionsResponse.class);
						if (response.isSuccess()) {
							List<TicketBookInstructions> instructionsList = response.getInstructionsList();
							editYdxzFragment.setInstructionsList (instructionsList);
							initYdxz();
						}
						return null;
					}
				});
	}

	/**
	 * Per-instance flag; it is true until the first onResume consumes it.
	 */
	private boolean isfirst=true;
	/**
	 * Does nothing unless b is true and the cached order has base info. The cached order response
	 * itself must be non-null whenever b is true, because it is read before any check.
	 */
	protected void refreshFragmentData(boolean b) {
		FlightGetOrderInfoByNoResponse orderinfo=CacheFlightCommonData.flightgetorderinfobynoresponse;

		if (b) {
			orderinfo.getFppsxx();
			FlightGetOrderBaseInfo jbxx = orderinfo.getJbxx();
			if (jbxx != null) {
				BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
				String hclx = jbxx.getHclx();
				// A hclx of "1", "2" or "3" becomes the order-detail travel type. Any other value
				// keeps the previous static value, which still feeds the price layout and price
				// rows below.
				if ("1".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type=1;
				} else if ("2".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type=2;
				} else if ("3".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type=3;
				}

				String yfje=jbxx.getYfje();
				String ddje=jbxx.getDdje();
				FlightTicketDetailPrice fticketprice=new FlightTicketDetailPrice();
				// ddje is parsed first, so an unparseable ddje skips the price even when yfje is
				// valid. For example, yfje "350" shows 350, and yfje "0" with ddje "1200" shows
				// 1200. Any parse failure leaves the bottom price unset.
				try {
					double ddje_d=Double.valueOf(ddje)	;
					double yfje_d=Double.valueOf(yfje);
					if (yfje_d>0) {
						bottomPriceInfo.setPrice(FormatUtils.formatPrice(yfje));
						Arith.sub(ddje_d, yfje_d);
					}else {
						bottomPriceInfo.setPrice(FormatUtils.formatPrice(ddje_d));
					}
				}catch (Exception e){}
				// The same FlightTicketDetailPrice is filled from the cached order and passed
				// twice to PriceDetailedLayout.
				if (orderinfo != null){
					fticketprice=new FlightTicketDetailPrice();
					FlightCommonLogic.initDetailPriceInfo(fticketprice, orderinfo); }

				// Adds a single button whose title is compared in the listener below, so renaming
				// it here also requires changing that comparison.
				ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
				buttons.add(new GroupButton.ButtonConfig("申请"));
				bottomPriceInfo.setButtons(buttons);
				PriceDetailedLayout priceDetailedLayout = new PriceDetailedLayout(this, 0, fticketprice, fticketprice,CacheFlightCommonData.orderdetailflighttravle_type, true);
				bottomPriceInfo.setView(priceDetailedLayout);
				bottomPriceInfo.setIsviewheightmatch_parent(true);
				// Tapping the price layout only closes the price popup, and only when it is
				// showing.
				priceDetailedLayout.setOnClickListener(new PriceDetailedLayout.OnClickListener() {
					@Override
					public void Event() {
						if (booleanPopWindowIsShow()) {
							dissPopWindow();
						}
					}
				});

				bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
					@Override
					public void onClick(View v, GroupButton.ButtonConfig config) {
						String title=config.getTitle();
						if (title.equals("申请")) {
							doCountChangeTicketCostRequest();
						}
					}
				});
				bottomPriceInfo.setHidePrice(true);
				priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
				orderDetailPriceDatas = FlightCommonLogic.getOrderDetailPriceDatas(this,0, fticketprice,CacheFlightCommonData.orderdetailflighttravle_type);
				priceFragment.refreshPriceData(orderDetailPriceDatas);
				priceFragment.setUserPriceInfoDialog(true);
				priceFragment.setisShowZero(false);
			}
		}
	}

	/**
	 * Delegates to priceFragment and returns false only when that field is null.
	 */
	public boolean booleanPopWindowIsShow() {
		if (priceFragment != null){
			return priceFragment.booleanPopWindowIsShow();
		}else {
			return false;
		}
	}

	public void dissPopWindow() {
		if (priceFragment != null){
			priceFragment.dissPopWindow();
		}
	}

	/**
	 * Sets the title text and wires confirmbutton to the cost request.
	 */
	private void initView(){
		topview.setTitle(this.getResources().getString(R.string.flightorderendorseconfirmactivity_title));
		confirmbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEndorseConfirmActivity.class);
				doCountChangeTicketCostRequest();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Builds the cost-preview request from the cached choices. This request does not send the
	 * change itself; that happens only after the user confirms the dialog.
	 */
	protected void doCountChangeTicketCostRequest() {
		FlightCountChangeTicketCostRequest re=new FlightCountChangeTicketCostRequest();
		List<FlightCountChangeTicketInfo> flightChangeTicketList=new ArrayList<>();
		List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
		FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		FlightTicketOrderCache back = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		List<FlightOrderIsEndorseLegPassengerBean> choosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;

		StringBuffer buf=new StringBuffer();
		// Each non-empty ph is joined, and the comma depends on the index, not on what follows.
		// For example, A, B, C gives "A,B,C", an empty middle value gives "A,C", and an empty last
		// value gives "A,B,".
		for (int i=0;i<choosedFlightPassengers.size();i++) {
			FlightOrderIsEndorseLegPassengerBean p=choosedFlightPassengers.get(i);
			String ph=p.getPh();
			if (!TextUtils.isEmpty(ph)) {
				if (i!=choosedFlightPassengers.size()-1) {
					buf.append(ph+",");
				}else {
					buf.append(ph);
				}
			}
		}
		re.setPh(buf.toString());


		// Only the first two chosen legs are used. Leg 0 takes its new flight data from the GO
		// entry, and leg 1 uses the BACK entry only when the search travel type is 2. For example,
		// two chosen legs with search type 1 yield one entry.
		if (choosedFlightHb != null && !choosedFlightHb.isEmpty()) {
			for (int i = 0; i < choosedFlightHb.size(); i++) {
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = choosedFlightHb.get(i);
				if (i == 0) {
					// Yhdid comes from the chosen leg, and the other four fields come from the GO
					// entry's detail and list info, which must both be present.
					FlightCountChangeTicketInfo changeTicketBean = new FlightCountChangeTicketInfo();
					changeTicketBean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
					changeTicketBean.setXhccw(go.getCachedetailres().getCwdm());
					changeTicketBean.setXhchbh(go.getCachelistinfo().getHbh());
					changeTicketBean.setXhcsid(go.getCachelistinfo().getSid());
					changeTicketBean.setXhczcid(go.getCachedetailres().getZcid());
					flightChangeTicketList.add(changeTicketBean);
				} else if (i == 1) {
					if (CacheFlightCommonData.getSearchTravle() == 2) {
						FlightCountChangeTicketInfo changeTicketBean = new FlightCountChangeTicketInfo();
						changeTicketBean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
						changeTicketBean.setXhccw(back.getCachedetailres().getCwdm());
						changeTicketBean.setXhchbh(back.getCachelistinfo().getHbh());
						changeTicketBean.setXhcsid(back.getCachelistinfo().getSid());
						changeTicketBean.setXhczcid(back.getCachedetailres().getZcid());
						flightChangeTicketList.add(changeTicketBean);
					}
				}


			}
		}
		re.setGqhdjh(flightChangeTicketList);
		new ProgressDialog(FlightOrderEndorseConfirmActivity.this, true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
								.countChangeTicketCost(re.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public void onFailure(HttpException e, String msg,
									ProgressDialog dialog) {

							}

							@Override
							public String onSuccess(String json) {
								// Stops when the activity is finishing, so no dialog is built for
								// a closing window.
								if (FlightOrderEndorseConfirmActivity.this == null || FlightOrderEndorseConfirmActivity.this.isFinishing()) {
									return null;
								}
								FlightCountChangeTicketCostResponse res = PraseUtils.parseJson(json,
										FlightCountChangeTicketCostResponse.class);
								if (res.isSuccess()) {
									
									// The left button only dismisses the dialog; the right button
									// dismisses it and then sends the apply request.
									final CustomDialog customDialog=new CustomDialog(FlightOrderEndorseConfirmActivity.this);
									customDialog.setTitle("改期提醒");
									customDialog.setLeftButton("取消", new View.OnClickListener() {
										
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightOrderEndorseConfirmActivity.class);
											customDialog.dismiss();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									customDialog.setRightButton("确定", new View.OnClickListener() {
										
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightOrderEndorseConfirmActivity.class);
											customDialog.dismiss();
											doApplyChangeTicketRequest();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									
									// Protected hook; the body is built only when it returns true,
									// and the version here returns true.
									if (booleanisshowrefundticketview(res)) {
										LinearLayout refundticketviewlineral = (LinearLayout) LayoutInflater.from(FlightOrderEndorseConfirmActivity.this).inflate(R.layout.refundticketnotice_layout,null);
										double cj=res.getCj();
										double gqf=res.getGqf();
										double fwf=res.getFwf();
										String cpfwf=res.getCpfwf();
										// The total covers the price difference, the change fee
										// and the service fee. For example, cj 100, gqf 50 and fwf
										// 0 give 150, which shows the header, a difference line
										// and a fee line. An all-zero total shows the zero-fee
										// line instead.
										double count=Arith.add(gqf,Arith.add(cj,fwf));
										String hqgqf=res.getHqgqf();

										if (count>0) {
											TextView topText=new TextView(FlightOrderEndorseConfirmActivity.this);
											topText.setText("您本次改期将产生的费用如下:");
											refundticketviewlineral.addView(topText);
											if (cj>0) {
												TextView cj_text=new TextView(FlightOrderEndorseConfirmActivity.this);
												cj_text.setText("差价费:"+"¥"+FormatUtils.formatPrice(cj));
												refundticketviewlineral.addView(cj_text);
											}
											// A non-empty hqgqf other than "true" replaces the
											// change-fee amount with dashes and later adds the
											// notice line. An empty hqgqf is treated the same as
											// "true".
											if (!TextUtils.isEmpty(hqgqf)&&!hqgqf.equals("true")) {
												TextView cj_text=new TextView(FlightOrderEndorseConfirmActivity.this);
												cj_text.setText("改签费:"+"¥-"+"-");
												refundticketviewlineral.addView(cj_text);
											}else {
												if (gqf>0) {
													TextView cj_text=new TextView(FlightOrderEndorseConfirmActivity.this);
													cj_text.setText("改签费:"+"¥"+FormatUtils.formatPrice(gqf));
													refundticketviewlineral.addView(cj_text);
												}
											}
											if (fwf>0) {
												TextView cj_text=new TextView(FlightOrderEndorseConfirmActivity.this);
												cj_text.setText("服务费:"+"¥"+FormatUtils.formatPrice(fwf));
												refundticketviewlineral.addView(cj_text);
											}
										}else {
											TextView topText=new TextView(FlightOrderEndorseConfirmActivity.this);
											topText.setText("当前航班改期费用为0");
											refundticketviewlineral.addView(topText);
										}
										// cpfwf is shown as the raw response string, without
										// FormatUtils formatting.
										if (!TextUtils.isEmpty(cpfwf)) {
											TextView gqf_text=new TextView(FlightOrderEndorseConfirmActivity.this);
											String price = cpfwf;
											gqf_text.setText("产品服务费:" + "¥" + price);
											refundticketviewlineral.addView(gqf_text);
										}
										if (!TextUtils.isEmpty(hqgqf)&&!hqgqf.equals("true")) {
											TextView notice=new TextView(FlightOrderEndorseConfirmActivity.this);
											notice.setTextColor(getResources().getColor(R.color.topview_bg));
											notice.setText("实际改期费以航司审核为准！");
											refundticketviewlineral.addView(notice);
										}
										// Uses the per-passenger insurance total times the number
										// of chosen passengers. The double is concatenated
										// directly, so 30.0 × 2 prints as "60.0".
										if (ALLinsuranceprice!=null&&!TextUtils.isEmpty(""+String.valueOf(ALLinsuranceprice))) {
											TextView cj_text=new TextView(FlightOrderEndorseConfirmActivity.this);
											List<FlightOrderIsEndorseLegPassengerBean> list=CacheFlightCommonData.endorseChoosedFlightPassengers	;

											cj_text.setText("保险费:"+"¥"+(ALLinsuranceprice*list.size()));
											refundticketviewlineral.addView(cj_text);
										}
										// Shows the downgrade tips, when present, centred in the
										// highlight colour at the end of the dialog.
										if (StringUtils.isNotBlank(res.getDownGradeTips())) {
											TextView tv = new TextView(FlightOrderEndorseConfirmActivity.this);
											tv.setTextColor(getResources().getColor(R.color.topview_bg));
											tv.setText(res.getDownGradeTips());
											tv.setGravity(Gravity.CENTER);
											refundticketviewlineral.addView(tv);
										}
										customDialog.setCustomView(refundticketviewlineral);
										customDialog.show();
									}
								} else {
									// A failed cost response returns its rtp text, or a fixed
									// message when rtp is null.
									return res.getRtp() == null ? "改期申请异常,请稍后重试!"
											: res.getRtp();
								}
								
								return null;
							}
						});
	}

	/**
	 * Stays null when no priced insurance (a type other than 2) was parsed in the last callback,
	 * and then the dialog leaves out the insurance line.
	 */
	private Double ALLinsuranceprice;


	protected boolean booleanisshowrefundticketview(FlightCountChangeTicketCostResponse res) {
		return true;
	}

	/**
	 * On success the change caches are cleared before the detail activity starts with whatflag 1
	 * and the returned gqdh as "cno". The activity then finishes, so this screen cannot be
	 * returned to.
	 */
	protected void doApplyChangeTicketRequest() {
		FlightApplyChangeTicketRequest re = getRequstData();
		new ProgressDialog(FlightOrderEndorseConfirmActivity.this, true)
				.startNetWork(new RequestForJson(VeApplication
								.getAppTravelType())
										.applyChangeTicket(re.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException e, String msg,
							ProgressDialog dialog) {
						
					}

					@Override
					public String onSuccess(String json) {
						FlightApplyChangeTicketRes res = PraseUtils.parseJson(json,
								FlightApplyChangeTicketRes.class);
						if (res.isSuccess()) {
							String gqdh = res.getGqdh();
							Intent it = new Intent(FlightOrderEndorseConfirmActivity.this, FlightOrderEndorseDetailActivity.class);
							CacheFlightCommonData.clean_endorseData();
							CacheFlightCommonData.clean_endorseCacheData();
							it.putExtra("whatflag", 1);
							it.putExtra("cno", gqdh);
							startActivity(it);
							finish();
						} else {
							return res.getRtp() == null ? "系统繁忙,改签申请失败!"
									: res.getRtp();
						}
						return null;
					}
				});

	}

	/**
	 * Collects the apply request from the cached order, coupon, reason, passengers, legs and
	 * insurance. The cached order response and the GO entry must be present.
	 */
	private FlightApplyChangeTicketRequest getRequstData() {
		FlightApplyChangeTicketRequest re=new FlightApplyChangeTicketRequest();
		re.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
		String sid = CacheFlightCommonData.sid;

		//优惠券信息
		int selectIndex = CacheFlightCommonData.selectIndex;
		int couponFlg = CacheFlightCommonData.couponFlg;
		Log.e("----selectIndex---",""+selectIndex);
		Log.e("----couponFlg---",""+couponFlg);
		// For example, selectIndex 2 with couponFlg 5 sets both fields with flag "5". selectIndex
		// -1 with couponFlg 1 sets only the flag. selectIndex -1 with couponFlg 5 sets neither.
		if (selectIndex != -1){
			re.setSelectedCoupon(""+selectIndex);
			re.setCouponFlg(""+couponFlg);
		}
		if (couponFlg == 1 || couponFlg == 0) {
			re.setCouponFlg(""+couponFlg);
		}
		re.setSId(sid);
		re.setSqlx("2");
		FlightRefundOrEndorseReasonInfo reasoninfo = CacheFlightCommonData.endorseChoosedReason;
		if (reasoninfo != null) {
			// A reason whose yysm equals that fixed text sends type "0" with only its description.
			// Any other reason sends type "1" with its number and description. A null reason
			// leaves all three fields unset.
			if ("自愿改签".equals(reasoninfo.getYysm())) {
				re.setGqlx("0");
				re.setGqyxsm(reasoninfo.getYysm());
			}else {
				re.setGqlx("1");
				re.setGqyybh(reasoninfo.getYybh());
				re.setGqyxsm(reasoninfo.getYysm());
			}
		}
		List<FlightOrderIsEndorseLegPassengerBean> choosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
		List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
		FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		FlightTicketOrderCache back = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		// The return date is added only when the search travel type is 2, matching the leg mapping
		// below.
		re.setQcgqrq(go.getCachelistinfo().getCfrq());
		if (CacheFlightCommonData.getSearchTravle()==2) {
			re.setHcgqrq(back.getCachelistinfo().getCfrq());
		}
		re.setGqbz("");
		StringBuffer buf=new StringBuffer();
		StringBuffer buf_csrq=new StringBuffer();
		// ph and csrq are joined separately with the same index-based comma rule, so an empty
		// value for one passenger shortens only that string.
		for (int i=0;i<choosedFlightPassengers.size();i++) {
			FlightOrderIsEndorseLegPassengerBean p=choosedFlightPassengers.get(i);
			String ph=p.getPh();
			if (!TextUtils.isEmpty(ph)) {
				if (i!=choosedFlightPassengers.size()-1) {
					buf.append(ph+",");
				}else {
					buf.append(ph);
				}
			}
			String csrq=p.getCsrq();
			if (!TextUtils.isEmpty(csrq)) {
				if (i!=choosedFlightPassengers.size()-1) {
					buf_csrq.append(csrq+",");
				}else {
					buf_csrq.append(csrq);
				}
			}
		}
		re.setPh(buf.toString());
		re.setCsrq(buf_csrq.toString());
		List<FlightChangeTicketBean> flightChangeTicketList = new ArrayList<>();

		// Uses the same leg-to-cache mapping as the cost request, but builds
		// FlightChangeTicketBean entries.
		if (choosedFlightHb != null && !choosedFlightHb.isEmpty()) {
			for (int i = 0; i < choosedFlightHb.size(); i++) {
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = choosedFlightHb.get(i);
				if (i == 0) {
					FlightChangeTicketBean changeTicketBean = new FlightChangeTicketBean();
					changeTicketBean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
					changeTicketBean.setXhccw(go.getCachedetailres().getCwdm());
					changeTicketBean.setXhchbh(go.getCachelistinfo().getHbh());
					changeTicketBean.setXhcsid(go.getCachelistinfo().getSid());
					changeTicketBean.setXhczcid(go.getCachedetailres().getZcid());
					flightChangeTicketList.add(changeTicketBean);
				} else if (i == 1) {
					if (CacheFlightCommonData.getSearchTravle() == 2) {
						FlightChangeTicketBean changeTicketBean = new FlightChangeTicketBean();
						changeTicketBean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
						changeTicketBean.setXhccw(back.getCachedetailres().getCwdm());
						changeTicketBean.setXhchbh(back.getCachelistinfo().getHbh());
						changeTicketBean.setXhcsid(back.getCachelistinfo().getSid());
						changeTicketBean.setXhczcid(back.getCachedetailres().getZcid());
						flightChangeTicketList.add(changeTicketBean);
					}
				}

			}
		}
		re.setGqhdjh(flightChangeTicketList);
		List<FlightBookTicketContactInsuranceInfo> insuranceInfoList=new ArrayList<>();
		// Each item from the last insurance callback yields an entry, checked or not: bxfs is the
		// chosen count, bxlx is bxbh, and sfzsbx is "1" for type 2 and "0" otherwise.
		if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
			for (int n = 0; n < insuranceinsos.size(); n++) {
				CommonInsuranceTypeInfo _insuranceTypeInfo = insuranceinsos.get(n);
				FlightBookTicketContactInsuranceInfo insuranceinfo = new FlightBookTicketContactInsuranceInfo();
				insuranceinfo.setBxfs(_insuranceTypeInfo.getInsurancechooseCount()+"");
				insuranceinfo.setBxlx(_insuranceTypeInfo.getBxbh());
				if (2 == _insuranceTypeInfo.getType() ){
					insuranceinfo.setSfzsbx("1");
				}else {
					insuranceinfo.setSfzsbx("0");
				}
				insuranceInfoList.add(insuranceinfo);
			}
		}
		re.setInsuranceList(insuranceInfoList);
		return re;
	}

	/**
	 * The list from the last insurance callback; it is null until the first callback arrives.
	 */
	private List<CommonInsuranceTypeInfo> insuranceinsos;
	/**
	 * Resets ALLinsuranceprice and then sums bxjg × chosen count over items whose type is not 2.
	 * For example, a type-1 item at "20" with count 2 and a type-2 item give 40.0. An item whose
	 * bxjg fails to parse is skipped.
	 */
	public  void undateInsuranceData(List<CommonInsuranceTypeInfo> insuranceinsos){
		this.insuranceinsos=insuranceinsos;
		ALLinsuranceprice=null;
		if (insuranceinsos!=null&&!insuranceinsos.isEmpty()) {
			double allprice = 0;
			for (int i = 0; i < insuranceinsos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
				boolean isPoliyk = (commonInsuranceTypeInfo.getType()==2 );
				if (!isPoliyk){
					try{
						double bxjg = Double.valueOf(commonInsuranceTypeInfo.getBxjg());
						int bxfs =commonInsuranceTypeInfo.getInsurancechooseCount();
						double sum = Arith.mul(bxjg,bxfs);
						allprice = Arith.add(sum,allprice);
						ALLinsuranceprice=allprice;
						Log.e("---改签PriceItem第一个价格---","" + allprice);
					}catch ( Exception e){

					}

				}
			}

			// Runs only for a non-empty list; the cast requires the first item's contact list, set
			// by the callback, to be an ArrayList.
			ArrayList<Contact> ps = (ArrayList<Contact>)insuranceinsos.get(0).getContactList();
			FlightCommonLogic.getCklxCount(ps);
			FlightCommonLogic.booleanHasZsBx(insuranceinsos);


		}
	}

}
