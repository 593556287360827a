/*
 * Shows the details of one airport-service order and runs the actions offered on it. initWidget
 * reads the launch extras and builds the bottom price bar, whose button listener dispatches on the
 * button title. onResume calls refreshView, which fetches the order and stores it in infoResponse.
 * The first successful load builds the detail fragment; later loads only update it. Each
 * successful action (cancel, confirm service, approve, stop approval) calls refreshView again, and
 * that call rebuilds the price breakdown and the buttons from the new response and the shared
 * flags.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.airportservice.fragment.AirportServiceOrderDetailsBaseFragment;
import cn.fenritor.android.airportservice.inter.AirportServiceInter;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 订单详情
 */
public class AirportServiceOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * The fragment gets its arguments only on the first successful load; after that, new data
	 * reaches it through baseFragment.refreshView.
	 */
	public AirportServiceOrderDetailsBaseFragment baseFragment = new AirportServiceOrderDetailsBaseFragment();
	String orderNumber;
	private String bpmid;
	/**
	 * Latest parsed order detail; it is null until the first response has been parsed, and
	 * payment, refund and goArrroval read it.
	 */
	private GetOrderDetailResponse infoResponse;
	/**
	 * Stays true until the first successful response, and switches refreshView from building the
	 * screen to updating it.
	 */
	private boolean isFirstFla = true;
	/**
	 * The true initializer is overwritten by initData from IS_PEND (default false); it is cleared
	 * after a successful approval and passed to getOperationButton.
	 */
	private boolean isShowSp = true;
	/**
	 * Comes from IS_KZZ, is passed to getOperationButton, and is cleared when stopping approval
	 * succeeds.
	 */
	private boolean isShowZz = false;
	private BottomPriceInfo priceInfo ;
	/**
	 * Comes from MODEL (default 0); it decides what onFinish does and is also passed to
	 * getOperationButton.
	 */
	private int model;
	int czlx;
	/**
	 * The approval view hands this over through refreshCommonSendApproveInterface; it stays null
	 * until goArrroval's callback supplies it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	@Override
	public void initWidget() {
		// Runs first so the order number and flags from the intent are in fields before the
		// listeners below read them.
		initData();
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});
		// refreshView writes the price and the buttons into this object, so it must exist before
		// the first successful load.
		priceInfo = new BottomPriceInfo();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View btn, GroupButton.ButtonConfig btnConfig) {
				// Buttons are matched by their title text, so the titles getOperationButton
				// produces must equal these literals exactly.
				if("取消".equals(btnConfig.getTitle())){
					// Asks for confirmation, sends a CancelOrderRequest carrying the order number,
					// and reloads only on success.
					AirportServiceLogic.callSimplePormoEditDialog(AirportServiceOrderDetailsActivity.this, "确定取消该订单？", "取消", "确定", new AirportServiceInter.SimpleDialogCallBack() {
						
						@Override
						public void execut(CustomDialog dialog) {
							CancelOrderRequest request=new CancelOrderRequest();
							request.setDdbh(orderNumber);
							AirportServiceLogic.cancelOrder(AirportServiceOrderDetailsActivity.this, request, new ResultImpl(){

								@Override
								public void onResult(boolean isSuccess) {
									if(isSuccess){
										refreshView();
									}
								}
							});
						}
					});
				}else if("支付".equals(btnConfig.getTitle())){
					AirportServiceLogic.payJump(infoResponse, AirportServiceOrderDetailsActivity.this);
				}else if("服务完成".equals(btnConfig.getTitle())){
					// The dialog is built once and reused; later taps only show it again.
					if(confirmServiceDialog==null){
						confirmServiceDialog=new CustomDialog(AirportServiceOrderDetailsActivity.this);
						confirmServiceDialog.setMessage("确定已使用该服务？");
						confirmServiceDialog.setRightButton("确定", new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								// The MethodInfo enter/end calls and the SensorsData call wrap the
								// handler for click tracking and must stay paired.
								MethodInfo.onClickEventEnter(v, AirportServiceOrderDetailsActivity.class);
								// The dialog is dismissed before the confirmServiceFinish call,
								// and the order reloads only if that call succeeds.
								confirmServiceDialog.dismiss();
								AirportServiceLogic.confirmServiceFinish(AirportServiceOrderDetailsActivity.this, orderNumber, new ResultImpl() {
									@Override
									public void onResult(boolean isSuccess) {
										if(isSuccess){
											refreshView();
										}
									}
								});
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						confirmServiceDialog.setLeftButton("取消", new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, AirportServiceOrderDetailsActivity.class);
								confirmServiceDialog.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						confirmServiceDialog.showDialog();
					}else{
						confirmServiceDialog.showDialog();
					}
				}else if(!"确认交接成功".equals(btnConfig.getTitle())){
					if("通过".equals(btnConfig.getTitle())){
						checkApprove(true);
					}else if ("不通过".equals(btnConfig.getTitle())) {	
						checkApprove(false);
					}else if("退款".equals(btnConfig.getTitle())){
						startActivity(new Intent(AirportServiceOrderDetailsActivity.this,AirportServiceChooseReasonActivity.class).putExtra("GetOrderDetailResponse", infoResponse));
					}else if ("送审".equals(btnConfig.getTitle())) {
						goArrroval();
					}else if(btnConfig.getTitle().equals("终止审批")){ // 批量审批终止按钮
						// Stops approval using this screen's order type and number; on success it
						// reloads and clears isShowZz.
						TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), AirportServiceOrderDetailsActivity.this, new ResultImpl() {
							@Override
							public void onResult(boolean isSuccess) {
								if(isSuccess){
									refreshView();
									isShowZz=false;
								}
							}
						});
					}else if(btnConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){ // 过审并且到下一单
						// Hands this order's number to TravelLogic to approve it and move on to
						// the next order.
						TravelLogic.toNextApproveOrder(AirportServiceOrderDetailsActivity.this,getDDBH() );
					}
				}
			}
		});
	}
	
	CustomDialog confirmServiceDialog;
	
	/**
	 * Builds the related-order list: one entry with type code "05001", the order number and the
	 * amount due, or an empty list if no response has loaded yet.
	 */
	public void goArrroval(){
		List<RelatedOrderInfo> relatedorderinfos = new ArrayList<RelatedOrderInfo>();
		if (infoResponse != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOtp("05001");
			info.setOno(infoResponse.getDdbh());
			// The amount due is set only when the payment object is present, as in onSuccess.
			if (infoResponse.getZfdx() != null) {
				info.setPri(infoResponse.getZfdx().getYfje());
			}
			relatedorderinfos.add(info);
		}

		// 发起审批，弹框上传审批单
		CommonlyLogic.showApprovalViewShow(AirportServiceOrderDetailsActivity.this, "27", "1", false, relatedorderinfos, null, null, new OrderDetailInterface() {

			@Override
			public void refreshViewRequest() {
				refreshView();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
				chooseapprovepeopleinterface = csai;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void onFinish() {
		// Model 0 or 2 just closes; model 1 or 3 opens the order list first; any other value
		// leaves the activity open.
		if (model == 0 || 2 == model) {
			finish();
		} else if (1 == model || 3 == model) {
			startActivity(new Intent(this, AirportServiceOrderListActivity.class));
			finish();
		}
	}

	@Override
	protected void onResume() {
		// Resume tracing brackets both super.onResume and the reload.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		// Reloads on every resume, so returning from the refund, payment or approval screens shows
		// the current order state.
		refreshView();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	public void refreshView() {
		GetOrderDetailRequest request = new GetOrderDetailRequest();
		request.setDdbh(orderNumber);
		// The request body is the XML from GetOrderDetailRequest, and the RequestForJson instance
		// is built with the app travel type.
		new ProgressDialog(this, true,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.airserGetOrderDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String RequestResult) {
						// If isSuccess is false, the error layout shows rtp, and its button
						// retries refreshView.
						infoResponse = PraseUtils.parseJson(RequestResult,
								GetOrderDetailResponse.class);
						if (infoResponse.isSuccess()) {
							contralSuccessViewShow();
							if (isFirstFla) {
								isFirstFla = false;
								Bundle data = new Bundle();
								data.putSerializable("GetOrderDetailResponse", infoResponse);
								baseFragment.setArguments(data);
								OrderDetailTravel travel = null;
								if("1".equals(infoResponse.getCllx())){
									travel = new OrderDetailTravel();
									travel.setClsx(infoResponse.getClsx());
									travel.setXmmc(infoResponse.getXmmc());
									travel.setQysph(infoResponse.getClspdh());
								}
								boolean showButton=false;
								// The button shows only when all three hold: travel type B2G, cllx
								// "1" and spzt not "5"; for example B2G, "1", "2" gives true.
								if("B2G".equals(VeApplication.getAppTravelType())&&"1".equals(infoResponse.getCllx())&&!"5".equals(infoResponse.getSpzt())){
									showButton=true;
								}
								initView(baseFragment, false, null , travel, showButton);
							} else {
								// Later loads refresh the approval fragment and push the new
								// response into the existing baseFragment.
								refreshApprovalFragment();
								baseFragment.refreshView(infoResponse);
							}
							// The price is updated only when the payment object is present;
							// otherwise priceInfo keeps its previous price.
							if(infoResponse.getZfdx()!=null){
								priceInfo.setPrice(String.valueOf(infoResponse.getZfdx().getYfje()));
							}

							// The bottom view is refreshed twice: first with the breakdown list,
							// then with priceInfo once its buttons are rebuilt.
							refreshBootomPriceViewShow(formatPriceData(infoResponse));
							priceInfo.setButtons(AirportServiceLogic.getOperationButton(AirportServiceOrderDetailsActivity.this, czlx, infoResponse, model,
									isShowSp, isShowZz));
							refreshBootomPriceViewShow(priceInfo);

							
						} else {
							contralFailViewShow(infoResponse.getRtp(), 2,new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									refreshView();
								}
							});
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String content,ProgressDialog dialog) {
						// On a network failure, the error layout shows the failure content with
						// type 0 and offers a retry.
						contralFailViewShow(content,0, new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								refreshView();
							}
						});
					}
				});

	}

	/**
	 * Returns an empty list when dj is blank, not above zero, or there are no syrjh entries.
	 * Otherwise it returns one "订单合计" entry whose items are the product line, an optional
	 * service-fee line and one line per coupon. For example, dj "120", two syrjh entries, fwf "10"
	 * and one coupon give three items: ¥120 ×2, 服务费 10 ×2, and the coupon's "- ¥" amount. The
	 * total is copied from zfdx.yfje, not summed from the items.
	 */
	private ArrayList<PriceInfo> formatPriceData(GetOrderDetailResponse infoResponse) {
		ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
		// Double.parseDouble throws NumberFormatException when dj is not numeric.
		if(StringUtils.isNotBlank(infoResponse.getDj())&&Double.parseDouble(infoResponse.getDj())>0){
			if(infoResponse.getSyrjh() == null ||infoResponse.getSyrjh().isEmpty()){
				return priceinfos;
			}
			PriceInfo infosigle = new PriceInfo();
			infosigle.setName("订单合计");
			if (infoResponse.getZfdx() != null) {
				infosigle.setTotoalPrice(Double.valueOf(infoResponse.getZfdx().getYfje()));
			}
			ArrayList<PriceItem> priceitems = new ArrayList<PriceItem>();
			// 产品费用明细
			PriceItem priceitem = new PriceItem();
			priceitem.setUnitPrice("¥" + infoResponse.getDj());
			// The quantity of both the product line and the fee line is the number of syrjh
			// entries.
			priceitem.setNumber(infoResponse.getSyrjh().size());
			priceitem.setName(infoResponse.getCpdx().getCpmc());
			priceitems.add(priceitem);
			
			if(StringUtils.isNotBlank(infoResponse.getFwf())&&Double.parseDouble(infoResponse.getFwf())>0){
				if(infoResponse.getSyrjh() == null ||infoResponse.getSyrjh().isEmpty()){
					return priceinfos;
				}
				// 服务费
				PriceItem fwfpriceitem = new PriceItem();
				fwfpriceitem.setName("服务费");
				fwfpriceitem.setUnitPrice(infoResponse.getFwf());
				fwfpriceitem.setNumber(infoResponse.getSyrjh().size());
				priceitems.add(fwfpriceitem);
			}
			
			if (infoResponse.getYhqxx() != null && infoResponse.getYhqxx().getYhqList()!=null && infoResponse.getYhqxx().getYhqList().size() > 0) {
				for (CouponInfo info : infoResponse.getYhqxx().getYhqList()) {
					PriceItem coupon = new PriceItem();
					coupon.setName(info.getCouponName());
					coupon.setUnitPrice("- ¥" + info.getOffset_amount_str());
					coupon.setExplain("999");
					priceitems.add(coupon);
				}
			}
			infosigle.setFjjh(priceitems);
			priceinfos.add(infosigle);
		}
		return priceinfos;
	}

	/**
	 * Missing extras fall back to defaults: the booleans become false and MODEL and CZLX become 0.
	 */
	private void initData() {
		orderNumber = getIntent().getStringExtra("OrderNumber");
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		model = getIntent().getIntExtra("MODEL", 0);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
	}

	@Override
	public String getDDBH() {
		return orderNumber;
	}

	@Override
	public String getDDLX() {
		// Fixed order type code, also used by goArrroval and checkApprove.
		return "05001";
	}

	/**
	 * 审核订单
	 */
	protected void checkApprove(boolean isPass) {

		// isPass is true for 通过 and false for 不通过. The type code, the order number and the BPMID
		// extra are sent; on success isShowSp is cleared and the order reloads.
		TravelLogic.approveOrder(this, isPass, new ResultImpl() {

			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					isShowSp = false;
					refreshView();
				}
			}

		}, "05001", orderNumber, bpmid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the approver-chooser result is handled here; the "contacts" extra is converted, and
		// a non-empty list is forwarded.
		if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(intent != null){
				List<ApproverPeopleInfo> approveinfos = CommonlyLogic.changeClkMXToApproverPeople((ArrayList)intent.getExtras().getSerializable("contacts"));
				if(approveinfos != null && !approveinfos.isEmpty()){
					refreshSendApproveChoosePeople(approveinfos);
				}
			}
		}
		// Runs after every activity result, whatever the request or result code, and opens the
		// approval view again.
		goArrroval();
	}
	
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approveinfos){
		// Forwards the approvers only if the approval view has already supplied its interface.
		if(chooseapprovepeopleinterface != null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approveinfos);
		}
	}
	
}
