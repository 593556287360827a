/*
 * Every field is public, static and mutable, with no locking and no reset here. A screen must set
 * a value before the next screen or pop-up reads it, and the value then lasts until it is
 * overwritten or the process ends, so stale data from an earlier booking can still be read.
 */
package cn.fenritor.android.commonly;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.response.FlightGetStopoverResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static state shared by the flight booking screens and their pop-ups: the chosen
 * cabin group and its coupon combinations, the picked reason for breaking the travel policy, the
 * flight shown in the sharing pop-up and the outward flight's stopovers.
 */
public class Config {
    /** Coupon combinations offered for the chosen cabin, and the coupons of the picked one. */
    public static List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
    /**
     * Holds the coupons of one entry of combinationListzq. It is set apart from that list, so the
     * two stay in step only if the code that picks a combination sets both.
     */
    public static List<CouponInfoBean.CouponCombinationListBean.CouponListBean> CouponList;
    /** How many combinations there are, and how many are ticked. */
    public static int AllSize;
    public static int CullumSize;
    /** The row picked in the reason list. */
    public static int location;
    public static ArrayList<Reason> reasonlist;
    /**
     * The Reason picked from reasonlist. Nothing here keeps it and location in step, so code that
     * changes one must update the other.
     */
    public static Reason reason;
    /** Set once the user has picked the reason by hand. */
    public static boolean isHand;
    public static FlightDetailParentGroudList flightDetailParentGroudList;
    /** Stopovers of the chosen outward flight. */
    public static FlightGetStopoverResponse goStopover;
    /** The flight shown in the sharing pop-up: airline name and flight number, logo name. */
    public static String hangbanname;
    public static String hangbanhao;
    public static String xiaoxie;
    public static String flight_info_sharing_punctuality;
    public static String flight_info_sharing_depart_airport;
    public static String flight_info_sharing_flytime;
    public static String ddhzl;
}
