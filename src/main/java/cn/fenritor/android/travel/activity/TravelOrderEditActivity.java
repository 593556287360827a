/*
 * Drives the travel package order form. It places the product, date, traffic and hotel, headcount,
 * visitor, insurance, delivery and bottom price fragments into their containers, and adds travel
 * policy and travel type fragments when the app travel type is B2G. On start it loads price
 * details for the cached route and date range, passes the team dates to the date fragment, and
 * creates an empty TripCreateOrderRequest that the insurance and delivery callbacks fill in as the
 * user edits. refreshTotalOrderPriceView rebuilds the bottom total from the chosen date's prices,
 * the visitor counts and any delivery fee, and submitting validates the form, fills in the rest of
 * the request and posts it.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.entity.DistributionInfo;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.entity.TravelInsuranceInfo;
import cn.fenritor.android.travel.entity.TravelTripInfo;
import cn.fenritor.android.travel.fragment.ProductLineNameFragment;
import cn.fenritor.android.travel.fragment.TravelChooseTravelDateFragment;
import cn.fenritor.android.travel.fragment.TravelChooseTravelNumberFragment;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.android.travel.fragment.TravelTrafficAndHotelInfoFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelGetTripProductPriceDetailRequest;
import cn.fenritor.android.travel.request.TripCreateOrderRequest;
import cn.fenritor.android.travel.response.TripCreateOrderResponse;
import cn.fenritor.android.travel.response.TrvaleGetTripProductPriceDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and each ViewInject field below is
 * bound to a container that initWidget hands to one fragment.
 */
@ContentView(R.layout.travel_order_edit_activity)
public class TravelOrderEditActivity extends BaseActivity {

    @ViewInject(R.id.travel_order_edit_topview)
    TopView topView;
    @ViewInject(R.id.order_edit_product_line_name_lly)
    LinearLayout lineName_linearl;
    @ViewInject(R.id.order_edit_travel_info_lly)
    LinearLayout travel_info_lly;
    @ViewInject(R.id.order_edit_travel_type_lly)
    LinearLayout travel_type_linearl;
    @ViewInject(R.id.order_edit_booking_information_lly)
    LinearLayout booking_linear;
    @ViewInject(R.id.order_edit_traffic_hotel_info_lly)
    LinearLayout traffic_hotel_info_linear;
    @ViewInject(R.id.order_edit_choose_travel_number_lly)
    LinearLayout choose_travel_number_linearl;
    @ViewInject(R.id.order_edit_tourist_information_lly)
    LinearLayout tourist_linearl;
    @ViewInject(R.id.order_edit_insurance_info_lly)
    LinearLayout insurance_info_linearl;
    @ViewInject(R.id.order_edit_distribution_info_lly)
    LinearLayout distribution_info_linearl;
    @ViewInject(R.id.travel_order_total_lly)
    LinearLayout order_total_linearl;

    /**
     * Fragments are created with the activity, so initWidget's isAdded checks refer to these same
     * instances.
     */
    ProductLineNameFragment lineNameFragment = new ProductLineNameFragment();
    VipTravelFragment vipTravelFragment = new VipTravelFragment();
    private FragmentManager fragmentManager;

    public TravelChooseTravelDateFragment chooseTravelDateFragment = new TravelChooseTravelDateFragment();
    public TravelChooseTravelNumberFragment chooseTravelNumberFragment = new TravelChooseTravelNumberFragment();
    TravelTrafficAndHotelInfoFragment travelTrafficAndHotelInfoFragment = new TravelTrafficAndHotelInfoFragment();
    TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
    CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    /**
     * Only assigned in the B2G branch of initWidget, so it stays null for other travel types;
     * refreshContacts checks for that.
     */
    CommonOrderEditTravelinfoFragment travelinfoFragment;

    /**
     * Filled by initUI and getProductPriceDetails; on success the response is also stored in
     * TravelCache.
     */
    public TravelGetTripProductPriceDetailRequest detailRequest;
    public TrvaleGetTripProductPriceDetailResponse detailResponse;

    /**
     * Created in initUI. The insurance and delivery callbacks write into it, and the submit path
     * completes it before posting.
     */
    TripCreateOrderRequest request;

    /**
     * A single instance reused by the delivery callback, which overwrites its fields each time
     * delivery is needed.
     */
    DistributionInfo distributionInfo;

    ArrayList<CommonInsuranceTypeInfo> insuranceTypeInfos;

    TextView total_price_tv;

    /**
     * Built in initBottomPriceInfoView; its price is updated by refreshTotalOrderPriceView before
     * each bottom bar refresh.
     */
    private BottomPriceInfo bottomPriceInfo;

    PriceDetailedBen priceDetailedBen;
    PriceDetailedLayout priceDetailedLayout;

    /**
     * Start at 0 and are overwritten only when the selected date has a non-blank price, so a blank
     * price keeps the last parsed value.
     */
    double adultPrice;// 成人价格
    double childPrice;// 儿童价格

    /**
     * Makes onResume draw the bottom bar and total once, on the first resume only.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        // All fragment swaps below go into one transaction that is committed once at the end.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Before each replace, any views already in the container are removed so the fragment's
        // view is its only content.
        if (!lineNameFragment.isAdded()) {//产品线路名称
            if(lineName_linearl.getChildCount()>0){
            	lineName_linearl.removeAllViews();
            }
            transaction.replace(R.id.order_edit_product_line_name_lly, lineNameFragment);
        }

        // B2C hides the policy and travel type rows. B2G shows them and adds their fragments. Any
        // other value changes neither row's visibility.
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            travel_info_lly.setVisibility(View.GONE);
            travel_type_linearl.setVisibility(View.GONE);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            travel_info_lly.setVisibility(View.VISIBLE);
            travel_type_linearl.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            bundle.putInt("SEARCHTYPE", 1);
            bundle.putBoolean("ISWEIBEI", false);
            // A new instance is created on every call, so the isAdded check that follows is always
            // false here.
            travelinfoFragment = new CommonOrderEditTravelinfoFragment();
            travelinfoFragment.setArguments(bundle);
            if (!travelinfoFragment.isAdded()) {//差旅控制标准
                if(travel_info_lly.getChildCount()>0){
                	travel_info_lly.removeAllViews();
                }
                transaction.replace(R.id.order_edit_travel_info_lly, travelinfoFragment);
            }

            Bundle bundle2 = new Bundle();
            bundle2.putInt("TYPE", 9);
            vipTravelFragment.setArguments(bundle2);
            // Only the travel type change matters here; the other two callbacks are left empty.
            vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {
                }

                @Override
                public void refreshTravelType(int chufsp_cllx) {
                    // Stores the new travel type in TravelCache, where the submit check reads it,
                    // then refreshes the policy and visitor fragments for that type.
                    TravelCache.getInstance().cllx = chufsp_cllx;
                    travelinfoFragment.setSearchType(chufsp_cllx);
                    travelinfoFragment.refreshViewShow();
                    visitorInfoFragment.refreshView();
                }

                @Override
                public void againGetTravelStandPrice() {
                }
            });
            if (!vipTravelFragment.isAdded()) {//标准 或 私旅切换
                if(travel_type_linearl.getChildCount()>0){
                	travel_type_linearl.removeAllViews();
                }
                transaction.replace(R.id.order_edit_travel_type_lly, vipTravelFragment);
            }
        }

        if (!chooseTravelDateFragment.isAdded()) {//选择出行日期
            if(booking_linear.getChildCount()>0){
            	booking_linear.removeAllViews();
            }
            transaction.replace(R.id.order_edit_booking_information_lly, chooseTravelDateFragment);
        }

        if (!travelTrafficAndHotelInfoFragment.isAdded()) {//机酒
            if(traffic_hotel_info_linear.getChildCount()>0){
            	traffic_hotel_info_linear.removeAllViews();
            }
            transaction.replace(R.id.order_edit_traffic_hotel_info_lly, travelTrafficAndHotelInfoFragment);
        }
        if (!chooseTravelNumberFragment.isAdded()) {//人数选择
            if(choose_travel_number_linearl.getChildCount()>0){
            	choose_travel_number_linearl.removeAllViews();
            }
            transaction.replace(R.id.order_edit_choose_travel_number_lly, chooseTravelNumberFragment);
        }
        if (!visitorInfoFragment.isAdded()) {//游客信息（选择常乘人）
            if(tourist_linearl.getChildCount()>0){
            	tourist_linearl.removeAllViews();
            }
            transaction.replace(R.id.order_edit_tourist_information_lly, visitorInfoFragment);
        }

        Bundle bundle1 = new Bundle();
        bundle1.putInt("TYPE", 3);
        insuranceFragment.setArguments(bundle1);
        // Turns the chosen insurance types into request insurance entries, one per type, holding
        // its number and chosen count as a string.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
			
			@Override
			public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> chooseedInsuranceInfos) {
				insuranceTypeInfos = chooseedInsuranceInfos;
                // A null list leaves the request's earlier insurance list unchanged; an empty list
                // replaces it with an empty one.
                if (chooseedInsuranceInfos != null) {
                    ArrayList<TravelInsuranceInfo> bxxxList = new ArrayList<TravelInsuranceInfo>();
                    TravelInsuranceInfo info;
                    CommonInsuranceTypeInfo hasChoosedTypeInfo;
                    for (int i = 0; i < chooseedInsuranceInfos.size(); i++) {
                        hasChoosedTypeInfo = chooseedInsuranceInfos.get(i);
                        info = new TravelInsuranceInfo();
                        info.setBxlx(hasChoosedTypeInfo.getBxbh());
                        info.setBxfs(String.valueOf(hasChoosedTypeInfo.getInsurancechooseCount()));
                        bxxxList.add(info);
                    }
                    // request must exist when this runs; it is created in initUI, which runs after
                    // the transaction is only scheduled.
                    request.setBxjh(bxxxList);
                }
				
			}
		});
        if (!insuranceFragment.isAdded()) {//保险信息
            if(insurance_info_linearl.getChildCount()>0){
            	insurance_info_linearl.removeAllViews();
            }
            transaction.replace(R.id.order_edit_insurance_info_lly, insuranceFragment);
        }

        Bundle bundle3 = new Bundle();
        bundle3.putInt("TYPE", 3);
        // searchType is read from CacheB2GData at this moment and not updated later.
        bundle3.putInt("SEARCHTYPE", CacheB2GData.searchType);
        bundle3.putInt("SCENARIOS", 2);
        distributionInfoFragment.setArguments(bundle3);
        // Invoice and delivery details are copied into the request only when delivery is needed,
        // and then the total is recomputed so the delivery fee appears. When it is not needed, the
        // request's fpdx, if set, is cleared and the total recomputed without the fee.
        distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
            public void refreshJourneyPrice(double apricefj, boolean isneedpsf, CommonDeliveryTypeInfo info) {
                if (isneedpsf) {
                    CommonInvoiceInfo invoiceInfo = info.getInvoiceinfo();
                    distributionInfo.setFptt(invoiceInfo.getTtbh());// 票头
                    distributionInfo.setFpmx(info.getDistrRemark());// 发票明细
                    distributionInfo.setFplx(invoiceInfo.getFplx());// 发票类型
                    distributionInfo.setSjrxm(info.getRecipient());// 收件人姓名
                    distributionInfo.setSjrdh(info.getRecipPhone());// 收件人电话
                    distributionInfo.setPsfs(info.getDeliveryType());// 配送方式
                    distributionInfo.setKdgs(info.getExpCompany());// 快递公司
                    // The fee is stored as text and parsed back into a double by
                    // refreshTotalOrderPriceView.
                    distributionInfo.setPsf(String.valueOf(info.getPostPrice()));// 配送费
                    distributionInfo.setNsrsbh(invoiceInfo.getNsrsbh());// 纳税人识别号
                    distributionInfo.setKhyh(invoiceInfo.getYhmc());// 开户银行
                    distributionInfo.setYhzh(invoiceInfo.getYhzh());//银行账号
                    request.setFpdx(distributionInfo);// 发票对象，配送信息
                    refreshTotalOrderPriceView();
                } else if (request.getFpdx() != null) {
                    request.setFpdx(null);
                    refreshTotalOrderPriceView();
                }
            }
        });
        if (!distributionInfoFragment.isAdded()) {//配送信息
            if(distribution_info_linearl.getChildCount()>0){
            	distribution_info_linearl.removeAllViews();
            }
            transaction.replace(R.id.order_edit_distribution_info_lly, distributionInfoFragment);
        }

        if (!bottomPriceFragment.isAdded()) {//底部总价格
            if(order_total_linearl.getChildCount()>0){
            	order_total_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_order_total_lly, bottomPriceFragment);
        }

        // commit only schedules the transaction, so the fragments attach after this method ends,
        // after initUI has created the request and delivery objects their callbacks use.
        transaction.commit();
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                doFinish();
            }
        });

        // Creates detailRequest, request, distributionInfo and bottomPriceInfo; the callbacks and
        // onResume depend on all of them.
        initUI();
    }

    @Override
    protected void onResume() {
    	ActivityInfo.resumeActivity(getClass().getName());
        if (isFirst) {
            isFirst = false;
            // Uses the bottomPriceInfo built in initUI and then draws the first total, which is 0
            // until a date and visitors are chosen.
            bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
            refreshTotalOrderPriceView();
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Sends a new contact list to the policy fragment, which exists only for B2G, and to the
     * insurance fragment.
     */
    public void refreshContacts(ArrayList<Contact> contacts) {
        if (travelinfoFragment != null) {
            travelinfoFragment.refreshContactsSize(contacts);
        }
        if (insuranceFragment != null) {
            insuranceFragment.refreshContacts(contacts);
        }
    }

    /**
     * Price details are requested for the cached route over the cached dates. A missing start date
     * becomes today, and a missing end date is computed from the start by VeDate.getNextMonthShort
     * with 3.
     */
    private void initUI() {
        detailRequest = new TravelGetTripProductPriceDetailRequest();
        String ksrq = TravelCache.getInstance().startDate;
        String jsrq = TravelCache.getInstance().endDate;
        if (StringUtils.isBlank(ksrq)) {
            ksrq = VeDate.getStringDateShort();
        }
        if (StringUtils.isBlank(jsrq)) {
            jsrq = VeDate.getNextMonthShort(ksrq, 3);
        }
        detailRequest.setKsrq(ksrq);
        detailRequest.setJsrq(jsrq);
        detailRequest.setXlbh(TravelCache.getInstance().routeNumber);
        getProductPriceDetails();

        request = new TripCreateOrderRequest();

        distributionInfo = new DistributionInfo();

        initBottomPriceInfoView();
    }

    private void getProductPriceDetails() {
        ProgressDialog pd = new ProgressDialog(this);
        // The request body is the XML form of detailRequest, sent to the endpoint selected by the
        // app travel type.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductPriceDetail(detailRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            public String onSuccess(String result) {
                detailResponse = PraseUtils.parseJson(result, TrvaleGetTripProductPriceDetailResponse.class);
                // Only a successful response is cached and passed on. The date fragment receives
                // the team date list, and the traffic and hotel row is then shown or hidden for
                // the selected date.
                if (detailResponse.isSuccess()) {
                    TravelCache.getInstance().priceDetailResponse = detailResponse;
                    chooseTravelDateFragment.refreshView(detailResponse.getTdxxjh());
                    refreshTrafficHotelInfoView();
                }
                // The callback's string result is not used here, so null is returned.
                return null;
            }

            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
            }
        });
    }
    
    /**
     * Uses the same parsing as the start of refreshTotalOrderPriceView but does not redraw the
     * total.
     */
    public void setPriceValue(final TeamInfo date) {
    	// 价格相关
        if (StringUtils.isNotBlank(date.getCrjg())) {
        	adultPrice = Double.parseDouble(date.getCrjg().toString());
        }
        if (StringUtils.isNotBlank(date.getEtjg())) {
        	childPrice =Double.parseDouble(date.getEtjg().toString());
        }

    }

    private void initBottomPriceInfoView(){
        bottomPriceInfo =new BottomPriceInfo();
        priceDetailedBen = new PriceDetailedBen();
        // The layout wraps the shared priceDetailedBen and passes 8 to the PriceDetailedLayout
        // constructor.
        priceDetailedLayout = new PriceDetailedLayout(this, 8, priceDetailedBen);
        priceDetailedLayout.setOnClickListener(new PriceDetailedLayout.OnClickListener() {

			@Override
			public void Event() {
				// Tapping the detail layout only closes the bottom price popup when it is open.
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
					return;
				}
				
			}
		});
        ArrayList<GroupButton.ButtonConfig> buttons =new ArrayList<GroupButton.ButtonConfig>();
        // The button title is the key that oscl compares against to start submission.
        buttons.add(new GroupButton.ButtonConfig("提交"));
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setButtons(buttons);
        // oscl is a field initializer, so it is already set even though it is declared further
        // down.
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setShowpopheight(50);
    }

    /**
     * Rebuilds the price breakdown list and the total each time, so it can be called after any
     * change to the date, visitor counts or delivery.
     */
    public void refreshTotalOrderPriceView() {
        ArrayList<PriceInfo> priceInfoList = new ArrayList<PriceInfo>();
        // With no date selected, the last parsed adult and child prices are used, starting at 0.
        TeamInfo date =chooseTravelDateFragment.getTravelDate();
        if (date != null) {
            // 价格相关
            if (StringUtils.isNotBlank(date.getCrjg())) {
            	adultPrice = Double.parseDouble(date.getCrjg().toString());
            }
            if (StringUtils.isNotBlank(date.getEtjg())) {
            	childPrice =Double.parseDouble(date.getEtjg().toString());
            }
        }

        double allPsf = 0;
        double totalPrice = 0;
        DistributionInfo info = request.getFpdx();
        // The delivery fee counts only while the request holds delivery info, which the delivery
        // callback sets or clears.
        if (info != null && StringUtils.isNotBlank(info.getPsf())) {
            allPsf = Double.parseDouble(info.getPsf().toString());
        }
        // The base fare line and its adult and child items are added only when they are above
        // zero, so an empty form has no breakdown rows.
        double rp = adultPrice * visitorInfoFragment.getAdultNumber() + childPrice * visitorInfoFragment.getChildNumber();
        if (rp > 0) {
            PriceInfo rpinfo = new PriceInfo();
            rpinfo.setName("基本团费");
            rpinfo.setTotoalPrice(rp);
            ArrayList<PriceItem> feijs = new ArrayList<PriceItem>();
            if (visitorInfoFragment.getAdultNumber() > 0) {
                PriceItem capitat = new PriceItem();
                capitat.setName("成人");
                capitat.setTitle(false);
                capitat.setUnitPrice("" + adultPrice);
                capitat.setNumber(visitorInfoFragment.getAdultNumber());
                feijs.add(capitat);
            }
            if (visitorInfoFragment.getChildNumber() > 0) {
                PriceItem other = new PriceItem();
                other.setName("儿童");
                other.setTitle(false);
                other.setUnitPrice("" + childPrice);
                other.setNumber(visitorInfoFragment.getChildNumber());
                feijs.add(other);
            }
            rpinfo.setFjjh(feijs);
            priceInfoList.add(rpinfo);
        }

        if (allPsf > 0) {
            PriceInfo psf = new PriceInfo();
            psf.setName("配送费");
            psf.setTotoalPrice(allPsf);
            priceInfoList.add(psf);
        }
        // Example: adult 1000 × 2 plus child 500 × 1 plus a fee of 20 gives 2520, shown as "¥"
        // plus FormatUtils.formatPrice(2520) in the text view and in bottomPriceInfo.
        totalPrice = adultPrice * visitorInfoFragment.getAdultNumber() + childPrice * visitorInfoFragment.getChildNumber() + allPsf;
        SetViewUtils.setView(total_price_tv, "¥" + FormatUtils.formatPrice(totalPrice));
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(totalPrice));
        bottomPriceFragment.refreshPriceData(priceInfoList);
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
        // The total layout in the bottom fragment is shown only for a positive total.
        if(totalPrice>0){
        	bottomPriceFragment.setTotalOrderLayoutShow(true);
        }else{
        	bottomPriceFragment.setTotalOrderLayoutShow(false);
        }
    }

    /**
     * Handles the bottom bar buttons. Only the button titled 提交 does anything: it closes the popup
     * and then validates and submits.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        public void onClick(View v, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("提交")) {// 验证数据有效性
            	bottomPriceFragment.dissPopWindow();
                // The short-circuit && runs checkCanBookNumber only after checkTravelDate returns
                // true, and checks visitors only when both pass; each check may show its own
                // message.
                if (chooseTravelDateFragment.checkTravelDate(true) && checkCanBookNumber(true) && visitorInfoFragment.checkInVisitorInfo()) {
                	
                	request.setTdbh(chooseTravelDateFragment.getTravelDate().getTddh());
                	request.setCrrs(String.valueOf(visitorInfoFragment.getAdultNumber()));
                    request.setEtrs(String.valueOf(visitorInfoFragment.getChildNumber()));
                    request.setZrs(String.valueOf(visitorInfoFragment.getAdultNumber() + chooseTravelNumberFragment.getChildNumber()));

                    // For B2G, booleanBookOrderIsComplete checks the contacts, travel type and
                    // current policy info. The request's travel type and policy info are set
                    // before the result is checked.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(9, visitorInfoFragment.getContacts(),
                                TravelCache.getInstance().cllx, travelinfoFragment.getCurrentTravelInfo(), TravelOrderEditActivity.this, false);
                        // setRequestParameter later sets cllx again, this time from
                        // vipTravelFragment's travel type.
                        request.setCllx(String.valueOf(TravelCache.getInstance().cllx));
                        CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
                        if (travelInfo != null) {
                            TravelTripInfo info = new TravelTripInfo();
                            info.setXm(travelInfo.getPid());
                            info.setCcsx(travelInfo.getTravelitems());
                            request.setClxx(info);
                        }
                        if (resault == null) {//差旅信息校验通过才生成订单
                            getOrderId();
                        }
                    } else {
                        getOrderId();
                    }
                }
            }
        }
    };

    /**
     * Returns false when the selected team date has no remaining count or fewer places than
     * visitor contacts; show controls the toast. Example: kdsl "3" with 4 contacts fails.
     */
    private boolean checkCanBookNumber(boolean show) {
        TeamInfo date =chooseTravelDateFragment.getTravelDate();// 出行日期
        // 剩余人数
        if (StringUtils.isBlank(date.getKdsl()) || Integer.parseInt(date.getKdsl()) < visitorInfoFragment.getContacts().size()) {
            if (show) {
                ToastUtils.Toast_default("当前团期剩余人数不足,请更换其它出行日期");
            }
            return false;
        }
        return true;
    }

    /**
     * Fills in the final request fields and then posts the XML order to the create order endpoint
     * for the app travel type.
     */
    private void getOrderId() {
        setRequestParameter();
        ProgressDialog pd = new ProgressDialog(this);
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCreateOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            public String onSuccess(String result) {
                Log.i("json", result);
                TripCreateOrderResponse response = PraseUtils.parseJson(result, TripCreateOrderResponse.class);
                // On success the success screen receives the order number as the ddbh extra, and
                // this activity finishes; otherwise the server's rtp message is shown, or a
                // default message when rtp is blank.
                if (response.isSuccess()) {
                	Intent intent = new Intent(TravelOrderEditActivity.this,TravelBookSuccessActivity.class);
    				intent.putExtra("ddbh",response.getDdbh());
    			    startActivity(intent);
    			    finish();
    			    VeApplication.clean_acitivitys(TravelOrderEditActivity.class);
                } else {
                    if (StringUtils.isNotBlank(response.getRtp())) {
                        ToastUtils.Toast_default(response.getRtp());
                    } else {
                        ToastUtils.Toast_default("生成订单失败！");
                    }
                }

                return null;
            }

            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
                // Transport failures show the message passed to the callback.
                ToastUtils.Toast_default(msg);
            }
        });
    }

    private void setRequestParameter() {
        // Visitor contacts are converted with TravelLogic.changeToPassengerInfos using 1, and sent
        // as the traveller list.
        ArrayList<PassengerInfo> passengerInfoList = TravelLogic.changeToPassengerInfos(visitorInfoFragment.contacts, 1);
        request.setXlbh(TravelCache.getInstance().routeNumber);
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            request.setCllx(String.valueOf(vipTravelFragment.getTravelType()));
            // Policy info is added only when the travel type is 1, and it reads the current info
            // from travelinfoFragment without a null check.
            if (1 == vipTravelFragment.getTravelType()) {
                CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
                TravelTripInfo info = new TravelTripInfo();
                info.setCcsx(travelInfo.getTravelitems());
                info.setXm(travelInfo.getPid());
                request.setClxx(info);
            }
        }
        request.setLkxxjh(passengerInfoList);
        // The order's contact name, phone and email all come from the logged-in member cached by
        // CacheLoginMemberInfo.
        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
        request.setLxr(loginResponse.getXm());
        request.setSjh(loginResponse.getSjh());
        request.setDzyx(loginResponse.getEmail());
    }

    /**
     * Created on the first doFinish and reused later; onKeyDown uses it to tell whether the exit
     * dialog is open.
     */
    CustomDialog dialog;

    /**
     * Back closes the price popup first, then an open exit dialog, and otherwise asks for
     * confirmation. This returns true for back only, so other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (bottomPriceFragment.booleanPopWindowIsShow()) {
                bottomPriceFragment.dissPopWindow();
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                	doFinish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Asks before leaving. 取消 only closes the dialog, and 确定 closes it and finishes the activity;
     * the MethodInfo and SensorsData calls wrap each click for tracking.
     */
    private void doFinish(){
    	if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您还有没完成的订单，确认退出吗？");
            dialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelOrderEditActivity.class);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelOrderEditActivity.class);
                    dialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // Touching outside closes the dialog as well, which counts as cancel.
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.showDialog();
    }

    /**
     * The traffic and hotel row is shown only when a date is selected and its jtxxjh list has at
     * least one entry.
     */
    public void refreshTrafficHotelInfoView(){
        TeamInfo travelDate = chooseTravelDateFragment.getTravelDate();
        if(travelDate !=null && travelDate.getJtxxjh()!=null && travelDate.getJtxxjh().size()>0){
            SetViewUtils.setVisible(traffic_hotel_info_linear,true);
        }else{
            SetViewUtils.setVisible(traffic_hotel_info_linear,false);

        }
    }
    public void setTrafficHotelInfoViewGone(){
        // Hides the row only while it is currently shown on screen.
        if(traffic_hotel_info_linear.isShown()){
        	traffic_hotel_info_linear.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only results for request code 151 that carry data are handled: the chosen DayData
    	// becomes a TeamInfo for the date fragment, and then the traffic row and total are
    	// refreshed for it.
    	if (data!=null && 151==requestCode) {
    		DayData dayData = (DayData) data.getSerializableExtra("CHOOSE_DAYDATA");
    		TeamInfo date = TravelLogic.changeToTeamInfo(dayData);
    		chooseTravelDateFragment.refreshMoreScheduleData(date);
    		refreshTrafficHotelInfoView();
    		refreshTotalOrderPriceView();
		}
    	super.onActivityResult(requestCode, resultCode, data);
    }
}
