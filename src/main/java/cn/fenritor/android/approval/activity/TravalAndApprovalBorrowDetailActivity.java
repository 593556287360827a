/*
 * Loads one borrow-detail record by the "jzid" intent extra, shows it either as a single detail
 * view or as two tabs (detail and approval records), and builds a bottom button bar from the
 * launch mode and flags in the response. initWidget reads the intent, prepares the request objects
 * and calls doRequest. Each successful load caches the response, rebinds the fragments and
 * rebuilds the bottom bar through setBottom. Button actions (submit, pass, reject, stop, add
 * approvers, edit) either call helper logic whose success callbacks call doRequest again, or start
 * another screen whose result comes back through onActivityResult. The fields response, isShowSp,
 * isShowZz, first and chooseapprovepeopleinterface carry state between these callbacks.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowDetailFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_borrow_detail_layout)
public class TravalAndApprovalBorrowDetailActivity extends BaseActivity {
	@ViewInject(R.id.detail_topview) TopView topview;
	@ViewInject(R.id.borrow_detail_layout) LinearLayout borrow_detail_layout;
	@ViewInject(R.id.detail_submitbtns_layout) LinearLayout btns_layout;
	@ViewInject(R.id.borrow_detail_toolbutton) HorizontalScrollToolButtom toolButtom;
	@ViewInject(R.id.borrow_detail_content_error_layout) ContentErrorLayout contentErrorLayout;//错误提示控件
	@ViewInject(R.id.borrow_detail_content_layout) LinearLayout content_layout;//正确显示内容控件
	/**
	 * Tab fragments in page order, rebuilt on each load that takes the tab branch; the page-change
	 * callback checks an index against it before using it.
	 */
	ArrayList<Fragment> fragments;
	CommonNoCacheFragmentAdapter viewPageAdapter;
	/**
	 * These fragment instances live as long as the activity, so every reload in the tab branch
	 * reuses the same detail and approval fragments rather than creating new ones.
	 */
	TravelAndApprovalBorrowDetailFragment borrowDetailFragment = new TravelAndApprovalBorrowDetailFragment();
	OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
	//商旅审批通过/不通过
	private boolean isShowSp = true;
	private boolean isShowZz;//是否显示中止审批按钮
	private int currentPager;

	String jzdh;
	String bmpid;
	/**
	 * Stays 0 unless model 2 supplies "CLORRC"; initBindFragment uses it to choose the ddlx code
	 * set on approvalRequest.
	 */
	int clOrrc = 0;
	TravelAndApprovalBorrowDetailRequest request;
	TravelAndApprovalBorrowDetailResponse response;
	TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;
	BottomPriceInfo bottomPriceInfo;
	GetOrderApprovalRecordsRequest approvalRequest;
	ArrayList<GroupButton.ButtonConfig> buttonConfigs;
	/**
	 * The value defaults to 1 when the extra is absent, and model 3 is also handled: its first
	 * successful load opens the submit-for-approval flow.
	 */
	int model;//传1 查看 传2 审批
	/**
	 * Makes the model 3 submit flow run only after the first successful load, not after later
	 * reloads.
	 */
	boolean isFirst = true;
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	@Override
	public void initWidget() {
		topview.setTitle("借款单");
		contentErrorLayout.init(content_layout, 1);
		contentErrorLayout.setErrorXianShow(false);
		contentErrorLayout.setButtonsVisible(false);
		initJumpData();
		cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
		approvalRequest = new GetOrderApprovalRecordsRequest();
		request = new TravelAndApprovalBorrowDetailRequest();
		request.setJzid(jzdh);
		// The bottom bar fragment is installed once here; later loads only refresh its content
		// through refreshBootomPriceViewShow.
		getSupportFragmentManager().beginTransaction().replace(R.id.detail_submitbtns_layout, bottomButtonsFragment).commit();
		doRequest();
	}
	private void doRequest(){
		// The request body is request.toXML(), built from the jzid set in initWidget; the same
		// request object is sent on every reload.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvanceRequestDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				response = PraseUtils.parseJson(result, TravelAndApprovalBorrowDetailResponse.class);
				// A parsed response that reports failure shows the no-data view, and in that case
				// neither the fragments nor the bottom bar are rebuilt.
				if(response.isSuccess()){
					contentErrorLayout.setSuccessViewShow();
					ApprovalCache.getInstance().borrowDetailResponse = response;
					initBindFragment();
					if(isFirst){
						isFirst = false;
						if(3 == model){
							goApprvoal(false);
						}
					}
					setBottom(response);
				}else{
					contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
				}
				return null;
			}

			@Override
			public void onFailure(HttpException ex, String error, ProgressDialog dialog) {
				// response holds the last parsed result, so once any earlier load has parsed one,
				// its rtp is passed to the error view along with the message.
				if(response != null){
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
				}else{
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror));
				}
			}
		});
	}
	private void initBindFragment(){
		// For a spzt of "0" or "4" the tab bar is hidden and a new detail fragment is placed
		// directly; any other value gives the two-tab layout.
		if("0".equals(response.getSpzt()) || "4".equals(response.getSpzt())){
			toolButtom.setVisibility(View.GONE);
			// commitAllowingStateLoss lets this commit proceed even if the activity's state has
			// already been saved, which a late network callback can run into.
			getSupportFragmentManager().beginTransaction().replace(R.id.borrow_detail_layout,new TravelAndApprovalBorrowDetailFragment()).commitAllowingStateLoss();
		}else{
			toolButtom.clearNoScrollAllData();
			toolButtom.setVisibility(View.VISIBLE);
			toolButtom.setLineShow(false);
			ArrayList<String> list = new ArrayList<String>();
			fragments = new ArrayList<Fragment>();
			list.add("借支单");
			fragments.add(borrowDetailFragment);
			list.add("审批记录");
			// Arguments are attached only while the fragment is not yet added, because a
			// fragment's arguments cannot be replaced once it is active; on later loads the shared
			// approvalRequest is passed through refreshView instead.
			if(!approvalFragment.isAdded()){
				if(0 == clOrrc){
					approvalRequest.setDdlx("99003");
				}else {
					approvalRequest.setDdlx("99005");
				}
				approvalRequest.setDdbh(jzdh);
				Bundle bu = new Bundle();
				bu.putSerializable("GetOrderApprovalRecordsRequest",approvalRequest);
				approvalFragment.setArguments(bu);
			}
			fragments.add(approvalFragment);
			viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(), fragments);
			toolButtom.setNoScrollAdapger(list, viewPageAdapter,0,onClickListener);
			toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
				@Override
				public void onChange(int oldPosition, int newPositin) {
					currentPager = newPositin;
					toolButtom.setCurrentItem(currentPager);
					toolButtom.setCurrentPage(currentPager);
					// When the user switches to the approval tab, the records are fetched again,
					// so the list stays current after pass, reject or add actions.
					if(fragments != null && fragments.size() > newPositin){
						if(fragments.get(newPositin) != null && approvalFragment == fragments.get(newPositin)){
							approvalFragment.refreshView(approvalRequest);
						}
					}
				}
			});
		}
	}
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The id of the clicked tab view is used as the page index, so tab views must carry
			// ids equal to their positions.
			currentPager = v.getId();
			toolButtom.setCurrentItem(currentPager);
			toolButtom.setCurrentPage(currentPager);
		};
	};

		private void initJumpData(){
		jzdh = getIntent().getStringExtra("jzid");
		// Only model 2 reads the approval extras; in any other mode bmpid stays null, isShowSp
		// true, isShowZz false and clOrrc 0.
		model = getIntent().getIntExtra("MODEL", 1);
		if(2==model){
			bmpid = getIntent().getStringExtra("BPMID");
			isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
			isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
			clOrrc = getIntent().getIntExtra("CLORRC", 0);
		}
	}

	public void setBottom(final TravelAndApprovalBorrowDetailResponse response){
		bottomPriceInfo = new BottomPriceInfo();
		buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		// In approval mode the buttons come from the intent flags; in any other mode they come
		// only from the response's sfkss and sfkzz flags. Example: model 2 with isShowSp true and
		// isShowZz true, and sfkzz "1", gives four buttons in this order: add approvers, reject,
		// pass, stop.
		if(2==model){
			if(isShowSp){
				GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("追加审批人");
				config.setBackrecouscode(R.drawable.button_empty_yellow);
				config.setTextColor(R.drawable.button_empty_text);
				buttonConfigs.add(config);
				buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
				buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
			}

			if(isShowZz){
				if("1".equals(response.getSfkzz())){
					buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
				}
			}
		}else{
			if("1".equals(response.getSfkss())){
				buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
			}
			if("1".equals(response.getSfkzz())){
				buttonConfigs.add(new GroupButton.ButtonConfig("终止审批"));
			}
		}
		bottomPriceInfo.setButtons(buttonConfigs);

		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View view, GroupButton.ButtonConfig clickedConfig) {
				// Clicks are dispatched by matching the button title, so these strings must match
				// the titles set above exactly.
				if(clickedConfig.getTitle().equals("送审")){
					goApprvoal(false);
				}
				if(clickedConfig.getTitle().equals("终止审批")){
					// In model 2 the stop button is added only when isShowZz is true, so the
					// direct stop call is used; outside model 2 isShowZz is always false, so the
					// confirmation dialog path is taken. After a successful stop, isShowZz is
					// cleared and later rebuilds of the bar leave out the stop button.
					if(isShowZz){
						TravelLogic.stopApproveOrder(response.getJzlx(), jzdh, TravalAndApprovalBorrowDetailActivity.this, new ResultImpl() {
							@Override
							public void onResult(boolean isSuccess) {
								if (isSuccess) {
									doRequest();
									isShowZz = false;
								}
							}
						});
					}else{
						final CustomDialog dialog = new CustomDialog(TravalAndApprovalBorrowDetailActivity.this);
						dialog.setTitle("温馨提示");
						dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
						dialog.setRightButton("取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setLeftButton("确定", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The cancel request reuses one shared object, so its djlx and
								// djbh are overwritten from the current response and jzdh on every
								// confirmation.
								cancelApprovalRequest.setDjlx(response.getJzlx());
								cancelApprovalRequest.setDjbh(jzdh);
								TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravalAndApprovalBorrowDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {

									@Override
									public void isSuccess(boolean isSuccess) {
										if(isSuccess){
											ToastUtils.Toast_default("中止成功！");
											doRequest();
										}
									}
								});
								dialog.dismiss();
							}
						});
						dialog.setCanceledOnTouchOutside(true);
						dialog.showDialog();
					}
				}
				if(clickedConfig.getTitle().equals("通过")){
					checkApprove(true);
				}
				if(clickedConfig.getTitle().equals("不通过")){
					checkApprove(false);
				}
				if(clickedConfig.getTitle().equals("追加审批人")){

					Intent intent = new Intent(TravalAndApprovalBorrowDetailActivity.this, ColleagueApproveListActivity.class);
					ApproveOrderRequest request = new ApproveOrderRequest();
					// This request is handed to the approver picker; the same fields are rebuilt
					// in onActivityResult for the add-approvers dialog.
					request.setSpzt("2");
					request.setDdlx(response.getJzlx());
					request.setDdbh(response.getJzid());
					request.setBpmid(bmpid);
					intent.putExtra("REQUEST",request);
					startActivityForResult(intent,CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
					// Resetting first before the picker opens means the next addApprovalsDialog
					// call starts with true, until its isFirst callback changes it.
					first = true;
				}
			}
		});
		// The edit action is set only when sfkxg is "1"; the edit screen is started with request
		// code 100, and onActivityResult reloads on that code.
		if("1".equals(response.getSfkxg())){
			topview.setRighttext("修改");
			topview.setDobutton(new TopView.Dobutton() {
				
				@Override
				public void execute() {
					Intent intent = new Intent(TravalAndApprovalBorrowDetailActivity.this, TravelAndApprovalAddBorrowActivity.class);
					intent.putExtra("listinfos", response);
					intent.putExtra("isEdit", true);
					startActivityForResult(intent,100);
				}
			});
		}
		bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private void goApprvoal(boolean isAdd){
		// The related-order list holds the current record's jzid and jzlx, or is empty if nothing
		// has loaded yet.
		List<RelatedOrderInfo> list = new ArrayList<>();
		if(null != response){
			RelatedOrderInfo relatedOrderInfo = new RelatedOrderInfo();
			relatedOrderInfo.setOno(response.getJzid());
			relatedOrderInfo.setOtp(response.getJzlx());
			list.add(relatedOrderInfo);
		}
		CommonlyLogic.showApprovalViewShow(TravalAndApprovalBorrowDetailActivity.this, "42", "1", isAdd, list, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				doRequest();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface) {
				// This stored interface later receives the approvers chosen on the
				// SENDAPPROVECHOOSEPEOPLEREQUESTCODE screen, through
				// refreshSendApproveChoosePeople.
				TravalAndApprovalBorrowDetailActivity.this.chooseapprovepeopleinterface = chooseapprovepeopleinterface;
			}
		});
	}

	protected void checkApprove(final boolean ispass){
		// After a successful pass or reject, isShowSp is cleared so that later rebuilds of the bar
		// leave out add-approvers, reject and pass.
		TravelLogic.approveOrder(TravalAndApprovalBorrowDetailActivity.this, ispass, new ResultImpl() {
			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					doRequest();
					isShowSp = false;
				}
			}
		},response.getJzlx(),response.getJzid(),bmpid);

	}
	boolean first = true;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==100){
			doRequest();
		}else if(requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(data!=null ) {
				// The picked contacts are converted to approver entries, and only a non-null,
				// non-empty result is forwarded to the stored send-approve interface.
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> approverPeopleInfos = CommonlyLogic.changeClkMXToApproverPeople(contacts);
				if (approverPeopleInfos != null && !approverPeopleInfos.isEmpty()) {
					refreshSendApproveChoosePeople(approverPeopleInfos);
				}
			}
		}else if(requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101){
			goApprvoal(false);
		}else if(requestCode==CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(data!=null ){
				ArrayList<Contact> mainCon = (ArrayList<Contact>) data.getSerializableExtra("contacts");

				ApproveOrderRequest request = new ApproveOrderRequest();
				request.setSpzt("2");
				request.setDdlx(response.getJzlx());
				request.setDdbh(response.getJzid());
				request.setBpmid(bmpid);
				// first is both passed in and updated through the isFirst callback, so the
				// dialog's first-time state carries over between picker returns.
				TravelLogic.addApprovalsDialog(TravalAndApprovalBorrowDetailActivity.this, mainCon, request, first, new AddApprovalImpl() {
					@Override
					public void isFirst(boolean isFirst, ArrayList<Contact> contacts) {
						first = isFirst;

					}
				}, new AddApprovalSureImpl() {
					@Override
					public void onResult(boolean is, String code) {
						// A code of "0" empties the button bar, so no further actions can be taken
						// on this record; any other code only refreshes the approval records.
						if("0".equals(code)){
							if(buttonConfigs!=null && bottomPriceInfo!=null) {
								buttonConfigs.clear();
								bottomPriceInfo.setButtons(buttonConfigs);
								bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
								approvalFragment.refreshView(approvalRequest);
							}
						}else{
							approvalFragment.refreshView(approvalRequest);
						}

					}
				});
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does nothing until goApprvoal has received an interface from CommonlyLogic through
	 * refreshCommonSendApproveInterface.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approverPeoples) {
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeoples);
		}
	}



}
