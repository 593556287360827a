/*
 * Shows the coupon-style payment items offered for each pay type and order, and works out which
 * ones start out selected and how much each deducts. On view creation, or when setData is called,
 * the PayTypeBean list goes through three steps in order. doCouponsHandle fills in order amounts
 * and applies default selections. putCardCoupons registers the items of the pay type at
 * PayLogic.payListArr[10] with PayLogic. formatDefaultCouponsData caps the last chosen item of the
 * pay type at payListArr[9]. The same list objects then go to the host WXPayEntryActivity and to
 * the adapter, so the host must be that activity.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.pay.adapter.PayCouponsAdapter;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class PayCouponsFragment extends BaseFragment implements View.OnClickListener {

    // 优惠券列表
    @ViewInject(R.id.pay_coupons_fragment_listview)
    ListViewForScrollView listView;

    /**
     * Created in onViewCreated, so setData and refreshCouponsView expect the view to exist before
     * they are called.
     */
    public PayCouponsAdapter adapter;
    /**
     * Shared list of pay types; the handlers change its beans in place, and the same objects are
     * handed to the activity and the adapter.
     */
    ArrayList<PayTypeBean> yhkmjh;

    public ArrayList<PayTypeBean> getYhkmjh() {
        return yhkmjh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pay_coupons_fragment, container, false);
        // Binds the @ViewInject fields such as listView, which onViewCreated uses right after.
        x.view().inject(this, view);

        return view;
    }

    /**
     * 获取被选中的优惠券列表
     */
    private ArrayList<PayCouponsBean> getChooseCouponsList(ArrayList<PayCouponsBean> yhkmjh) {
        // Keeps the chosen items in their original order, so the last element is the last chosen
        // one; callers pass a non-null list.
        ArrayList<PayCouponsBean> payCouponsBeans = new ArrayList<>();
        for (PayCouponsBean payCouponsBean : yhkmjh) {
            if (payCouponsBean.isChoose()) {
                payCouponsBeans.add(payCouponsBean);
            }
        }
        return payCouponsBeans;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new PayCouponsAdapter(getActivity());
        listView.setAdapter(adapter);

        // Without arguments the list stays null and the adapter is left empty.
        if (getArguments() != null) {
            // The list arrives as a Serializable under the key "PayTypeBeans".
            yhkmjh = (ArrayList<PayTypeBean>) getArguments().getSerializable("PayTypeBeans");

            // 处理给优惠券进行选择，主要是处理那些默认选中的优惠券
            doCouponsHandle();

            // 第一步放入商旅卡券到全局存储的优惠券map
            putCardCoupons();

            // Must run after doCouponsHandle, because it reads the choose flags and order amounts
            // (ddje) that step has just set.
            formatDefaultCouponsData();

            // 刷新界面优惠券数据
            ((WXPayEntryActivity) getActivity()).doCouponsPriceDataHandle(yhkmjh);

            // The adapter is refreshed only after the activity has processed the coupon prices, so
            // it shows the adjusted amounts.
            adapter.refreshData(yhkmjh);

            ((WXPayEntryActivity) getActivity()).setSubmitButtonText();
        }
    }

    /**
     * 设置优惠券数据
     */
    public void setData(ArrayList<PayTypeBean> yhkmjh) {
        // Runs the same sequence as onViewCreated, but the caller supplies the list instead of it
        // coming from arguments.
        this.yhkmjh = yhkmjh;

        // 处理给优惠券进行选择，主要是处理那些默认选中的优惠券
        doCouponsHandle();

        // 放入商旅卡券到全局存储的优惠券map
        putCardCoupons();

        // 格式化默认选中的优惠券数据
        formatDefaultCouponsData();

        // 刷新界面优惠券数据
        ((WXPayEntryActivity) getActivity()).doCouponsPriceDataHandle(yhkmjh);

        adapter.refreshData(yhkmjh);

        ((WXPayEntryActivity) getActivity()).setSubmitButtonText();
    }

    /**
     * 放入商旅卡券到全局存储的优惠券map
     */
    private void putCardCoupons() {
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (final PayTypeBean payMethod : yhkmjh) {

                // 这里循环处理商旅卡
                if (PayLogic.payListArr[10].equals(payMethod.getZfkm())) {
                    if (payMethod.getDdjh() != null && !payMethod.getDdjh().isEmpty()) {
                        for (CouponsOrderInfo cardsOrderInfo : payMethod.getDdjh()) {
                            if (cardsOrderInfo != null && cardsOrderInfo.getKylb() != null) {
                                for (PayCouponsBean payCardsBean : cardsOrderInfo.getKylb()) {
                                    // The current balance starts as the parsed kyje, so kyje must
                                    // hold a number; a null or non-numeric value throws.
                                    payCardsBean.setDqye(Double.parseDouble(payCardsBean.getKyje()));
                                    // Every item, whatever order it is listed under, is tagged
                                    // with the order number of the first order in ddjh.
                                    payCardsBean.setDdbh(payMethod.getDdjh().get(0).getDdbh());
                                    // Registered by its yhdxbh so PayLogic can look the item up
                                    // later.
                                    PayLogic.putCoupons(payCardsBean.getYhdxbh(), payCardsBean);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 优惠券默认金额处理
     */
    private void formatDefaultCouponsData() {
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (final PayTypeBean payMethod : yhkmjh) {
                if (PayLogic.payListArr[9].equals(payMethod.getZfkm())) {
                    if (payMethod.getDdjh() != null && !payMethod.getDdjh().isEmpty()) {
                        for (CouponsOrderInfo couponsOrderInfo : payMethod.getDdjh()) {
                            if (couponsOrderInfo != null && couponsOrderInfo.getKylb() != null) {

                                // The chosen items of this order, in list order, used to find the
                                // one whose amount gets capped.
                                ArrayList<PayCouponsBean> payCouponsBeen = getChooseCouponsList(couponsOrderInfo.getKylb());
                                if (payCouponsBeen != null && payCouponsBeen.size() > 0) {
                                    // Example: order amount 120 with chosen items of kyje 100 and
                                    // 50 gives 150, which is over 120. The last chosen item's
                                    // amount becomes 120 minus 100 = 20. When the total does not
                                    // exceed the order amount, amounts are left as they are.
                                    if (couponsOrderInfo.getDdje() < getChooseCouponsPrice(couponsOrderInfo.getKylb())) {
                                        payCouponsBeen.get(payCouponsBeen.size() - 1).setAmount(String.valueOf(Arith.sub(couponsOrderInfo.getDdje(), getChooseCouponsPrice(payCouponsBeen, payCouponsBeen.size() - 1))));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums kyje over the first endIndex entries, skipping blank values; an endIndex of 0 gives 0.
     */
    private double getChooseCouponsPrice(ArrayList<PayCouponsBean> payCouponsBeen, int endIndex) {
        double price = 0.0;
        if (payCouponsBeen != null && !payCouponsBeen.isEmpty()) {
            for (int i = 0; i < payCouponsBeen.size(); i++) {
                if (i < endIndex) {
                    if (StringUtils.isNotBlank(payCouponsBeen.get(i).getKyje())) {
                        price = price + Double.parseDouble(payCouponsBeen.get(i).getKyje());
                    }
                }else {
                    break;
                }
            }
        }
        return price;

    }

    /**
     * Sums kyje over the chosen entries only, skipping blank values, so it equals the total of the
     * list from getChooseCouponsList.
     */
    private double getChooseCouponsPrice(ArrayList<PayCouponsBean> payCouponsBeen) {
        double price = 0.0;
        if (payCouponsBeen != null && !payCouponsBeen.isEmpty()) {
            for (int i = 0; i < payCouponsBeen.size(); i++) {
                if (payCouponsBeen.get(i).isChoose()) {
                    if (StringUtils.isNotBlank(payCouponsBeen.get(i).getKyje())) {
                        price = price + Double.parseDouble(payCouponsBeen.get(i).getKyje());
                    }
                }
            }
        }
        return price;

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for tracking; no other action is taken.
        MethodInfo.onClickEventEnter(v, PayCouponsFragment.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode. Codes 100 and 114 redraw the list and
        // the submit button text to pick up changes to the shared beans; other codes are ignored.
        switch (resultCode) {
            case 100:
            case 114:
                adapter.notifyDataSetChanged();
                ((WXPayEntryActivity) getActivity()).setSubmitButtonText();
                break;
            default:
                break;
        }
    }

    /**
     * 获取模拟数据
     *
     * @param ticketOrCard 1、优惠券 其他、商旅卡
     */
    private ArrayList<MemberCentTicketListinfo> getResponseData(int ticketOrCard) {
        // Builds three fixed entries, where index 1, index 2 and the rest get different values;
        // ticketOrCard equal to 1 picks the first name, any other value picks the second.
        ArrayList<MemberCentTicketListinfo> responses = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MemberCentTicketListinfo response = new MemberCentTicketListinfo();
            if (i == 1) {
                response.setGmje("300");
                if (1 == ticketOrCard) {
                    response.setMc("优惠券");
                } else {
                    response.setMc("商旅卡");
                }
                response.setJe("500");
                response.setYxq("2017-11-30");
                response.setYhsm("满1000减500");
                response.setKjlx("1");
                response.setZt("1");
                response.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" + "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            } else if (i == 2) {
                response.setGmje("30");
                if (1 == ticketOrCard) {
                    response.setMc("优惠券");
                } else {
                    response.setMc("商旅卡");
                }
                response.setJe("100");
                response.setYxq("2017-11-30");
                response.setYhsm("任意使用");
                response.setKjlx("2");
                response.setZt("1");
                response.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" + "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            } else {
                response.setGmje("20");
                if (1 == ticketOrCard) {
                    response.setMc("优惠券");
                } else {
                    response.setMc("商旅卡");
                }
                response.setJe("50");
                response.setYxq("2017-11-30");
                response.setYhsm("满100减50");
                response.setKjlx("1");
                response.setZt("2");
                response.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" + "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            }
            responses.add(response);
        }
        return responses;
    }

    // 更新优惠券界面数据
    public void refreshCouponsView(ArrayList<PayTypeBean> yhkmjh) {
        // Only replaces the list and redraws it, skipping the default selection, card registration
        // and activity callbacks that setData performs.
        this.yhkmjh = yhkmjh;
        adapter.refreshData(yhkmjh);
    }

    private void refreshCardsView() {
    }

    /**
     * 处理给优惠券进行选择，主要是处理那些默认选中的优惠券
     */
    public void doCouponsHandle() {
        // The host's PayRequest supplies the order list; if it is null, getOrderPrice returns 0
        // and every order amount is set to 0.
        PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
        ArrayList<OrderInfo> ddlist = null;
        if (payRequest != null) {
            ddlist = payRequest.getDdlist();
        }

        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (PayTypeBean payTypeBean : yhkmjh) {
                if (payTypeBean.getDdjh() != null && !payTypeBean.getDdjh().isEmpty()) {
                    for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()) {
                        if (couponsOrderInfo != null && couponsOrderInfo.getKylb() != null) {
                            // Each order's amount is filled in for every pay type, even for pay
                            // types that have no default item.
                            couponsOrderInfo.setDdje(getOrderPrice(ddlist, couponsOrderInfo.getDdbh()));
                            for (PayCouponsBean couponsBean : couponsOrderInfo.getKylb()) {
                                // An sfmr of "1" marks an item as selected by default; the flag is
                                // only ever set to true here and never cleared.
                                if ("1".equals(couponsBean.getSfmr())) {
                                    couponsBean.setChoose(true);
                                    // The pay type itself is also marked chosen as soon as one of
                                    // its items is a default.
                                    payTypeBean.setChoose(true);


                                    // 对这些支付科目，把所有单子的券全部默认选中
                                    if (PayLogic.payListArr[10].equals(payTypeBean.getZfkm())
                                            || PayLogic.payListArr[11].equals(payTypeBean.getZfkm())) {
                                        // For the pay types at payListArr[10] and [11], one
                                        // default item selects every item in all orders of that
                                        // pay type. Running it again for later defaults changes
                                        // nothing more.
                                        setAllOrderCouponsChoose(payTypeBean.getDdjh());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 把所有单子的券全部默认选中
     */
    private void setAllOrderCouponsChoose(ArrayList<CouponsOrderInfo> ddjh) {
        if (ddjh != null && !ddjh.isEmpty()) {
            for (CouponsOrderInfo couponsOrderInfo : ddjh) {
                if (couponsOrderInfo != null && couponsOrderInfo.getKylb() != null) {
                    for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()) {
                        payCouponsBean.setChoose(true);
                    }
                }
            }
        }
    }

    /**
     * Returns the first order whose ddbh matches and whose ddje is not blank. A blank ddbh, an
     * empty or null list, or no match gives 0; for example, ddbh "A" against orders "B" and "A"
     * with ddje "88.5" gives 88.5.
     */
    private double getOrderPrice(ArrayList<OrderInfo> ddlist, String ddbh) {
        if (ddlist != null && !ddlist.isEmpty()) {
            for (OrderInfo orderInfo : ddlist) {
                if (StringUtils.isNotBlank(ddbh) && ddbh.equals(orderInfo.getDdbh()) && StringUtils.isNotBlank(orderInfo.getDdje())) {
                    return Double.parseDouble(orderInfo.getDdje());
                }
            }
        }
        return 0;
    }

    /**
     * Adds up the amount field, not kyje, of every chosen item across all pay types, so the capped
     * values set by formatDefaultCouponsData are used. Each chosen item's amount must parse as a
     * number.
     */
    public double getCouponsDeductiblePrice() {
        double deductiblePrice = 0.0;
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (PayTypeBean payTypeBean : yhkmjh) {
                if (payTypeBean.getDdjh() != null && !payTypeBean.getDdjh().isEmpty()) {
                    for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()) {
                        if (couponsOrderInfo != null && couponsOrderInfo.getKylb() != null) {
                            for (PayCouponsBean couponsBean : couponsOrderInfo.getKylb()) {
                                if (couponsBean.isChoose()) {
                                    deductiblePrice += Double.parseDouble(couponsBean.getAmount());
                                }
                            }
                        }
                    }
                }
            }
        }
        return deductiblePrice;
    }
}
