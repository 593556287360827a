/*
 * Shows and edits the passenger list of a flight order edit screen, keeping its own list in step
 * with the shared static CacheData.Contacts and handing each rebuilt list to the host through
 * OrderEditPassengerInterface. onViewCreated reads the arguments and the cached go/back flight
 * data, and in GP search mode sets a default gwylx on the cached contacts. onResume loads the
 * contacts once, then on each resume asks the server for member and grant data.
 * refreshPassengerViewShow rebuilds one row per contact and runs again after edits, selections,
 * violation replies and certificate updates. setInterFace must be called before any refresh,
 * because each refresh ends by calling that listener.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.entity.FlightContactGetViolationInfo;
import cn.fenritor.android.flight.entity.FlightContactGetViolationResponseHcInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationHcInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightInternationalAgainTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightInternationalAgainStandardTravelTicketRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightContactGetViolationRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightContactGetViolationResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightInternationalAgainStandardTravelTicketResponse;
import cn.fenritor.android.flight.utils.DHC_Pop_Tips;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.request.GetGpGrantsRequest;
import cn.fenritor.android.index.response.GetGpGrantsResponse;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.GPDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.Passengerdx;
import cn.fenritor.android.member.request.fhzyCheckAndGetVipInfoRequest;
import cn.fenritor.android.member.response.FhzyCheckAndGetVipInfoResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fragment that also serves as the click listener for the add-passenger image and the "sssub"
 * view. The working list lives in contacts, and each refresh makes CacheData.Contacts point at
 * that same list.
 */
@SuppressLint("ValidFragment")
@Instrumented
public class FlightOrderEditPassengerinfoFragment extends BaseFragment implements View.OnClickListener{
	//data数据
	public static final String TAG = "FlightOrderEditPassengerinfoFragment";

	/**
	 * Go and back detail and listing entries, read from CacheFlightCommonData.travelDataMap for
	 * domestic searches only. The back pair is filled only when flighttravle_type is 2, so on
	 * one-way trips it stays null, and the code that reads it checks for null first.
	 */
	private FlightTicketDetailResInfo gocachedetailres;
	private FlightTicketDetailResInfo backcachedetailres;
	private FilghtTicketListingInfo gocachelistinfo;
	private FilghtTicketListingInfo backcachelistinfo;
	/**
	 * Stays 0 until refreshMaxCount is called, and is only read when the passenger picker is
	 * launched, as the MAXCOUNT extra.
	 */
	private int maxPassengersCount;
	//联系人列表数据源
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	/**
	 * Certificate types set through setUsefulCertificateInfos. When non-empty, each contact's
	 * certificate is matched against these with OrderLogic.getShowZjdxByUsefulCertificateInfos;
	 * when null or empty, per-contact lookups are used instead.
	 */
	private ArrayList<GetUsefulCertificateInfo> zjjh;
	/**
	 * Row index saved just before the edit screen opens, so the edited contact returned to
	 * onActivityResult can replace the entry at that position.
	 */
	private int onclickpersonindex;
	/**
	 * Request code for editing a single contact; the result replaces one entry in the list.
	 */
	private static final int CONTACTEDITREQUESTCODE = 201;
	/**
	 * Request code for the passenger picker; the result replaces the whole list.
	 */
	private static final int CONTACTADDPASSENGERCODE = 202;
	/**
	 * Read from the "searchType" argument, default 2. Together with apptraveltype "B2G", the value
	 * 1 enables the cost-centre row, the violation icons, the violation requests and the
	 * restricted add flow.
	 */
	private int searchType;
	/**
	 * Set when either leg's zclx is "GP". Each refresh then sets isgwy on every contact to true,
	 * which shows the gwy panel in each row; otherwise every contact gets false.
	 */
	private boolean isgwyrequest;
	public CommonOrderEditYdxzFragment editYdxzFragment = new CommonOrderEditYdxzFragment();
	/**
	 * Colour resource id kept for notices; it is not read anywhere in the code shown.
	 */
	int noticecoloe=R.color.topview_bg;
	/**
	 * True until the first onResume has loaded the contacts. The GP default block in
	 * refreshPassengerViewShow also runs only while this is still true.
	 */
	private boolean isfirst=true;
	/**
	 * Read from the "Model" argument, default 1. The casts in onResume show that 1 pairs with
	 * FlightTicketOrderEditActivity and 31 with FlightTicketInternationalOrderEditActivity; 31
	 * also turns on the international extras and English-name display.
	 */
	private int model = 1;
	/**
	 * Listener set by setInterFace. refreshPassengerViewShow calls it without a null check, so it
	 * must be set before the first refresh.
	 */
	private OrderEditPassengerInterface ordereditinter;
	//控件
	//乘机人列表
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfocontentliner)
	LinearLayout passengerinfocontentliner;
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoaddimg_text)
	TextView addpassengertext;
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoaddimg)
	ImageView addpassengertv;
	@ViewInject(R.id.flightordereditpassengerinfofragment_passengercounttv)
	TextView passengercounttv;
	@ViewInject(R.id.user_info)
	TextView userInfo;
	@ViewInject(R.id.gp)
	RelativeLayout gp;
	/**
	 * Bottom dialog for choosing the GP verification type. It is built lazily on the first tap of
	 * the gp row and reused afterwards.
	 */
	private GPDialog verificationTypeDialog;
	/**
	 * Position chosen last in the verification dialog, passed back as the checked item when the
	 * dialog reopens.
	 */
	int verificationTypePos = 0;
	@ViewInject(R.id.gp_sz_text)
	TextView gp_sz_text;
	/**
	 * Default gwylx for GP mode, either "0" or "1". Each refresh copies it onto any contact whose
	 * gwylx differs from it.
	 */
	private String mrgwylx;

	/**
	 * Login data read from shared preferences under "MEMBERINFO_B2G" when the fragment is created;
	 * it may be null. The GP dialog changes its gpyslx fields and writes it back under the same
	 * key.
	 */
	private LoginResponse loginResponse = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);

	/**
	 * 初始化视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate without attaching; the fragment framework attaches the returned view to
		// container.
		View inflate = inflater.inflate(R.layout.dhc_flightordereditpassengerinfofragment, container, false);
		// Fills the @ViewInject fields from the inflated view. Those fields stay null until this
		// call, so no view code may run before onCreateView.
		x.view().inject(this,inflate);
		return inflate;
	}
	/**
	 * Fetches common base data with lb code "10074" and, on a successful reply, stores it with
	 * CacheFlightCommonData.setGwyBankBaseData. Failures are ignored, so the cache keeps its
	 * earlier value.
	 */
	public void getBaseData(){
		TravelAndApprovalBaseDataRequest request = new TravelAndApprovalBaseDataRequest();
		request.setLb("10074");
		new ProgressDialog(getActivity(), true, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonBaseData(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String responseInfo) {
								// Parses the JSON reply; the stored value is replaced only when
								// isSuccess reports true.
								GwyBankBaseDataResponse response = PraseUtils.parseJson(responseInfo, GwyBankBaseDataResponse.class);
								if (response.isSuccess()) {
									CacheFlightCommonData.setGwyBankBaseData(response);
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
							}
						});
	}

	/**
	 * 初始化页面
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// GP search mode chooses the default verification type. If login data has both gpyslx and
		// budget_unit, the default is "预算单位" ("0") and budget_unit becomes each contact's ysdw. If
		// there is no login data or budget_unit is blank, the default is "公务卡" ("1"). Otherwise
		// the last branch applies.
		if (CacheData.isgpsearch){
			if (loginResponse!=null&& StringUtils.isNotBlank(loginResponse.getGpyslx())&&StringUtils.isNotBlank(loginResponse.getBudget_unit())){//默认为预算单位
				gp_sz_text.setText("预算单位");
				mrgwylx="0";
				if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
						CacheData.Contacts.get(i).setYsdw(loginResponse.getBudget_unit());
					}
				}
			}else if (loginResponse==null||StringUtils.isBlank(loginResponse.getBudget_unit())){//没有值
				gp_sz_text.setText("公务卡");
				mrgwylx="1";
				if (loginResponse!=null){
					// The stored login data is also switched to "1" so that later reads of
					// "MEMBERINFO_B2G" agree with the card mode.
					loginResponse.setGpyslx("1");
					loginResponse.setGpzq_yslx("1");
				}
				if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("1");
					}
				}
			}else {
				gp_sz_text.setText("预算单位");
				loginResponse.setGpyslx("0");
				loginResponse.setGpzq_yslx("0");
				mrgwylx="0";
				LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
				if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
						if (vipMember!=null&&StringUtils.isNotBlank(vipMember.getBudget_unit())){
							CacheData.Contacts.get(i).setYsdw(vipMember.getBudget_unit());
						}
					}
				}
			}
			// The row is visible only in GP mode. Each tap sets the dialog items again, because
			// the available list depends on whether budget_unit is present at that moment.
			gp.setVisibility(View.VISIBLE);
			gp.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
					if (verificationTypeDialog == null){
						verificationTypeDialog = new GPDialog(getActivity());
						verificationTypeDialog.setType(1);
						verificationTypeDialog.setTitle("请选择验证方式");
					}
					// Without a budget unit only the gwyyzfsnamegwk list is offered. Only item 0
					// changes state: it switches to card mode "1". Other items just refresh and
					// save.
					if (loginResponse==null||StringUtils.isBlank(loginResponse.getBudget_unit())){
						verificationTypeDialog.setSingleItems(CacheFlightCommonData.gwyyzfsnamegwk, verificationTypePos, new AdapterView.OnItemClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								MethodInfo.onItemClickEnter(view, i, FlightOrderEditPassengerinfoFragment.class);
								verificationTypePos = i;
								if (i == 0){
									if (loginResponse!=null){
										loginResponse.setGpyslx("1");
										loginResponse.setGpzq_yslx("1");
									}
									mrgwylx="1";
									gp_sz_text.setText("公务卡");
									if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
										for (int j = 0;j< CacheData.Contacts.size();j++){
											CacheData.Contacts.get(j).setGwylx("1");
											// contacts is pointed at the shared list so the
											// refresh below draws the entries that were just
											// changed.
											contacts = CacheData.Contacts;
										}
									}
								}
								// Redraws the rows so the gwy panel shows the new mode.
								refreshPassengerViewShow();
								if (loginResponse!=null){
									// Saved only when login data exists. This is what later reads
									// under "MEMBERINFO_B2G" see.
									SharedPreferencesUtils.putObject("MEMBERINFO_B2G", loginResponse);
								}
								verificationTypeDialog.dismiss();
								SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
								MethodInfo.onItemClickEnd();
							}
						});
					}else {
						// A budget unit exists here, so loginResponse is non-null. Item 0 selects
						// "预算单位" ("0") and any other item selects "公务卡" ("1").
						verificationTypeDialog.setSingleItems(CacheFlightCommonData.gwyyzfsname, verificationTypePos, new AdapterView.OnItemClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								MethodInfo.onItemClickEnter(view, i, FlightOrderEditPassengerinfoFragment.class);
								verificationTypePos = i;
								if (i == 0){
									loginResponse.setGpyslx("0");
									loginResponse.setGpzq_yslx("0");
									gp_sz_text.setText("预算单位");
									mrgwylx="0";
									LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
									if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
										for (int j = 0;j< CacheData.Contacts.size();j++){
											CacheData.Contacts.get(j).setGwylx("0");
											// ysdw is copied, and contacts re-pointed, only when
											// the VIP member has a budget_unit. Without one, only
											// gwylx changes.
											if (vipMember!=null&&StringUtils.isNotBlank(vipMember.getBudget_unit())){
												CacheData.Contacts.get(j).setYsdw(vipMember.getBudget_unit());
												contacts = CacheData.Contacts;
											}
										}
									}
								}else {
									loginResponse.setGpyslx("1");
									loginResponse.setGpzq_yslx("1");
									gp_sz_text.setText("公务卡");
									mrgwylx="1";
									if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
										for (int j = 0;j< CacheData.Contacts.size();j++){
											CacheData.Contacts.get(j).setGwylx("1");
											contacts = CacheData.Contacts;
										}
									}
								}
								refreshPassengerViewShow();
								// Saves the changed gpyslx values so that onResume and later
								// screens read the selected mode.
								SharedPreferencesUtils.putObject("MEMBERINFO_B2G", loginResponse);
								verificationTypeDialog.dismiss();
								SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
								MethodInfo.onItemClickEnd();
							}
						});
					}
					verificationTypeDialog.showDialogBottom();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else {
			gp.setVisibility(View.GONE);
		}

		// The fragment must be created with arguments; getArguments returning null would make the
		// next call throw.
		Bundle bundle = getArguments();
		searchType = bundle.getInt("searchType",2);
		model = bundle.getInt("Model", 1);
		// The flight caches are used only for domestic orders, and travelDataMap must yield a
		// cache for "GO_FLIGHT_DATA".
		if (!CacheFlightCommonData.flightisinternational) {


			FlightTicketOrderCache gocache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			gocachelistinfo = gocache.getCachelistinfo();
			gocachedetailres = gocache.getCachedetailres();

			// The back cache is read only for round trips (flighttravle_type 2), so it may be
			// absent on one-way trips.
			FlightTicketOrderCache backcache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
			if (CacheFlightCommonData.flighttravle_type == 2) {
				backcachelistinfo = backcache.getCachelistinfo();
				backcachedetailres = backcache.getCachedetailres();

			}
			// zclx values default to empty, so a missing back leg never matches "GP".
			String gozclx="";
			String backzclx="";
			gozclx=gocachedetailres.getZclx();
			if (backcachedetailres!=null){
				backzclx=backcachedetailres.getZclx();
			}

			// GP verification is required only when the booking control reply has gpyz "1". The
			// flag is passed to the edit screen as ISGWYYZ.
			FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
			isneedgpyz = false;
			if(controlResponse!=null&&"1".equals(controlResponse.getGpyz())){
				isneedgpyz = true;
			}

			// If either leg has zclx "GP", the rows show the gwy panel and the bank base data is
			// fetched.
			if ("GP".equals(gozclx)||"GP".equals(backzclx)){
				isgwyrequest=true;
				getBaseData();
			}
		}
		// In B2G searchType 1, the add controls are shown only when
		// CommonlyLogic.booleanisYuDingren reports true. In other modes their layout visibility is
		// left unchanged.
		addpassengertv.setOnClickListener(this);
		if (searchType == 1 && "B2G".equals(apptraveltype)) {
			if (CommonlyLogic.booleanisYuDingren()) {
				addpassengertv.setVisibility(View.VISIBLE);
				addpassengertext.setVisibility(View.VISIBLE);
			} else {
				addpassengertv.setVisibility(View.GONE);
				addpassengertext.setVisibility(View.GONE);
			}
		}

		// International orders show the chosen passenger counts; the array holds adult, child and
		// infant counts in that order. For example {2,1,0} produces "(2成人 1儿童)", because zero
		// counts are left out.
		if (model == 31){

			int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
			StringBuffer buffer = new StringBuffer();
			if (internationalChooseCount[0] != 0){
				buffer.append(internationalChooseCount[0] + "成人");
			}
			if (internationalChooseCount[1] != 0){
				buffer.append(" " + internationalChooseCount[1] + "儿童");
			}
			if (internationalChooseCount[2] != 0){
				buffer.append(" " + internationalChooseCount[2] + "婴儿");
			}
			passengercounttv.setVisibility(View.VISIBLE);
			SetViewUtils.setView(passengercounttv, "(" + buffer.toString() + ")");
		}
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Set in onViewCreated from the booking control reply and read when opening the contact
	 * editor.
	 */
	private boolean isneedgpyz;

	/**
	 * 页面数据更新
	 */
	@Override
	public void onResume() {
		// One-time load: contacts start from CacheData.Contacts, or from the first VIP contact in
		// some modes. Later resumes skip this block and only refresh the member and grant data.
		if (isfirst){
			// The GP mode defaults are applied to the cached contacts again before they are copied
			// into the working list.
			if (CacheData.isgpsearch&&CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
				if (loginResponse==null||StringUtils.isBlank(loginResponse.getBudget_unit())){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("1");
					}
				}else {
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
						CacheData.Contacts.get(i).setYsdw(loginResponse.getBudget_unit());
					}
				}
			}
			// Copies the allowed passenger types from the host's flight area fragment. Models
			// other than 1 and 31 keep the default true values.
			if(model == 1){
				isCanChooseAdult = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseAdult;
				isCanChooseChildren = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseChildren;
				isCanChooseBaby  = ((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.isCanChooseBaby;
			}else if (model == 31){
				isCanChooseAdult = ((FlightTicketInternationalOrderEditActivity)getActivity()).internationalHbareaFragment.isCanChooseAdult;
				isCanChooseChildren = ((FlightTicketInternationalOrderEditActivity)getActivity()).internationalHbareaFragment.isCanChooseChildren;
				isCanChooseBaby  = ((FlightTicketInternationalOrderEditActivity)getActivity()).internationalHbareaFragment.isCanChooseBaby;
			}
			// The login member is re-read from preferences for each contact. Its fields fill gaps
			// only in the entry whose empNo (or empId when empNo is empty) equals the login clkid.
			if (CacheData.Contacts!=null&&!CacheData.Contacts.isEmpty()){
				ArrayList<Contact> contactsTemp = CacheData.Contacts;
				for(Contact contact : contactsTemp){
					LoginResponse loginMember = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
					if (loginMember!=null) {
						String clkid = loginMember.getClkid();
						String empno =  contact.getEmpNo();
						String empid = contact.getEmpId();
						String cxrbh = TextUtils.isEmpty(empno) ? empid : empno;
						if (!TextUtils.isEmpty(clkid) && clkid.equals(cxrbh)) {
							String gpysdwmc = loginMember.getGpysdwmc();
							String gpyszfs = loginMember.getGpyslx();
							// Both paths leave gpyszfs equal to the stored gpyslx, which is then
							// used for both gpyslx and gwylx below.
							gpyszfs = StringUtils.isNotBlank(loginMember.getGpyslx()) ? loginMember.getGpyslx() :gpyszfs;
							String ysgwyhmc = loginMember.getMc();
							// The bank name is gpzq_gwyhmc when that is non-blank, and mc
							// otherwise; it fills both mc and khyhmc.
							ysgwyhmc = StringUtils.isNotBlank(loginMember.getGpzq_gwyhmc()) ? loginMember.getGpzq_gwyhmc() : ysgwyhmc;
							// Only blank fields are filled, so values already on the contact are
							// kept.
							if (StringUtils.isBlank(contact.getYsdw())) {
								contact.setYsdw(gpysdwmc);
							}
							if (StringUtils.isBlank(contact.getGpyslx())) {
								contact.setGpyslx(gpyszfs);
							}
							if (StringUtils.isBlank(contact.getMc())){
								contact.setMc(ysgwyhmc);
							}

							if (StringUtils.isBlank(contact.getKhyhmc())){
								contact.setKhyhmc(ysgwyhmc);
							}
							if (StringUtils.isBlank(contact.getGwylx())){
								contact.setGwylx(gpyszfs);
							}
						}
					}
				}
				// contactsTemp is the shared list itself, so its entries are copied into contacts.
				// The refresh then points CacheData.Contacts at contacts, leaving one list behind
				// both names.
				contacts.addAll(contactsTemp);
				refreshPassengerViewShow();
				// Violations are fetched only after the first draw, so the icons appear when the
				// reply triggers another refresh.
				doFlightContactGetViolationRequest();


			}else if ("B2C".equals(VeApplication.getAppTravelType()) || ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 2)){
				Contact contactByIndex = CacheData.getVipContact(0);
				if (contactByIndex!=null) {
					contacts.add(contactByIndex);
					refreshPassengerViewShow();
				}
			}
			isfirst=false;
		}
		// Runs on every resume, including a return from the edit or picker screens, so member and
		// grant data follow the current list.
		if(contacts!=null&&contacts.size()>0){
			if (CacheData.memberInfo !=null){
				final fhzyCheckAndGetVipInfoRequest request = new fhzyCheckAndGetVipInfoRequest();
				List<Passengerdx> list = new ArrayList<>();
				// One Passengerdx is built per contact, with the certificate chosen as in the row
				// display. When no match is found, the contact's first certificate is used, so
				// each contact must carry at least one.
				for(Contact contact:contacts){
					Passengerdx p = new Passengerdx();
					p.setClkid(contact.getEmpId());
					p.setPassengerName(contact.getName());
					ZJDX jsonMatchDate = null;
					if(zjjh!=null&&!zjjh.isEmpty()){
						jsonMatchDate = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), zjjh);
					}else {
						jsonMatchDate = OrderLogic.getflightShowZjdx(contact.getZjjh());
					}

					if(jsonMatchDate!=null){
						p.setZjlx(jsonMatchDate.getZjlx());
						p.setZjhm(jsonMatchDate.getZjhm());
					}else {
						p.setZjlx(contact.getZjjh().get(0).getZjlx());
						p.setZjhm(contact.getZjjh().get(0).getZjhm());
					}
					list.add(p);
				}
				if (list.size()>0){
					request.setPassengerjh(list);
					// The reply updates the member list used for the VIP badges and then redraws
					// the rows; failures leave everything as it was.
					new ProgressDialog(getContext(), false, true)
							.startNetWork(new RequestForJson(apptraveltype).getcheckAndGetVipInfo(request
											.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String responseInfo) {
											final FhzyCheckAndGetVipInfoResponse response = PraseUtils
													.parseJson(responseInfo, FhzyCheckAndGetVipInfoResponse.class);
											// Before memberInfoList is replaced, the names flagged
											// iswantRh "1" are saved, then the same flag is set on
											// new entries with equal user names. For example, if a
											// passenger named A was flagged and the new list
											// contains A, A stays flagged.
											if (response != null&&response.getMemberInfoList()!=null&&response.getMemberInfoList().size()>0){
												List<String> names = new ArrayList<String>();
												if(CacheData.memberInfoList !=null && CacheData.memberInfoList.size() > 0){
													for(FhzyMemberInfo info:CacheData.memberInfoList){
														if("1".equals(info.getIswantRh())){
															names.add(info.getUserName());
														}
													}
												}
												CacheData.memberInfoList = response.getMemberInfoList();
												if(names.size() > 0 && CacheData.memberInfoList != null&&CacheData.memberInfoList.size() > 0){
													for(int i = 0 ; i < CacheData.memberInfoList.size() ; i++){
														for(String s:names){ 
															if(StringUtils.equals(s, CacheData.memberInfoList.get(i).getUserName())){
																CacheData.memberInfoList.get(i).setIswantRh("1");
															}
														}
													}
												}
												// ruleshow exists only on the domestic host
												// activity. The catch absorbs any failure of the
												// cast or the call, so the refresh still runs.
												try {
													((FlightTicketOrderEditActivity)getActivity()).ruleshow();
												} catch (Exception e) {
												}
												refreshPassengerViewShow();
											}
											return null;
										}

										@Override
										public void onFailure(HttpException onError, String strMsg, ProgressDialog pd) {

										}
									});
				}
			}
			// In GP-only search, one grant lookup is sent per passenger, using
			// OrderLogic.getShowZjdx as the fallback matcher. Each reply is handled on its own.
			if (CacheData.isonlygpsearch){
				fhzyCheckAndGetVipInfoRequest request = new fhzyCheckAndGetVipInfoRequest();
				List<Passengerdx> list = new ArrayList<>();
				for(Contact contact:contacts){
					Passengerdx p = new Passengerdx();
					p.setClkid(contact.getEmpId());
					p.setPassengerName(contact.getName());
					ZJDX jsonMatchDate = null;
					if(zjjh!=null&&!zjjh.isEmpty()){
						jsonMatchDate = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), zjjh);
					}else {
						jsonMatchDate = OrderLogic.getShowZjdx(contact.getZjjh());
					}
					if(jsonMatchDate!=null){
						p.setZjlx(jsonMatchDate.getZjlx());
						p.setZjhm(jsonMatchDate.getZjhm());
					}else {
						p.setZjlx(contact.getZjjh().get(0).getZjlx());
						p.setZjhm(contact.getZjjh().get(0).getZjhm());
					}
					list.add(p);
				}
				if (list.size()>0){
					for (int i = 0; i < list.size(); i++) {
						Passengerdx passengerdx = list.get(i);
						getAvailableProducts(passengerdx);
					}
				}
			}


		}
		super.onResume();
	}


	/**
	 * Sends the passenger's certificate type and number. On a successful reply it sets the grant
	 * list on the first shared contact whose empId equals the passenger's clkid, or clears it to
	 * null when the reply list is empty. No redraw follows, and failures change nothing.
	 */
	private void getAvailableProducts(final Passengerdx passengerdx){
		GetGpGrantsRequest request = new GetGpGrantsRequest();
		request.setZjhm(passengerdx.getZjhm());
		request.setZjlx(passengerdx.getZjlx());
		new ProgressDialog(getContext(), false, true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getGpGrants(request
								.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String responseInfo) {
								GetGpGrantsResponse response = PraseUtils
										.parseJson(responseInfo, GetGpGrantsResponse.class);
								if (response.isSuccess()){
									ArrayList<GrantInfo> grantInfoList = response.getGrantInfoList();
									if (grantInfoList!=null&&response.getGrantInfoList().size()>0){
										if (CacheData.Contacts!=null&&CacheData.Contacts.size()>0){
											for (int i = 0;i<CacheData.Contacts.size();i++){
												if (StringUtils.equals(CacheData.Contacts.get(i).getEmpId(),passengerdx.getClkid())){
													CacheData.Contacts.get(i).setGrantInfoList(response.getGrantInfoList());
													break;
												}
											}
										}
									}else {
										if (CacheData.Contacts!=null&&CacheData.Contacts.size()>0){
											for (int i = 0;i<CacheData.Contacts.size();i++){
												if (StringUtils.equals(CacheData.Contacts.get(i).getEmpId(),passengerdx.getClkid())){
													CacheData.Contacts.get(i).setGrantInfoList(null);
													break;
												}
											}
										}
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException onError, String strMsg, ProgressDialog pd) {

							}
						});
	}

	/**
	 * 页面数据返回处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, for example after backing out, leaves the list unchanged. resultCode is
		// not checked.
		if(data!=null){
			switch (requestCode) {
				// The edited contact is inserted at the saved index and the old one, now one step
				// further down, is removed. For example, editing index 1 of [A,B,C] gives
				// [A,B',B,C] and then [A,B',C].
				case CONTACTEDITREQUESTCODE:
					Contact contcaber  = (Contact) data.getSerializableExtra("Contact");
					contacts.add(onclickpersonindex, contcaber);
					contacts.remove(onclickpersonindex+1);
					refreshPassengerViewShow();
					break;
				// The picker returns the complete new list. It replaces the current one, and the
				// violations are fetched again for the new passengers.
				case CONTACTADDPASSENGERCODE:
					ArrayList<Contact> result = (ArrayList<Contact>) data.getSerializableExtra("contacts");
					contacts.clear();
					contacts.addAll(result);
					refreshPassengerViewShow();
					doFlightContactGetViolationRequest();
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//刷新页面显示
	private void refreshPassengerViewShow() {
		if(contacts!=null&&contacts.size()>0){
			for(Contact c : contacts){
				// Certificates are normalised before any row reads them.
				c.formatFlightZjjh();
			}
		}
		// All rows are removed and rebuilt, so no row from an earlier list survives.
		if(passengerinfocontentliner.getChildCount()>0){
			passengerinfocontentliner.removeAllViews();
		}
		// isgwy follows isgwyrequest for every contact, which decides whether each row shows the
		// gwy panel.
		if (isgwyrequest){
			for(int i = 0 ; i< contacts.size(); i++){
				contacts.get(i).setIsgwy(true);
			}
		}else {
			for(int i = 0 ; i< contacts.size(); i++){
				contacts.get(i).setIsgwy(false);
			}
		}
		// Filled while the rows are built, with each contact whose violation icon is visible; it
		// drives the summary line at the end.
		List<Contact> violationList = new ArrayList<Contact>();
		// GP defaults are applied to the cached contacts only during the first load, while isfirst
		// is still true. Later refreshes keep the choices made in the dialog.
		if (CacheData.Contacts!=null&&CacheData.Contacts.size()>0&&CacheData.isgpsearch&&isfirst){
			if (loginResponse!=null&&StringUtils.isNotBlank(loginResponse.getGpyslx())&&StringUtils.isNotBlank(loginResponse.getBudget_unit())){//默认为预算单位
				gp_sz_text.setText("预算单位");
				if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
						CacheData.Contacts.get(i).setYsdw(loginResponse.getBudget_unit());
					}
				}
			}else if (loginResponse==null||StringUtils.isBlank(loginResponse.getBudget_unit())){//没有值
				gp_sz_text.setText("公务卡");
				if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
					}
				}
			}else {
				gp_sz_text.setText("预算单位");
				LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
				if (CacheData.Contacts!=null&& CacheData.Contacts.size()>0){
					for (int i = 0;i< CacheData.Contacts.size();i++){
						CacheData.Contacts.get(i).setGwylx("0");
						if (vipMember!=null&&StringUtils.isNotBlank(vipMember.getBudget_unit())){
							CacheData.Contacts.get(i).setYsdw(vipMember.getBudget_unit());
						}
					}
				}
			}

		}

		for (int j = 0; j < contacts.size(); j++) {
			if (CacheData.memberInfoList !=null){
				for(int i = 0; i < CacheData.memberInfoList.size() ; i++){
					if(StringUtils.equals(contacts.get(j).getName(), CacheData.memberInfoList.get(i).getUserName()) && "1".equals(CacheData.memberInfoList.get(i).getIsFhzy())){
					}
				}
			}
		}

		try {
			((FlightTicketOrderEditActivity)getActivity()).ruleshow();
		} catch (Exception e) {
		}


		// Contacts whose gwylx differs from mrgwylx take it. In mode "0" they also take the login
		// budget_unit as ysdw when it exists. No change is made when mrgwylx is blank, as it is
		// outside GP mode.
		for(int i = 0; i < contacts.size(); i++){
			if(StringUtils.isNotBlank(mrgwylx)
					&& !mrgwylx.equals(contacts.get(i).getGwylx())){
				contacts.get(i).setGwylx(mrgwylx);
				if (loginResponse!=null&&StringUtils.isNotBlank(loginResponse.getBudget_unit())&& "0".equals(mrgwylx)){
					contacts.get(i).setYsdw(loginResponse.getBudget_unit());
				}
			}
			// Final copies for the row listeners; index is the row's position in the list being
			// drawn.
			final Contact contact = contacts.get(i);
			final int index = i;
			final LinearLayout del;
			del = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flight_orderedit_person_layout,null);
			TextView tvpassengername = (TextView) del.findViewById(R.id.passenger_name);
			ImageView v = del.findViewById(R.id.passenger_vip_card);
			TextView tvpassengerid = (TextView) del.findViewById(R.id.passenger_id);
			TextView tvpassengeridtypename = (TextView) del.findViewById(R.id.passenger_id_typename);
			TextView tvpassengerlxrsj = del.findViewById(R.id.passenger_lxr_sj);
			ImageView view_line = del.findViewById(R.id.line_gray);
			// The divider is hidden only under the last row.
			if (contacts.size() - 1 == i){
				view_line.setVisibility(View.GONE);
			}else {
				view_line.setVisibility(View.VISIBLE);
			}
			final ImageView del1 = del.findViewById(R.id.flight_order_edit_del_passenger);
			final LinearLayout cbzxlineral = (LinearLayout) del.findViewById(R.id.passenger_cbzxlineral);
			final LinearLayout wbsxlineral = (LinearLayout) del.findViewById(R.id.passenger_wbsxlineral);
			final TextView cbzx = (TextView) del.findViewById(R.id.passenger_cbzx);
			final TextView wbsx = (TextView) del.findViewById(R.id.passenger_wbsx);
			final ImageView passename = del.findViewById(R.id.passenger_type);
			final TextView passenext = del.findViewById(R.id.passenger_weibeishixiangimg);
			final TextView passenone = del.findViewById(R.id.passenger_none);
			final RelativeLayout gwyreal = del.findViewById(R.id.passenger_gwyreal);
			final TextView gwynotice = (TextView) del.findViewById(R.id.passenger_gwy_notice);
			final LinearLayout gwyinfolineral = (LinearLayout) del.findViewById(R.id.passenger_gwyinfo_lineral);
			final TextView gwyinfoname = (TextView) del.findViewById(R.id.passenger_gwyinfo_name);
			final TextView gwyinfoid = (TextView) del.findViewById(R.id.passenger_gwyinfo_id);
			TextView pstenger_cyielr = (TextView) del.findViewById(R.id.passenger_phone);

			// In gwy mode, "1" shows khyhmc labelled "公务卡验证"; any other value shows ysdw labelled
			// "预算单位". The notice is hidden once isGwyInfoCpmplete reports true.
			if (contact.isgwy()){
				gwyreal.setVisibility(View.VISIBLE);
				gwyinfolineral.setVisibility(View.VISIBLE);
				if ("1".equals(contact.getGwylx())){
					SetViewUtils.setView(gwyinfoid,contact.getKhyhmc());
					SetViewUtils.setView(gwyinfoname,"公务卡验证");
				}else {
					SetViewUtils.setView(gwyinfoid,contact.getYsdw());
					SetViewUtils.setView(gwyinfoname,"预算单位");
				}
				if (contact.isGwyInfoCpmplete()){
					gwynotice.setVisibility(View.GONE);
				}
			}else {
				gwyreal.setVisibility(View.GONE);
			}

			// The plain certificate number and a masked phone are set first. A certificate match
			// below replaces the number with a masked form.
			SetViewUtils.setView(tvpassengerid, contact.getCertNo());
			SetViewUtils.setView(pstenger_cyielr, CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
			String passengertype = contact.getPassengertype();
			passename.setVisibility(View.GONE);
			// Certificate selection matches the one used for the member request: valid types when
			// known, otherwise OrderLogic.getflightShowZjdx.
			ZJDX jsonMatchDate = null;
			if(zjjh!=null&&!zjjh.isEmpty()){
				jsonMatchDate = OrderLogic.getShowZjdxByUsefulCertificateInfos(contact.getZjjh(), zjjh);
			}else {
				jsonMatchDate = OrderLogic.getflightShowZjdx(contact.getZjjh());
			}
			// International orders store the English name in upper case on the contact itself, so
			// later screens also see the upper-case form.
			if (model == 31){
				String eName = contact.geteName();
				if (!TextUtils.isEmpty(eName)){
					contact.seteName(eName.toUpperCase());
				}
			}
			// The display name is the English name only when model is 31 and the matched
			// certificate type equals OrderLogic.cardCode[1]; otherwise it is the contact's name.
			String idName = contact.getName();
			if(jsonMatchDate!=null){
				String key = jsonMatchDate.getZjhm();
				String zjlx = jsonMatchDate.getZjlx();
				if (OrderLogic.cardCode[1].equals(zjlx) && model == 31){
					idName = contact.geteName();
				}else {
					idName = contact.getName();
				}
				String value = OrderLogic.getflightCardNameByCode(zjlx);
				SetViewUtils.setView(tvpassengerid, CommonlyLogic.formatIDjiamiShow(zjlx,key));
				SetViewUtils.setView(tvpassengeridtypename, value);
			}else {
			    if (model == 31){
                    idName = contact.getName();
                }
		    }

			// An empty name shows the hint "(姓名)" instead of text.
			if(TextUtils.isEmpty(idName)){
				tvpassengername.setHint("(姓名)");
			}else{
				SetViewUtils.setView(tvpassengername, idName);
			}
			// The domestic flight caches are read again for each row, so the airline checks below
			// use the current cache.
			if (!CacheFlightCommonData.flightisinternational) {
			FlightTicketOrderCache gocache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			gocachelistinfo = gocache.getCachelistinfo();
			gocachedetailres = gocache.getCachedetailres();

			FlightTicketOrderCache backcache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
			if (CacheFlightCommonData.flighttravle_type == 2) {
				backcachelistinfo = backcache.getCachelistinfo();
				backcachedetailres = backcache.getCachedetailres();
			}
			}

			try {
				((FlightTicketOrderEditActivity)getActivity()).ruleshow();
			} catch (Exception e) {
			}


			// VIP handling applies only when either leg's hkgs is "ZH", "CA" or "SC". vipnumber
			// counts member entries whose user name equals the display name and whose isFhzy is
			// "1"; each such entry with a level sets the badge background.
			if((gocachelistinfo != null&&("ZH".equals(gocachelistinfo.getHkgs())||"CA".equals(gocachelistinfo.getHkgs())||"SC".equals(gocachelistinfo.getHkgs())))
					||(backcachelistinfo!=null&&("ZH".equals(backcachelistinfo.getHkgs())||"CA".equals(backcachelistinfo.getHkgs())||"SC".equals(backcachelistinfo.getHkgs())))){
				int vipnumber = 0;
				int iswantvip = 0;
				if(CacheData.memberInfoList != null){
					for(int j = 0; j < CacheData.memberInfoList.size(); j++){
						if(StringUtils.equals(idName, CacheData.memberInfoList.get(j).getUserName()) && "1".equals(CacheData.memberInfoList.get(j).getIsFhzy())){
							vipnumber = vipnumber + 1;
							if(CacheData.memberInfoList.get(j).getVipInfo()!=null
									&&StringUtils.isNotBlank(CacheData.memberInfoList.get(j).getVipInfo().getVipLevelStr())){
								SetViewUtils.setVipHeadBg(v,CacheData.memberInfoList.get(j).getVipInfo().getVipLevelStr());
							}
						}
						if(StringUtils.equals(idName, CacheData.memberInfoList.get(j).getUserName()) && "1".equals(CacheData.memberInfoList.get(j).getIswantRh())){
							iswantvip = 1;
						}
					}
				}
				// Passengers with no such entry get an on/off icon based on iswantRh, and tapping
				// it toggles that state.
				if(vipnumber == 0){
					if(iswantvip != 0){
						v.setImageResource(R.drawable.vip_add_on);
					}else{
						v.setImageResource(R.drawable.vip_add_off);
					}
					v.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View view) {
							// The tap flips iswantRh on the first member entry with the contact's
							// name and sets CacheData.isnorule to match the new state. With no
							// matching entry, nothing changes.
							MethodInfo.onClickEventEnter(view, FlightOrderEditPassengerinfoFragment.class);
							String name = contact.getName();
							if(CacheData.memberInfoList != null){
								for(int j = 0; j < CacheData.memberInfoList.size(); j++){
									if(StringUtils.equals(name, CacheData.memberInfoList.get(j).getUserName())){
										if("1".equals(CacheData.memberInfoList.get(j).getIswantRh())){
											v.setImageResource(R.drawable.vip_add_off);
											CacheData.memberInfoList.get(j).setIswantRh("0");
											CacheData.isnorule = false;
										}else{
											v.setImageResource(R.drawable.vip_add_on);
											CacheData.memberInfoList.get(j).setIswantRh("1");
											CacheData.isnorule = true;

										}
										break;
									}
								}

								try {
									((FlightTicketOrderEditActivity)getActivity()).ruleshow();
								} catch (Exception e) {
								}
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
							MethodInfo.onClickEventEnd();
						}
					});
				}
			}

			// Company-travel rows show the cost centre. passenone becomes visible when cmc is
			// blank.
			if(searchType==1 && "B2G".equals(apptraveltype)){
				cbzxlineral.setVisibility(View.VISIBLE);
				SetViewUtils.setView(cbzx, contact.getCmc());
				if (StringUtils.isBlank(contact.getCmc())){
					passenone.setVisibility(View.VISIBLE);
				}
				final List<FlightViolationInfo> violationinfos = contact.getViolationinfos();

				// The violation state is computed by FlightCommonLogic and stored on the contact.
				// The icon and the summary list also depend on CacheB2GData.booleanIsShowWeiImg.
				boolean contactIsWeibei = FlightCommonLogic.booleanContactIsWeibei(contact);
				contact.setContactIsWeibei(contactIsWeibei);
				if (contactIsWeibei&& CacheB2GData.booleanIsShowWeiImg()){
					violationList.add(contact);
					passenext.setVisibility(View.VISIBLE);
					CommonOrderEditTravelinfoFragment.getText();
					Log.d("Config.isHand", Config.isHand + "");
					if (Config.isHand){
						Log.d("Config.isHand","进入");
						if (!violationList.isEmpty()){
							Contact contact1 = violationList.get(0);
							List<FlightViolationInfo> violationinfos2 = violationList.get(0).getViolationinfos();
						}
					}
					// The dialog lists the stored violations. Round trips label index 0 "去程" and
					// index 1, if present, "回程"; one-way trips show only index 0, so the list must
					// not be empty when the icon is tapped.
					passenext.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View view) {
							MethodInfo.onClickEventEnter(view, FlightOrderEditPassengerinfoFragment.class);
							CustomDialog dialog = new CustomDialog(getActivity());
							dialog.setTitle("违背提醒");
							View   inflate = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_dialog_layout, null);
							LinearLayout flightweibeishixiang_dialog_layout_lineral = inflate.findViewById(R.id.flightweibeishixiang_dialog_layout_lineral);
							if(CacheFlightCommonData.flighttravle_type==2){
								FlightViolationInfo singleviolationinfo = violationinfos.get(0);
								View item = addFlightWeibeishixiang_dialog_item(true,"去程",singleviolationinfo);
								flightweibeishixiang_dialog_layout_lineral.addView(item);
								if(violationinfos.size()>1){
									FlightViolationInfo backviolationinfo = violationinfos.get(1);
									View backitem = addFlightWeibeishixiang_dialog_item(true,"回程",backviolationinfo);
									flightweibeishixiang_dialog_layout_lineral.addView(backitem);
								}
							}else{
								FlightViolationInfo singleviolationinfo = violationinfos.get(0);
								View item = addFlightWeibeishixiang_dialog_item(false,"",singleviolationinfo);
								flightweibeishixiang_dialog_layout_lineral.addView(item);
							}
							dialog.setCustomView(inflate);
							dialog.setLeftButton("确定", new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
									dialog.dismiss();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.showDialog();
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
							MethodInfo.onClickEventEnd();
						}
					});
				}else {
					passenext.setVisibility(View.GONE);
				}
			}else {
				cbzxlineral.setVisibility(View.GONE);
			}
			// The first tap on the delete icon only installs the delete handler on that same view,
			// so the passenger is removed on the next tap.
			del1.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
					del.findViewById(R.id.flight_order_edit_del_passenger).setOnClickListener(new View.OnClickListener() {
						
						@SuppressLint("NewApi")
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
							// The last remaining passenger cannot be deleted; a toast is shown
							// instead.
							if(index==0&&contacts.size()==1){
								ToastUtils.Toast_default("最少需要保留一位乘客");
							}else{
								// After removal, the last member entry with the same user name is
								// dropped so the VIP and rule display no longer count that
								// passenger.
								contacts.remove(contact);
								List<FhzyMemberInfo> memberInfos = CacheData.memberInfoList;
								if(memberInfos!=null&&memberInfos.size()>0){
									FhzyMemberInfo vip = null;
									for (FhzyMemberInfo memberInfo : memberInfos) {
										if(StringUtils.equals(memberInfo.getUserName(), contact.getName()) ){
											vip = memberInfo;
										}
									}
									if (vip!=null){
										memberInfos.remove(vip);
										CacheData.memberInfoList=memberInfos;
										try {
											((FlightTicketOrderEditActivity)getActivity()).ruleshow();
										} catch (Exception e) {
										}
									}
								}
								refreshPassengerViewShow();
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
							}
					});
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			// Tapping a row opens the editor for that contact, with its position, so the result
			// can replace it in place.
			del.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
					goToRegularEditPassengerActivity(contact, index, true);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			passengerinfocontentliner.addView(del);
		}
		// The summary shows the count, for example "2人违背差旅标准 >", and a tap opens one dialog
		// listing every flagged passenger with their go and back violations.
		if (violationList.size()>0){
			userInfo.setVisibility(View.VISIBLE);
			userInfo.setText(violationList.size() + "人违背差旅标准 >");
			userInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
					CustomDialog dialog = new CustomDialog(getActivity());
					dialog.setTitle("违背提醒");
					View   inflate = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_dialog_layout, null);
					LinearLayout flightweibeishixiang_dialog_layout_lineral = inflate.findViewById(R.id.flightweibeishixiang_dialog_layout_lineral);
					for (int i = 0;i < violationList.size();i++){
						String cxrxm = violationList.get(i).getName();
						List<FlightViolationInfo> violationinfos2 = violationList.get(i).getViolationinfos();
						View view = addDhcFlightWeibeishixiang_dialog_item(violationinfos2,cxrxm);
						flightweibeishixiang_dialog_layout_lineral.addView(view);
					}
					dialog.setCustomView(inflate);
					dialog.setLeftButton("确定", new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
							dialog.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					dialog.showDialog();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else {
			userInfo.setVisibility(View.GONE);
		}

		// From here on CacheData.Contacts and contacts are the same list object, and the host
		// receives that live list.
		CacheData.Contacts = contacts;
		ordereditinter.refreshOrderEditContacts(contacts);
	}

	/**
	 * 前往普通编辑乘机人页面
	 */
	public void goToRegularEditPassengerActivity(final Contact contact, int choosePerson, boolean isThismore) {
		if(CommonlyLogic.iscaneditThisContact(contact,isThismore)){
			Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
			intent.putExtra("TYPE", 1);
			intent.putExtra("ISGWYYZ", isneedgpyz);
			if(model == 31){
				intent.putExtra("IS_NATIIONAL",true);
				ArrayList<ZJDX> idDocuments = getCanChooseZjdxes();
				intent.putExtra("ZJJH", idDocuments);
			}else {
				intent.putExtra("IS_NATIIONAL",false);
				intent.putExtra("PHONE_IS_REQUIRED",FlightYudingCommonLogic.getInstance().isgnbooksjhisbt());
			}
			intent.putExtra("MODEL", 1);
			intent.putExtra("YYCJ", model);
			LoginResponse loginMember = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
			intent.putExtra("Contact", contact);
			// Saved before the activity starts so the returned contact goes back into the same
			// slot.
			onclickpersonindex=choosePerson;
			startActivityForResult(intent,CONTACTEDITREQUESTCODE);
		}
	}

	/**
	 * Builds the certificate types a passenger may choose from zjjh, leaving out type "1003407".
	 * It returns an empty list, never null, when zjjh is null or empty.
	 */
	@NonNull
	private ArrayList<ZJDX> getCanChooseZjdxes() {
		ArrayList<ZJDX> idDocuments = new ArrayList<>();
		if (zjjh!=null&&!zjjh.isEmpty()) {
			for (int i = 0; i < zjjh.size(); i++) {
				GetUsefulCertificateInfo idDocument = zjjh.get(i);
				if(!"1003407".equals(idDocument.getZjlx())){
					ZJDX object = new ZJDX();
					object.setZjmc(idDocument.getZjmc());
					object.setZjlx(idDocument.getZjlx());
					idDocuments.add(object);
				}
			}
		}
		return idDocuments;
	}

	//机票违背事项处理
	private void doFlightContactGetViolationRequest(){
		Contact contactByIndex = CacheData.getVipContact(0);
		if(model == 1 && "B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType== 1){
			FlightContactGetViolationRequest getViolationRequest = new FlightContactGetViolationRequest();

			List<FlightContactGetViolationHcInfo> hcInfos = new ArrayList<>();
			FlightContactGetViolationHcInfo flightContactGetViolationHcInfo = new FlightContactGetViolationHcInfo();
			// The go leg is always sent and needs the domestic caches loaded in onViewCreated. The
			// back leg is added only for round trips with both back objects present.
			flightContactGetViolationHcInfo.setHbh(gocachelistinfo.getHbh());
			flightContactGetViolationHcInfo.setCw(gocachedetailres.getCwdm());
			flightContactGetViolationHcInfo.setSid(gocachelistinfo.getSid());
			flightContactGetViolationHcInfo.setZcid(gocachedetailres.getZcid());
			hcInfos.add(flightContactGetViolationHcInfo);

			if (CacheFlightCommonData.flighttravle_type == 2) {
				if ((backcachelistinfo != null && backcachedetailres != null)) {
					FlightContactGetViolationHcInfo backFlightContactGetViolationHcInfo = new FlightContactGetViolationHcInfo();
					backFlightContactGetViolationHcInfo.setHbh(backcachelistinfo.getHbh());
					backFlightContactGetViolationHcInfo.setCw(backcachedetailres.getCwdm());
					backFlightContactGetViolationHcInfo.setSid(backcachelistinfo.getSid());
					backFlightContactGetViolationHcInfo.setZcid(backcachedetailres.getZcid());
					hcInfos.add(backFlightContactGetViolationHcInfo);
				}
			}
			List<FlightContactGetViolationContactInfo> contactGetViolationContactInfos = new ArrayList<>();
			if (contacts!=null&&!contacts.isEmpty()){
				for (int i = 0;i<contacts.size();i++){
					Contact contact = contacts.get(i);
					// Old violations are cleared before the request is built, so stale entries are
					// not shown while it runs.
					contact.getViolationinfos().clear();
					FlightContactGetViolationContactInfo flightContactGetViolationContactInfo = new FlightContactGetViolationContactInfo();
					String lx = contact.getLx();
					lx = TextUtils.isEmpty(lx) ? "3" : lx;
					flightContactGetViolationContactInfo.setCxrlx(lx);
					flightContactGetViolationContactInfo.setClyy(CacheB2GData.searchType+"");
					flightContactGetViolationContactInfo.setCxrid(TextUtils.isEmpty(contact.getEmpId()) ? contactByIndex.getEmpId() : contact.getEmpId());
					contactGetViolationContactInfos.add(flightContactGetViolationContactInfo);
				}
			}
			getViolationRequest.setHcxxjh(hcInfos);
			getViolationRequest.setCxrjh(contactGetViolationContactInfos);

			new ProgressDialog(getActivity(), true, true)
					.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DTICK_B2G_getViolation(getViolationRequest.toXML()),
							new ProgressDialog.HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String responseInfo) {
									FlightContactGetViolationResponse response = PraseUtils.parseJson(responseInfo,FlightContactGetViolationResponse.class);
									// On success every contact's violations are cleared, then for
									// each leg in reply order each contact gets the entries whose
									// cxrid and cxrlx match its own. On a round trip where both
									// legs flag a passenger, the list holds the go entry at index
									// 0 and the back entry at index 1, which the dialogs rely on.
									if(response.isSuccess()){
										List<FlightContactGetViolationResponseHcInfo> hcxxjh = response.getHcxxjh();
										for(int i = 0 ; i < contacts.size() ; i++){
											contacts.get(i).getViolationinfos().clear();
										}
										if(hcxxjh!=null&&!hcxxjh.isEmpty()){
											for(int i = 0 ; i < hcxxjh.size() ; i++){
												FlightContactGetViolationResponseHcInfo hcInfo = hcxxjh.get(i);
												String hbh = "";
												String cw ="";
												if(!TextUtils.isEmpty(hcInfo.getHbh())){
													hbh = hcInfo.getHbh();
												}
												if(!TextUtils.isEmpty(hcInfo.getCw())){
													cw = hcInfo.getCw();
												}
												List<FlightContactGetViolationInfo> cjrjh = hcInfo.getCjrjh();
												if(cjrjh!=null&&!cjrjh.isEmpty()){
													for(int j = 0 ; j< contacts.size(); j++){
														Contact contact = contacts.get(j);
														List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
														String cxrbh = TextUtils.isEmpty(contact.getEmpId()) ? contactByIndex.getEmpId() : contact.getEmpId();
														String contactlx = contact.getLx();
														contactlx = TextUtils.isEmpty(contactlx) ? "3" : contactlx;
														for(int k = 0; k < cjrjh.size() ; k++){
															FlightContactGetViolationInfo flightContactGetViolationInfo = cjrjh.get(k);
															String cxrbh2 = flightContactGetViolationInfo.getCxrid();
															String contactlx2 = flightContactGetViolationInfo.getCxrlx();
															if(cxrbh.equals(cxrbh2) && contactlx.equals(contactlx2)){
																FlightViolationInfo f = new FlightViolationInfo();
																f.setWbsxsm(flightContactGetViolationInfo.getWbsxsm());
																f.setWbsxdm(flightContactGetViolationInfo.getWbsxdm());
																f.setGkfs(flightContactGetViolationInfo.getGkfs());
																violationinfos.add(f);
															}
														}
													}
												}
											}
											// The redraw happens only when hcxxjh is non-empty. An
											// empty reply clears the violations without redrawing
											// until the next refresh.
											refreshPassengerViewShow();
										}
									}
									return null;
								}
								@Override
								public void onFailure(HttpException onError, String strMsg, ProgressDialog pd) {
								}
							});
		}else if(model == 31 && "B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType== 1){
			FlightInternationalAgainStandardTravelTicketRequest request = new FlightInternationalAgainStandardTravelTicketRequest();
			FlightTicketInternationalCabinInfo cabininfo = ((FlightTicketInternationalOrderEditActivity)getActivity()).cabininfo;
			FlightTicketListingInternationalInfo internationallistInfo = ((FlightTicketInternationalOrderEditActivity)getActivity()).internationallistInfo;
			request.setHcid(internationallistInfo.getHcid());
			request.setZcid(internationallistInfo.getZcid());
			request.setCwid(internationallistInfo.getCwid());
			request.setSid(internationallistInfo.getSid());
			List<FlightInternationalAgainTravelPassengerInfo> cxrjh = new ArrayList<>();
			if (contacts!=null&&!contacts.isEmpty()){
				for (int i = 0;i<contacts.size();i++){
					Contact contact = contacts.get(i);
					String lx = contact.getLx();
					FlightInternationalAgainTravelPassengerInfo passengerInfo = new FlightInternationalAgainTravelPassengerInfo();
					lx = TextUtils.isEmpty(lx) ? "3" : lx;
					passengerInfo.setCxrlx(lx);
					passengerInfo.setCxrid(TextUtils.isEmpty(contact.getEmpId()) ? contactByIndex.getEmpId() : contact.getEmpId());
					passengerInfo.setEmplo(contact.getErk());
					cxrjh.add(passengerInfo);
				}
			}
			request.setCxrjh(cxrjh);

			new ProgressDialog(getActivity(), true, true)
					.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAgainStandardTravelTicket(request.toXML()),
							new ProgressDialog.HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String responseInfo) {
									FlightInternationalAgainStandardTravelTicketResponse response = PraseUtils.parseJson(responseInfo,FlightInternationalAgainStandardTravelTicketResponse.class);
									if(response.isSuccess()){
										List<FlightContactGetViolationInfo> cjrjh = response.getCjrjh();
										for(int i = 0 ; i < contacts.size() ; i++){
											contacts.get(i).getViolationinfos().clear();
										}
										if(cjrjh!=null&&!cjrjh.isEmpty()){
											for(int j = 0 ; j< contacts.size(); j++){
												Contact contact = contacts.get(j);
												List<FlightViolationInfo> violationinfos = contact.getViolationinfos();
												String cxrbh = TextUtils.isEmpty(contact.getEmpId()) ? contactByIndex.getEmpId() : contact.getEmpId();
												String contactlx = contact.getLx();
												contactlx = TextUtils.isEmpty(contactlx) ? "3" : contactlx;
												for(int k = 0; k < cjrjh.size() ; k++){
													FlightContactGetViolationInfo flightContactGetViolationInfo = cjrjh.get(k);
													String cxrbh2 = flightContactGetViolationInfo.getCxrid();
													String contactlx2 = flightContactGetViolationInfo.getCxrlx();
													if(cxrbh.equals(cxrbh2) && contactlx.equals(contactlx2)){
														FlightViolationInfo f = new FlightViolationInfo();
														f.setWbsxsm(flightContactGetViolationInfo.getWbsxsm());
														f.setWbsxdm(flightContactGetViolationInfo.getWbsxdm());
														f.setGkfs(flightContactGetViolationInfo.getGkfs());
														violationinfos.add(f);
													}
												}
											}
											// As in the domestic branch, the rows are redrawn only
											// when the reply list is non-empty.
											refreshPassengerViewShow();
										}
									}
									return null;
								}
								@Override
								public void onFailure(HttpException onError, String strMsg, ProgressDialog pd) {
								}
							});
		}
	}

	/**
	 * Handles the add-passenger image and the "sssub" view; other ids do nothing.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightOrderEditPassengerinfoFragment.class);
		switch (v.getId()) {
		// Config.isHand is set before any choice is made. In B2G searchType 1, when
		// CacheB2GData.booleanYgkzCxr is true, a chooser of the approved contacts replaces the
		// list and triggers a violation check. Otherwise only a booker goes on to the picker, and
		// others get nothing.
		case R.id.flight_ticketorderwrite_passengerinfoaddimg:
			Config.isHand = true;
			Log.d("Config.isHand","设置" + Config.isHand);
			boolean booleanisYuDingren = CommonlyLogic.booleanisYuDingren();
			if ("B2G".equals(apptraveltype) && searchType == 1){
				if (CacheB2GData.booleanYgkzCxr()){
					VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), model, new QuerySprDialogInter() {
						@Override
						public void ChooseSprContacts(List<Contact> contacts) {
							FlightOrderEditPassengerinfoFragment.this.contacts.clear();
							FlightOrderEditPassengerinfoFragment.this.contacts.addAll(contacts);
							refreshPassengerViewShow();
							doFlightContactGetViolationRequest();
						}
					});
					break;
				}else if(booleanisYuDingren){
				}else {
					break;
				}
			}
			toAddPassengerActivity();
			break;
		// When Config.reason exists, the travel info label gets the text "查看差旅信息" in colorT3. Any
		// open floating tip is closed.
		case R.id.sssub:
			if(Config.reason != null){
				CommonOrderEditTravelinfoFragment.writetravelinfo_tv.setText("查看差旅信息");  
		    	CommonOrderEditTravelinfoFragment.writetravelinfo_tv.setTextColor(getContext().getResources().getColor(R.color.colorT3));
			}
			if(dhc_pop_tips != null){
				dhc_pop_tips.disPop();
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * 跳转乘机人选择界面
	 */
	private void toAddPassengerActivity() {
		Intent intent = new Intent(getActivity(),
				SelectCommonContactsActivity.class);
		if(model == 31){
			intent.putExtra("MODEL", model);
			intent.putExtra("IS_NATIIONAL",true);
			ArrayList<ZJDX> idDocuments = getCanChooseZjdxes();
			intent.putExtra("ZJJH", idDocuments);
			FlightB2GSearchRequest searchb2grequest = CacheFlightCommonData.goSearchRequest;
			if (searchb2grequest!=null){
				// Adult, child and infant counts come from the saved search as strings. Each one
				// that cannot be parsed is left out of the extras, while the others are still
				// sent.
				try {
					intent.putExtra("DOUE_COUNT",Integer.parseInt(searchb2grequest.getCrsl()));
				}catch (Exception e){

				}
				try {
					intent.putExtra("CHILD_COUNT",Integer.parseInt(searchb2grequest.getEtsl()));
				}catch (Exception e){

				}
				try {
					intent.putExtra("BADY_COUNT",Integer.parseInt(searchb2grequest.getYesl()));
				}catch (Exception e){

				}
			}
		}else {
			intent.putExtra("MODEL", model);
			intent.putExtra("PHONE_IS_REQUIRED",FlightYudingCommonLogic.getInstance().isgnbooksjhisbt());
		}
		// Company travel restricts the picker to colleagues.
		if ("B2G".equals(apptraveltype) && searchType == 1){
			intent.putExtra("IS_ONLE_COLLEAGUD", true);
		}

	    FlightBookControlResponse control = CacheFlightCommonData.getControlResponse();
		if (control != null && control.isSuccess()){
			// A successful control reply with cjrxz "1" turns the phone check off in the picker.
			if ("1".equals(control.getCjrxz())){
				intent.putExtra("TS_CHECK_PHONE", false);
			}
		}

		intent.putExtra("CAN_CHOOSE_CHILD", isCanChooseChildren);
		intent.putExtra("CAN_CHOOSE_BADY", isCanChooseBaby);
		intent.putExtra("contacts",contacts);
		intent.putExtra("MAXCOUNT",maxPassengersCount);
		startActivityForResult(intent, CONTACTADDPASSENGERCODE);
	}
	
	/**
	 * Must be called before the first refresh, since refreshPassengerViewShow calls this listener
	 * without a null check.
	 */
	public void setInterFace(OrderEditPassengerInterface passengerInterface){
		this.ordereditinter=passengerInterface;
	}

	/**
	 * All three default to true. For models 1 and 31 they are replaced on the first resume with
	 * the host's values; only the child and baby flags are passed to the picker.
	 */
	public boolean isCanChooseAdult = true;
 	public boolean isCanChooseChildren = true;
 	public boolean isCanChooseBaby  = true;

	/**
	 * The list must be an ArrayList or null, because of the cast. The redraw needs injected views
	 * and the listener, so this must not be called before onCreateView and setInterFace.
	 */
	public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> UsefulCertificateInfos) {
		this.zjjh = (ArrayList<GetUsefulCertificateInfo>) UsefulCertificateInfos;
		refreshPassengerViewShow();
	}

	/**
	 * Only stores the limit; no redraw happens, and the value is used at the next picker launch.
	 */
	public void refreshMaxCount(int maxPassengersCount) {
		this.maxPassengersCount = maxPassengersCount;
	}

	/**
	 * 浮动提示
	 */
	
	DHC_Pop_Tips dhc_pop_tips ;
	/**
	 * 
	 * @param isback 是否显示去程/回程文字
	 * @param backinfo 去程/回程文字
	 * @param violationinfo 违背事项详情
	 * @return 返回 一条违背事项展示的view
	 */
	public View addFlightWeibeishixiang_dialog_item(boolean isback,String backinfo,FlightViolationInfo violationinfo){
		View flightweibeishixiang_dialog_item = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_dialog_item, null);
		TextView flightweibeishixiang_dialog_item_goback = (TextView) flightweibeishixiang_dialog_item.findViewById(R.id.flightweibeishixiang_dialog_item_goback);
		TextView flightweibeishixiang_dialog_item_weibeishixiang = (TextView) flightweibeishixiang_dialog_item.findViewById(R.id.flightweibeishixiang_dialog_item_weibeishixiang);
		if(isback){
			flightweibeishixiang_dialog_item_goback.setVisibility(View.VISIBLE);
			SetViewUtils.setView(flightweibeishixiang_dialog_item_goback, backinfo);
		}else{
			flightweibeishixiang_dialog_item_goback.setVisibility(View.GONE);
		}
		SetViewUtils.setView(flightweibeishixiang_dialog_item_weibeishixiang, violationinfo.getWbsxsm());
		return flightweibeishixiang_dialog_item;
	}
	/**
	 * 带乘机人姓名前缀的违背事项展示view
	 */
	public View addFlightWeibeishixiang_dialog_item(boolean isback,String backinfo,FlightViolationInfo violationinfo,String name){
		View flightweibeishixiang_dialog_item = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_dialog_item, null);
		TextView flightweibeishixiang_dialog_item_goback = (TextView) flightweibeishixiang_dialog_item.findViewById(R.id.flightweibeishixiang_dialog_item_goback);
		TextView flightweibeishixiang_dialog_item_weibeishixiang = (TextView) flightweibeishixiang_dialog_item.findViewById(R.id.flightweibeishixiang_dialog_item_weibeishixiang);
		if(isback){
			flightweibeishixiang_dialog_item_goback.setVisibility(View.VISIBLE);
			SetViewUtils.setView(flightweibeishixiang_dialog_item_goback, backinfo);
		}else{
			flightweibeishixiang_dialog_item_goback.setVisibility(View.GONE);
		}
		SetViewUtils.setView(flightweibeishixiang_dialog_item_weibeishixiang, name + ":\n"+violationinfo.getWbsxsm()+"\n\n");
		return flightweibeishixiang_dialog_item;
	}

	/**
	 * Puts title in the label row. One violation shows its text alone; two or more show the first
	 * as "去程：" and the second as "回程：" on a new line, and any further entries are ignored. A null
	 * or empty list leaves the text empty.
	 */
	public View addDhcFlightWeibeishixiang_dialog_item(List<FlightViolationInfo> violations,String title){
		View flightweibeishixiang_dialog_item = LayoutInflater.from(getActivity()).inflate(R.layout.flightweibeishixiang_dialog_item, null);
		TextView flightweibeishixiang_dialog_item_goback = (TextView) flightweibeishixiang_dialog_item.findViewById(R.id.flightweibeishixiang_dialog_item_goback);
		TextView flightweibeishixiang_dialog_item_weibeishixiang = (TextView) flightweibeishixiang_dialog_item.findViewById(R.id.flightweibeishixiang_dialog_item_weibeishixiang);
		SetViewUtils.setView(flightweibeishixiang_dialog_item_goback, title );
		StringBuffer buffer = new StringBuffer();
		if(violations!= null&&!violations.isEmpty()){
			if(violations.size()==1){
				buffer.append(violations.get(0).getWbsxsm());
			}else {
				buffer.append("去程：" + violations.get(0).getWbsxsm() + "\n");
				buffer.append("回程：" + violations.get(1).getWbsxsm());
			}
		}
		SetViewUtils.setView(flightweibeishixiang_dialog_item_weibeishixiang, buffer.toString());
		return flightweibeishixiang_dialog_item;
	}
	
	/**
	 * Callback to the host, invoked at the end of each refresh with the live list that
	 * CacheData.Contacts also points at.
	 */
	public interface OrderEditPassengerInterface{
		public void refreshOrderEditContacts(List<Contact>  contacts);
	}

}
