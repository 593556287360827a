/*
 * Shows one change order named by intent extras, loads its detail from the server and builds the
 * page from the reply. initWidget reads the extras into request, bgid, model, bpmid and isShowSp,
 * starts doRequest and installs the bottom buttons fragment. The success callback of doRequest
 * stores the shared response field, then calls initToolButton to build the tabs or a single detail
 * view and setBottom to build the action buttons. Button clicks start the cancel, approve or
 * reject, send-for-approval or add-approver flows, and a successful approve, reject or send calls
 * doRequest again to rebuild the page. Results from approver-picking screens come back through
 * onActivityResult.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBgDetailFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalBgDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_bgdetail_layout)
public class TravelAndApprovalBgDetailActivity extends BaseActivity{
	@ViewInject(R.id.bgdetail_topview)
	TopView topView;
	@ViewInject(R.id.bgdetail_content_error_layout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.bgdetail_content_layout)
	RelativeLayout content_layout;
	@ViewInject(R.id.bgdetail_fragment_layout)
	LinearLayout fragment_layout;
	@ViewInject(R.id.bgdetail_fragment_bottom_layout)
	LinearLayout botton_layout;
	@ViewInject(R.id.bgdetail_toolbutton)
	HorizontalScrollToolButtom toolButtom;
	/**
	 * Built once and reused by both the detail load and the cancel call, so both send the change
	 * id set in initJumpData.
	 */
	TravelAndApprovalBgDetailRequest request = new TravelAndApprovalBgDetailRequest();
	TravelAndApprovalBgDetailResponse response;
	TravelAndApprovalBgDetailFragment deatilFragment = new TravelAndApprovalBgDetailFragment();
	OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
	CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();
	GetOrderApprovalRecordsRequest approvalRequest = new GetOrderApprovalRecordsRequest();
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Index of the selected tab, kept across reloads so initToolButton reopens the tab last
	 * chosen.
	 */
	int current = 0;
	/**
	 * buttominfo and buttonconfigs stay null until a successful load has run setBottom, which is
	 * why onActivityResult checks them.
	 */
	BottomPriceInfo buttominfo;
	ArrayList<GroupButton.ButtonConfig> buttonconfigs;
	String bgid;
	private int model;
	private String bpmid;
	/**
	 * The initial true is always replaced in initJumpData, where a missing IS_PEND extra gives
	 * false.
	 */
	private boolean isShowSp=true;

	@Override
	public void initWidget() {
		topView.setTitle("变更单");
		contentErrorLayout.init(content_layout, 1);
		contentErrorLayout.setErrorXianShow(false);
		contentErrorLayout.setButtonsVisible(false);
		initJumpData();
		doRequest();
		getSupportFragmentManager().beginTransaction().replace(R.id.bgdetail_fragment_bottom_layout, buttonsFragment).commit();
	}
	private void initJumpData() {
		// If BGID is missing, setBgid is skipped and the null bgid is still passed on to the
		// approval-records, send, approve and add-approver calls.
		bgid = getIntent().getStringExtra("BGID");
		if (bgid!=null) {
			request.setBgid(bgid);
		}
		// Without a MODEL extra the page uses mode 1, which gives the send and cancel buttons in
		// setBottom; only 2 gives the approver buttons.
		model=getIntent().getIntExtra("MODEL", 1);
		bpmid=getIntent().getStringExtra("BPMID");
		isShowSp=getIntent().getBooleanExtra("IS_PEND",false);
	}
	/**
	 * 请求网络
	 */
	private void doRequest() {
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApplyOrderChangeDetailService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// The reply is kept in the field because initToolButton, setBottom, goApprvoal and
				// the failure handler read it later.
				response = PraseUtils.parseJson(result, TravelAndApprovalBgDetailResponse.class);
				if (response.isSuccess()) {
					contentErrorLayout.setSuccessViewShow();
					initToolButton();
					setBottom();
				}else {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror));
				}
				return null;
			}
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				// On a network failure the message comes from the last stored reply if there is
				// one, otherwise it is empty.
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response != null ? response.getRtp() : "");
			}
		});
	}
	/**
	 * 页面Fragment加载
	 */
	private void initToolButton() {
		// Spzt values "0" and "4" give a single detail view with no tabs; every other value, null
		// included, gives two tabs: detail and approval records.
		if (!"0".equals(response.getSpzt())&&!"4".equals(response.getSpzt())) {
			toolButtom.clearNoScrollAllData();
			toolButtom.setVisibility(View.VISIBLE);
			ArrayList<String> titles = new ArrayList<String>();
			titles.add("变更明细");
			titles.add("审批记录");
			Bundle b = new Bundle();
			b.putSerializable("BGDX", response);
			deatilFragment.setArguments(b);
			// The fragment list is cleared and rebuilt on each successful load, so a repeated
			// doRequest does not add the same fragments again after clearNoScrollAllData.
			fragments.clear();
			fragments.add(deatilFragment);
			// The records request uses order type "99002", the same literal passed to the
			// send-for-approval and TravelLogic calls, with the change id as the order number.
			approvalRequest.setDdlx("99002");
			approvalRequest.setDdbh(bgid);
			Bundle ab = new Bundle();
			ab.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
			approvalFragment.setArguments(ab);
			fragments.add(approvalFragment);
			// Passing current as the start position means a reload after approving opens the tab
			// last chosen.
			toolButtom.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), current,new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TravelAndApprovalBgDetailActivity.class);
					// The view id is used as the tab index, so id 1 is the second title, approval
					// records, which is reloaded each time it is picked.
					current=v.getId();
					if (1==current) {
						approvalFragment.refreshView(approvalRequest);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else{
			toolButtom.setVisibility(View.GONE);
			Bundle b = new Bundle();
			b.putSerializable("BGDX", response);
			deatilFragment.setArguments(b);
			// commitAllowingStateLoss avoids the exception commit throws if this callback arrives
			// after the activity has saved its state.
			getSupportFragmentManager().beginTransaction().replace(R.id.bgdetail_fragment_layout, deatilFragment).commitAllowingStateLoss();
		}
	}
	/**
	 * 页面底部按钮加载
	 */
	private void setBottom(){
		// Both objects are rebuilt on each load, so buttons from an earlier reply never remain.
		buttominfo = new BottomPriceInfo();
		buttonconfigs = new ArrayList<GroupButton.ButtonConfig>();
		if (response!=null) {
			// Mode 2 shows add approver, reject and approve only while isShowSp is true; any other
			// mode shows send and cancel for each of Sfkss and Sfksc equal to "1". Example: Sfkss
			// "1" and Sfksc "0" give only the send button.
			if (model==2) {
				if (isShowSp) {
					GroupButton.ButtonConfig config1=new GroupButton.ButtonConfig("追加审批人");
					config1.setBackrecouscode(R.drawable.button_empty_yellow);
					config1.setTextColor(R.drawable.button_empty_text);
					buttonconfigs.add(config1);
					GroupButton.ButtonConfig config2=new GroupButton.ButtonConfig("不通过");
					buttonconfigs.add(config2);
					GroupButton.ButtonConfig config3=new GroupButton.ButtonConfig("通过");
					buttonconfigs.add(config3);
				}
			}else{
				if ("1".equals(response.getSfkss())) {
					GroupButton.ButtonConfig config=new GroupButton.ButtonConfig("送审");
					buttonconfigs.add(config);
				}
				if ("1".equals(response.getSfksc())) {
					GroupButton.ButtonConfig config=new GroupButton.ButtonConfig("取消");
					buttonconfigs.add(config);
				}
			}
			buttominfo.setButtons(buttonconfigs);
			buttominfo.setOscl(new GroupButton.OnItemsClickListener() {
				@Override
				public void onClick(View v, GroupButton.ButtonConfig button) {
					// Dispatch compares button titles, so each title here must match exactly the
					// text given when its config was created above.
					if (button.getTitle().equals("送审")) {
						goApprvoal(response);
					}
					if (button.getTitle().equals("取消")) {
						doCancelRequest();
					}
					if (button.getTitle().equals("通过")) {
						checkApprove(true);
					}
					if (button.getTitle().equals("不通过")) {
						checkApprove(false);
					}
					if (button.getTitle().equals("追加审批人")) {
						TravelLogic.showFrontDialog(TravelAndApprovalBgDetailActivity.this,"99002",bgid,bpmid);
					}
				}
			});
			buttonsFragment.refreshBootomPriceViewShow(buttominfo);
		}
	}
	/**
	 * 通过或不通过
	 * @param flag
	 */
	protected void checkApprove(boolean flag) {
		// Only a true result reloads the page; a false result leaves it unchanged.
		TravelLogic.approveOrder(TravelAndApprovalBgDetailActivity.this, flag, new ResultImpl() {
			
			@Override
			public void onResult(boolean result) {
				if (result) {
					doRequest();
					// Clearing isShowSp means any later setBottom call builds no approval buttons
					// for this page.
					isShowSp=false;
				}
				
			}
		},"99002",bgid,bpmid);
	}
	/**
	 * 取消变更单请求
	 */
	private void doCancelRequest() {
		// Cancel sends the detail request, so it targets the same change id; on success a toast is
		// shown and the activity closes.
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CancelApplyOrderChangeService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// This local response shadows the field, so the stored detail reply is not
				// replaced by the cancel reply.
				BaseResponse response=PraseUtils.parseJson(result,BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("取消成功");
					finish();
				}else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
				
			}
		});
	}
	/**
	 * Set only through the callback given in goApprvoal; it stays null until the approval view
	 * hands it over, and onActivityResult skips forwarding while it is null.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * 送审详情
	 * @param response
	 */
	private void goApprvoal(TravelAndApprovalBgDetailResponse response) {
		List<RelatedOrderInfo> infolist = new ArrayList<RelatedOrderInfo>();
		// The list holds one entry for this change order, or stays empty when the passed reply is
		// null.
		if (response!=null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOno(bgid);
			info.setOtp("99002");
			infolist.add(info);
		}
		CommonlyLogic.showApprovalViewShow(TravelAndApprovalBgDetailActivity.this, "41", "1", false, infolist,null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				doRequest();//刷新网络
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface inter) {
				chooseapprovepeopleinterface = inter;
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {//送审选择人请求记录
			if (data != null) {
				Bundle b = data.getExtras();
				@SuppressWarnings({"rawtypes", "unchecked"})
				List<ApproverPeopleInfo> people = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) b.getSerializable("contacts"));
				if (people!=null&&!people.isEmpty()) {
					if (chooseapprovepeopleinterface!=null) {
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(people);
					}
				}
			}
		}else if(requestCode== CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE){//追加审批流请求记录
			if (data!=null) {
				String flag=data.getStringExtra("ZJFS");
				// A ZJFS value of "0" removes all bottom buttons and reloads the approval records;
				// any other value only reloads the records.
				if ("0".equals(flag)) {
					// These null checks cover a result that arrives before any successful load has
					// built the buttons.
					if (buttonconfigs!=null&&buttominfo!=null) {
						buttonconfigs.clear();
						buttominfo.setButtons(buttonconfigs);
						buttonsFragment.refreshBootomPriceViewShow(buttominfo);
						approvalFragment.refreshView(approvalRequest);
					}
				}else {
					approvalFragment.refreshView(approvalRequest);
				}
			}
		}
		// The superclass call runs for every request code, after the handling above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
