/*
 * Renders the left column of a filter dialog: one row per SCreenGroupItem showing its
 * getGroupType(), with the row at positionindex given a white background and the rest
 * no_data_default. updateData replaces both the groups and the highlighted index together and
 * redraws, which is how a selection moves.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 筛选弹窗左侧
 */
public class FlightScreenDialogGroupAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<SCreenGroupItem> screenGroupJh;
    /**
     * Index of the highlighted row; starts at 0 until updateData sets it.
     */
    private int positionindex;

    public FlightScreenDialogGroupAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        return screenGroupJh == null ? 0 : screenGroupJh.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.flightscreendialoggroupadapter_layout);
        TextView tv = (TextView) cvh.getView(R.id.flightscreendialoggroupadapter_layout_tv);
        LinearLayout lineral = (LinearLayout) cvh.getView(R.id.flightscreendialoggroupadapter_layout_lineral);
        // Both branches set a colour because recycled rows would otherwise keep a previous row's
        // highlight.
        if (position == positionindex) {
            lineral.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            lineral.setBackgroundColor(context.getResources().getColor(R.color.no_data_default));
        }
        SetViewUtils.setView(tv, screenGroupJh.get(position).getGroupType());
        return cvh.convertView;
    }

    public void updateData(ArrayList<SCreenGroupItem> screenGroupJh, int positionindex) {
        this.screenGroupJh = screenGroupJh;
        this.positionindex = positionindex;
        this.notifyDataSetChanged();
    }
}
