/*
 * Displays past flight searches as single-line rows, plus a special entry for clearing the
 * history. refreshHistoryData supplies the list and triggers a redraw. getView reuses rows through
 * CommonViewHolder and either shows the clear label or builds a summary with getShowString from
 * the trip type, the city pairs and the departure dates. Until the first refresh the list is null,
 * so getCount reports zero rows and getView is not asked for any.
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
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 机票搜索历史城市adapter
 *
 */
public class FlightBtnSearchHistoryCityAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference from refreshHistoryData, so later changes to the caller's list show up at
     * the next redraw.
     */
    private ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData;

    public FlightBtnSearchHistoryCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return flightBtnSearchHistoryData == null ? 0 : flightBtnSearchHistoryData.size();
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

        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.flight_historycity_list_item);

        FlightBtnSearchHistory item = flightBtnSearchHistoryData.get(position);
        TextView touch_flightstatenm = cvh.getView(R.id.flight_historycity_list_item_nm,
                TextView.class);
        // An entry flagged as the clean button shows the fixed clear-all label instead of trip
        // details.
        if (item.isCleanButton()) {
            SetViewUtils.setView(touch_flightstatenm, "全部清除");
        } else {
            String showString = getShowString(item);
            SetViewUtils.setView(touch_flightstatenm, showString);
        }
        return cvh.convertView;
    }

    /**
     * Builds the row text in three parts: a trip-type prefix (1 one-way, 2 round trip, 3
     * multi-city, nothing for other values), the origin-destination pairs, then the dates. For
     * example origins "A,B" and destinations "B,C" with type 3 give "多程 A-B B-C ", followed by the
     * dates.
     */
    private String getShowString(FlightBtnSearchHistory item) {
        StringBuffer sb = new StringBuffer();
        int flighttraveltype = item.getFlighttraveltype();
        if (flighttraveltype == 1) {
            sb.append("单程 ");
        } else if (flighttraveltype == 2) {
            sb.append("往返 ");
        } else if (flighttraveltype == 3) {
            sb.append("多程 ");
        }
        String cfcsname = item.getCfcsname();
        String ddcsname = item.getDdcsname();
        String[] split1 = cfcsname.split(",");
        String[] split2 = ddcsname.split(",");
        StringBuffer sb2 = new StringBuffer();

        // Pairs origins and destinations by index, so the destination string needs at least as
        // many comma-separated names as the origin string.
        for (int i = 0; i < split1.length; i++) {
            String cfText = split1[i];
            String ddText = split2[i];
            sb2.append(cfText + "-" + ddText + " ");
        }

        sb.append(sb2.toString());

        StringBuffer sb3 = new StringBuffer();
        String[] dateTimeStrings = item.getCfsj().split(",");

        // Each departure time is shortened by VeDate.getHotelDate and the results are joined with
        // "-" and no trailing dash, so two dates give "d1-d2".
        for (int i = 0; i < dateTimeStrings.length; i++) {
            String dateTimeString = dateTimeStrings[i];
            String hotelDateShort = VeDate.getHotelDate(dateTimeString, false, true, false);
            if (i != dateTimeStrings.length - 1) {
                sb3.append(hotelDateShort + "-");
            } else {
                sb3.append(hotelDateShort);
            }
        }
        sb.append(sb3.toString());

        return sb.toString();
    }

    public void refreshHistoryData(
            ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData) {
        this.flightBtnSearchHistoryData = flightBtnSearchHistoryData;
        this.notifyDataSetChanged();
    }
}
