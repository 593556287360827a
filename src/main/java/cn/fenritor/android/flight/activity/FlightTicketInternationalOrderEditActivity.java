/*
 * Builds the international flight order-entry screen from fragments placed into layout containers,
 * working from the flight and cabin cached in CacheFlightCommonData. initWidget calls initView to
 * load that cached data, then fills every container in one fragment transaction and registers
 * callbacks, so that changes to passengers, insurance, coupons and delivery reach the submit
 * fragment and the other fragments that depend on them. On the first resume it asks the server
 * which certificate types are usable and passes the cabin area's insurance and passenger limit to
 * the passenger, insurance and submit fragments. The back key and the top-bar back button both
 * open a confirmation dialog before the activity finishes.
 */
package cn.fenritor.android.flight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.FlightInternationalOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.fragment.FlightOrderEditInternationalHbareaFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightGetUsefulCertificateRequest;
import cn.fenritor.android.flight.response.FlightGetUsefulCertificateResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.http.RequestParams;

/**
 * 类描述：订单填写
 */
@ContentView(R.layout.flightticketinternationalordereditactivity_layout)
public class FlightTicketInternationalOrderEditActivity extends BaseActivity {
	/**
	 * Each container below is injected by xUtils from the content view and acts as a slot that
	 * initWidget fills with a fragment; topview is set up in initView.
	 */
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)
	LinearLayout passengerinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)
	LinearLayout hbinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfonewarea)
	LinearLayout insuranceinfonewarea;
	@ViewInject(R.id.flight_ticketorderwrite_serviceinfoarea)
	LinearLayout serviceinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)
	LinearLayout contactsinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_submitorderarea)
	LinearLayout submitorderarealineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
	LinearLayout membercentreceivecouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
	LinearLayout membercentcouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_topview)
	TopView topview;
	
	@ViewInject(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral)
	LinearLayout commonjourneyinfoarea_lineeral;
	@ViewInject(R.id.flight_ticketorderwrite_travelinfo_lineeral)
	LinearLayout travelinfo_lineeral;
	/**
	 * These fragments are created when the activity is constructed, while the passenger, travel,
	 * delivery, insurance and service fragments are created in initWidget; the callbacks wired
	 * there read these fields, so all of them must be set before any callback runs.
	 */
	public FlightOrderEditInternationalHbareaFragment internationalHbareaFragment = new FlightOrderEditInternationalHbareaFragment();
	public FlightOrderEditPassengerinfoFragment passengerinfoFragment;
	public CommonOrderEditTravelinfoFragment travelInfoFragment;
	public CommonOrderEditDistributionInfoFragment distributioninfofragment;//配送方式
	public CommonOrderEditInsuranceFragment commoninsurancefragment;
	MemberCentReceiveCouponsFragment reveivecouponsFragment = new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centcouponsfragment = new MemberCentCouponsFragment();
	public CommonOrderEditServiceInfoFragment serviceInfoFragment;
	public ContactFragment contactFragment = new ContactFragment();
	public FlightInternationalOrderEditSubmitOrderFragment submitOrderFragment = new FlightInternationalOrderEditSubmitOrderFragment();
	/**
	 * Both are loaded from the flight cache by initView; initWidget reads internationallistInfo
	 * without a guard, so the cache must hold it when this screen starts.
	 */
	public FlightTicketListingInternationalInfo internationallistInfo;
	public FlightTicketInternationalCabinInfo cabininfo;
	@Override
	public void initWidget() {
		// Must come first: it loads internationallistInfo and cabininfo, which the coupon request
		// and the travel fragment below read.
		initView();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_submitorderarea, submitOrderFragment);// 小计，提交
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea, internationalHbareaFragment);// 舱位区
		passengerinfoFragment = new FlightOrderEditPassengerinfoFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("searchType", CacheB2GData.searchType);
		arguments.putInt("Model", 31);
		passengerinfoFragment.setArguments(arguments);
		// Runs whenever the passenger list changes: the travel fragment, which exists only in B2G
		// mode, gets the new count and a recomputed violation flag with its explanation reset to
		// empty; insurance, submit and coupon fragments are refreshed, and a null list counts as
		// zero passengers for coupons. The cast means callers must pass an ArrayList.
		passengerinfoFragment.setInterFace(new FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface() {
			@Override
			public void refreshOrderEditContacts(List<Contact> contacts) {
				if (travelInfoFragment != null) {
				travelInfoFragment.refreshContactsSize(contacts);
				boolean isWeiBei = FlightCommonLogic.getHbContactIsWeiBei(contacts);
				travelInfoFragment.setIswebei(isWeiBei);
				travelInfoFragment.setWeibeishixiang("");
				}
				commoninsurancefragment.refreshContacts((ArrayList<Contact>) contacts);//保险
				submitOrderFragment.refreshContact(contacts);
				centcouponsfragment.refreshContacts(contacts == null ? 0 : contacts.size());//使用优惠券张数
			}
		});
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea, passengerinfoFragment);// 乘机人
		// Builds the coupon query: date and time come from the first entry of wfhcjh, and carrier,
		// departure code, arrival code and cabin grade come from that entry's first hdjh item; if
		// either list is null or empty, those fields stay unset.
		QueryUsableCouponsRequest request = new QueryUsableCouponsRequest();
		request.setCpbh("0200");
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh = internationallistInfo.getWfhcjh();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			FlightTicketListingInternationalDCabinInfo d = wfhcjh.get(0);
			request.setCxrq(d.getCfrq());
			request.setCxsj(d.getCfsj());
			List<FlightTicketListingInternationalSCabinInfo> hdjh = d.getHdjh();
			if (hdjh != null && !hdjh.isEmpty()) {
				FlightTicketListingInternationalSCabinInfo s = hdjh.get(0);
				request.setCs1(s.getHkgs());
				request.setCs2(s.getCfjc());
				request.setCs3(s.getDdjc());
				request.setCs4(cabininfo.getCwdj());
			}
		}
		// The same Bundle, holding the same request object, is given to both the receive-coupons
		// and use-coupons fragments.
		Bundle orderArg = new Bundle();
		orderArg.putSerializable("QueryUsableCouponsRequest", request);
		reveivecouponsFragment.setArguments(orderArg);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral, reveivecouponsFragment);// 领取优惠券
		centcouponsfragment.setArguments(orderArg);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral, centcouponsfragment);//使用优惠券
		// Each coupon selection passes the chosen coupons, the discount total and the price info
		// straight to the submit fragment.
		centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> userQrcodeList,
					double couponsDiscountTotal, PriceInfo priceInfo) {
				submitOrderFragment.refreshCentcouponsData(userQrcodeList, couponsDiscountTotal, priceInfo);
			}
		});
		commoninsurancefragment = new CommonOrderEditInsuranceFragment();
		Bundle arg = new Bundle();
		// The insurance date is the departure date of the last wfhcjh entry; for example, with two
		// entries, entry index 1 supplies the date. If the list is empty, no date is put in the
		// Bundle.
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh1 = internationallistInfo.getWfhcjh();
		if(wfhcjh != null && !wfhcjh.isEmpty())
		arg.putString("date", wfhcjh.get(wfhcjh1.size() - 1).getCfrq());
		arg.putInt("TYPE", 9);
		commoninsurancefragment.setArguments(arg);
		commoninsurancefragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
			@Override
			public void refreshhasChooseInsuranceInfoList(
					ArrayList<CommonInsuranceTypeInfo> hasChooseInsuranceInfoList) {
				submitOrderFragment.refreshHasChooseInsuranceTypeInfo(hasChooseInsuranceInfoList);
				// Counts insured units as choose count times the number of contacts, summed over
				// every chosen type; for example, types with counts 1 and 2, each covering 3
				// contacts, give 1*3 + 2*3 = 9. A null contact list adds 0.
				int insuranceNum =0 ;
				if(hasChooseInsuranceInfoList != null&&!hasChooseInsuranceInfoList.isEmpty())
				for (int i = 0; i < hasChooseInsuranceInfoList.size(); i++) {
					CommonInsuranceTypeInfo commonInsuranceTypeInfo = hasChooseInsuranceInfoList.get(i);
					int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
					List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
					insuranceNum += insurancechooseCount * (contactList == null?0:contactList.size());
				}
				centcouponsfragment.refreshInsurances(insuranceNum);
			}
		});
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfonewarea, commoninsurancefragment);//保险
		serviceInfoFragment = new CommonOrderEditServiceInfoFragment();
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_serviceinfoarea, serviceInfoFragment);//服务信息
		// Called right after the replace is queued, before the transaction is committed, so it
		// runs on a fragment that is not yet attached.
		serviceInfoFragment.refreshServiceInfoViewShow("", "");
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea, contactFragment);// 联系人
		// The travel-info fragment is created only for B2G; otherwise travelInfoFragment stays
		// null, which is why the passenger callback checks it first.
		if(VeApplication.getAppTravelType().equals("B2G")){
			travelInfoFragment = new CommonOrderEditTravelinfoFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 9);
			bundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
			InternationalTravelInfo clxx = cabininfo.getClxx();
			// When the cached cabin's travel info reports a violation, the fragment starts with
			// the violation flag set and the explanation text from that info.
			if(clxx != null && clxx.booleanIsWeiBei()){
				bundle.putBoolean("ISWEIBEI", true);
				travelInfoFragment.setWeibeishixiang(clxx.getWbsxsm());
			}
			travelInfoFragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.flight_ticketorderwrite_travelinfo_lineeral, travelInfoFragment);//出差信息
		}
		// SEARCHTYPE is added to the delivery fragment's arguments only in B2G mode.
		distributioninfofragment = new CommonOrderEditDistributionInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", 9);
		bundle.putInt("SCENARIOS", 0);
		if("B2G".equals(VeApplication.getAppTravelType())){
			bundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
		}
		// Delivery changes forward the delivery price, its visibility flag and the chosen delivery
		// type to the submit fragment.
		distributioninfofragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
			
			@Override
			public void refreshJourneyPrice(double journeyPrice, boolean isShowJourneyPrice, CommonDeliveryTypeInfo commonDeliveryTypeInfo) {
				submitOrderFragment.refreshJourneyPrice(journeyPrice, isShowJourneyPrice, commonDeliveryTypeInfo);
				
			}
		});
		distributioninfofragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral, distributioninfofragment);//配送方式
		// Departure and arrival city codes come from the cached outbound search request and are
		// left unset when no request is cached.
		FlightB2GSearchRequest request2 = CacheFlightCommonData.goSearchRequest;
		if (request2 != null) {
			distributioninfofragment.setDepartCityCode(request2.getCfcs());
			distributioninfofragment.setArriveCityCode(request2.getDdcs());
		}
		// A single commit applies every replacement queued above; swipe-back is then turned off.
		fragmentTransaction.commit();
		this.setSwipeBackEnable(false);
		
	}
	
	/**
	 * Limits the setup in onResume to the first resume, so coming back from another screen neither
	 * refetches certificates nor resets the insurance and passenger limits.
	 */
	private boolean isfirst=true;
	@Override
	protected void onResume() {
		// The resume work sits between these two ActivityInfo trace calls.
		ActivityInfo.resumeActivity(getClass().getName());
		if (isfirst) {
			getUsefulCertificateRequest();
			// Expects initWidget to have created the insurance and passenger fragments; it copies
			// the cabin area's required insurance and its maximum passenger count into the
			// fragments that need them.
			commoninsurancefragment.refreshForceOrGivenInsuranceInfos(internationalHbareaFragment.getInsuranceinfos());
			passengerinfoFragment.refreshMaxCount(internationalHbareaFragment.getMaxPassengerCountint());
			submitOrderFragment.refreshMaxPassengerCount(internationalHbareaFragment.getMaxPassengerCountint());
			isfirst=false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * Does nothing when no listing is cached. Otherwise it sends the listing's sid and hcid as XML
	 * behind a progress dialog; a successful reply with a non-empty zjjh list goes to the
	 * passenger and submit fragments, while an empty list, an unsuccessful reply or a network
	 * failure fall back to refreshFailUsefulCertificateInfos.
	 */
	private void getUsefulCertificateRequest() {
		if (internationallistInfo != null) {
			FlightGetUsefulCertificateRequest request = new FlightGetUsefulCertificateRequest();
			request.setSid(internationallistInfo.getSid());
			request.setHcid(internationallistInfo.getHcid());
			ProgressDialog mProgressDialog = new ProgressDialog(this, true, true);
			RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
			RequestParams json = requestForJson.ITICK_getUsefulCertificate(request.toXML());
			mProgressDialog.startNetWork(json, new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					FlightGetUsefulCertificateResponse parseJson = PraseUtils.parseJson(json, FlightGetUsefulCertificateResponse.class);
					if (parseJson.isSuccess()) {
						List<GetUsefulCertificateInfo> zjjh = parseJson.getZjjh();
						if (zjjh != null && !zjjh.isEmpty()) {
							passengerinfoFragment.setUsefulCertificateInfos(zjjh);
							submitOrderFragment.setUsefulCertificateInfos(zjjh);
						}else {
							refreshFailUsefulCertificateInfos();
						}
					}else {
						refreshFailUsefulCertificateInfos();
					}
					return null;
				}

				@Override
				public void onFailure(HttpException exception, String msg, ProgressDialog mProgressDialog) {
					refreshFailUsefulCertificateInfos();
				}
			});
		}
	}

	/**
	 * The fallback is a one-item list built from index 1 of OrderLogic's card code and card name
	 * arrays, so both fragments still receive a certificate type.
	 */
	private void refreshFailUsefulCertificateInfos() {
		List<GetUsefulCertificateInfo> list=new ArrayList<GetUsefulCertificateInfo>();
		GetUsefulCertificateInfo certificateInfo = new GetUsefulCertificateInfo();
		certificateInfo.setZjlx(OrderLogic.cardCode[1]);
		certificateInfo.setZjmc(OrderLogic.cardName[1]);
		list.add(certificateInfo);
		passengerinfoFragment.setUsefulCertificateInfos(list);
		submitOrderFragment.setUsefulCertificateInfos(list);
	}
	/**
	 * Sets the title, sends the back button to the confirmation dialog and loads the cached flight
	 * listing and cabin that the rest of the activity reads.
	 */
	private void initView() {
		topview.setTitle(getResources().getString(R.string.flight_orderedit_title));
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
		internationallistInfo = CacheFlightCommonData.getFlightticketlistinginternationalinfo();
		cabininfo = CacheFlightCommonData.getFlightinternationaldetailparentgroupinfo();
		// When the user confirms going home, the B2G or B2C flight cache is cleared according to
		// apptraveltype, and the common flight cache is cleared in every case.
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(topview, FlightTicketInternationalOrderEditActivity.this, new ResultImpl() {//返回首页时清空机票缓存
			@Override
			public void onResult(boolean result) {
				if (result) {
					if("B2G".equals(apptraveltype))
						CacheFlightB2GData.cleanData();
					else if("B2C".equals(apptraveltype))
						CacheFlightB2CData.cleanData();
					CacheFlightCommonData.clearn_data();// 清除航班缓存
				}
			}
		});
	}

	/**
	 * Leaving needs confirmation: the left button closes the dialog and finishes the activity,
	 * while the right button only closes the dialog; in both handlers the tracking calls wrap the
	 * action.
	 */
	private void goBack() {
		final CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog.setMessage(getResources().getString(R.string.flight_orderedit_gobackcontent));
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketInternationalOrderEditActivity.class);
				customDialog.dismiss();
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightTicketInternationalOrderEditActivity.class);
				customDialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		customDialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so that it always goes through the confirmation dialog;
		// every other key goes to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
