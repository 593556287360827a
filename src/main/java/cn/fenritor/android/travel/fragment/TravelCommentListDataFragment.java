/*
 * Shows a paged list of comments for the route whose number is read from the TravelCache
 * singleton. onCreateView builds the request and loads the first page. A pull from the end of the
 * list advances start by count and loads the next page, until start reaches the total zts from the
 * last response. refreshData sends the request through a ProgressDialog, parses the JSON, pushes
 * the score figures to the hosting TravelCommentListActivity and gives the pfjh list to the
 * adapter. initView has to run before the first refreshData, and a pull-up reads the response that
 * an earlier load stored.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.android.travel.adapter.TravelCommentListDataAdapter;
import cn.fenritor.android.travel.request.TravelGetTripProductCommentDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripProductCommentDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelCommentListDataFragment extends BaseFragment
{

	/**
	 * Built in code rather than inflated, then handed to errorLayout, which places it into the
	 * layout.
	 */
	private PullToRefreshListView listView;
	ContentErrorLayout errorLayout;
	/**
	 * Page size sent with every request.
	 */
	int count = 20;
	/**
	 * Offset of the page to load. It only grows, in onRefresh, so the retry button reloads the
	 * last page that was asked for.
	 */
	int start = 0;
	TravelCommentListDataAdapter adapter;
	TravelGetTripProductCommentDetailRequest request;
	/**
	 * Latest parsed response, replaced on each successful reply; its zts total bounds the pull-up
	 * paging.
	 */
	TravelGetTripProductCommentDetailResponse response;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
								@Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.travel_comment_list_data_fragment, container,false);
		
		errorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_comment_list_data_contenterrorlayout);
		// Must run before refreshData, which uses errorLayout, listView and adapter.
		initView();
		request = new TravelGetTripProductCommentDetailRequest();
		request.setXlbh(TravelCache.getInstance().routeNumber);
		request.setCount(count);
		// isAdd is false here, so this call does not end a pull indicator and passes false to the
		// adapter.
		refreshData(false,start);
		return view;
	}

	private void initView()
	{
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		errorLayout.init(listView, 0);
		adapter = new TravelCommentListDataAdapter(getActivity());
		listView.setAdapter(adapter);
		// Only the pull from the end is enabled, so this listener serves as "load more" and never
		// as a reload.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Example: count 20 and zts 45. Pulls give start 20 and then 40, and both load.
				// The next pull makes start 60, which is at least 45, so the toast is shown
				// instead.
				start += count;
				if (start < response.getZts()) {
					refreshData(true,start);
				}else {
					// Shows the "data fully loaded" toast; no request is sent, so the indicator is
					// ended from a posted Runnable.
					ToastUtils.Toast_default("数据已加载完成");
					final Handler handler2 = new Handler();
					handler2.postAtTime(new Runnable()
					{
						@Override
						public void run()
						{
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick()
			{
				// Retry reloads the current start with isAdd false.
				refreshData(false,start);
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick()
			{
				// The right error button closes the host activity.
				getActivity().finish();
			}
		});
	
	}
	private void refreshData(final boolean isAdd,int start)
	{
		// The parameter shadows the field; the request carries whichever offset the caller passed.
		request.setStart(start);
		// Shows the list view again before the request, clearing any earlier failure view.
		errorLayout.setSuccessViewShow();
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductCommentDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result)
			{
				// The reply can arrive after the activity has gone or is finishing; no views are
				// touched then.
				if (getActivity() == null || getActivity().isFinishing()) {
					return null;
				}
				if (isAdd) {
					// Only a pull-up load started the refresh indicator, so only such loads end it
					// here.
					listView.onRefreshComplete();
				}
				response = PraseUtils.parseJson(result, TravelGetTripProductCommentDetailResponse.class);
				if (response.isSuccess()) {
					// The title gets the score only when xlzp is not blank. For example, xlzp
					// "4.5" gives "点评(4.5分)".
					if (StringUtils.isNotBlank(response.getXlzp())) {
						((TravelCommentListActivity)getActivity()).refreshTopView("点评("+response.getXlzp()+"分)");
					}
					((TravelCommentListActivity)getActivity()).refreshScoreData(response.getXlzp(),response.getCyrs(),response.getHpl());
					((TravelCommentListActivity)getActivity()).setScoreViewVisible(true);
					// With isAdd, the adapter receives this page together with the flag telling it
					// to append the page or replace the list.
					adapter.refreshData(response.getPfjh(),isAdd);
				}else {
					// A reply that parsed but reports failure shows its rtp text and hides the
					// host's score view.
					errorLayout.setFailViewShow(response.getRtp());
					((TravelCommentListActivity)getActivity()).setScoreViewVisible(false);
					errorLayout.setOtherButtonOnclickListener("", null);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String ex,
					ProgressDialog progressDialog)
			{
				// Skips UI work once the activity is gone, as the success path does.
				if (getActivity()!= null && !getActivity().isFinishing()) {
					// Transport failures show the fixed network-error string instead of server
					// text.
					errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
					errorLayout.setOtherButtonOnclickListener("", null);
					((TravelCommentListActivity)getActivity()).setScoreViewVisible(false);
					if (isAdd) {
						listView.onRefreshComplete();
					}
				}
			}
		});
	
	}
}
