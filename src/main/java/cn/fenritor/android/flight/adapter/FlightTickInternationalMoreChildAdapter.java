/*
 * Binds one row for each segment of a single itinerary, nested inside a row of the parent list.
 * Each row shows departure and arrival times with a day-offset badge, the stop count and stop
 * city, airports with terminals, up to two airline logos and names, flight and stopover durations,
 * a leg marker and a shared-flight tag. It holds no state beyond the segment list and a click
 * listener given by the parent. Every row's tap is forwarded to that listener, so the parent
 * decides what a tap does.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightTickInternationalMoreChildAdapter extends BaseAdapter{
    private final Context                                      context;
    private final List<FlightTicketListingInternationalDCabinInfo> cabinInfoList;
    /**
     * Supplied by FlightTickInternationalMoreAdapter; the same instance is called for every row.
     */
    private final View.OnClickListener                                onClickListener;


    public FlightTickInternationalMoreChildAdapter(Context context, 
    		 List<FlightTicketListingInternationalDCabinInfo> cabinInfoList, View.OnClickListener onClickListener){
        this.context = context;
        this.onClickListener = onClickListener;
        this.cabinInfoList = cabinInfoList;
    }

    @Override
    public int getCount(){
        // A null segment list shows no rows, which also keeps getView from reading a null list.
        return cabinInfoList == null ? 0 : cabinInfoList.size();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommonViewHolder cvh;
        cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flighttickinternationalmorechildadapter_item);
        TextView gostarttime = cvh.getView(R.id.flightticketinternationaladapter_item_gostarttime, TextView.class);
        TextView gozctv = cvh.getView(R.id.flightticketinternationaladapter_item_gozc_tv, TextView.class);
        TextView gozhuantv = cvh.getView(R.id.flightticketinternationaladapter_item_gozhuan_tv, TextView.class);
        TextView goarrivetimetv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetime_tv);
        TextView goarrivetimeaddtv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);
        TextView gostartairport = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_gostartairporttv);
        TextView goarriveairport = cvh.getView(R.id.flightticketinternationaladapter_item_goarriveairporttv, TextView.class);
        TextView gofxsctv = cvh.getView(R.id.flightticketinternationaladapter_item_gofxsctv, TextView.class);
        LinearLayout gohkgsonelineral = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsonelineral, LinearLayout.class);
        TextView gohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstv, TextView.class);
        ImageView gohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsimg, ImageView.class);
        //两行
        LinearLayout gohkgstwolineral = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstwolineral, LinearLayout.class);
        TextView gotwohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgstv, TextView.class);
        ImageView gotwohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgsimg, ImageView.class);

        TextView gotlsctv = cvh.getView(R.id.flightticketinternationaladapter_item_tlsctv, TextView.class);
        TextView goimg = cvh.getView(R.id.flightticketinternationaladapter_item_goimg, TextView.class);

        TextView gxhb = cvh.getView(R.id.flighttickinternationalmorechildadapter_item_gxhbtv, TextView.class);
        LinearLayout tlsclayout = cvh.getView(R.id.flightticketinternationaladapter_item_tlsc_lineral, LinearLayout.class);
        // The position is always within the list, because getCount returned its size.
        final FlightTicketListingInternationalDCabinInfo flightTicketSuccessDCabinInfo = cabinInfoList.get(position);
        SetViewUtils.setView(gostarttime, flightTicketSuccessDCabinInfo.getCfsj());
        String zzcs = flightTicketSuccessDCabinInfo.getZzcs();
        List<FlightTicketListingInternationalSCabinInfo> hdjhList = flightTicketSuccessDCabinInfo.getHdjh();
        // A missing count or "0" means a direct flight: the stop label is cleared and the stop
        // city hidden. Otherwise, for example, zzcs "1" shows the stop prefix plus 1 and the city
        // from getZzCity, which is hidden when empty.
        if(!TextUtils.isEmpty(zzcs) && !"0".equals(zzcs)){
            SetViewUtils.setView(gozctv, "转" + zzcs);
            String zzCity = FlightCommonLogic.getZzCity(hdjhList);
            if(TextUtils.isEmpty(zzCity)){
                gozhuantv.setVisibility(View.GONE);
            } else{
                gozhuantv.setVisibility(View.VISIBLE);
                SetViewUtils.setView(gozhuantv, zzCity);
            }
        } else{
            SetViewUtils.setView(gozctv, "");
            gozhuantv.setVisibility(View.GONE);
        }
        
        String ddsj = flightTicketSuccessDCabinInfo.getDdsj();
        if(TextUtils.isEmpty(ddsj)){
            goarrivetimeaddtv.setVisibility(View.GONE);
        } else{
            // Arrival may carry a day offset after a plus sign: "06:30+1" splits into the time
            // "06:30" and the badge "+1". With no plus sign the whole text is the time and the
            // badge is hidden.
            String[] split = ddsj.split("\\+");
            if(split == null || split.length <= 1){
                SetViewUtils.setView(goarrivetimetv, flightTicketSuccessDCabinInfo.getDdsj());
                goarrivetimeaddtv.setVisibility(View.GONE);
            } else{
                goarrivetimeaddtv.setVisibility(View.VISIBLE);
                SetViewUtils.setView(goarrivetimeaddtv, "+" + split[1]);
                SetViewUtils.setView(goarrivetimetv, split[0]);
            }
        }
        
        String cfjc = flightTicketSuccessDCabinInfo.getCfjc();
        String ddjc = flightTicketSuccessDCabinInfo.getDdjc();
        // Terminal suffixes default to an empty string, so a missing one adds nothing after the
        // airport name.
        String cfjichang = TextUtils.isEmpty(flightTicketSuccessDCabinInfo.getCfhzl()) ? "" : flightTicketSuccessDCabinInfo.getCfhzl();
        String ddjichang = TextUtils.isEmpty(flightTicketSuccessDCabinInfo.getDdhzl()) ? "" : flightTicketSuccessDCabinInfo.getDdhzl();
        // If the airport lookup throws for any reason, only the terminal suffix is shown in place
        // of the full name.
        try{

            SetViewUtils.setView(gostartairport, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName() + cfjichang);
        } catch(Exception e){
            SetViewUtils.setView(gostartairport, "" + cfjichang);
        }
        try{

            SetViewUtils.setView(goarriveairport, CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName() + ddjichang);
        } catch(Exception e){
            SetViewUtils.setView(goarriveairport, "" + ddjichang);
        }
        // Airlines across the segment's legs: none hides the whole block, and one shows its logo
        // and name. Two or more show the first name with a comma and the second in its own line,
        // with "..." added for three or more, so airlines A, B, C show as "A," and "B...". Logo
        // keys are the lower-cased airline codes.
        List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjhList);
        if(hkgsAirInfo == null || hkgsAirInfo.isEmpty()){
            gohkgsonelineral.setVisibility(View.GONE);
        } else{
            gohkgsonelineral.setVisibility(View.VISIBLE);
            AirComp airComp = hkgsAirInfo.get(0);
            String goairCodefl = airComp.getAirCode().toLowerCase();
            // The cast requires the adapter to be built with an Activity context.
            SetViewUtils.set_img_icon_flight((Activity) context, gohkgsimg, goairCodefl);
            if(hkgsAirInfo.size() > 1){
                SetViewUtils.setView(gohkgstv, airComp.getShotName() + ",");
                gohkgstwolineral.setVisibility(View.VISIBLE);
                airComp = hkgsAirInfo.get(1);
                String gohprCodeFL2 = airComp.getAirCode().toLowerCase();
                SetViewUtils.set_img_icon_flight((Activity) context, gotwohkgsimg, gohprCodeFL2);
                if(hkgsAirInfo.size() > 2){
                    SetViewUtils.setView(gotwohkgstv, airComp.getShotName() + "...");
                } else{
                    SetViewUtils.setView(gotwohkgstv, airComp.getShotName());
                }
            } else{
                SetViewUtils.setView(gohkgstv, airComp.getShotName());
                gohkgstwolineral.setVisibility(View.GONE);
            }

        }
        SetViewUtils.setView(gofxsctv, flightTicketSuccessDCabinInfo.getFxsj());

        // The leg marker is first made invisible, keeping its space, and is shown again only in
        // the cases below.
        goimg.setVisibility(View.INVISIBLE);
        String tlsc = flightTicketSuccessDCabinInfo.getTlsc();

        if(TextUtils.isEmpty(tlsc)){
            tlsclayout.setVisibility(View.GONE);
            SetViewUtils.setView(gotlsctv, "");
        } else{
            // A stopover of "0m" is treated like no stopover and hides its row.
            if("0m".equals(tlsc)){
                tlsclayout.setVisibility(View.GONE);
                SetViewUtils.setView(gotlsctv, "");
            } else{
                tlsclayout.setVisibility(View.VISIBLE);
                SetViewUtils.setView(gotlsctv, tlsc);
            }
        }
        // Round trips (type 2) mark row 0 as outbound and row 1 as return. Multi-city trips (type
        // 3) show a one-based leg number, so position 2 shows "3". Other types, and round-trip
        // rows after the second, keep the marker invisible.
        if(CacheFlightCommonData.flighttravle_type == 2){
            if(position == 0){
                goimg.setText("去");
                goimg.setVisibility(View.VISIBLE);
            } else if(position == 1){
                goimg.setText("回");
                goimg.setVisibility(View.VISIBLE);
            }
        } else if(CacheFlightCommonData.flighttravle_type == 3){
            goimg.setText((position + 1) + "");
            goimg.setVisibility(View.VISIBLE);
        }
        // The tag follows the same getGxHbList field that the parent joins into its shared-flight
        // prompt.
        if(!TextUtils.isEmpty(flightTicketSuccessDCabinInfo.getGxHbList())){
            gxhb.setVisibility(View.VISIBLE);
        } else{
            gxhb.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and passes the row view to the parent's listener. The
        // segment itself is not passed, so the parent acts on its whole itinerary.
        cvh.convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v){
                MethodInfo.onClickEventEnter(v, FlightTickInternationalMoreChildAdapter.class);
                onClickListener.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

}
