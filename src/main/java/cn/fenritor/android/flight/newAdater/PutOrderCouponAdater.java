/*
 * Shows a list where each row is one coupon combination, drawn as a wrapping set of chips with one
 * chip per coupon in that combination. getView reuses the row and its holder, clears the
 * FlowLayout, then inflates a new icon-plus-text chip for each coupon. Each chip is labelled with
 * the coupon name, plus the count when the count is other than one, and its icon is loaded with
 * Glide. Tapping either the icon or the text opens WebActivity on that coupon's detail URL. The
 * list given to the constructor is kept by reference and read on every call.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;

public class PutOrderCouponAdater extends BaseAdapter {
    Context content;
    List<CouponInfoBean.CouponCombinationListBean> list;
    boolean flag = true;

    public PutOrderCouponAdater(Context content, List<CouponInfoBean.CouponCombinationListBean> l) {
        this.content = content;
        this.list = l;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed in must not be null or getCount throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHoldel myHoldel;
        // Holder pattern: only a newly inflated row looks up the FlowLayout; a recycled row gets
        // it back from the tag set below.
        if (convertView == null) {
            myHoldel = new MyHoldel();
            // Inflated without a parent, so the layout params on the XML root are not applied by
            // inflate.
            convertView = LayoutInflater.from(content).inflate(R.layout.put_item_flight_act_ver, null);
            myHoldel.flowLayout = (FlowLayout) convertView.findViewById(R.id.flow_layout);
            convertView.setTag(myHoldel);
        } else {
            myHoldel = (MyHoldel) convertView.getTag();
        }
        // Removes the chips left by the combination this recycled row showed before; without this,
        // chips would pile up on every rebind.
        myHoldel.flowLayout.removeAllViews();
        // Each pass builds one chip; an empty coupon list leaves the row with no chips.
        for (int i = 0; i < list.get(position).getCouponList().size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(content).inflate(
                    R.layout.textitem_icon, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView text = (TextView) linearLayout.findViewById(R.id.tv_lbtext);
            ImageView img = (ImageView) linearLayout.findViewById(R.id.img_tv_icon);
            text.setText(list.get(position).getCouponList().get(i).getCouponName());
            // Example: a coupon with count "3" is relabelled as its name followed by the
            // multiplication sign and 3. A count of "1", blank or null keeps the plain name set
            // just above.
            if (StringUtils.isNotBlank(list.get(position).getCouponList().get(i).getCouponNum())
                    && !"1".equals(list.get(position).getCouponList().get(i).getCouponNum())) {
                text.setText(list.get(position).getCouponList().get(i).getCouponName()
                        + "×" + list.get(position).getCouponList().get(i).getCouponNum());
            }
            // Declared final so both click listeners can read it after the loop has moved on; each
            // chip keeps its own URL.
            final String packageUrl = list.get(position).getCouponList().get(i).getDetailH5Url();
            // If the icon cannot be loaded, the info mipmap is shown instead.
            Glide.with(content)
                    .load(list.get(position).getCouponList().get(i).getActiveIcon())
                    .asBitmap()
                    .error(content.getResources().getDrawable(R.mipmap.dhc_icon_info))
                    .into(img);
            // The icon and the text get identical handlers, so tapping either one opens the detail
            // page with the URL in the "url" extra.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The enter and end calls bracket the navigation, and trackViewOnClick records
                    // the tapped view for analytics.
                    MethodInfo.onClickEventEnter(view, PutOrderCouponAdater.class);
                    Intent intent = new Intent(content, WebActivity.class);
                    intent.putExtra("url", packageUrl);
                    content.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, PutOrderCouponAdater.class);
                    Intent intent = new Intent(content, WebActivity.class);
                    intent.putExtra("url", packageUrl);
                    content.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            // The params are set after addView and replace whatever the FlowLayout assigned, so
            // each chip wraps its content.
            myHoldel.flowLayout.addView(linearLayout);
            linearLayout.setLayoutParams(layoutParams);
        }
        return convertView;
    }

    /**
     * The FlowLayout is found with findViewById in getView, and the holder lives in the row's tag.
     */
    public static class MyHoldel {
        @ViewInject(R.id.ll_item)
        FlowLayout flowLayout;
    }

}
