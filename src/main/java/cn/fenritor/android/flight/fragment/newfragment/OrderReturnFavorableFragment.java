/*
 * Shows coupon information for refunded passengers in one ListView, fed from one of two kinds of
 * passenger data. setData takes FlightRefundLegPassengerBean items and uses OrderReturnAdater.
 * setListData takes FlightGetRefundDetailPassengerInfoResponse items and uses
 * OrderReturnListAdater, after first restyling the header. Both hide the content block unless at
 * least one passenger has a coupon list that is not null, and both rely on the views that xUtils
 * injects in onCreateView.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.index.newAdater.OrderReturnAdater;
import cn.fenritor.android.index.newAdater.OrderReturnListAdater;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderReturnFavorableFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorable_orderreturn, container, false);
        x.view().inject(this, view);
        return view;
    }
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @ViewInject(R.id.ll_content) LinearLayout ll;
    @ViewInject(R.id.lv_content) ListView lvContent;
    @ViewInject(R.id.ll_top) LinearLayout llTop;
    @ViewInject(R.id.tv_title) TextView tvTitle;
    OrderReturnAdater adater;
    OrderReturnListAdater listAdater;

    /**
     * One passenger with a non-null coupon list, even an empty one, is enough to show the block
     * and hand the whole list to the adapter; with three passengers where only the second has
     * coupons, all three still go to the adapter.
     */
    public void setData(List<FlightRefundLegPassengerBean> list){
        if (list!=null&&list.size()>0){
            boolean b=false;
            for (FlightRefundLegPassengerBean bean:list) {
                if (bean.getCouponList()!=null)b=true;
            }
            if (b){
                ll.setVisibility(View.VISIBLE);
                adater = new OrderReturnAdater(list,getActivity());
                lvContent.setAdapter(adater);
            }else{
                ll.setVisibility(View.GONE);
            }
        }else{
            ll.setVisibility(View.GONE);
        }
    }
    /**
     * The header is restyled before any check, so the new background, colour and 13 sp title stay
     * even when the list is empty and the block is hidden.
     */
    public void setListData(List<FlightGetRefundDetailPassengerInfoResponse> list){
        llTop.setBackgroundColor(getResources().getColor(R.color.ll_color));
        tvTitle.setTextColor(getResources().getColor(R.color.colorT9));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        if (list!=null&&list.size()>0){
            boolean b=false;
            for (FlightGetRefundDetailPassengerInfoResponse bean:list) {
                // The loop does not stop at the first match; all that matters is whether any
                // passenger has a coupon list.
                if (bean.getCouponList()!=null)b=true;
            }
            if (b){
                ll.setVisibility(View.VISIBLE);
                listAdater = new OrderReturnListAdater(list,getActivity());
                lvContent.setAdapter(listAdater);
            }else{
                ll.setVisibility(View.GONE);
            }
        }else{
            ll.setVisibility(View.GONE);
        }
    }
}
