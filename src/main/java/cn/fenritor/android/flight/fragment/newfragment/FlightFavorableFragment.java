/*
 * Shows a coupon package: a title row that opens the package's info page, a horizontal list of
 * coupon details, and a bottom section that the top row folds and unfolds. xUtils fills the view
 * fields in onCreateView, so setDetailData only works once the view exists. The isshow flag is the
 * one piece of state, and it is flipped on each tap of llTop. Two helpers fill a TagFlowLayout
 * with one tappable label per coupon in a CouponInfoBean's selected combination, each opening
 * WebActivity with that coupon's detail URL.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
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

/**
 *	卡劵优惠
 */
public class FlightFavorableFragment extends BaseFragment {

    /**
     * Each view field stays null until the inject call in onCreateView binds it by resource id.
     */
    @ViewInject(R.id.recyview)
    RecyclerView rvContent;
    @ViewInject(R.id.ll_title)
    LinearLayout llTitle;
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewInject(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewInject(R.id.ll_content)
    LinearLayout llContent;
    @ViewInject(R.id.tv_head_title)
    TextView tvHeadTitie;
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.iv_img)
    ImageView iv;
    @ViewInject(R.id.iv_up)
    ImageView ivUp;

    /**
     * Holds the state that setviewShowOrGone last applied. It starts true, so the first tap hides
     * llBottom and shows the down arrow.
     */
    boolean isshow = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_act_couponinfo, container, false);
        // Injection must run on the inflated view before any field is used. The view is not
        // attached here (attachToRoot false), because the fragment manager attaches it.
        org.xutils.x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The MethodInfo enter and end calls bracket the handler's work. The analytics
                // call sits between them.
                MethodInfo.onClickEventEnter(view, FlightFavorableFragment.class);
                setviewShowOrGone(llBottom, ivUp);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * An empty or null list hides the whole llContent block. The title and the info link come from
     * element 0 only. An empty package name leaves tvTitle with the text it already had.
     */
    public void setDetailData(final List<CouponInfoDetailBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            String couponPackageName = beanList.get(0).getCouponPackageName();
            if (!TextUtils.isEmpty(couponPackageName)) {
                tvTitle.setText(couponPackageName);
            }
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightFavorableFragment.class);
                    // The URL is read from element 0 when the row is tapped, not when the listener
                    // is set.
                    String couponPackageInfoUrl = beanList.get(0).getCouponPackageInfoUrl();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", couponPackageInfoUrl);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            // Coupons scroll sideways, so the adapter sees one row of items.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvContent.setLayoutManager(manager);
            // The full screen width in pixels goes to the adapter, for example 1080 on a
            // 1080-pixel-wide screen.
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            int mWid = dm.widthPixels;
            RvOrderDetailCouponAdater adater = new RvOrderDetailCouponAdater(getActivity(), beanList, mWid);
            rvContent.setAdapter(adater);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean hides tfw. A selectIndex of -1 returns early and leaves tfw visible and
     * unfilled. Any other index must lie inside the combination list, or get throws.
     */
    private void initFlowLayout(final CouponInfoBean couponInfoBean, TagFlowLayout tfw) {
        if (couponInfoBean != null) {
            tfw.setVisibility(View.VISIBLE);
            int selectIndex = couponInfoBean.getSelectIndex();
            List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponInfoBean.getCouponCombinationList();
            if (couponCombinationList != null) {
                if (selectIndex == -1) {
                    return;
                }
                CouponInfoBean.CouponCombinationListBean couponCombinationListBean = couponCombinationList.get(selectIndex);
                List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponCombinationListBean.getCouponList();

                // Each coupon in the selected combination gets one label, plus a count label when
                // its count is not 1.
                for (int i = 0; i < couponList.size(); i++) {
                    CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean = couponList.get(i);
                    String couponName = couponListBean.getCouponName();
                    final String url = couponListBean.getDetailH5Url();
                    String couponNum = couponListBean.getCouponNum();
                    // Appending "" turns a null coupon name into the text "null" instead of
                    // failing.
                    addFlowText(getActivity(), couponName + "", couponNum, url, tfw);
                }
            }
        } else {
            tfw.setVisibility(View.GONE);
        }
    }

    /**
     * The label is added first, so its "x" count label always follows it in the flow.
     */
    private void addFlowText(Context mContext, String str, String couponNum, final String url, TagFlowLayout container) {
        TextView textView = new TextView(mContext);
        // Padding is given in dp and converted to pixels. The margins below are raw pixel values.
        int hoRawHSpace = DisplayUtils.dip2px(mContext, 10);
        int ver = DisplayUtils.dip2px(mContext, 3);
        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((MarginLayoutParams) lp).setMargins(5, 2, 10, 2);
        textView.setLayoutParams(lp);
        // 设置TextView的背景
        textView.setBackgroundResource(R.drawable.label_btn);
        // 设置TextView中字体的上下左右的间距（大小）
        textView.setPadding(hoRawHSpace, ver, hoRawHSpace,
                ver);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.label_color));
        // The size is in sp, so it scales with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 设置TextView中的字体
        textView.setText(str + "");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightFavorableFragment.class);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                // Each label passes its own detail URL and a fixed page title to WebActivity.
                intent.putExtra("name", "卡券详情");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        container.addView(textView);

        // A count of "3" adds a label reading "x3". An empty count or "1" adds nothing.
        if (!TextUtils.isEmpty(couponNum) && !couponNum.equals("1")) {
            TextView textViewNum = new TextView(mContext);
            ViewGroup.LayoutParams lpno = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((MarginLayoutParams) lpno).setMargins(2, 6, 2, 3);
            textViewNum.setGravity(Gravity.CENTER);
            textViewNum.setLayoutParams(lpno);
            textViewNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textViewNum.setText("x" + couponNum);
            container.addView(textViewNum);
        }
    }

    /**
     * A hidden section pairs with the down arrow and a shown section with the up arrow. Each call
     * flips isshow so that the next call does the opposite.
     */
    private void setviewShowOrGone(View view, ImageView imageView) {
        if (isshow) {
            isshow = false;
            imageView.setImageResource(R.drawable.icon_arrow_down);
            view.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(R.drawable.icon_arrow_up);
            isshow = true;
            view.setVisibility(View.VISIBLE);
        }
    }

}
