/*
 * Sends a server-side check of the passengers for the add-on packages chosen on a flight order,
 * and reports which passengers pass and which fail. Everything the request needs is read from the
 * static CacheFlightCommonData: the contact name and phone, the contacts as passengers, the
 * package chosen for each leg, and the flight and cabin data in travelDataMap. One request entry
 * is built for the outbound leg, and a second for the return leg on a round trip. The string is
 * posted through a ProgressDialog network call. The per-passenger results go to the listener's
 * showMsg, which also runs with two empty lists when nothing is checked or the call fails.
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

public class ZjEndorseCheckUtils {

    /**
     * The cache must already hold the order data, at least GO_FLIGHT_DATA, and BACK_FLIGHT_DATA as
     * well when the trip type is 2. The listener's showMsg is the only way results come back:
     * first the passed passengers, then the names that failed.
     */
    public static void CheckCount(Context context, String url, final OnZjCheckListener lisntener) {
        List<Contact> contacts = CacheFlightCommonData.getContacts();
        String lxrxm = CacheFlightCommonData.getContactsName();
        String lxrsj = CacheFlightCommonData.getContactsPhone();
        ZjJhBean cachegozbjh = CacheFlightCommonData.getGoZjBean();
        ZjJhBean cachebackzbjh = CacheFlightCommonData.getBackZjBean();
        // If neither leg has a package there is nothing to verify, so the listener gets two empty
        // lists and no request is sent.
        if (cachegozbjh == null && cachebackzbjh == null) {
            lisntener.showMsg(new ArrayList<ChooseDirectCjrdx>(), new ArrayList<String>());
            return;
        }
        ZjCheckRequest zr = new ZjCheckRequest();
        zr.setLxrsj(lxrsj);
        zr.setLxrxm(lxrxm);
        // Entries are added in leg order, outbound first, then the return leg.
        List<ZjCheckFlightdx> checkDirectCouponFlightjh = new ArrayList<ZjCheckFlightdx>();
        ZjCheckFlightdx go = new ZjCheckFlightdx();
        // The outbound leg is read even when only the return leg has a package.
        FlightTicketOrderCache enddorsedGoFlight = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        FilghtTicketListingInfo cachelistinfoend = enddorsedGoFlight.getCachelistinfo();
        FlightTicketDetailResInfo cachedetailresend = enddorsedGoFlight.getCachedetailres();
        String sid = cachelistinfoend.getSid();
        String hbh = cachelistinfoend.getHbh();
        String cwdm = cachedetailresend.getCwdm();
        String zcid = cachedetailresend.getZcid();
        go.setHbh(hbh);
        go.setSid(sid);
        go.setZcid(zcid);
        go.setCwdm(cwdm);
        // If the package belongs only to the return leg, the outbound entry is still sent, just
        // without a package id.
        if (cachegozbjh != null) {
            go.setPackageId(cachegozbjh.getPackageId());
        }
        // The coupon list is always set, and it is empty when the leg has no package or the
        // package has no coupon list.
        List<CouponInfodx> goJh = new ArrayList<CouponInfodx>();
        if (cachegozbjh != null) {
            List<ZjListBean> directPackageCouponInfoList = cachegozbjh.getDirectPackageCouponInfoList();
            if (directPackageCouponInfoList != null) {
                for (ZjListBean zl : directPackageCouponInfoList) {
                    CouponInfodx couponInfodx = new CouponInfodx();
                    couponInfodx.setCouponId(zl.getCouponId());
                    couponInfodx.setCouponNum(zl.getCouponNum());
                    goJh.add(couponInfodx);
                }
            }

        }
        go.setCouponInfojh(goJh);
        // Each cached contact becomes one passenger entry. The document shown is the one
        // OrderLogic.getShowZjdx picks; if it returns null, the document type and number stay
        // unset while the name, birth date and passenger type are still sent. With no contacts,
        // the passenger list is never set on the leg.
        if (contacts != null && !contacts.isEmpty()) {
            List<Cjrdx> goCjrjh = new ArrayList<Cjrdx>();
            for (Contact c : contacts) {
                Cjrdx cjrdx = new Cjrdx();
                ArrayList<ZJDX> zjjh = c.getZjjh();
                ZJDX zjdx = OrderLogic.getShowZjdx(zjjh);
                cjrdx.setXm(c.getName());
                String zjhm = null;
                if (zjdx != null) {
                    zjhm = zjdx.getZjhm();
                    cjrdx.setZjlx(zjdx.getZjlx());
                    cjrdx.setZjhm(zjhm);
                }
                cjrdx.setCsrq(c.getBirthday());
                cjrdx.setCjrlx(c.getPassengertype());
                goCjrjh.add(cjrdx);
            }
            go.setCjrjh(goCjrjh);
        }
        checkDirectCouponFlightjh.add(go);
        // 2: round trip, the return flight is checked as well
        if (CacheFlightCommonData.flighttravle_type == 2) {
            // The return leg is built the same way as the outbound one, from BACK_FLIGHT_DATA and
            // the return-leg package.
            ZjCheckFlightdx back = new ZjCheckFlightdx();
            FlightTicketOrderCache backendFlight = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            FilghtTicketListingInfo backcachelistinfoend = backendFlight.getCachelistinfo();
            FlightTicketDetailResInfo backcachedetailresend = backendFlight.getCachedetailres();
            String backcwdm = backcachedetailresend.getCwdm();
            String backzcid = backcachedetailresend.getZcid();
            String backsid = backcachelistinfoend.getSid();
            back.setHbh(backcachelistinfoend.getHbh());
            back.setSid(backsid);
            back.setZcid(backzcid);
            back.setCwdm(backcwdm);
            if (cachebackzbjh != null) {
                back.setPackageId(cachebackzbjh.getPackageId());
            }
            List<CouponInfodx> backJh = new ArrayList<CouponInfodx>();
            if (cachebackzbjh != null) {
                List<ZjListBean> directPackageCouponInfoList1 = cachebackzbjh.getDirectPackageCouponInfoList();
                if (directPackageCouponInfoList1 != null) {
                    for (ZjListBean zl : directPackageCouponInfoList1) {
                        CouponInfodx couponInfodx = new CouponInfodx();
                        couponInfodx.setCouponId(zl.getCouponId());
                        couponInfodx.setCouponNum(zl.getCouponNum());
                        backJh.add(couponInfodx);
                    }
                }

            }
            back.setCouponInfojh(backJh);
            // The passenger list is rebuilt for the return leg, so each leg carries its own Cjrdx
            // objects.
            if (contacts != null && !contacts.isEmpty()) {
                List<Cjrdx> backCjrjh = new ArrayList<Cjrdx>();
                for (Contact c : contacts) {
                    Cjrdx cjrdx = new Cjrdx();
                    ArrayList<ZJDX> zjjh = c.getZjjh();
                    ZJDX zjdx = OrderLogic.getShowZjdx(zjjh);
                    cjrdx.setXm(c.getName());
                    String zjhm = null;
                    if (zjdx != null) {
                        zjhm = zjdx.getZjhm();
                        cjrdx.setZjlx(zjdx.getZjlx());
                        cjrdx.setZjhm(zjhm);
                    }
                    cjrdx.setCsrq(c.getBirthday());
                    cjrdx.setCjrlx(c.getPassengertype());
                    backCjrjh.add(cjrdx);
                }
                back.setCjrjh(backCjrjh);
            }
            checkDirectCouponFlightjh.add(back);
        }
        zr.setCheckDirectCouponFlightjh(checkDirectCouponFlightjh);
        // The string produced by toXML is the body that checkZJ posts.
        String json = zr.toXML();
        ProgressDialog proDialog = new ProgressDialog(context, false, true);
        proDialog.startNetWork(new RequestForJson(url).checkZJ(json), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String responseJson) {
                ZjCheckResponse bookingFile = PraseUtils.parseJson(responseJson, ZjCheckResponse.class);
                List<String> failZjCjr = new ArrayList<String>();
                List<ChooseDirectCjrdx> successZjCjr = new ArrayList<ChooseDirectCjrdx>();
                // If the server reports no success, both lists stay empty and the listener sees
                // the same result as a network failure.
                if (bookingFile.isSuccess()) {
                    List<ZjCheckResponse.CheckDirectCouponjhBean> checkDirectCouponjh = bookingFile.getCheckDirectCouponjh();
                    if (checkDirectCouponjh != null) {
                        // Results from all legs are merged into the same two lists, so on a round
                        // trip a name can appear once per leg. For example, if passenger A passes
                        // outbound and fails on return, A is in both lists.
                        for (int i = 0; i < checkDirectCouponjh.size(); i++) {
                            List<ZjCheckResponse.CheckDirectCouponjhBean.CheckCjrjhBean> checkCjrjh = checkDirectCouponjh.get(i).getCheckCjrjh();
                            if (checkCjrjh != null) {
                                for (int j = 0; j < checkCjrjh.size(); j++) {
                                    ZjCheckResponse.CheckDirectCouponjhBean.CheckCjrjhBean checkCjrjhBean = checkCjrjh.get(j);
                                    String result = checkCjrjhBean.getResult();
                                    String name = checkCjrjhBean.getName();
                                    // Only a result of "0" counts as passed, and any other value
                                    // counts as failed. For each passenger only the name is kept.
                                    if (!result.equals("0")) {
                                        failZjCjr.add(name);
                                    } else {
                                        ChooseDirectCjrdx cjrdx = new ChooseDirectCjrdx();
                                        cjrdx.setXm(name);
                                        successZjCjr.add(cjrdx);
                                    }

                                }
                            }
                        }
                    }
                }
                lisntener.showMsg(successZjCjr, failZjCjr);
                return null;
            }

            @Override
            public void onFailure(HttpException e, String serviceTag, ProgressDialog proDialog) {
                // A network failure also sends two empty lists, so the caller cannot tell it apart
                // from the no-package case except through this log entry.
                lisntener.showMsg(new ArrayList<ChooseDirectCjrdx>(), new ArrayList<String>());
                Log.e("--直加验证---onFailure-", serviceTag + "");
            }
        });
    }
}
