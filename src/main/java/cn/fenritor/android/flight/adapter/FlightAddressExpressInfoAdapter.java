/*
 * Displays FlightExpressInfo entries as a list. Each row shows the getKdgsmc text, the getKdf
 * price after the ¥ sign, and a check image visible only for a checked entry. The list is null and
 * shows no rows until updateData supplies one. The adapter never changes the checked flags, so the
 * caller sets selection before updating.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class FlightAddressExpressInfoAdapter extends BaseAdapter {
    private ArrayList<FlightExpressInfo> expressinfolist;
    private Context context;

    public FlightAddressExpressInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list before the first updateData counts as empty, so the view shows no rows.
        if(expressinfolist == null){
            count = 0;
        }else{
            count = expressinfolist.size();
        }
        return count;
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
        final FlightExpressInfo info = expressinfolist.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightexpressinfoadapter_item);
        TextView flightexpress_name = cvh.getView(R.id.flightexpress_name, TextView.class);
        ImageView flightexpress_img = cvh.getView(R.id.flightexpress_img, ImageView.class);
        TextView flightexpress_price = cvh.getView(R.id.flightexpress_price, TextView.class);

        boolean ischecked = info.ischecked();
        SetViewUtils.setView(flightexpress_name, info.getKdgsmc());
        // The raw getKdf value goes through FormatUtils.formatPrice, and ¥ is put in front of the
        // formatted result.
        SetViewUtils.setView(flightexpress_price, "¥" + FormatUtils.formatPrice(info.getKdf()));
        // INVISIBLE instead of GONE keeps the image's space, so rows line up whether they are
        // checked or not.
        if (ischecked) {
            flightexpress_img.setVisibility(View.VISIBLE);
        } else {
            flightexpress_img.setVisibility(View.INVISIBLE);
        }

        return cvh.convertView;
    }

    public void updateData(ArrayList<FlightExpressInfo> expressinfolist) {
        this.expressinfolist = expressinfolist;
        notifyDataSetChanged();
    }


}
