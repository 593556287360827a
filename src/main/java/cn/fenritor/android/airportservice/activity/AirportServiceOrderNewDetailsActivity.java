/*
 * Shows the detail of one airport service order, identified by the order type "05001" and the
 * order number taken from the launching intent. The detail is fetched by refreshView, and each
 * successful response updates the base fragment and the bottom price bar with its buttons. Cancel,
 * approval, approval result and error retry paths all end by calling refreshView again. The first
 * success builds the page through initView; later successes only refresh the parts already built.
 * Approver choices come back through onActivityResult and go to the interface stored by the
 * approval view callback.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderDetailsNewBaseFragment;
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
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceOrderNewDetailsActivity extends OrderDetailActivity {


	public AirportServiceOrderDetailsNewBaseFragment baseFragment = new AirportServiceOrderDetailsNewBaseFragment();
	/**
	 * Latest parsed detail response. It is null until the first response arrives, and the cancel
	 * and approval paths read it.
	 */
	private GetOrderDetailResponse infoResponse; 
	private BottomPriceInfo priceInfo; 
	/**
	 * Passed to getOperationNewButton. It starts from the "IS_PEND" extra and is cleared after a
	 * successful approval.
	 */
	private boolean isShowSp = true;
	/**
	 * From the "MODEL" extra. onFinish uses it to decide whether to go back to the order list.
	 */
	private int model;
	private boolean isShowZz;
	String orderNumber;
	/**
	 * True until the first successful response. While it stays true, onResume fetches again and
	 * the next success builds the page instead of refreshing it.
	 */
	private boolean isFirstFla = true;
	CustomDialog confirmServiceDialog;
	private String bpmid;
	int czlx;

	@Override
	public void initWidget() {


		initData();
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();

			}
		});
		// The price bar and its click listener are created here, and refreshView's success
		// callback later fills in the price, buttons and text.
		priceInfo = new BottomPriceInfo();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig btc) {


				// The cancel request carries only the order number. The cancel call used depends
				// on zzyq, and the page reloads only when the call reports success.
				AirportServiceLogic.callSimplePormoEditDialog(AirportServiceOrderNewDetailsActivity.this, "确定取消该订单？", "取消", "确定", new AirportServiceInter.SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						CancelOrderRequest cancelOrderRequest=new  CancelOrderRequest();
						cancelOrderRequest.setDdbh(orderNumber);
						if("1".equals(infoResponse.getZzyq()))
						{  

							AirportServiceLogic.newcancelOrder(AirportServiceOrderNewDetailsActivity.this,cancelOrderRequest, new ResultImpl() {
								@Override
								public void onResult(boolean flag) {

									if(flag)
									{
										refreshView();
									}

								}
							});
						}
						else{
							AirportServiceLogic.cancelOrder(AirportServiceOrderNewDetailsActivity.this,cancelOrderRequest, new ResultImpl() {
								@Override
								public void onResult(boolean flag) {
									if(flag)
									{
										refreshView();
									}


								}
							});
						}

					}
				});

			}
		});


	}

	/**
	 * Builds the related order list for the approval view from the loaded response. If no detail
	 * has loaded yet, the list is empty.
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> relatedorders = new ArrayList<RelatedOrderInfo>();
  
		if(infoResponse!=null)
		{

			RelatedOrderInfo relatedOrderInfo = new RelatedOrderInfo();
			relatedOrderInfo.setOtp("05001");
			relatedOrderInfo.setOno(infoResponse.getDdbh());
			// The payable amount is set only when zfdx is present, as refreshView also checks.
			if (infoResponse.getZfdx() != null) {
				relatedOrderInfo.setPri(infoResponse.getZfdx().getYfje());
			}
			relatedorders.add(relatedOrderInfo);  

		}
		CommonlyLogic.showApprovalViewShow(AirportServiceOrderNewDetailsActivity.this, "27", "1", false, relatedorders,null,null,new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				refreshView();

			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface sendapproveinterface) {
				// Saved so that approvers chosen later in onActivityResult can be passed to the
				// approval view.
				chooseapprovepeopleinterface = sendapproveinterface;
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onFinish();
			return true;
		}
		// Only back is consumed; other keys reach the default handling.
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Used by both the top back button and the hardware back key. Models 0 and 2 just close.
	 * Models 1 and 3 open the order list first. Any other model leaves the activity open.
	 */
	private void onFinish() {
		if(model==0||2==model)
		{
			finish();
		}
		else if(1==model||3==model)
		{
			Intent intent  = new Intent(this,AirportServiceOrderListActivity.class);
			startActivity(intent);
			finish();
		}



	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();

		// Fetches on every resume until one fetch has succeeded, so a failed first load is retried
		// when the user comes back.
		if(isFirstFla)
		{


			refreshView();
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	/**
	 * Each call builds a new request from orderNumber and shows a progress dialog while the
	 * request runs. Business failures and HTTP failures both show an error layout whose button
	 * calls this method again.
	 */
	public void refreshView() {
		GetOrderDetailRequest request = new GetOrderDetailRequest();

		request.setDdbh(orderNumber);

		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airportServiceOrderDetail(request.toXML()), 
				new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {

				infoResponse = PraseUtils
						.parseJson(result, GetOrderDetailResponse.class);

				if (infoResponse.isSuccess()) {
					contralSuccessViewShow();


					// Arguments can only be attached to the fragment before it is shown, so they
					// are set only on the first success. Later responses go through
					// baseFragment.refreshView.
					if(isFirstFla){
						isFirstFla = false;
						Bundle bundle= new Bundle();
						bundle.putSerializable("GetOrderDetailResponse", infoResponse);
						baseFragment.setArguments(bundle);


						// Travel data is built only when cllx is "1"; otherwise initView receives
						// null.
						OrderDetailTravel travel = null;
						if("1".equals(infoResponse.getCllx()))
						{
							travel = new OrderDetailTravel();
							travel.setClsx(infoResponse.getClsx());
							travel.setXmmc(infoResponse.getXmmc());
							travel.setQysph(infoResponse.getClspdh());

						}




						// The approval section is shown only for B2G when cllx is "1" and spzt is
						// not "5".
						boolean isShowApprove =false;

						if("B2G".equals(VeApplication.getAppTravelType())&&
								"1".equals(infoResponse.getCllx())&&
								!("5").equals(infoResponse.getSpzt())){
							isShowApprove =true;
						}
						initView(baseFragment,false, null,travel, isShowApprove);
					}else{


						refreshApprovalFragment();

						baseFragment.refreshView(infoResponse);
					}
					if (infoResponse.getZfdx()!=null) {

						priceInfo.setPrice(String.valueOf(infoResponse.getZfdx().getYfje()));
					}



					// The bar is refreshed twice: first with the itemised price lines, then with
					// priceInfo, which holds the total, buttons and optional text.
					refreshBootomPriceViewShow(formatPriceData(infoResponse));

					priceInfo.setButtons(AirportServiceLogic.getOperationNewButton(AirportServiceOrderNewDetailsActivity.this, czlx, infoResponse,model,isShowSp,isShowZz));


					if ("1".equals(infoResponse.getZzyq())) {
						priceInfo.setIsshowtext(true);
						priceInfo.setShowtext(infoResponse.getFwqdhStr());
					}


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
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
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
	 * When zzyq is "1", one line is returned named after the product, with an item "x" plus the
	 * number of syrjh entries. Otherwise up to two lines are returned. For example, dj "100", fwf
	 * "20" and two syrjh entries give a base fee line of 200 and a service fee line of 40.
	 */
	private ArrayList<PriceInfo> formatPriceData(GetOrderDetailResponse infoResponse) {
		ArrayList<PriceInfo> prices =new ArrayList<PriceInfo>();





		if("1".equals(infoResponse.getZzyq()))
		{
			// An empty syrjh list or a blank or negative dj adds no line.
			if(StringUtils.isNotBlank(infoResponse.getDj())&&
					Double.parseDouble(infoResponse.getDj())>=0&&
					infoResponse.getSyrjh()!=null&&!infoResponse.getSyrjh().isEmpty()){

				PriceInfo pricebj = new PriceInfo();;
				pricebj.setName(infoResponse.getCpdx().getCpmc());
				pricebj.setIscxms(true);
				ArrayList<PriceItem> details =new ArrayList<PriceItem>();
				PriceItem detail =new PriceItem();
				detail.setUnitPrice("x"+infoResponse.getSyrjh().size());
				detail.setName("出行秘书服务");
				detail.setExplain("999");
				details.add(detail);
				pricebj.setFjjh(details);
				prices.add(pricebj);

			}
		}
		else
		{
			// A dj of zero still adds a base line, with a total of 0.
			if(StringUtils.isNotBlank(infoResponse.getDj())&&
					Double.parseDouble(infoResponse.getDj())>=0&&
					infoResponse.getSyrjh()!=null&&!infoResponse.getSyrjh().isEmpty()){

				PriceInfo pricebj = new PriceInfo();;
				pricebj.setName("基本费用");

				pricebj.setTotoalPrice(Arith.mul(Double.parseDouble(infoResponse.getDj()), infoResponse.getSyrjh().size()));
				ArrayList<PriceItem> details =new ArrayList<PriceItem>();
				PriceItem detail =new PriceItem();
				detail.setUnitPrice(infoResponse.getDj());
				detail.setNumber(infoResponse.getSyrjh().size());
				detail.setName(infoResponse.getCpdx().getCpmc());
				details.add(detail);
				pricebj.setFjjh(details);
				prices.add(pricebj);

			}
			// Unlike the base fee, the service fee line needs fwf to be strictly above zero.
			if(StringUtils.isNotBlank(infoResponse.getFwf())&&
					Double.parseDouble(infoResponse.getFwf())>0&&
					infoResponse.getSyrjh()!=null&&!infoResponse.getSyrjh().isEmpty()){
				PriceInfo pricefw = new PriceInfo();
				pricefw.setName("服务费");
				pricefw.setTotoalPrice(Arith.mul(Double.parseDouble(infoResponse.getFwf()), infoResponse.getSyrjh().size()));
				ArrayList<PriceItem> detailfw =new ArrayList<PriceItem>();
				PriceItem detailfws =new PriceItem();
				detailfws.setUnitPrice(infoResponse.getFwf());
				detailfws.setNumber(infoResponse.getSyrjh().size());
				detailfw.add(detailfws);
				pricefw.setFjjh(detailfw);
				prices.add(pricefw);
			}

		}








		return prices;
	}

	/**
	 * Defaults apply when an extra is missing: isShowSp false, model 0, isShowZz false and czlx 0.
	 */
	private void initData() {
		Intent intent = getIntent();
		orderNumber = intent.getStringExtra("OrderNumber");
		bpmid = intent.getStringExtra("BPMID");
		isShowSp = intent.getBooleanExtra("IS_PEND", false);
		model = intent.getIntExtra("MODEL", 0);
		isShowZz = intent.getBooleanExtra("IS_KZZ", false);
		czlx = intent.getIntExtra("CZLX", 0);

	}

	@Override
	public String getDDLX() {
		return "05001";
	}
	@Override
	public String getDDBH() {
		return orderNumber;
	}



	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * On success the pending flag is cleared before the reload, so the next button set is built
	 * without it.
	 */
	protected void checkApprove(boolean isPass) {

		TravelLogic.approveOrder(AirportServiceOrderNewDetailsActivity.this, isPass, new ResultImpl() {
			@Override
			public void onResult(boolean flag) {
				if(flag)
				{
					isShowSp =false;
					refreshView();
				}


			}
		},"05001",orderNumber,bpmid);


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The chosen contacts are converted and passed on only when the list is non-empty. Travel
		// info completion returns to goArrroval only when the result code is 101.
		if(requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(data!=null)
			{
				List<ApproverPeopleInfo> contracts = CommonlyLogic.changeClkMXToApproverPeople((ArrayList)data.getExtras().getSerializable("contacts"));
				if(contracts!=null&&!contracts.isEmpty())
					refreshSendApproveChoosePeople(contracts);
			}
		}
		else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE)
		{
			if(resultCode == 101)
			{
				goArrroval();
			}
		}
	}

	
	/**
	 * This does nothing until the approval view callback has supplied the interface.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> contracts) {
		if(chooseapprovepeopleinterface!=null)
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(contracts);
	}

}
