package cn.fenritor.android.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the flight tests share: the signed-in member, the app's base data, taps on rows and pickers. */
public final class FlightSteps {

    private FlightSteps() {
    }

    /** The member that signing in stores (as MemberLoginLogic.refreshOrSaveHyxx does): 张三, with an ID card, a phone and a cost centre. */
    public static LoginResponse signIn() {
        return signIn("");
    }

    /** The same member with more fields (JSON members, each followed by a comma). */
    public static LoginResponse signIn(String more) {
        LoginResponse member = new Gson().fromJson("{" + more + "\"sts\":\"0\",\"xm\":\"张三\",\"clkid\":\"C001\",\"sjh\":\"13800138000\","
                + "\"csrq\":\"1990-01-01\",\"xb\":\"1\",\"cbzxid\":\"CC01\",\"cbzxmc\":\"研发部\","
                + "\"zjjh\":[{\"zjlx\":\"NI\",\"zjhm\":\"11010519900101002X\"}]}", LoginResponse.class);
        SharedPreferencesUtils.putObject("MEMBERINFO_B2G", member);
        CacheLoginMemberInfo.setVipMember(member);
        // As after a fresh start and sign-in: no member cards cached, no change of an order under way.
        CacheData.memberInfo = member.getMemberInfo();
        CacheData.memberInfoList = null;
        CacheFlightCommonData.clean_endorseData();
        return member;
    }

    /** Signs the member out and leaves no flight search, order or change under way, so that later tests start clean. */
    public static void signOut() {
        CacheLoginMemberInfo.cancellationLogin(null);
        CacheData.Contacts.clear();
        CacheData.memberInfo = null;
        CacheData.memberInfoList = null;
        CacheB2GData.cleanData();
        CacheFlightCommonData.clean_endorseData();
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        CacheFlightCommonData.flightisinternational = false;
    }

    /** The start's work: the bundled city database copied out and loaded into the caches. */
    public static void loadBaseData() {
        DBManager.getInstence().checkDatabase(copied -> { });
        CacheDatabaseLoader.getInstence().loadAllData();
    }

    public static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The visible text view whose text starts with the text (a flight number: or shows it after the airline's name), or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof TextView && (shown.startsWith(text) || text.matches("[0-9A-Z]{2}\\d+") && shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text view whose text holds the text, or null. */
    static View findContaining(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable view around it. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the text (its nearest clickable view) inside the view. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in " + Views.texts(root));
        }
        tap(view);
    }

    /** Taps the last visible text view showing exactly the text (a bottom bar's button under a title of the same words). */
    public static void tapLast(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no text " + text + " in " + Views.texts(root));
        }
        tap(found.get(found.size() - 1));
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the row of a list whose text holds the text. */
    public static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** As tapRow(Activity, String), in the view (a dialog's window, say). */
    public static void tapRow(View root, String text) {
        View row = findContaining(root, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + Views.texts(root));
        }
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The screen of the class that the activity started (others started before it, such as permission requests, skipped), waiting for it to come. */
    public static Intent started(Activity activity, Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        try {
            FakeBackend.waitUntil(() -> {
                for (Intent i = Shadows.shadowOf(activity).getNextStartedActivity(); i != null; i = Shadows.shadowOf(activity).getNextStartedActivity()) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        next[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + screen.getSimpleName() + " started");
        }
        return next[0];
    }

    /** True when the activity started no screen of the class (the permission requests Robolectric records aside). */
    public static boolean startedNo(Activity activity, Class<?> screen) {
        for (Intent next = Shadows.shadowOf(activity).getNextStartedActivity(); next != null; next = Shadows.shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return false;
            }
        }
        return true;
    }

    /** Taps the city field of the search screen, picks the city on the city screen and hands its answer back. */
    public static void chooseCity(Activity search, View field, String city) {
        tap(field);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Activity cities = Robolectric.buildActivity(CityListActivity.class, request.intent).setup().get();
        tap(cities.getWindow().getDecorView(), city);
        Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
    }

    /** Taps the date field; the calendar screen answers the date chosen. */
    public static void chooseDate(Activity search, View field, String date) {
        tap(field);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Shadows.shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("CHOOSE_DATE", date));
    }
}
