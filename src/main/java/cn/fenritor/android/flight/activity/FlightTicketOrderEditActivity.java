/*
 * Drives the screen where a flight order is filled in and submitted. It builds the order from the
 * outbound flight and, on round trips, the return flight, both read from the shared travelDataMap
 * cache. initWidget places all section fragments in their layout containers in one transaction. If
 * the outbound entry is missing, it sends the user back to search instead. The first onResume
 * requests the standard price and the booking rules, sends an analytics event and sets each
 * contact's budget flags. The activity relays fragment callbacks, such as passengers, insurance,
 * add-on packages, coupons and delivery, into the submit fragment and the selection summary.
 */
package cn.fenritor.android.flight.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.YdxzSmActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.bean.TicketBookInstructions;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.entity.DirectAddPriceGroupInfo;
import cn.fenritor.android.flight.entity.FlightDirectAddPriceInfo;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.fragment.FlightPreferentialInfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditHbareaFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightEasyTravelFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightNewInsuranceFragement;
import cn.fenritor.android.flight.fragment.newfragment.FlightOderEditChoiceFragment;
import cn.fenritor.android.flight.fragment.newfragment.PutOrderActCouponFragment;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.TicketInstructionsRequest;
import cn.fenritor.android.flight.request.YqxzRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryStandPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.TicketInstructionsResponse;
import cn.fenritor.android.flight.response.YqxzResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.flight.utils.Dhc_popwg;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.VipQyInfoNewActivity;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.VipIdInfo;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.request.fhzyMileageRequest;
import cn.fenritor.android.member.response.FhzyMileageResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dhc_flightticketordereditactivity_layout)
public class FlightTicketOrderEditActivity extends BaseActivity{
    /**
     * Set to the newest instance in initView and never cleared here, so code holding it reaches
     * whichever order screen was created last, for example to call topay.
     */
    public static FlightTicketOrderEditActivity flightTicketOrderEditActivity;
	
	@ViewInject(R.id.flight_ticketorderwrite_topview)
	TopView ticketorderwrite_topview;
	@ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)
	LinearLayout hbinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)
	LinearLayout passengerinfoarea;
    @ViewInject(R.id.flight_ticketorderwrite_preferentialinfofragment)
    LinearLayout preferentialinfolineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
	LinearLayout membercentcouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
	LinearLayout membercentreceivecouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)
	LinearLayout contactsinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral)
	LinearLayout commonjourneyinfoarea_lineeral;
	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfonewarea)
	LinearLayout insuranceinfonewarea;
	@ViewInject(R.id.flight_ticketorderwrite_servicewarea)
	LinearLayout servicewarea;
	@ViewInject(R.id.flight_ticketorderwrite_travelinfo_lineeral)
	LinearLayout travelinfo_lineeral;
	@ViewInject(R.id.flight_ticketorderwrite_submitorderarea)
	LinearLayout submitorderarea;
	@ViewInject(R.id.flight_ticketorderwrite_ydxz_lineeral)
	LinearLayout ydxz_lineeral;
	@ViewInject(R.id.flight_ticketorderwrite_yqxz_lineeral)
	LinearLayout yqxz_lineeral;
	@ViewInject(R.id.tv_vip_info)
	RelativeLayout tv_vip_info;
	@ViewInject(R.id.tv_vip_hyqy)
	TextView tv_vip_hyqy;
	@ViewInject(R.id.ll_choice)
	LinearLayout llChoice;

	@ViewInject(R.id.desc_tv)
	TextView descTv;
	@ViewInject(R.id.desc_tv_long)
	TextView descTvLong;
	@ViewInject(R.id.desc_op_ll)
	LinearLayout descll;
	@ViewInject(R.id.desc_op_txt)
	TextView descTxt;
	@ViewInject(R.id.desc_op_iv)
	ImageView descIv;
	/**
	 * Holds the rule text that getYqRule builds from the response items, joined by blank lines;
	 * initYqxz shows it in both description views.
	 */
	public  String yqxz;
	/**
	 * Line count of the short description, read in initYqxz right after setText; TextView reports
	 * 0 lines until the view has been laid out.
	 */
	public int MAX_VALUE;
	
	@ViewInject(R.id.ll_easy_travel)
	LinearLayout llEasyTravel;
	
	@ViewInject(R.id.ll_favorable_act)
	LinearLayout llFavorableAct;
	
	@ViewInject(R.id.ll_zj)
	LinearLayout llZj;
	
	
	/**
	 * All section fragments are created once with the activity and only attached in initWidget;
	 * callbacks set on them in onResume replace earlier ones because they are setters.
	 */
	public FlightOrderEditHbareaFragment writeHbareaFragment = new FlightOrderEditHbareaFragment();
	public FlightOrderEditPassengerinfoFragment passengerinfoFragment = new FlightOrderEditPassengerinfoFragment();
	FlightPreferentialInfoFragment preferentialinfofragment = new FlightPreferentialInfoFragment();
	PutOrderActCouponFragment actFavoFragment = new PutOrderActCouponFragment();
	FlightEasyTravelFragment easyTravelFragment = new FlightEasyTravelFragment();
	public FlightNewInsuranceFragement insuranceFragement = new FlightNewInsuranceFragement();
	MemberCentCouponsFragment centcouponsfragment = new MemberCentCouponsFragment();
	public ContactFragment contactFragment = new ContactFragment();
	public CommonOrderEditTravelinfoFragment travelInfoFragment = new CommonOrderEditTravelinfoFragment();
	/**
	 * This initial instance is replaced by a fresh one in initWidget before it is attached, so
	 * only the replacement receives the delivery callback and arguments.
	 */
	public CommonOrderEditDistributionInfoFragment distributioninfofragment = new CommonOrderEditDistributionInfoFragment();
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	/**
	 * isExpand records whether the full rule text is shown; iscase stays true only until the first
	 * collapse or click, so the default three-line collapse is applied once.
	 */
	private boolean isExpand = false;
	private boolean iscase = true;
	public FlightOrderEditSubmitOrderFragment submitOrderFragment = new FlightOrderEditSubmitOrderFragment();
	public CommonOrderEditYdxzFragment editYdxzFragment = new CommonOrderEditYdxzFragment();
	private FragmentManager fragmentManager;


	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// isfirst is cleared inside this block, so the price query, the sale-rule query and the
		// analytics event are sent once per activity instance, not on every return to the screen.
		if(isfirst){
			// Writes the same "类型" entry that initView and the code after this block also write;
			// the value is identical each time, so the repeats only guarantee it is present.
			sp=getSharedPreferences("response", Context.MODE_PRIVATE);
			editor=sp.edit();
			editor.putString("类型", "新增订单");
			editor.commit();
			// Shows the default notice text straight away; getSaleRule calls initYdxz again once
			// the instructions arrive.
			initYdxz();
			Log.e("---下单界面----","isfirst");
			getRequestStandPriceData();
			// Add-on choices start empty here and in the cached outbound and return packages, so
			// nothing picked on an earlier screen is carried into the totals.
			choiceList.clear();
			CacheFlightCommonData.clearGoZjBean();
			CacheFlightCommonData.clearBackZjBean();
			isfirst=false;
			getSaleRule();
			CacheData.bxcount = 0;
			scinfo();
			// Sets each cached contact's budget flag from the B2G member. If the member has both
			// gpyslx and a budget unit, every contact gets flag "1" and that unit. If the member
			// exists but the unit is blank, the member and contacts get "1" and contact units are
			// left alone. Otherwise, for example a member with a unit but blank gpyslx, or no
			// member, the flag becomes "0" and units come from the VIP member when that has one.
			LoginResponse member = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
			if (member!=null && StringUtils.isNotBlank(member.getGpyslx()) && StringUtils.isNotBlank(member.getBudget_unit())){
				if (CacheData.Contacts!=null&&CacheData.Contacts.size()>0){
					for (int i=0;i<CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("1");
						CacheData.Contacts.get(i).setYsdw(member.getBudget_unit());
					}
				}
			}else if (member!=null && StringUtils.isBlank(member.getBudget_unit())){
				member.setGpyslx("1");
				if (CacheData.Contacts!=null&&CacheData.Contacts.size()>0){
					for (int i=0;i<CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("1");
					}
				}
			}else {
				if (member!=null){
					member.setGpyslx("0");
				}
				LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
				if (CacheData.Contacts!=null&&CacheData.Contacts.size()>0){
					for (int i=0;i<CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
						if (vipMember != null && StringUtils.isNotBlank(vipMember.getBudget_unit())) {
							CacheData.Contacts.get(i).setYsdw(vipMember.getBudget_unit());
						}
					}
				}
			}
		}
		Log.e("---下单界面----","isfirst222222");
		sp=getSharedPreferences("response", Context.MODE_PRIVATE);
		editor=sp.edit();
		editor.putString("类型", "新增订单");
		editor.commit();
		// Sits outside the isfirst block, so the rule text is fetched again on every resume. Its
		// synchronous part may hide tv_vip_info before the airline check below can show it again.
		getYqRule();
		// isGoActCoupon picks the outbound or return package list. Each list holds at most one
		// name because it is cleared before adding. A selected bean's price is getTotal when
		// isFirst is set, otherwise its packagePrice parsed as a double; an empty packagePrice
		// keeps the previous total. Deselecting zeroes that leg. For example, outbound package
		// priced "30" with a return total of 20 sends (30, 20) to the submit fragment and
		// refreshes the flight area with (30, true).
		actFavoFragment.setChoiceListener(new PutOrderActCouponFragment.OnChoiceListener() {
			@Override
			public void choice(boolean isGoActCoupon, ZjJhBean bean) {
				if (isGoActCoupon){
					if (bean.isSelect()){
						choiceList.clear();
						goZjList.clear();
						goZjList.add(bean.getPackageName());
						choiceList.addAll(goZjList);
						choiceList.addAll(insuranceList);
						choiceList.addAll(backZjList);
						// Double.valueOf throws NumberFormatException for non-numeric text;
						// nothing here catches it.
						if (bean.isFirst()){
							goZjTotal=bean.getTotal();
						}else{
							if (!TextUtils.isEmpty(bean.getPackagePrice())){
								goZjTotal=Double.valueOf(bean.getPackagePrice());
							}
						}
					}else{
						choiceList.clear();
						goZjList.clear();
						choiceList.addAll(insuranceList);
						choiceList.addAll(backZjList);
						goZjTotal=0;
					}
					// Both totals are always passed so the submit fragment sees the untouched
					// leg's amount too, but only the changed leg's total goes to the flight-area
					// fragment.
					submitOrderFragment.undateZjData(goZjTotal,backZjTotal);
					writeHbareaFragment.refreshHbPrice(goZjTotal,true);
				}else{
					if (bean.isSelect()){
						choiceList.clear();
						backZjList.clear();
						backZjList.add(bean.getPackageName());
						choiceList.addAll(backZjList);
						choiceList.addAll(insuranceList);
						choiceList.addAll(goZjList);
						if (bean.isFirst()){
							backZjTotal=bean.getTotal();
						}else{
							if (!TextUtils.isEmpty(bean.getPackagePrice())){
								backZjTotal=Double.valueOf(bean.getPackagePrice());
							}
						}
					}else{
						choiceList.clear();
						backZjList.clear();
						choiceList.addAll(insuranceList);
						choiceList.addAll(goZjList);
						backZjTotal=0;
					}
					submitOrderFragment.undateZjData(goZjTotal,backZjTotal);
					writeHbareaFragment.refreshHbPrice(backZjTotal,false);
				}
				// choiceList is rebuilt from the three source lists on every change, so the
				// summary reflects all current package and insurance picks.
				choiceFragment.setData(choiceList);
			}
		});
		tv_vip_hyqy.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
				Intent intent = new Intent(FlightTicketOrderEditActivity.this, VipQyInfoNewActivity.class);
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		// Round trip, flighttravle_type 2. The VIP-rights link is shown when either leg's airline
		// code is "ZH" and at least one cached member has isFhzy other than "1". This block only
		// ever makes the link visible and never hides it.
		if (CacheFlightCommonData.flighttravle_type==2){
			FlightTicketOrderCache lasttraceorder=null;
			String gohkgs="";
			String backhkgs="";
			lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null&&lasttraceorder.getCachelistinfo()!=null){
				gohkgs= lasttraceorder.getCachelistinfo().getHkgs();
				// Reads the return entry without a null check, so a round trip needs both map
				// entries once the outbound one exists.
				backhkgs=CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA").getCachelistinfo().getHkgs();
				if ("ZH".equals(gohkgs)
						|| "ZH".equals(backhkgs)){
					if (CacheData.memberInfoList!=null&&CacheData.memberInfoList.size()>0){
						for (FhzyMemberInfo memberInfo:CacheData.memberInfoList){
                            if ("1".equals(memberInfo.getIsFhzy())){
                            }else{
                                tv_vip_info.setVisibility(View.VISIBLE);
                            }
                        }
					}
				}
			}
		}else {
			// One-way variant of the check above; it dereferences getCachelistinfo directly, so
			// the outbound entry must carry listing info.
			FlightTicketOrderCache lasttraceorder=null;
			lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null){
				if ("ZH".equals( lasttraceorder.getCachelistinfo().getHkgs())){
					if (CacheData.memberInfoList!=null&&CacheData.memberInfoList.size()>0){
						for (FhzyMemberInfo memberInfo:CacheData.memberInfoList){
                            if ("1".equals(memberInfo.getIsFhzy())){
                            }else{
                                tv_vip_info.setVisibility(View.VISIBLE);
                            }
                        }
					}
				}
			}
		}
		// When both lists are present, each insurance gets the passenger list attached and the
		// names of the checked ones form insuranceList, which is merged into the summary. A null
		// list skips that part, but the submit fragment and the notice are still refreshed with
		// whatever was passed.
		insuranceFragement.setEditInsuranceInterface(new FlightNewInsuranceFragement.EditInsuranceInterface() {
			@Override
			public void refreshhasChooseInsuranceInfoList(List<CommonInsuranceTypeInfo> hasChooseInsuranceInfoList,List<Contact> goContactList) {
				if(hasChooseInsuranceInfoList!=null && goContactList!=null){
					insuranceList.clear();
					for (CommonInsuranceTypeInfo info:hasChooseInsuranceInfoList){
						info.setContactList(goContactList);
						Log.e("--insurance第二次-",info.toString()+"");
						if (info.ischecked()){
							String bxmc = info.getBxmc();
							insuranceList.add(bxmc);
						}
					}
					choiceList.clear();
					choiceList.addAll(insuranceList);
					choiceList.addAll(goZjList);
					choiceList.addAll(backZjList);
					choiceFragment.setData(choiceList);
				}
				submitOrderFragment.undateInsuranceData(hasChooseInsuranceInfoList);
				editYdxzFragment.refreshYdxzTvViewShow(ydxz, ydxznotice, noticecoloe, ischeck,hasChooseInsuranceInfoList,new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
						Intent intent=new Intent(FlightTicketOrderEditActivity.this,YdxzSmActivity.class);
						intent.putExtra("TITLE", "用户须知");
						// The notice body comes from the cached booking-control response; without
						// one the detail screen opens with only its title.
						FlightBookControlResponse c_response = CacheFlightCommonData.getControlResponse();
						if (c_response!=null){
							intent.putExtra("YDXZSM", c_response.getYdxz());
						}
						startActivity(intent);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
		});
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * Re-evaluates the VIP-rights link for airline codes ZH, CA or SC. It hides the link first, so
	 * a booking that no longer qualifies loses it. It chooses the "FHZY" notice variant when any
	 * member wants to join, and requests mileage rules for the outbound flight. Its result is
	 * stored in CacheData rather than returned.
	 */
	public void ruleshow(){
		boolean isfh = false;
		tv_vip_info.setVisibility(View.GONE);
		if (CacheFlightCommonData.flighttravle_type==2){
			FlightTicketOrderCache lasttraceorder=null;
			String gohkgs="";
			String backhkgs="";
			lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null&&lasttraceorder.getCachelistinfo()!=null){
				gohkgs= lasttraceorder.getCachelistinfo().getHkgs();
				backhkgs=CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA").getCachelistinfo().getHkgs();
				if ("ZH".equals(gohkgs)
						|| "ZH".equals(backhkgs)
						|| "CA".equals(gohkgs)
						|| "CA".equals(backhkgs)
						|| "SC".equals(gohkgs)
						|| "SC".equals(backhkgs)){
					if (CacheData.memberInfoList!=null&&CacheData.memberInfoList.size()>0){
						for (FhzyMemberInfo memberInfo:CacheData.memberInfoList){
                            if ("1".equals(memberInfo.getIsFhzy())){
                            }else{
                                tv_vip_info.setVisibility(View.VISIBLE);
                            }
                        }
					}
				}
			}
		}else {
			FlightTicketOrderCache lasttraceorder=null;
			lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null){
				String hkgs=lasttraceorder.getCachelistinfo().getHkgs();
				if ("ZH".equals(hkgs)||"CA".equals(hkgs)||"SC".equals(hkgs)){
					if (CacheData.memberInfoList!=null&&CacheData.memberInfoList.size()>0){
						for (FhzyMemberInfo memberInfo:CacheData.memberInfoList){
                            if ("1".equals(memberInfo.getIsFhzy())){
                            }else{
                                tv_vip_info.setVisibility(View.VISIBLE);
                            }
                        }
					}
				}
			}
		}
		// isfh becomes true if any member has IswantRh "1"; the notice then receives "FHZY" in
		// place of the usual highlighted phrase.
		if (CacheData.memberInfoList!=null){
			for (int i=0;i<CacheData.memberInfoList.size();i++){
				if ("1".equals(CacheData.memberInfoList.get(i).getIswantRh())){
					isfh = true;
				}
			}
		}
		if (isfh){
			editYdxzFragment.refreshYdxzTvViewShow(ydxz,"FHZY", noticecoloe, ischeck,null,new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
					Intent intent=new Intent(FlightTicketOrderEditActivity.this,YdxzSmActivity.class);
					intent.putExtra("TITLE", "用户须知");
					FlightBookControlResponse c_response = CacheFlightCommonData.getControlResponse();
					if (c_response!=null){
						intent.putExtra("YDXZSM", c_response.getYdxz());
					}
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else{
			editYdxzFragment.refreshYdxzTvViewShow(ydxz, ydxznotice, noticecoloe, ischeck,null,new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
					Intent intent=new Intent(FlightTicketOrderEditActivity.this,YdxzSmActivity.class);
					intent.putExtra("TITLE", "用户须知");
					FlightBookControlResponse c_response = CacheFlightCommonData.getControlResponse();
					if (c_response!=null){
						intent.putExtra("YDXZSM", c_response.getYdxz());
					}
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		// Runs when either a member list or a single member is cached. It reads the outbound entry
		// without a null check, so that entry must exist.
		if (CacheData.memberInfoList != null || CacheData.memberInfo != null){
			fhzyMileageRequest request = new fhzyMileageRequest();
	        FilghtTicketListingInfo cachelistinfo =CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo();
	        // Chooses the flight sid. A ZH flight with a zhsid uses zhsid, a non-ZH flight with an
	        // nzhsid uses nzhsid, and anything else falls back to sid. For example, airline "CA"
	        // with only zhsid set uses sid.
	        if (StringUtils.isNotBlank(cachelistinfo.getZhsid()) && "ZH".equals(cachelistinfo.getHkgs())){
	        	request.setSid(cachelistinfo.getZhsid());
	        }else if (StringUtils.isNotBlank(cachelistinfo.getNzhsid())&&!"ZH".equals(cachelistinfo.getHkgs())){
				request.setSid(cachelistinfo.getNzhsid());
			}else{
				request.setSid(cachelistinfo.getSid());
			}
	        request.setArriveCity(cachelistinfo.getDdjc());
		  	request.setDepartCity(cachelistinfo.getCfjc());
		  	request.setFlightType("D");
		  	request.setFlightNo(cachelistinfo.getHbh());
		  	List<VipIdInfo> vipidjh = new ArrayList<>();
		  	// The member list takes precedence; the single memberInfo is used only when the list
		  	// is null. The id list is attached only if it is non-empty.
		  	if (CacheData.memberInfoList != null){
		  		for (FhzyMemberInfo memberInfo : CacheData.memberInfoList){
					VipIdInfo vipid = new VipIdInfo();
					vipid.setVipId(memberInfo.getFhzyId());
					vipidjh.add(vipid);
				}
			}else if (CacheData.memberInfo != null){
		  		VipIdInfo vipIdInfo = new VipIdInfo();
		  		vipIdInfo.setVipId(CacheData.memberInfo.getFhzyId());
				vipidjh.add(vipIdInfo);
			}
		  	if (vipidjh.size() > 0){
		  		request.setVipidjh(vipidjh);
			}
			RequestForJson requestForJson = new RequestForJson(apptraveltype);
			ProgressDialog dialog = new ProgressDialog(this, false,true);
			// Failures are ignored. On success a non-null cabin rule is stored globally and
			// isruleShow is set for other screens to read.
			dialog.startNetWork(requestForJson.getmileage(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {

				}

				@Override
				public String onSuccess(String result) {
					FhzyMileageResponse  response =PraseUtils.parseJson(result, FhzyMileageResponse.class);
					if (response.isSuccess()){
						if (response.getCabinRule() != null){
							CacheData.memberRule = response.getCabinRule();
							CacheData.isruleShow = true;
						}
					}
					return null;
				}
			});
		}
	}

	/**
	 * The back key is consumed and routed to the confirmation popup instead of closing the screen
	 * directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	Dhc_popwg dhc_popwg;
	/**
	 * Uses the shared popup instance. Cancel only dismisses it. Confirm dismisses it, finishes the
	 * activity and drops the cached gwyBankBaseDataRespon so a later order does not reuse it.
	 */
	protected void goBack() {
		dhc_popwg=Dhc_popwg.getInstance();

		Wgbean wbean=new Wgbean();
		wbean.setTv_conent(getResources().getString(R.string.flight_orderedit_gobackcontent));
		wbean.setLeftBottomName("取消");
		wbean.setRightBottomName("确认");
		View.OnClickListener l=new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
				dhc_popwg.disPop();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		};
		View.OnClickListener r=new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
				dhc_popwg.disPop();
				finish();
				CacheFlightCommonData.gwyBankBaseDataRespon = null;
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		};
		dhc_popwg.init(this, wbean, l, r);
		dhc_popwg.initPop();
		dhc_popwg.showPop();

	}
	/**
	 * Selection state shared by the package and insurance callbacks. choiceList is the merged list
	 * shown by choiceFragment; the two totals are the current outbound and return package prices,
	 * 0 when none is selected.
	 */
	List<String> choiceList = new ArrayList<>();
	List<String> goZjList = new ArrayList<>();
	List<String> backZjList = new ArrayList<>();
	List<String> insuranceList = new ArrayList<>();
	double goZjTotal = 0;
	double backZjTotal = 0;
	FlightOderEditChoiceFragment choiceFragment = new FlightOderEditChoiceFragment();
	@Override
	public void initWidget() {
		initView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		if (!writeHbareaFragment.isAdded()) {
			if (hbinfoarea.getChildCount() > 0) {
				hbinfoarea.removeAllViews();
			}
		    beginTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea, writeHbareaFragment);
		}
		if (!submitOrderFragment.isAdded()) {
			if (submitorderarea.getChildCount() > 0) {
				submitorderarea.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketorderwrite_submitorderarea, submitOrderFragment);
		}
		Bundle arguments = new Bundle();
		// The passenger fragment reads searchType from its arguments, so this must be set before
		// the transaction commits.
		arguments.putInt("searchType", CacheB2GData.searchType);
		passengerinfoFragment.setArguments(arguments);
		beginTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea, passengerinfoFragment);
		FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");

		// Without the outbound flight data the order cannot be built; go back to the search page
		if (flightTicketOrderCache == null){
			startActivity(new Intent(this, FlightTicketSearchActivity.class));
			finish();
			// Leaves the pending transaction uncommitted. It clears the B2G or B2C flight cache to
			// match apptraveltype, then the common flight cache.
			VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
			if ("B2G".equals(apptraveltype)) {
				CacheFlightB2GData.cleanData();
			}else if("B2C".equals(apptraveltype)){
				CacheFlightB2CData.cleanData();
			}
			CacheFlightCommonData.clearn_data();
			return;
		}
		FilghtTicketListingInfo golistinginfo = flightTicketOrderCache.getCachelistinfo();
		FlightTicketDetailResInfo goDetailResInfo = flightTicketOrderCache.getCachedetailres();
		// The coupon query describes the outbound leg: a fixed product code, departure date and
		// time, airline, departure and arrival codes, and cabin code. The coupon fragment reads it
		// from its arguments.
		QueryUsableCouponsRequest centcouponsrequest = new QueryUsableCouponsRequest();
		centcouponsrequest.setCpbh("0100");
		centcouponsrequest.setCxrq(golistinginfo.getCfrq());
		centcouponsrequest.setCxsj(golistinginfo.getCfsj());
		centcouponsrequest.setCs1(golistinginfo.getHkgs());
		centcouponsrequest.setCs2(golistinginfo.getCfjc());
		centcouponsrequest.setCs3(golistinginfo.getDdjc());
		centcouponsrequest.setCs4(goDetailResInfo.getCwdm());
		Bundle centcouponsbundle = new Bundle();
		centcouponsbundle.putSerializable("QueryUsableCouponsRequest", centcouponsrequest);
		centcouponsfragment.setArguments(centcouponsbundle);
		beginTransaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral, centcouponsfragment);
		centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			@Override
			public void refreshData( ArrayList<MemberCentTicketListinfo> selectmemberlist,double youhuiprice, PriceInfo priceinfo) {
				submitOrderFragment.refreshCentcouponsData(selectmemberlist,youhuiprice,priceinfo);

			}
		});
		// A passenger change fans out to travel info, which gets the new count, a recomputed
		// violation flag and cleared violation items, and to the submit, insurance and coupon
		// fragments. It also updates the cached contacts, and the coupon fragment gets 0 for a
		// null list.
		passengerinfoFragment.setInterFace(new FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface() {
			
			@Override
			public void refreshOrderEditContacts(List<Contact> choiceedcontactlists) {
                if (travelInfoFragment!=null){
                    travelInfoFragment.refreshContactsSize(choiceedcontactlists);
					boolean hbContactIsWeiBei = FlightCommonLogic.getHbContactIsWeiBei(choiceedcontactlists);
					travelInfoFragment.setIswebei(hbContactIsWeiBei);
					travelInfoFragment.setWeibeishixiang("");
                }
				submitOrderFragment.refreshContactSize(choiceedcontactlists);
                insuranceFragement.refreshContacts(choiceedcontactlists);
				centcouponsfragment.refreshContacts(choiceedcontactlists == null ? 0 :choiceedcontactlists.size());
				CacheFlightCommonData.setContacts(choiceedcontactlists);
			}
		});
		if (!contactFragment.isAdded()) {
			if (contactsinfoarea.getChildCount() > 0) {
				contactsinfoarea.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea, contactFragment);
		}
		distributioninfofragment = new CommonOrderEditDistributionInfoFragment();
		Bundle deliverinfoBundle = new Bundle();
		deliverinfoBundle.putInt("TYPE", 0);
		deliverinfoBundle.putInt("SCENARIOS", 0);
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			deliverinfoBundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
		}
		// The delivery callback must be set before the fragment is attached so delivery fee
		// changes reach the submit fragment.
		distributioninfofragment.setCommonDeliverinfoInterface(deliverinfoInterface);
		distributioninfofragment.setArguments(deliverinfoBundle);
		beginTransaction.replace(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral, distributioninfofragment);

		beginTransaction.replace(R.id.flight_ticketorderwrite_preferentialinfofragment, preferentialinfofragment);
		FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
		if (goSearchRequest!=null){
			distributioninfofragment.setDepartCityCode(goSearchRequest.getCfcs());
			distributioninfofragment.setArriveCityCode(goSearchRequest.getDdcs());
		}



		
		// Insurance dates follow the last leg. With two map entries the return departure date is
		// used, with one the outbound date, and any other size leaves "date" out of the bundle.
		Bundle insurancebundle = new Bundle();
		FlightTicketOrderCache flightTicketOrderCache2 = null;
		if (CacheFlightCommonData.travelDataMap.size() == 2) {
			flightTicketOrderCache2 = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		}else if (CacheFlightCommonData.travelDataMap.size() == 1) {
			flightTicketOrderCache2 = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		}
		if (flightTicketOrderCache2 != null && flightTicketOrderCache2.getCachelistinfo() != null) {
			insurancebundle.putString("date", flightTicketOrderCache2.getCachelistinfo().getCfrq());
		}
		insurancebundle.putInt("TYPE", 0);
		insuranceFragement.setArguments(insurancebundle);
		// One-way only: if the outbound detail has neither activity coupon info nor coupon info,
		// the package fragment goes into ll_zj, otherwise into ll_favorable_act. Round trips
		// always use ll_zj, and any other travel type does not attach it.
		if (CacheFlightCommonData.flighttravle_type == 1) {
			ActivityCouponInfo activityCouponInfo = goDetailResInfo.getActivityCouponInfo();
			CouponInfoBean couponInfo = goDetailResInfo.getCouponInfo();
			if (activityCouponInfo == null && couponInfo == null){
				beginTransaction.replace(R.id.ll_zj, actFavoFragment);
			}else{
				beginTransaction.replace(R.id.ll_favorable_act, actFavoFragment);
			}
		} else if (CacheFlightCommonData.flighttravle_type == 2) {
			beginTransaction.replace(R.id.ll_zj, actFavoFragment);
		}
		beginTransaction.replace(R.id.ll_easy_travel, easyTravelFragment);
		beginTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfonewarea, insuranceFragement);
		// Travel-info section exists only for B2G; it starts in violation state if either leg is
		// marked as violating policy.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			Bundle travelinfoBundle = new Bundle();
			travelinfoBundle.putInt("TYPE", 0);
			travelinfoBundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
			boolean iswebei = false;
			if (CacheFlightB2GData.goweibei || CacheFlightB2GData.backweibei) {
				iswebei = true;
			}
			travelinfoBundle.putBoolean("ISWEIBEI", iswebei);
			travelInfoFragment.setArguments(travelinfoBundle);
			travelInfoFragment.setWeibeishixiang(FlightCommonLogic.getWeiBeiItems());
			beginTransaction.replace(R.id.flight_ticketorderwrite_travelinfo_lineeral, travelInfoFragment);
		}
		beginTransaction.replace(R.id.ll_choice, choiceFragment);
		beginTransaction.replace(R.id.flight_ticketorderwrite_ydxz_lineeral, editYdxzFragment);
		beginTransaction.commit();
		// Swipe-to-go-back is turned off for this screen.
		this.setSwipeBackEnable(false);
	}
	/**
	 * Public entry for other code to trigger order submission through the submit fragment.
	 */
	public void topay(){
		submitOrderFragment.OnclickdoSubmitOrder();
	}
	/**
	 * Relays delivery fee, its checked state and the chosen delivery type to the submit fragment's
	 * journey totals.
	 */
	CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface deliverinfoInterface = new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
		@Override
		public void refreshJourneyPrice(double lcf, boolean ischecked, CommonDeliveryTypeInfo choicedeliveryinfo) {
			submitOrderFragment.refreshJourneyInfo(lcf, ischecked, choicedeliveryinfo);
		}
	};
	/**
	 * Default notice text; ydxznotice is the phrase inside it that is highlighted in noticecoloe
	 * and opens the notice details. ischeck is the initial checked state of the agreement.
	 */
	String ydxz = "我已确认乘客信息,已认真阅读并同意遵守 旅客订票须知 及退改期规定";
	 String ydxznotice="旅客订票须知";
	int noticecoloe=R.color.topview_bg;
	 boolean ischeck=true;
	private boolean isfirst = true;
	/**
	 * Redraws the agreement notice with no insurance list, using the default text. The click opens
	 * the notice detail screen, which shows the cached control response's notice text when one
	 * exists.
	 */
	private void initYdxz() {
		editYdxzFragment.refreshYdxzTvViewShow(ydxz, ydxznotice, noticecoloe, ischeck,null,new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
				Intent intent=new Intent(FlightTicketOrderEditActivity.this,YdxzSmActivity.class);
				intent.putExtra("TITLE", "用户须知");
				FlightBookControlResponse c_response = CacheFlightCommonData.getControlResponse();
				if (c_response!=null){
					intent.putExtra("YDXZSM", c_response.getYdxz());
				}
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Requests sale rules by airline. HkgsF is always the outbound airline; HkgsS is added only on
	 * a round trip whose return airline differs. For example, "CA" out and "MU" back send both,
	 * while "CA" both ways sends only HkgsF. Failures are silent and the default notice stays.
	 */
	private void getSaleRule() {

		TicketInstructionsRequest request=new TicketInstructionsRequest();
		if (CacheFlightCommonData.flighttravle_type==2){
			FlightTicketOrderCache lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null&&lasttraceorder.getCachelistinfo()!=null){
				String gohkgs= lasttraceorder.getCachelistinfo().getHkgs();
				String backhkgs=CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA").getCachelistinfo().getHkgs();
				request.setHkgsF(gohkgs);
				if (!StringUtils.equals(gohkgs, backhkgs)) {
					request.setHkgsS(backhkgs);
				}
			}
		}else {
			FlightTicketOrderCache lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null){
				request.setHkgsF(lasttraceorder.getCachelistinfo().getHkgs());
			}
		}
		RequestForJson requestForJson = new RequestForJson(apptraveltype);
		ProgressDialog dialog = new ProgressDialog(this, false,true);
		dialog.startNetWork(requestForJson.getSaleRule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String result) {
				TicketInstructionsResponse response = PraseUtils.parseJson(result, TicketInstructionsResponse.class);
				if (response.isSuccess()) {
					List<TicketBookInstructions> instructionsList = response.getInstructionsList();
					// Instructions must be set before initYdxz so the redrawn notice includes
					// them.
					editYdxzFragment.setInstructionsList(instructionsList);
					initYdxz();
					Log.e("---下单界面----","getSaleRule");
				}
				return null;
			}
		});

	}
	/**
	 * Puts the rule text into both views. On the first call only, it collapses the short view to
	 * three lines ending in an ellipsis and hides the long view. Later calls from repeated resumes
	 * keep the user's expanded or collapsed state.
	 */
	private void initYqxz() {
		descTv.setText(yqxz);
		descTvLong.setText(yqxz);
		MAX_VALUE = descTv.getLineCount();
		if(!isExpand&&iscase){
			iscase=false;
			descTvLong.setMaxLines(descTv.getLineCount());
			descTvLong.setVisibility(View.GONE);
			descTv.setMaxLines(3);
			descTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			descTxt.setText("展开 ");
			descIv.setImageResource(R.drawable.gengduo_arrow);
		}
		// Each tap flips isExpand and swaps which of the two views is visible, along with the
		// label and arrow icon.
		descll.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketOrderEditActivity.class);
				isExpand = !isExpand;
				iscase = false;
				if(isExpand){
					descTv.setVisibility(View.GONE);
					descTvLong.setVisibility(View.VISIBLE);
					descTv.setMaxLines(descTv.getLineCount());
					descTxt.setText("收起 ");
					descIv.setImageResource(R.drawable.shouqi_arrow);
				}else{
					descTv.setVisibility(View.VISIBLE);
					descTvLong.setVisibility(View.GONE);
					descTv.setMaxLines(3);
					descTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					descTxt.setText("展开 ");
					descIv.setImageResource(R.drawable.gengduo_arrow);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	/**
	 * Requests the rule text with a fixed category "10000" and the same airline pairing as
	 * getSaleRule. Success joins each item's by3 with a blank line; an empty list, failure or
	 * error hides the whole section. For example, items "a" and "b" give "a\n\nb".
	 */
	private void getYqRule() {

		YqxzRequest request=new YqxzRequest();
		if (CacheFlightCommonData.flighttravle_type==2){
			FlightTicketOrderCache lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null&&lasttraceorder.getCachelistinfo()!=null){
				String gohkgs= lasttraceorder.getCachelistinfo().getHkgs();
				String backhkgs=CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA").getCachelistinfo().getHkgs();
				request.setHkgsF(gohkgs);
				request.setLb("10000");
				if (!StringUtils.equals(gohkgs, backhkgs)) {
					request.setHkgsS(backhkgs);
				}
				// Round trips hide the VIP-rights link when neither leg is ZH; the onResume check
				// that runs after this may show it again.
				if ("ZH".equals(gohkgs)
						|| "ZH".equals(backhkgs)){
				}else{
					tv_vip_info.setVisibility(View.GONE);
				}
			}
		}else {
			FlightTicketOrderCache lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			if (lasttraceorder!=null){
				request.setHkgsF(lasttraceorder.getCachelistinfo().getHkgs());
				request.setLb("10000");
				if (!"ZH".equals(request.getHkgsS())){
					tv_vip_info.setVisibility(View.GONE);
				}
			}
		}
		RequestForJson requestForJson = new RequestForJson(apptraveltype);
		ProgressDialog dialog = new ProgressDialog(this, false,true);
		dialog.startNetWork(requestForJson.getYqRule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				yqxz_lineeral.setVisibility(View.GONE);

			}

			@Override
			public String onSuccess(String result) {
				YqxzResponse response = PraseUtils.parseJson(result, YqxzResponse.class);
				if (response.isSuccess()) {
					if(response.getLbjh()!=null && response.getLbjh().size()>0){
						yqxz = "";
						for(int i=0;i<response.getLbjh().size();i++){
							// A blank by3 at the start does not count as content, so the next item
							// starts the text without a leading separator.
							if(StringUtils.isNotBlank(yqxz)){
								yqxz = yqxz + "\n\n"+response.getLbjh().get(i).getBy3();
							}else{
								yqxz = response.getLbjh().get(i).getBy3();
							}
						}
						initYqxz();
					}else{
						yqxz_lineeral.setVisibility(View.GONE);
					}
				}else{
					yqxz_lineeral.setVisibility(View.GONE);
				}
				return null;
			}
		});

	}


	private void getInsuranceRequestData() {
	}
	
	
	/**
	 * Asks the server for standard prices using the request prepared by the flight-area fragment.
	 * A null request sends nothing. Every failure path falls back to the flight-area fragment's
	 * pricefailstandresponse and sets standpricerequestfail to true. Both callbacks return early
	 * once the activity is finishing.
	 */
	private void getRequestStandPriceData() {
		FlightQueryStandPriceRequest flightTicketStandPriceRequest = writeHbareaFragment.getFlightTicketStandPriceRequest();
		if (flightTicketStandPriceRequest!=null){
			// Reads the first hdjh entry only for logging, so the request must carry at least one
			// entry.
			String selectindex = flightTicketStandPriceRequest.getHdjh().get(0).getSelectindex();
			String selectActivityFlg = flightTicketStandPriceRequest.getHdjh().get(0).getSelectActivityFlg();
			Log.e("getRequestPriceData-",""+selectindex);
			Log.e("selectActivityFlg-",""+selectActivityFlg);

			ProgressDialog dialog = new ProgressDialog(this, true,true);
	        RequestForJson requestForJson = new RequestForJson(apptraveltype);
	        dialog.startNetWork(requestForJson.queryStandarPrice(flightTicketStandPriceRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
					if(FlightTicketOrderEditActivity.this==null || FlightTicketOrderEditActivity.this.isFinishing())
						return;
					FlightQueryStandPriceResponse pricefailstandresponse = writeHbareaFragment.pricefailstandresponse;
					submitOrderFragment.standpricerequestfail = true;
					submitOrderFragment.initFlightStandPriceData(pricefailstandresponse);
				}

				@Override
				public String onSuccess(String result) {
					if(FlightTicketOrderEditActivity.this==null || FlightTicketOrderEditActivity.this.isFinishing())
						return null;
					FlightQueryStandPriceResponse response = PraseUtils.parseJson(result, FlightQueryStandPriceResponse.class);
					if (response.isSuccess()) {
						 // The successful response is cached globally before any fragment is
						 // updated, so other readers see it even if later parsing here throws.
						 CacheFlightCommonData.setFlightQueryStandPriceResponse(response);

						FilghtTicketListingInfo golistinginfo = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo();
						FlightTicketOrderCache backorder = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
						// Stays an empty listing on one-way trips and becomes the return listing
						// on round trips; only the second-leg price block below reads it.
						FilghtTicketListingInfo standpricereq = new FilghtTicketListingInfo();
					  	if (CacheFlightCommonData.flighttravle_type==2){
					  		standpricereq = backorder.getCachelistinfo();
					  	}

						// Seeds the submit fragment only when jjjh is non-null. If jjjh is present
						// but empty, the fallback further down then overwrites it with the failure
						// response.
						if (response.getJjjh() != null){
							submitOrderFragment.initFlightStandPriceData(response);
						}

						ArrayList<FlightDirectAddPriceInfo> dycjgjh = response.getDycjgjh();
						ArrayList<FlightDirectAddPriceInfo> decjgjh = response.getDecjgjh();
						List<DirectAddPriceGroupInfo> directaddpricegrouplist = new ArrayList<>();
						// First-leg direct price packages. The group's sfwfc becomes "1" only when
						// second-leg packages also exist. The first package is pre-checked and its
						// bill price, airport fee and fuel tax are copied into the outbound adult
						// price entry matched by flight number.
						if (dycjgjh != null && !dycjgjh.isEmpty()) {
							DirectAddPriceGroupInfo zjcpgroupone = new DirectAddPriceGroupInfo();
							if (decjgjh != null && !decjgjh.isEmpty()) {
								zjcpgroupone.setSfwfc("1");
							}
							FlightDirectAddPriceInfo zjcpInfoone = dycjgjh.get(0);
							zjcpInfoone.setCheck(true);
							FlightQueryStandPriceResponseInfo adultpricedatainfo = response.getAdultPriceInfo(golistinginfo.getHbh());
							adultpricedatainfo.setXsj(zjcpInfoone.getBillPrice());
							adultpricedatainfo.setJcjsf(zjcpInfoone.getAirConFee());
							adultpricedatainfo.setRys(zjcpInfoone.getFuelTax());
							zjcpgroupone.setZjcpjh(dycjgjh);
							directaddpricegrouplist.add(zjcpgroupone);
						}

						// Second-leg packages always get sfwfc "2". Their first entry overwrites
						// the adult price matched by the return flight number, which is blank on
						// one-way trips.
						if (decjgjh != null && !decjgjh.isEmpty()) {
							DirectAddPriceGroupInfo zjcpgrouptwo = new DirectAddPriceGroupInfo();
							zjcpgrouptwo.setSfwfc("2");
							FlightDirectAddPriceInfo zjcpInfotwo = decjgjh.get(0);
							zjcpInfotwo.setCheck(true);
							FlightQueryStandPriceResponseInfo adultpricedatainfotwo = response.getAdultPriceInfo(standpricereq.getHbh());
							adultpricedatainfotwo.setXsj(zjcpInfotwo.getBillPrice());
							adultpricedatainfotwo.setJcjsf(zjcpInfotwo.getAirConFee());
							adultpricedatainfotwo.setRys(zjcpInfotwo.getFuelTax());
							zjcpgrouptwo.setZjcpjh(decjgjh);
							directaddpricegrouplist.add(zjcpgrouptwo);
						}
						if(response.getJjjh()!=null && !response.getJjjh().isEmpty()){
							List<FlightPreferentialCpInfo> preferentialCpInfoList = new ArrayList<FlightPreferentialCpInfo>();

							List<FlightQueryStandPriceResponseInfo> jjjh = response.getJjjh();
							if (jjjh!=null && !jjjh.isEmpty()){
								// Loops once per leg, 1 or 2. Leg 0 reads jjjh[0] and leg 1 reads
								// jjjh[3]. Any exception, such as an index past the end, is
								// swallowed and that leg's product is skipped. For example, a
								// round trip with two jjjh entries yields only the outbound
								// product.
								for (int i = 0; i < CacheFlightCommonData.flighttravle_type; i++) {
									try {
										FlightQueryStandPriceResponseInfo queryStandPriceResponseInfo = null;
										if (i == 0) {
										 queryStandPriceResponseInfo = jjjh.get(0);
										} else {
										 queryStandPriceResponseInfo = jjjh.get(3);
										}
										String cpid = queryStandPriceResponseInfo.getCpid();
										String cpsmmc = queryStandPriceResponseInfo.getCpsmmc();
										// A product is shown only when it has both an id and a
										// name; its details and insurance fields are copied as
										// they are.
										if (!TextUtils.isEmpty(cpid) && !TextUtils.isEmpty(cpsmmc)) {
											FlightPreferentialCpInfo preferentialCpInfo = new FlightPreferentialCpInfo();
											preferentialCpInfo.setCpid(cpid);
											preferentialCpInfo.setCpsmmc(cpsmmc);
											preferentialCpInfo.setCpsmxx(queryStandPriceResponseInfo.getCpsmxx());
											preferentialCpInfo.setBxlx(queryStandPriceResponseInfo.getBxlx());
											preferentialCpInfo.setBxxz(queryStandPriceResponseInfo.getBxxz());
											preferentialCpInfo.setBxfs(queryStandPriceResponseInfo.getBxfs());
											preferentialCpInfoList.add(preferentialCpInfo);
										}
									} catch (Exception e) {
									}
								}
								preferentialinfofragment.updateData(preferentialCpInfoList,"","");
								submitOrderFragment.updatePreferentialInfoData(preferentialCpInfoList);
							}
							// A non-empty jjjh counts as success and clears the fallback flag.
							submitOrderFragment.standpricerequestfail = false;
						}else {
							FlightQueryStandPriceResponse pricefailstandresponse = writeHbareaFragment.pricefailstandresponse;
							submitOrderFragment.standpricerequestfail = true;
							submitOrderFragment.initFlightStandPriceData(pricefailstandresponse);
						}
					}else{
						// Shows the server's message before falling back to the locally prepared
						// prices.
						ToastUtils.Toast_default(response.getRtp());
						FlightQueryStandPriceResponse pricefailstandresponse = writeHbareaFragment.pricefailstandresponse;
						submitOrderFragment.standpricerequestfail = true;
						submitOrderFragment.initFlightStandPriceData(pricefailstandresponse);
					}
					return null;
				}
			});
		}
	}
	/**
	 * Sets up the top bar. Back goes through the confirmation popup, and the home button, when the
	 * user confirms leaving, clears the app-type flight cache and the common flight cache. It also
	 * registers this instance in the static field.
	 */
	private void initView() {
		initTopView();
		flightTicketOrderEditActivity = this;
		ticketorderwrite_topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(ticketorderwrite_topview,this,new ResultImpl() {
			@Override
			public void onResult(boolean isexit) {
				if (isexit){
					if ("B2G".equals(apptraveltype)) {
						CacheFlightB2GData.cleanData();
					}else if("B2C".equals(apptraveltype)){
						CacheFlightB2CData.cleanData();
					}
					CacheFlightCommonData.clearn_data();
				}
			}
		});
		sp=getSharedPreferences("response", Context.MODE_PRIVATE);
		editor=sp.edit();
		editor.putString("类型", "新增订单");
		editor.commit();
	}
	/**
	 * searchtravle is 0 for one-way and the cached search leg otherwise. When it is 2 the title is
	 * reversed. For example, departure "A" and arrival "B" with searchtravle 2 give title ("B",
	 * "A", 15).
	 */
	private void initTopView() {
		int searchtravle=0;
		if (CacheFlightCommonData.flighttravle_type == 1) {
			searchtravle=0;
		}else{
			searchtravle=CacheFlightCommonData.getSearchTravle();
		}
		String startcity=SharedPreferencesUtils.get("DepartCityNAME");
		String arrivalcity=SharedPreferencesUtils.get("ArrivelCityNAME");
		if (ticketorderwrite_topview!=null) {
			StringBuilder builder=new StringBuilder();
			if (searchtravle==2) {
				builder.append(arrivalcity);
				builder.append("-");
			}else{
				builder.append(startcity);
				builder.append("-");
			}
			if (searchtravle==2) {
				builder.append(startcity);
				ticketorderwrite_topview.setTitleAndSize(arrivalcity,startcity,15);
			}else{
				builder.append(arrivalcity);
				ticketorderwrite_topview.setTitleAndSize(startcity,arrivalcity,15);
			}
		}

	}


	/**
	 * Sends the "Generate_order_success" analytics event built from the outbound leg. Any
	 * exception while building it, such as an unknown city code, a date that does not parse, a
	 * missing lowest-cabin entry or a missing coupon combination, is caught and printed, and the
	 * event is not sent.
	 */
	private void scinfo(){
		FlightTicketOrderCache lasttraceorder=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		if (lasttraceorder!=null) {
			try {
				JSONObject properties = new JSONObject();
				SimpleDateFormat sformat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
				properties.put("start_city", CacheFlightCityCompose.getInstance().getFlightCity(lasttraceorder.getCachelistinfo().getCfjc()).getCityName());
				properties.put("arrive_city", CacheFlightCityCompose.getInstance().getFlightCity(lasttraceorder.getCachelistinfo().getDdjc()).getCityName());
				// Departure time is parsed from cprq and cfsj with the pattern "yyyy-MM-dd HH:mm",
				// so both must match it or the whole event is dropped.
				properties.put("start_date",sformat.parse(lasttraceorder.getCachelistinfo().getCprq()+" "+lasttraceorder.getCachelistinfo().getCfsj()));
				properties.put("fly_time",lasttraceorder.getCachelistinfo().getCfsj());
				if (1==CacheFlightCommonData.flighttravle_type){
					properties.put("Voyage_tpye","单程");
					properties.put("leg_type","去程");
				}else {
					properties.put("Voyage_tpye","往返");
					// On round trips, search leg 1 is recorded as outbound and any other value as
					// return.
					if (1 == CacheFlightCommonData.getSearchTravle()){
						properties.put("leg_type","去程");
					}else{
						properties.put("leg_type","回程");
					}
				}
				properties.put("flight_type",CacheFlightCommonData.flightisinternational?"国际航班":"国内航班");
				properties.put("inquire_seat",StringUtils.isBlank(FlightUtils.getInstance().getFlightCabName(lasttraceorder.getCachedetailres().getCwxsfl()))?"不限舱位":FlightUtils.getInstance().getFlightCabName(lasttraceorder.getCachedetailres().getCwxsfl()));
				properties.put("cabin", lasttraceorder.getCachedetailres().getCwdm());
				if (StringUtils.isNotBlank(lasttraceorder.getCachedetailres().getCwzk())){
					properties.put("Position_discount", Double.valueOf(lasttraceorder.getCachedetailres().getCwzk()));
				}
				properties.put("product_type", lasttraceorder.getCachedetailres().getZclx());
				properties.put("flight_code", lasttraceorder.getCachelistinfo().getHbh());
				properties.put("airlines", CacheFlightCityCompose.getInstance().getAirComp(lasttraceorder.getCachelistinfo().getHkgs()));
				properties.put("amount",lasttraceorder.getCachedetailres().getXsj());
				// Records the name of the coupon combination at the selected index, or "无" when
				// the detail has no coupon info.
				properties.put("Premium_package",lasttraceorder.getCachedetailres().getCouponInfo()!=null?lasttraceorder.getCachedetailres().getCouponInfo().getCouponCombinationList().get(lasttraceorder.getCachedetailres().getCouponInfo().getSelectIndex()).getPackageName():"无");
				if (StringUtils.isNotBlank(lasttraceorder.getCachelistinfo().getCwdx().getCwzk()))
				properties.put("Minimum_discount", Double.valueOf(lasttraceorder.getCachelistinfo().getCwdx().getCwzk()));
				properties.put("Minimum_cabin", lasttraceorder.getCachelistinfo().getCwdx().getCwdm());
				properties.put("Minimum_fare", lasttraceorder.getCachelistinfo().getCwdx().getXsj());
				// Recorded as a stopover unless sfjt is exactly "0", so a null or other value
				// counts as true.
				properties.put("is_stopover", "0".equals(lasttraceorder.getCachelistinfo().getSfjt())?false:true);
				properties.put("_user_id", CacheData._user_id);
				properties.put("platform_type", "Android");
				properties.put("Version_number", CommonUtils.getCurrentVersion(this));
				properties.put("UNIONID",CacheData.openId);
				properties.put("_Device_ID",PhoneInfoUtils.getANDROID_ID());
				SensorsDataAPI.sharedInstance().track("Generate_order_success",properties);
			} catch (Exception e) {
				e.printStackTrace();
			}
	  	}
	}



}
