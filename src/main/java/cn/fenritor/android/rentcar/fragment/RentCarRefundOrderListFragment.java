/*
 * Pages through the refund/change order list in blocks of 20, with pull-down to reload and pull-up
 * to load more. The offset start, the page size count and the server total sum are shared between
 * the refresh listener and doRequest. Pull-down calls doRequest(true), which resets the offset and
 * replaces the held response; pull-up advances start and calls doRequest(false) unless the total
 * has been reached. Each successful reply passes the total to the host activity and the
 * accumulated response to the adapter. onActivityResult swaps in a filtered request and reloads
 * from the first page.
 */
package cn.fenritor.android.rentcar.fragment;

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
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.adapter.RentCarRefundOrderListAdapter;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退改单列表：下拉刷新、上拉加载更多，并接收筛选条件。
 */
public class RentCarRefundOrderListFragment extends BaseFragment {

    @ViewInject(R.id.rent_car_refund_order_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    @ViewInject(R.id.rent_car_refund_order_list_listview)
    PullToRefreshListView listView;
    private RentCarRefundOrderListAdapter adapter;

    /**
     * Sent with every page, and replaced as a whole object by the filter screen's result.
     */
    RentCarRefundOrderListRequest request;
    /**
     * Holds the first page, with every later page appended to its ddjh list; it is null after a
     * reset until the first page arrives.
     */
    RentCarRefundOrderListResponse response;
    /**
     * Given to the adapter when it is built; doRequest never fills this list and passes the
     * response to adapter.updateData instead.
     */
    ArrayList<RentCarRefundOrderListDdjhInfos> list = new ArrayList<>();

    int start = 0;
    int count = 20;
    /**
     * The total from the last successful reply. It is 0 before any reply, so a pull-up at that
     * point stops at once with the loaded-all toast.
     */
    int sum;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_refundorderlist_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request = new RentCarRefundOrderListRequest();
        request.setSxfw("1");

        //---列表设置
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().setDivider(null);
        adapter = new RentCarRefundOrderListAdapter(getActivity(), list);
        listView.setAdapter(adapter);

        //---刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with sum 45: pull-ups move start to 20 and then 40 and request those
                // pages; the next one moves it to 60, which is at or past 45, so no request is
                // sent.
                start = start + count;
                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
                    // No network callback will run here to call onRefreshComplete, so the spinner
                    // is stopped after a 1000 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    doRequest(false);
                }
            }
        });

        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        // The empty and error pages carry a 去预订用车 button that opens
        // RentCarSpecialCarSearchActivity.
        contentErrorLayout.setCommonLeftButtonLayout("去预订用车", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class));
            }
        }, null);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, switching the list from its starting
        // pull-up-only mode to BOTH.
        refreshView(false);
    }

    /**
     * With isfilter true, only the refreshing state is set, and the current mode and the page
     * shown are kept.
     */
    public void refreshView(boolean isfilter) {
        if(!isfilter){
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    //-----网络请求相关
    public void doRequest(final boolean isclear) {
        // A reset clears the held response, so a load-more reply that lands before the new first
        // page is dropped at the null check below.
        if (isclear) {
            start = 0;
            response = null;
        }
        request.setStart(start);
        request.setCount(count);
        // Records the offset this call asked for, and the failure paths roll start back only if
        // nothing has moved it since. Example: a failed request for 40 sets start back to 20, so
        // the next pull-up asks for 40 again. A pull-down that reset start to 0 in the meantime is
        // left as it is.
        final int requestStart = start;
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_getRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                RentCarRefundOrderListResponse resp = PraseUtils.parseJson(result, RentCarRefundOrderListResponse.class);
                // On success the host, which must be a RentCarOrderListActivity or the cast below
                // throws, gets the new total through refreshToolButtonView(1, total), and sum is
                // updated before the page is handled.
                if (resp.isSuccess()) {//成功
                    ((RentCarOrderListActivity) getActivity()).refreshToolButtonView(1,resp.getTotal());//刷新退改单总数
                    sum = resp.getTotal();
                    // The first page replaces the response, and later pages are added to its list.
                    // A load-more that succeeds while no first page is held is dropped.
                    if (isclear) {
                        response = resp;//应用初始化 请求
                        List<RentCarRefundOrderListDdjhInfos> ars = response.getDdjh();
                        if (ars == null || ars.isEmpty()) {//筛选条件无数据
                            // The no-data page keeps its buttons, and its message is built from
                            // the request's rqs and rqz values.
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getRqs(),request.getRqz()));
                        }
                    } else {//加载数据
                        if (response == null) {
                            return null;
                        }
                        List<RentCarRefundOrderListDdjhInfos> ars = resp.getDdjh();
                        if (ars == null || ars.isEmpty()) {//无更多数据
                            ToastUtils.Toast_default("暂无更多数据！");
                        } else {
                            // Rows are appended to the first page's list, so the adapter always
                            // receives one growing response.
                            response.getDdjh().addAll(ars);
                        }
                    }
                    // Runs after a first page and after a load-more, including an empty load-more,
                    // which redraws the data unchanged.
                    adapter.updateData(response);
                } else {//失败
                    contentErrorLayout.setButtonsVisible(false);
                    // Only a failed first page replaces the list with an error page; a failed
                    // load-more shows a toast, steps the offset back and keeps the rows already loaded.
                    if (isclear) {
                        //初始化请求数据失败，显示错误页面
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), resp.getRtp());
                    } else {
                        if (start == requestStart) {
                            start = requestStart - count;
                        }
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                listView.onRefreshComplete();
                // A network failure while loading more stops the spinner, steps the offset back and
                // shows no message.
                if (!isclear && start == requestStart) {
                    start = requestStart - count;
                }
                // With a network, a system-exception page with a refresh caption is shown; without
                // one, a no-network page and a 去设置 button that calls CommonlyLogic.jumpActivity.
                if (isclear) {
                    contentErrorLayout.setButtonsVisible(false);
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
            }
        });
    }

    /**
     * 接受筛选项
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts as a filter only when it carries a serialized
        // RentCarRefundOrderListRequest; otherwise nothing reloads, whatever the request or result
        // code.
        if (data != null) {
            Serializable s = data.getSerializableExtra("RentCarRefundOrderListRequest");
            if (s != null) {
                // The request is replaced outright, so its other fields come from the filter
                // screen, while doRequest sets start and count again.
                request = (RentCarRefundOrderListRequest) s;
                doRequest(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the live request object, so callers see the current filter and any change they make
     * is sent with the next page.
     */
    public RentCarRefundOrderListRequest getRequest() {
        return request;
    }



}
