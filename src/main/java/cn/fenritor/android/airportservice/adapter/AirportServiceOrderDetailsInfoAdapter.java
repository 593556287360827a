/*
 * Feeds an AdapterView with two-column rows built in code rather than inflated. refreshView copies
 * the given rows into the adapter's own list and triggers a redraw. getView then builds or
 * recycles a horizontal row and fills its title and content TextViews from the item at that
 * position through SetViewUtils.setView. The Holder kept as each row's tag lets a recycled row be
 * refilled without rebuilding its children.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;

import java.util.ArrayList;

/**
 * Rows of the airport service product details of an order: a title and its content side by side.
 */
public class AirportServiceOrderDetailsInfoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AirportServiceDetailsInfo> list = new ArrayList<AirportServiceDetailsInfo>();

    public AirportServiceOrderDetailsInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows shown; null empties the list.
     */
    public void refreshView(ArrayList<AirportServiceDetailsInfo> data) {
        // Clearing first makes each call a full replacement rather than an append. Because the
        // items are copied into this list, later changes to the caller's ArrayList show only after
        // another refreshView.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AirportServiceDetailsInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Converts 8 dp to pixels: at density 2.0 this gives 16, so the row gets 16 px left
            // and right and 8 px top and bottom.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            holder = new Holder();
            holder.title = new TextView(context);
            holder.content = new TextView(context);
            row.addView(holder.title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Width 0 with weight 1 gives the content all the width the title leaves, so long
            // content wraps instead of pushing the title aside.
            row.addView(holder.content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        AirportServiceDetailsInfo item = getItem(position);
        SetViewUtils.setView(holder.title, item.getTitle());
        SetViewUtils.setView(holder.content, item.getContent());
        return convertView;
    }

    static class Holder {
        TextView title;
        TextView content;
    }
}
