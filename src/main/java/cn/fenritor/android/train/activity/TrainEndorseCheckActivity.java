/*
 * Drives the train ticket change ("改签") confirmation screen: the order, chosen train (ccdx) and
 * seat (zwdx) are read from the shared CacheTrainB2GData cache, and child fragments are filled in
 * for train, passengers, seat choice, travel info, insurance and the bottom price bar. Pricing
 * sends a MatchTrainBxRequest built from per-passenger fare differences through TrainLogic.
 * setBottomPriceInfoAttribute then turns the returned fee list, the fare difference and any chosen
 * insurance into price groups and a running total for the bottom bar. Pressing the bar's button
 * runs travel-policy checks and confirmation dialogs before requestEndorse fills the shared
 * request field and posts it. The shared fields are order, trainCcdx, trainZwdx, request and the
 * insurance selection.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApplyEndorseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.PassengerInformationFragmnet;
import cn.fenritor.android.train.fragment.b2gfragment.TrainInsuranceInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.android.train.fragment.b2gfragment.TraincheciFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.response.TrainApplyEndorseResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_endorse_check) public class TrainEndorseCheckActivity extends BaseActivity {
    @ViewInject(R.id.act_train_endorse_check_topview) TopView topView;
    @ViewInject(R.id.act_train_endorse_check_endorse_reason_layout) EditText reason_layout;
    @ViewInject(R.id.act_train_endorse_check_ccxx_layout) LinearLayout ccxx_layout;
    @ViewInject(R.id.act_train_endorse_check_pesenger_info_layout) LinearLayout pesenger_info_layout;
    @ViewInject(R.id.act_train_endorse_check_on_lines_layout) LinearLayout ll_on_lines_choose_seat;
    @ViewInject(R.id.act_train_endorse_check_insurance_layout) LinearLayout insurance_layout;
    @ViewInject(R.id.act_train_endorse_check_travel_info_layout) LinearLayout travel_info_layout;//差旅信息
    @ViewInject(R.id.act_train_endorse_check_buy_insurance_layout) LinearLayout buy_insurance_layout;
    @ViewInject(R.id.act_train_endorse_check_price_info_layout) LinearLayout price_info_layout;
    /**
     * The constructor arguments are passed as given; what they select is decided inside the
     * fragment classes.
     */
    public TraincheciFragment traincheciFragment = new TraincheciFragment(5);
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(3);
    public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();
    /**
     * Only attached and shown when the order insurance query reports at least one insurance entry.
     */
    TrainInsuranceInfoFragment insuranceInfoFragment = new TrainInsuranceInfoFragment();
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();// 保险购买
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();//公务信息
    public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
    /**
     * Makes onResume run refreshView once, on the first resume only, so returning to this screen
     * does not repeat the insurance query.
     */
    boolean isFirst = true;
    /**
     * Latest insurance selection from insuranceFragment's callback; it stays null until that
     * callback fires, and formatPriceData skips the insurance line while it is null.
     */
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    /**
     * Click handler for the bottom bar, attached in setBottomPriceInfoAttribute. Every path that
     * reaches requestEndorse goes through a confirm dialog first, so no request is sent without a
     * second tap.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override public void onClick(View view, GroupButton.ButtonConfig bc) {
            LogUtils.e("config_id", bc.getViewId());
            // Matched by title text, so it must stay equal to the button created in
            // setBottomPriceInfoAttribute; any other button title does nothing.
            if (bc.getTitle().equals("申请改签")) {
                submitfragment.dissPopWindow();
                if (checkInfo()) {//校验
                    TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
                    if (trainOrder != null && trainOrder.getClxx() != null) {
                        // Travel info is only validated when the order's cllx is "1". A missing
                        // order or clxx, or any other cllx, falls through to the plain confirm
                        // dialog below.
                        if ("1".equals(trainOrder.getClxx().getCllx())) {
                            // yzclxx returns false when the travel info is incomplete (and may
                            // open the supplement screen), which stops the submission here without
                            // any dialog.
                            if (yzclxx()) {//验证公务信息有没有填
                                //判断是否违背差旅标准
                                if (CacheTrainB2GData.getInstance().isViolate()) {
                                    // When the order breaks the travel policy, gkfs from the
                                    // passenger fragment decides the outcome: "1" warns but allows
                                    // continuing, "2" blocks, and any other value only shows a
                                    // toast.
                                    if ("1".equals(informationFragmnet.getGkfs())) {
                                        TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "违背提醒",
                                                "违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续改签？", new DialogInterface() {
                                                    @Override public void execute() {
                                                        requestEndorse();
                                                    }
                                                });
                                    } else if ("2".equals(informationFragmnet.getGkfs())) {
                                        // This dialog gets no DialogInterface, so the blocked case
                                        // never reaches requestEndorse.
                                        TrainLogic.travleViolationPromotDialog(TrainEndorseCheckActivity.this, "违背提醒",
                                                "由于管控方式设定不允许改签，请重新选择车次座席");
                                    } else {
                                        ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
                                    }
                                } else {
                                    TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface() {
                                        @Override public void execute() {
                                            requestEndorse();
                                        }
                                    });
                                }
                            }
                        } else {
                            TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface() {
                                @Override public void execute() {
                                    requestEndorse();
                                }
                            });
                        }
                    } else {
                        TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface() {
                            @Override public void execute() {
                                requestEndorse();
                            }
                        });
                    }
                }
            }
        }
    };
    TrainOrder order;
    TrainCcdx trainCcdx;
    TrainZwdx trainZwdx;
    /**
     * One request object lives for the whole screen: the insurance callback sets bxjh on it and
     * requestEndorse sets everything else just before posting. Values set in one attempt therefore
     * remain for a later attempt from the same screen, unless that attempt overwrites them.
     */
    TrainApplyEndorseRequest request = new TrainApplyEndorseRequest();

    /**
     * The cached order, train and seat are copied into fields before initData and refreshPrice,
     * because both read trainCcdx and trainZwdx.
     */
    @Override public void initWidget() {
        order = CacheTrainB2GData.getInstance().getTrainOrder();
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
        initData();
        refreshPrice();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // All fragment attachments below go into one transaction and take effect together at the
        // single commit at the end of initData.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The train fragment gets a detail object that TrainOrderLogic builds from the newly
        // chosen train and the existing order, under the key "SearchTrainGqDetailResponse".
        bundle.putSerializable("SearchTrainGqDetailResponse",
                TrainOrderLogic.formatGqInfo(CacheTrainB2GData.getInstance().getTrainCcdx(), CacheTrainB2GData.getInstance().getTrainOrder()));
        traincheciFragment.setArguments(bundle);
        // Arguments are set before the isAdded check. Replace is only issued for a fragment not
        // yet attached, and any plain views already in the container are cleared first so they do
        // not sit beside the fragment's view.
        if (!traincheciFragment.isAdded()) {//车次信息
            if (ccxx_layout.getChildCount() > 0) {
                ccxx_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_ccxx_layout, traincheciFragment);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("TrainPassengerInfo", CacheTrainB2GData.getInstance().getTrainOrder().getCkjh());
        informationFragmnet.setArguments(bundle2);
        if (!informationFragmnet.isAdded()) {//乘客信息
            if (pesenger_info_layout.getChildCount() > 0) {
                pesenger_info_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_pesenger_info_layout, informationFragmnet);
        }
        // Online seat choice is shown only for train numbers starting with C, G or D.
        // requestEndorse repeats the same test to decide whether to send the seat selection, so
        // both places must change together.
        if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D")) {
            SetViewUtils.setVisible(ll_on_lines_choose_seat, true);
        } else {//隐藏在线选座
            SetViewUtils.setVisible(ll_on_lines_choose_seat, false);
        }
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("TrainZwdx", trainZwdx);
        onLinesChooseSeatFrgment.setArguments(bundle3);
        if (!onLinesChooseSeatFrgment.isAdded()) {//在线选座
            if (ll_on_lines_choose_seat.getChildCount() > 0) {
                ll_on_lines_choose_seat.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_on_lines_layout, onLinesChooseSeatFrgment);
        }
        //初始化公务信息
        Bundle bundle4 = new Bundle();
        bundle4.putInt("TYPE", 1);
        // SEARCHTYPE is only added when cllx is not blank; a non-numeric cllx would make
        // Integer.parseInt throw NumberFormatException here.
        if (order != null && order.getClxx() != null && StringUtils.isNotBlank(order.getClxx().getCllx())) {
            bundle4.putInt("SEARCHTYPE", Integer.parseInt(order.getClxx().getCllx()));
        }
        // ISCANEDIT false passes the travel info to the fragment as display-only, and ISWEIBEI
        // passes the cached policy-violation flag.
        bundle4.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance().isViolate());
        bundle4.putBoolean("ISCANEDIT", false);
        commonOrderEditTravelinfoFragment.setArguments(bundle4);
        if (!commonOrderEditTravelinfoFragment.isAdded()) {//差旅信息
            if (travel_info_layout.getChildCount() > 0) {
                travel_info_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_travel_info_layout, commonOrderEditTravelinfoFragment);
        }
        if (!insuranceInfoFragment.isAdded()) {//保险信息
            if (insurance_layout.getChildCount() > 0) {
                insurance_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_insurance_layout, insuranceInfoFragment);
        }

        Bundle bundle5 = new Bundle();
        bundle5.putInt("TYPE", 1);
        // Each change of insurance selection updates the field, the request's bxjh and then the
        // whole price query. refreshPrice therefore runs again, and the bottom bar is rebuilt from
        // the new commonInsuranceTypeInfos.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos_) {
                commonInsuranceTypeInfos = commonInsuranceTypeInfos_;
                request.setBxjh(TrainLogic.formatInsuranceInfo(commonInsuranceTypeInfos_));
                refreshPrice();
            }
        });
        insuranceFragment.setArguments(bundle5);
        if (!insuranceFragment.isAdded()) {
            if (buy_insurance_layout.getChildCount() > 0) {
                buy_insurance_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_buy_insurance_layout, insuranceFragment);
        }
        if (!submitfragment.isAdded()) {//底部价格与确认按钮
            if (price_info_layout.getChildCount() > 0) {
                price_info_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_endorse_check_price_info_layout, submitfragment);
        }
        // commit() schedules the transaction rather than running it at once, so the fragments'
        // views are not ready inside initData itself.
        fragmentTransaction.commit();
    }

    @Override protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // The flag is cleared before refreshView runs, so a later resume does not query insurance
        // again even if this one fails.
        if (isFirst) {
            isFirst = false;
            refreshView();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 刷新页面
     */
    private void refreshView() {
        // Nothing is refreshed when the cached order was null at initWidget time.
        if (order != null) {
            OrderDetailInsuranceRequest insuranceRequest = new OrderDetailInsuranceRequest();
            // The order type code and ddbh (when ddxx exists) identify which order's insurance is
            // queried.
            insuranceRequest.setDdlx("06001");
            if (order.getDdxx() != null) {
                insuranceRequest.setDdbh(order.getDdxx().getDdbh());
            }
            refreshInsurance(insuranceRequest);
            // Passengers are converted to Contact objects so the insurance purchase fragment can
            // offer insurance per passenger.
            ArrayList<Contact> contacts = TrainOrderLogic.formatTrainPessenger(CacheTrainB2GData.getInstance().getTrainOrder().getCkjh()); //保险
            insuranceFragment.refreshContacts(contacts);
            // apptraveltype is an inherited field. The travel info block is only made visible for
            // "B2G" with cllx "1", which matches the case where the submit button validates travel
            // info.
            if ("B2G".equals(apptraveltype) && (order.getClxx() != null && "1".equals(order.getClxx().getCllx()))) {
                TrainOrderLogic.formatTravelInfo(order.getClxx());
                SetViewUtils.setVisible(travel_info_layout, true);
                commonOrderEditTravelinfoFragment.refreshViewShow();
            }
        }
    }

    /**
     * The parameter shadows the request field, so this query does not touch the change request
     * being built.
     */
    public void refreshInsurance(OrderDetailInsuranceRequest request) {
        if (request != null) {
            new ProgressDialog(TrainEndorseCheckActivity.this, true).startNetWork(
                    new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override public String onSuccess(String result) {
                            OrderDetailInsuranceResponse response = PraseUtils.parseJson(result, OrderDetailInsuranceResponse.class);
                            // Both insurance containers become visible only for a successful
                            // response with a non-empty bxjh; otherwise their visibility is left
                            // as the layout set it.
                            if (response.isSuccess() && response.getBxjh() != null && !response.getBxjh().isEmpty()) {
                                SetViewUtils.setVisible(insurance_layout, true);
                                SetViewUtils.setVisible(buy_insurance_layout, true);
                            }
                            return null;
                        }

                        // Network failure is ignored here, so the insurance sections just stay in
                        // their layout state.
                        @Override public void onFailure(HttpException error, String msg, ProgressDialog ppd) {
                        }
                    });
        }
    }

    /**
     * 汇总价格
     */
    double allPrice;
    /**
     * Builds the fee-matching request; the local request and order shadow the fields of the same
     * names. The result is not read here: this method only hands the request to
     * TrainLogic.matchTrainBxRequest. If the cached order is null, only ywlx is set.
     */
    private void refreshPrice(){
        MatchTrainBxRequest request = new MatchTrainBxRequest();
        request.setYwlx("3");
        TrainOrder order = CacheTrainB2GData.getInstance().getTrainOrder();
        if (order != null) {
            TrainNumberInfo trainNumberInfo = order.getCcxx();
            if (trainNumberInfo != null) {
                // Departure date and time are joined with one space into a single cfsj value.
                request.setCfsj(trainNumberInfo.getCfrq() + " " + trainNumberInfo.getCfsj());
            }
            if (order.getClxx() != null) {
                request.setCllx(order.getClxx().getCllx());
            }
            ArrayList<TrainPassengerInfo> passengerInfos = order.getCkjh();
            ArrayList<TrainTicketPriceInfo> trainTicketPrices = new ArrayList<>();
            // Per-passenger prices are only built when there are passengers and the new seat has a
            // non-blank cpjg; otherwise pjjh is sent as an empty list.
            if (passengerInfos != null && !passengerInfos.isEmpty() && trainZwdx != null && StringUtils.isNotBlank(
                    trainZwdx.getCpjg())) {
                for (int i = 0; i < passengerInfos.size(); i++) {
                    TrainTicketPriceInfo trainTicketPriceInfo = new TrainTicketPriceInfo();
                    // Each entry is the new seat price minus that passenger's drpj, e.g. cpjg
                    // "553" and drpj "443" give "110.0". sxh is the passenger's index as a string
                    // ("0", "1", …). A non-numeric price throws NumberFormatException.
                    trainTicketPriceInfo.setCkpj(String.valueOf(
                            Double.parseDouble(trainZwdx.getCpjg()) - Double.parseDouble(passengerInfos.get(i).getDrpj())));
                    trainTicketPriceInfo.setSxh(String.valueOf(i));
                    trainTicketPrices.add(trainTicketPriceInfo);
                }
            }
            request.setPjjh(trainTicketPrices);
        }
        TrainLogic.matchTrainBxRequest(TrainEndorseCheckActivity.this, request);
    }

    /**
     * 设置底部价格与按钮选项
     */
    public void setBottomPriceInfoAttribute(ArrayList<MatchTrainBxPriceInfo> bxinfos) {
        // formatPriceData must run before setPrice because it resets and recomputes the allPrice
        // field that setPrice reads.
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        ArrayList<PriceInfo> priceInfos = formatPriceData(bxinfos);
        submitfragment.refreshPriceData(priceInfos);
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
        ArrayList<GroupButton.ButtonConfig> buttongs = new ArrayList<GroupButton.ButtonConfig>();
        buttongs.add(new GroupButton.ButtonConfig("申请改签"));
        bottomPriceInfo.setButtons(buttongs);
        bottomPriceInfo.setTitle("改签费用 ：");
        // This is the only place oscl is attached, so the submit button works only after this
        // method has run at least once.
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * 格式化价格信息
     */
    private ArrayList<PriceInfo> formatPriceData(ArrayList<MatchTrainBxPriceInfo> bxinfos) {
        // Resets the allPrice field and builds the price groups in display order: fare difference,
        // the handling-fee group, service fee, then insurance. A group is added only when it
        // applies, and its amount goes into allPrice.
        allPrice = 0;
        double sxf = 0;//手续费
        double serviceprice = 0;//服务费
        ArrayList<TrainPassengerInfo> passengerInfos = CacheTrainB2GData.getInstance().getTrainOrder().getCkjh();
        ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
        // Uses the same guard as refreshPrice, so the displayed difference lines match the
        // per-passenger prices that were sent.
        if (passengerInfos != null && !passengerInfos.isEmpty() && trainZwdx != null && StringUtils.isNotBlank(trainZwdx.getCpjg())) {
            PriceInfo priceInfo_jp = new PriceInfo();
            priceInfo_jp.setName("改签差价");
            ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
            double priceTotoals = 0;
            for (int i = 0; i < passengerInfos.size(); i++) {
                double cp = Double.parseDouble(trainZwdx.getCpjg());//车票价格
                // drpj is negated so each line is cp + drpj, the new price minus what the
                // passenger paid. For example 443 against a paid 553 gives -110.0, and a negative
                // difference lowers the total.
                double drpj = -Double.parseDouble(passengerInfos.get(i).getDrpj());//乘客印刷票价
                PriceItem priceItem = new PriceItem();
                priceItem.setType(3);
                priceItem.setName(passengerInfos.get(i).getCkmc());
                priceItem.setUnitPrice(String.valueOf(cp + drpj));
                priceItems.add(priceItem);
                priceTotoals += cp + drpj;
            }
            priceInfo_jp.setFjjh(priceItems);
            priceInfo_jp.setTotoalPrice(priceTotoals);
            priceInfos.add(priceInfo_jp);
            // Additions to allPrice go through BigDecimal built from the decimal string of each
            // double, which avoids binary rounding building up across the additions. Each sum is
            // converted back to double.
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(
                    new BigDecimal(String.valueOf(priceTotoals))).doubleValue();
        }
        if (bxinfos != null && !bxinfos.isEmpty()) {
            for (MatchTrainBxPriceInfo info : bxinfos) {
                // A blank sxf is skipped rather than parsed, but fwf is added as a number for
                // every entry.
                if (StringUtils.isNotBlank(info.getSxf())) {
                    sxf += Double.parseDouble(info.getSxf());
                }
                serviceprice += info.getFwf();
            }
        }
        // The fee and service-fee groups appear only when their sums are non-zero, so a zero fee
        // adds no line and nothing to allPrice.
        if (0 != sxf) {
            PriceInfo priceInfo_jp = new PriceInfo();
            priceInfo_jp.setName("12306手续费");
            priceInfo_jp.setTotoalPrice(sxf);
            priceInfos.add(priceInfo_jp);
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(sxf))).doubleValue();
        }
        if (0 != serviceprice) {
            PriceInfo priceInfo_jp = new PriceInfo();
            priceInfo_jp.setName("服务费");//服务费
            priceInfo_jp.setTotoalPrice(serviceprice);
            priceInfos.add(priceInfo_jp);
            allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(serviceprice))).doubleValue();
        }
        if (commonInsuranceTypeInfos != null) {
            String insuranceprice = String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
            // The insurance group is skipped when TrainLogic reports a zero insurance price, even
            // if a selection list exists.
            if (0 != Double.parseDouble(insuranceprice)) {
                PriceInfo priceInfo_baoxian = new PriceInfo();
                priceInfo_baoxian.setName("保险费");//保险费
                // The insurance total is the per-person price times the passenger count, e.g. 20
                // per person for 3 passengers gives 60. The same product is added to allPrice
                // below.
                priceInfo_baoxian.setTotoalPrice(Double.parseDouble(insuranceprice) * passengerInfos.size());
                ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
                for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
                    PriceItem priceItem = new PriceItem();
                    priceItem.setType(3);
                    priceItem.setName(commonInsuranceTypeInfos.get(i).getBxmc());
                    // Each selected insurance type becomes one line carrying its unit price, the
                    // passenger count and its chosen count.
                    priceItem.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
                    priceItem.setPersionNum(passengerInfos.size());
                    priceItem.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
                    priceItems.add(priceItem);
                }
                priceInfo_baoxian.setFjjh(priceItems);
                priceInfos.add(priceInfo_baoxian);
                allPrice = new BigDecimal(String.valueOf(allPrice)).add(
                        new BigDecimal(String.valueOf(Double.parseDouble(insuranceprice) * passengerInfos.size()))).doubleValue();
            }
        }
        return priceInfos;
    }
    /**
     * 申请改签
     */
    private void requestEndorse() {
        // Re-reads the order from the cache and returns silently when it is gone, without telling
        // the user.
        TrainOrder order = CacheTrainB2GData.getInstance().getTrainOrder();
        if (order == null)
            return;
        // ddbh comes from ddxx and version from the order.
        request.setDdbh(order.getDdxx().getDdbh());
        request.setVersion(order.getVersion());
        // Same C/G/D train-number test as initData, so the seat selection is only sent when the
        // seat choice section was shown.
        if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D")) {
            request.setZxxz(onLinesChooseSeatFrgment.formateRequest());
        }
        // What identifies the passengers depends on the app travel type: "B2C" sends ticket
        // numbers, "B2G" sends the passenger list, and any other type sends neither.
        if ("B2C".equals(apptraveltype)) {
            StringBuilder sb = new StringBuilder();
            ArrayList<TrainPassengerInfo> passengerInfos = order.getCkjh();
            // Ticket numbers are joined with commas and no trailing comma, e.g. "A1,A2,A3"; a
            // single passenger gives just "A1".
            for (int i = 0; i < passengerInfos.size(); i++) {
                if (i == passengerInfos.size() - 1) {
                    sb.append(passengerInfos.get(i).getCpbh());
                } else {
                    sb.append(passengerInfos.get(i).getCpbh() + ",");
                }
            }
            request.setPh(sb.toString());
        } else if ("B2G".equals(apptraveltype)) {
            // The violation reason code and text are copied only for cllx "1" and only when the
            // travel info fragment has a reason selected.
            if (order.getClxx() != null && "1".equals(order.getClxx().getCllx())) {//违背原因
                CommonTravelInfo oldCommonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
                if (oldCommonTravelInfo != null && oldCommonTravelInfo.getReason() != null) {
                    request.setWbyybh(oldCommonTravelInfo.getReason().getBh());
                    request.setWbyysm(oldCommonTravelInfo.getReason().getYy());
                }
            }
            request.setCkjh(informationFragmnet.formatPassenger());
        }
        request.setCch(trainCcdx.getCch());
        request.setCfzd(trainCcdx.getCfzd());
        // Departure date is the cached query date. The arrival date is derived by
        // VeDate.getNextDay from that date and the train's yxts value, and the times and stations
        // come from the chosen train.
        request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
        request.setCfsj(trainCcdx.getCfsj());
        request.setDdrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), trainCcdx.getYxts()));
        request.setDdsj(trainCcdx.getDdsj());
        request.setDdzd(trainCcdx.getDdzd());
        // sfbg is only ever set to "1"; when the arrival station has not changed the request keeps
        // whatever value it already had.
        if (CacheTrainB2GData.getInstance().isChangeArrive()) {
            request.setSfbg("1");
        }
        // The free-text change reason is sent as typed, including an empty string.
        request.setGqyy(reason_layout.getText().toString());
        request.setZwlx(trainZwdx.getZwlx());
        new ProgressDialog(TrainEndorseCheckActivity.this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getTrainApplyEndorse(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override public String onSuccess(String result) {
                        final TrainApplyEndorseResponse response = PraseUtils.parseJson(result, TrainApplyEndorseResponse.class);
                        if (response.isSuccess()) {
                            // A success with a change number (gqdh) lets the user open its detail
                            // screen. A success without one only shows the under-review dialog and
                            // keeps this screen open.
                            if (StringUtils.isNotBlank(response.getGqdh())) {
                                TrainLogic.TextOnlySureDialog(TrainEndorseCheckActivity.this, "改签申请成功", "您已成功提交改签申请",
                                        new DialogInterface() {
                                            @Override public void execute() {
                                                // The new screen receives gqdh as "Orderid" with
                                                // MODEL 3. This activity then finishes, and
                                                // VeApplication.clean_acitivitys is called with this
                                                // class.
                                                Intent intent = new Intent(TrainEndorseCheckActivity.this,
                                                        TrainEndorseOrderDetailsActivity.class);
                                                intent.putExtra("Orderid", response.getGqdh());
                                                intent.putExtra("MODEL", 3);
                                                startActivity(intent);
                                                finish();
                                                VeApplication.clean_acitivitys(TrainEndorseCheckActivity.class);
                                            }
                                        });
                            } else {
                                TrainLogic.travleViolationPromotDialog(TrainEndorseCheckActivity.this, "改签申请成功",
                                        "您已成功提交改签申请，正在为您审核办理，请关注改签详情查看办理进度");
                            }
                        } else {
                            // A failed result shows the server's rtp message when present,
                            // otherwise a generic failure text.
                            ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "申请失败");
                        }
                        return null;
                    }

                    // Transport failures show the message passed to the callback as a toast.
                    @Override public void onFailure(HttpException error, String msg, ProgressDialog ppd) {
                        ToastUtils.Toast_default(msg);
                    }
                });

    }

    /**
     * 验证公务信息
     */
    public boolean yzclxx() {
        // CommonlyLogic.bookOrderIsComplete returns null when the travel info is complete.
        // Integer.parseInt on cllx assumes a numeric value, which the button handler guarantees by
        // calling this only when cllx is "1".
        BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.bookOrderIsComplete(3,
                order.formatContact(), Integer.parseInt(order.getClxx().getCllx()),
                commonOrderEditTravelinfoFragment.getCurrentTravelInfo(), this, CacheTrainB2GData.getInstance().isViolate());
        if (resault != null) {
            // For a non-null result of type 0 the user is sent to fill in the missing travel info;
            // any other non-null result only returns false, and the checks done inside
            // bookOrderIsComplete decide what the user sees.
            if (resault.getType() == 0) {//不全
                commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
            }
            return false;
        } else
            return true;
    }

    private boolean checkInfo() {
        return true;
    }
}
