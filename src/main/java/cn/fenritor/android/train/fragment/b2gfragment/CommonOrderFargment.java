/*
 * Shows a paged, pull-to-refresh list of train orders loaded by a search request, and reports the
 * order count to its host activity. initData builds the list inside the content/error layout, sets
 * the request type to "1" and starts the first load. onResume and refreshScreenData reset paging
 * to zero before reloading. refreshView(int, boolean) fills default filters, sends the request XML
 * through a progress dialog, and switches the layout between the list, an empty view and error
 * views. The response handlers cast the host activity to TrainOrderListActivity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.adapter.b2gadapter.CommonOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainOrderResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class CommonOrderFargment extends BaseFragment {

    private CommonOrderAdapter commonOrderAdapter;
    private PullToRefreshListView listView;
    private ContentErrorLayout contentLayout;

    /**
     * The single search request that every load mutates (start, dates, filter); refreshScreenData
     * replaces it and getRequest exposes it.
     */
    private SearchTrainOrderRequest request = new SearchTrainOrderRequest();
    private SearchTrainOrderResponse searchTrainOrderResponse;
    List<TrainOrders> cos;

    /**
     * Page step added to start on each pull-up; it is not written into the request here.
     */
    private int count = 20;
    /**
     * start is the offset of the next page, and total is the order count from the last successful
     * response, compared with start on pull-up.
     */
    public int start;
    public int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast to ContentErrorLayout and kept so later loads can swap between
        // the list and the failure views.
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.common_order_fragment, container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData uses contentLayout, so it must run after onCreateView has inflated it.
        initData();

    }

    private void initData() {
        listView = new PullToRefreshListView(getActivity());
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);

        // The list is created in code and handed to the layout as its success content.
        contentLayout.init(listView, 0);
        contentLayout.setErrorXianShow(false);
        contentLayout.setCommonLeftButtonLayout("去预订火车", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The empty-result button opens the train search screen.
                startActivity(new Intent(getActivity(), TrainQueryActivity.class));
            }
        }, null);

        commonOrderAdapter = new CommonOrderAdapter(getActivity());
        // BOTH enables pull-down to reload from the first page and pull-up to fetch the next one.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(commonOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example: with total 35, the first pull-up moves start from 0 to 20 and loads
                // with isclare true; the next moves it to 40, which is not below 35, so no request
                // is sent.
                start += count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    // When nothing is left, the refresh is closed and the "all loaded" toast shown
                    // 500 ms later on a new Handler, without any network call.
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

        // The initial query uses type "1"; a null reset through refreshScreenData uses "0"
        // instead.
        request.setRqlx("1");
        refreshView(start, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment restarts paging from offset 0 and puts the list into its
        // refreshing state.
        start = 0;
        refreshView(false);
    }

    public void refreshView(boolean isclare) {
        // With false, pull-up is re-enabled and the list view is shown again before refreshing;
        // with true, only setRefreshing runs.
        if (!isclare) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * isclare is forwarded to commonOrderAdapter.addAll; callers pass true only for pull-up pages.
     */
    public void refreshView(int start, final boolean isclare) {
        request.setStart(start);
        // apptraveltype is inherited from BaseFragment; for "B2G" a blank sxfw filter defaults to
        // "1".
        if ("B2G".equals(apptraveltype)) {
            if (StringUtils.isBlank(request.getSxfw())){
                 request.setSxfw("1");
            }
        }

        String stringDateShort = VeDate.getStringDateShort();
        // Only blank dates are filled, so a range from refreshScreenData is kept; the default ends
        // today.
        if (StringUtils.isBlank(request.getJsrq())) {
            request.setJsrq(stringDateShort);
        }
        if (StringUtils.isBlank(request.getKsrq())) {
            request.setKsrq(VeDate.getNextMonthShort(stringDateShort, -3)); // 往前推三个月
        }

        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, true);
        progressDialog.startNetWork(new RequestForJson(apptraveltype).searchTrainOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The callback may arrive after the activity has gone away, so views and the host
                // are touched only while it is live.
                if (getActivity() != null && !getActivity().isFinishing()) {

                    listView.onRefreshComplete();
                    searchTrainOrderResponse = PraseUtils.parseJson(result, SearchTrainOrderResponse.class);
                    if (searchTrainOrderResponse.isSuccess()) {
                        contentLayout.setSuccessViewShow();

                        // Stored so that onPullUpToRefresh can tell whether another page exists.
                        total = searchTrainOrderResponse.getTotal();
                        cos = searchTrainOrderResponse.getDdjh();
                        if (cos != null && !cos.isEmpty()) {
                            commonOrderAdapter.addAll(cos, isclare);
                            ((TrainOrderListActivity) getActivity()).commonList(total);
                        } else {
                            // An empty page shows the no-data image with the booking button, still
                            // passes cos to the adapter, and reports 0 to the host.
                            contentLayout.setButtonsVisible(true);
                            contentLayout.setFailViewShowMesage(R.mipmap.no_data, request.getFaildInfo());
                            commonOrderAdapter.addAll(cos, isclare);
                            ((TrainOrderListActivity) getActivity()).commonList(0);
                        }
                    } else {
                        // A failed response hides the buttons and shows the service-error text
                        // with the server's rtp message.
                        contentLayout.setButtonsVisible(false);
                        contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), searchTrainOrderResponse.getRtp());
                        ((TrainOrderListActivity) getActivity()).commonList(0);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progresshud) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.onRefreshComplete();
                    contentLayout.setButtonsVisible(false);
                    // A connected device gets the refresh-data message; otherwise the no-network
                    // view gets a settings button that calls CommonlyLogic.jumpActivity.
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
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ((TrainOrderListActivity) getActivity()).commonList(0);
                    }
                }

            }
        });
    }

    /**
     * The given request is stored as is, not copied, so later loads write start and default dates
     * into the caller's object; a null argument yields a fresh request with type "0".
     */
    public void refreshScreenData(SearchTrainOrderRequest searchTrainOrderRequest) {
        start = 0;
        if (searchTrainOrderRequest != null) {
            request = searchTrainOrderRequest;
        } else {
            request = new SearchTrainOrderRequest();
            request.setRqlx("0");
        }
        refreshView(start, false);
    }

    /**
     * Returns the live request, so a caller's changes apply to the next load.
     */
    public SearchTrainOrderRequest getRequest() {
        return request;
    }

}
