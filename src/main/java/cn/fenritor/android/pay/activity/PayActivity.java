/*
 * Shows the result of a payment and, for a confirmed payment, polls the order service until the
 * order reports paid. initWidget reads the launch extras (scene code, order id, serial number,
 * PAY_RESULT) and then picks payIng, payFail or payWait. payIng starts two java.util.Timer tasks
 * that post to handler: one sends order-status queries every ten seconds, and the other moves the
 * progress bar until a timeout. handler is where the timers are stopped and the page is switched;
 * message 0 leads to paySuccess, 1 only stops, 2 sets progress, 3 sends the scene's query and 4
 * shows the timeout dialog. sceneType drives every branch, and the same scene groups repeat in
 * jumpToOrderDetail, cleanActivitys, getProductNumber and the query code, so adding a scene means
 * updating each of them.
 */
package cn.fenritor.android.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.request.FlightGetchangeOrderByNoRequest;
import cn.fenritor.android.flight.request.FlightModifyPriceRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.FlightModifyPriceResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.index.response.RechargeRecordResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentCouponsDetailsActivity;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付结果 界面
 * 
 */
@ContentView(R.layout.pay_success_layout)
public class PayActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.pay_success_topview)
	TopView topview;
	@ViewInject(R.id.pay_fail_layout_real_lineral)
	LinearLayout faillineral;
	@ViewInject(R.id.pay_success_layoutreal_lineral)
	LinearLayout successlineral;
	@ViewInject(R.id.pay_success_layoutreal_watchorderbutton)
	TextView watchorderbutton;
	@ViewInject(R.id.pay_success_layoutreal_back_index)
	TextView back_index;
	@ViewInject(R.id.pay_success_layoutreal_img)
	ImageView success_img;
	@ViewInject(R.id.pay_success_layoutreal_successnoticetv)
	TextView successnoticetv;
	@ViewInject(R.id.pay_success_layoutreal_successtv)
	TextView successtv;

	@ViewInject(R.id.paying_layout_viewreal)
	LinearLayout payingviewreal;
	@ViewInject(R.id.pay_fail_layoutreal_againpay)
	SubmitButton againpay;
	@ViewInject(R.id.paying_layout_real_statustv)
	TextView paystatustv;
	@ViewInject(R.id.paying_layout_real_progressbar)
	ProgressBar progressbar;
	@ViewInject(R.id.paying_layout_submitbutton)
	SubmitButton submitbutton;

	@ViewInject(R.id.ll_wait_bot)
	LinearLayout llWaitBot;// 等待支付结果时的底部按钮
	@ViewInject(R.id.tv_back_home)
	TextView tvBackHome;
	@ViewInject(R.id.tv_look_order)
	TextView tvLookOrder;

	/**
	 * Serial number from the "LSH" extra. Only the recharge scene "70" uses it, as the key of the
	 * recharge-record query in handler case 3.
	 */
	private String lsh;
	/**
	 * Set only by payFail from the "fail_code" extra, so it stays null after a success or wait
	 * result. jumpToOrderDetail and rightButtonClick compare it with flight failure codes to
	 * choose cancel, rebook or accept-new-price.
	 */
	String failCode;

	/**
	 * Polling timer created in payIng. Its task runs every ORDERTIME and, for card payments, posts
	 * message 3. It is cancelled by handler cases 0 and 1, by cancleTimer and by onDestroy.
	 */
	private Timer timerOrder;

	/**
	 * Progress timer created in payIng. It ticks every PROGRESSTIME to advance the bar and, after
	 * ONEMINUTE ticks, posts message 4 for the timeout dialog.
	 */
	private Timer timerProgress;

	/**
	 * Scene code from the "SceneType" extra. It selects the detail screen, the status query, the
	 * product code and the activities to clear; a value matched by no branch falls through every
	 * chain without action.
	 */
	private String sceneType;
	private TimerTask timerTaskOrderRequest;

	/**
	 * Order number from the "OrderId" extra, cut by initJumpData to its first comma-separated
	 * part. It is sent as the order key to the queries and detail screens.
	 */
	private String orderid;
	private SearchTrainGqDetailResponse gqDetailResponse;
	private FlightGetChangeOrderByNumRes flightchangeorder;
	private FlightGetOrderInfoByNoResponse flightorderdetail;
	private FlightGetOrderInfoByNoResponse flightorderdetailtwo;
	private HotelOrderInfoResponse hotelinfodetail;
	private TrainOrder traindetail;
	private String orderidtwo;

	/**
	 * First entry of the recharge list returned by the "70" query; its czzt value decides whether
	 * the recharge counts as paid.
	 */
	private CZDX czdx;
	/**
	 * Timeout dialog, built once in handler case 4.
	 */
	private CustomDialog phonecustomDialog;

	/**
	 * Payment request from the "PayRequest" extra. modifyPrice reads the flight order number from
	 * it by product code and leaves that number unset when it is null.
	 */
	PayRequest payRequest;// 支付请求

	@ViewInject(R.id.pay_success_zhiwen_pay_layout)
	LinearLayout zhiwen_pay_layout;// 指纹支付提示

	/**
	 * Read from the "isYHKPay" extra. When it is false, payIng reports success at once; when it is
	 * true, payIng polls the order status until the server confirms or the limit runs out.
	 */
	boolean isYHK_Pay;// 是否 银行卡支付标记

	/**
	 * initJumpData must run before the result branch, because the branches and the button labels
	 * below depend on sceneType. A missing extras bundle or PAY_RESULT key defaults to 1, which
	 * shows the failure page.
	 */
	@Override
	public void initWidget()
	{
		initJumpData();
		initView();
		int paystatus = 1;
		if (getIntent().getExtras() != null)
		{
			paystatus = getIntent().getExtras().getInt(PAY_RESULT, 1);
		}
		isYHK_Pay = getIntent().getBooleanExtra("isYHKPay", false);
		LogUtils.e("------------支付结果----0支付成功，1支付失败----------------" + paystatus);
		// 0 starts the confirming flow, 1 shows failure and 2 shows the waiting page; any other
		// value leaves the layout as inflated.
		switch (paystatus)
		{
		case 0:// 支付成功
			payIng();
			break;
		case 1:// 支付失败
			payFail();
			break;
		case 2:// 结果等待
			payWait();
			break;
		default:
			break;
		}
		// Runs after the result branch so these labels override it; for example, a failure in
		// scene 70 or 80 relabels the order button to viewing personal info. Scene 81 has no order
		// screen, so the button is hidden.
		if ("70".equals(sceneType) || "80".equals(sceneType))
		{
			// 充值或优惠券支付时 改为查看个人信息
			SetViewUtils.setView(watchorderbutton, "查看个人信息");
		}
		else if ("81".equals(sceneType))
		{
			SetViewUtils.setVisible(watchorderbutton, false);
		}
	}

	/**
	 * Waiting page: shows the progress area with the bottom home and look-order pair instead of
	 * the single submit button. No timers start here, so nothing polls and the bar stays still.
	 */
	private void payWait()
	{
		successlineral.setVisibility(View.GONE);
		payingviewreal.setVisibility(View.VISIBLE);
		llWaitBot.setVisibility(View.VISIBLE);
		submitbutton.setVisibility(View.GONE);
		faillineral.setVisibility(View.GONE);
		if (ZhiwenYzLogic.getInstance().isShowTjZwPay(this))
		{
			SetViewUtils.setVisible(zhiwen_pay_layout, true);
			zhiwen_pay_layout.setOnClickListener(this);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v)
	{
		MethodInfo.onClickEventEnter(v, this);
		int id = v.getId();
		// Every click stops both timers first. Any navigation therefore ends polling and the
		// timeout countdown, even when the id matches no case below.
		cancleTimer();
		switch (id)
		{
		case R.id.pay_success_layoutreal_back_index:
			rightButtonClick();
			break;
		case R.id.pay_success_layoutreal_watchorderbutton:
		case R.id.paying_layout_submitbutton:
		case R.id.tv_look_order:
			jumpToOrderDetail();
			break;
		case R.id.tv_back_home:
			rightButtonClick();
			break;
		case R.id.pay_success_zhiwen_pay_layout:// 启用指纹功能
			// Opens the fingerprint settings screen, then closes this page and removes the scene's
			// detail screen from the stack through cleanActivitys.
			startActivity(new Intent(this, MemberCentSystemToolsActivity.class));
			cleanActivitys();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * 接受变价
	 */
	private void modifyPrice()
	{
		// Asks for confirmation, then submits an accept-new-price request. Scene 31 uses product
		// code 0200 and the B2C international service; the other flight scenes use 0100 and the
		// default service, matching getProductNumber. On success it opens the flight order detail
		// for orderid and clears older copies of that screen and of this one. On a failed result
		// it toasts the server's rtp text or a default message.
		FlightCommonLogic.showNoticeInfoDialog(this, "提示", "确定接受变价吗", new FlightNoticeDialogInterface()
		{
			@Override
			public void confirm()
			{
				FlightModifyPriceRequest fmpr = new FlightModifyPriceRequest();
				RequestParams params = null;
				if ("31".equals(sceneType))
				{
					if (payRequest != null)
					{
						fmpr.setDdbh(payRequest.getOrderNumberByCpbh("0200"));
					}
					params = new RequestForJson(VeApplication.getAppTravelType()).ITICK_B2C_modifyPriceService(fmpr.toXML());
				}
				else
				{
					if (payRequest != null)
					{
						fmpr.setDdbh(payRequest.getOrderNumberByCpbh("0100"));
					}
					params = new RequestForJson(VeApplication.getAppTravelType()).modifyPrice(fmpr.toXML());
				}
				ProgressDialog pDialog = new ProgressDialog(PayActivity.this, true, true);
				pDialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String t)
					{
						// The callback can arrive after the page has begun closing; returning
						// early avoids starting a screen from a finishing activity.
						if (PayActivity.this == null || PayActivity.this.isFinishing())
							return null;
						FlightModifyPriceResponse prase = PraseUtils.parseJson(t, FlightModifyPriceResponse.class);
						if (prase.isSuccess())
						{
							Intent it = new Intent(PayActivity.this, GPFlightOrderDetailActivity.class);
							it.putExtra("flag", 0);
							// The detail screen takes a list of booking entries; one entry
							// carrying only the order number is enough to identify the order.
							ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
							FlightBookTicketInfo btk = new FlightBookTicketInfo();
							btk.setDdbh(orderid);
							btks.add(btk);
							it.putExtra("BTKS", btks);
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							VeApplication.clean_acitivitysFromStack(GPFlightOrderDetailActivity.class);
							VeApplication.clean_acitivitysFromStack(PayActivity.class);
							PayActivity.this.finish();
							startActivity(it);
						}
						else
						{
							ToastUtils.Toast_default(StringUtils.isNotBlank(prase.getRtp()) ? prase.getRtp() : "接受变价失败!");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException exception, String msg, ProgressDialog progressDialog)
					{
					}
				});
			}

			@Override
			public void cancel()
			{
			}
		});
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder()
	{
		// Confirms, then cancels the flight order by orderid. A successful response leads to the
		// same flight detail screen and stack cleanup as modifyPrice; otherwise the rtp text or a
		// default message is toasted.
		FlightCommonLogic.showNoticeInfoDialog(this, "提示", getResources().getString(R.string.flight_orderdetail_canclenotile), new FlightNoticeDialogInterface()
		{
			@Override
			public void confirm()
			{
				FlightCancelTicketOrderRequest fctobr = new FlightCancelTicketOrderRequest();
				fctobr.setDdbh(orderid);
				RequestParams params = new RequestForJson(VeApplication.getAppTravelType()).cancelTicketOrder(fctobr.toXML());
				ProgressDialog pDialog = new ProgressDialog(PayActivity.this, true, true);
				pDialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String t)
					{
						if (PayActivity.this == null || PayActivity.this.isFinishing())
							return null;
						BaseResponse prase = PraseUtils.parseJson(t, BaseResponse.class);
						if (prase.isSuccess())
						{
							Intent it = new Intent(PayActivity.this, GPFlightOrderDetailActivity.class);
							it.putExtra("flag", 0);
							ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
							FlightBookTicketInfo btk = new FlightBookTicketInfo();
							btk.setDdbh(orderid);
							btks.add(btk);
							it.putExtra("BTKS", btks);
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							PayActivity.this.finish();
							VeApplication.clean_acitivitysFromStack(GPFlightOrderDetailActivity.class);
							VeApplication.clean_acitivitysFromStack(PayActivity.class);
							startActivity(it);
						}
						else
						{
							ToastUtils.Toast_default(StringUtils.isNotBlank(prase.getRtp()) ? prase.getRtp() : "订单取消失败!");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException exception, String msg, ProgressDialog progressDialog)
					{
					}
				});
			}

			@Override
			public void cancel()
			{
			}
		});
	}

	/**
	 * 详情
	 */
	private void jumpToOrderDetail()
	{
		// Opens the scene's order detail screen and passes orderid under the extra key that screen
		// reads (Orderid, ORDER_NUMBER, cno, ddbh, OrderNumber or OrderId). Each branch starts the
		// screen, finishes this page and removes older copies of the target and of this activity
		// from the app stack, so the user lands on one detail page. Scenes 70 and 80 only close
		// and return; 81 and unknown codes do nothing.
		if ("1".equals(sceneType) || "16".equals(sceneType) || "31".equals(sceneType)) // 机票的预定 跳转到机票详情下
		{
			// These six codes are exactly those for which payFail relabels this button to cancel
			// order, so the click cancels instead of viewing.
			if ("DTICK_0329".equals(failCode) || "DTICK_0330".equals(failCode) || "DTICK_0331".equals(failCode) || "ITICK_0306".equals(failCode) || "ITICK_0307".equals(failCode)
					|| "ITICK_0308".equals(failCode))
			{
				cancelOrder();
			}
			else
			{
				// For orderid "A1" the intent carries flag 0 and BTKS holding one entry with ddbh
				// "A1".
				Intent it = new Intent(this, GPFlightOrderDetailActivity.class);
				it.putExtra("flag", 0);
				ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
				FlightBookTicketInfo btk = new FlightBookTicketInfo();
				btk.setDdbh(orderid);
				btks.add(btk);
				it.putExtra("BTKS", btks);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
				// 清空栈
				finish();
				VeApplication.clean_acitivitysFromStack(GPFlightOrderDetailActivity.class);
				VeApplication.clean_acitivitysFromStack(PayActivity.class);
			}
		}
		else if ("3".equals(sceneType) || "18".equals(sceneType)) // 火车票
		{
			Intent it = new Intent(PayActivity.this, TrainOrderDetailsActivity.class);
			it.putExtra("MODEL", 1);
			it.putExtra("Orderid", orderid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(TrainOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("5".equals(sceneType)) // 火车票改签返回到详情
		{
			Intent intent = new Intent(PayActivity.this, TrainEndorseOrderDetailsActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("Orderid", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(TrainEndorseOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("2".equals(sceneType) || "17".equals(sceneType)) // 酒店
		{
			Intent it = new Intent(PayActivity.this, HotelOrderDetailActivity.class);
			it.putExtra("MODEL", 3);
			it.putExtra("ORDER_NUMBER", orderid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(HotelOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("4".equals(sceneType) || "41".equals(sceneType))// 机票改签
		{
			Intent it = new Intent(PayActivity.this, FlightOrderEndorseDetailActivity.class);
			it.putExtra("cno", orderid);
			it.putExtra("whatflag", 0);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(FlightOrderEndorseDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("10".equals(sceneType) || "20".equals(sceneType))// 门票
		{
			Intent it = new Intent(PayActivity.this, TicketOrderDeailsActivity.class);
			it.putExtra("MODEL", 1);
			it.putExtra("OrderId", orderid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(TicketOrderDeailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("11".equals(sceneType) || "15".equals(sceneType) || "21".equals(sceneType))// 签证
		{
			Intent it = new Intent(PayActivity.this, VisaOrderDetailActivity.class);
			it.putExtra("ddbh", orderid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(VisaOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("9".equals(sceneType) || "19".equals(sceneType))// 旅游
		{
			Intent it = new Intent(PayActivity.this, TravelCommonOrderDetailsActivity.class);
			it.putExtra("ddbh", orderid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(TravelCommonOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("25".equals(sceneType))// 机场服务
		{
			Intent it = new Intent(PayActivity.this, AirportServiceOrderDetailsActivity.class);
			it.putExtra("MODEL", 1);
			it.putExtra("OrderNumber", orderid);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			// 清空栈
			finish();
			VeApplication.clean_acitivitysFromStack(AirportServiceOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("70".equals(sceneType))
		{
			// 充值
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentPerdpostiOrderDetailActivity.class);
		}
		else if ("12".equals(sceneType))
		{
			// Unlike the branches above, the two rent-car branches start their screen without
			// FLAG_ACTIVITY_CLEAR_TOP.
			Intent intent = new Intent(PayActivity.this, RentCarOrderDetailActivity.class);
			intent.putExtra("OrderId", orderid);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarOrderDetailActivity.class);
		}
		else if ("23".equals(sceneType))
		{
			Intent intent = new Intent(PayActivity.this, RentCarMeetSendOrderDetailActivity.class);
			intent.putExtra("OrderId", orderid);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarMeetSendOrderDetailActivity.class);
		}
		else if ("80".equals(sceneType))
		{
			// 优惠券
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentCouponsDetailsActivity.class);
		}
		else if ("81".equals(sceneType))
		{
			// 无订单详情可跳转
		}
	}

	/**
	 * Copies the launch extras into fields. With no extras, all of them stay null and the scene
	 * chains take no branch. A multi-order id such as "A1,B2" is cut to "A1", so queries and
	 * detail screens address only the first order.
	 */
	private void initJumpData()
	{
		Bundle data = getIntent().getExtras();
		if (data != null)
		{
			sceneType = data.getString("SceneType");
			orderid = data.getString("OrderId");
			lsh = data.getString("LSH");
			payRequest = (PayRequest) data.getSerializable("PayRequest");
			if (StringUtils.isNotBlank(orderid))
			{
				String[] split = orderid.split("\\,");
				if (split.length > 1)
				{
					orderid = split[0];
				}
			}
		}
	}

	/**
	 * Registers this activity as click handler for the result buttons and removes the top-left
	 * back image and swipe-back, so the page is left only through the buttons or onKeyDown.
	 */
	private void initView()
	{
		topview.setTitle("支付结果");
		watchorderbutton.setOnClickListener(this);
		back_index.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		tvBackHome.setOnClickListener(this);
		tvLookOrder.setOnClickListener(this);
		againpay.setOnClickListener(this);
		topview.setLeftImgGone();
		setSwipeBackEnable(false);
	}

	/**
	 * The hardware back key leads to the home screen through goBack; returning true skips the
	 * default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (android.view.KeyEvent.KEYCODE_BACK == keyCode)
		{
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 右键的点击事件
	 * 
	 */
	private void rightButtonClick()
	{
		// Action of the home/back button. For flight scenes it follows the payFail labels: codes
		// 0329, 0331, 0306 and 0308 restart the flight search (rebook), and 0330 and 0307 go to
		// modifyPrice. Any other code, including the null failCode of a success or wait page, and
		// any other scene go home.
		if ("1".equals(sceneType) || "16".equals(sceneType) || "31".equals(sceneType)) // 机票的预定 跳转到机票详情下
		{
			if ("DTICK_0329".equals(failCode) || "DTICK_0331".equals(failCode) || "ITICK_0306".equals(failCode) || "ITICK_0308".equals(failCode))
			{
				// 重新预定
				startActivity(new Intent(this, FlightTicketSearchActivity.class));
				finish();
				VeApplication.clean_acitivitysFromStack(GPFlightOrderDetailActivity.class);
				VeApplication.clean_acitivitysFromStack(PayActivity.class);
			}
			else if ("DTICK_0330".equals(failCode) || "ITICK_0307".equals(failCode))
			{
				modifyPrice();
			}
			else
			{
				goBack();
			}
		}
		else
		{
			goBack();
		}
	}

	/**
	 * Returns to IndexActivity, clearing any screens above an existing instance through CLEAR_TOP,
	 * and passes index 1; then finishes this page.
	 */
	protected void goBack()
	{
		Intent it = new Intent(this, IndexActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtra("index", 1);
		startActivity(it);
		finish();
	}

	/**
	 * 取消轮询的计时器
	 */
	private void cancleTimer()
	{
		// The null checks cover clicks on the failure and waiting pages, where payIng never
		// created the timers. A cancelled Timer cannot be rescheduled, so polling cannot resume
		// after this call.
		if (timerOrder != null)
		{
			timerOrder.cancel();
		}
		if (timerProgress != null)
		{
			timerProgress.cancel();
		}
	}

	/**
	 * Confirming path. Non-card payments post message 0 at once and end in paySuccess; the timers
	 * are still created below, and case 0 cancels them, so they must be assigned before the queued
	 * message is handled. For card payments the order task drives the status queries while the
	 * progress task moves the bar.
	 */
	private void payIng()
	{
		successlineral.setVisibility(View.GONE);
		payingviewreal.setVisibility(View.VISIBLE);
		faillineral.setVisibility(View.GONE);
		if (!isYHK_Pay)
		{
			handler.sendEmptyMessage(0);
		}
		timerOrder = new Timer();
		timerTaskOrderRequest = new TimerTask()
		{
			@Override
			public void run()
			{
				// Only card payments poll; for other payments the task runs but does nothing until
				// it is cancelled.
				if (isYHK_Pay)
				{
					// With MAXRQUESTTIME 6, requestcount values 0 to 6 give seven queries at 0,
					// 10, ... 60 seconds. The tick at 70 seconds posts stop message 1, which
					// cancels both timers without changing the page.
					if (requestcount <= MAXRQUESTTIME)
					{
						handler.sendEmptyMessage(3);
						requestcount++;
					}
					else
					{
						doTaskStop(PayActivity.CHECKPAYFAIL);
					}
				}
			}
		};
		// First run immediately, then every ORDERTIME (10 seconds).
		timerOrder.schedule(timerTaskOrderRequest, 0L, ORDERTIME);
		timerProgress = new Timer();
		TimerTask timerTaskProgress = new TimerTask()
		{
			private int maxprogresstal;// 累计刷新次数 到达上限即视为超时

			@Override
			public void run()
			{
				// Counts ticks rather than time: 60000 ticks of a 1 ms period. After the limit,
				// message 4 is posted on each further tick until case 4 cancels this timer.
				if (maxprogresstal < ONEMINUTE)
				{
					// The bar value cycles from 1 to 10000: at 10000 it resets to 0, and the
					// increment makes it 1.
					if (progressbaicount >= PROGRESSMAX)
					{
						progressbaicount = 0;
					}
					progressbaicount++;
					maxprogresstal++;
					Message msg = new Message();
					msg.arg1 = progressbaicount;
					msg.what = 2;
					handler.sendMessage(msg);
				}
				else
				{
					handler.sendEmptyMessage(4);
				}
			}
		};
		timerProgress.schedule(timerTaskProgress, 0L, PROGRESSTIME);
	}

	/**
	 * requestcount counts issued status queries for the card-payment limit; progressbaicount is
	 * the current bar value, sent in the message's arg1.
	 */
	private int requestcount;
	private int progressbaicount;

	/**
	 * 显示支付成功 并获取优惠券弹框数据
	 */
	private void paySuccess()
	{
		// Switches to the success panel and shows the fingerprint prompt when ZhiwenYzLogic allows
		// it. It then requests coupon-dialog data for this order with getProductNumber and the
		// fixed type "4". The look-coupons and use-now choices close the page and its scene's
		// detail screens through cleanActivitys; cancelling keeps the page.
		PayLogic.openSC();
		successlineral.setVisibility(View.VISIBLE);
		SetViewUtils.setView(successtv, "恭喜您支付成功");
		success_img.setImageResource(R.mipmap.icon_success);
		payingviewreal.setVisibility(View.GONE);
		faillineral.setVisibility(View.GONE);
		if (ZhiwenYzLogic.getInstance().isShowTjZwPay(this))
		{
			SetViewUtils.setVisible(zhiwen_pay_layout, true);
			zhiwen_pay_layout.setOnClickListener(this);
		}
		CommonlyLogic.getCouponseDialogDatas(this, true, true, orderid, getProductNumber(), "4", new CommonlyLogic.OnDialogButtonClickListener()
		{

			@Override
			public void onLookCouponsClick()
			{
				cleanActivitys();
			}

			@Override
			public void onNowUseClick()
			{
				cleanActivitys();
			}

			@Override
			public void onCancleClick()
			{

			}
		});
	}

	/**
	 * 清除activity
	 */
	private void cleanActivitys()
	{
		// Finishes this page and removes the scene's detail screen and other PayActivity copies
		// from the app stack. It uses the same scene groups as jumpToOrderDetail but opens
		// nothing; scene 81 and unknown codes only finish.
		finish();
		if ("1".equals(sceneType) || "16".equals(sceneType) || "31".equals(sceneType)) // 机票的预定 跳转到机票详情下
		{
			VeApplication.clean_acitivitysFromStack(GPFlightOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("3".equals(sceneType) || "18".equals(sceneType)) // 火车票
		{
			VeApplication.clean_acitivitysFromStack(TrainOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("5".equals(sceneType)) // 火车票改签返回到详情
		{
			VeApplication.clean_acitivitysFromStack(TrainEndorseOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("2".equals(sceneType) || "17".equals(sceneType)) // 酒店
		{
			VeApplication.clean_acitivitysFromStack(HotelOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("4".equals(sceneType) || "41".equals(sceneType))// 机票改签
		{
			VeApplication.clean_acitivitysFromStack(FlightOrderEndorseDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("10".equals(sceneType) || "20".equals(sceneType))// 门票
		{
			VeApplication.clean_acitivitysFromStack(TicketOrderDeailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("11".equals(sceneType) || "15".equals(sceneType) || "21".equals(sceneType))// 签证
		{
			VeApplication.clean_acitivitysFromStack(VisaOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("9".equals(sceneType) || "19".equals(sceneType))// 旅游
		{
			VeApplication.clean_acitivitysFromStack(TravelCommonOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("70".equals(sceneType))
		{
			// 充值
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentPerdpostiOrderDetailActivity.class);
		}
		else if ("25".equals(sceneType))
		{
			// 机场服务
			VeApplication.clean_acitivitysFromStack(AirportServiceOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}
		else if ("12".equals(sceneType))
		{
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarOrderDetailActivity.class);
		}
		else if ("23".equals(sceneType))
		{
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarMeetSendOrderDetailActivity.class);
		}
		else if ("80".equals(sceneType))
		{
			// 优惠券
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentCouponsDetailsActivity.class);
		}
	}

	/**
	 * 获取产品编码
	 * 
	 * @return
	 */
	private String getProductNumber()
	{
		// Maps the scene code to a product code; for example, scene 41 gives "0100" and scene 31
		// gives "0200". Unmatched codes such as 81 return an empty string.
		String chanpin = "";
		if ("1".equals(sceneType) || "16".equals(sceneType) || "4".equals(sceneType) || "41".equals(sceneType))
		{
			chanpin = "0100";
		}
		else if ("31".equals(sceneType))
		{
			chanpin = "0200";
		}
		else if ("3".equals(sceneType) || "18".equals(sceneType) || "5".equals(sceneType))
		{
			chanpin = "0600";
		}
		else if ("2".equals(sceneType) || "17".equals(sceneType))
		{
			chanpin = "0300";
		}
		else if ("10".equals(sceneType) || "20".equals(sceneType))
		{
			chanpin = "0800";
		}
		else if ("11".equals(sceneType) || "15".equals(sceneType) || "21".equals(sceneType))
		{
			chanpin = "0900";
		}
		else if ("9".equals(sceneType) || "19".equals(sceneType))
		{
			chanpin = "0700";
		}
		else if ("25".equals(sceneType))
		{
			chanpin = "0500";
		}
		else if ("70".equals(sceneType) || "80".equals(sceneType))
		{
			chanpin = "0000";
		}
		else if ("12".equals(sceneType) || "23".equals(sceneType))
		{
			chanpin = "1000";
		}
		return chanpin;
	}

	/**
	 * Failure reuses the success panel with other text and icon, and the fail layout itself stays
	 * hidden. Known flight codes relabel the two buttons to match the actions in jumpToOrderDetail
	 * and rightButtonClick. A blank fail_reason is replaced by a default text ending in the PHONE
	 * value from shared preferences.
	 */
	private void payFail()
	{
		successlineral.setVisibility(View.VISIBLE);
		SetViewUtils.setView(successtv, "支付失败");
		String failReason = getIntent().getStringExtra("fail_reason");
		failCode = getIntent().getStringExtra("fail_code");
		if ("DTICK_0329".equals(failCode) || "DTICK_0331".equals(failCode) || "ITICK_0306".equals(failCode) || "ITICK_0308".equals(failCode))
		{
			SetViewUtils.setView(watchorderbutton, "取消订单");
			SetViewUtils.setView(back_index, "重新预订");
		}
		else if ("DTICK_0330".equals(failCode) || "ITICK_0307".equals(failCode))
		{
			SetViewUtils.setView(watchorderbutton, "取消订单");
			SetViewUtils.setView(back_index, "接受变价");
		}
		if (StringUtils.isBlank(failReason))
		{
			failReason = "您的本次交易支付失败，如有疑问可联系客服" + SharedPreferencesUtils.get("PHONE");
		}
		SetViewUtils.setView(successnoticetv, failReason);
		success_img.setImageResource(R.mipmap.icon_failure);
		payingviewreal.setVisibility(View.GONE);
		faillineral.setVisibility(View.GONE);
	}

	/**
	 * 订单已支付时停止轮询
	 */
	private void docheckPay(String zfzt)
	{
		// Callers turn each service's own status field into "已支付" or an empty string, while flight
		// queries pass the raw zfzt, so "已付" is accepted as well. Any other value leaves polling
		// running until the next ORDERTIME tick or the query limit.
		if ("已支付".equals(zfzt) || "已付".equals(zfzt))
		{
			doTaskStop(true);
		}
	}

	/**
	 * true posts message 0 (success page), and false posts 1 (stop timers only). Posting through
	 * handler moves the work from the Timer thread to the handler's thread.
	 */
	protected void doTaskStop(boolean requestresult)
	{
		if (requestresult)
		{
			handler.sendEmptyMessage(0);
		}
		else
		{
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Timer threads outlive the activity; cancelling them stops further messages to handler and
	 * further queries for a destroyed page.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (timerOrder != null)
		{
			timerOrder.cancel();
		}
		if (timerProgress != null)
		{
			timerProgress.cancel();
		}
	}

	/**
	 * MAXRQUESTTIME bounds the card-payment queries (seven in total, see payIng). ORDERTIME is the
	 * query period in milliseconds; PROGRESSTIME is the progress tick in milliseconds, and
	 * ONEMINUTE is the tick count before timeout.
	 */
	private static final int MAXRQUESTTIME = 6;
	private static final long ORDERTIME = 1000 * 10;
	private static final long PROGRESSTIME = 1;
	private static final int PROGRESSMAX = 10000;// 进度条的最大的进展
	private static final int ONEMINUTE = 60000;
	/**
	 * Passed to doTaskStop when the query limit runs out, which selects message 1.
	 */
	private static final boolean CHECKPAYFAIL = false;
	/**
	 * Intent extra key for the result code read in initWidget.
	 */
	private static final String PAY_RESULT = "PAY_RESULT";

	/**
	 * Created with the no-argument Handler constructor while the activity is constructed, so
	 * messages posted by the timer threads run on that thread's looper. Codes: 0 success, 1 stop,
	 * 2 progress, 3 status query, 4 timeout.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				// Cases 0 and 1 dereference both timers; they are posted only on the confirming
				// path, after payIng has created them.
				timerOrder.cancel();
				timerProgress.cancel();
				paySuccess();
				break;
			case 1:
				timerOrder.cancel();
				timerProgress.cancel();
				break;
			case 2:
				int progress = msg.arg1;
				progressbar.setProgress(progress);
				break;
			case 3:
				// Builds the status query for the scene. Scenes without a branch, such as 9, 12 or
				// 15, leave params null and send no request, so the page waits for the timeout.
				RequestParams params = null;
				if ("1".equals(sceneType) || "16".equals(sceneType) || "31".equals(sceneType))
				{
					FlightGetOrderInfoByNoRequest fgoibnr = new FlightGetOrderInfoByNoRequest();
					fgoibnr.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(fgoibnr.toXML());
				}
				else if ("2".equals(sceneType) || "17".equals(sceneType))
				{
					HoteOrderInfoRequest request = new HoteOrderInfoRequest();
					request.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).getHoteOrderInfo(request.toXML());
				}
				else if ("3".equals(sceneType) || "18".equals(sceneType))
				{
					SearchTrainOrderDetailRreuqest request = new SearchTrainOrderDetailRreuqest();
					request.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).searchTrainOrderDetail(request.toXML());
				}
				else if ("5".equals(sceneType))
				{
					SearchTrainGqDetailRequest request = new SearchTrainGqDetailRequest();
					request.setGqdh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).searchTrainGqDetail(request.toXML());
				}
				else if ("4".equals(sceneType) || "41".equals(sceneType))
				{
					FlightGetchangeOrderByNoRequest request = new FlightGetchangeOrderByNoRequest();
					request.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).getchangeOrderByNo(request.toXML());
				}
				else if ("10".equals(sceneType) || "20".equals(sceneType))
				{
					TicketOrderDeailsRequest request = new TicketOrderDeailsRequest();
					request.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrderDetail(request.toXML());
				}
				else if ("11".equals(sceneType) || "21".equals(sceneType))
				{
					VisaOrderDetailRequest request = new VisaOrderDetailRequest();
					request.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(request.toXML());
				}
				// 充值
				else if ("70".equals(sceneType))
				{
					RechargeRecordRequest rechargeReq = new RechargeRecordRequest();
					rechargeReq.setLsh(lsh);
					params = new RequestForJson(VeApplication.getAppTravelType()).rechargeRecord(rechargeReq.toXML());
				}
				else if ("80".equals(sceneType))
				{
					// 优惠券
					handler.sendEmptyMessage(0);
				}
				else if ("25".equals(sceneType))
				{
					GetOrderDetailRequest request = new GetOrderDetailRequest();
					request.setDdbh(orderid);
					params = new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderDetail(request.toXML());
				}
				if (params != null)
				{
					ProgressDialog pDialog = new ProgressDialog(PayActivity.this, false, true);
					pDialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl()
					{

						@Override
						public String onSuccess(String t)
						{

							// Each branch parses the scene's response and maps its status field to
							// docheckPay. A response whose isSuccess is false leaves polling
							// running; parsed responses are kept in fields.
							if ("1".equals(sceneType) || "16".equals(sceneType) || "31".equals(sceneType))
							{
								// 获取机票的相关订单详情
								FlightGetOrderInfoByNoResponse fgoibnres = null;
								fgoibnres = PraseUtils.parseJson(t, FlightGetOrderInfoByNoResponse.class);
								{
									if (fgoibnres.isSuccess())
									{
										PayActivity.this.flightorderdetail = fgoibnres;
										FlightGetOrderBaseInfo jbxx = flightorderdetail.getJbxx();
										if (jbxx != null)
										{
											docheckPay(jbxx.getZfzt());
										}
									}
								}
							}
							else if ("2".equals(sceneType) || "17".equals(sceneType))
							{
								// 酒店
								HotelOrderInfoResponse prase = PraseUtils.parseJson(t, HotelOrderInfoResponse.class);
								if (prase.isSuccess())
								{
									hotelinfodetail = prase;
									// Hotel, train and train-change orders count as paid when
									// their zfzt is "1".
									docheckPay("1".equals(prase.getZfzt()) ? "已支付" : "");
								}
							}
							else if ("3".equals(sceneType) || "18".equals(sceneType))
							{
								// 火车
								TrainOrder prase = PraseUtils.parseJson(t, TrainOrder.class);
								if (prase.isSuccess())
								{
									traindetail = prase;
									String zfzt = traindetail.getDdxx().getZfzt();
									docheckPay("1".equals(zfzt) ? "已支付" : "");
								}
							}
							else if ("5".equals(sceneType))
							{
								// 火车改签
								SearchTrainGqDetailResponse prase = PraseUtils.parseJson(t, SearchTrainGqDetailResponse.class);
								if (prase.isSuccess())
								{
									gqDetailResponse = prase;
									if (gqDetailResponse.getDdxx() != null)
									{
										String zfzt = gqDetailResponse.getDdxx().getZfzt();
										docheckPay("1".equals(zfzt) ? "已支付" : "");
									}
								}
							}
							else if ("4".equals(sceneType) || "41".equals(sceneType))
							{
								// 机票改签
								FlightGetChangeOrderByNumRes prase = PraseUtils.parseJson(t, FlightGetChangeOrderByNumRes.class);
								if (prase.isSuccess())
								{
									flightchangeorder = prase;
									FlightGetChangeOrderBaseInfo jbxx = flightchangeorder.getJbxx();
									if (jbxx != null)
									{
										docheckPay((jbxx.getZfzt()));
									}
								}
							}
							else if ("10".equals(sceneType) || "20".equals(sceneType))
							{
								// 门票
								TicketOrderDeailsResponse prase = PraseUtils.parseJson(t, TicketOrderDeailsResponse.class);
								// Tickets count as paid when canPay is "0", and visas when kzf is
								// "0".
								docheckPay("0".equals(prase.getCanPay()) ? "已支付" : "");
							}
							else if ("11".equals(sceneType) || "21".equals(sceneType))
							{
								// 签证
								VisaOrderDetailResponse prase = PraseUtils.parseJson(t, VisaOrderDetailResponse.class);
								docheckPay("0".equals(prase.getKzf()) ? "已支付" : "");
							}
							else if ("70".equals(sceneType))
							{
								// 充值
								RechargeRecordResponse res = PraseUtils.parseJson(t, RechargeRecordResponse.class);
								// Only the first recharge record is checked. If a member is logged
								// in, the member's stored yck balance is first refreshed from a
								// non-blank yckye.
								ArrayList<CZDX> czjh = res.getCzjh();
								if (czjh != null && !czjh.isEmpty())
								{
									czdx = czjh.get(0);
									if (czdx != null)
									{
										if (CacheLoginMemberInfo.isLogin())// 更新会员的预存款余额
										{
											if (StringUtils.isNotBlank(res.getYckye()))
											{
												CacheLoginMemberInfo.getVipMember().setYck(res.getYckye());
											}
										}
										docheckPay("1".equals(czdx.getCzzt()) ? "已支付" : "");
									}
								}
							}
							else if ("80".equals(sceneType))
							{
								// 优惠券
								handler.sendEmptyMessage(0);
							}
							else if ("25".equals(sceneType))
							{
								// 机场服务
								GetOrderDetailResponse prase = PraseUtils.parseJson(t, GetOrderDetailResponse.class);
								docheckPay("1".equals(prase.getZfzt()) ? "已支付" : "");
							}
							return null;
						}

						@Override
						public void onFailure(HttpException exception, String msg, ProgressDialog progressDialog)
						{

						}
					});
				}
				break;
			case 4:
				// Only the progress timer stops here. For card payments the order timer keeps
				// polling, so a later paid result can still switch to the success page through
				// case 0.
				timerProgress.cancel();
				SetViewUtils.setView(paystatustv, "支付超时");
				// The progress task may post several 4 messages before cancellation takes effect;
				// this null check lets only the first one build and show the dialog.
				if (phonecustomDialog == null)
				{
					phonecustomDialog = new CustomDialog(PayActivity.this);
					phonecustomDialog.setTitle("提示");
					final String phone = SharedPreferencesUtils.get("PHONE");
					phonecustomDialog.setMessage("支付超时,您可以拔打客服电话:" + phone);
					phonecustomDialog.setRightButton("确定", new View.OnClickListener()
					{
						@Override
						@SensorsDataInstrumented
						public void onClick(View v)
						{
							MethodInfo.onClickEventEnter(v, PayActivity.class);
							// Confirm dials the PHONE number read from preferences through
							// HotelLogic.callPhone, then closes the dialog.
							HotelLogic.callPhone(PayActivity.this, phone);
							PayActivity.this.phonecustomDialog.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					phonecustomDialog.setLeftButton("取消", new View.OnClickListener()
					{
						@Override
						@SensorsDataInstrumented
						public void onClick(View v)
						{
							MethodInfo.onClickEventEnter(v, PayActivity.class);
							PayActivity.this.phonecustomDialog.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					phonecustomDialog.show();
				}
				break;
			default:
				break;
			}
		}
	};
}
