/*
 * Fills a fragment with per-passenger coupon summaries for refund and change (endorse) flows.
 * onCreateView inflates the layout and injects llBase and llTop. A caller then invokes one of five
 * public fill methods. Each one clears llBase when its input is non-null and appends one inflated
 * row per passenger: ll_content1 holds the original coupons and ll_content2 the newer ones. Each
 * coupon group becomes a title plus a horizontal RecyclerView, built by a private add*View helper
 * that picks the adapter and the item width in pixels. setEndoreData reads static lists in
 * CacheFlightCommonData instead of taking parameters.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.newAdater.RvEndoreCouponAdater;
import cn.fenritor.android.flight.newAdater.RvPutOrderActionAdater;
import cn.fenritor.android.flight.newAdater.RvRefundActionAdater;
import cn.fenritor.android.flight.newAdater.RvRefundCouponAdater;
import cn.fenritor.android.flight.newAdater.RvRefundDirectAdater;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The two injected layouts are the only state shared between calls, so the fill methods must run
 * after onCreateView, on the main thread, while the view exists.
 */
public class EndoreOrderActCouponFragment extends BaseFragment {
    /**
     * Container for the per-passenger rows; every fill method appends to it, and most clear it
     * first.
     */
    @ViewInject(value = R.id.ll_base)
    LinearLayout llBase;
    /**
     * Header above the rows. It is hidden when no row is shown or when a refund passenger has no
     * coupons, and no method here makes it visible again.
     */
    @ViewInject(value = R.id.ll_top)
    LinearLayout llTop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated against the container with attachToRoot false, so it takes the
        // container's layout params and the fragment machinery attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_endore_order_actcou, container, false);
        // xUtils fills every @ViewInject field from this view; until this runs, llBase and llTop
        // are null and every fill method would throw.
        x.view().inject(this, view);
        return view;
    }

    /**
     * 退票返回信息
     */
    public void payBackData(List<FlightRefundLegPassengerBean> hyjpRefundLegPassengerBeanList) {
        // A null list leaves the previous rows in place, because removeAllViews is only reached
        // for a non-null list.
        if (hyjpRefundLegPassengerBeanList != null) {
            // Clearing first means repeated calls replace the rows instead of stacking duplicates.
            llBase.removeAllViews();
            for (int i = 0; i < hyjpRefundLegPassengerBeanList.size(); i++) {
                List<CouponOrderRuturnBean> couponList = hyjpRefundLegPassengerBeanList.get(i).getCouponList();
                List<ActiveCouponBaseBean> activeCoupon = hyjpRefundLegPassengerBeanList.get(i).getActiveCouponList();
                List<DirectDetailBaseBean> directCouponList = hyjpRefundLegPassengerBeanList.get(i).getDirectCouponList();
                // Rows are numbered from 1, e.g. index 0 with a name of "Li" gives "1 Li".
                String name = (i + 1) + " " + hyjpRefundLegPassengerBeanList.get(i).getCjrxm();

                // Each row is inflated with a null parent, so llBase.addView applies default
                // layout params.
                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvXin = (TextView) view.findViewById(R.id.tv_xin);
                TextView tvYuan = (TextView) view.findViewById(R.id.tv_yuan);
                LinearLayout llYuan = (LinearLayout) view.findViewById(R.id.ll_yuan);
                LinearLayout llContent1 = (LinearLayout) view.findViewById(R.id.ll_content1);
                LinearLayout llXin = (LinearLayout) view.findViewById(R.id.ll_xin);
                LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content2);

                tvName.setText(name);
                // Refund rows show only the original section: both labels and the new block are
                // hidden, and ll_content2 is looked up but never filled.
                tvXin.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
                llXin.setVisibility(View.GONE);
                // Groups go into ll_content1 in a fixed order: regular coupons, then active
                // coupons, then direct coupons.
                if (couponList != null) {
                    llContent1.addView(addNewCouPayView(couponList));
                }
                if (activeCoupon != null) {
                    llContent1.addView(addActivityCouponPayBackView(activeCoupon));
                }
                if (directCouponList != null) {
                    // Width is the screen width less a 20 dp margin. For example, on a 1080 px
                    // screen where dip2px returns 60 for 20 dp, adapters get 1020.
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llContent1.addView(addDirectView(directCouponList, width));
                }
                // Only a passenger with all three lists null hides the original block and the
                // shared header. An empty but non-null list still counts as present.
                if (couponList == null && activeCoupon == null && directCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                }
                // Unlike the change methods, a refund row is added even when its only block was
                // hidden, so the name line still shows.
                llBase.addView(view);
            }
        }
    }

    /**
     * Same row building as payBackData, fed from refund detail responses. The active-coupon list
     * comes from getActiveCoupon here.
     */
    public void payBackDetailData(List<FlightGetRefundDetailPassengerInfoResponse> response) {
        if (response != null) {
            llBase.removeAllViews();
            for (int i = 0; i < response.size(); i++) {
                List<CouponOrderRuturnBean> couponList = response.get(i).getCouponList();
                List<ActiveCouponBaseBean> activeCoupon = response.get(i).getActiveCoupon();
                List<DirectDetailBaseBean> directCouponList = response.get(i).getDirectCouponList();
                String name = (i + 1) + " " + response.get(i).getCjrxm();

                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvXin = (TextView) view.findViewById(R.id.tv_xin);
                TextView tvYuan = (TextView) view.findViewById(R.id.tv_yuan);
                LinearLayout llYuan = (LinearLayout) view.findViewById(R.id.ll_yuan);
                LinearLayout llContent1 = (LinearLayout) view.findViewById(R.id.ll_content1);
                LinearLayout llXin = (LinearLayout) view.findViewById(R.id.ll_xin);
                LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content2);

                tvName.setText(name);
                tvXin.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
                llXin.setVisibility(View.GONE);
                if (couponList != null) {
                    llContent1.addView(addNewCouPayView(couponList));
                }
                if (activeCoupon != null) {
                    llContent1.addView(addActivityCouponPayBackView(activeCoupon));
                }
                if (directCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llContent1.addView(addDirectView(directCouponList, width));
                }
                if (couponList == null && activeCoupon == null && directCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                }
                llBase.addView(view);
            }
        }
    }

    /**
     * 改签申请
     */
    public void applyData(List<FlightOrderIsEndorseLegPassengerBean> bgPassengerBeans) {
        // Change-application rows use both sections: ll_content1 for the current coupons and
        // ll_content2 for the tgq coupon list.
        if (bgPassengerBeans != null) {
            llBase.removeAllViews();
            for (int i = 0; i < bgPassengerBeans.size(); i++) {
                FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = bgPassengerBeans.get(i);
                List<CouponChangeBean> couponList = flightOrderIsEndorseLegPassengerBean.getCouponList();
                List<CouponChangeBean> tgqCouponList = flightOrderIsEndorseLegPassengerBean.getTgqCouponList();
                List<ActiveCouponBaseBean> activeCouponList = flightOrderIsEndorseLegPassengerBean.getActiveCouponList();
                List<DirectDetailBaseBean> directCouponList = flightOrderIsEndorseLegPassengerBean.getDirectCouponList();
                String name = (i + 1) + " " + flightOrderIsEndorseLegPassengerBean.getCjrxm();
                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvXin = (TextView) view.findViewById(R.id.tv_xin);
                TextView tvYuan = (TextView) view.findViewById(R.id.tv_yuan);
                LinearLayout llYuan = (LinearLayout) view.findViewById(R.id.ll_yuan);
                LinearLayout llContent1 = (LinearLayout) view.findViewById(R.id.ll_content1);
                LinearLayout llXin = (LinearLayout) view.findViewById(R.id.ll_xin);
                LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content2);
                tvName.setText(name);
                tvXin.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
                // Each width here subtracts 20 dp, the same margin the refund screens use.
                if (couponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llContent1.addView(addNewCouView(couponList,width));
                }
                // The tgq list is the only source for the new section in this method, so it alone
                // decides whether llXin stays visible.
                if (tgqCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llContent2.addView(addNewCouView(tgqCouponList,width));
                }

                // Active coupons use RvRefundActionAdater through addActivityCouponView, and the
                // caller passes the width.
                if (activeCouponList != null) {
                    //为了有边距
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llContent1.addView(addActivityCouponView(activeCouponList,width));
                }
                if (directCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llContent1.addView(addDirectView(directCouponList, width));
                }
                // The original block hides only when all three original lists are null; the tgq
                // list does not affect it.
                if (couponList == null && activeCouponList == null && directCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                }
                // Nothing in this method makes llXin visible, so the layout's default visibility
                // applies when a tgq list exists.
                if (tgqCouponList == null) {
                    llXin.setVisibility(View.GONE);
                }
                // A row appears only if at least one of its blocks is still visible, so a
                // passenger with no coupons at all leaves no row.
                if (llYuan.getVisibility() == View.VISIBLE || llXin.getVisibility() == View.VISIBLE) {
                    llBase.addView(view);
                }
            }
        }

        // The header hides when no rows ended up in llBase. If the input list was null, leftover
        // rows from an earlier call count too.
        if (llBase.getChildCount() == 0) {
            llTop.setVisibility(View.GONE);
        }
    }
    /**
     * Builds change-confirmation rows from static cache lists. Selected passengers and
     * formerBeanList are matched by position i.
     */
    public void setEndoreData() {
        // The raw list is cast element by element to FlightOrderIsEndorseLegPassengerBean, so any
        // other element type throws ClassCastException.
        List tempList = CacheFlightCommonData.endorseChoosedFlightPassengers;
        List<FlightOrderIsEndorseLegPassengerBean> beanList = CacheFlightCommonData.formerBeanList;
        // newBeanList and newActCouponInfo are not per passenger: the same new coupons are added
        // to every row.
        List<CouponChangeBean> beanNewList = CacheFlightCommonData.newBeanList;
        ActivityCouponInfo couponInfo = CacheFlightCommonData.newActCouponInfo;
        if (tempList != null) {
            llBase.removeAllViews();
            for (int i = 0; i < tempList.size(); i++) {
                // Numbering follows the selected-passenger order, starting at 1.
                String name = (i + 1) + " " + ((FlightOrderIsEndorseLegPassengerBean) tempList.get(i)).getCjrxm();
                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                LinearLayout llYuan = (LinearLayout) view.findViewById(R.id.ll_yuan);
                LinearLayout llContent1 = (LinearLayout) view.findViewById(R.id.ll_content1);
                LinearLayout llXin = (LinearLayout) view.findViewById(R.id.ll_xin);
                LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content2);
                tvName.setText(name);
                // Kept outside the former-list block so the new-section check below can see it. It
                // stays null when there is no matching former entry.
                List<CouponChangeBean> tgqCouponInfo = null;
                // The size check skips former data for passengers beyond formerBeanList's length.
                // With 3 selected and 2 former entries, row 3 gets no original block.
                if (beanList != null && beanList.size() > i) {//老优惠券
                    List<CouponChangeBean> couponList = beanList.get(i).getCouponList();
                    List<ActiveCouponBaseBean> activeCouponList = beanList.get(i).getActiveCouponList();
                    List<DirectDetailBaseBean> directCouponList = beanList.get(i).getDirectCouponList();

                    if (couponList != null) {
                        // This method narrows items with a 70 dp margin instead of the 20 dp used
                        // by the apply and refund screens.
                        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llContent1.addView(addNewCouView(couponList, width));
                    }
                    if (activeCouponList != null) {
                        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llContent1.addView(addActivityCouponView(activeCouponList,width));
                    }
                    if (directCouponList != null) {
                        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llContent1.addView(addDirectView(directCouponList, width));
                    }
                    // The former entry's tgq coupons go into the new section ahead of the cached
                    // new coupons.
                    tgqCouponInfo = beanList.get(i).getTgqCouponList();
                    if (tgqCouponInfo != null) {
                        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llContent2.addView(addNewCouView(tgqCouponInfo, width));
                    }

                    // Checked only when a former entry exists. Without one, ll_content1 stays
                    // empty but llYuan keeps its layout default visibility.
                    if (activeCouponList == null && couponList == null && directCouponList == null) {
                        llYuan.setVisibility(View.GONE);
                    }
                }

                // Appended after any tgq coupons, so ll_content2 order is tgq coupons, then new
                // coupons, then the activity package.
                if (beanNewList != null) {//新优惠券
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llContent2.addView(addNewCouView(beanNewList, width));
                }
                // The activity package is rendered by addActivityCouponEndoreView, which uses
                // RvPutOrderActionAdater instead of the refund adapters.
                if (couponInfo != null) {
                    llContent2.addView(addActivityCouponEndoreView(couponInfo));
                }
                // The new section hides only when all three of its sources are null.
                if (beanNewList == null && couponInfo == null && tgqCouponInfo == null) {
                    llXin.setVisibility(View.GONE);
                }

                // Same rule as applyData: rows with both blocks hidden are dropped.
                if (llYuan.getVisibility() == View.VISIBLE || llXin.getVisibility() == View.VISIBLE) {
                    llBase.addView(view);
                }
            }
        }
        // An empty llBase hides the header, whether no passengers were cached or every row was
        // dropped.
        if (llBase.getChildCount() == 0) {
            llTop.setVisibility(View.GONE);
        }
    }

    /**
     * orderByNumRes is dereferenced without a check, so a null argument throws before anything is
     * cleared.
     */
    public void setEndoreDetailData(FlightGetChangeOrderByNumRes orderByNumRes) {
        // Raw list of FlightChangeOrderPassengerInfo; each element is cast inside the loop.
        List cjrjh = orderByNumRes.getCjrjh();
        if (cjrjh != null) {
            llBase.removeAllViews();
            for (int i = 0; i < cjrjh.size(); i++) {
                FlightChangeOrderPassengerInfo passengerInfo = (FlightChangeOrderPassengerInfo) cjrjh.get(i);
                String name = (i + 1) + " " + passengerInfo.getCjrxm();
                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                LinearLayout llYuan = (LinearLayout) view.findViewById(R.id.ll_yuan);
                LinearLayout llContent1 = (LinearLayout) view.findViewById(R.id.ll_content1);
                LinearLayout llXin = (LinearLayout) view.findViewById(R.id.ll_xin);
                LinearLayout llContent2 = (LinearLayout) view.findViewById(R.id.ll_content2);
                tvName.setText(name);
                List<ActiveCouponBaseBean> activeCouponList = passengerInfo.getActiveCouponList();
                List<CouponChangeBean> couponList = passengerInfo.getCouponList();
                List<DirectDetailBaseBean> directCouponList = passengerInfo.getDirectCouponList();
                List<ActiveCouponBaseBean> tgqactiveCouponList = passengerInfo.getTgqActiveCouponList();
                List<CouponChangeBean> tgqCouponInfo = passengerInfo.getTgqCouponList();
                // Direct coupons of the new block go to ll_content2.
                List<DirectDetailBaseBean> tgqDirectCouponList = passengerInfo.getTgqDirectCouponList();
                // Regular coupons go through addNewDetailCouView, which fixes its own 70 dp width
                // instead of taking one.
                if (couponList != null) {
                    llContent1.addView(addNewDetailCouView(couponList));
                }
                if (activeCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llContent1.addView(addActivityCouponView(activeCouponList,width));
                }
                if (directCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llContent1.addView(addDirectView(directCouponList, width));
                }
                // The original block hides when all three original lists are null.
                if (activeCouponList == null && couponList == null && directCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                }

                if (tgqCouponInfo != null) {
                    llContent2.addView(addNewDetailCouView(tgqCouponInfo));
                }
                if (tgqactiveCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llContent2.addView(addActivityCouponView(tgqactiveCouponList,width));
                }
                if (tgqDirectCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llContent2.addView(addDirectView(tgqDirectCouponList, width));
                }
                // The new block stays visible if the tgq coupon list, the tgq active list or the
                // tgq direct list is non-null.
                if (tgqactiveCouponList == null && tgqCouponInfo == null && tgqDirectCouponList == null) {
                    llXin.setVisibility(View.GONE);
                }

                // A passenger shows only if the original block or the new block is still visible.
                if (llXin.getVisibility() == View.VISIBLE || llYuan.getVisibility() == View.VISIBLE) {
                    llBase.addView(view);
                }
            }
        }
        if (llBase.getChildCount() == 0) {
            llTop.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one package group from an ActivityCouponInfo. Title and link come from the first
     * entry of its package list, with package-level values as fallbacks.
     */
    private View addActivityCouponEndoreView(final ActivityCouponInfo couponInfo) {
        View aView = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitleView = (LinearLayout) aView.findViewById(R.id.ll_title);
        TextView tvTitleView = (TextView) aView.findViewById(R.id.tv_title);
        RecyclerView recyViewA = (RecyclerView) aView.findViewById(R.id.recyview);
        // Captured as final so the click listener reads the same list when tapped.
        final List actesList = couponInfo.getActicePackageCouponInfos();

        // With a null or empty package list, the inflated view is returned with the layout's
        // default title and no adapter.
        if (actesList != null && actesList.size() > 0) {
            String couName = ((ActiceCouponInfosBean) actesList.get(0)).getCouponPackageName();//优惠券包名称
            // Fallback order for the title: the first entry's package name, then couponInfo's
            // package name. If both are empty, the title is left unchanged.
            if (TextUtils.isEmpty(couName)) {
                couName = couponInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(couName)) {
                tvTitleView.setText(couName);
            }
            // Tapping the title row opens WebActivity with the package detail URL under the "url"
            // extra.
            llTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is resolved at click time: the first entry's info URL, or the
                    // package H5 URL when that is empty. Both may be empty.
                    String url = ((ActiceCouponInfosBean) actesList.get(0)).getCouponPackageInfoUrl();//优惠券详情
                    if (TextUtils.isEmpty(url)) {
                        url = couponInfo.getPackageH5Url();
                    }
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager layoutManagerA = new LinearLayoutManager(getActivity());
            layoutManagerA.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyViewA.setLayoutManager(layoutManagerA);
            // Width is fixed at screen width minus 70 dp, matching setEndoreData.
            int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    recyViewA.setAdapter(new RvPutOrderActionAdater(getActivity(), actesList,width));
        }
        return aView;
    }

    //机票新优惠券
    private View addDirectView(final List<DirectDetailBaseBean> beanListA, int width) {
        // Direct-coupon group: title from the first entry, tap opens its info URL, and items are
        // shown horizontally with RvRefundDirectAdater at the caller's width.
        final View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitleView = (LinearLayout) view.findViewById(R.id.ll_title);
        TextView tvTitleView = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView recyViewA = (RecyclerView) view.findViewById(R.id.recyview);

        // Empty or null lists return the bare view with no title text, listener or adapter.
        if (beanListA != null && beanListA.size() > 0) {
            String couName = beanListA.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(couName)) {
                tvTitleView.setText(couName);
            }
            // Only the first entry's URL is used; it is passed to WebActivity even when empty.
            llTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = beanListA.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager layoutManagerA = new LinearLayoutManager(getActivity());
            layoutManagerA.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyViewA.setLayoutManager(layoutManagerA);
            // The caller supplies the width: 20 dp or 70 dp less than the screen, depending on the
            // screen.
            recyViewA.setAdapter(new RvRefundDirectAdater(getActivity(), beanListA,width));
        }
        return view;
    }

    /**
     * Same structure as addDirectView, but for active coupons with RvRefundActionAdater.
     */
    private View addActivityCouponView(final List<ActiveCouponBaseBean> beanListA, int width) {
        final View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitleView = (LinearLayout) view.findViewById(R.id.ll_title);
        TextView tvTitleView = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView recyViewA = (RecyclerView) view.findViewById(R.id.recyview);

        // Empty input skips the title, the click listener and the adapter.
        if (beanListA != null && beanListA.size() > 0) {
            String couName = beanListA.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(couName)) {
                tvTitleView.setText(couName);
            }
            llTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = beanListA.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager layoutManagerA = new LinearLayoutManager(getActivity());
            layoutManagerA.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyViewA.setLayoutManager(layoutManagerA);
            // Width comes from the caller, either 20 dp or 70 dp less than the screen.
            recyViewA.setAdapter(new RvRefundActionAdater(getActivity(), beanListA,width));
        }
        return view;
    }

    /**
     * Refund variant of addActivityCouponView. It computes its own width instead of taking one.
     */
    private View addActivityCouponPayBackView(final List<ActiveCouponBaseBean> beanListA) {
        final View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitleView = (LinearLayout) view.findViewById(R.id.ll_title);
        TextView tvTitleView = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView recyViewA = (RecyclerView) view.findViewById(R.id.recyview);

        if (beanListA != null && beanListA.size() > 0) {
            String couName = beanListA.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(couName)) {
                tvTitleView.setText(couName);
            }
            llTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = beanListA.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager layoutManagerA = new LinearLayoutManager(getActivity());
            layoutManagerA.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyViewA.setLayoutManager(layoutManagerA);
            // Fixed 20 dp margin, the same value the refund callers use for direct coupons.
            int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
            recyViewA.setAdapter(new RvRefundActionAdater(getActivity(), beanListA,width));
        }
        return view;
    }

    /**
     * Regular-coupon group for the change screens: title from the first coupon's package name,
     * items in a horizontal RecyclerView with RvEndoreCouponAdater.
     */
    private View addNewCouView(List<CouponChangeBean> beanList, int width) {
        View view = View.inflate(getActivity(), R.layout.item_recy_endore_coupon, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy);
        TextView couName = (TextView) view.findViewById(R.id.tv_title);
        // The title is set only for a non-empty list. The adapter below is set even for an empty
        // list, unlike the activity helpers.
        if (beanList != null && beanList.size() > 0) {
            couName.setText(setNullText(beanList.get(0).getCoupon_package_name()));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The caller picks the width: 20 dp less than the screen in applyData, 70 dp less in
        // setEndoreData.
        recyclerView.setAdapter(new RvEndoreCouponAdater(getActivity(), beanList,
                width));
        return view;
    }

    /**
     * Refund counterpart of addNewCouView for CouponOrderRuturnBean items, using
     * RvRefundCouponAdater.
     */
    private View addNewCouPayView(List<CouponOrderRuturnBean> beanList) {
        View view = View.inflate(getActivity(), R.layout.item_recy_endore_coupon, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy);
        TextView couName = (TextView) view.findViewById(R.id.tv_title);
        if (beanList != null && beanList.size() > 0) {
            couName.setText(setNullText(beanList.get(0).getCoupon_package_name()));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Unlike every other helper, the full screen width is passed with no margin subtracted.
        int width = getResources().getDisplayMetrics().widthPixels;
        recyclerView.setAdapter(new RvRefundCouponAdater(getActivity(), beanList,
                width));
        return view;
    }

    /**
     * Detail variant of addNewCouView, used by setEndoreDetailData. The width is fixed here
     * instead of passed in.
     */
    private View addNewDetailCouView(List<CouponChangeBean> beanList) {
        View view = View.inflate(getActivity(), R.layout.item_recy_endore_coupon, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        TextView couName = (TextView) view.findViewById(R.id.tv_title);
        if (beanList != null && beanList.size() > 0) {
            couName.setText(setNullText(beanList.get(0).getCoupon_package_name()));
        }

        // For example, a 1080 px screen where dip2px returns 210 for 70 dp yields 870.
        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
        recyclerView.setAdapter(new RvEndoreCouponAdater(getActivity(), beanList, width));
        return view;
    }

    /**
     * Maps null or empty to "", so a missing package name clears the title instead of passing null
     * to setText.
     */
    private String setNullText(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        } else {
            return "";
        }
    }
}
