/*
 * Checks SharedPreferencesUtils and PropertiesUtil as the application start leaves them,
 * Robolectric creating the application again for each test. Values are stored coded and read back
 * plain, and the bundled properties are written at start. Values already stored survive a reload
 * through initLocalUtils. PropertiesUtil.getVDMS_COMPID picks between two stored keys.
 */
package cn.fenritor.android.commonly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings every job reads: coded preferences, and the bundled properties stored at start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theStartStoresTheBundledPlainSettingsAndEmptyEncryptedOnes() {
        // Nothing is put before these reads, so every value here comes from the application's
        // start.
        assertEquals("北京", SharedPreferencesUtils.get("DEFAULT_CITYNAME"));
        assertEquals("BJP", SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYCODE"));
        assertEquals("0101", SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
        assertEquals("差旅", SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
        assertEquals("", SharedPreferencesUtils.get(PropertiesUtil.COMPID));
        assertEquals("", SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE));
        assertEquals("4", SharedPreferencesUtils.get("HZZD"));
        assertEquals("BJYLWY", SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE));
        // The travel type is read through the application, not through the preferences.
        assertEquals("B2G", VeApplication.getAppTravelType());
    }

    @Test
    public void aStoredAppNameAndPhoneSurviveReloadingTheSettings() {
        SharedPreferencesUtils.put(PropertiesUtil.APP_NAME, "我的差旅");
        SharedPreferencesUtils.put(PropertiesUtil.PHONE, "4000000000");
        // Reloading the local settings keeps the values already stored instead of writing the
        // bundled ones over them.
        VeApplication.initLocalUtils();
        assertEquals("我的差旅", SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
        assertEquals("4000000000", SharedPreferencesUtils.get(PropertiesUtil.PHONE));
    }

    @Test
    public void stringsAreStoredCodedAndReadBackPlain() {
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345 密码");
        // The raw preferences are read past the helper: the stored form differs from the plain
        // value, while get decodes it back, spaces and Chinese characters included.
        String stored = SharedPreferencesUtils.initSharedPreferences().getString("LOGINPASSWORD_B2G", null);
        assertNotEquals("abc12345 密码", stored);
        assertEquals("abc12345 密码", SharedPreferencesUtils.get("LOGINPASSWORD_B2G"));
        // A key never stored gives the default that is passed in.
        assertEquals("B2C", SharedPreferencesUtils.get("NOT_STORED", "B2C"));
    }

    @Test
    public void vdmsCompidFallsBackToCompid() {
        // With no VDMS_COMPID stored the getter returns COMPID; once one is stored, it wins.
        SharedPreferencesUtils.put(PropertiesUtil.COMPID, "C42");
        assertEquals("C42", PropertiesUtil.getVDMS_COMPID());
        SharedPreferencesUtils.put(PropertiesUtil.VDMS_COMPID, "V7");
        assertEquals("V7", PropertiesUtil.getVDMS_COMPID());
    }
}
