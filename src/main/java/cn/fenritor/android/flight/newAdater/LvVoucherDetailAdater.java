/*
 * Lists the coupon combinations of a pick in a ListView, one checkbox row for each, with that
 * combination's coupons shown in a nested RecyclerView. The chosen row index is kept in groupinfo
 * via getSelcetIndex and setSelcetIndex, and every bind reads it back to set its checkbox. A user
 * tap on a checkbox unchecks every box the adapter has handed out, checks the tapped one and
 * stores its position. The row image opens WebActivity with the combination's package URL.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.view.AutoLineFeedLayoutManager;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LvVoucherDetailAdater extends BaseAdapter {
        Context context;
        List<CouponInfoBean.CouponCombinationListBean> list;
        FlightTicketDetailResInfo groupinfo;
        /**
         * Each bind appends its checkbox, so a recycled box can appear more than once;
         * setAllCheckNone unchecks every entry.
         */
        List<CheckBox> checkBoxList=new ArrayList<>();
    public LvVoucherDetailAdater(List<CouponInfoBean.CouponCombinationListBean> list, Context context, FlightTicketDetailResInfo groupinfo) {
        this.list = list;
        this.context = context;
        this.groupinfo=groupinfo;
        checkBoxList.clear();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.lv_item_voucher_detail);
       final CheckBox checkBox= (CheckBox) cvh.getView(R.id.checkbox);
        RecyclerView recyclerView=(RecyclerView)cvh.getView(R.id.recyview);
        ImageView ivContent=(ImageView) cvh.getView(R.id.iv_content);
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, LvVoucherDetailAdater.class);
                // The combination is read from the list when the tap happens, using the position
                // captured at bind time.
                String packageH5Url=list.get(position).getPackageH5Url();
                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("url",packageH5Url);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        checkBoxList.add(checkBox);


        List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList=list.get(position).getCouponList();

        // Each bind builds a new layout manager and a new inner adapter for this combination's
        // coupons, so recycled rows never keep the old coupon list.
        AutoLineFeedLayoutManager alf=new AutoLineFeedLayoutManager();
        alf.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(alf);
        FlightVoucherTextRecyAdater flightVoucherTextRecyAdater=new FlightVoucherTextRecyAdater(couponList,context);
        recyclerView.setAdapter(flightVoucherTextRecyAdater);

        // The row matching the stored selection is checked on every bind; with no selection yet,
        // row 0 is checked and stored.
        if (position==0 && groupinfo.getSelcetIndex()==-1){
            groupinfo.setSelcetIndex(0);
        }
        // Only one position matches the stored index, so at most one visible box is checked after
        // a redraw.
        if (position==groupinfo.getSelcetIndex()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }


        // The listener is attached after setChecked, so the programmatic check above cannot reach
        // this row's new listener.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only user taps switch the selection; programmatic changes are ignored
                if (compoundButton.isPressed()){
                    // The loop also unchecks the tapped box, so it is checked again right after;
                    // the stored index is what later binds use.
                    setAllCheckNone();
                    checkBox.setChecked(true);
                    groupinfo.setSelcetIndex(position);
                    Log.e("----getSelcetIndex-----",""+groupinfo.getSelcetIndex());
                }
                // The analytics report runs on every change, whether pressed or not.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        return cvh.convertView;
    }

    private void setAllCheckNone() {
        if (checkBoxList != null) {
            for (CheckBox checkBox : checkBoxList) {
                checkBox.setChecked(false);
            }
        }
    }
}
