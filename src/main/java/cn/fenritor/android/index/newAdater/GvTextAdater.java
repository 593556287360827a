/*
 * Shows coupon names in text cells, and a tap on a cell opens WebActivity on that coupon's detail
 * URL with a fixed Chinese title.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GvTextAdater extends BaseAdapter{

    List<CouponOrderRuturnBean> list;
    Context context;

    /**
     * The list is kept by reference; null yields an empty grid.
     */
    public GvTextAdater(List<CouponOrderRuturnBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * No item object or id is offered; callers read the coupon from the list they passed in.
     */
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flowlayout_text);
        TextView tv_voucher = cvh.getView(R.id.tv_voucher);
        CouponOrderRuturnBean couponOrderRuturnBean=list.get(position);
        couponOrderRuturnBean.getStatus();
        String coupon_name=couponOrderRuturnBean.getCoupon_name();
        String url=couponOrderRuturnBean.getDetail_info_url();
        // Concatenating with "" turns a null coupon name into the text "null" instead of failing.
        tv_voucher.setText(""+coupon_name);
        // The listener is replaced on each getView and captures this row's URL, so a recycled cell
        // opens the coupon it now shows; a null URL is passed on as is.
        tv_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GvTextAdater.class);
                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("name","卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

}
