/*
 * Shows a list of rules, each with a gzlxmc title and a gzsm text, in one of two styles chosen by
 * type at construction. Style 1 shows the image resource each rule supplies and colours the title
 * indicator_blue. Style 2 shows the layout's own item image, colours the title price_color, and
 * hides the title block when the title is empty. getView reuses each row's HolderView through the
 * view tag, and refreshData swaps in a new list and redraws.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * @explain 机场服务规则
 */
public class AirportServiceRuleAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports 0 rows.
     */
    private ArrayList<AirportServiceRule> datas;
    private Context context;
    /**
     * Only 1 and 2 style the rows. Any other value leaves image visibility and title colour as the
     * layout defines them, or as a reused row left them.
     */
    int type=2;

    public AirportServiceRuleAdapter(Context context, ArrayList<AirportServiceRule> data,int type){
        this.context = context;
        this.datas = data;
        this.type=type;
    }

    @Override
    public int getCount() {
        return null != datas ? datas.size() : 0;
    }

    @Override
    public AirportServiceRule getItem(int position) {
        // Returns null for any position at or past the count instead of throwing.
        return getCount() > position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView view;
        if (convertView == null) {
            view = new HolderView();
            // The holder is created only when a new row is inflated and is stored as the tag, so
            // later calls reach the views through getTag.
            convertView = View.inflate(context, R.layout.airport_service_rule_list_item, null);
            view.airport_service_rule_list_item_gzlxmc = (TextView)convertView.findViewById(R.id.airport_service_rule_list_item_gzlxmc);
            view.res_img=(ImageView)convertView.findViewById(R.id.airport_service_rule_list_item_res_img);
            view.item_img=(ImageView)convertView.findViewById(R.id.airport_service_rule_list_item_img);
            view.airport_service_rule_list_item_gzsm = (TextView)convertView.findViewById(R.id.airport_service_rule_list_item_gzsm);
            view.llTitle=(LinearLayout)convertView.findViewById(R.id.airport_service_rule_list_item_gzlxmc_lly);
            convertView.setTag(view);
        } else {
            view = (HolderView) convertView.getTag();
        }

        AirportServiceRule rule = getItem(position);
        // In style 1 only the image from getResId shows, so each rule must carry a valid drawable
        // id.
        if (1==type){
            SetViewUtils.setVisible(view.res_img,true);
            SetViewUtils.setVisible(view.item_img,false);
            view.res_img.setImageResource(rule.getResId());
            view.airport_service_rule_list_item_gzlxmc.setTextColor(ContextCompat.getColor(context,R.color.indicator_blue));
        }else if (2==type){
            SetViewUtils.setVisible(view.res_img,false);
            SetViewUtils.setVisible(view.item_img,true);
            // An empty or null title hides the whole title row in style 2; style 1 never changes
            // llTitle's visibility.
            if (!TextUtils.isEmpty(rule.getGzlxmc())){
                view.llTitle.setVisibility(View.VISIBLE);
            }else {
                view.llTitle.setVisibility(View.GONE);
            }
            view.airport_service_rule_list_item_gzlxmc.setTextColor(ContextCompat.getColor(context,R.color.price_color));
        }

        // Both texts are refreshed on every call, so a reused row never shows the old rule's title
        // or text.
        if (null != rule) {
            SetViewUtils.setView(view.airport_service_rule_list_item_gzlxmc,rule.getGzlxmc());
            SetViewUtils.setView(view.airport_service_rule_list_item_gzsm,rule.getGzsm());
        }
        return convertView;
    }

    /**
     * Caches the row's views; it is static, so it holds no reference to the adapter.
     */
    public static class HolderView {
        TextView airport_service_rule_list_item_gzlxmc;
        LinearLayout llTitle;
        ImageView item_img;
        ImageView res_img;
        TextView  airport_service_rule_list_item_gzsm;
    }

    /**
     * Keeps the passed reference rather than copying it; passing null shows an empty list.
     */
    public void refreshData(ArrayList<AirportServiceRule> mArraytdatas) {
        this.datas = mArraytdatas;
        notifyDataSetChanged();
    }
}
