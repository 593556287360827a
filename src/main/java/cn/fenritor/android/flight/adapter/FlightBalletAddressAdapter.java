/*
 * Shows FlightBalletAddressInfo entries as a single-choice list. Each row has the getZqdz text, an
 * emptied second text line and a check image. A row tap either unchecks the selected entry or
 * checks the tapped one after unchecking all others, records the result in choosed, and redraws.
 * The host reads the selection through getChoosed. The list arrives through updateData, and no
 * rows show until then.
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
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class FlightBalletAddressAdapter extends BaseAdapter {
    private ArrayList<FlightBalletAddressInfo> balletinfolist;
    private Context context;
    /**
     * Changes only on row taps, so an entry that arrives already checked is not returned by
     * getChoosed until it is tapped.
     */
    private FlightBalletAddressInfo choosed;

    public FlightBalletAddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list before the first updateData counts as zero rows.
        if(balletinfolist == null){
            count = 0;
        } else{
            count = balletinfolist.size();
        }
        return count;
    }

    @Override
    public FlightBalletAddressInfo getItem(int position) {
        return balletinfolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FlightBalletAddressInfo info = balletinfolist.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightballetziqu_adapteritem);
        TextView ballet_ziqu_yinyebutv= cvh.getView(R.id.ballet_ziqu_yinyebutv, TextView.class);
        TextView ballet_ziqu_yinyebuexpliantv= cvh.getView(R.id.ballet_ziqu_yinyebuexpliantv, TextView.class);
        ImageView airport_ziqu_checkimg = cvh.getView(R.id.airport_ziqu_checkimg, ImageView.class);
        if(info!=null){
            SetViewUtils.setView(ballet_ziqu_yinyebutv, info.getZqdz());
            // Cleared on every bind, so a recycled row never shows leftover text on this line.
            SetViewUtils.setView(ballet_ziqu_yinyebuexpliantv, "");

            // Declared final so the click handler can use this bind-time state; the redraw after
            // each click rebinds it with the new flag.
            final boolean ischecked = info.isIschecked();
            if(ischecked){
                airport_ziqu_checkimg.setVisibility(View.VISIBLE);
            }else{
                airport_ziqu_checkimg.setVisibility(View.INVISIBLE);
            }
            cvh.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v,FlightBalletAddressAdapter.class);
                    if(ischecked){
                        // Unchecking the chosen address clears choosed.
                        choosed = null;
                        info.setIschecked(false);
                    } else {
                        // Unchecks every other entry first; with three entries where the first is
                        // checked, tapping the third leaves only the third checked.
                        for (int i = 0; i < balletinfolist.size(); i++) {
                            FlightBalletAddressInfo airportInfo = balletinfolist.get(i);
                            if (airportInfo.isIschecked()) {
                                airportInfo.setIschecked(false);
                            }
                        }
                        info.setIschecked(true);
                        choosed = info;
                    }
                    // Redraws every row so the check images and captured flags match the change.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return cvh.convertView;
    }

    /**
     * Keeps the caller's list reference and redraws; choosed is not reset.
     */
    public void updateData(ArrayList<FlightBalletAddressInfo> balletinfolist){
        this.balletinfolist = balletinfolist;
        notifyDataSetChanged();
    }

    public FlightBalletAddressInfo getChoosed() {
        return choosed;
    }
}
