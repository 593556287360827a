/*
 * Lets a user fill in and submit a car rental order for one product of a chosen car model, then,
 * for some product types, pay for it. initData reads the model and product index from the
 * launching intent, builds the coupon query and installs the vehicle, trip, contact, price, coupon
 * and, for B2G, travel fragments in one transaction. refreshBottomPrice adds the product price,
 * service fee and coupon deduction into the bottom bar, whose submit button runs oscl: contact
 * validation, B2G checks and budget control, then RequestNet. RequestNet sends the create-order
 * request built by setRequestData and either opens an order detail screen or fetches payment
 * methods and goes through jumpToPay and goToPay. The steps share state through fields: the
 * product index, the deduction, the bottom price info, sfZzyd and the two request objects.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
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
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarTransportPeopleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarVehicleInfoFragment;
import cn.fenritor.android.rentcar.request.RentCarCreateOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.RentCarCreateOrderResponse;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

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

@ContentView(R.layout.activity_rent_car_order_edit)
public class RentCarOrderEditActivity extends BaseActivity implements CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface {
	@ViewInject(R.id.rent_car_order_edit_activity_topview)
	TopView mTopView;

	@ViewInject(R.id.rent_car_order_edit_activity_car_info_layout)
	LinearLayout car_info_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_set_out_layout)
	LinearLayout set_out_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_transport_people_info_layout)
	LinearLayout transport_people_info_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_bottom_price_info_layout)
	LinearLayout bottom_price_info_layout;
	@ViewInject(R.id.rent_travel_info)
	LinearLayout rent_peisong_fapiao;
	@ViewInject(R.id.rent_car_order_edit_special_need_rly)
	RelativeLayout special_need_rly;
	@ViewInject(R.id.rent_car_order_edit_special_need_icon)
	ImageView special_need_icon;
	@ViewInject(R.id.rent_car_order_edit_special_need_et)
	EditText special_need_et;

	@ViewInject(R.id.rent_car_order_edit_activity_cuopons_list_layout)
	LinearLayout cuopons_list_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_cuoponsinfo_layout)
	LinearLayout cuoponsinfo_layout;

	/**
	 * Car model passed in the intent under "CarModelInfo"; its cplist holds the bookable products,
	 * and most of this class reads the entry at childPosition.
	 */
	CarModelInfo carModelInfo;
	/**
	 * Index into carModelInfo.getCplist() taken from the "Position" extra, default 0; an index
	 * outside the list makes every get(childPosition) call throw IndexOutOfBoundsException.
	 */
	public int childPosition;
	CustomDialog dialog;
	/**
	 * Shared across RequestNet, jumpToPay and goToPay: RequestNet fills its order list and fields,
	 * jumpToPay sets the payment method id, goToPay sends it.
	 */
	PayRequest payRequest = new PayRequest();
	ProgressDialog progressDialog = null;
	/**
	 * The fragments are created with the activity and only attached by the transaction in
	 * initData, so their arguments can still be set there first.
	 */
	RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
	RentCarVehicleInfoFragment rentCarVehicleInfoFragment = new RentCarVehicleInfoFragment();
	RentCarTransportPeopleFragment rentCarTransportPeopleFragment = new RentCarTransportPeopleFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
	CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();
	/**
	 * Rebuilt by setRequestData on each submission; the payment steps later read its getYcsj() to
	 * choose the YCLX and TYPE values.
	 */
	RentCarCreateOrderRequest request;
	/**
	 * Tracks whether the special-need text box is open, toggled by the click listener on
	 * special_need_rly.
	 */
	private boolean isShow = false;
	/**
	 * Both coupon fragments get the same argument bundle in initData, so they query with identical
	 * criteria.
	 */
	MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
	/**
	 * Coupon deduction reported by centCouponsFragment, subtracted from the total in
	 * refreshBottomPrice.
	 */
	double dkje;
	/**
	 * Coupon line supplied by centCouponsFragment; when not null it is appended to the price
	 * breakdown.
	 */
	PriceInfo couponsPriceInfo;
	/**
	 * Replaced on each refreshBottomPrice call; its formatted price is later sent as the budget
	 * amount in oscl.
	 */
	BottomPriceInfo bottomPriceInfo;

	@Override
	public void initWidget() {
		setSwipeBackEnable(false);
		initData();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// Recomputing here lets the price bar pick up any change made while another screen was in
		// front.
		refreshBottomPrice();
		briefInfoFragment.refreshView(SpecialCache.getInstance().xcsm);
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * Redraws vehicle info, rules and the price bar for the selected product. Example: xsjg "200",
	 * fwf 10, dkje 30 gives 200 + 10 - 30 = 180; with dkje 250 the result is negative and is
	 * clamped to 0.
	 */
	public void refreshBottomPrice() {
		int peopleNum = 0;
		// The people count is the sum of xxls and dxls only when both are present; otherwise 0 is
		// shown. "2" and "1" give 3, and non-numeric text would throw NumberFormatException.
		if (StringUtils.isNotBlank(carModelInfo.getXxls()) && StringUtils.isNotBlank(carModelInfo.getDxls())) {
			peopleNum = Integer.parseInt(carModelInfo.getXxls()) + Integer.parseInt(carModelInfo.getDxls());
		}
		rentCarVehicleInfoFragment.refreshVehicleInfo(carModelInfo.getCxtp(),
				carModelInfo.getCxzmc(), carModelInfo.getZws(), String.valueOf(peopleNum));
		rentCarVehicleInfoFragment.refreshRuleInfo(carModelInfo.getCplist().get(childPosition).getYygz(),
				carModelInfo.getCplist().get(childPosition).getDdgz(), carModelInfo.getCplist()
						.get(childPosition).getQxgz());
		bottomPriceInfo = new BottomPriceInfo();
		double totolPrice = 0.0;
		// The breakdown and the price are only added when getJg() is not blank; otherwise the
		// total stays 0 and the breakdown fragment is not refreshed.
		if (StringUtils.isNotBlank(carModelInfo.getJg())) {
			ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("用车费");
			totolPrice = Arith.add(totolPrice, Double.parseDouble(carModelInfo.getCplist().get(childPosition)
					.getXsjg()));
			priceInfo.setTotoalPrice(Double.parseDouble(carModelInfo.getCplist().get(childPosition).getXsjg()));
			priceInfos.add(priceInfo);
			// The service fee gets its own line and is added to the total only when it is
			// positive.
			if (carModelInfo.getCplist().get(childPosition).getFwf() > 0) {
				PriceInfo servicePriceInfo = new PriceInfo();
				servicePriceInfo.setName("服务费");
				servicePriceInfo.setTotoalPrice(carModelInfo.getCplist().get(childPosition).getFwf());
				priceInfos.add(servicePriceInfo);
				totolPrice = Arith.add(totolPrice, carModelInfo.getCplist().get(childPosition).getFwf());
			}
			if (couponsPriceInfo != null) {
				priceInfos.add(couponsPriceInfo);
			}
			commonBottomPriceFragment.setIsshowtotalfuzero(false);
			commonBottomPriceFragment.refreshPriceData(priceInfos, "合计:");
		}
		// A deduction is only applied when positive, and the clamp below keeps the shown total
		// from going negative.
		if (dkje > 0) {
			totolPrice = totolPrice - dkje;
		}
		if (totolPrice < 0) {
			totolPrice = 0;
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(totolPrice));
		// The bar title depends on sfykj: "1" picks one label, any other value, null included,
		// picks the other.
		if ("1".equals(carModelInfo.getCplist().get(childPosition).getSfykj())) {
			bottomPriceInfo.setTitle("应付金额:");
		} else {
			bottomPriceInfo.setTitle("预估金额:");
		}
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig bc = new GroupButton.ButtonConfig();
		bc.setTitle("提交订单");
		buttonConfigs.add(bc);
		bottomPriceInfo.setButtons(buttonConfigs);
		// oscl is attached on every refresh, so the single submit button always leads to the order
		// submission logic.
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private void initData() {
		Intent intent = getIntent();
		// A missing extra leaves carModelInfo null and makes the later calls that read it fail.
		carModelInfo = (CarModelInfo) intent.getSerializableExtra("CarModelInfo");
		childPosition = intent.getIntExtra("Position", 0);
		mTopView.setTitle("填写订单");
		// The top back button goes through the same confirm dialog as the hardware back key in
		// onKeyDown.
		mTopView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				backHintDialog();
			}
		});
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(mTopView,RentCarOrderEditActivity.this,null);
		Bundle argument4 = new Bundle();
		// Arguments have to be set before the fragment is added by the transaction below, since
		// Android rejects setArguments once a fragment's state is saved.
		argument4.putInt("TYPE", 2);
		briefInfoFragment.setArguments(argument4);
		Bundle argument = new Bundle();
		argument.putInt("MODEL", 1);
		visitorInfoFragment.setArguments(argument);
		QueryUsableCouponsRequest couponsRequest = new QueryUsableCouponsRequest();
		// The same "1000" code is used in the budget control request and in the payment OrderInfo.
		couponsRequest.setCpbh("1000");
		SearchCarProductListRequest listRequest =SpecialCache.getInstance().getSearchCarProductListRequest();
		// The first ten characters of ycsj become cxrq and the text after index 11 becomes cxsj,
		// so the character at index 10 is dropped; a value shorter than 11 characters throws
		// StringIndexOutOfBoundsException.
		couponsRequest.setCxrq(listRequest.getYcsj().substring(0, 10));
		couponsRequest.setCxsj(listRequest.getYcsj().substring(11));
		couponsRequest.setCs1(listRequest.getCfcs());
		couponsRequest.setCs2(listRequest.getJslx());
		couponsRequest.setCs3(carModelInfo.getCxid());
		Bundle coupons = new Bundle();
		coupons.putSerializable("QueryUsableCouponsRequest", couponsRequest);
		receiveCouponsFragment.setArguments(coupons);
		centCouponsFragment.setArguments(coupons);
		// When a coupon is picked or cleared, the deduction and coupon line are stored in fields
		// so refreshBottomPrice can rebuild the total.
		centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {

			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> cts, double dk, PriceInfo couponsPriceinfo) {
				dkje = dk;
				couponsPriceInfo = couponsPriceinfo;
				// The price is recomputed for any non-negative deduction, so a deduction reset to
				// zero updates the total on screen right away.
				if (dkje >= 0) {
					refreshBottomPrice();
				}
			}
		});
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// All six containers are filled in one transaction so they are added together on commit.
		transaction.replace(R.id.rent_car_order_edit_activity_car_info_layout, rentCarVehicleInfoFragment)
				.replace(R.id.rent_car_order_edit_activity_set_out_layout, briefInfoFragment)
				.replace(R.id.rent_car_order_edit_activity_transport_people_info_layout, visitorInfoFragment)
				.replace(R.id.rent_car_order_edit_activity_bottom_price_info_layout, commonBottomPriceFragment)
				.replace(R.id.rent_car_order_edit_activity_cuopons_list_layout, receiveCouponsFragment)
				.replace(R.id.rent_car_order_edit_activity_cuoponsinfo_layout, centCouponsFragment);
		// B2G shows and fills the travel info container; B2C hides it; any other type leaves its
		// visibility as set by the layout.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(rent_peisong_fapiao, true);
			transaction.replace(R.id.rent_travel_info, travelinfoFragment);
			Bundle tbundle = new Bundle();
			tbundle.putInt("TYPE", 8);
			// The search type comes from the cached product list request's cllx, which must be
			// numeric or parseInt throws.
			tbundle.putInt("SEARCHTYPE",Integer.parseInt(SpecialCache.getInstance().getProductListRequest().getCllx()));
			travelinfoFragment.setArguments(tbundle);
		} else if ("B2C".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(rent_peisong_fapiao, false);
		}
		// The B2G replace is added before this commit so it is part of the same transaction.
		transaction.commit();
		// Each tap flips isShow and shows or hides the special-need box, with the arrow icon
		// matching; setRequestData reads the box text whether it is visible or not.
		special_need_rly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarOrderEditActivity.class);
				if (isShow) {
					isShow = false;
					special_need_icon.setImageResource(R.mipmap.arrrow_dowm_icon);
					SetViewUtils.setVisible(special_need_et, false);
				} else {
					isShow = true;
					special_need_icon.setImageResource(R.mipmap.arrrow_up_icon);
					SetViewUtils.setVisible(special_need_et, true);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Handler for the price bar buttons; only the submit title does anything. Invalid contact info
	 * stops here, B2G orders must also pass the booking check and budget control before
	 * RequestNet, other types go straight to it.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig button) {
			if ("提交订单".equals(button.getTitle())) {
				if (visitorInfoFragment.checkInVisitorInfo()) {
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					// Only the first contact is used, both for the checks here and for the name
					// and phone in setRequestData.
					contacts.add(visitorInfoFragment.getContacts().get(0));
					if ("B2G".equals(VeApplication.getAppTravelType())) {
						// A null result means the booking data is complete; any other result ends
						// the submission here with nothing sent.
						if (CommonlyLogic.booleanBookOrderIsComplete(23,contacts,Integer.parseInt(SpecialCache.getInstance().getProductListRequest().getCllx()),travelinfoFragment.getCurrentTravelInfo(), RentCarOrderEditActivity.this,false) == null) {
							CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
							CommonBudgetControlRequest budgetControlRequest = new CommonBudgetControlRequest();
							if (travelInfo != null) {
								budgetControlRequest.setCcsqdh(travelInfo.getApn());
								budgetControlRequest.setXmid(travelInfo.getPid());
							}
							budgetControlRequest.setCpbh("1000");
							budgetControlRequest.setCzly("1");
							budgetControlRequest.setDdlb("2");
							budgetControlRequest.setDdlx("10001");
							// The budget amount is the formatted total from the last
							// refreshBottomPrice, coupon deduction included.
							budgetControlRequest.setYsje(bottomPriceInfo.getPrice());
							if (CacheLoginMemberInfo.getVipMember() != null) {	
								budgetControlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
							}
							List<CommonBudgetControlinfo> commonBudgetControlinfos = new ArrayList<CommonBudgetControlinfo>();
							// One budget row per contact, with cost center, employee id and name;
							// with the single contact above the list has one row.
							if (!contacts.isEmpty()) {								
								for (Contact contact : contacts) {
									CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
									controlinfo.setCbzxid(contact.getCct());
									controlinfo.setClkid(contact.getEmpId());
									controlinfo.setXm(contact.getName());
									commonBudgetControlinfos.add(controlinfo);							
								}	
							}
							budgetControlRequest.setRylist(commonBudgetControlinfos);
							CommonlyLogic.budgetControl(RentCarOrderEditActivity.this, budgetControlRequest, new CommonBudgetControlInter() {
								
								@Override
								public void controlResult(boolean success, boolean iszzyd) {
									// The order is only created once budget control succeeds;
									// iszzyd is kept so setRequestData can mark the order with the
									// vip_tssp value.
									if (success) {
										sfZzyd = iszzyd;
										RequestNet();
									}
								}
							});
					}
				} else {
					// Non-B2G types skip the booking and budget checks.
					RequestNet();
				}
				}
			}
		}
	};
	boolean sfZzyd = false;
	/**
	 * Builds a dialog whose confirm button opens the order detail screen for the given order
	 * number and closes itself.
	 */
	private CustomDialog payFailedDialog(final String ddbh) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("支付失败");
		dialog.setRightButton("确定", new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarOrderEditActivity.class);
				Intent jumpintent = new Intent(RentCarOrderEditActivity.this, RentCarOrderDetailActivity.class);
				jumpintent.putExtra("OrderId", ddbh);
				startActivity(jumpintent);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return dialog;
	}

	/**
	 * Picks how to pay. ddPrice is fwf plus twice xsjg, matching the OrderInfo amount: fwf 10 and
	 * xsjg "200" give 410. A balance must be strictly greater, so a kyye of exactly "410" does not
	 * qualify and the next option is tried.
	 */
	private void jumpToPay(ArrayList<PayTypeBean> zffsids, CarModelDetails carModelDetails, Intent intent, Bundle bundle, CustomDialog payFailedDialog) {
			double ddPrice = Arith.add(carModelDetails.getFwf(),
	 				Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2));
		PayTypeBean wxBean = PayLogic.getPayBean(zffsids);
		// A blank balance counts as 0, so that payment method is never chosen.
		double dyckAccount = StringUtils.isNotBlank(wxBean.getKyye()) ? Double.parseDouble(wxBean.getKyye()) : 0;
		if (dyckAccount > ddPrice) {
			// 设置支付方式
			payRequest.setZffsid(wxBean.getZffsid());
			// 去支付
			goToPay();
		} else {
			PayTypeBean ycktwo = PayLogic.getYCKPayBean(zffsids);
			double douY = StringUtils.isNotBlank(ycktwo.getKyye()) ? Double.parseDouble(ycktwo.getKyye()) : 0;
			// 预存款
			if (douY > ddPrice) {
				// 设置支付方式
				payRequest.setZffsid(ycktwo.getZffsid());
				// 去支付
				goToPay();
			} else {
				// With neither balance large enough, the progress dialog is closed and the order
				// list is handed to WXPayEntryActivity.
				if (this.progressDialog != null && this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
				intent.setClass(this, WXPayEntryActivity.class);
				bundle.putString("SceneType", "12");
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					bundle.putString("CLLX",String.valueOf(CacheB2GData.getSearchType()));
				}
				// YCLX is 2 when the order has a ycsj and 1 when it is blank; the same rule is
				// used for TYPE in goToPay.
				bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
				bundle.putSerializable("OrderInfos", payRequest.getDdlist());
				intent.putExtras(bundle);
				this.startActivity(intent);
			}
		}
	}
	
	/**
	 * Sends payRequest with the payment method set by jumpToPay. A zfzt of "1" opens the reserved
	 * screen for the order id cached in RequestNet; any other status shows a toast and closes the
	 * progress dialog.
	 */
	private void goToPay() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			// For B2G the search type is applied to the pay request again before sending.
			payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
		}
		// 支付
		PayLogic.createPayment(RentCarOrderEditActivity.this, false, PayLogic.changeMkbh("12"),
				PayLogic.changeGnbh("12"), payRequest, progressDialog, new DataCallBack() {

					@Override
					public void execute(String result) {
						PayResponse response = PraseUtils.parseJson(result, PayResponse.class);
						if ("1".equals(response.getZfzt())) {
							Intent intent = new Intent(RentCarOrderEditActivity.this, RentCarReservedAvtivity.class);
							intent.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
							intent.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj()) ? 2:1);
							startActivity(intent);
							VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
						} else {
							ToastUtils.Toast_default("支付失败");
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				});

	}
	
	/**
	 * setRequestData must run first so the XML reflects the current form and sfZzyd. This call
	 * uses its own ProgressDialog, separate from the progressDialog field used by the payment
	 * steps.
	 */
	private void RequestNet() {
		setRequestData();
		ProgressDialog dialog = new ProgressDialog(this, true);
		RequestForJson json = new RequestForJson(apptraveltype);
		dialog.startNetWork(json.catcreateOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(msg);
			}

			@Override
			public String onSuccess(String result) {
				RentCarCreateOrderResponse response = PraseUtils.parseJson(result,
						RentCarCreateOrderResponse.class);
				// A failed response only shows its rtp message, and no payment is started.
				if (response.isSuccess()) {
					final CarModelDetails carModelDetails = carModelInfo.getCplist().get(childPosition);
					String ddlbLeiXing = carModelDetails.getJjmslb();
					// Only jjmslb "301" or "201" goes through payment here; any other value goes
					// straight to the detail screen.
					if ("301".equals(ddlbLeiXing) || "201".equals(ddlbLeiXing)) {
						final CustomDialog payFailedDialog = payFailedDialog(response.getOrderNumber());
						// goToPay reads the order number back from this cache to open the reserved
						// screen.
						CacheRentCat.getInstance().setOrderID(response.getOrderNumber());
						final Intent intent = new Intent();
						final ArrayList<OrderInfo> ddlist = new ArrayList<OrderInfo>();
						final OrderInfo ddbh = new OrderInfo();
						ddbh.setCpbh("1000");
						ddbh.setDdbh(response.getOrderNumber());
						ddbh.setDdlx("10001");
						// The order amount is fwf plus twice xsjg, the same amount jumpToPay
						// compares the balances against.
						ddbh.setDdje(String.valueOf(Arith.add(carModelDetails.getFwf(),
				 				Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2))));
						ddlist.add(ddbh);
						final Bundle bundle = new Bundle();
						bundle.putSerializable("OrderInfos", ddlist);
						bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2:1);

						// 得到支付方式
						final PaySubjectRequest paySubjectRequest = new PaySubjectRequest();
						paySubjectRequest.setCzlx("81053405");
						paySubjectRequest.setDdlist(ddlist);

						// payRequest gets the same czlx and order list as the subject request, so
						// the payment refers to the order just created.
						payRequest.setCzlx("81053405");
						payRequest.setDdlist(ddlist);
						payRequest.setSpmc(PayLogic.changeChode("12"));
						payRequest.setSpms(PayLogic.changeChode("12"));
						payRequest.setZfzje(String.valueOf(payRequest.getPrice()));
						if ("B2G".equals(VeApplication.getAppTravelType())) {
							payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
						}
						PayLogic.paySubjects(RentCarOrderEditActivity.this, false,
								PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"),
								paySubjectRequest,
								new ProgressDialog.HpptRequestCallBackImpl() {

									@Override
									public String onSuccess(String result) {
										PaySubjectResponse response = PraseUtils.parseJson(result,PaySubjectResponse.class);
										// The transaction serial number is stored before any
										// branch so goToPay sends it along with the chosen method.
										if (response.isSuccess()) {
											// 獲取支付列表
											ArrayList<PayTypeBean> zffsids = response.getYckjh();
											// 設置交易流水號
											payRequest.setJylsh(response.getJylsh());
											// 得到支付方式
											if (zffsids != null && !zffsids.isEmpty()) {
												jumpToPay(zffsids, carModelDetails, intent, bundle, payFailedDialog);
											} else {
												// With no usable methods returned, payment goes
												// straight to WXPayEntryActivity with the order list
												// from payRequest.
												Intent xintent = new Intent(RentCarOrderEditActivity.this, WXPayEntryActivity.class);
												Bundle xbundle = new Bundle();
												xbundle.putString("SceneType", "12");
												if ("B2G".equals(VeApplication.getAppTravelType())) {
													xbundle.putString("CLLX",String.valueOf(CacheB2GData.getSearchType()));
												}
												xbundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2:1);
												xbundle.putSerializable("OrderInfos", payRequest.getDdlist());
												xintent.putExtras(xbundle);
												startActivity(xintent);
											}
										} else {
											// Both an unsuccessful response and a network failure
											// close the progress dialog and show the same toast.
											if (progressDialog != null && progressDialog.isShowing()) {
												progressDialog.dismiss();
											}
											ToastUtils.Toast_default("支付失败");
										}
										return null;
									}

									@Override
									public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
										if (progressDialog != null && progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										ToastUtils.Toast_default("支付失败");
									}
								});
					} else {
						// This screen is removed from the stack after opening the detail screen,
						// so back does not return to the filled form.
						Intent jumpintent = new Intent(RentCarOrderEditActivity.this, RentCarMeetSendOrderDetailActivity.class);
						jumpintent.putExtra("OrderId",response.getOrderNumber());
						startActivity(jumpintent);
						VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
					}
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				
				return null;
			}
		});
	}

	private void setRequestData() {
		// A new object on each call keeps values from an earlier attempt, such as ddbz or
		// vip_tssp, out of the next one.
		request = new RentCarCreateOrderRequest();
		if (sfZzyd) {
			request.setVip_tssp("31205001");
		}
		request.setCxid(carModelInfo.getCxid());
		request.setCpid(carModelInfo.getCplist().get(childPosition).getCpid());
		// Name and phone come from the first contact, which oscl has already validated.
		request.setCkxm(visitorInfoFragment.getContacts().get(0).getName());
		request.setCksj(visitorInfoFragment.getContacts().get(0).getPhone());
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			// Only B2C orders carry the contact's employee number.
			request.setClkid(visitorInfoFragment.getContacts().get(0).getEmpNo());
		}
		SearchCarProductListRequest listRequest =SpecialCache.getInstance().getSearchCarProductListRequest();
		// Route, coordinates, time and addresses are copied from the cached search request, the
		// same one initData used for the coupon query.
		request.setJslx(listRequest.getJslx());
		request.setCfcs(listRequest.getCfcs());
		request.setMdcs(listRequest.getMdcs());
		request.setCfjd(listRequest.getCfjd());
		request.setCfwd(listRequest.getCfwd());
		request.setMdjd(listRequest.getMdjd());
		request.setMdwd(listRequest.getMdwd());
		request.setYcsj(listRequest.getYcsj());
		request.setCfxxdz(listRequest.getCfxxdz());
		request.setDdxxdz(listRequest.getDdxxdz());
		// The special-need note is only sent when it has non-blank text.
		if (StringUtils.isNotBlank(special_need_et.getText().toString())) {
			request.setDdbz(special_need_et.getText().toString());
		}
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			request.setCllx(SpecialCache.getInstance().getProductListRequest().getCllx());
			// Only B2G orders with cllx "1" carry travel, project and cost center data; projectMx
			// is read again from the fragment and used only when not null.
			if ("1".equals(SpecialCache.getInstance().getProductListRequest().getCllx())) {
				CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
				if (travelInfo != null) {
					request.setClsx(travelInfo.getTravelitems());
					ProjectMx projectMx = travelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx();
					if (projectMx != null) {
						request.setXmmc(projectMx.getMc());
						request.setXmdh(projectMx.getBh());
					}
					request.setSpdh(travelInfo.getApn());
				}
				// The cost center comes from the first cached chosen contact, so that list must
				// not be empty here.
				request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct());
				request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc());
			}
		}
	}
	/**
	 * 返回弹窗
	 */
	private void backHintDialog() {
		// The dialog is built once and kept in the field, so later back presses reuse it.
		if (dialog == null) {
			dialog = new CustomDialog(RentCarOrderEditActivity.this);
			dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
			dialog.setLeftButton("确定", new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, RentCarOrderEditActivity.class);
					dialog.dismiss();
					finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			dialog.setRightButton("取消", new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, RentCarOrderEditActivity.class);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		dialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: an open price popup is closed first, otherwise the leave
        // confirmation is shown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
        		commonBottomPriceFragment.dissPopWindow();
			} else {
				backHintDialog();
			}
			return true;
        }
		// Only back is consumed here. Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Delivery choice and its price from the distribution fragment callback.
	 */
	public CommonDeliveryTypeInfo deliveryTypeInfo;
	public double journeyprice;
	/**
	 * Values are stored only on selection; a deselect leaves the previous price and delivery type
	 * as they were.
	 */
	@Override
	public void refreshJourneyPrice(double price, boolean isSelect, CommonDeliveryTypeInfo deliveryTypeInfo) {
		if (isSelect) {
			journeyprice = price;
			this.deliveryTypeInfo = deliveryTypeInfo;
		}
	}

}
