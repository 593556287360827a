package cn.fenritor.android.flight;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Steps the flight tests share: the signed-in member, taps on rows and pickers. */
public final class FlightSteps {

    private FlightSteps() {
    }

    /** The member that signing in stores (Steps.signedIn): 张三, with an ID card, a phone and a cost centre. */
    public static LoginResponse signIn() {
        return signIn("");
    }

    /** The same member with more fields (JSON members, each followed by a comma). */
    public static LoginResponse signIn(String more) {
        return Steps.signedIn(member(more));
    }

    /** The backend's sign-in answer for that member. */
    public static String member(String more) {
        return "{" + more + "\"sts\":\"0\",\"xm\":\"张三\",\"clkid\":\"C001\",\"sjh\":\"13800138000\","
                + "\"csrq\":\"1990-01-01\",\"xb\":\"1\",\"cbzxid\":\"CC01\",\"cbzxmc\":\"研发部\","
                + "\"zjjh\":[{\"zjlx\":\"NI\",\"zjhm\":\"11010519900101002X\"}]}";
    }

    /** Signs the member out and leaves no flight search (nor its dates), order or change under way, so that later tests start clean. */
    public static void signOut() {
        Steps.signOut();
        CacheB2GData.setIsCanUpdateContactInfo("0");
        CacheFlightCommonData.clean_endorseData();
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        CacheFlightCommonData.flightisinternational = false;
        CacheData.startdate = null;
        CacheData.arrivedate = null;
        CacheData.isgpsearch = false;
    }

    public static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the last visible text view showing exactly the text (a bottom bar's button under a title of the same words). */
    public static void tapLast(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no text " + text + " in " + Views.texts(root));
        }
        Views.tap(found.get(found.size() - 1));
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

    /** Taps the city field of the search screen, picks the city on the city screen and hands its answer back. */
    public static void chooseCity(Activity search, View field, String city) {
        Views.tap(field);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Activity cities = Robolectric.buildActivity(CityListActivity.class, request.intent).setup().get();
        Views.click(cities, city);
        Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
    }

    /** Taps the date field, taps the day (yyyy-MM-dd) in its month on the calendar screen that opens and hands the calendar's answer back. */
    public static void chooseDate(Activity search, View field, String date) {
        Views.tap(field);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class, request.intent).setup().get();
        LocalDate day = LocalDate.parse(date);
        String month = String.format("%d年  %02d月", day.getYear(), day.getMonthValue());
        Views.scrollTo(calendar, month);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView months = calendar.findViewById(R.id.calendar_picker_view);
        for (int i = 0; i < months.getChildCount() && !calendar.isFinishing(); i++) {
            if (Views.texts(months.getChildAt(i)).contains(month)) {
                Views.click(months.getChildAt(i), String.valueOf(day.getDayOfMonth()));
            }
        }
        if (!calendar.isFinishing()) {
            throw new AssertionError("no day " + date + " to tap on the calendar");
        }
        Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(calendar).getResultCode(), Shadows.shadowOf(calendar).getResultIntent());
    }

    /** Taps the city field, finds the city by the city screen's search on its international tab, picks it and hands the answer back. */
    public static void chooseInternationalCity(Activity search, View field, String city) {
        Views.tap(field);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Activity cities = Robolectric.buildActivity(CityListActivity.class, request.intent).setup().get();
        Views.click(cities, "国际");
        Views.tap(cities.findViewById(R.id.city_infolist_fragment_search_edit_lineral));
        ((EditText) cities.findViewById(R.id.city_infolist_fragment_search_edit)).setText(city);
        idle(1);
        Views.tap(Views.find(cities.getWindow().getDecorView(), city + "("));
        Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
    }
}
