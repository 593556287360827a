/*
 * Offers a bottom dialog of navigation choices for a destination given as longitude string mdJd
 * and latitude string mdWd, then opens the chosen route. jumpMap builds the option labels and
 * passes them to chooseMap, whose click handlers call one routine per map service or start the
 * special-car search screen. The Baidu and Gaode routines use isAvilible to check whether the
 * matching app is installed. If it is not, or if the app launch fails, they build a web route URL
 * and open it in WebViewMapActivity through jumpToWebMap; Tencent always takes the web path. Route
 * origins come from the static VeApplication.mlatitude and mlontitude fields.
 */
package cn.fenritor.android.hotel.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.fenritor.android.hotel.activity.WebViewMapActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class HotelMapLogic {

	/**
	 * There are three map labels, plus a fourth only when hideSpecialCar is false, so the list
	 * always holds 3 or 4 items and the isEmpty check always passes.
	 */
	public static void jumpMap(final RentCarTravelInfo travelInfo, final Context context, final String mdJd, final String mdWd, final String desName, final HotelPoi poi, boolean hideSpecialCar) {
		List<String> list = new ArrayList<>();
		list.add("百度导航");
		list.add("高德导航");
		list.add("腾讯导航");
		if(!hideSpecialCar)list.add("专车送达");
		if (!list.isEmpty()) {
			String[] items = new String[list.size()];
			for (int i = 0; i < list.size(); i++)
				items[i] = list.get(i);
			chooseMap(travelInfo, context, items, mdJd, mdWd, desName, poi, hideSpecialCar);
		}
	}

	/**
	 * Behaves like the seven-argument form with hideSpecialCar false, so the special-car option is
	 * shown.
	 */
	public static void jumpMap(final RentCarTravelInfo travelInfo, final Context context, final String mdJd, final String mdWd, final String desName, final HotelPoi poi) {
		jumpMap(travelInfo, context, mdJd, mdWd, desName, poi, false);
	}

	/**
	 * setCustomView returns the inflated layout, and each of its four option views gets its own
	 * click handler below; the dialog is shown only after all handlers are attached.
	 */
	private static void chooseMap(final RentCarTravelInfo travelInfo, final Context context, String[] items, final String mdJd, final String mdWd, final String desName, final HotelPoi poi, boolean hideSpecialCar) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("选择导航方式");
		dialog.setType(1);
		final View customView = dialog.setCustomView(R.layout.map_navigation_dialog);
		customView.findViewById(R.id.map_navigation_dialog_baidu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToBaiDuMap(context, mdJd, mdWd, desName);
			}
		});
		customView.findViewById(R.id.map_navigation_dialog_gaode).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToGaoDeMap(context, mdJd, mdWd);
			}
		});
		customView.findViewById(R.id.map_navigation_dialog_teng).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToTencenteMap(context, mdJd, mdWd, desName);
			}
		});
		// GONE takes the view out of the layout so it cannot be tapped; the listener attached next
		// stays on it but is unreachable while it is hidden.
		if(hideSpecialCar)customView.findViewById(R.id.map_navigation_dialog_car).setVisibility(View.GONE);
		customView.findViewById(R.id.map_navigation_dialog_car).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RentCarSpecialCarSearchActivity.class);
				// poi and travelInfo go through putExtra, so their types must be Parcelable or
				// Serializable for these calls to compile.
				intent.putExtra("HotelPoi", poi);
				intent.putExtra("travelInfo", travelInfo);
				intent.putExtra("model", 2);
				context.startActivity(intent);
			}
		});
		dialog.showDialogBottom();
	}

	/**
	 * Returns true only when packageName exactly equals the package name of an app that
	 * getInstalledPackages reports; a null list counts as nothing installed.
	 */
	private static boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * 使用原生百度地图
	 */
	private static void jumpToBaiDuMap(Context context, String mdJd, String mdWd, String desName) {
		Intent intent;
		try {
			// Parsing runs before the install check, so a non-numeric mdJd or mdWd throws
			// NumberFormatException here, and the URISyntaxException catch does not handle it.
			Double[] lnglat = Coordtransform.BD09ToGCJ02(Double.parseDouble(mdJd), Double.parseDouble(mdWd));
			if (isAvilible(context, "com.baidu.BaiduMap")) {
				// Index 1 of the converted array goes into the latitude slot and index 0 into the
				// longitude slot; Intent.getIntent parses this intent: URI and throws
				// URISyntaxException if it is malformed.
				intent = Intent.getIntent("intent://map/direction?" + "destination=latlng:" + lnglat[1] + "," + lnglat[0] + "|name:我的目的地" + // 终点
						"&mode=driving&region=示例" + "&src=示例" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				context.startActivity(intent); // 启动调用
			} else {
				//使用百度地图网页导航
				String uriStr = getWebBaiduMapUri(String.valueOf(VeApplication.mlatitude), String.valueOf(VeApplication.mlontitude), "当前位置", mdWd, mdJd, desName, desName,
						context.getString(R.string.app_name));
				// The web URL gets the raw mdWd and mdJd strings, without conversion, as
				// destination latitude and longitude, and the current VeApplication position as
				// origin; desName fills both the destination name and the region.
				jumpToWebMap(context, Uri.parse(uriStr).toString());
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 使用网页版地图导航
	 */
	private static void jumpToWebMap(Context context, String url) {
		// Opens the URL inside the app's own WebViewMapActivity, passed under the extras url and
		// title, not in an external browser.
		Intent intent = new Intent(context, WebViewMapActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "地图导航");
		context.startActivity(intent);
	}

	/**
	 * 使用原生高德地图
	 */
	private static void jumpToGaoDeMap(Context context, String mdJd, String mdWd) {
		// The current position is converted before the install check because both the
		// launch-failure fallback and the web branch need it as the route origin.
		Double[] lnglats = Coordtransform.BD09ToGCJ02(VeApplication.mlontitude, VeApplication.mlatitude);
		if (isAvilible(context, "com.autonavi.minimap")) {
			Double[] lnglat = Coordtransform.BD09ToGCJ02(Double.parseDouble(mdJd), Double.parseDouble(mdWd));
			try {
				Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=amap&lat=" + lnglat[1] + "&lon=" + lnglat[0]
						+ "&dev=1&stype=0"));
				intent.setPackage("com.autonavi.minimap");
				// NEW_TASK lets startActivity work when context is not an Activity; CLEAR_TOP
				// clears activities above an existing instance of the target.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} catch (Exception e) {
				// Example: a converted origin {121.47, 31.23} gives from=31.23,121.47(from),
				// because latitude is written first.
				String uri = "http://m.amap.com/?from="+lnglats[1]+","+lnglats[0]+"(from)&to="+lnglat[1]+","+lnglat[0]+"(to)&type=0&opt=1&dev=0";
				jumpToWebMap(context, uri);
			}
		} else {
              //使用高德地图网页导航
			  Double[] lnglat = Coordtransform.BD09ToGCJ02(Double.parseDouble(mdJd), Double.parseDouble(mdWd));
			  String uri = "http://m.amap.com/?from="+lnglats[1]+","+lnglats[0]+"(from)&to="+lnglat[1]+","+lnglat[0]+"(to)&type=0&opt=1&dev=0";
			  jumpToWebMap(context, uri);
		}
	}

	/**
	 * 使用网页版腾讯地图
	 */
	private static void jumpToTencenteMap(Context context, String mdJd, String mdWd, String desName) {
		// Both points are converted and written latitude first, index 1 then index 0, with desName
		// as the destination label and the app name as referer.
		Double[] lnglats = Coordtransform.BD09ToGCJ02(VeApplication.mlontitude, VeApplication.mlatitude);
		Double[] lnglat = Coordtransform.BD09ToGCJ02(Double.parseDouble(mdJd), Double.parseDouble(mdWd));
		String uriStr = "http://apis.map.qq.com/uri/v1/routeplan?type=drive&from=当前位置&fromcoord=" + lnglats[1] + "," + lnglats[0] + "&to=" + desName + "&tocoord=" + lnglat[1] + "," + lnglat[0] + "&policy=0&referer=" + context.getString(R.string.app_name);
		jumpToWebMap(context, uriStr);
	}

	/**
	 * 百度地图Scheme
	 * 
	 * @param originLat 起点维度
	 * @param originLng 起点经度
	 * @param originName 起点名称
	 */
	private static String getBaiduMapUri(String originLat, String originLng, String originName, String destLat, String destLng, String destName, String regionName, String appName) {
		// The positional specifiers fill in order: origin latitude, longitude and name, then
		// destination latitude, longitude and name, then region and source app.
		return String.format(
				"intent://map/direction?"
						+ "origin=latlng:%1$s,%2$s|name:%3$s" + // 起点
						"&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving" + // 终点
						"&region=%7$s" + "&src=%8$s" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", originLat, originLng, originName, destLat, destLng, destName, regionName, appName);

	}

	/**
	 * 高德地图Scheme
	 */
	private static String getGdMapUri(String sourceAppName, String elat, String elon, String ename, String dlat, String dlon, String dname) {
		// The arguments map to %1$s through %7$s in declaration order, so elat, elon and ename
		// describe the start point and dlat, dlon and dname the end point.
		return String.format(
				"androidamap://route?"
						+ "sourceApplication=%1$s" + // 第三方应用名字
						"&slat=%2$s&slon=%3$s&sname=%4$s" + "&dlat=%5$s&dlon=%6$s&dname=%7$s" + "&dev=0&m=0&t=2", sourceAppName, elat, elon, ename, dlat, dlon, dname);
	}

	/**
	 * 百度地图(网页Scheme)
	 */
	private static String getWebBaiduMapUri(String originLat, String originLng, String originName, String destLat, String destLng, String destName, String regionName, String appName) {
		// Example: originLat 31.2, originLng 121.4 and originName A produce
		// origin=latlng:31.2,121.4|name:A, and the destination is filled the same way from %4$s to
		// %6$s.
		return String.format(
				"http://api.map.baidu.com/direction?"
						+ "origin=latlng:%1$s,%2$s|name:%3$s" + // 起点
						"&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving" + // 终点
						"&region=%7$s" + "&output=html" + "&src=%8$s", originLat, originLng, originName, destLat, destLng, destName, regionName, appName);

	}
}
