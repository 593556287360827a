/*
 * Lists cabin filter options from updateData, showing each ScreenInfo's name and making the check
 * image visible only when isIschoosed() is true. Before updateData the list is null and the
 * adapter has no rows.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class FlightSearchCabinChooseListAdapter extends BaseAdapter {
    
    private Context context;
    
    /**
     * Held by reference from updateData; null means an empty list.
     */
    private List<ScreenInfo> cabinscreenlist;
    
    public FlightSearchCabinChooseListAdapter(Context context) {
        super();
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return cabinscreenlist == null ? 0 : cabinscreenlist.size();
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
        ImageView imageView = cvh.getView(R.id.flightsearchcabin_img, ImageView.class);
        TextView textView = cvh.getView(R.id.flightsearchcabin_cabinname, TextView.class);
        ScreenInfo screenInfo = cabinscreenlist.get(position);
        if (screenInfo.isIschoosed()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the image's space, unlike the INVISIBLE used for the same layout in
            // FlightOrderDetailDialogChoosePassengerAdapter.
            imageView.setVisibility(View.GONE);
        }
        SetViewUtils.setView(textView, screenInfo.getName());
        return cvh.convertView;
    }
    
    /**
     * Replaces the list reference and redraws right away, so callers can pass a list with changed
     * flags to refresh the marks.
     */
    public void updateData(List<ScreenInfo> cabinscreenlist) {
        this.cabinscreenlist = cabinscreenlist;
        notifyDataSetChanged();
    }
}
