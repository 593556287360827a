/*
 * Shows a travel itinerary as one row per date, each holding the date, the city and a nested
 * ListViewForScrollView that lists that day's items through a new MembercentTravelItemAdapter. A
 * day without items turns its row into a no-more-entries marker, and the last row hides the date
 * image. upDate replaces the backing list and redraws.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MembercentNewMyTravelAdapter extends BaseAdapter {


    Context context;
    List<MembercentMyTravelDateinfos> list;

    public MembercentNewMyTravelAdapter(Context context, List<MembercentMyTravelDateinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MembercentMyTravelDateinfos getItem(int position) {
        // No bounds or null check; positions are expected to come from getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.membercent_new_mytravel_date_item);
        TextView membercent_mytravel_date_tv=(TextView) cvh.getView(R.id.membercent_mytravel_date_tv);
        TextView membercent_mytravel_city_tv=(TextView) cvh.getView(R.id.membercent_mytravel_city_tv);
        ListViewForScrollView membercent_mytravel_listview=(ListViewForScrollView) cvh.getView(R.id.membercent_mytravel_listview);
        ImageView membercent_mytravel_date_img=(ImageView) cvh.getView(R.id.membercent_mytravel_date_img);
        MembercentMyTravelDateinfos item = getItem(position);
        // A blank date skips formatting and leaves the date text unchanged.
        if (StringUtils.isNotBlank(item.getXcrq())){
            SetViewUtils.setView(membercent_mytravel_date_tv,VeDate.getHotelDate(item.getXcrq(),false,false,false));
        }
        SetViewUtils.setView(membercent_mytravel_city_tv,item.getXccs());
        // A new item adapter is created on every bind, so the nested list always reflects the
        // current day's xcjh.
        membercent_mytravel_listview.setAdapter(new MembercentTravelItemAdapter(context,item.getXcjh()));

        // An empty or null item list overrides the texts set above: the date becomes "没有更多了" (no
        // more) and the city is cleared.
        if (item.getXcjh()==null||item.getXcjh().isEmpty()){
            SetViewUtils.setView(membercent_mytravel_date_tv,"没有更多了");
            SetViewUtils.setView(membercent_mytravel_city_tv,"");
        }
        // Only the final row hides the date image; with 4 rows, position 3 gives 3 + 1 == 4 and
        // hides it.
        if (position+1==list.size()){
            SetViewUtils.setVisible(membercent_mytravel_date_img,false);
        }else{
            SetViewUtils.setVisible(membercent_mytravel_date_img,true);
        }


        return cvh.convertView;
    }


    /**
     * Replaces the list reference rather than copying it; a null list gives zero rows.
     */
    public void upDate(List<MembercentMyTravelDateinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
