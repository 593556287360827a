/*
 * Turns a list of CouponOrderRuturnBean entries into RecyclerView rows built from
 * item_flight_act_ver, showing an icon, a name with an optional count, and a marker icon whose
 * visibility follows the entry's status. onCreateViewHolder inflates a row into MyHoldel, whose
 * fields xUtils injects, and onBindViewHolder fills it for a position and attaches a click that
 * opens the entry's detail URL in WebActivity. getItemCount sets how many positions are bound, and
 * every step uses the Context passed to the constructor.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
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
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvRefundCouponAdater extends RecyclerView.Adapter<RvRefundCouponAdater.MyHoldel> {
    Context content;
    List<CouponOrderRuturnBean> list;
    /**
     * Stays 100 unless the constructor gets a positive width; there is no screen-width fallback
     * here.
     */
    int width = 100;

    public RvRefundCouponAdater(Context content, List<CouponOrderRuturnBean> list, int width) {
        this.content = content;
        this.list = list;
        if (width > 0) this.width = width;
    }

    @Override
    public MyHoldel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(content).inflate(R.layout.item_flight_act_ver, parent, false);
        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel holder, int position) {
        CouponOrderRuturnBean couponOrderRuturnBean = list.get(position);
        String name = couponOrderRuturnBean.getCoupon_name();
        // Made final so the click listener below can capture it.
        final String url = couponOrderRuturnBean.getDetail_info_url();

        String icon = couponOrderRuturnBean.getActiveIcon();
        // Glide shows icon_zj_qian when the icon cannot be loaded.
        Glide.with(content).load(icon).error(R.drawable.icon_zj_qian).into(holder.iv);

        String status = couponOrderRuturnBean.getCoupon_num();
        // Example: coupon_num "4" shows the name, then "x4" and a fixed suffix; null, empty or "1"
        // shows the name alone.
        if (TextUtils.isEmpty(status) || status.equals("1")) {
            holder.tvName.setText("" + name);
        } else {
            holder.tvName.setText(name + "x" + status + "张");
        }
        int dip2px = DensityUtil.dip2px(content, 15);
        // Both branches set all four paddings because holders are reused: the first row gets left
        // and right padding, every later row only right.
        if (position == 0) {
            holder.llitem.setPadding(dip2px, 0, dip2px, 0);
        } else {
            holder.llitem.setPadding(0, 0, dip2px, 0);
        }
        // The listener is replaced on each bind, so a reused row always opens the URL of its
        // current item.
        holder.llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(content, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("name", "卡券详情");
                content.startActivity(intent);
            }
        });

        String user = couponOrderRuturnBean.getStatus();
        // Only status "1" or "2" shows the marker; any other value, null or empty sets GONE, so a
        // reused row never keeps a marker from an earlier item.
        if (!TextUtils.isEmpty(user) && (user.equals("1") || user.equals("2"))) {
            holder.ivUser.setVisibility(View.VISIBLE);
        } else {
            holder.ivUser.setVisibility(View.GONE);
        }


    }

    private String setNullText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return text;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called with it.
        return (list == null) ? 0 : list.size();
    }

    public static class MyHoldel extends RecyclerView.ViewHolder {

        @ViewInject(R.id.ll_item)
        LinearLayout llitem;

        @ViewInject(R.id.tv_name)
        TextView tvName;

        @ViewInject(R.id.iv_content)
        ImageView iv;

        @ViewInject(R.id.iv_user)
        ImageView ivUser;

        public MyHoldel(View view) {
            super(view);
            // Injects all four @ViewInject fields, including ivUser, from the inflated view by id
            // before any bind uses them.
            x.view().inject(MyHoldel.this, view);
        }
    }
}
