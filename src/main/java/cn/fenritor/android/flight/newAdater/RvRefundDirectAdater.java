/*
 * Turns a list of DirectDetailBaseBean entries into RecyclerView rows built from
 * item_flight_act_ver, each showing an icon, a name with an optional count and a marker icon
 * driven by the entry's status. RecyclerView calls onCreateViewHolder to inflate a row into
 * MyHoldel, whose fields xUtils injects, then onBindViewHolder to fill it for a position below
 * getItemCount. A click on a row opens WebActivity with that entry's detail URL, started from the
 * Activity the adapter holds.
 */
package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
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
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvRefundDirectAdater extends RecyclerView.Adapter<RvRefundDirectAdater.MyHoldel> {

    Activity content;
    List<DirectDetailBaseBean> list;
    /**
     * Default width of 500, replaced by the constructors; each constructor decides differently
     * when the default survives.
     */
    int width = 500;

    public RvRefundDirectAdater(Activity content, List<DirectDetailBaseBean> list) {
        this.content = content;
        this.list = list;
        // This local shadows the field, and only a non-zero screen width replaces the 500 default.
        int width = content.getResources().getDisplayMetrics().widthPixels;
        if (width != 0) {
            this.width = width;
        }
    }

    public RvRefundDirectAdater(Activity content, List<DirectDetailBaseBean> list, int width) {
        this.content = content;
        this.list = list;
        // A positive caller width wins; zero or negative falls back to the screen width, even when
        // that is zero.
        if (width > 0) {
            this.width = width;
        } else {
            this.width = content.getResources().getDisplayMetrics().widthPixels;
        }
    }

    @Override
    public MyHoldel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(content).inflate(R.layout.item_flight_act_ver, parent, false);
        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel holder, final int position) {
        DirectDetailBaseBean couponBaseBean = list.get(position);
        String name = couponBaseBean.getCoupon_name();
        String url = couponBaseBean.getActiveIcon();
        // Glide shows icon_zj_qian when the icon cannot be loaded.
        Glide.with(content).load(url).error(R.drawable.icon_zj_qian).into(holder.iv);
        int dip2px = DensityUtil.dip2px(content, 15);
        // Both branches set all four paddings because holders are reused: position 0 gets left and
        // right padding, every later row only right.
        if (position == 0) {
            holder.llitem.setPadding(dip2px, 0, dip2px, 0);
        } else {
            holder.llitem.setPadding(0, 0, dip2px, 0);
        }

        holder.tvName.setText("" + name);

        String status = couponBaseBean.getCoupon_num();
        // Example: coupon_num "2" shows the name, then "x2" and a fixed suffix; null, empty or "1"
        // shows the name alone.
        if (TextUtils.isEmpty(status) || status.equals("1")) {
            holder.tvName.setText("" + name);
        } else {
            holder.tvName.setText(name + "x" + status + "张");
        }

        String status2 = couponBaseBean.getStatus();
        // Only status "1" or "2" shows the marker; anything else, null or empty included, sets
        // GONE so a reused row does not keep an earlier item's marker.
        if (!TextUtils.isEmpty(status2) && (status2.equals("1") || status2.equals("2"))) {
            holder.ivUser.setVisibility(View.VISIBLE);
        } else {
            holder.ivUser.setVisibility(View.GONE);
        }

        // Made final for the listener, which is replaced on every bind so a reused row opens the
        // URL of the item it now shows.
        final String url2 = couponBaseBean.getDetail_info_url();
        holder.llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(content, WebActivity.class);
                intent.putExtra("url", url2);
                intent.putExtra("name", "卡券详情");
                content.startActivity(intent);
            }
        });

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
            // Injects the four @ViewInject fields, ivUser included, from the inflated view by id;
            // binding relies on this having run first.
            x.view().inject(MyHoldel.this, view);
        }
    }
}
