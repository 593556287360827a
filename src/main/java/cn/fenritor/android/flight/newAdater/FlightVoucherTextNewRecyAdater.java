/*
 * Shows a list of CouponbjInfo coupons as RecyclerView rows, each with an icon loaded by Glide and
 * a label made of the coupon name and its count. Rows are inflated from recy_voucher_item, and
 * xUtils injects their views when each holder is built. Tapping a label opens WebActivity with
 * that coupon's detail URL and a fixed title. MethodInfo enter and end calls bracket each click,
 * and the click is reported to Sensors Analytics.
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

import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponbjInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightVoucherTextNewRecyAdater extends RecyclerView.Adapter<FlightVoucherTextNewRecyAdater.MyHolder> {
    List<CouponbjInfo> list;
    Context context;

    public FlightVoucherTextNewRecyAdater(List<CouponbjInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_voucher_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The bean is looked up fresh on every bind, so a recycled holder always shows the item at
        // its current position.
        final CouponbjInfo bean=list.get(position);
        final String text;
        String couponName = bean.getCouponName();
        String couponNum = bean.getCouponNum();
String activeIcon =bean.getActiveIcon();
        // A null, empty or "1" count shows only the name; any other count is joined after an "X",
        // so name "Meal" with count "3" shows "MealX3".
        if (TextUtils.isEmpty(couponNum)||couponNum.equals("1")) {
            text = "" + couponName ;
        } else {
            text = "" + couponName + "X" + couponNum;
        }
        // Glide loads the icon asynchronously into the row's image view, tied to the adapter's
        // context.
        Glide.with(context).load(bean.getActiveIcon()).into(holder.tvimage);
        holder.tvContent.setText("" + text);
        // A new listener replaces the previous item's listener on every bind, so a recycled row
        // opens the URL of the coupon bound to it now.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FlightVoucherTextNewRecyAdater.class);
                Intent intent=new Intent(context, WebActivity.class);
                // The empty-string prefix passes a null detail URL on as the text "null" rather
                // than as null.
                intent.putExtra("url",""+bean.getDetailH5Url());
                intent.putExtra("name","卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return list == null ? 0 : list.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_content)
        TextView tvContent;
        @ViewInject(R.id.ll_img)
        ImageView tvimage;
        @ViewInject(R.id.ll_content)
        LinearLayout llContent;

        public MyHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView by their ids; until this call they
            // are null.
            x.view().inject(this,itemView);
        }
    }
}
