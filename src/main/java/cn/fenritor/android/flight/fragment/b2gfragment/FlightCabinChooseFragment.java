/*
 * Shows the chosen cabin preference in one text field and lets the user change it in a list
 * dialog. initCabinListData builds the options from the international or domestic arrays in
 * CacheFlightB2GData, with the 不限 entry pre-selected. It stores them in the static lists of
 * CacheFlightCommonData, so it must run before the dialog opens; onViewCreated does this. The
 * dialog edits a Gson copy of initscreenCabinList, and only confirm writes that copy back. Confirm
 * then rebuilds the label and the host search fragment's cabincodescreen, using the selection
 * count kept in Config.CullumSize.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.DialogUtil;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.adapter.DHCFlightSearchCabinChooseListAdapter;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * DESCRIBE 机舱偏好展示
 **/
@SuppressLint("ValidFragment")
@Instrumented
public class FlightCabinChooseFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.flight_search_cabin)
    TextView flight_search_cabin;
    private int type;
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    public FlightCabinChooseFragment() {
    }

    /**
     * The system recreates fragments through the no-arg constructor, so a type set here is not
     * restored after recreation.
     */
    public FlightCabinChooseFragment(int type) {
        this.type = type;
    }

    /**
     * Built by initCabinListData and shared as CacheFlightCommonData.screenCabinList, so other
     * holders of that static see the same instance.
     */
    private List<ScreenInfo> cabinscreenlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_flightcabinchoosefragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is set before the list data exists, but lastClickTime is set during
        // initCabinListData, so a tap within one second of view creation is ignored.
        flight_search_cabin.setOnClickListener(this);
        initCabinListData();
        super.onViewCreated(view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The handler is wrapped by the MethodInfo enter and end calls and the Sensors view-click
        // tracking, and the tracking runs whether or not the dialog opened.
        MethodInfo.onClickEventEnter(v, FlightCabinChooseFragment.class);
        switch (v.getId()) {
            case R.id.flight_search_cabin:// 机舱

                // A tap opens the dialog only when countinuousClick accepts it, which filters taps
                // less than FAST_CLICK_DELAY_TIME apart.
                if (countinuousClick()){
                    showCabinChooseListDialog();
                }

                break;
        default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void initCabinListData() {
        // Resetting the click time here also delays the first accepted tap after each rebuild by
        // one second.
        lastClickTime = System.currentTimeMillis();
        cabinscreenlist = new ArrayList<ScreenInfo>();
        // The flag chooses the international or domestic name array, and each name is paired by
        // index with the code from the matching _key array, so each pair of arrays must be the
        // same length.
        if (CacheFlightCommonData.flightisinternational) {//国际票
            for (int i = 0; i < CacheFlightB2GData.internationalCabinItems.length; i++) {
                ScreenInfo cabinscreen = new ScreenInfo();
                cabinscreen.setName(CacheFlightB2GData.internationalCabinItems[i]);
                cabinscreen.setCode(CacheFlightB2GData.internationalCabinItems_key[i]);
                cabinscreenlist.add(cabinscreen);
                // Entries named 不限 or 不限舱位 start selected, so a fresh list means "no cabin
                // restriction".
                if ("不限".equals(CacheFlightB2GData.internationalCabinItems[i]) || "不限舱位".equals(CacheFlightB2GData.internationalCabinItems[i])) {
                    cabinscreen.setIschoosed(true);
                }
            }
        } else {
            for (int i = 0; i < CacheFlightB2GData.cabinItems.length; i++) {
        ScreenInfo cabinscreen = new ScreenInfo();
        cabinscreen.setName(CacheFlightB2GData.cabinItems[i]);
        cabinscreen.setCode(CacheFlightB2GData.cabinItems_key[i]);
                cabinscreenlist.add(cabinscreen);
                if ("不限".equals(CacheFlightB2GData.cabinItems[i]) || "不限舱位".equals(CacheFlightB2GData.cabinItems[i])) {
                    cabinscreen.setIschoosed(true);
                }
            }
        }
        CacheFlightCommonData.screenCabinList = cabinscreenlist;
        // A new list holding the same ScreenInfo objects, so screenCabinList and
        // initscreenCabinList share items until confirm replaces initscreenCabinList.
        List<ScreenInfo> initscreenCabinList = new ArrayList<ScreenInfo>();
        initscreenCabinList.addAll(cabinscreenlist);
    CacheFlightCommonData.initscreenCabinList = initscreenCabinList;
    }


    private void showCabinChooseListDialog() {
        // An empty cached list, for example after it was cleared elsewhere, is rebuilt before the
        // dialog is shown.
        if (CacheFlightCommonData.initscreenCabinList.size() == 0) {
            initCabinListData();
        }
        // A JSON round trip makes new ScreenInfo objects, so taps in the dialog do not touch the
        // cached list, and cancel drops them.
        final List<ScreenInfo> tempList = new Gson().fromJson(new Gson().toJson(CacheFlightCommonData.initscreenCabinList), new TypeToken<List<ScreenInfo>>() {
        }.getType());
        DialogUtil.HubDialogInterface hubdialoginterface = new DialogUtil.HubDialogInterface() {
            @Override
            public void index(final int index, DHCFlightSearchCabinChooseListAdapter dhcFlightSearchCabinChooseListAdapter) {
                // Toggles one row while keeping 不限 exclusive with the named cabins.
                // Config.CullumSize holds the count the label logic later compares with
                // Config.AllSize.
                final ScreenInfo screen = tempList.get(index);
                String cabinName = screen.getName();
                if (screen.isIschoosed()) {
                    int xuanzhongcount = 0;
                    ScreenInfo buxianDes = null;
                    for (ScreenInfo info : tempList){
                        if (info.isIschoosed()){
                            xuanzhongcount++;
                        }
                        if (info.getName().equals("不限")){
                            buxianDes = info;
                        }
                    }
                    // Deselecting the only selected row falls back to 不限, so the list is never
                    // left with nothing selected.
                    if (xuanzhongcount == 1){
                        //只有选中的时候
                        for (ScreenInfo info : tempList){
                            info.setIschoosed(false);
                        }
                        buxianDes.setIschoosed(true);
                        Config.CullumSize = xuanzhongcount;
                    }else {
                        screen.setIschoosed(false);
                        Config.CullumSize = xuanzhongcount -1 ;
                    }
                    dhcFlightSearchCabinChooseListAdapter.notifyDataSetChanged();
                } else {
                    //当选择不限的时候,做特殊处理
                    if ("不限".equals(cabinName)) {
                        for (ScreenInfo info : tempList) {
                            info.setIschoosed(false);
                        }
                        screen.setIschoosed(true);
                        Config.CullumSize = 0;
                        dhcFlightSearchCabinChooseListAdapter.notifyDataSetChanged();
                    } else {
                        int i = 0;
                        ScreenInfo buxianDes = null;
                        for (ScreenInfo info : tempList){
                            if (info.isIschoosed()){
                                i++;
                            }
                            if (info.getName().equals("不限")){
                                buxianDes = info;
                            }
                        }
                        // Selecting a named cabin always clears 不限 first, so the count i may
                        // include 不限 if it was selected before.
                        buxianDes.setIschoosed(false);
                        Config.AllSize = tempList.size();
                        // With five rows (不限 plus four cabins), AllSize is 5. If three cabins are
                        // already selected, i is 3, which is at least 5 - 2. Picking the fourth
                        // would select every cabin, so the list resets to 不限 instead.
                        if (i >= Config.AllSize -2) {
                            for (ScreenInfo info : tempList) {
                                info.setIschoosed(false);
                            }
                            buxianDes.setIschoosed(true);
                            Config.CullumSize = 0;
                            dhcFlightSearchCabinChooseListAdapter.notifyDataSetChanged();
                            return;
                        }
                        screen.setIschoosed(true);
                        Config.CullumSize = i+1;
                        dhcFlightSearchCabinChooseListAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void confirm(Dialog dialog, List<ScreenInfo> initscreenCabinList) {
                // The list passed back by the dialog replaces the cached one before the label is
                // rebuilt from it.
                CacheFlightCommonData.initscreenCabinList = initscreenCabinList;
                refreshCabinNameViewShow();
                dialog.dismiss();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        };
        DialogUtil.showHubDialog(getActivity(), tempList, hubdialoginterface).show();
    }

    /**
     * Joins the names and codes of the selected rows with commas, then trims the last comma. For
     * example, codes Y and C become "Y,C," and then "Y,C". The codes are written to the host
     * FlightTicketSearchActivity's b2gbtnsearchfragment, so the fragment must be hosted by that
     * activity. A null or empty cached list leaves the label and the codes unchanged.
     */
    public void refreshCabinNameViewShow() {
        StringBuffer cabinChooseName = new StringBuffer();
        StringBuffer cabinChooseCode = new StringBuffer();
        if (CacheFlightCommonData.initscreenCabinList != null && !CacheFlightCommonData.initscreenCabinList.isEmpty()) {
            for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
                ScreenInfo screen = CacheFlightCommonData.initscreenCabinList.get(i);
                if (screen.isIschoosed()) {
                    cabinChooseName.append(screen.getName());
                    cabinChooseName.append(",");
                    cabinChooseCode.append(screen.getCode());
                    cabinChooseCode.append(",");
                }
            }
            if (cabinChooseCode.length() > 1) {//判断下如果所有的都选上了,显示不限
                // A count one short of AllSize or more means every named cabin is selected, so the
                // label shows 不限舱位 instead of the full list.
                if (Config.CullumSize >= Config.AllSize - 1) {
                    flight_search_cabin.setText("不限舱位");
                } else {
                    ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.cabincodescreen = cabinChooseCode.substring(0, cabinChooseCode.length() - 1);
                    String Screencabinname = cabinChooseName.substring(0, cabinChooseName.length() - 1);
                    flight_search_cabin.setText(Screencabinname);
                }
            } else {
                ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.cabincodescreen = null;
                flight_search_cabin.setText("不限舱位");
            }
        }

    }


    /**
     * Returns true when every entry except 不限 in cabinscreenlist is selected, and also when the
     * list is empty. It reads the list built by initCabinListData, not the dialog's copies.
     */
    protected boolean getallverifychoose() {
        for (int i = 0; i < cabinscreenlist.size(); i++) {
            ScreenInfo screenInfo = cabinscreenlist.get(i);
            String name = screenInfo.getName();
            if (!"不限".equals(name)) {
                if (!screenInfo.isIschoosed()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when no entry except 不限 in cabinscreenlist is selected, and also when the list
     * is empty.
     */
    protected boolean getallcanclechoose() {
        for (int i = 0; i < cabinscreenlist.size(); i++) {
            ScreenInfo screenInfo = cabinscreenlist.get(i);
            String name = screenInfo.getName();
            if (!"不限".equals(name)) {
                if (screenInfo.isIschoosed()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rebuilding the list drops any earlier choice, so the label goes back to the default
     * selection for the current international or domestic flag.
     */
    public void refreshInternationalCabinNameViewShow() {
        initCabinListData();
        refreshCabinNameViewShow();
    }

    /**
     * Returns true when at least FAST_CLICK_DELAY_TIME ms have passed since the last accepted tap,
     * and moves the timestamp only on acceptance. With taps at 0, 600 and 1100 ms, the one at 600
     * is rejected and the one at 1100 is accepted.
     */
    private boolean countinuousClick() {
        boolean iscountinuousclick;
        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {//间隔大于FAST_CLICK_DELAY_TIME,算是非连续点击,否则是连续两次点击
            iscountinuousclick = true;
            lastClickTime = System.currentTimeMillis();
        } else {
            iscountinuousclick = false;
        }
        return iscountinuousclick;
    }
}
