/*
 * Shows a paged order list that loads 20 rows per request through a pull-to-refresh list. A pull
 * down, or the refresh started on each resume, calls doRequest(true), which starts over from
 * offset 0 and keeps the first page's response. A pull up moves the offset forward and appends the
 * next page's rows to that same response before passing it to the adapter. Each successful page
 * reports the total to the host RentCarOrderListActivity. A filter returned through
 * onActivityResult replaces the request and reloads from the start.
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
import cn.fenritor.android.rentcar.adapter.RentcarOrderListAdapter;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.response.RentCarOrderListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarNormalOrderListFragment extends BaseFragment {

    @ViewInject(R.id.rent_car_order_list_listview)
    PullToRefreshListView listView;

    private RentcarOrderListAdapter adapter;

    @ViewInject(R.id.rent_car_order_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    /**
     * Only hands the adapter an empty list at creation; rows reach it later through updateData.
     */
    ArrayList<RentCarOrderListDdjhInfos> list = new ArrayList<>();

    /**
     * Holds the first page's response; later pages' rows are appended to its getDdjh list, so it
     * holds every row loaded so far.
     */
    RentCarOrderListResponse response;
    /**
     * start is the offset sent with the next request, count the page size, and sum the total from
     * the latest success, which is 0 until one arrives.
     */
    int start = 0;
    int count = 20;
    int sum;

    RentCarOrderListRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_normalorderlist_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Returns null before onViewCreated; after onActivityResult it returns the replacement
     * request.
     */
    public RentCarOrderListRequest getRequest() {
        return request;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh request is built each time the view is created, so an earlier filter from
        // onActivityResult is lost when the view is recreated.
        request = new RentCarOrderListRequest();
        request.setSxfw("1");
        // Starts with pull-up only; refreshView(false) switches to both directions.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().setDivider(null);
        adapter = new RentcarOrderListAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start moves forward before the bound check. For example, with sum 45 the pages
                // start at 0, 20 and 40, and the next pull gives 60 >= 45, so no request is sent.
                // start keeps its advanced value until a clearing request resets it or the page fails.
                start = start + count;
                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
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
        // Hands the list to the error layout so it can switch between the list and an error or
        // empty view.
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        // The empty-state button opens the special car search screen.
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
        // Every resume reloads from the first page.
        refreshView(false);
    }

    /**
     * A silent refresh keeps the current mode and view; a normal one enables both directions and
     * hides any error view first.
     */
    public void refreshView(boolean isSilent) {
        if (!isSilent) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        // Putting the list into the refreshing state fires the pull-down callback, which is what
        // sends doRequest(true).
        listView.setRefreshing();
    }

    public void doRequest(final boolean isclear) {

        // A clearing load forgets the offset, the stored pages and the total, so rows are replaced
        // rather than appended.
        if (isclear) {
            start = 0;
            response = null;
            sum = 0;
        }
        request.setStart(start);
        request.setCount(count);
        // Hides an error view left from an earlier attempt before the new request goes out.
        contentErrorLayout.setSuccessViewShow();
        String sendjson = request.toXML();
        ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_queryOrder(sendjson), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responses) {
                listView.onRefreshComplete();
                // This local shadows the field; the field is reached through
                // RentCarNormalOrderListFragment.this.
                RentCarOrderListResponse response = PraseUtils.parseJson(responses, RentCarOrderListResponse.class);
                if (response.isSuccess()) {
                    ((RentCarOrderListActivity) getActivity()).refreshToolButtonView(0, response.getTotal());
                    sum = response.getTotal();
                    if (isclear) {
                        RentCarNormalOrderListFragment.this.response = response;
                        List<RentCarOrderListDdjhInfos> infos = RentCarNormalOrderListFragment.this.response.getDdjh();
                        // An empty first page shows the no-data image, with a message
                        // CommonlyLogic builds from the request's getRqs and getRqz values.
                        if (infos == null || infos.isEmpty()) {
                            contentErrorLayout.setButtonsVisible(true);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getRqs(), request.getRqz()));
                        }
                    } else {
                        List<RentCarOrderListDdjhInfos> infos = response.getDdjh();
                        if (infos == null || infos.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        } else {
                            // sum stays 0 until a success arrives, and a pull up with start >= sum
                            // sends nothing, so a stored first page exists whenever this branch
                            // runs.
                            RentCarNormalOrderListFragment.this.response.getDdjh().addAll(infos);
                        }
                    }
                    // The adapter always gets the accumulated response, whether it was replaced or
                    // extended.
                    adapter.updateData(RentCarNormalOrderListFragment.this.response);
                } else {
                    if (isclear) {
                        contentErrorLayout.setButtonsVisible(false);
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                    } else {
                        // Moves the offset back after a rejected page; for example, start 40
                        // returns to 20, and the next pull asks for 40 again.
                        start = start - count;
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // A network failure on a later page closes the indicator and moves start back, so
                // that page is requested again on the next pull.
                if (!isclear) {
                    start = start - count;
                }
                // On a clearing load the error view depends on connectivity; with no network it
                // adds a settings button that calls CommonlyLogic.jumpActivity.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result carrying a RentCarOrderListRequest extra replaces the filter and reloads,
        // whatever the request and result codes; other results change nothing.
        if (data != null) {
            RentCarOrderListRequest request = (RentCarOrderListRequest) data.getSerializableExtra("RentCarOrderListRequest");
            if (request != null) {
                this.request = request;
                doRequest(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
