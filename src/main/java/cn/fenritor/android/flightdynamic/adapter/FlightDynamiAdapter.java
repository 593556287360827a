/*
 * Backs a flight list with one row per flight. The constructor fills each flight's sort key, the
 * list is sorted through SortUtils and kept by reference, and getView binds a recycled or newly
 * inflated row. Each row takes its airline name from the first two characters of the flight number
 * and its airport or city names from the shared CacheFlightCityCompose instance, and picks a
 * punctuality icon from the status fields. refreshList and updateList both re-sort and swap in a
 * new list, but only updateList reports the new count to the registered listing interface, so
 * setInterface must be called first for that count to arrive.
 */
package cn.fenritor.android.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.inter.FlightDynamicListingInterface;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightDynamiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, and the constructor writes sort keys straight into the
     * caller's items.
     */
    private List<FlightData> ftds;
    /**
     * Per-adapter instance used only for the airline-name lookup; airport and city lookups go
     * through CacheFlightCityCompose.getInstance() instead.
     */
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
    private FlightDynamicListingInterface listinginterface;

    public FlightDynamiAdapter(Context context, List<FlightData> ftds) {
        super();
        this.ftds = ftds;
        this.context = context;

        // The sort key prefers getYjcf over getJhcf, and if both are blank the item's sort value
        // is left untouched; e.g. yjcf blank and jhcf "08:30" give sort "08:30".
        if (ftds != null && !ftds.isEmpty()) {
            for (int i = 0; i < ftds.size(); i++) {
                if (StringUtils.isNotBlank(ftds.get(i).getYjcf())) {
                    this.ftds.get(i).setSort(ftds.get(i).getYjcf());
                } else if (StringUtils.isNotBlank(this.ftds.get(i).getJhcf()))
                    this.ftds.get(i).setSort(ftds.get(i).getJhcf());
            }
        }

        // Sorting runs only after the loop above, so the order uses the sort keys just filled in.
        refreshList(this.ftds);

    }

    /**
     * Sorts the given list in mode 1, makes it the adapter's data and redraws. Unlike the
     * constructor it writes no sort keys itself, and unlike updateList it does not notify the
     * listing interface.
     */
    public void refreshList(List<FlightData> ftds) {

        SortUtils.sortFlightDynamic(ftds, 1);
        this.ftds = ftds;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return ftds == null ? 0 : ftds.size();
    }

    @Override
    public Object getItem(int position) {
        return ftds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever refreshList or updateList reorders the
        // data.
        return position;
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHold {
        ImageView itme_flight_dynami_icon, on_time;// 航空公司图片
        TextView itme_flight_dynami_Flight_number, tv_flight_dynam_to_airport;//出发机场
        TextView itme_flight_dynami_name, tv_flight_dynam_fo_airport;//抵达城市
        TextView itme_to_take_off_fil;
        TextView itme_plan_time, itme_actual__time;
        TextView itme_arrive_fil_time, itme_actual_fil_time;
        TextView itme_aiwerwoer;
    }

    @SuppressLint({"DefaultLocale", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHold hold;
        // Reuse path: the holder was attached with setTag when this view was first inflated in the
        // branch below.
        if (convertView != null) {
            view = convertView;
            hold = (ViewHold) view.getTag();
        } else {
            hold = new ViewHold();
            view = View.inflate(context, R.layout.itme_flight_dynami, null);
            hold.itme_flight_dynami_icon = (ImageView) view.findViewById(R.id.itme_flight_dynami_icon);
            hold.itme_flight_dynami_Flight_number = (TextView) view.findViewById(R.id.itme_flight_dynami_Flight_number);
            hold.itme_flight_dynami_name = (TextView) view.findViewById(R.id.itme_flight_dynami_name);
            hold.tv_flight_dynam_to_airport = (TextView) view.findViewById(R.id.tv_flight_dynam_to_airport);
            hold.tv_flight_dynam_fo_airport = (TextView) view.findViewById(R.id.tv_flight_dynam_fo_airport);
            hold.itme_to_take_off_fil = (TextView) view.findViewById(R.id.itme_to_take_off_fil);
            hold.itme_plan_time = (TextView) view.findViewById(R.id.itme_plan_time);
            hold.itme_actual__time = (TextView) view.findViewById(R.id.itme_actual__time);
            hold.itme_arrive_fil_time = (TextView) view.findViewById(R.id.itme_arrive_fil_time);
            hold.itme_actual_fil_time = (TextView) view.findViewById(R.id.itme_actual_fil_time);
            hold.on_time = (ImageView) view.findViewById(R.id.on_time);
            hold.itme_aiwerwoer = (TextView) view.findViewById(R.id.itme_aiwerwoer);
            view.setTag(hold);
        }
        // The row's fields are cleared first, so a failure while binding (short or null flight
        // number, non-numeric status, unknown airport code, a context that is not an Activity),
        // which is logged, leaves no earlier flight's data shown.
        hold.itme_flight_dynami_icon.setImageDrawable(null);
        hold.itme_flight_dynami_Flight_number.setText("");
        hold.itme_flight_dynami_name.setText("");
        hold.tv_flight_dynam_to_airport.setText("");
        hold.tv_flight_dynam_fo_airport.setText("");
        hold.itme_plan_time.setText("");
        hold.itme_actual__time.setText("");
        hold.itme_arrive_fil_time.setText("");
        hold.itme_actual_fil_time.setText("");
        hold.itme_aiwerwoer.setText("");
        hold.on_time.setBackground(null);
        try {
            String airPort ;
            String arrivePort ;
            // The first two characters of the flight number are the key passed to getAirComp; for
            // "AB1234" that key is "AB".
            String hbh = ftds.get(position).getHbh();
            String gszw = hbh.substring(0, 2);
            // Defaults to 0 when the status is blank, and that 0 is what FlightStatus and the
            // cancel-icon check then see.
            int hbzt = 0;
            if (StringUtils.isNotBlank(ftds.get(position).getHbzt()))
                hbzt = Integer.parseInt(ftds.get(position).getHbzt());
            // The icon is set before any text, so a failure here leaves the whole row in its
            // cleared state.
            SetViewUtils.set_img_icon_flight((Activity) context, hold.itme_flight_dynami_icon, hbh);
            hold.itme_flight_dynami_Flight_number.setText(ftds.get(position).getHbh());//航班号
            hold.itme_flight_dynami_name.setText(cityCompose.getAirComp(gszw));//公司
            // Departure shows the airport name but arrival shows the city name. Each has
            // getCfhzl() or getDdhzl() appended only when that is non-blank, e.g. name "X" with
            // "2" shows "X2".
            airPort = CacheFlightCityCompose.getInstance().getFlightCity(ftds.get(position).getCfjc()).getAirportName();
            arrivePort = CacheFlightCityCompose.getInstance().getFlightCity(ftds.get(position).getDdjc()).getCityName();
            if (StringUtils.isNotBlank(ftds.get(position).getCfhzl()))
                hold.tv_flight_dynam_to_airport.setText(airPort + ftds.get(position).getCfhzl());
            else
                hold.tv_flight_dynam_to_airport.setText(airPort);

            if (StringUtils.isNotBlank(ftds.get(position).getDdhzl()))
                hold.tv_flight_dynam_fo_airport.setText(arrivePort + ftds.get(position).getDdhzl());
            else
                hold.tv_flight_dynam_fo_airport.setText(arrivePort);

            // Prefers getYjcf over getJhcf and falls back to "--:--" only when both are blank;
            // whitespace-only values count as blank here.
            if (StringUtils.isBlank(ftds.get(position).getJhcf()) && StringUtils.isBlank(ftds.get(position).getYjcf())) {//计划起飞时间 预计起飞时间
                SetViewUtils.setView(hold.itme_plan_time, "--:--");
            } else if (StringUtils.isNotBlank(ftds.get(position).getYjcf())) {
                SetViewUtils.setView(hold.itme_plan_time, ftds.get(position).getYjcf());
            } else if (StringUtils.isNotBlank(ftds.get(position).getJhcf())) {
                SetViewUtils.setView(hold.itme_plan_time, ftds.get(position).getJhcf());
            }
            // Uses isEmpty, not isBlank, so a whitespace-only value is shown as is rather than as
            // "--:--".
            hold.itme_actual__time.setText(StringUtils.isEmpty(ftds.get(position).getSjcf()) ? "--:--" : ftds.get(position).getSjcf());//实际起飞时间

            // This value is only provisional: the chain below writes the same field again in every
            // case, preferring getYjdd, then getJhdd, then "--:--".
            hold.itme_arrive_fil_time.setText(StringUtils.isEmpty(ftds.get(position).getJhdd()) ? "--:--" : ftds.get(position).getJhdd());//计划到达时间
            if (StringUtils.isBlank(ftds.get(position).getYjdd()) && StringUtils.isBlank(ftds.get(position).getJhdd())) {//计划到达时间 预计达到时间
                SetViewUtils.setView(hold.itme_arrive_fil_time, "--:--");
            } else if (StringUtils.isNotBlank(ftds.get(position).getYjdd())) {
                SetViewUtils.setView(hold.itme_arrive_fil_time, ftds.get(position).getYjdd());
            } else if (StringUtils.isNotBlank(ftds.get(position).getJhdd())) {
                SetViewUtils.setView(hold.itme_arrive_fil_time, ftds.get(position).getJhdd());
            }
            hold.itme_actual_fil_time.setText(StringUtils.isEmpty(ftds.get(position).getSjdd()) ? "--:--" : ftds.get(position).getSjdd());//实际到达时间

            // The status text comes from the parsed hbzt, so a blank status shows FlightStatus(0).
            hold.itme_aiwerwoer.setText(FlightDynamicsUtils.FlightStatus(hbzt));
            // Empty punctuality shows the normal icon; "0" on time, "1" delayed; the cancel icon
            // is used only for status 4 when punctuality holds some other value. Any other case
            // shows no icon.
            if (StringUtils.isEmpty(ftds.get(position).getYwzt())) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
            } else if (ftds.get(position).getYwzt().equals("0")) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_on_time));
            } else if (ftds.get(position).getYwzt().equals("1")) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_delay));
            } else if (hbzt == 4) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_cancle));
            }
        } catch (Exception e) {
            // The row is still returned after a failure, filled up to the step that threw.
            Log.e("FlightDynamiAdapter", "Failed to bind flight row " + position, e);
        }
        return view;
    }

    /**
     * Like refreshList, but it also reports the new count (0 for a null list) to the listing
     * interface when one is set, and it calls notifyDataSetInvalidated rather than
     * notifyDataSetChanged.
     */
    public void updateList(List<FlightData> ftds) {
        SortUtils.sortFlightDynamic(ftds, 1);
        this.ftds = ftds;
        if (listinginterface != null)
            listinginterface.refreshTitleCount(ftds == null ? 0 : ftds.size());
        notifyDataSetInvalidated();
    }

    /**
     * Registers the listener that updateList reports counts to; passing null stops those reports.
     */
    public void setInterface(FlightDynamicListingInterface listinginterface) {
        this.listinginterface = listinginterface;
    }
}
