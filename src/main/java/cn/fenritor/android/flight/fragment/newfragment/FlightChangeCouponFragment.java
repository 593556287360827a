/*
 * Lists, passenger by passenger, the coupons tied to a flight change, each as a block with a
 * passenger name, a heading and a flow of tappable labels. Three entry points fill llContent:
 * setData from a FlightGetChangeOrderByNumRes, applyData from a list of leg-passenger beans, and
 * setCheckData from static lists in CacheFlightCommonData. onViewCreated calls setCheckData itself
 * when type was set to 1 beforehand. Each entry point clears old blocks, builds new ones through
 * initDataView (which adds one label per coupon via addFlowText) and sets llAll's visibility from
 * llContent's child count. Tapping a label's name opens WebActivity with that coupon's detail URL.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightChangeCouponFragment extends BaseFragment {

    /**
     * Holds the passenger blocks; its child count decides whether llAll is shown.
     */
    @ViewInject(R.id.ll_content)
    LinearLayout llContent;
    @ViewInject(R.id.ll_all)
    LinearLayout llAll;
    /**
     * -1 means no mode; only 1 makes onViewCreated call setCheckData, so setType must come before
     * the view is created to have that effect.
     */
    private int type = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_coupon_change, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化view
        Log.e("--type--", type + "");
        // For any other type the content stays empty until setData or applyData is called.
        if (type == 1) {
            setCheckData();
        }
    }

    /**
     * A null info or null getCjrjh leaves existing blocks and llAll untouched. An empty getCjrjh
     * clears the blocks but never reaches the visibility update. Each passenger yields up to two
     * blocks: couponList as type 1 and getTgqCouponList as type 2.
     */
    public void setData(FlightGetChangeOrderByNumRes info) {
        if (info != null) {
            List<FlightChangeOrderPassengerInfo> cjrjh = info.getCjrjh();
            if (cjrjh != null) {
                if (llContent.getChildCount() > 0) {
                    llContent.removeAllViews();
                }
                for (int i = 0; i < cjrjh.size(); i++) {
                    FlightChangeOrderPassengerInfo bean = cjrjh.get(i);
                    List<CouponChangeBean> couponList = bean.getCouponList();
                    List<CouponChangeBean> tgqCouponList = bean.getTgqCouponList();
                    String cjrxm = bean.getCjrxm();
                    if (couponList != null) {
                        // A non-null but empty list still adds a block, showing the name and
                        // heading with no labels.
                        View couponView = initDataView(cjrxm, couponList, 1);
                        llContent.addView(couponView);
                    }
                    if (tgqCouponList != null) {
                        View couponView = initDataView(cjrxm, tgqCouponList, 2);
                        llContent.addView(couponView);
                    }
                    // Visibility is set again on every pass from the total number of blocks added
                    // so far, so earlier passengers' blocks keep llAll shown.
                    if (llContent.getChildCount() == 0) {
                        llAll.setVisibility(View.GONE);
                    } else {
                        llAll.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Pairs chosen passenger i with entry i of formerBeanList purely by position, and appends the
     * same newBeanList block after every passenger. For example, two chosen passengers, one former
     * entry with coupons and a non-null newBeanList give three blocks: former and new for
     * passenger 0, new only for passenger 1. The name shown always comes from the chosen
     * passenger. Visibility is settled once after the loop, so llAll hides whenever nothing was
     * added, including when the cached lists are null.
     */
    public void setCheckData() {
        if (llContent.getChildCount() > 0) {
            llContent.removeAllViews();
        }
        List<FlightOrderIsEndorseLegPassengerBean> formerCouponList = CacheFlightCommonData.formerBeanList;
        List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
        List<CouponChangeBean> newBeanList = CacheFlightCommonData.newBeanList;
        if (endorseChoosedFlightPassengers != null) {
            for (int i = 0; i < endorseChoosedFlightPassengers.size(); i++) {
                FlightOrderIsEndorseLegPassengerBean flightOrderLegPassengerBean = endorseChoosedFlightPassengers.get(i);
                String cjrxm = flightOrderLegPassengerBean.getCjrxm();
                // The size check keeps index i in range when formerBeanList holds fewer entries
                // than the chosen passengers.
                if (formerCouponList != null && formerCouponList.size() > i) {
                    FlightOrderIsEndorseLegPassengerBean formerFolPassengerBean = formerCouponList.get(i);
                    List<CouponChangeBean> couponList = formerFolPassengerBean.getCouponList();

                    if (couponList != null) {
                        View couponView = initDataView(cjrxm, couponList, 1);
                        //add view
                        llContent.addView(couponView);
                        Log.e("--couponList--", couponList.size() + "");
                    }
                }
                if (newBeanList != null) {
                    View couponView = initDataView(cjrxm, newBeanList, 2);
                    //add view
                    llContent.addView(couponView);
                    Log.e("--newBeanList--", newBeanList.size() + "");
                }
            }
        }
        Log.e("--llContent--", llContent.getChildCount() + "");
        if (llContent.getChildCount() == 0) {
            llAll.setVisibility(View.GONE);
        } else {
            llAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same per-passenger layout as setData, and llAll's visibility again depends on the total
     * number of blocks added.
     */
    public void applyData(List<FlightOrderIsEndorseLegPassengerBean> legPassengerBeans) {
        // A null list leaves blocks and llAll as they were; an empty list removes the blocks
        // without touching llAll.
        if (legPassengerBeans != null) {
            if (llContent.getChildCount() > 0) {
                llContent.removeAllViews();
            }
            for (int i = 0; i < legPassengerBeans.size(); i++) {
                FlightOrderIsEndorseLegPassengerBean bean = legPassengerBeans.get(i);
                List<CouponChangeBean> couponList = bean.getCouponList();
                List<CouponChangeBean> tgqCouponList = bean.getTgqCouponList();
                String cjrxm = bean.getCjrxm();
                if (couponList != null) {

                    View couponView = initDataView(cjrxm, couponList, 1);
                    llContent.addView(couponView);
                }
                if (tgqCouponList != null) {
                    View couponView = initDataView(cjrxm, tgqCouponList, 2);
                    llContent.addView(couponView);
                }
                if (llContent.getChildCount() == 0) {
                    llAll.setVisibility(View.GONE);
                } else {
                    llAll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Inflates one detached block. Type 1 shows the name and the original-itinerary heading; any
     * other type hides the name and uses the new-itinerary heading. The type check runs last, so
     * it overrides the visibility picked from whether cjrxm was empty.
     */
    private View initDataView(String cjrxm, List<CouponChangeBean> couponList, int type) {
        //加载卡券view
        View couponView = View.inflate(getActivity(), R.layout.layout_change_coupon, null);
        TagFlowLayout tfContent = (TagFlowLayout) couponView.findViewById(R.id.tf_content);
        TextView tvName = (TextView) couponView.findViewById(R.id.tv_name);
        TextView tvTitle = (TextView) couponView.findViewById(R.id.tv_title);
        LinearLayout llYuan = (LinearLayout) couponView.findViewById(R.id.ll_yuan);
        if (!TextUtils.isEmpty(cjrxm)) {
            cjrxm = setNullText(cjrxm);
            tvName.setText(cjrxm);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // couponList must be non-null, which every caller checks. Each coupon becomes one label in
        // list order, with null name, URL and status turned into empty strings and the count
        // passed as-is.
        for (CouponChangeBean bean : couponList) {
            String couponName = setNullText(bean.getCoupon_name());
            String detailInfoUrl = setNullText(bean.getDetail_info_url());
            String type1 = setNullText(bean.getStatus());
            String num = bean.getCouponNum();
            addFlowText(getActivity(), type1, couponName, num, detailInfoUrl, tfContent);
        }
        if (type == 1) {
            tvName.setVisibility(View.VISIBLE);
            tvTitle.setText("原航程：");
        } else {
            tvName.setVisibility(View.GONE);
            tvTitle.setText("新航程：");
        }
        return couponView;
    }

    /**
     * Returns the text when it has characters, otherwise an empty string, so null never reaches
     * setText or equals checks.
     */
    private String setNullText(String text) {
        String s = "";
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return s;
    }

    /**
     * Builds one label as a horizontal row: the coupon name, then an optional used icon, then an
     * optional count, appended to the flow layout. Margins are raw pixels, while padding goes
     * through dip2px.
     */
    private void addFlowText(final Context context, String type, String couponName, String num, final String detailInfoUrl, TagFlowLayout view) {
        ViewGroup.MarginLayoutParams groupPar = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams vieParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout tvLabel = new LinearLayout(context);

        groupPar.setMargins(0, 0, 20, 0);
        tvLabel.setLayoutParams(groupPar);
        tvLabel.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvtheme = new TextView(context);
        // Padding works out to 15dp horizontally and 2dp vertically after conversion to pixels.
        int padding10 = DisplayUtils.dip2px(context, 15);
        int padding5 = DisplayUtils.dip2px(context, 2);

        params.setMargins(5, 0, 2, 5);
        tvtheme.setLayoutParams(params);
        tvtheme.setBackgroundResource(R.drawable.label_btn);
        tvtheme.setPadding(padding10, padding5, padding10, padding5);
        tvtheme.setTextColor(ContextCompat.getColor(context, R.color.label_color));
        tvtheme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvtheme.setText(couponName + "");
        tvLabel.addView(tvtheme);
        // Status "1" or "2" adds the icon; its -10px left margin pulls it back over the name's
        // right edge.
        if (!TextUtils.isEmpty(type) && (type.equals("1") || type.equals("2"))) {
            ImageView iv = new ImageView(context);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon_used));
            vieParams.setMargins(-10, 0, 0, 0);
            iv.setLayoutParams(vieParams);
            tvLabel.addView(iv);
        }
        // A count of "3" shows "x3"; a null, empty or "1" count adds nothing.
        if (!TextUtils.isEmpty(num) && !num.equals("1")) {
            TextView tvNum = new TextView(context);
            ViewGroup.MarginLayoutParams params_num = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params_num.setMargins(2, 6, 2, 3);
            tvNum.setGravity(Gravity.CENTER);
            tvNum.setLayoutParams(params_num);
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvNum.setText("x" + num + "");
            tvLabel.addView(tvNum);
        }
        // Only the name text reacts to taps, not the icon or count. It opens WebActivity with this
        // coupon's detail URL, possibly empty, plus a fixed title extra, started from the context
        // passed in.
        tvtheme.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FlightChangeCouponFragment.class);
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", detailInfoUrl);
                intent.putExtra("name", "卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        // Labels are appended in call order, so the flow keeps the coupon list's order.
        view.addView(tvLabel);
    }
}
