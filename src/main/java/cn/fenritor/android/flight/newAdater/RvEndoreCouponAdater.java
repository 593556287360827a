/*
 * Lists coupons in a RecyclerView, one card per CouponChangeBean, each with an icon, a name label
 * and a marker image. onBindViewHolder loads the icon, sets the card padding by position and
 * builds the label from the name and a coupon count. It shows the marker for status "1" or "2" and
 * makes the card open WebActivity on the coupon's detail URL with a fixed title in the "name"
 * extra. A null list shows no cards.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.DensityUtil;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvEndoreCouponAdater extends RecyclerView.Adapter<RvEndoreCouponAdater.MyHoldel> {
    Context content;
    List<CouponChangeBean> list;
    int width = 100;

    public RvEndoreCouponAdater(Context content, List<CouponChangeBean> l, int width) {
        this.content = content;
        this.list = l;
        // A width of zero or less keeps the default of 100.
        if (width > 0) {
            this.width = width;
        }
    }


    @Override
    public MyHoldel onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Inflated with the parent but not attached; RecyclerView adds the view itself.
        view = LayoutInflater.from(content).inflate(R.layout.item_flight_act_ver, viewGroup, false);
        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel myHodel, int position) {
        CouponChangeBean bean = list.get(position);

        final String name = bean.getCoupon_name();
        final String url = bean.getDetail_info_url();
        final String actionUrl = bean.getActiveIcon();
        // Glide shows the fallback drawable when the icon URL fails to load.
        Glide.with(content).load(actionUrl).error(R.drawable.icon_zj_qian).into(myHodel.iv);
        String couponNum = bean.getCoupon_num();
        // 15 dp converted to pixels for the device density by DensityUtil.
        int padding = DensityUtil.dip2px(content, 15);
        // Only the first card gets left padding, so cards sit 15 dp apart with 15 dp at both ends
        // of the row. Both branches set padding, so a recycled holder never keeps the first card's
        // padding.
        if (position == 0) {
            myHodel.llitem.setPadding(padding, 0, padding, 0);
        } else {
            myHodel.llitem.setPadding(0, 0, padding, 0);
        }
        // Falls back to the second count getter when getCoupon_num is empty or null.
        if (TextUtils.isEmpty(couponNum)) {
            couponNum = bean.getCouponNum();
        }
        // Example: name "A" with count "2" shows "Ax2" followed by the unit suffix. A count of "1"
        // or empty, or an empty name, shows only the name, and "" + name turns a null name into
        // the text null.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(couponNum) && !couponNum.equals("1")) {
            myHodel.tvName.setText(name + "x" + couponNum + "张");
        } else {
            myHodel.tvName.setText("" + name);
        }
        myHodel.llitem.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, RvEndoreCouponAdater.class);
                Intent intent = new Intent(content, WebActivity.class);
                // url and the title are captured at bind time, so a tap always uses the bean last
                // bound to this holder.
                intent.putExtra("url", url);
                intent.putExtra("name", "卡券详情");
                content.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        String status = bean.getStatus();
        // Both branches set visibility, so a recycled holder does not keep the marker from another
        // coupon.
        if (!TextUtils.isEmpty(status) && (status.equals("1") || status.equals("2"))) {
            myHodel.ivUser.setVisibility(View.VISIBLE);
        } else {
            myHodel.ivUser.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * xUtils fills these views in the constructor from the ids in their annotations.
     */
    public static class MyHoldel extends RecyclerView.ViewHolder {
        @ViewInject(R.id.ll_item)
        LinearLayout llitem;
        @ViewInject(R.id.iv_content)
        ImageView iv;
        @ViewInject(R.id.tv_name)
        TextView tvName;
        @ViewInject(R.id.iv_user)
        ImageView ivUser;

        public MyHoldel(@NonNull View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
}
