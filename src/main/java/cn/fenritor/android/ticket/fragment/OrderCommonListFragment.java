/*
 * Shows the user's ticket orders in a pull-to-refresh list, fetched in pages of 20 from the
 * scenery order query service. One request object holds the filters. loadData stamps it with the
 * offset, page size and default dates, sends it as XML, and on success replaces or appends the
 * returned orders in the adapter and reports the total to the host. The start field tracks the
 * last requested offset: pull-down, onResume and refreshvCurrentView reset it to 0, pull-up
 * advances it, and a failed later page rolls it back. The host must be a TicketOrderListActivity,
 * since the callbacks cast to it.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.adapter.TicketOrderListAdapter;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.response.TicketOrderListResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 门票普通订单列表
 */
public class OrderCommonListFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private TicketOrderListAdapter adapter;
    private ContentErrorLayout contentEL;
    /**
     * Kept across loads and changed by loadData, so filters and the default date range written on
     * the first load carry over to every later page until the object is replaced.
     */
    private TicketOrderListRequest request;
    private TicketOrderListResponse response;
    /**
     * Total order count from the last successful response; pull-up compares it with start to
     * decide whether another page exists.
     */
    int total;
    /**
     * Page size sent with every request, and also the step by which start moves forward on pull-up
     * and back on a failed page.
     */
    final int count = 20;
    /**
     * Offset of the most recently requested page.
     */
    int start = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_common_list_fragment, container, false);
        contentEL = (ContentErrorLayout) view.findViewById(R.id.common_order_list_error_deal);
        listView = (PullToRefreshListView) view.findViewById(R.id.common_order_list);
        contentEL.init(listView, 1);
        contentEL.setErrorXianShow(false);
        contentEL.setCommonLeftButtonLayout("去预订门票", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TicketQueryActivity.class));
            }
        }, null);
        // Only the date type is set here; loadData fills in paging and the date range.
        request = new TicketOrderListRequest();
        request.setDateType("0");
        adapter = new TicketOrderListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first load at offset 0 replaces the adapter contents instead of appending.
        loadData(start, false);
        // BOTH enables pull-down to reload from the top and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the field makes later pull-ups count from the first page again.
                start = 0;
                loadData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start is advanced before the check, so with total 45 the pulls request offsets
                // 20 and 40, and the next pull (start 60) only shows the toast. start is rolled
                // back only when a page fails, so repeated pulls keep growing it until a reset.
                start += count;
                if (total > start) {
                    loadData(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    Handler handler = new Handler();
                    handler.postAtTime(new Runnable() {

                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // Retry button: starts from a fresh request carrying the host's currentList as sxfw, so
        // other filters are dropped. It reloads at the current start rather than 0, then asks the
        // host to redraw its top area.
        contentEL.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                request = new TicketOrderListRequest();
                request.setDateType("0");
                request.setSxfw(((TicketOrderListActivity) getActivity()).currentList);
                loadData(start, false);
                ((TicketOrderListActivity) getActivity()).refreshTopView();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment restarts paging from the first page.
        start = 0;
        refreshView(false);
    }

    /**
     * 刷新界面
     */
    public void refreshView(boolean isRequest) {
        // 刷新数据
        if (!isRequest) {
            // When not triggered by a request, both pull directions are re-enabled and the error
            // view is cleared before the refresh indicator is shown.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentEL.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    public void refreshvCurrentView(TicketOrderListRequest request) {
        // Replaces the filters, falling back to a default request with date type "0" when null,
        // and reloads the first page, discarding the current list.
        start = 0;
        if (request != null) {
            this.request = request;
        } else {
            this.request = new TicketOrderListRequest();
            this.request.setDateType("0");
        }
        loadData(start, false);
    }

    /**
     * The start parameter shadows the field. loadData never writes the field on success; only
     * onFailure writes it back.
     */
    public void loadData(int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        // apptraveltype comes from BaseFragment.
        if ("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())) {
            //企业版的时候 默认为个人版
            request.setSxfw("1");
        }
        // Only blank dates are filled, so explicit dates in the request are kept. The begin date
        // is derived from the end date: with both blank, the end is today and the begin is six
        // months earlier.
        String ldQueryDate = VeDate.getStringDateShort();
        if (StringUtils.isBlank(request.getEndDate())) {
            request.setEndDate(ldQueryDate);
        }
        if (StringUtils.isBlank(request.getBeginDate())) {
            request.setBeginDate(VeDate.getNextMonthShort(request.getEndDate(), -6));
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                Log.e("near", result);
                contentEL.setSuccessViewShow();
                response = PraseUtils.parseJson(result, TicketOrderListResponse.class);
                // A success with total 0 shows the no-data view, but the order list still goes to
                // the adapter and 0 is still reported to the host.
                if (response.isSuccess()) {
                    total = response.getTotalCount();
                    if (total == 0) {
                        contentEL.setButtonsVisible(true);
                        contentEL.setFailViewShowMesage(R.mipmap.no_data, request.getFaildInfo());
                        contentEL.setOtherButtonOnclickListener("", null);
                    }
                    adapter.refreshTicketOrderListAdapter(response.getDdjh(), isAdd);
                    ((TicketOrderListActivity) getActivity()).commonList(total);
                    listView.onRefreshComplete();
                } else {
                    // Service-level failure: buttons are hidden and the response's rtp is shown
                    // with the service error text. total and the adapter are left unchanged.
                    contentEL.setButtonsVisible(false);
                    contentEL.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                    contentEL.setOtherButtonOnclickListener("", null);
                    listView.onRefreshComplete();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDailog) {
                listView.onRefreshComplete();
                // start here is the captured parameter, not the field. A failed first page clears
                // the host's count and shows an error view, with a settings shortcut only when
                // there is no network.
                if (start == 0) {
                    ((TicketOrderListActivity) getActivity()).commonList(0);
                    contentEL.setButtonsVisible(false);
                    if (CommonlyLogic.isNetworkConnected(getActivity()))
                        contentEL.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    else {
                        contentEL.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        contentEL.setOtherButtonOnclickListener("去设置",
                                new ContentErrorLayoutInterface() {

                                    @Override
                                    public void doButtonOnclick() {
                                        CommonlyLogic.jumpActivity(getActivity());
                                    }
                                });
                    }
                } else {
                    // A failed later page moves the field back one page so the next pull-up asks
                    // for the same offset. For example, a pull-up that set start to 40 and fails
                    // leaves it at 20, and the next pull-up requests 40 again.
                    OrderCommonListFragment.this.start = start - count;
                }
            }
        });
    }

    /**
     * Returns the live request object, so a caller's changes to it affect the next load.
     */
    public TicketOrderListRequest getRequest() {
        return request;
    }
}
