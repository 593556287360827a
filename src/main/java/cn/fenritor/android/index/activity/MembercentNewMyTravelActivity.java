/*
 * Shows the user's trips, grouped by date, in a pull-to-refresh list loaded from the tour info
 * service. Each reply is filtered so that only trip items of four kinds stay and dates left with
 * none are dropped. The filter also counts the kept items into sjts, which feeds the "共N条" line
 * under the title. start and total drive the pull-up: total is the number of kept dates, and start
 * grows by 20 per pull, with a request only while it stays below total. Once every date is shown,
 * pull-up is turned off and one blank entry is appended as bottom padding, at most once per
 * request.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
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

@ContentView(R.layout.membercent_new_mytravel_layout)
public class MembercentNewMyTravelActivity extends BaseActivity{
	@ViewInject(R.id.membercent_new_mytravel_topview)
	TopView topView;
	@ViewInject(R.id.membercent_new_mytravel_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.membercent_new_mytravel_errorlayout)
	ContentErrorLayout errorLayout;
	List<MembercentMyTravelDateinfos> list;
	MembercentNewMyTravelAdapter myTravelAdapter;
	/**
	 * Offset put on the request before each pull-up request; the pull-down request reuses whatever
	 * offset was set last.
	 */
	private int start;
	/**
	 * Number of dates left after filtering the last successful reply, not the number of trip
	 * items.
	 */
	private int total;
	int sjts;//实际条数
	MembercentMyTravelRequest request;
	/**
	 * Set when the blank bottom entry has been added for the current reply; cleared at the start
	 * of each request.
	 */
	boolean hasAdd;
	@Override
	public void initWidget() {
		topView.setTitle("我的行程");
		request=new MembercentMyTravelRequest();
		list=new ArrayList<MembercentMyTravelDateinfos>();
		myTravelAdapter=new MembercentNewMyTravelAdapter(this, list);
		listView.getRefreshableView().setAdapter(myTravelAdapter);
		// The error layout covers the list, and its retry button restarts the refresh with
		// refreshView(false).
		errorLayout.init(listView, 1);
		errorLayout.setLeftButtonOnclickListener(null, null,new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshView(false);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// start is never reset, so it keeps growing across reloads. The new offset is set
				// on the request and sent; past total only a delayed "all loaded" message ends the
				// spinner.
				start=start+20;
				// Example: with total 35, the first pull makes start 20 and sends a request; the
				// next makes it 40, so no request is sent and the spinner stops after 1.5 s with
				// the "all loaded" toast.
				if (start < total) {
					request.setStart(start);
					doRequest();
				}else{
					new Handler().postDelayed(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
							Toast.makeText(MembercentNewMyTravelActivity.this, R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG).show();
						}
					}, 1500);
				}
			}
		});
	}

	private void refrshTitleCount(int count){
		topView.setTitleBelowText("共"+count+"条");	
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		refreshView(false);
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	public void refreshView(boolean isrefresh){
		if(!isrefresh){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			errorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	//我的行程网络请求
	private void doRequest() {
		// Cleared per request so the blank bottom entry can be added again to the new reply's
		// list.
		hasAdd=false;
		String xml = request.toXML();
		ProgressDialog dialog = new ProgressDialog(this, false, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTourInfo(xml),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						// Replies that arrive while the screen is finishing are ignored, so no
						// view is touched then.
						if(null!=MembercentNewMyTravelActivity.this&&!MembercentNewMyTravelActivity.this.isFinishing()){
							MembercentMyTravelResponse response = PraseUtils.parseJson(result, MembercentMyTravelResponse.class);
							if (response.isSuccess()) {
								List<MembercentMyTravelDateinfos> rqjhs = filterData(response.getRqjh());
								if (null != rqjhs && !rqjhs.isEmpty()) {
									errorLayout.setSuccessViewShow();
									listView.onRefreshComplete();
									total=rqjhs.size();
									// The title counts trip items, not dates: dates keeping 3 and
									// 2 items give total 2 and "共5条".
									refrshTitleCount(sjts);
									myTravelAdapter.upDate(rqjhs);
									if(myTravelAdapter.getCount()== total){
										listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										//添加底部的空占位
										if(!hasAdd){
											hasAdd=true;
											// The blank entry goes into the same list the adapter
											// was given, so the adapter then holds total + 1
											// entries.
											rqjhs.add(new MembercentMyTravelDateinfos());
											myTravelAdapter.upDate(rqjhs);
										}
									}
								} else {
									listView.onRefreshComplete();
									refrshTitleCount(0);
									// No kept dates: the count shows zero and the empty page gets
									// a "开启您的行程" button that opens flight ticket search.
									errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error,"您还没有计划的行程！");
									errorLayout.setErrorXianShow(false);
									errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null, new ContentErrorLayoutInterface() {
										@Override
										public void doButtonOnclick() {
											startActivity(new Intent(MembercentNewMyTravelActivity.this, FlightTicketSearchActivity.class));
										}
									});
								}
							} else {
								listView.onRefreshComplete();
								// The server's rtp text is shown when present, otherwise
								// "获取行程失败！".
								errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,null == response.getRtp() ? "获取行程失败！" : response.getRtp());
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException exception, String msg, ProgressDialog dialog) {
						listView.onRefreshComplete();
						// Unlike the subscription list, every failure here swaps in the error
						// page, pull-up ones included.
						if (CommonlyLogic.isNetworkConnected(MembercentNewMyTravelActivity.this)) {
							errorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, msg);
						} else {
							errorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
							errorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(MembercentNewMyTravelActivity.this);
								}
							});
						}
					}
				});
	}
	//数据过滤
	private List<MembercentMyTravelDateinfos> filterData(List<MembercentMyTravelDateinfos> list){
		// Reset so that each call counts only the items of the list it filters.
		sjts=0;
		List<MembercentMyTravelDateinfos> rqjh=new ArrayList<MembercentMyTravelDateinfos>();
		if(list!=null&&!list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				List<MembercentMyTravelTravelinfos> xcjh = list.get(i).getXcjh();
				List<MembercentMyTravelTravelinfos> xclxs=new ArrayList<MembercentMyTravelTravelinfos>();
				if(xcjh!=null&&!xcjh.isEmpty()){
						for (int j = 0; j < xcjh.size(); j++) {
							MembercentMyTravelTravelinfos membercentMyTravelTravelinfos = xcjh.get(j);
							// An item stays only when its xclx is "0100", "0200", "0300" or
							// "0600"; all other kinds are dropped.
							if(membercentMyTravelTravelinfos.getXclx().equals("0100")||
									membercentMyTravelTravelinfos.getXclx().equals("0200")||
									membercentMyTravelTravelinfos.getXclx().equals("0300")||
									membercentMyTravelTravelinfos.getXclx().equals("0600")){
								xclxs.add(membercentMyTravelTravelinfos);
							}
						}
				}
				// A new date entry takes the xccs and xcrq of the input entry plus only the kept
				// items, so the input entries are left as they were.
				MembercentMyTravelDateinfos modinfos=new MembercentMyTravelDateinfos();
				if(!xclxs.isEmpty()){
					modinfos.setXccs(list.get(i).getXccs());
					modinfos.setXcrq(list.get(i).getXcrq());
					modinfos.setXcjh(xclxs);
					rqjh.add(modinfos);
				}
			}
		}
		if(!rqjh.isEmpty()){
			for (int i = 0; i < rqjh.size(); i++) {
				// sjts is the sum of kept items over all kept dates.
				sjts=sjts+rqjh.get(i).getXcjh().size();
			}
		}
		return rqjh;
	}
	
}
