/*
 * Fills a ListView with one row per CouponInfoBean. Each row shows the tags of that bean's
 * selected coupon combination in a TagFlowLayout, and its header collapses or expands the row's
 * frame. getView reuses rows through CommonViewHolder and hands each one to initTagFlowLayout,
 * which rebuilds the tags and sets the header listener. The expanded state is stored as a tag on
 * each frame view and is read back on each tap.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LvFavorateFragmentAdater extends BaseAdapter{
        List<CouponInfoBean> list;
        Context context;
    /**
     * Last toggled state; each row keeps its own expanded state in a tag on its frame.
     */
    boolean isshow = true;
    boolean isfirstshow=true;
        public LvFavorateFragmentAdater(List<CouponInfoBean> list, Context context) {
        this.list = list;
        this.context = context;
        }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; the adapter reads its own list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CommonViewHolder reuses convertView when one is given, otherwise it inflates
        // lv_item_favorate.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.lv_item_favorate);
        TextView tv_title = (TextView) cvh.getView(R.id.tv_title);
        TagFlowLayout tfContent = (TagFlowLayout) cvh.getView(R.id.tf_content);
        ImageView ivUp=(ImageView) cvh.getView(R.id.iv_up);
        FrameLayout frame = (FrameLayout) cvh.getView(R.id.frame);
        LinearLayout llTop = (LinearLayout) cvh.getView(R.id.ll_top);

        final CouponInfoBean bean=list.get(position);
        initTagFlowLayout(context,bean,tfContent,llTop,ivUp,frame);
        return cvh.convertView;
    }

    /**
     * Clears tfContent and adds the tags of the selected combination, so a recycled row shows
     * only the current item's tags.
     */
    public void initTagFlowLayout(Context context, CouponInfoBean bean, TagFlowLayout tfContent, LinearLayout llTop, final ImageView ivUp, final View frame) {
        if (bean != null) {
            tfContent.removeAllViews();
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = bean.getCouponCombinationList();
            // A selectIndex of -1 means no combination is selected, and the row then shows no
            // tags.
            final int selectIndex=bean.getSelectIndex();
            // The header is made visible on every bind, whatever state a recycled row was left in.
            llTop.setVisibility(View.VISIBLE);
            // The listener captures this row's frame and arrow, so a tap toggles only this row.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, LvFavorateFragmentAdater.class);
                    setviewShowOrGone(frame,ivUp);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            // The index must lie in 0..size-1; e.g. with 2 combinations, index 2 or -1 leaves the
            // cleared layout empty.
            if (couponCombinationList != null &&selectIndex!=-1&&selectIndex<couponCombinationList.size()) {
                List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponCombinationList.get(selectIndex).getCouponList();
                for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : couponList) {
                    String couponName = couponListBean.getCouponName();
                    String couponNum = couponListBean.getCouponNum();
                    // The empty-string prefix turns a null name into the text "null".
                    addFlowText(context, "" + couponName, couponNum, tfContent);
                }
            }
        }

    }
    private void addFlowText(Context context, String text, String num, TagFlowLayout tagFlowLayout) {
        TextView textView = new TextView(context);
        // A horizontal padding of 15 dp and a vertical padding of 5 dp, converted to pixels for
        // the screen density.
        int padding = DisplayUtils.dip2px(context, 15);
        int padding_tb = DisplayUtils.dip2px(context, 5);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // These margins are raw pixels and are not scaled by density.
        layoutParams.setMargins(5, 2, 2, 5);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.label_btn);
        textView.setPadding(padding, padding_tb, padding, padding_tb);
        textView.setTextColor(ContextCompat.getColor(context,R.color.label_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        textView.setText("" + text);
        tagFlowLayout.addView(textView);
        // A count label is only shown when more than one coupon is included
        if (!TextUtils.isEmpty(num) && !num.equals("1")) {
            TextView textView2 = new TextView(context);
            ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(2, 6, 2, 3);
            textView2.setGravity(Gravity.CENTER);
            textView2.setLayoutParams(layoutParams2);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The count uses a lowercase "x" as a separate view after the name tag, e.g. num "2"
            // adds "x2".
            textView2.setText("x" + num);
            tagFlowLayout.addView(textView2);
        }
    }
    /**
     * Flips the row's own expanded state (kept as a tag on the view), sets the arrow to match
     * (down when collapsing, up when expanding), then animates the view to the new state.
     */
    private void setviewShowOrGone(View view, ImageView iv) {
        // A missing tag (null) counts as expanded, so a row's first tap collapses it: null gives
        // true, which flips to false, so the arrow turns down and FALSE is stored; the next tap
        // reads FALSE and expands the row again.
        isshow = !Boolean.FALSE.equals(view.getTag(R.id.frame));
        if (isshow) {
            isshow = false;
            iv.setImageResource(R.drawable.icon_arrow_down);
        }else {
            iv.setImageResource(R.drawable.icon_arrow_up);
            isshow = true;
        }
        // The new state is stored before the animation starts, so a tap during the animation reads
        // the state being animated to.
        view.setTag(R.id.frame, isshow);
        AnimatorUtils.animateForVisableOrGone(view,isshow,null);
        // Logs the list size at error level on each toggle.
        Log.e("-------list222----",""+list.size());
    }
    }
