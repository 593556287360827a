/*
 * Backs an expandable list of coupons held as MemberBean items, with one group row per coupon and
 * a blank child, and lets the user check coupons within stacking limits. getGroupView binds each
 * coupon's amounts, type, date range and status. For an unchecked coupon of sale type "0" or "1"
 * it also decides, from the adapter's stored counts and limits, whether the row may be chosen, and
 * writes the answer into the bean's isshow field. Tapping a usable, selectable row toggles its
 * check; when the checked coupons' offset amounts already reach total, a confirm dialog comes
 * first. The tap then re-runs getChecksize and reverts the toggle if a limit is exceeded.
 * getChecksize, getoldChecksize and update all rebuild the shared count and limit fields from the
 * checked flags, and the listener is then told the current number of checked coupons.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Group positions map one-to-one onto list indexes. The list passed to the constructor is held by
 * reference, and update changes that same object in place.
 */
public class HotelCouponsAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    private Activity context;
    PullToRefreshExpandableListView listView;
    private String message;
    private List<MemberBean> list;
    /**
     * Receives the checked count after taps. It may stay null, because every call site tests it
     * first.
     */
    public CallBackNumListener numlistener;
    /**
     * Amount that getCheckCost compares the summed offset_amount of checked coupons against. It
     * stays 0 until setTotal is called.
     */
    private double total = 0;
    /**
     * The confirm dialog most recently created by showMsgDialog, kept so its buttons and
     * setDialogDismiss can close it.
     */
    Dialog dialog;
    private boolean isfreefull = false;
    private boolean isnotfreefull = false;
    /**
     * Smallest same-type and different-type limits among checked coupons of sale type "0" (free*)
     * and "1" (notfree*); the different-type values are lowered by one. 999 is only the starting
     * value, and any parsed limit of 999 or less replaces it.
     */
    private int freesameMax = 999;
    private int freediffMax = 999;
    private int notfreesameMax = 999;
    private int notfreediffMax = 999;
    /**
     * The same minima taken over unchecked coupons, filled by the same two scans.
     */
    private int notchoosefreesameMax = 999;
    private int notchoosefreediffMax = 999;
    private int notchoosenotfreesameMax = 999;
    private int notchoosenotfreediffMax = 999;
    /**
     * Numbers of checked coupons of sale type "0" and "1" from the last stored scan. getGroupView
     * compares them with the limits above.
     */
    private int freesize = 0;
    private int notfreesize = 0;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }


    /**
     * Replaces the contents when isClear is false and appends when it is true. It then rebuilds
     * the counts and limits from the checked flags before redrawing. A null or empty list adds
     * nothing, so the list is either emptied or left as it was.
     */
    public void update(List<MemberBean> list, boolean isClear, String message, List<MemberBean> oldClientlist) {
        this.message = message;
        if (!isClear) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        // This must run before notifyDataSetChanged, because getGroupView reads freesize,
        // notfreesize and the limits while binding.
        getoldChecksize();
        notifyDataSetChanged();
    }

    public List<MemberBean> getList() {
        return list;
    }


    /**
     * The list and the list view are kept as given; getGroupCount treats a null list as empty.
     */
    public HotelCouponsAdapter(Activity context, List<MemberBean> list, PullToRefreshExpandableListView expandableListView) {
        this.context = context;
        this.list = list;
        this.listView = expandableListView;
    }


    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Every group has exactly one child while the list is non-empty. That child is the blank view
     * from getChildView.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return list != null && !list.isEmpty() ? 1 : 0;
    }

    /**
     * Positions past the end give null instead of throwing.
     */
    @Override
    public MemberBean getGroup(int groupPosition) {
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    /**
     * The child position is ignored, so a child stands for the same bean as its group.
     */
    @Override
    public MemberBean getChild(int groupPosition, int childPosition) {
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they do not follow a coupon when the list is refilled.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one coupon row: the selection marks, whether an unchecked coupon may still be chosen,
     * usability by status, the type-specific amount layout, the date range and the tap handlers.
     * It reads the count and limit fields last stored by getChecksize or getoldChecksize, and
     * writes isshow back into the bean for the tap handler to check.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_hotel_coupons_item);
        final ImageView cbContent = (ImageView) cvh.getView(R.id.cb_content);
        TextView priceTv = (TextView) cvh.getView(R.id.membercent_coupons_price_tv);
        TextView titleTv = (TextView) cvh.getView(R.id.membercent_coupons_title_tv);
        TextView dateTv = (TextView) cvh.getView(R.id.membercent_coupons_date_tv);
        TextView rulesTv = (TextView) cvh.getView(R.id.membercent_coupons_rules_tv);
        TextView productTv = (TextView) cvh.getView(R.id.membercent_coupons_product_tv);
        LinearLayout productLayout = (LinearLayout) cvh.getView(R.id.membercent_coupons_product_layout);
        ImageView stateImg = (ImageView) cvh.getView(R.id.membercent_coupons_state_img);
        TextView useNowTv = (TextView) cvh.getView(R.id.membercent_coupons_userightnow_tv);
        FrameLayout rl_content = (FrameLayout) cvh.getView(R.id.rl_content);
        TextView amountManTv = (TextView) cvh.getView(R.id.tv_amount_man);
        TextView amountJianTv = (TextView) cvh.getView(R.id.tv_amount_jian);
        TextView zheNumTv = (TextView) cvh.getView(R.id.tv_amount_zhe_num);
        TextView zheTv = (TextView) cvh.getView(R.id.tv_amount_zhe);
        LinearLayout llType1 = (LinearLayout) cvh.getView(R.id.ll_type1);
        LinearLayout llType2 = (LinearLayout) cvh.getView(R.id.ll_type2);
        LinearLayout llType3 = (LinearLayout) cvh.getView(R.id.ll_type3);
        TextView amountThingTv = (TextView) cvh.getView(R.id.tv_amount_thing);
        TextView tvPrice = (TextView) cvh.getView(R.id.tv_price);
        TextView tvTime = (TextView) cvh.getView(R.id.tv_time);
        TextView tvNote = (TextView) cvh.getView(R.id.tv_note);
        LinearLayout llNote = (LinearLayout) cvh.getView(R.id.ll_note);
        final ImageView ivSelected = (ImageView) cvh.getView(R.id.iv_selected);
        RelativeLayout ll_coupon_total = (RelativeLayout) cvh.getView(R.id.ll_coupon_total);
        LinearLayout llLeft = (LinearLayout) cvh.getView(R.id.ll_left);
        TextView tvPriceText = (TextView) cvh.getView(R.id.tv_price_text);
        final MemberBean bean = list.get(groupPosition);
        // A null status becomes "", which isCanUse treats as not usable.
        final String status = setNullText(bean.getStatus());

        // Both marks follow the bean's checked flag. The tap handler later reads the current state
        // from ivSelected, not from the bean.
        cbContent.setSelected(bean.isChecked());
        ivSelected.setSelected(bean.isChecked());

        // For sale type "0", a checked row is always shown as selected. An unchecked row is tested
        // against the stacking limits only when it carries both of its own limits; otherwise it
        // stays selectable. Coupons of any other sale type skip both blocks, so their isshow is
        // left unchanged.
        if ("0".equals(bean.getSaleType())) {
            if (bean.isChecked()) {
                ivSelected.setVisibility(View.VISIBLE);
                llLeft.setSelected(false);
                tvPriceText.setTextColor(context.getResources().getColor(R.color.white));
                tvPrice.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                boolean isnotchoice = true;
                if (StringUtils.isNotBlank(bean.getSameMultiUseMax()) && StringUtils.isNotBlank(bean.getDiffMultiUseMax())) {
                    // Example: one type-0 coupon is checked with limits same 2 and diff 1. The
                    // stored values are then freesize 1, freesameMax 2, freediffMax 0, notfreesize
                    // 0 and notfreediffMax 999. An unchecked type-0 coupon with same limit 2
                    // passes 1<2, 1<999 and 1<2. Because && binds before ||, notfreesize == 0
                    // alone satisfies the last part, so the row stays selectable.
                    if (freesize < freesameMax && freesize < notfreediffMax && freesize < Integer.valueOf(bean.getSameMultiUseMax()) && (notfreesize <= freediffMax && notfreesize < Integer.valueOf(bean.getDiffMultiUseMax()) || notfreesize == 0)) {
                        isnotchoice = true;
                    } else {
                        isnotchoice = false;
                    }
                }
                // isshow "0" marks the row as selectable; "1" greys it out and hides the mark. The
                // click handler acts only on "0".
                if (isnotchoice == true) {
                    list.get(groupPosition).setIsshow("0");
                    ivSelected.setVisibility(View.VISIBLE);
                    llLeft.setSelected(false);
                    tvPriceText.setTextColor(context.getResources().getColor(R.color.white));
                    tvPrice.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    list.get(groupPosition).setIsshow("1");
                    ivSelected.setVisibility(View.GONE);
                    llLeft.setSelected(true);
                    tvPriceText.setTextColor(context.getResources().getColor(R.color.colorT9));
                    tvPrice.setTextColor(context.getResources().getColor(R.color.colorT9));

                }
            }
        }

        if ("1".equals(bean.getSaleType())) {
            if (bean.isChecked()) {
                ivSelected.setVisibility(View.VISIBLE);
                llLeft.setSelected(false);
                tvPriceText.setTextColor(context.getResources().getColor(R.color.white));
                tvPrice.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                boolean isnotchoice = true;
                if (StringUtils.isNotBlank(bean.getSameMultiUseMax()) && StringUtils.isNotBlank(bean.getDiffMultiUseMax())) {
                    // Here the first two tests compare with != instead of <. Continuing the
                    // example above, notfreesize is 0 and freediffMax is 0, so 0 != 0 fails. A
                    // type-1 coupon is therefore greyed while the checked type-0 coupon allows no
                    // coupon of the other type.
                    if (notfreesize != notfreesameMax && notfreesize != freediffMax && notfreesize < Integer.valueOf(bean.getSameMultiUseMax()) && (freesize <= notfreediffMax && freesize < Integer.valueOf(bean.getDiffMultiUseMax()) || freesize == 0)) {
                        isnotchoice = true;
                    } else {
                        isnotchoice = false;
                    }
                }
                if (isnotchoice == true) {
                    list.get(groupPosition).setIsshow("0");
                    ivSelected.setVisibility(View.VISIBLE);
                    llLeft.setSelected(false);
                    tvPriceText.setTextColor(context.getResources().getColor(R.color.white));
                    tvPrice.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    list.get(groupPosition).setIsshow("1");
                    ivSelected.setVisibility(View.GONE);
                    llLeft.setSelected(true);
                    tvPriceText.setTextColor(context.getResources().getColor(R.color.colorT9));
                    tvPrice.setTextColor(context.getResources().getColor(R.color.colorT9));

                }
            }
        }


        // Only status "0" counts as usable. It gets the red background and hides the state stamp.
        if (isCanUse(status)) {
            productLayout.setBackgroundResource(R.mipmap.pic_coupon_red_bg);
            productTv.setTextColor(Color.parseColor("#F1A0A0"));
            stateImg.setVisibility(View.GONE);
        } else {

            useNowTv.setVisibility(View.GONE);
            stateImg.setVisibility(View.VISIBLE);
            productLayout.setBackgroundResource(R.mipmap.pic_coupon_gray_bg);
            productTv.setTextColor(Color.parseColor("#E1E1E1"));
            // Statuses "1" and "2" show the used stamp and "3" shows the expired stamp. Any other
            // unusable status gets no new stamp image here.
            if ("2".equals(status) || "1".equals(status)) {
                stateImg.setBackgroundResource(R.mipmap.icon_coupon_new_used);
            } else if ("3".equals(status)) {
                stateImg.setBackgroundResource(R.mipmap.icon_coupon_expired);
            }
        }
        // Opens the coupon's detail page in WebActivity, passing the URL (or "" when absent) and a
        // title meaning coupon details.
        rulesTv.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotelCouponsAdapter.class);
                Intent intent = new Intent(context,
                        WebActivity.class);
                intent.putExtra("url", setNullText(bean.getDetail_info_url()));
                intent.putExtra("name", "卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        // Same target as the rules link, so either view leads to the detail page.
        llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotelCouponsAdapter.class);
                Intent intent = new Intent(context,
                        WebActivity.class);
                intent.putExtra("url", setNullText(bean.getDetail_info_url()));
                intent.putExtra("name", "卡券详情");
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Type "1" is a cash coupon, "2" a discount coupon, "3" a spend-and-save coupon, and any
        // other non-empty value an exchange coupon. Each type shows one amount layout and hides
        // the rest. An empty type leaves the label empty and changes no layout visibility.
        String couponType = setNullText(bean.getCoupon_type());
        String type = "";
        if (!TextUtils.isEmpty(couponType)) {
            if (couponType.equals("1")) {
                type = "现金券";
                priceTv.setText("" + setNullText(bean.getOffset_amount()));
                tvPrice.setText("" + setNullText(bean.getOffset_amount()));
                llType1.setVisibility(View.VISIBLE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
                amountThingTv.setVisibility(View.GONE);
            } else if (couponType.equals("2")) {
                type = "折扣券";
                zheNumTv.setText("" + setNullText(bean.getDeposit_rate()));
                // For example, deposit_rate "8.5" and limit_amount_for_use "300" show "8.5" beside
                // "折（限300使用)".
                zheTv.setText("折" + "（限" + setNullText(bean.getLimit_amount_for_use()) + "使用)");
                llType3.setVisibility(View.VISIBLE);
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                amountThingTv.setVisibility(View.GONE);
            } else if (couponType.equals("3")) {
                type = "满减券";
                String jianText = "" + setNullText(bean.getReduction_mount());
                amountManTv.setText(setNullText(bean.getFull_amount()));
                amountJianTv.setText(jianText);
                llType2.setVisibility(View.VISIBLE);
                llType1.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
                amountThingTv.setVisibility(View.GONE);
            } else {
                type = "兑换券";
                amountThingTv.setText(setNullText(bean.getExchange_product()));
                amountThingTv.setVisibility(View.VISIBLE);
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
            }
        }
        productTv.setText("" + type);
        titleTv.setText(setNullText(bean.getCoupon_name()));
        tvNote.setText(setNullText(bean.getCoupon_name()));

        // Both the begin and end day must be non-empty; if either is missing, the whole range is
        // hidden.
        if ((TextUtils.isEmpty(bean.getReserve_day_begin())) || (TextUtils.isEmpty(bean.getReserve_day_end()))) {
            dateTv.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        } else {
            dateTv.setVisibility(View.VISIBLE);
            String reserve_day_begin = bean.getReserve_day_begin();
            String reserve_day_end = bean.getReserve_day_end();
            // Text from the last space on is cut off. For example, "2020-01-05 00:00:00" becomes
            // "2020-01-05". A value with no space is shown whole.
            String reserve_day_begin_temp = reserve_day_begin.lastIndexOf(" ") < 0 ? reserve_day_begin : reserve_day_begin.substring(0, reserve_day_begin.lastIndexOf(" "));
            String reserve_day_end_temp = reserve_day_end.lastIndexOf(" ") < 0 ? reserve_day_end : reserve_day_end.substring(0, reserve_day_end.lastIndexOf(" "));
            dateTv.setText(reserve_day_begin_temp + "-" + reserve_day_end_temp);
            tvTime.setText(reserve_day_begin_temp + "-" + reserve_day_end_temp);
            tvTime.setVisibility(View.VISIBLE);
        }
        // Taps are handled only on usable coupons.
        if (isCanUse(status)) {
            ll_coupon_total.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HotelCouponsAdapter.class);
                    // The current mark, not bean.isChecked(), is the state being toggled.
                    final boolean isSelected = ivSelected.isSelected();
                    // Rows marked "1" by getGroupView ignore the tap, apart from the tracking
                    // calls after this block.
                    if ("0".equals(bean.getIsshow())) {
                        // getCheckCost is true once the checked coupons' offset amounts reach
                        // total. While total is still 0, the empty sum 0 already meets it, so
                        // every unchecked tap goes through the dialog.
                        boolean isGon = getCheckCost();
                        if (isGon && !isSelected) {//已选金额足够时先弹框确认
                            showMsgDialog(new SureCallbackListener() {

                                @Override
                                public void callBack() {
                                    // The check is applied only after the user confirms. A failed
                                    // limit check then restores the previous check and rebuilds
                                    // the limits from it.
                                    ivSelected.setSelected(!isSelected);
                                    bean.setChecked(!isSelected);
                                    if (getChecksize()) {
                                        //超出叠加限制，恢复原选中状态
                                        ivSelected.setSelected(isSelected);
                                        bean.setChecked(isSelected);
                                        getoldChecksize();
                                    }
                                    if (numlistener != null) {
                                        numlistener.callBackNum(getAllChoiceNum(), isfreefull || isnotfreefull ? true : false);
                                    }
                                }
                            });
                            // showMsgDialog returns as soon as the dialog is shown, so these lines
                            // run on the unchanged checks before the user answers. They refresh
                            // the stored counts and limits, through getoldChecksize if the current
                            // set already breaks a limit, and report the current count.
                            if (getChecksize()) {
                                getoldChecksize();
                            }
                            if (numlistener != null) {
                                numlistener.callBackNum(getAllChoiceNum(), isfreefull || isnotfreefull ? true : false);
                            }
                        } else {
                            // Unchecking, or checking while the checked sum is still below total,
                            // is applied at once. It is then tested and undone in the same way as
                            // after confirmation.
                            ivSelected.setSelected(!isSelected);
                            bean.setChecked(!isSelected);
                            if (getChecksize()) {
                                //超出叠加限制，恢复原选中状态
                                ivSelected.setSelected(isSelected);
                                bean.setChecked(isSelected);
                                getoldChecksize();
                            }
                            if (numlistener != null) {
                                numlistener.callBackNum(getAllChoiceNum(), isfreefull || isnotfreefull ? true : false);
                            }
                        }
                        Log.e("----getSelected----", "" + bean.isChecked());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }

            });
        } else {
            // Unusable rows get no tap handler, which removes any handler set on this view by an
            // earlier binding.
            ll_coupon_total.setOnClickListener(null);
        }
        return cvh.convertView;
    }

    /**
     * Returns the given coupon to whatever started the hosting activity. The coupon is stored as a
     * Serializable extra "bean" on the activity's own intent, the result is set to RESULT_OK, and
     * the activity finishes.
     */
    private void backIntent(MemberBean ctitem) {
        Intent intent1 = context.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", ctitem);
        intent1.putExtras(bundle);
        context.setResult(Activity.RESULT_OK, intent1);
        context.finish();
    }

    /**
     * Children carry no content: each call returns a new empty View and ignores convertView.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {


        return new View(context);
    }

    /**
     * Children cannot be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * True only for status "0"; null and every other value count as unusable.
     */
    private boolean isCanUse(String status) {
        if ("0".equals(status)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps null and "" to "", so callers can concatenate and set text without null checks.
     */
    private String setNullText(String text) {
        if (!TextUtils.isEmpty(text)) {
            return text;
        } else {
            return "";
        }
    }

    /**
     * Maps a null Integer to 0.
     */
    private Integer setNullNumStr(Integer text) {
        if (text != null) {
            return text;
        } else {
            return 0;
        }
    }

    /**
     * Sums offset_amount over checked coupons as floats, skipping empty amounts, and returns
     * whether the sum has reached total. For example, checked amounts "20" and "30.5" against a
     * total of 50 give 50.5 >= 50, so the result is true. A non-empty amount must parse as a
     * number, because Float.valueOf throws otherwise.
     */
    private boolean getCheckCost() {
        Log.e("--getCheckCost--", "-----");
        float allCost = 0;
        if (list != null) {
            for (MemberBean entity : list) {
                boolean flag = entity.isChecked();
                if (flag) {
                    String allCostTemp = entity.getOffset_amount();
                    if (!TextUtils.isEmpty(allCostTemp)) {
                        allCost = allCost + Float.valueOf(allCostTemp);
                        Log.e("-allCost--", "" + allCost);
                    }
                }
            }
        }
        Log.e("-total--", "" + total);
        if (allCost >= total) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans every coupon with sale type "0" or "1". For each sale type it counts the checked
     * coupons and takes the smallest same-type and different-type limits, separately for checked
     * and unchecked coupons. If the checked set breaks a limit, it returns true and stores
     * nothing; otherwise it stores every result in the fields and returns false. A caller that
     * gets true must call getoldChecksize after restoring the previous checks.
     */
    private boolean getChecksize() {
        Log.e("--getCheckCost--", "-----");
        // Blank limits are skipped, and a parsed limit above 999 never replaces these starting
        // values. A non-blank limit must be a decimal integer for Integer.valueOf.
        int one = 999;
        int two = 999;
        int three = 999;
        int four = 999;
        int notcheckone = 999;
        int notchecktwo = 999;
        int notcheckthree = 999;
        int notcheckfour = 999;
        int allfreesize = 0;
        int allnotfreesize = 0;
        if (list != null) {
            for (MemberBean entity : list) {
                boolean flag = entity.isChecked();
                if (StringUtils.isNotBlank(entity.getSaleType())) {
                    if ("0".equals(entity.getSaleType())) {
                        if (entity.isChecked()) {
                            allfreesize++;
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= one) {
                                one = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= two) {
                                two = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        } else {
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= notcheckone) {
                                notcheckone = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= notchecktwo) {
                                notchecktwo = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        }
                    }
                    if ("1".equals(entity.getSaleType())) {
                        if (entity.isChecked()) {
                            allnotfreesize++;
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= three) {
                                three = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= four) {
                                four = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        } else {
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= notcheckthree) {
                                notcheckthree = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= notcheckfour) {
                                notcheckfour = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        }
                    }
                }
            }
        }

        // Once any coupon of a sale type is checked, that type's different-type limit is lowered
        // by one, unless it is already 0. For example, a checked type-0 coupon with diff limit 2
        // leaves two at 1.
        if (allfreesize != 0) {
            if (two != 0) {
                two -= 1;
            }
        }
        if (allnotfreesize != 0) {
            if (four != 0) {
                four -= 1;
            }
        }
        // A violation is either of two cases. One is more checked coupons of a sale type than its
        // own same-type limit. The other is more than the other type's lowered different-type
        // limit while that other type has checks. Example: a type-0 coupon with diff 2 is checked
        // (two = 1), and type-1 coupons with diff 2 and same 5 are added. One type-1 coupon
        // passes, but a second makes allnotfreesize 2 > two 1.
        if ((allfreesize > one) || (allfreesize > four && allnotfreesize != 0) ||
                (allnotfreesize > three) || (allnotfreesize > two && allfreesize != 0)) {
            return true;
        } else {
            this.freesameMax = one;
            this.freediffMax = two;
            this.notfreesameMax = three;
            this.notfreediffMax = four;
            this.notchoosefreesameMax = notcheckone;
            this.notchoosefreediffMax = notchecktwo;
            this.notchoosenotfreesameMax = notcheckthree;
            this.notchoosenotfreediffMax = notcheckfour;
            this.freesize = allfreesize;
            this.notfreesize = allnotfreesize;
            return false;
        }
    }


    /**
     * Same scan and lowering as getChecksize, but the results are stored without any limit test.
     * The fields therefore match the current checks even when those checks break a limit, which is
     * why update and the revert paths call it.
     */
    private void getoldChecksize() {
        Log.e("--getCheckCost--", "-----");
        int one = 999;
        int two = 999;
        int three = 999;
        int four = 999;
        int notcheckone = 999;
        int notchecktwo = 999;
        int notcheckthree = 999;
        int notcheckfour = 999;
        int allfreesize = 0;
        int allnotfreesize = 0;
        if (list != null) {
            for (MemberBean entity : list) {
                boolean flag = entity.isChecked();
                if (StringUtils.isNotBlank(entity.getSaleType())) {
                    if ("0".equals(entity.getSaleType())) {
                        if (entity.isChecked()) {
                            allfreesize++;
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= one) {
                                one = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= two) {
                                two = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        } else {
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= notcheckone) {
                                notcheckone = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= notchecktwo) {
                                notchecktwo = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        }
                    }
                    if ("1".equals(entity.getSaleType())) {
                        if (entity.isChecked()) {
                            allnotfreesize++;
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= three) {
                                three = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= four) {
                                four = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        } else {
                            if (StringUtils.isNotBlank(entity.getSameMultiUseMax()) && Integer.valueOf(entity.getSameMultiUseMax()) <= notcheckthree) {
                                notcheckthree = Integer.valueOf(entity.getSameMultiUseMax());
                            }
                            if (StringUtils.isNotBlank(entity.getDiffMultiUseMax()) && Integer.valueOf(entity.getDiffMultiUseMax()) <= notcheckfour) {
                                notcheckfour = Integer.valueOf(entity.getDiffMultiUseMax());
                            }
                        }
                    }
                }
            }
        }

        if (allfreesize != 0) {
            if (two != 0) {
                two -= 1;
            }
        }
        if (allnotfreesize != 0) {
            if (four != 0) {
                four -= 1;
            }
        }
        this.freesameMax = one;
        this.freediffMax = two;
        this.notfreesameMax = three;
        this.notfreediffMax = four;
        this.notchoosefreesameMax = notcheckone;
        this.notchoosefreediffMax = notchecktwo;
        this.notchoosenotfreesameMax = notcheckthree;
        this.notchoosenotfreediffMax = notcheckfour;
        this.freesize = allfreesize;
        this.notfreesize = allnotfreesize;
    }

    /**
     * Counts checked coupons across the whole list, whatever their status or sale type; a null
     * list gives 0.
     */
    private int getAllChoiceNum() {
        int num = 0;
        if (list != null) {
            for (MemberBean entity : list) {
                boolean flag = entity.isChecked();
                if (flag) {
                    num++;
                }
            }
        }
        return num;
    }

    public CallBackNumListener getListener() {
        return numlistener;
    }

    public void setListener(CallBackNumListener listener) {
        this.numlistener = listener;
    }

    /**
     * Builds a new confirm dialog on each call and shows it without waiting. The listener runs
     * only when the confirm button is pressed, after the dialog is dismissed. Cancel only
     * dismisses, so the coupon's check stays unchanged.
     */
    private void showMsgDialog(final SureCallbackListener listener) {
        dialog = new Dialog(context, R.style.myDialog);
        View dialogView = View.inflate(context, R.layout.hotel_coupon_msg, null);
        dialog.setContentView(dialogView);
        TextView tvDialogThreeCancel = (TextView) dialogView
                .findViewById(R.id.tv_cancel);
        TextView tvDialogThreeSure = (TextView) dialogView
                .findViewById(R.id.tv_sure);
        tvDialogThreeCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotelCouponsAdapter.class);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        tvDialogThreeSure.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotelCouponsAdapter.class);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.callBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.show();
    }

    /**
     * Closes the latest confirm dialog if it is still showing, and does nothing when none was
     * created.
     */
    public void setDialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Run by the confirm button of showMsgDialog to apply the pending check.
     */
    private interface SureCallbackListener {
        public void callBack();
    }

    /**
     * Told the number of checked coupons after a tap; the second value is isfreefull ||
     * isnotfreefull.
     */
    public interface CallBackNumListener {
        public void callBackNum(int num, boolean isCanAll);
    }
}
