/*
 * Drives an expandable list for choosing coupons. Each group is a MemberCentCouponsTypeinfo titled
 * by its cpmc, and its children are that group's getYhjjh coupons. update replaces or appends
 * groups and redraws. Each child row shows the amount with a half-size trailing "元", the name, the
 * formatted validity date, and a usage-rules section that expands or collapses. The expanded state
 * is kept on the coupon object itself through isShow and setShow, so it follows the item through
 * view recycling. In every child row the "use now" view and the state image are hidden, and
 * children are not selectable.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentCouponsTypeinfo;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MemberCentChooseCouponsAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    private Context context;
    /**
     * Initialised at declaration and never reassigned here, so it is never null in this class.
     */
    private List<MemberCentCouponsTypeinfo> list = new ArrayList<>();
    ExpandableListView listView;

    public MemberCentChooseCouponsAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * When isLoadMore is false, the groups are cleared first. A null or empty list1 adds nothing,
     * but the list still notifies. So a non-load-more call with no data empties the list.
     */
    public void update(List<MemberCentCouponsTypeinfo> list1, ArrayList<MemberCentTicketListinfo> backlists, boolean isLoadMore) {
        if (!isLoadMore) {
            list.clear();
        }
        if (list1 != null && !list1.isEmpty()) {
            list.addAll(list1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose coupon list is null or empty reports zero children. groupPosition is not
        // range-checked here, so callers must pass a valid group index.
        return (list != null && !list.isEmpty() && list.get(groupPosition).getYhjjh() != null && !list.get(groupPosition).getYhjjh().isEmpty()) ? list.get(groupPosition).getYhjjh().size() : 0;
    }

    @Override
    public MemberCentCouponsTypeinfo getGroup(int groupPosition) {
        // Out-of-range group positions return null instead of throwing.
        if (getGroupCount() > groupPosition) {
            return list.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public MemberCentTicketListinfo getChild(int groupPosition, int childPosition) {
        // Reusing getChildrenCount makes child positions past the end of that group's coupons
        // return null.
        if (getChildrenCount(groupPosition) > childPosition) {
            return list.get(groupPosition).getYhjjh().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within one group. Because hasStableIds returns false, the list
        // view does not rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_choose_couponse_groupitem);
        // The group header shows only the product name, cpmc. The row returned is whatever view
        // getCVH placed in cvh.convertView.
        SetViewUtils.setView((TextView) cvh.getView(R.id.membercent_choose_coupons_product_tv), getGroup(groupPosition).getCpmc());
        return cvh.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_choose_coupons_childitem);
        LinearLayout membercent_coupons_content_layout = (LinearLayout) cvh.getView(R.id.membercent_coupons_content_layout);
        TextView membercent_coupons_price_tv = (TextView) cvh.getView(R.id.membercent_coupons_price_tv);
        TextView membercent_coupons_title_tv = (TextView) cvh.getView(R.id.membercent_coupons_title_tv);
        TextView membercent_coupons_date_tv = (TextView) cvh.getView(R.id.membercent_coupons_date_tv);
        LinearLayout membercent_coupons_rules_layout = (LinearLayout) cvh.getView(R.id.membercent_coupons_rules_layout);
        final TextView membercent_coupons_rules_tv = (TextView) cvh.getView(R.id.membercent_coupons_rules_tv);
        ImageView membercent_coupons_state_img = (ImageView) cvh.getView(R.id.membercent_coupons_state_img);
        TextView membercent_coupons_userightnow_tv = (TextView) cvh.getView(R.id.membercent_coupons_userightnow_tv);
        final ImageView membercent_coupons_arrow_img = (ImageView) cvh.getView(R.id.membercent_coupons_arrow_img);
        final TextView membercent_coupons_child_content_tv = (TextView) cvh.getView(R.id.membercent_coupons_child_content_tv);

        // Every view in the row is rebound below from this item, so a recycled row keeps nothing
        // from the coupon it showed before.
        final MemberCentTicketListinfo item = getChild(groupPosition, childPosition);
        SetViewUtils.setView(membercent_coupons_child_content_tv, item.getSygz());
        SetViewUtils.setVisible(membercent_coupons_state_img, false);
        // Example: je "20" gives "20元". The span runs from c.length()-1 to c.length(), so only the
        // final "元" is drawn at 0.5 of the normal size.
        String c = item.getJe() + "元";
        SpannableString spanString = new SpannableString(c);
        RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
        spanString.setSpan(span, c.length() - 1, c.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        membercent_coupons_price_tv.setText(spanString);
        SetViewUtils.setVisible(membercent_coupons_userightnow_tv, false);
        SetViewUtils.setView(membercent_coupons_title_tv, item.getMc());
        SetViewUtils.setView(membercent_coupons_date_tv, FormatUtils.formatCouponsDate(item.getYxq()));
        // The rules label, arrow icon and rules text all follow item.isShow. For example, true
        // gives "收起规则", an upward arrow and visible rules.
        if (item.isShow()) {
            SetViewUtils.setView(membercent_coupons_rules_tv, "收起规则");
            membercent_coupons_arrow_img.setImageResource(R.mipmap.icon_upward);
            SetViewUtils.setVisible(membercent_coupons_child_content_tv, true);
        } else {
            SetViewUtils.setView(membercent_coupons_rules_tv, "使用规则");
            membercent_coupons_arrow_img.setImageResource(R.mipmap.icon_down);
            SetViewUtils.setVisible(membercent_coupons_child_content_tv, false);
        }
        // A click flips the flag on the shared item. notifyDataSetChanged then rebinds the visible
        // rows, which reruns the branch above to switch the label, arrow and rules visibility.
        membercent_coupons_rules_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MemberCentChooseCouponsAdapter.class);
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
        return cvh.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means child rows cannot be selected. The rules toggle works through its
        // own click listener instead.
        return false;
    }

}
