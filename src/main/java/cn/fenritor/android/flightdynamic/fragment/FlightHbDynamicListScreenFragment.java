/*
 * Builds the filter panel for the flight dynamics list inside ScreenActivity. It has three groups:
 * departure time range, airline and flight status. Each group is an SCreenGroupItem of
 * ScreenChildBase rows in an ExpandableListView, and only one group is open at a time. Airline
 * codes come from the host intent, and their names come from CacheFlightCityCompose. If
 * CacheFlightCommonData.hbdynamicscreenData holds a list from an earlier getScreenData call, that
 * list replaces the freshly built one, so earlier choices come back. getScreenData turns the
 * chosen rows into one comma-joined string per group; restoreDefaults selects the first row of
 * each group again.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightHbListScreenAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 列表筛选
 */
public class FlightHbDynamicListScreenFragment extends BaseFragment {

    /**
     * Bound by x.view().inject in onCreateView, so it is null until that call has run.
     */
    @ViewInject(R.id.flighthblistscreenfragment_expandlistview)
    ExpandableListView expandlistview;

    private FlightHbListScreenAdapter listScreenAdapter;
    /**
     * Copied from the host ScreenActivity; initData uses it to choose the group titles.
     */
    private String apptraveltype;
    //出发时段
    private List<String> fotimelist = new ArrayList<>();
    //航空公司
    private List<String> hkgslist = new ArrayList<>();
    /**
     * Runs parallel to hkgslist by index: position 0 is "不限" for the empty code, and each later
     * position is the name looked up for the code at the same index.
     */
    private List<String> hkgslistname = new ArrayList<>();
    /**
     * These status labels are stored as both show value and code; getHbStuts turns them into
     * request codes only when getScreenData runs.
     */
    private List<String> hbstuts = new ArrayList<>();

    /**
     * Holds the groups that the adapter shows and that getScreenData and restoreDefaults read. It
     * may be the cached list instead of a freshly built one.
     */
    private ArrayList<SCreenGroupItem> creenData;
    public int type;
    public String[] screengroupitemlistdata = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is ScreenActivity; any other host throws ClassCastException.
        apptraveltype = ((ScreenActivity) getActivity()).apptraveltype;
        View view = inflater.inflate(R.layout.flighthblistscreenfragment_layout, container, false);
        // Injection must happen here, before onViewCreated, because initData and the expand
        // listener use expandlistview.
        x.view().inject(FlightHbDynamicListScreenFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before initData because the adapter is built with it.
        type = ((ScreenActivity) getActivity()).type;
        //获取航班公司数据
        ArrayList<String> airportdata = getActivity().getIntent().getStringArrayListExtra("hkgslist");
        // Only a non-empty intent list replaces the default empty list; the intent's own list is
        // then changed by the insert in initData.
        if (airportdata != null && !airportdata.isEmpty()) {
            hkgslist = airportdata;
        }
        initData();
        expandlistview.setOnGroupExpandListener(ongroupexpandListener);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        // Each range is written "start-end" so the group loop can split it on '-'; the first entry
        // means no time filter.
        fotimelist.add("不限");
        fotimelist.add("00:00-12:00");
        fotimelist.add("12:00-14:00");
        fotimelist.add("14:00-18:00");
        fotimelist.add("18:00-24:00");

        // The group loop below reads this array's length, so it must be set before that loop runs;
        // only B2G and B2C assign it here.
        if (!"B2B".equals(apptraveltype)) {
            if ("B2G".equals(apptraveltype)) {
                screengroupitemlistdata = new String[]{
                        "时间选择:",
                        "航空公司:",
                        "航班状态:"
                };
            } else if ("B2C".equals(apptraveltype)) {
                screengroupitemlistdata = new String[]{
                        "时间选择:",
                        "航空公司:",
                        "航班状态:"
                };
            }
        }
        //创建航空公司数据源
        if (hkgslist != null && !hkgslist.isEmpty()) {
            // The empty code at index 0 means no airline filter. For example, ["X1","X2"] becomes
            // ["","X1","X2"] with names ["不限", name of X1, name of X2].
            hkgslist.add(0, "");
            for (int i = 0; i < hkgslist.size(); i++) {
                if (i == 0) {
                    hkgslistname.add("不限");
                } else {
                    String compose = CacheFlightCityCompose.getInstance().getAirComp(hkgslist.get(i));
                    hkgslistname.add(compose);
                }
            }

        } else {
            // With no airlines, the group still gets its single no-filter row, so every group has
            // a row 0.
            hkgslist.add(0, "");
            hkgslistname.add("不限");
        }

        hbstuts.add("不限");
        hbstuts.add("未起飞");
        hbstuts.add("待起飞");
        hbstuts.add("飞行中");
        hbstuts.add("已降落");
        hbstuts.add("已取消");

        // The index in groupLists matches the group index i, so groupLists.get(i) picks that
        // group's rows; group 0 is built separately below.
        List<List<String>> groupLists = new ArrayList<List<String>>();
        groupLists.add(fotimelist);
        groupLists.add(hkgslist);
        groupLists.add(hbstuts);

        // 组装每个筛选分组及其子项
        creenData = new ArrayList<>();
        for (int i = 0; i < screengroupitemlistdata.length; i++) {
            SCreenGroupItem creenGroupItem = new SCreenGroupItem();
            creenGroupItem.setGroupType(screengroupitemlistdata[i]);
            creenGroupItem.setShowgroup("不限");

            ArrayList<ScreenChildBase> chInfoList = new ArrayList<>();
            if (i == 0) {
                // Only the time group is given a screen type here.
                creenGroupItem.setScreenType("3");
                for (int j = 0; j < fotimelist.size(); j++) {
                    ScreenChildBase screenChildBase = new ScreenChildBase();
                    String timeRange = fotimelist.get(j);
                    //不为不限的时候
                    if (j != 0) {
                        // For example, "12:00-14:00" gives code "12:00" and endCode "14:00"; the
                        // "不限" row has no codes and starts chosen.
                        String[] split = timeRange.split("-");
                        screenChildBase.setShowValue(fotimelist.get(j));
                        screenChildBase.setCode(split[0]);
                        screenChildBase.setEndCode(split[1]);
                    } else {
                        screenChildBase.setShowValue(fotimelist.get(j));
                        screenChildBase.setChoose(true);
                    }
                    chInfoList.add(screenChildBase);
                }
                creenGroupItem.setChildata(chInfoList);
                creenData.add(creenGroupItem);
            } else {
                List<String> strings = groupLists.get(i);
                for (int j = 0; j < strings.size(); j++) {
                    ScreenChildBase screenChildBase = new ScreenChildBase();
                    // Row 0 of every group starts chosen, matching the no-filter default that
                    // restoreDefaults restores.
                    if (j == 0) {
                        screenChildBase.setChoose(true);
                    }
                    if (i == 1) {
                        // For airlines the row shows the name and keeps the airline code, which is
                        // "" for "不限".
                        screenChildBase.setShowValue(hkgslistname.get(j));
                        screenChildBase.setCode(strings.get(j));
                    } else {
                        screenChildBase.setShowValue(strings.get(j));
                        screenChildBase.setCode(strings.get(j));
                    }
                    chInfoList.add(screenChildBase);
                }
                creenGroupItem.setChildata(chInfoList);
                creenData.add(creenGroupItem);
            }
        }

        //给适配器一个数据
        if (CacheFlightCommonData.hbdynamicscreenData != null && !CacheFlightCommonData.hbdynamicscreenData.isEmpty()) {
            creenData = CacheFlightCommonData.hbdynamicscreenData;
        }
        if (creenData == null) {
            creenData = new ArrayList<>();
        }
        //创建适配器
        listScreenAdapter = new FlightHbListScreenAdapter(type, creenData, getActivity());
        //并给布局设置适配器
        expandlistview.setAdapter(listScreenAdapter);
    }

    public void restoreDefaults() {
        // Assumes row 0 of each group is the no-filter row: it is chosen and every other row is
        // cleared, then the list is redrawn.
        for (int i = 0; i < creenData.size(); i++) {
            ArrayList<ScreenChildBase> chidata = creenData.get(i).getChildata();
            for (int j = 0; j < chidata.size(); j++) {
                ScreenChildBase screenChildBase = chidata.get(j);
                if (j == 0) {
                    screenChildBase.setChoose(true);
                } else {
                    screenChildBase.setChoose(false);
                }
            }
        }
        listScreenAdapter.notifyDataSetChanged();
    }

    /**
     * The result holds one string per group in group order, and the current groups are saved to
     * the cache for the next initData.
     */
    public List<String> getScreenData() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < creenData.size(); i++) {
            ArrayList<ScreenChildBase> chooseData = creenData.get(i).getChooseData();
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < chooseData.size(); j++) {
                ScreenChildBase screenChildBase = chooseData.get(j);
                if (screenChildBase.isChoose()) {
                    // Group 0 contributes the range text, group 1 the airline code and group 2 the
                    // status code; "不限" maps to "", so it adds nothing.
                    if (i == 0) {
                        String showValue = screenChildBase.getShowValue();
                        String timeCode = getTimeCode(showValue);
                        if (!TextUtils.isEmpty(timeCode)) {
                            buffer.append(timeCode);
                            buffer.append(",");
                        }
                    } else if (i == 1) {
                        String showValue = screenChildBase.getCode();
                        if (!TextUtils.isEmpty(showValue)) {
                            buffer.append(showValue);
                            buffer.append(",");
                        }
                    } else if (i == 2) {
                        String showValue = screenChildBase.getShowValue();
                        String hbstutscode = getHbStuts(showValue);
                        if (!TextUtils.isEmpty(hbstutscode)) {
                            buffer.append(hbstutscode);
                            buffer.append(",");
                        }
                    }
                }
            }
            // Drops the trailing comma. For example, choosing "12:00-14:00" and "18:00-24:00"
            // gives "12:00-14:00,18:00-24:00". A group with nothing chosen, or only "不限", gives
            // "".
            if (buffer.length() > 1) {
                strings.add(buffer.substring(0, buffer.length() - 1));
            } else {
                buffer.append("");
                strings.add(buffer.toString());
            }
        }
        // Stores the live list rather than a copy, so later changes to these rows also change the
        // cached state.
        CacheFlightCommonData.hbdynamicscreenData = creenData;
        return strings;
    }

    /**
     * Maps a product label to its code; "不限" and any label not listed give "".
     */
    private String getProductCode(String string) {
        if ("不限".equals(string)) {
            return "";
        } else {
            if ("普通".equals(string)) {
                return "PTZC";
            } else if ("特惠".equals(string)) {
                return "TSZC";
            } else if ("特价".equals(string)) {
                return "ASMS_TJZC";
            } else if ("促销".equals(string)) {
                return "CXZC";
            } else if ("尊享".equals(string)) {
                return "CPS_JZYX";
            } else if ("官网".equals(string)) {
                return "HSCZ";
            }
        }
        return "";
    }

    /**
     * Maps a cabin label to its code; "不限" and any label not listed give "".
     */
    private String getCabinCode(String string) {
        if ("不限".equals(string)) {
            return "";
        } else {
            if ("特惠舱".equals(string)) {
                return " ";
            } else if ("特价舱".equals(string)) {
                return " ";
            } else if ("经济舱".equals(string)) {
                return "1";
            } else if ("明珠舱".equals(string)) {
                return "2";
            } else if ("公务舱".equals(string)) {
                return "3";
            } else if ("头等舱".equals(string)) {
                return "4";
            } else if ("公务舱/头等舱/经济舱全价".equals(string)) {
                return "2";
            }
        }
        return "";
    }

    /**
     * Range text passes through unchanged, so the code sent is the "start-end" string itself; only
     * "不限" becomes "".
     */
    public String getTimeCode(String string) {
        if ("不限".equals(string)) {
            return "";
        } else {
            return string;
        }
    }
    /**
     * The status labels map to "0" through "4" in the same order they were added to hbstuts; "不限"
     * and unknown labels give "".
     */
    private String getHbStuts(String string) {
        if ("不限".equals(string)) {
            return "";
        } else {
            if ("未起飞".equals(string)) {
                return "0";
            } else if ("待起飞".equals(string)) {
                return "1";
            } else if ("飞行中".equals(string)) {
                return "2";
            } else if ("已降落".equals(string)) {
                return "3";
            } else if ("已取消".equals(string)) {
                return "4";
            }
        }
        return "";
    }

    /**
     * Keeps at most one group open: expanding a group collapses every other group index.
     */
    ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // 获取group的数量
            int count = expandlistview.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                // collapseGroup() 闭合指定的 group
                // 取消一个group用collapseGroup(position)的方式，其中position为取消那个group的索引。
                if (groupPosition != i) {
                    expandlistview.collapseGroup(i);
                }
            }
        }
    };
}
