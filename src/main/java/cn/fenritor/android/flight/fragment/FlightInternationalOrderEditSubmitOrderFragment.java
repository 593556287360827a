/*
 * Builds the order-submit footer for the international flight booking screen and drives the submit
 * flow. It works out the order total from the chosen cabin's fares, the passenger mix, the
 * selected insurance, service fees, the delivery fee and coupons, then shows that total and a
 * price breakdown in an embedded CommonBottomPriceFragment. Sibling fragments of
 * FlightTicketInternationalOrderEditActivity push passengers, insurance, delivery and coupons in
 * through public refresh methods, and each of those recomputes detailPrice and totalprice.
 * Pressing the submit button runs a chain in which each step continues only when the one before it
 * passes: checkBaseInfo (which builds chulicontact through checkPersonsInfo), vaildGkfs,
 * validWhite, validGwy and doBudgeContral, and finally doSubmitOrderRequest. Some of these steps
 * wait on a network reply first. initData reads the listing and the cabin from the host activity,
 * so that activity must already hold both when this fragment's view is created.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketRequestPassengerInfo;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketResponseOrderInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.InternationalvalidWhiteInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightInternationalTicketDetailPrice;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightInternationalBookTicketRequest;
import cn.fenritor.android.flight.request.FlightInternationalvalidWhiteListRequest;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightInternationalBookTicketResponse;
import cn.fenritor.android.flight.response.FlightInternationalvalidWhiteListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Keeps the booking inputs that sibling fragments hand over, plus the derived price breakdown.
 * Every getActivity() cast assumes the host is FlightTicketInternationalOrderEditActivity.
 */
public class FlightInternationalOrderEditSubmitOrderFragment extends BaseFragment{

    /**
     * The flight listing taken from the host activity in initData. Its getSid and getHcid feed
     * both the whitelist request and the booking request.
     */
    private FlightTicketListingInternationalInfo internationallistInfo;
    /**
     * The chosen cabin, taken from the host activity. Its price list drives the fares, its limit
     * strings feed initBookOrderXz, and its ids go into both requests. It must be non-null before
     * refreshTotalPrice or initBookOrderXz runs.
     */
    private FlightTicketInternationalCabinInfo choosecabininfo;
    /**
     * The passenger list in the order checkPersonsInfo leaves it, with infants paired to adults.
     * It is only rebuilt during a submit, so vaildGkfs, doBudgeContral, validWhite and
     * getBookOrderRequest see the list from the current submit attempt.
     */
    private ArrayList<Contact>    chulicontact;
    /**
     * Filled by initBookOrderXz from the cabin's "/"-separated lists. Each is empty when the
     * source is empty or "---".
     */
    private List<String>          sygjs;
    private List<String>          bsygjs;
    /**
     * Substrings that may not appear in a passenger name. checkPersonsInfo rejects any name that
     * contains one of them.
     */
    private List<String>    bsycjrms;
    /**
     * Certificate types usable for this booking, set through setUsefulCertificateInfos. When this
     * list is non-empty, certificates are chosen with getShowZjdxByUsefulCertificateInfos;
     * otherwise getShowZjdx is used.
     */
    private ArrayList<GetUsefulCertificateInfo> zjjh;
    /**
     * Captured in checkBaseInfo, only after contactFragment.checkInput passes. getBookOrderRequest
     * reads the contact phone and name from it.
     */
    private LinkInfo linkInfo;
    /**
     * Set by refreshContact in the order the passenger fragment supplies. It may still be null
     * when the first price refresh runs.
     */
    private List<Contact>         contacts;                 // 选择的乘客
    /**
     * The selected insurance products. Type 2 is left out of the insurance price and is labelled
     * as gift insurance in the breakdown, and type 1 is labelled as bundled.
     */
    private ArrayList<CommonInsuranceTypeInfo>   insuranceinsos;
    /**
     * The delivery fee. It counts toward the total only while hascheckedjourney is true.
     */
    private double                journeyprice;
    private CommonDeliveryTypeInfo deliveryTypeInfo;
    /**
     * All four limits stay 0 when the cabin gives no value or an unparsable one, and each check
     * that uses them skips a 0 limit.
     */
    private int                   zdnlxz; // 单独限制的最大年龄
    private int                   zxnlxz; // 单独限制的最小年龄
    private int                   zdrsxz; // 单独限制的最大人数
    private int                   zxrsxz; // 单独限制的最小人数

    /**
     * Coupon data from refreshCentcouponsData. It is read each time the breakdown is built, to
     * work out the fare and insurance discounts.
     */
    private ArrayList<MemberCentTicketListinfo> youhuiquandata;
    /**
     * Set in refreshTotalPrice to the gross sum, then reduced by coupons in initPriceInfoListData
     * with a floor of 0. The net value is shown in the footer and sent as the budget amount.
     */
    private double                              totalprice;
    /**
     * Stays 0 until refreshMaxPassengerCount is called. At 0, any non-empty passenger list fails
     * checkBaseInfo's maximum check.
     */
    private int                                 maxPassengerCountint;                 // 单次预订最大乘机人数
    /**
     * Set together with journeyprice and deliveryTypeInfo in refreshJourneyPrice. When it is true,
     * checkBaseInfo requires a delivery address.
     */
    private boolean hascheckedjourney;

    /**
     * Replaced with a fresh object on every refreshTotalPrice, so no value from an earlier
     * passenger or insurance selection is carried over.
     */
    private FlightInternationalTicketDetailPrice       detailPrice;

    /**
     * Created with this fragment and placed into the layout container in onCreateView. Every
     * footer update goes through it.
     */
    private CommonBottomPriceFragment bottompricefragment=new CommonBottomPriceFragment();
    /**
     * Makes onResume copy the allowed passenger types and compute prices only once. Later changes
     * arrive through the refresh methods.
     */
    private boolean isfirst=true;
    /**
     * These three flags are overwritten from the activity's internationalHbareaFragment on first
     * resume. checkPersonsInfo rejects any passenger of a type whose flag is false.
     */
    public boolean isCanChooseAdult=true;
    public boolean isCanChooseChildren=true;
    public boolean isCanChooseBaby=true;

    /**
     * Inflates the layout, puts the bottom price fragment into its container and loads the cabin
     * data. Prices are first computed in onResume, not here.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View theView=layoutInflater.inflate(R.layout.flightinternationalordereditsubmitorderfragment_layout, viewGroup, false);
        LinearLayout linearLayout=(LinearLayout)theView.findViewById(R.id.flightinternationalordereditsubmitorderfragment_layout_view);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction  transaction = fm.beginTransaction();
        // replace leaves bottompricefragment as the only fragment in that container. commit
        // schedules the transaction rather than running it at once.
        transaction.replace(R.id.flightinternationalordereditsubmitorderfragment_layout_view,bottompricefragment);
        transaction.commit();
        bottompricefragment.setIsshowtotalfuzero(false);
        // Must run before any price refresh, because refreshTotalPrice dereferences
        // choosecabininfo.
        initData();
        return theView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
    }

    /**
     * On the first resume only, this pulls the passenger-type permissions from the flight-area
     * fragment and computes the first totals. It does this before calling super.onResume.
     */
    @Override
    public void onResume(){
        if(isfirst){
            isCanChooseAdult=((FlightTicketInternationalOrderEditActivity)getActivity()).internationalHbareaFragment.isCanChooseAdult;
            isCanChooseChildren=((FlightTicketInternationalOrderEditActivity)getActivity()).internationalHbareaFragment.isCanChooseChildren;
            isCanChooseBaby=((FlightTicketInternationalOrderEditActivity)getActivity()).internationalHbareaFragment.isCanChooseBaby;
            // Runs after the flags are copied, so the first footer reflects the cabin as loaded.
            // The contacts may still be null at this point.
            refreshTotalPrice();
            isfirst=false;
        }
        super.onResume();
    }

    // 刷新总价
    private void refreshTotalPrice(){
        // Rebuilds detailPrice and totalprice from scratch, then redraws the footer. Example: 2
        // adults at fare 1000, tax 200 and service 30, plus 1 child at 750, 100 and 20, with one
        // insurance priced 30 with choose count 1 covering all three people. That gives fares
        // 2750, tax 500, insurance 30×2+30×1=90 and service 80, so the total with no delivery is
        // 3420.
        detailPrice = new FlightInternationalTicketDetailPrice();
        detailPrice.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);

        // Each entry in the cabin price list carries one passenger type's unit fare, tax, service
        // fee and discount. A later entry of the same type overwrites an earlier one.
        List<FlightTicketInternationalXsjCabinInfo> jgjhs = choosecabininfo.getJgjh();
        if(jgjhs!=null&&!jgjhs.isEmpty()){
            for(int i=0;i<jgjhs.size();i++){
                FlightTicketInternationalXsjCabinInfo jg = jgjhs.get(i);
                String jglx = jg.getJglx();
                double pj = jg.getPj();
                double sf = jg.getSf();
                double fwf = jg.getFwf();
                double yhje = jg.getYhje();
                // 1 成人 2 儿童 3 婴儿
                if ("1".equals(jglx)) {
                    detailPrice.setTicketPriceAdult(pj);
                    detailPrice.setTicketPriceAdultSf(sf);
                    detailPrice.setFandianPriceAdult(yhje);
                    detailPrice.setServicePrice(fwf);
                } else if ("2".equals(jglx)){
                    detailPrice.setTicketPriceChildren(pj);
                    detailPrice.setTicketPriceChildrenSf(sf);
                    detailPrice.setFandianPriceAdult(yhje);
                    detailPrice.setChildrenServicePrice(fwf);
                } else if ("3".equals(jglx)){
                    detailPrice.setTicketPriceBady(pj);
                    detailPrice.setTicketPriceBabySf(sf);
                    detailPrice.setFandianPriceAdult(yhje);
                    detailPrice.setBabyServicePrice(fwf);
                }
            }
        }
        // 对乘机人进行分类
        int cklxCount[] = FlightCommonLogic.getCklxCount((ArrayList<Contact>)contacts);
        // getCklxCount returns counts in the order adult, child, infant. The same index order is
        // used for the insured-person counts below.
        detailPrice.setAdultCount(cklxCount[0]);
        detailPrice.setChildrenCount(cklxCount[1]);
        detailPrice.setBadyCount(cklxCount[2]);
        // Both start at zero, so with no insurance selected the insurance lines add nothing.
        double insurancePriceTal = 0;
        int insuranePersionCount[] = new int[3];
        if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo cititem =insuranceinsos.get(i);
                // Type 2 products carry no price here. Only the other types add to the per-person
                // insurance sum.
                boolean isbind = cititem.getType() == 2 ? true : false;
                if (isbind) {

                } else {// 不是赠保的，才加入到保险单价内
                    // Adds bxjg × choose count to the running sum. If bxjg does not parse as a
                    // number, Double.valueOf throws and that product is skipped, leaving the sum
                    // unchanged.
                    try{
                        insurancePriceTal = Arith.add(Arith.mul(Double.valueOf(cititem.getBxjg()), cititem.getInsurancechooseCount()), insurancePriceTal);
                    }catch(Exception ex){
                    }
                }
            }
            // Insured people are counted from the first product's contact list only. The summed
            // price of all products is then charged once per insured person. Example: products 30
            // (count 1) and 50 (count 2) give 130 per insured person.
            insuranePersionCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>)insuranceinsos.get(0).getContactList());
        }
        // All three passenger types get the same per-person insurance price. Only their counts
        // differ.
        detailPrice.setInsurancePriceAdult(insurancePriceTal);
        detailPrice.setInsurancePriceBaby(insurancePriceTal);
        detailPrice.setInsurancePriceChildren(insurancePriceTal);
        detailPrice.setInsurancePriceAdultCount(insuranePersionCount[0]);
        detailPrice.setInsurancePriceChildrenCount(insuranePersionCount[1]);
        detailPrice.setInsurancePriceBabyCount(insuranePersionCount[2]);
        // An unchecked delivery option zeroes the fee even if journeyprice holds a value.
        if (hascheckedjourney) {
            detailPrice.setJourneyPrice(journeyprice);
        } else
        {
            detailPrice.setJourneyPrice(0);
        }
        // Each total is the sum of the per-type unit price times that type's count.
        double ticketPriceTal = Arith.add(
                Arith.mul(detailPrice.getTicketPriceAdult(), detailPrice.getAdultCount()),
                Arith.add(Arith.mul(detailPrice.getTicketPriceChildren(), detailPrice.getChildrenCount()),
                        Arith.mul(detailPrice.getTicketPriceBady(), detailPrice.getBadyCount())));
        double sfPriceTal = Arith.add(
                Arith.mul(detailPrice.getTicketPriceAdultSf(), detailPrice.getAdultCount()),
                Arith.add(Arith.mul(detailPrice.getTicketPriceChildrenSf(), detailPrice.getChildrenCount()),
                        Arith.mul(detailPrice.getTicketPriceBabySf(), detailPrice.getBadyCount())));
        double insurancePriceTal1 = Arith.add(
                Arith.mul(detailPrice.getInsurancePriceAdult(), detailPrice.getInsurancePriceAdultCount()),
                Arith.add(Arith.mul(detailPrice.getInsurancePriceChildren(), detailPrice.getInsurancePriceChildrenCount()),
                        Arith.mul(detailPrice.getInsurancePriceBaby(), detailPrice.getInsurancePriceBabyCount())));
        double serviceTal = Arith.add(
                Arith.mul(detailPrice.getServicePrice(), detailPrice.getAdultCount()),
                Arith.add(Arith.mul(detailPrice.getChildrenServicePrice(), detailPrice.getChildrenCount()),
                        Arith.mul(detailPrice.getBabyServicePrice(), detailPrice.getBadyCount())));
        double peisongJourneyPrice = detailPrice.getJourneyPrice();
        // The discount total is stored in detailPrice for the breakdown but is not added into
        // totalprice.
        double fandianTotalPrice = Arith.add(
                Arith.mul(detailPrice.getFandianPriceAdult(), detailPrice.getAdultCount()),
                Arith.add(Arith.mul(detailPrice.getFandianPriceChildren(), detailPrice.getChildrenCount()),
                        Arith.mul(detailPrice.getFandianPriceBaby(), detailPrice.getBadyCount())));
        detailPrice.setTicketPriceTal(ticketPriceTal);
        detailPrice.setTicketPriceSfTal(sfPriceTal);
        detailPrice.setInsurancePriceTal(insurancePriceTal1);
        detailPrice.setServicePriceTal(serviceTal);
        detailPrice.setJourneyPrice(peisongJourneyPrice);
        // Next, totalprice becomes fares + tax + insurance + service + delivery, and the
        // service-info fragment is updated. It shows the service total with the passenger count
        // and is hidden when that total is 0 or no passengers are set.
        detailPrice.setFandianPriceTal(fandianTotalPrice);

        //刷新总价（含税），也就是底部价格
        totalprice = Arith.add(
                ticketPriceTal,
                Arith.add(
                        sfPriceTal,
                        Arith.add(
                                insurancePriceTal1,
                                Arith.add(serviceTal, peisongJourneyPrice)
                        )
                )
        );
        //刷新乘机人服务费
        if(contacts!=null){
            ((FlightTicketInternationalOrderEditActivity)getActivity()).serviceInfoFragment.refreshServiceInfoViewShow("¥"+FormatUtils.formatPrice(serviceTal)+"("+contacts.size()+"人)","");
            //不为0，则让其显示
            ((FlightTicketInternationalOrderEditActivity)getActivity()).serviceInfoFragment.setviewisshow(serviceTal==0?false:true);
        }
        else{
            ((FlightTicketInternationalOrderEditActivity)getActivity()).serviceInfoFragment.refreshServiceInfoViewShow("¥"+FormatUtils.formatPrice(serviceTal),"");
            ((FlightTicketInternationalOrderEditActivity)getActivity()).serviceInfoFragment.setviewisshow(false);
        }
        // Must come after totalprice is set, because building the breakdown subtracts coupons from
        // it. After this call totalprice holds the net amount.
        refreshBootomPrice();
    }

    /** 刷新底部价格 */
    private void refreshBootomPrice(){
        // Builds the footer with one button, titled "提交订单" (submit order), plus the price
        // breakdown rows and the total.
        BottomPriceInfo info = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
        buttonConfig.setTitle("提交订单");
        buttons.add(buttonConfig);
        info.setOscl(new GroupButton.OnItemsClickListener(){
            @Override
            public void onClick(View view,GroupButton.ButtonConfig buttonConfig){

                // The click is matched by button title, so this string must stay equal to the
                // title set above.
                if("提交订单".equals(buttonConfig.getTitle())){
                    doSubmitOrder();
                }
            }
        });
        info.setButtons(buttons);
        info.setIsviewheightmatch_parent(true);
        ArrayList<PriceInfo> priceInfoslist = new ArrayList<PriceInfo>();
        // Must run before setPrice. It subtracts coupon discounts from totalprice, so the footer
        // shows the net total.
        initPriceInfoListData(priceInfoslist);
        info.setPrice(FormatUtils.formatPrice(totalprice));
        bottompricefragment.refreshBootomPriceViewShow(info);
        bottompricefragment.refreshPriceData(priceInfoslist);
        bottompricefragment.setUserPriceInfoDialog(true);
    }

    /**
     * 初始化价格内容
     */
    private void initPriceInfoListData(ArrayList<PriceInfo> priceInfoslist){
        // Builds breakdown rows in this order: fare, tax and service, then insurance, delivery and
        // coupon when they apply. It also applies the coupon discount to totalprice. The fare
        // row's total is the fare sum only; tax is shown as its own row.
        PriceInfo pi = new PriceInfo();
        pi.setName("票价");
        double jjjprice = detailPrice.getTicketPriceTal();
        double jjjpriceSf = detailPrice.getTicketPriceSfTal();
        double price = Arith.add(jjjprice, jjjpriceSf);

        pi.setTotoalPrice(jjjprice);
        ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
        int ADTCount = detailPrice.getAdultCount();
        // A passenger type gets a fare item only when its count is non-zero. Child and infant
        // items also need a non-zero fare, and addPriceItem drops zero prices as well.
        if (ADTCount != 0)
        {
            addPriceItem(fjjh, ADTCount, "成人", FormatUtils.formatPrice(detailPrice.getTicketPriceAdult()));
        }
        int CHDCount = detailPrice.getChildrenCount();
        if (CHDCount != 0) {
            double chiduprice = detailPrice.getTicketPriceChildren();
            if (chiduprice != 0) {
                addPriceItem(fjjh, CHDCount, "儿童", FormatUtils.formatPrice(detailPrice.getTicketPriceChildren()));
            }
        }
        int INFCount = detailPrice.getBadyCount();
        if (INFCount != 0) {
            double yingeruprice = detailPrice.getTicketPriceBady();
            if (yingeruprice != 0) {
                addPriceItem(fjjh, INFCount, "婴儿", FormatUtils.formatPrice(detailPrice.getTicketPriceBady()));
            }
        }
        pi.setFjjh(fjjh);
        priceInfoslist.add(pi);

        ArrayList<PriceItem> yhqfjh=new ArrayList<PriceItem>();
        // The fare coupon is computed against the fare total only, excluding tax, with code "1".
        // Its line items collect in yhqfjh, which the insurance coupon lookup below adds to.
        double youhuijine=
        YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata,jjjprice,"1",yhqfjh);
        PriceInfo pisf = new PriceInfo();
        pisf.setName("税费");
        pisf.setTotoalPrice(jjjpriceSf);
        ArrayList<PriceItem> fjjhsf = new ArrayList<PriceItem>();
        if (ADTCount != 0) {
            addPriceItem(fjjhsf, ADTCount, "成人", FormatUtils.formatPrice(detailPrice.getTicketPriceAdultSf()));
        }
        if (CHDCount != 0) {
            addPriceItem(fjjhsf, CHDCount, "儿童", FormatUtils.formatPrice(detailPrice.getTicketPriceChildrenSf()));
        }
        if (INFCount != 0) {
            addPriceItem(fjjhsf, INFCount, "婴儿", FormatUtils.formatPrice(detailPrice.getTicketPriceBabySf()));
        }
        pisf.setFjjh(fjjhsf);
        priceInfoslist.add(pisf);

        PriceInfo piservice = new PriceInfo();
        // The row label carries the total passenger count. Per-type items are added only when unit
        // price × count is positive.
        int count = detailPrice.getAdultCount() + detailPrice.getChildrenCount() + detailPrice.getBadyCount();
        piservice.setName("服务费(" + count + ")人");
        double servicepriceTal = Arith.add(detailPrice.getServicePriceTal(), 0);
        piservice.setTotoalPrice(servicepriceTal);
        if (servicepriceTal > 0) {
            ArrayList<PriceItem> fjjhService0 = new ArrayList<PriceItem>();
            if (Arith.mul(detailPrice.getServicePrice(), detailPrice.getAdultCount()) > 0) {
                addPriceItem(fjjhService0, detailPrice.getAdultCount(), "成人服务费", FormatUtils.formatPrice(detailPrice.getServicePrice()));
            }
            if (Arith.mul(detailPrice.getChildrenServicePrice(), detailPrice.getChildrenCount()) > 0) {
                addPriceItem(fjjhService0, detailPrice.getChildrenCount(), "儿童服务费", FormatUtils.formatPrice(detailPrice.getChildrenServicePrice()));
            }
            if (Arith.mul(detailPrice.getBabyServicePrice(), detailPrice.getBadyCount()) > 0) {
                addPriceItem(fjjhService0, detailPrice.getBadyCount(), "婴儿服务费", FormatUtils.formatPrice(detailPrice.getBabyServicePrice()));
            }
            piservice.setFjjh(fjjhService0);
        }
        priceInfoslist.add(piservice);
        double insuranceprice = Arith.add(detailPrice.getInsurancePriceTal(), 0);
        // The insurance row appears when the priced total is positive or when
        // FlightCommonLogic.booleanHasZsBx reports true for the products. That lets zero-priced
        // gift products still be listed.
        boolean isbb = FlightCommonLogic.booleanHasZsBx(insuranceinsos);
        double bxyhquan=0;
        if (insuranceprice > 0 || isbb) {
            PriceInfo pibx = new PriceInfo();
            pibx.setName("保险");
            pibx.setTotoalPrice(insuranceprice);
            ArrayList<PriceItem> fjjhbx = getBxxiPriceitemInfos();

            pibx.setFjjh(fjjhbx);
            priceInfoslist.add(pibx);
            // The insurance coupon, with code "2", is looked up only when the insurance row is
            // shown. Otherwise bxyhquan stays 0.
            bxyhquan=YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata,insuranceprice,"2",yhqfjh);
        }
        double peisongprice = detailPrice.getJourneyPrice();
        // No delivery row is added for a zero fee, which covers the case where delivery is
        // unchecked.
        if (peisongprice != 0) {
            PriceInfo pips = new PriceInfo();
            pips.setName("配送费");
            pips.setTotoalPrice(peisongprice);
            priceInfoslist.add(pips);
        }
        // The coupon row shows the combined discount as a negative amount, together with the
        // collected coupon line items.
        double titalyhq=Arith.add(youhuijine,bxyhquan);
        if(titalyhq!=0){
            PriceInfo pisss = new PriceInfo();
            pisss.setName("优惠券");
            pisss.setTotoalPrice(-titalyhq);
            pisss.setFjjh(yhqfjh);
            priceInfoslist.add(pisss);
        }
        // Subtracts the discount with a floor of 0. Example: a total of 3420 with discounts 50 +
        // 10 gives 3360, and discounts of 4000 give 0. This does not compound across refreshes,
        // because each refreshTotalPrice recomputes the gross total first.
        if(titalyhq>0){
            double dddd=Arith.sub(totalprice,titalyhq);
            if(dddd>0){
                totalprice=dddd;
            }
            else{
                totalprice=0;
            }
        }
    }

    /**
     * Adds one item of type 1 with a formatted unit price. A price string that parses to zero,
     * such as "0" or "0.00", is dropped. A string that does not parse is still added.
     */
    private void addPriceItem(ArrayList<PriceItem> list, int number, String name, String price){
        PriceItem pp = new PriceItem();
        pp.setType(1);
        pp.setName(name);
        pp.setUnitPrice(price);
        pp.setNumber(number);
        try{
            if (Double.valueOf(price) != 0) {
                list.add(pp);
            }
        }catch (Exception ex){
            list.add(pp);
        }
    }

    /**
     * Returns one item per selected product, gift ones included. Each name gets "(往返程)" for a
     * round trip and "(绑保)" or "(赠保)" for type 1 or 2. The person count is the size of the
     * product's contact list.
     */
    private ArrayList<PriceItem> getBxxiPriceitemInfos(){
        ArrayList<PriceItem> list = new ArrayList<PriceItem>();
        if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo cit = insuranceinsos.get(i);
                StringBuffer name = new StringBuffer();
                name.append(cit.getBxmc());
                int number = cit.getInsurancechooseCount();
                PriceItem pi = new PriceItem();
                pi.setType(1);

                // flighttravle_type 2 is the round-trip case, as the Chinese comment beside this
                // check marks.
                if (CacheFlightCommonData.flighttravle_type == 2) {
                    //往返程
                    name.append("(往返程)");
                }
                int key = cit.getType();
                if (key == 1) {
                    name.append("(绑保)");
                } else if (key == 2) {
                    name.append("(赠保)");
                }

                pi.setName(name.toString());
                pi.setUnitPrice(cit.getBxjg());
                pi.setNumber(number);
                pi.setPersionNum(cit.getContactList().size());
                list.add(pi);
            }
        }
        return list;
    }

    /**
     * Copies the listing and cabin from the host activity, then derives the booking limits from
     * the cabin.
     */
    private void initData() {
        internationallistInfo = ((FlightTicketInternationalOrderEditActivity)getActivity()).internationallistInfo;
        choosecabininfo = ((FlightTicketInternationalOrderEditActivity)getActivity()).cabininfo;
        initBookOrderXz();
    }

    /**
     * Parses the cabin's age and head-count limits, where an empty, "0" or unparsable value
     * becomes 0 (no limit). For example "12" gives 12 and "abc" gives 0. It also splits the
     * nationality and name lists on "/", so "A/B" becomes two entries and "---" leaves the list
     * empty.
     */
    private void initBookOrderXz() {
        String sxzxnl = choosecabininfo.getZxnl();// 最小可订年龄
        String sxzdnl = choosecabininfo.getZdnl();// 最大可订年龄
        String sxzxrs = choosecabininfo.getZxrs();// 最小购票人数
        String sxzdrs = choosecabininfo.getZdrs();// 最大购票人数
        String sygjstr = choosecabininfo.getSygj();// 允许国籍
        String bsygjstr = choosecabininfo.getBsygj();// 不允许国籍
        String cjrmglstr = choosecabininfo.getCjrmgl();// 乘机人名管理
        if (TextUtils.isEmpty(sxzxnl) || "0".equals(sxzxnl)) {
            zxnlxz = 0;
        } else {
            try{
                zxnlxz = Integer.parseInt(sxzxnl);
            }catch(Exception ex){
                zxnlxz = 0;
            }
        }
        if (TextUtils.isEmpty(sxzdnl) || "0".equals(sxzdnl)) {
            zdnlxz = 0;
        } else {
            try{
                zdnlxz = Integer.parseInt(sxzdnl);
            }catch(Exception ex){
                zdnlxz = 0;
            }
        }
        if (TextUtils.isEmpty(sxzxrs) || "0".equals(sxzxrs)) {
            zxrsxz = 0;
        } else {
            try{
                zxrsxz = Integer.parseInt(sxzxrs);
            }catch(Exception ex){
                zxrsxz=0;
            }
        }
        if (TextUtils.isEmpty(sxzdrs) || "0".equals(sxzdrs)) {
            zdrsxz = 0;
        } else {
            try{
                zdrsxz = Integer.parseInt(sxzdrs);
            }catch(Exception ex){
                zdrsxz = 0;
            }
        }
        sygjs = new ArrayList<String>();
        if (TextUtils.isEmpty(sygjstr)||"---".equals(sygjstr)){

        }
        else
        {
            // The local array has the same name as the field, so the loop must write through
            // this.sygjs to reach the field.
            String[] sygjs = sygjstr.split("/");
            for (int i = 0; i < sygjs.length; i++) {
                String sygj = sygjs[i];
                this.sygjs.add(sygj);
            }
        }
        bsygjs = new ArrayList<String>();
        if (TextUtils.isEmpty(bsygjstr) || "---".equals(bsygjstr)) {

        }
        else {
            String[] bsygjs = bsygjstr.split("/");
            for (int i = 0; i < bsygjs.length; i++) {
                String bsygj = bsygjs[i];
                this.bsygjs.add(bsygj);
            }
        }
        bsycjrms=new ArrayList<String>();
        if (TextUtils.isEmpty(cjrmglstr) || "---".equals(cjrmglstr)) {

        } else {
            String[] bsycjrmss = cjrmglstr.split("/");
            for (int i = 0; i < bsycjrmss.length; i++) {
                String bsycjrm = bsycjrmss[i];
                this.bsycjrms.add(bsycjrm);
            }
        }
    }


    // 提交订单
    private void doSubmitOrder() {
        // Stops at the first failed local check. Otherwise the chain continues through vaildGkfs,
        // then validWhite, validGwy, doBudgeContral and finally doSubmitOrderRequest.
        if (!checkBaseInfo()) return;
        vaildGkfs();
    }


    /**
     * 若真实管控则进行管控判断，若管控方式不能满足导致不能预定的，则提示不能预订。若管控方式可以预定则进行下一步
     */
    private void vaildGkfs() {
        // Applies only to B2G with searchType 1. If booleanIsGkyd returns a passenger, a dialog
        // names them and the chain ends there; its button only dismisses it.
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.searchType == 1) {
            Contact contact = FlightCommonLogic.booleanIsGkyd(chulicontact);
            if (contact != null) {
                final CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setMessage("乘机人:" + contact.getName() + "由于管控方式设定不允许预订，请重新选择乘机人");
                dialog.setLeftButton("确定", new View.OnClickListener(){
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The tracking calls bracket the handler body, so the dismiss runs between
                        // the enter and end hooks.
                        MethodInfo.onClickEventEnter(v, FlightInternationalOrderEditSubmitOrderFragment.class);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                dialog.showDialog();
            } else {
                validWhite();
            }
        } else {
            validWhite();
        }
    }

    /**
     * Runs the checks in order: passenger presence, the per-booking maximum, the cabin head-count
     * limits, passenger details, contact input, the B2G travel-info completeness check and the
     * delivery address. The first failure shows a toast or opens an editor and returns false.
     */
    private boolean checkBaseInfo()
    {
        if (contacts == null || contacts.size() == 0) {
            ToastUtils.Toast_default("请添加相应的乘机人");
            return false;
        }
        // Example: with maxPassengerCountint 5, a sixth passenger fails here, before any cabin
        // limit is checked.
        if (contacts.size() > maxPassengerCountint) {
            ToastUtils.Toast_default("当前允许的最大乘机人数为" + maxPassengerCountint + "人");
            return false;
        }
        if (zxrsxz != 0) {
            if (contacts.size() < zxrsxz) {
                ToastUtils.Toast_default("当前后台控制的最小乘机人数为" + zxrsxz + "人");
                return false;
            }
        }
        if (zdrsxz != 0) {
            if (contacts.size() > zdrsxz) {
                ToastUtils.Toast_default("当前后台控制的最大乘机人数为" + zdrsxz + "人");
                return false;
            }
        }
        // 对乘机人信息进行完整性判断
        if (!checkPersonsInfo()) {
            return false;
        }
        boolean isrefresh=true;
        // The contact fragment validates its own fields, with isrefresh true. linkInfo is read
        // only after this passes.
        if (!((FlightTicketInternationalOrderEditActivity)getActivity()).contactFragment.checkInput(isrefresh)) {
            return false;
        }
        linkInfo = ((FlightTicketInternationalOrderEditActivity)getActivity()).contactFragment.getLinkInfo();

        // 对B2G单独的一些管控等方面的逻辑进行判断处理
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.searchType == 1) {
            CommonTravelInfo cti = ((FlightTicketInternationalOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
            boolean weibei = FlightCommonLogic.getHbContactIsWeiBei(chulicontact);

            // A non-null result means something is incomplete. Type 0 opens the travel-info
            // supplement screen, and any other type opens the editor for the returned passenger at
            // the returned index. In both cases submission stops, and the user must press submit
            // again.
            BookOrderTravelInfoIsCompleteResault tsresault = CommonlyLogic.booleanBookOrderIsComplete(31,chulicontact,CacheB2GData.searchType, cti, getActivity(),weibei);
            if (tsresault != null) {
                int type = tsresault.getType();
                if (type == 0) {
                    ((FlightTicketInternationalOrderEditActivity)getActivity()).travelInfoFragment.setIswebei(weibei);
                    ((FlightTicketInternationalOrderEditActivity)getActivity()).travelInfoFragment.toTravelInfoSupplementActivity();
                } else {
                    int inde = tsresault.getIndex();
                    Contact cc = tsresault.getContact();
                    ((FlightTicketInternationalOrderEditActivity)getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(cc, inde,false);
                }
                return false;
            }
        }
        // When delivery is chosen, a missing address blocks submission. Without delivery,
        // deliveryTypeInfo is not checked.
        if (hascheckedjourney) {
            if (deliveryTypeInfo == null) {
                ToastUtils.Toast_default("请先选择地址信息");
                return false;
            }
        }
        return true;
    }

    /**
     * Clears bookordersfZzyd first, so a flag from an earlier attempt cannot reach this request.
     * For B2G with searchType 1, it posts a budget check carrying the net totalprice and one entry
     * per processed passenger, and continues only when the callback reports isvalid. Every other
     * case goes straight to submission.
     */
    private void doBudgeContral() {
        bookordersfZzyd = false;
        if ("B2G".equals(apptraveltype)
                && CacheB2GData.searchType == 1) {
            CommonBudgetControlRequest cbudgetcontrolrequest = new CommonBudgetControlRequest();
            CommonTravelInfo cti = ((FlightTicketInternationalOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
            if(cti!=null){
                cbudgetcontrolrequest.setCcsqdh(cti.getApn());
                cbudgetcontrolrequest.setXmid(cti.getPid());
            }
            LoginResponse yduser = CacheLoginMemberInfo.getVipMember();
            if(yduser!=null){
                cbudgetcontrolrequest.setYdrid(yduser.getClkid());
                cbudgetcontrolrequest.setYdrdeptid(yduser.getBmbh());
            }
            cbudgetcontrolrequest.setYsje(String.valueOf(totalprice));
            cbudgetcontrolrequest.setCpbh("0200");
            cbudgetcontrolrequest.setDdlb("2");
            cbudgetcontrolrequest.setCzly("1");
            cbudgetcontrolrequest.setDdlx("02001");

            List<CommonBudgetControlinfo> cbcin=new ArrayList<CommonBudgetControlinfo>();
            // Each entry takes the passenger's employee id, name and cost-centre code, in
            // chulicontact order.
            for (int i = 0; i < chulicontact.size(); i++) {
                Contact contact = chulicontact.get(i);
                CommonBudgetControlinfo commonBudgetControlinfo=new CommonBudgetControlinfo();
                commonBudgetControlinfo.setClkid(contact.getEmpId());
                commonBudgetControlinfo.setXm(contact.getName());
                commonBudgetControlinfo.setCbzxid(contact.getCct());
                ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                if(showZjdx!=null){
                    String zjhm=showZjdx.getZjhm();
                    String zjlx=showZjdx.getZjlx();
                }
                cbcin.add(commonBudgetControlinfo);
            }
            cbudgetcontrolrequest.setRylist(cbcin);
            CommonlyLogic.budgetControl(getActivity(), cbudgetcontrolrequest, new CommonBudgetControlInter() {
                @Override
                public void controlResult(boolean isvalid,boolean isZzyd) {
                    if(isvalid){
                        // Stored before the request is built, so getBookOrderRequest sees the
                        // budget result from this same attempt.
                        bookordersfZzyd=isZzyd;
                        doSubmitOrderRequest();
                    }
                }
            });
        }
        else{
            doSubmitOrderRequest();
        }

    }

    /**
     * Set from the budget callback. When it is true, getBookOrderRequest adds the vip_tssp code to
     * the booking.
     */
    boolean bookordersfZzyd=false;

    /**
     * Builds the booking request, sends it as XML under a progress dialog, and parses the JSON
     * reply. A success with a non-empty order list moves on to toNextActivity. A failure, or a
     * success with no orders, shows the failure notice.
     */
    private void doSubmitOrderRequest()
    {
        FlightInternationalBookTicketRequest request = getBookOrderRequest();
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).International_bookTicket(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                final FlightInternationalBookTicketResponse response = PraseUtils.parseJson(result, FlightInternationalBookTicketResponse.class);
                if (response.isSuccess()) {
                    // 处理订单信息提示
                    List<FlightInternationalBookTicketResponseOrderInfo> list = response.getDdjh();
                    if (list != null && !list.isEmpty()) {
                        // Only the first order's message is checked. When it is present, the move
                        // to the next screen waits for the user to confirm the dialog.
                        String jbuf = list.get(0).getJebhtx();
                        if (!TextUtils.isEmpty(jbuf)) {
                            CustomDialog dialog = new CustomDialog(getActivity());
                            dialog.setTitle("提示");
                            dialog.setMessage(jbuf);
                            dialog.setLeftButton("确定", new View.OnClickListener(){
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    MethodInfo.onClickEventEnter(v, FlightInternationalOrderEditSubmitOrderFragment.class);
                                    ArrayList<FlightBookTicketInfo> BTKS = response.changeBookTicketInfos();
                                    toNextActivity(BTKS);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            // Touching outside does not close the dialog, so its button is the way
                            // forward.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.showDialog();
                        } else {
                            ArrayList<FlightBookTicketInfo> BTKS = response.changeBookTicketInfos();
                            toNextActivity(BTKS);
                        }
                    } else {
                        submitInternationalOrderNotice(response,1);
                    }
                } else {
                    submitInternationalOrderNotice(response,1);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String arg1,
                                  ProgressDialog progressDialog){

            }
        });
    }

    /**
     * 下单后进行的一些需要有特别提示的
     */
    private void submitInternationalOrderNotice(
            FlightInternationalBookTicketResponse response,int ydcgsb) {
        // With ydcgsb 0 it toasts the configured success text, if any, and response is not read,
        // which is why toNextActivity passes null. With 1 it toasts, in order of preference, the
        // configured failure text, the response's rtp, or "下单失败" (order failed).
        FlightInternationalBookControlResponse cresponse = CacheFlightCommonData
                .getInternationalControlResponse();
        // 0 下单成功 1 下单失败
        if (ydcgsb == 0) {
            if (cresponse != null) {
                String ydcgts = cresponse.getYdcgts();
                if (!TextUtils.isEmpty(ydcgts)) {
                    ToastUtils.Toast_default(ydcgts);
                }
            }
        } else {
            if (cresponse != null) {
                String ydsbts = cresponse.getYdsbts();
                if (TextUtils.isEmpty(ydsbts)) {
                    ydsbts = TextUtils.isEmpty(response.getRtp()) ? "下单失败"
                            : response.getRtp();
                }
                ToastUtils.Toast_default(ydsbts);
            } else {
                String ydsbts = TextUtils.isEmpty(response.getRtp()) ? "下单失败"
                        : response.getRtp();
                ToastUtils.Toast_default(ydsbts);
            }
        }
    }


    /**
     * Shows the success notice, then opens the order list when more than one order came back. For
     * a single order, or none, it opens the order detail screen with flag 1 and the bookings.
     * Either way it finishes this activity, closes any edit activities of the same class, and
     * clears the flight caches for apptraveltype and the shared cache.
     */
    private void toNextActivity(ArrayList<FlightBookTicketInfo> BTKS) {
        submitInternationalOrderNotice(null,0);
        // 根据订单个数跳转到不同页面
        if (BTKS != null && BTKS.size() > 1) {
            Intent intent = new Intent(getActivity(),
                    PlaneOrderListActivity.class);
            startActivity(intent);
            getActivity().finish();
            VeApplication
                    .clean_acitivitys(FlightTicketInternationalOrderEditActivity.class);
            if ("B2G".equals(apptraveltype)) {
                CacheFlightB2GData.cleanData();
            } else if ("B2C".equals(apptraveltype)) {
                CacheFlightB2CData.cleanData();
            }
            CacheFlightCommonData.clearn_data();
        } else {
            Intent intent = new Intent(getActivity(),
                    GPFlightOrderDetailActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("BTKS", BTKS);
            startActivity(intent);
            getActivity().finish();
            VeApplication
                    .clean_acitivitys(FlightTicketInternationalOrderEditActivity.class);
            if ("B2G".equals(apptraveltype)) {
                CacheFlightB2GData.cleanData();
            } else if ("B2C".equals(apptraveltype)) {
                CacheFlightB2CData.cleanData();
            }
            CacheFlightCommonData.clearn_data();
        }
    }

    /**
     * Assembles the booking from the listing and cabin ids, the B2G travel fields, the contact,
     * the processed passengers, the insurance and the delivery details.
     */
    private FlightInternationalBookTicketRequest getBookOrderRequest() {
        FlightInternationalBookTicketRequest request = new FlightInternationalBookTicketRequest();
        // Sends a fixed vip_tssp value only when the budget check flagged this booking.
        if (bookordersfZzyd) {
            request.setVip_tssp("31205001");
        }
        request.setSid(internationallistInfo.getSid());
        request.setHcid(internationallistInfo.getHcid());
        request.setCwid(choosecabininfo.getCwid());
        request.setZcid(choosecabininfo.getZcid());

        // For B2G, cllx mirrors searchType. Project, approval and travel items are sent only when
        // searchType is 1 and travel info exists. The violation reason is sent only when the
        // cabin's travel info reports booleanIsWeiBei and a reason was chosen.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            request.setCllx(CacheB2GData.searchType+"");
            request.setBz("");
            if (CacheB2GData.searchType == 1) {
                CommonTravelInfo cti = ((FlightTicketInternationalOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
                if (cti != null) {
                    request.setXmdh(cti.getPid());
                    request.setCcsxsm(cti.getTravelitems());
                    request.setSpdh(cti.getApn());
                    InternationalTravelInfo clxx = choosecabininfo.getClxx();
                    if (clxx != null && clxx.booleanIsWeiBei()) {
                        Reason rn = cti.getReason();
                        if (rn != null) {
                            request.setWbyybh(rn.getBh());
                            request.setWbyysm(rn.getYy());
                        }
                    }
                }
            }
        }
        if (linkInfo != null) {
            // The phone number is trimmed. This throws if linkInfo exists but its phone is null.
            request.setLxrsj(linkInfo.getLinkTel().trim());
            request.setLxrxm(linkInfo.getLinker());
            Log.e("-linkInfo-name-", linkInfo.getLinker() + "");
        }

        List<FlightInternationalBookTicketRequestPassengerInfo> cjrjh = new ArrayList<>();
        if (chulicontact != null && !chulicontact.isEmpty()) {
            // Each passenger is sent by English name, in chulicontact order. Type "1", "2" or "3"
            // maps to ADT, CHD or INF in both type fields; any other value leaves both unset.
            for (int i = 0; i < chulicontact.size(); i++) {
                Contact cpc = chulicontact.get(i);
                FlightInternationalBookTicketRequestPassengerInfo cjr = new FlightInternationalBookTicketRequestPassengerInfo();
                cjr.setXm(cpc.geteName());
                String passengerType=cpc.getPassengertype();
                if ("1".equals(passengerType)) {
                    // 成人
                    cjr.setCjrlx("ADT");
                    cjr.setCrlx("ADT");
                } else if ("2".equals(passengerType)) {
                    // 儿童
                    cjr.setCjrlx("CHD");
                    cjr.setCrlx("CHD");
                } else if ("3".equals(passengerType)) {
                    // 婴儿
                    cjr.setCjrlx("INF");
                    cjr.setCrlx("INF");
                }
                cjr.setCsrq(cpc.getBirthday());
                cjr.setCjrsj(cpc.getPhone());
                cjr.setGj(cpc.getNat());
                cjr.setXb(cpc.getSex());
                // An infant takes the English name of the entry just before it, which relies on
                // getOneAdultandOneBabyList placing each infant after its adult. At index 0 the
                // get throws, is caught, and crxm stays unset.
                if ("3".equals(passengerType)) {
                    // 婴儿需要，成人乘机人姓名
                    try{
                        Contact crccc = chulicontact.get(i - 1);
                        cjr.setCrxm(crccc.geteName());
                    }catch(Exception ex){
                    }
                }
                // Uses the same certificate choice as checkPersonsInfo, so the certificate that
                // was validated is the one sent.
                ZJDX showZjdx = null;
                if (zjjh != null && !zjjh.isEmpty()) {
                    showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(
                            cpc.getZjjh(), zjjh);
                } else {
                    showZjdx = OrderLogic.getShowZjdx(cpc.getZjjh());
                }
                if (showZjdx != null) {
                    cjr.setZjlx(showZjdx.getZjlx());
                    cjr.setZjhm(showZjdx.getZjhm());
                    cjr.setZjyxq(showZjdx.getZjyxq());
                    // If the certificate has no issuing country, the passenger's nationality is
                    // sent in its place.
                    if (TextUtils.isEmpty(showZjdx.getZjqfg())) {
                        cjr.setZjqfg(cpc.getNat());
                    } else {
                        cjr.setZjqfg(showZjdx.getZjqfg());
                    }
                }
                // Marks, per passenger, whether any selected product covers them, as "1" or "0".
                if (FlightCommonLogic.booleanIsNeedInsuranceThisContact(cpc, insuranceinsos)) {
                    cjr.setSfxybx("1");
                } else {
                    cjr.setSfxybx("0");
                }
                // An empty passenger category defaults to "3".
                cjr.setCxrlx(TextUtils.isEmpty(cpc.getLx()) ? "3" : cpc.getLx());
                cjr.setClkid(cpc.getEmpId());
                // Only B2G with searchType 1 sends the cost centre. It also sends the first
                // violation entry, and only when booleanIsShowWeiImg allows.
                if ("B2G".equals(VeApplication.getAppTravelType())
                        && CacheB2GData.searchType == 1) {
                    cjr.setCbzxdh(cpc.getCct());
                    List<FlightViolationInfo> meiWeiinfos = cpc.getViolationinfos();
                    if (meiWeiinfos != null && !meiWeiinfos.isEmpty()) {
                        if (CacheB2GData.booleanIsShowWeiImg()) {
                            FlightViolationInfo mjtm = meiWeiinfos.get(0);
                            cjr.setWbsxdm(mjtm.getWbsxdm());
                            cjr.setWbsxsm(mjtm.getWbsxsm());
                        }
                    }
                }
                cjrjh.add(cjr);
            }
        }
        // One entry per selected product: the choose count as text, the product code, and "1" as
        // the gift flag for type 2, "0" otherwise.
        List<FlightInternationalBookTicketRequestInsuranceInfo> bxjh = new ArrayList<>();
        if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo cinfo = insuranceinsos.get(i);
                FlightInternationalBookTicketRequestInsuranceInfo bxin = new FlightInternationalBookTicketRequestInsuranceInfo();
                bxin.setBxfs(cinfo.getInsurancechooseCount() + "");
                bxin.setBxlx(cinfo.getBxbh());
                if (2 == cinfo.getType()) {
                    bxin.setSfzsbx("1");
                } else {
                    bxin.setSfzsbx("0");
                }
                bxjh.add(bxin);
            }
        }
        // The date, time and address fill both the requested and the expected delivery fields, and
        // the courier fills both courier fields. With delivery unchecked, only pslx is set, to
        // "11".
        if (hascheckedjourney) {
            if (deliveryTypeInfo != null) {
                request.setPslx(deliveryTypeInfo.getDeliveryType());
                request.setSjr(deliveryTypeInfo.getRecipient());
                request.setYzbm(deliveryTypeInfo.getPost());
                request.setSjdz(deliveryTypeInfo.getDeliveryAddress());
                request.setSjrdh(deliveryTypeInfo.getRecipPhone());
                request.setZqrq(deliveryTypeInfo.getDeliveryDate());
                request.setZqsj(deliveryTypeInfo.getDeliveryTime());
                // 预计配送信息
                request.setPsrq(deliveryTypeInfo.getDeliveryDate());
                request.setPssj(deliveryTypeInfo.getDeliveryTime());
                request.setPsdz(deliveryTypeInfo.getDeliveryAddress());
                request.setExpc(deliveryTypeInfo.getExpCompany());
                request.setKdgs(deliveryTypeInfo.getExpCompany());
                request.setPssf(deliveryTypeInfo.getProviceCode());
                request.setPscs(deliveryTypeInfo.getCityCode());
                request.setPsqx(deliveryTypeInfo.getAreaCode());
            }
        } else {
            request.setPslx("11");
        }

        request.setCjrjh(cjrjh);
        request.setBxjh(bxjh);
        return request;
    }

    /**
     * Calls the whitelist check only when the cabin's sfyzbmd is "1". The passengers' English
     * names and certificates go out with the cabin and flight ids, and the certificates here come
     * from getShowZjdx. Otherwise it moves straight on to validGwy.
     */
    private void validWhite() {
        if ("1".equals(choosecabininfo.getSfyzbmd())) {
            FlightInternationalvalidWhiteListRequest request = new FlightInternationalvalidWhiteListRequest();
            request.setZcid(choosecabininfo.getZcid());
            request.setSid(internationallistInfo.getSid());
            request.setHbh(internationallistInfo.getHcid());
            request.setCw(choosecabininfo.getCwid());
            List<InternationalvalidWhiteInfo> cjrjh = new ArrayList<>();
            if (chulicontact != null && !chulicontact.isEmpty()) {
                for (int i = 0; i < chulicontact.size(); i++) {
                    Contact cc = chulicontact.get(i);
                    InternationalvalidWhiteInfo inffo = new InternationalvalidWhiteInfo();
                    inffo.setLkxm(cc.geteName());
                    ZJDX showZjdx = OrderLogic.getShowZjdx(cc.getZjjh());
                    if (showZjdx != null) {
                        inffo.setZjlx(showZjdx.getZjlx());
                        inffo.setZjhm(showZjdx.getZjhm());
                    }
                    cjrjh.add(inffo);
                }
            }
            request.setCjrjh(cjrjh);
            new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).InternationalvalidWhiteList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    FlightInternationalvalidWhiteListResponse response = PraseUtils.parseJson(result, FlightInternationalvalidWhiteListResponse.class);
                    final String yzjg = response.getYzjg();
                    String yzbtgmd = response.getYzbtgmd();
                    // Only yzjg "1" continues the chain. Any other value shows yzbtgmd followed by
                    // "验证白名单不通过!" (whitelist check failed), and the dialog's button only dismisses
                    // it.
                    if ("1".equals(yzjg)) {
                        validGwy();
                    } else {
                        final CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setTitle("提示");
                        dialog.setMessage(yzbtgmd + " 验证白名单不通过!");
                        dialog.setLeftButton("确定", new View.OnClickListener(){
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, FlightInternationalOrderEditSubmitOrderFragment.class);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.showDialog();
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String arg1,
                                      ProgressDialog progressDialog){

                }
            });
        } else {
            validGwy();
        }
    }

    /**
     * 进行下一步操作，先管控后下单
     */
    private void validGwy() {
        // The budget-control step is the last check before the booking request.
        doBudgeContral();
    }

    /**
     * 刷新乘机人
     */
    public void refreshContact(List<Contact> contacts){
        // Replaces the raw passenger list and reprices. chulicontact is not rebuilt until the next
        // submit.
        this.contacts = contacts;
        refreshTotalPrice();
    }

    /**
     * 设置选择的保险
     */
    public void refreshHasChooseInsuranceTypeInfo(
            ArrayList<CommonInsuranceTypeInfo> inss) {
        // Replaces the selected products and reprices, which also rebuilds the insurance row and
        // the insurance coupon.
        insuranceinsos = inss;
        refreshTotalPrice();
    }

    /**
     * 设置选择的保险
     */
    public void setHasChooseInuranceInfo(List<CommonInsuranceTypeInfo> inss) {
        // Like refreshHasChooseInsuranceTypeInfo, this recomputes detailPrice and redraws the
        // footer.
        insuranceinsos = (ArrayList<CommonInsuranceTypeInfo>) inss;
        refreshTotalPrice();
    }

    /**
     * Rejects passenger types the cabin disallows, and rejects counts that differ from the
     * original search. It then checks each passenger's name, certificate, sex, birthday, age
     * limits and nationality, in list order. Finally it builds chulicontact with infants paired to
     * adults.
     */
    private boolean checkPersonsInfo() {
        int[] cklxCount = FlightCommonLogic
                .getCklxCount((ArrayList<Contact>) contacts);
        int AXC = cklxCount[0];
        int CXC = cklxCount[1];
        int YXC = cklxCount[2];
        if(!isCanChooseAdult&&AXC>0){
            ToastUtils.Toast_default("当前航班舱位限制不能选择成人乘机人,请更换乘机人或选择其他舱位");
            return false;
        }
        if(!isCanChooseChildren&&CXC>0){
            ToastUtils.Toast_default("当前航班舱位限制不能选择儿童乘机人,请更换乘机人或选择其他舱位");
            return false;
        }
        if(!isCanChooseBaby&&YXC>0){
            ToastUtils.Toast_default("当前航班舱位限制不能选择婴儿乘机人,请更换乘机人或选择其他舱位");
            return false;
        }
        FlightB2GSearchRequest ggsrr = CacheFlightCommonData.goSearchRequest;
        if (ggsrr != null) {
            // Compares counts as text against the search request. Example: a search for 2 adults
            // and 0 children, with 1 adult chosen, gives "1" against "2", so the notice dialog
            // appears and submission stops.
            if (!String.valueOf(AXC).equals(ggsrr.getCrsl())
                    || !String.valueOf(CXC).equals(ggsrr.getEtsl())
                    || !String.valueOf(YXC).equals(ggsrr.getYesl())) {
                InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(getActivity());
                return false;
            }
        }
        int cpcsize = contacts.size();
        for (int i = 0; i < cpcsize; i++) {
            Contact cc = contacts.get(i);
            String name = cc.geteName();// 姓名
            String birthday = cc.getBirthday();
            String sex = cc.getSex();// 性别
            String nattionality = cc.getNat();// 国籍
            ZJDX zjidd = null;
            if (zjjh != null && !zjjh.isEmpty()) {
                zjidd = OrderLogic.getShowZjdxByUsefulCertificateInfos(
                        cc.getZjjh(), zjjh);
            } else {
                zjidd = OrderLogic.getShowZjdx(cc.getZjjh());
            }

            int items = i + 1;
            // checkOrderEditName returns an error text. Any non-empty result fails, and items
            // gives the 1-based position in the toast.
            String nameError = CheckColumn.checkOrderEditName(name);
            if (!TextUtils.isEmpty(nameError)) {
                ToastUtils.Toast_default("第" + items + "个乘机人" + nameError
                        + ",请完善乘机人信息");
                return false;
            }
            if (bsycjrms != null && !bsycjrms.isEmpty()) {
                int js = bsycjrms.size();
                for (int j = 0; j < js; j++) {
                    String bsycjrm = bsycjrms.get(j);
                    if (name.contains(bsycjrm)) {
                        ToastUtils.Toast_default("乘机人" + name
                                + "姓名包含特殊字符 " + bsycjrm
                                + " ,请重新完善乘机人信息");
                        return false;
                    }
                }
            }
            // The name length limit applies only when cjrxmcd is numeric and not "0". Example:
            // with "20", a 21-character name fails; a non-numeric value is ignored.
            FlightInternationalBookControlResponse cr = CacheFlightCommonData
                    .getInternationalControlResponse();
            if (cr != null) {
                String jebhtx = cr.getCjrxmcd();
                if (!TextUtils.isEmpty(jebhtx) && !"0".equals(jebhtx)) {
                    if(StringUtils.isNumeric(jebhtx)){
                        int csl = Integer.parseInt(jebhtx);
                        if (name.length() > csl) {
                            ToastUtils.Toast_default("乘机人" + name + "姓名长度最大限制为"
                                    + csl + "位,请完善乘机人信息");
                            return false;
                        }
                    }
                }
            }

            // A passenger without a usable certificate fails here, before any certificate field is
            // read.
            if (zjidd == null) {
                ToastUtils.Toast_default("乘机人" + name + "证件信息有误,请完善乘机人信息");
                return false;
            }
            String zjtpe = zjidd.getZjlx();// 证件类型
            String codeStr = OrderLogic.getCardCodeByName(zjtpe);
            String zjnum = zjidd.getZjhm();// 证件号码
            String ysxq = zjidd.getZjyxq();// 有效期
            // 证件类型验证
            if (TextUtils.isEmpty(zjtpe)) {
                ToastUtils.Toast_default("乘机人" + name + "，证件类型不能为空,请完善乘机人信息");
                return false;
            } else {
                // Per the Chinese comments, zjcode[0] is the ID card and zjcode[1] the passport.
                // An ID card number must also pass CheckColumn.checkSFZ. For the other types, "."
                // counts as an empty number.
                if (CacheData.zjcode[0].equals(zjtpe)) {
                    // 身份证
                    if (TextUtils.isEmpty(zjnum)) {
                        ToastUtils.Toast_default("乘机人" + name
                                + "，证件号码不能为空,请完善乘机人信息");
                        return false;
                    } else {
                        String checkSFZStr = CheckColumn.checkSFZ(zjnum);
                        if (StringUtils.isNotBlank(checkSFZStr)) {
                            ToastUtils.Toast_default("乘机人" + name
                                    + "，证件号码格式错误,请完善乘机人信息");
                            return false;
                        }
                    }
                } else if (CacheData.zjcode[1].equals(zjtpe)) {
                    // 护照
                    if (TextUtils.isEmpty(zjnum)||".".equals(zjnum)) {
                        ToastUtils.Toast_default("乘机人" + name
                                + "，护照号码不能为空,请完善乘机人信息");
                        return false;
                    }

                } else {
                    if (TextUtils.isEmpty(zjnum)||".".equals(zjnum)) {
                        ToastUtils.Toast_default("乘机人" + name
                                + "，证件号码不能为空,请完善乘机人信息");
                        return false;
                    }
                }
            }
            if (TextUtils.isEmpty(zjidd.getZjqfg())) {
                ToastUtils.Toast_default("乘机人" + name
                        + "，证件签发国不能为空,请完善乘机人信息");
                return false;
            }
            if (TextUtils.isEmpty(ysxq)) {
                ToastUtils.Toast_default("乘机人" + name
                        + "，证件有效期不能为空,请完善乘机人信息");
                return false;
            }
            /**
             * 性别为必填
             */
            if (TextUtils.isEmpty(sex)) {
                ToastUtils.Toast_default("乘机人" + name + "性别为空,请完善乘机人信息");
                return false;
            }
            /**
             * 出生日期必填
             */
            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.Toast_default("乘机人" + name + "出生日期空,请完善乘机人信息");
                return false;
            }
            /**
             * 验证当前航班最小年龄限制
             */
            String now = VeDate.getStringDateShort();
            long days = VeDate.getDays(now, birthday);
            if (zxnlxz != 0) {
               if(days < zxnlxz * 365){
                    ToastUtils.Toast_default("当前航班最小年龄限制为" + zxnlxz
                            + "岁,乘机人" + name + "不符合购买条件!");
                    return false;
                }

            }
            if (zdnlxz != 0) {
                 if(days > zdnlxz * 365){
                    ToastUtils.Toast_default("当前航班最大年龄限制为" + zdnlxz
                            + "岁,乘机人" + name + "不符合购买条件!");
                    return false;
                }
            }
            if (TextUtils.isEmpty(nattionality)) {
                ToastUtils.Toast_default("乘机人" + name + "国籍信息不能为空,请完善乘机人信息");
                return false;
            }
        }
        // 经过验证后，需要将乘机人，进行品分
        chulicontact = new ArrayList<Contact>();
        chulicontact.clear();
        if (AXC == 0) {
            if (YXC > 0) {
                ToastUtils.Toast_default("婴儿不能单独预订机票");
                return false;
            } else {
                chulicontact.addAll(contacts);
            }
        } else {
            ArrayList<Contact> conl = new ArrayList<Contact>();
            conl.addAll(contacts);
            if (CXC == 0) {
                if (YXC == 0) {
                    chulicontact.addAll(conl);
                } else {
                    if (YXC > AXC) {
                        // 一位成人最多带一位婴儿
                        ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
                        return false;
                    } else {
                        ArrayList<Contact> oneAdultandOneBabyList2 = CommonlyLogic.getOneAdultandOneBabyList(conl);
                        chulicontact.addAll(oneAdultandOneBabyList2);
                    }
                }
            } else {
                if (YXC == 0) {
                    chulicontact.addAll(conl);
                } else {
                    int totalfs = (int) Arith.mul(AXC, 2);
                    if (YXC > AXC) {
                        ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
                        return false;
                    }
                    ArrayList<Contact> oneAdultandOneBabyList2 = CommonlyLogic.getOneAdultandOneBabyList(conl);
                    chulicontact.addAll(oneAdultandOneBabyList2);
                }
            }
        }
        return true;
    }

    /**
     * 设置配送费用
     */
    public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney,CommonDeliveryTypeInfo deliveryTypeInfo) {
        // Stores all three delivery values together before repricing, so the total and the address
        // check use the same selection.
        this.journeyprice = journeyprice;
        this.hascheckedjourney = hascheckedjourney;
        this.deliveryTypeInfo = deliveryTypeInfo;
        refreshTotalPrice();
    }

    /**
     * 证件信息
     */
    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> zjjh) {
        // Stored without repricing; it only changes certificate choice during validation and
        // booking. The list must be an ArrayList at runtime, or the cast throws.
        this.zjjh = (ArrayList<GetUsefulCertificateInfo>) zjjh;
    }

    /**
     * 单次预订允许最大乘机人数
     */
    public void refreshMaxPassengerCount(int maxPassengerCount) {
        // Stored without repricing. It is read only in checkBaseInfo's maximum check.
        this.maxPassengerCountint = maxPassengerCount;
    }

    /**
     * 刷新积惠券数据
     */
    public void refreshCentcouponsData(ArrayList<MemberCentTicketListinfo> cpi, double jjjprice, PriceInfo priceInfoJwqryprice) {
        // Only the coupon list is stored. The discount is worked out again from the current fare
        // and insurance totals during refreshTotalPrice.
        this.youhuiquandata = cpi;
        refreshTotalPrice();
    }


}
