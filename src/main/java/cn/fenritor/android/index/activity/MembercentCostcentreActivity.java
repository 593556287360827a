/*
 * Shows travel standards (tag 0, the default) or reimbursement and borrowing notes (any other tag)
 * in one pull-to-refresh list. Both modes feed MembercentStandardinfos rows into one adapter:
 * standards arrive as that list, while the two note texts are wrapped as titled entries. Request
 * fields are set once in initRequestData, and each resume and each pull in either direction sends
 * the whole request again. Errors switch the error layout to a failure view, whose common button
 * reloads the list.
 */
package cn.fenritor.android.index.activity;

import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentStandardAdapter;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import cn.fenritor.android.index.request.GetTravelStandsMsRequest;
import cn.fenritor.android.index.request.MembercentBorrowNoteRequest;
import cn.fenritor.android.index.response.GetTravelStandsMsResponse;
import cn.fenritor.android.index.response.MembercentBorrowNoteResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅标准及管控、借支报销说明
 *
 */
@ContentView(R.layout.membercent_costcentre_layout)
public class MembercentCostcentreActivity extends BaseActivity {
	@ViewInject(R.id.membercent_costcenter_topview)private TopView topView;//头部
	@ViewInject(R.id.membercent_costcenter_errolayout)private ContentErrorLayout contentErroorLayout;//错误布局
	@ViewInject(R.id.membercent_costcenter_listview)private PullToRefreshListView listView;//列表
	MembercentStandardAdapter standardAdapter;//适配器
	GetTravelStandsMsRequest request = new GetTravelStandsMsRequest();//请求
	MembercentBorrowNoteRequest noteRequest = new MembercentBorrowNoteRequest();//请求
	int tag;//请求标签，0为获取差旅标准描述，其他为获取报销，借支说明
	@Override
	public void initWidget() {
		// Callers that send no extra, such as the cost screen's link, get the travel standards
		// mode.
		tag = getIntent().getIntExtra("tag", 0);
		contentErroorLayout.init(listView, 1);//初始化错误列表
		if(tag==0){
			topView.setTitle("差旅标准及管控");
		}else{
			topView.setTitle("借支报销");
		}
		standardAdapter = new MembercentStandardAdapter(this, new ArrayList<MembercentStandardinfos>());
		listView.setAdapter(standardAdapter);//设置适配器
		// The retry button restores the list view and starts a fresh refresh, and with it a new
		// request.
		contentErroorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				loadingView(false);
			}
		});
		// There is no paging, so pull-up and pull-down both fetch and show the full content again.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(tag==0){
					doStandardRequest();
				}else{
					doNoteRequest();
				}
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(tag==0){
					doStandardRequest();
				}else{
					doNoteRequest();
				}

			}
		});
		// The request fields are filled before the first onResume load, and later requests keep
		// the same objects and values.
		initRequestData();
	}
	
	/**
	 * 初始化请求必要信息
	 */
	private void initRequestData(){
		if(tag==0){
			// With no cached member, ygzj stays unset and the request is sent without it.
			if(CacheLoginMemberInfo.getVipMember()!=null){
				request.setYgzj(CacheLoginMemberInfo.getVipMember().getYgzj());
			}
		}else{
			noteRequest.setLx("");
		}
		
	}
	
	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// Reloading on every resume means content fetched while the screen was away is replaced
		// each time it returns.
		loadingView(false);
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	
	public void loadingView(boolean reLording) {
		if(!reLording){//刷新
			listView.setMode(PullToRefreshBase.Mode.BOTH);//默认都可以刷新
			contentErroorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	
	/**
	 * 差旅标准请求
	 */
	private void doStandardRequest() {
		// apptraveltype is not declared in this class, so it comes from BaseActivity; the note
		// request uses VeApplication.getAppTravelType() instead.
		new ProgressDialog(this, false, true).startNetWork(new RequestForJson(apptraveltype).getTravelStandsMs(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				if(CommonlyLogic.isNetworkConnected(MembercentCostcentreActivity.this)){//网络异常
					contentErroorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
				}else{//无网络
					contentErroorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
					// 为无网设置按钮显示信息和点击事件
					contentErroorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(MembercentCostcentreActivity.this);//跳转到网络设置页面
						}
					});
				}
			}
			
			@Override
			public String onSuccess(String result) {
				GetTravelStandsMsResponse response = PraseUtils.parseJson(result, GetTravelStandsMsResponse.class);
				// onRefreshComplete runs on both branches here. A failed response also shows the
				// error view with rtp.
				if(response.isSuccess()){
					listView.onRefreshComplete();
					// A successful response without a list leaves the adapter's current rows in
					// place.
					if(response.getClbzmsjh()!=null){
						standardAdapter.upDate(response.getClbzmsjh());
					}
				}
				else{
					listView.onRefreshComplete();
					contentErroorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
				}
				return null;
			}
		});
	}
	
	/**
	 * 借支报销说明请求
	 */
	private void doNoteRequest() {
		new ProgressDialog(this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getbxjzsm(noteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A failed note request only stops the refresh indicator; no error view appears
				// and earlier rows stay.
				listView.onRefreshComplete();
			}
			
			@Override
			public String onSuccess(String result) {
				MembercentBorrowNoteResponse response = PraseUtils.parseJson(result, MembercentBorrowNoteResponse.class);
				if(response.isSuccess()){
					listView.onRefreshComplete();
					// A new list is built on each success, holding up to two entries:
					// reimbursement first, then borrowing, each titled through cplx.
					List<MembercentStandardinfos> lists = new ArrayList<MembercentStandardinfos>();
					if(response.getBxsm()!=null){
						MembercentStandardinfos standardinfos = new MembercentStandardinfos();
						standardinfos.setCplx("报销说明");
						standardinfos.setClbzms(response.getBxsm());
						lists.add(standardinfos);
					}if(response.getJzsm()!=null){
						MembercentStandardinfos standardinfos = new MembercentStandardinfos();
						standardinfos.setCplx("借支说明");
						standardinfos.setClbzms(response.getJzsm());
						lists.add(standardinfos);
					}
					// If both texts are null, an empty list is passed to the adapter.
					standardAdapter.upDate(lists);//设置数据
				}
				else{
					listView.onRefreshComplete();
					contentErroorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
				}
				return null;
			}
		});
	}
}
