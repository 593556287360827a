/*
 * Helpers for the train order screens. They map a certificate type name to a request code, show
 * change and refund notes taken from the cached login parameters, and reduce search results to
 * distinct seat names. They also convert order passengers to Contact objects, pair an order's
 * original train with a newly chosen one for a date change, start the payment screen, check
 * whether the departure time still allows online changes or refunds, and store a trip's details as
 * the current one. All methods are static and keep no state of their own. They read from
 * SharedPreferencesUtils and CacheTrainB2GData and write to CacheB2GData.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainOrderLogic {
	public static String transitionContact(String value) {
		// Blank input returns "". The name 二代身份证 maps to a fixed code. Any other name is looked up
		// in OrderLogic.trainCardName, and the code at the same index of
		// OrderLogic.TrainOrderCodeValue is returned, so the two arrays are read as parallel. A
		// name with no match also gives "".
		if (StringUtils.isNotBlank(value)) {
			if ("二代身份证".equals(value)) {
				return "1003401";
			} else {
				for (int i = 0; i < OrderLogic.trainCardName.length; i++) {
					if (value.equals(OrderLogic.trainCardName[i])) {
						return OrderLogic.TrainOrderCodeValue[i];
					}
				}
			}
		}
		return "";
	}

	/**
	 * 改签说明弹框
	 * 
	 * @param context
	 */
	public static void getChangeExplainDialog(Context context) {
		PromotDialog promotDialog = new PromotDialog(context);
		StringBuilder dialogTitle = new StringBuilder();
		List<ParaComp> paraComps = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
		if (paraComps != null && !paraComps.isEmpty()) {
			for (int i = 0; i < paraComps.size(); i++) {
				// Every entry whose csbh is "1005" adds its csz1 text, joined in list order. With
				// no match or no cached list, the dialog still opens, with empty text.
				if ("1005".equals(paraComps.get(i).getCsbh())) {
					dialogTitle.append(paraComps.get(i).getCsz1());
				}
			}
		}
		promotDialog.showDialog("改期说明", dialogTitle.toString());
	}

	/** 退票说明 */
	public static void getReturnExplainDialog(Context context) {
		PromotDialog dialog = new PromotDialog(context);
		StringBuilder dialogTitle = new StringBuilder();
		List<ParaComp> paraComps = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
		if (paraComps != null && !paraComps.isEmpty()) {
			for (int i = 0; i < paraComps.size(); i++) {
				// Works like the change dialog, but matches entries whose csbh is "1003".
				if ("1003".equals(paraComps.get(i).getCsbh())) {
					dialogTitle.append(paraComps.get(i).getCsz1());
				}
			}
		}
		dialog.showDialog("退票说明", dialogTitle.toString());
	}

	/**
	 * 查询列表  展示舱位
	 * @param response
	 * @return
	 */
	public static String[] formatList(TrainListResponse response) {
		ArrayList<TrainZwdx> cpzwjgList = new ArrayList<TrainZwdx>();
		// Seats from all trains are merged and deduplicated by seat name, keeping the first
		// occurrence. The result therefore lists each seat class once, in the order it was first
		// seen.
		for (TrainCcdx trainCcdx : response.getCcjh()) {
			for (TrainZwdx trainZwdx : trainCcdx.getZwjh()) {
				if (cpzwjgList.isEmpty()) {
					cpzwjgList.add(trainZwdx);
				}else {
					if (!isContain(cpzwjgList, trainZwdx)) {
						cpzwjgList.add(trainZwdx);
					} 
				}
			}
		}
		return TrainBookLogic.formatList(cpzwjgList);
	}
	/**
	 * Matches on getZwmc equality only; other seat fields such as price or ticket count are
	 * ignored.
	 */
	public static boolean isContain(ArrayList<TrainZwdx> cpzwjgList ,TrainZwdx trainzwdx){
		for (TrainZwdx trainZwdx : cpzwjgList) {
			if (trainZwdx.getZwmc().equals(trainzwdx.getZwmc())) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 订单中得乘车人
	 * 
	 * @param trainPassengerInfolist
	 * @return
	 */
	public static ArrayList<Contact> formatTrainPessenger(ArrayList<TrainPassengerInfo> trainPassengerInfolist) {
		ArrayList<Contact> trianpeopleinfos = new ArrayList<Contact>();
		// Each passenger becomes one Contact whose certificate list has a single entry built from
		// zjlx and zjhm. The fields cbzxmc and cbzx go to cmc and cct.
		for (TrainPassengerInfo trainPassengerInfo : trainPassengerInfolist) {
			Contact contact = new Contact();
			contact.setName(trainPassengerInfo.getCkmc());
			contact.setCmc(trainPassengerInfo.getCbzxmc());
			contact.setCct(trainPassengerInfo.getCbzx());
			contact.setBirthday(trainPassengerInfo.getBirthday());
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(trainPassengerInfo.getZjlx());
			zjdx.setZjhm(trainPassengerInfo.getZjhm());
			ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
			zjjh.add(zjdx);
			contact.setZjjh(zjjh);
			trianpeopleinfos.add(contact);
		}
		return trianpeopleinfos;
	}

	public static SearchTrainGqDetailResponse formatGqInfo(TrainCcdx trainCcdx, TrainOrder trainOrderResponse) {
		SearchTrainGqDetailResponse gqDetailResponse = new SearchTrainGqDetailResponse();
		ChangeOriginalTrainNumberInfo yccxx = new ChangeOriginalTrainNumberInfo();
		ChangeNewTrainNumberInfo xccxx = new ChangeNewTrainNumberInfo();
		// Original-train fields come from the order's ccxx, and new-train fields come from the
		// selected trainCcdx.
		yccxx.setYcch(trainOrderResponse.getCcxx().getCch());
		yccxx.setCfzd(trainOrderResponse.getCcxx().getCfzd());
		yccxx.setCfzw(trainOrderResponse.getCcxx().getCfzw());
		yccxx.setDdzd(trainOrderResponse.getCcxx().getDdzd());
		yccxx.setDdzw(trainOrderResponse.getCcxx().getDdzw());
		yccxx.setYcfrq(trainOrderResponse.getCcxx().getCfrq());
		yccxx.setYcfsj(trainOrderResponse.getCcxx().getCfsj());
		yccxx.setYddrq(trainOrderResponse.getCcxx().getDdrq());
		yccxx.setYddsj(trainOrderResponse.getCcxx().getDdsj());
		yccxx.setYyxsj(trainOrderResponse.getCcxx().getYxsj());
		xccxx.setXcch(trainCcdx.getCch());
		xccxx.setCfzd(trainCcdx.getCfzd());
		xccxx.setCfzw(trainCcdx.getCfzw());
		xccxx.setDdzd(trainCcdx.getDdzd());
		xccxx.setDdzw(trainCcdx.getDdzw());
		// The new departure date is the cached query date, not a field of trainCcdx. The arrival
		// date is computed by VeDate.getNextDay from that same cached date and the train's yxts.
		xccxx.setXcfrq(CacheTrainB2GData.getInstance().getQueryTime());
		xccxx.setXcfsj(trainCcdx.getCfsj());
		xccxx.setXddrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), trainCcdx.getYxts()));
		xccxx.setXddsj(trainCcdx.getDdsj());
		xccxx.setXyxsj(trainCcdx.getYxsj());
		gqDetailResponse.setYccxx(yccxx);
		gqDetailResponse.setXccxx(xccxx);
		return gqDetailResponse;
	}

	public static void payJump(TrainOrder response, Context context) {
		Intent intent = new Intent(context, WXPayEntryActivity.class);// 支付
		Bundle extras = new Bundle();
		// The extras pass SceneType, PAY_TYPE, the train number as Introduce, and OrderInfos. CLLX
		// is added only when the order carries clxx.
		extras.putString("SceneType", "3"); // 场景03
		extras.putString("PAY_TYPE", "81053405");
		extras.putString("Introduce",response.getCcxx().getCch());
		extras.putSerializable("OrderInfos", response.getOrderInfo());
		if (response != null && response.getClxx() != null) {
			extras.putString("CLLX", response.getClxx().getCllx());
		}
		intent.putExtras(extras);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing WXPayEntryActivity in
		// the task instead of stacking another screen on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	public static void payEndorseJump(SearchTrainGqDetailResponse order, Context context) {
		Intent intent = new Intent(context, WXPayEntryActivity.class);// 支付
		Bundle extras = new Bundle();
		// Works like payJump, but uses scene "5" and takes the train number from the new train in
		// the change details.
		extras.putString("SceneType", "5"); // 改签
		extras.putString("PAY_TYPE", "81053405");
		extras.putString("Introduce",order.getXccxx().getXcch());
		extras.putSerializable("OrderInfos", order.getOrderInfo());
		if (order != null && order.getClxx() != null) {
			extras.putString("CLLX", order.getClxx().getCllx());
		}
		intent.putExtras(extras);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 是否可以退票、改签   判断距离发车时间是否在35分钟内时都不能操作 
	 * @param context
	 * @param tag 0在线改期  1在线退票
	 * @param cfrq
	 * @param cfsj
	 * @return
	 */
	public static boolean isCanReturnAndEndorse(Context context,int tag,String cfrq,String cfsj) {
		boolean isSend = true;
		String msg = "";
		// When the date or time is blank, the check is skipped and the operation is allowed.
		if (StringUtils.isNotBlank(cfrq) && StringUtils.isNotBlank(cfsj)) {
			try {
				// The departure moment is built from cfrq, a space, cfsj and ":00" seconds, and
				// compared with the current time string.
				long twoDateDifferenceM = VeDate.getTwoMil_long(cfrq+" "+cfsj+":00", VeDate.getStringDate());
				// A difference from 0 to 35 inclusive blocks both operations, so 20 blocks and 50
				// allows. A negative value blocks only when tag is 0 or 1, with its own message
				// for each; any other tag still returns true.
				if (0 <= twoDateDifferenceM && 35 >= twoDateDifferenceM) {
					isSend = false;
					msg = "距离发车时间35分钟内，已无法在线退票/改期，请到车站办理";
				}else if(0 >= twoDateDifferenceM){
					if (0 == tag) {
						isSend = false;
						msg = "已过发车时间，不能在线改期";
					}else if (1 == tag) {
						isSend = false;
						msg = "已过发车时间，不能在线退票";
					}
				}
				if (!isSend) {
					TrainLogic.TextTipDialog(context, "", msg);
				}
			} catch (Exception e) {
				// A failure while parsing or computing is printed and leaves the result true, so
				// the operation is allowed.
				e.printStackTrace();
			}
		}
		return isSend;
	}
	
	/**
	 * 是否判断已过订单时间48小时 
	 * @param context
	 * @param cfrq
	 * @param cfsj
	 */
	public static boolean isContain48Hour(Context context,String cfrq,String cfsj) {
		// Delegates to TrainLogic.isContainHour with a limit of 48.0 hours.
		return TrainLogic.isContainHour(context, 48.0, cfrq, cfsj);
	}
	/**
	 * 将行程信息存为当前出差信息
	 * @param commonTravelInfo
	 */
	public static void formatTravelInfo(TrainTravelInfo commonTravelInfo) {
		// A null trip leaves the cached current travel info unchanged. Otherwise a new entry built
		// from cxsqdh, xmmc (as the ProjectMx name) and cxsx replaces it.
		if (commonTravelInfo != null) {
			CommonTravelInfo travelInfo = new CommonTravelInfo();
			travelInfo.setApn(commonTravelInfo.getCxsqdh());
			ProjectMx projectMx = new ProjectMx();
			projectMx.setMc(commonTravelInfo.getXmmc());
			travelInfo.setCurrentProjectMx(projectMx);
			travelInfo.setTravelitems(commonTravelInfo.getCxsx());
			CacheB2GData.setCurrenttravelinfo(travelInfo);
		}
	}
}
