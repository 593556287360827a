/*
 * Backs the international flight results list in which each row is a whole itinerary. Each row
 * shows the itinerary's segments through a nested FlightTickInternationalMoreChildAdapter, plus a
 * price line and an optional policy icon. A tap checks departure-time limits before it opens
 * FlightTicketInternationalCabinListActivity. Data enters through updataFlis, which keeps the
 * response, filters its itineraries by the current search type and reports the count to the
 * listing interface; updateFlightInternationalSearchType and updatePriceShow change the filter or
 * the price mode and then refresh. updateInterface must be called before updataFlis, which calls
 * the interface without a null check, and the kept response supplies the sid attached to the
 * chosen itinerary.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.international.FilghtTicketListingInternationalMinPriceInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.InternationalListTravelInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightTickInternationalMoreAdapter extends BaseAdapter{
    private FlightTicketListingInterface                        listingInterface;
    private Context                                             context;
    private List<FlightTicketListingInternationalInfo>          flightTicketList;
    private FlightTicketListingInternationalResponseInfo        listingresponse;
    /**
     * Search type passed to getWfhcjhByInternationalSearchtype; it stays 0 until
     * updateFlightInternationalSearchType sets it.
     */
    private int                                                 flightinternationalsearchtype;
    /**
     * Price display mode: 1 shows the per-person tax-inclusive price from getRjhsj, and any other
     * value shows the first lowest-price entry with its taxes.
     */
    private int                                                 tagprice = 1;

    /**
     * Read once at construction. In getView, only whether it is empty matters: that picks one of
     * two sets of price labels, and the text itself is never shown here.
     */
    private final String                                        internationalJgNoticeString;

    public FlightTickInternationalMoreAdapter(Context context){
        this.context = context;
        this.internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
    }

    @Override
    public int getCount(){
        // A null list, as after updataFlis(null), gives an empty list view.
        return flightTicketList == null ? 0 : flightTicketList.size();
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
    public View getView(int position, View convertView, ViewGroup parent){
        CommonViewHolder cvh;
        cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightickinternationaladapter_moreitem);
        // Any exception while binding is caught and ignored, so the row is returned with whatever
        // the recycled view already showed.
        try{
            final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = flightTicketList.get(position);
            List<FlightTicketListingInternationalDCabinInfo> hsjh = flightTicketListingInternationalInfo.getWfhcjh();
            // A new child adapter is built on each bind. Every segment row in it shares this one
            // listener, so tapping any segment books the whole itinerary.
            FlightTickInternationalMoreChildAdapter adapter = new FlightTickInternationalMoreChildAdapter(context, hsjh, new View.OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View v){
                    MethodInfo.onClickEventEnter(v, FlightTickInternationalMoreAdapter.class);
                    final FlightInternationalBookControlResponse flightYudingControlResponse = CacheFlightCommonData.getInternationalControlResponse();
                    // Without cached booking-control rules no time check is done, and the
                    // itinerary opens at once.
                    if(flightYudingControlResponse != null){
                        //检验起飞时限
                        String cfrq = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfrq();
                        String cfsj = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfsj();
                        String strSend = cfrq + " " + cfsj;
                        String qfsjStr = flightYudingControlResponse.getQfsjxz();
                        // Mode 0 is the hard cut-off: if it fails, only a toast is shown and
                        // nothing opens.
                        boolean b = booleanCanChooseThisHbByQfsj(strSend, qfsjStr, 0);
                        if(b){
                            //验证起飞预订时限
                            String qfydtxsjStr = flightYudingControlResponse.getQfydtxsj();
                            // Mode 1 is the reminder threshold: a failing check shows the reminder
                            // text from getQfydtxxx, and only confirm continues; cancel does
                            // nothing.
                            boolean y = booleanCanChooseThisHbByQfsj(strSend, qfydtxsjStr, 1);
                            if(y){
                                toNextActivity(flightTicketListingInternationalInfo);
                            }else{
                                FlightCommonLogic.showNoticeInfoDialog(context, "提示", flightYudingControlResponse.getQfydtxxx(), new FlightNoticeDialogInterface(){
                                    @Override
                                    public void confirm(){
                                        toNextActivity(flightTicketListingInternationalInfo);
                                    }

                                    @Override
                                    public void cancel(){

                                    }
                                });
                            }
                        }else{
                            // The toast repeats the raw limit string as a number of hours.
                            ToastUtils.Toast_default("距航班起飞" + qfsjStr + "小时内的航班不能预订!");
                        }
                    }else{
                        toNextActivity(flightTicketListingInternationalInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            ListViewForScrollView lv = (ListViewForScrollView) cvh.getView(R.id.flightickinternationaladapter_moreitem_lv);
            ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
            TextView hszjtv = cvh.getView(R.id.flighttickinternationaladapter_item_hszjtv, TextView.class);
            TextView adultprice = cvh.getView(R.id.flighttickinternationaladapter_item_adultprice, TextView.class);
            TextView childrenprice = cvh.getView(R.id.flighttickinternationaladapter_item_childrenprice, TextView.class);
            TextView babyprice = cvh.getView(R.id.flighttickinternationaladapter_item_babyprice, TextView.class);
            lv.setAdapter(adapter);
            // All three price views are hidden first because the row may be recycled; only
            // adultprice is shown again below, while the child and baby prices stay hidden.
            adultprice.setVisibility(View.GONE);
            childrenprice.setVisibility(View.GONE);
            babyprice.setVisibility(View.GONE);
            // The policy icon appears only in B2G mode with CacheB2GData.searchType 1, when the
            // itinerary has travel info flagged by booleanIsWeiBei and the cache allows the icon;
            // every other path hides it.
            if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1){
                InternationalListTravelInfo clxx = flightTicketListingInternationalInfo.getClxx();
                if(null == clxx){
                    itemlist_weiimg.setVisibility(View.GONE);
                } else{
                    if(clxx.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()){
                        itemlist_weiimg.setVisibility(View.VISIBLE);
                    } else{
                        itemlist_weiimg.setVisibility(View.GONE);
                    }
                }
            } else{
                itemlist_weiimg.setVisibility(View.GONE);
            }
            List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh = flightTicketListingInternationalInfo.getZdjgjh();

            // Example: with tagprice 1 and a round trip (flighttravle_type 2), the row shows ¥
            // plus the formatted getRjhsj and the round-trip label; type 3 and all other types get
            // the multi-city and plain labels.
            if(tagprice == 1){
                String rjhsj = flightTicketListingInternationalInfo.getRjhsj();
                adultprice.setVisibility(View.VISIBLE);
                SetViewUtils.setView(adultprice, "¥" + FormatUtils.formatPrice(rjhsj));

                // An empty notice string selects labels without the per-person wording; a
                // non-empty one adds it.
                if(TextUtils.isEmpty(internationalJgNoticeString)){
                    if(CacheFlightCommonData.flighttravle_type == 2){
                        SetViewUtils.setView(hszjtv, "往返含税价");
                    } else if(CacheFlightCommonData.flighttravle_type == 3){
                        SetViewUtils.setView(hszjtv, "多程含税价");
                    } else{
                        SetViewUtils.setView(hszjtv, "含税价");
                    }
                }else{
                    if(CacheFlightCommonData.flighttravle_type == 2){
                        SetViewUtils.setView(hszjtv, "往返人均含税价");
                    } else if(CacheFlightCommonData.flighttravle_type == 3){
                        SetViewUtils.setView(hszjtv, "多程人均含税价");
                    } else{
                        SetViewUtils.setView(hszjtv, "人均含税价");
                    }
                }

            } else{
                // In the other mode, a null or empty lowest-price list hides the price and leaves
                // the tax label without an amount.
                if(zdjgjh == null || zdjgjh.isEmpty()){
                    adultprice.setVisibility(View.GONE);
                } else{
                    // Only the first entry of zdjgjh is used, both for the fare here and for the
                    // tax amount below.
                    String pj = zdjgjh.get(0).getPj();
                    adultprice.setVisibility(View.VISIBLE);
                    SetViewUtils.setView(adultprice, "¥" + FormatUtils.formatPrice(pj));
                }
                if(zdjgjh == null || zdjgjh.isEmpty()){
                    SetViewUtils.setView(hszjtv, "税费:");
                } else{
                    SetViewUtils.setView(hszjtv, "税费:¥" + FormatUtils.formatPrice(zdjgjh.get(0).getSf()));
                }
            }
        } catch(Exception e){

        }
        return cvh.convertView;
    }

    /**
     * Decides whether a flight may be chosen, given its departure time ("date time") and a limit
     * in whole hours. It returns true whenever the limit is empty, not an integer or 0, or
     * whenever the hours left to departure fail to parse. So a missing rule
     * never blocks booking. With cfs 0 the flight is refused when fewer hours remain than the
     * limit. With cfs 1 it is also refused when exactly the limit remains. Example with limit "4"
     * and 4 hours left: cfs 0 allows it, cfs 1 refuses it.
     */
    private boolean booleanCanChooseThisHbByQfsj(String cfsj, String qfsj, int cfs){
        boolean result = true;
        if(!TextUtils.isEmpty(qfsj)){
            int qfsliangti = 0;
            try{
                qfsliangti = Integer.parseInt(qfsj);
            } catch(Exception e){

            }

            if(qfsliangti != 0){
                // The difference between the departure string and the current minute-precision
                // time from getStringDateMinute comes back as text and is parsed below.
                String ri = VeDate.getTwoDayTypeHour(cfsj, VeDate.getStringDateMinute());
                int rishu = 0;
                boolean rishuParsed = false;
                try{
                    // The hour difference may carry a fraction, which the cast truncates: 3.9
                    // hours left counts as 3 and fails a limit of 4 in either mode.
                    rishu = (int) Double.parseDouble(ri);
                    rishuParsed = true;
                } catch(Exception e){

                }
                if(rishuParsed){

                    if(cfs == 0){

                        if(rishu < qfsliangti){
                            result = false;
                        }

                    } else{
                        if(rishu <= qfsliangti){
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Opens the cabin list for the chosen itinerary, but first asks the user to confirm when any
     * segment carries shared-flight codes.
     */
    private void toNextActivity(final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo){
        // 收集共享航班，方便后面提示
        StringBuffer gxStringBuffer = new StringBuffer();
        List<FlightTicketListingInternationalDCabinInfo> datas = flightTicketListingInternationalInfo.getWfhcjh();
        if(datas != null && !datas.isEmpty()){
            StringBuffer sb = new StringBuffer();
            // Codes from every segment are appended back to back with no separator, so the message
            // shows them exactly as the segments supply them.
            for(int i = 0; i < datas.size(); i++){
                String gxHbList = datas.get(i).getGxHbList();
                if(!TextUtils.isEmpty(gxHbList)){
                    sb.append(gxHbList);
                }
            }
            String hbCodes = sb.toString();
            if(!TextUtils.isEmpty(hbCodes)){
                // 提示共享航班
                gxStringBuffer.append("您选择的行程包含共享航班,");
                gxStringBuffer.append(hbCodes);
                gxStringBuffer.append("请按实际承运航班办理值机!");
            }
        }
        // With no shared flights the activity opens directly; otherwise the same launch runs only
        // from the dialog's confirm button.
        if(TextUtils.isEmpty(gxStringBuffer.toString())){
            Intent intent = new Intent(context, FlightTicketInternationalCabinListActivity.class);
            // The sid from the kept response is written onto the itinerary before it goes into the
            // intent, so listingresponse must be non-null whenever a row is tapped.
            flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
            intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
            context.startActivity(intent);
        } else{
            final CustomDialog b = new CustomDialog(context);
            b.setTitle("提示");
            b.setMessage(gxStringBuffer.toString());
            b.setLeftButton("确定", new View.OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View v){
                    MethodInfo.onClickEventEnter(v, FlightTickInternationalMoreAdapter.class);
                    b.dismiss();
                    Intent intent = new Intent(context, FlightTicketInternationalCabinListActivity.class);
                    flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
                    intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            b.setRightButton("取消", new View.OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View v){
                    MethodInfo.onClickEventEnter(v, FlightTickInternationalMoreAdapter.class);
                    b.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            b.showDialog();
        }
    }

    public void updateInterface(FlightTicketListingInterface listingInterface){
        this.listingInterface = listingInterface;
    }

    /**
     * Replaces the data. The response is kept even when null, and its itineraries are filtered by
     * the current search type. The resulting count, 0 for a null list or response, is sent to
     * refreshTitleHbCount before the list refreshes.
     */
    public void updataFlis(FlightTicketListingInternationalResponseInfo listingresponse){
        this.listingresponse = listingresponse;
        if(listingresponse != null){
            flightTicketList = listingresponse.getWfhcjhByInternationalSearchtype(flightinternationalsearchtype);
            listingInterface.refreshTitleHbCount(flightTicketList == null ? 0 : flightTicketList.size());
        } else{
            flightTicketList = null;
            listingInterface.refreshTitleHbCount(0);
        }
        notifyDataSetChanged();
    }

    public FlightTicketListingInternationalResponseInfo getListingresponse(){
        return listingresponse;
    }

    /**
     * Unlike updataFlis, this only stores the response: the shown list, the title count and the
     * views are not refreshed.
     */
    public void setListingresponse(FlightTicketListingInternationalResponseInfo listingresponse){
        this.listingresponse = listingresponse;
    }

    /**
     * Re-runs updataFlis on the kept response so the list is filtered again with the new type.
     */
    public void updateFlightInternationalSearchType(int searchType){
        this.flightinternationalsearchtype = searchType;
        updataFlis(listingresponse);

    }

    /**
     * Delegates the lowest-price search to FlightYudingCommonLogic over the currently filtered
     * list, which is null before any data arrives.
     */
    public FlightTicketListingInternationalInfo getMinPriceFlightTicketListingInternationalInfo(){
        return FlightYudingCommonLogic.getInstance().getFlightTicketListingInternationalMinPriceInfo(flightTicketList);
    }

    /**
     * Only the price mode changes; rows are rebound through notifyDataSetChanged without new data.
     */
    public void updatePriceShow(int tagprice){
        this.tagprice = tagprice;
        notifyDataSetChanged();
    }
}
