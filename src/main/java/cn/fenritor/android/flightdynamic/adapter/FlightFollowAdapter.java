/*
 * Backs a list of followed flights with one row per FlightDatas item, kept in the order given with
 * no sorting. getView recycles rows through a holder tag and fills each field directly from the
 * item. The airline name comes from getGszw, airport and city names from the shared
 * CacheFlightCityCompose instance, times and the takeoff date through
 * FlightDynamicsUtils.defaultTostr, and the punctuality icon and status text from the status
 * fields. updateData swaps in a new list and redraws.
 */
package cn.fenritor.android.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightFollowAdapter extends BaseAdapter {

    /**
     * Held by reference; updateData replaces it, and getCount treats null as empty.
     */
    private List<FlightDatas> fdts;
    private Context context;
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();

    public FlightFollowAdapter(Context context, List<FlightDatas> fdts) {
        super();
        this.context = context;
        this.fdts = fdts;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return fdts == null ? 0 : fdts.size();
    }

    @Override
    public Object getItem(int position) {
        return fdts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions in the current list.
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
        TextView itme_to_take_off_fil;//起飞日期
        TextView itme_plan_time, itme_actual__time;
        TextView itme_arrive_fil_time, itme_actual_fil_time;
        TextView itme_aiwerwoer;
    }

    @SuppressLint({"DefaultLocale", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // On first use the row is inflated and the holder is stored as its tag; later calls reuse
        // both.
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.itme_flight_dynami, null);
            hold = new ViewHold();
            hold.itme_flight_dynami_icon = (ImageView) convertView.findViewById(R.id.itme_flight_dynami_icon);
            hold.itme_flight_dynami_Flight_number = (TextView) convertView.findViewById(R.id.itme_flight_dynami_Flight_number);
            hold.itme_flight_dynami_name = (TextView) convertView.findViewById(R.id.itme_flight_dynami_name);
            hold.itme_plan_time = (TextView) convertView.findViewById(R.id.itme_plan_time);
            hold.itme_actual__time = (TextView) convertView.findViewById(R.id.itme_actual__time);
            hold.itme_arrive_fil_time = (TextView) convertView.findViewById(R.id.itme_arrive_fil_time);
            hold.itme_actual_fil_time = (TextView) convertView.findViewById(R.id.itme_actual_fil_time);
            hold.tv_flight_dynam_to_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_to_airport);
            hold.tv_flight_dynam_fo_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_fo_airport);
            hold.itme_aiwerwoer = (TextView) convertView.findViewById(R.id.itme_aiwerwoer);
            hold.on_time = (ImageView) convertView.findViewById(R.id.on_time);
            hold.itme_to_take_off_fil = (TextView) convertView.findViewById(R.id.itme_to_take_off_fil);
            convertView.setTag(hold);
        } else
            hold = (ViewHold) convertView.getTag();
        // The context is cast to Activity for the icon loader, so this adapter must be built with
        // an Activity context. There is no try/catch here, so any failure propagates to the list.
        SetViewUtils.set_img_icon_flight((Activity) context, hold.itme_flight_dynami_icon, fdts.get(position).getHbh());
        hold.itme_flight_dynami_name.setText(fdts.get(position).getGszw());//公司
        hold.itme_flight_dynami_Flight_number.setText(fdts.get(position).getHbh());//航班号
        // Departure shows the airport name and arrival shows the city name. The StringBuilders
        // skip blank parts, so a blank name or suffix adds nothing, e.g. name "X" with a blank
        // getCfhzl() shows just "X".
        String airPort = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(position).getCfjc()).getAirportName();
        String arrivePort = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(position).getDdjc()).getCityName();
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(airPort))
            sb.append(airPort);
        if (StringUtils.isNotBlank(fdts.get(position).getCfhzl()))
            sb.append(fdts.get(position).getCfhzl());
        hold.tv_flight_dynam_to_airport.setText(sb.toString());
        StringBuilder sb1 = new StringBuilder();
        if (StringUtils.isNotBlank(arrivePort))
            sb1.append(arrivePort);
        if (StringUtils.isNotBlank(fdts.get(position).getDdhzl()))
            sb1.append(fdts.get(position).getDdhzl());
        hold.tv_flight_dynam_fo_airport.setText(sb1.toString());

        // Each time value, and the takeoff date below, passes through defaultTostr rather than an
        // inline "--:--" fallback.
        hold.itme_plan_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getJhcf()));
        hold.itme_arrive_fil_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getJhdd()));
        hold.itme_actual__time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getSjcf()));
        hold.itme_actual_fil_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getSjdd()));
        // The icon and status text depend on a non-blank status, which must parse as an int or
        // this throws.
        if (StringUtils.isNotBlank(fdts.get(position).getHbzt())) {
            int hbzt = Integer.parseInt(fdts.get(position).getHbzt());
            // Empty getYwzt gives the normal icon, "0" on time, "1" delayed, and the cancel icon
            // only for status 4 with any other value.
            if (StringUtils.isEmpty(fdts.get(position).getYwzt())) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
            } else if (fdts.get(position).getYwzt().equals("0")) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_on_time));
            } else if (fdts.get(position).getYwzt().equals("1")) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_delay));
            } else if (hbzt == 4) {
                hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_cancle));
            }
            hold.itme_aiwerwoer.setText(FlightDynamicsUtils.FlightStatus(hbzt));
        } else {
            // With a blank status only the normal icon is set, and the status text is not written
            // in this branch.
            hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
        }
        hold.itme_to_take_off_fil.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getQfrq()));
        return convertView;
    }

    /**
     * Replaces the list without sorting it or telling any listener, then redraws with
     * notifyDataSetChanged.
     */
    public void updateData(List<FlightDatas> fdts) {
        this.fdts = fdts;
        notifyDataSetChanged();
    }
}
