/*
 * Shows a paged, pull-to-refresh list of either cost centres or projects, picked by the "tag"
 * intent extra, and links to two related screens. Every request comes from the refresh listener:
 * pull-down asks for the first page again, and pull-up asks for the next page only while the last
 * response suggested more rows. Both request methods share the fields start, total and count with
 * that listener, and each response either fills the shared adapter or switches the error layout to
 * a failure view. Each onResume resets the list and sets it refreshing again.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.CostRequest;
import cn.fenritor.android.commonly.request.B2GRequest.ProjectRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CostResponse;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentCostAdapter;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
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
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 成本中心
 */
@ContentView(R.layout.membercent_cost_layout)
public class MembercentCostActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.membercent_cost_topview)TopView topView;//头部
	@ViewInject(R.id.membercent_cost_errolayout)ContentErrorLayout contentErrorLayout;//错误液
	@ViewInject(R.id.membercent_cost_listview)PullToRefreshListView listView;//列表
	@ViewInject(R.id.membercent_supplystandard_layout)TextView supplystandard_layout;//其他
	@ViewInject(R.id.membercent_approval_process_layout)TextView process_layout;
	MembercentCostAdapter adapter;//适配器
	int tag;//请求标签，1为成本中心请求，其他为项目请求
	/**
	 * count is the page size sent with every request; start is the offset of the last page asked
	 * for, and total is set from each successful response so that only a full page allows another.
	 */
	int start = 0,total,count = 20;//起始，返回个数，请求个数
	@Override
	public void initWidget() {
		// Any tag other than 1 selects the project request, project title and project adapter path
		// throughout this class.
		tag = getIntent().getIntExtra("tag", 1);//默认为成本中心请求
		initTopview();//初始化
		contentErrorLayout.init(listView, 1);//初始化错误布局
		contentErrorLayout.setErrorXianShow(false);
		contentErrorLayout.setButtonsVisible(false);
		// One adapter serves both modes: the cost path fills it through refreshAdapter and the
		// project path through refreshAdapter2.
		adapter = new MembercentCostAdapter(this, new ArrayList<CostMx>(), new ArrayList<ProjectMx>(),tag);//初始化成本中心适配器
		listView.setAdapter(adapter);//设置适配器
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting start keeps a later pull-up paging on from the first page, and isAdd
				// false makes this page replace the rows.
				start = 0;
				if(tag==1){//标签为成本中心
					doCostRequest(0,false);//请求数据
				}else{//标签为项目中心
					doProjectRequest(0,false);//请求数据
				}
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With count 20 and a first response of 20 rows, total is 21, so start 20 passes
				// the check; after a short page total equals that page's start and the next step
				// fails.
				start = start+count;
				if(start<total){
					if(tag==1){//标签为成本中心
						doCostRequest(start,true);//请求数据
					}else{//标签为项目中心
						doProjectRequest(start,true);//请求数据
					}
				}
				else{
					// The end-of-data path still has to finish the pull-up animation, so it posts
					// a runnable that ends the refresh and shows a toast.
					new Handler().postAtTime(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已经加载完毕");
						}
					}, 500);
				}
			}
		});
		supplystandard_layout.setOnClickListener(this);//设置监听
		process_layout.setOnClickListener(this);//设置监听
	}
	
	@Override
	public void onResume() {
		// The ActivityInfo calls bracket super.onResume so the tracing covers the whole resume.
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// This runs on every resume, so returning from either linked screen reloads the list from
		// its current mode.
		lodingView(false);
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	/**
	 * With reLording true, the mode and error-view reset are skipped; every caller shown here
	 * passes false.
	 */
	public void lodingView(boolean reLording) {
		if(!reLording){//刷新
			listView.setMode(PullToRefreshBase.Mode.BOTH);//默认都可以刷新
			contentErrorLayout.setSuccessViewShow();
		}
		// Nothing is sent from here; requests only start from the refresh listener callbacks.
		listView.setRefreshing();
	}
	private CostRequest cstRequest = new CostRequest();
	
	
	/**
	 * 成本中心
	 */
	private void doCostRequest(int start,final boolean isAdd) {
		// The same request object is reused, so start and count are overwritten before each call.
		cstRequest.setStart(start);
		cstRequest.setCount(count);
		new ProgressDialog(this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCostCenter(cstRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// The connectivity check picks the failure view: a server-side error gets a
				// refresh hint, and no network gets a button that opens network settings.
				if(CommonlyLogic.isNetworkConnected(MembercentCostActivity.this)){//网络异常
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
				}else{//无网络
					contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
					// 为无网设置按钮显示信息和点击事件
					contentErrorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(MembercentCostActivity.this);//跳转到网络设置页面
						}
					});
				}
			}
			
			@Override
			public String onSuccess(String response) {
				CostResponse cstResponse = PraseUtils.parseJson(response, CostResponse.class);
				listView.onRefreshComplete();
				if(cstResponse.isSuccess()){//请求成功
					ArrayList<CostMx> cbzxjh = cstResponse.getCbzxjh();
					if(cbzxjh!=null){
						// The field start is read here, not the parameter; callers pass the
						// field's value, so they match. A short page at start 40 sets total to 40,
						// and the next pull-up (start 60) then stops paging.
						total = cbzxjh.size() < count ? MembercentCostActivity.this.start : MembercentCostActivity.this.start + count + 1;
					}else{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
					}
					// The list goes to the adapter even when it is null, and isAdd tells the
					// adapter whether to append or replace.
					adapter.refreshAdapter(cstResponse.getCbzxjh(),isAdd);//刷新适配器
				}else{//失败
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, cstResponse.getRtp());
				}
				return null;
			}
		});
	}
	
	/**
	 * 项目中心
	 */
	private ProjectRequest projRequest = new ProjectRequest();
	private void doProjectRequest(int start,final boolean isAdd) {
		projRequest.setStart(start);
		projRequest.setCount(count);
		// Unlike the cost path, the project path clears any earlier error view before the request
		// is sent.
		contentErrorLayout.setSuccessViewShow();
		RequestParams requestParams = new RequestForJson(VeApplication.getAppTravelType()).getProject(projRequest.toXML());
		new ProgressDialog(this, false, true).startNetWork(requestParams , new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// This failure path does not check connectivity and adds no settings button.
				contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, msg);
			}
			
			@Override
			public String onSuccess(String response) {
				// Here the refresh ends before parsing, whereas the cost path parses first.
				listView.onRefreshComplete();
				ProjectResponse projResponse = PraseUtils.parseJson(response, ProjectResponse.class);
				if(projResponse.isSuccess()){//请求成功
					List<ProjectMx> xmjh = projResponse.getXmjh();
					if(xmjh!=null){
						// Same paging rule as the cost path: a short page stops further pull-ups,
						// and a full one allows exactly one more.
						total = xmjh.size() < count ? MembercentCostActivity.this.start : MembercentCostActivity.this.start + count + 1;
					}else{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
					}
					adapter.refreshAdapter2(xmjh,isAdd);//刷新适配器
				}
				else{//请求失败
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, projResponse.getRtp());
				}
				
				return null;
			}
		});
	}
	
	/**
	 * 初始化标题
	 */
	private void initTopview(){
		if(tag==1){
			topView.setTitle("成本中心");
		}else{
			topView.setTitle("项目");
		}
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		MethodInfo.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.membercent_supplystandard_layout://供应商费标准及管控
			// No "tag" extra is sent, so the target falls back to its default of 0 and shows
			// travel standards.
			Intent intent = new Intent(this, MembercentCostcentreActivity.class);
			startActivity(intent);
			break;
		case R.id.membercent_approval_process_layout://借支审批流程
			// Tag 3 is passed for the approval-process screen to read.
			startActivity(new Intent(this,TravelAndApprovalProcessActivity.class).putExtra("tag", 3));
			break;
		default:
			break;
		}
		// The tracking calls close the click event opened at the top of this method, so every
		// branch has to fall through to them.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
	}
}
