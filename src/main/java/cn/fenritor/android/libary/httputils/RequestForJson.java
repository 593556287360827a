/*
 * Maps each client-side operation to a service name and an endpoint path, and returns the
 * RequestParams that the inherited httpPostRequestB2G builds from the caller's JSON string. Most
 * methods first compare the apptraveltype captured at construction with the literal "B2G" and
 * return null when it does not match, so callers must handle a null request. Some methods skip
 * that test, and a few read VeApplication.getAppTravelType() at call time instead of the stored
 * field. Hotel operations also read VeApplication.getInstance().getHotelCode() on each call to
 * choose between the Hotel and jlhotel endpoints. The payment methods pass a bill number and token
 * through a five-argument overload, and one medal lookup goes through httpPostRequestCrm instead.
 * After construction there is no mutable state, so calls are independent of each other.
 */
package cn.fenritor.android.libary.httputils;

import android.util.Log;

import cn.fenritor.android.index.VeApplication;

import org.xutils.http.RequestParams;

/**
 * The routing happens only here. BaseSoapRequest supplies httpPostRequestB2G and
 * httpPostRequestCrm. Each method below decides which service name and path to hand them, and
 * whether to call them at all. Changing an endpoint therefore means editing only the string
 * literals in the matching method.
 */
public class RequestForJson extends BaseSoapRequest {

    /**
     * Set once per instance and never reassigned. The gated methods test it with
     * "B2G".equals(...), with the literal on the left. A null value therefore yields false and a
     * null request rather than a NullPointerException. The test is case-sensitive, so "b2g" or
     * "B2G " with a trailing space also fail the gate.
     */
    private final String apptraveltype;

    /**
     * super() runs before the field is assigned, so anything reached from the base constructor
     * would still see apptraveltype as null. The argument is stored without any check and fixes
     * the gate for the life of the object.
     */
    public RequestForJson(String apptraveltype) {
        super();
        this.apptraveltype = apptraveltype;
    }

    /**
     * Builds a request straight from a fixed base URL plus url. It bypasses httpPostRequestB2G and
     * the travel-type gate, and it never reads jsonStr. The base ends in a slash, so url is
     * expected to be relative. "orders/list" appends cleanly, while "/orders/list" would leave two
     * slashes between base and path.
     */
    @Override
    public RequestParams imitateRequestTest(String jsonStr, String url) {
        return new RequestParams("http://172.16.1.103:8080/trinity/" + url);
    }

    /**
     * Template for most methods below. Only when the stored type is exactly "B2G" does it call
     * httpPostRequestB2G with the caller's JSON, a fixed service name and an endpoint path. For
     * any other type, including null, it returns null without touching the JSON, so every caller
     * must null-check the result before handing it to the HTTP layer.
     */
    @Override
    public RequestParams checkValidateCode(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_checkValidateCode", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * getFwzQq and the four summary-order methods after it use the same gate and the same
     * /openapi/b2g/Cl path. The only thing that differs between them is the service name string. A
     * non-B2G instance gets null from all five.
     */
    public RequestParams getFwzQq(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_getFwzQq", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams queryDebtOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_queryDebtOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams querySumaryOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_querySumaryOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams creatSumaryOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_creatSumaryOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams cancelSumaryOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_cancelSumaryOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams memberModify(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_memberModify", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Sends the same service name as frequentPassengerAddOrModify, but to /openapi/b2g/page
     * instead of /openapi/b2g/Cl. The two methods therefore build different requests and cannot be
     * swapped for one another without changing the endpoint.
     */
    @Override
    public RequestParams GpModify(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_frequentPassengerAddOrModify", "/openapi/b2g/page");
        } else {
            return null;
        }
    }

    /**
     * This gated method sends its code-send service on Cl. checkValidateCode at the top sends the
     * matching check service on the same path. When the gate fails both return null, so neither
     * step can proceed for a non-B2G instance.
     */
    @Override
    public RequestParams mobileValideCodeSend(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_mobileValideCodeSend", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * checkLogin further down sends this same service name to this same path but skips the B2G
     * test. For a non-B2G instance this method returns null while checkLogin still builds a
     * request.
     */
    @Override
    public RequestParams memberLogin(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_memberLogin", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams memberRebindUnionid(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_memberRebindUnionid", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getMemberCRMInfo(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_getMemberCRMInfo", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The method name says MemberCoupons but the service sent is COMM_B2G_queryQJCoupons. The
     * string literal decides the request, not the method name. queryMemberCouponsCount below
     * follows the same naming split.
     */
    @Override
    public RequestParams queryMemberCoupons(String reqJson) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(reqJson, "COMM_B2G_queryQJCoupons", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryMemberCouponsBeforeOrder(String reqJson) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(reqJson, "COMM_B2G_QueryCouponsBeforeOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryMemberCouponsCount(String reqJson) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(reqJson, "COMM_B2G_queryQJCouponCount", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Fixed to the jlhotel endpoint and the JL_HOTEL service whatever the hotel code is. This
     * differs from the hotel methods further down that branch on getHotelCode().
     */
    @Override
    public RequestParams isOpenJLHotel(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "JL_HOTEL_B2G_ISJLHOTELOPEN", "/openapi/b2g/jlhotel");
        } else {
            return null;
        }
    }

    /**
     * Also always targets jlhotel when the gate passes. There is no Hotel-path alternative chosen
     * by hotel code in this method.
     */
    @Override
    public RequestParams checkPrice(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "JL_HOTEL_B2G_CHECKPRICE", "/openapi/b2g/jlhotel");
        } else {
            return null;
        }
    }

    /**
     * Chooses the backend with getHotelCode() == 1, while getUsualhotel, getHotelList and the
     * other branching hotel methods test == 0. With code 1 it sends JL_HOTEL_B2G_FREEORDER to
     * jlhotel, and with 0 it sends HOTEL_B2G_FREEHOTELORDER to Hotel. With code 2 it also takes
     * the Hotel branch here, whereas getHotelList picks jlhotel for that same code.
     */
    @Override
    public RequestParams delCoupon(String jsonStr) {
        // The code is read from the application singleton on every call, before the travel-type
        // test. A change to the hotel code therefore takes effect on the next request without a
        // new RequestForJson, and the read happens even when the method then returns null.
        if (VeApplication.getInstance().getHotelCode() == 1) {
            if ("B2G".equals(apptraveltype)) {
                return httpPostRequestB2G(jsonStr, "JL_HOTEL_B2G_FREEORDER", "/openapi/b2g/jlhotel");
            } else {
                return null;
            }
        } else {
            if ("B2G".equals(apptraveltype)) {
                return httpPostRequestB2G(jsonStr, "HOTEL_B2G_FREEHOTELORDER", "/openapi/b2g/Hotel");
            } else {
                return null;
            }
        }

    }

    /**
     * homePicture and flightPicture send DTICK service names but use the Cl path, not lticket. In
     * each method the path and the service prefix are chosen independently.
     */
    @Override
    public RequestParams homePicture(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_getHomePicture", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams flightPicture(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_getSpecialAd", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * No travel-type test: it delegates whatever apptraveltype holds, including null. It is the
     * first of several ungated methods in this class.
     */
    @Override
    public RequestParams hasMergeSend(String jsonStr) {

        return httpPostRequestB2G(jsonStr, "COMM_B2G_QuerycombinedShipping", "/openapi/b2g/Cl");
    }

    /**
     * Goes to jlhotel with a JL_HOTEL service regardless of getHotelCode(), like isOpenJLHotel and
     * checkPrice.
     */
    @Override
    public RequestParams getHotelCouponCost(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "JL_HOTEL_B2G_CouponInfo", "/openapi/b2g/jlhotel");
        } else {
            return null;
        }
    }

    /**
     * Uses the Newyc path, which is distinct from the Yc path used by the CAR_B2G order methods
     * further down.
     */
    @Override
    public RequestParams isShowCar(String reqJson) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(reqJson, "NEWCAR_B2G_useCouponJudge", "/openapi/b2g/Newyc");
        } else {
            return null;
        }
    }

    //getCarManList
    @Override
    public RequestParams getCarManList(String reqJson) {

        // Even though the service name has the CAR_B2G prefix, this request goes to Newyc like
        // isShowCar, not to Yc. Prefix and path do not imply each other anywhere in this class.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(reqJson, "CAR_B2G_getNewCarPassenger", "/openapi/b2g/Newyc");
        } else {
            return null;
        }
    }

    /**
     * From here through checkEndorseZJ, each method sends a DTICK service on the lticket path
     * behind the field gate.
     */
    @Override
    public RequestParams getSaleRule(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_BOOK_REGULATIONS", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getZjList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_getDirectCouponPackage", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams checkZJ(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_checkDirectCoupon", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams checkEndorseZJ(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_checkDirectProForGqsq", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * The coupon flow spans two paths. Binding here and clearing in flightClearCoupon use Cl,
     * while flightCheckCoupon uses lticket. Each method hard-codes its own path, so moving one
     * service does not move the others.
     */
    @Override
    public RequestParams addCoupon(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bindTicketCoupon", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams flightCheckCoupon(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_checkJPCouponWithRule", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Capitalised method name. The service keeps the COMM_B2G prefix but the path is lticket, not
     * Cl.
     */
    @Override
    public RequestParams CheckPayWayTip(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_checkPayWayTip", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams flightClearCoupon(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_clearJPCouponInfo", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCouponNum(String jsonstr) {


        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getCouponFlyCount", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams activeMovieCoupon(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_activeMovieCoupon", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * This path ends with a trailing slash, unlike every other lticket call here. It is passed
     * unchanged, so whatever URL joining the base class does receives that extra slash.
     */
    @Override
    public RequestParams getTrainInfo(String jsonstr) {


        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_GETTRIPINFO", "/openapi/b2g/lticket/");
        } else {
            return null;
        }
    }

    /**
     * Shares its role name with getTrainInfo but sends a different service,
     * NEWAIRSER_B2G_getTravelInfo, to the Airser path.
     */
    @Override
    public RequestParams newgetTrainInfo(
            String jsonstr) {


        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "NEWAIRSER_B2G_getTravelInfo", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getOrderPassenger(String jsonstr) {


        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getOrderPassenger", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Sends COMM_B2G_selectCountByType, a name that does not mention airports. The three methods
     * after it send Cxms service names on the same Cl path behind the same gate.
     */
    @Override
    public RequestParams getAirportServiceCouponCount(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_selectCountByType", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams putAirportServiceOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_commitCxmsOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams isAirportServiceOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_isCxmsOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams airportServiceOrderDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_cxmsOrderDetail", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Sends DTICK_B2G_choosePrice on lticket. Its request is independent of queryStandarPrice and
     * queryPatBySegment further down.
     */
    @Override
    public RequestParams flightChoosePrice(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_choosePrice", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryUsableCoupons(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryUsableCoupons", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams singleMessageSearch(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_singleMessageSearch", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getHomebackground(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getHomebackground", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * From checkTravelOrderNo through getMobileInfo, each method delegates without the B2G test.
     * The stored type has no effect on them, and they never return null themselves.
     */
    @Override
    public RequestParams checkTravelOrderNo(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_checkTravelOrderNo", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams memberLoginout(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_memberLoginout", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getTravelChangeListService(
            String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelChangeListService", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getApplyOrderChangeDetailService(
            String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getApplyOrderChangeDetailService", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams CancelApplyOrderChangeService(
            String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_CancelApplyOrderChangeService", "/openapi/b2g/Cl");
    }

    /**
     * The method name is the same as the service name it sends. The Java method and the remote
     * service stay in step only because both literals are written the same way.
     */
    public RequestParams COMM_B2G_SPBXMX(
            String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_SPBXMX", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getMobileInfo(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getMobileInfo", "/openapi/b2g/Cl");
    }

    /**
     * The field gate resumes here. ysCheck, getHotCity, getAdministrationArea and messageControl
     * return null for a non-B2G instance.
     */
    @Override
    public RequestParams ysCheck(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_ysCheck", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getHotCity(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getHotCity", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getAdministrationArea(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAdministrationArea", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams messageControl(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_messageControl", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Ungated twin of memberLogin: same service name and path, but it builds a request for any
     * travel type.
     */
    @Override
    public RequestParams checkLogin(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_memberLogin", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getLoginMember(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getLoginMember", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams modifyProject(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyProject", "/openapi/b2g/Cl");
    }

    /**
     * Uses the insurance path rather than Cl. COMM_B2C_OrdergetInsurance and queryInsuranceSpecies
     * below also post there.
     */
    @Override
    public RequestParams getInsurance(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getInsurance", "/openapi/b2g/insurance");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCollections(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getCollections", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Ungated. getCompApprover further down sends a different service, COMM_B2G_getCompApprover,
     * on the same Cl path.
     */
    @Override
    public RequestParams getApprover(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getApprover", "/openapi/b2g/Cl");
    }

    /**
     * Ungated, and its service name has no COMM_B2G prefix. The literal is sent exactly as given,
     * to the insurance path.
     */
    @Override
    public RequestParams queryInsuranceSpecies(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "queryInsuranceSpecies", "/openapi/b2g/insurance");
    }

    /**
     * subscribeSearch, createSubscribe, editSubscribe and deleteSubscribe share the gate and the
     * Cl path. A non-B2G instance gets null for all four, reads as well as writes.
     */
    @Override
    public RequestParams subscribeSearch(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_subscribeSearch", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams createSubscribe(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_createSubscribe", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams editSubscribe(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_editSubscribe", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams deleteSubscribe(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_deleteSubscribe", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams messageType(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_messageType", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams messageSearch(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_messageSearch", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTourInfo(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getTourInfo", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTravelInformation(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelInformation", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams travelInformationConfirm(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_travelInformationConfirm", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Three methods send cost-centre service names over two paths. This gated one sends
     * COMM_B2G_availableCostCenter on Cl. getCostCenter sends COMM_B2G_getCostCenter on Cl without
     * the gate. addProject sends unprefixed getCostCenter on comm.
     */
    @Override
    public RequestParams availableCostCenter(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_availableCostCenter", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams availableXm(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_availableXm", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Uses the lowercase /openapi/b2g/cl path with an upper-case service name. Neither string is
     * normalised here, so Cl and cl paths reach the base class as different strings.
     */
    @Override
    public RequestParams getClbz(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_GETCLBZ", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams memberAdvise(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_memberAdvise", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getAdviseList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAdviseList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The method is named getAdvertisement but sends COMM_B2G_getBuyAdvertisement, on the
     * lowercase cl path rather than Cl.
     */
    @Override
    public RequestParams getAdvertisement(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getBuyAdvertisement", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    /**
     * getAdvanceRequestList, modifyAdvanceRequest, validataWorktiem and getAdvanceRequestDetail
     * form a gated set on Cl. Each service name is the method name with the COMM_B2G_ prefix
     * added.
     */
    @Override
    public RequestParams getAdvanceRequestList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAdvanceRequestList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams modifyAdvanceRequest(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyAdvanceRequest", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams validataWorktiem(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_validataWorktiem", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getAdvanceRequestDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAdvanceRequestDetail", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams bxjztzlb(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bxjztzlb", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getbxjzsm(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getbxjzsm", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The expense-account methods getExpenseAccountList, modifyExpenseAccount,
     * getExpenseAccountOrder, getExpenseAccountCcsqd and getExpenseAccountDetail each follow this
     * pattern: gated, Cl path, with the method name prefixed by COMM_B2G_.
     */
    @Override
    public RequestParams getExpenseAccountList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getExpenseAccountList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Gated counterpart of getTravelList further down, which sends the same COMM_B2G_getTravelList
     * service without the B2G test. Which method a caller uses decides whether a non-B2G instance
     * gets null.
     */
    @Override
    public RequestParams getTravelList2(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * collectionCostList, collectionCostDetail, getBaseData and collectionCost share gate and
     * path. getBaseData is a different service from getCommonBaseData further down.
     */
    @Override
    public RequestParams collectionCostList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_collectionCostList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams collectionCostDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_collectionCostDetail", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getBaseData(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getBaseData", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams collectionCost(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_collectionCost", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams modifyExpenseAccount(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyExpenseAccount", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * modifyCcsqdBg further down sends a separate service, COMM_B2G_modifyCcsqdBg, on the
     * lowercase cl path. This method uses Cl.
     */
    @Override
    public RequestParams modifyCcsqd(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyCcsqd", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getExpenseAccountOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getExpenseAccountOrder", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getExpenseAccountCcsqd(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getExpenseAccountCcsqd", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Sends COMM_B2G_getMyApproveList, not a service named after the method. approvalList and
     * approvalListBPM further down send other, ungated services on the comm path.
     */
    @Override
    public RequestParams getApprovalList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getMyApproveList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Sends COMM_B2G_getApplyOrderDetail on Cl behind the gate. getApplyOrderDetail further down
     * sends unprefixed getApplyOrderDetail on comm without the gate, so the two build different
     * requests.
     */
    @Override
    public RequestParams applyOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getApplyOrderDetail", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getExpenseAccountDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getExpenseAccountDetail", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams updatedjzt(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_updatedjzt", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The check-in methods all post to /openapi/b2g/checkin. Most send CheckIn_B2G service names
     * behind the field gate. getFlightFromAirways and toCheckIn send unprefixed names, and
     * toCheckIn also skips the gate.
     */
    @Override
    public RequestParams getCheckInAirways(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCheckInAirways", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getFlightFromAirways(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "getFlightFromAirways", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    public RequestParams getCheckinCitys(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCheckinCitys", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCheckInFlight(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCheckInFlight", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams sendCheckInEmail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_sendEmail", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams checkSupportBoard(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_checkSupportBoard", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCheckInSeatList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCheckInSeatList", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    /**
     * Ungated, unlike every other check-in method. A non-B2G instance still gets a request here,
     * while handleCheckIn and cancelCheckIn return null.
     */
    @Override
    public RequestParams toCheckIn(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "toCheckIn", "/openapi/b2g/checkin");
    }

    @Override
    public RequestParams handleCheckIn(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_handleCheckIn", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCheckInOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCheckInOrder", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCancelCheckInValidate(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCancelCheckInValidate", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCheckInVerificationCode(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_getCheckInVerificationCode", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams cancelCheckIn(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CheckIn_B2G_cancelCheckIn", "/openapi/b2g/checkin");
        } else {
            return null;
        }
    }

    /**
     * Applies the gate first, then getHotelCode() == 0 selects HOTEL_B2G_getUsualhotel on Hotel.
     * Any other value, including negative ones, selects JL_HOTEL_B2G_GETUSUALHOTEL on jlhotel. For
     * a non-B2G instance the hotel code is never read.
     */
    @Override
    public RequestParams getUsualhotel(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getUsualhotel", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETUSUALHOTEL", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    /**
     * Ungated. getMemberAccount and queryTravelStandards build a request for any travel type.
     */
    @Override
    public RequestParams getMemberAccount(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getMemberAccount", "/openapi/b2g/Cl");
    }

    /**
     * Sends COMM_B2G_getTravelStands. getTravelStandsMs further down sends a different service, so
     * the two are not interchangeable.
     */
    public RequestParams queryTravelStandards(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelStands", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams searchTicket(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_searchTicket", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Named searchSkTicket but sends DTICK_B2G_searchFlight, which is a separate service from the
     * DTICK_B2G_searchTicket used by searchTicket.
     */
    @Override
    public RequestParams searchSkTicket(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_searchFlight", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getFlightSet(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_GETFLIGHTSET", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryMoreCabin(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_queryMoreCabin", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Sends the unprefixed literal cabinValidWhiteList. validWhite and InternationalvalidWhiteList
     * send other whitelist services with their own capitalisation.
     */
    @Override
    public RequestParams cabinValidWhiteList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "cabinValidWhiteList", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryPatBySegment(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_ticketPAT", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * A COMM_B2G service posted to Cl, placed among lticket methods. Its path follows the COMM
     * family, not its neighbours.
     */
    @Override
    public RequestParams getDeliveryType(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getDeliveryType", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getRemark(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getRemark", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Ungated re-check on lticket. DTICK_B2G_getViolation further down is a separate, gated
     * service on the same path.
     */
    @Override
    public RequestParams againStandardTravelTicket(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "againStandardTravelTicket", "/openapi/b2g/lticket");
    }

    /**
     * bookVerify and bookVerifyNew further down send separate verification services on lticket.
     * Nothing in this class enforces calling them before bookTicket, so the call order is left to
     * callers.
     */
    @Override
    public RequestParams bookTicket(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_bookTicket", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * The method names say Return and change, while the services sent are
     * DTICK_B2G_queryRefundOrder and DTICK_B2G_queryEndorseOrder. The same Return/Refund and
     * change/Endorse mapping holds for getRefundInfoByNo and getchangeOrderByNo.
     */
    @Override
    public RequestParams queryTicketOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryTicketOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryTicketReturnOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryRefundOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams querychangeOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryEndorseOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Ungated with an unprefixed service name. getFlightRefundOrEndorseReason further down sends
     * DTICK_B2G_getApplyReason on the same path behind the gate.
     */
    @Override
    public RequestParams getRefundReason(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getRefundReason", "/openapi/b2g/lticket");
    }

    @Override
    public RequestParams getOrderInfoByNo(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getOrderInfo", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getOrderApprovalRecords(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getOrderApprovalRecords", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getRefundInfoByNo(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getRefundInfo", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getchangeOrderByNo(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getEndorseInfo", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Unlike applyTicketRefund and endorseleg next to it, this tests
     * VeApplication.getAppTravelType() at call time rather than the field fixed in the
     * constructor. If the two values differ, this method follows the application value.
     */
    @Override
    public RequestParams refundLeg(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getCanRefundLeg", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams applyTicketRefund(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_applyRefund", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams endorseleg(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getCanEndorseLeg", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams applyChangeTicket(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_endorseApply", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getlowFlight(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getlowFlight", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams cancelTicketOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_cancelTicketOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Same service name as GpModify but on the Cl path. GpModify posts it to /openapi/b2g/page.
     */
    @Override
    public RequestParams frequentPassengerAddOrModify(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_frequentPassengerAddOrModify", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getStopover(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "DTICK_B2G_getStopover", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * getSegment, getRelatedOrders and modifyTicketOrder are ungated and send unprefixed service
     * names. getRelatedOrders uses the comm path while the other two use lticket.
     */
    @Override
    public RequestParams getSegment(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getSegment", "/openapi/b2g/lticket");
    }

    @Override
    public RequestParams queryStandarPrice(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_queryStandarPrice", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getRelatedOrders(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getRelatedOrders", "/openapi/b2g/comm");
    }

    @Override
    public RequestParams modifyTicketOrder(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "modifyTicketOrder", "/openapi/b2g/lticket");
    }

    /**
     * DTICK_B2G_validWhitelist here, cabinValidWhiteList above and ITICK_B2G_validWhiteList
     * further down are three separate literals with different capitalisation, each sent as given
     * to its own method's path.
     */
    @Override
    public RequestParams validWhite(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_validWhitelist", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams cancelEndorseTicketOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_cancelEndorseTicketOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams cancelReturnTicketOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_cancelRefundTicketOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * confirmRefundService and confirmEndorseService are gated lticket calls. Their services
     * differ from the cancel ones above them only by the confirm/cancel wording.
     */
    public RequestParams confirmRefundService(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_confirmRefund", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    public RequestParams confirmEndorseService(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_confirmEndorse", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * countTicketRefundCost and countChangeTicketCost send getRefundCost and getEndorseCost, again
     * following the Return/Refund and Change/Endorse naming split.
     */
    @Override
    public RequestParams countTicketRefundCost(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getRefundCost", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams countChangeTicketCost(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getEndorseCost", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Gated, but its service name is the bare getNearLocation with no COMM_B2G prefix, posted to
     * Cl.
     */
    @Override
    public RequestParams getNearLocation(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "getNearLocation", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Two-level choice, traced as follows. With type "B2G" and code 0 it sends
     * HOTEL_B2G_getHotelBaseDataList to Hotel. With type "B2G" and code 3 it sends
     * JL_HOTEL_B2G_GETHOTELBASEDATALIST to jlhotel. With any other type it returns null without
     * reading the code.
     */
    @Override
    public RequestParams getHotelBaseDataList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getHotelBaseDataList", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETHOTELBASEDATALIST", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    /**
     * Gated but fixed to the Hotel path with no hotel-code branch, so jlhotel users reach the same
     * poiList service.
     */
    @Override
    public RequestParams poiList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "poiList", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getDistrict(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getDistrict", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETDISTRICT", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    /**
     * Unlike the other branching hotel methods, this reads the hotel code before the travel-type
     * test, so the singleton is consulted even when the method goes on to return null.
     */
    @Override
    public RequestParams getHotelList(String jsonstr) {
        // Kept in a local so the branch below uses one reading of the code for this call.
        int hotelCode = VeApplication.getInstance().getHotelCode();
        if ("B2G".equals(apptraveltype)) {
            if (hotelCode == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getHotelList", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETHOTELLIST", "/openapi/b2g/jlhotel");
            }

        } else {
            return null;
        }
    }

    /**
     * getHotelList_xyjdlb and HOTEL_B2G_xyjdjg are ungated and fixed to the Hotel path. They
     * ignore both the travel type and the hotel code.
     */
    @Override
    public RequestParams getHotelList_xyjdlb(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "HOTEL_B2G_xyjdlb", "/openapi/b2g/Hotel");
    }

    @Override
    public RequestParams HOTEL_B2G_xyjdjg(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "HOTEL_B2G_xyjdjg", "/openapi/b2g/Hotel");
    }

    @Override
    public RequestParams getRoomList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            // Logs the hotel code at error level on each B2G call. This is a separate read of the
            // singleton from the one the branch below makes.
            Log.e("--getHotelCode()--", VeApplication.getInstance().getHotelCode() + "");
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getRoomList", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETROOMLIST", "/openapi/b2g/jlhotel");
            }

        } else {
            return null;
        }
    }

    /**
     * Ungated and fixed to Hotel with the unprefixed getRoomInfo service. Unlike getRoomList, it
     * does not branch on hotel code.
     */
    @Override
    public RequestParams getRoomInfo(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getRoomInfo", "/openapi/b2g/Hotel");
    }

    @Override
    public RequestParams getArriveTime(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getArriveTime", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETARRIVETIME", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    /**
     * Sends COMM_B2G_frequentPassengerSearch. The method named frequentPassengerSearch further
     * down sends COMM_B2G_PassengerSearch instead, so the two names point at different services.
     */
    @Override
    public RequestParams getCommonContact(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_frequentPassengerSearch", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * getBookRange, getBookRangeDept and getCostCenter are ungated COMM_B2G calls on Cl.
     */
    @Override
    public RequestParams getBookRange(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getBookRange", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getBookRangeDept(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getBookRangeDept", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getCostCenter(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getCostCenter", "/openapi/b2g/Cl");
    }

    /**
     * Ungated, sends HOTEL_B2G_getViolation to Hotel, and does not branch on hotel code the way
     * orderCreate does.
     */
    @Override
    public RequestParams againStandardHotelTicket(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getViolation", "/openapi/b2g/Hotel");
    }

    /**
     * Tests VeApplication.getAppTravelType() at call time instead of the stored field, so its gate
     * can disagree with the other hotel methods of the same instance.
     */
    @Override
    public RequestParams valideVouch(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "HOTEL_B2G_valideVouch", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    /**
     * Creation follows the hotel-code choice, while orderCancel and refundOrder further down post
     * only to the Hotel path, whatever the code is.
     */
    @Override
    public RequestParams orderCreate(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_orderCreate", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_ORDERCREATE", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getReasonOfContrary(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getReasonOfContrary", "/openapi/b2g/Cl");
    }

    /**
     * senApproveList sends an unprefixed name while senApprove sends COMM_B2G_senApprove. Both
     * skip the gate and use Cl.
     */
    @Override
    public RequestParams senApproveList(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "senApproveList", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams senApprove(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_senApprove", "/openapi/b2g/Cl");
    }

    /**
     * searchTrainOrder and autoOrderService test the stored field.
     */
    @Override
    public RequestParams searchTrainOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainOrder", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams autoOrderService(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_autoOrder", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * From here through getLeftSeats the train methods test VeApplication.getAppTravelType() at
     * call time, not the field.
     */
    @Override
    public RequestParams getTrainRefundOrder(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainRefundOrder", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTrainEndorseOrder(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainEndorseOrder", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTrainApplyEndorse(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainApplyEndorse", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTrainCancelEndorse(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainCancelEndorse", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTrainEndorseConfirm(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_trainEndorseConfirm", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getLeftSeats(String jsonstr) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getLeftSeats", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * Ungated COMM_B2G call on Cl.
     */
    @Override
    public RequestParams getMemberRanks(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getMemberRanks", "/openapi/b2g/Cl");
    }

    /**
     * Uses the five-argument overload, which passes billNo and token to httpPostRequestB2G
     * alongside the JSON, service name and Onlinepay path. This one, like the other query methods
     * here, tests the application-wide type.
     */
    @Override
    public RequestParams queryPaySubject(String jsonStr, String billNo,
                                         String token) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonStr, "PAY_B2G_queryPaySubject", "/openapi/b2g/Onlinepay", billNo, token);
        } else {
            return null;
        }
    }

    @Override
    public RequestParams querySupportBank(String jsonstr,
                                          String billNo, String token) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "PAY_B2G_querySupportBank", "/openapi/b2g/Onlinepay", billNo, token);
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryBankOfCardNo(String jsonstr,
                                           String billNo, String token) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "PAY_B2G_queryBankOfCardNo", "/openapi/b2g/Onlinepay", billNo,
                    token);
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryPayResult(String jsonstr,
                                        String billNo, String token) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "PAY_B2G_queryPayResult", "/openapi/b2g/Onlinepay", billNo, token);
        } else {
            return null;
        }
    }

    /**
     * Tests the stored field, whereas queryPaySubject, querySupportBank, queryBankOfCardNo and
     * queryPayResult above test VeApplication.getAppTravelType(). If the two values disagree,
     * queries and payment can gate differently.
     */
    @Override
    public RequestParams pay(String jsonStr, String billNo,
                             String token) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "PAY_B2G_pay", "/openapi/b2g/Onlinepay", billNo, token);
        } else {
            return null;
        }
    }

    /**
     * getCode and getProject are ungated. getCode sends an unprefixed service name on Cl.
     */
    @Override
    public RequestParams getCode(String jsonStr) {


        return httpPostRequestB2G(jsonStr, "getCode", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getProject(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getProject", "/openapi/b2g/Cl");
    }

    /**
     * verifyCode tests the application-wide type, while verifyCodeReceive just below tests the
     * stored field. Both use the billNo/token overload on Onlinepay.
     */
    @Override
    public RequestParams verifyCode(String jsonstr, String billNo,
                                    String token) {

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "PAY_B2G_verifyCode", "/openapi/b2g/Onlinepay", billNo, token);
        } else {
            return null;
        }
    }

    @Override
    public RequestParams verifyCodeReceive(String jsonstr,
                                           String billNo, String token) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "PAY_B2G_verifyCodeReceive", "/openapi/b2g/Onlinepay", billNo, token);
        } else {
            return null;
        }
    }

    /**
     * The path here is a .shtml resource under /inf rather than /openapi. The four flight-schedule
     * methods share it and differ only in the service name, which matches each method name.
     */
    @Override
    public RequestParams getB2GFlightSchedule(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "getB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams customB2GFlightSchedule(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "customB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams cancelB2GFlightSchedule(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "cancelB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams attentionB2GFlightSchedule(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "attentionB2GFlightSchedule", "/inf/b2g/flightDynamic.shtml");
        } else {
            return null;
        }
    }

    /**
     * The method name carries B2C but the service sent is Dynamic_B2G_getFlightList on flightdyn.
     * The other three Dynamic_B2C methods map their names the same way.
     */
    @Override
    public RequestParams Dynamic_B2C_getFlightList(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "Dynamic_B2G_getFlightList", "/openapi/b2g/flightdyn");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams Dynamic_B2C_concernFlight(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "Dynamic_B2G_concernFlight", "/openapi/b2g/flightdyn");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams Dynamic_B2C_getConcernFlightList(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "Dynamic_B2G_getConcernFlightList", "/openapi/b2g/flightdyn");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams Dynamic_B2C_cancelConcernFlight(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "Dynamic_B2G_cancelConcernFlight", "/openapi/b2g/flightdyn");
        } else {
            return null;
        }
    }

    /**
     * The hotel order list and detail methods are gated but fixed to the Hotel path with no
     * hotel-code branch.
     */
    @Override
    public RequestParams getHoteOrderList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "HOTEL_B2G_getHoteOrderList", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getHoteOrderInfo(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "HOTEL_B2G_getHoteOrderInfo", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams orderCancel(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "HOTEL_B2G_orderCancel", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    /**
     * Branches on getHotelCode() == 0 after the gate, like getHotelList. Any non-zero code picks
     * JL_HOTEL_B2G_GETHOTELINFO on jlhotel.
     */
    @Override
    public RequestParams getHotelInfo(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_getHotelInfo", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_GETHOTELINFO", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    @Override
    public RequestParams refundOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "HOTEL_B2G_refundOrder", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    //HOTEL_B2G_getHoteRefundOrderList getHoteRefundOrderInfo HOTEL_B2G_getHoteRefundPrice
    @Override
    public RequestParams getHoteRefundOrderList(String jsonStr) {

        // The three refund methods getHoteRefundOrderList, getHoteRefundOrderInfo and
        // getHoteRefundPrice use the Hotel path only, matching refundOrder above.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "HOTEL_B2G_getHoteRefundOrderList", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getHoteRefundOrderInfo(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "HOTEL_B2G_getHoteRefundOrderInfo", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getHoteRefundPrice(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "HOTEL_B2G_getHoteRefundPrice", "/openapi/b2g/Hotel");
        } else {
            return null;
        }
    }

    /**
     * Its service name has lowercase b2g in the middle, COMM_b2g_getNearPlace. The literal is sent
     * as written, to Cl.
     */
    @Override
    public RequestParams getNearPlace(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_b2g_getNearPlace", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Sends JlCOMM_B2G_GETNEARPLACE to jlhotel without consulting the hotel code. getNearPlace
     * above goes to Cl.
     */
    @Override
    public RequestParams getNearNewPlace(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "JlCOMM_B2G_GETNEARPLACE", "/openapi/b2g/jlhotel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchTrainOrderDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainOrderDetail", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * Gated, with an unprefixed service name on the comm path.
     */
    @Override
    public RequestParams getLocateCity(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "getLocateCity", "/openapi/b2g/comm");
        } else {
            return null;
        }
    }

    /**
     * Ungated. It sends the unprefixed getCostCenter on comm, whereas the getCostCenter method
     * sends COMM_B2G_getCostCenter on Cl, so the two requests differ in both name and path.
     */
    @Override
    public RequestParams addProject(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getCostCenter", "/openapi/b2g/comm");
    }

    //COMM_B2C_OrdergetInsurance COMM_B2C_collectProduct
    @Override
    public RequestParams COMM_B2C_OrdergetInsurance(
            String jsonstr) {

        // The method name says B2C, but the service sent is COMM_B2G_OrdergetInsurance on the
        // insurance path, the same path as getInsurance.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_OrdergetInsurance", "/openapi/b2g/insurance");
        } else {
            return null;
        }
    }

    //COMM_B2C_collectProduct
    @Override
    public RequestParams COMM_B2C_collectProduct(
            String jsonstr) {

        // Sends COMM_B2G_collectProduct on Cl. This is a separate service from the one
        // getCollections sends.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_collectProduct", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Uses the lowercase cl path, like getClbz and getParaComps.
     */
    @Override
    public RequestParams getAllCity(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAllCity", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryTrainLxr(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_queryTrainLxr", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * approvalList, getApplyOrderDetail and approvalListBPM are ungated and send unprefixed names
     * on comm.
     */
    @Override
    public RequestParams approvalList(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "approvalList", "/openapi/b2g/comm");
    }

    @Override
    public RequestParams getApplyOrderDetail(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getApplyOrderDetail", "/openapi/b2g/comm");
    }

    /**
     * getBranchControlParam and getPersonalControlParam are ungated COMM_B2G calls on Cl.
     */
    @Override
    public RequestParams getBranchControlParam(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getBranchControlParam", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams getPersonalControlParam(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getPersonalControlParam", "/openapi/b2g/Cl");
    }

    /**
     * Gated, while getParaComps further down sends COMM_B2G_getParaComps on the lowercase cl path.
     */
    @Override
    public RequestParams getParas(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getParas", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Ungated twin of getTravelList2, sending the same service to the same path.
     */
    @Override
    public RequestParams getTravelList(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelList", "/openapi/b2g/Cl");
    }

    /**
     * Ungated with an unprefixed service name on Cl.
     */
    @Override
    public RequestParams modifyEmployee(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "modifyEmployee", "/openapi/b2g/Cl");
    }

    /**
     * modifyPassword sends COMM_B2G_modifyPassword, while getPassword further down sends
     * unprefixed getPassword. Both are gated and on Cl.
     */
    @Override
    public RequestParams modifyPassword(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyPassword", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * getCommonAddress and modifyCommonAddress send frequentlyAddress service names, not
     * CommonAddress ones.
     */
    @Override
    public RequestParams getCommonAddress(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getFrequentlyAddress", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * getTravelDiary, regMember and modifyCommonContact are ungated and send unprefixed names on
     * Cl.
     */
    @Override
    public RequestParams getTravelDiary(String jsonStr) {

        return httpPostRequestB2G(jsonStr, "getTravelDiary", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams regMember(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "regMember", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams modifyCommonAddress(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyFrequentlyAddress", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams modifyCommonContact(String jsonStr) {

        return httpPostRequestB2G(jsonStr, "modifyCommonContact", "/openapi/b2g/Cl");
    }

    /**
     * The method names say ReturnTicket and Gq, while the services say RefundOrderDetail and
     * EndorseOrderDetail on the train path.
     */
    @Override
    public RequestParams searchTrainReturnTicketDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainRefundOrderDetail", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchTrainGqDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainEndorseOrderDetail", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTrainAccount(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainAccount", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * Ungated, with an unprefixed service name on comm.
     */
    @Override
    public RequestParams getMemberBusinessInfo(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "getMemberBusinessInfo", "/openapi/b2g/comm");
    }

    /**
     * approveOrder and bpmspzz are ungated COMM_B2G calls on Cl.
     */
    @Override
    public RequestParams approveOrder(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_approveOrder", "/openapi/b2g/Cl");
    }

    public RequestParams bpmspzz(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_bpmspzz", "/openapi/b2g/Cl");
    }

    @Override
    public RequestParams approvalListBPM(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "approvalListBPM", "/openapi/b2g/comm");
    }

    //sendEmail
    @Override
    public RequestParams sendEmail(String jsonstr) {

        // Ungated sendEmail on comm. sendCheckInEmail and VISA_B2C_sendEmail send different
        // services on their own paths.
        return httpPostRequestB2G(jsonstr, "sendEmail", "/openapi/b2g/comm");
    }

    //getParaComps
    @Override
    public RequestParams getParaComps(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getParaComps", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    //companyRegister
    public RequestParams companyRegister(String jsonstr) {

        // Ungated, on the lowercase cl path.
        return httpPostRequestB2G(jsonstr, "COMM_B2G_companyRegister", "/openapi/b2g/cl");
    }

    //sendTravelListService
    @Override
    public RequestParams sendTravelListService(String jsonstr) {

        // Ungated, with an unprefixed service name on comm.
        return httpPostRequestB2G(jsonstr, "sendTravelListService", "/openapi/b2g/comm");
    }

    //getPassword
    @Override
    public RequestParams getPassword(String jsonStr) {

        // Gated even though its service name has no COMM_B2G prefix.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "getPassword", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    //againStanderdTrainTicket
    @Override
    public RequestParams againStanderdTrainTicket(
            String jsonStr) {

        // Ungated train re-check. The train paths above gate on either the field or the
        // application value, but this one builds for any type.
        return httpPostRequestB2G(jsonStr, "TRAIN_B2G_againStanderdTrainTicket", "/openapi/b2g/train");
    }

    //TRAIN_B2G_trainCancelOrder
    @Override
    public RequestParams trainCancel(String jsonStr) {

        // trainCancel sends trainCancelOrder and trainRetrunTicket sends trainApplyRefund, both
        // gated on the train path.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAIN_B2G_trainCancelOrder", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    //TRAIN_B2G_trainApplyRefund
    @Override
    public RequestParams trainRetrunTicket(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAIN_B2G_trainApplyRefund", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_autoPay
    @Override
    public RequestParams SCENERY_B2C_autoPay(String jsonStr) {

        // Scenery payment goes to the Mp path.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "SCENERY_B2G_autoPay", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //VISA_B2G_autoPay
    @Override
    public RequestParams VISA_B2C_autoPay(String jsonStr) {

        // Visa payment also goes to Mp, although the other VISA_B2G services below post to the
        // Visa path.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_autoPay", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_scenicTheme
    @Override
    public RequestParams SCENERY_B2C_scenicTheme(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "SCENERY_B2G_scenicTheme", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //VISA_B2G_searchProductList
    @Override
    public RequestParams searchProductList(String jsonStr) {

        // The Visa methods from here through VISA_B2C_sendEmail are all gated by the field and all
        // post to /openapi/b2g/Visa. Only the service name changes.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_searchProductList", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_queryDiscounts
    @Override
    public RequestParams queryDiscounts(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_queryDiscounts", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_createOrder
    @Override
    public RequestParams createOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_createOrder", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_getVisaCountry
    @Override
    public RequestParams getVisaCountry(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_getVisaCountry", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_getVisaType
    @Override
    public RequestParams getVisaType(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_getVisaType", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_getHotVisaCountry
    @Override
    public RequestParams getHotVisaCountry(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_getHotVisaCountry", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_queryDistrict
    @Override
    public RequestParams queryDistrict(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryDistrict", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    //VISA_B2G_queryExpressInfo
    @Override
    public RequestParams queryExpressInfo(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryExpressInfo", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryOrders
    @Override
    public RequestParams queryOrders(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_queryOrders", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryRefundOrders
    @Override
    public RequestParams queryRefundOrders(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryRefundOrders", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryOrderDetail
    @Override
    public RequestParams queryOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryOrderDetail", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryRefundOrderDetail
    @Override
    public RequestParams queryRefundOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryRefundOrderDetail", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_cancelOrder
    @Override
    public RequestParams cancelOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_cancelOrder", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_applyRefund
    @Override
    public RequestParams applyRefund(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_applyRefund", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_applyRefundReason
    @Override
    public RequestParams applyRefundReason(String uuidStr) {

        // The parameter is named uuidStr but is passed as the request body exactly like jsonstr
        // elsewhere. The method gives it no special handling.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(uuidStr, "VISA_B2G_applyRefundReason", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryProductDetail
    @Override
    public RequestParams queryVisaProductDetail(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "VISA_B2G_queryProductDetail", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryServiceproviders
    @Override
    public RequestParams queryServiceproviders(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryServiceproviders", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_queryNeedMaterial
    @Override
    public RequestParams VISA_B2C_queryNeedMaterial(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_queryNeedMaterial", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_sendMeterials
    @Override
    public RequestParams sendMeterials(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_sendMeterials", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_receiveVisa
    @Override
    public RequestParams receiveVisa(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_receiveVisa", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    // VISA_B2G_sendEmail
    @Override
    public RequestParams VISA_B2C_sendEmail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "VISA_B2G_sendEmail", "/openapi/b2g/Visa");
        } else {
            return null;
        }
    }

    /**
     * CAR_B2C_getStation further down sends the same COMM_B2G_getStation service but to the
     * lowercase cl path. This one uses Cl.
     */
    @Override
    public RequestParams commgetStation(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_getStation", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    // CAR_cancelOrder
    @Override
    public RequestParams car_cancelOrder(String jsonStr) {

        // Sends CAR_B2G_car_cancelOrder. CAR_B2C_cancelOrder further down sends
        // CAR_B2G_cancelOrder, a different literal on the same Yc path.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_car_cancelOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //getSpecialOrderDetail
    @Override
    public RequestParams car_queryOrderDetail(String jsonStr) {

        // Sends the same CAR_B2G_getSpecialOrderDetail service on the same path as
        // getSpecialOrderDetail further down.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getSpecialOrderDetail", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    /**
     * CAR_getNormalOrder and car_queryOrder build identical requests, with the same gate, service
     * and path.
     */
    @Override
    public RequestParams CAR_getNormalOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getNormalOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }


    /**
     * car_getRefundOrder further down sends this same CAR_B2G_getCancelOrder service on Yc.
     */
    @Override
    public RequestParams CAR_getCancelOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getCancelOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams car_queryOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getNormalOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // CAR_applyRefundOrder
    @Override
    public RequestParams car_applyRefundOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_applyRefundOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // CAR_getRefundPrice
    @Override
    public RequestParams car_getRefundPrice(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getRefundPrice", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // CAR_getRefundOrder
    @Override
    public RequestParams car_getRefundOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getCancelOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // CAR_getRefundOrderDetail
    @Override
    public RequestParams car_getRefundOrderDetail(String jsonStr) {

        // Sends CAR_B2G_getSpecialCancelOrderDetail, while CAR_B2C_getRefundOrderDetail further
        // down sends CAR_B2G_getRefundOrderDetail. The two refund-detail methods reach different
        // services.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getSpecialCancelOrderDetail", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //confirmServiceFinish
    @Override
    public RequestParams car_confirmServiceFinish(String jsonstr) {

        // The car service-finish call goes to Yc. confirmServiceFinish further down sends an
        // AIRSER service to Airser.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_confirmServiceFinish", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_queryHotScenic
    @Override
    public RequestParams SCENERY_B2C_queryHotScenic(String jsonstr) {

        // The scenery methods from here through SCENERY_B2C_queryCalendarPrice are gated by the
        // field and post to Mp. Each method name with B2C maps to the B2G service name.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryHotScenic", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_querySceneryScenic
    @Override
    public RequestParams SCENERY_B2C_querySceneryScenic(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_querySceneryScenic", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_queryCityScenic
    @Override
    public RequestParams SCENERY_B2C_queryCityScenic(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryCityScenic", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_getPriceRange
    @Override
    public RequestParams SCENERY_B2C_getPriceRange(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_getPriceRange", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_queryScenicDetail
    @Override
    public RequestParams SCENERY_B2C_queryScenicDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryScenicDetail", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_getScreeningInfo
    @Override
    public RequestParams getScreeningInfo(String jsonstr) {

        // Its name lacks the SCENERY prefix, but it sends SCENERY_B2G_getScreeningInfo to Mp like
        // its neighbours.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_getScreeningInfo", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_bookScenery
    @Override
    public RequestParams SCENERY_B2C_bookScenery(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_bookScenery", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_querySceneryOrder
    @Override
    public RequestParams SCENERY_B2C_querySceneryOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_querySceneryOrder", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_querySceneryOrderDetail
    @Override
    public RequestParams SCENERY_B2C_querySceneryOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_querySceneryOrderDetail", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_applyRefund
    @Override
    public RequestParams SCENERY_B2C_applyRefund(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_applyRefund", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_applyRefundReason
    @Override
    public RequestParams SCENERY_B2C_applyRefundReason(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_applyRefundReason", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_cancelOrder
    @Override
    public RequestParams SCENERY_B2C_cancelOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_cancelOrder", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_getRemark
    @Override
    public RequestParams SCENERY_B2C_getRemark(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_getRemark", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_queryRefundOrder
    @Override
    public RequestParams SCENERY_B2C_queryRefundOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryRefundOrder", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_queryRefundOrderDetail
    @Override
    public RequestParams SCENERY_B2C_queryRefundOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryRefundOrderDetail", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    //SCENERY_B2G_queryCalendarPrice
    @Override
    public RequestParams SCENERY_B2C_queryCalendarPrice(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "SCENERY_B2G_queryCalendarPrice", "/openapi/b2g/Mp");
        } else {
            return null;
        }
    }

    /**
     * The travel-product methods from here through cancelCustomTravelDemandOrder are gated and
     * post TRAVEL_B2G services to /openapi/b2g/Travel.
     */
    @Override
    public RequestParams getTripBasicData(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripBasicData", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripProducts(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProducts", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getSpecialTripProductList(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getSpecialTripProductList", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getHotTheme(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getHotTheme", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchCommendDestination(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchCommendDestination", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams HotDestinations(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_HotDestinations", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchTrip(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchTrip", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripProductList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAVEL_B2G_getTripProductList", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripProductDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductDetail", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripProductCommentDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductCommentDetail", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripProductContrastDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductContrastDetail", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripProductPriceDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripProductPriceDetail", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams tripCreateOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_tripCreateOrder", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchTripOrders(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchTripOrders", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchTripRefundOrders(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchTripRefundOrders", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripOrdersDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripOrdersDetail", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTripRefundOrdersDetail(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getTripRefundOrdersDetail", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    /**
     * cancelTripOrder and tripCancelApply send different services, TRAVEL_B2G_cancelTripOrder and
     * TRAVEL_B2G_tripCancelApply.
     */
    @Override
    public RequestParams cancelTripOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_cancelTripOrder", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams tripCancelApply(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_tripCancelApply", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams updateTripOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_updateTripOrder", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams createCustomTravelDemandOrder(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_createCustomTravelDemandOrder", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams searchCustomTravelDemandOrders(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_searchCustomTravelDemandOrders", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getCustomTravelDemandOrderDetails(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_getCustomTravelDemandOrderDetails", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams cancelCustomTravelDemandOrder(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAVEL_B2G_cancelCustomTravelDemandOrder", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    //CAR_B2G_createOrder
    @Override
    public RequestParams catcreateOrder(String jsonStr) {

        // catcreateOrder sends CAR_B2G_createOrder, while createSpecialOrder sends
        // CAR_B2G_createSpecialOrder. Both post to Yc.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_createOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //createSpecialOrder
    @Override
    public RequestParams createSpecialOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_createSpecialOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //CAR_B2G_getSpecialOrderDetail
    @Override
    public RequestParams getSpecialOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getSpecialOrderDetail", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // CAR_B2G_getOrderDetail
    @Override
    public RequestParams CAR_B2C_getOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getOrderDetail", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // PAY_B2G_payFree
    @Override
    public RequestParams PAY_B2G_payFree(String jsonStr) {

        // Uses the three-argument call with no billNo or token, unlike the other Onlinepay
        // methods, which pass both.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "PAY_B2G_payFree", "/openapi/b2g/Onlinepay");
        } else {
            return null;
        }
    }

    // CAR_B2G_getOrderStatus
    @Override
    public RequestParams CAR_B2C_getOrderStatus(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getOrderStatus", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //CAR_B2G_cancelSpecialOrder
    @Override
    public RequestParams cancelSpecialOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_cancelSpecialOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    // COMM_B2G_PassengerSearch
    @Override
    public RequestParams frequentPassengerSearch(
            String jsonstr) {

        // Sends COMM_B2G_PassengerSearch, not frequentPassengerSearch. See getCommonContact above
        // for the other passenger-search service.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_PassengerSearch", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams deleteFrequentPassenger(String jsonstr) {

        // Tests VeApplication.getAppTravelType() at call time, not the field, unlike
        // frequentPassengerSearch just above.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_deleteFrequentPassenger", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    // CAR_B2G_cancelReasonList
    @Override
    public RequestParams CAR_B2C_cancelReasonList(
            String jsonstr) {

        // The car cancel-reason list goes to Yc. cancelReasonList further down sends an AIRSER
        // service to Airser.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_cancelReasonList", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //CAR_B2G_searchProductList
    @Override
    public RequestParams catsearchProductList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_searchProductList", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //COMM_B2G_getCompanySet
    @Override
    public RequestParams getCompanySet(String jsonstr) {

        // Ungated COMM_B2G call on Cl.
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getCompanySet", "/openapi/b2g/Cl");
    }

    //CAR_B2G_searchSpecialProductList
    @Override
    public RequestParams CAR_B2C_searchSpecialProductList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_searchSpecialProductList", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //CAR_B2G_queryRepeatOrder
    @Override
    public RequestParams CARqueryRepeatOrder(String jsonstr) {

        // Repeat-order checks exist for cars here (Yc), for airport services in queryRepeatOrder
        // (Airser) and for flights in DTICK_B2G_RepeatOrder (lticket). Each is a separate service.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_queryRepeatOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }


    //COMM_B2G_getStation
    @Override
    public RequestParams CAR_B2C_getStation(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            // Same service as commgetStation but on the lowercase cl path.
            return httpPostRequestB2G(jsonStr, "COMM_B2G_getStation", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    //CAR_B2G_cancelOrder
    @Override
    public RequestParams CAR_B2C_cancelOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_cancelOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //CAR_B2G_getRefundOrderDetail
    @Override
    public RequestParams CAR_B2C_getRefundOrderDetail(
            String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "CAR_B2G_getRefundOrderDetail", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //Dynamic_B2G_quickSearch
    @Override
    public RequestParams DynamicquickSearch(String jsonstr) {

        // Gated quick search on flightdyn, alongside the Dynamic_B2C methods.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "Dynamic_B2G_quickSearch", "/openapi/b2g/flightdyn");
        } else {
            return null;
        }
    }

    //DTICK_B2G_getApplyReason
    public RequestParams getFlightRefundOrEndorseReason(String jsonstr) {
        // Gated. It sends DTICK_B2G_getApplyReason, while getRefundReason above sends an ungated,
        // unprefixed service on the same path.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getApplyReason", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    //ITICK_B2G_queryMoreCabin
    public RequestParams ITICK_queryMoreCabin(String jsonstr) {
        // The international ticket methods post ITICK_B2G services to /openapi/b2g/iticket. This
        // one is the counterpart of queryMoreCabin on lticket.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_queryMoreCabin", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams TRAIN_B2C_matchTrainBx(String jsonStr) {

        // Gated train call, with the B2C method name mapped to the B2G service.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAIN_B2G_matchTrainBx", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * Returns null for every input and never calls the base class; searchTrainOrder sends
     * TRAIN_B2G_getTrainOrder instead.
     */
    @Override
    public RequestParams TRAIN_B2C_getTrainOrder(String jsonStr) {

        return null;
    }

    /**
     * 创建订单提交
     */
    @Override
    public RequestParams trainCreateOrder(String jsonStr) {

        // Gated. autoOrderService above sends TRAIN_B2G_autoOrder, a separate service on the same
        // train path.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAIN_B2G_createOrder", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * Ungated. It sends a different approver service from getApprover on the same Cl path.
     */
    @Override
    public RequestParams getCompApprover(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_getCompApprover", "/openapi/b2g/Cl");
    }

    /**
     * The upload goes through the same single JSON-string parameter as every other method. There
     * is no separate file or stream argument here.
     */
    @Override
    public RequestParams uploadPhoto(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_uploadPhoto", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Gated COMM_B2G call on the comm path rather than Cl.
     */
    @Override
    public RequestParams getWebParams(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getWebParams", "/openapi/b2g/comm");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams TRAIN_B2C_getPassStation(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAIN_B2G_getPassStation", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getTrainList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "TRAIN_B2G_getTrainList", "/openapi/b2g/train");
        } else {
            return null;
        }
    }

    /**
     * ITICK_getUsefulCertificate, InternationalvalidWhiteList, International_bookVerify,
     * International_bookTicket, International_searchTicket, ITICK_getRemark and
     * ITICK_getTravelRemind are gated iticket calls.
     */
    public RequestParams ITICK_getUsefulCertificate(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_getUsefulCertificate", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    /**
     * International whitelist check. validWhite above sends the domestic DTICK_B2G_validWhitelist
     * service on lticket.
     */
    public RequestParams InternationalvalidWhiteList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            // The service name is sent byte for byte as written here.
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_validWhiteList", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    /**
     * Sends the ITICK verify service to iticket. bookVerify further down sends the domestic
     * DTICK_B2G_bookVerify to lticket.
     */
    public RequestParams International_bookVerify(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_bookVerify", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    public RequestParams International_bookTicket(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_bookTicket", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    public RequestParams International_searchTicket(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_searchTicket", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    public RequestParams ITICK_getRemark(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_getRemark", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    public RequestParams ITICK_getTravelRemind(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_getTravelRemind", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    /**
     * bookVerify and bookVerifyNew send separate services, DTICK_B2G_bookVerify and
     * DTICK_B2G_bookVerifyNew, both gated on lticket.
     */
    public RequestParams bookVerify(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_bookVerify", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    public RequestParams bookVerifyNew(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_bookVerifyNew", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }


    /**
     * getInvoiceTitles and modifyInvoiceTitle form a gated pair on Cl.
     */
    public RequestParams getInvoiceTitles(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getInvoiceTitles", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams modifyInvoiceTitle(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyInvoiceTitle", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The method name equals the gated lticket service name it sends.
     */
    public RequestParams DTICK_B2G_getViolation(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getViolation", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * 查询国际机票最低价航班
     */
    public RequestParams getLowInternationalFlight(String jsonstr) {

        // Ungated. getLowInternationalFlight and getAgainStandardTravelTicket build a request for
        // any travel type, unlike the other iticket methods.
        return httpPostRequestB2G(jsonstr, "ITICK_B2G_getLowFlight", "/openapi/b2g/iticket");
    }

    /**
     * 国际机票重新查询违规
     */
    public RequestParams getAgainStandardTravelTicket(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "ITICK_B2G_againSearchViolate", "/openapi/b2g/iticket");
    }

    /**
     * 改签查询
     */
    public RequestParams searchChangeTicket(String jsonstr) {

        // Gated. The method name says searchChangeTicket and the service sent is
        // DTICK_B2G_changeTicket.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_changeTicket", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    //DTICK_B2G_getAssociateOrder
    public RequestParams getAssociateOrder(String jsonstr) {

        // Gated lticket call. getRelatedOrders above sends an ungated, unprefixed service on comm.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getAssociateOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    // CAR_B2G_autoPay
    @Override
    public RequestParams CAR_B2G_autoPay(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            // Car payment goes to Yc.
            return httpPostRequestB2G(jsonStr, "CAR_B2G_autoPay", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    //HOTEL_B2G_hqfxtp
    @Override
    public RequestParams Hotel_hqfxtp(String jsonstr) {

        // Branches on getHotelCode() == 0 after the gate, sending HOTEL_B2G_hqfxtp to Hotel or
        // JL_HOTEL_B2G_HQFXTP to jlhotel.
        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_hqfxtp", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_HQFXTP", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    //getHomePageNotices
    @Override
    public RequestParams getHomePageNotices(String jsonStr) {

        // Ungated, while getNoticeList and getNoticeDetail further down are gated and use the
        // lowercase cl path.
        return httpPostRequestB2G(jsonStr, "COMM_B2G_getHomePageNotices", "/openapi/b2g/Cl");
    }

    /**
     * yearConsumeCount, XYCP and BZGZ are ungated COMM_B2G calls on the lowercase cl path.
     */
    @Override
    public RequestParams yearConsumeCount(String jsonStr) {

        return httpPostRequestB2G(jsonStr, "COMM_B2G_yearConsumeCount", "/openapi/b2g/cl");
    }

    //getNoticeList
    @Override
    public RequestParams getNoticeList(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_getNoticeList", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    //getNoticeDetail
    @Override
    public RequestParams getNoticeDetail(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "COMM_B2G_getNoticeDetail", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams XYCP(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_XYCP", "/openapi/b2g/cl");
    }

    @Override
    public RequestParams BZGZ(String jsonstr) {

        return httpPostRequestB2G(jsonstr, "COMM_B2G_BZGZ", "/openapi/b2g/cl");
    }

    //airserGetOrderList
    @Override
    public RequestParams airserGetOrderList(String jsonStr) {

        // The airport-service methods mix two paths. Order list, order detail, cancel-order
        // detail, newairserCancelOrder, airserApplyRefundOrder and queryRefundPrice use Newairser
        // with NEWAIRSER services. The others use Airser with AIRSER services.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "NEWAIRSER_B2G_getOrderList", "/openapi/b2g/Newairser");
        } else {
            return null;
        }
    }

    //AIRSER_B2G_getCancelOrderList
    @Override
    public RequestParams airserGetCancelOrderList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_getCancelOrderList", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    //airserGetOrderDetail
    @Override
    public RequestParams airserGetOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "NEWAIRSER_B2G_getOrderDetail", "/openapi/b2g/Newairser");
        } else {
            return null;
        }
    }

    //NEWAIRSER_B2G_getCancelOrderDetail
    @Override
    public RequestParams airserGetCancelOrderDetail(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "NEWAIRSER_B2G_getCancelOrderDetail", "/openapi/b2g/Newairser");
        } else {
            return null;
        }
    }

    //AIRSER_B2G_cancelOrder
    @Override
    public RequestParams airserCancelOrder(String jsonstr) {

        // Sends AIRSER_B2G_cancelOrder to Airser. newairserCancelOrder just below sends
        // NEWAIRSER_B2G_cancelOrder to Newairser.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_cancelOrder", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    //NEWAIRSER_B2G_cancelOrder
    @Override
    public RequestParams newairserCancelOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "NEWAIRSER_B2G_cancelOrder", "/openapi/b2g/Newairser");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams airserApplyRefundOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "NEWAIRSER_B2G_applyRefundOrder", "/openapi/b2g/Newairser");
        } else {
            return null;
        }
    }

    //CAR_B2G_getTripStandard
    @Override
    public RequestParams getTripStandard(String jsonStr) {

        // Ungated car-standard call on Yc.
        return httpPostRequestB2G(jsonStr, "CAR_B2G_getTripStandard", "/openapi/b2g/Yc");
    }

    //bankCardQuery
    @Override
    public RequestParams bankCardQuery(String jsonstr) {

        // bankCardQuery, bankCardModify and getBank form a gated group on Cl.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bankCardQuery", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    //bankCardModify
    @Override
    public RequestParams bankCardModify(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_bankCardModify", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    //getBank
    @Override
    public RequestParams getBank(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getBank", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    //rewardList 查询奖励情况
    @Override
    public RequestParams rewardList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_rewardList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    //preDepositBill
    @Override
    public RequestParams preDepositBill(String jsonstr) {

        // Gated COMM_B2G call on Cl.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_preDepositBill", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getAvailableProducts(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAvailableProducts", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getGpGrants(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {

            // The gp path is used only here. flightGpVerify further down sends its GP check to
            // lticket instead.
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_getGpGrants", "/openapi/b2g/gp");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams attentionList(String jsonstr) {

        //关注位置列表
        if ("B2G".equals(apptraveltype)) {
            // Gated COMM_B2G call on Cl.
            return httpPostRequestB2G(jsonstr, "COMM_B2G_attentionList", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getAllCountry(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getAllCountry", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The annotation sits above the comment line but still applies to rechargeRecord. Gated
     * COMM_B2G call on Cl.
     */
    @Override
    //COMM_B2G_rechargeRecord
    public RequestParams rechargeRecord(String jsonstr) {

        //充值记录
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_rechargeRecord", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    //cashRegister
    public RequestParams cashRegister(String jsonstr) {

        //提现
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_cashRegister", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    //IntegralRule
    public RequestParams IntegralRule(String jsonstr) {

        //查看积分规则
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_IntegralRule", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    //rewardDescription
    public RequestParams rewardDescription(String jsonstr) {

        //查看出差补助规则
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_rewardDescription", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Ungated. It sends COMM_B2G_getTravelStandsMs, a different service from queryTravelStandards
     * above.
     */
    @Override
    public RequestParams getTravelStandsMs(String jsonstr) {

        //出差标准
        return httpPostRequestB2G(jsonstr, "COMM_B2G_getTravelStandsMs", "/openapi/b2g/Cl");
    }

    /**
     * Ungated COMM_B2G call on Cl.
     */
    @Override
    public RequestParams SPLC(String jsonstr) {

        //审批流程
        return httpPostRequestB2G(jsonstr, "COMM_B2G_SPLC", "/openapi/b2g/Cl");
    }

    /**
     * queryReceivableType and queryShareCouponLot use the comm path, while the three coupon
     * methods after them use Cl. All five are gated.
     */
    @Override
    public RequestParams queryReceivableType(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryReceivableType", "/openapi/b2g/comm");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryShareCouponLot(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryShareCouponLot", "/openapi/b2g/comm");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams createOrderCouponLot(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_createOrderCouponLot", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams receiveSelectedCoupon(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_receiveSelectedCoupon", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams queryReceivableCoupons(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_queryReceivableCoupons", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    //DTICK_B2G_modifyPrice
    @Override
    public RequestParams modifyPrice(String jsonstr) {
        // Domestic price change on lticket. ITICK_B2C_modifyPriceService sends the iticket
        // version.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_modifyPrice", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    //ITICK_B2G_modifyPrice
    @Override
    public RequestParams ITICK_B2C_modifyPriceService(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_modifyPrice", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    @Override
    //TRAVEL_B2G_getContractInfo
    public RequestParams getContractUrl(String jsonStr) {
        // The method is named getContractUrl but sends TRAVEL_B2G_getContractInfo to Travel.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "TRAVEL_B2G_getContractInfo", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    //Travel_B2G_confirmContract
    @Override
    public RequestParams confirmContract(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            // The service prefix here is Travel_B2G in mixed case, unlike the upper-case
            // TRAVEL_B2G used elsewhere. It is sent as written.
            return httpPostRequestB2G(jsonstr, "Travel_B2G_confirmContract", "/openapi/b2g/Travel");
        } else {
            return null;
        }
    }

    /**
     * Gated, on the lowercase cl path. modifyCcsqd above uses Cl.
     */
    @Override
    public RequestParams modifyCcsqdBg(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_modifyCcsqdBg", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    /**
     * The method name says getAirSerProduct and the service sent is
     * AIRSER_B2G_getAirSerProductList on Airser.
     */
    @Override
    public RequestParams getAirSerProduct(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "AIRSER_B2G_getAirSerProductList", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    //queryRefundPrice
    @Override
    public RequestParams queryRefundPrice(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "NEWAIRSER_B2G_queryRefundPrice", "/openapi/b2g/Newairser");
        } else {
            return null;
        }
    }

    // AIRSER_B2G_confirmServiceFinish
    @Override
    public RequestParams confirmServiceFinish(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_confirmServiceFinish", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    //AIRSER_B2G_createOrder
    @Override
    public RequestParams AIRSER_B2C_createOrder(String jsonStr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "AIRSER_B2G_createOrder", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    //AIRSER_B2G_cancelReasonList
    @Override
    public RequestParams cancelReasonList(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_cancelReasonList", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    // AIRSER_B2G_queryRepeatOrder
    @Override
    public RequestParams queryRepeatOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "AIRSER_B2G_queryRepeatOrder", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    // AIRSER_B2G_autoPay
    @Override
    public RequestParams AIRSER_autoPay(String jsonStr) {

        // The autoPay methods split across paths: scenery and visa on Mp, car on Yc, and this one
        // on Airser.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonStr, "AIRSER_B2G_autoPay", "/openapi/b2g/Airser");
        } else {
            return null;
        }
    }

    /**
     * getFlightBookContral and getInternationalFlightBookContral send the bookControl service to
     * lticket and to iticket respectively, both gated.
     */
    public RequestParams getFlightBookContral(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_bookControl", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    public RequestParams getInternationalFlightBookContral(
            String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "ITICK_B2G_bookControl", "/openapi/b2g/iticket");
        } else {
            return null;
        }
    }

    /**
     * Gated COMM_B2G call on the lowercase cl path.
     */
    public RequestParams pointsDetailsSearch(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_pointsDetailsSearch", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    public RequestParams flightGpVerify(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_GPVerify", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Sends COMM_B2G_getCommonBaseData, while getYqRule further down sends
     * COMM_B2G_getCommonBaseBClassData. Both are gated on Cl.
     */
    public RequestParams getCommonBaseData(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getCommonBaseData", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The method name equals the gated lticket service name it sends.
     */
    public RequestParams DTICK_B2G_RepeatOrder(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "DTICK_B2G_RepeatOrder", "/openapi/b2g/lticket");
        } else {
            return null;
        }
    }

    /**
     * Branches on getHotelCode() == 0 after the gate, like Hotel_hqfxtp, choosing between the
     * Hotel and jlhotel services.
     */
    public RequestParams HOTEL_B2C_CGxdqr(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            if (VeApplication.getInstance().getHotelCode() == 0) {
                return httpPostRequestB2G(jsonstr, "HOTEL_B2G_CGxdqr", "/openapi/b2g/Hotel");
            } else {
                return httpPostRequestB2G(jsonstr, "JL_HOTEL_B2G_CGXDQR", "/openapi/b2g/jlhotel");
            }
        } else {
            return null;
        }
    }

    /**
     * thirdpartyLogin and thirdpartyCheck form a gated pair on Cl.
     */
    public RequestParams thirdpartyLogin(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_thirdpartyLogin", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    public RequestParams thirdpartyCheck(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_thirdpartyCheck", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * Gated, on the lowercase cl path.
     */
    public RequestParams getMyApplicationList(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getMyApplicationList", "/openapi/b2g/cl");
        } else {
            return null;
        }
    }

    /**
     * Gated car cancellation on Yc. It is a separate service from car_cancelOrder and
     * CAR_B2C_cancelOrder.
     */
    @Override
    public RequestParams cancelUsecarOrder(String jsonstr) {

        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_cancelUsecarOrder", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getValuationList(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "CAR_B2G_getValuationList", "/openapi/b2g/Yc");
        } else {
            return null;
        }
    }

    /**
     * The method name says getYqRule but the service sent is COMM_B2G_getCommonBaseBClassData.
     */
    @Override
    public RequestParams getYqRule(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getCommonBaseBClassData", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams getExternalNotice(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getExternalNotice", "/openapi/b2g/comm");
        } else {
            return null;
        }
    }

    /**
     * The FHZY methods from here through getcheckAndGetVipInfo post to /openapi/b2g/fhzy behind
     * the field gate. Most send COMM_FHZY service names.
     */
    @Override
    public RequestParams gethyxx(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_FHZY_hyxx", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }

    @Override
    public RequestParams gethyqy(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_FHZY_hyqy", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }

    //COMM_FHZY_cwljl
    @Override
    public RequestParams getcwljl(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_FHZY_cwljl", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }

    @Override
    //COMM_FHZY_rh
    public RequestParams getrh(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_FHZY_rh", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }

    @Override
    //COMM_FHZY_mileage
    public RequestParams getmileage(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_FHZY_mileage", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }

    /**
     * The only COMM_B2G service sent to the fhzy path. Its name, COMM_B2G_sendSmsCode, differs
     * from the method name getSms.
     */
    @Override
    public RequestParams getSms(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_sendSmsCode", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }

    @Override
    //COMM_FHZY_checkAndGetVipInfo
    public RequestParams getcheckAndGetVipInfo(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_FHZY_checkAndGetVipInfo", "/openapi/b2g/fhzy");
        } else {
            return null;
        }
    }


    /**
     * Returns null for every input and never calls the base class, so callers get no request
     * whatever the travel type.
     */
    @Override
    public RequestParams checkMemberRepeat(String jsonstr) {
        return null;
    }

    /**
     * The only method that uses httpPostRequestCrm, with the /medal/ path and an unprefixed
     * service name, in place of the B2G request helper.
     */
    @Override
    public RequestParams medalListByUser(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestCrm(jsonstr, "medalListByUser", "/medal/");
        } else {
            return null;
        }
    }

    //COMM_getWxDisplay
    @Override
    public RequestParams isWxLoginShow(String jsonstr) {
        // Gated. It sends COMM_getWxDisplay, which has neither a B2G nor a B2C segment, to Cl.
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_getWxDisplay", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * The method name says getJpZjlx but the service sent is COMM_B2G_getZjlx, gated on Cl.
     */
    @Override
    public RequestParams getJpZjlx(String jsonstr) {
        if ("B2G".equals(apptraveltype)) {
            return httpPostRequestB2G(jsonstr, "COMM_B2G_getZjlx", "/openapi/b2g/Cl");
        } else {
            return null;
        }
    }

    /**
     * equipmentRegistration, mobileRegistration and registration each return null for every input
     * and never build a request.
     */
    @Override
    public RequestParams equipmentRegistration(String jsonstr) {
        return null;
    }

    @Override
    public RequestParams mobileRegistration(String jsonstr) {
        return null;
    }

    @Override
    public RequestParams registration(String jsonstr) {
        return null;
    }
}
