/*
 * Lists CouponCombinationInfo combinations in a ListView. Each row holds an image that opens the
 * combination's package page in WebActivity and a nested RecyclerView that shows the combination's
 * CouponbjInfo coupons through FlightVoucherTextNewRecyAdater. Unlike the checkbox version, it
 * keeps no selection; groupinfo is only stored.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponCombinationInfo;
import cn.fenritor.android.flight.bean.CouponbjInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.view.AutoLineFeedLayoutManager;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LvVoucherNewDetailAdater extends BaseAdapter {
        Context context;
        List<CouponCombinationInfo> list;
        FlightTicketDetailResInfo groupinfo;
    public LvVoucherNewDetailAdater(List<CouponCombinationInfo> list, Context context, FlightTicketDetailResInfo groupinfo) {
        this.list = list;
        this.context = context;
        this.groupinfo=groupinfo;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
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
        // CommonViewHolder reuses the passed view or inflates lv_item_voucher_detail_new.
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.lv_item_voucher_detail_new);
        RecyclerView recyclerView=(RecyclerView)cvh.getView(R.id.recyview);
        ImageView ivContent=(ImageView) cvh.getView(R.id.iv_content);
        // The image's listener is replaced on each bind so it follows the row's current position.
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, LvVoucherNewDetailAdater.class);
                // The URL is looked up in the list at tap time, and it is passed without a page
                // title.
                String packageH5Url=list.get(position).getPackageH5Url();
                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("url",packageH5Url);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // The coupons are read from the list on each bind and handed to a fresh inner adapter.
        List<CouponbjInfo> couponList=list.get(position).getCouponList();
        // A new AutoLineFeedLayoutManager with auto-measure is set on each bind, so the nested
        // list sizes itself inside the row.
        AutoLineFeedLayoutManager alf=new AutoLineFeedLayoutManager();
        alf.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(alf);
        FlightVoucherTextNewRecyAdater flightVoucherTextRecyAdater=new FlightVoucherTextNewRecyAdater(couponList,context);
        recyclerView.setAdapter(flightVoucherTextRecyAdater);


        return cvh.convertView;
    }

}
