/*
 * Shows the trains matching a query in a pull-to-refresh list, working with the host
 * TrainListActivity and its trainSortFragment. initData takes the query request from the
 * arguments, sets up the list inside the error layout, and calls updateList. updateList fills in
 * date and query type from CacheTrainB2GData, then posts the request. On success it fills the
 * adapter, the host's title count and tips, and the sort fragment, which splits, screens and sorts
 * the data. On failure it shows an error view that depends on whether the network is connected.
 * Pull-down reloads, and pull-up moves a paging offset in steps of 20.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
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
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainListAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 功能描述：车次列表
 */
public class TrainListFragment extends BaseFragment {

	private ContentErrorLayout contentLayout;

	private PullToRefreshListView trainList;

	private TrainListAdapter adapter;

	private TrainQueryRequst request = new TrainQueryRequst();

	/**
	 * Paging offset. Each pull-up adds 20 and compares the result with total.
	 */
	private int start;

	private int total;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.act_trainlist_fragment, container, false);
		contentLayout = (ContentErrorLayout) parentView.findViewById(R.id.cl);
		return parentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		// Replaces the default request, so the arguments must carry a "TrainQueryRequst" entry.
		request = (TrainQueryRequst) getArguments().getSerializable("TrainQueryRequst");
		// The host must be TrainListActivity. The casts here and in the callbacks depend on it.
		apptraveltype = ((TrainListActivity) getActivity()).apptraveltype;
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				((TrainListActivity) getActivity()).trainSortFragment.cleanScreenData();
				((TrainListActivity) getActivity()).trainSortFragment.isScreen = false;
				((TrainListActivity) getActivity()).trainSortFragment.refreshDefaultView();
				// The error button first clears screening in the sort fragment and resets its
				// view, so the reload is not filtered by old settings.
				updateList();
			}
		});
		trainList = new PullToRefreshListView(getActivity());
		trainList.setMode(PullToRefreshBase.Mode.BOTH);
		trainList.getRefreshableView().setDividerHeight(-1);
		trainList.getRefreshableView().setVerticalScrollBarEnabled(false);
		contentLayout.init(trainList, 0);
		adapter = new TrainListAdapter(getActivity());
		trainList.setAdapter(adapter);
		trainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				updateList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// For example, start 0 becomes 20. If 20 < total, the offset is stored on the
				// request for the next updateList. Otherwise the indicator is closed and an "all
				// loaded" toast is shown.
				start = start + 20;
				if (start < total) {
					request.setStart(start);
				} else {
					new Handler().postAtTime(new Runnable() {

						@Override
						public void run() {
							trainList.onRefreshComplete();
							ToastUtils.Toast_default(getActivity(), R.string.Data_has_been_loaded_to_complete);
						}
					}, 1500);
				}
			}
		});
		updateList();
	}

	public void updateList() {
		// The date is read from the shared cache on every call, so a reload picks up a date
		// changed elsewhere.
		request.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
		// A normal query first passes the request through TrainQueryActivity.action and uses cxlx
		// "0". An endorsement query uses "1".
		if (!CacheTrainB2GData.getInstance().isEndorse()) {
			new TrainQueryActivity().action(request);
			request.setCxlx("0");
		} else {
			request.setCxlx("1");
		}
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// The response is ignored if the host is gone, since the code below casts
				// getActivity() and uses resources.
				if (getActivity() != null && !getActivity().isFinishing()) {
					TrainListResponse response = PraseUtils.parseJson(result, TrainListResponse.class);
					if (response.isSuccess()) {
						if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
							contentLayout.setSuccessViewShow();
							trainList.onRefreshComplete();
							((TrainListActivity) getActivity()).setTig(response.getGpts());
							if (response.getCcjh() != null) {
								// The service-time flag is true unless sffwsj is "1".
								CacheTrainB2GData.getInstance().setServiceTime(!"1".equals(response.getSffwsj()));
								refreshDate(response.getCcjh(), response.getGpts(), response.getSfgp(), response.getKqqp());
								((TrainListActivity) getActivity()).setTitleCount(String.valueOf(response.getCcjh().size()));
							}
							((TrainListActivity) getActivity()).trainSortFragment.setResponse(response);
							((TrainListActivity) getActivity()).trainSortFragment.refreshData(TrainBookLogic.splidData(response.getCcjh()));
							((TrainListActivity) getActivity()).trainSortFragment.screenList();
							((TrainListActivity) getActivity()).trainSortFragment.sortList();
						} else {
							// A successful but empty train list shows the no-data view, and a
							// failed response shows the system-error view, both with the server's
							// rtp text.
							contentLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror), response.getRtp());
						}
					} else {
						contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				trainList.onRefreshComplete();
				// When connected, a system-exception view with a refresh label is shown. When
				// offline, a no-network view with a "去设置" button is shown, and that button calls
				// CommonlyLogic.jumpActivity.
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
			}
		});
	}

	/**
	 * The success view is shown even for a null or empty list, and in that case the adapter keeps
	 * its previous rows.
	 */
	public void refreshDate(ArrayList<TrainCcdx> trainList) {
		this.setSuccessViewShow();
		if (trainList == null || trainList.isEmpty()) {
			return;
		}
		adapter.refresh(trainList);
	}

	/**
	 * Same as the one-list version, but it also passes the tip text, seat flag and grab flag from
	 * the response to the adapter.
	 */
	public void refreshDate(ArrayList<TrainCcdx> trainList, String ptts, String seat, String type) {
		this.setSuccessViewShow();
		if (trainList == null || trainList.isEmpty()) {
			return;
		}
		adapter.refresh(trainList, ptts, seat, type);
	}

	/**
	 * Sets the host's title count to "0" along with the no-data message.
	 */
	public void setFailContentView() {
		((TrainListActivity) getActivity()).setTitleCount("0");
		contentLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有符合条件的车次信息，请重新查询！");
	}

	public void setSuccessViewShow() {
		contentLayout.setSuccessViewShow();
	}
}
