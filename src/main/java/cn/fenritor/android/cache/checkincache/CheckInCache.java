/*
 * Keeps one lazily created CheckInCache with two public strings, passengerName and lcid, both null
 * until some caller sets them.
 */
package cn.fenritor.android.cache.checkincache;

/**
 * Holds the state of the check-in flow for the whole process. Shared through getInstance; fields are public and stay set until overwritten.
 */
public class CheckInCache {
    private static CheckInCache instance;

    public static synchronized CheckInCache getInstance() {
        if (instance == null) instance = new CheckInCache();
        return instance;
    }

    public String passengerName;
    public String lcid;
}
