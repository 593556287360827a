/*
 * Keeps the state of a flight booking flow in static fields shared by every caller in the process:
 * outbound and return search requests, filter keys and data, contacts, booking-control responses,
 * change (endorse) selections and bank data for the budget-unit or official-card payment choice.
 * Chosen flights are stored in travelDataMap under GO_FLIGHT_DATA and BACK_FLIGHT_DATA.
 * getSearchTravle, getGocachedetailres and getBackcachedetailres read from that map. The
 * date-range methods consult CacheB2GData and VeApplication so that a B2G trip can narrow the
 * selectable dates. The clearing methods each reset a different subset of this state, so a flow
 * that must start clean may need more than one of them.
 */
package cn.fenritor.android.cache.flightcache;

import android.text.TextUtils;
import android.util.Log;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import cn.fenritor.android.commonly.entity.GwyLxInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GwyBankBaseDataInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightSKSearchRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地数据操作
 */
public class CacheFlightCommonData {
    /**
     * Keys of travelDataMap for the chosen outbound and return flight; getSearchTravle and the
     * detail getters look entries up by these exact strings.
     */
    public final static String GO_FLIGHT_DATA = "GO_FLIGHT_DATA";
    public final static String BACK_FLIGHT_DATA = "BACK_FLIGHT_DATA";
    public static String sid;
    public static List<FlightOrderIsEndorseLegPassengerBean> formerBeanList;
    /**
     * 去程 出发地，目的地，时间
     */
    public static FlightB2GSearchRequest goSearchRequest = new FlightB2GSearchRequest(); // 机票查询参数
    /**
     * 返程 出发地，目的地，时间
     */
    public static FlightB2GSearchRequest backSearchRequest = new FlightB2GSearchRequest();

    /**
     * Search parameters of the SK request type, kept apart from the B2G requests above;
     * clearn_data does not reset these two.
     */
    public static FlightSKSearchRequest goSearchSKRequest = new FlightSKSearchRequest();

    public static FlightSKSearchRequest backSearchSKRequest = new FlightSKSearchRequest();

    /**
     * 控制返回数据
     */
    private static FlightBookControlResponse controlResponse = new FlightBookControlResponse();
    /**
     * 控制返回数据(国际机票)
     */
    private static FlightInternationalBookControlResponse internationalControlResponse = new FlightInternationalBookControlResponse();
    /**
     * 单项 往返
     */
    public static int typeFlag = 0;

    /**
     * 此次机票预订的联系人
     */
    public static List<Contact> contacts;

    public static String contactsName;

    public static String contactsPhone;
    /**
     * 判断是否是国际航班
     */
    public static boolean flightisinternational = false;
    /**
     * 判断往返 1单程 2往返
     */
    public static int flighttravle_type = 1;
    //判断订单详情过来的数据 是否往返
    public static int orderdetailflighttravle_type = 1;

    /**
     * Null until setFlightQueryStandPriceResponse is called, and none of the clearing methods
     * reset it.
     */
    private static FlightQueryStandPriceResponse flightQueryStandPriceResponse;

    /**
     * 国内机票去往数据传递
     */
    public static ArrayList<FlightTicketOrderCache> orderHbListCaches;

    /**
     * Reset to 0 by both clearn_data and clearn_Searchdata.
     */
    public static int flight_type;

    public static FlightQueryStandPriceResponse getFlightQueryStandPriceResponse() {
        return flightQueryStandPriceResponse;
    }

    public static void setFlightQueryStandPriceResponse(FlightQueryStandPriceResponse flightQueryStandPriceResponse) {
        CacheFlightCommonData.flightQueryStandPriceResponse = flightQueryStandPriceResponse;
    }


    /**
     * 动态的筛选数据
     */
    public static ArrayList<SCreenGroupItem> screenData;
    /**
     * 动态的筛选数据
     */
    public static ArrayList<SCreenGroupItem> hbdynamicscreenData;

    /**
     * Filter data for the return leg; clearn_data nulls it along with screenData but leaves
     * hbdynamicscreenData as it is.
     */
    public static ArrayList<SCreenGroupItem> backscreenData;
    /**
     * 选择去程机票时 上一次筛选的结果 即key
     */
    public static String golastScreenResaultList;

    /**
     * 选择去程机票时 这一次筛选的key
     */
    public static String gonowScreenResaultList;
    /**
     * 选择返程机票时 上一次筛选的结果 即key
     */
    public static String backlastScreenResaultList;
    /**
     * 选择返程机票时 这次筛选的结果
     */
    public static String backnowScreenResaultList;

    /**
     * The outbound and return ZjJhBean are held separately; clearn_data does not touch them, only
     * clearGoZjBean and clearBackZjBean reset them.
     */
    public static ZjJhBean goZjBean;

    public static ZjJhBean backZjBean;

    /**
     * Nulled by clean_endorseCacheData.
     */
    public static ActivityCouponInfo newActCouponInfo;

    /**
     * 国内机票去程/返程选择的航班key
     */
    public static String goOnlyKey;

    /**
     * Both selected-flight keys are nulled by clearn_data.
     */
    public static String backOnlyKey;


    public static String getBackOnlyKey() {
        return backOnlyKey;
    }


    public static void setBackOnlyKey(String backOnlyKey) {
        CacheFlightCommonData.backOnlyKey = backOnlyKey;
    }


    public static String getGoOnlyKey() {
        return goOnlyKey;
    }


    public static void setGoOnlyKey(String goOnlyKey) {
        CacheFlightCommonData.goOnlyKey = goOnlyKey;
    }

    public static List<Contact> getContacts() {
        return contacts;
    }


    public static void setContacts(List<Contact> contacts) {
        CacheFlightCommonData.contacts = contacts;
    }

    public static void setContactsName(String contactsName) {
        CacheFlightCommonData.contactsName = contactsName;
    }

    public static String getContactsName() {
        return contactsName;
    }

    public static void setContactsPhone(String contactsPhone) {
        CacheFlightCommonData.contactsPhone = contactsPhone;
    }

    public static String getContactsPhone() {
        return contactsPhone;
    }


    public static ZjJhBean getGoZjBean() {
        return goZjBean;
    }


    public static void setGoZjBean(ZjJhBean zjBean) {
        CacheFlightCommonData.goZjBean = zjBean;
    }


    public static void clearGoZjBean() {
        // Logs at error level on every call, even when nothing is stored, and then drops the
        // outbound bean.
        Log.e("--clearZjBean--", "----");
        if (goZjBean != null) {
            goZjBean = null;
        }
    }


    public static ZjJhBean getBackZjBean() {
        return backZjBean;
    }


    public static void setBackZjBean(ZjJhBean backZjBean) {
        CacheFlightCommonData.backZjBean = backZjBean;
    }


    public static void clearBackZjBean() {
        // Same as clearGoZjBean, but for the return bean.
        Log.e("--clearZjBean--", "----");
        if (backZjBean != null) {
            backZjBean = null;
        }
    }


    /**
     * Reports a round trip (2) only when the trip type is 2 and an outbound flight is already
     * stored. For example, flighttravle_type 2 with an empty travelDataMap gives 1, and so does
     * any trip type other than 2.
     */
    public static int getSearchTravle() {
        if (2 == flighttravle_type && travelDataMap.get(GO_FLIGHT_DATA) != null) {
            return 2;
        } else {
            return 1;
        }
    }

    public static int getFlighttravle_type() {
        return flighttravle_type;
    }

    /**
     * clearn_Searchdata puts this back to 1; clearn_data leaves it unchanged.
     */
    public static void setFlighttravle_type(int flighttravle_type) {
        CacheFlightCommonData.flighttravle_type = flighttravle_type;
    }

    /**
     * 改签接口数据
     */
    public static boolean isEndorse = false;
    /**
     * Nulled by clean_endorseData together with isEndorse.
     */
    public static FlightRefundOrEndorseReasonInfo endorseChoosedReason;
    public static List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers;
    /**
     * Must be assigned before clean_endorseCacheData runs, because that method clears this list
     * and the passenger list without a null check.
     */
    public static List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb;

    /**
     * Resets only the endorse flag and reason; the chosen flights, passengers and coupon lists
     * stay until clean_endorseCacheData is called.
     */
    public static void clean_endorseData() {
        isEndorse = false;
        endorseChoosedReason = null;

    }

    public static void clean_endorseCacheData() {
        // clear() empties the list objects themselves, so any other holder of the same list
        // reference also sees them empty; both lists must be non-null here.
        endorseChoosedFlightHb.clear();
        endorseChoosedFlightPassengers.clear();
        if (formerBeanList != null) {
            formerBeanList.clear();
        }

        if (newBeanList != null) {
            newBeanList.clear();
        }

        if (newActCouponInfo != null) {
            newActCouponInfo = null;
        }
    }

    /**
     * Drops the search, filter, selected-flight, bank and international listing state. Afterwards
     * goSearchRequest and backSearchRequest are null rather than fresh objects, so they must be
     * reassigned before use. The trip type, contacts and cabin screen lists are left for
     * clearn_Searchdata.
     */
    public static void clearn_data() {
        goSearchRequest = null;
        backSearchRequest = null;
        golastScreenResaultList = null;
        gonowScreenResaultList = null;
        backlastScreenResaultList = null;
        backnowScreenResaultList = null;
        goOnlyKey = null;
        backOnlyKey = null;
        screenData = null;
        backscreenData = null;
        // The map is cleared in place rather than replaced, so afterwards getSearchTravle returns
        // 1 and both detail getters return null.
        travelDataMap.clear();
        gwyBankBaseDataRespon = null;
        flight_type = 0;
        flightticketlistinginternationalinfo = null;
        flightinternationaldetailparentgroupinfo = null;
    }

    /**
     * Resets the cabin screen lists, the shared contact list in CacheData and the flags back to
     * domestic one-way; bank data and flight_type are reset here as well as in clearn_data.
     */
    public static void clearn_Searchdata() {
        initscreenCabinList = null;
        screenCabinList = null;
        // Clears the shared list in place, so CacheData.Contacts must be non-null when this runs.
        CacheData.Contacts.clear();
        flightisinternational = false;
        flighttravle_type = 1;
        orderdetailflighttravle_type = 1;
        gwyBankBaseDataRespon = null;
        flight_type = 0;
    }

    /**
     * Starts as an empty response object, so this returns non-null unless setControlResponse has
     * been given null.
     */
    public static FlightBookControlResponse getControlResponse() {
        return controlResponse;
    }

    public static void setControlResponse(FlightBookControlResponse controlResponse) {
        CacheFlightCommonData.controlResponse = controlResponse;
    }

    public static FlightInternationalBookControlResponse getInternationalControlResponse() {
        return internationalControlResponse;
    }

    public static void setInternationalControlResponse(FlightInternationalBookControlResponse internationalControlResponse) {
        CacheFlightCommonData.internationalControlResponse = internationalControlResponse;
    }

    //是否根据证件  绑定常旅客之后进入
    public static boolean isCheckGw = false;

    public static FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse;

    /**
     * Chosen flights keyed by GO_FLIGHT_DATA and BACK_FLIGHT_DATA; a single unsynchronized map
     * shared by the whole process.
     */
    public static HashMap<String, FlightTicketOrderCache> travelDataMap = new HashMap<String, FlightTicketOrderCache>();

    public static int getFlight_type() {
        return flight_type;
    }

    public static void setFlight_type(int flight_type) {
        CacheFlightCommonData.flight_type = flight_type;
    }

    /**
     * B2G初始筛选数据
     */
    public static List<ScreenInfo> initscreenCabinList;

    /**
     * B2G临时记录标记数据
     */
    public static List<ScreenInfo> screenCabinList;

    /**
     * 可选的最晚日期，B2G 行程控制日期时取限制的结束日期
     */
    public static String getCanChooseMaxDate() {
        // Default upper bound: VeDate.getNextMonthShort applied to today's short date string with
        // 12.
        String selectCanMaxDate = VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12);
        // The bound changes only for the B2G travel type with searchType 1, and only when control
        // info exists, istssqd is false, isKzrq is true and getRqz is non-empty; any other case
        // keeps the default.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (CacheB2GData.searchType == 1) {
                TravelXckzInfo reserveNum = CacheB2GData.getKzxcInfo();
                if (reserveNum != null && !reserveNum.istssqd() && reserveNum.isKzrq()) {
                    if (!TextUtils.isEmpty(reserveNum.getRqz())) {
                        selectCanMaxDate = reserveNum.getRqz();
                    }
                }
            }
        }
        return selectCanMaxDate;
    }

    public static String getCanChooseMinDate() {
        // The lower bound defaults to today; getRqs replaces it under the same conditions as in
        // getCanChooseMaxDate.
        String selectCanMinDate = VeDate.getStringDateShort();
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (CacheB2GData.searchType == 1) {
                TravelXckzInfo reserveNum = CacheB2GData.getKzxcInfo();
                if (reserveNum != null && !reserveNum.istssqd() && reserveNum.isKzrq()) {
                    if (!TextUtils.isEmpty(reserveNum.getRqs())) {
                        selectCanMinDate = reserveNum.getRqs();
                    }
                }
            }
        }
        return selectCanMinDate;
    }

    /**
     * Parallel arrays: name i belongs to code i, so both must keep the same length and order for
     * the lookups below.
     */
    public static String[] gwyyzfsname = new String[]{"预算单位", "公务卡"};
    public static String[] gwyyzfscode = new String[]{"0", "1"};

    /**
     * A single-entry pair; getGwyNameByCode and getGwyLxs read only the two-entry arrays above.
     */
    public static String[] gwyyzfsnamegwk = new String[]{"公务卡"};
    public static String[] gwyyzfscodegwk = new String[]{"0"};

    /**
     * Looks the code up in gwyyzfscode and returns the name at the same index. For example, "1"
     * gives "公务卡", while an unknown code such as "5", or a null or empty input, is returned
     * unchanged.
     */
    public static String getGwyNameByCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < gwyyzfscode.length; i++) {
                if (code.equals(gwyyzfscode[i])) {
                    return gwyyzfsname[i];
                }
            }
            return code;
        } else {
            return code;
        }

    }

    /**
     * Builds a new list on each call, one code/name pair per array entry in array order, so
     * changes to it do not affect the arrays.
     */
    public static List<GwyLxInfo> getGwyLxs() {
        List<GwyLxInfo> lxs = new ArrayList<GwyLxInfo>();
        for (int i = 0; i < gwyyzfscode.length; i++) {
            GwyLxInfo lx = new GwyLxInfo();
            lx.setCode(gwyyzfscode[i]);
            lx.setName(gwyyzfsname[i]);
            lxs.add(lx);
        }
        return lxs;
    }

    public static final String GWYBANKS = "GWYBANKS";

    /**
     * Returns null when no bank response is stored, when the response reports failure, or when its
     * list is null or empty. Otherwise each base entry is converted with changeTo into a new list
     * in the same order.
     */
    public static List<GwyBankInfo> getGwybanks() {
        if (gwyBankBaseDataRespon != null && gwyBankBaseDataRespon.isSuccess()) {
            List<GwyBankBaseDataInfo> baseDatas = gwyBankBaseDataRespon.getLbjh();
            if (baseDatas != null && !baseDatas.isEmpty()) {
                List<GwyBankInfo> banks = new ArrayList<GwyBankInfo>();
                for (int i = 0; i < baseDatas.size(); i++) {
                    banks.add(baseDatas.get(i).changeTo());
                }
                return banks;
            }
        }
        return null;
    }

    public static GwyBankBaseDataResponse gwyBankBaseDataRespon;

    /**
     * Both clearing methods null this response, after which getGwybanks returns null.
     */
    public static void setGwyBankBaseData(GwyBankBaseDataResponse gwyBankBaseDataRespon) {
        CacheFlightCommonData.gwyBankBaseDataRespon = gwyBankBaseDataRespon;
    }

    public static boolean isMastGwy = false;

    public static String endorsereasonedit = "";


    public static ArrayList<FlightTicketOrderCache> getOrderHbListCaches() {
        return orderHbListCaches;
    }

    public static void setOrderHbListCaches(ArrayList<FlightTicketOrderCache> orderHbListCaches) {
        CacheFlightCommonData.orderHbListCaches = orderHbListCaches;
    }

    /**
     * 1为单   22为往 23为返
     */
    public static int selectIndex = -1;


    public static int couponFlg = -1;
    public static List<CouponChangeBean> newBeanList;
    public static DirectDetailBaseBean newDirectBean;

    public static FlightTicketListingInternationalInfo flightticketlistinginternationalinfo;

    /**
     * Private, so only its setter and getter reach it; clearn_data nulls it together with the
     * international listing info.
     */
    private static FlightTicketInternationalCabinInfo flightinternationaldetailparentgroupinfo;

    public static void setFlightTicketListingInternationalInfo(FlightTicketListingInternationalInfo flightticketlistinginternationalinfo) {
        CacheFlightCommonData.flightticketlistinginternationalinfo = flightticketlistinginternationalinfo;
    }

    public static void setFlightTicketInternationalCabinInfo(FlightTicketInternationalCabinInfo flightinternationaldetailparentgroupinfo) {
        CacheFlightCommonData.flightinternationaldetailparentgroupinfo = flightinternationaldetailparentgroupinfo;
    }

    public static FlightTicketListingInternationalInfo getFlightticketlistinginternationalinfo() {
        return flightticketlistinginternationalinfo;
    }

    public static FlightTicketInternationalCabinInfo getFlightinternationaldetailparentgroupinfo() {
        return flightinternationaldetailparentgroupinfo;
    }

    /** Fare details of the chosen outbound flight, null before one is chosen. */
    public static FlightTicketDetailResInfo getGocachedetailres() {
        FlightTicketOrderCache cache = travelDataMap.get(GO_FLIGHT_DATA);
        return cache == null ? null : cache.getCachedetailres();
    }

    /** Fare details of the chosen return flight, null before one is chosen. */
    public static FlightTicketDetailResInfo getBackcachedetailres() {
        FlightTicketOrderCache cache = travelDataMap.get(BACK_FLIGHT_DATA);
        return cache == null ? null : cache.getCachedetailres();
    }
}
