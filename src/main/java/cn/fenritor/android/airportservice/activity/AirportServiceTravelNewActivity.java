/*
 * Lists the user's trips in a pull-to-refresh list, fetched from the server with a
 * TrainInfoRequest whose date window starts today and ends seven days later. initWidget wires up
 * the filter button and the adapter, fills in the request, then loads. A pull-down, or a result
 * from the filter screen, loads again. The request object holds the query state: the filter screen
 * receives it, and the object it returns replaces it. Each successful load replaces the contents
 * of the list the adapter shares, and a null trip list shows a message with a button that opens
 * flight search.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.airportservice.adapter.AirportServiceTravelNewAdapter;
import cn.fenritor.android.airportservice.entity.TravelInfo;
import cn.fenritor.android.airportservice.request.TrainInfoRequest;
import cn.fenritor.android.airportservice.response.NewTrainInfoResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_airport_service_travel)
public class AirportServiceTravelNewActivity extends BaseActivity {

    @ViewInject(R.id.membercent_coupons_topview)
    TopView topView;
    @ViewInject(R.id.pull)
    PullToRefreshListView pull;
    @ViewInject(R.id.membercent_coupons_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    /**
     * Request code for the filter screen; onActivityResult only acts on results that carry this
     * code.
     */
    public static final int TRAINCODE = 230;

    AirportServiceTravelNewAdapter adapter;
    /**
     * The adapter holds this same list by reference, so loads clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    List<TravelInfo> list = new ArrayList<>();
    /**
     * The current query; it is passed to the filter screen and replaced by the object that screen
     * returns.
     */
    TrainInfoRequest request = new TrainInfoRequest();

    @Override
    public void initWidget() {
        topView.setRightButtontext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(getBaseContext(), AirportServiceRouteFilterActivity.class);
                // The filter screen starts from the current query, so earlier filter choices carry
                // over.
                intent.putExtra("bean",request);
                startActivityForResult(intent, TRAINCODE);
            }
        });
        adapter = new AirportServiceTravelNewAdapter(list, AirportServiceTravelNewActivity.this);
        pull.setAdapter(adapter);

        initPull();

        // initRequest must run before initData, because the first load sends the request's date
        // range.
        initRequest();
        initData();
    }

    private void initRequest() {
        // Both bounds come from today's short date string: the offset "0" gives the start and "7"
        // gives the end, a week later.
        String starttime = VeDate.getNextDay(VeDate.getStringDateShort(),"0");
        String endtime = VeDate.getNextDay(VeDate.getStringDateShort(),"7");
        request.setStarttime(starttime);
        request.setEndtime(endtime);
        request.setCouponNo("");
        request.setSearchKey("");
    }

    private void initPull() {
        contentErrorLayout.init(pull, 1);
        contentErrorLayout.setErrorXianShow(false);
        // Only pull-down is enabled, so the pull-up callback below is not triggered.
        pull.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void initData() {
        ProgressDialog dialog = new ProgressDialog(getBaseContext(), true, true);
        dialog.startNetWork(new RequestForJson(apptraveltype).newgetTrainInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Ends the refresh animation before parsing; when isSuccess is false nothing else
                // changes, so the list keeps its previous rows.
                pull.onRefreshComplete();
                NewTrainInfoResponse trainInfoResponse = PraseUtils.parseJson(json, NewTrainInfoResponse.class);
                if (trainInfoResponse.isSuccess()) {
                    List<TravelInfo> detail = trainInfoResponse.getTripinfoList();
                    // Only a null trip list counts as no data; a non-null empty list takes this
                    // branch and shows an empty list.
                    if (detail != null) {
                        contentErrorLayout.setSuccessViewShow();
                        list.clear();
                        list.addAll(detail);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The message quotes the query's start and end dates, so the user sees
                        // which window came back empty.
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,"","您的查询日期范围为"+request.getStarttime()+"至"+request.getEndtime()+"，没有查询到相关订单");
                        contentErrorLayout.setOtherButtonOnclickListener("去预订机票", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                startActivity(new Intent(getBaseContext(), FlightTicketSearchActivity.class));
                            }
                        });
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                pull.onRefreshComplete();
                // On a network failure the error view shows the message passed back by the request
                // layer.
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TRAINCODE) {
            // resultCode is not checked, so any return that carries data replaces the query and
            // reloads; leaving the filter screen without data keeps the current query.
            if (data != null) {
                request = (TrainInfoRequest) data.getSerializableExtra("bean");
                initData();
            }
        }
    }
}
