/*
 * Shared helpers for the flight-booking screens. They build the outbound search request, plus a
 * mirrored return request for round trips, and store both in static fields of
 * CacheFlightCommonData. getLowtestFlighthbData then sends the outbound request and hands the
 * first bookable result to a callback. Other methods turn screen-filter choices into comma-joined
 * strings and rotate the last/now filter values in the same cache, and group international
 * itineraries by transfer city. The rest run the passenger whitelist check with result dialogs and
 * toggle the cabin-note views. The static fields in CacheFlightCommonData, CacheB2GData and
 * CacheData are the state these methods share with the rest of the app.
 */
package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketGetLowHbDataInterface;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightValidWhiteReuqest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightValidWhiteResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 *
 * 机票预订的通用逻辑处理类
 *
 */
public class  FlightYudingCommonLogic {
    /**
     * Single shared instance, created lazily by getInstance; the class has no other fields, so the
     * instance carries no state of its own.
     */
    private static FlightYudingCommonLogic flightyudinglogic;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FlightYudingCommonLogic getInstance() {

        if (flightyudinglogic == null) {
            flightyudinglogic = new FlightYudingCommonLogic();
        }
        return flightyudinglogic;
    }

    /**
     * 组装机票的查价的request
     */
    public void zuZhuangFlightSearchRequest(FlightTicketListingQueryInfo flightTicketListingQueryInfo) {

        // flight_traveltype 2 marks a round trip (see the branch below). cllx is sent as text in
        // B2G mode, and the value 1 also makes the traveller list cxrjh get attached.
        int flight_traveltype = flightTicketListingQueryInfo.getFlight_traveltype();
        int flight_type = flightTicketListingQueryInfo.getFlight_type();
        int cllx = flightTicketListingQueryInfo.getCllx();
        List<Contact> cxrjh = flightTicketListingQueryInfo.getCxrjh();
        CityContent cfcityContent = flightTicketListingQueryInfo.getCfcityContent();
        CityContent ddcityContent = flightTicketListingQueryInfo.getDdcityContent();
        String cfrq = flightTicketListingQueryInfo.getCfrq();
        // The outbound request runs from the departure city to the arrival city on date cfrq.
        FlightB2GSearchRequest b2bSearchRequest = new FlightB2GSearchRequest();
        b2bSearchRequest.setCfcs(cfcityContent.getCityCode());
        b2bSearchRequest.setDdcs(ddcityContent.getCityCode());
        b2bSearchRequest.setCfrq(cfrq);
        // A city whose iscitycode is "1" gets its szmbs marker set to "1"; any other value leaves
        // the request's marker untouched.
        if ("1".equals(cfcityContent.getIscitycode())) {
            b2bSearchRequest.setCfszmbs("1");
        }
        if ("1".equals(ddcityContent.getIscitycode())) {
            b2bSearchRequest.setDdszmbs("1");
        }

        // Only the B2G travel type adds cllx; with cllx 1 the travellers are converted through
        // setTravelInfo, otherwise only the type goes out.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            b2bSearchRequest.setCllx(cllx + "");
            if (cllx == 1) {
                setTravelInfo(b2bSearchRequest, cxrjh);
            }
        }
        SharedPreferencesUtils.put("DepartCityNAME", cfcityContent.getCityName());
        SharedPreferencesUtils.put("ArrivelCityNAME", ddcityContent.getCityName());
        // getLowtestFlighthbData reads this static field right after calling this method, so this
        // assignment is what hands the request over.
        CacheFlightCommonData.goSearchRequest = b2bSearchRequest;
        // The return request mirrors the outbound one: the cities are swapped, the szmbs markers
        // swap with them (the departure marker now comes from the arrival city), and the date is
        // fhrq.
        if (flight_traveltype == 2) {// RoundTrip
            String fhrq = flightTicketListingQueryInfo.getFhrq();
            FlightB2GSearchRequest b2bSearchRequestreturn = new FlightB2GSearchRequest();
            b2bSearchRequestreturn.setCfcs(ddcityContent.getCityCode());
            b2bSearchRequestreturn.setDdcs(cfcityContent.getCityCode());
            b2bSearchRequestreturn.setCfrq(fhrq);
            if ("1".equals(ddcityContent.getIscitycode())) {
                b2bSearchRequestreturn.setCfszmbs("1");
            }
            if ("1".equals(cfcityContent.getIscitycode())) {
                b2bSearchRequestreturn.setDdszmbs("1");
            }

            if ("B2G".equals(VeApplication.getAppTravelType())) {
                b2bSearchRequestreturn.setCllx(cllx + "");
                if (cllx == 1) {
                    setTravelInfo(b2bSearchRequestreturn, cxrjh);
                }
            }
            // backSearchRequest is only replaced on round trips; a one-way search leaves whatever
            // value was cached before.
            CacheFlightCommonData.backSearchRequest = b2bSearchRequestreturn;
        }
        CacheFlightCommonData.setFlighttravle_type(flight_traveltype);// 单程or来回
        CacheFlightCommonData.setFlight_type(flight_type);
        // Every search resets the cached order flight list to null.
        CacheFlightCommonData.orderHbListCaches = null;
        // The contact cache is replaced only for B2G with cllx 1, flight_type 0 and a non-empty
        // cxrjh. A null or empty list keeps the contacts already held in CacheData.Contacts.
        if ("B2G".equals(VeApplication.getAppTravelType())) {// 如果是b2g，需要保存在缓存中
            if (cllx == 1) {
                CacheB2GData.setSearchType(cllx);
                if (flight_type == 0 && cxrjh != null && (!cxrjh.isEmpty())) {
                    CacheData.Contacts.clear();
                    CacheData.Contacts.addAll(cxrjh);
                }
            }
        }
    }

    /**
     * 设置出行信息
     */
    public void setTravelInfo(
            FlightB2GSearchRequest flightB2GSearchRequest,
            List<Contact> cxrjh) {
        // The request always receives a list; it is empty when cxrjh is null or empty, so this
        // method never sets a null cxrjh.
        List<FlightTravelPassengerInfo> cxrjhxb = new ArrayList<FlightTravelPassengerInfo>();
        if (cxrjh != null && !cxrjh.isEmpty()) {
            for (int i = 0; i < cxrjh.size(); i++) {
                Contact contact = cxrjh.get(i);
                FlightTravelPassengerInfo flightCxrjhXb = new FlightTravelPassengerInfo();
                String lx = contact.getLx();
                // A contact with an empty type is sent with type "3".
                if (TextUtils.isEmpty(lx)) {
                    lx = "3";
                }
                flightCxrjhXb.setCxrlx(lx);
                // The contact's employee id becomes the traveller id.
                flightCxrjhXb.setCxrid(contact.getEmpId());
                cxrjhxb.add(flightCxrjhXb);
            }
        }
        flightB2GSearchRequest.setCxrjh(cxrjhxb);
    }

    /**
     * 注意需要在主线程执行
     */
    public void getLowtestFlighthbData(final Context context, boolean showloading, FlightTicketListingQueryInfo flightTicketListingQueryInfo, final FlightTicketGetLowHbDataInterface ftglhd) {
        // Building the requests first makes the query use the current query info rather than an
        // earlier cached request.
        zuZhuangFlightSearchRequest(flightTicketListingQueryInfo);
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        if (goSearchRequest != null) {
            // showloading is passed to the dialog, which runs the network call and reports back
            // through the callback below.
            ProgressDialog progressDialog = new ProgressDialog(context, showloading, true);
            final RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
            // The cached request is serialized to XML and passed to searchTicket.
            final String xmlString = goSearchRequest.toXML();
            progressDialog.startNetWork(requestForJson.searchTicket(xmlString), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String string) {
                    // The JSON reply is parsed into the listing response; isSuccess decides
                    // whether the flight list is inspected at all.
                    FilghtTicketListingResponseInfo filghtTicketListingResponseInfo = PraseUtils.parseJson(string, FilghtTicketListingResponseInfo.class);
                    if (filghtTicketListingResponseInfo.isSuccess()) {
                        List<FilghtTicketListingInfo> hbjh = filghtTicketListingResponseInfo.getHbjh();
                        FilghtTicketListingInfo lowestPriceTicketInfo = null;
                        if (hbjh != null && (!hbjh.isEmpty())) {
                            // hbjh is reordered in place by price with mode 1 before the scan, so
                            // the entry returned is the first one that qualifies in that order.
                            SortUtils.sortFlightDataByPrice(hbjh, 1);
                            for (int i = 0; i < hbjh.size(); i++) {
                                FilghtTicketListingInfo filghtTicketListingInfo = hbjh.get(i);
                                String formatPrice = FormatUtils.formatPrice(filghtTicketListingInfo.getMinPrice());
                                String seatNumC = null;
                                if (filghtTicketListingInfo.getCwdx() != null) {
                                    seatNumC = FlightCommonLogic.getSeatNumC(filghtTicketListingInfo.getCwdx().getZws());
                                }
                                //过滤掉价格或座位数为0的数据
                                if (!"0".equals(formatPrice) && (!TextUtils.isEmpty(seatNumC)) && !"0".equals(seatNumC)) {//找到第一个有剩余座位的航班，就返回
                                    // The response-level sid is copied onto the chosen flight so
                                    // later booking steps can carry it.
                                    filghtTicketListingInfo.setSid(filghtTicketListingResponseInfo.getSid());
                                    lowestPriceTicketInfo = filghtTicketListingInfo;
                                    break;
                                }
                            }
                            // When no entry qualifies, lowestPriceTicketInfo is still null and the
                            // callback receives null.
                            if (ftglhd != null)
                                ftglhd.refreshData(lowestPriceTicketInfo);
                        } else {
                            if (ftglhd != null) {
                                ftglhd.refreshData(null);
                            }
                        }
                    } else {
                        if (ftglhd != null) {
                            ftglhd.refreshData(null);
                        }
                    }

                    // The callback's return value is always null here.
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                    // A network failure also reports null, so for a non-null ftglhd every outcome
                    // ends in exactly one refreshData call, with null meaning no bookable lowest
                    // fare.
                    if (ftglhd != null) {
                        ftglhd.refreshData(null);
                    }
                }
            });
        }
    }

    /**
     * 跳转到舱位列表界面
     *
     * @param ticketListingInfo
     * @param context
     */
    public void jumpToCabinListActivity(FilghtTicketListingInfo ticketListingInfo, Context context) {
        // A null listing is ignored without any message.
        if (ticketListingInfo != null) {
            String seatsNum = null;
            if (ticketListingInfo.getCwdx() != null) {
                seatsNum = FlightCommonLogic.getSeatNumC(ticketListingInfo.getCwdx().getZws());
            }
            // A missing cwdx, an empty seat count or "0" counts as sold out: a toast is shown and
            // no screen opens.
            if (TextUtils.isEmpty(seatsNum) || "0".equals(seatsNum)) {
                ToastUtils.Toast_default("该航班已售罄，不能预订，请选择其它航班预订!");
            } else {
                Intent intent = new Intent(context, FlightTicketCabinListActivity.class);
                // The listing travels under the key "ticketListingInfo"; putExtra accepts it only
                // because its type is Serializable or Parcelable.
                intent.putExtra("ticketListingInfo", ticketListingInfo);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 获取筛选结果集合的数据
     */
    public List<String> getScreenData(ArrayList<SCreenGroupItem> lists) {// 筛选的结果集合
        // Produces one string per group in group order, so index i of the result matches group i
        // of lists.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < lists.size(); i++) {
            // Reads each group's chosen-data list, not its full child list.
            ArrayList<ScreenChildBase> childata = lists.get(i).getChooseData();
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < childata.size(); j++) {
                ScreenChildBase base = childata.get(j);
                if (base.isChoose()) {// 如果被选中
                    String showValue = base.getShowValue();
                    String code = base.getCode();
                    // In international mode every group contributes codes. In domestic mode group
                    // 0 contributes showValue and the other groups contribute code. Empty values
                    // are skipped either way.
                    if (CacheFlightCommonData.flightisinternational) {
                        if (!TextUtils.isEmpty(code)) {
                            sb.append(code);
                            sb.append(",");
                        }
                    } else {
                        if (i == 0) {// 第一组取showValue
                            if (!TextUtils.isEmpty(showValue)) {
                                sb.append(showValue);
                                sb.append(",");
                            }
                        } else {
                            if (!TextUtils.isEmpty(code)) {
                                sb.append(code);
                                sb.append(",");
                            }
                        }
                    }
                }
            }
            // The trailing comma is trimmed. Example: chosen codes "CA" and "MU" build "CA,MU,"
            // and become "CA,MU". Any appended value plus its comma is at least two characters, so
            // the else branch only sees an empty buffer and adds "".
            if (sb.length() > 1) {
                list.add(sb.substring(0, sb.length() - 1));
            } else {
                list.add(sb.append("").toString());
            }
        }
        // Separately joins the codes of every checked entry in initscreenCabinList; this string is
        // used only as the "last" value the first time.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
            ScreenInfo screenInfo = CacheFlightCommonData.initscreenCabinList.get(i);
            if (screenInfo.isIschoosed()) {
                sb.append(screenInfo.getCode());
                sb.append(",");
            }
        }
        String substring = sb.toString();
        if (substring.length() > 1) {
            substring = substring.substring(0, substring.length() - 1);
        } else {
            substring = "";
        }

        // Rotates a last/now pair. On the first call (last is null) last takes the cabin string
        // and now takes the group entry; on later calls the previous now moves into last. The
        // entry read is index 6 for international and index 1 for domestic, so lists needs at
        // least 7 or 2 groups.
        if (CacheFlightCommonData.flightisinternational) {
            if (CacheFlightCommonData.golastScreenResaultList == null) {
                CacheFlightCommonData.golastScreenResaultList = substring;
                CacheFlightCommonData.gonowScreenResaultList = list.get(6);
            } else {
                CacheFlightCommonData.golastScreenResaultList = CacheFlightCommonData.gonowScreenResaultList;
                CacheFlightCommonData.gonowScreenResaultList = list.get(6);
            }
        } else {
            // getSearchTravle 1 selects the outbound pair; any other value updates the return
            // pair.
            if (CacheFlightCommonData.getSearchTravle() == 1)// 去程
            {
                if (CacheFlightCommonData.golastScreenResaultList == null) {
                    CacheFlightCommonData.golastScreenResaultList = substring;
                    CacheFlightCommonData.gonowScreenResaultList = list.get(1);
                } else {
                    CacheFlightCommonData.golastScreenResaultList = CacheFlightCommonData.gonowScreenResaultList;
                    CacheFlightCommonData.gonowScreenResaultList = list.get(1);
                }
            } else {
                if (CacheFlightCommonData.backlastScreenResaultList == null) {
                    CacheFlightCommonData.backlastScreenResaultList = substring;
                    CacheFlightCommonData.backnowScreenResaultList = list.get(1);
                } else {
                    CacheFlightCommonData.backlastScreenResaultList = CacheFlightCommonData.backnowScreenResaultList;
                    CacheFlightCommonData.backnowScreenResaultList = list.get(1);
                }
            }
        }

        // Stores the group list object itself, not a copy of its strings, as the outbound or
        // return screen data.
        if (CacheFlightCommonData.getSearchTravle() == 1) {
            CacheFlightCommonData.screenData = lists;
        } else {
            CacheFlightCommonData.backscreenData = lists;
        }
        return list;
    }

    /**
     * 是否需要显示 筛选的辅助UI 升降排序图标
     */
    public boolean ishowSortScreenImg(List<String> data) {
        // Returns true at the first non-empty entry; a null or empty list, or one holding only
        // empty strings, gives false. Example: ["", "CA", ""] gives true.
        if (data != null && (!data.isEmpty())) {
            for (int i = 0; i < data.size(); i++) {
                String dataString = data.get(i);
                if (!TextUtils.isEmpty(dataString)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param lists 恢复默认
     */
    public void restoreDefaults(ArrayList<SCreenGroupItem> lists) {
        // In each group the first child is selected and all others are cleared; this works on
        // getChildata, while getScreenData reads getChooseData.
        for (int i = 0; i < lists.size(); i++) {
            ArrayList<ScreenChildBase> childata = lists.get(i).getChildata();
            for (int j = 0; j < childata.size(); j++) {
                ScreenChildBase base = childata.get(j);
                if (j == 0) {
                    base.setChoose(true);
                } else {
                    base.setChoose(false);
                }
            }
        }
    }

    /**
     * 获取国际机票中转城市的分组数据
     */
    public List<FlightInternationalScreenCsGroup> getZZcsScreenGroupData(String zzcsData, FlightTicketListingInternationalResponseInfo flightTicketListingInternationalResponseInfo) {
        // Returns an empty list when zzcsData is empty, the response is null, or its wfhcjh list
        // is empty; wfhcjh must be non-null for the check to run.
        List<FlightInternationalScreenCsGroup> screenCsGroups = new ArrayList<FlightInternationalScreenCsGroup>();
        if (!TextUtils.isEmpty(zzcsData) && flightTicketListingInternationalResponseInfo != null && (!flightTicketListingInternationalResponseInfo.getWfhcjh().isEmpty())) {
            // Transfer-city codes arrive comma-separated; a group is made only for codes the
            // flight-city cache can resolve, so unknown codes are dropped.
            String[] split = zzcsData.split(",");
            for (int i = 0; i < split.length; i++) {
                String zzcs = split[i];
                FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(zzcs);
                if (flightCity != null) {
                    FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = new FlightInternationalScreenCsGroup();
                    flightInternationalScreenCsGroup.setSzm(zzcs);
                    flightInternationalScreenCsGroup.setCsmc(flightCity.getCityName());
                    flightInternationalScreenCsGroup.setWfhcjh(new ArrayList<FlightTicketListingInternationalInfo>());
                    screenCsGroups.add(flightInternationalScreenCsGroup);
                }
            }
            // Second pass: each itinerary whose getScreenZzjc contains the code is added to that
            // code's group, so an itinerary with two matching transfer cities lands in two groups.
            for (int i = 0; i < split.length; i++) {
                String zzcs = split[i];
                List<FlightTicketListingInternationalInfo> wfhcjh = flightTicketListingInternationalResponseInfo.getWfhcjh();
                for (int j = 0; j < wfhcjh.size(); j++) {
                    FlightTicketListingInternationalInfo flightCityListingInternationalInfo = wfhcjh.get(j);
                    if (flightCityListingInternationalInfo.getScreenZzjc().contains(zzcs)) {
                        // findScreenCsGroup returns the first group with this code. With zzcsData
                        // "A,A", two A groups are made, every match is added twice to the first
                        // one, and the second stays empty until the removal pass below drops it.
                        FlightInternationalScreenCsGroup findScreenCsGroup = findScreenCsGroup(screenCsGroups, zzcs);
                        if (findScreenCsGroup != null) {
                            findScreenCsGroup.getWfhcjh().add(flightCityListingInternationalInfo);
                        }
                    }
                }
            }

            // Each group records its best itinerary and whether it has more than three
            // itineraries: four enables expand-more, three does not.
            for (int i = 0; i < screenCsGroups.size(); i++) {
                FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = screenCsGroups.get(i);
                List<FlightTicketListingInternationalInfo> wfhcjh = flightInternationalScreenCsGroup.getWfhcjh();
                FlightTicketListingInternationalInfo flightTicketListingInternationalMinPriceInfo = getFlightTicketListingInternationalMinPriceInfo(wfhcjh);
                flightInternationalScreenCsGroup.setMinpriceinfo(flightTicketListingInternationalMinPriceInfo);
                if (wfhcjh.size() > 3) {
                    flightInternationalScreenCsGroup.setIscanShowExpandMore(true);
                } else {
                    flightInternationalScreenCsGroup.setIscanShowExpandMore(false);
                }
            }
            // Walking backwards removes groups with no itineraries without shifting the indices
            // still to be visited.
            for (int i = screenCsGroups.size() - 1; i >= 0; i--) {
                FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = screenCsGroups.get(i);
                List<FlightTicketListingInternationalInfo> wfhcjh = flightInternationalScreenCsGroup.getWfhcjh();
                if (wfhcjh.isEmpty()) {
                    screenCsGroups.remove(flightInternationalScreenCsGroup);
                }
            }
        }

        return screenCsGroups;
    }

    /**
     * Returns the first group whose szm equals the code, or null for an empty code or an empty or
     * null group list.
     */
    private FlightInternationalScreenCsGroup findScreenCsGroup(List<FlightInternationalScreenCsGroup> screenCsGroups, String zzcs) {
        if (!TextUtils.isEmpty(zzcs) && screenCsGroups != null && (!screenCsGroups.isEmpty())) {
            for (int i = 0; i < screenCsGroups.size(); i++) {
                FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = screenCsGroups.get(i);
                if (flightInternationalScreenCsGroup.getSzm().equals(zzcs)) {
                    return flightInternationalScreenCsGroup;
                }
            }
        }
        return null;
    }

    /**
     * The winner is the itinerary with the smallest rjhsj parsed as an int, starting from the
     * first item. A pair that fails to parse is skipped and ties keep the earlier item. Example:
     * "1200", "980", "abc", "980" picks index 1. A null or empty list gives null.
     */
    @Nullable
    public FlightTicketListingInternationalInfo getFlightTicketListingInternationalMinPriceInfo(List<FlightTicketListingInternationalInfo> wfhcjh) {
        FlightTicketListingInternationalInfo listingInternationalInfo = null;
        if (wfhcjh != null && (!wfhcjh.isEmpty())) {
            for (int j = 0; j < wfhcjh.size(); j++) {
                FlightTicketListingInternationalInfo flightTicketListingInternationalInfo1 = wfhcjh.get(j);
                if (j == 0) {
                    listingInternationalInfo = flightTicketListingInternationalInfo1;
                } else {
                    String rjhsj = listingInternationalInfo.getRjhsj();
                    String rjhsj1 = flightTicketListingInternationalInfo1.getRjhsj();
                    try {
                        int rj = Integer.parseInt(rjhsj);
                        int rj1 = Integer.parseInt(rjhsj1);
                        if (rj1 < rj) {
                            listingInternationalInfo = flightTicketListingInternationalInfo1;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return listingInternationalInfo;
    }

    /**
     * 进行航班的白名单验证
     */
    public void jpyzBmd(ArrayList<Contact> contacts, final ResultImpl callBack, final Context context, FlightTicketDetailResInfo ticketDetailResInfo, FilghtTicketListingInfo listingInfo) {
        // If any input is null or the contact list is empty, nothing is sent and callBack is not
        // called.
        if (contacts != null && (!contacts.isEmpty()) && ticketDetailResInfo != null && listingInfo != null) {
            FlightValidWhiteReuqest flightValidWhiteReuqest = new FlightValidWhiteReuqest();
            List<ValidWhitePassenger> cjrjh = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                ValidWhitePassenger validWhitePassenger = new ValidWhitePassenger();
                // Each passenger is sent with name plus the ID type and number that getShowZjdx
                // picks; when it finds none, only the name goes out.
                ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                validWhitePassenger.setLkxm(contact.getName());
                if (showZjdx != null) {
                    validWhitePassenger.setZjhm(showZjdx.getZjhm());
                    validWhitePassenger.setZjlx(showZjdx.getZjlx());
                }
                cjrjh.add(validWhitePassenger);
            }
            flightValidWhiteReuqest.setCjrjh(cjrjh);
            // The policy id and cabin code come from the detail; the flight number and sid come
            // from the listing.
            flightValidWhiteReuqest.setZcid(ticketDetailResInfo.getZcid());
            flightValidWhiteReuqest.setHbh(listingInfo.getHbh());
            flightValidWhiteReuqest.setCw(ticketDetailResInfo.getCwdm());
            flightValidWhiteReuqest.setSid(listingInfo.getSid());
            // The request is serialized to XML and posted through validWhite, with the dialog
            // reporting to the callback below.
            new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validWhite(flightValidWhiteReuqest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String string) {
                    // context must be an Activity for these casts; the reply is ignored once that
                    // activity is finishing.
                    if (((Activity) context) != null && (!((Activity) context).isFinishing())) {
                        FlightValidWhiteResponse validWhiteResponse = PraseUtils.parseJson(string, FlightValidWhiteResponse.class);
                        if (validWhiteResponse.isSuccess()) {
                            if (((Activity) context) != null && (!((Activity) context).isFinishing())) {
                                String yzjg = validWhiteResponse.getYzjg();
                                String yzbtgts = validWhiteResponse.getYzbtgts();
                                String yzbtgmd = validWhiteResponse.getYzbtgmd();
                                // yzjg "1" means passed: only a dialog is shown and callBack is
                                // not called. Its left button finishes the activity and its right
                                // button just closes the dialog.
                                if ("1".equals(yzjg)) {//表示验证通过
                                    final CustomDialog customDialog = new CustomDialog(context);
                                    customDialog.setTitle("提示");
                                    customDialog.setMessage("验证成功，您可以预订此白名单旅客尊享产品！");
                                    customDialog.setLeftButton("重新预订", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((Activity) context).finish();
                                        }
                                    });
                                    customDialog.setRightButton("继续验证", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.showDialog();
                                } else {//表示验证未通过
                                    // A failed check reports false before the dialog. The message
                                    // is prefixed with yzbtgmd, which becomes "" when missing.
                                    callBack.onResult(false);
                                    yzbtgts = validWhiteResponse.getYzbtgts();
                                    yzbtgmd = TextUtils.isEmpty(validWhiteResponse.getYzbtgmd()) ? "" : validWhiteResponse.getYzbtgmd();
                                    final CustomDialog customDialog = new CustomDialog(context);
                                    customDialog.setTitle("提示");
                                    customDialog.setMessage(yzbtgmd + "验证不通过\n此产品为白名单客户尊享产品，很遗憾您还不能享受此产品，请选择其他产品预订或联系客服人员咨询！");
                                    customDialog.setLeftButton("重新预订", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((Activity) context).finish();
                                        }
                                    });
                                    customDialog.setRightButton("继续验证", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.showDialog();
                                }
                            }
                        } else {
                            // An unsuccessful response reports false and toasts rtp, or a default
                            // text when rtp is empty.
                            callBack.onResult(false);
                            ToastUtils.Toast_default(TextUtils.isEmpty(validWhiteResponse.getRtp()) ? "抱歉，白名单验证未通过，请选择其它舱位预订" : validWhiteResponse.getRtp());
                        }
                    }

                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                    // A network failure reports false and toasts the failure message; across this
                    // method only false is ever passed to callBack.
                    callBack.onResult(false);
                    ToastUtils.Toast_default(msg);
                }
            });
        }
    }

    /**
     * 未获取到预订管控配置或cjrxz不为1时返回true
     */
    public boolean isgnbooksjhisbt() {
        // Returns false only when a control response is cached and its cjrxz is exactly "1"; for
        // example, a null cjrxz returns true.
        FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
        if (controlResponse != null) {
            String cjrxz = controlResponse.getCjrxz();
            if (!"1".equals(cjrxz)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * 设置用于显示舱位说明，要想显示舱位说明，请把需要显示的linearlayout传入  wdata需要显示的标识 ,
     * 若需要显示但部分不需要显示，请传递特定的分隔符
     */
    public void setYjCpshImg(List<LinearLayout> reList, String wdata) {
        // An empty wdata hides every layout. Otherwise code j of the comma split belongs to layout
        // j.
        if (reList != null && (!reList.isEmpty())) {
            if (TextUtils.isEmpty(wdata)) {
                for (int k = 0; k < reList.size(); k++) {
                    LinearLayout cxmsLinearLayout = reList.get(k);
                    cxmsLinearLayout.setVisibility(View.GONE);// 隐藏显示舱位说明的图标
                }
            } else {
                // String.split drops trailing empty strings, so "A,," gives only ["A"]. Layouts
                // past the array hit the index exception below and are hidden, while "A,,B" hides
                // the middle layout through the empty-code path.
                String[] split = wdata.split(",");
                for (int j = 0; j < reList.size(); j++) {
                    LinearLayout cxmsLinearLayout = reList.get(j);
                    try {
                        String pcode = split[j];
                        // Styles the layout and returns 0 for an empty code; any exception thrown
                        // while styling also ends in GONE.
                        int yjCpImgByCode = getYjCpImgByCode(pcode, cxmsLinearLayout);
                        if (yjCpImgByCode == 0) {
                            cxmsLinearLayout.setVisibility(View.GONE);
                        } else {
                            cxmsLinearLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        cxmsLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置用于显示舱位说明，要想显示舱位说明，请把需要显示的ImageView传入  wdata需要显示的标识 ,
     * 若需要显示但部分不需要显示，请传递特定的分隔符
     */
    public void setYjCpshImgA(List<ImageView> reList, String wdata) {
        // Uses the same code-to-view pairing as setYjCpshImg, but only toggles visibility and
        // applies no styling or text.
        if (reList != null && (!reList.isEmpty())) {
            if (TextUtils.isEmpty(wdata)) {
                for (int k = 0; k < reList.size(); k++) {
                    ImageView cxmsLinearLayout = reList.get(k);
                    cxmsLinearLayout.setVisibility(View.GONE);// 隐藏显示舱位说明的图标
                }
            } else {
                String[] split = wdata.split(",");
                for (int j = 0; j < reList.size(); j++) {
                    ImageView cxmsLinearLayout = reList.get(j);
                    try {
                        String pcode = split[j];
                        if (TextUtils.isEmpty(pcode)) {
                            cxmsLinearLayout.setVisibility(View.GONE);
                        } else {
                            cxmsLinearLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        cxmsLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置显示舱位说明的文字和文本框的颜色
     */
    public int getYjCpImgByCode(String pcode, LinearLayout cxmsLinearLayout) {
        // 0 is the hide signal for an empty code; otherwise R.mipmap.cxms is returned, which
        // callers use only as a non-zero value.
        if (TextUtils.isEmpty(pcode)) {
            return 0;
        }
        int resid = R.mipmap.cxms;
        // The layout's background must be a GradientDrawable and its first two children must be
        // TextViews; otherwise the casts throw, which setYjCpshImg catches and answers by hiding
        // the layout.
        GradientDrawable drawable = (GradientDrawable) cxmsLinearLayout.getBackground();// 获取背景
        String bkColor = "#D22635";
        int parseColor = Color.parseColor(bkColor);
        // Draws a 3-pixel stroke in the fixed red, fills the first TextView with that color, and
        // shows the code in the second TextView in the same color.
        drawable.setStroke(3, parseColor);// 设置描边
        TextView tv1 = (TextView) cxmsLinearLayout.getChildAt(0);// 获取第一个textview
        TextView tv2 = (TextView) cxmsLinearLayout.getChildAt(1);// 获取第二个textview
        tv1.setBackgroundColor(parseColor);
        tv2.setTextColor(parseColor);
        tv2.setText(pcode);
        return resid;
    }

    /**
     * 获取凤凰知音会员的条款规定
     */
    public String getZyHyTk() {
        // Returns a fixed six-clause membership terms text, with newlines between clauses; it
        // takes no input and touches no state.
        return "为了保障您的权益，请在申请新的凤凰知音卡之前，详细阅读以下内容： \n" +
                "1. 深航有权在任何时候更改“凤凰知音”常旅客计划的任何规定或终止本常旅客计划，即使计划的修改或终止会影响会员累积里程或兑换奖励的权利，且不承担事先通知的义务。 \n" +
                "2. 会员通讯地址如有变更，请及时通知“凤凰知音”；对于因地址错误导致邮件遗失、延误或过期，深航不承担责任。\n" +
                "3. 会员如滥用“凤凰知音”里程奖励，包括出售或交易里程，呈报不实之资料（如飞行记录）等任何违反本计划条款或规则的行为，深航将视情节不同，有权采取如下措施：要求赔偿损失；终止会员资格；取消已累积的里程；会员须缴付已搭乘航班的全额经济舱、公务舱、头等舱之票价及相关的律师费、诉讼费等。此外，任何违反本手册所列的任意条款及规则的会员，深航都将有权采取法律行动，要求赔偿并禁止该会员继续参加“凤凰知音”常旅客计划。 \n" +
                "4. 本手册内容如与现行法律法规相抵触，以现行法律法规为准。 \n" +
                "5. 除中文版外，“凤凰知音”会员手册亦有其他语言版本，如其他语言版本的内容与中文版有不同之处，以中文版为准。 \n" +
                "6. 深航享有对本手册内容的最终解释权。";
    }
}
