/*
 * Shows the ticket quantity picker on the order-filling screen and keeps a unit price label in
 * step with the chosen count. After the views are injected, initData loads the cached scenery
 * product, sets the picker's bounds and default from it, and wires the add, reduce and typed-text
 * callbacks, which all lead into refreshViewByBuyNum. That method and refreshViewByPrice both
 * rewrite the label and ask the host TicketWriteOrderActivity to recompute its price, so the
 * fragment must be hosted by that activity. buyNum and price are the shared state that
 * orderAllPrice and getPrice read back.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 填写订单 购买数量选择的Fragment
 *
 */
public class TicketOrderBuyNumFrament extends BaseFragment {

    /**
     * 数量
     */
    public int buyNum;
    /**
     * 价格缓存
     */
    public String price;
    /**
     * Product read from SceneryDetailsCacheUtils in initData; refreshButtonView dereferences it,
     * so it must be non-null before that method runs.
     */
    SceneryDetailsProduct sceneryDetailsProduct;
    /**
     * 最少购买
     */
    private int minNum;
    /**
     * 最多购买
     */
    private int maxNum;


    @ViewInject(R.id.ticket_buy_number_rly)
    AddAndReduceLinearLayout ticket_buy_number_rly;
    @ViewInject(R.id.ticket_buy_tv)
    TextView ticket_buy_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fill_date_num_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Must run after injection because it touches the picker widget. When the cached product is
     * null, both bounds stay 0, so refreshViewByBuyNum accepts only 0, while the picker listeners
     * are still registered.
     */
    private void initData() {

        getActivity().getIntent();
        sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        //初始化门票价格
        if (sceneryDetailsProduct != null) {
            price = sceneryDetailsProduct.getPj_xsj();
            // Bounds are parsed from the product's strings; a non-numeric value throws
            // NumberFormatException here.
            minNum = Integer.parseInt(sceneryDetailsProduct.getDcgmzxl());
            maxNum = Integer.parseInt(sceneryDetailsProduct.getDcgmzdl());
            ticket_buy_number_rly.setDefultShowNumber(minNum);
            ticket_buy_number_rly.setMinNumber(minNum);
            ticket_buy_number_rly.setMaxNumber(maxNum);
            ticket_buy_number_rly.setInputMAXToast("最多购买" + maxNum + "张");
            ticket_buy_number_rly.setInputMINToast("最少购买" + minNum + "张");
            buyNum = ticket_buy_number_rly.getCurrentNumber();
            // Passing minNum draws the first label and sets buyNum to minNum, e.g. minNum 1 and
            // price "50" shows "¥50X1".
            refreshViewByBuyNum(minNum);
            refreshButtonView(1);
        }
        ticket_buy_number_rly.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {

            @Override
            public void execute(int num) {
                buyNum = num;
                refreshViewByBuyNum(buyNum);
            }
        });
        ticket_buy_number_rly.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {

            @Override
            public void execute(int num) {
                buyNum = num;
                refreshViewByBuyNum(buyNum);
            }
        });
        ticket_buy_number_rly.setBooleanEditNumber(true);
        // Typed input does not assign buyNum here; refreshViewByBuyNum stores it only when the
        // number lies within the bounds.
        ticket_buy_number_rly.setOnAfterTextChanged(new AddAndReduceLinearLayout.OnAfterTextChanged() {

            @Override
            public void execute(int num) {
                refreshViewByBuyNum(num);
            }
        });
    }

    /**
     * 根据购买数量显示总价
     *
     * @param num
     */
    public void refreshViewByBuyNum(int num) {
        // Out-of-range values are ignored: with minNum 1 and maxNum 5, num 6 leaves buyNum, the
        // label and the activity's price untouched.
        if (num >= minNum
                && num <= maxNum) {
            buyNum = num;
            if (StringUtils.isNotBlank(price)) {
                ticket_buy_tv.setText("\u00a5" + price + "X" + String.valueOf(num));
            } else {
                // A blank price still shows the yen sign and the count, e.g. "¥X2".
                ticket_buy_tv.setText("\u00a5" + "X" + String.valueOf(num));
            }
            ((TicketWriteOrderActivity) getActivity()).refreshPrice();
        }
    }

    /**
     * 刷新价格
     *
     * @param adultPrice
     */
    public void refreshViewByPrice(String adultPrice) {
        // Replaces the cached price without any range check and redraws with the current buyNum,
        // e.g. adultPrice "80" and buyNum 2 gives "¥80X2".
        price = adultPrice;
        if (StringUtils.isNotBlank(price)) {
            ticket_buy_tv.setText("\u00a5" + price + "X" + String.valueOf(buyNum));
        } else {
            ticket_buy_tv.setText("\u00a5" + "X" + String.valueOf(buyNum));
        }
        ((TicketWriteOrderActivity) getActivity()).refreshPrice();
    }

    /**
     * 订单总价
     *
     * @return
     */
    public double orderAllPrice() {
        // price must hold a numeric string; null or non-numeric text makes parseDouble throw.
        double izeroPrice = Double.parseDouble(price);
        return Arith.mul(buyNum, izeroPrice);
    }

    public String getPrice() {
        return price;
    }

    /**
     * 按出行类型刷新数量控件的显示，type为2时表示再次刷新
     */
    public void refreshButtonView(int type) {
        // type 1 is the first display from initData; type 2 re-applies visibility. In the B2C
        // branch, a blank or other sfxyzj value leaves the picker's visibility as it was.
        String sfxyzj = sceneryDetailsProduct.getSfxyzj();
        if ("B2C".equals(apptraveltype)) {
            if (StringUtils.isNotBlank(sfxyzj)) {
                if ("0".equals(sfxyzj)) {
                    ticket_buy_number_rly.setVisibility(View.VISIBLE);
                } else if ("1".equals(sfxyzj)) {
                    ticket_buy_number_rly.setVisibility(View.GONE);
                }
            }

        } else if ("B2G".equals(apptraveltype)) {// 公务
            if (2 == type) {// 再次刷新
                if ("0".equals(sfxyzj)) {
                    ticket_buy_number_rly.setVisibility(View.VISIBLE);
                    // Showing the picker again on a refresh re-renders the label from the picker's
                    // current number, so the activity total follows it.
                    refreshViewByBuyNum(ticket_buy_number_rly.getCurrentNumber());
                } else if ("1".equals(sfxyzj)) {
                    ticket_buy_number_rly.setVisibility(View.GONE);

                }
            } else {// 第一次显示

                // On the first B2G display the picker is always hidden, whatever sfxyzj holds.
                ticket_buy_number_rly.setVisibility(View.GONE);

            }
        }

    }


}
