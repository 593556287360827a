/*
 * Lists the coupons of one coupon combination by name and opens a web detail page for the tapped
 * coupon. getView fills a row obtained from CommonViewHolder.getCVH and binds its click to that
 * row's coupon bean.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightVoucherTextAdater extends BaseAdapter{
    List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list;
    Context context;

    public FlightVoucherTextAdater(List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of failing.
        return list == null ? 0 : list.size();
    }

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
        CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView,context,R.layout.lv_voucher_item);
        TextView textView = commonViewHolder.getView(R.id.tv_content);
        LinearLayout linearLayout = commonViewHolder.getView(R.id.ll_content);
        final CouponInfoBean.CouponCombinationListBean.CouponListBean couponBean = list.get(position);
        String couponName = couponBean.getCouponName();
        String couponNum = couponBean.getCouponNum();
        // A count of "3" shows the name followed by "X3", while an empty count or "1" shows the
        // name alone. Because of the string concatenation, a null name prints as the text null.
        textView.setText(""+((TextUtils.isEmpty(couponNum) || couponNum.equals("1")) ? couponName : couponName+"X"+couponNum));
        // The listener captures this row's bean, so each row opens its own detail URL in
        // WebActivity with a fixed title. A null URL is passed as the text null.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FlightVoucherTextAdater.class);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url",""+couponBean.getDetailH5Url());
                intent.putExtra("name","卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return commonViewHolder.convertView;
    }
}
