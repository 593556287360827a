/*
 * Lists active coupons for a flight in a RecyclerView, one card per ActiceCouponInfosBean with the
 * coupon's icon and name. Tapping a card opens WebActivity on that coupon's detail URL, with a
 * fixed title in the "name" extra. The list is read on every bind and count, and a null list shows
 * no cards.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvFlightListActionAdater extends RecyclerView.Adapter<RvFlightListActionAdater.MyHoldel> {
    Context content;
    List<ActiceCouponInfosBean> list;

    public RvFlightListActionAdater(Context content, List<ActiceCouponInfosBean> l) {
        this.content = content;
        this.list = l;
    }


    @Override
    public MyHoldel onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;

        // Inflated with the parent but not attached, so RecyclerView adds the view itself and the
        // XML layout params are kept.
        view = LayoutInflater.from(content).inflate(R.layout.item_flight_act_hor, viewGroup, false);
        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel myHodel, int position) {
        ActiceCouponInfosBean bean = list.get(position);
        String couponName = bean.getCouponName();
        final String actionUrl = bean.getActiveIcon();
        // When the icon fails to load, Glide shows the fallback drawable.
        Glide.with(content).load(actionUrl).error(R.drawable.icon_zj_qian).into(myHodel.iv);
        // Appending "" turns a null name into the text null instead of passing null to setText.
        myHodel.tvName.setText(couponName + "");
        final String url = bean.getDetailH5Url();
        // A new listener is set on each bind, so a recycled card always opens the URL of the bean
        // it currently shows.
        myHodel.llitem.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, RvFlightListActionAdater.class);
                Intent intent = new Intent(content, WebActivity.class);
                // The detail URL goes in the "url" extra, and the fixed title goes in the "name"
                // extra below.
                intent.putExtra("url", url);
                intent.putExtra("name", "卡券详情");
                content.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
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

        public MyHoldel(@NonNull View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
}
