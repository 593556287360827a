/*
 * Builds the airport-service order form from fragments placed in layout containers, then submits
 * the order. initWidget reads the cached product, gives each fragment its arguments and listeners,
 * adds them in one transaction (the docking fragment only for product type "05000501") and calls
 * initData, which hands the fixed rule text to the rule fragment 100 ms later. Picker screens
 * return through onActivityResult, which stores the TrainBean and the chosen coupons in fields.
 * putOrder and createCouponOrder read those fields and the fragments into an
 * AirportServiceNewOrderRequest and post it. A success opens the new details screen, and a server
 * error opens a dialog that returns to the search screen.
 */
package cn.fenritor.android.airportservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.airportservice.entity.PassengerBean;
import cn.fenritor.android.airportservice.entity.TrainBean;
import cn.fenritor.android.airportservice.fragment.AirportServiceCouponFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceDockingFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceOrderInfoNewFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceRuleFragment;
import cn.fenritor.android.airportservice.request.AirportServiceCreateOrderRequest;
import cn.fenritor.android.airportservice.request.AirportServiceNewOrderRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCreateOrderResponse;
import cn.fenritor.android.airportservice.response.AirportServiceNewOrderResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactNewFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoNewFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务的填写页面
 */
@ContentView(R.layout.airport_service_order_edit_new_activity)
public class AirportServiceOrderNewEditActivity extends BaseActivity implements OnClickListener {

	public static final int TRAINCODE = 23;
	@ViewInject(R.id.airport_service_order_edit_topview)
	TopView topView;
	@ViewInject(R.id.airport_service_order_edit_travel_info_lly)
	LinearLayout travel_info_lly;
	@ViewInject(R.id.airport_service_order_edit_book_info_lly)
	LinearLayout book_info_lly;
	@ViewInject(R.id.airport_service_order_edit_rule_lly)
	LinearLayout rule_lly;
	@ViewInject(R.id.airport_service_order_edit_use_people_info_lly)
	LinearLayout use_people_info_lly;
	@ViewInject(R.id.airport_service_order_edit_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.airport_service_order_edit_place_img)
	ImageView place_img;
	@ViewInject(R.id.airport_service_order_edit_bottom_price)
	LinearLayout bottom_price;
	@ViewInject(R.id.airport_service_order_edit_place_tv)
	TextView place_tv;
@ViewInject(R.id.airport_service_order_edit_invoice_lly)
LinearLayout invoice_lly;
	@ViewInject(R.id.airport_service_order_edit_place_lly)
	RelativeLayout place_lly;
	@ViewInject(R.id.airport_service_order_edit_cuoponsinfo_layout)
	LinearLayout cuoponsinfo_layout;
	@ViewInject(R.id.airport_service_order_edit_cuopons_list_layout)
	LinearLayout cuopons_list_layout;

	@ViewInject(R.id.cb_note_check)
	CheckBox cbNote;
	@ViewInject(R.id.tv_put_order)
	TextView tvPutOrder;
	@ViewInject(R.id.tv_xuzhi)
	TextView tvXuzhi;
	@ViewInject(R.id.tv_train_title)
	TextView tvTrainTitle;


	/**
	 * Read from AirportServiceCache once in initWidget and may be null, so each use checks it
	 * first.
	 */
	AirportServiceProduct product;
	PriceInfo couponsPriceInfo;
	/**
	 * The fragments are created with the activity so their arguments and listeners can be set in
	 * initWidget before the transaction adds them.
	 */
	AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
	AirportServiceOrderInfoNewFragment orderInfoFragment = new AirportServiceOrderInfoNewFragment();
	TravelOrderEditVisitorInfoNewFragment visitorInfoFragment = new TravelOrderEditVisitorInfoNewFragment();
	AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
	CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();
	ContactNewFragment contactFragment = new ContactNewFragment();
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	AirportServiceCouponFragment couponFragment = new AirportServiceCouponFragment();

	/**
	 * Filled by setCreatOrderRequest and sent by creatOrder. putOrder and createCouponOrder build
	 * their own local AirportServiceNewOrderRequest instead.
	 */
	AirportServiceCreateOrderRequest request;
	/**
	 * Stays "" until initWidget copies product.getCplx(). The value "05000501" decides whether the
	 * docking fragment is shown, checked and read.
	 */
	String productId = "";
	boolean isShown = true;
	/**
	 * Put into the coupon fragment's arguments in initWidget. The order-info callback later writes
	 * cs1 and cxsj into this same instance.
	 */
	QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();
	/**
	 * Null until request code 100 returns a TrainBean. It then supplies ddbh and ddlx to the order
	 * request.
	 */
	private TrainBean bean;

	private BottomPriceInfo bottomPriceInfo;
	/**
	 * Coupons chosen on request code 200. While it is null, no coupon list is put in the order
	 * request.
	 */
	private List<MemberBean> beanList;
	/**
	 * Held as a field so onDestroy can dismiss it if it is still showing when the activity goes
	 * away.
	 */
	Dialog errdialog;
	/**
	 * setArguments has to run before the fragments are added, because the support library rejects
	 * it once a fragment is active. For that reason every Bundle and listener is set up before the
	 * single transaction.
	 */
	@Override
	public void initWidget() {
		tvPutOrder.setOnClickListener(this);
		tvXuzhi.setOnClickListener(this);
		product = AirportServiceCache.getInstance().product;
		request = new AirportServiceCreateOrderRequest();
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				doFinish();
			}
		});
		// One Bundle (SYCJ = 2) is shared by the order-info and docking fragments.
		Bundle bundleOrderInfo = new Bundle();
		bundleOrderInfo.putInt("SYCJ", 2);
		orderInfoFragment.setArguments(bundleOrderInfo);
		dockingFragment.setArguments(bundleOrderInfo);

		// Each time the order-info fragment reports a flight, its cs1 and time are copied into the
		// coupon query.
		orderInfoFragment.setInfoInter(new AirportServiceOrderInfoNewFragment.AirportServiceOrderInfoInter() {

			@Override
			public void refreshView(String cs1, String cxsj) {

				usableCouponsRequest.setCxsj(cxsj);
				usableCouponsRequest.setCs1(cs1);
			}
		});

		Bundle bundleY = new Bundle();
		bundleY.putInt("MODEL", 2);
		visitorInfoFragment.setArguments(bundleY);

		Bundle bundleD = new Bundle();
		bundleD.putInt("TYPE", 3);
		// SEARCHTYPE is put only for B2G builds. In other builds the distribution fragment
		// receives no such key.
		if ("B2G".equals(VeApplication.getAppTravelType()))
			bundleD.putInt("SEARCHTYPE", CacheB2GData.searchType);
		bundleD.putInt("SCENARIOS", 2);
		distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
			@Override
			public void refreshJourneyPrice(double allprice, boolean isSelectDelivery, CommonDeliveryTypeInfo cityDistributionData) {

			}
		});
		distributionInfoFragment.setArguments(bundleD);

		Bundle bundle6 = new Bundle();
		bundle6.putInt("SEARCHTYPE", CacheB2GData.searchType);
		bundle6.putInt("TYPE", 10);
		bundle6.putBoolean("ISWEIBEI", false);
		travelinfoFragment.setArguments(bundle6);
		// The coupon query is fixed to product code "0500". It takes its date from the cache and,
		// when a product is present, its type as cs2.
		usableCouponsRequest.setCpbh("0500");
		usableCouponsRequest.setCxrq(AirportServiceCache.getInstance().chooseDate);
		if (product!=null){
			usableCouponsRequest.setCs2(product.getCplx());
		}
		Bundle bundleC = new Bundle();
		bundleC.putSerializable("QueryUsableCouponsRequest",usableCouponsRequest);
		couponFragment.setArguments(bundleC);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The rule, order-info, visitor, contact, bottom-price and coupon fragments go in one
		// transaction so they attach together.
		transaction.add(R.id.airport_service_order_edit_rule_lly, ruleFragment)
				.add(R.id.airport_service_order_edit_book_info_lly, orderInfoFragment)
				.add(R.id.airport_service_order_edit_use_people_info_lly, visitorInfoFragment)
				.add(R.id.airport_service_order_edit_contact_info_lly, contactFragment)
				.add(R.id.airport_service_order_edit_bottom_price, bottomPriceFragment);
		transaction.add(R.id.airport_service_order_edit_cuopons_list_layout, couponFragment);
		// The number of chosen users is forwarded to the coupon fragment each time it changes.
		visitorInfoFragment.setLisenter(new TravelOrderEditVisitorInfoNewFragment.OnChoiceLisenter() {
			@Override
			public void getNum(int num) {
				if (couponFragment!=null){
					couponFragment.setChoiceNum(num);
				}

			}
		});
		if (product != null) {
			productId = product.getCplx();
		}
		// Only product type "05000501" shows the docking container and adds dockingFragment. Every
		// other type hides the container and adds no docking fragment.
		if ("05000501".equals(productId)) {
			SetViewUtils.setVisible(docking_people_info_lly, true);
			transaction.add(R.id.airport_service_order_edit_docking_people_info_lly, dockingFragment);
		} else {
			SetViewUtils.setVisible(docking_people_info_lly, false);
		}
		// commit() only schedules the adds, so ruleFragment is not attached yet when initData
		// runs. initData therefore posts its refresh rather than calling it directly.
		transaction.commit();
		initData();
	}

	 @ViewInject(R.id.airport_service_order_edit_docking_people_info_lly)
	 LinearLayout docking_people_info_lly;

	/**
	 * Builds the bottom bar with a single "提交订单" button bound to oscl. The price and airAllPrice
	 * are set only when the product's unit price dj is positive: for dj 200.0 the bar shows
	 * "200.0". Otherwise airAllPrice stays 0.0 and no price is set.
	 */
	private void initBottomPrice() {
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList<ButtonConfig> list = new ArrayList<ButtonConfig>();
		ButtonConfig buttonConfig = new ButtonConfig("提交订单");
		list.add(buttonConfig);
if (product!=null&&product.getDj()>0){
	airAllPrice = product.getDj();
	bottomPriceInfo.setPrice(String.valueOf(product.getDj()));
}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setButtons(list);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceFragment.setIsshowtotalfuzero(false);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);

	}

	double airAllPrice;
	/**
	 * Runs the checks in a fixed order and stops at the first one that fails: choose time, visitor
	 * info, docking contact (type "05000501" only), then the contact input. In B2G with search
	 * type 1, yzclxx must also pass, and the asynchronous budget check must return true before
	 * createCouponOrder runs. In every other case the order is created straight away.
	 */
	OnItemsClickListener oscl = new OnItemsClickListener() {

		@Override
		public void onClick(View view, ButtonConfig button) {
			String text = button.getTitle();
			if (text.equals("提交订单")) {
				if (orderInfoFragment.checkInChooseTime(true)) {

					if (visitorInfoFragment.checkInVisitorInfo()) {
						boolean isadd = true;
						// isadd starts true. For the docking product it is cleared and set again
						// only when the docking contact check passes.
						if ("05000501".equals(productId)) {
							isadd = false;
							if (dockingFragment.checkInDockingContact(true)) {
								isadd = true;
							}
						}
						if (isadd) {
							if (contactFragment.checkInput(true)) {

								if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
									if (yzclxx()) {
										budgetControl(new CommonBudgetControlInter() {

											@Override
											public void controlResult(boolean type, boolean sfzzyd) {
												if (type) {
													sfZzyd = sfzzyd;

													createCouponOrder();
												}
											}
										});
									}
								} else {

									createCouponOrder();
								}

							}
						}
					}
				}
			}
		}
	};
	/**
	 * Set from the budget check result. setCreatOrderRequest adds vip_tssp "31205001" when it is
	 * true.
	 */
	boolean sfZzyd = false;

	/**
	 * Fills a CommonBudgetControlRequest with the current travel info's apn and project bh, fixed
	 * product and order codes, the price, the logged-in member's department and id, and the mapped
	 * users. CommonlyLogic replies through a callback, which is passed on to inter only when inter
	 * is not null.
	 */
	private void budgetControl(final CommonBudgetControlInter inter) {
		CommonBudgetControlRequest cbc = new CommonBudgetControlRequest();
		CommonTravelInfo currenttravelinfo = travelinfoFragment.getCurrentTravelInfo();
		if (currenttravelinfo != null) {
			cbc.setCcsqdh(currenttravelinfo.getApn());
			if (currenttravelinfo.getCurrentProjectMx() != null) {
				cbc.setXmid(currenttravelinfo.getCurrentProjectMx().getBh());
			}
		}
		cbc.setCpbh("0500");
		cbc.setCzly("1");
		cbc.setDdlb("2");
		cbc.setDdlx("05001");
		// The amount is sent only under the same positive-dj condition that makes initBottomPrice
		// set airAllPrice. Otherwise the field is left unset.
		if (product != null && product.getDj() > 0) {
			cbc.setYsje(String.valueOf(airAllPrice));
		}
		if (CacheLoginMemberInfo.getVipMember() != null) {
			cbc.setYdrdeptid(CacheLoginMemberInfo.getVipMember().getBmbh());
			cbc.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
		}
		cbc.setRylist(transformationPerson());
		CommonlyLogic.budgetControl(this, cbc, new CommonBudgetControlInter() {

			@Override
			public void controlResult(boolean type, boolean sfzzyd) {
				if (inter != null) {
					inter.controlResult(type, sfzzyd);
				}
			}
		});
	}

	/**
	 * 将乘机人集合转换成向预算平台申请的返回结构集合（CommonBudgetControlinfo）
	 */
	public List<CommonBudgetControlinfo> transformationPerson() {
		// Contacts are mapped in list order. A null or empty contact list gives an empty list, not
		// null.
		List<CommonBudgetControlinfo> list = new ArrayList<CommonBudgetControlinfo>();
		ArrayList<Contact> persons = visitorInfoFragment.getContacts();
		if (persons != null && !persons.isEmpty()) {
			for (int i = 0; i < persons.size(); i++) {
				Contact contact = persons.get(i);
				CommonBudgetControlinfo cbci = new CommonBudgetControlinfo();
				cbci.setXm(contact.getName());
				cbci.setClkdeptid(contact.getDpm());
				cbci.setCbzxid(contact.getCct());
				cbci.setClkid(contact.getEmpId());
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if (zjdx != null) {
					zjdx.getZjhm();
					zjdx.getZjlx();
				}
				list.add(cbci);
			}
		}
		return list;
	}

	/**
	 * Returns true only when the completeness check returns null. A result of type 0 opens the
	 * travel-info supplement screen. Any other type opens the passenger editor for the reported
	 * contact with request code 115. In both of those cases the method returns false and
	 * submission stops.
	 */
	public boolean yzclxx() {
		BookOrderTravelInfoIsCompleteResault bitc = CommonlyLogic.booleanBookOrderIsComplete(27, visitorInfoFragment.getContacts(), CacheB2GData.getSearchType(),
				travelinfoFragment.getCurrentTravelInfo(), this, false);
		if (bitc != null) {
			if (bitc.getType() == 0) {
				travelinfoFragment.toTravelInfoSupplementActivity();
			} else {
				Contact contact = bitc.getContact();
				if (contact != null) {
					Intent in = new Intent(this, RegularPassengerEditActivity.class);
					in.putExtra("YYCJ", 1);
					in.putExtra("ZJJH", TravelLogic.canAirSerSupportCertType());
					in.putExtra("TYPE", 1);
					in.putExtra("MODEL", 1);
					in.putExtra("Contact", contact);
					startActivityForResult(in, 115);
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Builds the same request as putOrder. When the user list is empty it shows a toast and
	 * returns before any network call.
	 */
	private void createCouponOrder() {
		AirportServiceNewOrderRequest request = new AirportServiceNewOrderRequest();
		if (visitorInfoFragment != null) {
			request.setCjrList(visitorInfoFragment.getCjrList());
		}
		if (request.getCjrList().size() == 0) {
			ToastUtils.Toast_default("请先选择使用人");
			return;
		}
		if (bean != null) {
			request.setDdbh(bean.getDdbh());
			request.setSftg(bean.getDdlx());
		}
		if (contactFragment != null) {
			Contact contact = contactFragment.getContact();
			if (contact != null) {
				String name = contact.getName();
				String phone = contact.getPhone();
				request.setContactName(name);
				request.setContactPhone(phone);
			}
		}
		// Each chosen MemberBean becomes a CouponInfo carrying its number, name and product type.
		if (beanList != null) {
			List<CouponInfo> couponList = new ArrayList<CouponInfo>();
			for (int i = 0; i < beanList.size(); i++) {
				MemberBean memberBean = beanList.get(i);
				String couponNo = memberBean.getCoupon_no();
				CouponInfo couponInfo = new CouponInfo();
				couponInfo.setCouponNo(couponNo);
				couponInfo.setCouponName(memberBean.getCoupon_name());
				couponInfo.setProductType(memberBean.getProduct_type());
				couponList.add(couponInfo);
			}

			request.setCouponList(couponList);
		}
		// The request is posted as XML through a ProgressDialog. A success opens
		// AirportServiceOrderNewDetailsActivity with the order number and MODEL 3. A server
		// refusal shows the error dialog. A transport failure only shows a toast, and the user
		// stays on this screen.
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).putAirportServiceOrder(request.toXML()),
				new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						AirportServiceNewOrderResponse response = PraseUtils.parseJson(json, AirportServiceNewOrderResponse.class);
						if (response.isSuccess()) {
							Intent i = new Intent(AirportServiceOrderNewEditActivity.this, AirportServiceOrderNewDetailsActivity.class);
							i.putExtra("OrderNumber", response.getDdbh());
							i.putExtra("MODEL", 3);
							startActivity(i);
							VeApplication.clean_acitivitys(AirportServiceOrderNewDetailsActivity.class);
						} else {

							showErrorDialog(response);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常,请重试");
					}
				});
	}

	/**
	 * Builds five fixed rules in display order. Only the first rule of each group carries a title;
	 * the rules that follow it have an empty title so they appear under the same heading.
	 */
	private void initData() {
		ArrayList<AirportServiceRule> ruleList = new ArrayList<AirportServiceRule>();
		AirportServiceRule rule = new AirportServiceRule();
		rule.setGzlxmc("使用规则");
		rule.setGzsm("1.该产品仅为机票当日当次航班提供服务，乘机当天购买3小时内航班客票不提供该产品服务。");
		ruleList.add(rule);

		rule = new AirportServiceRule();
		rule.setGzlxmc("");
		rule.setGzsm("2.提交订单后，出行秘书在航班起飞前120分钟（10点之前航班）或150分钟（10点之后航班）致电与您联系，请保持手机畅通；若因旅客原因导致无法联系，则视为放弃该服务。");
		ruleList.add(rule);

		rule = new AirportServiceRule();
		rule.setGzlxmc("");
		rule.setGzsm("3.由于深圳地区已开放自动选座值机功能，早上09:00之前深圳出港的航班不提供出行秘书服务。");
		ruleList.add(rule);

		rule = new AirportServiceRule();
		rule.setGzlxmc("退改规则");
		rule.setGzsm("1.该产品不可单独退订；机票发生退改或签转，该服务自动失效。");
		ruleList.add(rule);

		rule = new AirportServiceRule();
		rule.setGzlxmc("");
		rule.setGzsm("2.恶意下单、利用程序漏洞等行为，我司有权取消优惠资格。");
		ruleList.add(rule);
		Handler mHandle = new Handler();
		final ArrayList<AirportServiceRule> rules = ruleList;
		// The 100 ms delay runs the refresh after the transaction committed in initWidget has
		// attached ruleFragment.
		mHandle.postDelayed(new Runnable() {
			@Override

			public void run() {

				ruleFragment.refreshView(rules);

			}

		}, 100);

	}

	/**
	 * The exit confirmation dialog. doFinish creates it once and reuses it, and onKeyDown checks
	 * whether it is showing.
	 */
	CustomDialog dialog;

	/**
	 * Sends the field request, filled by setCreatOrderRequest, to the B2C create endpoint. On
	 * refusal it shows the server's rtp text, or a default message when rtp is blank.
	 */
	private void creatOrder() {
		setCreatOrderRequest();
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).AIRSER_B2C_createOrder(request.toXML()),
				new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						AirportServiceCreateOrderResponse response = PraseUtils.parseJson(json, AirportServiceCreateOrderResponse.class);
						if (response.isSuccess()) {
							Intent i = new Intent(AirportServiceOrderNewEditActivity.this, AirportServiceOrderDetailsActivity.class);
							i.putExtra("OrderNumber", response.getDdbh());
							i.putExtra("MODEL", 3);
							startActivity(i);
							VeApplication.clean_acitivitys(AirportServiceOrderDetailsActivity.class);
						} else {
							ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "生成订单失败");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常,请重试");
					}
				});
	}

	/**
	 * Copies the form into the field request: the product hcid, the budget flag, the chosen time,
	 * the flight number, and the contact's name, phone and email.
	 */
	private void setCreatOrderRequest() {
		if (product != null)
			request.setHcid(product.getHcid());
		if (sfZzyd)
			request.setVip_tssp("31205001");
		Contact contact = contactFragment.getContact();
		request.setSysj(orderInfoFragment.getCurrentChooseTime());
		request.setHbcch(orderInfoFragment.getFlightNumber());
		request.setLxr(contact.getName());
		request.setLxrsj(contact.getPhone());
		request.setLxryx(contact.getEml());
		ArrayList<Contact> contacts = visitorInfoFragment.getContacts();
		ArrayList<AirportServicePassengerInfo> asons = new ArrayList<AirportServicePassengerInfo>();
		// Each user becomes an AirportServicePassengerInfo carrying the certificate type and
		// number that OrderLogic picks for display. The cost-centre code and name are added only
		// in B2G search type 1.
		for (int i = 0; i < contacts.size(); i++) {
			Contact visitor = contacts.get(i);
			AirportServicePassengerInfo aspi = new AirportServicePassengerInfo();
			aspi.setKhxm(visitor.getName());
			aspi.setKhdh(visitor.getPhone());
			if (visitor.getZjjh() != null) {
				ZJDX zjdx = OrderLogic.getShowZjdx(visitor.getZjjh());
				if (zjdx != null) {
					aspi.setZjlx(zjdx.getZjlx());
					aspi.setZjh(zjdx.getZjhm());
				}
			}
			if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
				aspi.setVip_cbzxdh(visitor.getCct());
				aspi.setVip_cbzxmc(visitor.getCmc());
			}
			asons.add(aspi);
		}
		request.setKhjh(asons);
		if ("05000501".equals(productId)) {
			Contact c = dockingFragment.getCurrent();
			if (c != null) {
				request.setJkrxm(c.getName());
				request.setJkrdh(c.getPhone());
				// Sex "M" is sent as "1" and "F" as "2". Any other value leaves the field unset.
				if ("M".equals(c.getSex())) {
					request.setJkrxb("1");
				} else if ("F".equals(c.getSex())) {
					request.setJkrxb("2");
				}
				request.setJkrzjh(c.getZjjh().get(0).getZjhm());
			}
		}
		// When travel info exists, its items and apn are carried over as the travel items and
		// approval number.
		CommonTravelInfo currentTravelInfo = travelinfoFragment.getCurrentTravelInfo();
		if (currentTravelInfo != null) {
			request.setClsx(currentTravelInfo.getTravelitems());
			request.setSpdh(currentTravelInfo.getApn());
			ProjectMx currentProjectMx = currentTravelInfo.getCurrentProjectMx();
			if (currentProjectMx != null) {
				request.setXmmc(currentProjectMx.getBh());
				request.setXmmc(currentProjectMx.getMc());
			}
		}
	}

	/**
	 * Shows a confirmation before leaving. Cancel only dismisses the dialog, while confirm
	 * dismisses it and finishes the activity. Touching outside the dialog also closes it.
	 */
	private void doFinish() {
		if (dialog == null) {
			dialog = new CustomDialog(AirportServiceOrderNewEditActivity.this);
			dialog.setTitle("提示");
			dialog.setMessage("您还有没完成的订单，确认退出吗？");
			dialog.setLeftButton("取消", new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			dialog.setRightButton("确定", new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.showDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the bottom price popup first. If no popup is open, it closes the exit dialog
		// when that is showing, and otherwise opens it, so two presses are needed to reach the
		// confirm button.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (bottomPriceFragment.booleanPopWindowIsShow()) {
				bottomPriceFragment.dissPopWindow();
			} else {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				else
					doFinish();
			}
			return true;
		}
		// Returning true marks only Back as handled; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Animates the rule container to visible or gone, with no completion callback.
	 */
	public void setViewIsShow(boolean isShow) {
		AnimatorUtils.animateForVisableOrGone(rule_lly, isShow, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the error dialog here keeps it from outliving the activity's window.
		if (errdialog != null && errdialog.isShowing()) {
			errdialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are handled whenever data is present, whatever the resultCode.
		if (data != null) {
			Bundle b = data.getExtras();
			// Code 100 returns a TrainBean. It refreshes the users and the flight number and time,
			// and sets a title of the form "from--to--出行秘书服务".
			if (requestCode == 100) {
				bean = (TrainBean) b.get("bean");
				if (bean != null) {
					visitorInfoFragment.refreshPassgengerView(bean);
					orderInfoFragment.refreshHbhView(bean.getHbh(), bean.getCfsj());
					tvTrainTitle.setVisibility(View.VISIBLE);
					tvTrainTitle.setText(bean.getCfcitymc() + "--" + bean.getDdcitymc() +"--出行秘书服务");
				}
			}
			// Code 200 returns the chosen coupons. They are kept for the order and shown in the
			// coupon fragment.
			if (requestCode == 200) {
				beanList = (List<MemberBean>) b.get("bean");
				couponFragment.setList(beanList);
			}
			if (requestCode == 300){
				PassengerBean passengerBeats = (PassengerBean) b.get("bean");
				// Bundle.getInt returns 0 when the key is absent. An index of -1 or a null
				// passenger leaves the user list unchanged.
				int index = b.getInt("index");
				if (index!=-1&&passengerBeats!=null){
					visitorInfoFragment.setPassengerjh(index,passengerBeats);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit and notice views are handled. Clicks on any other view do nothing.
		switch (v.getId()) {
			case R.id.tv_put_order:
				putOrder();
				break;
			case R.id.tv_xuzhi:
				startActivity(new Intent(getBaseContext(),AirportServiceNoteActivity.class));
				break;
		}
	}

	/**
	 * Shows the server's emg text in a custom dialog. Its confirm button dismisses the dialog,
	 * opens AirportServiceSearchActivity and finishes this screen. The dialog is stored in
	 * errdialog for onDestroy.
	 */
	private void showErrorDialog(AirportServiceNewOrderResponse response) {
		String emg = response.getEmg();
		errdialog = new Dialog(this, R.style.myDialog);

		View view = View.inflate(getBaseContext(), R.layout.dialog_error_msg, null);
		errdialog.setContentView(view);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

		tv_content.setText("" + emg);

		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				errdialog.dismiss();
				AirportServiceOrderNewEditActivity.this.startActivity(new Intent(AirportServiceOrderNewEditActivity.this.getBaseContext(), AirportServiceSearchActivity.class));
				AirportServiceOrderNewEditActivity.this.finish();
			}
		});


		errdialog.show();
	}



	/**
	 * Sends the order without the fragment checks that oscl runs. Only an empty user list stops
	 * it, and the success and failure handling matches createCouponOrder.
	 */
	private void putOrder() {
		AirportServiceNewOrderRequest request = new AirportServiceNewOrderRequest();
		if (visitorInfoFragment != null) {
			request.setCjrList(visitorInfoFragment.getCjrList());
		}
		if (request.getCjrList().size() == 0) {
			ToastUtils.Toast_default("请先选择使用人");
			return;
		}
		if (contactFragment != null) {
			Contact contact = contactFragment.getContact();
			if (contact != null) {
				String name = contact.getName();
				String phone = contact.getPhone();
				request.setContactName(name);
				request.setContactPhone(phone);
			}
		}
		if (bean != null) {
			request.setDdbh(bean.getDdbh());
			request.setSftg(bean.getDdlx());
		}
		// Coupons go into the request only if a list came back on request code 200.
		if (beanList != null) {
			List<CouponInfo> couponList = new ArrayList<CouponInfo>();
			for (int i = 0; i < beanList.size(); i++) {
				MemberBean memberBean = beanList.get(i);
				String cfPhone = memberBean.getCoupon_no();
				CouponInfo bean = new CouponInfo();
				bean.setCouponNo(cfPhone);
				bean.setCouponName(memberBean.getCoupon_name());
				bean.setProductType(memberBean.getProduct_type());
				couponList.add(bean);
			}

			request.setCouponList(couponList);
		}
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).putAirportServiceOrder(request.toXML()),
				new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						AirportServiceNewOrderResponse response = PraseUtils.parseJson(json, AirportServiceNewOrderResponse.class);
						if (response.isSuccess()) {
							Intent i = new Intent(AirportServiceOrderNewEditActivity.this, AirportServiceOrderNewDetailsActivity.class);
							i.putExtra("OrderNumber", response.getDdbh());
							i.putExtra("MODEL", 3);
							startActivity(i);
							VeApplication.clean_acitivitys(AirportServiceOrderNewDetailsActivity.class);
						} else {

							showErrorDialog(response);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常,请重试");
					}
				});
	}
}
