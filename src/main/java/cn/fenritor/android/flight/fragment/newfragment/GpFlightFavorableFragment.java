/*
 * Shows a collapsible panel of coupon-package offers. onCreateView inflates the layout and lets
 * xUtils fill the @ViewInject fields, onViewCreated makes the header row fold the lower section,
 * and setDetailData binds a list of detail beans into a horizontal RecyclerView. The first bean
 * supplies the package name, and its info URL is what a tap on the title row or the image opens in
 * WebActivity. initFlowLayout takes the selected combination of a CouponInfoBean and turns its
 * coupons into tappable labels in a TagFlowLayout, each label followed by an optional count. The
 * injected views exist only after onCreateView has run, so the data methods must be called after
 * it.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.bean.CouponInfoDetailBean;
import cn.fenritor.android.flight.newAdater.RvOrderDetailCouponAdater;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 共拼 特惠项目
 */
public class GpFlightFavorableFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gpfragment_act_couponinfo, container, false);
        // Fills every @ViewInject field from the inflated view; until this runs those fields are
        // null, so nothing that touches them may run earlier.
        x.view().inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the top row toggles the bottom section and flips the arrow through
        // setviewShowOrGone; the MethodInfo and SensorsData calls only wrap the click for
        // tracking.
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpFlightFavorableFragment.class);
                setviewShowOrGone(llBottom, ivUp);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     * Tracks whether the bottom section is shown; it starts true, so the first tap hides the
     * section and shows the down arrow, and the second tap shows it again with the up arrow.
     */
    boolean isshow = true;
    /**
     * Alternates on each call, so the flag matches the screen only while nothing else changes the
     * view's visibility.
     */
    private void setviewShowOrGone(View view, ImageView iv) {
        if (isshow) {
            isshow = false;
            iv.setImageResource(R.drawable.icon_arrow_down);
            view.setVisibility(View.GONE);
        } else {
            iv.setImageResource(R.drawable.icon_arrow_up);

            isshow = true;
            view.setVisibility(View.VISIBLE);
        }
    }
    @ViewInject(R.id.ll_title) LinearLayout llTitle;
    @ViewInject(R.id.recyview) RecyclerView rvContent;
    @ViewInject(R.id.ll_content) LinearLayout llContent;
    @ViewInject(R.id.ll_bottom) LinearLayout llBottom;
    @ViewInject(R.id.ll_top) LinearLayout llTop;
    @ViewInject(R.id.iv_img) ImageView iv;
    @ViewInject(R.id.iv_up) ImageView ivUp;
    @ViewInject(R.id.tv_head_title) TextView tvHeadTitie;
    @ViewInject(R.id.tv_title) TextView tvTitle;
    /**
     * Binds the list when it has at least one entry, reading only the first bean for the package
     * name and URL; a null or empty list hides the whole content block instead.
     */
    public void setDetailData(final List<CouponInfoDetailBean> beanList){
        if (beanList!=null&&beanList.size()>0){
            final String couponPackageName = beanList.get(0).getCouponPackageName();
            llTitle.setVisibility(View.GONE);
            // An empty name leaves whatever title text the layout already holds.
            if (!TextUtils.isEmpty(couponPackageName)){
                tvTitle.setText(couponPackageName);
            }

            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, GpFlightFavorableFragment.class);
                    // The URL is read from the first bean when the tap happens, not when the
                    // listener is set.
                    String couponPackageInfoUrl = beanList.get(0).getCouponPackageInfoUrl();
                    Intent intent=new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", couponPackageInfoUrl);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // The image opens the same package info page as the title row.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, GpFlightFavorableFragment.class);
                    String couponPackageInfoUrl = beanList.get(0).getCouponPackageInfoUrl();
                    Intent intent=new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", couponPackageInfoUrl);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // A horizontal manager lays the coupon cards side by side in one scrolling row.
            LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
            mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvContent.setLayoutManager(mgr);
            // The full screen width in pixels goes to the adapter, for example 1080 on a screen
            // 1080 pixels wide; no margin is subtracted here, unlike in the direct-reduction
            // fragment.
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            RvOrderDetailCouponAdater rvOrderDetailCouponAdater=new RvOrderDetailCouponAdater(getActivity(),beanList,width);
            rvContent.setAdapter(rvOrderDetailCouponAdater);
        }else{
            llContent.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the layout for a non-null entity and hides it for null. Labels are added only when the
     * combination list exists and selectIndex is not -1; selectIndex picks whose coupons become
     * labels, so 0 takes the first combination.
     */
    private void initFlowLayout(CouponInfoBean couponCombinationListEntity, TagFlowLayout layout){
        if (couponCombinationListEntity!=null){
            layout.setVisibility(View.VISIBLE);
            int selectIndex = couponCombinationListEntity.getSelectIndex();
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponCombinationListEntity.getCouponCombinationList();
            if (couponCombinationList!=null&&selectIndex!=-1){
                List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponCombinationList.get(selectIndex).getCouponList();
                for (CouponInfoBean.CouponCombinationListBean.CouponListBean bean:couponList) {
                    // Appending an empty string turns a null name into the text null rather than
                    // passing null on.
                    String name=bean.getCouponName()+"";
                    String detailH5Url = bean.getDetailH5Url();
                    String couponNum = bean.getCouponNum();
                    addFlowText(getActivity(),name,couponNum,detailH5Url,layout);
                }
            }
        }else{
            layout.setVisibility(View.GONE);
        }
    }
    /**
     * Adds one tappable label for a coupon and, when needed, a count label after it; each call
     * appends, so labels already in the layout stay.
     */
    private void addFlowText(Context context,String text,String count,final String ivel,TagFlowLayout layout){
        TextView tv=new TextView(context);
        // Padding is converted from dp so that it scales with density: 10 dp across and 3 dp down,
        // about 20 and 6 pixels at density 2.
        int b = DisplayUtils.dip2px(context,10);
        int a=DisplayUtils.dip2px(context,3);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these margins, unlike the padding, do not scale with
        // screen density.
        marginLayoutParams.setMargins(5,2,10,2);
        tv.setLayoutParams(marginLayoutParams);
        tv.setBackgroundResource(R.drawable.label_btn);
        tv.setPadding(b,a,b,a);
        tv.setTextColor(ContextCompat.getColor(context, R.color.label_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tv.setText(text+"");
        // Each label opens its own detail URL in WebActivity and passes a fixed page title as the
        // name extra.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpFlightFavorableFragment.class);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", ivel);
                intent.putExtra("name", "卡券详情");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        layout.addView(tv);
        // A count label is added only for a non-empty count other than 1, so a count of 3 shows x3
        // after the name, while 1 or an empty count shows nothing.
        if (!TextUtils.isEmpty(count)&&!count.equals("1")){
            TextView countTv=new TextView(context);
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(2,6,2,3);
            countTv.setGravity(Gravity.CENTER);
            countTv.setLayoutParams(marginLayoutParams);
            countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            countTv.setText("x"+count);
            layout.addView(countTv);
        }
    }
}
