/*
 * Sends two hotel lookup requests, one for keyword POI lists and one for a city's district codes.
 * Each goes through a ProgressDialog that runs the network call built by RequestForJson for the
 * app's travel type, with the request object's XML as the body. Both methods are static and keep
 * no state. The raw result string goes to the DataCallBack whenever that callback is not null. The
 * two methods differ only in failure handling: getPoiListData passes the failure body on, while
 * getDistrictData drops it.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;

import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.hotel.request.DistrictRequest;
import cn.fenritor.android.hotel.request.PoiListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

public class HotelKeyWordLogic {

	/**获取关键字poi
	 *  成功和失败时都把返回内容交给回调
	 */
	public static void getPoiListData(Activity activity, PoiListRequest request,final DataCallBack callback) {
		new ProgressDialog(activity, false)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).poiList(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// With a null callback the result is simply discarded rather than causing an
				// exception.
				DataCallBack back = callback;
				if (back != null) {
					back.execute(result);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String result, ProgressDialog dialog) {
				DataCallBack back = callback;
				if (back != null) {
					back.execute(result);
				}
			}
		});
	}


	//获取区域代码，失败时不回调
	public static void getDistrictData(Activity context,String csbh, final DataCallBack callback) {
		DistrictRequest request= new DistrictRequest();
		request.setCsbh(csbh);
		new ProgressDialog(context, false)
				.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDistrict(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				DataCallBack back = callback;
				if (back != null) {
					back.execute(result);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String result, ProgressDialog dialog) {}
		});
	}

}
