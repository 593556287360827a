package cn.fenritor.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The bundled city databases: copied out, loaded into the caches, and searched by the city screens. */
@RunWith(RobolectricTestRunner.class)
public class CityDatabaseTest {

    private FakeBackend backend;

    @Before
    public void copyAndLoad() throws Exception {
        forgetOpenDatabases();
        backend = FakeBackend.start();
        final AtomicReference<Boolean> copied = new AtomicReference<>();
        DBManager.getInstence().checkDatabase(ok -> copied.set(ok));
        assertTrue(copied.get());
        assertTrue(new File(DBManager.DB_FILE).length() > 0);
        assertTrue(new File(DBManager.DB_HISTORY_FILE).length() > 0);
        CacheDatabaseLoader.getInstence().loadAllData();
    }

    @After
    public void stop() throws Exception {
        backend.close();
        forgetOpenDatabases();
    }

    /** The app keeps its open databases in statics; a test starts with none open. */
    private static void forgetOpenDatabases() throws Exception {
        for (String name : new String[] {"loacaldbmanger", "loacalhistorydbmanger"}) {
            Field field = VeApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            DbManager open = (DbManager) field.get(null);
            if (open != null) {
                open.close();
            }
            field.set(null, null);
        }
    }

    private static String codes(List<CityContent> cities) {
        List<String> codes = new ArrayList<>();
        for (CityContent city : cities) {
            codes.add(city.getCityCode());
        }
        return codes.toString();
    }

    @Test
    public void theCityScreenListsHotFlightCitiesFromTheDatabase() {
        final AtomicReference<List<CityContent>> hot = new AtomicReference<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CityListLogic.getCityListData(0, activity, new CityListLogic.HotCityCallBack() {
            public void exectLocation() { }
            public void exectHot(List<CityContent> hotCityList) { hot.set(hotCityList); }
            public void exectHistory(List<CityContent> data) { }
        });
        assertEquals(4, hot.get().size());
        assertTrue(codes(hot.get()), codes(hot.get()).contains("PEK"));
    }

    @Test
    public void flightCitiesAreSearchedByNameWithinTheDomesticFlagAndAnExactCodeComesFirst() {
        assertEquals("[]", codes(VeDbUtils.searchFlightCityBylike("东京", "1")));
        assertEquals("[NRT]", codes(VeDbUtils.searchFlightCityBylike("东京", "0")));
        List<CityContent> shanghai = VeDbUtils.searchFlightCityBylike("上海", "1");
        assertEquals(2, shanghai.size());
        assertEquals("PVG", VeDbUtils.searchFlightCityBylike("pvg", "1").get(0).getCityCode());
        assertEquals("SHA", VeDbUtils.searchFlightCityBylike("sha", "1").get(0).getCityCode());
    }

    @Test
    public void hotelCitiesAreFoundForTheirProductAndDomesticFlag() {
        assertEquals("北京", VeDbUtils.searchHotelCityBylike("bei", CityListLogic.getCityListCplx(2), "1").get(0).getCityName());
        assertEquals(0, VeDbUtils.searchHotelCityBylike("bei", CityListLogic.getCityListCplx(2), "0").size());
        assertEquals(4, VeDbUtils.getHotelHotData(1, "0300").size());
        assertEquals("曼谷", VeDbUtils.getHotelHotData(0, "0300").get(0).getCityName());
    }

    @Test
    public void trainStationsAreFoundByCityName() {
        List<CityContent> beijing = VeDbUtils.searchTrainCityBylike("北京");
        assertEquals(2, beijing.size());
    }
}
