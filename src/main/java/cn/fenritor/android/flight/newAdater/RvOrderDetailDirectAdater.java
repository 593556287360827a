/*
 * Lists the coupons of an order detail in a RecyclerView, one card per ZjOrderDetailBean with an
 * icon and a name label. Unlike the other coupon adapters in this package, these cards have no
 * click action. onBindViewHolder loads the icon, pads the first card on both sides and the rest on
 * the right only, and adds the count to the name when the count is neither empty nor one.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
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
import cn.fenritor.android.flight.bean.ZjOrderDetailBean;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvOrderDetailDirectAdater extends RecyclerView.Adapter<RvOrderDetailDirectAdater.MyHoldel> {
    Context content;
    List<ZjOrderDetailBean> list;
    int width = 100;

    public RvOrderDetailDirectAdater(Context content, List<ZjOrderDetailBean> l, int width) {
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
        view = LayoutInflater.from(content).inflate(R.layout.item_flight_act_ver, viewGroup, false);
        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel myHodel, int position) {
        ZjOrderDetailBean bean = list.get(position);
        String couponName = bean.getCouponName();
        final String actionUrl = bean.getActiveIcon();
        // When the icon fails to load, Glide shows the fallback drawable.
        Glide.with(content).load(actionUrl).error(R.drawable.icon_zj_qian).into(myHodel.iv);
        // 15 dp in pixels. The first card gets it on both sides and each later card only on the
        // right, so gaps and both row ends all come out at 15 dp.
        int padding = DensityUtil.dip2px(content, 15);
        if (position == 0) {
            myHodel.llitem.setPadding(padding, 0, padding, 0);
        } else {
            myHodel.llitem.setPadding(0, 0, padding, 0);
        }
        myHodel.tvName.setText(couponName + "");
        String couponNum = bean.getCouponNum();
        // Example: name "B" with count "3" shows "Bx3" followed by the unit suffix. A null, empty
        // or "1" count shows only the name, and a null name shows as the text null.
        if (TextUtils.isEmpty(couponNum) || couponNum.equals("1")) {
            myHodel.tvName.setText(couponName + "");
        } else {
            myHodel.tvName.setText(couponName + "x" + couponNum + "张");
        }
    }

    /**
     * 如果字符串不为空，就将其输出，
     * 如果字符串为空，就将其输出为空串
     */
    private String setNullText(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards.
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
