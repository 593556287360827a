/*
 * Holds the fixed pick lists of the order screens as public static arrays, plus small lookups that
 * turn a value into its code or back by position. Every lookup goes through indexOf, a first-match
 * equals scan, and then reads the partner array at the same index. Unknown input falls back to
 * index 0, an empty string or the input itself, depending on the method. The getShowZjdx family
 * picks which of a traveller's ZJDX entries to show, each with its own priority rule, and
 * getTrainZjjh builds blank entries for the train kinds.
 */
package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed choice lists of the order screens (filters of the order lists, document types, sexes)
 * and the lookups between their names and codes. Each xxxValue array is shown to the user and
 * the xxxCode array at the same index is what a request sends; "全部" (all) has the empty code.
 */
public class OrderLogic {
    /** Document types, the same lists as CacheData.zjname / zjcode. */
    public static String[] cardName = CacheData.zjname;
    /**
     * Both fields are assigned once at class load and point at the same arrays as CacheData. If
     * CacheData later assigns new arrays to zjname or zjcode, cardName and cardCode keep the old
     * ones.
     */
    public static String[] cardCode = CacheData.zjcode;
    /** Documents a flight booking takes: names, codes, and the airline system's type codes. */
    public static String[] flightCardName = {"身份证", "护照", "其它"};
    /**
     * The three flight arrays run in parallel: index 1 pairs "护照" with "1003402" and "PP", so any
     * reorder must move all three together.
     */
    public static String[] flightCardCode = {"1003401", "1003402", "1003410"};
    public static String[] flightCardTypeCode = {"NI", "PP", "ID"};
    /** Documents a train booking takes (index 5 is the Taiwan compatriot permit). */
    public static String[] trainCardName = {"身份证", "护照", "港澳通行证", "军人证", "回乡证", "台胞证"};
    /**
     * getTrainZjjh reads this array by trainCardName's indexes, so both arrays must keep the same
     * length and order.
     */
    public static String[] TrainOrderCodeValue = {"1003401", "1003402", "1003407", "1003404", "1003405", "1003406"};
    /** Whether a booking limits document numbers to the lengths the airline system takes. */
    public static boolean isuseasmstype = false;
    public static String[] sexValueItems = {"男", "女"};
    /** Trip kinds of a travel order, with their codes. */
    public static String[] travelstatus = {"全部", "因公", "因私"};
    /**
     * For example, index 1 "因公" sends "1", and index 0 "全部" sends the empty code.
     */
    public static String[] travelstatuscodes = {"", "1", "2"};

    /**
     * The date type lists start at code "1" and have no "全部" entry, so position 0 is a real date
     * type, not "all".
     */
    public static String[] flightDayTypeValue = {"预订日期", "起飞日期"};
    public static String[] flightDayTypeCode = {"1", "2"};
    public static String[] flightRefundDayTypeValue = {"申请日期", "起飞日期"};
    public static String[] flightRefundDayTypeCode = {"1", "2"};
    public static String[] flightEndorseDayTypeValue = {"申请日期", "起飞日期"};
    public static String[] flightEndorseDayTypeCode = {"1", "2"};
    public static String[] hotelNomalDayTypeValue = {"预订日期", "入住日期", "离店日期"};
    public static String[] hotelNomalDayTypeCode = {"1", "2", "3"};
    public static String[] hotelRefundDayTypeValue = {"申请日期", "入住日期"};
    public static String[] hotelRefundDayTypeCode = {"1", "2"};
    public static String[] trainNomalDayTypeValue = {"预订日期", "发车日期"};
    public static String[] trainNomalDayTypeCode = {"1", "2"};
    public static String[] trainGqDayTypeValue = {"申请日期", "发车日期"};
    public static String[] trainGqDayTypeCode = {"1", "2"};
    public static String[] trainReturnDayTypeValue = {"申请日期", "发车日期"};
    public static String[] trainReturnDayTypeCode = {"1", "2"};
    public static String[] rentcarNomalDayTypeValue = {"预订日期", "用车日期"};
    public static String[] rentcarNomalDayTypeCode = {"1", "2"};
    public static String[] rentcarRefundDayTypeValue = {"申请日期", "用车日期"};
    public static String[] rentcarRefundDayTypeCode = {"1", "2"};
    public static String[] ticketDayTypeValue = {"预订日期", "游玩日期"};
    public static String[] ticketDayTypeCode = {"1", "2"};
    public static String[] ticketRefundDayTypeValue = {"申请日期", "游玩日期"};
    public static String[] ticketRefundDayTypeCode = {"1", "2"};
    public static String[] travelDayTypeValue = {"预订日期", "出发日期"};
    public static String[] travelDayTypeCode = {"1", "2"};
    public static String[] travelRefundDayTypeValue = {"申请日期", "出发日期"};
    public static String[] travelRefundDayTypeCode = {"1", "2"};
    public static String[] travelCustomMadeDayTypeValue = {"提交日期", "出发日期"};
    public static String[] travelCustomMadeDayTypeCode = {"1", "2"};
    public static String[] supplyDayTypeValue = {"申请日期", "出行日期"};
    public static String[] supplyDayTypeCode = {"1", "2"};
    public static String[] borrowDayTypeValue = {"申请日期"};
    public static String[] borrowDayTypeCode = {"1"};
    public static String[] walletDateTypeValue = {"交易日期"};
    public static String[] walletDateTypeCode = {"1"};
    public static String[] getReimburseApplydateTypeValue = {"申请日期"};
    public static String[] getReimburseApplydateTypeCode = {"1"};
    public static String[] visaOrderdateTypeValue = {"预订日期", "出行日期"};
    public static String[] visaOrderdateTypeCode = {"1", "2"};
    public static String[] visaRefundOrderdateTypeValue = {"申请日期"};
    public static String[] visaRefundOrderdateTypeCode = {"1"};
    public static String[] airportServiceOrderdateTypeValue = {"预订日期", "服务日期"};
    public static String[] airportServiceOrderdateTypeCode = {"1", "2"};
    public static String[] airportServiceReturnOrderdateTypeValue = {"申请日期", "服务日期"};
    public static String[] airportServiceReturnOrderdateTypeCode = {"1", "2"};
    /**
     * The same code means different states in different lists: "1" is "待支付" here but "待审批" in
     * figltOrderTypeValueB2G, so a code can only be read against the list it came from.
     */
    public static String[] figltOrderTypeValue = {"全部", "待支付", "已支付", "已出票", "已取消"};
    public static String[] figltOrderTypeCode = {"", "1", "2", "3", "4"};
    public static String[] figltOrderTypeValueB2G = {"全部", "待审批", "待支付", "已出票", "已取消"};
    public static String[] figltOrderTypeCodeB2G = {"", "1", "2", "3", "4"};
    public static String[] figltRefundOrderTypeValue = {"全部", "退票中", "已退票", "退票失败"};
    public static String[] figltRefundOrderTypeCode = {"", "1", "2", "3"};
    public static String[] figltRefundOrderTypeValueB2G = {"全部", "待审批", "退票中", "已退票", "退票失败"};
    public static String[] figltRefundOrderTypeCodeB2G = {"", "1", "2", "3", "4"};
    public static String[] figltEndorseOrderTypeValue = {"全部", "改签中", "已改签", "改签失败"};
    public static String[] figltEndorseOrderTypeCode = {"", "1", "2", "3"};
    public static String[] figltEndorseOrderTypeValueB2G = {"全部", "待审批", "改签中", "已改签", "改签失败"};
    public static String[] figltEndorseOrderTypeCodeB2G = {"", "1", "2", "3", "4"};
    public static String[] hotelNomalOrderTypeValue = {"全部", "待审批", "待支付", "已确认", "已取消"};
    public static String[] hotelNomalOrderTypeCode = {"", "1", "2", "3", "4"};
    public static String[] hotelRefundOrderTypeValue = {"全部", "退房中", "已退房", "退房失败"};
    public static String[] hotelRefundOrderTypeCode = {"", "1", "2", "3"};
    public static String[] trainNomalOrderTypeValue = {"全部", "待审批", "待支付", "已出票", "已取消"};
    public static String[] trainNomalOrderTypeCode = {"", "1", "2", "3", "4"};
    public static String[] trainGqOrderTypeValue = {"全部", "改签中", "已改签", "改签失败"};
    public static String[] trainGqOrderTypeCode = {"", "1", "2", "3"};
    public static String[] trainReturnOrderTypeValue = {"全部", "退票中", "已退票", "退票失败"};
    public static String[] trainReturnOrderTypeCode = {"", "1", "2", "3"};
    public static String[] rentcarNomalOrderTypeValue = {"全部", "待审批", "待支付", "已派车", "已完成", "已取消"};
    public static String[] rentcarNomalOrderTypeCode = {"", "1", "2", "3", "4", "5"};
    public static String[] rentcarRefundOrderTypeValue = {"全部", "退单中", "已退单"};
    public static String[] rentcarRefundOrderTypeCode = {"", "1", "2"};
    public static String[] ticketOrderTypeValue = {"全部", "待支付", "已支付", "已出票", "已取消"};
    public static String[] ticketOrderTypeCode = {"", "1", "2", "3", "4"};
    public static String[] ticketRefundOrderTypeValue = {"全部", "退票中", "已退票"};
    public static String[] ticketRefundOrderTypeCode = {"", "1", "2"};
    public static String[] travelCommonOrderTypeValue = {"全部", "待支付", "已支付", "已确认", "已取消"};
    public static String[] travelCommonOrderTypeCode = {"", "1", "2", "3", "4"};
    public static String[] travelRefundOrderTypeValue = {"全部", "退订中", "已退订"};
    public static String[] travelRefundOrderTypeCode = {"", "1", "2"};
    public static String[] travelCustomMadeOrderTypeValue = {"全部", "待处理", "已处理", "已取消"};
    public static String[] travelCustomMadeOrderTypeCode = {"", "1", "2", "3"};
    /**
     * Each product kind gets its own code, numbered from "1" in list order after the empty "全部".
     */
    public static String[] approvalOrderTypeValue = {"全部", "机票", "酒店", "火车票", "用车", "签证", "门票", "旅游"};
    public static String[] approvalOrderTypeCode = {"", "1", "2", "3", "4", "5", "6", "7"};
    public static String[] applyOrderStateValue = {"全部", "待审批", "审批中", "已通过", "已驳回"};
    public static String[] applyOrderStateCode = {"", "1", "2", "3", "4"};
    public static String[] borrowOrderStateValue = {"全部", "待审批", "已通过", "已驳回", "已还款"};
    public static String[] borrowOrderStateCode = {"", "1", "2", "3", "4"};
    public static String[] reimburseOrderStateValue = {"全部", "待审批", "已通过", "已驳回", "已报销"};
    public static String[] reimburseOrderStateCode = {"", "1", "2", "3", "4"};
    public static String[] visaOrderStateValue = {"全部", "待支付", "办理中", "已出签", "已取消"};
    public static String[] visaOrderStateCode = {"", "1", "2", "3", "4"};
    public static String[] visaRefundOrderStateValue = {"全部", "退单中", "已退单"};
    public static String[] visaRefundOrderStateCode = {"", "1", "2"};
    public static String[] airportServiceOrderdateStateValue = {"全部", "待支付", "待服务", "已完成", "已取消"};
    public static String[] airportServiceOrderdateStateCode = {"", "1", "2", "3", "4"};
    public static String[] airportServiceReturnOrderdateStateValue = {"全部", "退单中", "已退单"};
    public static String[] airportServiceReturnOrderdateStateCode = {"", "1", "2"};
    public static String[] cashRegisterTypeValue = {"全部", "收入", "支出"};
    public static String[] cashRegisterTypeCode = {"", "1", "2"};
    public static String[] preDepositBillTypeValue = {"全部", "充值", "消费", "退款"};
    public static String[] preDepositBillTypeCode = {"", "1", "2", "3"};
    public static String[] rechargeRecordTypeValue = {"全部", "充值成功", "充值失败"};
    public static String[] rechargeRecordTypeCode = {"", "1", "2"};
    public static String[] supplyConsumeTypeValue = {"全部", "机票", "酒店", "火车票", "用车"};
    public static String[] supplyConsumeTypeCode = {"", "1", "2", "3", "4"};
    public static String[] supplyIsneedReimburseValue = {"全部", "需要报销", "无需报销"};
    public static String[] supplyIsneedReimburseCode = {"", "1", "2"};
    public static String[] getReimburseIsneedReimburseValue = {"全部", "需要报销", "无需报销"};
    public static String[] getReimburseIsneedReimburseCode = {"", "1", "2"};
    /**
     * This list has no "全部": position 0 is "本月", with code "1".
     */
    public static String[] getReimburseValue = {"本月", "近三个月", "本年"};
    public static String[] getReimburseCode = {"1", "2", "3"};
    public static String[] travelTypeValue = {"全部", "因公", "因私"};
    public static String[] travelTypeCode = {"", "1", "2"};
    public static String[] rentcarServiceTypeValue = {"全部", "接机", "送机", "接站", "送站", "专车"};
    public static String[] rentcarServiceTypeCode = {"", "1", "2", "3", "4", "5"};
    public static String[] rentcarUseCarTypeValue = {"全部", "立即用车", "预约用车"};
    public static String[] rentcarUseCarTypeCode = {"", "1", "2"};

    /** Order type codes used for approvals, by the kind of order. */
    private static final String[] ORDER_DETAIL_TYPE_NAMES = {"火车票正常单", "火车票退票单", "火车票改签单", "门票正常单", "门票退单"};
    /**
     * Parallel with ORDER_DETAIL_TYPE_NAMES; only these five kinds are known, and every other name
     * maps to "".
     */
    private static final String[] ORDER_DETAIL_TYPE_CODES = {"03001", "03002", "03003", "06001", "06002"};

    /** The approval order type code of a kind of order ("火车票正常单" ...), "" for an unknown kind. */
    public static String getOrderDetailOrderTypeCode(String name) {
        // For example, "火车票退票单" sits at index 1 and gives "03002"; a null or unknown name makes
        // indexOf return -1 and gives "".
        int pos = indexOf(ORDER_DETAIL_TYPE_NAMES, name);
        return pos >= 0 ? ORDER_DETAIL_TYPE_CODES[pos] : "";
    }

    /**
     * Returns the first index whose entry equals value, or -1 when either argument is null or
     * nothing matches; a null entry in items is never matched, because value.equals(null) is
     * false.
     */
    private static int indexOf(String[] items, String value) {
        if (items != null && value != null) {
            for (int i = 0; i < items.length; i++) {
                if (value.equals(items[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Index of code in codes, 0 when it is not there. */
    public static int getOrderTypPosByCode(String[] codes, String code) {
        // Math.max folds -1 into 0, so an unknown or null code selects the first item, which is
        // "全部" in the status lists. For example, "3" in figltOrderTypeCode gives 3 and "9" gives
        // 0.
        return Math.max(0, indexOf(codes, code));
    }

    /** Index of code in codes, 0 when it is not there. */
    public static int getOrderDatTypePosByCode(String[] codes, String code) {
        // Same lookup as getOrderTypPosByCode; in the date lists 0 means the first date type, and
        // for example "2" in hotelNomalDayTypeCode gives 1.
        return Math.max(0, indexOf(codes, code));
    }

    /** The document name of a document code; the code itself when it is unknown. */
    public static String getCardNameByCode(String code) {
        int pos = indexOf(cardCode, code);
        // A null code gives "", and an unknown code comes back unchanged.
        return pos >= 0 ? cardName[pos] : (code == null ? "" : code);
    }

    /** The document code of a document name; the name itself when it is unknown. */
    public static String getCardCodeByName(String name) {
        int pos = indexOf(cardName, name);
        // Unlike getCardNameByCode, a null name comes back as null.
        return pos >= 0 ? cardCode[pos] : name;
    }

    /** The name of a flight document code, or of any document code. */
    public static String getflightCardNameByCode(String code) {
        // The app codes are tried first, then the airline type codes. "PP" is not in
        // flightCardCode but is index 1 in flightCardTypeCode, so it gives "护照"; codes in neither
        // list fall through to the generic lookup.
        int pos = indexOf(flightCardCode, code);
        if (pos < 0) {
            pos = indexOf(flightCardTypeCode, code);
        }
        return pos >= 0 ? flightCardName[pos] : getCardNameByCode(code);
    }

    /** 12306 document codes by this app's codes: ID card, passport, HK/Macau pass, Taiwan permit. */
    private static final String[] NEW_CARD_CODES = {"1003401", "1003402", "1003407", "1003406"};
    /**
     * These arrays hold four of the six train codes, so "1003404" and "1003405" pass through both
     * converters unchanged.
     */
    private static final String[] OLD_CARD_CODES = {"1", "B", "C", "G"};

    /** This app's document code turned into the 12306 one; unknown codes are kept. */
    public static String formatCardTypeByNew(String code) {
        int pos = indexOf(NEW_CARD_CODES, code);
        // For example, "1003407" is index 2 and gives "C", and formatCardTypeByOld("C") gives
        // "1003407" back, so the two methods undo each other for these four codes.
        return pos >= 0 ? OLD_CARD_CODES[pos] : code;
    }

    /** A 12306 document code turned into this app's one; unknown codes are kept. */
    public static String formatCardTypeByOld(String code) {
        int pos = indexOf(OLD_CARD_CODES, code);
        return pos >= 0 ? NEW_CARD_CODES[pos] : code;
    }

    /** The document to show for a traveller: the ID card when there is one, else the first; null for none. */
    public static ZJDX getShowZjdx(ArrayList<ZJDX> zjjh) {
        return getShowZjdx(zjjh, true);
    }

    /** As getShowZjdx; without idCardFirst simply the first document. */
    public static ZJDX getShowZjdx(ArrayList<ZJDX> zjjh, boolean idCardFirst) {
        // A null or empty list gives null, so callers must handle that case before reading the
        // entry.
        if (zjjh == null || zjjh.isEmpty()) {
            return null;
        }
        if (idCardFirst) {
            for (ZJDX zjdx : zjjh) {
                // The ID card test compares against cardCode[0], so it depends on the first
                // document code in CacheData. Null entries are skipped here, but the fallback
                // below returns element 0 even when that element is null.
                if (zjdx != null && cardCode[0].equals(zjdx.getZjlx())) {
                    return zjdx;
                }
            }
        }
        return zjjh.get(0);
    }

    /** As getShowZjdx, for documents given as a JSON list. */
    public static ZJDX getShowZjdx(String zjjhJson) {
        if (StringUtils.isBlank(zjjhJson)) {
            return null;
        }
        // Gson builds the list from the JSON text. Text that is not a JSON list makes fromJson
        // throw, while the literal null gives a null list, which the overload turns into a null
        // result.
        ArrayList<ZJDX> zjjh = new Gson().fromJson(zjjhJson, new TypeToken<ArrayList<ZJDX>>() {
        }.getType());
        return getShowZjdx(zjjh);
    }

    /** The document to show for a flight: ID card, else passport, else the first; null for none. */
    public static ZJDX getflightShowZjdx(ArrayList<ZJDX> zjjh) {
        if (zjjh == null || zjjh.isEmpty()) {
            return null;
        }
        // The outer loop runs over flightCardCode, so that array sets the priority, not the
        // traveller's list. For entries of type "1003402" then "1003401", the "1003401" entry is
        // returned. "1003410" is also tried before the first-entry fallback.
        for (String code : flightCardCode) {
            for (ZJDX zjdx : zjjh) {
                if (zjdx != null && code.equals(zjdx.getZjlx())) {
                    return zjdx;
                }
            }
        }
        return zjjh.get(0);
    }

    /**
     * The traveller's first document whose type is among the usable ones, in the usable list's
     * order; null when none is usable.
     */
    public static ZJDX getShowZjdxByUsefulCertificateInfos(ArrayList<ZJDX> zjjh,
            List<GetUsefulCertificateInfo> usable) {
        // Unlike the other pickers, this one has no first-entry fallback: an empty list or no
        // match gives null.
        if (zjjh == null || usable == null) {
            return null;
        }
        for (GetUsefulCertificateInfo info : usable) {
            for (ZJDX zjdx : zjjh) {
                // StringUtils.equals is null-safe, so a null type on both sides counts as a match;
                // the order of the usable list sets the priority.
                if (zjdx != null && info != null && StringUtils.equals(info.getZjlx(), zjdx.getZjlx())) {
                    return zjdx;
                }
            }
        }
        return null;
    }

    /** Empty documents of each kind a train booking takes, named. */
    public static ArrayList<ZJDX> getTrainZjjh() {
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        // Each call returns a new list of six entries, one per name in trainCardName order, each
        // built from the TrainOrderCodeValue code at the same index and given that name.
        for (int i = 0; i < trainCardName.length; i++) {
            ZJDX zjdx = new ZJDX(TrainOrderCodeValue[i]);
            zjdx.setZjmc(trainCardName[i]);
            zjjh.add(zjdx);
        }
        return zjjh;
    }
}
