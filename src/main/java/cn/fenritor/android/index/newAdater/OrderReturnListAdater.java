/*
 * Lists refund passengers as rows, each with the passenger's position and a flowing set of coupon
 * tags. getView reuses a row through CommonViewHolder and clears its TagFlowLayout. It then calls
 * addFlowText once for each coupon of that passenger, after setNullText has turned null or empty
 * coupon fields into "". Each tag is a horizontal LinearLayout holding a styled TextView, plus a
 * used stamp when the status is "1" or "2". Tapping the text opens WebActivity with that coupon's
 * detail URL.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderReturnListAdater extends BaseAdapter {

    /**
     * Used both to inflate rows and to start WebActivity from a tag's click handler.
     */
    Context context;
    /**
     * May be null; getCount then reports zero rows, so getView is not asked for any.
     */
    List<FlightGetRefundDetailPassengerInfoResponse> list;

    public OrderReturnListAdater(List<FlightGetRefundDetailPassengerInfoResponse> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public Object getItem(int position) {
        // Rows are read by position inside getView, so no item or id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder behind convertView when there is one, otherwise inflates
        // lv_item_order_favo. The views fetched below come from that holder.
        final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.lv_item_order_favo);
        TextView tv_name = (TextView) cvh.getView(R.id.tv_name);
        TagFlowLayout tfContent = (TagFlowLayout) cvh.getView(R.id.tf_content);

        List<CouponOrderRuturnBean> couponList = list.get(position).getCouponList();
        // A recycled row still holds the previous passenger's tags, so they are removed before the
        // new ones are added.
        tfContent.removeAllViews();
        if (couponList != null) {
            tv_name.setVisibility(View.VISIBLE);
            for (CouponOrderRuturnBean bean : couponList) {
                // This is set on every pass, so the label ends with the last coupon's cjr value.
                // For example, position 0 with coupons A then B shows "1", two carriage returns,
                // then B's value.
                tv_name.setText((position + 1) + "\r\r" + bean.getCjr());
                String status = bean.getStatus();
                String couponName = bean.getCoupon_name();
                String urlDetail = bean.getDetail_info_url();
                status = setNullText(status);
                couponName = setNullText(couponName);
                urlDetail = setNullText(urlDetail);
                Log.e("--name---", "" + couponName);
                addFlowText(status, couponName, urlDetail, tfContent);
            }
        } else {
            // Only a null coupon list hides the name. An empty list leaves it visible and adds no
            // tags.
            tv_name.setVisibility(View.GONE);
        }
        return cvh.convertView;
    }

    /**
     * Maps both null and "" to "", so the tag text and the intent extra are never null.
     */
    private String setNullText(String text) {
        if (!TextUtils.isEmpty(text))
            return text;


        return "";
    }

    private void addFlowText(String status, String couponName, final String url, TagFlowLayout rvContent) {
        // Converts dp to px: 15 dp becomes the tag text's horizontal padding and 2 dp its vertical
        // padding. The margins set below are raw pixels.
        int rightMargin = DisplayUtils.dip2px(context, 15);
        int padding = DisplayUtils.dip2px(context, 2);

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams ll_params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams tv_params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_parent = new LinearLayout(context);
        mlp.setMargins(0, 0, 20, 0);
        ll_parent.setLayoutParams(mlp);
        ll_parent.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv = new TextView(context);
        tv_params.setMargins(5, 15, 2, 5);
        tv.setLayoutParams(tv_params);
        tv.setBackgroundResource(R.drawable.label_btn);
        tv.setPadding(rightMargin, padding, rightMargin, padding);
        tv.setTextColor(ContextCompat.getColor(context, R.color.label_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setText("" + couponName);


        ll_parent.addView(tv);


        // The stamp is added only for status "1" or "2". The isEmpty check covers the "" that
        // setNullText produces.
        if (!TextUtils.isEmpty(status) && (status.equals("1") || status.equals("2"))) {
            ImageView iv = new ImageView(context);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_used));
            // The negative left margin pulls the stamp 10 px to the left, so it overlaps the right
            // edge of the tag text.
            ll_params.setMargins(-10, 0, 0, 0);
            iv.setLayoutParams(ll_params);
            ll_parent.addView(iv);
        }


        // Only the text is clickable. It captures this coupon's url, which may be "" after
        // setNullText.
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderReturnListAdater.class);
                Intent intent = new Intent(context, WebActivity.class);
                // Passes the detail URL and a fixed page title under the keys "url" and "name".
                intent.putExtra("url", url);
                intent.putExtra("name", "卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        rvContent.addView(ll_parent);
    }


}
