package cn.fenritor.android.commonly;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import java.util.ArrayList;
import java.util.List;
public class Config {
    public static String CouponList;
    public static String hangbanhao;
    public static String hangbanname;
    public static int location;
    public static List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
    public static FlightDetailParentGroudList flightDetailParentGroudList;
    public static String flight_info_sharing_punctuality;
    public static String ddhzl;
    public static String flight_info_sharing_depart_airport;
    public static String flight_info_sharing_flytime;
    public static String xiaoxie;
    public static String isHand;
    public static int AllSize;
    public static int CullumSize;
    public static String goStopover;
    public static ArrayList<Reason> reasonlist;
    public static Reason reason;
}
