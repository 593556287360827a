/*
 * Lists projects using the same item layout and view ids as the cost-centre list. Each
 * MembercentProjectinfos fills the number field with getXmh() and the name field with getXmc().
 * Row views come from CommonViewHolder.getCVH. The list is held by reference, and upDate swaps it
 * and redraws.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentProjectinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class MembercentProjectAdapter extends BaseAdapter {

    Context context;
    List<MembercentProjectinfos> list;

    public MembercentProjectAdapter(Context context,List<MembercentProjectinfos> list) {
        super();
        this.context = context;
        this.list=list;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is only called while a list is present.
        return list==null?0:list.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public MembercentProjectinfos getItem(int position) {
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
        // The element is used without a null check, and both getters are called on it directly.
        MembercentProjectinfos Projectinfos=getItem(position);
        SetViewUtils.setView(name_tv, Projectinfos.getXmc());
        SetViewUtils.setView(num_tv, Projectinfos.getXmh());
        return cvh.convertView;
    }
 /**
  * Replaces the list reference without copying it; null leaves the view empty.
  */
 public void upDate(List<MembercentProjectinfos> list1){
     this.list=list1;
     notifyDataSetChanged();
 }
}
