/*
 * Shows one flight rebooking order, fetched by the order number passed in the "cno" intent extra.
 * onResume loads it once, and the parsed response is kept in parseendorseorderJson.
 * refreshFragmentData turns that response into invoice-delivery, travel, price-breakdown and
 * bottom-button data for the inherited detail views. Bottom-button clicks cancel, confirm, pay,
 * send for approval, or approve, reject or stop the order, and most successful actions call
 * doendorseRequest again so the screen reloads. The shared
 * CacheFlightCommonData.flightisinternational flag selects the order-type codes used in approval
 * and payment calls.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.fragment.FlightOrderEndorseDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightConfirmEndorseRequest;
import cn.fenritor.android.flight.request.FlightGetchangeOrderByNoRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelEndorseTicketOrderRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;

/**
 * Also implements OrderDetailInsuranceInter itself: the overriding refreshInsuranceData merges
 * insurance lines into orderDetailPriceDatas, while the listener installed in initView only stores
 * the list in bxjh.
 */
public class FlightOrderEndorseDetailActivity extends OrderDetailActivity implements OrderDetailInsuranceInter {
	@ViewInject(R.id.flightorderendorsedetailactivity_topview)
	TopView topview;
	/**
	 * Created with the activity; its refreshScrollView is null-checked before every use in the
	 * request callbacks.
	 */
	FlightOrderEndorseDetailBaseInfoFragment baseinfoFragment = new FlightOrderEndorseDetailBaseInfoFragment();
	private String cno;
	private int type;
	/**
	 * Public static reference, set to the most recently initialised instance in initWidget;
	 * nothing in this class clears it.
	 */
	public static FlightOrderEndorseDetailActivity flightOrderEndorseDetailActivity;
	/**
	 * Makes onResume start the order request only on the first resume of this instance; later
	 * reloads come from explicit doendorseRequest calls.
	 */
	private boolean isfirst = true;

	public String jumpclassname;
	private String bmpid;
	/**
	 * True until the first refreshFragmentData with non-null base info finishes. It chooses
	 * initView over refreshView and a delayed base-fragment refresh over an immediate one.
	 */
	private boolean isfirstrefreshViewShow = true;
	private boolean is_pend;
	private boolean is_kzz;
	/**
	 * Read from the "MODEL" extra with default 1; the value 2 swaps the order-action buttons for
	 * the approval buttons.
	 */
	private int spmodel;
	private int czlx;
	/**
	 * Set to true after an approve, reject or stop call succeeds, so the reload that follows no
	 * longer offers the approval buttons.
	 */
	private boolean isfirstshowpassorunpass = false;

	@Override
	public void initWidget() {
		// Must run first: it reads cno and the other intent extras that the request started in
		// onResume depends on.
		initView();
		flightOrderEndorseDetailActivity = this;
		// Swipe-back is routed through goBack, so it sets result code 200 and the list-refresh
		// flags just as the back key does.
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
		// The request is started before super.onResume, inside the resume trace calls.
		if (isfirst) {
			isfirst = false;
			doendorseRequest();
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * Shows the success layout, sends cno as an XML request through a ProgressDialog and, on
	 * success, parses the result into parseendorseorderJson and continues to doInSuranseRequest.
	 * On failure it shows the error layout, whose retry button (commonbuttonlayoutInterface) calls
	 * this method again.
	 */
	public void doendorseRequest() {
		contralSuccessViewShow();
		FlightGetchangeOrderByNoRequest request = new FlightGetchangeOrderByNoRequest();
		request.setDdbh(cno);
		String xml = request.toXML();
		new ProgressDialog(FlightOrderEndorseDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getchangeOrderByNo(xml),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// Results that arrive after the activity has started finishing are
						// ignored, though the pull-to-refresh state is still reset in onFailure.
						if (!FlightOrderEndorseDetailActivity.this.isFinishing()) {
							if (baseinfoFragment.refreshScrollView != null) {
								baseinfoFragment.refreshScrollView.onRefreshComplete();
							}
							parseendorseorderJson = PraseUtils.parseJson(result, FlightGetChangeOrderByNumRes.class);
							// Stamps the requested number into the response, because every later
							// action reads the order number through getOrn.
							parseendorseorderJson.setOrn(cno);
							if (parseendorseorderJson.isSuccess()) {
								doInSuranseRequest();
							} else {
								// Server-side failure shows the response's rtp text, or a default
								// message when it is empty, with layout type 2; a network failure
								// in onFailure uses type 0.
								contralFailViewShow(TextUtils.isEmpty(parseendorseorderJson.getRtp()) ? "订单详数据获取失败" : parseendorseorderJson.getRtp(), 2,
										commonbuttonlayoutInterface);
							}
						}
						// Returns null; the confirm and cancel callbacks below return a message
						// string on failure instead.
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog mialog) {
						contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
						if (baseinfoFragment.refreshScrollView != null) {
							baseinfoFragment.refreshScrollView.onRefreshComplete();
						}
					}
				});

	}

	/**
	 * Last parsed order response, null until the first successful load; every button action reads
	 * from it.
	 */
	private FlightGetChangeOrderByNumRes parseendorseorderJson;
	private OrderDetailDistribution distribution;
	/**
	 * refreshInsuranceData does nothing while this list is null or empty.
	 */
	private ArrayList<PriceInfo> orderDetailPriceDatas;
	/**
	 * Supplied by the approval view through refreshCommonSendApproveInterface;
	 * refreshSendApproveChoosePeople forwards chosen approvers to it.
	 */
	private CommonSendApproveInterface thisapproveinterface;
	/**
	 * Becomes true in doInSuranseRequest before the first initView, so the views are built with
	 * insurance shown.
	 */
	private boolean isshowInsurance = false;

	/**
	 * For non-null base info, the code written here is overwritten by refreshFragmentData straight
	 * after, so after a load the field holds "02003" or "01003".
	 */
	private void doInSuranseRequest() {
		FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
		if (null != jbxx) {
			// The shared flag is only ever set to true in this class, never back to false.
			if ("0".equals(jbxx.getDdlx())) {
				CacheFlightCommonData.flightisinternational = true;
			}
			if (CacheFlightCommonData.flightisinternational) {
				orderdetailOthderDdlx = "02001";
			} else {
				orderdetailOthderDdlx = "01001";
			}
		}
		isshowInsurance = true;
		refreshFragmentData();
	}

	/**
	 * Does nothing when the response has no base info. Otherwise it sets the order-type code,
	 * builds distribution and travel data, fills the bottom price bar and buttons, then refreshes
	 * the base fragment.
	 */
	protected void refreshFragmentData() {
		FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
		FlightOrderDeliveryAndInvoiceInfo fppsxx = parseendorseorderJson.getFppsxx();
		if (null != jbxx) {
			if ("0".equals(jbxx.getDdlx())) {
				CacheFlightCommonData.flightisinternational = true;
			}
			if (CacheFlightCommonData.flightisinternational) {
				orderdetailOthderDdlx = "02003";
			} else {
				orderdetailOthderDdlx = "01003";
			}
			// 处理发票配送
			if (null != fppsxx) {
				// Distribution is rebuilt only when the delivery method differs from the
				// no-delivery text; otherwise the field keeps whatever value it had before.
				if (!"无需配送".equals(fppsxx.getPsfs())) {
					distribution = new OrderDetailDistribution();
					distribution.setFptt(fppsxx.getFptt());
					distribution.setFplx(fppsxx.getFplx());
					distribution.setFpmx(fppsxx.getFpmx());
					distribution.setNsrsbh(fppsxx.getNsrsb());
					distribution.setSjr(fppsxx.getSjr());
					distribution.setSjdz(fppsxx.getSjdz());
					distribution.setSjrdh(fppsxx.getSjrdh());
					distribution.setPsfs(fppsxx.getPsfs());
					distribution.setKd(fppsxx.getKd());
					distribution.setYjpsf(fppsxx.getYjpsf());
				}
			}
			// 处理差旅信息
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				OrderDetailTravel travel = new OrderDetailTravel();
				FlightOrderDetailTravelInfo clxx = parseendorseorderJson.getClxx();
				if (null != clxx) {
					travel.setClsx(clxx.getCcsx());
					travel.setQysph(clxx.getQysph());
					travel.setXmmc(clxx.getXmmc());
					travel.setWbyy(clxx.getWbyysm());
					ArrayList<Contact> datas = new ArrayList<Contact>();
					List<FlightChangeOrderPassengerInfo> cjrjh = parseendorseorderJson.getCjrjh();
					if (null != cjrjh && !cjrjh.isEmpty()) {
						for (int i = 0; i < cjrjh.size(); i++) {
							FlightChangeOrderPassengerInfo passenger = cjrjh.get(i);
							Contact contact = new Contact();
							contact.setName(passenger.getCjrxm());
							contact.setEmpId(passenger.getCjrid());
							contact.setPassengertype(passenger.getCjrlx());
							ArrayList<ZJDX> iddata = new ArrayList<ZJDX>();
							ZJDX zjdx = new ZJDX();
							zjdx.setZjlx(passenger.getZjlx());
							zjdx.setZjhm(passenger.getZjhm());
							iddata.add(zjdx);
							contact.setZjjh(iddata);
							contact.setPhone(passenger.getCjrsj());
							contact.setWbsx(passenger.getWbsxdm());
							contact.setWbsxmc(passenger.getWbsxsm());
							contact.setCct(passenger.getCbzxdm());
							contact.setCmc(passenger.getCbzxmc());
							passenger.getBxdj();
							passenger.getBxfs();
							datas.add(contact);
						}
					}
					travel.setDatas(datas);
				}
				// Travel data reaches the views only when cllx is "1"; any other value, including
				// null, leaves travelFlag at "2" and passes null.
				String travelFlag = "2";
				if (jbxx != null && "1".equals(jbxx.getCllx())) {
					travelFlag = "1";
				}

				// The first refresh builds the views with initView; every later refresh updates
				// them with refreshView.
				if (isfirstrefreshViewShow) {
					if ("1".equals(travelFlag)) {
						initView(baseinfoFragment, isshowInsurance, distribution, travel, true);
					} else {
						initView(baseinfoFragment, isshowInsurance, distribution, null, false);
					}

				} else {
					if ("1".equals(travelFlag)) {
						refreshView(distribution, travel);
					} else {
						refreshView(distribution, null);
					}
				}

			} else if ("B2C".equals(VeApplication.getAppTravelType())) {
				// B2C orders never pass travel data.
				if (isfirstrefreshViewShow) {
					initView(baseinfoFragment, isshowInsurance, distribution, null, false);
				} else {
					refreshView(distribution, null);
				}
			}

			BottomPriceInfo info = new BottomPriceInfo();
			// An international order whose status text is the pending-review value hides the price
			// and shows that text instead.
			if ("待审核".equals(jbxx.getDdzt()) && CacheFlightCommonData.flightisinternational) {
				info.setIsshowprice(false);
				info.setPricenotice("待审核");
			} else {
				String yfje = jbxx.getYfje();
				info.setPrice(FormatUtils.formatPrice(yfje));

				// The breakdown is built only when the formatted yfje is not "0". Each line is
				// added only when its value is non-empty and its formatted value is not "0".
				// Double.valueOf throws NumberFormatException on non-numeric text.
				if (!"0".equals(FormatUtils.formatPrice(yfje))) {
					PriceDetailedBen priceDetailedBen = new PriceDetailedBen();
					// Fills priceDetailedBen from the response; the getGqjp* getters below read
					// the fare difference, change fee and service fee from it.
					FlightCommonLogic.initEndorseDetailPriceInfo(parseendorseorderJson, priceDetailedBen);

					ArrayList<PriceInfo> detailPriceDatas = new ArrayList<PriceInfo>();
					// 差价
					String js2 = priceDetailedBen.getGqjpcj();
					if (!TextUtils.isEmpty(js2) && !"0".equals(FormatUtils.formatPrice(js2))) {
						PriceInfo price2 = new PriceInfo();
						price2.setName("差价费");
						price2.setTotoalPrice(Double.valueOf(js2));
						detailPriceDatas.add(price2);
					}
					// 改签费
					String sfsjf = priceDetailedBen.getGqjpgqf();
					if (!TextUtils.isEmpty(sfsjf) && !"0".equals(FormatUtils.formatPrice(sfsjf))) {
						PriceInfo price = new PriceInfo();
						price.setName("改签费");
						price.setTotoalPrice(Double.valueOf(sfsjf));
						detailPriceDatas.add(price);
					}
					// 服务费
					String fwf = priceDetailedBen.getGqjpfwf();
					if (!TextUtils.isEmpty(fwf) && !"0".equals(FormatUtils.formatPrice(fwf))) {
						PriceInfo price = new PriceInfo();
						price.setName("服务费");
						price.setTotoalPrice(Double.valueOf(fwf));
						detailPriceDatas.add(price);
					}

					// 处理误机费、产品服务费、保险费
					FlightGetChangeOrderBaseInfo jbxx2 = parseendorseorderJson.getJbxx();
					if (jbxx2 != null) {
						String wjf2 = jbxx2.getWjf();
						if (!TextUtils.isEmpty(wjf2) && !"0".equals(FormatUtils.formatPrice(wjf2))) {
							PriceInfo price = new PriceInfo();
							price.setName("误机费");
							price.setTotoalPrice(Double.valueOf(wjf2));
							detailPriceDatas.add(price);
						}
						// 产品服务费
						String cpfwf2 = jbxx2.getCpfwf();
						// Unlike the other fees, the product service fee and insurance lines need
						// only non-empty text, so a zero amount is still listed.
						if (!TextUtils.isEmpty(cpfwf2)) {
							PriceInfo price = new PriceInfo();
							price.setName("产品服务费");
							price.setTotoalPrice(Double.valueOf(cpfwf2));
							detailPriceDatas.add(price);
						}
						// 保险
						String bxf = jbxx2.getBxf();
						if (!TextUtils.isEmpty(bxf)) {
							PriceInfo price = new PriceInfo();
							price.setName("保险费");
							price.setTotoalPrice(Double.valueOf(bxf));
							detailPriceDatas.add(price);
						}
					}

					// 处理配送费
					FlightOrderDeliveryAndInvoiceInfo fppsxx2 = parseendorseorderJson.getFppsxx();
					if (fppsxx2 != null) {
						String yjpsf = fppsxx2.getYjpsf();
						if (!TextUtils.isEmpty(yjpsf) && !"0".equals(FormatUtils.formatPrice(yjpsf))) {
							PriceInfo price = new PriceInfo();
							price.setName("配送费");
							price.setTotoalPrice(Double.valueOf(yjpsf));
							detailPriceDatas.add(price);
						}
					}

					// Redraws the price panel with the collected lines, under the rebooking-total
					// label.
					priceFragment.refreshPriceData(detailPriceDatas, "改签合计:");

					String tgqgdExit = jbxx.getTgqgdExit();
					// When tgqgdExit is "1", the total is replaced by "¥--" with a notice below
					// it, and the price-detail dialog is turned off.
					if (!TextUtils.isEmpty(tgqgdExit) && tgqgdExit.equals("1")) {
						info.setPricebootomnotice("实际改签费以航司审核为标准！");
						info.setIsshowprice(false);
						priceFragment.setUserPriceInfoDialog(false);
						info.setPricenotice("¥--");
					} else {
						priceFragment.setUserPriceInfoDialog(true);
						info.setPrice(FormatUtils.formatPrice(yfje));
					}

				}
			}
			ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
			// Outside approval mode, each order action is added when its flag equals "1", in the
			// order cancel, confirm, pay, send for approval.
			if (spmodel != 2) {
				if ("1".equals(jbxx.getSfkqx())) {
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("取消");
					buttons.add(config);
				}
				if ("1".equals(jbxx.getSfkqr())) {
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("确认");
					buttons.add(config);
				}
				if ("1".equals(jbxx.getSfkzf())) {
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("支付");
					buttons.add(config);
				}
				if ("1".equals(jbxx.getSfkss())) {
					GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
					config.setTitle("送审");
					buttons.add(config);
				}
			}
			// 审批模式下显示审批操作按钮
			if (spmodel == 2) {
				// In approval mode, reject/approve appear when IS_PEND was passed and stop appears
				// when IS_KZZ was passed, but only until one of those calls has succeeded.
				if (is_pend && !isfirstshowpassorunpass) {
					buttons.add(new GroupButton.ButtonConfig("不通过"));
					buttons.add(new GroupButton.ButtonConfig("通过"));
				}
				if (is_kzz && !isfirstshowpassorunpass) {
					buttons.add(new GroupButton.ButtonConfig("终止审批"));
				}
			}
			if (czlx == 1) {
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
			info.setButtons(buttons);
			// bootombuttononclick dispatches by button title, so these titles must match the
			// strings it compares against.
			info.setOscl(bootombuttononclick);
			refreshBootomPriceViewShow(info);
			if (isfirstrefreshViewShow) {
				// On the first load the base-fragment refresh is posted 300 ms later, after
				// initView above; later loads refresh it at once.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						baseinfoFragment.refreshBaseFragmentViewShow(parseendorseorderJson);
					}
				}, 300);
			} else {
				baseinfoFragment.refreshBaseFragmentViewShow(parseendorseorderJson);
			}
			if (isfirstrefreshViewShow)
				isfirstrefreshViewShow = false;

		}
	}

	/**
	 * Reads the order number, the whatflag type, the approval extras and MODEL (default 1) from
	 * the intent, clears the search cache and installs the back and insurance listeners.
	 */
	private void initView() {
		setTitleValue(getResources().getString(R.string.flight_orderendorsedetail_topview));
		cno = getIntent().getStringExtra("cno");
		type = getIntent().getIntExtra("whatflag", 0);
		jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
		// BPMID is read as a Serializable and cast to String; checkApprove passes it to the
		// approval call.
		bmpid = (String) getIntent().getSerializableExtra("BPMID");
		is_pend = getIntent().getBooleanExtra("IS_PEND", false);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
		// A whatflag of 1 also makes goBack set the order-list refresh flags.
		if (type == 1) {
			VeApplication.clean_acitivitys(FlightOrderEndorseDetailActivity.class);
		}
		spmodel = getIntent().getIntExtra("MODEL", 1);
		CacheFlightCommonData.clearn_Searchdata();
		setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				goBack();
			}
		});
		// This listener only keeps the latest insurance list in bxjh; it does not touch the price
		// lines.
		setOrderDetailInsuranceInter(new OrderDetailInsuranceInter() {
			@Override
			public void refreshInsuranceData(ArrayList<OrderDetailInsurance> bxjh) {
				FlightOrderEndorseDetailActivity.this.bxjh = bxjh;
			}
		});
	}

	ArrayList<OrderDetailInsurance> bxjh;

	/**
	 * Builds one price item per insurance. totalcount sums each insured person's bxfs, and bbrjg
	 * is overwritten per person, so the shown unit price is the last person's price. baodanjiage
	 * sums every person's price across all insurances. Example: two people priced "30" with bxfs
	 * "1" give unit price 30, "/2份", and total 60.
	 */
	void setNewInsuranceInfo(ArrayList<OrderDetailInsurance> data, PriceInfo priceInfo) {
		ArrayList<PriceItem> datas = new ArrayList<PriceItem>();
		double baodanjiage = 0;
		for (int i = 0; i < data.size(); i++) {
			OrderDetailInsurance insurance = data.get(i);
			int totalcount = 0;
			double bbrjg = 0;
			for (int j = 0; j < insurance.getBbrjh().size(); j++) {
				OrderDetailInsuranceBBRinfos insuranceBBRinfos = insurance.getBbrjh().get(j);
				String jiage = insuranceBBRinfos.getBxjg();
				String renshu = insuranceBBRinfos.getBxfs();
				bbrjg = 0;
				// An unparseable price counts as 0, and an unparseable count adds nothing to
				// totalcount.
				try {
					bbrjg = Double.valueOf(jiage);
				} catch (Exception e) {
				}
				int people;
				try {
					people = Integer.parseInt(FormatUtils.formatPrice(renshu));
					totalcount = totalcount + people;
				} catch (Exception e) {
					people = 0;
				}

				Arith.mul(totalcount, people);
				baodanjiage = Arith.add(baodanjiage, bbrjg);

			}

			PriceItem priceItem = new PriceItem();
			priceItem.setType(1);
			priceItem.setName(insurance.getBxmc());
			priceItem.setUnitPrice(FormatUtils.formatPrice(bbrjg));
			priceItem.setExplain("/" + totalcount + "份");
			datas.add(priceItem);

		}
		priceInfo.setTotoalPrice(baodanjiage);
		priceInfo.setFjjh(datas);
	}

	@Override
	public void refreshInsuranceData(ArrayList<OrderDetailInsurance> data) {
		// Returns when either list is null or empty. Otherwise it updates the first existing "保险"
		// line, or appends a new one when none exists, then redraws the price panel.
		if (null == data || data.isEmpty() || null == orderDetailPriceDatas || orderDetailPriceDatas.isEmpty()) {
			return;
		}
		boolean isnew = true;
		for (int i = 0; i < orderDetailPriceDatas.size(); i++) {
			PriceInfo priceInfo = orderDetailPriceDatas.get(i);
			if ("保险".equals(priceInfo.getName())) {
				setNewInsuranceInfo(data, priceInfo);
				isnew = false;
				priceFragment.refreshPriceData(orderDetailPriceDatas);
				break;
			}
		}
		if (isnew) {
			PriceInfo newInfo = new PriceInfo();
			newInfo.setName("保险");
			setNewInsuranceInfo(data, newInfo);
			orderDetailPriceDatas.add(newInfo);
			priceFragment.refreshPriceData(orderDetailPriceDatas);
		}
	}

	/**
	 * 底部按钮的点击事件监听器
	 */
	GroupButton.OnItemsClickListener bootombuttononclick = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig sc) {
			// "确认出票" triggers payment just as "支付" does; the last branch compares against the
			// next-order resource string that refreshFragmentData adds when czlx is 1.
			if (sc.getTitle().equals("取消")) {
				cancleEndorseOrder();
			} else if (sc.getTitle().equals("确认")) {
				confirmEndorseOrder();
			} else if (sc.getTitle().equals("支付") || sc.getTitle().equals("确认出票")) {
				payEndorseOrder();
			} else if (sc.getTitle().equals("送审")) {
				doapprovel(false);
			} else if (sc.getTitle().equals("通过")) {
				checkApprove(true);
			} else if (sc.getTitle().equals("不通过")) {
				checkApprove(false);
			} else if (sc.getTitle().equals("终止审批")) {
				stopApprove();
			} else if (sc.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(FlightOrderEndorseDetailActivity.this, cno);
			}
		}
	};

	/**
	 * 点击重试按钮的监听器
	 */
	ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {
		@Override
		public void doButtonOnclick() {
			doendorseRequest();
		}
	};
	/**
	 * Empty until the first load sets it. getDDLX returns it, and the approve, stop and
	 * send-for-approval calls pass it along.
	 */
	String orderdetailOthderDdlx = "";

	/**
	 * Sends approve or reject with the order-type code, order number and bmpid. On success the
	 * approval buttons stay hidden, the order reloads and the approval fragment refreshes. A
	 * failed result, or a finishing activity, leaves the screen unchanged.
	 */
	protected void checkApprove(final boolean isthrough) {
		TravelLogic.approveOrder(this, isthrough, new ResultImpl() {
			@Override
			public void onResult(boolean resultship) {
				if (FlightOrderEndorseDetailActivity.this.isFinishing() || !resultship) {
					return;
				}
				isfirstshowpassorunpass = true;
				doendorseRequest();

				refreshApprovalFragment();
			}

		}, orderdetailOthderDdlx, parseendorseorderJson.getOrn(), bmpid);

	}

	/**
	 * Same flow as checkApprove, but for stopping the approval; it passes no bmpid.
	 */
	private void stopApprove() {
		TravelLogic.stopApproveOrder(orderdetailOthderDdlx, parseendorseorderJson.getOrn(), this, new ResultImpl() {
			@Override
			public void onResult(boolean resultship) {
				if (FlightOrderEndorseDetailActivity.this.isFinishing() || !resultship) {
					return;
				}
				isfirstshowpassorunpass = true;
				doendorseRequest();
				refreshApprovalFragment();
			}

		});

	}

	/**
	 * Asks for confirmation using the raw yfje text as the amount. Confirming sends the
	 * confirm-rebooking request, and on success the order reloads.
	 */
	private void confirmEndorseOrder() {
		String contentprice = "本次改签将产生";
		String price = parseendorseorderJson.getJbxx().getYfje();
		String content = "";
		content = contentprice + "¥" + price + ",是否确认改签?";
		FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseDetailActivity.this, "提示", content, new FlightNoticeDialogInterface() {
			@Override
			public void confirm() {
				FlightConfirmEndorseRequest request = new FlightConfirmEndorseRequest();
				request.setDdbh(parseendorseorderJson.getOrn());
				new ProgressDialog(FlightOrderEndorseDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
						.confirmEndorseService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
						if (response.isSuccess()) {
							doendorseRequest();
							return null;
						}
						// Gives ProgressDialog the server's rtp text, or a default message, as the
						// failure result.
						return response.getRtp() == null ? "确认改签失败!" : response.getRtp();
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog paramB) {
					}
				});
			}

			@Override
			public void cancel() {
			}
		});

	}

	/**
	 * After confirmation, sends the cancel-rebooking request; on success the order reloads so the
	 * new status and buttons appear.
	 */
	protected void cancleEndorseOrder() {

		FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseDetailActivity.this, "提示", "您确认取消改签申请吗?", new FlightNoticeDialogInterface() {

			@Override
			public void confirm() {
				FlightCancelEndorseTicketOrderRequest request = new FlightCancelEndorseTicketOrderRequest();
				request.setDdbh(parseendorseorderJson.getOrn());
				new ProgressDialog(FlightOrderEndorseDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
						.cancelEndorseTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
						if (response.isSuccess()) {
							doendorseRequest();
							return null;
						}
						return response.getRtp() == null ? "取消改签失败" : response.getRtp();
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog paramB) {
					}
				});
			}

			@Override
			public void cancel() {
				// do nothing。
			}
		});

	}

	/**
	 * Sends one related-order entry with the current type code and order number, or an empty list
	 * before any load, using category "31" for international and "1" otherwise. The button always
	 * passes isadd as false.
	 */
	protected void doapprovel(boolean isadd) {
		List<RelatedOrderInfo> datas = new ArrayList<RelatedOrderInfo>();
		if (parseendorseorderJson != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOtp(orderdetailOthderDdlx);
			info.setOno(parseendorseorderJson.getOrn());
			datas.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this, CacheFlightCommonData.flightisinternational ? "31" : "1", "1", isadd, datas, null, null, new OrderDetailInterface() {

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface sendapproveinterface) {
				thisapproveinterface = sendapproveinterface;
			}

			@Override
			public void refreshViewRequest() {
				doendorseRequest();

			}
		});
	}

	/**
	 * Has effect only after the approval view has registered its interface through doapprovel.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> datalist) {
		if (thisapproveinterface != null) {
			thisapproveinterface.refreshsendApproveChoosePeople(datalist);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Approvers come back as a Serializable list under "CHOOSES", are converted, and are
		// forwarded only when the result is non-empty. super.onActivityResult runs for every
		// request code.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (null != data) {
				Bundle bundle = data.getExtras();
				ArrayList list = (ArrayList) bundle.getSerializable("CHOOSES");
				List<ApproverPeopleInfo> datalist = CommonlyLogic.changeClkMXToApproverPeople(list);
				if (datalist != null && !datalist.isEmpty()) {
					refreshSendApproveChoosePeople(datalist);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 返回上一页 **/
	protected void goBack() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("", "");
		// The caller always receives result code 200. For whatflag 1, the order list is also told
		// to force a refresh at index 2.
		FlightOrderEndorseDetailActivity.this.setResult(200, resultIntent);
		finish();
		if (type == 1) {
			PlaneOrderListActivity.isneedqzrefresh = true;
			PlaneOrderListActivity.qzrefreshIndex = 2;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so that it goes through goBack; other keys keep their default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public String getDDLX() {
		return orderdetailOthderDdlx;
	}

	@Override
	public String getDDBH() {
		return cno;
	}

	/**
	 * Builds one OrderInfo with the same type codes that refreshFragmentData chooses, picks the
	 * scene type and label, and passes CLLX "1" only when cllx is "1". It then serialises a
	 * summary response to JSON with Gson under "goresponse" for the payment screen.
	 */
	private void payEndorseOrder() {
		ArrayList<OrderInfo> OrderInfos = new ArrayList<OrderInfo>();
		if (parseendorseorderJson != null) {
			FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
			if (null != jbxx) {
				OrderInfo orderinfo = new OrderInfo();
				String yfje = jbxx.getYfje();
				orderinfo.setDdbh(parseendorseorderJson.getOrn());
				if (CacheFlightCommonData.flightisinternational) {
					orderinfo.setCpbh("0200");
					orderinfo.setDdlx("02003");
				} else {
					orderinfo.setCpbh("0100");
					orderinfo.setDdlx("01003");
				}
				orderinfo.setDdje(yfje);
				OrderInfos.add(orderinfo);
			}
		}
		String sceneType = "4";
		String introduce = "机票改签订单";
		if (CacheFlightCommonData.flightisinternational) {
			sceneType = "41";
			introduce = "国际机票改签订单";
		}
		Intent intent = new Intent(FlightOrderEndorseDetailActivity.this, WXPayEntryActivity.class);
		intent.putExtra("SceneType", sceneType);
		intent.putExtra("Introduce", introduce);
		intent.putExtra("OrderInfos", OrderInfos);
		if (parseendorseorderJson != null) {
			FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
			if (null != jbxx) {
				if ("1".equals(jbxx.getCllx())) {
					intent.putExtra("CLLX", "1");
				} else {
					intent.putExtra("CLLX", "2");
				}
			} else {
				intent.putExtra("CLLX", "2");
			}
		} else {
			intent.putExtra("CLLX", "2");
		}
		// This part reads jbxx and the first getXhcjh entry without checks, so the loaded order
		// must contain both.
		FlightGetOrderInfoByNoResponse response = new FlightGetOrderInfoByNoResponse();
		FlightGetOrderBaseInfo orderBaseInfo = new FlightGetOrderBaseInfo();
		orderBaseInfo.setYfje(parseendorseorderJson.getJbxx().getYfje());
		orderBaseInfo.setCllx(parseendorseorderJson.getJbxx().getCllx());
		orderBaseInfo.setDdzt(parseendorseorderJson.getJbxx().getDdzt());
		orderBaseInfo.setYdsj(parseendorseorderJson.getJbxx().getSqsj());
		// The approval status in the summary is always the fixed approved text, whatever the
		// order's real state.
		orderBaseInfo.setSpzt("已审批");
		response.setJbxx(orderBaseInfo);
		response.setOrn(parseendorseorderJson.getOrn());
		List<FlightOrderDetailHbInfo> hdjh = new ArrayList<FlightOrderDetailHbInfo>();
		FlightOrderDetailHbInfo flightOrderDetailHbInfo = new FlightOrderDetailHbInfo();
		flightOrderDetailHbInfo.setCfsj(parseendorseorderJson.getXhcjh().get(0).getCfsj());
		flightOrderDetailHbInfo.setCfjc(parseendorseorderJson.getXhcjh().get(0).getCfjc());
		flightOrderDetailHbInfo.setDdjc(parseendorseorderJson.getXhcjh().get(0).getDdjc());
		flightOrderDetailHbInfo.setHkgs(parseendorseorderJson.getXhcjh().get(0).getHkgs());
		flightOrderDetailHbInfo.setHbh(parseendorseorderJson.getXhcjh().get(0).getHbh());
		hdjh.add(flightOrderDetailHbInfo);
		response.setHdjh(hdjh);
		Gson gson = new Gson();
		String json = gson.toJson(response);
		intent.putExtra("goresponse", json);
		startActivity(intent);
	}
}
