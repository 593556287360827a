/*
 * Fills one screen area with per-passenger coupon rows for refund and flight-change screens. When
 * its input is present, each public fill method clears the injected llBase, inflates one
 * fragment_endore_act_item row per passenger and adds coupon sections to that row's ll_content1
 * and ll_content2 columns. Private builders make those sections: each inflates a header and a
 * horizontal RecyclerView, then hands the list and a pixel width to one of several adapters; the
 * width is the screen width less a margin. The state shared across calls is the two injected
 * containers, plus the static CacheFlightCommonData values that setEndoreData reads. onCreateView
 * must run first, because it injects llBase and llTop; after that, each fill call replaces the
 * rows and may hide llTop.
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

public class GpEndoreOrderActCouponFragment extends BaseFragment {
    /**
     * Container that every fill method clears and refills with one inflated row per passenger. It
     * stays null until onCreateView runs the xUtils injection.
     */
    @ViewInject(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Header above the rows. The methods here only ever set it to GONE and never back to VISIBLE,
     * so once hidden it stays hidden for the life of this view.
     */
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment framework attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gpfragment_endore_order_actcou, container, false);
        // Injection binds llBase and llTop from the inflated view. A fill method called before
        // this line runs would dereference null fields.
        x.view().inject(this, view);
        return view;
    }

    /**
     * 设置退款里头数据
     */
    public void payBackData(List<FlightRefundLegPassengerBean> refundCoupInfos) {

        // With null input the method returns without touching llBase, so rows from an earlier call
        // stay. A non-null list, even an empty one, clears them first.
        if (refundCoupInfos != null) {
            llBase.removeAllViews();
            for (int i = 0; i < refundCoupInfos.size(); i++) {

                // Each passenger has three optional lists. Each non-null list becomes its own
                // section stacked in ll_content1, in this order: plain coupons, then activity
                // coupons, then direct coupons.
                List<CouponOrderRuturnBean> newCoupdetail = refundCoupInfos.get(i).getCouponList();
                List<ActiveCouponBaseBean> activeCoupdetail = refundCoupInfos.get(i).getActiveCouponList();
                List<DirectDetailBaseBean> DirectCouponList = refundCoupInfos.get(i).getDirectCouponList();

                // The title is the one-based position plus the name. For example, index 0 gives "1
                // " followed by getCjrxm(); a null name would render as "1 null" through string
                // concatenation.
                String title = (i + 1) + " " + refundCoupInfos.get(i).getCjrxm();
                //添加行
                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvXin = view.findViewById(R.id.tv_xin);
                TextView tvYuan = view.findViewById(R.id.tv_yuan);
                LinearLayout llYuan = view.findViewById(R.id.ll_yuan);
                LinearLayout llYuan1 = view.findViewById(R.id.ll_content1);
                LinearLayout llXin = view.findViewById(R.id.ll_xin);
                LinearLayout llXin2 = view.findViewById(R.id.ll_content2);
                tvName.setText(title);
                // Both captions and the llXin section are hidden, since this method adds sections
                // only to ll_content1.
                tvXin.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
                llXin.setVisibility(View.GONE);
                if (newCoupdetail != null) {
                    llYuan1.addView(addNewCouPayView(newCoupdetail));
                }
                if (activeCoupdetail != null) {
                    llYuan1.addView(addActivityCouponPayBackView(activeCoupdetail));
                }
                if (DirectCouponList != null) {
                    // Direct sections get the screen width less a 20dp margin. If dip2px turns
                    // 20dp into 60px on a 1080px-wide screen, the adapter receives 1020.
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llYuan1.addView(addDirectView(DirectCouponList, width));
                }

                // When a passenger has none of the three lists, this row's llYuan is hidden and so
                // is the shared llTop header, whatever the other passengers hold. The row itself
                // is still added below.
                if (newCoupdetail == null && activeCoupdetail == null && DirectCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                }
                // Every passenger gets a row here, including one whose only visible part is the
                // name line.
                llBase.addView(view);
            }
        }
    }

    /**
     * Same layout and rules as payBackData, but fed from the refund-detail response type. Its
     * activity list comes from getActiveCoupon() rather than getActiveCouponList().
     */
    public void payBackDetailData(List<FlightGetRefundDetailPassengerInfoResponse> refundCoupInfos) {
        if (refundCoupInfos != null) {
            llBase.removeAllViews();
            for (int i = 0; i < refundCoupInfos.size(); i++) {
                List<CouponOrderRuturnBean> newCoupdetail = refundCoupInfos.get(i).getCouponList();
                List<ActiveCouponBaseBean> activeCoupdetail = refundCoupInfos.get(i).getActiveCoupon();
                List<DirectDetailBaseBean> DirectCouponList = refundCoupInfos.get(i).getDirectCouponList();

                String title = (i + 1) + " " + refundCoupInfos.get(i).getCjrxm();
                //添加行
                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvXin = view.findViewById(R.id.tv_xin);
                TextView tvYuan = view.findViewById(R.id.tv_yuan);
                LinearLayout llYuan = view.findViewById(R.id.ll_yuan);
                LinearLayout llYuan1 = view.findViewById(R.id.ll_content1);
                LinearLayout llXin = view.findViewById(R.id.ll_xin);
                LinearLayout llXin2 = view.findViewById(R.id.ll_content2);
                tvName.setText(title);
                tvXin.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
                llXin.setVisibility(View.GONE);
                if (newCoupdetail != null) {
                    llYuan1.addView(addNewCouPayView(newCoupdetail));
                }
                if (activeCoupdetail != null) {
                    llYuan1.addView(addActivityCouponPayBackView(activeCoupdetail));
                }
                if (DirectCouponList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llYuan1.addView(addDirectView(DirectCouponList, width));
                }
                if (newCoupdetail == null && activeCoupdetail == null && DirectCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                }
                llBase.addView(view);
            }
        }
    }

    /**
     * Builds rows from the given passengers and fills both columns: the plain, activity and direct
     * lists go into ll_content1, and getTgqCouponList() goes into ll_content2. Every section is
     * sized to the screen width less 20dp.
     */
    public void applyData(List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers) {
        if (endorseChoosedFlightPassengers != null) {
            llBase.removeAllViews();
            for (int i = 0; i < endorseChoosedFlightPassengers.size(); i++) {

                FlightOrderIsEndorseLegPassengerBean bean = endorseChoosedFlightPassengers.get(i);
                List<CouponChangeBean> newCoupdetail = bean.getCouponList();
                List<CouponChangeBean> fmCoupList = bean.getTgqCouponList();
                List<ActiveCouponBaseBean> activeCoupdetail = bean.getActiveCouponList();
                List<DirectDetailBaseBean> DirectCouponList = bean.getDirectCouponList();
                String title = (i + 1) + " " + bean.getCjrxm();

                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvXin = view.findViewById(R.id.tv_xin);
                TextView tvYuan = view.findViewById(R.id.tv_yuan);
                LinearLayout llYuan = view.findViewById(R.id.ll_yuan);
                LinearLayout llYuan1 = view.findViewById(R.id.ll_content1);
                LinearLayout llXin = view.findViewById(R.id.ll_xin);
                LinearLayout llXin2 = view.findViewById(R.id.ll_content2);
                tvName.setText(title);
                // Only the two captions are hidden up front. Whether llXin stays visible is
                // decided further down, from fmCoupList alone.
                tvXin.setVisibility(View.GONE);
                tvYuan.setVisibility(View.GONE);
                if (newCoupdetail != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llYuan1.addView(addNewCouView(newCoupdetail, width));
                }
                if (fmCoupList != null) {
                    int width1 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llXin2.addView(addNewCouView(fmCoupList, width1));
                }
                if (activeCoupdetail != null) {
                    int width2 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llYuan1.addView(addActivityCouponView(activeCoupdetail, width2));
                }
                if (DirectCouponList != null) {
                    int width3 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
                    llYuan1.addView(addDirectView(DirectCouponList, width3));

                }
                // llYuan is hidden only when all three left-side lists are null. An empty but
                // non-null list still produces a section with no items.
                if (newCoupdetail == null && DirectCouponList == null && activeCoupdetail == null) {
                    llYuan.setVisibility(View.GONE);
                }
                if (fmCoupList == null) {
                    llXin.setVisibility(View.GONE);
                }
                // A passenger whose two sections both ended up hidden is skipped, so llBase can
                // hold fewer rows than there are passengers. Titles keep the original index: for
                // example, rows "1" and "3" appear when the second passenger has nothing.
                if (llYuan.getVisibility() == View.VISIBLE || llXin.getVisibility() == View.VISIBLE) {
                    llBase.addView(view);
                }
            }

        }
        // This check also runs for null input, when llBase was not cleared, so in that case it
        // looks at rows left from the previous call.
        if (llBase.getChildCount() == 0) {
            llTop.setVisibility(View.GONE);
        }
    }

    /**
     * 申请改签里头的数据
     */
    public void setEndoreData() {

        // Inputs are read from static fields of CacheFlightCommonData at call time, so those
        // fields must be set before this method runs. Nothing here clears or changes them.
        List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
        List<FlightOrderIsEndorseLegPassengerBean> formerBeanList = CacheFlightCommonData.formerBeanList;
        List<CouponChangeBean> newBeanList = CacheFlightCommonData.newBeanList;
        ActivityCouponInfo newActCouponInfo = CacheFlightCommonData.newActCouponInfo;
        //获取数据
        if (endorseChoosedFlightPassengers != null) {
            llBase.removeAllViews();
            for (int i = 0; i < endorseChoosedFlightPassengers.size(); i++) {
                String title = (i + 1) + " " + endorseChoosedFlightPassengers.get(i).getCjrxm();

                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                LinearLayout llYuan = view.findViewById(R.id.ll_yuan);
                LinearLayout llYuan1 = view.findViewById(R.id.ll_content1);
                LinearLayout llXin = view.findViewById(R.id.ll_xin);
                LinearLayout llXin2 = view.findViewById(R.id.ll_content2);
                tvName.setText(title);
                // Declared outside the index guard so that the right-column check below still sees
                // null when no former bean exists for this passenger.
                List<CouponChangeBean> fmCoupList = null;
                // formerBeanList is matched to the passengers by index, and the size check skips
                // passengers past its end. For example, with three passengers and two former
                // beans, the third row gets nothing in ll_content1, and its llYuan keeps the
                // visibility the layout gives it.
                if (formerBeanList != null && formerBeanList.size() > i) {
                    List<CouponChangeBean> newCoupdetail = formerBeanList.get(i).getCouponList();
                    List<ActiveCouponBaseBean> activeCoupdetail = formerBeanList.get(i).getActiveCouponList();
                    List<DirectDetailBaseBean> DirectCouponList = formerBeanList.get(i).getDirectCouponList();

                    if (newCoupdetail != null) {
                        // Widths in this method use a 70dp margin rather than applyData's 20dp. If
                        // dip2px gives 3px per dp, a 1080px screen yields 870.
                        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llYuan1.addView(addNewCouView(newCoupdetail, width));
                    }
                    if (activeCoupdetail != null) {
                        int width2 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llYuan1.addView(addActivityCouponView(activeCoupdetail, width2));
                    }
                    if (DirectCouponList != null) {
                        int width3 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llYuan1.addView(addDirectView(DirectCouponList, width3));
                    }
                    //把新券放到右边
                    fmCoupList = formerBeanList.get(i).getTgqCouponList();
                    if (fmCoupList != null) {
                        int width4 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                        llXin2.addView(addNewCouView(fmCoupList, width4));
                    }
                    if (activeCoupdetail == null && newCoupdetail == null && DirectCouponList == null) {
                        llYuan.setVisibility(View.GONE);
                    }
                }

                // newBeanList and newActCouponInfo are single shared values, not per-passenger
                // ones, so the same sections are appended to ll_content2 of every row.
                if (newBeanList != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llXin2.addView(addNewCouView(newBeanList, width));
                }
                if (newActCouponInfo != null) {
                    llXin2.addView(addActivityCouponEndoreView(newActCouponInfo));
                }
                // llXin is hidden only when all three right-side sources are null: the shared
                // list, the shared activity info and this passenger's getTgqCouponList().
                if (newBeanList == null && newActCouponInfo == null) {
                    if (fmCoupList == null) {
                        llXin.setVisibility(View.GONE);
                    }
                }

                // A row is kept only if at least one of its two sections is still VISIBLE, so
                // numbering gaps can appear just as in applyData.
                if (llYuan.getVisibility() == View.VISIBLE || llXin.getVisibility() == View.VISIBLE) {
                    llBase.addView(view);
                }
            }
        }
        if (llBase.getChildCount() == 0) {
            llTop.setVisibility(View.GONE);
        }

    }

    /**
     * 明细里头的数据
     */
    public void setEndoreDetailData(FlightGetChangeOrderByNumRes data) {


        // getCjrjh() is called on data directly, so data must be non-null. A null cjrjh leaves
        // llBase as it was.
        List<FlightChangeOrderPassengerInfo> cjrjh = data.getCjrjh();
        //获取数据
        if (cjrjh != null) {
            llBase.removeAllViews();
            for (int i = 0; i < cjrjh.size(); i++) {
                String title = (i + 1) + " " + cjrjh.get(i).getCjrxm();

                View view = View.inflate(getActivity(), R.layout.fragment_endore_act_item, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                LinearLayout llYuan = view.findViewById(R.id.ll_yuan);
                LinearLayout llYuan1 = view.findViewById(R.id.ll_content1);
                LinearLayout llXin = view.findViewById(R.id.ll_xin);
                LinearLayout llXin2 = view.findViewById(R.id.ll_content2);
                tvName.setText(title);
                // Each passenger carries two sets of three lists. The plain, activity and direct
                // lists go to ll_content1, and their getTgq counterparts go to ll_content2.
                List<ActiveCouponBaseBean> activeCoupdetail = cjrjh.get(i).getActiveCouponList();
                List<CouponChangeBean> newCoupdetail = cjrjh.get(i).getCouponList();
                List<DirectDetailBaseBean> DirectCouponList = cjrjh.get(i).getDirectCouponList();
                List<ActiveCouponBaseBean> tgqActiveCouList = cjrjh.get(i).getTgqActiveCouponList();
                List<CouponChangeBean> fmCoupList = cjrjh.get(i).getTgqCouponList();
                List<DirectDetailBaseBean> tgqDirectCouponList = cjrjh.get(i).getTgqDirectCouponList();
                if (newCoupdetail != null) {
                    // Plain coupons use addNewDetailCouView, which computes its own 70dp-margin
                    // width. The activity and direct sections below get the same width computed
                    // inline.
                    llYuan1.addView(addNewDetailCouView(newCoupdetail));
                }
                if (activeCoupdetail != null) {
                    int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llYuan1.addView(addActivityCouponView(activeCoupdetail, width));
                }
                if (DirectCouponList != null) {
                    int width2 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llYuan1.addView(addDirectView(DirectCouponList, width2));
                }
                if (activeCoupdetail == null && newCoupdetail == null && DirectCouponList == null) {
                    llYuan.setVisibility(View.GONE);
                }

                if (fmCoupList != null) {
                    llXin2.addView(addNewDetailCouView(fmCoupList));
                }

                if (tgqActiveCouList != null) {
                    int width3 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llXin2.addView(addActivityCouponView(tgqActiveCouList, width3));
                }
                if (tgqDirectCouponList != null) {
                    int width4 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
                    llXin2.addView(addDirectView(tgqDirectCouponList, width4));
                }
                // Direct coupons alone also keep the right section visible.
                if (tgqActiveCouList == null && fmCoupList == null && tgqDirectCouponList == null) {
                    llXin.setVisibility(View.GONE);
                }
                // Same rule as applyData: rows whose two sections are both hidden are left out,
                // and the remaining rows keep their original numbering.
                if (llXin.getVisibility() == View.VISIBLE || llYuan.getVisibility() == View.VISIBLE) {
                    llBase.addView(view);
                }
            }
        }
        if (llBase.getChildCount() == 0) {
            llTop.setVisibility(View.GONE);
        }

    }

    //活动券改签申请里头用
    private View addActivityCouponEndoreView(final ActivityCouponInfo newCouponInfo) {

        // Inflates the header-plus-list layout that all four activity and direct builders share.
        // With a null or empty coupon list, the view comes back with the layout's default title,
        // no click handler and no adapter.
        View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitle = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView mRecyView = view.findViewById(R.id.recyview);
        // Only the first entry of getActicePackageCouponInfos() is consulted for the title and the
        // link. The whole list goes to the adapter.
        final List<ActiceCouponInfosBean> list = newCouponInfo.getActicePackageCouponInfos();
        if (list != null && list.size() > 0) {

            // The title falls back from the first coupon's package name to the package info's own
            // name. If both are empty, the title text is left untouched.
            String coupon_package_name = list.get(0).getCouponPackageName();
            if (TextUtils.isEmpty(coupon_package_name)) {
                coupon_package_name = newCouponInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is resolved when the header is tapped, not when the view is built.
                    // It takes the first coupon's URL and falls back to getPackageH5Url(), and it
                    // goes to WebActivity under the "url" extra even if both are empty.
                    String coupon_package_info_url = list.get(0).getCouponPackageInfoUrl();
                    if (TextUtils.isEmpty(coupon_package_info_url)) {
                        coupon_package_info_url = newCouponInfo.getPackageH5Url();
                    }
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyView.setLayoutManager(linearLayoutManager);
            // The width is fixed at the screen width less 70dp, the same margin setEndoreData
            // uses, which is its only caller.
            int width1 = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
            RvPutOrderActionAdater adater = new RvPutOrderActionAdater(getActivity(), list, width1);
            mRecyView.setAdapter(adater);
        }
        return view;
    }

    /**
     * Builds a direct-coupon section at the caller's width, taking the title and the link from the
     * first list entry with no fallback. An empty name leaves the layout's title, and an empty URL
     * is still sent to WebActivity.
     */
    private View addDirectView(List<DirectDetailBaseBean> directCouponList, int width) {
        View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitle = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView mRecyView = view.findViewById(R.id.recyview);
        final List<DirectDetailBaseBean> list = directCouponList;
        if (list != null && list.size() > 0) {

            String coupon_package_name = list.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String coupon_package_info_url = list.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyView.setLayoutManager(linearLayoutManager);
            // The adapter gets directCouponList itself, the same reference the click handler
            // captured as list.
            RvRefundDirectAdater adater = new RvRefundDirectAdater(getActivity(), directCouponList, width);
            mRecyView.setAdapter(adater);
        }
        return view;
    }

    /**
     * Same pattern as addDirectView, but for activity coupons, shown through RvRefundActionAdater
     * at the caller's width. It is used by applyData, setEndoreData and setEndoreDetailData.
     */
    private View addActivityCouponView(List<ActiveCouponBaseBean> activeCoupdetail, int width) {
        View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitle = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView mRecyView = view.findViewById(R.id.recyview);
        final List<ActiveCouponBaseBean> list = activeCoupdetail;
        if (list != null && list.size() > 0) {

            String coupon_package_name = list.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String coupon_package_info_url = list.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyView.setLayoutManager(linearLayoutManager);
            RvRefundActionAdater adater = new RvRefundActionAdater(getActivity(), activeCoupdetail, width);
            mRecyView.setAdapter(adater);
        }
        return view;
    }

    /**
     * Identical to addActivityCouponView except that it computes the width itself, as the screen
     * width less 20dp. That matches the direct-section width used by payBackData and
     * payBackDetailData, its callers.
     */
    private View addActivityCouponPayBackView(List<ActiveCouponBaseBean> activeCoupdetail) {
        View view = View.inflate(getActivity(), R.layout.fragment_putorder_act_item, null);
        LinearLayout llTitle = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView mRecyView = view.findViewById(R.id.recyview);
        final List<ActiveCouponBaseBean> list = activeCoupdetail;
        if (list != null && list.size() > 0) {

            String coupon_package_name = list.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String coupon_package_info_url = list.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    startActivity(intent);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyView.setLayoutManager(linearLayoutManager);
            int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 20);
            RvRefundActionAdater adater = new RvRefundActionAdater(getActivity(), activeCoupdetail, width);
            mRecyView.setAdapter(adater);
        }
        return view;
    }

    /**
     * 新券
     */
    private View addNewCouView(List<CouponChangeBean> cuplist, int width) {
        // Uses the coupon-row layout, which gets no click handler here. The title comes from the
        // first coupon through setNullText, and the RecyclerView and adapter are set up even for
        // an empty list.
        View view = View.inflate(getActivity(), R.layout.item_recy_endore_coupon, null);
        RecyclerView recy = view.findViewById(R.id.recy);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (cuplist != null && cuplist.size() > 0) {
            String coupon_package_name = cuplist.get(0).getCoupon_package_name();
            tvTitle.setText(setNullText(coupon_package_name));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        // The width comes from the caller: 20dp margin from applyData, 70dp from setEndoreData.
        RvEndoreCouponAdater adater = new RvEndoreCouponAdater(getActivity(), cuplist, width);
        recy.setAdapter(adater);
        return view;
    }

    /**
     * 退款用
     */
    private View addNewCouPayView(List<CouponOrderRuturnBean> cuplist) {
        View view = View.inflate(getActivity(), R.layout.item_recy_endore_coupon, null);
        RecyclerView recy = view.findViewById(R.id.recy);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (cuplist != null && cuplist.size() > 0) {
            String coupon_package_name = cuplist.get(0).getCoupon_package_name();
            tvTitle.setText(setNullText(coupon_package_name));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        // Unlike the other builders, this one passes the full screen width with no margin
        // subtracted.
        int width = getResources().getDisplayMetrics().widthPixels;
        RvRefundCouponAdater adater = new RvRefundCouponAdater(getActivity(), cuplist, width);
        recy.setAdapter(adater);
        return view;
    }

    /**
     * 新券详情里头用
     */
    private View addNewDetailCouView(List<CouponChangeBean> cuplist) {
        View view = View.inflate(getActivity(), R.layout.item_recy_endore_coupon, null);
        RecyclerView recy = view.findViewById(R.id.recy);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (cuplist != null && cuplist.size() > 0) {
            String coupon_package_name = cuplist.get(0).getCoupon_package_name();
            tvTitle.setText(setNullText(coupon_package_name));
        }
        // Fixed 70dp margin, the same as the inline widths in setEndoreDetailData, its only
        // caller.
        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getActivity(), 70);
        RvEndoreCouponAdater adater = new RvEndoreCouponAdater(getActivity(), cuplist, width);
        recy.setAdapter(adater);
        return view;
    }


    /**
     * Maps null and "" to "" and returns any other string unchanged, so the title TextView always
     * receives a non-null value.
     */
    private String setNullText(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "";
    }

}
