/*
 * Launches the app the way a device launcher would, from the manifest's launch intent, and follows
 * it through the welcome screen to the sign-in screen while the base-data refresh runs against the
 * fake backend. The static attempt counter is reset first so the start behaves as in a fresh
 * process. The city answer is registered before launch so the background refresh finds it.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The start job: the manifest's application and its launcher, which loads the bundled base data, refreshes it from
 * the backend in the background and, with nobody signed in, leads to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRefreshesTheBaseDataAndLeadsToSignIn() throws Exception {
        // A fresh process: the start's base-data load counts its attempts in a static.
        VeApplication.loadDbdataCount = 0;
        try (FakeBackend backend = FakeBackend.start()) {
            // One city record with its code and name, plus flt, the update time that the refresh
            // is expected to store in shared preferences.
            backend.answer("COMM_B2G_getAllCity", "{\"sts\":\"0\",\"flt\":\"2026-12-02 08:00:00\",\"acts\":["
                    + "{\"acd\":\"LHW\",\"cnm\":\"兰州\",\"icc\":\"1\",\"dfg\":\"1\"}]}");
            assertTrue(RuntimeEnvironment.getApplication() instanceof VeApplication);
            // Resolving the launcher through the package manager tests whatever the manifest marks
            // as launcher, rather than a class named here.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertNotNull(launch);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup runs the activity through create, start and resume, which is where the welcome
            // screen hands on to sign-in.
            Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();

            Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
            assertEquals(B2GEntryActivity.class.getName(), next.getComponent().getClassName());
            // The welcome screen finishes itself, so going back from sign-in does not return to
            // it.
            assertTrue(welcome.isFinishing());
            Activity screen = Robolectric.buildActivity(B2GEntryActivity.class, next).setup().get();
            List<String> texts = Views.texts(screen);
            assertTrue(texts.toString(), texts.contains("密码登录") && texts.contains("验证码登录") && texts.contains("忘记密码"));

            // The refresh runs in the background, so the test polls until the city appears in the
            // cache before checking its name and the stored update time.
            FakeBackend.waitUntil(() -> CacheFlightCityCompose.getInstance().getFlightCity("LHW") != null);
            assertEquals("兰州", CacheFlightCityCompose.getInstance().getFlightCity("LHW").getCityName());
            assertEquals("2026-12-02 08:00:00", SharedPreferencesUtils.get("FLIGHTCITYUPDATETIME"));
        }
    }
}
