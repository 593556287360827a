/*
 * Shows one hotel order and runs the actions offered on it. Reloads send infoRequest, which
 * carries the order number from the launching intent, through HotelOrderDetailLogic. The first
 * successful response builds the page around the base-info fragment, and later responses only
 * refresh that fragment. Each response rebuilds the bottom price bar and its buttons. One click
 * listener on priceInfo then dispatches by button title to cancel, pay, send for approval, refund,
 * approve or reject, stop approval or go to the next order, and successful actions reload so the
 * buttons follow the new order state. Each response also sets the application-wide hotel code that
 * checkPrice reads before payment.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.fragment.HotelOrderDetailBaseInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.CheckPriceRequest;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.CheckPriceResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelOrderDetailActivity extends OrderDetailActivity {

	private HotelOrderDetailBaseInfoFragment baseInfoFragment; // 订单基本信息
	/**
	 * refreshView sends this request unchanged, so it holds an order number only after
	 * initJumpData has run.
	 */
	public HoteOrderInfoRequest infoRequest = new HoteOrderInfoRequest();
	/**
	 * Holds the latest parsed order, including a failed one, and stays null until the first reload
	 * returns.
	 */
	private HotelOrderInfoResponse infoResponse;
	/**
	 * Read from the "MODEL" extra with a default of 1 and passed to getOperationButton; in
	 * onNewIntent a value of 3 triggers a reload.
	 */
	private int model;
	private String orderNumber;
	private String bpmid;
	private BottomPriceInfo priceInfo;
	private OrderCancelRequest cancelRequest;
	/**
	 * Read from the "CZLX" extra; when it is 1, refreshView appends the next-order button.
	 */
	private int czlx;
	/**
	 * True until the first successful response; it chooses a full page build over a fragment
	 * refresh and limits onResume reloads to that period.
	 */
	private boolean isFirstFla=true;
	/**
	 * Set through sendAppro's callback and used in onActivityResult; it stays null until
	 * send-for-approval has started.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Retry action for the error layout, which reloads the order.
	 */
	ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {
		
		@Override
		public void doButtonOnclick() {
			refreshView();			
		}
	};
	/**
	 * Read from "IS_PEND" and passed to getOperationButton; approving sets it to false and
	 * stopping approval sets it to true before the reload.
	 */
	private boolean isShowSp=true;
	private boolean is_kzz;

	@Override
	public void initWidget() {
		// Intent data is read before anything else so infoRequest has the order number. The
		// listener is installed on priceInfo only once, and refreshView later just swaps its
		// buttons.
		initJumpData();
		setTitleValue("订单详情");

		baseInfoFragment = new HotelOrderDetailBaseInfoFragment();
		priceInfo = new BottomPriceInfo();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			
			@Override
			public void onClick(View view, GroupButton.ButtonConfig button) {
				// Buttons are matched by their visible title, so these strings must equal the
				// titles that getOperationButton produces.
				if ("取消".equals(button.getTitle())) { // 取消
					// The cancel request is built once per activity and reused; each dialog only
					// overwrites the reason text.
					if (cancelRequest == null) {
						cancelRequest = new OrderCancelRequest();
						cancelRequest.setDdbh(orderNumber);
						cancelRequest.setQxyybh("QT");
						cancelRequest.setQxyyms("测试行程改变取消订单");
					}
					HotelLogic.callSimplePormoEditDialog(HotelOrderDetailActivity.this, "取消订单", "", "行程变更", "取消", "确定", new HotelInter.SimpleDialogCallBack() {

						@Override
						public void execut(CustomDialog dialog) {
							// Only an edit dialog carries the typed reason; any other dialog type
							// leaves the tap with no effect.
							if (dialog instanceof CustomEditDialog) {
								CustomEditDialog ced = (CustomEditDialog) dialog;
								cancelRequest.setQxyyms(ced.getEidtContent());
								dialog.dismiss();
								HotelOrderDetailLogic.cancelHotelOrder(HotelOrderDetailActivity.this, cancelRequest, new ResultImpl() {

									@Override
									public void onResult(boolean success) {
										if (success) {
											refreshView();
										}
									}
								});
							}
						}
					});
				} else if ("支付".equals(button.getTitle())) {
					if (infoResponse != null) {
						// For zflx "0", the ddje of every order info is summed with Arith.add, and
						// amounts that fail to parse are skipped. For example, "120.5" and "30"
						// give 150.5, while "abc" and "30" give 30. A missing or empty list does
						// nothing at all.
						if ("0".equals(infoResponse.getZflx())) {
							String sfdb = infoResponse.getSfdb();
							ArrayList<OrderInfo> oiList =infoResponse.getOrderInfo();
							if (oiList != null && !oiList.isEmpty()) {
								double total_pay = 0;
								for (int i = 0; i < oiList.size(); i++) {
									OrderInfo pi = oiList.get(i);
									try {
										total_pay = Arith.add(total_pay, Double.valueOf(pi.getDdje()));
									} catch (Exception e) {}
								}
								// A positive total asks for confirmation first, and sfdb "1"
								// selects the guarantee-payment wording; a total of 0 goes
								// straight to checkPrice.
								if (total_pay > 0) {
									final CustomDialog dialog = new CustomDialog(HotelOrderDetailActivity.this);
									dialog.setTitle("提示");
									if ("1".equals(sfdb)) {
										dialog.setMessage("您本次预订的酒店需要进行担保支付，支付金额为¥" + total_pay + "，是否继续完成支付？");
									} else {
										dialog.setMessage("您本次预订的酒店不需要在线支付房费，请直接到酒店前台支付房费，目前仅需支付其他费用¥" + total_pay + "，是否继续完成支付？");
									} 
									dialog.setLeftButton("取消", new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											// The click body is wrapped by the MethodInfo enter
											// and end calls and reported through the Sensors Data
											// track call.
											MethodInfo.onClickEventEnter(v, HotelOrderDetailActivity.class);
											dialog.dismiss();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.setRightButton("去支付", new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, HotelOrderDetailActivity.class);
											dialog.dismiss();
											checkPrice();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.showDialog();
								} else {
									checkPrice();
								}
							}
						} else {
							checkPrice();
						}
					}
				} else if ("送审".equals(button.getTitle())) {
					// sendAppro gets the current response and hands back the approver callback,
					// which onActivityResult uses later.
					HotelOrderDetailLogic.sendAppro(HotelOrderDetailActivity.this, getDDLX(), infoResponse, new OrderDetailInterface() {
						
						@Override
						public void refreshViewRequest() {
							refreshView();
							
						}

						@Override
						public void refreshCommonSendApproveInterface(CommonSendApproveInterface inter) {
							chooseapprovepeopleinterface = inter;
							
						}
					});
				}else if( "申请退款".equals(button.getTitle())) {
					// Opens the refund screen with the order number, room list, room name and
					// cancellation rules taken from the latest response.
					Intent intent=new Intent(HotelOrderDetailActivity.this,HotelRetreatRoomApplyActivity.class);
					intent.putExtra("ORDER_NUMBER",infoResponse.getDdbh());
					intent.putExtra("ROOM_LIST",infoResponse.formatShowData());
					intent.putExtra("ROOM_NAME",infoResponse.getFxmc());
					intent.putExtra("QXGZ",infoResponse.getQxgz());
					startActivity(intent);

				}else if("通过".equals(button.getTitle())){
					checkApprove(true);
				}else if("不通过".equals(button.getTitle())){
					checkApprove(false);
				}else if("终止审批".equals(button.getTitle())){
					stopApprove();
				}else if(getResources().getString(R.string.travelandapprovaltonextorder).equals(button.getTitle())){ // 到下一单
					TravelLogic.toNextApproveOrder(HotelOrderDetailActivity.this, infoResponse.getDdbh());
				}
			}

			
		});
	}

	/**
	 * Gates payment. When the app-wide hotel code is 1, set by refreshView when cgly is "捷旅", a
	 * server price check runs first and payment starts only if returnStatus is "true". A failed
	 * request still goes to payment, and any other hotel code pays directly.
	 */
	private void checkPrice() {
		Log.e("---checkPrice---", VeApplication.getInstance().getHotelCode()+"");
		if (VeApplication.getInstance().getHotelCode() ==1 ){
			CheckPriceRequest mCheck = new CheckPriceRequest();
			if (infoResponse != null) {
				mCheck.setDdbh(infoResponse.getDdbh());
			}
			new ProgressDialog(this, false, false, true).startNetWork(new RequestForJson(apptraveltype).checkPrice(mCheck.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					CheckPriceResponse mCheckPriceResponse = PraseUtils.parseJson(json, CheckPriceResponse.class);
						// A response whose isSuccess is false shows neither a message nor the
						// payment screen.
						if (mCheckPriceResponse.isSuccess()) {
							String returnStatus = mCheckPriceResponse.getReturnStatus();
							Log.e("----returnStatus----",returnStatus+"");
							if (!TextUtils.isEmpty(returnStatus) && returnStatus.equals("true")) {
								HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderDetailActivity.this);
							}else {
								ToastUtils.Toast_default("支付校验未通过，请重试或重新下单");
							}

						}
					return null;
				}
				
				@Override
				public void onFailure(HttpException arg0, String arg1, ProgressDialog pd) {
					HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderDetailActivity.this);
				}
			});
		}else {
			HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderDetailActivity.this);
		}
	}

	
	@Override
	public String getDDBH() {
		// Returns an empty string until the first response arrives.
		return infoResponse != null ? infoResponse.getDdbh() : "";
	}

	private void initJumpData() {
		// Defaults are mode 1, czlx 0, and false for both pending and kzz.
		model = getIntent().getIntExtra("MODEL", 1);
		orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		bpmid = getIntent().getStringExtra("BPMID");
		czlx = getIntent().getIntExtra("CZLX", 0);
		isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ",false);
		infoRequest.setDdbh(orderNumber);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only MODEL is read again, so the other extras keep their first-launch values; setIntent
		// makes later getIntent calls return this intent.
		model = intent.getIntExtra("MODEL", 1);
		if (3 == model) {
			// Mode 3 schedules the reload on a Handler instead of running it inline.
			new Handler().postAtTime(new Runnable() {
				@Override
				public void run() {
					refreshView();
				}
			}, 500);
		}
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// onResume reloads only until the first successful load; after that, reloads come from
		// actions, retries or mode-3 intents.
		if(isFirstFla) {
			refreshView();
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	

	public void refreshView() {
		// The content view is shown before the request, so a retry from the error layout clears
		// the error.
		contralSuccessViewShow();
		HotelOrderDetailLogic.getHoteOrderInfo(this, infoRequest, new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				// The response is stored before its success flag is checked, so the other handlers
				// also see a failed one.
				infoResponse = PraseUtils.parseJson(json, HotelOrderInfoResponse.class);
				if (infoResponse.isSuccess()) {
					if(isFirstFla){
						isFirstFla = false;
						Bundle bundle = new Bundle();
						bundle.putSerializable("HotelOrderInfoResponse", infoResponse);
						baseInfoFragment.setArguments(bundle);
						// The fragment receives the response as an argument once. The initView
						// flags are bxxz equal to "1", and vipzt non-blank and neither "5" nor
						// "2".
						initView(baseInfoFragment, "1".equals(infoResponse.getBxxz()), infoResponse.getFppsxx(),infoResponse.getTravelInfos(),StringUtils.isNotBlank(infoResponse.getVipzt()) && !"5".equals(infoResponse.getVipzt()) && !"2".equals(infoResponse.getVipzt()));
					}else{
						baseInfoFragment.refreshView(infoResponse);
					}
					priceInfo.setPrice(infoResponse.getTotalPrice());
					double yfje = infoResponse.getYfje();
					// The displayed price is yfje; it overwrites the total price set on the line
					// above.
					priceInfo.setPrice(String.valueOf(yfje));
					// The price data from the logic is shown first and then replaced by priceInfo
					// once its buttons are set.
					refreshBootomPriceViewShow(HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
					ArrayList<GroupButton.ButtonConfig> bcList = HotelOrderDetailLogic.getOperationButton(infoResponse,
							model, isShowSp,is_kzz);
					if (1 ==czlx) {
						GroupButton.ButtonConfig bc = new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder));
						bcList.add(bc);
					}
					priceInfo.setButtons(bcList);
					refreshBootomPriceViewShow(priceInfo);
					if (infoResponse !=null ) {
						String cgly = infoResponse.getCgly();
						// Sets hotel code 1 when cgly is "捷旅" and 0 otherwise; checkPrice branches
						// on this value.
						if (!TextUtils.isEmpty(cgly) && cgly.equals("捷旅")) {
							VeApplication.getInstance().setHotelCode(1);
							Log.e("--setHotelCode---",""+VeApplication.getInstance().getHotelCode());
						}else {
							VeApplication.getInstance().setHotelCode(0);
							Log.e("---cgly--","null");
						}
					}

				} else {
					// Shows the server's rtp message, or a default text when rtp is empty, and
					// still passes the failed response to the fragment.
					contralFailViewShow(TextUtils.isEmpty(infoResponse.getRtp()) ? "订单详数据获取失败" : infoResponse.getRtp(),2,commonbuttonlayoutInterface);
					baseInfoFragment.refreshView(infoResponse);
				}
				return null;
			}

			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
				// A network failure shows the HTTP message with type 0, where a failed response
				// uses 2.
				contralFailViewShow(msg,0,commonbuttonlayoutInterface);			}
		});
	}
	
	/**
	 * 订单审批（通过/不通过）点击事件
	 */
	protected void checkApprove(boolean confirmAdd) {
		// true approves and false rejects; on success the approval buttons are hidden by clearing
		// isShowSp, then the order reloads.
		TravelLogic.approveOrder(this, confirmAdd,new ResultImpl() {
			
			@Override
			public void onResult(boolean success) {
				if (success) {
					isShowSp=false;
					refreshView();
				}
			}
		}, getDDLX(), orderNumber, bpmid);
	}
	
	/**
	 * 终止审批点击事件
	 */
	private void stopApprove() {
		// On success isShowSp is set back to true and the order reloads.
		TravelLogic.stopApproveOrder(getDDLX(), orderNumber, this, new ResultImpl() {
			
			@Override
			public void onResult(boolean success) {
				if (success) {
					isShowSp=true;
					refreshView();
				}
				
			}
		});
	}
	
	@Override	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the approver-choice result with data is handled. The contacts are converted, and a
		// non-empty list goes to the send-for-approval callback if one exists. super always runs
		// afterwards.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null) {
			ArrayList contacts = (ArrayList) data.getExtras().getSerializable("contacts");
			List<ApproverPeopleInfo> list = CommonlyLogic.changeClkMXToApproverPeople(contacts);
			if (list != null&& !list.isEmpty()) {
				if (chooseapprovepeopleinterface != null) {
					this.chooseapprovepeopleinterface.refreshsendApproveChoosePeople(list);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public String getDDLX() {
		// Fixed order-type code passed to the approval, stop-approval and send-for-approval calls.
		return "03001";
	}
}
