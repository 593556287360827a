/*
 * Drives an expandable price breakdown in which each PriceInfo is a group row carrying a total,
 * and the PriceItem entries in its getFjjh list are its child rows. refreshAdapter sets the
 * isShowZero flag and swaps in a new list, and both take effect on the next redraw. getGroupView
 * picks price text, colours and visibility through a series of checks in which later checks
 * override earlier ones. getChildView builds each child's price string from the unit price, count
 * and person count, and the finished string also decides whether a reason row appears. Children
 * are never selectable.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 订单价格信息
 */
public class PriceInfoAdatper extends BaseExpandableListAdapter implements
        ExpandableListAdapter {
    private Context context;
    private ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
    /**
     * When false, a group total equal to exactly 0.0 is shown blank instead of being formatted.
     */
    private boolean isShowZero = true;//是否显示0元

    public PriceInfoAdatper(Context context) {
        this.context = context;
    }

    public void refreshAdapter(ArrayList<PriceInfo> list) {
        // Shorthand for the two-argument form with zero totals shown.
        refreshAdapter(list, true);
    }

    public void refreshAdapter(ArrayList<PriceInfo> list, boolean isShowZero) {
        // The flag is stored even when the list is rejected below, so it also changes how the
        // existing rows look on their next redraw.
        this.isShowZero = isShowZero;
        // A null or empty list leaves the current data in place, so this method cannot be used to
        // clear the adapter.
        if (null != list && !list.isEmpty()) {
            this.dataList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return null != dataList ? dataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null getFjjh list counts as zero children.
        return (dataList.get(groupPosition) != null && dataList.get(groupPosition).getFjjh() != null) ? dataList
                .get(groupPosition).getFjjh().size() : 0;
    }

    @Override
    public PriceInfo getGroup(int groupPosition) {
        // Out-of-range group positions return null, and getGroupView then leaves the row unbound.
        if (getGroupCount() > groupPosition) {
            return dataList.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public PriceItem getChild(int groupPosition, int childPosition) {
        // Returns null for a child index past the list, which getChildView skips.
        if (getChildrenCount(groupPosition) > childPosition) {
            return dataList.get(groupPosition).getFjjh().get(childPosition);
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
        // Child IDs restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        HolderGroupView holder;
        // A holder is created and tagged only for a newly inflated row; a recycled row reuses the
        // tagged holder.
        if (convertView == null) {
            holder = new HolderGroupView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.price_info_list_group_item, null);
            holder.price_info_group_item_name = (TextView) convertView
                    .findViewById(R.id.price_info_group_item_name);
            holder.price_info_group_item_price = (TextView) convertView
                    .findViewById(R.id.price_info_group_item_price);
            holder.price_info_group_item_describe = (TextView) convertView
                    .findViewById(R.id.price_info_group_item_describe);
            holder.price_info_group_item_fh = (TextView) convertView
                    .findViewById(R.id.price_info_group_item_fh);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (HolderGroupView) convertView.getTag();
        }
        PriceInfo model = getGroup(groupPosition);
        if (model != null) {
            SetViewUtils.setView(holder.price_info_group_item_name,
                    model.getName());
            // With isShowZero off and a total of exactly 0.0, the price text is cleared. Any other
            // total is formatted and followed by four spaces. With isPriceAbs set, a total of
            // -12.5 is formatted as 12.5.
            if (!isShowZero
                    && 0.00D == model.getTotoalPrice()) {
                SetViewUtils.setView(holder.price_info_group_item_price, "");
            } else {
                StringBuilder sb = new StringBuilder();
                if (model.isPriceAbs()) {
                    sb.append(FormatUtils.formatPrice(Math.abs(model.getTotoalPrice())));
                } else {
                    sb.append(FormatUtils.formatPrice(model.getTotoalPrice()));
                }
                sb.append("    ");
                SetViewUtils.setView(holder.price_info_group_item_price,
                        sb.toString());
            }
            // A non-blank explanation is shown only when isShowExplain is true. The literal "zffs"
            // hides the description and colours the price and the _fh text with cabin_red_color.
            // Any other text appears in parentheses, so "tax" shows "(tax)", in colorT3 with the
            // line visible. With no explanation, the description is hidden and colorT3 is used.
            if (model.isShowExplain()
                    && StringUtils.isNotBlank(model.getExplain())) {
                if ("zffs".equals(model.getExplain())) {
                    SetViewUtils.setVisible(
                            holder.price_info_group_item_describe, false);
                    holder.price_info_group_item_price.setTextColor(ContextCompat.getColor(context, R.color.cabin_red_color));
                    holder.price_info_group_item_fh.setTextColor(ContextCompat.getColor(context, R.color.cabin_red_color));
                }else{
                    holder.line.setVisibility(View.VISIBLE);
                    holder.price_info_group_item_price.setTextColor(ContextCompat.getColor(context, R.color.colorT3));
                    holder.price_info_group_item_fh.setTextColor(ContextCompat.getColor(context, R.color.colorT3));
                    SetViewUtils.setVisible(
                            holder.price_info_group_item_describe, true);
                    SetViewUtils.setView(holder.price_info_group_item_describe,
                            "(" + model.getExplain() + ")");
                }
            } else {
                SetViewUtils.setVisible(holder.price_info_group_item_describe,
                        false);
                holder.line.setVisibility(View.VISIBLE);
                holder.price_info_group_item_price.setTextColor(ContextCompat.getColor(context, R.color.colorT3));
                holder.price_info_group_item_fh.setTextColor(ContextCompat.getColor(context, R.color.colorT3));
            }
            // The _fh text is made visible again on every bind because the two checks below may
            // hide it, and a recycled row would otherwise keep it hidden.
            holder.price_info_group_item_fh.setVisibility(View.VISIBLE);
            // A group named 应退优惠券 replaces the price with its child count plus 张, so three items
            // give "3张    ". The _fh text and the description are hidden. This reads
            // getFjjh().size() directly, so such a group needs a non-null list.
            if ("应退优惠券".equals
                    (model.getName())) {
                holder.price_info_group_item_fh.setVisibility(View.GONE);
                String child_content_value = String.valueOf(model.getFjjh().size()) + "张";
                SetViewUtils.setView(holder.price_info_group_item_price,
                        child_content_value + "    ");
                SetViewUtils.setVisible(holder.price_info_group_item_describe,
                        false);
            }

            // This check runs last, so an isIscxms group overrides everything above: the price
            // becomes four spaces, and the line, the _fh text and the description are hidden.
            if (model.isIscxms()) {
                holder.price_info_group_item_fh.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                SetViewUtils.setView(holder.price_info_group_item_price,
                        "    ");
                SetViewUtils.setVisible(holder.price_info_group_item_describe,
                        false);
            }

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChileView holder;
        if (convertView == null) {
            holder = new HolderChileView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.price_info_list_child_item, null);
            holder.price_info_child_item_name = (TextView) convertView
                    .findViewById(R.id.price_info_child_item_name);
            holder.price_info_child_item_price = (TextView) convertView
                    .findViewById(R.id.price_info_child_item_price);
            holder.price_info_child_item_line = convertView
                    .findViewById(R.id.price_info_child_item_line);
            holder.child_model = (LinearLayout) (convertView.findViewById(R.id.child_model));

            holder.price_info_child_item_name2=(LinearLayout)(convertView.findViewById(R.id.price_info_child_item_name2));
            holder.price_sigh=(TextView)(convertView.findViewById(R.id.price_sigh));
            holder.kq_reson=(TextView)(convertView.findViewById(R.id.kq_reson));
            convertView.setTag(holder);
        } else {
            holder = (HolderChileView) convertView.getTag();
        }
        // Both colours are reset to colorT9 on every bind, so a recycled row starts from the same
        // state.
        holder.price_info_child_item_name.setTextColor(context.getResources().getColor(R.color.colorT9));
        holder.price_info_child_item_price.setTextColor(context.getResources().getColor(R.color.colorT9));
        PriceItem model = getChild(groupPosition, childPosition);
        String[] arr = {"成人", "儿童", "婴儿"};
        if (model != null) {
            // price_sigh is shown by default and hidden below only for the explain values 888 and
            // 999.
            holder.price_sigh.setVisibility(View.VISIBLE);
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].equals(model.getName())) {
                    holder.price_info_child_item_name.setTextColor(context.getResources().getColor(R.color.colorT9));
                    holder.price_info_child_item_price.setTextColor(context.getResources().getColor(R.color.colorT9));
                }
            }
            SetViewUtils.setView(holder.price_info_child_item_name,
                    model.getName());
            StringBuilder sb = new StringBuilder();
            // Without a unit price nothing is appended, so the price text stays empty and the
            // reason row is hidden.
            if (StringUtils.isNotBlank(model.getUnitPrice())) {
                // With explain 999 the unit price text is used verbatim. With isPriceAbs it is
                // parsed as a double and its absolute value is formatted, and non-numeric text
                // throws NumberFormatException here. Otherwise the string goes to formatPrice as
                // is.
                if ("999".equals(model.getExplain())) {
                    sb.append(model.getUnitPrice());
                } else if (model.isPriceAbs()) {
                    sb.append(FormatUtils.formatPrice(Math.abs(Double
                            .parseDouble(model.getUnitPrice()))));
                } else {
                    sb.append(FormatUtils.formatPrice(model.getUnitPrice()));
                }
                // Multipliers are appended to the price. With number 2 and persionNum 3 on an item
                // whose isOrderInsurance is false, the text ends " x2份/ x3"; when it is true, the
                // text ends " x2 x3".
                if (model.getNumber() > 0) {
                    sb.append(" x");
                    sb.append(model.getNumber());
                }
                if (model.getPersionNum() > 0) {
                    if (model.isOrderInsurance()) {
                        sb.append(" x" + model.getPersionNum());
                    } else {
                        sb.append("份/ x" + model.getPersionNum());
                    }
                }


                // Explain values other than 888 and 999 are appended as a suffix to the price
                // text; those two values only hide price_sigh.
                if (StringUtils.isNotBlank(model.getExplain())) {
                    if ("888".equals(model.getExplain())) {

                        holder.price_sigh.setVisibility(View.GONE);

                    } else if ("999".equals(model.getExplain())) {
                        holder.price_sigh.setVisibility(View.GONE);
                    } else {
                        sb.append(model.getExplain());
                    }
                }
            }
            if (!sb.toString().contains("x")) {
                if (model.getName() != null &&
                        !model.getName().contains("险")) {
                    if ("999".equals(model.getExplain())) {
                    }
                }
            }
            // The reason row depends on the built text: if it contains 不退还, the row shows getThyy;
            // otherwise it is hidden, so a recycled row never keeps a stale reason.
            if (sb.toString().contains("不退还")){
                holder.price_info_child_item_name2.setVisibility(View.VISIBLE);
                holder.kq_reson.setText(model.getThyy());
            }else{
                holder.price_info_child_item_name2.setVisibility(View.GONE);

            }
            SetViewUtils.setView(holder.price_info_child_item_price,
                    sb.toString());
            // The child divider is hidden on every bound child.
            SetViewUtils.setVisible(holder.price_info_child_item_line, false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private static class HolderGroupView {
        TextView price_info_group_item_name, price_info_group_item_price,
                price_info_group_item_describe, price_info_group_item_fh;
        View line;
    }

    private static class HolderChileView {
        TextView price_info_child_item_name, price_info_child_item_price,
                price_sigh,kq_reson;
        View price_info_child_item_line;
        LinearLayout child_model, price_info_child_item_name2;

    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }
}
