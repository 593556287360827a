/*
 * Shows an order's payment or refund entries as collapsible rows. type 0 labels each row as a
 * payment, with bclx choosing between the paid, top-up and returned amount captions, while type 1
 * labels it as a refund; other type values set no labels. Tapping a row's header flips the
 * isExpand flag stored on the entry itself and redraws the whole list, so the open or closed state
 * lives in the data and survives view reuse. Inside the details, the price, account, time and
 * jylsh lines are each hidden when their value is empty. Data is supplied through
 * updatePayInfoAdapter.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能: 订单支付/退款信息
 */

public class CommonOrderDetailPayInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * 0 selects payment labels and 1 selects refund labels; the value never changes after
     * construction.
     */
    private final int type;
    /**
     * Null until updatePayInfoAdapter is called, and getCount treats null as an empty list.
     */
    private List<CommonOrderDetailPayInfo> payInfos;

    public CommonOrderDetailPayInfoAdapter(final Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return payInfos == null ? 0 : payInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.common_payment_information_adapteritem);
        final CommonOrderDetailPayInfo commonOrderDetailPayInfo = payInfos.get(position);
        LinearLayout payWayLineral = (LinearLayout) cvh.getView(R.id.common_payment_information_fragment_pay_way_lineral);
        TextView payWayTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_way_tv);
        TextView payWayContentTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_way_content_tv);
        ImageView payWayContentImg = (ImageView) cvh.getView(R.id.common_payment_information_fragment_pay_way_content_img);
        LinearLayout payWayInfoLineral = (LinearLayout) cvh.getView(R.id.common_payment_information_fragment_pay_wayinfo_lineral);
        LinearLayout payAccountLayout = cvh.getView(R.id.common_payment_information_fragment_pay_account_layout, LinearLayout.class);
        TextView payAccountTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_account_tv);
        TextView payAccountContentTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_account_content_tv);
        LinearLayout payTimeLayout = (LinearLayout) cvh.getView(R.id.ticket_order_detail_retire_rule_layout);
        TextView payTimeTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_time_tv);
        TextView payTimeContentTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_time_content_tv);
        LinearLayout jylshLayout = (LinearLayout) cvh.getView(R.id.ticket_order_detail_jylsh_layout);
        TextView jylshTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_jylsh_tv);
        TextView jylshContentTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_jylsh_content_tv);
        LinearLayout payPriceLineral = (LinearLayout) cvh.getView(R.id.common_payment_information_fragment_pay_price_tv_lineral);
        TextView payPriceTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_price_tv);
        TextView payPriceContentTv = (TextView) cvh.getView(R.id.common_payment_information_fragment_pay_price_content_tv);
        TextView carPricePromotTv = (TextView) cvh.getView(R.id.common_payment_information_car_price_promot_tv);
        // Read once at bind time; the click sets the opposite of this value, and since
        // notifyDataSetChanged rebinds the row with the new flag, each tap toggles it.
        final boolean expand = commonOrderDetailPayInfo.isExpand();
        payWayContentImg.setVisibility(View.VISIBLE);
        payWayLineral.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonOrderDetailPayInfoAdapter.class);
                commonOrderDetailPayInfo.setExpand(!expand);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Expanded rows show the details with a down arrow; collapsed rows hide them and show a
        // right arrow.
        if (expand) {
            payWayInfoLineral.setVisibility(View.VISIBLE);
            payWayContentImg.setImageResource(R.mipmap.arrow_down);
        } else {
            payWayInfoLineral.setVisibility(View.GONE);
            payWayContentImg.setImageResource(R.mipmap.arrow_right);
        }
        // Set on every bind, so the detail block always has this gray background whatever the
        // layout declares.
        payWayInfoLineral.setBackgroundColor(Color.parseColor("#f2f2f2"));
        if (type == 0) {
            // Numbering starts at 1, so position 0 shows "支付方式1".
            SetViewUtils.setView(payWayTv, "支付方式" + (position + 1));
            // A blank bclx means a plain payment with an empty hint, "1" means a top-up, and any
            // other non-blank value means an amount returned to the payer.
            if (StringUtils.isBlank(commonOrderDetailPayInfo.getBclx())) {
                SetViewUtils.setView(payPriceTv, "支付金额");
                SetViewUtils.setView(carPricePromotTv, "");
            } else if ("1".equals(commonOrderDetailPayInfo.getBclx())) {
                SetViewUtils.setView(payPriceTv, "补差金额");
                SetViewUtils.setView(carPricePromotTv, "(实际费用大于支付金额需补差额)");
            } else {
                SetViewUtils.setView(payPriceTv, "退回金额");
                SetViewUtils.setView(carPricePromotTv, "(实际费用小于支付金额退回差额)");
            }
            SetViewUtils.setView(payAccountTv, "支付账号");
            SetViewUtils.setView(payTimeTv, "支付时间");
        } else if (1 == type) {
            SetViewUtils.setView(payWayTv, "退款方式" + (position + 1));
            SetViewUtils.setView(payPriceTv, "退款金额");
            SetViewUtils.setView(payAccountTv, "退款账号");
            SetViewUtils.setView(payTimeTv, "退款时间");
        }
        SetViewUtils.setView(payWayContentTv, commonOrderDetailPayInfo.getPayWay());
        // A non-empty payPrice must be a number Double.parseDouble accepts; the sign is dropped
        // and the double is printed as is, so "-12.5" shows "¥12.5" and "100" shows "¥100.0".
        SetViewUtils.setView(payPriceContentTv, TextUtils.isEmpty(commonOrderDetailPayInfo.getPayPrice()) ? ""
                : "¥" + Math.abs(Double.parseDouble(commonOrderDetailPayInfo.getPayPrice())));
        // The price line disappears when there is no price, instead of showing an empty value.
        if (TextUtils.isEmpty(commonOrderDetailPayInfo.getPayPrice())) {
            payPriceLineral.setVisibility(View.GONE);
        } else {
            payPriceLineral.setVisibility(View.VISIBLE);
        }
        // Account, time and jylsh follow the same rule: fill the text, then hide the whole line
        // when the value is empty.
        SetViewUtils.setView(payAccountContentTv, commonOrderDetailPayInfo.getPayAccount());
        if (TextUtils.isEmpty(commonOrderDetailPayInfo.getPayAccount())) {
            payAccountLayout.setVisibility(View.GONE);
        } else {
            payAccountLayout.setVisibility(View.VISIBLE);
        }
        SetViewUtils.setView(payTimeContentTv, commonOrderDetailPayInfo.getPayTime());
        if (TextUtils.isEmpty(commonOrderDetailPayInfo.getPayTime())) {
            payTimeLayout.setVisibility(View.GONE);
        } else {
            payTimeLayout.setVisibility(View.VISIBLE);
        }
        SetViewUtils.setView(jylshContentTv, commonOrderDetailPayInfo.getJylsh());
        if (TextUtils.isEmpty(commonOrderDetailPayInfo.getJylsh())) {
            jylshLayout.setVisibility(View.GONE);
        } else {
            jylshLayout.setVisibility(View.VISIBLE);
        }
        return cvh.convertView;
    }

    /**
     * 功能: 更新支付信息
     *
     * @param payInfos
     */
    public void updatePayInfoAdapter(List<CommonOrderDetailPayInfo> payInfos) {
        // Keeps the given list reference and redraws; collapsed or expanded state comes from each
        // entry's own flag.
        this.payInfos = payInfos;
        notifyDataSetChanged();
    }
}
