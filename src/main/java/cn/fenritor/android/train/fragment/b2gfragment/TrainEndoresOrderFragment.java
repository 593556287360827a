/*
 * Loads a paged list of train change orders into a PullToRefreshListView inside a
 * ContentErrorLayout, and opens TrainEndorseOrderDetailsActivity for a tapped row. Every load goes
 * through refreshView(int, boolean). It fills the shared gqRequest with the page start and default
 * filters, sends it as XML, and hands the parsed rows to the adapter. Pulling down restarts at 0,
 * pulling up advances start by count until it reaches total, and refreshScreenData swaps in a new
 * filter request. Each success or failure reports a count to the host TrainOrderListActivity
 * through endoresList, so the fragment must be hosted by that activity.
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
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainEndoresOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;
import cn.fenritor.android.train.entity.b2bentity.TrainOrderScreen;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.response.b2gresponse.SearchTrainOrderGqResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainEndoresOrderFragment extends BaseFragment {
    private TrainEndoresOrderAdapter endoresOrderAdapter;
    private PullToRefreshListView listView;

    /**
     * Offset of the first row of the next page request; it moves in steps of count.
     */
    private int start = 0;
    /**
     * Row count reported by the last successful response. Pull-up stops fetching once start
     * reaches it.
     */
    private int total;
    /**
     * One request object is reused for every page, so filters set by refreshScreenData or the
     * defaults filled in refreshView persist across pages until it is replaced.
     */
    private SearchTrainOrderGqRequest gqRequest = new SearchTrainOrderGqRequest();
    private int count = 20;
    public List<TrainGqs> cos;
    private SearchTrainOrderGqResponse gqResponse;
    public TrainOrderScreen screen;
    private ContentErrorLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) LayoutInflater.from(getActivity()).inflate(R.layout.act_endores_order_fragment, null);
        return contentLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // The list is created in code rather than inflated, and handed to the ContentErrorLayout
        // as its content view.
        listView = new PullToRefreshListView(getActivity());
        listView.getRefreshableView().setSelector(R.color.transparent);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);
        contentLayout.init(listView, 0);
        contentLayout.setErrorXianShow(false);
        endoresOrderAdapter = new TrainEndoresOrderAdapter(getActivity());
        listView.setAdapter(endoresOrderAdapter);
        // BOTH enables pull-down to reload from the start and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // With count 20 and total 45, pulls request start 20 and then 40. The next pull
                // makes start 60, which is not below 45, so no request is sent and only the
                // completion toast shows. start stays advanced until a pull-down or onResume
                // resets it.
                start = start + count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    Handler handler = new Handler();
                    handler.postAtTime(new Runnable() {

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of adapter indexes here, so row 1 reads the
                // adapter's item 0.
                String orderid = endoresOrderAdapter.list.get(position - 1).getDdbh();
                Intent intent = new Intent(getActivity(), TrainEndorseOrderDetailsActivity.class);
                intent.putExtra("Orderid", orderid);
                startActivity(intent);
            }
        });
        // The first load uses rqlx "1"; refreshScreenData with null instead resets the request to
        // rqlx "0".
        gqRequest.setRqlx("1");
        refreshView(start, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging each time the fragment returns to the front. refreshView(false) then
        // restores mode BOTH, shows the content view and puts the list into its refreshing state.
        start = 0;
        refreshView(false);
    }

    /**
     * When shuomin is true, the list mode and visible view are left as they are and only the
     * refreshing state is set.
     */
    public void refreshView(boolean shuomin) {
        if (!shuomin) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * zgd is passed unchanged to the adapter's addall. The first load, pull-down and screen
     * changes pass false; pull-up passes true.
     */
    public void refreshView(int start, final boolean zgd) {
        gqRequest.setStart(start);
        // Only blank fields are filled, so values already set through refreshScreenData are kept.
        // Under B2G, sxfw defaults to "1".
        if ("B2G".equals(apptraveltype)) {
            if (StringUtils.isBlank(gqRequest.getSxfw())) {
                gqRequest.setSxfw("1");
            }
        }
        String now = VeDate.getStringDateShort();
        // The date range defaults to today as the end and VeDate.getNextMonthShort(now, -3) as the
        // start, each only when blank.
        if (StringUtils.isBlank(gqRequest.getJsrq())) {
            gqRequest.setJsrq(now);
        }
        if (StringUtils.isBlank(gqRequest.getKsrq())) {
            String lsrq = VeDate.getNextMonthShort(now, -3);
            gqRequest.setKsrq(lsrq);
        }

        final org.xutils.http.RequestParams data = new RequestForJson(apptraveltype).getTrainEndorseOrder(gqRequest.toXML());
        new ProgressDialog(getActivity(), false, true).startNetWork(data, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The response can arrive after the activity is gone; in that case the result is
                // dropped before any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                listView.onRefreshComplete();
                gqResponse = PraseUtils.parseJson(result, SearchTrainOrderGqResponse.class);
                if (gqResponse.isSuccess()) {
                    contentLayout.setSuccessViewShow();
                    total = gqResponse.getTotal();
                    cos = gqResponse.getDdjh();
                    // An empty page is still passed to addall and reports 0 to the host. The
                    // no-data message comes from the request's getFaildInfo().
                    if (cos == null || cos.isEmpty()) {
                        contentLayout.setButtonsVisible(false);
                        contentLayout.setFailViewShowMesage(R.mipmap.no_data, gqRequest.getFaildInfo());
                        endoresOrderAdapter.addall(cos, zgd);
                        ((TrainOrderListActivity) getActivity()).endoresList(0);
                    } else {
                        endoresOrderAdapter.addall(cos, zgd);
                        ((TrainOrderListActivity) getActivity()).endoresList(total);
                    }

                } else {
                    contentLayout.setButtonsVisible(false);
                    contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), gqResponse.getRtp());
                    ((TrainOrderListActivity) getActivity()).endoresList(0);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                listView.onRefreshComplete();
                // Without a network, the error view offers a settings button that calls
                // CommonlyLogic.jumpActivity. Otherwise a generic error with msg is shown. Both
                // cases report 0 rows to the host.
                if (!CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentLayout.setButtonsVisible(false);
                    contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                } else {
                    contentLayout.setButtonsVisible(false);
                    contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                }
                ((TrainOrderListActivity) getActivity()).endoresList(0);
            }
        });

    }

    /**
     * Replaces the request with pzGqRequest, restarts paging at 0 and fetches at once. Null gives
     * a fresh request with rqlx "0", dropping all earlier filters.
     */
    public void refreshScreenData(SearchTrainOrderGqRequest pzGqRequest) {
        start = 0;
        if (pzGqRequest != null) {
            gqRequest = pzGqRequest;
        } else {
            gqRequest = new SearchTrainOrderGqRequest();
            gqRequest.setRqlx("0");
        }
        refreshView(start, false);
    }

    /**
     * Returns the live request object that refreshView fills, so a caller's changes to it affect
     * the next fetch.
     */
    public SearchTrainOrderGqRequest getGqRequest() {
        return gqRequest;
    }


}
