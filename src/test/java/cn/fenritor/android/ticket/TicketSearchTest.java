/*
 * Each test starts its own FakeBackend inside try-with-resources, so the app's swapped HTTP client
 * and the JVM proxy settings are undone when the test ends, even if an assertion fails. The tests
 * build the ticket query, city list, scenic list and filter screens one by one with Robolectric.
 * They follow each screen through the intent it starts or the result it sets, and check both what
 * is shown and what was sent, read back from the recorded calls. The city list's result reaches
 * the query screen only because the test passes it over itself with receiveResult.
 */
package cn.fenritor.android.ticket;

import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketScreenActivity;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Scenic ticket search by city and theme: the chosen city's themes, and a theme's spots in that city. */
@RunWith(RobolectricTestRunner.class)
public class TicketSearchTest {

    @Test
    public void chosenCityThemeListsItsSpots() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            // Answers are set before the screen is built, so whatever it asks for while the test
            // waits finds them; a service with no answer gets a 404.
            backend.answer("SCENERY_B2G_scenicTheme", "{\"sts\":\"0\",\"ztjh\":[{\"ztbh\":\"T1\",\"ztmc\":\"湖泊\"},{\"ztbh\":\"T2\",\"ztmc\":\"古镇\"}]}");
            backend.answer("SCENERY_B2G_queryCityScenic", "{\"sts\":\"0\",\"totalCount\":1,\"jqjh\":[{\"jqid\":\"J3\",\"jqmc\":\"乌镇\"}]}");
            Activity query = Robolectric.buildActivity(TicketQueryActivity.class, new Intent()).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(query);
            // Waits until the second theme of the answer above is shown, in 10 ms steps of the
            // main looper, failing after 30 s.
            FakeBackend.waitUntil(() -> texts(query).contains("古镇"));
            tap(query.findViewById(R.id.top_view_title));
            Intent cities = shadow.getNextStartedActivityForResult().intent;
            assertEquals(CityListActivity.class.getName(), cities.getComponent().getClassName());
            Activity cityList = Robolectric.buildActivity(CityListActivity.class, cities).setup().get();
            // Clearing the recorded calls makes lastCall below see only requests sent after the
            // city is picked; without it, the first theme request would pass the wait straight
            // away.
            backend.calls.clear();
            click(cityList, "上海");
            // Hands the city list's result code and intent to the query screen as the answer to
            // the request it started with the title tap.
            shadow.receiveResult(cities, Shadows.shadowOf(cityList).getResultCode(), Shadows.shadowOf(cityList).getResultIntent());
            // The same theme answer is served again, so 古镇 alone cannot show the reload; the check
            // for a new call can.
            FakeBackend.waitUntil(() -> backend.lastCall("SCENERY_B2G_scenicTheme") != null && texts(query).contains("古镇"));
            // The form field "data" of the theme request sent after 上海 was picked must carry 0201.
            assertTrue(backend.lastCall("SCENERY_B2G_scenicTheme").get("data").contains("0201"));
            click(query, "古镇");

            Intent next = nextStarted(query);
            assertEquals(TicketNearSceneryActivity.class.getName(), next.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(TicketNearSceneryActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("乌镇"));
            // lastCall takes the latest request of that service; the sent data also serves as the
            // assertion message. T2 is the code given with 古镇 in the theme answer.
            String sent = backend.lastCall("SCENERY_B2G_queryCityScenic").get("data");
            assertTrue(sent, sent.contains("<csbh>0201</csbh>") && sent.contains("<ztbh>T2</ztbh>"));
        }
    }

    @Test
    public void cityWithFewerThemePagesLoadsAfterSwipingToALaterPage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            // The loop builds 23 themes, T1 to T23, named 主题1 to 主题23, with a comma before each
            // entry except the first.
            StringBuilder themes = new StringBuilder("{\"sts\":\"0\",\"ztjh\":[");
            for (int i = 1; i <= 23; i++) {
                themes.append(i > 1 ? "," : "").append("{\"ztbh\":\"T").append(i).append("\",\"ztmc\":\"主题").append(i).append("\"}");
            }
            backend.answer("SCENERY_B2G_scenicTheme", themes + "]}");
            Activity query = Robolectric.buildActivity(TicketQueryActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(query).contains("主题1"));
            ((ViewPager) query.findViewById(R.id.ticket_menu_fragment_view_page)).setCurrentItem(2, false);
            // Replacing the answer also clears any delay. The reload after the city is picked then
            // gets one theme only.
            backend.answer("SCENERY_B2G_scenicTheme", "{\"sts\":\"0\",\"ztjh\":[{\"ztbh\":\"T2\",\"ztmc\":\"古镇\"}]}");
            tap(query.findViewById(R.id.top_view_title));
            Intent cities = Shadows.shadowOf(query).getNextStartedActivityForResult().intent;
            Activity cityList = Robolectric.buildActivity(CityListActivity.class, cities).setup().get();
            click(cityList, "上海");
            Shadows.shadowOf(query).receiveResult(cities, Shadows.shadowOf(cityList).getResultCode(), Shadows.shadowOf(cityList).getResultIntent());
            // Passes once the single theme of the new answer is shown; otherwise it times out with
            // an AssertionError.
            FakeBackend.waitUntil(() -> texts(query).contains("古镇"));
        }
    }

    @Test
    public void themeFetchedByTheFilterScreenCanBePicked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // With both cached theme fields emptied, the filter screen has no cached themes to
            // show, so anything shown must come from this test's answer.
            TicketDataCache.getInstance().screenThemeData = null;
            TicketDataCache.getInstance().allChooseListTheme = null;
            backend.answer("SCENERY_B2G_scenicTheme", "{\"sts\":\"0\",\"ztjh\":[{\"ztbh\":\"T1\",\"ztmc\":\"湖泊\"},{\"ztbh\":\"T2\",\"ztmc\":\"古镇\"}]}");
            Activity screen = Robolectric.buildActivity(TicketScreenActivity.class, new Intent().putExtra("CityCode", "0201")).setup().get();
            FakeBackend.waitUntil(() -> texts(screen).contains("古镇"));
            click(screen, "古镇");
            // Picking a theme must put its name into the theme message text view.
            assertEquals("古镇", ((TextView) screen.findViewById(R.id.scenic_theme_message_tv)).getText().toString());
        }
    }
    @Test
    public void aFirstFilterConfirmedUntouchedAsksForAnyPriceAndLevel() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Emptying the stored ScreenBean means the filter screen starts with no earlier
            // choice, so the confirm tap sends back its defaults.
            TicketDataCache.getInstance().setScreenBean(null);
            Activity screen = Robolectric.buildActivity(TicketScreenActivity.class, new Intent().putExtra("CityCode", "0201")).setup().get();
            tap(screen.findViewById(R.id.ticket_sure_btn));
            assertEquals(TicketScreenActivity.FHM_SCREEN, Shadows.shadowOf(screen).getResultCode());
            // The screen's choice comes back as a serializable extra named "screenList"; an empty
            // min price and an empty level stand for any price and any level.
            ScreenBean chosen = (ScreenBean) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("screenList");
            assertEquals("", chosen.getMinPrice());
            assertEquals("", chosen.getLevel());
        }
    }
}
