/*
 * Checks whether the selected passengers can use the chosen direct-add coupon packages for the
 * outbound flight and, on a round trip, the return flight as well. It gathers the contact,
 * passengers, cached flight data and package coupons from CacheFlightCommonData, posts them as one
 * request, and sorts the passengers in the response by their result code. Each outcome shown (no
 * package chosen, a server reply, a network failure) ends in OnZjCheckListener.showMsg with the
 * accepted and rejected lists.
 */
package cn.fenritor.android.flight.logic;

import android.content.Context;
import android.util.Log;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.bean.Cjrdx;
import cn.fenritor.android.flight.bean.CouponInfodx;
import cn.fenritor.android.flight.bean.ZjCheckFlightdx;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.bean.ZjListBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.inter.OnZjCheckListener;
import cn.fenritor.android.flight.request.ZjCheckRequest;
import cn.fenritor.android.flight.response.ZjCheckResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class ZjCheckUtils {
	/**
	 * typeString is passed to RequestForJson to choose the request channel.
	 */
	public static void CheckCount(Context mcontext,String typeString,final OnZjCheckListener lisntener) {
		final List<Contact> checkcontacts = CacheFlightCommonData.getContacts();
		String name = CacheFlightCommonData.getContactsName();
		String contactsPhone = CacheFlightCommonData.getContactsPhone();
		ZjJhBean gojhbean = CacheFlightCommonData.getGoZjBean();
		ZjJhBean backjhbean = CacheFlightCommonData.getBackZjBean();
		// A request is sent only when at least one leg has a package; otherwise the listener gets
		// two empty lists at once.
		if (gojhbean != null || backjhbean != null) {
			// 去程
			ZjCheckRequest request = new ZjCheckRequest();
			request.setLxrsj(contactsPhone);
			request.setLxrxm(name);
			List<ZjCheckFlightdx> flights = new ArrayList<>();
			ZjCheckFlightdx goBean = new ZjCheckFlightdx();
			// The outbound leg is always built, so the GO_FLIGHT_DATA entry must exist even when
			// only the return leg has a package.
			FlightTicketOrderCache goflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");

			FilghtTicketListingInfo goFilghtTicketListingInfo = goflightTicketOrderCache.getCachelistinfo();
			FlightTicketDetailResInfo goFlightTicketDetailResInfo = goflightTicketOrderCache

					.getCachedetailres();
			String gosegmentId = goFilghtTicketListingInfo.getSid();
			String gohbh = goFilghtTicketListingInfo.getHbh();
			String gocwdm = goFlightTicketDetailResInfo.getCwdm();
			String gozcid = goFlightTicketDetailResInfo.getZcid();
			goBean.setHbh(gohbh);
			goBean.setSid(gosegmentId);
			goBean.setZcid(gozcid);
			goBean.setCwdm(gocwdm);
			if (gojhbean != null) {
				goBean.setPackageId(gojhbean.getPackageId());
			}
			// A leg without a package sends an empty coupon list rather than none.
			List<CouponInfodx> couponList = new ArrayList<>();
			if (gojhbean != null) {
				List<ZjListBean> directPackageCouponInfoList = gojhbean.getDirectPackageCouponInfoList();
				if (directPackageCouponInfoList != null) {
					for (ZjListBean zj : directPackageCouponInfoList) {
						CouponInfodx couponInfodx = new CouponInfodx();
						couponInfodx.setCouponId(zj.getCouponId());
						couponInfodx.setCouponNum(zj.getCouponNum());
						couponList.add(couponInfodx);
					}
				}

			}
			goBean.setCouponInfojh(couponList);
			// With no contacts the leg carries no passenger list. Otherwise every contact is sent
			// with name, birthday, passenger type and the document chosen by
			// OrderLogic.getShowZjdx.
			if (checkcontacts != null && !checkcontacts.isEmpty()) {
				List<Cjrdx> cjrdxs = new ArrayList<>();
				for (int i = 0; i < checkcontacts.size(); i++) {
					Contact contact = checkcontacts.get(i);
					Cjrdx cjr = new Cjrdx();
					ZJDX document = OrderLogic.getShowZjdx(contact.getZjjh());
					cjr.setXm(contact.getName());
					// When no document is chosen, the document type and number stay unset for that
					// passenger.
					if (document != null) {
						String zjhm = document.getZjhm();
						cjr.setZjlx(document.getZjlx());
						cjr.setZjhm(zjhm);
					}
					cjr.setCsrq(contact.getBirthday());
					cjr.setCjrlx(contact.getPassengertype());
					cjrdxs.add(cjr);
				}
				goBean.setCjrjh(cjrdxs);
			}
			flights.add(goBean);
			// Trip type 2 adds a return leg built the same way from BACK_FLIGHT_DATA and the
			// return package, reusing the same contacts.
			if (CacheFlightCommonData.flighttravle_type == 2) {
				// 返程
				ZjCheckFlightdx backBean = new ZjCheckFlightdx();
				FlightTicketOrderCache backflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");

				FilghtTicketListingInfo backFilghtTicketListingInfo = backflightTicketOrderCache.getCachelistinfo();
				FlightTicketDetailResInfo backFlightTicketDetailResInfo = backflightTicketOrderCache

						.getCachedetailres();
				String backcwdm = backFlightTicketDetailResInfo.getCwdm();
				String backzcid = backFlightTicketDetailResInfo.getZcid();
				String backsegmentId = backFilghtTicketListingInfo.getSid();
				String backhbh = backFilghtTicketListingInfo.getHbh();
				backBean.setHbh(backhbh);
				backBean.setSid(backsegmentId);
				backBean.setZcid(backzcid);
				backBean.setCwdm(backcwdm);
				if (backjhbean != null) {
					backBean.setPackageId(backjhbean.getPackageId());
				}
				List<CouponInfodx> couponList1 = new ArrayList<>();
				if (backjhbean != null) {
					List<ZjListBean> direct1 = backjhbean.getDirectPackageCouponInfoList();
					if (direct1 != null) {
						for (ZjListBean zj : direct1) {
							CouponInfodx couponInfodx = new CouponInfodx();
							couponInfodx.setCouponId(zj.getCouponId());
							couponInfodx.setCouponNum(zj.getCouponNum());
							couponList1.add(couponInfodx);
						}
					}

				}
				backBean.setCouponInfojh(couponList1);
				if (checkcontacts != null && !checkcontacts.isEmpty()) {
					List<Cjrdx> cjrdxs1 = new ArrayList<>();
					for (int i = 0; i < checkcontacts.size(); i++) {
						Contact contact = checkcontacts.get(i);
						Cjrdx cjr = new Cjrdx();
						ZJDX document = OrderLogic.getShowZjdx(contact.getZjjh());
						cjr.setXm(contact.getName());
						if (document != null) {
							String zjhm = document.getZjhm();
							cjr.setZjlx(document.getZjlx());
							cjr.setZjhm(zjhm);
						}
						cjr.setCsrq(contact.getBirthday());
						cjr.setCjrlx(contact.getPassengertype());
						cjrdxs1.add(cjr);
					}
					backBean.setCjrjh(cjrdxs1);
				}
				flights.add(backBean);
			}
			request.setCheckDirectCouponFlightjh(flights);
			new ProgressDialog(mcontext, false, true).startNetWork(

					new RequestForJson(typeString).checkZJ(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							// 验证结果
							ZjCheckResponse res = PraseUtils.parseJson(json, ZjCheckResponse.class);
							List<String> sp = new ArrayList<>();
							List<ChooseDirectCjrdx> chooList = new ArrayList<>();
							// An unsuccessful response passes two empty lists to the listener.
							if (res.isSuccess()) {
								List<ZjCheckResponse.CheckDirectCouponjhBean> checkDirectCouponjh = res.getCheckDirectCouponjh();
								if (checkDirectCouponjh != null) {
									for (int i = 0; i < checkDirectCouponjh.size(); i++) {
										List<ZjCheckResponse.CheckDirectCouponjhBean.CheckCjrjhBean> checkCjrjh = checkDirectCouponjh.get(i).getCheckCjrjh();
										if (checkCjrjh != null) {
											for (int j = 0; j < checkCjrjh.size(); j++) {
												ZjCheckResponse.CheckDirectCouponjhBean.CheckCjrjhBean checkCjrjhBean = checkCjrjh.get(j);
												String result = checkCjrjhBean.getResult();
												String name = checkCjrjhBean.getName();
												// A result of "0" puts the passenger in the accepted
												// list and any other value puts the name in the
												// rejected list. Results come per leg, so on a round
												// trip a passenger can appear twice. For example, a
												// passenger accepted outbound and rejected on return
												// appears once in each list.
												if (!result.equals("0")) {
													sp.add(name);
												} else {
													ChooseDirectCjrdx chooseDirectCjrdx = new ChooseDirectCjrdx();
													chooseDirectCjrdx.setXm(name);
													chooList.add(chooseDirectCjrdx);
												}
											}
										}
									}
								}
							}
							lisntener.showMsg(chooList, sp);
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
							// A network failure is reported as two empty lists, the same as having
							// no package, and the message is logged.
							lisntener.showMsg(new ArrayList<ChooseDirectCjrdx>(), new ArrayList<String>());
							Log.e("--直加验证---onFailure-", msg + "");
						}
					});

		} else {
			lisntener.showMsg(new ArrayList<ChooseDirectCjrdx>(), new ArrayList<String>());

		}
	}
}
