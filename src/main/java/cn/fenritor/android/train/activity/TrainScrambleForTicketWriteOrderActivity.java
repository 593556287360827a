/*
 * Runs the order-entry screen for a ticket-grabbing request. It reads the grab selection from the
 * launching intent and places fragments for the train, chosen trains, passengers, insurance,
 * service fee, coupons, contact, travel info and the bottom price bar. refreshPrice recomputes the
 * price whenever the screen resumes or the insurance or coupon callbacks fire, and it stores the
 * total in allPrice for the budget check. A submit tap goes through jumpToPage, which checks the
 * passengers, the agreement box and, for B2G search type 1, travel info, policy violations and
 * budget. executeJump then sends the AutoOrderServiceRequest that request() fills from every
 * fragment's state.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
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
import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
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
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketsInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AutoOrderServiceRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The ViewInject fields are container layouts or widgets from the content layout. The fragment
 * fields are created when the activity is built, so initView can place each one into its container
 * in a single transaction.
 */
@ContentView(R.layout.activity_train_write_order)
public class TrainScrambleForTicketWriteOrderActivity extends BaseActivity {

    @ViewInject(R.id.orderEditTopView)
    TopView orderEditTopView;
    /**
     * Shows the chosen trains, dates and seats. initView gives it ticketInfo, trainCcdx and model
     * 2 as arguments.
     */
    TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment();
    //车次信息
    @ViewInject(R.id.ll_checixinxi)
    LinearLayout ll_checixinxi;
    // 差旅中心
    @ViewInject(R.id.ll_chailvzhongxin)
    LinearLayout ll_chailvzhongxin;

    //乘车信息
    @ViewInject(R.id.ll_scramble_choose_info)
    LinearLayout ll_scramble_choose_info;
    //乘客选择
    public TrainSelectPassengerFragment trainSelectPassengerFragment = new TrainSelectPassengerFragment();
    /**
     * Holds the insurance fragment. initView hides it, but the fragment is still placed in it.
     */
    @ViewInject(R.id.ll_insurance_services)
    LinearLayout ll_insurance_services;
    //保险
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    @ViewInject(R.id.ll_services_layout)
    LinearLayout ll_services_layout;
    //服务费提示
    public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();

    /**
     * Added only when apptraveltype is B2G. Its getCurrentTravelInfo feeds budgetControl, yzclxx
     * and the travel fields of the order request.
     */
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
    @ViewInject(R.id.jieshouwuzuo_layout)
    RelativeLayout jieshouwuzuo_layout;
    //乘客
    @ViewInject(R.id.ll_again_seat)
    LinearLayout ll_again_seat;
    /**
     * Supplies the contact whose name, phone and email request() copies into the order.
     */
    public ContactFragment contactFragment = new ContactFragment();
    //联系人
    @ViewInject(R.id.ll_contacts)
    LinearLayout ll_contacts;
    //提交
    public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
    /**
     * Holds the bottom price bar. refreshPrice pushes the price lines and the submit button config
     * into it.
     */
    @ViewInject(R.id.rl_place_order)
    RelativeLayout rl_place_order;
    @ViewInject(R.id.ll_on_lines_cuopons_list_layout)
    LinearLayout cuopons_list_layout;
    /**
     * Receives the same coupon query bundle as centCouponsFragment.
     */
    MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
    @ViewInject(R.id.ll_on_lines_cuoponsinfo_layout)
    LinearLayout cuoponsinfo_layout;
    /**
     * Coupon chooser. Its refreshData callback stores the coupon price line in couponsPriceInfo
     * and reprices.
     */
    MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
    //是否接受无座
    public boolean sfjswz = true;
    /**
     * Icon for the no-seat option. sfjswz starts true and is sent as "0" when true and "1" when
     * false.
     */
    @ViewInject(R.id.iv_no_seat)
    ImageView iv_no_seat;
    @ViewInject(R.id.change_account_tv)
    TextView change_account_tv;
    @ViewInject(R.id.name_12306)
    TextView name_12306;
    @ViewInject(R.id.name_12306_tip_tv)
    TextView name_12306_tip_tv;
    /**
     * Request codes used when yzclxx sends a passenger back to editing. The passenger fragment
     * starts those screens, so the results go to it and not to this activity.
     */
    private static final int EDITESSENCODE = 102;
    public static final int CHILDCODE = 104;
    /**
     * 0 when no usable stored 12306 account exists, 1 when one with both account and password is
     * stored. It is sent to the account screen and replaced by the State that screen returns.
     */
    int registerState;
    /**
     * Latest insurance selection. Only a non-null insurance callback assigns it. formatPriceData
     * and refreshFragmentData read it.
     */
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    /**
     * Taken from the ScrambleForTicketInfo intent extra in initDate. Most methods dereference it
     * with no null check, so the extra is required.
     */
    ScrambleForTicketInfo ticketInfo;
    /**
     * checkData stops submission until this box is checked.
     */
    @ViewInject(R.id.activity_train_write_order_agree_clause_check_box)
    CheckBox agree_clause_check_box;
    @ViewInject(R.id.activity_train_write_order_agree_clause_content_tv)
    TextView agree_clause_content_tv;

    /**
     * Per-person service fee as text, taken from the grab speed choice. When it is blank there is
     * no fee price line and the service row is hidden.
     */
    public String fwf;

    /**
     * Order matters. initDate loads ticketInfo and trainCcdx, which initView reads when it builds
     * fragment arguments and the coupon query. init12306View then fills the account row.
     */
    @Override
    public void initWidget() {
        initDate();
        initView();
        init12306View();
        setSwipeBackEnable(false);
    }

    /**
     * Every resume re-reads the grab speed from ticketInfo and rebuilds all price lines, so values
     * that changed while the user was on another screen show up here.
     */
    @Override
    protected void onResume() {
        // The trace start and end calls bracket the super call and the refresh, so endResumeTrace
        // has to stay last.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        setFwf(ticketInfo.getGrabTicketSpeed());
        refreshPrice();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the serialized grab info and the cached train. It then shows or hides the no-seat row
     * based on the seat codes that formatZwxx joins.
     */
    private void initDate() {
        ticketInfo = (ScrambleForTicketInfo) getIntent().getSerializableExtra("ScrambleForTicketInfo");
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        refreshNoSeat(formatZwxx(ticketInfo.getResult()));
    }

    /**
     * Sets every fragment's arguments and callbacks and places them all with one
     * FragmentTransaction, committed near the end. Each isAdded check with removeAllViews clears
     * stale child views from a container before replace puts the fragment in.
     */
    private void initView() {
        orderEditTopView.setTitle("填写订单");
        orderEditTopView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                onfinish();
            }
        });
        // Sets up the right top-bar button through the shared top-bar logic, with no extra
        // argument.
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(orderEditTopView, this, null);
        // Opens the train ticket service agreement screen, passing its title. The MethodInfo enter
        // and end calls and the click tracking bracket the real action.
        agree_clause_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TrainScrambleForTicketWriteOrderActivity.class);
                startActivity(new Intent(TrainScrambleForTicketWriteOrderActivity.this, TrainServiceInfoActivity.class).putExtra("TITLE", "火车票信息服务协议"));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // Travel-info arguments are TYPE 1, the current search type, and whether the cached train
        // breaks travel policy.
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
        Boolean isweibei = CacheTrainB2GData.getInstance().isViolate();
        bundle.putBoolean("ISWEIBEI", isweibei);
        commonOrderEditTravelinfoFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The train fragment is placed only when not yet added, after its container's old child
        // views are cleared.
        if (!traincheciFragment.isAdded()) {
            if (ll_checixinxi.getChildCount() > 0) {
                ll_checixinxi.removeAllViews();
            }
            transaction.replace(R.id.ll_checixinxi, traincheciFragment);
        }

        // Coupon query built from the product code, the query date and, when a train is cached,
        // its departure time, stations and train number. cs4 joins the default seat type directly
        // onto all chosen seat codes. For example, default "A" with chosen "A" and "B" gives
        // "AA,B".
        QueryUsableCouponsRequest request = new QueryUsableCouponsRequest();
        request.setCpbh("0600");
        request.setCxrq(CacheTrainB2GData.getInstance().getQueryTime());
        if (null != trainCcdx) {
            request.setCxsj(trainCcdx.getCfsj());
            request.setCs1(trainCcdx.getCfzd());
            request.setCs2(trainCcdx.getDdzd());
            request.setCs3(trainCcdx.getCch());
        }
      request.setCs4(ticketInfo.getDefaultChooseZw().getZwlx()+formatZwxx(ticketInfo.getResult()));
        Bundle bundles = new Bundle();
        // Both coupon fragments get the same bundle, and so the same query object.
        bundles.putSerializable(QueryUsableCouponsRequest.class.getSimpleName(), request);
        receiveCouponsFragment.setArguments(bundles);
        centCouponsFragment.setArguments(bundles);
        // A coupon choice replaces the stored coupon price line and triggers an immediate reprice.
        // The chosen list and the coupon amount argument are not used here.
        centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> choose, double dProductCouponsPrice, PriceInfo couponsPriceInfo) {
                TrainScrambleForTicketWriteOrderActivity.this.couponsPriceInfo = couponsPriceInfo;
                refreshPrice();
            }
        });
        transaction.replace(R.id.ll_on_lines_cuopons_list_layout, receiveCouponsFragment);
        transaction.replace(R.id.ll_on_lines_cuoponsinfo_layout, centCouponsFragment);
        // The insurance container starts hidden even though the fragment is placed in it below.
        SetViewUtils.setVisible(ll_insurance_services, false);
        // A new instance replaces the one from the field initializer, so the callback and
        // arguments set here belong to the fragment that is actually added.
        insuranceFragment = new CommonOrderEditInsuranceFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putInt("TYPE", 1);
        // A non-null selection is stored, marks insurance present, is written into the order
        // request and triggers a reprice. A null selection only clears isHaveInsurance. The stored
        // list and the displayed price stay as they were.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos) {
                if (commonInsuranceTypeInfos != null) {
                    TrainScrambleForTicketWriteOrderActivity.this.commonInsuranceTypeInfos = commonInsuranceTypeInfos;
                    isHaveInsurance = true;
                    //为后面下单做准备
                    TrainScrambleForTicketWriteOrderActivity.this.request.setBxjh(TrainLogic.formatInsuranceInfo(commonInsuranceTypeInfos));
                    refreshPrice();
                } else {
                    isHaveInsurance = false;
                }
            }
        });
        insuranceFragment.setArguments(fragmentBundle);
        if (!insuranceFragment.isAdded()) {
            if (ll_insurance_services.getChildCount() > 0) {
                ll_insurance_services.removeAllViews();
            }
            transaction.replace(R.id.ll_insurance_services, insuranceFragment);
        }
        // A new service fragment replaces the field's instance before it is placed. setFwf later
        // shows or hides its container.
        serviceFragment = new CommonOrderEditServiceInfoFragment();
        if (!serviceFragment.isAdded()) {
            if (ll_services_layout.getChildCount() > 0) {
                ll_services_layout.removeAllViews();
            }
            transaction.replace(R.id.ll_services_layout, serviceFragment);
        }
        // The chosen-trains fragment gets the grab info, the cached train and model 2, and its
        // container is made visible.
        Bundle chenciinfoBundle = new Bundle();
        chenciinfoBundle.putSerializable("ScrambleForTicketInfo", ticketInfo);
        chenciinfoBundle.putSerializable("TrainCcdx", trainCcdx);
        chenciinfoBundle.putSerializable("Model", 2);
        this.ticketsInfoFragment.setArguments(chenciinfoBundle);
        SetViewUtils.setVisible(ll_scramble_choose_info, true);
        if (!ticketsInfoFragment.isAdded()) {
            if (ll_scramble_choose_info.getChildCount() > 0) {
                ll_scramble_choose_info.removeAllViews();
            }
            transaction.replace(R.id.ll_scramble_choose_info, ticketsInfoFragment);
        }

        // The passenger fragment is placed once. Its counts and chosen contacts drive pricing, the
        // budget list and the order passengers.
        if (!trainSelectPassengerFragment.isAdded()) {
            if (ll_again_seat.getChildCount() > 0) {
                ll_again_seat.removeAllViews();
            }
            transaction.replace(R.id.ll_again_seat, trainSelectPassengerFragment);
        }

        // The contact fragment is placed once, and request() reads its contact at submit time.
        if (!contactFragment.isAdded()) {
            if (ll_contacts.getChildCount() > 0) {
                ll_contacts.removeAllViews();
            }
            transaction.replace(R.id.ll_contacts, contactFragment);
        }

        // The bottom price bar fragment is placed once. refreshPrice fills it.
        if (!submitfragment.isAdded()) {
            if (rl_place_order.getChildCount() > 0) {
                rl_place_order.removeAllViews();
            }
            transaction.replace(R.id.rl_place_order, submitfragment);
        }
        //出差信息显示
        if (!commonOrderEditTravelinfoFragment.isAdded()) {
            // The container is cleared even when the app type is not B2G and nothing is placed.
            if (ll_chailvzhongxin.getChildCount() > 0) {
                ll_chailvzhongxin.removeAllViews();
            }
            // equals is called on apptraveltype itself, so it must be non-null when initView runs.
            if (apptraveltype.equals("B2G")) {
                transaction.replace(R.id.ll_chailvzhongxin, commonOrderEditTravelinfoFragment);
            }
        }
        // A single commit applies all the replaces above together.
        transaction.commit();
        // The travel section is visible only for B2G with search type 1. For B2G with search type
        // 2 the fragment is added but its container stays hidden.
        if (apptraveltype.equals("B2G")) {
            if (CacheB2GData.searchType == 1) {
                SetViewUtils.setVisible(ll_chailvzhongxin, true);
            } else {
                SetViewUtils.setVisible(ll_chailvzhongxin, false);
            }
        } else {
            SetViewUtils.setVisible(ll_chailvzhongxin, false);
        }
    }

    /**
     * 描述: 是否显示不接受无座布局
     *
     * @return void    返回类型
     */
    public void refreshNoSeat(String zwxx) {
        // Shows the option when the joined codes contain "O" or "1" anywhere. contains matches
        // substrings, so any code that includes either character counts. A blank string hides the
        // row.
        if (StringUtils.isNotBlank(zwxx) && (zwxx.contains("O") || zwxx.contains("1"))) {
            SetViewUtils.setVisible(jieshouwuzuo_layout, true);
        } else {
            SetViewUtils.setVisible(jieshouwuzuo_layout, false);
        }
    }

    /**
     * Train header fragment that initView places into the train container.
     */
    public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
    /**
     * Coupon price line from the coupon callback. It is null until a coupon is chosen, and it is
     * added to the price list as it is.
     */
    PriceInfo couponsPriceInfo;

    /**
     * Builds price lines in this order: fare, service fee, insurance, coupon. The fare unit price
     * comes from the peak seat. When canRedouble holds it is multiplied by 1.2, so cpjg "100"
     * gives 120, and with peopleNum 2 the total is 240. The fare line appears only when passengers
     * are chosen, with adult and child sub-items at the same unit price.
     */
    private ArrayList<PriceInfo> formatPriceData() {
        double dprice = 0;
        ArrayList<PriceInfo> priceInfoList = new ArrayList<PriceInfo>();
        // Storing zwdxlt is a side effect that both the submit button and executeJump depend on,
        // so refreshPrice must have run before submit.
        zwdxlt = TrainBookLogic.getPeakPrice(ticketInfo);
        if (zwdxlt != null) {
            if (TrainBookLogic.canRedouble(zwdxlt)) {
                dprice = Arith.mul(Double.parseDouble(zwdxlt.getCpjg()), 1.2);
            } else {
                dprice = Double.parseDouble(zwdxlt.getCpjg());
            }
            // The total uses the overall passenger count, while the sub-items below split that
            // count into adults and children.
            double total = Arith.mul(dprice, trainSelectPassengerFragment.peopleNum);
            List<Contact> contacts = trainSelectPassengerFragment.getChoose();
            if (contacts != null && !contacts.isEmpty()) {
                PriceInfo trainPriceInfo = new PriceInfo();
                trainPriceInfo.setName("票价");// label
                // 总价
                trainPriceInfo.setTotoalPrice(total);
                // 子类型
                ArrayList<PriceItem> subTrainPriceList = new ArrayList<PriceItem>();
                // An adult or child sub-item is added only when its count is positive. With no
                // adults and no children the fare line has an empty breakdown.
                if (trainSelectPassengerFragment.chengren > 0) {
                    PriceItem subTrainPrice = new PriceItem();
                    // 子类型label
                    subTrainPrice.setType(3);
                    subTrainPrice.setName("成人");
                    subTrainPrice.setUnitPrice(String.valueOf(dprice));
                    subTrainPrice.setNumber(trainSelectPassengerFragment.chengren);
                    subTrainPriceList.add(subTrainPrice);
                }

                if (trainSelectPassengerFragment.ertong > 0) {
                    PriceItem subTrainPrice = new PriceItem();
                    // 子类型label
                    subTrainPrice.setType(3);
                    subTrainPrice.setName("儿童");
                    subTrainPrice.setUnitPrice(String.valueOf(dprice));
                    subTrainPrice.setNumber(trainSelectPassengerFragment.ertong);
                    subTrainPriceList.add(subTrainPrice);
                }
                trainPriceInfo.setFjjh(subTrainPriceList);
                priceInfoList.add(trainPriceInfo);
            }
        }
        // The fee line needs a non-blank fwf and a grab speed. Its total is fwf times peopleNum,
        // so "5" for 3 passengers gives 15, and its single sub-item carries the unit fee and the
        // count.
        if (StringUtils.isNotBlank(fwf) && null != ticketInfo && null != ticketInfo.getGrabTicketSpeed()) {
            PriceInfo fwfInfo = new PriceInfo();
            fwfInfo.setName(ticketInfo.getGrabTicketSpeed().getTitle());
            fwfInfo.setTotoalPrice(Arith.mul(Double.parseDouble(fwf), trainSelectPassengerFragment.peopleNum));
            ArrayList<PriceItem> fjjh = new ArrayList<>();
            PriceItem fjjhInfo = new PriceItem();
            fjjhInfo.setType(3);
            fjjhInfo.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
            fjjhInfo.setNumber(trainSelectPassengerFragment.peopleNum);
            fjjh.add(fjjhInfo);
            fwfInfo.setFjjh(fjjh);
            priceInfoList.add(fwfInfo);
        }
        // The insurance line is left out when the summed insurance price is zero. Otherwise its
        // total is that sum times peopleNum, with one sub-item per insurance type that carries its
        // own unit price and chosen count.
        if (commonInsuranceTypeInfos != null) {
            String insurancePrice = String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
            if (0 == Double.parseDouble(insurancePrice)) {
            } else {
                PriceInfo insurancePriceInfo = new PriceInfo();
                insurancePriceInfo.setName("保险费");// '保险'
                insurancePriceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(insurancePrice), trainSelectPassengerFragment.peopleNum));
                ArrayList<PriceItem> subInsurancePriceList = new ArrayList<PriceItem>();
                for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
                    PriceItem subInsurancePrice = new PriceItem();
                    subInsurancePrice.setType(3);
                    subInsurancePrice.setName(commonInsuranceTypeInfos.get(i).getBxmc());
                    subInsurancePrice.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
                    subInsurancePrice.setPersionNum(trainSelectPassengerFragment.peopleNum);
                    subInsurancePrice.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
                    subInsurancePriceList.add(subInsurancePrice);
                }
                insurancePriceInfo.setFjjh(subInsurancePriceList);
                priceInfoList.add(insurancePriceInfo);
            }
        }
        // The coupon line is appended last as it is. Its total is included in the sum that
        // refreshPrice computes.
        if (couponsPriceInfo != null) {
            priceInfoList.add(couponsPriceInfo);
        }
        return priceInfoList;
    }

    /**
     * Latest displayed total. budgetControl sends it as the budget amount.
     */
    double allPrice;

    /**
     * Adds each line's total using BigDecimal built from the double's string form, so 0.1 plus 0.2
     * gives 0.3 and not a binary rounding tail. Null lines are skipped, and a negative sum is
     * clamped to 0 before display.
     */
    public void refreshPrice() {
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        ArrayList<PriceInfo> priceInfoList = formatPriceData();
        // 界面刷新价格
        double price = 0;
        for (PriceInfo priceInfo : priceInfoList) {
            if (priceInfo != null) {
                BigDecimal returnPrice = new BigDecimal(String.valueOf(price));
                BigDecimal priceAdd = new BigDecimal(String.valueOf(priceInfo.getTotoalPrice()));
                price = returnPrice.add(priceAdd).doubleValue();
            }
        }
        if (price < 0) {
            price = 0;
        }
        // budgetControl reads this value later, so the budget check uses the last price that was
        // shown.
        allPrice = price;
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
        submitfragment.refreshPriceData(priceInfoList);
        ArrayList<GroupButton.ButtonConfig> groupButtonConfigs = new ArrayList<>();
        // oscl matches on this button title, so the two strings must stay identical.
        GroupButton.ButtonConfig bc = new GroupButton.ButtonConfig("提交订单");
        groupButtonConfigs.add(bc);
        bottomPriceInfo.setButtons(groupButtonConfigs);
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // Passed false so the bar does not show a zero total.
        submitfragment.setIsshowtotalfuzero(false);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Peak-priced seat found by formatPriceData. While it is null, submit taps are ignored.
     */
    private TrainZwdx zwdxlt;

    /**
     * Gate chain for submission: passenger count, agreement box, then app type. For B2G search
     * type 1 it validates travel info. If the train breaks policy it branches on getGkfs: "1" asks
     * for confirmation and then runs the budget check, "2" blocks, and anything else shows a
     * failure toast. With no violation the budget check runs directly. B2G search type 2 and B2C
     * go straight to executeJump, and any other combination does nothing.
     */
    public void jumpToPage() {
        if (!trainSelectPassengerFragment.calculatenumber()) {
            return;
        }
        if (!checkData()) {
            return;
        }
        if ("B2G".equals(apptraveltype)) {
            if (1 == CacheB2GData.searchType) {
                if (!yzclxx()) {
                    // 验证未通过
                    return;
                }
                if (CacheTrainB2GData.getInstance().isViolate()) {
                    if ("1".equals(trainSelectPassengerFragment.getGkfs())){
                        TrainLogic.TextDialog(TrainScrambleForTicketWriteOrderActivity.this, "违背提醒", "违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续预订？", new DialogInterface() {
                            @Override
                            public void execute() {
                                budgetControl(new CommonBudgetControlInter() {
                                    @Override
                                    public void controlResult(boolean isAllow, boolean isVip) {
                                        if (isAllow) {
                                            //表示允许预订
                                            request.setVip_tssp(isVip?"31205001":"");
                                            executeJump();
                                        }
                                    }
                                });
                            }
                        });
                    }
                    else if ("2".equals(trainSelectPassengerFragment.getGkfs())){
                        // Control mode "2" only shows a notice, and no order is sent.
                        TrainLogic.travleViolationPromotDialog(this, "违背提醒", "由于管控方式设定不允许预订，请重新选择车次座席");
                    }
                    else {
                        ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
                    }

                } else {
                    // With no violation the budget check runs without a confirmation, and the same
                    // VIP handling follows.
                    budgetControl(new CommonBudgetControlInter() {
                        @Override
                        public void controlResult(boolean isAllow, boolean isVip) {
                            if (isAllow) {
                                //表示允许预订
                                request.setVip_tssp(isVip?"31205001":"");
                                executeJump();
                            }
                        }
                    });

                }
            } else if (2 == CacheB2GData.searchType) {
                executeJump();
            }
        } else if ("B2C".equals(apptraveltype)) {
            executeJump();
        }
    }

    /**
     * The only check here is the agreement box. A toast explains a refusal and the method returns
     * false.
     */
    private boolean checkData() {
        if (!agree_clause_check_box.isChecked()) {
            ToastUtils.Toast_default("请同意火车票信息服务协议");
            return false;
        }
        return true;
    }

    /**
     * Builds the budget request from the current travel info (application number, plus project id
     * when a project is set), fixed product and order codes, allPrice, the logged-in member's
     * department and id, and the passenger list. The server result is passed to inter, and a null
     * inter simply drops it.
     */
    private void budgetControl(final CommonBudgetControlInter inter) {
        CommonBudgetControlRequest budgetControlRequest = new CommonBudgetControlRequest();
        if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo() != null) {
            budgetControlRequest.setCcsqdh(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getApn());
            if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx() != null) {
                budgetControlRequest.setXmid(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx().getBh());
            }
        }
        budgetControlRequest.setCpbh("0600");
        budgetControlRequest.setCzly("1");
        budgetControlRequest.setDdlb("2");
        budgetControlRequest.setDdlx("06001");
        // The amount is the last total that refreshPrice displayed, not one recomputed here.
        budgetControlRequest.setYsje(String.valueOf(allPrice));
        if (CacheLoginMemberInfo.getVipMember() != null) {
            budgetControlRequest.setYdrdeptid(CacheLoginMemberInfo.getVipMember().getBmbh());
            budgetControlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
        }
        budgetControlRequest.setRylist(transformationPerson());
        CommonlyLogic.budgetControl(TrainScrambleForTicketWriteOrderActivity.this, budgetControlRequest, new CommonBudgetControlInter() {
            @Override
            public void controlResult(boolean isAllow, boolean isVip) {
                if (inter != null) {
                    inter.controlResult(isAllow, isVip);
                }
            }
        });
    }

    /**
     * Set by the insurance callback. No code shown here reads it.
     */
    public boolean isHaveInsurance;

    /**
     * All chosen seat types joined with commas, the same string sent as the grab seat types.
     */
    public String getAllZwlx() {
        return formatZwxx(ticketInfo.getResult());
    }

    /**
     * When the peak seat can be charged at the raised price, the user first sees a notice, and the
     * order is sent only from its confirm callback. Otherwise it is sent at once. request() runs
     * at send time, so it reflects the latest form state.
     */
    public void executeJump() {
        // 下单请求
        if (TrainBookLogic.canRedouble(zwdxlt)) {
            TrainLogic.TextTipDialog(this, "", "卧铺票都是按下铺的价格来收的，如果抢票成功了不是下铺的情况下会退还差价", "知道了", new DialogInterface() {
                @Override
                public void execute() {
                    TrainBookLogic.trainOrderRequest(request(), TrainScrambleForTicketWriteOrderActivity.this);
                }
            });
        } else {
            TrainBookLogic.trainOrderRequest(request(), this);
        }
    }
    /**
     * One request object serves the whole screen. The insurance callback and jumpToPage write into
     * it before request(), which fills the remaining fields and returns the same instance.
     */
    AutoOrderServiceRequest request = new AutoOrderServiceRequest();
    /**
     * Fills trains, dates, seat types, grab speed and way, the no-seat flag, stations, contact,
     * passengers and B2G travel fields. The contact is dereferenced with no check, so
     * contactFragment must hold one at submit time. Fields from earlier attempts stay set unless
     * they are overwritten here.
     */
    private AutoOrderServiceRequest request() {
        // 联系人
        Contact contact = contactFragment.getContact();
        // 抢票班次
        request.setQpcch(TrainBookLogic.formatCci(ticketInfo.getChooseList()));
        // 抢票出发日期
        request.setQpcfrq(formatDate(ticketInfo.getChooseDate()));
        // 抢票座位类型,拼装乘车人的座位类型信息
        request.setQpzwlx(formatZwxx(ticketInfo.getResult()));
        // 抢票方式
        request.setQpfs(ticketInfo.getGrabTicketSpeed().getType());
        // Grab way is copied as it is from the grab info.
        request.setYxfs(ticketInfo.getGrabTicketWay());
        // 是否接受无座
        request.setSfwz(sfjswz ? "0" : "1");
        // Stations come from the cached train and are skipped when none is cached.
        if (null != trainCcdx) {
            // 抢票时的出发地
            request.setCfzd(trainCcdx.getCfzd());
            // 抢票时的到达地
            request.setDdzd(trainCcdx.getDdzd());
        }
        // 联系人
        request.setLxr(contact.getName().replace("/", " "));
        // 联系人电话
        request.setLxsj(contact.getPhone());

        // The email is copied as it is, while slashes in the name above become spaces.
        request.setLxyx(contact.getEml());

        // 乘车人信息
        request.setCkjh(transformation());

        // Travel class is the search type as a string. The travel fields below apply only to
        // search type 1 and only when travel info exists.
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.searchType));
            if (1 == CacheB2GData.searchType) {//差旅提交信息
                CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
                if (commonTravelInfo != null) {
                    // Travel items, application number and, when a project is set, its number go
                    // into the request.
                    request.setClsx(commonTravelInfo.getTravelitems());
                    request.setCcsqdh(commonTravelInfo.getApn());
                    if (commonTravelInfo.getCurrentProjectMx() != null) {
                        request.setXmdh(commonTravelInfo.getCurrentProjectMx().getBh());
                    }
                    // The violation reason is sent only when a reason is chosen and the cached
                    // train is flagged as violating.
                    if (commonTravelInfo.getReason() != null && CacheTrainB2GData.getInstance().isViolate()) {
                        request.setWbyybh(commonTravelInfo.getReason().getBh());
                        request.setWbyysm(commonTravelInfo.getReason().getYy());
                    }
                }
            }
        }
        // Returns the shared field, not a new copy.
        return request;
    }

    /**
     * 描述: 拼接所选的座位类型，以,分隔
     *
     * @return String    返回类型
     */
    private String formatZwxx(List<TrainZwdx> result) {
        // Joins each seat's zwlx with commas and drops the last comma, so A and B give "A,B". Null
        // or empty input gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (null != result && !result.isEmpty()) {
            for (TrainZwdx coach : result) {
                sb.append(coach.getZwlx());
                sb.append(",");
            }
            // The trailing comma is removed by taking the text up to length minus one.
            return sb.toString().substring(0, sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 描述: 拼接所选的出发日期，以,分隔
     *
     * @return String    返回类型
     */
    private String formatDate(List<String> qpcfrq) {
        // Same joining as formatZwxx for dates, so two dates give "d1,d2". Null or empty gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        if (null != qpcfrq && !qpcfrq.isEmpty()) {
            for (String date : qpcfrq) {
                sb.append(date);
                sb.append(",");
            }
            return sb.toString().substring(0, sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Maps each chosen contact to a TrainCkdx. Every passenger gets the same full seat-type
     * string, such as "A,B", not a single seat. Slashes in names become spaces, and spaces are
     * removed from phone and ID numbers. An empty or null choice gives an empty list.
     */
    public List<TrainCkdx> transformation() {
        List<TrainCkdx> passengers = new ArrayList<TrainCkdx>();
        List<Contact> contacts = trainSelectPassengerFragment.getChoose();
        String zw = formatZwxx(ticketInfo.getResult());
        if (null != contacts && !contacts.isEmpty()) {
            for (Contact contact : contacts) {
                TrainCkdx ckdx = new TrainCkdx();
                ckdx.setCkid(contact.getEmpId());
                ckdx.setCplx(contact.getTicketType());
                // 乘客电话
                ckdx.setCksj(StringUtils.isNotBlank(contact.getPhone()) ? contact.getPhone().replace(" ", "") : "");
                // A child ticket (type "2") with an adult name is filed under the adult's name,
                // with the child's name in etmc. Otherwise the contact's own name is used.
                if ("2".equals(contact.getTicketType()) && StringUtils.isNotBlank(contact.getAdultName())) {
                    // 乘车人
                    ckdx.setCkmc(contact.getAdultName().replace("/", " "));
                    //儿童陪成人
                    ckdx.setEtmc(contact.getName().replace("/", " "));
                } else {
                    ckdx.setCkmc(contact.getName().replace("/", " "));
                }
                // 乘客出生日期
                ckdx.setCsrq(contact.getBirthday());
                // Cost center and violation details are added only for B2G search type 1, and the
                // violation details only for contacts flagged as violating.
                if ("B2G".equals(apptraveltype)) {
                    if (CacheB2GData.searchType == 1) {
                        // 责任成本中心
                        ckdx.setCbzx(contact.getCct());
                        // 差旅政策
                        if (contact.isContactIsWeibei()) {
                            ckdx.setWbsxdh(contact.getWbsx());
                            ckdx.setWbsxsm(contact.getWbsxmc());
                        }
                    }
                }
                // ID type and number are set only when a usable document is found. Otherwise both
                // stay unset.
                ZJDX zjdx = TrainBookLogic.getUseZJDX(contact);
                if (zjdx != null) {
                    // 证件号码
                    String zjhm = zjdx.getZjhm();
                    // 证件类型
                    ckdx.setZjlx(OrderLogic.formatCardTypeByNew(zjdx.getZjlx()));
                    ckdx.setZjhm(zjhm.replace(" ", ""));
                }
                // When a 12306 account is stored, every passenger carries its account name and its
                // password passed through DesEncode.encryptBase64.
                if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                    Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
                    // 12306账号
                    ckdx.setGwzh(account.getAccount());
                    ckdx.setGwmm(DesEncode.encryptBase64(account.getPassword()));
                }
                // The same joined seat string is set on each passenger.
                ckdx.setZwlx(zw);

                passengers.add(ckdx);
            }
        }
        return passengers;
    }

    /**
     * Builds the budget-check passenger list with name, department, cost center and employee id
     * for each chosen contact. It is empty when no passengers are chosen.
     */
    public List<CommonBudgetControlinfo> transformationPerson() {
        List<CommonBudgetControlinfo> passengers = new ArrayList<CommonBudgetControlinfo>();
        List<Contact> contacts = trainSelectPassengerFragment.getChoose();
        if (null != contacts && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                CommonBudgetControlinfo commonBudgetControlinfo = new CommonBudgetControlinfo();
                commonBudgetControlinfo.setXm(contact.getName());
                commonBudgetControlinfo.setClkdeptid(contact.getDpm());
                commonBudgetControlinfo.setCbzxid(contact.getCct());
                commonBudgetControlinfo.setClkid(contact.getEmpId());
                ZJDX zjdx = TrainBookLogic.getUseZJDX(contact);
                if (zjdx != null) {
                    // 证件号码
                    String zjhm = zjdx.getZjhm();
                    // 证件类型
                    String zjlx = OrderLogic.formatCardTypeByNew(zjdx.getZjlx());
                }
                passengers.add(commonBudgetControlinfo);
            }
        }
        return passengers;
    }

    /**
     * Returns true when the order info is complete. Otherwise type 0 opens the travel-info
     * supplement screen, and any other type reopens the passenger at fault. Child tickets go to
     * the child-ticket editor with CHILDCODE, and all others go to the regular passenger editor
     * with EDITESSENCODE.
     */
    public boolean yzclxx() {
        // Uses validation scene 3. The violation flag passed is true only when the train violates
        // policy and the violation icon is enabled.
        BookOrderTravelInfoIsCompleteResault yzinter = CommonlyLogic.booleanBookOrderIsComplete(3, trainSelectPassengerFragment.getChoose(), CacheB2GData.searchType, commonOrderEditTravelinfoFragment.getCurrentTravelInfo(), TrainScrambleForTicketWriteOrderActivity.this, CacheTrainB2GData.getInstance().isViolate() && CacheB2GData.booleanIsShowWeiImg());
        if (yzinter != null) {
            if (yzinter.getType() == 0) {
                commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
            } else {
                Contact contact = yzinter.getContact();
                int position = yzinter.getIndex();
                Intent intent = new Intent();
                // editCurrent records which chosen passenger the edit result replaces. Both
                // editors launch from the passenger fragment, so it receives the result.
                trainSelectPassengerFragment.editCurrent = position;
                if (null != contact) {
                    if ("2".equals(contact.getTicketType())) {
                        intent.setClass(this, TrainAddChildTicketActivity.class);
                        intent.putExtra("people", (Serializable) trainSelectPassengerFragment.getChoose());
                        intent.putExtra("isEdites", true);
                        intent.putExtra("trainWriteEdite", contact);
                        trainSelectPassengerFragment.startActivityForResult(intent, CHILDCODE);
                        ToastUtils.Toast_default("请用成人证件订票");
                    } else {
                        intent.setClass(this, RegularPassengerEditActivity.class);
                        intent.putExtra("YYCJ", 3);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                        intent.putExtra("Contact", contact);
                        trainSelectPassengerFragment.startActivityForResult(intent, EDITESSENCODE);
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Back is consumed and routed to the same leave confirmation as the top bar, so the screen
     * closes only through the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            onfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes only when the user confirms. Declining leaves the form as it is.
     */
    public void onfinish() {
        TrainLogic.TextDialog(TrainScrambleForTicketWriteOrderActivity.this, "提示", "您的订单尚未完成，是否确定要离开当前页面？", new DialogInterface() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    public TrainCcdx trainCcdx;


    /**
     * 描述: 是否接受无座
     *
     * @return void    返回类型
     */
    public void isAcceptNOTicket(View view) {
        // Each call flips the flag and the icon together, starting from accepted with table_on.
        if (!sfjswz) {
            iv_no_seat.setImageResource(R.mipmap.table_on);
            sfjswz = true;
        } else {
            iv_no_seat.setImageResource(R.mipmap.table_off);
            sfjswz = false;
        }
    }

    /**
     * Opens the account screen with the current registerState under request code 100, which
     * onActivityResult matches.
     */
    public void ll_12306(View view) {
        startActivityForResult(new Intent(this,TrainAdd12306AccountActivity.class).putExtra("RegisterState", registerState),100);
    }

    /**
     * Handles bottom bar taps by title. Submit closes the price popup and continues only once
     * formatPriceData has found a peak seat.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View view, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("提交订单")) {
                submitfragment.dissPopWindow();
                if (null != zwdxlt) {
                    jumpToPage();
                }
            }
        }
    };

    /**
     * Shows the registered state only when a stored account has both a non-blank account and a
     * non-blank password. Any gap shows the unregistered prompt.
     */
    private void init12306View() {
        if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            String ac = account.getAccount();
            String pw = account.getPassword();
            if(!StringUtils.isNotBlank(ac)){
                unRegister12306();
            }else {
                if(!StringUtils.isNotBlank(pw)){
                    unRegister12306();
                }else {
                    register12306(account.getName());
                }
            }
        } else {
            unRegister12306();
        }
    }

    /**
     * Marks the account as registered and shows its name with the switch-account link.
     */
    private void register12306(String name) {
        registerState = 1;
        SetViewUtils.setView(name_12306, name);
        SetViewUtils.setView(change_account_tv, "切换账号");
        SetViewUtils.setView(name_12306_tip_tv, "优先使用12306账号购票");
    }

    /**
     * Marks the account as unregistered, shows the login prompt in a paler color and clears the
     * switch link.
     */
    private void unRegister12306() {
        registerState = 0;
        SetViewUtils.setView(name_12306, "登录12306账号(未登录)");
        SetViewUtils.setTextColor(this,name_12306,R.color.text_pale_black);
        SetViewUtils.setView(change_account_tv, "");
        SetViewUtils.setView(name_12306_tip_tv, "出票更快，成功率更高");
    }

    /**
     * Handles only code 100 when it has data. State 0 shows the unregistered row. State 1 re-reads
     * the stored account and shows its name, and if none is stored the row is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(100 == requestCode && null != data){
           registerState =  data.getIntExtra("State",0);
            if(registerState == 0){
                unRegister12306();
            }else if(1 == registerState){
                if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                    register12306(SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class).getName());
                }
            }
        }
    }

    /**
     * fwf keeps its previous value when ticketSelect is null. The service row shows the speed
     * title and the per-person fee, so fee "5" shows the title followed by "  ¥5/人", and a tap
     * shows the introduction when it is non-blank.
     */
    public void setFwf(final TrainGrabTicketSelect ticketSelect) {
        if (ticketSelect != null) {
            fwf = ticketSelect.getPrice();
        }
        if (StringUtils.isNotBlank(fwf)) {
            SetViewUtils.setVisible(ll_services_layout, true);
            serviceFragment.refreshServiceInfoTitleShow("抢票速度");
            serviceFragment.refreshServiceInfoViewShow(ticketSelect.getTitle() + "  ¥" + fwf + "/人", "");
            serviceFragment.refreshView(true, new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (StringUtils.isNotBlank(ticketSelect.getIntroduce()))
                        ToastUtils.Toast_default(ticketSelect.getIntroduce());
                }
            });
        } else {
            SetViewUtils.setVisible(ll_services_layout, false);
        }
    }

    /**
     * Passes the new passenger list to the insurance fragment and counts to the coupon fragment.
     * When insurance exists that is the passenger count and then the insurance type count,
     * otherwise zero twice.
     */
    public void refreshFragmentData(ArrayList<Contact> contactArrayList) {
        insuranceFragment.refreshContacts(contactArrayList);
        if (commonInsuranceTypeInfos != null) {
            centCouponsFragment.refreshContacts(contactArrayList.size());
            centCouponsFragment.refreshContacts(commonInsuranceTypeInfos.size());
        } else {
            centCouponsFragment.refreshContacts(0);
            centCouponsFragment.refreshContacts(0);
        }
    }
}
