/*
 * Static helpers for the car-rental screens. They compute distances between coordinates in km,
 * save search history, split car models by service type, and group stations under A–Z headers.
 * They also run a progress dialog driven by a one-minute countdown and make two network calls. The
 * dialog, its timer and its tick counter live in static fields: showParityDialog sets them and
 * dismissDialog reads them, so only the most recently shown dialog is tracked. Each network helper
 * sends a request's XML through ProgressDialog and hands the parsed JSON response to a callback.
 * The cancel call reports through the instance field rentCatCancelOrderInterface, and the
 * unpaid-order check reports through a CheckNoPayOrder.
 */
package cn.fenritor.android.rentcar.logic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationGroupinfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.inter.RentCatCancelOrderInterface;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class RentCarLogic {
	/**
	 * Gets true only when the server reports an unpaid order and the prompt has been shown. It
	 * gets false when the user is not logged in, has no contact, the response is unsuccessful, or
	 * sfcz is not "2".
	 */
	public interface CheckNoPayOrder{
		void callback(boolean isTj);
	}
	/**
	 * A = π / 180
	 * B = 2 * π / 360
	 * C = PI
	 * D = 地球平均半径km = 6378.137km
	 */ 
	static double DEF_PI = 3.14159265359; // PI
	/**
	 * These constants are used only by getDistance. getDistance1 uses EARTH_RADIUS in km with
	 * Math.PI instead, so the two distance methods use different radii and units before
	 * conversion.
	 */
	static double DEF_2PI= 6.28318530712; // 2*PI
	static double DEF_PI180= 0.01745329252; // PI/180
	static double DEF_R =6370693.5; // radius of earth
	private static double EARTH_RADIUS = 6378.137;
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 根据两点经纬坐标计算两点间的直线距离，单位km
	 * @param lat1 点1纬度
	 * @param long1 点1经度
	 * @param lat2 点2纬度
	 * @param long2 点2经度
	 * @return 距离，单位km
	 */
	public static double getDistance1(double lat1, double long1,
			double lat2, double long2) {
		// Haversine formula; note that latitude comes first here, unlike getDistance. Example:
		// points (0,0) and (1,0) give a = 0.0174533 rad and sa2 = 0.0087265. asin(0.0087265) is
		// about 0.0087266, so d = 2 * 6378.137 * 0.0087266, about 111.32 km.
		double a, b, d, sa2, sb2;
		lat1= radious(lat1);
		lat2= radious(lat2);
		a = lat1- lat2;
		b = radious(long1)- radious(long2);
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		d = 2* EARTH_RADIUS * Math.asin(Math.sqrt(sa2 * sa2 + Math
				.cos(lat1) * Math.cos(lat2) * sb2 * sb2));
		return d;
	}
	//将角度变换为弧度
	private static double radious(double point){
		return point * Math.PI / 180.0;
	}
	/**
	 * 根据两点经纬坐标计算两点间的直线距离，单位km
	 * @param long1 点1经度
	 * @param lat1 点1纬度
	 * @param long2 点2经度
	 * @param lat2 点2纬度
	 * @return 距离，单位km
	 */
	public static double getDistance(double long1,double lat1,double long2,double lat2) { 
		// Flat (equirectangular) approximation taking longitude first. The longitude gap is folded
		// into [-π, π] so that points across the 180° meridian stay close. Example: 179° and -179°
		// differ by 358° = 6.2483 rad, which is above π, so dg becomes 6.2832 - 6.2483 = 0.0349
		// rad, i.e. 2°.
		double d = 0L; 
		double f1 = DEF_PI180*lat1; double f2 = DEF_PI180*lat2; 
		double g1 = DEF_PI180*long1; double g2 = DEF_PI180*long2; 
		double dg = g1 - g2; 
		if ( dg > DEF_PI ) dg = DEF_2PI - dg; 
		else { if ( dg < -DEF_PI ) dg = DEF_2PI + dg; } 
		// 计算距离 
		d = DEF_R * Math.cos( f1 ) * dg; 
		d = d * d; 
		double h = DEF_R * ( f2 - f1 ); 
		h = h * h; 
		d = Math.sqrt(d + h); 
		// d is in metres because DEF_R is in metres; dividing by 1000 gives km.
		return Arith.div(d, 1000);
	}
	/**
	 * 搜索历史
	 * @param o_name
	 */
	public static void historyData(String o_name) {
		// Each call stores a new record with the current epoch milliseconds as a string, even for
		// a name already saved.
		RentCarSearchHistory history = new RentCarSearchHistory();
		history.setName(o_name);
		history.setCreateDate(String.valueOf(System.currentTimeMillis()));
		VeDbUtils.saveRentCarSearchHistory(history);
	}
	/**
	 * A model goes into the first list if any of its details has fwlx ending in "1", and into the
	 * second list if any ends in "2". One model can land in both lists. For example, details "01"
	 * and "02" put the model in both. Null input, null detail lists and blank fwlx add nothing.
	 */
	public static ArrayList<CarModelInfo> getCarModelClassify(ArrayList<CarModelInfo> cxxxlist,int type){
		ArrayList<CarModelInfo>  DjcList = new ArrayList<CarModelInfo>();
		ArrayList<CarModelInfo>  CountList = new ArrayList<CarModelInfo>();

		CarModelInfo childCarModelInfo = null;
		if(cxxxlist!=null){
			for (int i = 0; i < cxxxlist.size(); i++) {
				childCarModelInfo = cxxxlist.get(i);
				ArrayList<CarModelDetails> cxxxlist_ =childCarModelInfo.getCplist();
				if(cxxxlist_!=null){
					for(int j= 0;j<cxxxlist_.size();j++){
						CarModelDetails cxxxbean =cxxxlist_.get(j);
						String fwlx = cxxxbean.getFwlx();
						if(StringUtils.isNotBlank(fwlx)){
							if(fwlx.endsWith("1")){
								// contains prevents a model from being added twice when several of
								// its details match.
								if(!DjcList.contains(childCarModelInfo)){
									DjcList.add(childCarModelInfo);
								}
							}else if(fwlx.endsWith("2")){
								if(!CountList.contains(childCarModelInfo)){
									CountList.add(childCarModelInfo);
								}
							}
						}
					}
				}
			}
		}
		// type 1 selects the first list and type 2 the second; any other type yields a new empty
		// list.
		if(1==type){
			return DjcList;
		}else if(2==type){
			return CountList;
		}
		return new ArrayList<CarModelInfo>();
	}
	private ArrayList<CarModelInfo> getCarmodeInfo(ArrayList<CarModelInfo> parentCarModelList,int type){
		CarModelInfo parentCarModelInfo=null;
		if(parentCarModelList!=null){
			for (int i = 0; i < parentCarModelList.size(); i++) {
				parentCarModelInfo= parentCarModelList.get(i);
				ArrayList<CarModelDetails> cxxxlist = parentCarModelInfo.getCplist();
			}
		}
		return null;
	}
	/**
	 * Starts with 26 groups, 'A' to 'Z', then files each station under the uppercase first letter
	 * of its zdpy. Groups left with no children are dropped, so the result keeps alphabetical
	 * order and holds only used letters. Null or empty input returns an empty list.
	 */
	public static List<RecentCarAirportandTrainStationGroupinfo> getExpandlvStationData(List<RecentCarAirportandTrainStationinfo> xml){
		List<RecentCarAirportandTrainStationGroupinfo> titles= new ArrayList<RecentCarAirportandTrainStationGroupinfo>();
		for (char i = 'A'; i <= 'Z'; i++) {
			RecentCarAirportandTrainStationGroupinfo groupinfo = new RecentCarAirportandTrainStationGroupinfo();
			groupinfo.setFirstLetter(i+"");
			titles.add(groupinfo);
		}
		RecentCarAirportandTrainStationinfo childinfo =null;
		if(xml!=null&&!xml.isEmpty()){
			for (int i = 0; i < xml.size(); i++) {
				childinfo = xml.get(i);
				if(childinfo==null){
					continue;
				}
				String zdpy = childinfo.getZdpy();
				// When zdpy is missing, it is derived from zdcs via PinYinUtil and written back
				// onto the input item. The caller's objects are therefore changed.
				if(TextUtils.isEmpty(zdpy)){
					String zdcs = childinfo.getZdcs();
					if(!TextUtils.isEmpty(zdcs)){
						String pinYin = PinYinUtil.getPinYin(zdcs);
						childinfo.setZdpy(pinYin);
						zdpy = pinYin;
					}
				}
				if(TextUtils.isEmpty(zdpy)){
					continue;
				}else{
					// Only zdpy values of two or more characters are grouped; a one-character zdpy
					// gets no szm and no group.
					if(zdpy.length()>1){
						String substring = zdpy.substring(0, 1);
						String szm = substring.toUpperCase();
						childinfo.setSzm(szm);
						for (int j = 0; j < titles.size(); j++) {
							RecentCarAirportandTrainStationGroupinfo ginfo = titles.get(j);
							String firstLetter = ginfo.getFirstLetter();
							List<RecentCarAirportandTrainStationinfo> childinfos = ginfo.getChildinfos();
							// A first letter outside A–Z, such as a digit, matches no group, so
							// that station is left out.
							if(firstLetter.equals(szm)){
								childinfos.add(childinfo);
							}
						}
					}
				}
			}
		}
		// Removes groups walking backwards, so each removal shifts only entries that have already
		// been checked.
		for (int i = titles.size()-1; i >=0; i--) {
			RecentCarAirportandTrainStationGroupinfo groupinfo = titles.get(i);
			List<RecentCarAirportandTrainStationinfo> childinfos = groupinfo.getChildinfos();
			if(childinfos==null||childinfos.isEmpty()){
				titles.remove(i);
			}
		}
		return titles;
	}
	/**
	 * Resets the shared counter before building a new dialog. The dialog cannot be cancelled by
	 * the user, so dismissDialog is the way to close it.
	 */
	public static void showParityDialog(Context context){
		coun = 0;
		dialog = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.resresh_order, null);
		final TextView tv = (TextView) view.findViewById(R.id.resresh_order);
		final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_resresh_order);
		dialog.setTitleGone();
		dialog.setCustomView(view);
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Ticks about once a second for 60 s. coun counts ticks in thousands, so coun/1000 is the
		// number of ticks handled before this one.
		timer = new CountDownTimer(60000, 1000){
			@Override
			public void onTick(long millisUntilFinished) {
				// Progress runs 0, 1, 2 … one step per tick, measured against the bar's maximum
				// set in the layout.
				pb.setProgress(coun/1000);
				if(coun==0){
					SetViewUtils.setView(tv, "正在进行系统查询车辆");
				}else if(coun==2000){
					SetViewUtils.setView(tv, "正在为您查询平台价格");
				}else if(coun >=4000){
					// From coun 4000 the message cycles every four ticks. For example, 4000 → i 0
					// → one dot, 5000 → two dots, 6000 → three dots, 7000 → no dots, then it
					// repeats.
					int i = (coun/1000)%4;
					if(i==0){
						SetViewUtils.setView(tv, "正在为您比价.");
					}else if(1==i){
						SetViewUtils.setView(tv, "正在为您比价..");
					}else if(2==i){
						SetViewUtils.setView(tv, "正在为您比价...");
					}else if(3==i){
						SetViewUtils.setView(tv, "正在为您比价");
					}else{
					}
				}
				coun=coun+1000;
			}
			@Override
			public void onFinish() {
				
			}
		};
		timer.start();
	}
	static CustomDialog dialog;
	static CountDownTimer timer;
	static int coun;
	/**
	 * The timer is cancelled only when the dialog is still showing; if the dialog is already gone,
	 * the timer is left running.
	 */
	public static void dismissDialog(){
		if(null!=dialog&&dialog.isShowing()){
			dialog.dismiss();
			if(null!=timer){
				timer.cancel();
			}
		}
	}
	static TrainOrder oridreDetails;
	
	public RentCatCancelOrderInterface rentCatCancelOrderInterface;
	/**
	 * Sends the cancel request as XML and passes the parsed response to
	 * rentCatCancelOrderInterface.
	 */
	public  void cancelrequestHttpOrder(Context context,CARB2CCancelSpecialOrderRequest request) {
		final ProgressDialog progressdialog = new ProgressDialog(context,true, true);
		progressdialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelSpecialOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl( ) {
			@Override
			public String onSuccess(String result) {
				CARB2CCancelSpecialOrderResponse resposne=PraseUtils.parseJson(result, CARB2CCancelSpecialOrderResponse.class);
				// setRentCatCancelOrderInterface must be called before a response arrives, because
				// the field is used here without a null check.
				rentCatCancelOrderInterface.reutrnRespons(resposne);
				return null;
			}
			@Override
			public void onFailure(HttpException ex, String errorMsg, ProgressDialog progressdialog) {
			}
		});
	}

	public void setRentCatCancelOrderInterface(RentCatCancelOrderInterface rentCatCancelOrderInterface) {
		this.rentCatCancelOrderInterface = rentCatCancelOrderInterface;
	}
   /**
    * Reports whether a running service's class name equals this app's package name plus
    * ".RentCarTimeingService".
    */
   public static  boolean	isServiceRunning(Context context){
	   ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	   List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
	   for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
		    if((context.getPackageName()+".RentCarTimeingService").equals(runningServiceInfo.service.getClassName())){
		    	return true;
		    }
	   }
	   return false;
   }
   //复制的数据加入当前Dzdx对象
   public static Dzdx copyDzdx(Dzdx dzdx,Dzdx new_dzdx) {
	   if(dzdx==null){
		   dzdx= new Dzdx();
	   }
	   dzdx.setCzgdjd(new_dzdx.getCzgdjd());
	   dzdx.setCzgdwd(new_dzdx.getCzgdwd());
	   dzdx.setCzjd(new_dzdx.getCzjd());
	   dzdx.setCzwd(new_dzdx.getCzwd());
	   dzdx.setCzzdid(new_dzdx.getCzzdid());
	   dzdx.setJcckdh(new_dzdx.getJcckdh());
	   dzdx.setJcckmc(new_dzdx.getJcckmc());
	   dzdx.setJcgdjd(new_dzdx.getJcgdjd());
	   dzdx.setJcgdwd(new_dzdx.getJcgdwd());
	   dzdx.setJcjd(new_dzdx.getJcjd());
	   dzdx.setJcwd(new_dzdx.getJcwd());
	   dzdx.setJczdid(new_dzdx.getJczdid());
	   dzdx.setLon(new_dzdx.getLon());
	   dzdx.setLat(new_dzdx.getLat());
	   dzdx.setGdlat(new_dzdx.getGdlat());
	   dzdx.setGdlon(new_dzdx.getGdlon());
	   dzdx.setGglon(new_dzdx.getGglon());
	   dzdx.setGglat(new_dzdx.getGglat());
	   dzdx.setDbm(new_dzdx.getDbm());
	   dzdx.setDz(new_dzdx.getDz());
	   dzdx.setDzlx(new_dzdx.getDzlx());
	   dzdx.setCsbh(new_dzdx.getCsbh());
	   dzdx.setCsmc(new_dzdx.getCsmc());
	   dzdx.setJcbm(new_dzdx.getJcbm());
	   dzdx.setJcmc(new_dzdx.getJcmc());
	   dzdx.setCzbm(new_dzdx.getCzbm());
	   dzdx.setCzmc(new_dzdx.getCzmc());
	   dzdx.setZzbm(new_dzdx.getZzbm());
	   dzdx.setZzmc(new_dzdx.getZzmc());
	   dzdx.setPbm(new_dzdx.getPbm());
	   dzdx.setPmc(new_dzdx.getPmc());
	   dzdx.setSbm(new_dzdx.getSbm());
	   dzdx.setSmc(new_dzdx.getSmc());
	   dzdx.setQybm(new_dzdx.getQybm());
	   dzdx.setQymc(new_dzdx.getQymc());
	   return dzdx;
   }
		/**
		 * 网络请求查询账户名下有无未支付订单
		 */
		public static void requestQueryNoPayOrder(final Context context,final CheckNoPayOrder callback){
			final QueryRepeatOrderRequest request =new QueryRepeatOrderRequest();
			if(CacheLoginMemberInfo.isLogin()){
				Contact contact = CacheData.getVipContact(0);
				if(contact!=null){
					request.setCksj(contact.getPhone());
					ProgressDialog dialog = new ProgressDialog(context,true, true);
					dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CARqueryRepeatOrder(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String result) {
							final QueryRepeatOrderResponse response = PraseUtils.parseJson(result, QueryRepeatOrderResponse.class);
							if(response.isSuccess()){
								// sfcz "2" means an unpaid order exists. The user is shown a
								// prompt whose confirm button opens that order's detail screen.
								if("2".equals(response.getSfcz())){
									final CustomDialog dialog = new CustomDialog(context);
									dialog.setMessage("您有一个未支付订单，需先完成支付，才能继续呼叫接驾车辆。");
									dialog.setRightButton("确定", new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											// The enter/end pair brackets the handler body, and
											// the tracking call records the click before the end
											// call.
											MethodInfo.onClickEventEnter(v, RentCarLogic.class);
											dialog.dismiss();
											Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
											// 订单类型 订单类型（1B2C 接机，2B2C 送机，3B2C 机场
											// 接送,4B2G 公务接机，5B2G 公务送机，6B2G 公务机场接送，99 快速预订）');
											intent.putExtra("Interface_type", 1);
											// OrderId takes ddbh from the response, so the detail
											// screen opens the unpaid order that was found.
											intent.putExtra("OrderId", response.getDdbh());
											context.startActivity(intent);
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.setLeftButton("取消", new View.OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, RentCarLogic.class);
											dialog.dismiss();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									});
									dialog.showDialog();
									// The callback fires as soon as the dialog is shown, without
									// waiting for the user's choice.
									callback.callback(true);
								}else{
									callback.callback(false);
								}
							}else{
								callback.callback(false);
							}
							return null;
						}
						@Override
						public void onFailure(HttpException ex, String errorMsg, ProgressDialog progressdialog) {
							
						}
					});
				}else{
					callback.callback(false);
				}
			}else{
				callback.callback(false);
			}
		}
	
}
