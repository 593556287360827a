/*
 * Holds the static payment helpers behind the pay screens: it maps order-type codes to labels,
 * prompts and the module and function codes sent with requests, sends payment, bank and auto-pay
 * requests through ProgressDialog with RequestForJson, and routes the user to result screens from
 * the parsed replies. Two static fields hold state shared between calls: kqjh caches coupon beans
 * by yhdxbh, and res holds the last successful payment reply from the three-argument-callback
 * createPayment, which openSC later reads to build an analytics event. The coupon helpers walk
 * PayTypeBean lists down to CouponsOrderInfo and PayCouponsBean, changing choose flags, amounts
 * and balances in place. Values picked through payListArr by index decide which payment-subject
 * branch a coupon method takes.
 */
package cn.fenritor.android.pay.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.CouponsPrice;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.request.QueryBankOfCardNoRequest;
import cn.fenritor.android.pay.request.QuerySupportBankRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.ticket.request.SceneryAutoPayRequest;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.ex.HttpException;

public class PayLogic {
	
	/**
	 * Process-wide coupon cache keyed by yhdxbh, filled by formatCouponsData and
	 * clearCouponsAmount and read by getCouponsDeductiblePriceByDdbh; nothing here removes
	 * entries, so a later put for the same key replaces the bean.
	 */
	public static HashMap<String,PayCouponsBean> kqjh = new HashMap<String, PayCouponsBean>();
	public static String payMode = "00";
	
	/**
	 * Stores the bean itself rather than a copy, so later changes to the bean show through
	 * getCoupons.
	 */
	public static void putCoupons(String yhdxbh, PayCouponsBean body){
		kqjh.put(yhdxbh, body);
	}
	
	public static PayCouponsBean getCoupons(String yhdxbh){
		return kqjh.get(yhdxbh);
	}
	
	/**
	 * Returns the card-type label for the three listed lb codes and an empty string for any other
	 * value, null included.
	 */
	public static String getBankCardTypeName(String lb){
		String name = "";
		if ("1007501".equals(lb)) {
			name = "借记卡";
		} else if ("1007503".equals(lb)) {
			name = "信用卡";
		} else if ("1007504".equals(lb)) {
			name = "公务卡";
		}
		return name;
	}
	
	/**
	 * Maps ddzl to a display label for the order kind; null and any unlisted code fall through to
	 * the generic order-payment label.
	 */
	public static String changeChode(String ddzl) {
		StringBuilder builder = new StringBuilder();
		if ("1".equals(ddzl)) {
			builder.append("机票订单");
		} else if ("2".equals(ddzl)) {
			builder.append("酒店订单");
		} else if ("3".equals(ddzl)) {
			builder.append("火车票订单");
		} else if ("4".equals(ddzl)) {
			builder.append("机票改期订单");
		} else if ("5".equals(ddzl)) {
			builder.append("火车票改期订单");
		} else if ("9".equals(ddzl)) {
			builder.append("旅游订单");
		} else if ("10".equals(ddzl)) {
			builder.append("门票订单");
		} else if ("11".equals(ddzl)) {
			builder.append("签证订单");
		} else if ("12".equals(ddzl)) {
			builder.append("用车订单");
		} else if("70".equals(ddzl)){
			builder.append("我的钱包充值");
		}else if("80".equals(ddzl)){
			builder.append("卡券购买支付");
		}else if("81".equals(ddzl)){
			builder.append("在线还款");
		} else {
			builder.append("订单支付");
		}
		return builder.toString();
	}

	/**
	 * Picks the module code for ddzl, using a separate table for each app travel type; an app type
	 * other than B2C or B2G, or an unlisted ddzl, leaves the builder empty and returns "".
	 */
	public static String changeMkbh(String ddzl) {
		StringBuilder builder = new StringBuilder();
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			if ("16".equals(ddzl)){
				builder.append("0114001005");
			}else if ("1".equals(ddzl)) {
				builder.append("0114001008");
			} else if ("4".equals(ddzl)) {
				builder.append("0114001010");
			} else if ("17".equals(ddzl)){
				builder.append("0114003016");
			}else if ("2".equals(ddzl)) {
				builder.append("0114003017");
			} else if ("3".equals(ddzl)) {
				builder.append("0114006007");
			} else if("18".equals(ddzl)) {
				builder.append("0114006005");
			} else if ("5".equals(ddzl)) {
				builder.append("0114006009");
			} else if ("20".equals(ddzl)) {
				builder.append("0114008013");
			} else if ("10".equals(ddzl)) {
				builder.append("0114008013");
			} else if ("21".equals(ddzl)) {
				builder.append("0114009010");
			} else if ("11".equals(ddzl)) {
				builder.append("0114009010");
			} else if ("9".equals(ddzl)) {
				builder.append("0114007013");
			} else if ("12".equals(ddzl)||"23".equals(ddzl)) {
				builder.append("0114010014");
			} else if ("31".equals(ddzl)) {
				builder.append("0114001008");
			} else if ("41".equals(ddzl)) {
				builder.append("0114001010");
			} else if ("25".equals(ddzl)) {
				builder.append("0114005005");
			} else if("70".equals(ddzl)){
				builder.append("0114011001");
			}else if("80".equals(ddzl)){
				builder.append("0114011002");
			}else if("81".equals(ddzl)){
				builder.append("0114011003");
			}
		} else if ("B2G".equals(VeApplication.getAppTravelType())) {
			if ("16".equals(ddzl)){
				builder.append("0314001005");
			}else if ("1".equals(ddzl)) {
				builder.append("0314001008");
			} else if ("4".equals(ddzl)) {
				builder.append("0314001010");
			} else if ("17".equals(ddzl)){
				builder.append("0314003016");
			}else if ("2".equals(ddzl)) {
				builder.append("0314003017");
			} else if ("3".equals(ddzl)) {
				builder.append("0314006012");
			} else if("18".equals(ddzl)) {
				builder.append("0314006005");
			} else if ("5".equals(ddzl)) {
				builder.append("0314006014");
			} else if ("20".equals(ddzl)) {
				builder.append("0314008014");
			} else if ("10".equals(ddzl)) {
				builder.append("0314008014");
			} else if ("21".equals(ddzl)) {
				builder.append("0314009010");
			} else if ("11".equals(ddzl)) {
				builder.append("0314009010");
			} else if ("9".equals(ddzl)) {
				builder.append("0314007013");
			} else if ("12".equals(ddzl)||"23".equals(ddzl)) {
				builder.append("0314010014");
			} else if ("31".equals(ddzl)) {
				builder.append("0314001008");
			} else if ("41".equals(ddzl)) {
				builder.append("0314001010");
			} else if ("25".equals(ddzl)) {
				builder.append("0314005005");
			} else if("70".equals(ddzl)){
				builder.append("0314011001");
			}else if("80".equals(ddzl)){
				builder.append("0314011002");
			}else if("81".equals(ddzl)){
				builder.append("0314011003");
			}
		}
		return builder.toString();
	}

	/**
	 * Picks the function code for ddzl by app travel type, in the same shape as changeMkbh; an
	 * unknown type or ddzl yields "".
	 */
	public static String changeGnbh(String ddzl) {
		StringBuilder builder = new StringBuilder();
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			if ("16".equals(ddzl)) {
				builder.append("0292");
			}else if ("1".equals(ddzl)) {
				builder.append("0383");
			} else if ("4".equals(ddzl)) {
				builder.append("0392");
			} else if ("17".equals(ddzl)) {
				builder.append("1331");
			} else if ("2".equals(ddzl)) {
				builder.append("1339");
			} else if ("18".equals(ddzl)) {
				builder.append("0961");
			} else if ("3".equals(ddzl)) {
				builder.append("0976");
			} else if ("5".equals(ddzl)) {
				builder.append("0987");
			} else if ("20".equals(ddzl)) {
				builder.append("0688");
			} else if ("10".equals(ddzl)) {
				builder.append("0688");
			} else if ("21".equals(ddzl)) {
				builder.append("0503");
			} else if ("11".equals(ddzl)) {
				builder.append("0503");
			} else if ("9".equals(ddzl)) {
				builder.append("0581");
			} else if ("12".equals(ddzl)||"23".equals(ddzl)) {
				builder.append("1154");
			} else if ("31".equals(ddzl)) {
				builder.append("0383");
			} else if ("41".equals(ddzl)) {
				builder.append("0392");
			} else if ("25".equals(ddzl)) {
				builder.append("1504");
			} else if ("70".equals(ddzl)) {
				// The first 70 branch already matches, so ddzl 70 always gets 1601 here.
				builder.append("1601");
			}else if ("70".equals(ddzl)) {
				builder.append("1601");
			}else if ("80".equals(ddzl)) {
				builder.append("1602");
			}else if ("81".equals(ddzl)) {
				builder.append("1616");
			}
		} else if ("B2G".equals(VeApplication.getAppTravelType())) {
			if ("16".equals(ddzl)) {
				builder.append("0292");
			}else if ("1".equals(ddzl)) {
				builder.append("0312");
			} else if ("4".equals(ddzl)) {
				builder.append("0327");
			} else if ("17".equals(ddzl)) {
				builder.append("1432");
			} else if ("2".equals(ddzl)) {
				builder.append("1442");
			} else if ("18".equals(ddzl)) {
				builder.append("1059");
			} else if ("3".equals(ddzl)) {
				builder.append("1075");
			} else if ("5".equals(ddzl)) {
				builder.append("1088");
			} else if ("20".equals(ddzl)) {
				builder.append("0766");
			} else if ("10".equals(ddzl)) {
				builder.append("0766");
			} else if ("21".equals(ddzl)) {
				builder.append("0543");
			} else if ("11".equals(ddzl)) {
				builder.append("0543");
			} else if ("9".equals(ddzl)) {
				builder.append("0624");
			} else if ("12".equals(ddzl)||"23".equals(ddzl)) {
				builder.append("1228");
			} else if ("31".equals(ddzl)) {
				builder.append("0312");
			} else if ("41".equals(ddzl)) {
				builder.append("0327");
			} else if ("25".equals(ddzl)) {
				builder.append("1513");
			} else if ("70".equals(ddzl)) {
				builder.append("1603");
			}else if ("80".equals(ddzl)) {
				builder.append("1605");
			}else if ("81".equals(ddzl)) {
				builder.append("1618");
			}
		}
		return builder.toString();
	}

	/**
	 * Maps ddzt to the prompt shown on the pay screen; codes 1 and 3 ask for payment within 30
	 * minutes, and any unlisted code, null included, gets the generic prompt.
	 */
	public static String formatPormotBySince(String ddzt) {
		StringBuilder builder = new StringBuilder();
		if ("1".equals(ddzt)) {
			builder.append("预订成功，为保证您的出票，请您在30分钟之内完成支付！");
		} else if ("2".equals(ddzt)) {
			builder.append("您的订单已提交了，请您尽快付款！否则系统将会自动取消您的订单。预订成功之后我们会马上短信通知您确认！");
		} else if ("3".equals(ddzt)) {
			builder.append("您的座位申请成功，席位已锁定！请于30分钟之内支付，否则将取消座位！");
		}  else if ("70".equals(ddzt)) {
			builder.append("请选择如下方式充值！");
		}  else if ("80".equals(ddzt)) {
			builder.append("请选择如下方式支付！");
		}  else if ("81".equals(ddzt)) {
			builder.append("请选择如下方式还款！");
		}  else {
			builder.append("您的订单预订成功，请您尽快付款！");
		}
		return builder.toString();
	}

	/**
	 * Types 1 and 2 share the bank-card title; any value outside 1 to 4 returns an empty string.
	 */
	public static String getTitleValue(int payType) {
		StringBuilder builder = new StringBuilder();
		if (1 == payType || 2 == payType ) {
			builder.append("银行卡支付");
		} else if (3 == payType ) {
			builder.append("余额支付");
		} else if (4 == payType ) {
			builder.append("第三方支付");
		}
		return builder.toString();
	}
	
	/**
	 * Posts the subject query XML with the given mkbh and gnnm; the caller's callback handles both
	 * outcomes, and isCancel is passed to the dialog.
	 */
	public static void paySubjects(Context context, boolean isCancel, String mkbh, String gnnm,
								   PaySubjectRequest requestPayReserach, HpptRequestCallBackImpl callBackImpl) {
		ProgressDialog progressDialog = new ProgressDialog(context, isCancel);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPaySubject(requestPayReserach.toXML(),mkbh,gnnm), callBackImpl);
	}
	/**
	 * Sends the payment request; on a successful reply it stores the parsed PayResponse in res for
	 * openSC, and on either reply it passes the raw JSON to the callback, which must judge success
	 * itself.
	 */
	public static void createPayment(Activity context, String mkbh, String gnnm,final PayRequest payRequest, final DataCallBack interfaceCallBack) {
		// Clears zffsid on the caller's request object before serialising, so the change stays on
		// that object after the call.
		payRequest.setZffsid("");
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).pay(payRequest.toXML(),mkbh,gnnm), new HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
			@Override
			public String onSuccess(String responseInfo) {
				// The reply is parsed first as BaseResponse only to read the success flag; the
				// full PayResponse parse happens only on success.
				BaseResponse baseResponse = PraseUtils.parseJson(responseInfo,BaseResponse.class);
				if (baseResponse.isSuccess()) {
					res=PraseUtils.parseJson(responseInfo,PayResponse.class);
					if(interfaceCallBack!=null)
					interfaceCallBack.execute(responseInfo);
				}else{
					if(interfaceCallBack!=null)
					interfaceCallBack.execute(responseInfo);
				}
				return null;
			}
		});
	}
	/**
	 * Variant that shows its own dialog and also closes a dialog owned by the caller on every path
	 * except a successful reply, where closing is left to the callback.
	 */
	public static void createPayment(Activity context, boolean isCancel, String mkbh, String gnnm,final PayRequest payRequest, final ProgressDialog progressDialogOuter, final DataCallBack interfaceCallBack) {
		ProgressDialog progressDialog = new ProgressDialog(context, isCancel);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).pay(payRequest.toXML(),mkbh,gnnm), new HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// progressDialogOuter may be null; it is closed only when it is set and still
				// showing.
				if (null != progressDialogOuter && progressDialogOuter.isShowing()) {
					progressDialogOuter.dismiss();
				}
			}

			@Override
			public String onSuccess(String responseInfo) {
				BaseResponse baseResponse = PraseUtils.parseJson(responseInfo,BaseResponse.class);
				if (baseResponse.isSuccess()) {
					if(interfaceCallBack!=null)
					interfaceCallBack.execute(responseInfo);
				}else{
					// A business failure closes the outer dialog and shows the server's rtp text
					// as a toast; the callback is not invoked in that case.
					if (null != progressDialogOuter && progressDialogOuter.isShowing()) {
						progressDialogOuter.dismiss();
					}
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}
		});
	}
	/**
	 * Converts the card bean with changeTo, overwrites the holder name, ID type, ID number and
	 * phone with the given values, then persists the record through saveHistory.
	 */
	public static void saveCardHistory(PayBankBean card,String yhkh, String ckrxm, String ckrzjlx, String ckrzjhm, String ckrsj){
		BankHistory bankHistory = card.changeTo();
		bankHistory.setYhkh(yhkh);
		bankHistory.setCkrxm(ckrxm);
		bankHistory.setCkrzjlx(ckrzjlx);
		bankHistory.setCkrzjhm(ckrzjhm);
		bankHistory.setCkrsj(ckrsj);
		bankHistory.saveHistory();
	}
	
	/**
	 * Masks a card number, keeping the first and last four characters and putting one asterisk for
	 * each character in between; a 16-digit number gives 4 digits, 8 asterisks and 4 digits. A
	 * blank or null input returns "".
	 */
	public static String formatCardNumberShow(String bankCardNo) {
		StringBuilder builder = new StringBuilder();
		if (StringUtils.isNotBlank(bankCardNo)) {
			int lenth = bankCardNo.length();
			builder.append(bankCardNo.subSequence(0, 4));
			// The loop runs length minus 8 times, so it adds no asterisks when the number has 8 or
			// fewer characters.
			for (int i = 0; i < (lenth -8); i++) {
				builder.append("*");
			}
			builder.append(bankCardNo.subSequence(lenth-4, lenth));
		}
		return builder.toString();
	}
	/**
	 * Queries supported banks with lb and zfid, sending the mkbh and gnbh statics of
	 * PayBaseActivity as read at call time, so those must already hold the current order's codes.
	 */
	public static void getPayBanks(Context context, String lb, String zfid, HpptRequestCallBackImpl callBackImpl) {
		QuerySupportBankRequest request = new QuerySupportBankRequest();
		request.setLb(lb);
		request.setZfid(zfid);
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).querySupportBank(request.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), callBackImpl);
	}
	/**
	 * Looks up the bank for card number kh under transaction number jylsh, using the same
	 * PayBaseActivity codes as getPayBanks.
	 */
	public static void queryBankOfCardNo(Activity context, String kh, String jylsh, HpptRequestCallBackImpl callBackImpl) {
		QueryBankOfCardNoRequest request = new QueryBankOfCardNoRequest();
		request.setKh(kh);
		request.setJylsh(jylsh);
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryBankOfCardNo(request.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), callBackImpl);
	}
	/**
	 * Written only by the success path of the three-argument-callback createPayment; stays null
	 * until then.
	 */
	public static PayResponse res;
	 /**
	  * Shared code table that the methods below index by position, so reordering entries changes
	  * which branch each check takes; indexes 4, 10 and 11 are the ones read here.
	  */
	 public static String[] payListArr = {"1006398", "10063902",
		    	 "1006321", "1006305", "1006306","1006308",
		    	 	"10063981","1006392","1006357","10062122","10062123","10062131","1006358","10063991","10063911","10063912","10063241"};
	 /**
	  * Scans the whole list; returns the last bean whose zffs equals payListArr[4] if any,
	  * otherwise the last other bean, and null for a null or empty list.
	  */
	 public static PayTypeBean getPayBean(ArrayList<PayTypeBean> list){
		 PayTypeBean matchingBean=null,otherBean=null;
			if(list!=null){
				for (PayTypeBean bean : list) {
				if(payListArr[4].equals(bean.getZffs())){
					matchingBean=bean;
				}else{
					otherBean=bean;
				}
				}
			}
			return matchingBean!=null?matchingBean:otherBean;
	 }
	 /**
	  * Mirror of getPayBean with the preference reversed: the last bean not matching payListArr[4]
	  * wins, and the matching bean is returned only when every bean matches.
	  */
	 public static PayTypeBean getYCKPayBean(ArrayList<PayTypeBean> list){
		 PayTypeBean matchingBean=null,otherBean=null;
			if(list!=null){
				for (PayTypeBean bean : list) {
				if(payListArr[4].equals(bean.getZffs())){
					matchingBean=bean;
				}else{
					otherBean=bean;
				}
				}
			}
			return otherBean==null?matchingBean:otherBean;
	 }
		/**
		 * Runs the car auto-pay request and, once any reply arrives, opens the order screen chosen
		 * by sceneType, then reports the reply's success flag to result if one is given.
		 */
		public static void autoCarPay(final Activity context,final CarAutoPayRequest request,final int yclx,final String sceneType,final ResultImpl result) {
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2G_autoPay(request.toXML()), new HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				}
				@Override
				public String onSuccess(String responseInfo) {
					BaseResponse baseResponse = PraseUtils.parseJson(responseInfo,BaseResponse.class);
					// Navigation happens whether or not the server reported success; scene 12
					// opens the reserved-order screen with the order number and yclx, scene 23 the
					// meet-and-send detail, and any other scene opens nothing.
					if("12".equals(sceneType)){
						Intent intent=new Intent(context,RentCarReservedAvtivity.class);
						intent.putExtra("OrderID", request.getDdbh());
						intent.putExtra("TYPE", yclx);
						context.startActivity(intent);
						// Clears the card-edit screen and the order screen class from the app's
						// activity list after starting the new one.
						VeApplication.clean_acitivitys(PayCardEditActivity.class);
						VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
					}else if("23".equals(sceneType)){
						Intent intent = new Intent(context, RentCarMeetSendOrderDetailActivity.class);
						intent.putExtra("OrderId", request.getDdbh());
						context.startActivity(intent);
						VeApplication.clean_acitivitys(PayCardEditActivity.class);
						VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
					}
					if (null != result) {
						result.onResult(baseResponse.isSuccess());
					}
					return null;
				}
			});
		}
		/**
		 * Variant that closes a caller-owned dialog on both failure and reply; progressDialogOut
		 * is read without a null check, so callers must pass a non-null dialog.
		 */
		public static void autoCarPay(final Activity context, boolean isCancel, final CarAutoPayRequest request,final int yclx,final String sceneType,final ProgressDialog progressDialogOut, final ResultImpl result) {
			ProgressDialog progressDialog = new ProgressDialog(context, isCancel);
			progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2G_autoPay(request.toXML()), new HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					// On a transport failure only the outer dialog closes; result is not called
					// and no screen opens.
					if (progressDialogOut.isShowing()) {
						progressDialogOut.dismiss();
					}
				}
				@Override
				public String onSuccess(String responseInfo) {
					if (progressDialogOut.isShowing()) {
						progressDialogOut.dismiss();
					}
					BaseResponse baseResponse = PraseUtils.parseJson(responseInfo,BaseResponse.class);
					if("12".equals(sceneType)){
						Intent intent=new Intent(context,RentCarReservedAvtivity.class);
						intent.putExtra("OrderID", request.getDdbh());
						intent.putExtra("TYPE", yclx);
						context.startActivity(intent);
					}else if("23".equals(sceneType)){
						Intent intent = new Intent(context, RentCarMeetSendOrderDetailActivity.class);
						intent.putExtra("OrderId", request.getDdbh());
						context.startActivity(intent);
					}
					if (null != result) {
						result.onResult(baseResponse.isSuccess());
					}
					// Unlike the first overload, only the reserved-order screen class is cleared
					// here, and it is cleared for every scene.
					VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
					return null;
				}
			});
		}

	/**
	 * Sends the scenery auto-pay request for ddbh; result is called only with true on success, so
	 * a non-null result is needed whenever the server succeeds, and a business failure shows rtp
	 * as a toast instead.
	 */
	public static void autoPay(Context context, String ddbh, final ResultImpl result) {
		SceneryAutoPayRequest request = new SceneryAutoPayRequest();
		request.setDdbh(ddbh);
		ProgressDialog progressDialog = new ProgressDialog(context, true,true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_autoPay(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
			@Override
			public String onSuccess(String responseInfo) {
				BaseResponse baseResponse = PraseUtils.parseJson(responseInfo,BaseResponse.class);
				if (baseResponse.isSuccess()) {
					result.onResult(true);
				} else {
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}
		});
	}

	/**
	 * Same flow as autoPay but posted to the visa auto-pay endpoint.
	 */
	public static void autoVisaPay(Context context, String ddbh, final ResultImpl result) {
		SceneryAutoPayRequest request = new SceneryAutoPayRequest();
		request.setDdbh(ddbh);
		ProgressDialog progressDialog = new ProgressDialog(context, true,true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_autoPay(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
			@Override
			public String onSuccess(String responseInfo) {
				BaseResponse baseResponse = PraseUtils.parseJson(responseInfo,BaseResponse.class);
				if (baseResponse.isSuccess()) {
					result.onResult(true);
				} else {
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}

		});
	}
	
	/**
	 * Builds a PaySuccess analytics event from res and sends it through SensorsDataAPI; any
	 * exception, such as a null res before a payment succeeded, a failed date parse or a missing
	 * city, is caught and printed, and no event is sent.
	 */
	public static void openSC(){
		try{
			JSONObject jsonObj = new JSONObject();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// An empty or null order list ends the method without an event.
			if(res.getOrderInfoJh()==null||res.getOrderInfoJh().size()<=0)
				return;
				jsonObj.put("order_id", res.getOrderInfoJh().get(0).getDdbh());
				jsonObj.put("amount",  res.getOrderInfoJh().get(0).getAmount());
				jsonObj.put("pay_type",  res.getOrderInfoJh().get(0).getPayType());
				// More than one order is reported as a round trip; the second order's fields are
				// read only in that case.
				jsonObj.put("Voyage_tpye", res.getOrderInfoJh().size() > 1 ? "往返" : "单程");
				jsonObj.put("start_city",  CacheFlightCityCompose.getInstance().getFlightCity( res.getOrderInfoJh().get(0).getStartCity()).getCityName());
				jsonObj.put("arrive_city",  CacheFlightCityCompose.getInstance().getFlightCity( res.getOrderInfoJh().get(0).getArriveCity()).getCityName());
				jsonObj.put("first_flight_code", res.getOrderInfoJh().get(0).getFlightCode());
				jsonObj.put("first_flight_airline", CacheFlightCityCompose.getInstance().getAirComp(res.getOrderInfoJh().get(0).getFlightAirline()));
				jsonObj.put("first_flight_seat",  res.getOrderInfoJh().get(0).getFlightSeat());
				// Flight times must match yyyy-MM-dd HH:mm:ss, or parse throws and the event is
				// dropped.
				jsonObj.put("first_flight_time",  formatter.parse(res.getOrderInfoJh().get(0).getFlightTime()));
				jsonObj.put("Premium_package",  res.getOrderInfoJh().get(0).getPremiumPackage());
				// This local tracks whether any premium package is present; it decides the "无"
				// fallback below.
				String Premium_package= res.getOrderInfoJh().get(0).getPremiumPackage();
			if (res.getOrderInfoJh().size() > 1) {
				    // For two orders the order ids are joined as "id0,id1", overwriting the
				    // single-order values put above.
				    jsonObj.put("order_id",  res.getOrderInfoJh().get(0).getDdbh()+","+ res.getOrderInfoJh().get(1).getDdbh());
					jsonObj.put("amount",  res.getOrderInfoJh().get(0).getAmount()+res.getOrderInfoJh().get(1).getAmount());
					jsonObj.put("second_flight_code", res.getOrderInfoJh().get(1).getFlightCode());
					jsonObj.put("second_flight_seat",  res.getOrderInfoJh().get(1).getFlightSeat());
					jsonObj.put("second_flight_aieline",CacheFlightCityCompose.getInstance(). getAirComp(res.getOrderInfoJh().get(1).getFlightAirline()));
					jsonObj.put("second_flight_time",  formatter.parse(res.getOrderInfoJh().get(1).getFlightTime()));
					// Premium package merge: both non-blank gives "p0,p1", only the second
					// non-blank gives p1, only the first keeps p0, and both blank falls to the "无"
					// fallback.
					if (StringUtils.isNotBlank(Premium_package)) {
						if (StringUtils.isNotBlank(res.getOrderInfoJh().get(1).getPremiumPackage())) {
							Premium_package = res.getOrderInfoJh().get(1).getPremiumPackage();
							jsonObj.put("Premium_package",  res.getOrderInfoJh().get(0).getPremiumPackage()+","+res.getOrderInfoJh().get(1).getPremiumPackage());
						} 
					} else if (StringUtils.isNotBlank(res.getOrderInfoJh().get(1).getPremiumPackage())) {
						Premium_package = res.getOrderInfoJh().get(1).getPremiumPackage();
						jsonObj.put("Premium_package", res.getOrderInfoJh().get(1).getPremiumPackage());
					}
			}
			
			if (StringUtils.isBlank(Premium_package)) {
				jsonObj.put("Premium_package","无");
			} 
				jsonObj.put("Position_discount", res.getOrderInfoJh().get(0).getPositionDiscount());
				jsonObj.put("coupon_amount", res.getOrderInfoJh().get(0).getCouponAmount());
				jsonObj.put("flight_type", res.getOrderInfoJh().get(0).getFlightType());
				jsonObj.put("trip_type", "1".equals(res.getOrderInfoJh().get(0).getTripType()) ? "因公" : "因私");
				jsonObj.put("is_Change_flight",  res.getOrderInfoJh().get(0).isChangeFlight());
				jsonObj.put("Response_time", res.getResponseTime());
				// User id and open id come from the CacheData statics as they stand when the event
				// is built.
				jsonObj.put("_user_id", CacheData._user_id);
				jsonObj.put("platform_type", "Android");
				jsonObj.put("UNIONID", CacheData.openId);
				jsonObj.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());


				
			SensorsDataAPI.sharedInstance().track("PaySuccess", jsonObj);
	        
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	/**
	 * Sends the payment through the callback form of createPayment, reparses the JSON as
	 * PayResponse and routes the user by outcome; most paths start PayActivity with the outcome in
	 * the bundle and finish the current activity.
	 */
	public static void paySuccessLogic(final Activity context,String mkbh,String gnnm,final String sceneType,final int yclx, final PayRequest request){
		PayLogic.createPayment(context,mkbh,gnnm,request, new DataCallBack() {
			@Override
			public void execute(String json) {
				PayResponse respose = PraseUtils.parseJson(json, PayResponse.class);
				// Server success with zfzt 1 counts as paid; success with any other zfzt goes to
				// the failure screen with PAY_RESULT 1 and rtp as fail_reason.
				if (respose.isSuccess()) {
					// 支付成功
					if("1".equals(respose.getZfzt())){
					ToastUtils.Toast_default("支付成功!");
				     CarAutoPayRequest baseRequest = new CarAutoPayRequest();
				     baseRequest.setDdbh(request.getOrderNumber());
					if("12".equals(sceneType)){
						// For scene 12, PayCache ffgz "0" sends the user to PayActivity; any other
						// ffgz opens the reserved-order screen directly, without finishing this
						// activity.
						if("0".equals(PayCache.getInstance().ffgz)){
							 Intent intent = new Intent(context, PayActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("PAY_TYPE", "ALIPAY");
								// Inside this branch zfzt is already "1", so PAY_RESULT is always
								// 0 here.
								bundle.putInt("PAY_RESULT", "1".equals(respose.getZfzt()) ? 0 : 1);
								bundle.putString("OrderId", request.getOrderNumber());
								bundle.putSerializable("PayRequest",request);
								bundle.putString("LSH", request.getJylsh());
								bundle.putString("SceneType",sceneType);
								intent.putExtras(bundle);
								context.startActivity(intent);
								context.finish();
						}else{
					Intent intent=new Intent(context,RentCarReservedAvtivity.class);
					intent.putExtra("OrderID", baseRequest.getDdbh());
					intent.putExtra("TYPE", yclx);
					context.startActivity(intent);
					VeApplication.clean_acitivitys(PayCardEditActivity.class);
					VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
						}
					}else{
						 Intent intent = new Intent(context, PayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("PAY_TYPE", "ALIPAY");
						bundle.putInt("PAY_RESULT", "1".equals(respose.getZfzt()) ? 0 : 1);
						bundle.putString("OrderId", request.getOrderNumber());
						bundle.putSerializable("PayRequest",request);
						bundle.putString("LSH", request.getJylsh());
						bundle.putString("SceneType",sceneType);
						intent.putExtras(bundle);
						context.startActivity(intent);
						context.finish();
					}
				} else {
					 // PAY_TYPE is set to ALIPAY on every path in this method, failures included.
					 Intent intent = new Intent(context, PayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("PAY_TYPE", "ALIPAY");
						bundle.putInt("PAY_RESULT", 1);
						bundle.putString("LSH", request.getJylsh());
						bundle.putString("OrderId", request.getOrderNumber());
						bundle.putSerializable("PayRequest",request);
						bundle.putString("SceneType", sceneType);
						bundle.putString("fail_reason",
								respose.getRtp());
						intent.putExtras(bundle);
						context.startActivity(intent);
						context.finish();
				}
			} else {
					// Error code PAY_0050 only shows rtp as a toast and keeps the user on the
					// current screen; any other error opens PayActivity with both fail_reason and
					// fail_code.
					if("PAY_0050".equals(respose.getErc())){
					ToastUtils.Toast_default(respose.getRtp());
				}else{
					 Intent intent = new Intent(context, PayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("PAY_TYPE", "ALIPAY");
						bundle.putInt("PAY_RESULT", 1);
						bundle.putString("LSH", request.getJylsh());
						bundle.putString("OrderId", request.getOrderNumber());
						bundle.putSerializable("PayRequest",request);
						bundle.putString("fail_reason",
								respose.getRtp());
						bundle.putString("fail_code", respose.getErc());
						bundle.putString("SceneType", sceneType);
						intent.putExtras(bundle);
						context.startActivity(intent);
						context.finish();
				}
			}
		}
		});
	}
	
	/**
	 * 获取可抵扣优惠券或积分金额
	 */
	public static double getCouponsDeductiblePriceByDdbh(ArrayList<PayTypeBean> payTypeList, String zfkmid, String ddbh,
			boolean isSubmit) {
		// Sums coupon or point deductions for order ddbh within payment types whose zfkm equals
		// zfkmid; a null or empty list returns 0, and zfkmid and ddbh must be non-null because
		// equals is called on them.
		if (null == payTypeList || payTypeList.isEmpty()) {
			return 0D;
		}
		double result = 0D;
		for (PayTypeBean payTypeBean : payTypeList) {
			if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty()
					&& zfkmid.equals(payTypeBean.getZfkm())) {
				for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()){
					if(couponsOrderInfo == null || couponsOrderInfo.getKylb() == null)
						continue;
					if (ddbh.equals(couponsOrderInfo.getDdbh())) {
						for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()){
							// On submit, every chosen coupon's amount string is parsed and added,
							// whatever the subject; amounts must be numeric strings or parseDouble
							// throws.
							if (isSubmit) {
								if (payCouponsBean.isChoose()) {
									result += Double.parseDouble(payCouponsBean.getAmount());
								}
							} else {
								// Before submit, the payListArr[10] subject adds the cached dqye
								// of each coupon from kqjh, chosen or not, skipping coupons absent
								// from the cache; the payListArr[11] subject adds kyje of chosen
								// coupons, and any other subject adds nothing.
								if (payListArr[10].equals(zfkmid)) {
									PayCouponsBean c = getCoupons(payCouponsBean.getYhdxbh());
									if (c != null) {
										result += c.getDqye();
									}
								} else if (payListArr[11].equals(zfkmid)) {
									if (payCouponsBean.isChoose()) {
										result += Double.parseDouble(payCouponsBean.getKyje());
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	
	/**改变优惠券抵扣信息
	 */
	public static void formatCouponsData(ArrayList<PayTypeBean> payTypeList,CouponsPrice couponsPrice){
		// Applies the deduction in couponsPrice to the coupons of order couponsPrice.getDdbh() for
		// the payListArr[10] and payListArr[11] subjects only, changing beans in place.
		if(null == payTypeList || payTypeList.isEmpty()){
			return ;
		}
		
		for (PayTypeBean payTypeBean : payTypeList) {
			if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty() && (payListArr[10].equals(payTypeBean.getZfkm()) || payListArr[11].equals(payTypeBean.getZfkm()))) {
				
				// If any coupon in any order of this type is chosen, every coupon in every order
				// is marked chosen first, so the isChoose checks below see the widened selection.
				if(checkOtherOrderItemIsChoose(payTypeBean.getDdjh())){
					setAllOrderItemChoose(payTypeBean.getDdjh());
				}
				
				for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()){
					if(couponsOrderInfo == null || couponsOrderInfo.getKylb() == null)
						continue;
					if(couponsPrice.getDdbh().equals(couponsOrderInfo.getDdbh())){
						for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()){
							if (payListArr[10].equals(payTypeBean.getZfkm())) {
								// With kqje 20 and kyje "50", amount becomes "20.0" and dqye comes
								// from Arith.sub on 50 and 20 for a chosen coupon, or stays 50 for
								// an unchosen one.
								if (couponsPrice.getKqje() > 0) {
									payCouponsBean.setAmount(String.valueOf(couponsPrice.getKqje()));
									if (payCouponsBean.isChoose()) {
										payCouponsBean.setDqye(Arith.sub(Double.parseDouble(payCouponsBean.getKyje()), couponsPrice.getKqje()));
									} else {
										payCouponsBean.setDqye(Double.parseDouble(payCouponsBean.getKyje()));
									}
								} else {
									// 抵扣金额为0时，清空已选状态
									if (payCouponsBean.isChoose()) {
										payCouponsBean.setAmount("0");
										payCouponsBean.setChoose(false);
									} 
									payCouponsBean.setDqye(Double.parseDouble(payCouponsBean.getKyje()));
								}
								// Each updated coupon is written back to kqjh, which
								// getCouponsDeductiblePriceByDdbh reads for this subject.
								putCoupons(payCouponsBean.getYhdxbh(), payCouponsBean);
							} else if (payListArr[11].equals(payTypeBean.getZfkm())) {
								// Point deductions only set amount from jfje or clear the choice;
								// they touch neither dqye nor the kqjh cache.
								if (couponsPrice.getJfje() > 0) {
									payCouponsBean.setAmount(String.valueOf(couponsPrice.getJfje()));
								} else {
									// 抵扣金额为0时，清空已选状态
									if (payCouponsBean.isChoose()) {
										payCouponsBean.setAmount("0");
										payCouponsBean.setChoose(false);
									} 
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**控制优惠券是否可点击
	 */
	public static void setCouponsIsCanClick(ArrayList<PayTypeBean> payTypeList,String zfkmid,boolean isCanClick,String ddbh){
		// Sets canClick on the order ddbh within matching payment types; disabling also unchooses
		// every coupon of that order, while enabling leaves choices as they are.
		if(null == payTypeList || payTypeList.isEmpty()){
			return ;
		}
		for (PayTypeBean payTypeBean : payTypeList) {
			if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty() && zfkmid.equals(payTypeBean.getZfkm())) {
				if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty()) {
					for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()) {
						if (ddbh.equals(couponsOrderInfo.getDdbh())) {
							couponsOrderInfo.setCanClick(isCanClick);
							if(!isCanClick && null !=  couponsOrderInfo.getKylb() && !couponsOrderInfo.getKylb().isEmpty()){
								for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()) {
									payCouponsBean.setChoose(false);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**清空优惠券已抵扣金额
	 */
	public static void clearCouponsAmount(ArrayList<PayTypeBean> payTypeList){
		// Resets every coupon of the payListArr[10] subject in all orders to amount "0" and dqye
		// equal to kyje, then re-caches it; choose flags are left unchanged.
		if(null == payTypeList || payTypeList.isEmpty()){
			return ;
		}
		for (PayTypeBean payTypeBean : payTypeList) {
			if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty() && payListArr[10].equals(payTypeBean.getZfkm())) {
				if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty()) {
					for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()) {
						if(couponsOrderInfo.getKylb() != null && !couponsOrderInfo.getKylb().isEmpty()){
							for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()) {
								payCouponsBean.setAmount("0");
								payCouponsBean.setDqye(Double.parseDouble(payCouponsBean.getKyje()));
								putCoupons(payCouponsBean.getYhdxbh(), payCouponsBean);
							}
						}
					}
				}
			}
		}
	}
	
	/**判断其他订单是否也选择了优惠券
	 */
	public static boolean checkOtherOrderItemIsChoose(ArrayList<PayTypeBean> payTypeList,String zfkmid,String ddbh){
		// Returns true as soon as an order other than ddbh, under a payment type matching zfkmid,
		// has a chosen coupon; ddbh's own order is skipped.
		if(null == payTypeList || payTypeList.isEmpty()){
			return false;
		}
		for (PayTypeBean payTypeBean : payTypeList) {
			if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty() && zfkmid.equals(payTypeBean.getZfkm())) {
				if (null != payTypeBean.getDdjh() && !payTypeBean.getDdjh().isEmpty()) {
					for (CouponsOrderInfo couponsOrderInfo : payTypeBean.getDdjh()) {
						if(ddbh.equals(couponsOrderInfo.getDdbh()) || couponsOrderInfo.getKylb() == null || couponsOrderInfo.getKylb().isEmpty()){
							continue;
						}
						for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()) {
							if(payCouponsBean.isChoose()){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**判断是否有订单选择了优惠券
	 */
	public static boolean checkOtherOrderItemIsChoose(ArrayList<CouponsOrderInfo> CouponsOrderInfoList){
		// Same check without an order to skip: true if any coupon in any order of the list is
		// chosen, false for a null or empty list.
		if(null == CouponsOrderInfoList || CouponsOrderInfoList.isEmpty()){
			return false;
		}
		for (CouponsOrderInfo couponsOrderInfo : CouponsOrderInfoList) {
			if(couponsOrderInfo.getKylb() == null || couponsOrderInfo.getKylb().isEmpty()){
				continue;
			}
			for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()) {
				if(payCouponsBean.isChoose()){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Marks every coupon in every order chosen, skipping orders whose coupon list is null or
	 * empty.
	 */
	public static void setAllOrderItemChoose(ArrayList<CouponsOrderInfo> couponsOrderInfoList){
		if(null == couponsOrderInfoList || couponsOrderInfoList.isEmpty()){
			return ;
		}
		for (CouponsOrderInfo couponsOrderInfo : couponsOrderInfoList) {
			if(couponsOrderInfo.getKylb() == null || couponsOrderInfo.getKylb().isEmpty()){
				continue;
			}
			for (PayCouponsBean payCouponsBean : couponsOrderInfo.getKylb()) {
				payCouponsBean.setChoose(true);
			}
		}
	}

	/**
	 * Maps each product name to its code and joins them with commas in list order; null or empty
	 * input gives "", and unknown names leave an empty slot, so ["酒店", "x", "火车票"] gives
	 * "0300,,0600".
	 */
	public static String getProductTypeNum(List<String> products) {
		if(products == null){
			return "";
		}
		if (products.size() == 0) {
			return "";
		}
		StringBuilder ddlxs = new StringBuilder();
		for (int i = 0; i < products.size(); i++) {
			if (i == (products.size() - 1)) {
				ddlxs.append(getDdlxZWByName(products.get(i)));
			} else {
				ddlxs.append(getDdlxZWByName(products.get(i)) + ",");
			}

		}

		return ddlxs.toString();
	}

	/**
	 * Returns the four-digit code for the listed product names and "" for any other name, null
	 * included.
	 */
	public static String getDdlxZWByName(String name) {
		if ("国内机票".equals(name)) {
			return "0100";
		} else if ("国际机票".equals(name)) {
			return "0200";
		} else if ("酒店".equals(name)) {
			return "0300";
		} else if ("保险".equals(name)) {
			return "0400";
		} else if ("机场服务".equals(name)) {
			return "0500";
		} else if ("火车票".equals(name)) {
			return "0600";
		} else if ("旅游".equals(name)) {
			return "0700";
		} else if ("门票".equals(name)) {
			return "0800";
		} else if ("签证".equals(name)) {
			return "0900";
		} else if ("用车".equals(name)) {
			return "1000";
		}
		return "";
	}

}
