/*
 * Shows the CouponListBean entries of one coupon combination as RecyclerView rows, each a single
 * text label of the coupon name and its count. LvVoucherDetailAdater creates one of these for each
 * combination row, inside a nested RecyclerView. Tapping a label opens WebActivity with that
 * coupon's detail URL and a fixed title. MethodInfo calls bracket the click, and the click is
 * reported to Sensors Analytics.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightVoucherTextRecyAdater extends RecyclerView.Adapter<FlightVoucherTextRecyAdater.MyHolder> {
    List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list;
    Context context;

    public FlightVoucherTextRecyAdater(List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list, Context context) {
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
        final CouponInfoBean.CouponCombinationListBean.CouponListBean bean=list.get(position);
        final String text;
        String couponName = bean.getCouponName();
        String couponNum = bean.getCouponNum();
        // A null, empty or "1" count gives the bare name; otherwise the count follows an "X", e.g.
        // "Bag" and "2" give "BagX2".
        if (TextUtils.isEmpty(couponNum)||couponNum.equals("1")) {
            text = "" + couponName ;
        } else {
            text = "" + couponName + "X" + couponNum;
        }
        holder.tvContent.setText("" + text);
        // The listener is reset on each bind and captures this bind's bean, so a recycled row
        // never opens an earlier item's URL.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FlightVoucherTextRecyAdater.class);
                Intent intent=new Intent(context, WebActivity.class);
                // A null detail URL becomes the string "null" through the concatenation.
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
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_content)
        TextView tvContent;
        @ViewInject(R.id.ll_content)
        LinearLayout llContent;

        public MyHolder(View itemView) {
            super(itemView);
            // The annotated fields are injected from itemView here; only tvContent is used by the
            // adapter.
            x.view().inject(this,itemView);
        }
    }
}
