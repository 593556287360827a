/*
 * Loads the approval list for one of two states into an expandable pull-to-refresh list, 50
 * entries per page: tag 0 for items waiting on the user, tag 1 for those already approved. The
 * first resume loads once with a fresh request. Pull-down, the retry button, a search and a
 * returned filter all reload from offset 0, while pull-up appends the next page. doRequest writes
 * the offset, page size and state code into the shared request, and its callback fills the
 * adapter, expands the groups and shows an empty or error view. After each load the host, which
 * must be ApprovalMyApprovalListActivity, receives the count for this tag.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.adapter.ApprovalMyApprovalListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalMyApprovalListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审批中心-待我审批 审批单据人员
 *
 *
 */
public class ApprovalWaitMeApprovalFragment extends BaseFragment{
	@ViewInject(R.id.approval_approvallist_search_edit)
	ClearEditText search_edit;
	@ViewInject(R.id.approval_approvallist_search_tv)
	TextView search_tv;
	/**
	 * Set by refreshRequest on the first resume or by a filter result. Search and doRequest both
	 * change this one object, so it must be set before either is used.
	 */
	public TravelAndApprovalWaitApprovalRequest request;
	@ViewInject(R.id.approval_approvallist_errorlayout)
	ContentErrorLayout contentErrorLayout;//错误UI
	@ViewInject(R.id.approval_approvallist_listview)
	PullToRefreshExpandableListView listView;//Exlistview
	ApprovalMyApprovalListAdapter adapter;//适配器
	/**
	 * start is the paging offset. It is advanced on pull-up and reset when a pull-down or
	 * search reloads from 0.
	 */
	int start=0;
	/**
	 * Page size sent with every request and added to start on each pull-up.
	 */
	int count=50;
	/**
	 * 0:待我审批
	 * 1:我已审批
	 */
	int tag;
	/**
	 * 是否是第一次刷新单据数据
	 */
	private boolean isfirst=true;
	private List<TravelAndApprovalWaitApprovalinfos> list;
	public ApprovalWaitMeApprovalFragment(){
		
	}
	/**
	 * If the system recreates the fragment with the no-argument constructor, tag is restored
	 * from the saved instance state.
	 */
	public ApprovalWaitMeApprovalFragment(int tag){
		this.tag=tag;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			// Keeps the constructor's value when no tag was saved.
			tag=savedInstanceState.getInt("tag",tag);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tag",tag);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.approval_waitmeapproval_fragment, container,false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The error layout swaps with the list view, which is why the retry button reloads from
		// the first page.
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setErrorXianShow(false);
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest(0,false);
			}
		});
		list=new ArrayList<TravelAndApprovalWaitApprovalinfos>();
		adapter=new ApprovalMyApprovalListAdapter(getActivity(),tag);
		listView.getRefreshableView().setAdapter(adapter);
		// Ten dp of space between groups, converted to pixels for the screen density.
		listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(getActivity(), 10.0F));
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				doRequest(0,false);		
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// The offset advances before the call, so successive pull-ups request offsets 50,
				// 100 and so on.
				start+=count;
				doRequest(start,true);
			}
		});
		// Hides the default expand arrows, since groups are kept open.
		listView.getRefreshableView().setGroupIndicator(null);
		listView.getRefreshableView().setChildIndicator(null);
		listView.getRefreshableView().setOnGroupClickListener(onGroupClickListener);
		listView.getRefreshableView().setOnGroupExpandListener(ongroupexpandListener);
		//搜索功能
		search_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ApprovalWaitMeApprovalFragment.class);
				// The trimmed search text becomes the key and the list reloads from the first
				// page. Other fields on the request stay as they were.
				request.setKey(search_edit.getTextTrim());
				doRequest(0,false);		
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Returning true consumes the tap, so a group is never collapsed by clicking it.
	 */
	ExpandableListView.OnGroupClickListener onGroupClickListener=new ExpandableListView.OnGroupClickListener() {
		@Override
		@SensorsDataInstrumented
		public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
			SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
			return true;
		}
	};
	ExpandableListView.OnGroupExpandListener ongroupexpandListener=new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume loads data. Later resumes keep the current list.
		if(isfirst){
			refreshRequest(tag, null);
			isfirst=false;
		}
	}
	
	/**
	 * 刷新查询数据
	 * @param tag 0：待我审批 1：我已经审批
	 */
	public void refreshRequest(int tag,TravelAndApprovalWaitApprovalRequest request) {
		// A non-null request also switches the tag. A null one only resets the request to a new
		// empty one and keeps the current tag.
		if(request!=null){
			this.tag=tag;
	       this.request=request;
		}else{
			this.request=new TravelAndApprovalWaitApprovalRequest();
		}
		doRequest(0,false);
	}
	/**
	 * http请求
	 */
	public void doRequest(int start,final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		// Tag 0 sends state code "1" and tag 1 sends "2". Any other tag leaves the code already on
		// the request.
		if(tag==0){
			//请求待我审批单据
			request.setSpzt("1");
		}else if(tag==1){
			//请求我已审批单据
			request.setSpzt("2");
		}
		// A fresh load resets the offset field, empties the adapter and zeroes the host's count
		// for this tag before the response arrives.
		if(!isAdd){
			this.start=0;
			adapter.cleanData();
			((ApprovalMyApprovalListActivity)getActivity()).refreshtitles(tag,0);
		}
		// Clears any earlier empty or error view. The callbacks swap it back when needed.
		contentErrorLayout.setSuccessViewShow();
		ProgressDialog progressdialog=new ProgressDialog(getActivity(), true, true);
		progressdialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// Stops the pull spinner whatever the outcome.
				listView.onRefreshComplete();
				TravelAndApprovalMyApprovalListResponse response=PraseUtils.parseJson(result, TravelAndApprovalMyApprovalListResponse.class);
				if(response.isSuccess()){
					if(response.getDdfzjh()!=null&&!response.getDdfzjh().isEmpty()){
						// A page with fewer than 20 groups turns off pull-up, so with 15 returned
						// only pull-down remains. A page with 20 or more re-enables both
						// directions.
						if(response.getDdfzjh().size()<20){
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}else{
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
						// isAdd decides whether the adapter appends or replaces its data. Every
						// group, including those from earlier pages, is then expanded.
						adapter.update(response.getDdfzjh(),isAdd);
						int groupCount=adapter.getGroupCount();
						for (int i = 0; i < groupCount; i++){
							listView.getRefreshableView().expandGroup(i);
						}
					}else{
						// An empty page after pull-up only shows a toast and keeps the list. An
						// empty fresh load shows a no-data view whose text depends on tag.
						if(isAdd){
							ToastUtils.Toast_default("暂无更多数据");
						}else{
							if(tag==0){
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "无待我审批单据");
							}else{
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "无我已审批单据");
							}
						}
					}
					 // If totalcount is not an integer, the exception is swallowed and the host's
					 // count stays as it was.
					 try {
						((ApprovalMyApprovalListActivity)getActivity()).refreshtitles(tag,Integer.parseInt(response.getTotalcount()));//刷新tag标签数量
					} catch (Exception e) {
					}
				}else{
					// The server message rtp appears as a toast on pull-up or in the error view on
					// a fresh load.
					if(isAdd){
						ToastUtils.Toast_default(response.getRtp());
					}else{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.noinfoerror), response.getRtp());
					}
					 try {
						((ApprovalMyApprovalListActivity)getActivity()).refreshtitles(tag,Integer.parseInt(response.getTotalcount()));//刷新tag标签数量
					} catch (Exception e) {
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressdialog) {
				listView.onRefreshComplete();
				// A failed fresh load picks its error view by connectivity: a system error with a
				// refresh label when connected, a no-network view otherwise. A failed pull-up only
				// shows a toast.
				if(!isAdd){
					if(CommonlyLogic.isNetworkConnected(getActivity())){
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
				    }else{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"", msg);
					}
				}else{
					ToastUtils.Toast_default(msg);
				}
				((ApprovalMyApprovalListActivity)getActivity()).refreshtitles(tag,0);//刷新tag标签数量
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//筛选带条件查询
		if(data!=null){
			// Any result carrying data replaces the request with this extra, regardless of
			// requestCode or resultCode. Only a non-null request reloads from the first page.
			request=(TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
			if(request!=null){
				doRequest(0,false);
			}
		}
	}
	
	/**
	 * Null until refreshRequest or a filter result sets it.
	 */
	public TravelAndApprovalWaitApprovalRequest getRequest(){
		return request;
	}
}
