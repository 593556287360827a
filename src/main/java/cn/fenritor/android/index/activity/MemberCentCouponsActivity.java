/*
 * Shows the member's coupons in a pull-to-refresh expandable list, loaded from the coupon query 20
 * at a time. initWidget builds the default request, attaches an empty adapter, wires the pull
 * gestures and places the filter fragment. onResume, refreshRequest and a pull-down all reload
 * from offset 1, and a pull-up asks for the next 20 while `start` is below `total`. doRequest
 * sends the request and its callbacks either replace or extend the adapter's rows, or show an
 * error, no-network or no-data state in contentErrorLayout. The fields `request`, `start` and
 * `total` are shared between these paths.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.util.Log;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketFilterFragment;
import cn.fenritor.android.index.newAdater.MemberNewCouponsAdapter;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//卡券列表
@ContentView(R.layout.membercent_coupons_layout)
public class MemberCentCouponsActivity extends BaseActivity {
	@ViewInject(R.id.membercent_coupons_topview)
	TopView topView;
	@ViewInject(R.id.membercent_coupons_listview)
	PullToRefreshExpandableListView listView;
	@ViewInject(R.id.membercent_coupons_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	public MemberCentDiscountListRequest request;
	/**
	 * Placed into the filter container when initWidget commits its fragment transaction.
	 */
	MemberCentTicketFilterFragment filterFragment =new MemberCentTicketFilterFragment();
	MemberNewCouponsAdapter adapter;
	/**
	 * Offset of the most recently requested page: 1 after any reload, then raised by 20 on each
	 * pull-up.
	 */
	int start = 0;
	/**
	 * Server's total count, kept from the last successful parse; pull-up paging stops once `start`
	 * reaches it.
	 */
	int total;

	@Override
	public void initWidget() {
		// Defaults are sort mode 1 and 999 for zt, kjlx and cplx; doRequest sets kjlx to 999 again
		// on every call.
		request = new MemberCentDiscountListRequest();
		request.setPxfs("1");
		/*zt 	否 	0未评论，999全部，1未使用，2已使用，3已过期，4已兑换过，5已作废*/
		request.setZt("999");
		request.setKjlx("999");
		request.setCplx("999");
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setErrorXianShow(false);
		// The adapter starts with no rows and is filled only through update() in the success
		// callback.
		adapter=new MemberNewCouponsAdapter(this,new ArrayList<MemberBean>(), listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		// BOTH turns on pull-down (reload) and pull-up (next page) at once.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Pull-down restarts at offset 1 with isAdd false, so the adapter's rows are
				// replaced.
				start = 1;
				doRequest(start,false);
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Example: start 1 becomes 21; with total 35 the page at 21 is requested and
				// appended; the next pull makes it 41, which is not below 35, so only the toast
				// runs.
				start += 20;
				if(start < total){
					doRequest(start,true);
				}else{
					ToastUtils.Toast_default("数据已经加载完毕！");
					// No request runs on this branch, so nothing else closes the pull-up
					// indicator; this posted task does it instead.
					new Handler().postAtTime(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		getSupportFragmentManager().beginTransaction().replace(R.id.membercent_coupons_filter_layout, filterFragment).commit();
	}
	/**
	 * Takes the caller's whole request object, so its filter fields replace the defaults, but kjlx
	 * is still forced to 999 in doRequest.
	 */
	public void refreshRequest(MemberCentDiscountListRequest request){
		this.request=request;
		start = 1;
		doRequest(start, false);
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// Every resume reloads the first page, which drops any pages appended earlier.
		start = 1;
		doRequest(start, false);
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * Page size is fixed at 20 and kjlx is overwritten here, whatever request is current.
	 */
	public void doRequest(final int start, final boolean isAdd) {
		request.setCount(20);
		request.setStart(start);
		request.setKjlx("999");
		// Switches back to the list view before loading, so an earlier error or empty state does
		// not stay on screen.
		contentErrorLayout.setSuccessViewShow();
		ProgressDialog pd=new ProgressDialog(this, true, true);
		pd.startNetWork( new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException exception, String msg,ProgressDialog pd) {
						// Closes the pull indicator on failure as well as on success.
						listView.onRefreshComplete();
						Log.e("--onFailure--",""+exception.getMessage());
						// With a connection a system-exception view with refresh text is shown;
						// without one a no-network view appears with a button that calls
						// CommonlyLogic.jumpActivity.
						if(CommonlyLogic.isNetworkConnected(MemberCentCouponsActivity.this)){
							contentErrorLayout.setFailViewShowMesage(
									R.mipmap.system_exception,
									R.string.refresh_data, msg);	
						}else{
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
							contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(MemberCentCouponsActivity.this);
								}
							});
						}	
					}

					@Override
					public String onSuccess(String result) {
						listView.onRefreshComplete();
						MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
						if (response.isSuccess()) {
							// total changes only when the count is non-blank and parses; if
							// parsing fails the old value is kept.
							if(StringUtils.isNotBlank(response.getTotalCount())){
								try{
									total = Integer.parseInt(response.getTotalCount());
								}catch(Exception e){
									e.printStackTrace();
								}
							}
							List<MemberBean> yhjjh = response.getYhjjh();
							// An empty page during a pull-up only shows a toast and keeps the
							// current rows; on a fresh load the no-data view replaces the list.
							if (yhjjh == null || yhjjh.isEmpty()) {
								if(isAdd){
									ToastUtils.Toast_default("没有更多数据了");
								}else
									contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");	
							}else {
								contentErrorLayout.setSuccessViewShow();
								adapter.update(response.getYhjjh(), isAdd, response.getCommonProductMessage());
							}
						}else {
							// A failure reported by the server shows its getRtp text.
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
							
						}
						return null;
					}
				});
	}
	
	/**
	 * Builds three fixed sample entries; the loop index picks the values, with index 1, index 2
	 * and the remaining index 0 each getting their own set.
	 */
	private List<MemberCentTicketListinfo> getResponseData(){
		List<MemberCentTicketListinfo> data = new ArrayList<MemberCentTicketListinfo>();
		for (int i = 0; i < 3; i++) {
			MemberCentTicketListinfo ticketInfo = new MemberCentTicketListinfo();
			if(i==1){
				ticketInfo.setGmje("300");
				ticketInfo.setMc("天降红包国内机票30元");
				ticketInfo.setJe("500");
				ticketInfo.setYxq("2017-11-30");
				ticketInfo.setYhsm("满1000减500");
				ticketInfo.setKjlx("1");
				ticketInfo.setZt("1");
				ticketInfo.setSycp("0100");
				ticketInfo.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
			}else if(i==2){
				ticketInfo.setGmje("30");
				ticketInfo.setMc("天降红包国内机票30元");
				ticketInfo.setJe("100");
				ticketInfo.setYxq("2017-11-30");
				ticketInfo.setYhsm("任意使用");
				ticketInfo.setKjlx("1");
				ticketInfo.setZt("4");
				ticketInfo.setSycp("0200");
				ticketInfo.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
			}else{
				ticketInfo.setGmje("20");
				ticketInfo.setMc("天降红包国内机票30元");
				ticketInfo.setJe("50");
				ticketInfo.setYxq("2017-11-30");
				ticketInfo.setYhsm("满100减50");
				ticketInfo.setKjlx("1");
				ticketInfo.setZt("5");
				ticketInfo.setSycp("0300");
				ticketInfo.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
			}
			data.add(ticketInfo);
		}
		return data;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null check covers destruction before initWidget created the adapter; the adapter is
		// asked to close any dialog it shows.
		if(adapter!=null){
			adapter.setDialogDismiss();
		}
	}
}
