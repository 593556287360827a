/*
 * Shows the user's ticket refund orders in a pull-to-refresh list loaded 20 at a time from the
 * scenery refund query service. loadData writes the offset, page size and any missing dates into
 * one shared request and sends it as XML. It then replaces or appends the returned orders in the
 * adapter and reports the total to the host through refundList. The start field is reset to 0 by
 * pull-down, onResume and refreshvCurrentView, advanced by pull-up, and moved back when a later
 * page fails. The host must be a TicketOrderListActivity, which the callbacks cast to.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import cn.fenritor.android.ticket.adapter.OrderRefundTicketListAdapter;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.android.ticket.response.TicketOrderRefundListResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 门票退票订单列表
 */
public class OrderRefundTicketListFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private OrderRefundTicketListAdapter adapter;
    private ContentErrorLayout contentEL;
    /**
     * Created with the fragment and reused for every load, so values loadData fills in persist
     * across pages until the object is replaced.
     */
    private TicketOrderRefundListRequest request = new TicketOrderRefundListRequest();
    private TicketOrderRefundListResponse response;
    private Intent intent;
    /**
     * Total from the last successful response, checked by pull-up against start.
     */
    int total;
    /**
     * Page size per request and the step for moving start forward or back.
     */
    final int count = 20;
    /**
     * Offset of the most recently requested page.
     */
    int start = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_refund_ticket_list_fragment, container, false);
        contentEL = (ContentErrorLayout) view.findViewById(R.id.refund_order_list_error_deal);
        listView = (PullToRefreshListView) view.findViewById(R.id.refund_order_list);
        contentEL.init(listView, 1);
        contentEL.setErrorXianShow(false);
        contentEL.setCommonLeftButtonLayout("去预订门票", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TicketQueryActivity.class));
            }
        }, null);
        intent = getActivity().getIntent();
        request.setDateType("0");
        adapter = new OrderRefundTicketListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first load at offset 0 replaces any adapter contents.
        loadData(start, false);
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
                // start moves ahead before the check. With total 30, the first pull-up requests
                // offset 20; the second sees 40 and only shows the done toast. The field is not
                // moved back in that case, so each further pull grows it until a reset.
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
        // Retry button: a fresh request keeps only the host's currentList as sxfw, reloads at the
        // current start rather than 0, then asks the host to redraw its top area.
        contentEL.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                request = new TicketOrderRefundListRequest();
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

    public void refreshvCurrentView(TicketOrderRefundListRequest request) {
        // Replaces the filters, or builds a default request with date type "0" when given null,
        // and reloads the first page, replacing the list.
        start = 0;
        if (request != null) {
            this.request = request;
        } else {
            this.request = new TicketOrderRefundListRequest();
            this.request.setDateType("0");
        }
        loadData(start, false);
    }

    /**
     * The start parameter shadows the field, which only onFailure writes here.
     */
    public void loadData(int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        if ("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())) {
            //企业版的时候 默认为个人版
            request.setSxfw("1");
        }
        String ldQueryDate = VeDate.getStringDateShort();
        // Only null dates are defaulted. The begin date is derived from the end date, so with both
        // null the range runs from six months before today up to today.
        if (request.getEndDate() == null) {
            request.setEndDate(ldQueryDate);
        }
        if (request.getBeginDate() == null) {
            request.setBeginDate(VeDate.getNextMonthShort(request.getEndDate(), -6));
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                contentEL.setSuccessViewShow();
                response = PraseUtils.parseJson(result, TicketOrderRefundListResponse.class);
                // A success with total 0 shows the no-data view, but the list still goes to the
                // adapter and 0 is reported through refundList.
                if (response.isSuccess()) {
                    total = response.getTotalCount();
                    if (total == 0) {
                        contentEL.setButtonsVisible(true);
                        contentEL.setFailViewShowMesage(R.mipmap.no_data, request.getFaildInfo());
                        contentEL.setOtherButtonOnclickListener("", null);
                    }
                    adapter.refreshOrderRefundTicketListAdapter(response.getDdjh(), isAdd);
                    ((TicketOrderListActivity) getActivity()).refundList(total);
                    listView.onRefreshComplete();
                } else {
                    // Service-level failure: buttons are hidden and the response's rtp is shown.
                    // total and the adapter keep their previous values.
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
                // start is the captured parameter. A failed first page reports 0 to the host and
                // picks the error view by whether the network is connected.
                if (start == 0) {
                    ((TicketOrderListActivity) getActivity()).refundList(0);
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
                    contentEL.setOtherButtonOnclickListener("", null);

                } else {
                    // A failed later page moves the field back one page so the next pull-up
                    // retries the same offset. For example, a failed request at 40 leaves start at
                    // 20, and the next pull-up requests 40 again.
                    OrderRefundTicketListFragment.this.start = start - count;
                }
            }
        });
    }

    /**
     * Returns the live request object, so a caller's changes to it apply to the next load.
     */
    public TicketOrderRefundListRequest getRequest() {
        return request;
    }
}
