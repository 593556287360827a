/*
 * Shows a paged, pull-to-refresh list of travel refund orders. Each page of count (20) orders is
 * fetched with a TravelSearchTripRefundOrdersRequest. Pulling down reloads from offset 0, and
 * pulling up advances start by one page until it reaches the total sum reported by the server.
 * Results go to TravelRefundOrderListAdapter, and the total goes to the hosting
 * TravelOrderListActivity. ContentErrorLayout swaps between the list and the empty, server-error
 * and network-error states. onResume starts a refresh whenever the fragment returns to the
 * foreground.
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
import cn.fenritor.android.travel.adapter.TravelRefundOrderListAdapter;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.android.travel.response.TravelSearchTripRefundOrdersResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class TravelRefundOrderListDataFragment extends BaseFragment {

    ContentErrorLayout contentErrorLayout;
    PullToRefreshListView pull_scroll_view;
    TravelRefundOrderListAdapter adapter;
    TravelSearchTripRefundOrdersRequest request;
    /**
     * count is the page size sent with every request. start is the offset of the last requested
     * page. sum is the total order count parsed from the latest successful response.
     */
    private int count = 20;
    private int start;
    private int sum;

    public TravelSearchTripRefundOrdersRequest getRequest() {
        return request;
    }

    public void setRequest(TravelSearchTripRefundOrdersRequest request) {
        this.request = request;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_list_data_fragment,container,false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
        initView();
        return view;
    }

    private void initView(){
        // The list is created in code rather than inflated, and ContentErrorLayout.init takes it
        // as the content view it shows in the success state.
        pull_scroll_view = new PullToRefreshListView(getActivity());
        pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
        contentErrorLayout.init(pull_scroll_view, 0);
        contentErrorLayout.setErrorXianShow(false);
        contentErrorLayout.setCommonLeftButtonLayout("去预订旅游", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
            }
        },null);
        adapter = new TravelRefundOrderListAdapter(getActivity());
        pull_scroll_view.setAdapter(adapter);

        request = new TravelSearchTripRefundOrdersRequest();
        request.setStart(0);
        request.setCount(count);
        // Only pull-up is enabled at first. refreshView(false) switches to BOTH, so pull-down
        // becomes available once a refresh has been requested.
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down always loads from offset 0 and replaces the list. The start field is
                // reset here as well.
                start = 0;
                refreshView(0,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with sum 45, pull-ups move start to 20 and then 40, and both pages
                // load. The next pull-up moves start to 60, which is at least 45, so only the
                // toast and the delayed completion run. start keeps the advanced value.
                start = start+count;
                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pull_scroll_view.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    refreshView(start,true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment resumes, the list is put back into the refreshing state, so
        // returning from another screen reloads it.
        refreshView(false);
    }

    /**
     * 刷新数据
     * @param isview
     */
    public void refreshView(boolean isview){
        // When isview is false, the mode becomes BOTH and the success view is shown before the
        // refreshing state is set. When isview is true, only setRefreshing runs.
        if (!isview){
            pull_scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        pull_scroll_view.setRefreshing();
    }

    /**
     * 刷新数据
     * @param start
     * @param isadd
     */
    public void refreshView(int start,final boolean isadd){
        // For the B2G travel type, the activity's current list type is sent as a filter. Other
        // types leave that request field as it was.
        if ("B2G".equals(apptraveltype)){
            request.setSxfw(((TravelOrderListActivity) getActivity()).getCurrentListType() + "");
        }
        // The start parameter shadows the field of the same name. Only the request gets this
        // value, and onFailure adjusts the field through the outer this.
        request.setStart(start);
        request.setCount(count);
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTripRefundOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Skips all UI work if the activity is gone or finishing by the time the response
                // arrives.
                if (getActivity()==null||getActivity().isFinishing()){
                    return null;
                }
                pull_scroll_view.onRefreshComplete();
                TravelSearchTripRefundOrdersResponse response = PraseUtils.parseJson(result, TravelSearchTripRefundOrdersResponse.class);
                if (response.isSuccess()) {
                    // getZts is parsed with Integer.valueOf, so a value that is not a number
                    // throws NumberFormatException here.
                    sum = Integer.valueOf(response.getZts());
                    if (sum==0){
                        // With search conditions set, the empty state offers a button that clears
                        // them through queryAll. Without conditions, it names the date range and
                        // clears that button.
                        if (!request.isNoConditions()){
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(),request.getJsrq()));
                            contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游订单", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    queryAll();
                                }
                            });
                        }else{
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "未查询到"+VeDate.getHotelDate(request.getKsrq(), false, false, false)+"到"+VeDate.getHotelDate(request.getJsrq(), false, false, false)+"的相关订单");
                            contentErrorLayout.setOtherButtonOnclickListener("", null);
                        }
                    }
                    // isadd tells the adapter whether this result is a follow-on page or a first
                    // page. sum is then shown on the activity's tool button with index 1.
                    adapter.refresh(response.getDdxxjh(),isadd);
                    ((TravelOrderListActivity)getActivity()).refreshToolButtonView(1,sum);
                } else {
                    contentErrorLayout.setButtonsVisible(false);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
                pull_scroll_view.onRefreshComplete();
                // A failed pull-up takes start back by one page, so the next pull-up requests the
                // same offset again. Example: start 40 fails and becomes 20, and the next pull-up
                // asks for 40 again.
                if (isadd) {
                    TravelRefundOrderListDataFragment.this.start -= count;
                }
                // When connected, the generic error with a retry message is shown. When offline, a
                // button opens the settings screen through CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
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
     * Clears the request's search conditions, has the activity redraw its top view, then reloads
     * from offset 0.
     */
    private void queryAll() {
        start = 0;
        request.clean_seccing();
        ((TravelOrderListActivity)getActivity()).refreshTopView();
        refreshView(false);
    }
}
