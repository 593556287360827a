/*
 * Shows the detail of a single wallet record: amount, status, method, description, time, serial
 * number and a prompt row. onCreateView finds every view first and then reads the arguments. The
 * "YYCJ" int, defaulting to 1, sets the row labels and the first visibility of the prompt row.
 * Then exactly one record is displayed: a DepositBill takes priority over a CZDX, which takes
 * priority over a TXDX. initShow runs before refreshShow, so a record method can hide a prompt row
 * that initShow made visible.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

/**
 * @Description  个人存款的基础信息
 */

public class MemberCentPerdpostiOrderInfoFragment extends BaseFragment {
    /**
     * Whole rows are toggled through these layouts, while the TextViews below hold their values.
     */
    private   LinearLayout account_layout;
    private   LinearLayout describe_layout;
    private   RelativeLayout promot_layout;
    private   TextView staue;
    private   TextView price;
    private   TextView account;
    private   TextView describe;
    private   TextView time;
    private   TextView serial_number;
    private   TextView promot;
    /**
     * Label views for the method and description rows; their text comes from initShow rather than
     * from the record.
     */
    private   TextView account_tv;
    private   TextView describe_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_perdeposit_order_fragment, container,false);
        staue = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_staue);
        price = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_price);
        account_tv = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_account_tv);
        account = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_account);
        describe_tv = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_describe_tv);
        describe = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_describe);
        time = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_time);
        serial_number = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_serial_number);
        promot_layout = (RelativeLayout) view.findViewById(R.id.member_cent_perdeposit_order_fragment_promot_layout);
        promot = (TextView) view.findViewById(R.id.member_cent_perdeposit_order_fragment_promot);
        account_layout = (LinearLayout) view.findViewById(R.id.member_cent_perdeposit_order_fragment_account_layout);
        describe_layout = (LinearLayout) view.findViewById(R.id.member_cent_perdeposit_order_fragment_describe_layout);
        // Without arguments, every view keeps the text and visibility from the layout.
        if(getArguments() != null) {
            initShow(getArguments().getInt("YYCJ", 1));
            DepositBill depositBill = (DepositBill)getArguments().getSerializable("DepositBill");
            CZDX czxx = (CZDX)getArguments().getSerializable("CZDX");
            TXDX txxx = (TXDX)getArguments().getSerializable("TXDX");
            // If several records are passed, only the first non-null one in this order is shown.
            if(depositBill != null){
                refreshShow(depositBill);
            }else if(czxx != null){
                refreshShow(czxx);
            }else if(txxx != null){
                refreshShow(txxx);
            }
        }
        return view;
    }
    /**
     * For a TXDX, the method row is visible only when txfs is non-blank, and the description row
     * is always hidden. When sbyy is non-blank it fills the prompt, but the row stays as initShow
     * left it. With YYCJ 4 the reason is visible; with YYCJ 1 the text is set inside a hidden row.
     * A blank sbyy hides the row regardless of type.
     */
    private void refreshShow(TXDX txxx){
        SetViewUtils.setVisible(account_layout, StringUtils.isNotBlank(txxx.getTxfs()));
        SetViewUtils.setVisible(describe_layout, false);
        SetViewUtils.setView(price, txxx.getTxje());
        SetViewUtils.setView(staue, txxx.formatZt());
        SetViewUtils.setView(account, txxx.getTxfs());
        SetViewUtils.setView(describe, "");
        SetViewUtils.setView(time,  txxx.getTxsj());
        SetViewUtils.setView(serial_number, txxx.getLsh());
        if(StringUtils.isNotBlank(txxx.getSbyy())) {
            SetViewUtils.setView(promot, txxx.getSbyy());
        }else {
            SetViewUtils.setVisible(promot_layout, false);

        }
    }
    /**
     * Same rules as the TXDX variant, reading the cz fields instead: czfs decides the method row
     * and sbyy decides the prompt.
     */
    private void refreshShow(CZDX czxx){
        SetViewUtils.setVisible(account_layout, StringUtils.isNotBlank(czxx.getCzfs()));
        SetViewUtils.setVisible(describe_layout, false);
        SetViewUtils.setView(price, czxx.getCzje());
        SetViewUtils.setView(staue, czxx.formatZt());
        SetViewUtils.setView(account, czxx.getCzfs());
        SetViewUtils.setView(describe, "");
        SetViewUtils.setView(time,  czxx.getCzsj());
        SetViewUtils.setView(serial_number, czxx.getLsh());
        if(StringUtils.isNotBlank(czxx.getSbyy())) {
            SetViewUtils.setView(promot, czxx.getSbyy());
        }else {
            SetViewUtils.setVisible(promot_layout, false);
        }
    }

    /**
     * Types 1 and 2 label the method row as payment or refund, label the description row as item
     * description, and hide the prompt. Types 3 and 4 label it as top-up or withdraw-to, label the
     * description row as processing progress, and show the prompt. Any other value changes
     * nothing.
     */
    private void initShow(int type){
        if(1 == type || 2 == type){
            SetViewUtils.setView(account_tv, 1 == type?"付款方式":"退款方式");
            SetViewUtils.setView(describe_tv, "商品说明");
            SetViewUtils.setVisible(promot_layout, false);
        }else if(3 == type  || 4 == type){
            SetViewUtils.setView(account_tv, 3 == type?"充值方式":"提现到");
            SetViewUtils.setView(describe_tv, "处理进度");
            SetViewUtils.setVisible(promot_layout, true);
        }
    }
    /**
     * This is the only public variant, so it can be called again to update a created view. Unlike
     * the other two, it shows the description row when ms is non-blank and never changes the
     * prompt row.
     */
    public void refreshShow(DepositBill depositBill){
        if(depositBill != null){
            SetViewUtils.setVisible(account_layout, StringUtils.isNotBlank(depositBill.getFkfs()));
            SetViewUtils.setVisible(describe_layout, StringUtils.isNotBlank(depositBill.getMs()));
            SetViewUtils.setView(price, depositBill.getJe());
            SetViewUtils.setView(staue, depositBill.formatZt());
            SetViewUtils.setView(account, depositBill.getFkfs());
            SetViewUtils.setView(describe, depositBill.getMs());
            SetViewUtils.setView(time, depositBill.getSj());
            SetViewUtils.setView(serial_number, depositBill.getLsh());
        }
    }

}
