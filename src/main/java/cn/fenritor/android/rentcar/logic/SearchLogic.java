/*
 * Screen helpers for rental search. They look up nearby places, either at the request's own
 * coordinates or after locating the device. They also build a pre-deposit notice with the amount
 * highlighted, and fetch the trip standard. A successful trip-standard result is stored in a
 * static cache field before the caller is told about it.
 */
package cn.fenritor.android.rentcar.logic;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;

public class SearchLogic {
	/**
	 * When isChoiceOrigin is true, the nearby-place query runs on the given request. Otherwise the
	 * device is located first, the request's coordinates are filled in and the query then runs. On failure,
	 * locationCallBack is called without a null check, although loading() above checks it.
	 */
	public static void refreshLocaCity(final Activity context, final GetNearPlaceRequest request,final boolean isChoiceOrigin,final HotelInter.LocationCallBack locationCallBack){
		if(null!=locationCallBack){
			locationCallBack.loading();
		}
		if(isChoiceOrigin){
			HotelLogic.getNearPlace(context, request, locationCallBack);
		}else{
			// Location runs asynchronously; the request is filled and sent only inside onResult.
			VeApplication.doLocation(new ResultImpl() {
				@Override
				public void onResult(boolean islocationOK) {
					if (islocationOK) {
						try {
							// jd is set from longitude and wd from latitude. Any exception while
							// filling or sending is reported as a failed request.
							request.setJd(String.valueOf(VeApplication.mlontitude));
							request.setWd(String.valueOf(VeApplication.mlatitude));
							HotelLogic.getNearPlace(context, request, locationCallBack);
						} catch (Exception e) {
							locationCallBack.requestFail();
						}
					} else {
						locationCallBack.requestFail();
					}
				}
			});
		}
	}
	public static void showPreDepositDialog(Activity activity,String predeposit){
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitleGone();
		StringBuilder sb = new StringBuilder("您目前预存款金额为：");
		// start and end mark where the amount sits in the text. For example, a deposit of "100"
		// gives a 10-character prefix and "¥100", so the span covers indexes 10 to 14.
		int start = sb.length();
		String value = "¥"+predeposit;
		sb.append(value);
		int end = sb.length();
		sb.append("元.充值可享受更多的比价和企业的优惠价格");
		SpannableString ss = new SpannableString(sb.toString());
		ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.price_color));  
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
		// of the amount.
		ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		dialog.setLeftButton("去充值", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SearchLogic.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.show();
	}
	/**
	 * 查询行程标准
	 * @param request
	 */
	public static void getTripStandard(Activity activity,GetTripStandardRequest request,
			final MemberLoginLogic.LoginCallBack callBack){
		// Sends the trip-standard request as XML; the callback is optional and is skipped when
		// null.
		ProgressDialog dialog = new ProgressDialog(activity,true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripStandard(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				GetTripStandardResponse  response = PraseUtils.parseJson(result, GetTripStandardResponse.class);
				if(response.isSuccess()){
					// The response is cached before the callback runs, so the callback can read
					// CacheB2GData.tripStandardResponse. An unsuccessful response leaves any
					// earlier cached value in place.
					CacheB2GData.tripStandardResponse=response;
					if(null!=callBack){
						callBack.execut(true);
					}
				}else{
					if(null!=callBack){
						callBack.execut(false);
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException ex, String errorMsg,ProgressDialog progressDialog) {
			}
		});
	}
}
