/*
 * Hosts a two-tab screen for booking car rides: tab 0 is the SpecialCarServiceFragment and tab 1
 * is the TransferServiceFragment. The search state lives in the SpecialCache singleton, which both
 * tabs share. initWidget builds the tabs, picks the starting tab from intent extras and schedules
 * delayed syncs. On first entry, onResume copies the logged-in member's contact and ids into the
 * cached search requests, queries for an existing order by phone and fetches the nearest place to
 * fill the location views. In B2G mode, getTripStandard loads the trip standard and runs
 * checkB2GContral before opening a model list screen.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelSearchFragmentAdapter;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.rentcar.entity.YC_GKFS;
import cn.fenritor.android.rentcar.fragment.SpecialCarServiceFragment;
import cn.fenritor.android.rentcar.fragment.TransferServiceFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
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

/**
 * 专车快车首页
 */
@ContentView(R.layout.special_car_search_layout)
public class RentCarSpecialCarSearchActivity extends BaseActivity {

	/**
	 * Title bar; its right phone button is set in initWidget, and in B2G mode onResume adds a text
	 * button that opens the trip standard dialog.
	 */
	@ViewInject(R.id.special_car_search_topview)
	TopView topView;
	@ViewInject(R.id.special_car_search_toolbuttom)
	private HorizontalScrollToolButtom special_car_search_toolbuttom;
	/**
	 * Tab 0 fragment, created in initWidget; the refresh methods below call it directly, so they
	 * assume initWidget has already run.
	 */
	public SpecialCarServiceFragment serviceFragmen;
	/**
	 * Tab 1 fragment; its maf, saf, mtf and stf members are refreshed one by one in
	 * sysTravleInfo's callers, onResume and refreshTripStandardshow.
	 */
	public TransferServiceFragment transferServiceFragment;
	/**
	 * First entry of the last successful nearest-place response; showCarStandardDialog prefers its
	 * csbh over the fixed fallback code.
	 */
	Dzdx location;
	/**
	 * Kept as a field so the ywlx set in initWidget and the jd/wd set in onResume end up in the
	 * same request object.
	 */
	GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
	/**
	 * Read from the "IsChangeTo" extra; when true, the tips dialog opens 500 ms after initWidget.
	 */
	boolean isChangeTo=false;
	/**
	 * Optional "travelInfo" extra; in B2G mode its cllx and clsx preselect the car type and items.
	 */
	RentCarTravelInfo travelInfo;
	@ViewInject(R.id.tv_tig)
	TextView tv_tig;
	@ViewInject(R.id.tv_tig_lly)
	RelativeLayout tv_tig_lly;
	/**
	 * Last repeat-order query result, null until one succeeds; onCancelRentOrder reads ddbh and
	 * yclx from it.
	 */
	public  QueryRepeatOrderResponse response;
	/**
	 * Guards the one-time setup in onResume; loginedRequ sets it back to true so that setup runs
	 * again.
	 */
	boolean isFirstIn=true;
	/**
	 * Wires the title phone button, builds the two tabs, clamps the start tab and schedules the
	 * intent-driven dialogs and syncs.
	 */
	@Override
	public void initWidget() {
		topView.setRightBtnListener2(R.mipmap.auvgo_icon_phone_blue, new TopView.TitleCheckBtnClickListener() {
			
			@Override
			public void onClick() {
				// Dials the phone number stored in shared preferences under PropertiesUtil.PHONE.
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), RentCarSpecialCarSearchActivity.this);
				
			}
		});
		ViewPagerForScrollView bottomView = special_car_search_toolbuttom
				.getBottomView();
		// Titles and fragments are paired by index, so tab 0 is the ride service and tab 1 is
		// transfers; adding a tab means adding to both lists in the same order.
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		serviceFragmen=new SpecialCarServiceFragment(bottomView, 0);
		fragments.add(serviceFragmen);
		transferServiceFragment=new TransferServiceFragment(bottomView, 1);
		fragments.add(transferServiceFragment);
		titles.add("专车快车");
		titles.add("接送服务");
		int jump = getIntent().getIntExtra("JUMP_TO", 0);
		isChangeTo = getIntent().getBooleanExtra("IsChangeTo", false);
		// Clamps the requested tab to the last one: JUMP_TO 3 becomes 1, and 0 or 1 pass through.
		// Negative values are not clamped here.
		if (jump>=2) {
			jump=1;
		}
		// The default tab is set before the adapter is attached.
		special_car_search_toolbuttom.setDefaultCurrent(jump);
		special_car_search_toolbuttom.setAdapter(new HotelSearchFragmentAdapter(
				titles, fragments));
		nearPlaceRequest.setYwlx("1");
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (isChangeTo) {
					showTipsCustomDialog();
				}
				
			}
		}, 500);
		
		travelInfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");
		// Runs only in B2G mode with travelInfo present. Integer.parseInt throws if cllx is not a
		// decimal integer.
		if("B2G".equals(VeApplication.getAppTravelType())&&travelInfo != null){
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					sysTravleInfo(Integer.parseInt(travelInfo.getCllx()), travelInfo.getClsx());
				}
			}, 500);
		}
		// The extra defaults to true, so the coupon dialog request runs unless a caller passes
		// false.
		if (getIntent().getBooleanExtra("isShowCouponsDialog", true)) {
			CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "1000", "2", null);
		}
	}
	/**
	 * Syncs only the car type; the empty items string makes sysTravleInfo skip the items refresh.
	 */
	public void sysTravleType(int type){
		sysTravleInfo(type, "");
	}
	/**
	 * Pushes a car type into both fragments and, as a string, into both cached search requests;
	 * type 2 is stored as "2". Items are forwarded only when not blank.
	 */
	public void sysTravleInfo(int type,String items){
		serviceFragmen.refreshTravleType(type);
		SpecialCache.getInstance().getProductListRequest().setCllx(String.valueOf(type));
		SpecialCache.getInstance().getSearchCarProductListRequest().setCllx(String.valueOf(type));
		if(StringUtils.isNotBlank(items)){
			serviceFragmen.refreshTravleItems(items);
			if(null != transferServiceFragment){
				transferServiceFragment.refreshTravleItems(items);
			}
		}
		// The transfer fragment is null-checked here, although sysChoosePerson and
		// refreshTripStandardshow use it without a check.
		if(transferServiceFragment!=null){
			transferServiceFragment.refreshTravleType(type);
		}
	}
	@Override
	protected void onResume() {
		// Paired with ActivityInfo.endResumeTrace at the end of this method, so both calls wrap
		// every resume path.
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// One-time setup: chosen contact, member ids, repeat-order check and nearest place. The
		// flag is cleared first, so later resumes skip this block.
		if(isFirstIn){
			isFirstIn=false;
			if (CacheLoginMemberInfo.isLogin()) {
				// Contact at index 0 becomes the sole chosen passenger in SpecialCache, and its
				// phone drives the repeat-order query.
				Contact vipContact = CacheData.getVipContact(0);
				if (vipContact!=null) {
					List<Contact> contacts = new ArrayList<>();
					contacts.add(vipContact);
					SpecialCache.getInstance().setChoosesContact(contacts);
					requesqueryRepeatOrder(vipContact.getPhone());
					if("B2G".equals(VeApplication.getAppTravelType())){
						LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
						if(vipMember!=null){
							//B2G,商城查询用cache请求对象设置会员标识
							SpecialCache.getInstance().getSearchCarProductListRequest().setHyid(vipMember.getHyid());
							// The member's clkid is written both as clkid and as ckid on both
							// cached requests.
							SpecialCache.getInstance().getSearchCarProductListRequest().setClkid(vipMember.getClkid());
							SpecialCache.getInstance().getProductListRequest().setHyid(vipMember.getHyid());
							SpecialCache.getInstance().getProductListRequest().setClkid(vipMember.getClkid());
							
							SpecialCache.getInstance().getSearchCarProductListRequest().setCkid(vipMember.getClkid());
							SpecialCache.getInstance().getProductListRequest().setCkid(vipMember.getClkid());
						}
						topView.setRightButtontext("用车标准");
						topView.setDobutton(new TopView.Dobutton() {
							
							@Override
							public void execute() {
								//请求一次用车报模版
								showCarStandardDialog();
							}
						});
						
					}else if("B2C".equals(VeApplication.getAppTravelType())){
						// In B2C mode only a member-type login copies hyid; other login statuses
						// leave the requests unchanged.
						if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
							LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
							SpecialCache.getInstance().getSearchCarProductListRequest().setHyid(vipMember.getHyid());
							SpecialCache.getInstance().getProductListRequest().setHyid(vipMember.getHyid());
						}
					}
					// After 1000 ms the chosen contact is shown in both tabs. For a B2G search
					// type 1 where CommonlyLogic.booleanisYuDingren is false, the choose-passenger
					// image is hidden on every fragment.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							sysChoosePerson();
							if("B2G".equals(VeApplication.getAppTravelType())&&1==CacheB2GData.getSearchType()){
								if(!CommonlyLogic.booleanisYuDingren()){
									serviceFragmen.setChooseImgGone();
									transferServiceFragment.maf.setChooseImgGone();
									transferServiceFragment.saf.setChooseImgGone();
									transferServiceFragment.mtf.setChooseImgGone();
									transferServiceFragment.stf.setChooseImgGone();
								}
							}
						}
					}, 1000);
				}
				
			}
			// Coordinates are turned into strings by concatenating with an empty string.
			nearPlaceRequest.setJd(VeApplication.mlontitude+"");
			nearPlaceRequest.setWd(VeApplication.mlatitude+"");
			//获取最近所在的城市
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Success takes only the first place in dzjh and shares it with the cache, the
					// B2G standard request and both tabs. Failure shows "定位失败" in the service tab.
					HotelLogic.getNearPlace(RentCarSpecialCarSearchActivity.this, true, false, nearPlaceRequest,new HotelInter.LocationCallBack() {
						
						@Override
						public void requestSuccess(BaseResponse response) {
							if(response instanceof GetNearPlaceResponse){
								GetNearPlaceResponse gnpresponse = (GetNearPlaceResponse) response;
								List<Dzdx> dzjh = gnpresponse.getDzjh();
								if(dzjh!=null&&!dzjh.isEmpty()){
									Dzdx dzdx = dzjh.get(0);
									if(dzdx!=null){
										location=dzdx;
										SpecialCache.getInstance().setLoactionResponse(dzdx);
										CacheB2GData.standardRequest.setCsbh(dzdx.getCsbh());
										serviceFragmen.refreshLocationView(dzdx, "");
										transferServiceFragment.refreshNearbySite(dzdx);
									}
								}
							}
						}
						
						@Override
						public void requestFail() {
							serviceFragmen.refreshLocationView(null, "定位失败");
							
						}
						
						@Override
						public void loading() {
							//定位一次就行
							if(serviceFragmen.searchConditionFragment.departurePoi==null){
								serviceFragmen.refreshLocationView(null, "定位中...");
							}
							
						}
					});
					
				}
			}, 200);
		}
		// Checked on every resume. CacheData.isFirstEnterCar is cleared before the 800 ms delayed
		// dialog, so the automatic trip standard dialog shows only once while the flag stays
		// false.
		if("B2G".equals(VeApplication.getAppTravelType())&&1==CacheB2GData.getSearchType()){
			if(CacheData.isFirstEnterCar){
				CacheData.isFirstEnterCar = false;
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						showCarStandardDialog();
					}
				}, 800);
			}
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	/**
	 * 请求用车报模版
	 */
	private void showCarStandardDialog() {
		// Builds a fresh request each time. The city is location's csbh when it is present and not
		// blank, otherwise a fixed code. The date is today, and the staff fields come from the
		// first chosen contact if there is one.
		GetTripStandardRequest standardRequest = new GetTripStandardRequest();
		if(location != null && StringUtils.isNotBlank(location.getCsbh())){
			standardRequest.setCsbh(location.getCsbh());
		}else{
			standardRequest.setCsbh("10458");
		}
        standardRequest.setYcrq(VeDate.getStringDateShort());
        if (SpecialCache.getInstance().getChoosesContact()!=null&&!SpecialCache.getInstance().getChoosesContact().isEmpty()) {
        	standardRequest.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
        	standardRequest.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }
        // Network failure is ignored. On success, only the clbz of the first gkjh entry is shown,
        // and nothing is shown when gkjh is null or empty.
        new ProgressDialog(this, true)
				.startNetWork(
						new RequestForJson(VeApplication.getAppTravelType()).getTripStandard(standardRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException arg0,
									String arg1, ProgressDialog asNetWork) {

							}

							@Override
							public String onSuccess(String responsInfo) {
								GetTripStandardResponse standardResponse=PraseUtils
                                        .parseJson(responsInfo, GetTripStandardResponse.class);
                                if(standardResponse.isSuccess()){
                                	if (standardResponse.getGkjh() != null&&!standardResponse.getGkjh().isEmpty()) {
                                		YC_GKFS yc_GKFS = standardResponse.getGkjh().get(0);
                                		String clbz = yc_GKFS.getClbz();
                                		showDialog(clbz);
									}
                                	
                                }
                                return null;
							}
						});
	
		
	}
	/**
	 * Shows the given standard text in a PromotDialog built from car_standard_dialog_style.
	 */
	private void showDialog(String clbz) {
		final PromotDialog dialog = new PromotDialog(this);
		View inflate = LayoutInflater.from(this).inflate(R.layout.car_standard_dialog_style, null);
		LinearLayout car_standard_dialog_style_clbz_lly = (LinearLayout) inflate.findViewById(R.id.car_standard_dialog_style_clbz_lly);
		TextView car_standard_dialog_style_clbz_tv = (TextView) inflate.findViewById(R.id.car_standard_dialog_style_clbz_tv);
		ImageView car_standard_dialog_cancle_iv = (ImageView) inflate.findViewById(R.id.car_standard_dialog_cancle_iv);
		// A tap anywhere on the root view dismisses the dialog. The inner clbz layout has its own
		// listener that only tracks the click, which consumes it, so taps on the text area leave
		// the dialog open.
		inflate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarSearchActivity.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		car_standard_dialog_style_clbz_lly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarSearchActivity.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		SetViewUtils.setView(car_standard_dialog_style_clbz_tv, clbz);
		dialog.setContentView(inflate);
		dialog.showDialog();
	
	}
	/**
	 * 查询是否重复订单
	 * @param mobile
	 */
	public void requesqueryRepeatOrder(String mobile) {
		// Queries for an existing order by phone and stores the parsed result in response. sfcz
		// "1" shows the blinking in-progress banner, "2" hides it and offers to open the unpaid
		// order, and any other value hides it. A failed result toasts rtp.
		QueryRepeatOrderRequest request = new QueryRepeatOrderRequest();
		request.setCksj(mobile);
		new ProgressDialog(this, true,true)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
						.CARqueryRepeatOrder(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException arg0,
									String arg1, ProgressDialog dialog) {
							}
							@Override
							public String onSuccess(String responsInfo) {
								response = PraseUtils.parseJson(responsInfo,
										QueryRepeatOrderResponse.class);
								if (response.isSuccess()) {
									if(  "1".equals(response.getSfcz())){
										SetViewUtils.setView(tv_tig, getString(R.string.zhengzaijinxingdexingcheng));
										SetViewUtils.setVisible(tv_tig_lly, true);
										startAlphaAnimation();
									}else {
										if("2".equals(response.getSfcz())){
											SetViewUtils.setVisible(tv_tig_lly, false);
											final CustomDialog dialog = new CustomDialog(RentCarSpecialCarSearchActivity.this);
											dialog.setMessage("您有一个未支付订单，需先完成支付，才能继续呼叫接驾车辆。");
											dialog.setRightButton("确定", new View.OnClickListener() {
												@Override
												@SensorsDataInstrumented
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, RentCarSpecialCarSearchActivity.class);
													dialog.dismiss();
													Intent intent = new Intent();
													// The four ddlx codes listed open
													// RentCarMeetSendOrderDetailActivity; any other ddlx
													// opens RentCarOrderDetailActivity. Both receive the
													// order number and Interface_type 1.
													if("100001".equals(response.getDdlx())||"100002".equals(response.getDdlx())||"100003".equals(response.getDdlx())||"100004".equals(response.getDdlx())){
														
														intent.setClass(RentCarSpecialCarSearchActivity.this, RentCarMeetSendOrderDetailActivity.class);
													}else {
														intent.setClass(RentCarSpecialCarSearchActivity.this, RentCarOrderDetailActivity.class);
													}
													intent.putExtra("Interface_type", 1);
													intent.putExtra("OrderId", response.getDdbh());
													RentCarSpecialCarSearchActivity.this.startActivity(intent);
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											dialog.setLeftButton("取消", new View.OnClickListener() {
												@Override
												@SensorsDataInstrumented
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, RentCarSpecialCarSearchActivity.class);
													dialog.dismiss();
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											dialog.showDialog();
										}else {
											SetViewUtils.setVisible(tv_tig_lly, false);

										}
									}
								}else {
									ToastUtils.Toast_default(response.getRtp());
									
								}
								return null;
							}

							
						});
	}
	public void startAlphaAnimation () {
		// Fades tv_tig from fully opaque to invisible over 1500 ms. Repeat mode 2 is
		// Animation.REVERSE, so it fades back in and repeats without end. setFillAfter keeps the
		// last frame if the animation stops.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(1500);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setRepeatMode(2);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		tv_tig.startAnimation(alphaAnimation);
	}
	/**
	 * 刷新搜索条件乘车人显示
	 */
	public void sysChoosePerson(){
		// Shows the first chosen contact in both tabs. In B2G mode it copies that contact's empId
		// and erk into the shared standard request, but only when empId is not blank and differs
		// from the stored ckbh.
		List<Contact> choosesContact = SpecialCache.getInstance().getChoosesContact();
		if (choosesContact!=null&&!choosesContact.isEmpty()) {
			Contact contact = choosesContact.get(0);
			serviceFragmen.refreshChoosePerson(contact);
			transferServiceFragment.refreshChoosePerson(contact);
			//设置workncode和wrokmon
			if(contact!=null&&"B2G".equals(VeApplication.getAppTravelType())){
				if (StringUtils.isNotBlank(contact.getEmpId())&&!contact.getEmpId().equals(CacheB2GData.standardRequest.getCkbh())) {
					CacheB2GData.standardRequest.setCkbh(contact.getEmpId());
					CacheB2GData.standardRequest.setYgzj(contact.getErk());
				}
			}
		}
		
	}
	/**
	 * Opens RentCarReservedAvtivity for the order in response and does nothing while response is
	 * null. TYPE is 1 when yclx is "0" and 2 for any other value.
	 */
	public void onCancelRentOrder(View v){
		Intent intent =  new Intent(RentCarSpecialCarSearchActivity.this, RentCarReservedAvtivity.class); 
		if(response != null){
			intent.putExtra("OrderID",response.getDdbh());
			intent.putExtra("TYPE", "0".equals(response.getYclx())?1:2);
			startActivity(intent);
		}
	}
	
	
	/**
	 * 登录后动作
	 */
	public void loginedRequ(){
		// Calls onResume directly with isFirstIn reset, so the first-entry setup reruns with the
		// newly logged-in member before both tabs refresh their member views.
		isFirstIn=true;
		onResume();
		serviceFragmen.refreshVipView();
		transferServiceFragment.refreshVipView();
	}
	@Override
	protected void onDestroy() {
		// SpecialCache.cleanAll runs after super.onDestroy, so the shared search state is cleared
		// when this screen goes away.
		super.onDestroy();
		SpecialCache.getInstance().cleanAll();
	}
	/**
	 * 获取用车标准接口
	 * @param type 查询类型
	 * @param cplx 产品类型
	 */

	public void getTripStandard(final int type, final String cplx) {
		// type 1 reads the ride-product request and type 2 the car-product request; the date is
		// the first ten characters of ycsj. Both branches need at least one chosen contact,
		// because get(0) throws on an empty list. Type 1 falls back to today when ycsj is blank,
		// but type 2 has no such fallback. Any other type sends the request with no fields set.
		GetTripStandardRequest request = new GetTripStandardRequest();
		if(1==type){
			SearchSpecialProductListRequest plistRequest = SpecialCache.getInstance().getProductListRequest();
			request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
			request.setCsbh(plistRequest.getCfcs());
			if(StringUtils.isNotBlank(plistRequest.getYcsj())){
				request.setYcrq(plistRequest.getYcsj().substring(0, 10));
			}else{
				request.setYcrq(VeDate.getStringDateShort());
			}
			request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
		}else if(2==type){
			SearchCarProductListRequest plistRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
			request.setCsbh(plistRequest.getCfcs());
			request.setYcrq(plistRequest.getYcsj().substring(0, 10));
			request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
			request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
		}
		// Only B2G mode sends the request. The callback ignores isSuccess and judges the result
		// through checkB2GContral on the cached trip standard response.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SearchLogic.getTripStandard(RentCarSpecialCarSearchActivity.this, request, new MemberLoginLogic.LoginCallBack() {
				
				@Override
				public void execut(boolean isSuccess) {
					// A failed check marks isAdoptControl false and redraws the standard display
					// in all tabs. A pass marks it true and opens the model list that matches
					// type.
					if(!checkB2GContral(type,cplx)){
						refreshTripStandardshow();
						SpecialCache.getInstance().isAdoptControl=false;
					}else{
						//管控校验通过
						SpecialCache.getInstance().isAdoptControl=true;
						if(1==type){
							Intent intent = new Intent(RentCarSpecialCarSearchActivity.this,RentCarSpecialModelListActivity.class);
							startActivity(intent);
						}else if(2==type){
							Intent intent = new Intent(RentCarSpecialCarSearchActivity.this,RentCarModelListActivity.class);
							startActivity(intent);
						}
					}
					
				}
			});
		}
	}
	/**
	 * 刷新各Fragment的用车标准显示
	 */
	private void refreshTripStandardshow() {
		// Redraws the trip standard in the service tab and in each of the four sub-fragments of
		// the transfer tab.
		serviceFragmen.refreshTripStandardshow();
		transferServiceFragment.maf.refreshTripStandardshow();
		transferServiceFragment.saf.refreshTripStandardshow();
		transferServiceFragment.mtf.refreshTripStandardshow();
		transferServiceFragment.stf.refreshTripStandardshow();
		
	}
	/**
	 * 用车报管控检查
	 */
	public boolean checkB2GContral(int type,String cplx){
		// Returns true outside B2G mode, when no trip standard response is cached, or when sfqm is
		// "1". Otherwise the city, time (by type) and product type (cplx) checks run in that
		// order, and the first failure returns false. For example, with sfqm "0", a valid city and
		// a failing time check, the result is false and the product type check is never run.
		if("B2G".equals(VeApplication.getAppTravelType())){
			if(CacheB2GData.tripStandardResponse != null){
				if(!"1".equals(CacheB2GData.tripStandardResponse.getSfqm())){
					//选择城市
					boolean currentCityCanUser = CacheB2GData.tripStandardResponse.currentCityCanUser(true);
					if(!currentCityCanUser){
						return false;
					}
					//用车时间
					boolean timeIsCanUser = CacheB2GData.tripStandardResponse.timeIsCanUser(true, type);
					if(!timeIsCanUser){
						return false;
					}
					//是否是选择款式
					boolean currentProductTypeCanUser = CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true,cplx);
					if(!currentProductTypeCanUser){
						return false;
					}
					
				}
			}
		}
		return true;
	}
	/**
	 * 用车时间过近提示弹框
	 */
		
	public void showTipsCustomDialog() {
		// "继续预订" just closes the dialog and keeps the current tab; "去订专车" closes it and switches
		// to tab 0.
		final CustomDialog dialog = new CustomDialog(RentCarSpecialCarSearchActivity.this);
		dialog.setMessage("您的用车时间太近，建议使用专车！");
		dialog.setLeftButton("继续预订", new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarSearchActivity.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setRightButton("去订专车", new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarSearchActivity.class);
				dialog.dismiss();
				special_car_search_toolbuttom.setCurrentItem(0);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.showDialog();
	
	}
}
