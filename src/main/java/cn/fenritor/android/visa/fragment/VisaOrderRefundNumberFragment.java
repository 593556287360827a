/*
 * Shows the header of a visa refund detail: order number, booking date and status, plus a
 * business/private tag and an approval status for B2G travel. onViewCreated reads the "ISREFUND"
 * argument and picks the caption for the number label. setData later fills the text views from a
 * VisaOrderRefundDetailResponse. It also sets the visibility of the two tag views according to the
 * inherited apptraveltype.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票---基本信息
 */
public class VisaOrderRefundNumberFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_number_tv)
    TextView orderNum;
    @ViewInject(R.id.visa_order_date_tv)
    TextView orderDate;
    @ViewInject(R.id.visa_order_state_tv)
    TextView state;
    @ViewInject(R.id.visa_order_traveltype_tv)
    TextView traveltype_tv;
    @ViewInject(R.id.visa_order_approval_tv)
    TextView approval_tv;
    @ViewInject(R.id.dingdanhao)
    TextView dingdanhao;
    /**
     * Defaults to false, so a fragment created without arguments, or without the "ISREFUND" key,
     * captions the number as a plain order number rather than a refund order number.
     */
    boolean isRefund = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_number_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            isRefund = getArguments().getBoolean("ISREFUND", false);
        }
        if(isRefund){
            SetViewUtils.setView(dingdanhao, "退订单号：");
        }else{
            SetViewUtils.setView(dingdanhao, "订单号：");
        }
    }

    /**
     * Writes into the views bound in onCreateView, so it has to run after the view exists. When
     * apptraveltype is neither "B2C" nor "B2G", both tag views keep whatever visibility the layout
     * gave them.
     */
    public void setData(VisaOrderRefundDetailResponse response) {
        orderNum.setText(response.getDdbh());
        orderDate.setText(response.getYdrq());
        state.setText(response.getZtmc());
        if ("B2C".equals(apptraveltype)) {
            traveltype_tv.setVisibility(View.GONE);
            approval_tv.setVisibility(View.GONE);
        } else if ("B2G".equals(apptraveltype)) {
            traveltype_tv.setVisibility(View.VISIBLE);
            // Cllx "1" marks business travel and shows an approval label, and "2" marks private
            // travel and hides it. Any other value leaves both views untouched.
            if (response.getCllx().equals("1")) {
                approval_tv.setVisibility(View.VISIBLE);
                traveltype_tv.setText("|因公");
                // Spzt codes "0" to "5" map to pending, in progress, cancelled, approved, rejected
                // and not required; for example, "3" shows "|审批已通过". An unmatched code leaves the
                // previous approval text in place.
                if ("0".equals(response.getSpzt())) {
                    approval_tv.setText("|待审批");
                } else if ("1".equals(response.getSpzt())) {
                    approval_tv.setText("|审批中");
                } else if ("2".equals(response.getSpzt())) {
                    approval_tv.setText("|已取消");
                } else if ("3".equals(response.getSpzt())) {
                    approval_tv.setText("|审批已通过");
                } else if ("4".equals(response.getSpzt())) {
                    approval_tv.setText("|审批不通过");
                } else if ("5".equals(response.getSpzt())) {
                    approval_tv.setText("|无需审批");
                }
            } else if (response.getCllx().equals("2")) {
                approval_tv.setVisibility(View.GONE);
                traveltype_tv.setText("|因私");
            }
        }
    }
}
