/*
 * Lists a flight's cabin groups in an ExpandableListView whose groups never expand or collapse on
 * tap. setData stores the listing, the detail response, the groups, a callback and a name. It must
 * run before the view is created, because onViewCreated calls initData once and reads those
 * fields. initData merges the groups with prt "2001" and "3001" into one leading group. It then
 * decides from their coupons whether to open every group and hands the result to the adapter. If
 * there are no groups, it shows an error message that includes the name.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.FlightNewCabinListExpandAdapter;
import cn.fenritor.android.flight.utils.DHC_Pop_Tips;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 *	舱位列表
 */
public class FlightNewCabinListBaseFragment extends BaseFragment {
    @ViewInject(R.id.flight_ticketdetailexpandlistview)
    ExpandableListView ticketdetailexpandlistview;
    @ViewInject(R.id.errorlyout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
    List<FlightDetailParentGroudList> dataList = new ArrayList<FlightDetailParentGroudList>();
    /**
     * The adapter is created on the first initData and then only updated.
     */
    private FlightNewCabinListExpandAdapter expandAdapter;
    FilghtTicketListingInfo fightticketinfo;
    FlightTicketDetailRes ticketdetailresponse;
    /**
     * initData replaces this with the merged list when two groups are merged. Otherwise it stays
     * the list passed to setData.
     */
    List<FlightDetailParentGroudList> list;
    FlightTicketCabinListInter cabininterface;
    String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_fragment_cabinlist_base, container, false);
        org.xutils.x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing both indicators removes the default expand arrows.
        ticketdetailexpandlistview.setGroupIndicator(null);
        ticketdetailexpandlistview.setChildIndicator(null);
        ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
        // The error layout is set up before initData, which may call setFailViewShow.
        contentErrorLayout.init(ticketdetailexpandlistview, 1);
        initData();
    }

    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        @SensorsDataInstrumented
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            // Returning true stops the default toggle, so only expandGroup calls open groups.
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            // 消费点击，分组不随点击展开或收起
            return true;
        }
    };

    /**
     * Returns true only when no group has a non-empty coupon combination list or activity package
     * coupon list. For example, one group with two combinations gives false, and a list of plain
     * groups gives true. Every group must have a non-null groupinfo.
     */
    private boolean isShowPull() {
        boolean isnottuijian = false;
        for (FlightDetailParentGroudList item : list) {
            String prt = item.getPrt();
            FlightTicketDetailResInfo groupinfo = item.getGroupinfo();
            CouponInfoBean couponInfo = groupinfo.getCouponInfo();
            ActivityCouponInfo activityCouponInfo = groupinfo.getActivityCouponInfo();
            if (couponInfo != null && couponInfo.getCouponCombinationList().size() > 0) {
                isnottuijian = true;
            }
            if (activityCouponInfo != null && activityCouponInfo.getActicePackageCouponInfos().size() > 0) {
                isnottuijian = true;
            }
        }
        return isnottuijian ? false : true;
    }

    private void initData() {

        // The reason list lives in static Config, so it is fetched here only when it has not been
        // loaded yet.
        if (Config.reasonlist == null || Config.reasonlist.isEmpty()) {// 为空时在这里加载一次
            DHC_Pop_Tips instance = DHC_Pop_Tips.getInstance();
            instance.init(getContext(), null);
            instance.getData(0);
        }
        if (list != null && list.size() > 0) {
            FlightDetailParentGroudList pinCabin = null;
            FlightDetailParentGroudList shengCabin = null;

            List<FlightDetailParentGroudList> zhinggList = new ArrayList<FlightDetailParentGroudList>();
            List<FlightDetailParentGroudList> zhinggList2 = new ArrayList<FlightDetailParentGroudList>();
            // prt 为 2001、3001 的分组单独取出，合并为一组后放在最前
            for (FlightDetailParentGroudList item : list) {
                // If several groups share one of these prt values, only the last one is kept.
                if ("2001".equals(item.getPrt()) || "3001".equals(item.getPrt())) {
                    if ("2001".equals(item.getPrt())) {
                        pinCabin = item;
                    } else {
                        shengCabin = item;
                    }
                } else {
                    zhinggList2.add(item);
                }
            }
            // Merging needs both groups and both headers. Otherwise zhinggList stays empty and
            // list keeps its original order.
            if (pinCabin != null && shengCabin != null) {
                if (pinCabin.getGroupinfo() != null && shengCabin.getGroupinfo() != null) {
                    // The group with the lower Xsj keeps its header, and the other group's header
                    // and children become its children. With pin 800 and sheng 600, the difference
                    // 200 is above 0, so sheng is kept. Equal values keep pin. The merged children
                    // are then re-sorted by price.
                    if ((pinCabin.getGroupinfo().getXsj() - shengCabin.getGroupinfo().getXsj()) > 0) {
                        shengCabin.getChildlistinfo().add(pinCabin.getGroupinfo());
                        shengCabin.getChildlistinfo().addAll(pinCabin.getChildlistinfo());
                        SortUtils.sortTjCabinPrice(shengCabin.getChildlistinfo(), 1);
                        zhinggList.add(shengCabin);
                    } else {
                        pinCabin.getChildlistinfo().add(shengCabin.getGroupinfo());
                        pinCabin.getChildlistinfo().addAll(shengCabin.getChildlistinfo());
                        SortUtils.sortTjCabinPrice(pinCabin.getChildlistinfo(), 1);
                        zhinggList.add(pinCabin);
                    }
                }

                // The merged group goes first, followed by the remaining groups in their original
                // order.
                if (zhinggList.size() > 0) {
                    if (zhinggList2.size() > 0) {
                        zhinggList.addAll(zhinggList2);
                        this.list = zhinggList;
                    } else {
                        this.list = zhinggList;
                    }
                }
            }
            boolean showPull = isShowPull();
            // The tag records showPull as "12" or "11" on the list view before and after the
            // adapter update.
            ticketdetailexpandlistview.setTag(showPull ? "12" : "11");
            if (expandAdapter == null) {
                expandAdapter = new FlightNewCabinListExpandAdapter(getActivity(), dataList, ticketdetailexpandlistview, fightticketinfo, cabininterface);
                ticketdetailexpandlistview.setAdapter(expandAdapter);
            }
            // The cast requires list to be an ArrayList. Lists built here are, but a list passed
            // to setData must be one too.
            expandAdapter.updataExpandDetailData(fightticketinfo, ticketdetailresponse, (ArrayList<FlightDetailParentGroudList>) list);
            ticketdetailexpandlistview.setTag(showPull ? "12" : "11");
            // When no coupons exist, every group is opened, because taps cannot open them.
            if (showPull) {
                int groupCount = ticketdetailexpandlistview.getCount();
                for (int i = 0; i < groupCount; i++) {
                    ticketdetailexpandlistview.expandGroup(i);
                }
            }
        } else {
            // A null name appears in the message as the text "null".
            contentErrorLayout.setFailViewShow("此" + name + "无舱位，请选择其他航班。");
        }
    }

    /**
     * This only stores references and refreshes nothing. Values set after onViewCreated are not
     * shown unless initData runs again.
     */
    public void setData(FilghtTicketListingInfo fightticketinfo, FlightTicketDetailRes ticketdetailresponse,
                        List<FlightDetailParentGroudList> list, FlightTicketCabinListInter cabininterface,
                        String name) {
        this.fightticketinfo = fightticketinfo;
        this.ticketdetailresponse = ticketdetailresponse;
        this.list = list;
        this.cabininterface = cabininterface;
        this.name = name;
    }
}
