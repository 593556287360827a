/*
 * Lists cost centres, one row per MembercentCostcentreinfos. Each row shows getCdh() in the number
 * field and getCmc() in the name field of membercent_costcentre_item. Row views come from
 * CommonViewHolder.getCVH. The list is held by reference, and upDate swaps it and redraws.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentCostcentreinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class MembercentCostcentreAdapter extends BaseAdapter {

    Context context;
    List<MembercentCostcentreinfos> list;

    public MembercentCostcentreAdapter(Context context,List<MembercentCostcentreinfos> list) {
        super();
        this.context = context;
        this.list=list;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem is never reached with a null list.
        return list==null?0:list.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public MembercentCostcentreinfos getItem(int position) {
        return list.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.membercent_costcentre_item);
        TextView num_tv =(TextView) cvh.getView(R.id.membercent_costcentre_num_tv);
        TextView name_tv =(TextView) cvh.getView(R.id.membercent_costcentre_tv);
        // Elements are not null-checked: both getters below are called directly on the element at
        // this position.
        MembercentCostcentreinfos costcentreinfos=getItem(position);
        SetViewUtils.setView(name_tv, costcentreinfos.getCmc());
        SetViewUtils.setView(num_tv, costcentreinfos.getCdh());
        return cvh.convertView;
    }
 /**
  * Replaces the list reference; null empties the view because getCount then returns 0.
  */
 public void upDate(List<MembercentCostcentreinfos> list1){
     this.list=list1;
     notifyDataSetChanged();
 }
}
