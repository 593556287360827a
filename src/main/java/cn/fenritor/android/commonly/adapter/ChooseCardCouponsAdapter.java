/*
 * Shows each order as a group of an expandable list, with that order's coupons or cards as its
 * children, and keeps each bean's choose, canClick and show flags in step with the user's taps.
 * The type passed in picks the mode. With 1, several coupons may be chosen per order, up to the
 * order's kyzs count; each chosen coupon's amount is capped by what is left of the order amount,
 * and a coupon code chosen in one order is cleared from the other orders. With 2, choosing a card
 * clears the other cards of the same order. refreshData loads the orders, and each tap edits the
 * beans in place and then calls notifyDataSetChanged.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 优惠券列表
 */

public class ChooseCardCouponsAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows and to resolve colors.
     */
    Context context;
    /**
     * getList returns this same instance, not a copy, so callers see the flags that the click
     * handlers set on its beans.
     */
    ArrayList<CouponsOrderInfo> list;
    /**
     * 1 picks the multi-coupon layout and its selection rules, and 2 picks the single-card layout;
     * getChildView builds a row only for these two values.
     */
    int type;

    /**
     * The list starts empty, so the group count is 0 until refreshData is called.
     */
    public ChooseCardCouponsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    /**
     * 刷新
     *
     * @param list
     */
    public void refreshData(ArrayList<CouponsOrderInfo> list) {
        // The held list is emptied first, so null or empty input leaves the adapter empty, and it
        // is still redrawn.
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
            // In coupon mode the canClick flags of each order are recomputed, so coupons that
            // arrive already chosen up to the limit leave the rest disabled from the first draw.
            if (1 == type) {
                for (CouponsOrderInfo entity : this.list) {
                    //检查最多可选数量
                    checkChooseNumberIsMax(entity.getKylb(), entity.getKyzs(), entity.getDdje());
                }
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<CouponsOrderInfo> getList() {
        return list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Groups and children have no item objects or ids; every row is bound straight from list by
     * its position.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_card_coupons_group_adapter, null);
            holderView.group_ddbh = (TextView) convertView.findViewById(R.id.choose_card_coupons_group_ddbh);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The group row shows only the order number after the "订单:" label.
        CouponsOrderInfo entity = list.get(groupPosition);
        SetViewUtils.setView(holderView.group_ddbh, "订单:" + entity.getDdbh());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An order whose kylb is null has no children.
        return list.get(groupPosition).getKylb() == null ? 0 : list.get(groupPosition).getKylb().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        final CouponsOrderInfo couponsOrderInfo = list.get(groupPosition);
        final ArrayList<PayCouponsBean> kylb = couponsOrderInfo.getKylb();
        // These values are final because the listeners below capture them, so each listener acts
        // on the bean and the order of the row it was bound for.
        final PayCouponsBean item = kylb.get(childPosition);

        if (1 == type) {
            HolderView holderView;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(context).inflate(R.layout.choose_card_coupons_layout, null);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            // The views are looked up again on every bind, even for a reused row, so in this mode
            // the holder only carries them for the current call.
            holderView.content_layout = (LinearLayout) convertView.findViewById(R.id.choose_card_coupons_layout_content_layout);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_price_tv);
            holderView.title_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_title_tv);
            holderView.date_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_date_tv);
            holderView.rules_layout = (LinearLayout) convertView.findViewById(R.id.choose_card_coupons_layout_rules_layout);
            holderView.rules_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_rules_tv);
            holderView.state_img = (ImageView) convertView.findViewById(R.id.choose_card_coupons_layout_state_img);
            holderView.userightnow_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_userightnow_tv);
            holderView.arrow_img = (ImageView) convertView.findViewById(R.id.choose_card_coupons_layout_arrow_img);
            holderView.content_tv = (TextView) convertView.findViewById(R.id.choose_card_coupons_layout_content_tv);
            //选中/备选点击
            if (item.isChoose()) {
                holderView.state_img.setBackgroundResource(R.mipmap.check_sel);
            } else {
                holderView.state_img.setBackgroundResource(R.mipmap.check_nor);
            }
            //价格大小
            String price = item.getKyje() + "元";
            // The currency sign is drawn at half size: for kyje "50" the text is "50元", and the
            // span covers index 2 to 3, which is just the last character.
            SpannableString spannableString = new SpannableString(price);
            RelativeSizeSpan proportionSpan0 = new RelativeSizeSpan(0.5f);
            spannableString.setSpan(proportionSpan0, price.length() - 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holderView.price_tv.setText(spannableString);
            // The "use now" text is hidden in this chooser.
            SetViewUtils.setVisible(holderView.userightnow_tv, false);
            SetViewUtils.setView(holderView.title_tv, item.getMc());
            SetViewUtils.setView(holderView.date_tv, FormatUtils.formatCouponsDate(item.getYxq()));
            SetViewUtils.setView(holderView.content_tv, item.getGzsm());

            //展开或收起规则
            if (item.isShow()) {
                SetViewUtils.setView(holderView.rules_tv, "收起规则");
                SetViewUtils.setVisible(holderView.content_tv, true);
                holderView.arrow_img.setImageResource(R.mipmap.icon_upward);
            } else {
                SetViewUtils.setView(holderView.rules_tv, "使用规则");
                SetViewUtils.setVisible(holderView.content_tv, false);
                holderView.arrow_img.setImageResource(R.mipmap.icon_down);
            }

            //是否可用
            if (item.isCanClick()) {
                holderView.date_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
                holderView.price_tv.setTextColor(ContextCompat.getColor(context, R.color.price_color));
                holderView.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
                holderView.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_black));
                SetViewUtils.setVisible(holderView.state_img, true);
            } else {
                holderView.date_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
                holderView.price_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
                holderView.title_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
                holderView.content_tv.setTextColor(ContextCompat.getColor(context, R.color.text_pale_dark_gray));
                SetViewUtils.setVisible(holderView.state_img, false);
            }

            // Flipping isShow only opens or closes this coupon's rules and leaves the selection as
            // it is.
            holderView.rules_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ChooseCardCouponsAdapter.class);
                    if (item.isShow()) {
                        item.setShow(false);
                    } else {
                        item.setShow(true);
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ChooseCardCouponsAdapter.class);
                    // Taps on a disabled coupon do nothing. Deselecting changes no amount; the
                    // count check below then enables the other coupons again once the number
                    // chosen drops below the limit.
                    if (item.isCanClick()) {
                        if (item.isChoose()) {
                            item.setChoose(false);
                        } else {
                            //判断当前选中的价格相加是否已经超过订单支付的价格
                            double choosePrice = getChooseCouponsPrice(kylb);
                            // When this coupon would reach or pass the order amount, only the
                            // remainder is recorded as its amount. For example, with an order of
                            // 100 and 70 already chosen, a 50 coupon gets 30. A blank amount
                            // counts as zero here.
                            double itemPrice = StringUtils.isNotBlank(item.getKyje()) ? Double.parseDouble(item.getKyje()) : 0;
                            // The sum is taken before this bean is marked chosen, so it covers
                            // only the other chosen coupons of this order.
                            if (choosePrice + itemPrice >= couponsOrderInfo.getDdje()) {
                                //选中优惠券可用金额等于待支付订单金额减去其余优惠券已选择总额,若结果得出负数,则等于0;
                                double surplus = Arith.sub(couponsOrderInfo.getDdje(), getChooseCouponsPrice(kylb));
                                if (surplus < 0)
                                    surplus = 0;
                                item.setAmount(String.valueOf(surplus));
                            } else {
                                // Below the order amount, the full face value is recorded as the
                                // amount.
                                item.setAmount(item.getKyje());
                            }
                            // The bean is marked chosen before the checks below, because
                            // checkChooseNumberIsMax must count it in order to disable the
                            // remaining coupons when the limit is reached.
                            item.setChoose(true);
                            //检查相同的优惠券,并去除选中状态
                            checkIsHasSameCoupons(groupPosition, item.getYhdxbh());
                        }
                        //检查是否可不选择
                        checkChooseNumberIsMax(kylb, couponsOrderInfo.getKyzs(), couponsOrderInfo.getDdje());
                        notifyDataSetChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else if (2 == type) {
            // In card mode the views are found once and kept in the tag, and reused rows take them
            // from there.
            HolderView holderView;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(context).inflate(R.layout.choose_card_coupons_adapter, null);
                holderView.card_name = (TextView) convertView.findViewById(R.id.choose_cards_coupons_details_productname_tv);
                holderView.choose_img = (ImageView) convertView.findViewById(R.id.choose_cards_coupons_choose_img);
                holderView.card_price = (TextView) convertView.findViewById(R.id.choose_cards_coupons_details_cardprice_tv);
                holderView.total_price = (TextView) convertView.findViewById(R.id.choose_cards_coupons_total_price_tv);
                holderView.card_date = (TextView) convertView.findViewById(R.id.choose_cards_coupons_details_date_tv);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            if (item.isChoose()) {
                holderView.choose_img.setImageResource(R.mipmap.pay_way_check_sel);
            } else {
                holderView.choose_img.setImageResource(R.mipmap.pay_way_check_nor);
            }
            // The card row shows the face value kyje and its total zje after the "总额:¥" label.
            SetViewUtils.setView(holderView.card_price, item.getKyje());
            SetViewUtils.setView(holderView.total_price, "总额:¥" + item.getZje());
            // Cards ignore canClick and are not compared across orders. Tapping the chosen card
            // deselects it and leaves none chosen. Tapping another card clears the whole order's
            // list first, so at most one card per order is chosen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ChooseCardCouponsAdapter.class);
                    if (item.isChoose()) {
                        item.setChoose(false);
                    } else {
                        //选择一张后要清空其余已选择
                        setAllCardsNotChoose(kylb);
                        item.setChoose(true);
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false, so the list's own child-click handling is not used; taps are handled by
        // the listeners set in getChildView.
        return false;
    }

    /**
     * 检查是否有相同的优惠券,并去除其余列表的已选择的状态
     *
     * @param groupPosition
     * @param couponCodel
     */
    private void checkIsHasSameCoupons(int groupPosition, String couponCodel) {
        // Every order except groupPosition is searched. couponCodel is the receiver of equals, so
        // it must not be null. Each chosen match is cleared and its order's flags are recomputed:
        // for example, choosing code A in order 0 clears a chosen A in order 2, which can enable
        // order 2's other coupons again.
        for (int i = 0; i < list.size(); i++) {
            if (i != groupPosition) {
                CouponsOrderInfo orderInfo = list.get(i);
                ArrayList<PayCouponsBean> nabelList = orderInfo.getKylb();
                if (nabelList != null && !nabelList.isEmpty()) {
                    for (PayCouponsBean couponsBean : nabelList) {
                        if (couponCodel.equals(couponsBean.getYhdxbh())) {
                           if (couponsBean.isChoose()){
                               couponsBean.setChoose(false);
                               //再次检查是否可不选择
                               checkChooseNumberIsMax(orderInfo.getKylb(), orderInfo.getKyzs(), orderInfo.getDdje());
                           }
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查是否已选取最大值
     *
     * @param item      所有优惠券列表
     * @param maxNumber 最大值
     * @param orderPrice 支付订单的金额
     */
    private void checkChooseNumberIsMax(ArrayList<PayCouponsBean> item, String maxNumber, double orderPrice) {
        // A null or empty list leaves the flags untouched. A blank kyzs means a limit of one, and
        // non-numeric text makes parseInt throw. Example: with kyzs "2" and two coupons chosen,
        // every unchosen coupon is disabled until one of the two is deselected.
        if (item != null && !item.isEmpty()) {
            int number = 1;
            if (StringUtils.isNotBlank(maxNumber)) {
                number = Integer.parseInt(maxNumber);
            }
            if (getChooseCouponsNumber(item) >= number) {
                setOtherCouponsIsCanClick(item, false);
            } else {
                setOtherCouponsIsCanClick(item, true);
            }
        }
    }

    /**
     * 获取已经选择了多少优惠券
     *
     * @param list
     * @return
     */
    private int getChooseCouponsNumber(ArrayList<PayCouponsBean> list) {
        // Counts the chosen beans, one each.
        int number = 0;
        for (PayCouponsBean entity : list) {
            if (entity.isChoose()) {
                number += 1;
            }
        }
        return number;
    }

    /**
     * 获取已经选择优惠券价格总额
     *
     * @param list
     * @return
     */
    private double getChooseCouponsPrice(ArrayList<PayCouponsBean> list) {
        // Sums the face values kyje of the chosen beans, not the capped amounts set on selection.
        // Blank values are skipped, and a non-numeric value makes parseDouble throw.
        double sumPrice = 0;
        for (PayCouponsBean bean : list) {
            if (bean.isChoose()) {
                if (StringUtils.isNotBlank(bean.getKyje())) {
                    sumPrice += Double.parseDouble(bean.getKyje());
                }
            }
        }
        return sumPrice;
    }

    /**
     * 获取已选择的优惠券列表
     *
     * @param item
     * @return
     */
    private ArrayList<PayCouponsBean> getChooseCouponsList(ArrayList<PayCouponsBean> item) {
        // Builds a new list of the chosen beans in their original order; the input must not be
        // null.
        ArrayList<PayCouponsBean> chooseList = new ArrayList<>();
        for (PayCouponsBean data : item) {
            if (data.isChoose()) {
                chooseList.add(data);
            }
        }
        return chooseList;
    }

    /**
     * 获取已选优惠券价格总额,需要传入已选择列表
     *
     * @param item
     * @return
     * @param number //下标大于等于该值的价格不计算在内
     */
    private double getChooseCouponsPrice(ArrayList<PayCouponsBean> item, int number) {
        // The choose flag is not checked: this sums kyje over the first number entries. For
        // example, ["10", "", "5"] with number 2 gives 10. A number of 0 or less, or a null or
        // empty list, gives 0.
        double couponsPrice = 0;
        if (item != null && !item.isEmpty()) {
            for (int i = 0; i < item.size(); i++) {
                if (i < number) {
                    if (StringUtils.isNotBlank(item.get(i).getKyje())) {
                        couponsPrice += Double.parseDouble(item.get(i).getKyje());
                    }
                }
            }
        }
        return couponsPrice;
    }

    /**
     * 设置优惠券是否可以点击
     * @param item
     * @param isCan
     */
    private void setOtherCouponsIsCanClick(ArrayList<PayCouponsBean> item, boolean isCan) {
        // With isCan false, chosen beans stay clickable so they can still be deselected, and
        // unchosen ones are disabled. With true, every bean is enabled.
        for (PayCouponsBean data : item) {
            if (!isCan) {
                //如果未选中则改为不可以点击
                if (!data.isChoose()) {
                    data.setCanClick(isCan);
                } else {
                    data.setCanClick(true);
                }
            } else {
                data.setCanClick(isCan);
            }
        }
    }

    /**
     * 所有卡券状态重置为未选择
     *
     * @param item
     */
    private void setAllCardsNotChoose(ArrayList<PayCouponsBean> item) {
        // Clears every bean's choose flag in the given list; card mode calls it before marking the
        // tapped card.
        for (PayCouponsBean data : item) {
            data.setChoose(false);
        }
    }

    /**
     * One holder class serves group rows and both child layouts; each layout fills only its own
     * fields, and the rest stay null.
     */
    private static class HolderView {
        private TextView title_tv, date_tv;
        private TextView rules_tv, content_tv, userightnow_tv;
        private TextView price_tv;
        private ImageView state_img, arrow_img;
        private LinearLayout content_layout, rules_layout;
        private TextView group_ddbh;
        private TextView card_name, card_price, card_date, total_price;
        private ImageView choose_img;
    }
}
