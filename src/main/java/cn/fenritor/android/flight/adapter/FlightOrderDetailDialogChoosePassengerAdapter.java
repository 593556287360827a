/*
 * Lists the given contacts by name in a dialog row layout shared with
 * FlightSearchCabinChooseListAdapter, and shows a check image only for contacts whose isCheck() is
 * true. It holds no selection logic; changing a contact's flag and redrawing the list updates the
 * marks.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderDetailDialogChoosePassengerAdapter extends BaseAdapter {
    
    private Context context;
    
    /**
     * Stores the caller's list reference, so flag changes made elsewhere show on the next redraw;
     * null gives zero rows.
     */
    private List<Contact> pif;
    
    public FlightOrderDetailDialogChoosePassengerAdapter(Context context, ArrayList<Contact> pif) {
        super();
        this.context = context;
        this.pif = pif;
    }
    
    @Override
    public int getCount() {
        return pif == null ? 0 : pif.size();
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
        Contact info = pif.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
        TextView flightsearchcabin_cabinname = cvh.getView(R.id.flightsearchcabin_cabinname, TextView.class);
        ImageView flightsearchcabin_img = cvh.getView(R.id.flightsearchcabin_img, ImageView.class);
        SetViewUtils.setView(flightsearchcabin_cabinname, info.getName());
        // INVISIBLE rather than GONE keeps the image's space, so names stay aligned whether or not
        // they are checked.
        if (info.isCheck()) {
            flightsearchcabin_img.setVisibility(View.VISIBLE);
        } else {
            flightsearchcabin_img.setVisibility(View.INVISIBLE);
        }
        return cvh.convertView;
    }
    
}
