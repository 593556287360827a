/*
 * Turns a list of ActiveCouponBaseBean entries into RecyclerView rows built from the
 * item_flight_act_ver layout, each showing an icon, a name with an optional count, and opening
 * WebActivity on click. RecyclerView calls onCreateViewHolder to inflate a row and wrap it in
 * MyHoldel, whose view fields xUtils injects, then onBindViewHolder to fill that row for a
 * position within getItemCount. The adapter holds the Activity it was given and uses it for
 * inflating, image loading and starting the detail screen.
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
import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvRefundActionAdater extends RecyclerView.Adapter<RvRefundActionAdater.MyHoldel> {

    Activity content;
    List<ActiveCouponBaseBean> list;
    /**
     * Default width of 500, replaced by the constructors; each constructor decides differently
     * when the default survives.
     */
    int width = 500;

    public RvRefundActionAdater(Activity content, List<ActiveCouponBaseBean> list) {
        this.content = content;
        this.list = list;
        // This local shadows the field, and only a non-zero screen width replaces the 500 default.
        int width = content.getResources().getDisplayMetrics().widthPixels;
        if (width != 0) {
            this.width = width;
        }
    }

    public RvRefundActionAdater(Activity content, List<ActiveCouponBaseBean> list, int width) {
        this.content = content;
        this.list = list;
        // A positive caller width wins; zero or negative falls back to the screen width, and that
        // value is used even if it is zero.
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
    public void onBindViewHolder(MyHoldel holder, int position) {
        ActiveCouponBaseBean couponBaseBean = list.get(position);
        String name = couponBaseBean.getCoupon_name();
        String url = couponBaseBean.getActiveIcon();
        // Glide shows icon_zj_qian when the icon cannot be loaded.
        Glide.with(content).load(url).error(R.drawable.icon_zj_qian).into(holder.iv);
        int dip2px = DensityUtil.dip2px(content, 15);
        // Both branches set all four paddings because holders are reused: position 0 gets the
        // value on left and right, every later row only on the right.
        if (position == 0) {
            holder.llitem.setPadding(dip2px, 0, dip2px, 0);
        } else {
            holder.llitem.setPadding(0, 0, dip2px, 0);
        }
        holder.tvName.setText("" + name);

        String status = couponBaseBean.getCoupon_num();
        // Example: coupon_num "3" shows the name, then "x3" and a fixed suffix; null, empty or "1"
        // shows the name alone.
        if (TextUtils.isEmpty(status) || status.equals("1")) {
            holder.tvName.setText("" + name);
        } else {
            holder.tvName.setText(name + "x" + status + "张");
        }


        // Made final so the listener can capture it; the listener is replaced on every bind, so a
        // reused row opens the detail URL of the item it now shows.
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

        public MyHoldel(View view) {
            super(view);
            // Fills the @ViewInject fields from the inflated view by id; onBindViewHolder relies
            // on this having run.
            x.view().inject(MyHoldel.this, view);
        }
    }
}
