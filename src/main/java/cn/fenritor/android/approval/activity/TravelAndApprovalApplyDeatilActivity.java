/*
 * Shows one travel application, identified by the "ddbh" intent extra, and lets the user act on
 * it. initWidget reads the launch extras, sets the title, places the bottom button fragment and
 * starts the detail request. Each successful response is stored, then initView builds the tabs and
 * the top-right edit action, and setBottom builds the bottom buttons from the mode and the flags.
 * A button click is matched by its title to submit, stop, approve or reject, add approvers, go to
 * the next order or add a change. Successful actions and many returning screens start the detail
 * request again, so the whole page is rebuilt from fresh data.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDeatilNewBaseInfoFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDeatilNewXcInfoFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBGhistoryFragment;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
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
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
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

/**
 * 出差申请单详情页面
 */
@SuppressWarnings("rawtypes")
@ContentView(R.layout.travelandapprovalapplydeatilnewactivity_layout)
public class TravelAndApprovalApplyDeatilActivity extends BaseActivity {
	/**
	 * Tab strip for the page's fragments; initFragments hides it when only one tab exists.
	 */
	@ViewInject(R.id.travelandapprovalapplydeatilnewactivity_layout_toolbutton)
	HorizontalScrollToolButtom							scrollToolButtom;
	@ViewInject(R.id.travelandapprovalapplydeatilnewactivity_layout_topview)
	TopView												layout_topview;
	@ViewInject(R.id.travelandapprovalapplydeatilnewactivity_layou_baselayout)
	LinearLayout										layou_baselayout;
	@ViewInject(R.id.bottom_buttons_layput)
	LinearLayout										bottom_buttons_layput;
	/**
	 * Replaced with a new list on every successful detail load.
	 */
	ArrayList<Fragment>									fragments			= new ArrayList<Fragment>();
	/**
	 * Read from the "MODEL" extra; it decides which bottom buttons are offered, whether the trip
	 * tab appears and which title is used.
	 */
	private int											type				= 1;											//默认1是查询页面到，2是审批页面到
	TravelAndApprovalApplyDeatilNewBaseInfoFragment		baseinfofragment;
	TravelAndApprovalApplyDeatilNewXcInfoFragment		xcinfofragment;
	/**
	 * Stays null until the approval view hands it over through orderdetailinterface; until then,
	 * approvers picked in onActivityResult are not forwarded anywhere.
	 */
	private CommonSendApproveInterface					chooseapprovepeopleinterface;
	/**
	 * Comes from the "BPMID" extra and goes into the approve and add-approver requests.
	 */
	String												bpmid;
	/**
	 * A single instance is placed once in initWidget; setBottom only refreshes its content.
	 */
	CommonBottomButtonsFragment							buttonsFragment		= new CommonBottomButtonsFragment();
	/**
	 * Created only when the approval tab is built, and reused when that tab is refreshed after
	 * approvers are added.
	 */
	private GetOrderApprovalRecordsRequest				approvalRequest;
	private OrderDetailApprovalFragment					approvalFragment;
	/**
	 * Last successful response; the add-approver result reads its sqdh, so that path needs a
	 * detail load to have succeeded.
	 */
	private TravelAndApprovalApplyDeatilResponse		applydetailresponse;
	/**
	 * The true initializer is overwritten by "IS_PEND" (default false) in initJumpData, and the
	 * flag is cleared after a successful approve or reject.
	 */
	private boolean										isShowSp			= true;
	/**
	 * From "IS_KZZ"; it selects the direct stop path over the confirmation dialog and is cleared
	 * after a successful stop.
	 */
	private boolean										isShowZz;
	/**
	 * From "CZLX"; only the value 1 adds the next-order button in approval mode.
	 */
	private int											czlx;
	private String										ddbh;
	/**
	 * From "ISAPPROVAL"; together with status "4" it opens the submission view once, see initView.
	 */
	private boolean										isapproval;

	/**
	 * One request object is reused, and its fields are overwritten before each cancel.
	 */
	TravelAndApprovalCancelApprovalRequest				cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
	/**
	 * Set to true when the colleague picker is launched, then replaced by the value reported
	 * through AddApprovalImpl.isFirst, and passed to addApprovalsDialog.
	 */
	private boolean										zjsprfirst			  = false;

	/**
	 * initJumpData must run first, because initTopView depends on type and the detail request
	 * depends on ddbh.
	 */
	@Override
	public void initWidget() {
		initJumpData();
		initTopView();
		getSupportFragmentManager().beginTransaction().replace(R.id.bottom_buttons_layput, buttonsFragment).commit();
		// Views and buttons are filled only in the success callback, so the bottom fragment stays
		// empty until a response arrives.
		doTravelAndApprovalApplyDeatilRequest();

	}

	/**
	 * 
	 * 申请单详情请求
	 * doTravelAndApprovalApplyDeatilRequest
	 */
	private void doTravelAndApprovalApplyDeatilRequest() {
		// Built fresh on every call; this method is the common refresh after any action.
		TravelAndApprovalApplyDetailRequest detailrequest = new TravelAndApprovalApplyDetailRequest();
		detailrequest.setSqdh(ddbh);
		new ProgressDialog(TravelAndApprovalApplyDeatilActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyOrderDetail(detailrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String jsondata) {
				final TravelAndApprovalApplyDeatilResponse response = PraseUtils.parseJson(jsondata, TravelAndApprovalApplyDeatilResponse.class);
				// On a failed response the previous views and applydetailresponse stay as they
				// were; the toast shows the server's rtp text or a fixed fallback.
				if (response.isSuccess()) {
					applydetailresponse = response;
					initView(response);
					// initView runs before setBottom, so the tabs are rebuilt before the buttons.
					setBottom(applydetailresponse);
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "获取详情信息失败！" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// A network failure only shows a toast, and no retry is made.
				ToastUtils.Toast_default("网络异常，请重试！");

			}
		});
	}

	/**
	 * Kept as fields so the add-approver result can clear the buttons later.
	 */
	BottomPriceInfo							buttominfo;
	ArrayList<GroupButton.ButtonConfig>		buttonconfigs;

	/**
	 * @param response
	 * 
	 * 		设置底部按钮
	 *        setBottom
	 */
	private void setBottom(final TravelAndApprovalApplyDeatilResponse response) {
		// Rebuilt from nothing on each call, and the order of adds sets the display order. For
		// example, type 2 with isShowSp, isShowZz, sfzzsp "1" and czlx 1 gives add approver,
		// reject, approve, stop, next order.
		buttominfo = new BottomPriceInfo();
		buttonconfigs = new ArrayList<GroupButton.ButtonConfig>();
		if (type == 2)// 审批
		{
			if (isShowSp) {
				GroupButton.ButtonConfig addconfig = new GroupButton.ButtonConfig("追加审批人");
				addconfig.setBackrecouscode(R.drawable.button_empty_yellow);
				addconfig.setTextColor(R.drawable.button_empty_text);
				buttonconfigs.add(addconfig);
				buttonconfigs.add(new GroupButton.ButtonConfig("不通过"));
				buttonconfigs.add(new GroupButton.ButtonConfig("通过"));
			}
			if (isShowZz) {
				if ("1".equals(response.getSfzzsp())) {
					buttonconfigs.add(new GroupButton.ButtonConfig("终止审批"));
				}
			}
			if (czlx==1) {
				buttonconfigs.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		} else {
			// Any type other than 2 lands here, and only the server flags sfkss and sfzzsp decide.
			if ("1".equals(response.getSfkss())) {
				buttonconfigs.add(new GroupButton.ButtonConfig("送审"));
			}
			if ("1".equals(response.getSfzzsp())) {
				buttonconfigs.add(new GroupButton.ButtonConfig("终止审批"));
			}
		}
		// Requires type to be exactly 1, so another non-2 type can get submit or stop but never
		// add change.
		if ("1".equals(response.getSfkbg()) && type == 1) {
			buttonconfigs.add(new GroupButton.ButtonConfig("添加变更"));
		}
		buttominfo.setButtons(buttonconfigs);
		// Dispatch compares the button titles, so each string here must match the one used when
		// the button was created.
		buttominfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View view, GroupButton.ButtonConfig bc) {
				if (bc.getTitle().equals("送审")) {
					goApprvoal(response);
				}
				if (bc.getTitle().equals("终止审批")) {
					// With isShowZz the stop goes straight to TravelLogic.stopApproveOrder without
					// asking; on success the page reloads and the flag is cleared.
					if (isShowZz) {
						TravelLogic.stopApproveOrder("99001", ddbh, TravelAndApprovalApplyDeatilActivity.this, new ResultImpl() {
							@Override
							public void onResult(boolean success) {
								if (success) {
									doTravelAndApprovalApplyDeatilRequest();
									isShowZz = false;
								}
							}
						});
					}else{
						// 终止审批
						final CustomDialog dialog = new CustomDialog(TravelAndApprovalApplyDeatilActivity.this);
						dialog.setTitle("温馨提示");
						dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
						// The right button cancels and the left button confirms.
						dialog.setRightButton("取消", new View.OnClickListener() {
							
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								// The enter and end tracking calls wrap each click handler and are
								// kept in pairs.
								MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDeatilActivity.class);
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						dialog.setLeftButton("确定", new View.OnClickListener() {
							
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDeatilActivity.class);
								cancelApprovalRequest.setDjlx("99001");
								cancelApprovalRequest.setDjbh(ddbh);
								TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalApplyDeatilActivity.this, cancelApprovalRequest, new ApplyImpl() {
									
									@Override
									public void isSuccess(boolean isyes) {
										if (isyes) {
											doTravelAndApprovalApplyDeatilRequest();
										}
									}
								});
								// The dialog closes as soon as the request starts; the reload
								// waits for isSuccess(true).
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						dialog.setCanceledOnTouchOutside(true);
						dialog.showDialog();
					}
				}
				if (bc.getTitle().equals("通过")) {
					checkApprove(true, response);
				}
				if (bc.getTitle().equals("不通过")) {
					checkApprove(false, response);
				}
				if (bc.getTitle().equals("追加审批人")) {
					// The picker's result returns under ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE, where
					// the same order fields are rebuilt for addApprovalsDialog.
					Intent i = new Intent(TravelAndApprovalApplyDeatilActivity.this, ColleagueApproveListActivity.class);
					ApproveOrderRequest order = new ApproveOrderRequest();
					order.setSpzt("2");
					order.setDdlx("99001");
					order.setDdbh(response.getSqdh());
					order.setBpmid(bpmid);
					i.putExtra("REQUEST", order);
					startActivityForResult(i, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
					zjsprfirst = true;
				}
				// The title comes from the same string resource used when the button was added, so
				// both stay in step.
				if (bc.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
					TravelLogic.toNextApproveOrder(TravelAndApprovalApplyDeatilActivity.this, ddbh);
				}
				if (bc.getTitle().equals("添加变更")) {
					Intent intent = new Intent(TravelAndApprovalApplyDeatilActivity.this, TravelAndApprovalApplyChangeActivity.class);
					intent.putExtra("ApplyNumber", ddbh);
					intent.putExtra("listinfos", response);
					// Request code 1 has no branch of its own in onActivityResult; only resultCode
					// 100 triggers the reload there.
					startActivityForResult(intent, 1);
				}
			}
		});
		buttonsFragment.refreshBootomPriceViewShow(buttominfo);
	}

	/**
	 * 审批通过或不通过
	 * checkApprove
	 * @param isAgree
	 * @param response
	 */
	protected void checkApprove(boolean isAgree, final TravelAndApprovalApplyDeatilResponse response) {
		// isAgree decides approve or reject; on success the page reloads and isShowSp is cleared,
		// so later setBottom calls leave out the three approval buttons.
		TravelLogic.approveOrder(this, isAgree, new ResultImpl() {

			@Override
			public void onResult(boolean success) {
				if (success) {
					doTravelAndApprovalApplyDeatilRequest();
					isShowSp = false;
				}
			}
		}, "99001", response.getSqdh(), bpmid);
	}

	/**
	 * 
	 * initView
	 * @param response
	 */
	private void initView(final TravelAndApprovalApplyDeatilResponse response) {
		initFragments(response);
		// A server flag sfkxg of "1" enables the edit screen under request code 201. Otherwise a
		// no-op handler replaces any handler left from an earlier load.
		if ("1".equals(response.getSfkxg())) {
			layout_topview.setRighttext("修改");
			layout_topview.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {
					Intent intent = new Intent(TravelAndApprovalApplyDeatilActivity.this, TravelAndApprovalAddApplyActivity.class);
					intent.putExtra("listinfos", response);
					intent.putExtra("isEdit", true);
					startActivityForResult(intent, 201);
				}
			});
		} else {
			layout_topview.setRighttext("");
			layout_topview.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {

				}
			});
		}
		String spzt = response.getSpzt();
		// isapproval is cleared before goApprvoal so that later reloads do not reopen the
		// submission view.
		if (isapproval && "4".equals(spzt)) {
			isapproval = false;
			goApprvoal(response);
		}
	}

	/**
	 * 
	 * goApprvoal
	 */
	private void goApprvoal(TravelAndApprovalApplyDeatilResponse response) {
		// Holds one related order with type "99001" and the application number; a null response
		// leaves the list empty.
		List<RelatedOrderInfo> relateorderinfos = new ArrayList<RelatedOrderInfo>();
		if (response != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOno(response.getSqdh());
			info.setOtp("99001");
			relateorderinfos.add(info);
		}
		// orderdetailinterface lets the approval view request a reload and pass back the
		// approver-selection callback.
		CommonlyLogic.showApprovalViewShow(this, "41", "1", false, relateorderinfos, null, null, orderdetailinterface);
	}

	/**
	 * 选择送审人回调函数
	 */
	OrderDetailInterface	orderdetailinterface	= new OrderDetailInterface() {

														/* (non-Javadoc)
														 * @see cn.fenritor.android.commonly.inter.OrderDetailInterface#refreshViewRequest()
														 */
														@Override
														public void refreshViewRequest() {
															doTravelAndApprovalApplyDeatilRequest();

														}

														/* (non-Javadoc)
														 * @see cn.fenritor.android.commonly.inter.OrderDetailInterface#refreshCommonSendApproveInterface(cn.fenritor.android.commonly.inter.CommonSendApproveInterface)
														 */
														@Override
														public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface) {
															TravelAndApprovalApplyDeatilActivity.this.chooseapprovepeopleinterface = chooseapprovepeopleinterface;

														}
													};

	/* (non-Javadoc)
	 * @see cn.fenritor.android.commonly.activity.BaseActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are checked first; resultCode 100 is only consulted when no request-code
		// branch matched.
		Bundle bundle = null;
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			List<ApproverPeopleInfo> list = null;
			if (data != null) {
				bundle = data.getExtras();
				// The selected contacts are converted, and only a non-empty list is forwarded to
				// the approval view's callback.
				list = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) bundle.getSerializable("contacts"));
				if (list != null && !list.isEmpty()) {
					if (chooseapprovepeopleinterface != null) {
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(list);
					}
				}
			}
		} else if (requestCode == 102) {
			// 102 不需要处理
		} else if (requestCode == CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				ArrayList<Contact> list = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				ApproveOrderRequest order = new ApproveOrderRequest();
				order.setSpzt("2");
				order.setDdlx("99001");
				// Depends on applydetailresponse being set by an earlier successful load.
				order.setDdbh(applydetailresponse.getSqdh());
				order.setBpmid(bpmid);
				TravelLogic.addApprovalsDialog(this, list, order, zjsprfirst, new AddApprovalImpl() {

					@Override
					public void isFirst(boolean isFirst, ArrayList<Contact> clist) {
						zjsprfirst = isFirst;
					}
				}, new AddApprovalSureImpl() {

					@Override
					public void onResult(boolean success, String ip) {
						// An ip of "0" clears every bottom button and refreshes the approval tab;
						// any other value only refreshes the approval tab.
						if ("0".equals(ip)) {
							if (buttonconfigs != null && buttominfo != null) {
								buttonconfigs.clear();
								buttominfo.setButtons(buttonconfigs);
								buttonsFragment.refreshBootomPriceViewShow(buttominfo);
								if (approvalFragment != null) {
									approvalFragment.refreshView(approvalRequest);
								}
							}
						} else {
							if (approvalFragment != null) {
								approvalFragment.refreshView(approvalRequest);
							}
						}
					}
				});
			}
		} else if (requestCode == 201) {
			if (data != null) {
				// The flag is re-read from the launching intent, so a page opened with
				// "ISAPPROVAL" whose reloaded status is "4" opens the submission view again after
				// an edit.
				isapproval = getIntent().getBooleanExtra("ISAPPROVAL", false);
				doTravelAndApprovalApplyDeatilRequest();
			}
		} else if (resultCode == 100) {
			// Used by screens started with codes that have no branch of their own, such as the
			// change screen's code 1.
			doTravelAndApprovalApplyDeatilRequest();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 
	 * 初始化fragment
	 * initFragments
	 * @param response
	 */
	private void initFragments(final TravelAndApprovalApplyDeatilResponse response) {
		// Tab titles are kept in step with fragments, so title i labels fragment i.
		ArrayList<String> list = new ArrayList<String>();
		fragments = new ArrayList<Fragment>();
		baseinfofragment = new TravelAndApprovalApplyDeatilNewBaseInfoFragment();
		fragments.add(baseinfofragment);
		list.add("基本信息");
		// Empty trip entries are removed before the emptiness check, so a plan with only empty
		// entries gets no trip tab.
		ArrayList<TravelAndApprovalAddApplyTravelinfos> resTravels = TaveAndapprovalBaseDataLogic.getResTravels(response.getXcjh());
		TaveAndapprovalBaseDataLogic.deleteEmptyDisplayXcjh(resTravels);
		if (type == 1 && (resTravels != null && !resTravels.isEmpty())) {
			xcinfofragment = new TravelAndApprovalApplyDeatilNewXcInfoFragment();
			fragments.add(xcinfofragment);
			list.add("行程信息");
		}
		// The approval tab is shown for every status except "0" and "4".
		if (!"0".equals(response.getSpzt()) && !"4".equals(response.getSpzt())) {
			approvalFragment = new OrderDetailApprovalFragment();
			approvalRequest= new GetOrderApprovalRecordsRequest();
			approvalRequest.setDdlx("99001");
			approvalRequest.setDdbh(ddbh);
			Bundle bundle = new Bundle();
			bundle.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
			approvalFragment.setArguments(bundle);
			fragments.add(approvalFragment);
			list.add("审批信息");
		}
		// bgcs must be numeric text when it is present; for example, "2" adds the change-history
		// tab, while "0" or an empty value does not.
		if (!TextUtils.isEmpty(response.getBgcs()) && Integer.parseInt(response.getBgcs()) >= 1) {
			TravelAndApprovalBGhistoryFragment bgfragment = new TravelAndApprovalBGhistoryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("sqdh", ddbh);
			bgfragment.setArguments(bundle);
			fragments.add(bgfragment);
			list.add("变更记录");
		}
		// The base-info fragment is always added first, so with a single tab fragments.get(0) is
		// that fragment, placed directly while the strip is hidden.
		if (list.size() == 1) {
			getSupportFragmentManager().beginTransaction().replace(R.id.travelandapprovalapplydeatilnewactivity_layou_baselayout, fragments.get(0)).commit();
			scrollToolButtom.setVisibility(View.GONE);
		} else {
			scrollToolButtom.setVisibility(View.VISIBLE);
			// The adapter receives every fragment and the strip starts on index 0.
			CommonNoCacheFragmentAdapter adapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(), fragments);
			scrollToolButtom.setLineShow(false);
			scrollToolButtom.clearNoScrollAllData();
			scrollToolButtom.setNoScrollAdapger(list, adapter, 0, new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDeatilActivity.class);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			scrollToolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

				@Override
				public void onChange(int oldPosition, int position) {

				}
			});
		}
		// The base and trip fragments get their data after being handed to the manager or adapter;
		// the trip fragment is only filled in query mode when it exists.
		baseinfofragment.refreshViewShow(response, type);
		if (type == 1 && xcinfofragment != null) {
			xcinfofragment.refreshViewShow(resTravels, type);
		}
	}

	/**
	 * 
	 * 初始化传递的数据
	 * initJumpData
	 */
	private void initJumpData() {
		// Defaults when an extra is absent: MODEL 1, IS_PEND, IS_KZZ and ISAPPROVAL false, CZLX 0.
		type = getIntent().getIntExtra("MODEL", 1);
		ddbh = getIntent().getStringExtra("ddbh");
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ",false);
		isapproval = getIntent().getBooleanExtra("ISAPPROVAL", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
	}

	/**
	 * 初始化顶部导航
	 * initTopView
	 */
	private void initTopView() {
		// In modes other than 1, the static applydeatil text is used as the title when it is
		// non-empty.
		if (type == 1) {
			layout_topview.setTitle("出差申请单");
		} else {
			if (!TextUtils.isEmpty(TaveAndapprovalBaseDataLogic.applydeatil)) {
				layout_topview.setTitle(TaveAndapprovalBaseDataLogic.applydeatil);
			}else {
				layout_topview.setTitle("出差申请单");
			}
		}
	}

}
