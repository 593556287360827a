/*
 * Shows the user's custom travel demand orders as a paged pull-to-refresh list inside a layout
 * that swaps to empty or error views. The fragment reuses one request object for every load: it
 * sets the offset and page size, and for B2G it also sets a list-type filter taken from the host
 * TravelOrderListActivity. A pull-down reloads from offset 0. A pull-up advances the offset by
 * count until it reaches the total that the last response reported. Each response updates the
 * adapter or the empty or error view, and sends the total back to the host activity.
 */
package cn.fenritor.android.travel.fragment;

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
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelCustomMadeOrderListAdapter;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.response.SearchCustomTravelDemandOrdersResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class TravelCustomMadeOrderListFragment extends BaseFragment {
    TravelCustomMadeOrderListAdapter adapter;
    PullToRefreshListView pull_scroll_view;
    SearchCustomTravelDemandOrdersRequest request;
    /**
     * Total number of matching orders, read from the zts field of the last successful response;
     * pull-up paging stops once start reaches it.
     */
    private int sum;//总条数
    /**
     * Offset of the page most recently asked for; the pull callbacks and queryAll write it, and
     * refreshView(int, boolean) gets it as an argument.
     */
    private int start;//开始条数
    /**
     * Page size, sent as the count on every request.
     */
    private int count = 20;//每页显示条数
    /**
     * Wraps the list and switches between it and the empty, error or no-network views.
     */
    ContentErrorLayout contentErrorLayout;

    public SearchCustomTravelDemandOrdersRequest getRequest() {
        return request;
    }

    /**
     * onCreateView replaces request with a new instance, so a request set before the view is
     * created does not survive.
     */
    public void setRequest(SearchCustomTravelDemandOrdersRequest request) {
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.travel_order_list_data_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) contentView.findViewById(R.id.travel_order_list_data_content_error_layout);
        // The request must exist before initView, which writes the first start and count into it.
        request = new SearchCustomTravelDemandOrdersRequest();
        initView();
        return contentView;
    }

    private void initView() {
        pull_scroll_view = new PullToRefreshListView(getActivity());
        pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
        pull_scroll_view.getRefreshableView().setDivider(null);
        // Registers the pull-to-refresh list as the content that the success state shows.
        contentErrorLayout.init(pull_scroll_view, 0);
        contentErrorLayout.setErrorXianShow(false);
        // The empty-state button opens the travel search screen.
        contentErrorLayout.setCommonLeftButtonLayout("去预订旅游", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
            }
        }, null);
        adapter = new TravelCustomMadeOrderListAdapter(getActivity());
        pull_scroll_view.setAdapter(adapter);
        request.setStart(0);
        request.setCount(count);
        // At first only pull-up paging is enabled; refreshView(false) later widens this to both
        // directions.
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets paging so the first page replaces the list.
                start = 0;
                refreshView(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with sum 45 and count 20: the first pull-up asks for offset 20 and the
                // second for 40; the third makes start 60, which is at least 45, so no request
                // goes out.
                start += count;
                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
                    // No request runs on this branch, so the refresh indicator is closed by a task
                    // posted one second later.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pull_scroll_view.onRefreshComplete();
                        }
                    }, 1000L);
                } else {
                    refreshView(start, true);
                }
            }


        });
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshView(false);
    }
    /**
     * With false, both pull directions are enabled and the list view is shown before the refresh
     * state starts; with true, only the refresh state is started.
     */
    public void refreshView(boolean isRequestDate) {
        if (!isRequestDate) {
            pull_scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        pull_scroll_view.setRefreshing();
    }

    /**
     * start is the row offset. isAdd goes to adapter.refresh: pull-up passes true and pull-down
     * passes false.
     */
    public void refreshView(int start, final boolean isAdd) {
        // For B2G the list-type filter comes from the host activity, so this cast needs the
        // fragment to be hosted by TravelOrderListActivity.
        if("B2G".equals(apptraveltype)){//企业差旅
            request.setSxfw(""+((TravelOrderListActivity)getActivity()).getCurrentListType());
        }
        request.setStart(start);
        request.setCount(count);
        new ProgressDialog(getActivity(), false, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchCustomTravelDemandOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // The response can arrive after the activity has closed, so no view is
                        // touched then.
                        if (getActivity() == null || getActivity().isFinishing()) return null;
                        pull_scroll_view.onRefreshComplete();
                        SearchCustomTravelDemandOrdersResponse response = PraseUtils.parseJson(result, SearchCustomTravelDemandOrdersResponse.class);
                        if (response.isSuccess()) {
                            // Integer.valueOf throws NumberFormatException if zts is null or not
                            // numeric.
                            sum = Integer.valueOf(response.getZts());
                            if (sum == 0) {
                                // When filters are set, the empty message is built from the date
                                // range and a button lets the user clear the filters. Without
                                // filters, the message states the date range and the extra button
                                // gets an empty label and no listener.
                                if (!request.isNoConditions()) {
                                    contentErrorLayout.setButtonsVisible(true);
                                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
                                    contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游需求单", new ContentErrorLayoutInterface() {
                                        @Override
                                        public void doButtonOnclick() {
                                            queryAll();
                                        }
                                    });
                                }
                                else {
                                        contentErrorLayout.setButtonsVisible(true);
                                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "未查询到" + VeDate.getHotelDate(request.getKsrq(), false, false, false) + "到" + VeDate.getHotelDate(request.getJsrq(), false, false, false) + "的相关订单");
                                        contentErrorLayout.setOtherButtonOnclickListener("", null);

                                }
                            }
                             else {
                                contentErrorLayout.setSuccessViewShow();
                                // On success the list contents are handed to the adapter. When sum
                                // is 0 the adapter is not refreshed, so rows from earlier loads
                                // stay in it.
                                adapter.refresh(response.getXqdxxjh(), isAdd);
                            }
                            ((TravelOrderListActivity) getActivity()).refreshToolButtonView(2, sum);
                        } else {
                            // The server answered but reported failure, so the service error is
                            // shown along with the server's rtp text and the action buttons are
                            // hidden.
                            contentErrorLayout.setButtonsVisible(false);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog HttpDialog) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        pull_scroll_view.onRefreshComplete();
                        contentErrorLayout.setButtonsVisible(false);
                        // A failed request shows a retry-style error if a network is present, and
                        // otherwise a no-network view with a button that opens the settings jump.
                        if (CommonlyLogic.isNetworkConnected(getActivity())) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(getActivity());
                                }
                            });

                        }
                    }
                });
    }
    /**
     * 清空筛选条件，查询所有订单
     */
    private void queryAll() {
        // Clears the paging offset and the filters, asks the host to redraw its top filter area,
        // then reloads through the refresh state.
        start=0;
        request.clean_seccing();
        ((TravelOrderListActivity)getActivity()).refreshTopView();
        refreshView(false);
    }
}
