/*
 * Lists price rules for car rental. Each row names the booking type, may show an appointment
 * prompt and an HTML remark, and embeds a nested list of price details built by a fresh
 * RentCarPriceRulePriceDetailsAdapter. Rows reuse views through a holder stored in the view's tag.
 * refreshData copies the given rules into the adapter's own list before redrawing.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.entity.RentCarPriceRule;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentCarPriceRuleAdapter extends BaseAdapter {

    /**
     * Created in the constructor and afterwards only cleared or filled, so it is never null; later
     * changes to a list passed to refreshData do not appear here.
     */
    private ArrayList<RentCarPriceRule> list;
    Context context; // 上下文

    public RentCarPriceRuleAdapter(Context context) {
        this.context = context;
        list = new ArrayList<RentCarPriceRule>();
    }

    public void refreshData(ArrayList<RentCarPriceRule> list) {
        // Clearing first means a null or empty argument leaves the list empty, and the redraw
        // still runs in every case.
        this.list.clear();
        if (list != null) {
            if (!list.isEmpty()) {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        HolderView holderView = null;
        // A fresh row is inflated and its child views are looked up once, with the holder kept as
        // the view's tag; a recycled view gets its holder back from the tag instead.
        if (convertView == null) {
            holderView = new HolderView();
            v = LayoutInflater.from(context).inflate(R.layout.rent_car_price_rule_adapter, null);
            holderView.use_car_type_tv = (TextView) v.findViewById(R.id.price_rule_adapter_use_car_type_tv);
            holderView.price_details_lv = (ListViewForScrollView) v.findViewById(R.id.price_rule_adapter_price_details_lv);
            holderView.appoint_use_car_promot_tv = (TextView) v.findViewById(R.id.price_rule_adapter_appoint_use_car_promot_tv);
            holderView.use_car_remark_lly = (LinearLayout) v.findViewById(R.id.price_rule_adapter_use_car_remark_lly);
            holderView.use_car_remark_tv = (TextView) v.findViewById(R.id.price_rule_adapter_use_car_remark_tv);
            v.setTag(holderView);
        } else {
            v = convertView;
            holderView = (HolderView) v.getTag();
        }
        RentCarPriceRule rentCarPriceRule = list.get(position);
        // Only the exact string "1" selects immediate use with the prompt hidden; any other value,
        // null included, shows the appointment label and the prompt.
        if ("1".equals(rentCarPriceRule.getJjlb())) {
            SetViewUtils.setVisible(holderView.appoint_use_car_promot_tv, false);
            SetViewUtils.setView(holderView.use_car_type_tv, "立即用车");
        } else {
            SetViewUtils.setVisible(holderView.appoint_use_car_promot_tv, true);
            SetViewUtils.setView(holderView.use_car_type_tv, "预约用车");
        }
        // A null, empty or whitespace-only remark hides the whole remark block; otherwise the text
        // is rendered as HTML.
        if (StringUtils.isNotBlank(rentCarPriceRule.getGzbz())) {
            SetViewUtils.setVisible(holderView.use_car_remark_lly, true);
            holderView.use_car_remark_tv.setText(Html.fromHtml(rentCarPriceRule.getGzbz()));
        } else {
            SetViewUtils.setVisible(holderView.use_car_remark_lly, false);
        }
        // A new details adapter is built on each bind from this rule's fee list.
        RentCarPriceRulePriceDetailsAdapter priceDetailsAdapter = new RentCarPriceRulePriceDetailsAdapter(context, rentCarPriceRule.getFysmjh());
        holderView.price_details_lv.setAdapter(priceDetailsAdapter);
        return v;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    private static class HolderView {
        TextView use_car_type_tv;
        ListViewForScrollView price_details_lv;
        TextView appoint_use_car_promot_tv;
        LinearLayout use_car_remark_lly;
        TextView use_car_remark_tv;
    }
}
