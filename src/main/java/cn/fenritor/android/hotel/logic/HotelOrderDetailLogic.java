/*
 * Static helpers for a hotel order detail screen. They send cancel and order-info requests through
 * a ProgressDialog network call, launch the payment activity, choose the action buttons from order
 * flags and status, build the bottom price breakdown, and hand an order to the shared approval
 * view. The methods keep no shared state; each one works only on its arguments. Booking and refund
 * orders each get their own overload of getOperationButton and sendAppro.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.BXDX;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelOrderDetailLogic {

	/**
	 * Parses the reply as a BaseResponse. Only on success is result called, with true; otherwise
	 * the server's rtp text is shown as a toast. The onFailure body is empty, so on a network
	 * failure result is not called.
	 */
	public static void cancelHotelOrder(Activity activity, OrderCancelRequest request, final ResultImpl result) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).orderCancel(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result2) {
				BaseResponse pResponse = PraseUtils.parseJson(result2, BaseResponse.class);
				if (pResponse.isSuccess()) {
					result.onResult(true);
				} else {
					ToastUtils.Toast_default(pResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {

			}
		});
	}
	
	/**
	 * The raw reply goes straight to the caller's impl, which does its own parsing.
	 */
	public static void getHoteOrderInfo(Activity activity,
			HoteOrderInfoRequest request, HpptRequestCallBackImpl impl) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).getHoteOrderInfo(request
				.toXML()), impl);
	}
	
	/**
	 * Opens WXPayEntryActivity with a fixed scene type and pay type, plus the hotel name, order
	 * info and strategy type from the response. FLAG_ACTIVITY_CLEAR_TOP brings an existing
	 * instance forward and clears the activities above it.
	 */
	public static void jumpPay(HotelOrderInfoResponse orderInfo, Activity activity){

		Intent i = new Intent(activity, WXPayEntryActivity.class);
		i.putExtra("SceneType", "2");
		i.putExtra("PAY_TYPE", "81053405");
		i.putExtra("Introduce",orderInfo.getJdmc());// 酒店名称
		i.putExtra("OrderInfos", orderInfo.getOrderInfo());
		i.putExtra("CLLX", orderInfo.getCllx());// 策略类型
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		
	}

	/**
	 * List order is the order of the buttons. Status 2 yields only approval buttons, which depend
	 * on isPass and isTerminate. Any other status checks the order flags in this fixed order:
	 * refund, cancel, pay, send for approval. Each flag adds its button only when it equals "1".
	 */
	public static ArrayList<ButtonConfig> getOperationButton(HotelOrderInfoResponse order
			, int orderStatus, boolean isPass, boolean isTerminate) {
		final ArrayList<ButtonConfig> tempButtonConfigs = new ArrayList<ButtonConfig>();

		if(2 == orderStatus){
			if (isPass) {
				tempButtonConfigs.add(new ButtonConfig("不通过"));
				tempButtonConfigs.add(new ButtonConfig("通过"));
			}
			if (isTerminate) {
				tempButtonConfigs.add(new ButtonConfig("终止审批"));
			}
		}else{
			if("1".equals(order.getSfktd())){
				tempButtonConfigs.add(new ButtonConfig("申请退款"));
			}
			
			// The cancel button is held back when the status is 0, even when sfkqx allows it.
			if("1".equals(order.getSfkqx()) && orderStatus != 0){
				tempButtonConfigs.add(new ButtonConfig("取消"));
			}
			
			// With status 0 the pay label depends on sfdb: "1" gives "去担保", anything else gives
			// "去支付". Any other status gives "支付". For example, status 0, sfdb "1" and sfkzf "1"
			// add a "去担保" button.
			String tempPayStr = orderStatus == 0?("1".equals(order.getSfdb())?"去担保":"去支付"):"支付";
			if("1".equals(order.getSfkzf())){
				tempButtonConfigs.add(new ButtonConfig(tempPayStr));
			}
			
			if("1".equals(order.getSfkss())){
				tempButtonConfigs.add(new ButtonConfig("送审"));
			}
		}
		return tempButtonConfigs;
	}

	/**
	 * Holds only the rebook button.
	 */
	public static ArrayList<ButtonConfig> getZeroButton(){
		ArrayList<ButtonConfig> tempButtonConfigs = new ArrayList<ButtonConfig>();
		tempButtonConfigs.add(new ButtonConfig("再次预订"));
		return tempButtonConfigs;
	}

	/**
	 * Unlike the booking overload, this one places "通过" before "不通过". Outside status 2, only the
	 * send-for-approval flag is checked.
	 */
	public static ArrayList<ButtonConfig> getOperationButton(HoteRefundOrderInfoResponse order
			, int orderStatus, boolean isPass, boolean isTerminate) {
		final ArrayList<ButtonConfig> tempButtonConfigs = new ArrayList<ButtonConfig>();
		
		if(2 == orderStatus){
			if (isPass) {
				tempButtonConfigs.add(new ButtonConfig("通过"));
				tempButtonConfigs.add(new ButtonConfig("不通过"));
			}
			if (isTerminate) {
				tempButtonConfigs.add(new ButtonConfig("终止审批"));
			}
		}else{
			if("1".equals(order.getSfkss())){
				tempButtonConfigs.add(new ButtonConfig("送审"));
			}
		}
		
		return tempButtonConfigs;
	}
	
	/**
	 * A null response gives an empty list. Otherwise the room-fee entry is always added first.
	 * When the nightly price list is null, that entry keeps only its name, with no total and no
	 * items.
	 */
	public static ArrayList<PriceInfo> getOrderBootomPriceData(HotelOrderInfoResponse infoResponse) {
		final ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		if(infoResponse != null){
			PriceInfo fangInfo = new PriceInfo();
			{
				fangInfo.setName("房费");

				ArrayList<RatePrice> mrjgjh = infoResponse.getMrjgjh();
				{
					if(mrjgjh != null){
						ArrayList<PriceItem> prices = new ArrayList<PriceItem>();
						double tempFangF = 0.0;
						// Each night's selling price is multiplied by the number of rooms in rcis.
						// For example, nights at 300 and 320 with 2 rooms give 0 + 600 + 640 =
						// 1240.
						int roomCount =infoResponse.getRcis().size();
						String tuifeiDays = infoResponse.getAllRetreatDate();
						for (RatePrice ratePrice : mrjgjh) {
							if(ratePrice != null){
								// A date is marked special when its rq text appears anywhere
								// inside the retreat-date string. This is a substring search, not
								// an exact match on a list entry.
								boolean isSpecialDate = StringUtils.isNotBlank(tuifeiDays)
										&& (tuifeiDays.indexOf(ratePrice.getRq()) != -1);
								tempFangF = Arith.add(tempFangF, Arith.mul(ratePrice.getXsj(), roomCount));
								prices.add(ratePrice.changeToPrice(roomCount, isSpecialDate));
							}
						}
						fangInfo.setTotoalPrice(tempFangF);
						fangInfo.setFjjh(prices);
					}
				}
			}
			priceInfos.add(fangInfo);
			
			// The service fee and the delivery fee are each added only when greater than zero.
			if(infoResponse.getFwfze() > 0){
				PriceInfo otherInfo = new PriceInfo();
				{
					otherInfo.setName("服务费");
					otherInfo.setTotoalPrice(infoResponse.getFwfze());
				}
				priceInfos.add(otherInfo);
			}
			
			if(infoResponse.getPsf() > 0){
				PriceInfo otherInfo = new PriceInfo();
				{
					otherInfo.setName("配送费");
					otherInfo.setTotoalPrice(infoResponse.getPsf());
				}
				priceInfos.add(otherInfo);
			}
			
			// The insurance entry is skipped when the list is null or empty. Null entries inside
			// the list are ignored.
			if(infoResponse.getBxjh() != null && !infoResponse.getBxjh().isEmpty()){
				PriceInfo bxInfo = new PriceInfo();
				{
					bxInfo.setName("保险");
					ArrayList<PriceItem> prices = new ArrayList<PriceItem>();
					double totoalPrice = 0.0;
					for (BXDX bxdx : infoResponse.getBxjh()) {
						if(bxdx != null){
							PriceItem price = new PriceItem();
							price.setName(bxdx.getBxmc());
							price.setNumber(bxdx.getBxfs());
							price.setUnitPrice(String.valueOf(bxdx.getBxjg()));
							prices.add(price);
							// The insurance total is the sum of count times unit price. For
							// example, 2 copies at 20 add 40.
							totoalPrice = Arith.add(totoalPrice, Arith.mul(bxdx.getBxfs(), bxdx.getBxjg()));
						}
					}
					bxInfo.setTotoalPrice(totoalPrice);
					bxInfo.setFjjh(prices);
				}
				priceInfos.add(bxInfo);
			}
			
			String dkje=infoResponse.getDkje();
			Log.e("--dkje--", dkje+"---");
			// The voucher line appears only for a non-empty dkje. It is stored negated, so "50"
			// becomes -50.0 and reduces the total.
			if(!TextUtils.isEmpty(dkje)){
				PriceInfo xjqInfo = new PriceInfo();
				{
					xjqInfo.setName("现金券抵扣金额");
					double totoalPrice=-Double.valueOf(dkje);
					xjqInfo.setTotoalPrice(totoalPrice);
				}
				priceInfos.add(xjqInfo);
				
			}
		
			
			
			
			
		}
		return priceInfos;
	}

	/**
	 * Builds one related-order record from the operation and the order number ddbh. The operation
	 * also becomes the scene type of the intent info. All of these go to
	 * CommonlyLogic.showApprovalViewShow along with fixed arguments.
	 */
	public static void sendAppro(final Activity activity
			, String operation, HotelOrderInfoResponse orderInfo, final OrderDetailInterface odi){
		List<RelatedOrderInfo> relatedOrderInfos = new ArrayList<RelatedOrderInfo>();
		if(orderInfo != null){
			RelatedOrderInfo rInfo = new RelatedOrderInfo();
			rInfo.setOtp(operation);
			rInfo.setOno(orderInfo.getDdbh());
			relatedOrderInfos.add(rInfo);
		}
		final PayActivityIntentInfo intentInfo = new PayActivityIntentInfo();
		{
			intentInfo.setSceneType(operation);
			intentInfo.setIntroduce("酒店订单");
		}
		orderInfo.getTravelInfos();
		CommonlyLogic.showApprovalViewShow(activity, "2", "1", true, relatedOrderInfos, null
				, intentInfo, odi);
	}
	
	/**
	 * Same flow as the booking overload, except the related order number is the refund number
	 * tddh.
	 */
	public static void sendAppro(final Activity activity
			, String operation, HoteRefundOrderInfoResponse orderInfo, final OrderDetailInterface odi){
		List<RelatedOrderInfo> relatedOrderInfos = new ArrayList<RelatedOrderInfo>();
		if(orderInfo != null){
			RelatedOrderInfo rInfo = new RelatedOrderInfo();
			rInfo.setOtp(operation);
			rInfo.setOno(orderInfo.getTddh());
			relatedOrderInfos.add(rInfo);
		}
		final PayActivityIntentInfo intentInfo = new PayActivityIntentInfo();
		{
			intentInfo.setSceneType(operation);
			intentInfo.setIntroduce("酒店订单");
		}
		orderInfo.getTravelInfos();
		CommonlyLogic.showApprovalViewShow(activity, "2", "1", true, relatedOrderInfos, null
				, intentInfo, odi);
	}
}
