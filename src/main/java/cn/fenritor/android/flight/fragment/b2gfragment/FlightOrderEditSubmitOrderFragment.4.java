package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneRepeateOrderListActivity;
import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.entity.FlightRepeatOrderInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.OnZjCheckListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.ZjCheckUtils;
import cn.fenritor.android.flight.request.FlightRepeatOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightBookTicketRequest;
import cn.fenritor.android.flight.response.FlightBookTicketResponse;
import cn.fenritor.android.flight.response.FlightRepeatOrderResponse;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;
import org.xutils.ex.HttpException;

public class FlightOrderEditSubmitOrderFragment extends BaseFragment {
	private double talprice;
	private List<Contact> chulicontact;
	//直加信息
	private List<ChooseDirectCjrdx> chooseDirectCjrdxList = new ArrayList<ChooseDirectCjrdx>();
	/**
	 * This holds the responseTime of the last successful booking response and is 0 until then.
	 */
	private int response_time = 0;
	
	/**
	 * 检测是否超标
	 * @Title: doBudgeContral
	 * @return void
	 */
	private void doBudgeContral(){
		// This is reset on every submission so a cost-center result from an earlier attempt does
		// not carry over when the budget check is skipped or fails.
		bookordersfZzyd = false;
		// The budget check runs only for B2G travel with searchType 1. Every other case goes
		// straight to the repeat-order query.
		if("B2G".equals(apptraveltype) && CacheB2GData.searchType==1){
			CommonBudgetControlRequest request = new CommonBudgetControlRequest();
			CommonTravelInfo cti = ((FlightTicketOrderEditActivity)getActivity()).travelInfoFragment.getCurrentTravelInfo();
			if(cti!=null){
				request.setCcsqdh(cti.getApn());
				request.setXmid(cti.getPid());
			}
			LoginResponse response = CacheLoginMemberInfo.getVipMember();
			if(response!=null){
				request.setYdrid(response.getClkid());
				request.setYdrdeptid(response.getBmbh());
			}
			// The total is sent as Java's double text, so 1280 becomes "1280.0".
			request.setYsje(String.valueOf(talprice));
			request.setCpbh("0100");
			request.setDdlb("2");
			request.setCzly("1");
			request.setDdlx("01001");
			List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
			// chulicontact must already be set. Each contact becomes one budget entry carrying
			// empId, name and cost center.
			for(int j = 0;j<chulicontact.size();j++){
				Contact contact = chulicontact.get(j);
				CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
				controlinfo.setClkid(contact.getEmpId());
				controlinfo.setXm(contact.getName());
				controlinfo.setCbzxid(contact.getCct());
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if(zjdx!=null){
					zjdx.getZjhm();
					zjdx.getZjlx();
				}
				rylist.add(controlinfo);
			}
			request.setRylist(rylist);
			CommonlyLogic.budgetControl(getActivity(), request, new CommonBudgetControlInter() {
				
				@Override
				public void controlResult(boolean success, boolean isShowCostCenterDlg) {
					// When the check does not succeed, the flow stops here. No repeat-order query
					// runs and no booking is made.
					if(success){
						// The flag comes from the budget result and is set before the repeat-order
						// query, so later steps can read it.
						bookordersfZzyd = isShowCostCenterDlg;
						doRepeatOrderRequest();
					}
				}
			});
		}else{
			doRepeatOrderRequest();
		}
	}
	
	/**
	 * This holds the isShowCostCenterDlg result of the last budget check. It stays false when the
	 * check is not run.
	 */
	boolean bookordersfZzyd = false;
	/**
	 * 重复订单查询请求
	 * @Title: doRepeatOrderRequest
	 * @return void
	 */
	private void doRepeatOrderRequest(){
		FlightRepeatOrderRequest request = getOrderEditRepeatOrderRequest();
		ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
		pd.startNetWork(new RequestForJson(apptraveltype).DTICK_B2G_RepeatOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String returnJSON) {
				final FlightRepeatOrderResponse repeatOrderResponse = PraseUtils.parseJson(returnJSON, FlightRepeatOrderResponse.class);
				// A failed response here, like a network failure in onFailure, does not block
				// booking: it skips the duplicate prompt and goes straight to the direct-add
				// check.
				if(repeatOrderResponse.isSuccess()){
					List<FlightRepeatOrderInfo> orderList = repeatOrderResponse.getCfddjh();
					// A null or empty list counts as no repeated orders, and the user is not asked
					// anything about duplicates.
					if(orderList!=null && !orderList.isEmpty()){
						final CustomDialog dialog = new CustomDialog(getActivity());
						dialog.setTitle("提示");
						dialog.setMessage("系统检测到您有未完成的订单,是否继续预定此订单?");
						dialog.setLeftButton("查看订单", new View.OnClickListener() {
							
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
								dialog.dismiss();
								ArrayList<FlightNormalOrderListInfo> orders = repeatOrderResponse.zzCommonOrderList();
								// With exactly one repeated order, its detail page opens directly,
								// keyed by a single FlightBookTicketInfo carrying only ddbh and
								// pnr. Otherwise the list page gets all orders.
								if(orders.size() == 1){
									ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
									FlightBookTicketInfo btk = new FlightBookTicketInfo();
									btk.setDdbh(orders.get(0).getDdbh());
									btk.setPnr(orders.get(0).getPnr());
									btks.add(btk);
									Intent intent = new Intent(getActivity(), GPFlightOrderDetailActivity.class);
									intent.putExtra("BTKS", btks);
									startActivity(intent);
								}else{
									Intent intent = new Intent(getActivity(), PlaneRepeateOrderListActivity.class);
									intent.putExtra("flightNormalOrderListInfos", orders);
									startActivity(intent);
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						// Continuing still runs the direct-add check before bookOrder, the same as
						// when no repeated orders are found.
						dialog.setRightButton("继续预定", new View.OnClickListener() {
							
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
								dialog.dismiss();
								// 检验
								ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {
									
									@Override
									public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
										// The list is replaced, not appended, on every check, so
										// bookOrder only sees the passengers chosen by the latest
										// check.
										chooseDirectCjrdxList.clear();
										chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
										// Any error message means some passengers fail the
										// direct-add package rules. The user may still book with
										// "继续预订", which calls bookOrder; "取消" only closes the
										// dialog and nothing is submitted.
										if (errMsg.size()>0) {
											final CustomDialog dialog = new CustomDialog(getActivity());
											dialog.setTitle("提示");
											StringBuffer sb = new StringBuffer();
											for (String err : errMsg) {
												// Each message is followed by a space before the
												// fixed suffix. For example, errors "A" and "B" give
												// "A B 不符合…".
												sb.append(err+" ");
											}
											dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
											dialog.setLeftButton("继续预订",new View.OnClickListener() {
												@Override
												@SensorsDataInstrumented
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
													if (dialog.isShowing()) {
														dialog.dismiss();
													}
													bookOrder();
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											dialog.setRightButton("取消", new View.OnClickListener() {
												@Override
												@SensorsDataInstrumented
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
													if (dialog.isShowing()) {
														dialog.dismiss();
													}
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											dialog.showDialog();
										}else {
											bookOrder();
										}

									}
								});
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						dialog.showDialog();
					}else{
						// 检验
						ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {
							
							@Override
							public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
								chooseDirectCjrdxList.clear();
								chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
								if (errMsg.size()>0) {
									final CustomDialog dialog = new CustomDialog(getActivity());
									dialog.setTitle("提示");
									StringBuffer sb = new StringBuffer();
									for (String err : errMsg) {
										sb.append(err+" ");
									}
									dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
									dialog.setLeftButton("继续预订",new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
											if (dialog.isShowing()) {
												dialog.dismiss();
											}
											bookOrder();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.setRightButton("取消", new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
											if (dialog.isShowing()) {
												dialog.dismiss();
											}
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.showDialog();
								}else {
									bookOrder();
								}
							}
						});
					}
				}else{
					// 检验
					ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {

						@Override
						public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
							chooseDirectCjrdxList.clear();
							chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
							if (errMsg.size()>0) {
								final CustomDialog dialog = new CustomDialog(getActivity());
								dialog.setTitle("提示");
								StringBuffer sb = new StringBuffer();
								for (String err : errMsg) {
									sb.append(err+" ");
								}
								dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
								dialog.setLeftButton("继续预订",new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
										if (dialog.isShowing()) {
											dialog.dismiss();
										}
										bookOrder();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
								dialog.setRightButton("取消", new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
										if (dialog.isShowing()) {
											dialog.dismiss();
										}
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
								dialog.showDialog();
							}else {
								bookOrder();
							}
						}
					});
				}
				// The callback result is unused by this flow, so null is returned.
				return null;
			}

			// A failed repeat-order request is treated like "no duplicates found", and booking may
			// proceed after the direct-add check.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// 检验
				ZjCheckUtils.CheckCount(getActivity(), apptraveltype, new OnZjCheckListener() {

					@Override
					public void showMsg(List<ChooseDirectCjrdx> chooseDirectCjrdxs, List<String> errMsg) {
						chooseDirectCjrdxList.clear();
						chooseDirectCjrdxList.addAll(chooseDirectCjrdxs);
						if (errMsg.size()>0) {
							final CustomDialog dialog = new CustomDialog(getActivity());
							dialog.setTitle("提示");
							StringBuffer sb = new StringBuffer();
							for (String err : errMsg) {
								sb.append(err+" ");
							}
							dialog.setMessage(sb.toString()+"不符合直加礼包购买条件，将自动取消预订，是否继续预订？");
							dialog.setLeftButton("继续预订",new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
									if (dialog.isShowing()) {
										dialog.dismiss();
									}
									bookOrder();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.setRightButton("取消", new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightOrderEditSubmitOrderFragment.class);
									if (dialog.isShowing()) {
										dialog.dismiss();
									}
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.showDialog();
						}else {
							bookOrder();
						}
					}
				});}
		});
	}
	
	/**
	 * 机票订单预订
	 * @Title: bookOrder
	 * @return void
	 */
	private void bookOrder() {
		FlightBookTicketRequest request = getBookB2GTicketRequest();
		// Orders from the GP-only search get a fixed remark and the GP grant flag before the
		// request is serialized.
		if(CacheData.isonlygpsearch){
			request.setBz("GP专区订单");
			request.setWriteGpGrant("1");
		}
		String requestStr = request.toXML();
		ProgressDialog pd = new ProgressDialog(getActivity(), true,true);
		pd.startNetWork(new RequestForJson(apptraveltype).bookTicket(requestStr), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String returnJSON) {
				// The response can arrive after the user has left the screen. Without this guard,
				// the dialogs and navigation below would use a missing or finishing activity.
				if(getActivity() == null || getActivity().isFinishing()){return null;}
				FlightBookTicketResponse response = PraseUtils.parseJson(returnJSON, FlightBookTicketResponse.class);
				if (response.isSuccess()) {
					response_time = response.getResponseTime();
					final ArrayList<FlightBookTicketInfo> btks = (ArrayList<FlightBookTicketInfo>) response.getDdjh();
					List<FlightDialogNoticeInfo> dialogNoticeInfos = new ArrayList<FlightDialogNoticeInfo>();
					// Success with no orders is reported the same as a failed booking.
					if(btks!=null && !btks.isEmpty()){
						for(int i=0;i<btks.size(); i++){
							String jebhtx = btks.get(i).getJebhtx();
							// Only orders with a non-empty jebhtx produce a notice. The rest are
							// skipped but still passed to toNextActivity.
							if(!TextUtils.isEmpty(jebhtx)){
								FlightDialogNoticeInfo fdni = new FlightDialogNoticeInfo();
								// Titles are 1-based by position in btks, so the second order
								// reads "订单2:" even if the first had no notice.
								fdni.setTitle("订单"+(1+i) +":");
								fdni.setContent(jebhtx);
								dialogNoticeInfos.add(fdni);
							}
						}
						// When notices exist, the user must confirm them before moving on.
						// Cancelling keeps the user on this screen with the orders already
						// created.
						if(!dialogNoticeInfos.isEmpty()){
							FlightCommonLogic.showOrderSubmitNoticeInfoDialog(getActivity(), dialogNoticeInfos, new FlightNoticeDialogInterface() {
								
								@Override
								public void confirm() {
									toNextActivity(btks);
								}
								
								@Override
								public void cancel() {
								}
							});
						}else{
							toNextActivity(btks);
						}
					}else{
						// The server's rtp text is shown when present; otherwise a generic failure
						// message is shown.
						ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"机票下单失败!":response.getRtp());
					}
				} else {
					ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"机票下单失败!":response.getRtp());
				}
				return null;
			}

			// A network failure during booking does nothing here, so the user gets no booking
			// result from this callback.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
}
