/*
 * Loads the airline base data into the flight cache for a test and puts back whatever the cache
 * held before. loadAirlines records the previous entry and then loads. restore must run
 * afterwards, for example from an @After method, to write that entry back or to remove it.
 */
package cn.fenritor.android.airportservice;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.testsupport.Steps;

/** The airlines of the bundled base data, copied out and loaded into their cache as at start; and the cache as it was before. */
final class BaseData {

    /**
     * Set only by loadAirlines; null means that the cache had no entry under DEFAULT.
     */
    private static Object before;

    private BaseData() {
    }

    static void loadAirlines() throws Exception {
        // Open database handles left by earlier tests are dropped first, so that checkDatabase
        // works from a fresh state.
        Steps.forgetOpenDatabases();
        before = CacheTool.get(CacheTool.KindState.FLIGHT_AIRCOMPY, "DEFAULT");
        // Makes sure the bundled database is in place before the airlines are read from it; the
        // callback's result is ignored.
        DBManager.getInstence().checkDatabase(ok -> { });
        CacheFlightCityCompose.getInstance().loadFlightAirCompData();
    }

    /** The cache is shared by every test in the JVM: leave it as the test found it. */
    static void restore() {
        if (before == null) {
            CacheTool.remove(CacheTool.KindState.FLIGHT_AIRCOMPY, "DEFAULT");
        } else {
            CacheTool.set(CacheTool.KindState.FLIGHT_AIRCOMPY, "DEFAULT", before);
        }
    }
}
