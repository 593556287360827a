/*
 * Shows the user's most recent flight searches, read from the local database, as a row of tappable
 * labels, and replays a tapped search into the host GpFlightTicketSearchActivity. loadData reads
 * the stored history, trims it and builds one view per entry. It runs when the view is created, on
 * every resume and after the history is cleared. A tapped entry first passes the travel-control
 * check against the cached TravelXckzInfo given through setTravelXckzInfo. It then fills the
 * activity's city and date fragments for one-way or round-trip searches, or builds a list of legs
 * for the multi-leg fragment, and finally switches the range-type fragment to the matching tab.
 * The host must be GpFlightTicketSearchActivity, because its fragment fields are reached through a
 * cast.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史搜索
 */

@Instrumented
public class GPFlightBtnSearchHistoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * xUtils binds this field in onCreateView. It is the container for the history item views and
     * is emptied before each rebuild.
     */
    @ViewInject(R.id.flight_horizontalscrollview_lineral)
    LinearLayout horizontalscrollview_lineral;
    private TextView tvClearAll;
    private View allview;
    /**
     * After loadData this holds at most six entries. It stays null when the database call returns
     * null.
     */
    private ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData;
    //缓存的行程控制信息
    private TravelXckzInfo xckzInfo = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and injected before loadData runs, because loadData needs both
        // allview and the injected container.
        allview = inflater.inflate(R.layout.dhc_gpflightbtnsearchhistoryfragment_layout, container, false);
        // Injection must follow the inflate so that horizontalscrollview_lineral is bound to the
        // inflated layout.
        x.view().inject(this, allview);
        tvClearAll = (TextView) allview.findViewById(R.id.tv_clearall);
        tvClearAll.setOnClickListener(this);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // loadData depends on allview and the injected container, which onCreateView has already
        // set.
        loadData();
        super.onViewCreated(view,savedInstanceState);
    }

    /**
     * 组装查询信息，查询数据，直接查询航班或触发查询行程
     * @param history
     */
    private void zuzhuangRequestInfo(final FlightBtnSearchHistory history) {

        // Type 1 is one-way, 2 is round trip and any other value goes to the multi-leg branch. The
        // type minus one is the tab index, so type 2 selects tab 1.
        int flighttraveltype = history.getFlighttraveltype();
        // When the check fails it has already shown a toast, so the tap does nothing more.
        if(!booleanisCompleteTravelContral(history)){
            return;
        }
        // Any exception here, such as a failed cast of the host activity or a short split array,
        // is swallowed, and the search is then only partly applied or not applied at all.
        try {
            if(flighttraveltype == 1 || flighttraveltype == 2){//单程或者往返
                //出发城市
                String cfccode = history.getCfcscode();
                // The departure CityContent is rebuilt only from the fields stored with the
                // history entry. No city cache lookup is made in this branch.
                CityContent startcitycontent = new CityContent();
                startcitycontent.setCityCode(cfccode);
                startcitycontent.setIscitycode(history.getCfcsiscitycode());
                startcitycontent.setGngj(history.getCfcsgngj());
                startcitycontent.setCityName(history.getCfcsname());
                startcitycontent.setCityId(history.getCfcsid());
                ((GpFlightTicketSearchActivity)getActivity()).cityFragment.setStartCity(startcitycontent);

                String arrcode = history.getDdcscode();
                CityContent arrcitycontent = new CityContent();
                arrcitycontent.setCityCode(arrcode);
                arrcitycontent.setIscitycode(history.getDdcsiscitycode());
                arrcitycontent.setGngj(history.getDdcsgngj());
                arrcitycontent.setCityName(history.getDdcsname());
                arrcitycontent.setCityId(history.getDdcsid());
                ((GpFlightTicketSearchActivity)getActivity()).cityFragment.setArriveCity(arrcitycontent);
                // cfsj holds either one date or "start,return". With "A,B" the start date becomes
                // A and the arrive date becomes B. With no comma only the start date is set, and
                // the arrive fragment keeps whatever it had.
                if(StringUtils.isNotEmpty(history.getCfsj())){
                    if(history.getCfsj().contains(",")){
                        String datestrings[] = history.getCfsj().split(",");
                        ((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(datestrings[0]!=null?datestrings[0]:"");
                        ((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setArriveDate(datestrings[1]!=null?datestrings[1]:"");
                    }else{
                        ((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(history.getCfsj());
                    }

                }
                //直接查询航班
                ((GpFlightTicketSearchActivity)getActivity()).rangetypefragment.setCurrentHistoryItem(flighttraveltype - 1);
                ((GpFlightTicketSearchActivity)getActivity()).rangetypefragment.toolhistorybuttononclick(flighttraveltype - 1);

            }else{//多程

                // Splits the stored comma lists into one FlightSearchHdInfo per leg. Dates earlier
                // than today may be moved forward, so the replayed legs can differ from the stored
                // ones.
                List<FlightSearchHdInfo> flightsearchhdinfos = getInternnationalHcjh(history);

                List<InternationalMoreHcChooseInfo> internationalMoreHcChooseInfo = new ArrayList<>();

                // Each leg's city codes are resolved through the flight city cache. A leg whose
                // lookup or conversion throws is dropped silently, so the result can have fewer
                // legs than the history entry.
                for (int i = 0; i < flightsearchhdinfos.size(); i++) {
                    FlightSearchHdInfo hdinfo = flightsearchhdinfos.get(i);
                    InternationalMoreHcChooseInfo internc = new InternationalMoreHcChooseInfo();

                    String cfcs = hdinfo.getCfcs();
                    String ddcs = hdinfo.getDdcs();

                    try {
                        CityContent cfcontent = CacheFlightCityCompose.getInstance().getFlightCity(cfcs).changeTo();
                        CityContent ddcontent = CacheFlightCityCompose.getInstance().getFlightCity(ddcs).changeTo();

                        internc.setCfcs(cfcontent);
                        internc.setDdcs(ddcontent);
                        internc.setCfrq(hdinfo.getCfrq());

                        internationalMoreHcChooseInfo.add(internc);
                    } catch (Exception e) {

                    }

                }

                // The multi-leg form is refreshed and the tab is switched only when at least two
                // legs survived. With fewer legs the tap has no visible effect.
                if (internationalMoreHcChooseInfo.size() >= 2) {
                    ((GpFlightTicketSearchActivity)getActivity()).hcChooseFragment.refreshHbCityData(internationalMoreHcChooseInfo);
                    //设置本次选的行程类型
                    ((GpFlightTicketSearchActivity)getActivity()).rangetypefragment.setCurrentHistoryItem(flighttraveltype - 1);
                    ((GpFlightTicketSearchActivity)getActivity()).rangetypefragment.toolhistorybuttononclick(flighttraveltype - 1);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 判断行程控制字段是否符合要求
     * @param history
     * @return
     */
    private boolean booleanisCompleteTravelContral(FlightBtnSearchHistory history) {
        // Travel control is enforced only when the app travel type is "B2G" and
        // CacheB2GData.searchType is 1. In every other case the entry passes.
        if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1){

            // The check is also skipped while no control info has been set or istssqd() is true.
            if(xckzInfo!=null && !xckzInfo.istssqd()){

                //判断起飞城市
                if(xckzInfo.iskzxc() && xckzInfo.isKzdz() && !TextUtils.isEmpty(xckzInfo.getCfcs())){
                    String xckzcfcs = xckzInfo.getCfcs();
                    String cfcshistory = history.getCfcscode() ;

                    // Every comma-separated departure code of the entry must occur as a substring
                    // of the allowed string. For example, allowed "PEK,SHA" accepts history "PEK"
                    // but rejects "CAN". The first miss shows the toast and rejects the whole
                    // entry.
                    String[] cfcss = cfcshistory.split(",");
                    for (int i = 0; i < cfcss.length; i++) {
                        if(xckzcfcs.indexOf(cfcss[i])==-1){
                            ToastUtils.Toast_default("您选择的行程不符合申请单要求，请重新选择！");
                            return false;
                        }
                    }
                }
                //判断到达城市
                if(xckzInfo.iskzxc() && xckzInfo.isKzdz() && !TextUtils.isEmpty(xckzInfo.getDdcs())){
                    String xckzddcs = xckzInfo.getDdcs();
                    String ddcshistory = history.getDdcscode() ;

                    // Arrival codes follow the same substring rule against the allowed arrival
                    // string.
                    String[] ddcss = ddcshistory.split(",");
                    for (int i = 0; i < ddcss.length; i++) {
                        if(xckzddcs.indexOf(ddcss[i])==-1){
                            ToastUtils.Toast_default("您选择的行程不符合申请单要求，请重新选择！");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Pairs the i-th departure code, arrival code and date into one leg. The arrival and date
     * lists must have at least as many items as the departure list, otherwise indexing throws.
     */
    private List<FlightSearchHdInfo> getInternnationalHcjh(FlightBtnSearchHistory history) {
        List<FlightSearchHdInfo> hdinfos = new ArrayList<>();
        String cfcss = history.getCfcscode();
        String ddcss = history.getDdcscode();
        String cfrqs = history.getCfsj();

        String cfcs[] = cfcss.split(",");
        String ddcs[] = ddcss.split(",");
        String cfrq[] = cfrqs.split(",");

        for (int i = 0; i < cfcs.length; i++) {
            FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
            hdinfo.setCfcs(cfcs[i]);
            hdinfo.setDdcs(ddcs[i]);
            hdinfo.setCfrq(cfrq[i]);

            hdinfos.add(hdinfo);

        }
        // For a round trip a return leg is appended that reverses the first leg's cities and uses
        // the second stored date. This requires cfsj to hold two dates.
        if (history.getFlighttraveltype() == 2) {
            FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
            hdinfo.setCfcs(ddcs[0]);
            hdinfo.setDdcs(cfcs[0]);
            hdinfo.setCfrq(cfrq[1]);
            hdinfos.add(hdinfo);
        }

        // Finds the first leg for which VeDate.getTwoDay against today's date is negative. That
        // leg's date is reset to today and the search stops there, so later legs are not checked
        // in this loop.
        int startindex = -1;
        for (int i = 0; i < hdinfos.size(); i++) {
            FlightSearchHdInfo hdinfo = hdinfos.get(i);
            if(Integer.parseInt(VeDate.getTwoDay(hdinfo.getCfrq(), VeDate.getStringDateShort()))<0){
                hdinfo.setCfrq(VeDate.getStringDateShort());
                startindex = i;
                break;
            }
        }
        // If the reset leg now compares as later than the next leg (getTwoDay(cf, xc) > 0), every
        // leg after it is re-dated. Otherwise later legs keep their stored dates. A reset on the
        // last leg has no next leg, so nothing else changes.
        if(startindex!=-1){
            String cf = hdinfos.get(startindex).getCfrq();
            if((startindex+1)<=hdinfos.size()-1){
                String xc = hdinfos.get(startindex+1).getCfrq();
                if(Integer.parseInt(VeDate.getTwoDay(cf, xc))>0){
                    for (int i = 0; i < hdinfos.size(); i++) {
                        FlightSearchHdInfo hdinfo = hdinfos.get(i);
                        // Each later leg takes VeDate.getNextDay of its predecessor's date with
                        // "3". Because the predecessor may itself have just changed, the shift
                        // cascades down the list.
                        if(i>startindex){
                            hdinfo.setCfrq(VeDate.getNextDay(hdinfos.get(i-1).getCfrq(),"3"));
                        }
                    }
                }
            }

        }

        return hdinfos;
    }

    /**
     * Returns true when any comma-separated gngj entry of either the departure side or the arrival
     * side equals "0". Both lists are scanned independently.
     */
    private boolean booleanisInternational(FlightBtnSearchHistory history) {
        boolean inter = false;
        String cfcsgngj = history.getCfcsgngj();
        String ddcsgngj = history.getDdcsgngj();

        String cfcsgngjs[] = cfcsgngj.split(",");
        for (int i = 0; i < cfcsgngjs.length; i++) {
            if ("0".equals(cfcsgngjs[i])) {
                inter = true;
                break;
            }
        }
        String ddcsgngjs[] = ddcsgngj.split(",");
        for (int i = 0; i < ddcsgngjs.length; i++) {
            if ("0".equals(ddcsgngjs[i])) {
                inter = true;
                break;
            }
        }
        return inter;
    }

    private void loadData() {
        //获取数据库缓存的历史搜索记录
        flightBtnSearchHistoryData = VeDbUtils.getFlightBtnSearchHistoryData();
        VeDate.getStringDateShort();
        if(flightBtnSearchHistoryData!=null && !flightBtnSearchHistoryData.isEmpty()) {//安卓只需要显示6个历史
            ArrayList<FlightBtnSearchHistory> historyArrayList = new ArrayList<>();
            // Copies entries in database order and breaks right after adding index 5, so at most
            // the first six are kept.
            for (int i = 0; i < flightBtnSearchHistoryData.size(); i++) {
                historyArrayList.add(flightBtnSearchHistoryData.get(i));
                if(i==5){
                    break;
                }
            }
            flightBtnSearchHistoryData = historyArrayList;
        }
        // With no history the whole fragment view is hidden. This is also how the row disappears
        // after a clear.
        if(flightBtnSearchHistoryData==null || flightBtnSearchHistoryData.isEmpty()){//没有历史搜索
            allview.setVisibility(View.GONE);

        }else{
            // Old item views are removed so that repeated calls (create, resume, after clear)
            // don't append duplicates.
            horizontalscrollview_lineral.removeAllViews();

            //绘制历史按钮view
            for (int i = 0; i < flightBtnSearchHistoryData.size(); i++) {
                // Drawing stops after five entries; the setVisibility call below still runs.
                if(i>4){
                    break;
                }
                final FlightBtnSearchHistory btnsearchhistory = flightBtnSearchHistoryData.get(i);

                // The item is inflated with no parent, so addView gives it the container's default
                // layout params.
                final View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.flight_historycity_list_item, null);
                TextView textview = (TextView) convertView.findViewById(R.id.flight_historycity_list_item_nm);
                // An entry flagged as a clean button is labelled "clear all" and opens the confirm
                // dialog instead of replaying a search.
                final boolean cleanButton = btnsearchhistory.isCleanButton();

                if(cleanButton){
                    SetViewUtils.setView(textview, "全部清除");
                }else{
                    // The index is passed so that only the first label has no leading separator.
                    SetViewUtils.setView(textview, getShowString(btnsearchhistory, i));
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, GPFlightBtnSearchHistoryFragment.class);
                        if(cleanButton){
                            final CustomDialog customDialog = new CustomDialog(getActivity());
                            customDialog.setTitle("提示");
                            customDialog.setMessage("是否清空历史记录?");
                            customDialog.setLeftButton("取消", new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    MethodInfo.onClickEventEnter(v, GPFlightBtnSearchHistoryFragment.class);
                                    customDialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            customDialog.setRightButton("确定", new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    MethodInfo.onClickEventEnter(v, GPFlightBtnSearchHistoryFragment.class);
                                    try {
                                        // Deletes all FlightBtnSearchHistory rows from database
                                        // manager 2 and then redraws. If the delete or the redraw
                                        // throws, the dialog is not dismissed.
                                        VeApplication.getXDbManager(2).delete(FlightBtnSearchHistory.class);
                                        loadData();
                                        customDialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            customDialog.showDialog();
                        }else{
                            zuzhuangRequestInfo(btnsearchhistory);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                horizontalscrollview_lineral.addView(convertView);
            }
            allview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the same confirm-then-delete flow as the clean-button entry. It is reached from
     * tvClearAll.
     */
    private void doClearHistory(){
        final CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setTitle("提示");
        customDialog.setMessage("是否清空历史记录?");
        customDialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GPFlightBtnSearchHistoryFragment.class);
                customDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        customDialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GPFlightBtnSearchHistoryFragment.class);
                try {
                    VeApplication.getXDbManager(2).delete(FlightBtnSearchHistory.class);
                    loadData();
                    customDialog.dismiss();
                } catch (Exception e) {
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        customDialog.showDialog();
    }

    @Override
    public void onResume() {
        // Reloads on every resume so that searches saved meanwhile appear. On first display
        // loadData has already run in onViewCreated, and removeAllViews keeps the second pass from
        // duplicating views.
        loadData();
        super.onResume();

    }

    /**
     * The label is a separator (none at index 0), a trip-type word and "from-to " per leg. For
     * example, index 0, type 1 and names "Beijing"/"Shanghai" give "单程 Beijing-Shanghai ". The
     * arrival name list must be at least as long as the departure list.
     */
    private String getShowString(FlightBtnSearchHistory btnSearchHistory, int clickposiyon) {
        StringBuffer sbstring = new StringBuffer();

        if (clickposiyon == 0) {
            sbstring.append("");
        } else {
            sbstring.append("|    ");
        }

        int flighttraveltype = btnSearchHistory.getFlighttraveltype();
        if(flighttraveltype ==1){
            sbstring.append("单程 ");
        }else if(flighttraveltype ==2){
            sbstring.append("往返 ");
        }else if(flighttraveltype ==3){
            sbstring.append("多程 ");
        }
        String [] cfcsnames = btnSearchHistory.getCfcsname().split(",");
        String [] ddcsnames = btnSearchHistory.getDdcsname().split(",");
        StringBuffer sbname =  new StringBuffer();

        for (int i = 0; i < cfcsnames.length; i++) {
            sbname.append(cfcsnames[i]+"-"+ddcsnames[i]+" ");
        }
        sbstring.append(sbname.toString());
        return sbstring.toString();
    }

    /**
     * Stores the control info used by booleanisCompleteTravelContral. Until this is called the
     * field is null and every entry passes.
     */
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        this.xckzInfo = xckzInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, GPFlightBtnSearchHistoryFragment.class);
        // Only tv_clearall is handled. Other ids fall through to the tracking calls.
        switch (view.getId()) {
            case R.id.tv_clearall :
                doClearHistory();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }
}
