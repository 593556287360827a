/*
 * Lists airport service orders page by page in a pull-to-refresh list inside a ContentErrorLayout.
 * One GetOrderListRequest is kept and reused. requestNet writes the page offset, page size and
 * default date range onto it, and the host can replace it through refreshvCurrentView or read it
 * through getRequest. Pulling down reloads from offset 0, and pulling up moves start ahead one
 * page until total is reached. Each reply fills the adapter or shows an empty or error view, and
 * reports the count to the AirportServiceOrderListActivity that must host this fragment.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceOrderListAdapter;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.airportservice.response.GetOrderListResponse;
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
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceOrderListFragment extends BaseFragment {
    private ContentErrorLayout contentLayout;
    private PullToRefreshListView listView;
    private AirportServiceOrderListAdapter orderListAdapter;
    /**
     * Page size, sent as the request count and used as the step for start.
     */
    private int count = 20;
    /**
     * start is the offset of the last requested page. total is the order count from the last
     * successful reply and stops paging.
     */
    public int start;
    public int total;
    /**
     * Shared filter state. Values that requestNet fills in (dates, sxfw) stay on it for later
     * pages and reloads.
     */
    GetOrderListRequest request = new GetOrderListRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_list_fragment, container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        listView = new PullToRefreshListView(getActivity());
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);


        // The list becomes the success view of contentLayout, and its button opens the search
        // screen to book a service.
        contentLayout.init(listView, 0);
        contentLayout.setErrorXianShow(false);
        contentLayout.setCommonLeftButtonLayout("去预订机场服务", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), AirportServiceSearchActivity.class));
            }
        }, null);
        orderListAdapter = new AirportServiceOrderListAdapter(getActivity(), apptraveltype);
        // BOTH lets the user pull down to reload and pull up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(orderListAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                requestNet(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example with total 45: pulls request offsets 20 and 40. The next pull makes
                // start 60, which is not below 45, so only the finished toast appears.
                start = start + count;
                if (start < total) {
                    requestNet(start, true);
                } else {
                    // onRefreshComplete must still be called here, since no request will end this
                    // refresh. It is posted after 500 ms rather than run at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        request.setRqlx("0");
        // Casts the host to AirportServiceOrderListActivity, so this fragment works only inside
        // that activity. Its currentList becomes the sxfw filter.
        request.setSxfw(((AirportServiceOrderListActivity) getActivity()).currentList);
        requestNet(start, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so the refresh starts from the first page.
        start = 0;
        refreshView(false);
    }

    /**
     * With isOther true it skips resetting the mode and the success view, and only sets the
     * refreshing state.
     */
    public void refreshView(boolean isOther) {
        if (!isOther) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * Replaces the filter and reloads from the first page. A null argument falls back to a new
     * request with rqlx "0", and requestNet then fills its dates and sxfw.
     */
    public void refreshvCurrentView(GetOrderListRequest request) {
        this.start = 0;
        if (request != null) {
            this.request = request;
        } else {
            this.request = new GetOrderListRequest();
            this.request.setRqlx("0");

        }
        requestNet(this.start, false);
    }

    /**
     * The start parameter is the page offset for this call and hides the field of the same name.
     * isFresh is true for pull-up pages, false for first-page loads, and is passed to the adapter.
     */
    public void requestNet(final int start, final boolean isFresh) {
        request.setStart(start);
        request.setCount(count);
        //必要参数
        if ("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())) {
            // For B2G, a blank sxfw defaults to "1".
            request.setSxfw("1");
        }

        String dateShort = VeDate.getStringDateShort();
        // A missing end date defaults to today. The start date then defaults to one month before
        // rqz, read after rqz has been set.
        if (StringUtils.isBlank(request.getRqz())) {
            request.setRqz(dateShort);
        }
        if (StringUtils.isBlank(request.getRqs())) {
            request.setRqs(VeDate.getNextMonthShort(request.getRqz(), -1));
        }
        final ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        dialog.startNetWork(requestForJson.airserGetOrderList(this.request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        Log.e("response", result);
                        GetOrderListResponse orderListResponse = PraseUtils.parseJson(result, GetOrderListResponse.class);
                        if (orderListResponse.isSuccess()) {
                            contentLayout.setSuccessViewShow();
                            listView.onRefreshComplete();
                            total = orderListResponse.getTotal();
                            // An empty result replaces the list with the no-data view, whose text
                            // is built from the request's date range.
                            if (total == 0) {
                                contentLayout.setButtonsVisible(true);
                                contentLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getRqs(), request.getRqz()));
                                contentLayout.setOtherButtonOnclickListener("", null);
                            } else {
                                orderListAdapter.addAll(orderListResponse.getDdjh(), isFresh);
                            }

                            ((AirportServiceOrderListActivity)getActivity()).refreshCount(0, total);
                        } else {
                            // A reply that is not a success shows the service-error view with the
                            // server's rtp text and reports a count of zero.
                            contentLayout.setButtonsVisible(false);
                            contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), orderListResponse.getRtp());
                            contentLayout.setOtherButtonOnclickListener("", null);
                            ((AirportServiceOrderListActivity)getActivity()).refreshCount(0, 0);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        // Only a failed first page replaces the list with an error view. A failed
                        // later page leaves the shown rows and moves start back one page.
                        listView.onRefreshComplete();
                        if (start == 0) {
                            contentLayout.setButtonsVisible(false);
                            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            } else {
                                contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                                contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                                    @Override
                                    public void doButtonOnclick() {
                                        CommonlyLogic.jumpActivity(getActivity());
                                    }
                                });
                            }
                            ((AirportServiceOrderListActivity)getActivity()).refreshCount(0, 0);
                        } else if (AirportServiceOrderListFragment.this.start == start) {
                            // The equality check skips the rollback when a newer load has already
                            // changed start, for example a pull-down that reset it to 0.
                            AirportServiceOrderListFragment.this.start = start - count;
                        }
                    }
                });
    }

    /**
     * Returns the live request object, so changes made by the caller apply to the next load.
     */
    public GetOrderListRequest getRequest() {
        return request;
    }
}
