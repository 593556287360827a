/*
 * Lists FlightCounterInfo entries as a single-choice list. Each row shows a type icon chosen by
 * getJclx, the getGtdz and getFwsj text, and a check image for the checked entry. Tapping a row
 * toggles it; a selection first clears every other checked entry. The tapped entry is kept in
 * choosed, which the host reads through getChoosed. Each click ends in notifyDataSetChanged so all
 * rows rebind with the new flags.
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
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class FlightAirportZiquAdapter extends BaseAdapter {
    private ArrayList<FlightCounterInfo> counterinfolist;
    private Context context;
    /**
     * Set only by row taps, never by updateData or from the entries' flags, so an entry that
     * arrives already checked is not reported until it is tapped.
     */
    private FlightCounterInfo choosed;

    public FlightAirportZiquAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list before the first updateData counts as zero rows.
        if(counterinfolist == null){
            count = 0;
        } else{
            count = counterinfolist.size();
        }
        return count;
    }

    @Override
    public FlightCounterInfo getItem(int position) {
        return counterinfolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FlightCounterInfo info = counterinfolist.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightairportziqu_adapteritem);

        // A null entry skips all binding and the row layout is returned as it is.
        if (info != null) {
            ImageView airport_ziqu_typeimg = cvh.getView(R.id.airport_ziqu_typeimg, ImageView.class);
            TextView airport_ziqu_yinyebutv = cvh.getView(R.id.airport_ziqu_yinyebutv, TextView.class);
            TextView airport_ziqu_fuwutimetv = cvh.getView(R.id.airport_ziqu_fuwutimetv, TextView.class);
            ImageView airport_ziqu_checkimg = cvh.getView(R.id.airport_ziqu_checkimg, ImageView.class);

            //1 为起飞前自取，其余显示到达后图标
            if ("1".equals(info.getJclx())) {
                airport_ziqu_typeimg.setImageResource(R.mipmap.flight_ziqu_start);
            } else {
                airport_ziqu_typeimg.setImageResource(R.mipmap.flight_ziqu_arrived);
            }

            SetViewUtils.setView(airport_ziqu_yinyebutv, info.getGtdz());
            SetViewUtils.setView(airport_ziqu_fuwutimetv, info.getFwsj());

            // The click handler reads this bind-time value; it stays in step with the entry
            // because every click redraws and rebinds the rows.
            final boolean ischecked = info.isIschecked();
            if (ischecked) {
                airport_ziqu_checkimg.setVisibility(View.VISIBLE);
            } else {
                airport_ziqu_checkimg.setVisibility(View.INVISIBLE);
            }
            cvh.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v,FlightAirportZiquAdapter.class);
                    if (ischecked) {
                        // Deselecting clears choosed, so getChoosed returns null.
                        choosed = null;
                        info.setIschecked(false);
                    } else {
                        // Clears every checked entry, including any set before the list was
                        // supplied; if positions 0 and 2 were checked and 1 is tapped, only 1
                        // stays checked.
                        for (int i = 0; i < counterinfolist.size(); i++) {
                            FlightCounterInfo counterInfo = counterinfolist.get(i);
                            if (counterInfo.isIschecked()) {
                                counterInfo.setIschecked(false);
                            }
                        }
                        info.setIschecked(true);
                        choosed = info;
                    }
                    // Redraws every row so the check images and each listener's captured state
                    // reflect the new flags.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return cvh.convertView;
    }

    /**
     * Keeps the caller's list reference and redraws; choosed keeps its value.
     */
    public void updateData(ArrayList<FlightCounterInfo> counterinfolist) {
        this.counterinfolist = counterinfolist;
        notifyDataSetChanged();
    }

    /**
     * Returns the entry picked by the latest selecting tap, or null.
     */
    public FlightCounterInfo getChoosed() {
        return choosed;
    }

}
