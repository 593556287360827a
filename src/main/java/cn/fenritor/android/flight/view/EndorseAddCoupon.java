/*
 * Builds the coupon sections shown on flight change (endorse) screens, one titled block per
 * passenger, and returns null when no passenger has any coupon list. Four aggregate builders walk
 * the passengers, add a numbered name row for each, then call the per-type builders. Each per-type
 * builder inflates a layout, makes its title open WebActivity with the package's info URL, and
 * fills a horizontal RecyclerView through a coupon adapter. Two aggregate builders read static
 * lists from CacheFlightCommonData, so those fields must be filled before the call. The other two
 * read the passengers of a FlightGetChangeOrderByNumRes.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.newAdater.RvEndoreCouponAdater;
import cn.fenritor.android.flight.newAdater.RvPutOrderActionAdater;
import cn.fenritor.android.flight.newAdater.RvRefundActionAdater;
import cn.fenritor.android.flight.newAdater.RvRefundDirectAdater;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 改签优惠券展示视图
 */
public class EndorseAddCoupon {


  /**
   * Builds the "before change" coupon block from the cached chosen passengers and the cached
   * former passenger beans. It adds up to three sub-views per passenger: plain coupons, activity
   * coupons and direct (让利) products. It returns null if no passenger had a non-null list, so
   * callers must check for null before adding the result to a layout.
   */
  public static View addAllOldApplyView(Activity context) {
        boolean isHasData = false;
        View view = View.inflate(context, R.layout.item_endore_coupon_view, null);
        LinearLayout ll_content = view.findViewById(R.id.ll_content);

        // The two cached lists are paired by index: former entry i is read as the coupon data for
        // chosen passenger i, so both lists must keep the same passenger order.
        List<FlightOrderIsEndorseLegPassengerBean> choosedPass = CacheFlightCommonData.endorseChoosedFlightPassengers;
        List<FlightOrderIsEndorseLegPassengerBean> old = CacheFlightCommonData.formerBeanList;
        if (choosedPass != null && choosedPass.size() > 0) {
          for (int i = 0; i < choosedPass.size(); i++) {
            String cjrlx = choosedPass.get(i).getCjrlx();
            //遇到儿童或婴儿时停止
            if (!TextUtils.isEmpty(cjrlx) && (cjrlx.equals("2") || cjrlx.equals("3"))) {
              // The loop stops at the first such passenger instead of skipping it. With passengers
              // [adult, child, adult], only index 0 is rendered and the second adult is never
              // shown.
              break;
            }
            // Passengers beyond the length of the former list are skipped silently. With 3 chosen
            // passengers and 2 former beans, passenger index 2 gets no block.
            if (old != null && old.size() > i) {
              List<CouponChangeBean> couponList = old.get(i).getCouponList();
              List<ActiveCouponBaseBean> activeCouponList = old.get(i).getActiveCouponList();
              List<DirectDetailBaseBean> directCouponList = old.get(i).getDirectCouponList();
              // A list counts as data when it is non-null, even if it is empty. An empty list
              // therefore still produces a title row and an empty sub-view, and makes the whole
              // method return the view.
              boolean hasData = couponList != null || activeCouponList != null || directCouponList != null;
              if (hasData) {
                isHasData = true;
              }
              if (hasData) {
                // The heading is the one-based position, a space and the passenger name. For
                // example, index 0 with name "X" gives "1 X".
                String pname = (i + 1) + " " + choosedPass.get(i).getCjrxm();
                View titleView = View.inflate(context, R.layout.item_coupon_text_view, null);
                TextView tv_title = titleView.findViewById(R.id.tv_title);
                tv_title.setText(pname);
                ll_content.addView(titleView);
              }
              if (couponList != null) {
                View add = addNewCouView(context, couponList);
                ll_content.addView(add);

              }
              if (activeCouponList != null) {
                View addActivityCouponView = addActivityCouponView(context, activeCouponList);
                ll_content.addView(addActivityCouponView);
              }
              if (directCouponList != null) {
                View addDirectView = addDirectView(context, directCouponList);
                ll_content.addView(addDirectView);
              }
            }
          }
        }

        // The inflated container is discarded when nothing was added, so a null return means "hide
        // the section".
        if (isHasData) {
            return view;
        } else {
            return null;
        }
    }

    /**
     * Builds the "after change" coupon block. Per passenger it shows the refund/change coupon list
     * from the cached former bean, then the new-flight coupon list and the new activity package
     * held in the cache.
     */
    public static View addAllNewApplyView(Activity context) {
        boolean isHasData = false;
        View view = View.inflate(context, R.layout.item_endore_coupon_view, null);
        LinearLayout ll_content = view.findViewById(R.id.ll_content);

        List<FlightOrderIsEndorseLegPassengerBean> choosedPass = CacheFlightCommonData.endorseChoosedFlightPassengers;
        List<FlightOrderIsEndorseLegPassengerBean> old = CacheFlightCommonData.formerBeanList;
        // These two values are not per passenger. When they are non-null, the same new coupons are
        // rendered again under every passenger heading.
        List<CouponChangeBean> newCou = CacheFlightCommonData.newBeanList;
        ActivityCouponInfo newCoupon = CacheFlightCommonData.newActCouponInfo;
        if (choosedPass != null && choosedPass.size() > 0) {
            for (int i = 0; i < choosedPass.size(); i++) {
                String cjrlx = choosedPass.get(i).getCjrlx();
                //遇到儿童或婴儿时停止
                if (!TextUtils.isEmpty(cjrlx) && (cjrlx.equals("2") || cjrlx.equals("3"))) {
                    break;
                }

                // Reads the tgq list of the former bean at the same index as the chosen passenger,
                // so the two cached lists must line up as in addAllOldApplyView.
                List<CouponChangeBean> couponList = old.get(i).getTgqCouponList();
                // A passenger gets a heading whenever either shared new value is present, even if
                // its own tgq list is null.
                boolean hasData = couponList != null || newCou != null || newCoupon != null;
                if (hasData) {
                    isHasData = true;
                }
                if (hasData) {
                    String pname = (i + 1) + " " + choosedPass.get(i).getCjrxm();
                    View titleView = View.inflate(context, R.layout.item_coupon_text_view, null);
                    TextView tv_title = titleView.findViewById(R.id.tv_title);
                    tv_title.setText(pname);
                    ll_content.addView(titleView);
                }
                if (couponList != null) {
                    View add = addNewCouView(context, couponList);
                    ll_content.addView(add);

                }
                if (newCou != null) {
                    View addCou = addNewCouView(context, newCou);
                    ll_content.addView(addCou);

                }
                if (newCoupon != null) {
                    View addAct = addActivityCouponEndoreView(context, newCoupon);
                    ll_content.addView(addAct);
                }
            }
        }

        if (isHasData) {
            return view;
        } else {
            return null;
        }
    }

    /**
     * Builds the "before change" coupon block from a change-order response rather than from the
     * cache. Each passenger entry carries its own three lists, and the method returns null when
     * all of them are null for every passenger.
     */
    public static View addAllOldCouponView(Activity context, FlightGetChangeOrderByNumRes b2bOrder) {
        boolean isHasData = false;
        View view = View.inflate(context, R.layout.item_endore_coupon_view, null);
        LinearLayout ll_content = view.findViewById(R.id.ll_content);

        List<FlightChangeOrderPassengerInfo> choosedPass = b2bOrder.getCjrjh();
        // Clears any child views defined in the inflated layout, so the container holds only the
        // rows added below.
        ll_content.removeAllViews();
        if (choosedPass != null && choosedPass.size() > 0) {
            for (int i = 0; i < choosedPass.size(); i++) {
                FlightChangeOrderPassengerInfo en = choosedPass.get(i);
                List<CouponChangeBean> couponList = en.getCouponList();
                List<ActiveCouponBaseBean> activeCouponList = en.getActiveCouponList();
                List<DirectDetailBaseBean> directCouponList = en.getDirectCouponList();

                boolean hasData = couponList != null || activeCouponList != null || directCouponList != null;
                if (hasData) {
                    isHasData = true;
                }
                if (hasData) {
                    String pname = (i + 1) + " " + en.getCjrxm();
                    View titleView = View.inflate(context, R.layout.item_coupon_text_view, null);
                    TextView tv_title = titleView.findViewById(R.id.tv_title);
                    tv_title.setText(pname);
                    ll_content.addView(titleView);
                }
                if (couponList != null) {
                    // Uses the detail builders here, not addNewCouView and addActivityCouponView.
                    // This changes the width passed to the plain coupon adapter and the adapter
                    // used for activity coupons.
                    View add = addCouponDetailView(context, couponList);
                    ll_content.addView(add);

                }
                if (activeCouponList != null) {
                    View addActivityCouponView = addActivityDetailView(context, activeCouponList);
                    ll_content.addView(addActivityCouponView);
                }
                if (directCouponList != null) {
                    View addDirectView = addDirectView(context, directCouponList);
                    ll_content.addView(addDirectView);
                }
            }
        }

        if (isHasData) {
            return view;
        } else {
            return null;
        }
    }

    /**
     * Same flow as addAllOldCouponView, but it reads each passenger's tgq lists, which are the
     * coupons for the changed flight.
     */
    public static View addAllNewCouponView(Activity context, FlightGetChangeOrderByNumRes b2bOrder) {
        boolean isHasData = false;
        View view = View.inflate(context, R.layout.item_endore_coupon_view, null);
        LinearLayout ll_content = view.findViewById(R.id.ll_content);

        List<FlightChangeOrderPassengerInfo> choosedPass = b2bOrder.getCjrjh();
        ll_content.removeAllViews();
        if (choosedPass != null && choosedPass.size() > 0) {
            for (int i = 0; i < choosedPass.size(); i++) {
                FlightChangeOrderPassengerInfo en = choosedPass.get(i);
                List<CouponChangeBean> couponList = en.getTgqCouponList();
                List<ActiveCouponBaseBean> activeCouponList = en.getTgqActiveCouponList();
                List<DirectDetailBaseBean> directCouponList = en.getTgqDirectCouponList();

                boolean hasData = couponList != null || activeCouponList != null || directCouponList != null;
                if (hasData) {
                    isHasData = true;
                }
                if (hasData) {
                    String pname = (i + 1) + " " + en.getCjrxm();
                    View titleView = View.inflate(context, R.layout.item_coupon_text_view, null);
                    TextView tv_title = titleView.findViewById(R.id.tv_title);
                    tv_title.setText(pname);
                    ll_content.addView(titleView);
                }
                if (couponList != null) {
                    View add = addCouponDetailView(context, couponList);
                    ll_content.addView(add);

                }
                if (activeCouponList != null) {
                    View addActivityCouponView = addActivityDetailView(context, activeCouponList);
                    ll_content.addView(addActivityCouponView);
                }
                if (directCouponList != null) {
                    View addDirectView = addDirectView(context, directCouponList);
                    ll_content.addView(addDirectView);
                }
            }
        }

        if (isHasData) {
            return view;
        } else {
            return null;
        }
    }


    /**
     * Inflates a titled horizontal coupon strip for plain coupons. The package name and info URL
     * are taken from the first coupon, which treats all coupons in the list as one package.
     */
    public static View addNewCouView(Activity context, List<CouponChangeBean> couponList) {
        View view = View.inflate(context, R.layout.item_recy_endore_coupon, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy);
        TextView tv_title = view.findViewById(R.id.tv_title);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        //包信息
        if (couponList != null && couponList.size() > 0) {
            // setNullText turns a null or empty name into "", so the title is blanked rather than
            // left at its layout default.
            tv_title.setText(setNullText(couponList.get(0).getCoupon_package_name()));
            //点击标题查看详情
            ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EndorseAddCoupon.class);
                    // The URL is read when the user taps, not when the view is built, so it
                    // reflects the list's first element at that moment.
                    String coupon_package_info_url = couponList.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The width given to the adapter is the screen width minus 20 dp. For example, on a 1080
        // px wide screen where dip2px returns 60 for 20 dp, sw is 1020.
        int irm = DisplayUtils.dip2px(context, 20f);
        int iw = context.getResources().getDisplayMetrics().widthPixels;
        int sw = iw - irm;
        // The adapter is set even when the list is null or empty, unlike the activity and direct
        // builders, which skip it in that case.
        RvEndoreCouponAdater rvEndoreCouponAdater = new RvEndoreCouponAdater(context, couponList, sw);
        recyclerView.setAdapter(rvEndoreCouponAdater);

        return view;
    }

    //改签新航班的活动优惠包
    public static View addActivityCouponEndoreView(final Activity context, final ActivityCouponInfo newCouponInfo) {
        // Builds the activity package strip for the new flight from an ActivityCouponInfo. It
        // prefers per-coupon package fields and falls back to package-level fields on the info
        // object.
        View view = View.inflate(context, R.layout.fragment_putorder_act_item, null);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyview);
        final List<ActiceCouponInfosBean> list = newCouponInfo.getActicePackageCouponInfos();
        if (list != null && list.size() > 0) {
            String couponPackageName = list.get(0).getCouponPackageName();
            // If the first coupon carries no package name, the package name from the info object
            // is used. If both are empty, the title keeps its layout default.
            if (TextUtils.isEmpty(couponPackageName)) {
                couponPackageName = newCouponInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(couponPackageName)) {
                tv_title.setText(couponPackageName);
            }
            //点击标题查看详情
            ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EndorseAddCoupon.class);
                    // The URL uses the same fallback order as the title: the first coupon's URL
                    // first, then the package H5 URL from the info object.
                    String coupon_package_info_url = list.get(0).getCouponPackageInfoUrl();
                    if (TextUtils.isEmpty(coupon_package_info_url)) {
                        coupon_package_info_url = newCouponInfo.getPackageH5Url();
                    }
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            int irm = DisplayUtils.dip2px(context, 20f);
            int iw = context.getResources().getDisplayMetrics().widthPixels;
            int sw = iw - irm;
            // The width and adapter are set up only inside the non-empty branch. For a null or
            // empty list the returned view has no title text, no click handler and no adapter.
            RvPutOrderActionAdater rvEndoreCouponAdater = new RvPutOrderActionAdater(context, list, sw);
            recyclerView.setAdapter(rvEndoreCouponAdater);
        }
        return view;
    }

    /**
     * Builds an activity coupon strip from ActiveCouponBaseBean items. Name and URL come from the
     * first item, and it is used by addAllOldApplyView.
     */
    public static View addActivityCouponView(Activity context, final List<ActiveCouponBaseBean> list) {
        View view = View.inflate(context, R.layout.fragment_putorder_act_item, null);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyview);
        if (list != null && list.size() > 0) {
            String coupon_package_name = list.get(0).getCoupon_package_name();
            // An empty package name leaves the title at its layout default rather than clearing
            // it, unlike addNewCouView, which sets "".
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            //点击标题查看详情
            ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EndorseAddCoupon.class);
                    String coupon_package_info_url = list.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            int irm = DisplayUtils.dip2px(context, 20f);
            int iw = context.getResources().getDisplayMetrics().widthPixels;
            int sw = iw - irm;
            RvRefundActionAdater rvEndoreCouponAdater = new RvRefundActionAdater(context, list, sw);
            recyclerView.setAdapter(rvEndoreCouponAdater);
        }
        return view;
    }


    /**
     * Detail variant of addNewCouView used by the order-response builders. The layout manager is
     * set before the null check, so even an empty list yields a configured, empty RecyclerView.
     */
    public static View addCouponDetailView(final Activity context, final List<CouponChangeBean> couponList) {
        View view = View.inflate(context, R.layout.item_recy_endore_coupon, null);
        RecyclerView recycl = (RecyclerView) view.findViewById(R.id.recy);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        LinearLayoutManager m = new LinearLayoutManager(context);
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycl.setLayoutManager(m);
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (couponList != null && couponList.size() > 0) {
            tv_title.setText(setNullText(couponList.get(0).getCoupon_package_name()));
            //点击标题查看详情
            ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EndorseAddCoupon.class);
                    String coupon_package_info_url = couponList.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        // Passes 0 dp where the other builders pass 20 dp, so the width handed to this adapter is
        // computed from the full screen width.
        int irm = DisplayUtils.dip2px(context, 0);
        int iw = context.getResources().getDisplayMetrics().widthPixels;
        int sw = iw - irm;
        // The adapter receives couponList even when it is null or empty.
        RvEndoreCouponAdater adater = new RvEndoreCouponAdater(context, couponList, sw);
        recycl.setAdapter(adater);
        return view;
    }

    //商旅优惠
    public static View addActivityDetailView(final Activity context, final List<ActiveCouponBaseBean> couponList) {
        // Builds the business-travel (商旅) activity coupon strip for the order-response builders,
        // with the same title, click and adapter steps as addActivityCouponView.
        View view = View.inflate(context, R.layout.fragment_putorder_act_item, null);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyview);
        if (couponList != null && couponList.size() > 0) {
            String coupon_package_name = couponList.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            //点击标题查看详情
            ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EndorseAddCoupon.class);
                    String coupon_package_info_url = couponList.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            int irm = DisplayUtils.dip2px(context, 20f);
            int iw = context.getResources().getDisplayMetrics().widthPixels;
            int sw = iw - irm;
            // Uses the same adapter class and the same 20 dp reduction as addActivityCouponView,
            // so both strips size their items alike.
            RvRefundActionAdater rvEndoreCouponAdater = new RvRefundActionAdater(context, couponList, sw);
            recyclerView.setAdapter(rvEndoreCouponAdater);
        }

        return view;
    }

    //让利专享产品
    public static View addDirectView(final Activity context, final List<DirectDetailBaseBean> couponList) {
        // Builds the direct product strip. Its title and URL come from the first
        // DirectDetailBaseBean, and RvRefundDirectAdater fills the items.
        View view = View.inflate(context, R.layout.fragment_putorder_act_item, null);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyview);
        if (couponList != null && couponList.size() > 0) {
            String coupon_package_name = couponList.get(0).getCoupon_package_name();
            if (!TextUtils.isEmpty(coupon_package_name)) {
                tv_title.setText(coupon_package_name);
            }
            //点击标题查看详情
            ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EndorseAddCoupon.class);
                    String coupon_package_info_url = couponList.get(0).getCoupon_package_info_url();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", coupon_package_info_url);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter width is computed as in the other 20 dp builders: screen width in pixels
            // minus the dip2px result for 20 dp.
            int irm = DisplayUtils.dip2px(context, 20f);
            int iw = context.getResources().getDisplayMetrics().widthPixels;
            int sw = iw - irm;
            RvRefundDirectAdater rvEndoreCouponAdater = new RvRefundDirectAdater(context, couponList, sw);
            recyclerView.setAdapter(rvEndoreCouponAdater);
        }

        return view;
    }

    /**
     * Returns value unchanged when it has text, and "" for both null and empty input, so the
     * result is never null.
     */
    public static String setNullText(String value) {
        String str = "";
        if (!TextUtils.isEmpty(value)) return value;
        return str;
    }
}
