/*
 * Shows the member's subscription records in a pull-to-refresh list, loads them from the
 * subscription search service in slices of at most 20, and opens the subscription screen to add a
 * flight or travel subscription or to edit the travel one. The response field is state shared by
 * the pager and the travel button. It holds the list loaded so far and the flags of the last
 * parsed reply. A full reload clears it and asks from offset 0. A load-more appends the new slice
 * to it. Empty, failed and offline results switch the error layout to a matching page and buttons.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMyorderListAdapter;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_myorderlist_layout)
public class MembercentMyorderListActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.membercent_myorderlist_topview)
	TopView topView;
	@ViewInject(R.id.membercent_myorderlist_errorlayout)
	ContentErrorLayout errorlayout;
	@ViewInject(R.id.membercent_myorderlist_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.membercent_myorderlist_submitbtn)
	SubmitButton submitbtn;
	@ViewInject(R.id.membercent_myorderlist_list_layout)
	LinearLayout list_layout;

	MembercentMyorderListAdapter adapter;
	List<MembercentMyorderListInfos> lists;
	boolean isRefresh=false;
	/**
	 * Last parsed reply, holding the list loaded so far; null before the first reply and again as
	 * soon as a full reload starts.
	 */
	MembercentMyorderListResponse response;
	@Override
	public void initWidget() {
		initTopView();
		// The error layout covers list_layout, and its empty page carries two buttons: "订阅旅游"
		// opens a new "0700" subscription and "订阅低价机票" a new "0100" one, both with isedit 0 and
		// request code 100.
		errorlayout.init(list_layout, 1);
		errorlayout.setErrorXianShow(false);
		errorlayout.setCommonLeftButtonLayout("订阅旅游", "订阅低价机票", new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent i=new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
				i.putExtra("type", "0700");
				i.putExtra("isedit", 0);
				startActivityForResult(i, 100);
			}
		}, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent i=new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
				i.putExtra("type", "0100");
				i.putExtra("isedit", 0);
				startActivityForResult(i, 100);
			}
		});
		// With BOTH, pull-down runs a full reload (doRequest(true)) and pull-up fetches the next
		// slice (doRequest(false)); the mode drops to PULL_FROM_START once every row is shown.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(false);
			}
		});
		lists=new ArrayList<MembercentMyorderListInfos>();
		adapter=new MembercentMyorderListAdapter(this, lists);
		listView.setAdapter(adapter);
		submitbtn.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// Runs on every resume, so the list is refreshed again when the screen returns from the
		// subscription screens.
		refreshView(false);
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * With false, pull-up is enabled again and any error page is cleared before the spinner
	 * starts; with true only the spinner is started.
	 */
	public void refreshView(boolean isrefresh){
		if(!isrefresh){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			errorlayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	
	/**
	 * isClear true asks for rows 0 to 19 and forgets the old reply; false asks for the rows after
	 * the ones the adapter already shows.
	 */
	public void doRequest(final boolean isClear){
		BaseRequest request=new BaseRequest();
		// The callback overwrites response with the parsed slice, so the list loaded so far is
		// kept here to be restored and extended.
		final MembercentMyorderListResponse previous=response;
		if(isClear){
			request.setStart(0);
			response=null;
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			request.setCount(20);
		}else{
			// Without an earlier reply there is nothing to page from, so the pull-up spinner is
			// just stopped.
			if(response==null){
				listView.onRefreshComplete();
				return;
			}
			request.setStart(adapter.getCount());
			// Example: response holds 45 rows and the adapter shows 20, so start is 20 and count
			// 25 is capped to 20; with 5 rows left count is 5.
			int count=response.getDyjh().size()-adapter.getCount();
			if(count>20){
				request.setCount(20);
			}else{
				request.setCount(count);
			}
		}
		errorlayout.setSuccessViewShow();
		String xml = request.toXML();
		ProgressDialog dialog = new ProgressDialog(MembercentMyorderListActivity.this, false, true);
		// The request goes out as XML, and the reply comes back as JSON parsed into
		// MembercentMyorderListResponse.
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).subscribeSearch(xml), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				listView.onRefreshComplete();
				// The parsed reply replaces the field before it is checked, so after a failed
				// reply response holds that reply, not the old list.
				response=PraseUtils.parseJson(result, MembercentMyorderListResponse.class);
				if(response.isSuccess()){
					if(isClear){
						List<MembercentMyorderListInfos> dyjh = response.getDyjh();
						// An empty first slice shows the no-data page with both subscribe buttons
						// visible.
						if(dyjh==null||dyjh.isEmpty()){
							errorlayout.setButtonsVisible(true);
							errorlayout.setFailViewShowMesage(R.mipmap.no_data,"暂时没有相关内容");
						}
					}else{
						List<MembercentMyorderListInfos> dyjh = response.getDyjh();
						// For a load-more the earlier reply is put back; an empty slice only shows
						// the "暂无更多数据！" toast and leaves the list as it was.
						response=previous;
						if(dyjh==null||dyjh.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}else{
							// The new page is added to the list already held.
							response.getDyjh().addAll(dyjh);
						}
					}
					adapter.update(response.getDyjh());
					// When the reply's list size matches the adapter count, pull-up is turned off
					// and only pull-down for a full reload remains.
					if(response.getDyjh()!=null&&response.getDyjh().size()==adapter.getCount()){
						if(isRefresh){
							isRefresh=true;
						}
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}else{
					// A failed load-more leaves the shown list as it is; only a full reload swaps
					// in the error page.
					if(isClear){
						errorlayout.setButtonsVisible(false);
						errorlayout.setFailViewShowMesage(R.mipmap.system_wrong,"访问中断，努力修复中~\n\r请稍后尝试访问");
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// As in onSuccess, a network failure during load-more only stops the spinner.
				if(isClear){
					errorlayout.setButtonsVisible(false);
					// Connected means the server failed, so the exception page with the refresh
					// text is shown; offline adds a "去设置" button that hands off to
					// CommonlyLogic.jumpActivity.
					if(CommonlyLogic.isNetworkConnected(MembercentMyorderListActivity.this)){
						errorlayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
					}else{
						errorlayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
						errorlayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(MembercentMyorderListActivity.this);
							}
						});
					}
				}
			}
		});
	}
	
	/**
	 * Sets the title "订阅记录"; the back button finishes this screen.
	 */
	private void initTopView() {
		topView.setTitle("订阅记录");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
			
		});
	}
	
	/**
	 * 选择订阅的产品类型：机票、旅游
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.membercent_myorderlist_submitbtn:
			// Opens a bottom dialog with three choices (flight, travel, cancel); a touch outside
			// closes it.
			final CustomDialog dialog=new CustomDialog(this);
			View dialogview=View.inflate(this, R.layout.membercent_myorderlist_producttype_dialog, null);
			TextView plan=(TextView) dialogview.findViewById(R.id.membercent_myorderlist_plan_tv);
			TextView travel=(TextView) dialogview.findViewById(R.id.membercent_myorderlist_travel_tv);
			TextView cancle=(TextView) dialogview.findViewById(R.id.membercent_myorderlist_cancle_tv);
			dialog.setContentView(dialogview);
			dialog.setType(1);
			dialog.setCanceledOnTouchOutside(true);
			dialog.showDialogBottom();
			
			plan.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MembercentMyorderListActivity.class);
					Intent i=new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
					i.putExtra("type", "0100");
					i.putExtra("isedit", 0);
					// A new flight subscription ("0100", isedit 0) is opened for result with code
					// 100, like the empty-page button.
					startActivityForResult(i, 100);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			travel.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MembercentMyorderListActivity.class);
					// response is set only after a successful load, and nothing opens without it; "1"
					// means travel may still be subscribed, so a new subscription opens instead of editing.
					if(response!=null&&"1".equals(response.getSfkdyly())){//可以订阅旅游
						Intent i=new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
						i.putExtra("type", "0700");
						i.putExtra("isedit", 0);
						startActivity(i);
					}else if(response!=null){
						//找到旅游数据
						MembercentMyorderListInfos travelinfos=null;
						// The scan covers only rows loaded so far and keeps the last row whose
						// cplx is "0700"; with no such row travelinfos stays null and the edit
						// screen gets a null "orderinfos".
						for (int i = 0; i < response.getDyjh().size(); i++) {
							if("0700".equals(response.getDyjh().get(i).getCplx())){
								travelinfos=response.getDyjh().get(i);
							}
						}
						Intent i=new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
						i.putExtra("type", "0700");
						// isedit 1 opens the subscription screen in edit mode for the travel row
						// found above.
						i.putExtra("isedit", 1);
						i.putExtra("orderinfos", travelinfos);
						startActivity(i);
					}
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MembercentMyorderListActivity.class);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			break;
		}
		// These tracking calls run for every click, whatever the view id, after the dialog is set
		// up.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
}
