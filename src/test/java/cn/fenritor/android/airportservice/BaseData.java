package cn.fenritor.android.airportservice;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.index.VeApplication;

import org.xutils.DbManager;

import java.lang.reflect.Field;

/** The airlines of the bundled base data, copied out and loaded into their cache as at start; and the cache as it was before. */
final class BaseData {

    private static Object before;

    private BaseData() {
    }

    static void loadAirlines() throws Exception {
        // The app keeps its open databases in statics; an earlier test's may point at a file gone since.
        for (String name : new String[] {"loacaldbmanger", "loacalhistorydbmanger"}) {
            Field field = VeApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            DbManager open = (DbManager) field.get(null);
            if (open != null) {
                open.close();
            }
            field.set(null, null);
        }
        before = CacheTool.get(CacheTool.KindState.FLIGHT_AIRCOMPY, "DEFAULT");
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
