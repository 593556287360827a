/*
 * Shows a paged, always-expanded list of messages for one category passed in the intent, loading
 * pages of count rows from a JSON service. initWidget wires the error layout buttons, the adapter
 * and the pull-to-refresh listeners, and onResume starts the first load. Every load goes through
 * doRequest, which shares the start offset, the request object and the last response with the
 * listeners. Pull-down and the retry button reset start to 0 and replace the rows, while pull-up
 * advances start by count and appends. After each successful load, lockExpendList expands all
 * groups and blocks collapsing.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageListDateAdapter;
import cn.fenritor.android.index.request.MembercentMessageListRequest;
import cn.fenritor.android.index.request.MembercentMessageReadRequest;
import cn.fenritor.android.index.response.MembercentMessageListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_message_list_layout)
public class MembercentMessageListActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_message_list_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_message_list_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.member_cent_message_list_listview)
	PullToRefreshExpandableListView listView;
	/**
	 * Starts empty; each successful load passes the page and its isAdd flag to update.
	 */
	MembercentMessageListDateAdapter adapter;
	/**
	 * Most recent parsed response, overwritten by each successful load.
	 */
	MembercentMessageListResponse listresponse;
	/**
	 * One request object reused for every load: initWidget sets lbbh once, and doRequest rewrites
	 * start and count before each send.
	 */
	MembercentMessageListRequest request = new MembercentMessageListRequest();
	/**
	 * Row offset of the last page asked for; with count 20, successive pull-ups ask from 20, 40,
	 * 60.
	 */
	int start = 0;
	int count = 20;
	/**
	 * Keeps onResume from loading again after the first time.
	 */
	boolean isFirst = true;

	/* (non-Javadoc)
	 * @see cn.fenritor.android.commonly.activity.BaseActivity#initWidget()
	 */
	@Override
	public void initWidget() {
		// The intent extra LBBH goes into the request and LBMC becomes the title.
		String lbbh = getIntent().getStringExtra("LBBH");
		String lbmc = getIntent().getStringExtra("LBMC");
		request.setLbbh(lbbh);
		topView.setTitle(lbmc);
		errorLayout.init(listView,1);
		errorLayout.setButtonsVisible(false);
		errorLayout.setErrorXianShow(false);
		// The left button reloads from offset 0 and replaces the rows, and the right button closes
		// the screen.
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				start=0;
				doRequest(0,false);
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		// Starts with an empty list so the list view has an adapter before the first response
		// arrives.
		adapter = new MembercentMessageListDateAdapter(MembercentMessageListActivity.this, new ArrayList<>());
		listView.getRefreshableView().setAdapter(adapter);
		// Hides the expand arrows, since lockExpendList keeps every group open.
		listView.getRefreshableView().setGroupIndicator(null);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				start=0;
				doRequest(0,false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Example: after the first page start is 0, and a pull-up makes it 20 and asks for
				// rows from 20 with isAdd true.
				start+=count;
				doRequest(start,true);
			}
		});
	}

	/**
	 * Marks one message read by xxid, using its own request object rather than the list request
	 * field. On success it toasts a confirmation or the server's Rtp text, and on failure it does
	 * nothing.
	 */
	private void hasReadRequest(String xxid) {
		MembercentMessageReadRequest request = new MembercentMessageReadRequest();
		request.setXxid(xxid);
		new ProgressDialog(MembercentMessageListActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).singleMessageSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String response) {
				BaseResponse baseResponse = PraseUtils.parseJson(response, BaseResponse.class);
				if(baseResponse.isSuccess()){
					ToastUtils.Toast_default("消息已读");
				}else{
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
			}
		});
	}

	@Override
	protected void onResume() {
		// Loads only on the first resume, with the current offset and isAdd false. Later resumes
		// keep the rows already shown.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if(isFirst){
			isFirst=false;
			doRequest(start,false);
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	private void doRequest(int page,final boolean isAdd) {
		// Offset and page size go into the shared request before it is serialized to XML.
		request.setStart(page);
		request.setCount(count);
		// The mode resets to BOTH before every load, so pull-up works again after a short page
		// turned it off; the response may narrow it again.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		new ProgressDialog(MembercentMessageListActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String response) {
				// Both callbacks stop the refresh indicator first, so it does not keep spinning
				// whatever the outcome.
				listView.onRefreshComplete();
				errorLayout.setSuccessViewShow();
				listresponse = PraseUtils.parseJson(response, MembercentMessageListResponse.class);
				if(listresponse.isSuccess()){
					// When xxjh is null or empty, a fresh load shows the no-data view and an
					// append only toasts; the mode stays BOTH in either case.
					if(listresponse.getXxjh()==null||listresponse.getXxjh().isEmpty()){
						if(!isAdd){
							errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
						}else{
							ToastUtils.Toast_default("数据已加载完成");
						}
					}else{
						// A short page means the end of the data: for example, 13 rows with count
						// 20 switches to PULL_FROM_START, which turns pull-up off.
						if(listresponse.getXxjh().size()<count){
							ToastUtils.Toast_default("数据已加载完成");
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}else{
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
					// Runs for empty pages as well, handing xxjh to the adapter as returned before
					// the groups are re-expanded.
					adapter.update(listresponse.getXxjh(),isAdd);
					lockExpendList();
				}else{
					errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {
				listView.onRefreshComplete();
				// The failure view depends on connectivity: when connected, the system-exception
				// image with the refresh label; when offline, the no-net image.
				if(CommonlyLogic.isNetworkConnected(MembercentMessageListActivity.this)){
					errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
				}else{
					errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
				}
			}
		});
	}



	/**
	 * Expands every group currently in the adapter and installs a group click handler. Because it
	 * runs after each update, newly added groups open as well.
	 */
	private void lockExpendList(){
		int groupCount = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
		for(int i=0;i<groupCount;i++){
			listView.getRefreshableView().expandGroup(i);
		}
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
				// Returning true consumes the tap, so a group cannot be collapsed; the line above
				// only reports the click to analytics.
				return true;
			}
		});
	}
}
