/*
 * Builds the cabin filter for a flight search and keeps the user's choice in static fields of
 * CacheFlightCommonData and Config. initCabinListData turns the cached name and key arrays into
 * ScreenInfo entries with "不限" chosen, and stores them in two cache lists. A click, throttled to
 * one per second, opens a dialog on a Gson deep copy of the working list, and the index callback
 * edits that copy's chosen flags and Config.CullumSize. On confirm the edited list becomes the
 * working list. refreshCabinNameViewShow then writes the label and the comma-joined code filter
 * into the host activity's b2gbtnsearchfragment.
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
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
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
 * 舱位选择
 */
@SuppressLint("ValidFragment")
@Instrumented
public class GpFlightCabinChooseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Entries built by initCabinListData. getallverifychoose and getallcanclechoose read this
     * list, never the dialog's edited copy.
     */
    private List<ScreenInfo> cabinscreenlist;
    @ViewInject(R.id.flight_search_cabin)
    TextView flight_search_cabin;
    private int type;

    /**
     * Time of the last accepted click or the last list build. countinuousClick ignores clicks that
     * come within FAST_CLICK_DELAY_TIME milliseconds of it.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    public GpFlightCabinChooseFragment() {
    }

    public GpFlightCabinChooseFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dhc_gpflightcabinchoosefragment, container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        flight_search_cabin.setOnClickListener(this);
        // Builds the options before super.onViewCreated, so the shared cache lists are filled
        // before any click is handled.
        initCabinListData();
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,GpFlightCabinChooseFragment.class);
        switch (v.getId()) {
            case R.id.flight_search_cabin:
                // Opens the dialog only if at least 1000 ms have passed since the last accepted
                // click or list rebuild.
                if (countinuousClick()){
                    showCabinChooseListDialog();
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void initCabinListData() {
        // Resetting the click time here means that a click within one second after the list is
        // rebuilt is ignored.
        lastClickTime = System.currentTimeMillis();
        cabinscreenlist = new ArrayList<ScreenInfo>();
        if (CacheFlightCommonData.flightisinternational) {
            // Names and keys are read at the same index, so each key array must be at least as
            // long as its name array, or this loop throws.
            for (int i = 0; i < CacheFlightB2GData.internationalCabinItems.length; i++) {
                ScreenInfo screeninfo = new ScreenInfo();
                screeninfo.setName(CacheFlightB2GData.internationalCabinItems[i]);
                screeninfo.setCode(CacheFlightB2GData.internationalCabinItems_key[i]);
                cabinscreenlist.add(screeninfo);
                // Entries named "不限" or "不限舱位" start out chosen, so the initial state applies no
                // cabin filter.
                if ("不限".equals(CacheFlightB2GData.internationalCabinItems[i]) || "不限舱位".equals(CacheFlightB2GData.internationalCabinItems[i])) {
                    screeninfo.setIschoosed(true);
                }
            }
        } else {
            for (int i = 0; i < CacheFlightB2GData.cabinItems.length; i++) {
                ScreenInfo screeninfo = new ScreenInfo();
                screeninfo.setName(CacheFlightB2GData.cabinItems[i]);
                screeninfo.setCode(CacheFlightB2GData.cabinItems_key[i]);
                cabinscreenlist.add(screeninfo);
                if ("不限".equals(CacheFlightB2GData.cabinItems[i]) || "不限舱位".equals(CacheFlightB2GData.cabinItems[i])) {
                    screeninfo.setIschoosed(true);
                }
            }
        }
        CacheFlightCommonData.screenCabinList = cabinscreenlist;
        // 初始状态
        List<ScreenInfo> cabinscreenlistcache = new ArrayList<ScreenInfo>();
        for (ScreenInfo screenInfo : cabinscreenlist) {
            cabinscreenlistcache.add(screenInfo);
        }
        CacheFlightCommonData.initscreenCabinList = cabinscreenlistcache;
    }

    /**
     * 显示舱位列表选择弹框
     */
    private void showCabinChooseListDialog() {
        // An empty working list is rebuilt from the cached arrays before the dialog opens.
        if(CacheFlightCommonData.initscreenCabinList.size()==0){
            initCabinListData();
        }
        // The Gson round trip gives the dialog independent ScreenInfo objects, so changes that are
        // then cancelled leave initscreenCabinList as it was.
        final List<ScreenInfo> tempList = new Gson().<List<ScreenInfo>>fromJson(new Gson().toJson(CacheFlightCommonData.initscreenCabinList), new TypeToken<List<ScreenInfo>>() {
        }.getType());
        DialogUtil.showHubDialog(getActivity(), tempList, new DialogUtil.HubDialogInterface() {
            @Override
            public void index(int which, DHCFlightSearchCabinChooseListAdapter adapter) {
                ScreenInfo screenInfo = tempList.get(which);
                String name = screenInfo.getName();
                //选中状态下点击情况
                if(screenInfo.isIschoosed()){
                    int size = 0;//选中舱位总数字
                    ScreenInfo screenNoLimit = null;
                    for (int i = 0; i < tempList.size(); i++) {
                        boolean ischoosed = tempList.get(i).isIschoosed();
                        if (ischoosed) {
                            size++;
                        }
                        if (tempList.get(i).getName().equals("不限")){
                            screenNoLimit = tempList.get(i);
                        }
                    }
                    //当只剩一个选中时 再次点击 舱位恢复为不限
                    if (size==1){
                        for (int i = 0; i < tempList.size(); i++) {
                            tempList.get(i).setIschoosed(false);
                        }
                        screenNoLimit.setIschoosed(true);
                    }else {
                        screenInfo.setIschoosed(false);
                        size--;
                    }
                    Config.CullumSize = size;
                    adapter.notifyDataSetChanged();
                   return;
                }
                //点击当前名称是不限（选中状态）就把其他位置都变为false 不限为true其他为false
                if ("不限".equals(name)) {
                    for (int i = 0; i < tempList.size(); i++) {
                        tempList.get(i).setIschoosed(false);
                    }
                    screenInfo.setIschoosed(true);
                    Config.CullumSize=0;
                //跟不限无关的舱位，反选状态，选中状态
                } else {
                    // The count taken here still includes "不限" if it was chosen, even though it is
                    // cleared right after.
                    int size = 0;//选中舱位总数字
                    ScreenInfo screenNoLimit = null;
                    for (int i = 0; i < tempList.size(); i++) {
                        boolean ischoosed = tempList.get(i).isIschoosed();
                        if (ischoosed) {
                            size++;
                        }
                        if (tempList.get(i).getName().equals("不限")){
                            screenNoLimit = tempList.get(i);
                        }
                    }
                    screenNoLimit.setIschoosed(false);
                    Config.AllSize= tempList.size();
                    //选中数接近全部舱位时 恢复为不限
                    if (size>=Config.AllSize-2){
                        for (int i = 0; i < tempList.size(); i++) {
                            tempList.get(i).setIschoosed(false);
                        }
                        screenNoLimit.setIschoosed(true);
                        Config.CullumSize =0;
                    }else {
                        screenInfo.setIschoosed(true);
                        Config.CullumSize= size+1;
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void confirm(Dialog dialog, List<ScreenInfo> initscreenCabinList) {
                // Replaces the working list with the list the dialog hands back, then redraws the
                // label.
                CacheFlightCommonData.initscreenCabinList = initscreenCabinList;
                refreshCabinNameViewShow();
                dialog.dismiss();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Joins the names and codes of chosen entries with commas and drops the trailing comma, so
     * chosen names A and B give "A,B". The host activity must be a GpFlightTicketSearchActivity,
     * because the codes are written into its b2gbtnsearchfragment.
     */
    public void refreshCabinNameViewShow() {
        StringBuffer vesSB = new StringBuffer();
        StringBuffer codeSB = new StringBuffer();
        // A null or empty list leaves both the label and the code filter unchanged.
        if (CacheFlightCommonData.initscreenCabinList != null && !CacheFlightCommonData.initscreenCabinList.isEmpty()) {
            for(int i = 0; i <CacheFlightCommonData.initscreenCabinList.size(); i++){
                ScreenInfo tempScreen =  CacheFlightCommonData.initscreenCabinList.get(i);
                if (tempScreen.isIschoosed()) {
                    vesSB.append(tempScreen.getName());
                    vesSB.append(",");
                    codeSB.append(tempScreen.getCode());
                    codeSB.append(",");
                }
            }
            // Each chosen entry adds its code and a comma. A chosen "不限" is handled like any other
            // entry, so its name is shown and its code is sent.
            if (codeSB.length()>1) {
                // When the count is at least AllSize - 1, the label reads "不限舱位" and
                // cabincodescreen keeps whatever value it already had.
                if (Config.CullumSize>=Config.AllSize-1) {
                    flight_search_cabin.setText("不限舱位");
                }else {
                    ((GpFlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.cabincodescreen = codeSB.substring(0, codeSB.length() - 1);
                    String vesTex = vesSB.substring(0, vesSB.length() - 1);
                    flight_search_cabin.setText(vesTex);
                }
            } else {
                ((GpFlightTicketSearchActivity)getActivity()).b2gbtnsearchfragment.cabincodescreen=null;
                flight_search_cabin.setText("不限舱位");
            }
        }
    }

    /**
     * 下面是点击舱位弹窗选择拦截情况
     */
    protected boolean getallverifychoose() {
        // Returns true when every entry other than "不限" in cabinscreenlist is chosen. An empty
        // list also gives true.
        boolean ischoosed = true;
        for (int i = 0; i < cabinscreenlist.size(); i++) {
            ScreenInfo screenInfo = cabinscreenlist.get(i);
            if (!"不限".equals(screenInfo.getName())) {
                if (!screenInfo.isIschoosed()) {
                    ischoosed = false;
                    break;
                }
            }
        }
        return ischoosed;
    }

    protected boolean getallcanclechoose() {
        // Returns true when no entry other than "不限" is chosen. An empty list also gives true.
        boolean ischoosed = true;
        for (int i = 0; i < cabinscreenlist.size(); i++) {
            ScreenInfo screenInfo = cabinscreenlist.get(i);
            if (!"不限".equals(screenInfo.getName())) {
                if (screenInfo.isIschoosed()) {
                    ischoosed = false;
                    break;
                }
            }
        }
        return ischoosed;
    }

    /**
     * 国内 国际 屏蔽舱位等时候 调整 舱位数据显示
     */
    public void refreshInternationalCabinNameViewShow() {
        // Rebuilding resets every selection to "不限" and restarts the click timer before the label
        // is redrawn.
        initCabinListData();
        refreshCabinNameViewShow();
    }
    private boolean countinuousClick() {
        boolean falg = false;
        // Returns true and records the time only when FAST_CLICK_DELAY_TIME has passed. Rejected
        // clicks do not extend the wait.
        if ((System.currentTimeMillis() - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
            falg=true;
            lastClickTime = System.currentTimeMillis();
        }
        return falg;

    }
}
