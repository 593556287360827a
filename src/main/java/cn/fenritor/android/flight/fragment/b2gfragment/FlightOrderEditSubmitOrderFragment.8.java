package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.flight.activity.SpEntryActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.request.b2grequest.FlightBookTicketRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Builds the analytics payload sent when a flight order is submitted, and opens the payment or
 * SpEntryActivity screen for the created go and back orders.
 */
public class FlightOrderEditSubmitOrderFragment extends BaseFragment {
    private FilghtTicketListingInfo gocachelistinfo;


    private List<CommonInsuranceTypeInfo> insuranceinsos;
    private boolean isneedgpyz;
    /**
     * Reassigned by doInSuranseRequest from CacheFlightCommonData.flightisinternational whenever
     * the go order has base info.
     */
    String orderdetailOthderDdlx = "01001";// 订单类型：国内 01001，国际 02001

    private int response_time = 0;

    private FlightGetOrderInfoByNoResponse goresponse;
    private FlightGetOrderInfoByNoResponse backresponse;
    private FlightTicketDetailResInfo gocachedetailres;
    private FlightTicketDetailResInfo backcachedetailres;


    private void doInSuranseRequest(ArrayList<FlightBookTicketInfo> list) {

        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if (jbxx != null) {
            String ddlx = jbxx.getDdlx();
            // A ddlx of "0" sets the shared international flag to true, but nothing here ever
            // resets it to false, so a stale true from an earlier order also yields "02001".
            if ("0".equals(ddlx)) {
                CacheFlightCommonData.flightisinternational = true;
            }
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02001";
            } else {
                orderdetailOthderDdlx = "01001";
            }
        }
        // Any exception inside this block, such as a parse failure or an empty flight list, only
        // skips the analytics event; getAssociateOrder still runs afterwards.
        try {
            JSONObject obj = new JSONObject();
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            FlightBookTicketRequest bookB2GTicketRequest = getBookB2GTicketRequest();
            // Only the first segment of goresponse.getHdjh() is read throughout, so an empty
            // segment list throws here and drops the whole event.
            obj.put("start_city", CacheFlightCityCompose.getInstance().getFlightCity(goresponse.getHdjh().get(0).getCfjc()).getCityName());
            obj.put("arrive_city", CacheFlightCityCompose.getInstance().getFlightCity(goresponse.getHdjh().get(0).getDdjc()).getCityName());
            obj.put("start_date", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
            // 起飞时间判断
            if (StringUtils.isNotBlank(goresponse.getHdjh().get(0).getCfsj())) {
                // Takes the hour from characters 11-13 of the "yyyy-MM-dd HH:mm" departure time;
                // for "2024-05-01 13:40" the hour is 13, which falls in the 中午 band of 12 to 13.
                String hour = goresponse.getHdjh().get(0).getCfsj().substring(11, 13);
                if (Integer.valueOf(hour) < 12) {
                    obj.put("fly_time", "上午");
                } else if (Integer.valueOf(hour) < 14) {
                    obj.put("fly_time", "中午");
                } else if (Integer.valueOf(hour) < 18) {
                    obj.put("fly_time", "下午");
                } else {
                    obj.put("fly_time", "晚上");
                }
            }
            // 单程/往返
            if (1 == CacheFlightCommonData.flighttravle_type) {
                obj.put("Voyage_tpye", "单程");
            } else {
                obj.put("Voyage_tpye", "往返");

            }
            obj.put("order_id", goresponse.getOrn());
            // With a back order present, the earlier departure becomes first_flight_* and the
            // later one second_flight_*, whichever order it came from.
            if (backresponse != null) {
                Date go = sp.parse(goresponse.getHdjh().get(0).getCfsj());
                Date back = sp.parse(backresponse.getHdjh().get(0).getCfsj());
                if (go != null && back != null) {
                    if (go.getTime() > back.getTime()) {
                        obj.put("first_flight_code", backresponse.getHdjh().get(0).getHbh());
                        obj.put("first_flight_time", sp.parse(backresponse.getHdjh().get(0).getCfsj()));
                        obj.put("first_flight_seat", backresponse.getHdjh().get(0).getCwbh());
                        obj.put("second_flight_code", goresponse.getHdjh().get(0).getHbh());
                        obj.put("second_flight_time", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
                        obj.put("second_flight_seat", goresponse.getHdjh().get(0).getCwbh());
                    } else {
                        obj.put("first_flight_code", goresponse.getHdjh().get(0).getHbh());
                        obj.put("first_flight_time", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
                        obj.put("first_flight_seat", goresponse.getHdjh().get(0).getCwbh());
                        obj.put("second_flight_code", backresponse.getHdjh().get(0).getHbh());
                        obj.put("second_flight_time", sp.parse(backresponse.getHdjh().get(0).getCfsj()));
                        obj.put("second_flight_seat", backresponse.getHdjh().get(0).getCwbh());
                    }
                }


            } else {

                obj.put("first_flight_code", goresponse.getHdjh().get(0).getHbh());
                obj.put("first_flight_time", sp.parse(goresponse.getHdjh().get(0).getCfsj()));
                obj.put("first_flight_seat", goresponse.getHdjh().get(0).getCwbh());
            }
            // Takes the first coupon package name from each order and joins them with a comma, or
            // sends "无" when neither has one.
            String couponNames = "";
            if (goresponse.getCouponBean() != null
                    && goresponse.getCouponBean().size() > 0) {
                couponNames = goresponse.getCouponBean().get(0).getCouponPackageName();
            }
            if (backresponse != null
                    && backresponse.getCouponBean() != null
                    && backresponse.getCouponBean().size() > 0) {
                if (StringUtils.isNotBlank(couponNames)) {
                    couponNames = couponNames + ","
                            + backresponse.getCouponBean().get(0).getCouponPackageName();
                } else {
                    couponNames = backresponse.getCouponBean().get(0).getCouponPackageName();
                }
            }
            if (StringUtils.isNotBlank(couponNames)) {
                obj.put("Premium_package", couponNames);
            } else {
                obj.put("Premium_package", "无");
            }
            obj.put("insurance_type1", false);
            obj.put("insurance_type2", false);
            // Each insurance type is a boolean flag plus a count; on a round trip the chosen count
            // is doubled because both legs are covered.
            if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
                for (CommonInsuranceTypeInfo baseAdapter : insuranceinsos) {
                    // Every type other than 航意险 goes into slot 2, so with several such types the
                    // last one in the list sets Number_of_insurance2.
                    if ("航意险".equals(baseAdapter.getXzmc())) {
                        obj.put("insurance_type1", true);
                        obj.put("Number_of_insurance1", 1 == CacheFlightCommonData.flighttravle_type ? baseAdapter.getInsurancechooseCount() : baseAdapter
                                .getInsurancechooseCount() * 2);
                    } else {
                        obj.put("insurance_type2", true);
                        obj.put("Number_of_insurance2", 1 == CacheFlightCommonData.flighttravle_type ? baseAdapter.getInsurancechooseCount() : baseAdapter
                                .getInsurancechooseCount() * 2);
                    }
                }
            }
            // A cllx of "1" marks a business trip; any other value, including null, is reported as
            // private.
            obj.put("trip_type", "1".equals(goresponse.getJbxx().getCllx()) ? "因公" : "因私");
            obj.put("Number_travelers", goresponse.getCjrjh().size());


            if (goresponse.getFppsxx() != null) {
                obj.put("is_expense", !"无需配送".equals(goresponse.getFppsxx().getPsfs()));

                // A blank psfs from the order falls back to a label derived from the request's
                // pslx code; an unknown code leaves distribution_type out.
                if (StringUtils.isBlank(goresponse.getFppsxx().getPsfs())) {
                    if ("52".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "统一邮寄");
                    } else if ("22".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "统一配送");
                    } else if ("32".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "驻场自取");
                    } else if ("51".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "邮寄");
                    } else if ("41".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "机场自取");
                    } else if ("31".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "营业部");
                    } else if ("21".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "市内配送");
                    } else if ("11".equals(bookB2GTicketRequest.getPslx())) {
                        obj.put("distribution_type", "无需配送");

                    }
                } else {
                    obj.put("distribution_type", goresponse.getFppsxx().getPsfs());

                }

            } else {
                obj.put("is_expense", false);

            }
            //航班类型
            if (CacheFlightCommonData.flightisinternational) {
                obj.put("flight_type", "国际航班");
            } else {
                obj.put("flight_type", "国内航班");
            }
            CacheFlightCityCompose compose = new CacheFlightCityCompose();
            obj.put("star_airport", compose.getAirportNew(goresponse.getHdjh().get(0).getCfjc()));
            obj.put("end_airport", compose.getAirportNew(goresponse.getHdjh().get(0).getDdjc()));
            obj.put("airlines", CacheFlightCityCompose.getInstance().getAirComp(
                    goresponse.getHdjh().get(0).getHkgs()));
            obj.put("plane_type", goresponse.getHdjh().get(0).getJx());
            // 产品类型
            String zclx = gocachedetailres.getZclx();
            String zclx2 = backcachedetailres != null ? backcachedetailres.getZclx() : null;
            // GP is reported only when GP verification is required and either leg has the GP
            // policy type; otherwise the go leg's zclx is sent even if the back leg differs.
            if (("GP".equals(zclx) || "GP".equals(zclx2)) && isneedgpyz) {
                obj.put("product_type", "GP");
            } else {
                obj.put("product_type", zclx);
            }

            // 违规信息
            if ("1".equals(goresponse.getJbxx().getCllx()) && Config.reasonlist != null && Config.reasonlist.size() > 0 && bookB2GTicketRequest != null && bookB2GTicketRequest.getCjrjh() != null && bookB2GTicketRequest.getCjrjh().size() > 0
                    && bookB2GTicketRequest.getCjrjh().get(0).getClxxjh() != null
                    && bookB2GTicketRequest.getCjrjh().get(0).getClxxjh().size() > 0
                    && StringUtils.isNotBlank(bookB2GTicketRequest.getCjrjh().get(0).getClxxjh().get(0)
                    .getWbsxdm())) {
                for (Reason reason : Config.reasonlist) {
                    if (reason.ischeck()) {
                        obj.put("Violation_information", StringUtils.isBlank(reason.getYy()) ? "无" : reason.getYy());
                    }

                }
            }
            // A blank cwzk is sent as 0.00, and non-numeric text throws and drops the event.
            obj.put("Position_discount", StringUtils.isNotBlank(goresponse.getHdjh().get(0).getCwzk())?Double.valueOf(goresponse.getHdjh().get(0).getCwzk()) : 0.00d);
            obj.put("amount", goresponse.getJbxx().getDdje());
            obj.put("Fill_Order", new Date());
            obj.put("aircraft_modle", goresponse.getHdjh().get(0).getJx());
            if (StringUtils.isNotBlank(gocachelistinfo.getZdl())) {
                obj.put("punctuality_rate", Double.valueOf(gocachelistinfo.getZdl()));

            }
            // A meal is assumed whenever gocachelistinfo.getCs() is non-blank.
            obj.put("is_meal", StringUtils.isBlank(gocachelistinfo.getCs()) ? false : true);
            obj.put("Response_time", response_time);
            obj.put("_user_id", CacheData._user_id);
            obj.put("platform_type", "Android");
            obj.put("Version_number", CommonUtils.getCurrentVersion(getContext()));// 获取App版本号
            obj.put("UNIONID", CacheData.openId);
            obj.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
            SensorsDataAPI.sharedInstance().track("OrderSubmit_success", obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        getAssociateOrder(list);

    }

    /**
     * 跳转到支付页面
     */
    private void payOrder(ArrayList<OrderInfo> info) {
        String SceneType = "1";
        String Introduce = "机票订单";
        // International orders use scene 31 instead of 1 for both the payment and SpEntryActivity
        // screens.
        if (CacheFlightCommonData.flightisinternational) {
            SceneType = "31";
            Introduce = "国际机票订单";
        }
        Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("Introduce", Introduce);
        intent.putExtra("OrderInfos", info);
        // Collects the order number of each existing leg, go first, so BTKS holds one or two
        // entries and is left out when there is neither.
        ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
        if (info != null && info.size() > 1) {
            intent.putExtra("gbTicketPay", "1");
        } else {
            intent.putExtra("gbTicketPay", "0");
        }
        if (goresponse != null) {
            FlightBookTicketInfo btk = new FlightBookTicketInfo();
            btk.setDdbh(goresponse.getOrn());
            btks.add(btk);
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                String cllx = jbxx.getCllx();
                intent.putExtra("goresponse", new Gson().toJson(goresponse));
                // CLLX is "1" only for a business-trip go order with base info; every missing or
                // other case sends "2".
                if ("1".equals(cllx)) {
                    intent.putExtra("CLLX", "1");
                } else {
                    intent.putExtra("CLLX", "2");
                }
            } else {
                intent.putExtra("CLLX", "2");
            }
        } else {
            intent.putExtra("CLLX", "2");
        }
        if (backresponse != null) {
            FlightBookTicketInfo btk = new FlightBookTicketInfo();
            btk.setDdbh(backresponse.getOrn());
            btks.add(btk);
            if (backresponse.getJbxx() != null) {
                // The back order is passed on as JSON only when it has base info, while its order
                // number is added to BTKS either way.
                intent.putExtra("backresponse", new Gson().toJson(backresponse));
            }
        }
        if (btks.size() > 0) {
            intent.putExtra("BTKS", btks);
        }
        startActivity(intent);
    }

    /**
     * 跳转到 SpEntryActivity
     */
    private void spOrder(ArrayList<OrderInfo> info) {
        String SceneType = "1";
        String Introduce = "机票订单";
        if (CacheFlightCommonData.flightisinternational) {
            SceneType = "31";
            Introduce = "国际机票订单";
        }
        Intent intent = new Intent(getActivity(), SpEntryActivity.class);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("Introduce", Introduce);
        intent.putExtra("gbTicketPay", "2");
        if (goresponse != null) {
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                String cllx = jbxx.getCllx();
                intent.putExtra("goresponse", new Gson().toJson(goresponse));
                if ("1".equals(cllx)) {
                    intent.putExtra("CLLX", "1");
                } else {
                    intent.putExtra("CLLX", "2");
                }
            } else {
                intent.putExtra("CLLX", "2");
            }
        } else {
            intent.putExtra("CLLX", "2");
        }
        startActivity(intent);
    }
}
