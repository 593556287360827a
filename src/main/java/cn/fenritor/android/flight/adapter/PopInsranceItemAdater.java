/*
 * Lists insurance types in a popup, one row per CommonInsuranceTypeInfo, showing its name and a
 * per-copy price. Each row's ischecked flag decides its look: checked rows show the select image
 * and red text, others show unselect_bx and colorT1 text. The list is held by reference and never
 * replaced, so the host changes flags on the same objects and then calls notifyDataSetChanged.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class PopInsranceItemAdater extends BaseAdapter {
    List<CommonInsuranceTypeInfo> list;
    Context context;

    public PopInsranceItemAdater(List<CommonInsuranceTypeInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getView is not asked to read it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row view and its child lookups come from CommonViewHolder for convertView and this
        // layout.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.pop_item_insrance_child);
        TextView tv_name=(TextView) cvh.getView(R.id.tv_name);
        TextView tv_count=(TextView) cvh.getView(R.id.tv_count);
        ImageView img=(ImageView) cvh.getView(R.id.img);
        CommonInsuranceTypeInfo insuranceTypeInfo = list.get(position);
        // A null or empty bxmc shows as blank text instead of reaching setText as null.
        tv_name.setText(setNullText(insuranceTypeInfo.getBxmc()));
        // Builds text such as ￥20/1份 (20 per copy) for a bxjg of 20. The price is concatenated
        // without the null handling the name gets.
        tv_count.setText("￥"+insuranceTypeInfo.getBxjg()+"/1份");
        // Both branches set the image and both text colours, so a reused row never keeps the
        // previous row's selection look. Context.getColor needs API level 23 or higher.
        if(list.get(position).ischecked()) {
            img.setBackgroundResource(R.mipmap.select);
            tv_name.setTextColor(context.getColor(R.color.new_red_color));
            tv_count.setTextColor(context.getColor(R.color.new_red_color));
        }else {
            img.setBackgroundResource(R.mipmap.unselect_bx);
            tv_name.setTextColor(context.getColor(R.color.colorT1));
            tv_count.setTextColor(context.getColor(R.color.colorT1));
        }
        return cvh.convertView;
    }
    /**
     * Returns "" for null or empty input and the input unchanged otherwise. For example, null
     * becomes "" and a non-empty name stays as it is.
     */
    public String  setNullText(String s){
        if(TextUtils.isEmpty(s)){
            return "";
        }else {
            return s;
        }
    }
}
