/*
 * Holds static flags and paired cabin arrays. The arrays are public and not final, so an
 * assignment anywhere replaces them for every later reader.
 */
package cn.fenritor.android.cache.flightcache;

/**
 * Process-wide static state of the B2G flight booking: whether the chosen outward and return
 * flights break the travel policy, and the cabin classes offered as filters (names with their
 * codes at the same index; the empty code means no limit).
 */
public class CacheFlightB2GData {
    /** The chosen outward flight breaks the travel policy. */
    public static boolean goweibei;
    /** The chosen return flight breaks the travel policy. */
    public static boolean backweibei;
    public static String[] cabinItems = {"不限", "经济舱", "公务舱", "头等舱"};
    /**
     * Index-aligned with cabinItems: the name at index 1 pairs with key "Y", and the one at index
     * 0 with the empty key.
     */
    public static String[] cabinItems_key = {"", "Y", "C", "F"};
    public static String[] internationalCabinItems = {"不限舱位", "经济舱", "超级经济舱", "公务舱", "头等舱"};
    public static String[] internationalCabinItems_key = {"", "Y", "S", "C", "F"};

    /** Forgets the policy state of a finished or abandoned booking. */
    public static void cleanData() {
        goweibei = false;
        backweibei = false;
    }

    /** Forgets the policy state before an endorsement search. */
    public static void clean_endorseData() {
        // Same reset as cleanData: both clear only the two flags and leave the cabin arrays
        // untouched.
        goweibei = false;
        backweibei = false;
    }
}
