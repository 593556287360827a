/*
 * Builds the train-ticket order form. initWidget reads the chosen train (TrainCcdx) and seat
 * (TrainZwdx) from CacheTrainB2GData and requests matching insurance. It then commits one fragment
 * transaction that places the train, passenger, seat, coupon, insurance, service, contact,
 * travel-info and bottom-price fragments into their containers. Child fragments report back
 * through callbacks or public methods such as setFwf, refreshNoSeat and refreshFragmentData, and
 * every change ends in refreshPrice, which rebuilds the price groups and total. Submitting runs
 * the checks and, for B2G business trips, the travel, policy and budget checks, then fills the
 * shared request field and hands it to TrainBookLogic.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Views come from xUtils annotations: the layout through ContentView and each view field through
 * ViewInject, not through findViewById.
 */
@ContentView(R.layout.activity_train_write_order)
public class TrainWriteOrderActivity extends BaseActivity {

	/**
	 * Request code for the adult passenger editor opened by yzclxx. That activity is started from
	 * trainSelectPassengerFragment, so the result goes to that fragment, not to this activity's
	 * onActivityResult.
	 */
	private static final int EDITESSENCODE = 102;
	/**
	 * Request code for the child-ticket editor opened by yzclxx. Like EDITESSENCODE, its result is
	 * delivered to trainSelectPassengerFragment.
	 */
	public static final int CHILDCODE = 104;
	/**
	 * One order request is kept for the page's lifetime. The insurance callback writes bxjh into
	 * it, the submit flow sets vip_tssp, and request() fills the remaining fields just before
	 * sending, so values from earlier steps carry over.
	 */
	TrainCreateOrderRequest request = new TrainCreateOrderRequest();
	@ViewInject(R.id.orderEditTopView)
	TopView orderEditTopView;
	public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
	public TrainSelectPassengerFragment trainSelectPassengerFragment = new TrainSelectPassengerFragment();
	public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();
	/**
	 * This instance is replaced by a new one in initView before it is configured or added.
	 */
	public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
	public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();
	public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
	public ContactFragment contactFragment = new ContactFragment();
	public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
	@ViewInject(R.id.ll_checixinxi)
	LinearLayout ll_checixinxi;
	@ViewInject(R.id.ll_again_seat)
	LinearLayout ll_again_seat;
	@ViewInject(R.id.ll_on_lines_choose_seat)
	LinearLayout ll_on_lines_choose_seat;
	@ViewInject(R.id.ll_services_layout)
	LinearLayout ll_services_layout;
	@ViewInject(R.id.ll_insurance_services)
	LinearLayout ll_insurance_services;
	@ViewInject(R.id.ll_contacts)
	LinearLayout ll_contacts;
	@ViewInject(R.id.rl_place_order)
	RelativeLayout rl_place_order;// 底部价格布局
	@ViewInject(R.id.ll_chailvzhongxin)
	LinearLayout ll_chailvzhongxin;// 差旅中心
	@ViewInject(R.id.activity_train_write_order_agree_clause_content_tv)
	TextView agree_clause_content_tv;// 服务规则
	@ViewInject(R.id.activity_train_write_order_agree_clause_check_box)
	CheckBox agree_clause_check_box;
	/* 优惠券布局 */
	MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
	@ViewInject(R.id.ll_on_lines_cuopons_list_layout)
	LinearLayout cuopons_list_layout;// 选择优惠券布局
	@ViewInject(R.id.ll_on_lines_cuoponsinfo_layout)
	LinearLayout cuoponsinfo_layout;// 优惠券布局
	/**
	 * Set by the coupon fragment callback and added unchanged as the last price group.
	 * refreshPrice sums its total with the others and clamps the grand total at zero.
	 */
	PriceInfo couponsPriceInfo;// 优惠券价格
	/**
	 * Defaults to accepting a standing ticket. request() sends true as "0" and false as "1".
	 */
	public boolean sfjswz = true;// 是否接受无座
	public boolean isHaveInsurance;// 是否有保险
	/**
	 * The last non-null insurance selection. It is read only while isHaveInsurance is true.
	 */
	ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
	/**
	 * Per-person service fee as text, set through setFwf. When not blank it is parsed with
	 * Double.parseDouble, so it must hold a number.
	 */
	public String fwf;// 服务费
	/**
	 * Reloaded from the cache in initDate and again on every formatPriceData call.
	 */
	private TrainZwdx zwdxlt;
	public TrainCcdx trainCcdx;
	@ViewInject(R.id.iv_no_seat)
	ImageView iv_no_seat;// 是否接受无座
	@ViewInject(R.id.name_12306)
	TextView name_12306;
	@ViewInject(R.id.change_account_tv)
	TextView change_account_tv;
	@ViewInject(R.id.name_12306_tip_tv)
	TextView name_12306_tip_tv;
	@ViewInject(R.id.jieshouwuzuo_layout)
	RelativeLayout jieshouwuzuo_layout;
	/**
	 * 1 when a stored account has both an account name and a password, otherwise 0. It is sent to
	 * the account screen and overwritten by that screen's result.
	 */
	int registerState;// 12306登录状态
	/**
	 * The last clamped total from refreshPrice. budgetControl sends it as the budget amount, so it
	 * reflects the most recent repricing.
	 */
	double allPrice;

	@Override
	public void initWidget() {
		// Order matters: initDate loads trainCcdx and zwdxlt, which initView reads for the coupon
		// query and the seat-choice arguments. refreshPrice runs last so the first total uses the
		// loaded seat price.
		initDate();
		initView();
		init12306View();
		refreshPrice();
		// Swipe-back is turned off so the page does not close without the confirmation shown by
		// onfinish.
		setSwipeBackEnable(false);
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		// The seat is read from the cache and insurance is matched only when the cached train has
		// a non-empty seat list (zwjh).
		if (trainCcdx != null && trainCcdx.getZwjh() != null && !trainCcdx.getZwjh().isEmpty()) {
			zwdxlt = CacheTrainB2GData.getInstance().getTrainZwdx();
			MatchTrainBxRequest request = new MatchTrainBxRequest();
			request.setYwlx("1");
			// The departure time is built from the query date, a single space, and the train's
			// departure time.
			request.setCfsj(CacheTrainB2GData.getInstance().getQueryTime() + " " + trainCcdx.getCfsj());
			// The trip type (cllx) is sent only for B2G, taken from CacheB2GData.searchType.
			if ("B2G".equals(apptraveltype))
				request.setCllx(String.valueOf(CacheB2GData.searchType));
			TrainLogic.matchTrainBxRequest(this, request);
		}

		// 服务协议
		agree_clause_content_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(TrainWriteOrderActivity.this, TrainServiceInfoActivity.class).putExtra(
						"TITLE", "火车票信息服务协议"));
			}
		});
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 标题栏
		orderEditTopView.setTitle("填写订单");
		// The top-bar back button uses the same confirmation as the hardware back key.
		orderEditTopView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				onfinish();
			}
		});
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(orderEditTopView, this, null);

		/* 出差行程等 */
		Bundle bundle = new Bundle();
		// Arguments for the travel-info fragment: TYPE 1, the current search type, and whether the
		// cached selection violates travel policy.
		bundle.putInt("TYPE", 1);
		bundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
		bundle.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance().isViolate());
		commonOrderEditTravelinfoFragment.setArguments(bundle);
		FragmentManager manager = getSupportFragmentManager();
		// All fragment replacements below go into this one transaction, committed once after every
		// container has been handled.
		FragmentTransaction trainWriteOrderTransaction = manager.beginTransaction();
		// When the fragment is not yet added, the container's existing child views are removed
		// first so that only the fragment's view ends up inside it.
		if (!traincheciFragment.isAdded()) {
			if (ll_checixinxi.getChildCount() > 0) {
				ll_checixinxi.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.ll_checixinxi, traincheciFragment);

		}

		// 优惠券
		QueryUsableCouponsRequest couponsRequest = new QueryUsableCouponsRequest();
		// The same product code is sent as cpbh in budgetControl.
		couponsRequest.setCpbh("0600");
		couponsRequest.setCxrq(CacheTrainB2GData.getInstance().getQueryTime());
		if (trainCcdx != null) {
			couponsRequest.setCxsj(trainCcdx.getCfsj());
			couponsRequest.setCs1(trainCcdx.getCfzd());
			couponsRequest.setCs2(trainCcdx.getDdzd());
			couponsRequest.setCs3(trainCcdx.getCch());
		}
		// The seat type comes from zwdxlt, which initDate loaded from the cache.
		couponsRequest.setCs4(zwdxlt.getZwlx());
		Bundle couponsBundle = new Bundle();
		// The coupon-list fragment and the coupon-info fragment share the same bundle and query.
		couponsBundle.putSerializable("QueryUsableCouponsRequest", couponsRequest);
		receiveCouponsFragment.setArguments(couponsBundle);
		centCouponsFragment.setArguments(couponsBundle);
		// When a coupon is picked, the callback stores its price group and reprices. This is how
		// coupon discounts reach the total.
		centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {

			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> ticketListinfos, double couponsMoney,
					PriceInfo priceInfo) {
				couponsPriceInfo = priceInfo;
				refreshPrice();

			}
		});
		trainWriteOrderTransaction.replace(R.id.ll_on_lines_cuopons_list_layout, receiveCouponsFragment);
		trainWriteOrderTransaction.replace(R.id.ll_on_lines_cuoponsinfo_layout, centCouponsFragment);

		// 保险信息
		insuranceFragment = new CommonOrderEditInsuranceFragment();
		Bundle insuranceFragmentBundle = new Bundle();
		insuranceFragmentBundle.putInt("TYPE", 1);
		insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
			@Override
			public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceTypeInfos) {
				// 刷新选择的保险
				if (insuranceTypeInfos != null) {
					// A null list clears only the flag. The previous list stays stored but is
					// ignored by formatPriceData.
					commonInsuranceTypeInfos = insuranceTypeInfos;
					isHaveInsurance = true;
				} else {
					isHaveInsurance = false;
				}
				// bxjh is rewritten on every change, including when the list is null, so the
				// request always matches the latest insurance choice.
				request.setBxjh(TrainLogic.formatInsuranceInfo(insuranceTypeInfos));
				refreshPrice();
			}
		});
		insuranceFragment.setArguments(insuranceFragmentBundle);
		if (!insuranceFragment.isAdded()) {
			if (ll_insurance_services.getChildCount() > 0) {
				ll_insurance_services.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.ll_insurance_services, insuranceFragment);
		}

		// 服务信息
		serviceFragment = new CommonOrderEditServiceInfoFragment();
		if (!serviceFragment.isAdded()) {
			if (ll_services_layout.getChildCount() > 0) {
				ll_services_layout.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.ll_services_layout, serviceFragment);
		}

		if (!trainSelectPassengerFragment.isAdded()) {
			if (ll_again_seat.getChildCount() > 0) {
				ll_again_seat.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.ll_again_seat, trainSelectPassengerFragment);
		}
		if (trainCcdx != null
				&& StringUtils.isNotBlank(trainCcdx.getCch())
				&& trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch()
						.startsWith("D")) {
			// For a non-null train, the online seat-choice block is shown when the train number
			// starts with C, G or D. request() attaches the seat choice for the same prefixes.
			SetViewUtils.setVisible(ll_on_lines_choose_seat, true);
		} else {
			SetViewUtils.setVisible(ll_on_lines_choose_seat, false);
		}
		Bundle bundle2 = new Bundle();
		// The seat-choice fragment receives the cached seat object.
		bundle2.putSerializable("TrainZwdx", zwdxlt);
		onLinesChooseSeatFrgment.setArguments(bundle2);
		if (!onLinesChooseSeatFrgment.isAdded()) {
			if (ll_on_lines_choose_seat.getChildCount() > 0) {
				ll_on_lines_choose_seat.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.ll_on_lines_choose_seat, onLinesChooseSeatFrgment);
		}

		if (!contactFragment.isAdded()) {
			if (ll_contacts.getChildCount() > 0) {
				ll_contacts.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.ll_contacts, contactFragment);
		}
		if (!submitfragment.isAdded()) {
			if (rl_place_order.getChildCount() > 0) {
				rl_place_order.removeAllViews();
			}
			trainWriteOrderTransaction.replace(R.id.rl_place_order, submitfragment);
		}
		if (!commonOrderEditTravelinfoFragment.isAdded()) {
			if (ll_chailvzhongxin.getChildCount() > 0) {
				ll_chailvzhongxin.removeAllViews();
			}
			// The travel-info fragment is placed only in B2G builds. In other builds its container
			// stays empty and is hidden below.
			if (apptraveltype.equals("B2G")) {// 专用于b2g项目
				trainWriteOrderTransaction.replace(R.id.ll_chailvzhongxin, commonOrderEditTravelinfoFragment);
			}
		}
		trainWriteOrderTransaction.commit();
		// The travel-info block is visible only for B2G with searchType 1. Every other case hides
		// it.
		if (apptraveltype.equals("B2G")) {
			if (CacheB2GData.searchType == 1) {
				SetViewUtils.setVisible(ll_chailvzhongxin, true);
			} else {
				SetViewUtils.setVisible(ll_chailvzhongxin, false);
			}
		} else {
			SetViewUtils.setVisible(ll_chailvzhongxin, false);
		}
		Bundle bd = new Bundle();
		bd.putBoolean("TrainWriteOrder", true);
		traincheciFragment.setArguments(bd);
	}

	/**
	 * 有无不接受无座
	 * 
	 * @param zwmc
	 */
	public void refreshNoSeat(String zwmc) {
		// The no-seat option row is shown only for the two seat names checked here. A blank or any
		// other name hides it.
		if (StringUtils.isNotBlank(zwmc) && ("硬座".equals(zwmc) || "二等座".equals(zwmc))) {
			SetViewUtils.setVisible(jieshouwuzuo_layout, true);
		} else {
			SetViewUtils.setVisible(jieshouwuzuo_layout, false);
		}
	}

	/**
	 * Builds the price groups in a fixed order: ticket, service fee, insurance, coupon. Example:
	 * cpjg "100.5" with 2 adults and 1 child (peopleNum 3) gives a ticket total of 301.5, with
	 * items 100.5×2 and 100.5×1. Children are priced at the same unit price as adults.
	 */
	private ArrayList<PriceInfo> formatPriceData() {

		/* 初始化数据 */
		ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		zwdxlt = CacheTrainB2GData.getInstance().getTrainZwdx();
		/* 票价数据 */
		if (zwdxlt != null) {
			// Double.parseDouble throws if cpjg is not numeric.
			double ticketPrice = Double.parseDouble(zwdxlt.getCpjg());
			double totoalPrice = Arith.mul(ticketPrice, trainSelectPassengerFragment.peopleNum);
			List<Contact> addPeople = trainSelectPassengerFragment.getChoose();
			// The ticket group is added only when at least one passenger is chosen, although the
			// total uses peopleNum.
			if (addPeople != null && !addPeople.isEmpty()) {
				PriceInfo flightPriceInfo = new PriceInfo(); // 总费
				flightPriceInfo.setName("票价");
				flightPriceInfo.setTotoalPrice(totoalPrice);
				ArrayList<PriceItem> flightPriceItems = new ArrayList<PriceItem>(); // 费用细节
				if (trainSelectPassengerFragment.chengren > 0) {
					PriceItem adultPriceItem = new PriceItem();
					adultPriceItem.setType(3);
					adultPriceItem.setName("成人");
					adultPriceItem.setUnitPrice(String.valueOf(ticketPrice));
					adultPriceItem.setNumber(trainSelectPassengerFragment.chengren);
					flightPriceItems.add(adultPriceItem);
				}
				if (trainSelectPassengerFragment.ertong > 0) {
					PriceItem childPriceItem = new PriceItem();
					childPriceItem.setType(3);
					childPriceItem.setName("儿童");
					childPriceItem.setUnitPrice(String.valueOf(ticketPrice));
					childPriceItem.setNumber(trainSelectPassengerFragment.ertong);
					flightPriceItems.add(childPriceItem);
				}
				flightPriceInfo.setFjjh(flightPriceItems);
				priceInfos.add(flightPriceInfo);
			}
		}

		/* 服务费 */
		if (StringUtils.isNotBlank(fwf)) {
			PriceInfo serviceltPriceInfo = new PriceInfo(); // 总费
			serviceltPriceInfo.setName("服务费");
			// The service fee is multiplied by the number of passengers. For example, fwf "5" with
			// 3 people gives 15.0.
			serviceltPriceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(fwf), trainSelectPassengerFragment.peopleNum));
			ArrayList<PriceItem> servicePriceItems = new ArrayList<PriceItem>(); // 费用细节
			PriceItem priceItem = new PriceItem();
			priceItem.setType(3);
			priceItem.setUnitPrice(String.valueOf(Double.parseDouble(fwf))); /*
																			 * 单价
																			 */
			priceItem.setNumber(trainSelectPassengerFragment.peopleNum);
			servicePriceItems.add(priceItem);
			serviceltPriceInfo.setFjjh(servicePriceItems);
			priceInfos.add(serviceltPriceInfo);
		}

		/* 保险信息 */
		if (isHaveInsurance) {
			// A zero sum skips the insurance group entirely.
			String sunInsurancePrice = String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
			if (0 != Double.parseDouble(sunInsurancePrice)) {
				PriceInfo insurancePriceInfo = new PriceInfo(); // 总费
				insurancePriceInfo.setName("保险费");
				insurancePriceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(sunInsurancePrice),
						trainSelectPassengerFragment.peopleNum));

				ArrayList<PriceItem> insurancePriceItems = new ArrayList<PriceItem>(); // 费用细节
				// Each item carries the insurance's own price and chosen count, plus the number of
				// passengers.
				for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
					PriceItem priceItem = new PriceItem();
					priceItem.setType(3);
					priceItem.setName(commonInsuranceTypeInfos.get(i).getBxmc());
					priceItem.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg()); /*
																					 * 单价
																					 */
					priceItem.setPersionNum(trainSelectPassengerFragment.peopleNum);
					priceItem.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
					insurancePriceItems.add(priceItem);
				}
				insurancePriceInfo.setFjjh(insurancePriceItems);
				priceInfos.add(insurancePriceInfo);
			}
		}

		/* 优惠券信息 */
		if (couponsPriceInfo != null) {
			priceInfos.add(couponsPriceInfo);
		}
		return priceInfos;
	}

	/**
	 * 刷新底部Fragment
	 */
	public void refreshPrice() {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> priceInfos = formatPriceData();
		double allPirce = 0;
		for (PriceInfo priceInfo : priceInfos) {
			if (priceInfo != null) {
				allPirce = new BigDecimal(String.valueOf(allPirce)).add(new BigDecimal(String.valueOf(priceInfo.getTotoalPrice()))).doubleValue();
			}
		}
		allPirce = allPirce < 0D ? 0D : allPirce;
		allPrice = allPirce;
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPirce));
		// The detail groups go to the fragment separately from the summary in bottomPriceInfo.
		submitfragment.refreshPriceData(priceInfos);
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		// The button title is rebuilt on every refresh and is the exact text that oscl compares
		// against.
		GroupButton.ButtonConfig button = new GroupButton.ButtonConfig("提交订单");
		buttons.add(button);
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.setIsshowtotalfuzero(false);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Submit flow: a passenger count check and the agreement check come first. B2G business trips
	 * (searchType 1) then run yzclxx. A violating order continues only when gkfs is "1", after a
	 * confirmation and a budget check. gkfs "2" blocks booking, and any other value shows a retry
	 * toast. A compliant order goes straight to the budget check. searchType 2 and B2C submit
	 * directly, and any other app type does nothing.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			if (config.getTitle().equals("提交订单")) {
				submitfragment.dissPopWindow();
				if (trainSelectPassengerFragment.calculatenumber() && checkData()) {
					if ("B2G".equals(apptraveltype)) {
						if (CacheB2GData.searchType == 1) {
							if (yzclxx()) {
								/* 判断政策内和政策外 */
								if (CacheTrainB2GData.getInstance().isViolate()) {
									/* 判断是否接受管控 */
									if ("1".equals(trainSelectPassengerFragment.getGkfs())) {
										TrainLogic.TextDialog(TrainWriteOrderActivity.this, "违背提醒",
												"违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续预订？", new DialogInterface() {
													@Override
													public void execute() {
														budgetControl(new CommonBudgetControlInter() {
															@Override
															public void controlResult(boolean isSuccess, boolean isVipSuccess) {
																if (isSuccess) {
																	// vip_tssp is set to the fixed code when the VIP
																	// check passed, and is cleared otherwise so a value
																	// from an earlier attempt does not remain.
																	request.setVip_tssp(isVipSuccess ? "31205001" : "");
																	executeJump();
																}
															}
														});
													}
												});
									} else if ("2".equals(trainSelectPassengerFragment.getGkfs())) {
										TrainLogic.travleViolationPromotDialog(TrainWriteOrderActivity.this, "违背提醒", "由于管控方式设定不允许预订，请重新选择车次座席");
									} else {
										ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
									}
								} else {
									budgetControl(new CommonBudgetControlInter() {
										@Override
										public void controlResult(boolean isSuccess, boolean isVipSuccess) {
											if (isSuccess) {
												request.setVip_tssp(isVipSuccess ? "31205001" : "");
												executeJump();
											}
										}
									});

								}
							}
						} else if (CacheB2GData.searchType == 2) {
							executeJump();
						}
					} else if ("B2C".equals(apptraveltype)) {
						executeJump();
					}
				}
			}
		}
	};

	/** 校验是否同意服务协议 */
	private boolean checkData() {
		// Booking is blocked until the service-agreement box is checked.
		if (!agree_clause_check_box.isChecked()) {
			ToastUtils.Toast_default("请同意火车票信息服务协议");
			return false;
		}
		return true;
	}

	/** 预算控制 */
	private void budgetControl(final CommonBudgetControlInter inter) {
		// Builds the budget request from the travel application number, project id, fixed order
		// codes, the booker's department and id, and the passenger list. The amount is allPrice as
		// text, so 301.5 becomes "301.5".
		CommonBudgetControlRequest request = new CommonBudgetControlRequest();
		CommonTravelInfo currentTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
		if (currentTravelInfo != null) {
			request.setCcsqdh(currentTravelInfo.getApn());
			if (currentTravelInfo.getCurrentProjectMx() != null) {
				request.setXmid(currentTravelInfo.getCurrentProjectMx().getBh());
			}
		}
		request.setCpbh("0600");
		request.setCzly("1");
		request.setDdlb("2");
		request.setDdlx("06001");
		request.setYsje(String.valueOf(allPrice));
		if (CacheLoginMemberInfo.getVipMember() != null) {
			request.setYdrdeptid(CacheLoginMemberInfo.getVipMember().getBmbh());
			request.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
		}
		request.setRylist(transformationPerson());
		CommonlyLogic.budgetControl(this, request, new CommonBudgetControlInter() {

			@Override
			public void controlResult(boolean isSuccess, boolean isVipSuccess) {
				// The result is forwarded only when a listener was passed in.
				if (inter != null) {
					inter.controlResult(isSuccess, isVipSuccess);
				}
			}
		});
	}

	public void executeJump() {
		// The train is read again from the cache at send time, not from the field.
		TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		TrainBookLogic.trainOrderRequest(request(), trainCcdx, this);
	}

	/** 生成订单 */
	private TrainCreateOrderRequest request() {
		// Every field below is set only when a train is cached. Otherwise the request keeps only
		// what earlier callbacks wrote.
		TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		if (trainCcdx != null) {
			Contact contact = contactFragment.getContact();
			request.setCch(trainCcdx.getCch());
			request.setCfzd(trainCcdx.getCfzd());
			request.setDdzd(trainCcdx.getDdzd());
			request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
			// The arrival date is the query date moved forward by yxts days through
			// VeDate.getNextDay.
			request.setDdrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), trainCcdx.getYxts()));
			request.setCfsj(trainCcdx.getCfsj());
			request.setDdsj(trainCcdx.getDdsj());
			// Slashes in the name become spaces, so "ZHANG/SAN" is sent as "ZHANG SAN".
			request.setLxr(contact.getName().replace("/", " "));
			request.setLxsj(contact.getPhone());
			request.setLxyx(contact.getEml());
			request.setSfwz(sfjswz ? "0" : "1");
			request.setCkjh(transformation());
			// The seat preference is attached only for C, G and D train numbers, matching the
			// visibility rule in initView.
			if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D")) {
				request.setZxxz(onLinesChooseSeatFrgment.formateRequest());
			}
			if ("B2G".equals(apptraveltype)) {
				request.setCllx(String.valueOf(CacheB2GData.searchType));
				if (1 == CacheB2GData.searchType) {
					CommonTravelInfo currentTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
					if (currentTravelInfo != null) {
						request.setClsx(currentTravelInfo.getTravelitems());
						request.setCcsqdh(currentTravelInfo.getApn());
						if (currentTravelInfo.getCurrentProjectMx() != null) {
							request.setXmdh(currentTravelInfo.getCurrentProjectMx().getBh());
						}
						// The violation reason is sent only when the order violates policy and a
						// reason has been chosen.
						if (currentTravelInfo.getReason() != null && CacheTrainB2GData.getInstance().isViolate()) {
							request.setWbyybh(currentTravelInfo.getReason().getBh());
							request.setWbyysm(currentTravelInfo.getReason().getYy());
						}
					}
				}
			}
		}
		return request;
	}

	/** 乘客信息 */
	public List<TrainCkdx> transformation() {
		List<TrainCkdx> ckdxs = new ArrayList<>();
		List<Contact> choose = trainSelectPassengerFragment.getChoose();
		String zwlx = traincheciFragment.getChooseTrainZwdx().getZwlx();
		if (choose != null && !choose.isEmpty()) {
			for (Contact contact : choose) {
				TrainCkdx ckdx = new TrainCkdx();
				ckdx.setCzryx(contact.getYx());
				ckdx.setCkid(contact.getEmpId());
				ckdx.setCplx(contact.getTicketType());
				// Spaces are stripped from the phone number. A blank phone is sent as an empty
				// string.
				ckdx.setCksj(StringUtils.isNotBlank(contact.getPhone()) ? contact.getPhone().replace(" ", "") : "");
				// A child ticket ("2") with an adult name sends the adult as ckmc and the child as
				// etmc. A child without an adult name is sent under its own name.
				if ("2".equals(contact.getTicketType()) && StringUtils.isNotBlank(contact.getAdultName())) {// 儿童
					ckdx.setCkmc(contact.getAdultName().replace("/", " "));
					ckdx.setEtmc(contact.getName().replace("/", " "));
				} else {
					ckdx.setCkmc(contact.getName().replace("/", " "));
				}
				ckdx.setCsrq(contact.getBirthday());
				if ("B2G".equals(apptraveltype)) {
					if (1 == CacheB2GData.searchType) {
						ckdx.setCbzx(contact.getCct());
						if (contact.isContactIsWeibei()) {
							ckdx.setWbsxdh(contact.getWbsx());
							ckdx.setWbsxsm(contact.getWbsxmc());
						}
					}
				}
				// The ID type and number are set only when TrainBookLogic returns a document.
				// Spaces are removed from the number.
				ZJDX zjdx = TrainBookLogic.getUseZJDX(contact);
				if (zjdx != null){
					String zjhm = zjdx.getZjhm();
					ckdx.setZjlx(OrderLogic.formatCardTypeByNew(zjdx.getZjlx()));
					ckdx.setZjhm(zjhm.replace(" ", ""));
				}
				if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
					Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
					ckdx.setGwzh(account.getAccount());
					// The stored password is passed through DesEncode.encryptBase64 before it is
					// added to each passenger.
					ckdx.setGwmm(DesEncode.encryptBase64(account.getPassword()));
				}
				ckdx.setZwlx(zwlx);
				ckdxs.add(ckdx);
			}
		}
		return ckdxs;
	}

	/**
	 * Builds the passenger list for budget control: name, department, cost centre and employee id
	 * for each chosen contact.
	 */
	public List<CommonBudgetControlinfo> transformationPerson() {
		List<CommonBudgetControlinfo> commonBudgetControlinfos = new ArrayList<>();
		List<Contact> choose = trainSelectPassengerFragment.getChoose();
		if (choose != null && !choose.isEmpty()) {
			for (int i = 0; i < choose.size(); i++) {
				Contact contact = choose.get(i);
				CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
				controlinfo.setXm(contact.getName());
				controlinfo.setClkdeptid(contact.getDpm());
				controlinfo.setCbzxid(contact.getCct());
				controlinfo.setClkid(contact.getEmpId());
				ZJDX zjdx = TrainBookLogic.getUseZJDX(contact);
				if (zjdx != null){
					String zjhm = zjdx.getZjhm();
					String zjlx = OrderLogic.formatCardTypeByNew(zjdx.getZjlx());
				}
				commonBudgetControlinfos.add(controlinfo);
			}
		}
		return commonBudgetControlinfos;
	}

	/** 验证差旅信息 */
	public boolean yzclxx() {
		// The violation flag passed here is true only when the order violates policy and
		// CacheB2GData.booleanIsShowWeiImg also returns true.
		BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(
				3, trainSelectPassengerFragment.getChoose(), CacheB2GData.searchType,
				commonOrderEditTravelinfoFragment.getCurrentTravelInfo(), this,
				CacheTrainB2GData.getInstance().isViolate()&&CacheB2GData.booleanIsShowWeiImg());
		// A non-null result means some information is incomplete. The method then opens the
		// matching editor and returns false, which stops the submit. It returns true only when the
		// result is null.
		if (resault != null) {
			if (resault.getType() == 0) {
				// Type 0 means the trip information itself is incomplete, so the travel-info
				// supplement screen is opened.
				commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
			} else {
				Contact indexPeople = resault.getContact();
				// Records which passenger is being edited, using the index from the check result.
				trainSelectPassengerFragment.editCurrent = resault.getIndex();
				Intent intent = new Intent();
				if (indexPeople != null) {
					// A child ticket opens the child editor with the full passenger list. Any
					// other ticket type opens the regular passenger editor.
					if ("2".equals(indexPeople.getTicketType())) {
						intent.setClass(this, TrainAddChildTicketActivity.class);
						intent.putExtra("people", (Serializable) trainSelectPassengerFragment.getChoose());
						intent.putExtra("isEdites", true);
						intent.putExtra("trainWriteEdite", indexPeople);
						trainSelectPassengerFragment.startActivityForResult(intent, CHILDCODE);
						ToastUtils.Toast_default("请用成人证件订票");
					} else {
						intent.setClass(this, RegularPassengerEditActivity.class);
						intent.putExtra("YYCJ", 3);
						intent.putExtra("TYPE", 1);
						intent.putExtra("MODEL", 1);
						intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
						intent.putExtra("Contact", indexPeople);
						trainSelectPassengerFragment.startActivityForResult(intent, EDITESSENCODE);
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 是否触发按键为back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed and always goes through the leave confirmation.
			onfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onfinish() {
		// The page closes only after the user confirms in the dialog.
		TrainLogic.TextDialog(TrainWriteOrderActivity.this, "提示", "您的订单尚未完成，是否确定要离开当前页面？", new DialogInterface() {

			@Override
			public void execute() {
				finish();
			}

		});
	}

	/**
	 * 是否接受无座的点击事件
	 * 
	 * @param view
	 */
	public void isAcceptNOTicket(View view) {
		// Toggles the no-seat flag and swaps its switch icon to match.
		if (!sfjswz) {
			iv_no_seat.setImageResource(R.mipmap.table_on);
			sfjswz = true;
		} else {
			iv_no_seat.setImageResource(R.mipmap.table_off);
			sfjswz = false;
		}
	}

	/** 绑定12306账号 */
	public void ll_12306(View view) {
		// Request code 100 is the one that onActivityResult handles.
		startActivityForResult(
				new Intent(TrainWriteOrderActivity.this, TrainAdd12306AccountActivity.class).putExtra("RegisterState",
						registerState), 100);
	}

	private void init12306View() {
		// A stored account counts as logged in only when both its account name and its password
		// are non-blank.
		if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
			Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
			String account_name = account.getAccount();
			String password = account.getPassword();
			if (StringUtils.isNotBlank(account_name) && StringUtils.isNotBlank(password)) {
				// The display uses the account's name field, not the login account string.
				register12306(account.getName());
			} else {
				unRegister12306();
			}
		} else {
			unRegister12306();
		}
	}

	private void register12306(String name) {
		// Sets state 1 and shows the name, the switch link and the account tip.
		registerState = 1;
		SetViewUtils.setView(name_12306, name);
		SetViewUtils.setView(change_account_tv, "切换账号");
		SetViewUtils.setView(name_12306_tip_tv, "优先使用12306账号购票");
	}

	private void unRegister12306() {
		// Sets state 0 and shows the not-logged-in prompt with the switch link cleared.
		registerState = 0;
		SetViewUtils.setView(name_12306, "登录12306账号(未登录)");
		SetViewUtils.setTextColor(this, name_12306, R.color.text_pale_black);
		SetViewUtils.setView(change_account_tv, "");
		SetViewUtils.setView(name_12306_tip_tv, "出票更快，成功率更高");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the account screen's result is handled here, and a null intent leaves the state
		// unchanged. For state 1 the stored account is read again, and if none is stored the view
		// is left as it was.
		if (100 == requestCode) {
			if (data != null) {
				registerState = data.getIntExtra("State", 0);
				if (registerState == 0) {// 未登录
					unRegister12306();
				} else if (1 == registerState) {
					if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
						Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
						register12306(account.getName());
					}
				}
			}
		}
	}

	/** 服务费显示 */
	public void setFwf(String fuwufei) {
		// Example: "5" shows "¥5/人" and reprices. A blank value hides the service block without
		// repricing, but the next refresh will leave the fee out.
		fwf = fuwufei;
		if (StringUtils.isNotBlank(fwf)) {
			SetViewUtils.setVisible(ll_services_layout, true);
			serviceFragment.refreshServiceInfoViewShow("¥" + fwf + "/人", "");
			serviceFragment.isVisibleNotice(false);
			refreshPrice();
		} else {
			SetViewUtils.setVisible(ll_services_layout, false);
		}
	}

	/** 刷新子控件数据 */
	public void refreshFragmentData(ArrayList<Contact> contacts) {
		// Passes the passenger list to the insurance fragment. It then passes the passenger count
		// and the insurance count to the coupon fragment in turn, or zero twice when no insurance
		// list has been stored.
		insuranceFragment.refreshContacts(contacts);
		if (commonInsuranceTypeInfos != null) {
			centCouponsFragment.refreshContacts(contacts.size());
			centCouponsFragment.refreshContacts(commonInsuranceTypeInfos.size());
		} else {
			centCouponsFragment.refreshContacts(0);
			centCouponsFragment.refreshContacts(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
