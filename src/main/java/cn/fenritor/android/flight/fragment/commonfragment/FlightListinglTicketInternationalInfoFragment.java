/*
 * Shows international flight results in one of two views: a flat pull-to-refresh list with a
 * price-notice header, or an expandable grouped list. The bottom tab picks the view, and per the
 * field comment type 1 merges results by operating carrier. The host activity pushes results in
 * through setRefreshData, which fills the flat adapter and builds a comma-joined code string, and
 * through refreshCsScreenViewShow, which swaps visibility, focus and group-click behaviour between
 * the two lists. Retry, pull-to-refresh and tab clicks cast getActivity() to
 * FlightTicketInternationalListingActivity, so the fragment must be hosted by that activity.
 * setListingInterface must be called before onCreateView, because the interface is handed to the
 * adapter only there.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.adapter.FlightListinglTicketInternationalExpandlvAdapter;
import cn.fenritor.android.flight.adapter.FlightTickInternationalMoreAdapter;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际机票listing
 */

public class FlightListinglTicketInternationalInfoFragment extends BaseFragment {
    /**
     * Flat list, shown by default; a notice header view is added to its inner ListView in
     * onCreateView.
     */
    @ViewInject(R.id.flightlistingticketinfo_fragment_lv)
    public PullToRefreshListView ticketinfo_lv;
    /**
     * Grouped list, hidden at creation and made visible only by refreshCsScreenViewShow when the
     * search type is 1.
     */
    @ViewInject(R.id.flightlistingticketinfo_fragment_expandlv)
    public PullToRefreshExpandableListView expandableListView;
    @ViewInject(R.id.flightlistingticketinfo_layoutviewshow)
    RelativeLayout layoutviewshow;
    private FlightTicketListingInterface listingInterface;
    @ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    /**
     * Adapter for the flat list; it also supplies the cheapest-flight entry for the header and the
     * response passed to the grouped adapter.
     */
    private FlightTickInternationalMoreAdapter listAdapter;

    @ViewInject(R.id.flightlistingticketinfo_fragment_jgnoticetv)
    TextView jgnoticetv;
    @ViewInject(R.id.flightlistingticketinfo_fragment_scrolltoolbuttom)
    public HorizontalScrollToolButtom scrolltoolbuttom;
    @ViewInject(R.id.flightlistingticketinfo_fragment_dissmisslineral)
    RelativeLayout dissmisslineral;
    @ViewInject(R.id.flightlistingticketinfo_fragment_noticebg_dismiss)
    ImageView noticebg_dismissimg;
    /**
     * Group list from the last refreshCsScreenViewShow call; the tab handler reuses it when
     * non-empty instead of rebuilding groups from listingresponse.
     */
    private List<FlightInternationalScreenCsGroup> zZcsScreenGroupData;
    //头部 hb提醒
    TextView hbnotice_price;
    TextView hbnotice_count;
    LinearLayout hbnotice_lineral;
    private FlightB2GSearchRequest goSearchRequest;
    /**
     * Last response given to setRefreshData; the tab handler uses it to build groups when none are
     * cached.
     */
    private FlightTicketListingInternationalResponseInfo listingresponse;
    public List<String> indicators;
    /**
     * Comma-joined non-empty codes built by setRefreshData, e.g. "A,B"; the tab handler reads it
     * through the activity's infoFragment when building groups.
     */
    public String zzjc;
    /**
     * Set only by tab clicks; refreshCsScreenViewShow reads it to decide which list to show.
     */
    public int flightinternationalsearchtype = 0;//0 整体价格最优  1 承运航司合并
    public FlightListinglTicketInternationalExpandlvAdapter expandlvAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketinfointernational_fragment, null);
        // Injection must run first, since every @ViewInject field used below is null until it
        // does.
        x.view().inject(this, view);
        View layout = LayoutInflater.from
                (getActivity()).inflate(R.layout.international_lvnoticeheaderviewshow_layout, null);
        hbnotice_count = (TextView) layout.findViewById(R.id.flightlistingticketinfo_hbnotice_count);
        hbnotice_price = (TextView) layout.findViewById(R.id.flightlistingticketinfo_hbnotice_price);
        hbnotice_lineral = (LinearLayout) layout.findViewById(R.id.flightlistingticketinfo_hbnotice_lineral);
        // The header is added before setAdapter, which older ListView versions require.
        ticketinfo_lv.getRefreshableView().addHeaderView(layout);
        listAdapter = new FlightTickInternationalMoreAdapter(getActivity());
        ticketinfo_lv.setAdapter(listAdapter);
        // Passes whatever setListingInterface stored earlier; if it was not called yet, the
        // adapter receives null.
        listAdapter.updateInterface(listingInterface);
        contentErrorLayout.init(layoutviewshow, 1);
        // The retry button reruns the activity's full data request rather than a pull refresh.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                ((FlightTicketInternationalListingActivity) getActivity()).dorequestData();
            }
        });
        String jgnotice = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
        // The notice label is shown only when the notice text is non-empty.
        if (TextUtils.isEmpty(jgnotice)) {
            jgnoticetv.setVisibility(View.GONE);
        } else {
            jgnoticetv.setVisibility(View.VISIBLE);
            SetViewUtils.setView(jgnoticetv, jgnotice);
        }
        // Pull-to-refresh starts disabled on both lists, so these listeners fire only if a mode is
        // enabled later; pull-down passes true and pull-up passes false, both with the shared
        // cached request.
        ticketinfo_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        ticketinfo_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).
                        refreshFlightData(CacheFlightCommonData.goSearchRequest, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity())
                        .refreshFlightData(CacheFlightCommonData.goSearchRequest, false);
            }
        });

        expandlvAdapter = new FlightListinglTicketInternationalExpandlvAdapter(getActivity());
        expandableListView.getRefreshableView().setAdapter(expandlvAdapter);
        expandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
        expandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).refreshFlightData(CacheFlightCommonData.goSearchRequest, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                ((FlightTicketInternationalListingActivity) getActivity()).refreshFlightData(CacheFlightCommonData.goSearchRequest, false);
            }
        });

        // Default group and child indicators are removed so only the adapter's own row views are
        // drawn.
        expandableListView.getRefreshableView().setGroupIndicator(null);// 去缺省

        expandableListView.getRefreshableView().setChildIndicator(null);

        // Hidden at start because the search type defaults to 0, which shows the flat list.
        expandableListView.setVisibility(View.GONE);

        // Focus follows the visible list; refreshCsScreenViewShow swaps these two flags with the
        // visibility.
        expandableListView.setFocusable(false);
        ticketinfo_lv.setFocusable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hiding the notice strip is one-way; nothing in this class shows it again.
        noticebg_dismissimg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightListinglTicketInternationalInfoFragment.class);
                dissmisslineral.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Tab order matters: the click switch below treats the clicked tab's view id as its index,
        // 0 for the first label and 1 for the second.
        indicators = new ArrayList<>();
        // 设置tab文字
        indicators.add(getResources().getString(R.string.flightinternational_search_zhifeishangwu));
        indicators.add(getResources().getString(R.string.flightinternational_search_jiageyouhui));

        // 初始化tab
        scrolltoolbuttom.initToolButton(indicators, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View tabView) {
                MethodInfo.onClickEventEnter(tabView, FlightListinglTicketInternationalInfoFragment.class);
                // Ids other than 0 or 1 leave the search type unchanged, but the sort fragment and
                // list view are still refreshed.
                switch (tabView.getId()) {
                    case 0:
                        flightinternationalsearchtype = 0;
                        break;
                    case 1:
                        flightinternationalsearchtype = 1;
                        break;
                }
                ((FlightTicketInternationalListingActivity) getActivity()).sortFragment.refreshSearchType(flightinternationalsearchtype);
                // With no cached groups they are built from zzjc and the last response; since
                // refreshCsScreenViewShow caches the list on every call, later tab switches reuse
                // it.
                if (zZcsScreenGroupData == null || zZcsScreenGroupData.isEmpty()) {
                    List<FlightInternationalScreenCsGroup> flightInternationalScreenCsGroups = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity) getActivity()).infoFragment.zzjc, listingresponse);
                    refreshCsScreenViewShow(flightInternationalScreenCsGroups);
                } else {
                    refreshCsScreenViewShow(zZcsScreenGroupData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(tabView);
                MethodInfo.onClickEventEnd();
            }
        });

        // Selects the first tab, matching the default search type 0.
        scrolltoolbuttom.setCurrentItem(0);
        scrolltoolbuttom.setItemBackground(R.color.sky_blue, R.color.sky_blue, 0);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新数据
     */
    public void setRefreshData(FlightTicketListingInternationalResponseInfo data) {
        // Kept so a later tab switch can rebuild the grouped data from this response.
        this.listingresponse = data;

        // 刷新筛选条件数据
        StringBuffer stringBuffer = new StringBuffer();
        // Each entry with a non-empty code contributes "code," to the buffer; null or empty codes
        // are skipped.
        ArrayList<ScreenChildBase> screenZzjcjh = data.getScreenZzjcjh(0);
        if (screenZzjcjh != null && !screenZzjcjh.isEmpty()) {
            for (int i = 0; i < screenZzjcjh.size(); i++) {
                ScreenChildBase screenChildBase = screenZzjcjh.get(i);
                String code = screenChildBase.getCode();
                if (!TextUtils.isEmpty(code)) {
                    stringBuffer.append(code + ",");
                }
            }
        }
        zzjc = stringBuffer.toString();
        // Drops the trailing comma: codes "A" and "B" give "A,B," and then "A,B". With no codes
        // the string stays empty.
        if (zzjc.length() > 1) {
            zzjc = zzjc.substring(0, zzjc.length() - 1);
        }
        // Only the flat adapter is refreshed here; the grouped list changes only through
        // refreshCsScreenViewShow.
        listAdapter.updataFlis(data);
    }

    /**
     * 获取adapter
     *
     * @return
     */
    public FlightTickInternationalMoreAdapter getAdaper() {
        return listAdapter;
    }

    /**
     * 设置监听
     *
     * @param listingInterface
     */
    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    /**
     * 刷新的时候请求的request
     *
     * @param goSearchRequest
     */
    public void setRefeshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
        this.goSearchRequest = goSearchRequest;
    }


    /**
     * 显示数据返回成功的界面
     */
    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /**
     * 显示失败界面
     *
     * @param failmessage
     * @param type        0失败 1 无数据  2 数据异常
     */
    public void contralFailViewShow(String failmessage, int type) {
        // Type 0 branches on connectivity: with a network it shows the system-exception image with
        // a refresh label; without one it shows the no-network image plus a "去设置" button that
        // calls CommonlyLogic.jumpActivity. Types other than 0, 1 and 2 change nothing.
        if (type == 0) {
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), failmessage);

            } else {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", failmessage);
                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });
            }
        } else if (type == 1) {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, failmessage);
        } else if (type == 2) {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, failmessage);

        }
    }

    /**
     * 清除数据
     */
    public void cleanadapter() {
        // Clears both adapters, so whichever list is visible empties; the cached group list in
        // zZcsScreenGroupData is kept.
        listAdapter.updataFlis(null);
        expandlvAdapter.updateData(null, null);
    }

    /**
     * 刷新头部提醒lv
     */
    public void refreshNoticeHblvTitleViewShow(int noticeSize) {
        // The strip shows the count and the cheapest flight's price, and is hidden when the count
        // is zero or the adapter has no cheapest entry.
        if (noticeSize == 0) {
            hbnotice_lineral.setVisibility(View.GONE);
        } else {
            FlightTicketListingInternationalInfo minPriceFlightTicketListingInternationalInfo = listAdapter.getMinPriceFlightTicketListingInternationalInfo();
            if (minPriceFlightTicketListingInternationalInfo != null) {
                hbnotice_lineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(hbnotice_count, String.valueOf(noticeSize));
                String rjhsj = minPriceFlightTicketListingInternationalInfo.getRjhsj();
                // The price is formatted by FormatUtils and prefixed with a yuan sign, e.g. rjhsj
                // "1200" is shown as "¥" plus the formatted value.
                SetViewUtils.setView(hbnotice_price, "¥" + FormatUtils.formatPrice(rjhsj));
            } else {
                hbnotice_lineral.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新承运列表显示
     *
     * @param flightInternationalScreenCsGroups
     */
    public void refreshCsScreenViewShow(List<FlightInternationalScreenCsGroup> flightInternationalScreenCsGroups) {

        // Both branches cache the given list first, so the tab handler reuses it on later
        // switches.
        if (flightinternationalsearchtype == 1) {
            this.zZcsScreenGroupData = flightInternationalScreenCsGroups;
            expandableListView.setVisibility(View.VISIBLE);
            ticketinfo_lv.setVisibility(View.GONE);

            // The grouped adapter gets the groups together with the flat adapter's current
            // response, so both lists show the same data.
            expandlvAdapter.updateData(flightInternationalScreenCsGroups, listAdapter.getListingresponse());

            // Every group is expanded once after the data update.
            for (int i = 0; i < flightInternationalScreenCsGroups.size(); i++) {
                expandableListView.getRefreshableView().expandGroup(i);
            }
            expandableListView.setFocusable(true);
            ticketinfo_lv.setFocusable(false);

            // Returning true consumes group clicks, so groups stay expanded.
            expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                @SensorsDataInstrumented
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                    return true;
                }
            });


        } else {
            this.zZcsScreenGroupData = flightInternationalScreenCsGroups;
            expandableListView.setVisibility(View.GONE);
            ticketinfo_lv.setVisibility(View.VISIBLE);

            expandableListView.setFocusable(false);
            ticketinfo_lv.setFocusable(true);

            // Returning false restores default group click handling, so groups can be collapsed
            // and expanded again.
            expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                @SensorsDataInstrumented
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                    return false;
                }
            });
        }

    }

    public int getFlightinternationalsearchtype() {
        return flightinternationalsearchtype;
    }
}
