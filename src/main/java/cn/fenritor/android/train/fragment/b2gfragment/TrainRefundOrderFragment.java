/*
 * Shows a paged, pull-to-refresh list of train refund orders, driven by one shared search request.
 * initData builds the list, adapter and listeners, then issues the first load. refreshView(int,
 * boolean) fills in default filter values, sends the request and, on reply, either hands the page
 * to the adapter or switches the content layout to an empty, error or no-network state. The offset
 * start, the total from the last reply and the request object are shared by the refresh listener,
 * onResume and refreshScreenData. After each reply the host TrainOrderListActivity is told the
 * refund count, which is 0 on empty or failed replies.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainrefundOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.android.train.response.b2gresponse.SearchTrainReturnTicketResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainRefundOrderFragment extends BaseFragment {
    private ContentErrorLayout contentLayout;
    /**
     * Offset of the next page to request; reset to 0 on pull-down, resume and new filters, and
     * advanced by count on pull-up.
     */
    private int start;
    /**
     * Total number of refund orders reported by the last successful reply; pull-up stops loading
     * once start reaches it.
     */
    private int total;
    private TrainrefundOrderAdapter trainrefundOrderAdapter;
    private PullToRefreshListView listView;
    /**
     * Single request object reused for every page, so filters set on it persist across loads until
     * refreshScreenData replaces it; getReturnTicketRequest hands out this same instance.
     */
    private SearchTrainReturnTicketRequest returnTicketRequest = new SearchTrainReturnTicketRequest();
    private SearchTrainReturnTicketResponse returnTicketResponse;
    /**
     * Page size used only to advance start; it is not set on the request in this class.
     */
    private int count = 20;
    List<TrainReturn> cos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the ContentErrorLayout itself, which later hosts the list and
        // switches between success, empty and error views.
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_refund_order_fragment, container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        listView = new PullToRefreshListView(this.getActivity());
        // The list is created in code and handed to the content layout, which shows it as its
        // success view.
        contentLayout.init(listView, 0);
        contentLayout.setErrorXianShow(false);
        listView.getRefreshableView().setSelector(R.color.transparent);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);
        trainrefundOrderAdapter = new TrainrefundOrderAdapter(this.getActivity());
        listView.setAdapter(trainrefundOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Worked example with total 45: pull-ups move start from 0 to 20 and from 20 to
                // 40, both below 45, so each loads an appended page; the next moves it to 60 and
                // takes the else branch.
                start += count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    // With no more data the refresh indicator is still cleared, but only after a
                    // 500 ms delay, followed by a toast saying loading is complete.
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, TrainRefundOrderFragment.class);
                // The clicked position is reduced by one to index the adapter's list, so position
                // 1 maps to the first refund order; its tpdh value is passed as the order id to
                // the details screen.
                String orderID = trainrefundOrderAdapter.list.get(position - 1).getTpdh();
                Intent intent = new Intent(getActivity(), TrainReturnOrderDetailsActivity.class);
                intent.putExtra("Orderid", orderID);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        // The first load uses rqlx 1, while clearing filters through refreshScreenData uses rqlx
        // 0.
        returnTicketRequest.setRqlx("1");
        refreshView(start, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the fragment restarts paging from the first page.
        start = 0;
        refreshView(false);
    }

    /**
     * Only restores both pull directions, shows the success view and puts the list into its
     * refreshing state; unlike the overload below, it sends no request itself.
     */
    public void refreshView(boolean isPullToRefresh) {
        if (!isPullToRefresh) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);//设置模式
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();//刷新
    }

    /**
     * 取退票单请求
     *
     * @param start           请求从第几条开始
     * @param isPullToRefresh 传给适配器addall的标志，上拉加载时为true
     */
    public void refreshView(int start, final boolean isPullToRefresh) {
        returnTicketRequest.setStart(start);
        // For the B2G travel type sxfw defaults to 1 when unset; other types leave it blank.
        if ("B2G".equals(apptraveltype)
                && StringUtils.isBlank(returnTicketRequest.getSxfw())) {
            returnTicketRequest.setSxfw("1");
        }
        String nowDate = VeDate.getStringDateShort();
        // Dates are filled only when blank, so the first load fixes them and later pages reuse
        // them; the start date is derived from today through getNextMonthShort with an offset of
        // -3.
        if (StringUtils.isBlank(returnTicketRequest.getJsrq())) {
            returnTicketRequest.setJsrq(nowDate);
        }
        if (StringUtils.isBlank(returnTicketRequest.getKsrq())) {
            returnTicketRequest.setKsrq(VeDate.getNextMonthShort(nowDate, -3));
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype)
                .getTrainRefundOrder(returnTicketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Replies that arrive after the activity is gone or finishing are dropped before
                // any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                listView.onRefreshComplete();
                // Both pull directions are re-enabled after every reply.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                // 将Json转换成Bean实体
                returnTicketResponse = PraseUtils.parseJson(result, SearchTrainReturnTicketResponse.class);
                if (returnTicketResponse.isSuccess()) {
                    contentLayout.setSuccessViewShow();
                    total = returnTicketResponse.getTotal();
                    cos = returnTicketResponse.getDdjh();
                    // An empty or missing page still goes through addall, then the no-data image
                    // with the request's failure text is shown and the host is told the count is
                    // 0.
                    if (cos == null || cos.isEmpty()) {
                        trainrefundOrderAdapter.addall(cos, isPullToRefresh);
                        contentLayout.setButtonsVisible(false);
                        contentLayout.setFailViewShowMesage(R.mipmap.no_data, returnTicketRequest.getFaildInfo());
                        ((TrainOrderListActivity) getActivity()).refundList(0);
                    } else {
                        // The caller's flag is passed straight through; it is true only for
                        // pull-up loads.
                        trainrefundOrderAdapter.addall(cos, isPullToRefresh);
                        ((TrainOrderListActivity) getActivity()).refundList(total);
                    }
                } else {
                    contentLayout.setButtonsVisible(false);
                    // A reply that parses but reports failure shows the service-error image
                    // together with the reply's rtp message.
                    contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), returnTicketResponse.getRtp());
                    ((TrainOrderListActivity) getActivity()).refundList(0);
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialogs) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                listView.onRefreshComplete();
                contentLayout.setButtonsVisible(false);
                // Transport failures show a refresh message when a network is present; with no
                // network a settings button is added that calls CommonlyLogic.jumpActivity.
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
                ((TrainOrderListActivity) getActivity()).refundList(0);
            }
        });

    }

    /**
     * Replaces the shared request with the one from the filter screen and reloads from the first
     * page; a null argument resets to an empty request with rqlx 0, whose blank dates and sxfw are
     * then filled in by refreshView.
     */
    public void refreshScreenData(SearchTrainReturnTicketRequest returnTicketRequest) {
        start = 0;
        if (returnTicketRequest != null)
            this.returnTicketRequest = returnTicketRequest;
        else {
            this.returnTicketRequest = new SearchTrainReturnTicketRequest();
            this.returnTicketRequest.setRqlx("0");
        }
        refreshView(start, false);
    }

    public SearchTrainReturnTicketRequest getReturnTicketRequest() {
        return returnTicketRequest;
    }
}
