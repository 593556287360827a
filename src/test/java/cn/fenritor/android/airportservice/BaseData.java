package cn.fenritor.android.airportservice;

import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.index.VeApplication;

import org.xutils.DbManager;

import java.lang.reflect.Field;

/** The bundled base data (airports, airlines) copied out and loaded into the caches, as at start. */
final class BaseData {

    private BaseData() {
    }

    /** Call with the backend running: loading also asks the backend to refresh the cities. */
    static void load() throws Exception {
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
        DBManager.getInstence().checkDatabase(ok -> { });
        CacheDatabaseLoader.getInstence().loadAllData();
    }
}
