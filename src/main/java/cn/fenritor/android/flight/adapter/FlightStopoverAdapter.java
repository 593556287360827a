/*
 * Fills the rows of a stopover dialog from a list of FlightGetStopoverInfo. Each row shows
 * getJtcs() and three time strings taken straight from the entry: getJtqssj() in the start-time
 * view, getJtjssj() in the arrive-time view and getJthssj() in the take-time view. Strings are
 * shown as supplied, with no reformatting here.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.commonentity.FlightGetStopoverInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 经停弹窗adapter
 *
 */
public class FlightStopoverAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference from the constructor; null gives zero rows.
     */
    private List<FlightGetStopoverInfo> list;

    public FlightStopoverAdapter(Context context, List<FlightGetStopoverInfo> list) {
        super();
        this.context = context;
        this.list =list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        // Only positions below getCount are requested, so this read stays within the list.
        FlightGetStopoverInfo flightgetstopoverinfo = list.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_cabinjinting_dialog_listitem);
        TextView flight_cabinjinting_dialog_listitem_stopcity = cvh.getView(R.id.flight_cabinjinting_dialog_listitem_stopcity,
                TextView.class);
        TextView flight_cabinjinting_dialog_listitem_starttime = cvh.getView(R.id.flight_cabinjinting_dialog_listitem_starttime,
                TextView.class);
        TextView flight_cabinjinting_dialog_listitem_arrivetime = cvh.getView(R.id.flight_cabinjinting_dialog_listitem_arrivetime,
                TextView.class);
        TextView flight_cabinjinting_dialog_listitem_taketime = cvh.getView(R.id.flight_cabinjinting_dialog_listitem_taketime,
                TextView.class);
        SetViewUtils.setView(flight_cabinjinting_dialog_listitem_stopcity, flightgetstopoverinfo.getJtcs());

        String qssj = flightgetstopoverinfo.getJtqssj();
        String jssj = flightgetstopoverinfo.getJtjssj();
        String ssj = flightgetstopoverinfo.getJthssj();

        SetViewUtils.setView(flight_cabinjinting_dialog_listitem_starttime, qssj);
        SetViewUtils.setView(flight_cabinjinting_dialog_listitem_arrivetime, jssj);
        VeDate.getTwoHourM(jssj, qssj);
        // The take-time view shows getJthssj() as given.
        SetViewUtils.setView(flight_cabinjinting_dialog_listitem_taketime, ssj);
        return cvh.convertView;
    }

}
