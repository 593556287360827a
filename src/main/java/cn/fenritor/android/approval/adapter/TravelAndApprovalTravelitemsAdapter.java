/*
 * Binds a list of strings to a list whose highlighted row is the index held in
 * ApprovalCache.currentTravel. Tapping a row writes its position to that shared field and redraws,
 * so the highlight moves and any other reader of the cache sees the same selection. Nothing is
 * shown until refreshAdapter supplies a non-empty list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import static cn.fenritor.android.commonly.utils.CommonViewHolder.getCVH;
import static cn.fenritor.android.commonly.utils.SetViewUtils.setView;

/**
 * 修改日程行程Adapter
 */
public class TravelAndApprovalTravelitemsAdapter extends BaseAdapter {
    Context context;
    List<String> list;

    public TravelAndApprovalTravelitemsAdapter(Context context) {
        this.context = context;
    }

    public void refreshAdapter(List<String> list) {
        // Null or empty input is ignored, so the previous list stays on screen; this method cannot
        // clear it.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = getCVH(convertView, context, R.layout.travelandapproval_travelitems_fragment_item);
        TextView item;
        item = (TextView) cvh.getView(R.id.travelandapproval_item_tv);
        setView(item, getItem(position));
        // Selection is matched by position: the selected row gets blue text on white, the rest
        // grey text on the line background, and a currentTravel outside the list highlights
        // nothing.
        if (ApprovalCache.getInstance().currentTravel == position) {
            item.setTextColor(Color.parseColor("#3399ff"));
            item.setBackgroundResource(R.color.white);
        } else {
            item.setTextColor(Color.parseColor("#666666"));
            item.setBackgroundResource(R.drawable.addtravel_line_bg);
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApprovalCache.getInstance().currentTravel = position;
                // Redraws every row so the previously selected one loses its highlight.
                notifyDataSetChanged();
            }
        });
        return cvh.convertView;
    }
}
