package cn.fenritor.android.cache.indexcache;

import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import java.util.ArrayList;
public class IndexCache {
    public static boolean isOpenHotel;
    public static boolean isOpenTrain;
    public static boolean isShowCouponsDialog;
    public static ArrayList<MembercentMyTravelB2GDateinfos> choosedxcjh;
    public static boolean isOpenBus;
    public static boolean isOpenCar;
    public static boolean isOpenTravel;
    public static boolean isOpenFlightDynamic;
    public static boolean isOpenCheckIn;
    private boolean isOpenHotel;
    private boolean isOpenTrain;
    private boolean openTrain;
    private boolean openHotel;

    public void setIsOpenHotel(boolean isOpenHotel) {
        this.isOpenHotel = isOpenHotel;
    }

    public void setIsOpenTrain(boolean isOpenTrain) {
        this.isOpenTrain = isOpenTrain;
    }

    public boolean isOpenTrain() {
        return openTrain;
    }

    public boolean isOpenHotel() {
        return openHotel;
    }
}
