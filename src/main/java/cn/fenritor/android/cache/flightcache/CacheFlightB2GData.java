package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2GData {
    public static boolean goweibei;
    public static String internationalCabinItems_key;
    public static String internationalCabinItems;
    public static String cabinItems;
    public static String cabinItems_key;
    public static boolean backweibei;
}
