/*
 * Static helpers for the hotel screens. The first group loads hotel filter data over the network.
 * It puts a checked "不限" entry at the head of each non-empty filter list and stores the result in
 * HotelCache, split by domestic or international. The second group looks up nearby places once
 * location permission is granted. It either races a device location fix against a three-second
 * timer or sends a nearby-place request, and reports through HotelInter.LocationCallBack. The rest
 * are stateless formatters for distance, star level, payment, room status and rule codes, plus
 * helpers that dial, send SMS or show prompt dialogs.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.HotelgetHotelBaseDataListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelLogic {
	
	/**
	 * 加载酒店基础数据
	 * @param activity
	 * @param isinternational
	 */
	public static void getHotelBaseData(final Activity activity,final boolean isinternational){
		// Convenience overload: no progress dialog and no completion callback, so callers only get
		// the side effect of the cache being filled.
		getHotelBaseData(activity, false, null,isinternational);
	}
	/**
	 * Completion is signalled only through callBack.execut(true), after the cache is written; a
	 * blank body, a failed parse or a network failure never calls callBack.
	 */
	public static void getHotelBaseData(final Activity activity,boolean showDialog,final MemberLoginLogic.LoginCallBack callBack,final boolean isinternational){
			HotelgetHotelBaseDataListRequest request = new HotelgetHotelBaseDataListRequest();
			// The gngj flag is "0" for international data and "1" for domestic; the same
			// isinternational value later picks the cache slot.
			if(isinternational){
				request.setGngj("0");
			}else{
				request.setGngj("1");
			}
			// showDialog decides whether ProgressDialog shows a visible spinner while the request
			// runs.
			new ProgressDialog(activity,showDialog)
			.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelBaseDataList(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					if(StringUtils.isNotBlank(result)){
						HotelBaseDataListResponse response = PraseUtils.parseJson(result, HotelBaseDataListResponse.class);
						if(response!=null){
							// Each placeholder is added only when its list is non-empty, so an
							// empty filter list stays empty and gets no selectable "不限" row; index
							// 0 is reserved for it and it starts checked.
							if(response.getJgjh()!=null&&!response.getJgjh().isEmpty()){
								BaseDataPrice price = new BaseDataPrice();
								price.setQc("不限");
								price.setSxh("0");
								price.setChecked(true);
								response.getJgjh().add(0,price);
							}
							// formatBand runs before the brand lists below are read; the three
							// brand sub-lists are only examined when getPpjh is non-empty.
							response.formatBand();
							if(response.getPpjh()!=null&&!response.getPpjh().isEmpty()){
								if(!response.getJjppjh().isEmpty()){
									// The brand placeholder uses ppbh "-1" as its id and carries a
									// category in pplb: 30001 here, 30002 for the gjppjh list and
									// 30003 for the hhppjh list.
									BaseDataBrand brand = new BaseDataBrand();
									brand.setQm("不限");
									brand.setJc("不限");
									brand.setChecked(true);
									brand.setPpbh("-1");
									brand.setPplb("30001");
									response.getJjppjh().add(0,brand);
								}
								if(!response.getGjppjh().isEmpty()){
									BaseDataBrand brand = new BaseDataBrand();
									brand.setQm("不限");
									brand.setJc("不限");
									brand.setChecked(true);
									brand.setPpbh("-1");
									brand.setPplb("30002");
									response.getGjppjh().add(0,brand);
								}
								if(response.getHhppjh()!=null&&!response.getHhppjh().isEmpty()){
									BaseDataBrand brand = new BaseDataBrand();
									brand.setQm("不限");
									brand.setJc("不限");
									brand.setChecked(true);
									brand.setPpbh("-1");
									brand.setPplb("30003");
									response.getHhppjh().add(0,brand);
								}
							}
							// The star placeholder uses sxh "-1", while the price placeholder
							// above uses sxh "0".
							if(response.getXjjh()!=null&&!response.getXjjh().isEmpty()){
								BaseDataStar star = new BaseDataStar();
								star.setChecked(true);
								star.setSxh("-1");
								star.setXjmc("不限");
								response.getXjjh().add(0, star);
							}
							if(response.getSsjh()!=null&&!response.getSsjh().isEmpty()){
								BaseDataFacilitie facilitie = new BaseDataFacilitie();
								facilitie.setChecked(true);
								facilitie.setSsbh("-1");
								facilitie.setSsjc("不限");
								response.getSsjh().add(0, facilitie);
							}
							// The theme placeholder gets only a label and the checked flag, with
							// no id.
							if(response.getZtjh()!=null&&!response.getZtjh().isEmpty()){
								BaseDataTheme theme = new BaseDataTheme();
								theme.setChecked(true);
								theme.setZtjc("不限");
								response.getZtjh().add(0, theme);
							}
							// The cache write replaces whatever was stored for this
							// domestic/international slot.
							HotelCache.getInstance().setBaseData(response,isinternational);
							if(callBack!=null){
								callBack.execut(true);
							}
						}
					}
					// The return value is null on every path; only the side effects matter.
					return null;
				}
				
				// Failures are swallowed: no cache update, no callback.
				@Override
				public void onFailure(HttpException t, String strMsg,
						ProgressDialog dialog) {
				}
			});
	}
	/**
	 * A plain Activity that is not a BaseActivity cannot run the permission check, so the caller
	 * gets requestFail immediately, with no loading() call first.
	 */
	public static void getNearPlace(Activity activity,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		if(activity instanceof BaseActivity){
			getNearPlace(((BaseActivity)activity), false, request, locationCallBack);
		}else{
			if(locationCallBack!=null){
				locationCallBack.requestFail();
			}
		}
	}
	/**
	 * Same guard as getNearPlace, but it routes to the getNearNewPlace endpoint.
	 */
	public static void getNearNewPlace(Activity activity,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		if(activity instanceof BaseActivity){
			getNearNewPlace(((BaseActivity)activity), false, request, locationCallBack);
		}else{
			if(locationCallBack!=null){
				locationCallBack.requestFail();
			}
		}
	}
	/**
	 * 定位接口
	 * @param hasDialog
	 * @param request
	 * @param locationCallBack
	 */
	public static void getNearPlace(BaseActivity activity,boolean hasDialog,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		// Passes isNeedLocation as false, so a device fix is attempted only when the request
		// itself demands it, as decided in the five-argument overload.
		getNearPlace(activity, false, hasDialog, request, locationCallBack);
	}
	public static void getNearNewPlace(BaseActivity activity,boolean hasDialog,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		getNearNewPlace(activity, false, hasDialog, request, locationCallBack);
	}
	/**
	 * Call order on the callback: loading() first, then exactly one of requestSuccess or
	 * requestFail on the granted-permission paths.
	 */
	public static void getNearPlace(final BaseActivity activity,final boolean isNeedLocation,final boolean isShowDialog,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		if(null!=locationCallBack){
			locationCallBack.loading();
		}
		activity.checkLocalPermission(new MemberLoginLogic.RequestCallBack() {
			
			@Override
			public void execut(boolean success) {
				if(success){
					//需要轮循
					if(isNeedLocation||("1".equals(request.getYwlx())&&(0==VeApplication.mlontitude||0==VeApplication.mlatitude))){
						// Single-element arrays let the timer and the location listener share
						// mutable flags, because the anonymous classes can only capture final
						// locals.
						final boolean[] isloactionsuccess = {false};
						final boolean[] isloactionyanshicomplete ={false}; 
						// The timer marks the timeout as reached. If no location result has come
						// back yet, it reports the last cached nearPlaceResponse, or requestFail
						// when there is none. new Handler() binds to the Looper of the thread that
						// is running this callback.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								isloactionyanshicomplete[0] = true;
								// Suppresses reporting once the location listener has already
								// answered, so the caller does not get two results.
								if(!isloactionsuccess[0]){//超时仍未定位成功
									if(null!=locationCallBack&&activity!=null&&!activity.isFinishing()){
										if(null!=VeApplication.nearPlaceResponse){//已有缓存的定位结果则直接返回
											locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
										}else{
											locationCallBack.requestFail();
										}
									}
								}
							}
						}, 3000);//3秒后判定定位超时
						// Whichever side finishes first reports. Example: a fix at 1 s reports
						// success and sets isloactionsuccess, so the 3 s timer only flips its
						// flag. A fix at 4 s finds the timeout flag already set and is ignored.
						VeApplication.doLocation(new ResultImpl() {
							
							@Override
							public void onResult(boolean success) {
								if(!isloactionyanshicomplete[0]){
									if(success){
										// The success path reports whatever
										// VeApplication.nearPlaceResponse holds at this moment.
										isloactionsuccess[0] = true;
										if(null!=locationCallBack&&!isloactionyanshicomplete[0]&&activity!=null&&!activity.isFinishing()){
											locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
										}
									}else{
										// A failed fix also sets the flag, so the timer will not
										// report a second time; the cached response is still
										// preferred over requestFail.
										isloactionsuccess[0] = true;
										if(null!=locationCallBack&&!isloactionyanshicomplete[0]&&activity!=null&&!activity.isFinishing()){
											if(null!=VeApplication.nearPlaceResponse){//已有缓存的定位结果则直接返回
												locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
											}else{
												locationCallBack.requestFail();
											}
										}
									}
								}
							}
						});
						
					}else{
						// isShowDialog only affects this network branch; the device-location
						// branch shows no progress dialog.
						ProgressDialog dialog = new ProgressDialog(activity, isShowDialog);
						dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getNearPlace(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
							
							@Override
							public String onSuccess(String result) {
								// The parsed response goes straight to requestSuccess; the parse
								// result is not checked before the callback is called.
								GetNearPlaceResponse response=PraseUtils.parseJson(result, GetNearPlaceResponse.class);
								if(null!=locationCallBack){
									locationCallBack.requestSuccess(response);
								}
								return null;
							}
							
							@Override
							public void onFailure(HttpException t, String strMsg,
									ProgressDialog dialog) {
								// A network failure maps to requestFail, without using any cached
								// nearPlaceResponse.
								if(null!=locationCallBack){
									locationCallBack.requestFail();
								}
							}
						});
					}
				}else{
					// On permission denial only a toast is shown, and the callback receives
					// neither requestSuccess nor requestFail after its earlier loading() call.
					ToastUtils.Toast_default("定位权限拒绝，请开启定位权限");
				}
			}
		});
		
	}
	/**
	 * Same flow as getNearPlace; the only difference is that the network branch calls the
	 * getNearNewPlace endpoint.
	 */
	public static void getNearNewPlace(final BaseActivity activity,final boolean isNeedLocation,final boolean isShowDialog,final GetNearPlaceRequest request,final HotelInter.LocationCallBack locationCallBack){
		if(null!=locationCallBack){
			locationCallBack.loading();
		}
		activity.checkLocalPermission(new MemberLoginLogic.RequestCallBack() {
			
			@Override
			public void execut(boolean success) {
				if(success){
					//需要轮循
					if(isNeedLocation||("1".equals(request.getYwlx())&&(0==VeApplication.mlontitude||0==VeApplication.mlatitude))){
						final boolean[] isloactionsuccess = {false};
						final boolean[] isloactionyanshicomplete ={false}; 
						// Three-second timeout that falls back to the cached nearPlaceResponse or
						// requestFail when no location result has arrived yet.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								isloactionyanshicomplete[0] = true;
								if(!isloactionsuccess[0]){//超时仍未定位成功
									if(null!=locationCallBack&&activity!=null&&!activity.isFinishing()){
										if(null!=VeApplication.nearPlaceResponse){//已有缓存的定位结果则直接返回
											locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
										}else{
											locationCallBack.requestFail();
										}
									}
								}
							}
						}, 3000);//3秒后判定定位超时
						// Results that arrive after the timeout are dropped; both success and
						// failure mark the race as answered.
						VeApplication.doLocation(new ResultImpl() {
							
							@Override
							public void onResult(boolean success) {
								if(!isloactionyanshicomplete[0]){
									if(success){
										isloactionsuccess[0] = true;
										if(null!=locationCallBack&&!isloactionyanshicomplete[0]&&activity!=null&&!activity.isFinishing()){
											locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
										}
									}else{
										isloactionsuccess[0] = true;
										if(null!=locationCallBack&&!isloactionyanshicomplete[0]&&activity!=null&&!activity.isFinishing()){
											if(null!=VeApplication.nearPlaceResponse){//已有缓存的定位结果则直接返回
												locationCallBack.requestSuccess(VeApplication.nearPlaceResponse);
											}else{
												locationCallBack.requestFail();
											}
										}
									}
								}
							}
						});
						
					}else{
						ProgressDialog dialog = new ProgressDialog(activity, isShowDialog);
						// Network result handling mirrors getNearPlace.
						dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getNearNewPlace(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
							
							@Override
							public String onSuccess(String result) {
								GetNearPlaceResponse response=PraseUtils.parseJson(result, GetNearPlaceResponse.class);
								if(null!=locationCallBack){
									locationCallBack.requestSuccess(response);
								}
								return null;
							}
							
							@Override
							public void onFailure(HttpException t, String strMsg,
									ProgressDialog dialog) {
								if(null!=locationCallBack){
									locationCallBack.requestFail();
								}
							}
						});
					}
				}else{
					// Denial path: toast only, no result callback.
					ToastUtils.Toast_default("定位权限拒绝，请开启定位权限");
				}
			}
		});
		
	}

	/**
	 * 格式化距离拖动条
	 * @param i
	 * @param span
	 * @return
	 */
	public static String formtaSeekbarShow(int i,int span) {
		// The distance in metres is i*span. Below 1000 it shows whole metres, otherwise
		// kilometres. Example: i=3, span=200 gives 600, shown as "600米"; i=3, span=500 gives 1500,
		// which goes through formatSeek and is shown in 公里.
		StringBuilder s = new StringBuilder();
		if(Arith.mul(i, span)<1000){
			int tempI = (int)Arith.mul(i, span);
			s.append(tempI);
			s.append("米");
		}else{
			s.append(formatSeek(i,span));
			s.append("公里");
		}
		return s.toString();
	}
	public static String formatSeek(int i, int span) {
		// Kilometre value is i*span/1000, computed with Arith and turned into a string by
		// concatenation.
		return Arith.div(Arith.mul(i, span), 1000.0)+"";
	}

	/**
	 * 获取酒店星级
	 * @param hotelLevel
	 * @return
	 */
	public static float getHotelStarF(String hotelLevel) {
		// Both "N" and "NA" map to star value N for 1 to 6; blank, null or any other code gives 0.
		if(StringUtils.isNotBlank(hotelLevel)){
			if("6".equals(hotelLevel)||"6A".equals(hotelLevel)){
				return 6;
			}else if("5".equals(hotelLevel)||"5A".equals(hotelLevel)){
				return 5f;
			}else if("4".equals(hotelLevel)||"4A".equals(hotelLevel)){
				return 4f;
			}else if("3".equals(hotelLevel)||"3A".equals(hotelLevel)){
				return 3f;
			}else if("2".equals(hotelLevel)||"2A".equals(hotelLevel)){
				return 2f;
			}else if("1".equals(hotelLevel)||"1A".equals(hotelLevel)){
				return 1f;
			}
		}
		return 0f;
	}
	
	/**
	 * 距离格式化
	 * @param juli
	 * @return
	 */
	public static String getDestances(String juli) {
		StringBuilder s = new StringBuilder();
		// Blank, null or "0" returns an empty string; any other text that does not parse as a
		// number throws NumberFormatException.
		if(StringUtils.isNotBlank(juli)&&!"0".equals(juli)){
			// Input is in kilometres. At 1 km or more it is rounded up to one decimal: 2.34
			// becomes ceil(23.4)/10 = 2.4, giving "距离约2.4公里 ". Below 1 km it becomes rounded
			// metres: 0.456 gives 456 m. Both outputs end with a space.
			if(Double.parseDouble(juli)>=1){
				s.append("距离约"+Math.ceil(Double.parseDouble(juli)*10)/10+"公里 ");
			}else{
				s.append("距离约"+Math.round(Double.parseDouble(juli)*1000)+"米 ");
			}
		}
		return s.toString();
	}

	/**
	 * 获取支付方式
	 * @param paymentMethod
	 * @return
	 */
	public static String getHotelPayType(String paymentMethod) {
		// "0" means pay at the hotel and "1" means pay online; anything else, null included,
		// yields an empty string.
		if("0".equals(paymentMethod)){
			return "到店付";
		}
		if("1".equals(paymentMethod)){
			return "在线付";
		}
		return "";
	}
	/**
	 * 房间是否充足
	 * @param fjrl
	 * @return
	 */
	public static String getRoomStatus(String fjrl) {
		// "2" is full and "1" is limited; every other value, null included, is treated as plenty
		// of rooms.
		if("2".equals(fjrl)){
			return "满房";
		}else if("1".equals(fjrl)){
			return "紧张";
		}else{
			return "充足";
		}
	}
	/**
	 * Colour choice follows the same codes as getRoomStatus: grey for full, orange for limited,
	 * green otherwise.
	 */
	public static String getRoomStatusColor(String fjrl) {
		if("2".equals(fjrl)){
			return "#333333";
		}else if("1".equals(fjrl)){
			return "#F95505";// 紧张
		}else{
			return "#92D26E";// 充足
		}
	}
	/**
	 * 获取房间担保及取消规则展示
	 * @param code
	 * @return
	 */
	public static String getRoomGzShow(String code){
		// Codes starting with 1 are guarantee rules and codes starting with 2 are cancellation
		// rules. 21 and 24 share the same label; 13 and unknown codes show nothing.
		if("11".equals(code)){
			return "必须担保";
		}else if("12".equals(code)){
			return "限时担保";
		}else if("13".equals(code)){
			return "";
		}else if("21".equals(code)){
			return "不可取消";
		}else if("22".equals(code)){
			return "限时取消";
		}else if("23".equals(code)){
			return "免费取消";
		}else if("24".equals(code)){
			return "不可取消";
		}
		return "";
	}
	/**
	 * 是否刷新房间列表数据
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static boolean isRoomListRefreshData(String d1,String d2){
		// A missing date never triggers a refresh.
		if(StringUtils.isBlank(d1)||StringUtils.isBlank(d2)){
			return false;
		}
		String twoDay = VeDate.getTwoDay(d1, d2);
		if(StringUtils.isNotBlank(twoDay)){
			// A refresh is requested only when getTwoDay yields a negative number; text that does
			// not parse as a number throws.
			return Double.parseDouble(twoDay)<0;
		}
		return false;
	}
	
	public static void GetNearPlaceRequest(){
	}
    /**
     * 拨号
     * @param activity
     * @param phone
     */
    public static void callPhone(Activity activity,String phone){
    	// Hyphens are removed before building the tel: URI, so "12-34" becomes "tel:1234".
    	// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
    	if(activity!=null&&StringUtils.isNotBlank(phone)){
    		Intent intent = new Intent();  
            intent.setAction(Intent.ACTION_DIAL);  
            intent.setData(Uri.parse("tel:"+phone.replace("-", "")));  
            activity.startActivity(intent);  
    	}
    }
	/**
	 * 发送短信
	 * @param activity
	 * @param phone
	 * @param body 短信内容
	 */
    public static void callMessage(Activity activity, String phone, String body){
	    // A blank phone does nothing; body is passed as the sms_body extra on an smsto: URI.
	    if (StringUtils.isNotBlank(phone)) {
		    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		    i.putExtra("sms_body", body);
		    activity.startActivity(i);
	    }
    }
	/**
	 * The left button only dismisses. The right button opens the dialer but does not dismiss the
	 * dialog itself.
	 */
	public static void callPhonePromoDialog(final Activity activity,final String phone,String message){
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage(message);
		dialog.setLeftButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhone(activity, phone);
			}
		});
		dialog.show();
	}

	/**
	 * 简单弹窗
	 * @param activity
	 * @param message
	 * @param rightText
	 * @param right
	 */
	public static void callSimplePormoDialog(Activity activity,String message,String rightText,final HotelInter.SimpleDialogCallBack right){
		// Defaults: title "提示" and left button "取消", with no left callback.
		callSimplePormoDialog(activity, "提示", message, "取消", rightText, right);
	}
	public static void callSimplePormoDialog(Activity activity, String title,String message,String leftText,String rightText,final HotelInter.SimpleDialogCallBack right){
		callSimplePormoDialog(activity, title, message, leftText, rightText, null, right);
	}
	/**
	 * 
	 * @param activity
	 * @param title
	 * @param message
	 * @param leftText 为空 不添加
	 * @param rightText
	 * @param left
	 * @param right
	 */
	public static void callSimplePormoDialog(Activity activity, String title,String message,String leftText,String rightText,final HotelInter.SimpleDialogCallBack left,final HotelInter.SimpleDialogCallBack right){
		// Shared builder for the simple prompt dialogs; the overloads above only fill in defaults.
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage(message);
		dialog.setTitle(title);
		// A blank leftText leaves the dialog with only the right button. The left callback runs
		// before dismiss, so it sees the dialog still showing.
		if(StringUtils.isNotBlank(leftText)){
			dialog.setLeftButton(leftText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(left!=null)
						left.execut(dialog);
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right button dismisses first and then calls right, so the callback gets an
				// already-dismissed dialog.
				dialog.dismiss();
				if(right!=null)
					right.execut(dialog);
			}
		});
		dialog.show();
	}
	/**
	 * @param protectTiem 担保时间
	 * @param protectDetal 担保详情
	 * @param leftText 为空 不添加
	 * @param rightText
	 * @param right
	 */
	public static void callSimplePormoDialog(Activity activity,String title,String protectTiem,String protectDetal,String day,int dayI,
			int bgColor,int startDayColor,String leftText,String rightText,final HotelInter.SimpleDialogCallBack left,final HotelInter.SimpleDialogCallBack right){
		// Same button rules as the plain prompt dialog; the body is filled by formatShow from the
		// guarantee time, detail and day values instead of a message.
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle(title);
		// bgColor and startDayColor are handed to setButnTextColor before the content is
		// formatted.
		dialog.setButnTextColor(bgColor, startDayColor);
		dialog.formatShow(protectTiem, protectDetal, day, dayI);
		if(StringUtils.isNotBlank(leftText)){
			dialog.setLeftButton(leftText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(left!=null)
						left.execut(dialog);
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(right!=null)
					right.execut(dialog);
			}
		});
		dialog.show();
	}
	
	/**
	 * The right button does not dismiss; the callback receives the dialog and must close it. The
	 * left button, when leftText is non-blank, only dismisses.
	 */
	public static void callSimplePormoEditDialog(Activity activity, String title,String promptText,String content,String leftText,String rightText,final HotelInter.SimpleDialogCallBack right){
		final CustomEditDialog dialog = new CustomEditDialog(activity);
		dialog.setTitle(title);
		dialog.setPormot(promptText);
		// Prefilled text is set only when content is non-empty, leaving the edit field untouched
		// otherwise.
		if(!TextUtils.isEmpty(content))
			dialog.setEidtContent(content);
		if(StringUtils.isNotBlank(leftText)){
			dialog.setLeftButton(leftText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		dialog.setRightButton(rightText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(right!=null)
					right.execut(dialog);
			}
		});
		dialog.show();
	}
	/**
	 * 设置日期格式
	 * @param indate
	 * @param outdate
	 */
	public static String setCheckDate(String indate,String outdate) {
		// Both dates use formatDateShwo with all three flags false and are joined by "/". If only
		// outdate is present, the result starts with "/".
		StringBuilder checkDates = new StringBuilder();
		if(StringUtils.isNotBlank(indate)){
			checkDates.append(FormatUtils.formatDateShwo(indate,false,false,false));
		}
		if(StringUtils.isNotBlank(outdate)){
			checkDates.append("/");
			checkDates.append(FormatUtils.formatDateShwo(outdate,false,false,false));
		}
		return checkDates.toString();
	}
	public static boolean isMorning(){
		// Uses the device's default time zone through Calendar.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// True for 00:00 to 05:59; at 06:00 it returns false.
		return hour>=0&&hour<6;
	}
	
	/**
	 * 判断联系人是否是需要保险的联系人
	 * @param contact
	 * @param insuranceTypeInfoArrayList
	 * @return
	 */
	public static boolean booleanIsNeedInsuranceThisContact(Contact contact,ArrayList<CommonInsuranceTypeInfo> insuranceTypeInfoArrayList){
		// A null contact or a null or empty insurance list returns false straight away.
		if(null!=contact&&null!=insuranceTypeInfoArrayList&&!insuranceTypeInfoArrayList.isEmpty()){
			for (int i = 0; i < insuranceTypeInfoArrayList.size(); i++) {
				List<Contact> contactList = insuranceTypeInfoArrayList.get(i).getContactList();
				if(null!=contact&&!contactList.isEmpty()){
					for (int j = 0; j < contactList.size(); j++) {
						// Returns true at the first match, found by
						// FlightCommonLogic.booleanTheSameContact, in any insurance type's contact
						// list. A contact listed under several types is still a single true.
						if(FlightCommonLogic.booleanTheSameContact(contact, contactList.get(j))){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
