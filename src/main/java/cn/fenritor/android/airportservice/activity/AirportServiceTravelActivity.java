/*
 * Lists the user's trips returned by getTrainInfo for the date window and other filters held in
 * one TrainInfoRequest. The window starts at today through seven days ahead. Pull-down reloads
 * with the same request. The top bar's filter button sends the request to
 * AirportServiceRouteFilterActivity, and the bean it returns replaces the request and triggers a
 * reload. ContentErrorLayout switches between the list, an empty state that links to flight
 * search, and an error state.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.airportservice.adapter.AirportServiceTravelAdapter;
import cn.fenritor.android.airportservice.entity.TrainBean;
import cn.fenritor.android.airportservice.request.TrainInfoRequest;
import cn.fenritor.android.airportservice.response.TrainInfoResponse;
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
public class AirportServiceTravelActivity extends BaseActivity {

	AirportServiceTravelAdapter adapter;
	/**
	 * The adapter holds this same instance, so results must be copied into it rather than assigned
	 * as a new list.
	 */
	List<TrainBean> list = new ArrayList<TrainBean>();
	@ViewInject(R.id.membercent_coupons_topview)
	TopView topView;
	@ViewInject(R.id.pull)
	PullToRefreshListView pull;
	/**
	 * Replaced wholesale by the bean returned from the filter screen, so every field then comes
	 * from that bean.
	 */
	TrainInfoRequest request = new TrainInfoRequest();
	@ViewInject(R.id.membercent_coupons_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	/**
	 * Request code for the filter screen; onActivityResult compares against the same value.
	 */
	public static final int TRAINCODE = 230;

	@Override
	public void initWidget() {
		topView.setRightButtontext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(getBaseContext(),
						AirportServiceRouteFilterActivity.class);
				intent.putExtra("bean", request);
				startActivityForResult(intent, TRAINCODE);
			}
		});
		adapter = new AirportServiceTravelAdapter(list, this);
		pull.setAdapter(adapter);
		initPull();
		// initRequest must run before initData so the first load already carries the date window.
		initRequest();
		initData();
	}

	private void initRequest() {
		String start = VeDate.getNextDay(VeDate.getStringDateShort(), "0");
		String end = VeDate.getNextDay(VeDate.getStringDateShort(), "7");
		request.setStarttime(start);
		request.setEndtime(end);
	}

	private void initPull() {
		contentErrorLayout.init(pull, 1);
		contentErrorLayout.setErrorXianShow(false);
		// Only pull-down is enabled, so the empty pull-up callback below is never needed.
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

	/**
	 * Sends the request as XML from toXML, through a RequestForJson built with the activity's
	 * apptraveltype.
	 */
	private void initData() {
		new ProgressDialog(getBaseContext(), true, true)
		.startNetWork(new RequestForJson(
				AirportServiceTravelActivity.this.apptraveltype)
				.getTrainInfo(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String response) {
				// The refresh is ended first, as in onFailure, so the pull spinner stops on both
				// paths.
				pull.onRefreshComplete();
				TrainInfoResponse tr = PraseUtils.parseJson(
						response, TrainInfoResponse.class);
				// The list is replaced only when the call succeeds and returns a non-null list. An
				// empty but non-null list still shows the success view.
				if (tr.isSuccess()) {
					List<TrainBean> li = tr
							.getTripinfoList();
					if(li != null){
						contentErrorLayout.setSuccessViewShow();
						list.clear();
						list.addAll(li);
						adapter.notifyDataSetChanged();	
					}else{
						// A null list shows the empty state, naming the searched window from the
						// request, with a button that opens the flight ticket search.
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "", "您的查询日期范围为"+request.getStarttime()+"至"+request.getEndtime()+"，没有查询到相关订单");
						contentErrorLayout.setOtherButtonOnclickListener("去预订机票", new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								Intent intent = new Intent(getBaseContext(),FlightTicketSearchActivity.class);
								AirportServiceTravelActivity.this.startActivity(intent);
							}
						});
					}
									
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog netWorkDialog) {
				pull.onRefreshComplete();
				// Failure shows the exception image, a refresh label and the message from the
				// callback.
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,
						R.string.refresh_data, msg);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 230 is TRAINCODE. A null intent, as when the filter screen is left with back, keeps the
		// current request and skips the reload.
		if (requestCode == 230 && intent != null) {
			request = (TrainInfoRequest) intent.getSerializableExtra("bean");
			initData();
		}
	}

}
