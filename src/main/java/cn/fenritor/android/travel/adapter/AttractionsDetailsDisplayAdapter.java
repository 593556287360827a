/*
 * Adapter that shows a list of attraction details, one row per entry, with the title followed by a
 * colon in one TextView and the content in another. The list passed to the constructor is kept by
 * reference and never replaced, and a null list shows zero rows.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.AttractionDetails;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class AttractionsDetailsDisplayAdapter extends BaseAdapter {
    ArrayList<AttractionDetails> list;
    Context context;

    public AttractionsDetailsDisplayAdapter(Context context, ArrayList<AttractionDetails> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public AttractionDetails getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // Recycled rows reuse the HolderView stored in the tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.attractions_details_display_adapter, null);
            holderView.tittle_tv = (TextView) convertView.findViewById(R.id.travel_attraction_details_tittle);
            holderView.content_tv = (TextView) convertView.findViewById(R.id.travel_attraction_details_content);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        AttractionDetails details = list.get(position);
        // A colon is appended to the title, so the title "Hours" shows as "Hours:".
        SetViewUtils.setView(holderView.tittle_tv, details.getTittle() + ":");
        SetViewUtils.setView(holderView.content_tv, details.getContent());
        return convertView;
    }

    private static class HolderView {
        private TextView tittle_tv;
        private TextView content_tv;
    }

}
