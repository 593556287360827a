/*
 * Builds a train filter screen from a list of trains by deriving options for six groups: train
 * type, seat type, departure and arrival time band, and departure and arrival station. During
 * setup, refreshViewOnlyCch runs first, then splidData collects and orders the option strings and
 * ends by calling formatData, which wraps each list into a group item with selectable children.
 * After that, the expandable list is configured so only one group is open at a time. The
 * only-bookable toggle starts from the shared train cache, and each tap flips a local flag and its
 * icon.
 */
package cn.fenritor.android.train.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScreeAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 列车筛选页面
 */
@ContentView(R.layout.activity_taint_screen)
public class TrainScreenActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.train_screen_activity_topview)
    TopView screenTopView;

    @ViewInject(R.id.eblistview)
    ExpandableListView eblistview;

    @ViewInject(R.id.onlylooksetout)
    ImageView onlylooksetout;

    @ViewInject(R.id.butDefault)
    Button butDefault;

    CacheTrainB2GData cache = CacheTrainB2GData.getInstance();

    private static final int SCREENCODE = 0X59;

    /**
     * Only-bookable toggle state. It is loaded from the cache's isOnlyCanBuy and then flipped
     * locally by taps on onlylooksetout.
     */
    private boolean istrue;

    private TrainScreeAdapter newScreeAdapter;

    /**
     * Source trains for every option list. splidData reads it, and when it is empty no option list
     * is built.
     */
    private List<TrainCcdx> list = new ArrayList<TrainCcdx>();
    private List<String> traintypeSortList = new ArrayList<String>();

    /**
     * Category tokens seen so far: G, C, D, Z, T, K, 其他 and 不限. It is used only for contains
     * checks, so repeated entries do no harm.
     */
    private List<String> trainTypeToRepeat = new ArrayList<String>();

    /**
     * Fixed display order for seat types. Seat names found in the trains are kept only if they
     * appear here, and they are output in this order.
     */
    private String[] trainType = new String[]{"硬座", "软座", "硬卧", "动卧", "软卧", "高级软卧", "二等座", "一等座", "特等座", "商务座", "无座"};
    private ArrayList<String> seatTypeList = new ArrayList<String>();
    private List<String> seatNameList = new ArrayList<String>();
    private List<String> seatNameSortList = new ArrayList<String>();

    private List<String> fotimelist = new ArrayList<String>();
    private List<String> totimelist = new ArrayList<String>();
    private List<String> fotationlist = new ArrayList<String>();
    private List<String> totationlist = new ArrayList<String>();

    /**
     * Group headings indexed 0 to 5, in the same order in which formatData builds the groups.
     */
    private String[] arrayGorupType = new String[]{"车次类型:", "座席类型:", "出发时段:", "到达时段:", "出发站点:", "到达站点:"};

    //当前遍历的车次
    private TrainCcdx trainDatas;
    //座位类型
    private TrainZwdx tzw;

    /**
     * Children of each filter group, filled by formatData. In each group the first entry is the 不限
     * option, and it starts chosen.
     */
    ArrayList<ScreenChildBase> child;
    ArrayList<ScreenChildBase> seatchild;
    ArrayList<ScreenChildBase> fotimechild;
    ArrayList<ScreenChildBase> totimechild;
    ArrayList<ScreenChildBase> focityChild;
    ArrayList<ScreenChildBase> tocityChild;

    @Override
    public void initWidget() {
        // Runs first so the toggle icon matches the cached state before the rest of the screen is
        // set up.
        refreshViewOnlyCch();

        screenTopView.setTitle("列车筛选");
        screenTopView.setRighttext("确定");
        screenTopView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
            }
        });

        // Must run before the list is configured, because it fills every option list and, through
        // formatData, every child list.
        splidData();

        eblistview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        eblistview.setAdapter(newScreeAdapter);
        initExpandableListView();

        butDefault.setOnClickListener(this);
    }

    private void formatData() {
        //车次类型:
        SCreenGroupItem cctype = new SCreenGroupItem();
        cctype.setShowgroup("不限");
        cctype.setGroupType(arrayGorupType[0]);
        child = new ArrayList<>();
        int size = traintypeSortList.size();
        for (int i = 0; i < size; i++) {
            ScreenChildBase screenChildBase = new ScreenChildBase();
            screenChildBase.setShowValue(traintypeSortList.get(i));
            screenChildBase.setCode(traintypeSortList.get(i));
            // Index 0 is always 不限 because splidData adds it first, so the unrestricted choice
            // starts selected.
            if (i == 0) {
                screenChildBase.setChoose(true);
            }
            child.add(screenChildBase);
        }
        cctype.setChildata(child);

        //座席类型:
        SCreenGroupItem zwtype = new SCreenGroupItem();
        zwtype.setShowgroup("不限");
        zwtype.setGroupType(arrayGorupType[1]);
        seatchild = new ArrayList<>();
        int seatnames = seatNameSortList.size();
        for (int j = 0; j < seatnames; j++) {
            ScreenChildBase base = new ScreenChildBase();
            base.setShowValue(seatNameSortList.get(j));
            base.setCode(seatNameSortList.get(j));
            if (j == 0) {
                base.setChoose(true);
            }
            seatchild.add(base);
        }
        zwtype.setChildata(seatchild);

        //出发时段
        SCreenGroupItem foTime = new SCreenGroupItem();
        foTime.setShowgroup("不限");
        // Only the two time groups set screen type 3; the other four groups set none. Their
        // children carry a start and end code instead of a single value.
        foTime.setScreenType("3");
        foTime.setGroupType(arrayGorupType[2]);
        fotimechild = new ArrayList<>();
        for (int m = 0; m < fotimelist.size(); m++) {
            String str = fotimelist.get(m);
            ScreenChildBase base = new ScreenChildBase();
            if (m != 0) {
                // Strips the two-character label and the parentheses. For 凌晨(00:00-06:00), length
                // 15, substring(3, 14) gives 00:00-06:00, and splitting on - yields code 00:00 and
                // endCode 06:00. This relies on every entry after index 0 having a two-character
                // prefix and ASCII parentheses.
                String timeRange = str.substring(3, str.length() - 1);
                String[] strTime = timeRange.split("-");
                base.setShowValue(fotimelist.get(m));  //控制页面上显示的文字
                base.setCode(strTime[0]);
                base.setEndCode(strTime[1]);
            } else {
                base.setShowValue(fotimelist.get(m));
                base.setChoose(true);
            }

            fotimechild.add(base);
        }
        foTime.setChildata(fotimechild);

        //到达时段
        SCreenGroupItem toTime = new SCreenGroupItem();
        toTime.setShowgroup("不限");
        toTime.setScreenType("3");
        toTime.setGroupType(arrayGorupType[3]);
        totimechild = new ArrayList<>();
        for (int m = 0; m < totimelist.size(); m++) {
            String str = totimelist.get(m);
            ScreenChildBase base = new ScreenChildBase();
            if (m != 0) {
                // Same parsing as the departure bands, e.g. 下午(12:00-18:00) gives code 12:00 and
                // endCode 18:00.
                String s = str.substring(3, str.length() - 1);
                String[] strTime = s.split("-");
                base.setShowValue(totimelist.get(m));
                base.setCode(strTime[0]);
                base.setEndCode(strTime[1]);
            } else {
                base.setShowValue(totimelist.get(m));
                base.setChoose(true);
            }
            totimechild.add(base);
        }
        toTime.setChildata(totimechild);

        //出发站点
        SCreenGroupItem fostation = new SCreenGroupItem();
        fostation.setShowgroup("不限");
        fostation.setGroupType(arrayGorupType[4]);
        focityChild = new ArrayList<>();
        int size1 = fotationlist.size();
        for (int l = 0; l < size1; l++) {
            ScreenChildBase base = new ScreenChildBase();
            base.setShowValue(fotationlist.get(l));
            base.setCode(fotationlist.get(l));
            if (l == 0) {
                base.setChoose(true);
            }
            focityChild.add(base);
        }
        fostation.setChildata(focityChild);

        //到达站点
        SCreenGroupItem tostation = new SCreenGroupItem();
        tostation.setShowgroup("不限");
        tostation.setGroupType(arrayGorupType[5]);
        tocityChild = new ArrayList<>();
        int size2 = totationlist.size();
        for (int k = 0; k < size2; k++) {
            ScreenChildBase screenChildBase = new ScreenChildBase();
            screenChildBase.setShowValue(totationlist.get(k));
            screenChildBase.setCode(totationlist.get(k));
            if (k == 0) {
                screenChildBase.setChoose(true);
            }
            tocityChild.add(screenChildBase);
        }
        tostation.setChildata(tocityChild);
    }

    private void splidData() {
        for (int i = 0; i < list.size(); i++) {
            trainDatas = list.get(i);
            // Checks the train number's first letter against the tokens seen so far. For G, C, D,
            // Z, T and K the stored token equals that letter, so later trains of the same kind are
            // skipped. Any other letter maps to 其他, which never equals the letter, so each such
            // train adds its tokens again. A null or empty train number throws here.
            if (!trainTypeToRepeat.contains(trainDatas.getCch().substring(0, 1))) {
                // 不限 is added with each new category, so it is present whenever at least one train
                // exists.
                trainTypeToRepeat.add("不限");
                if ("G".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("G");
                } else if ("C".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("C");
                } else if ("D".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("D");
                } else if ("Z".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("Z");
                } else if ("T".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("T");
                } else if ("K".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("K");
                } else {
                    trainTypeToRepeat.add("其他");
                }
            }
        }
        // No trains means no tokens, so the method returns before any seat, time or station
        // options are built and before formatData runs.
        if (trainTypeToRepeat.size() < 1) {
            return;
        }
        if (trainTypeToRepeat.contains("不限")) {
            traintypeSortList.add("不限");
        }
        // Labels are emitted in this fixed order whatever the train order is. G and C both map to
        // the same high-speed/intercity label.
        if (trainTypeToRepeat.contains("G")) {
            traintypeSortList.add("G/C-高铁/城际");
        }
        if (trainTypeToRepeat.contains("C")) {
            traintypeSortList.add("G/C-高铁/城际");
        }
        if (trainTypeToRepeat.contains("D")) {
            traintypeSortList.add("D-动车");
        }
        if (trainTypeToRepeat.contains("Z")) {
            traintypeSortList.add("Z-直达");
        }
        if (trainTypeToRepeat.contains("T")) {
            traintypeSortList.add("T-特快");
        }
        if (trainTypeToRepeat.contains("K")) {
            traintypeSortList.add("K-快速");
        }
        if (trainTypeToRepeat.contains("其他")) {
            traintypeSortList.add("其他");
        }

        for (int i = 0; i < list.size(); i++) {
            List<TrainZwdx> listzw = list.get(i).getZwjh();
            // Trains without a seat list contribute no seat names.
            if (listzw == null || listzw.isEmpty()) {
                continue;
            } else {
                for (int j = 0; j < listzw.size(); j++) {
                    tzw = listzw.get(j);
                    // Keeps only first occurrences, so each seat name appears once.
                    if (!seatNameList.contains(tzw.getZwmc())) {
                        seatNameList.add(tzw.getZwmc());
                    }
                }
            }
        }
        // The outer loop over trainType sets the order. For example, found names 二等座, 硬座 and one
        // not in trainType come out as 硬座, 二等座, and the unlisted name is dropped.
        for (int i = 0; i < trainType.length; i++) {
            for (String s : seatNameList) {
                if (trainType[i].equals(s)) {
                    seatTypeList.add(trainType[i]);
                }
            }
        }
        seatNameSortList.add("不限");
        seatNameSortList.addAll(seatTypeList);

        //出发时段
        fotimelist.add("不限");
        // Time bands are fixed rather than derived from the trains. formatData parses the
        // bracketed range of every entry after 不限.
        fotimelist.add("凌晨(00:00-06:00)");
        fotimelist.add("上午(06:00-12:00)");
        fotimelist.add("下午(12:00-18:00)");
        fotimelist.add("晚上(18:00-24:00)");

        //到达时段
        totimelist.add("不限");
        totimelist.add("凌晨(00:00-06:00)");
        totimelist.add("上午(06:00-12:00)");
        totimelist.add("下午(12:00-18:00)");
        totimelist.add("晚上(18:00-24:00)");


        // Departure stations follow 不限 in first-seen order, each listed once; arrival stations
        // below are built the same way.
        fotationlist.add("不限");
        for (int i = 0; i < list.size(); i++) {
            trainDatas = list.get(i);
            if (!fotationlist.contains(trainDatas.getCfzw())) {
                fotationlist.add(trainDatas.getCfzw());
            }
        }
        totationlist.add("不限");
        for (int i = 0; i < list.size(); i++) {
            trainDatas = list.get(i);
            if (!totationlist.contains(trainDatas.getDdzw())) {
                totationlist.add(trainDatas.getDdzw());
            }
        }
        // Called last, once every source list is complete, because it reads all six lists.
        formatData();
    }

    private void initExpandableListView() {
        eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Collapses every other group whenever one expands, so at most one group is open at a
            // time.
            public void onGroupExpand(int groupPosition) {
                int count = eblistview.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        eblistview.collapseGroup(i);
                    }
                }
            }
        });
        // Removing the indicator and both dividers leaves the layout of group and child rows to
        // the adapter's own views.
        eblistview.setGroupIndicator(null); //去掉默认带的箭头

        eblistview.setDivider(null);
        eblistview.setChildDivider(null);

        onlylooksetout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TrainScreenActivity.class);
                // Only the local flag and the icon change here; the cached value read at startup
                // is left as it was.
                if (istrue) {
                    onlylooksetout.setImageResource(R.mipmap.table_off);
                    istrue = false;
                } else {
                    onlylooksetout.setImageResource(R.mipmap.table_on);
                    istrue = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Click tracking wraps this handler, which is registered for butDefault in initWidget.
        MethodInfo.onClickEventEnter(view, this);
        view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    private void refreshViewOnlyCch() {
        // Reads the cached only-bookable setting so the toggle reflects it: table_on when true,
        // table_off when false.
        istrue = CacheTrainB2GData.getInstance().isOnlyCanBuy();
        if (istrue) {
            onlylooksetout.setImageResource(R.mipmap.table_on);
        } else {
            onlylooksetout.setImageResource(R.mipmap.table_off);
        }
    }
}
