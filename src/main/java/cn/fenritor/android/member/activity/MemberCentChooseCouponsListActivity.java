/*
 * Shows coupons that can be applied, fetched from the server in pages of 20 and drawn as an
 * expandable list whose groups stay open. initWidget reads the intent extras (preselected coupons,
 * the query request, contact and insurance counts) and sets up the adapter. onResume then fetches
 * the first page each time the screen comes back to the foreground. A successful non-empty reply
 * goes to the adapter together with the preselected list; every other outcome is shown through the
 * content error layout.
 */
package cn.fenritor.android.member.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.adapter.MemberCentChooseCouponsAdapter;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.index.response.MemberCentGetCouponsResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择优惠券
 */
@ContentView(R.layout.act_member_cent_choose_coupons_list)
public class MemberCentChooseCouponsListActivity extends BaseActivity{

	@ViewInject(R.id.act_member_cent_choose_coupons_list_layout) LinearLayout layout_content;
	@ViewInject(R.id.act_member_cent_choose_coupons_list_topview) TopView topView;
	@ViewInject(R.id.act_member_cent_choose_coupons_list_listview) ExpandableListView listView;
	@ViewInject(R.id.act_member_cent_choose_coupons_list_error_layout) ContentErrorLayout contentErrorLayout;
	MemberCentChooseCouponsAdapter adapter;
	ArrayList<MemberCentTicketListinfo> chooseList;
	ArrayList<MemberCentTicketListinfo> displayList;

	QueryUsableCouponsRequest request=new QueryUsableCouponsRequest();
	int start=0;
	int total;
	int contactNum=1;
	int insuranceNum=0;
	@Override
	public void initWidget() {
		// initData must run before initView and before onResume, because it replaces the request
		// with the one from the intent, and onResume then reuses that request.
		initData();
		initView();
	}

	/**
	 * 用数据
	 */
	private void initData() {
		topView.setTitle("我的优惠券");
		chooseList = (ArrayList<MemberCentTicketListinfo>) getIntent().getSerializableExtra("ChooseList");
		// getSerializableExtra yields null when the caller sent no request, which replaces the
		// instance created at the field; onResume swaps a null request for a fresh one before
		// querying.
		request = (QueryUsableCouponsRequest) getIntent().getSerializableExtra("QueryUsableCouponsRequest");
		// When an extra is absent, the defaults are one contact and zero insurances.
		contactNum = getIntent().getIntExtra("CONTACTS", 1);
		insuranceNum = getIntent().getIntExtra("INSURANCES",0);
	}

	/**
	 * 视图用数据
	 */
	private void initView() {
		// The error layout wraps layout_content so it can switch between the list and a failure
		// message.
		contentErrorLayout.init(layout_content, 1);
		contentErrorLayout.setErrorXianShow(false);
		//优惠券显示
		adapter = new MemberCentChooseCouponsAdapter(this, listView);
		listView.setAdapter(adapter);
		// Passing null removes the expand/collapse indicator, since initViewShow keeps every group
		// open.
		listView.setGroupIndicator(null);

	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if(request==null){
			request = new QueryUsableCouponsRequest();
		}
		//请求数据
		doRequest(0, false);
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * 请求
	 * @param start
	 */
	public void doRequest(int start,final boolean isAdd){
		// Page size is fixed at 20 and start is the offset, so a second page would be
		// doRequest(20, true).
		request.setCount(20);
		request.setStart(start);
		//显示内容
		contentErrorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).queryUsableCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				//解析数据
				MemberCentGetCouponsResponse response = PraseUtils.parseJson(json, MemberCentGetCouponsResponse.class);
				// A reply that parses but reports failure shows its rtp text with a refresh
				// button. A successful reply with a null or empty cpjh shows the no-data image
				// instead.
				if(response.isSuccess()){
					//正常返回
					if(response.getCpjh()!=null&&!response.getCpjh().isEmpty()){
						//有优惠券
						adapter.update(response.getCpjh(),chooseList,isAdd);
						// Groups can only be expanded once the adapter holds data, so this call
						// must follow update.
						initViewShow();
					}
					else{
						//没有优惠券
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");					}
				}
				else {
					//系统提示
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, R.string.refresh_data,response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				//网络错误
				//首先判断是否是没网
				if(CommonlyLogic.isNetworkConnected(MemberCentChooseCouponsListActivity.this)){
					//系统提示
					//设置重新加载按钮可点，以及内容提示
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
				}
				else{
					//无网提示
					contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
					contentErrorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface(){

						@Override
						public void doButtonOnclick() {
							//进入设置界面
							CommonlyLogic.jumpActivity(MemberCentChooseCouponsListActivity.this);
						}});
				}
			}
		});
	}

	/**
	 * 更改联系人数量
	 * @param num
	 */
	private void refreshContactNum(int num){
		this.contactNum=num;
	}

	/**
	 * 更改保险数量
	 * @param num
	 */
	private void refreshInsuranceNum(int num){
		this.insuranceNum=num;
	}

	/**
	 * 视图
	 */
	private void initViewShow() {
		// 获取组数
		int number= listView.getExpandableListAdapter().getGroupCount();
		// 遍历组进行展开
		for (int i = 0; i<number; i++){
			// Groups 0 to getGroupCount()-1 are expanded; with three groups, indices 0, 1 and 2
			// open.
			listView.expandGroup(i);
		}
		// 改变可扩展列表的监听事件，父布局被点击时不被收起
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
				// Returning true consumes the click, so a tap never collapses a group; the
				// tracking call above still records the tap.
				return true;
			}
		});
	}
	
	/**
	 * Builds three fixed entries. Index 1 gets the "满1000减500" set with zt 1, index 2 the "任意使用"
	 * set with zt 4, and index 0 falls to the else branch with zt 5.
	 */
	private List<MemberCentTicketListinfo> getResponseData(){
		List<MemberCentTicketListinfo> list=new ArrayList<MemberCentTicketListinfo>();
		for(int i=0;i<3;i++){
			MemberCentTicketListinfo infoA =new MemberCentTicketListinfo();
			if(i==1){
				infoA.setGmje("300");
				infoA.setMc("天降红包国内机票30元");
				infoA.setJe("500");
				infoA.setYxq("2017-11-30");
				infoA.setYhsm("满1000减500");
				infoA.setKjlx("1");
				infoA.setZt("1");
				infoA.setSycp("0100");
				infoA.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
			}
			else if(i==2){
				infoA.setGmje("30");
				infoA.setMc("天降红包国内机票30元");
				infoA.setJe("100");
				infoA.setYxq("2017-11-30");
				infoA.setYhsm("任意使用");
				infoA.setKjlx("1");
				infoA.setZt("4");
				infoA.setSycp("0200");
				infoA.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
			}
			else{
				infoA.setGmje("20");
				infoA.setMc("天降红包国内机票30元");
				infoA.setJe("50");
				infoA.setYxq("2017-11-30");
				infoA.setYhsm("满100减50");
				infoA.setKjlx("1");
				infoA.setZt("5");
				infoA.setSycp("0300");
				infoA.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
			}
			list.add(infoA);
			}
		return list;
	}
}
