/*
 * Drives the flight list screens under Robolectric against a FakeBackend that answers service
 * calls by name with canned JSON. It then checks both what the screens show and the request data
 * the app sent. Each test opens the backend in try-with-resources so it stops when the test ends,
 * and registers answers before building the activity whose setup sends the calls. Replies arrive
 * asynchronously, so tests wait on conditions rather than fixed delays. The search reaches the
 * list in one of two ways: through the launching Intent built by query(), or through
 * CacheFlightCommonData's static fields. The row helper turns on-screen order into indexes that
 * can be compared.
 */
package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The flight list's branches: a failed or refused search, the fare search with its price query, a round trip's return leg, the sort by price, the
 * filter by carrier, a flight's cabin tabs when its first economy cabin is sold out, an international list with a stop of whole hours, and the
 * passenger counts that the civil servants' search screen takes for a multi-city trip before its list.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListingTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        // Runs after every test, passing or failing, so a sign-in done by one test is undone
        // before the next one starts.
        FlightSteps.signOut();
    }

    /**
     * Builds the launching Intent for a one-way search from the ListingQueryInfo extra, so tests
     * that use it open the list directly without going through the search screen.
     */
    private static Intent query() {
        FlightTicketListingQueryInfo info = new FlightTicketListingQueryInfo();
        info.setCfcityContent(FlightSearchJobTest.city("CAN", "广州"));
        info.setDdcityContent(FlightSearchJobTest.city("CTU", "成都"));
        // A fixed far-off date is enough here because no picker checks it; the tests that go
        // through the date picker use a date relative to today instead.
        info.setCfrq("2030-05-06");
        return new Intent().putExtra("ListingQueryInfo", info);
    }

    /**
     * Makes a bare search request holding only cities and date, which is all the return-leg test
     * later looks for in the sent data.
     */
    private static FlightB2GSearchRequest request(String from, String to, String date) {
        FlightB2GSearchRequest r = new FlightB2GSearchRequest();
        r.setCfcs(from);
        r.setDdcs(to);
        r.setCfrq(date);
        return r;
    }

    @Test
    public void failedSearchShowsTheRetryMessage() throws Exception {
        // No answers are registered for any service, yet the list must still send its ticket
        // search and then show the interneterror string.
        try (FakeBackend backend = FakeBackend.start()) {
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, query()).setup().get();
            // Waiting for the call first shows the search really went out before the error text is
            // looked for.
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_searchTicket") != null);
            FakeBackend.waitUntil(() -> Views.texts(list).contains(list.getString(R.string.interneterror)));
        }
    }

    @Test
    public void refusedSearchShowsTheBackendsReason() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // isSkSearch 0 keeps the list on the plain ticket search; the ticket answer carries
            // sts 2 with an rtp text, and that exact text must appear on screen.
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"2\",\"rtp\":\"该航线暂无航班\"}");
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, query()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("该航线暂无航班"));
        }
    }

    @Test
    public void fareSearchShowsFlightsFirstThenAsksTheirPricesPerAirlineGroup() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // isSkSearch 1 makes the list call searchFlight first, whose flights carry no prices;
            // zhFlightNo names the flight that every later price request must carry.
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"1\",\"bigFlightFlg\":\"1\"}");
            backend.answer("DTICK_B2G_searchFlight", "{\"sts\":\"0\",\"zhFlightNo\":\"ZH9801\",\"hbjh\":["
                    + "{\"hbh\":\"ZH9801\",\"hkgs\":\"ZH\",\"cprq\":\"2030-05-06\",\"cfsj\":\"08:00\",\"ddsj\":\"10:30\"},"
                    + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cprq\":\"2030-05-06\",\"cfsj\":\"09:00\",\"ddsj\":\"11:40\"}]}");
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, query()).setup().get();
            // Two flights give the count line 共2条, which shows the list was drawn before any price
            // came back.
            FakeBackend.waitUntil(() -> Views.texts(list).contains("共2条"));
            // The prices are asked for once the list is on screen: Shenzhen Airlines and the others apart.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Counting searchTicket calls, rather than taking the last one, is needed because the
            // prices are asked for in two separate requests.
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> "DTICK_B2G_searchTicket".equals(c.get("service"))).count() == 2);
            List<String> groups = new ArrayList<>();
            for (Map<String, String> call : backend.calls) {
                if ("DTICK_B2G_searchTicket".equals(call.get("service"))) {
                    assertTrue(call.get("data"), call.get("data").contains("<zhFlightNo>ZH9801</zhFlightNo>"));
                    // The dot-all pattern replaces the whole request body with the text inside its
                    // hkgssz tag; if the tag were absent the body would stay whole and the final
                    // equality would fail.
                    groups.add(call.get("data").replaceAll("(?s).*<hkgssz>(\\w+)</hkgssz>.*", "$1"));
                }
            }
            // Sorting removes any dependence on which request went out first; the expected pair is
            // NZH and ZH, one from each request.
            Collections.sort(groups);
            assertEquals(Arrays.asList("NZH", "ZH"), groups);
        }
    }

    @Test
    public void returnLegSearchesTheWayBackEvenWhenTheSwitchCallFails() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A round trip whose outbound flight is chosen: the list for the way back opens.
            CacheFlightCommonData.goSearchRequest = request("CAN", "CTU", "2030-05-06");
            CacheFlightCommonData.backSearchRequest = request("CTU", "CAN", "2030-05-09");
            CacheFlightCommonData.flighttravle_type = 2;
            // The chosen outbound order only needs empty listing and detail objects, since the
            // test checks the sent request and not what is drawn from them.
            FlightTicketOrderCache chosen = new FlightTicketOrderCache();
            chosen.setCachelistinfo(new FilghtTicketListingInfo());
            chosen.setCachedetailres(new FlightTicketDetailResInfo());
            CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", chosen);
            // No GETFLIGHTSET answer is registered here, as in the first test, yet the ticket
            // search must still go out.
            Robolectric.buildActivity(FlightTicketListingActivity.class, new Intent()).setup();
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_searchTicket") != null);
            String sent = backend.lastCall("DTICK_B2G_searchTicket").get("data");
            // All three checks must hold: the cities reversed from the outbound request, and the
            // return request's date rather than the outbound one.
            assertTrue(sent, sent.contains("<cfcs>CTU</cfcs>") && sent.contains("<ddcs>CAN</ddcs>") && sent.contains("2030-05-09"));
        }
    }

    /**
     * Returns the index of the first collected text that contains the flight number, so two calls
     * compare the flights' order on screen; with no match it throws an AssertionError listing
     * every text, which also lets a bare call act as a presence check.
     */
    private static int row(Activity list, String flight) {
        List<String> texts = Views.allTexts(list);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(flight)) {
                return i;
            }
        }
        throw new AssertionError("no " + flight + " in " + texts);
    }

    @Test
    public void priceSortPutsTheCheaperFlightFirst() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
            // CA1301 leaves earlier at 880 and CZ3401 later at 760, so before sorting CA1301 must
            // sit above, and after the price sort the 760 flight must rise to the top.
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"hbjh\":["
                    + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"minPrice\":\"880\",\"cwdx\":{\"cwmc\":\"经济舱\",\"xsj\":880,\"zws\":\"A\"}},"
                    + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"xsj\":760,\"zws\":\"A\"}}]}");
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, query()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("共2条"));
            assertTrue(row(list, "CA1301") < row(list, "CZ3401"));
            // One tap on the price header must sort from low to high, shown by 从低到高; the idle lets
            // the re-sort and redraw finish before rows are compared.
            Views.click(list, "价格");
            FlightSteps.idle(1);
            assertTrue(Views.texts(list).contains("从低到高"));
            assertTrue(row(list, "CZ3401") < row(list, "CA1301"));
        }
    }

    @Test
    public void filterKeepsOnlyTheChosenFlights() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
            // hkgsjh lists the carriers the filter dialog offers, and its hkgsjc names are the
            // texts the test taps.
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"hkgsjh\":[{\"ezm\":\"CA\",\"hkgsjc\":\"国航\"},{\"ezm\":\"CZ\",\"hkgsjc\":\"南航\"}],\"hbjh\":["
                    + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"minPrice\":\"880\",\"cwdx\":{\"cwmc\":\"经济舱\",\"xsj\":880,\"zws\":\"A\"}},"
                    + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"xsj\":760,\"zws\":\"A\"}}]}");
            // This test starts from the search screen, so the list is built from the Intent the
            // search screen itself started, read back with Steps.started.
            FlightSteps.signIn();
            Steps.loadBaseData();
            FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "成都");
            // A date 30 days from today stays pickable whenever the test runs, where a fixed date
            // would eventually fall into the past.
            FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), LocalDate.now().plusDays(30).toString());
            Views.click(search, "搜索");
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, Steps.started(search, FlightTicketListingActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("共2条"));
            Views.click(list, "筛选");
            FlightSteps.idle(1);
            // The filter dialog: its groups, the direct-flight and code-share ticks, and the answer's carriers.
            View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(Views.texts(filter).containsAll(Arrays.asList("时间选择", "航空公司", "仅看直飞", "隐藏共享航班")));
            Views.clickRow(filter, "航空公司");
            FlightSteps.idle(1);
            // Only the second carrier is ticked, so after confirming, one of the two flights
            // remains and the count line reads 共1条.
            Views.click(filter, "南航");
            Views.click(filter, "确定");
            FlightSteps.idle(1);
            assertTrue(Views.texts(list).contains("共1条"));
            // Called only for its throw, which fails the test if CZ3401 is no longer on screen.
            row(list, "CZ3401");
            // Checks the joined text of the whole list, so the flight number must be missing from
            // every view, not just from exact-text matches.
            assertFalse(Views.texts(list).toString().contains("CA1301"));
        }
    }

    /** Signed in, searches from Guangzhou to the city (an international one found on its tab) a month ahead. */
    private static FlightTicketSearchActivity search(String to, boolean international) throws Exception {
        // Both the cabin test and the international test start here, so a change to these steps
        // affects both.
        FlightSteps.signIn();
        Steps.loadBaseData();
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
        if (international) {
            FlightSteps.chooseInternationalCity(search, search.findViewById(R.id.flight_search_to_city), to);
        } else {
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), to);
        }
        FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), LocalDate.now().plusDays(30).toString());
        // The search screen is returned still running so the caller can read the Intent it started
        // through Steps.started.
        Views.click(search, "搜索");
        return search;
    }

    @Test
    public void economyTabShowsTheNextCabinsPriceWhenTheFirstIsSoldOut() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
            // Registered before the search helper runs, because the list built afterwards sends
            // its calls during setup.
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"hbjh\":["
                    + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"xsj\":760,\"zws\":\"A\"}}]}");
            // The economy cabin at 760 is sold out; the next one, at 880, still has seats.
            backend.answer("DTICK_B2G_queryMoreCabin", "{\"sts\":\"0\",\"cwjh\":["
                    + "{\"cwdm\":\"F\",\"cwmc\":\"头等舱\",\"cwxsfl\":\"6001\",\"xsj\":2600,\"zws\":\"A\",\"cwzk\":\"3.0\",\"zcid\":\"Z1\",\"sycjrlx\":\"1/2/3\"},"
                    + "{\"cwdm\":\"Y\",\"cwmc\":\"经济舱\",\"cwxsfl\":\"3001\",\"xsj\":760,\"zws\":\"0\",\"cwzk\":\"1.0\",\"zcid\":\"Z2\",\"sycjrlx\":\"1/2/3\"},"
                    + "{\"cwdm\":\"B\",\"cwmc\":\"经济舱\",\"cwxsfl\":\"3001\",\"xsj\":880,\"zws\":\"A\",\"cwzk\":\"1.0\",\"zcid\":\"Z3\",\"sycjrlx\":\"1/2/3\"}]}");
            FlightTicketSearchActivity search = search("成都", false);
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, Steps.started(search, FlightTicketListingActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("共1条"));
            // Tapping the row opens the cabin screen, which sends queryMoreCabin; its answer has
            // first class at 2600, economy Y at 760 with zws 0, and economy B at 880 with zws A.
            Views.clickRow(list, "CZ3401");
            final Activity cabins = Robolectric.buildActivity(FlightTicketCabinListActivity.class, Steps.started(list, FlightTicketCabinListActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(cabins).contains("经济舱"));
            List<String> texts = Views.texts(cabins);
            // indexOf finds the first 经济舱 text, the economy tab's label, and the text right after
            // it is that tab's price; 880 rather than 760 shows the cabin with zws 0 was passed
            // over.
            assertEquals("880", texts.get(texts.indexOf("经济舱") + 1));
        }
    }

    @Test
    public void internationalListShowsAStopOfWholeHours() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Guangzhou to Tokyo with a change in Shanghai, where the traveller waits exactly two hours.
            backend.answer("ITICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"IS1\",\"wfhcjh\":[{\"hcid\":\"H1\",\"cwid\":\"WH1\",\"zcid\":\"PH1\","
                    + "\"minPrice\":\"5200\",\"rjhsj\":\"5200\",\"cfsj\":\"08:00\",\"ddsj\":\"16:00\",\"fxsj\":\"7h\",\"wfhcjh\":[{\"cfrq\":\"2030-05-06\","
                    + "\"cfjc\":\"CAN\",\"ddjc\":\"NRT\",\"cfsj\":\"08:00\",\"ddsj\":\"16:00\",\"fxsj\":\"7h\",\"hdjh\":["
                    + "{\"hkgs\":\"MU\",\"hbh\":\"MU5302\",\"tlsj\":\"2h\"},{\"hkgs\":\"MU\",\"hbh\":\"MU523\"}]}]}]}");
            // The destination is chosen on the international tab, so the search starts
            // FlightTicketInternationalListingActivity, whose flights come from
            // ITICK_B2G_searchTicket rather than the domestic service.
            FlightTicketSearchActivity search = search("东京", true);
            final Activity list = Robolectric.buildActivity(FlightTicketInternationalListingActivity.class, Steps.started(search, FlightTicketInternationalListingActivity.class)).setup().get();
            // The price is matched with its currency sign against allTexts, not texts as in the
            // domestic tests.
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("¥5200"));
            // The first segment's tlsj of 2h must show as 2小时; the assertion message is the whole
            // text list, so a failure shows what was drawn.
            assertTrue(Views.allTexts(list).toString(), Views.allTexts(list).contains("2小时"));
        }
    }

    @Test
    public void civilServantsSearchTakesThePassengerCountsOfAMultiCityTrip() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            Activity search = Robolectric.buildActivity(GpFlightTicketSearchActivity.class, new Intent()).setup().get();
            // Multi-city is chosen before the passenger picker opens, and the picker's adult wheel
            // and btnSubmit are then found on the activity itself.
            Views.click(search, "多程");
            Views.tap(search.findViewById(R.id.flight_passengercountchoosebarbutton));
            // Two adults on the picker's wheel, then its confirm button.
            ((WheelView) search.findViewById(R.id.adult)).setCurrentItem(1);
            Views.tap(search.findViewById(R.id.btnSubmit));
            FlightSteps.idle(1);
            // The summary is matched exactly, uneven spacing included, so any change to its format
            // breaks this check.
            assertTrue(Views.texts(search).toString(), Views.texts(search).contains("成人 2儿童 0婴儿0"));
        }
    }
}
