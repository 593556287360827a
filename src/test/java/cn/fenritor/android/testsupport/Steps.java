/*
 * Shared helpers that mostly set or reset app statics and stored preferences, in pairs. signedIn
 * or signIn go with signOut, locatedAt with forgetLocation, and loadBaseData with
 * forgetOpenDatabases. started, startedNo, open and next read the activity shadow's queue of
 * started intents. Each intent can be taken only once, and a search drops every other intent it
 * passes over.
 */
package cn.fenritor.android.testsupport;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.member.response.LoginResponse;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.xutils.DbManager;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test support that the parts share: signing in and out, the start's base data, and following the screens the app starts. */
public final class Steps {

    /** 张三 with an ID card, as the backend answers a sign-in. */
    public static final String MEMBER = "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13900000000\","
            + "\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110101199001011237\"}]}";

    private Steps() {
    }

    /** As signIn(backend, member), with MEMBER. */
    public static Intent signIn(FakeBackend backend) throws Exception {
        return signIn(backend, MEMBER);
    }

    /**
     * Signs in through the start with a stored sign-in that the backend answers with the member, and waits as a device
     * would for what the sign-in posts (the loading of base data 300 ms after boot) and for its answers. Returns the home screen's intent.
     */
    public static Intent signIn(FakeBackend backend, String member) throws Exception {
        // The stored flag and credentials let the welcome screen sign in by itself; the backend
        // then answers with the member given.
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345");
        backend.answer("COMM_B2G_memberLogin", member);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        // The welcome screen finishes once it has started the home screen, which is checked next.
        FakeBackend.waitUntil(welcome::isFinishing);
        Intent home = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // One second on the looper's clock runs what the sign-in posted, such as the base data
        // load after 300 ms. waitUntilQuiet then waits for the requests that load sends.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        backend.waitUntilQuiet();
        return home;
    }

    /**
     * The member (the backend's sign-in answer) signed in as signing in stores it (MemberLoginLogic.refreshOrSaveHyxx),
     * without the start; as after a fresh start, no member cards are cached and no change of an order is under way.
     */
    public static LoginResponse signedIn(String member) {
        // Parsed from the same JSON the backend would answer, so the tests can pass one string to
        // either signIn or signedIn.
        LoginResponse response = new Gson().fromJson(member, LoginResponse.class);
        SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
        CacheLoginMemberInfo.setVipMember(response);
        CacheData.memberInfo = response.getMemberInfo();
        // Cleared as after a fresh start, so members and order changes from an earlier test do not
        // leak in.
        CacheData.memberInfoList = null;
        CacheFlightCommonData.clean_endorseData();
        return response;
    }

    /** Signs the member out and forgets the contacts and company data cached for him, so that later tests start clean. */
    public static void signOut() {
        // The contacts are cleared too, since tests fill them through other paths than signedIn.
        CacheLoginMemberInfo.cancellationLogin(null);
        CacheData.Contacts.clear();
        CacheData.memberInfo = null;
        CacheData.memberInfoList = null;
        CacheB2GData.cleanData();
    }

    /**
     * A phone whose location service knows where it is (the GPS provider's last known location) and lets the app
     * use it; the app started as WelcomeActivity starts it (its location client, VeApplication.init_baiduMap), nothing
     * located yet; returns once the start's fix is looked up (getNearPlace: call with the backend answering it).
     */
    public static void locatedAt(double latitude, double longitude) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(40f);
        // Timed now so the last known location is not older than the test.
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The old lookup is forgotten first, so the wait below can only succeed on this start's
        // lookup; if the backend does not answer getNearPlace, it times out after 30 s.
        forgetLocation();
        VeApplication.init_baiduMap();
        FakeBackend.waitUntil(() -> VeApplication.nearPlaceResponse != null);
    }

    /** The app keeps the place it located in statics that outlive a test: forget it, as a fresh start knows none. */
    public static void forgetLocation() {
        VeApplication.mlatitude = 0;
        VeApplication.mlontitude = 0;
        VeApplication.nearPlaceResponse = null;
        SpecialCache.getInstance().setLoactionResponse(null);
    }

    /** The start's work: the bundled databases copied out and loaded into the caches (call with the backend running: loading also asks it to refresh the cities). */
    public static void loadBaseData() throws Exception {
        forgetOpenDatabases();
        // The callback's argument is ignored.
        DBManager.getInstence().checkDatabase(copied -> { });
        CacheDatabaseLoader.getInstence().loadAllData();
    }

    /** The app keeps its open databases in statics; an earlier test's may point at a file gone since. */
    public static void forgetOpenDatabases() throws Exception {
        // The field names are used as they stand in VeApplication.
        for (String name : new String[] {"loacaldbmanger", "loacalhistorydbmanger"}) {
            Field field = VeApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            DbManager open = (DbManager) field.get(null);
            if (open != null) {
                // Closed before being dropped, so an earlier test's handle does not stay open.
                open.close();
            }
            field.set(null, null);
        }
    }

    /**
     * The next screen of the class that the activity started, waiting for it while answers arrive (screens that the
     * framework starts in between, such as permission requests, are passed over).
     */
    public static Intent started(Activity activity, Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda hand the found intent out.
        final Intent[] next = new Intent[1];
        try {
            FakeBackend.waitUntil(() -> {
                // Drains the queue on every poll; intents of other classes are discarded, and
                // those without a component are passed over.
                for (Intent i = Shadows.shadowOf(activity).getNextStartedActivity(); i != null; i = Shadows.shadowOf(activity).getNextStartedActivity()) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        next[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            // Replaces the generic timeout message with one that names the screen.
            throw new AssertionError("no " + screen.getSimpleName() + " started");
        }
        return next[0];
    }

    /** True when the activity started no screen of the class (the framework's permission requests aside). */
    public static boolean startedNo(Activity activity, Class<? extends Activity> screen) {
        // Consumes the queue as it reads, so a later started() will not see these intents; an
        // empty queue returns true.
        for (Intent next = Shadows.shadowOf(activity).getNextStartedActivity(); next != null; next = Shadows.shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return false;
            }
        }
        return true;
    }

    /** The screen of the class that the activity started (as started), built with its intent and running. */
    public static <T extends Activity> ActivityController<T> open(Activity activity, Class<T> screen) throws Exception {
        // setup() takes the screen through create, start and resume with the intent the activity
        // started it with.
        return Robolectric.buildActivity(screen, started(activity, screen)).setup();
    }

    /** As open, the screen itself. */
    public static <T extends Activity> T next(Activity activity, Class<T> screen) throws Exception {
        return open(activity, screen).get();
    }
}
