/*
 * Runs a refund order detail screen for one order, whose number comes from the launching Intent
 * along with mode and approval flags. refreshView posts a cancel-order detail request and, on
 * success, fills the bottom price panel and rebuilds its buttons. The first success attaches the
 * detail fragment; later ones refresh it in place. Each button is matched by its title and calls
 * an approval action whose success callback calls refreshView again. Approvers picked in another
 * screen come back through onActivityResult and reach the send-approval view through the interface
 * captured in goArrroval.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.airportservice.fragment.AirportServiceReturnOrderDetailsBaseFragment;
import cn.fenritor.android.airportservice.request.GetCancelOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetCancelOrderDetailRespnse;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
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
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceReturnOrderDetailsActivity extends OrderDetailActivity {
	/**
	 * Created once per activity; its arguments are set only on the first successful load, and
	 * later loads push data through refreshView instead.
	 */
	public AirportServiceReturnOrderDetailsBaseFragment baseFragment = new AirportServiceReturnOrderDetailsBaseFragment();
	String orderNumber;
	private GetCancelOrderDetailRespnse infoResponse;
	private BottomPriceInfo priceInfo;
	/**
	 * Stays true until the first successful response, so onResume refetches only until the
	 * fragment exists; after that, reloads come only from button callbacks and retry buttons.
	 */
	private boolean isFirstFla = true;
	/**
	 * initData overwrites this from IS_PEND, defaulting to false; a successful approve or reject
	 * clears it so the rebuilt buttons drop both choices.
	 */
	private boolean isShowSp = true;
	/**
	 * Read from MODEL, default 0. 0 makes back open the order list, 1 or 2 just finish, and 2 also
	 * selects the approval button set; any other value makes back do nothing.
	 */
	private int model;
	private boolean isShowZz;
	/**
	 * Null until goArrroval's callback supplies it, so an approver result that arrives earlier is
	 * dropped.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	private String bpmid;
	int czlx;
	@Override
	public void initWidget() {
		// initData runs first so orderNumber, model and the flags are set before any back press or
		// refreshView reads them.
		initData();
		setTitleValue("退款订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		priceInfo = new BottomPriceInfo();
		
		// Buttons are told apart only by title text, so these strings must match exactly the
		// titles built in setBottomBUttons.
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			
			@Override
			public void onClick(View v, GroupButton.ButtonConfig buttonInfo) {
				if ("通过".equals(buttonInfo.getTitle())) {
					checkApprove(true);
				}else if ("不通过".equals(buttonInfo.getTitle())) {
					checkApprove(false);
				}else if (buttonInfo.getTitle().equals("终止审批")) {
					// On success this reloads the details and clears isShowZz, so the stop button
					// is left out of the next button rebuild.
					TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), AirportServiceReturnOrderDetailsActivity.this, new ResultImpl() {
						@Override
						public void onResult(boolean value) {
							if (value) {
								refreshView();
								isShowZz = false;
							}
						}
					});
				} else if (buttonInfo.getTitle().equals("送审")) {
					goArrroval();
				} else if(buttonInfo.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
					TravelLogic.toNextApproveOrder(AirportServiceReturnOrderDetailsActivity.this, getDDBH());
				}
			}
		});
	}

	/**
	 * Shared by the top-bar back button and the hardware back key, so both leave the screen the
	 * same way.
	 */
	private void onFinish(){
		if(model==0){
			startActivity(new Intent(AirportServiceReturnOrderDetailsActivity.this,AirportServiceOrderListActivity.class));
			finish();
		}else if(1==model||2==model){
			finish();
		}
	}
	/**
	 * Only back is consumed; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// The trace brackets the whole resume, including the start of the first load.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if (isFirstFla) {
			refreshView();
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	public void refreshView() {
		GetCancelOrderDetailRequest request = new GetCancelOrderDetailRequest();
		request.setTgdh(orderNumber);
		// The request carries only orderNumber; a null number is sent as it is.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetCancelOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				infoResponse = PraseUtils.parseJson(result, GetCancelOrderDetailRespnse.class);
				if (infoResponse.isSuccess()) {
					contralSuccessViewShow();
					// tkzt "0" titles the total as due, "1" as already refunded; any other value
					// keeps the previous title, while the itemized heading falls back to the due
					// label.
					if("0".equals(infoResponse.getTkzt())){
						priceInfo.setTitle("应退金额:");
					}else if("1".equals(infoResponse.getTkzt())){
						priceInfo.setTitle("已退金额:");
					}
					priceInfo.setPrice(infoResponse.getYtje());
					// The bottom panel is refreshed twice: first with the itemized price list,
					// then with priceInfo, which carries the title, total and the buttons just
					// built.
					refreshBootomPriceViewShow(formatPriceData(infoResponse), "1".equals(infoResponse.getTkzt()) ? "已退金额" : "应退金额");
					setBottomBUttons();
					priceInfo.setIsviewheightmatch_parent(true);
					refreshBootomPriceViewShow(priceInfo);
					if (isFirstFla) {
						isFirstFla = false;
						Bundle bundle = new Bundle();
						bundle.putSerializable("GetCancelOrderDetailRespnse", infoResponse);
						baseFragment.setArguments(bundle);
						initView(baseFragment, false, null, null, false);
					} else {
						baseFragment.refreshView(infoResponse);
						refreshApprovalFragment();
					}
				} else {
					// A failure reported by the server shows its rtp text with type 2, while a
					// network failure shows the message with type 0; both retry through
					// refreshView.
					contralFailViewShow(infoResponse.getRtp(), 2, new ContentErrorLayoutInterface() {

						@Override
						public void doButtonOnclick() {
							refreshView();
						}
					});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
					
					@Override
					public void doButtonOnclick() {
						refreshView();
					}
				});
				
			}
		});

	}
	/**
	 * 格式化价格信息
	 * @param respnse
	 * @return
	 */
	private ArrayList<PriceInfo> formatPriceData(GetCancelOrderDetailRespnse respnse) {
		ArrayList<PriceInfo> prices = new ArrayList<>();
		//应退金额
		if (StringUtils.isNotBlank(respnse.getDdje())) {
			PriceInfo priceinfo0 = new PriceInfo();
			priceinfo0.setName("应退金额");
			priceinfo0.setTotoalPrice(Double.parseDouble(respnse.getDdje()));
			ArrayList<PriceItem> fjjh2 = new ArrayList<>();
			PriceItem item3 = new PriceItem();
			item3.setUnitPrice("¥"+respnse.getDdje());
			item3.setName("支付金额");
			fjjh2.add(item3);
			
			//手续费
			if (StringUtils.isNotBlank(respnse.getTkxx().getSxf()) && Double.valueOf(respnse.getTkxx().getSxf())>0) {
				PriceItem item4 = new PriceItem();
				item4.setUnitPrice(respnse.getTkxx().getSxf());
				item4.setName("手续费");
				fjjh2.add(item4);
			}
			//服务费
			if (StringUtils.isNotBlank(respnse.getFwf()) && Double.parseDouble(respnse.getFwf()) > 0) {
				PriceItem item4 = new PriceItem();
				// The service fee is charged per syrjh entry and shown as a negative amount,
				// without the ¥ sign used for the paid amount.
				item4.setUnitPrice("" + (-Arith.mul(Double.parseDouble(respnse.getFwf()), respnse.getSyrjh().size())));
				item4.setName("服务费");
				fjjh2.add(item4);
			}
			priceinfo0.setFjjh(fjjh2);
			prices.add(priceinfo0);
		}
		//应退优惠券
		if (respnse.getYhqxx() != null && respnse.getYhqxx().getYhqList() != null && respnse.getYhqxx().getYhqList().size() > 0) {
			PriceInfo priceinfo2 = new PriceInfo();
			priceinfo2.setName("应退优惠券");
			ArrayList<PriceItem> fjjh1 = new ArrayList<>();
			for (CouponInfo couponInfo : respnse.getYhqxx().getYhqList()) {
				PriceItem item2 = new PriceItem();
				item2.setName(couponInfo.getCouponName());
				// Each coupon shows its sfth value followed by "X1".
				item2.setUnitPrice(couponInfo.getSfth() + "X1");
				item2.setExplain("999");
				item2.setThyy(couponInfo.getThyy());
				fjjh1.add(item2);
			}
			priceinfo2.setFjjh(fjjh1);
			prices.add(priceinfo2);
		}
		return prices;
	}
	/**
	 * Missing extras fall back to defaults: null order number, mode 0, and no approve, reject or
	 * stop-approval buttons.
	 */
	private void initData() {
		orderNumber = getIntent().getStringExtra("OrderNumber");
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		model = getIntent().getIntExtra("MODEL", 0);
		isShowZz=getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX",0);
	}

	private void setBottomBUttons() {
		ArrayList<GroupButton.ButtonConfig> oscl = new ArrayList<GroupButton.ButtonConfig>();
		// Mode 2 offers only approval actions. Otherwise, send for approval appears only when the
		// travel type is "B2G" and sfkss is "1"; in all other cases the list is empty.
		if (2 == model) {
			if (isShowSp) {
				oscl.add(new GroupButton.ButtonConfig("通过"));
				oscl.add(new GroupButton.ButtonConfig("不通过"));
			}
			if(isShowZz){
				oscl.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if(czlx == 1) {
				oscl.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		} else if ("B2G".equals(apptraveltype) && "1".equals(infoResponse.getSfkss())) {
			oscl.add(new GroupButton.ButtonConfig("送审"));
		}
		priceInfo.setButtons(oscl);
	}

	@Override
	public String getDDBH() {
		return orderNumber;
	}

	protected void checkApprove(boolean value) {
		// The order type code, order number and bpmid go with the approve or reject decision; on
		// success the flag clears and the details reload.
		TravelLogic.approveOrder(this, value,new ResultImpl() {
			@Override
			public void onResult(boolean value) {
				if (value) {
					isShowSp=false;
					refreshView();
				}
			}
		}, "05002",orderNumber,bpmid);
	}
	
	/**
	 * If no detail has loaded yet, the related-order list goes out empty rather than describing
	 * this order.
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> relatedorderinfo = new ArrayList<RelatedOrderInfo>();
		if(infoResponse!=null){
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOtp("05002");
			info.setOno(infoResponse.getDdbh());
			info.setPri(infoResponse.getDdje());
			relatedorderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this, "27", "1", false, relatedorderinfo, null,null,new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				// 更新视图
				refreshView();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface sendapprove) {
				// Kept so onActivityResult can pass chosen approvers back to the open
				// send-approval view.
				chooseapprovepeopleinterface = sendapprove;
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The approver picker returns its choice under "contacts"; only a non-empty converted list
		// is forwarded. A travel-info completion with result code 101 reopens send for approval.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				@SuppressWarnings("unchecked")
				List<ApproverPeopleInfo> approverPeoples = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
				if (approverPeoples != null && !approverPeoples.isEmpty())
					refreshSendApproveChoosePeople(approverPeoples);
			}
		}else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101){
			goArrroval();
		}
	}
	
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approverPeoples) {
		// Does nothing if the send-approval view has not yet supplied its interface.
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeoples);
		}
	}

	@Override
	public String getDDLX() {
		return "05002";
	}

}
