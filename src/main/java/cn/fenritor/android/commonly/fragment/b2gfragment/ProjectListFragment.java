/*
 * Shows a pageable list of projects fetched from the server and lets the user search them by name
 * and add a new one. Loading starts in loadingView, which triggers the pull-to-refresh listener;
 * the listener sets the offset in the shared ProjectRequest and calls refreshView. refreshView
 * posts the request and feeds the adapter, clearing it for a first page and appending for later
 * ones. The yycj value given at construction switches between two endpoints and reply types, and
 * hides search. A successful add resets the offset and reloads from the top.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.adapter.ProjectCenterAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.AddProjectRequest;
import cn.fenritor.android.commonly.request.B2GRequest.ProjectRequest;
import cn.fenritor.android.commonly.response.AvailableXmResponse;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 项目列表界面
 */
@SuppressLint("ValidFragment")
public class ProjectListFragment extends BaseFragment {
	/**
	 * Handed to the adapter when the view is built and not read anywhere else here.
	 */
	ProjectMx currentProject;
	private ContentErrorLayout content_layout;
	PullToRefreshListView listView;
	private ProjectCenterAdapter proAdapter;
	/**
	 * Row offset of the next page. It is reset to 0 on refresh, on search and after adding, and
	 * raised by 20 per pull-up, so after three pull-ups the request asks from offset 60.
	 */
	private int start;
	/**
	 * Query state kept across calls: the name filter set by search, the offset, and the sfyd flag
	 * chosen in onCreateView. Each request serialises it with toXML.
	 */
	private ProjectRequest projRequest = new ProjectRequest();
	//项目查询的类型：0 差旅项目， 1预约差旅项目
	private String yycj;
	private TextView add_project;
	private TextView search_btn;
	private ClearEditText search_edit;

	// The system rebuilds the fragment through this one, e.g. when the app comes back after it
	// was ended in the background.
	public ProjectListFragment() {
	}

	/**
	 * Takes the project for the adapter and the query type. The no-arg constructor leaves both
	 * null, so yycj then behaves as the ordinary type.
	 */
	public ProjectListFragment(ProjectMx currentProject,String yycj ) {
		this.currentProject = currentProject;
		this.yycj = yycj;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.travel_project_list_fragment_layout, container,false);
		RelativeLayout search_layout = (RelativeLayout) v.findViewById(R.id.travel_procent_center_search_layout);
		add_project = (TextView) v.findViewById(R.id.travel_procent_center_search_add_project);
		search_edit = (ClearEditText) v.findViewById(R.id.travel_procent_center_search_edit);
		search_btn = (TextView) v.findViewById(R.id.travel_procent_center_search_btn);
		content_layout= (ContentErrorLayout) v.findViewById(R.id.travel_procent_center_content_layout);
		// The list is created in code and handed to content_layout, whose success and fail views
		// are toggled further down.
		listView=new PullToRefreshListView(getActivity());
		// BOTH allows pull-down refresh and pull-up paging. The code drops to PULL_FROM_START once
		// no further pages are expected.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setDivider(null);

		content_layout.init(listView,0);
		proAdapter = new ProjectCenterAdapter(getActivity(),currentProject);
		listView.setAdapter(proAdapter);
		// A launching intent can pass isshow=false to hide the add button; without the extra the
		// button stays visible.
		if(!getActivity().getIntent().getBooleanExtra("isshow", true)){
			SetViewUtils.setVisible(add_project, false);
		}

		// For type 1 the search bar is hidden and sfyd is fixed to 0; for any other type sfyd is
		// left null.
		if("1".equals(yycj)){
			SetViewUtils.setVisible(search_layout,false);
			projRequest.setSfyd("0");
		}else{
			projRequest.setSfyd(null);
		}

		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新
				start = 0;
				projRequest.setStart(start);
				refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 加载更多
				start += 20;
				// Pull-up asks for the next 20 rows and appends them. The offset is raised before
				// the reply arrives, even if that reply turns out empty.
				projRequest.setStart(start);
				refreshView(true);
			}
		});
		search_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start = 0;
				// Search copies the box text into the name filter, so an empty box gives an empty
				// filter, and restarts at offset 0. The fetch itself comes from the refresh
				// listener that loadingView triggers.
				projRequest.setMc(search_edit.getText().toString());
				projRequest.setStart(start);
				loadingView(false);
			}
		});
		//特定企业的指定会员隐藏添加项目按钮
		LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
		if("BJYLWY".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))&&"160420175021476675".equals(vipMember.getHyid())){
			add_project.setVisibility(View.GONE);
		}
		add_project.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddProjectDialog();
			}
		});
		return v;
	}

	@Override
	public	void onResume() {
		super.onResume();
		// Reloads the first page each time the fragment resumes, so returning from another screen
		// shows fresh data.
		loadingView(false);
	}

	/**
	 * With isAdd false it restores both pull directions and the list view before starting the
	 * refresh indicator. setRefreshing is what leads the listener to call refreshView.
	 */
	public void loadingView(boolean isAdd) {
		if(!isAdd){
			listView.setMode(Mode.BOTH);
			content_layout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	private void refreshView(final boolean isAdd) {
		if(!isAdd){
			listView.setMode(Mode.BOTH);
			// A first-page load empties the adapter before the request, so a failed or empty reply
			// leaves no stale rows.
			proAdapter.refreshAdapter(null, isAdd);
		}
		content_layout.setSuccessViewShow();
		RequestParams request;
		if("1".equals(yycj)){
			// Type 1 uses the availableXm endpoint and turns pull-up off, so only pull-down
			// refresh is offered.
			request= new RequestForJson(VeApplication.getAppTravelType()).availableXm(projRequest.toXML());
			listView.setMode(Mode.PULL_FROM_START);
		}else{
			request= new RequestForJson(VeApplication.getAppTravelType()).getProject(projRequest .toXML());
		}

		new ProgressDialog(getActivity(),false,true).startNetWork(request, new ProgressDialog.HpptRequestCallBackImpl () {
			@Override
			public String onSuccess(String result) {
				// The reply can arrive after the screen has gone; the view updates are then
				// skipped.
				if(getActivity()==null||getActivity().isFinishing()){
					return null;
				}
				listView.onRefreshComplete();
				ProjectResponse parseJson;
				if("1".equals(yycj)){
					// Type 1 replies have their own type, and changeTo turns them into a
					// ProjectResponse so the handling below is shared.
					parseJson= PraseUtils.parseJson(result, AvailableXmResponse.class).changeTo();
				}else{
					parseJson= PraseUtils.parseJson(result, ProjectResponse.class);
				}
				if(parseJson.isSuccess()){
					List<ProjectMx> lists = parseJson .getXmjh();
					// An empty or missing page is read as the end of the data. Pull-up is turned
					// off and a toast reports that loading is complete, while the adapter keeps
					// what it already holds.
					if(lists==null||lists.isEmpty()){
						listView.setMode(Mode.PULL_FROM_START);
						ToastUtils.Toast_default("数据已加载完成");
					}else {
						proAdapter.refreshAdapter(lists, isAdd);
					}
				} else {
					// rtp carries the server's message, which is shown in the error view.
					content_layout.setFailViewShow(parseJson.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {
				listView.onRefreshComplete();
				content_layout.setFailViewShow(msg);
			}
		});
	}

	/**
	 * 增加项目dialog
	 */
	private void showAddProjectDialog(){
		final CustomDialog dialog=new CustomDialog(getActivity());
		View v = dialog.setCustomView(R.layout.add_project_dialog);
		final ClearEditText xmmc= (ClearEditText) v.findViewById(R.id.add_project_xmmc_et);
		dialog.setType(CustomDialog.TYPE_WRAP);
		dialog.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("新增项目");
		dialog.setTitleColor(Color.parseColor("#000000"));
		dialog.setLeftButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank name is rejected with a toast and the dialog stays open.
				if(StringUtils.isNotBlank(xmmc.getText().toString())){
					dialog.dismiss();
					AddProjectRequest request=new AddProjectRequest();
					request.setMc(xmmc.getText().toString());
					ProgressDialog progressDialog = new ProgressDialog(getActivity());
					// The new name is sent through modifyProject. On success the list reloads from
					// offset 0; otherwise the rtp message is toasted. The failure callback takes
					// no action.
					progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyProject(request .toXML()), new ProgressDialog.HpptRequestCallBackImpl () {

						@Override
						public String onSuccess(String result) {
							BaseResponse parseJson = PraseUtils.parseJson(result, BaseResponse.class);
							if(parseJson.isSuccess()){
								//查询项目
								start = 0;
								projRequest.setStart(start);
								loadingView(false);
							} else {
								ToastUtils.Toast_default(parseJson.getRtp());
							}
							return null;
						}

						@Override
						public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {
						}
					});
				}else{
					ToastUtils.Toast_default("请输入项目名称！");
				}
			}
		});
		dialog.setRightButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}
}
