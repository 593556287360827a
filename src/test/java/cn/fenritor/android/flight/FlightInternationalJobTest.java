/*
 * Walks the international booking across its screens, building each activity from the intent the
 * one before started, since Robolectric does not launch the next activity by itself. Steps.started
 * checks the started class and hands back its intent. The FakeBackend answers each service just
 * before it is reached: itineraries for the listing, cabins and a booking check for the cabin
 * list, passengers for the picker, then the booking. Each request is checked for the fields it
 * must carry. Screens that return a result (passenger picker, passenger editor, nationality list)
 * are fed back with receiveResult. The itinerary and cabin helpers build the backend's JSON so
 * that tests vary only ids, times and prices. The booking-limit test leaves a control answer in
 * CacheFlightCommonData and clears it in finally, so later tests start without it.
 */
package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * International flights: an international city found on the city screen, the backend's itineraries, their cabins grouped
 * by grade, the order screen with the passenger the booker picks (and the nationality he gives him), and the booking sent, which opens the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightInternationalJobTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        FlightSteps.signOut();
    }

    /**
     * Builds one itinerary as the search answer lists it. cwid and zcid are hcid prefixed with W
     * and P, minPrice and rjhsj both take the price, and the single leg always flies CAN to NRT on
     * the given date. The airline code is the first two characters of the flight number, so CZ385
     * gives CZ; hbh must have at least two characters or substring throws.
     */
    private static String itinerary(String hcid, String hbh, String from, String to, String date, String price) {
        return "{\"hcid\":\"" + hcid + "\",\"cwid\":\"W" + hcid + "\",\"zcid\":\"P" + hcid + "\",\"minPrice\":\"" + price + "\",\"rjhsj\":\"" + price + "\","
                + "\"cfsj\":\"" + from + "\",\"ddsj\":\"" + to + "\",\"fxsj\":\"4h\",\"wfhcjh\":[{\"cfrq\":\"" + date + "\",\"cfjc\":\"CAN\",\"ddjc\":\"NRT\","
                + "\"cfsj\":\"" + from + "\",\"ddsj\":\"" + to + "\",\"fxsj\":\"4h\",\"hdjh\":[{\"hkgs\":\"" + hbh.substring(0, 2) + "\",\"hbh\":\"" + hbh + "\"}]}]}";
    }

    /**
     * Builds one cabin with one adult price: hszj is the total, sf a fixed 400 and pj the total
     * less 400, so 3200 gives pj 2800. zcid is P followed by the cabin id, and seats goes into zws
     * as it stands.
     */
    private static String cabin(String cwdj, String name, String cwid, int price, String seats) {
        return "{\"cwdj\":\"" + cwdj + "\",\"cwxsfl\":\"" + name + "\",\"cwid\":\"" + cwid + "\",\"zcid\":\"P" + cwid + "\",\"rjhsj\":\"" + price + "\","
                + "\"jgjh\":[{\"jglx\":\"1\",\"crlx\":\"ADT\",\"hszj\":" + price + ",\"pj\":" + (price - 400) + ",\"sf\":400}],\"cwxxjh\":[{\"zws\":\"" + seats + "\"}]}";
    }

    /** From the search screen (Guangzhou to Tokyo on the date) to the order screen of CZ385's first economy cabin. */
    static Activity searchAndChooseEconomy(FakeBackend backend, String date) throws Exception {
        // The member signs in; he books for others (预订人), and his company lets a traveller's details be changed (990022).
        backend.answer("COMM_B2G_getPersonalControlParam", "{\"sts\":\"0\",\"csjh\":[{\"csbh\":\"990022\",\"csz1\":\"1\"},"
                + "{\"csbh\":\"990023\",\"csz1\":\"0\"},{\"csbh\":\"990024\",\"csz1\":\"0\"}]}");
        // The member fragment sets sfydr to 1. The control-parameter answer is set beforehand
        // because the sign-in is followed by that request, which the test waits for.
        Steps.signIn(backend, FlightSteps.member("\"sfydr\":\"1\","));
        FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_getPersonalControlParam") != null);
        // The request must ask for all three parameter numbers, comma-separated.
        assertTrue(backend.lastCall("COMM_B2G_getPersonalControlParam").get("data").contains("990022,990023,990024"));
        Steps.loadBaseData();
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
        // Tokyo is found by the city screen's search on its international tab.
        FlightSteps.chooseInternationalCity(search, search.findViewById(R.id.flight_search_to_city), "东京");
        FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), date);
        Views.click(search, "搜索");
        // The intent the search started carries the chosen cities and date into the listing.
        Intent next = Steps.started(search, FlightTicketInternationalListingActivity.class);

        // The search answer is registered before the listing is built, so the listing's request
        // gets it.
        backend.answer("ITICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"IS1\",\"wfhcjh\":["
                + itinerary("H1", "CZ385", "09:00", "14:00", date, "3200") + "," + itinerary("H2", "NH934", "13:00", "18:00", date, "4100") + "]}");
        final Activity list = Robolectric.buildActivity(FlightTicketInternationalListingActivity.class, next).setup().get();
        // Waiting for the second itinerary's price shows the whole answer was rendered.
        FakeBackend.waitUntil(() -> Views.allTexts(list).contains("¥4100"));
        String sent = backend.lastCall("ITICK_B2G_searchTicket").get("data");
        // The search must send the airport codes of the chosen cities and the chosen date.
        assertTrue(sent, sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ddcs>NRT</ddcs>") && sent.contains("<cfrq>" + date + "</cfrq>"));
        // The first itinerary is opened by its departure time, 09:00.
        Views.click(list, "09:00");
        next = Steps.started(list, FlightTicketInternationalCabinListActivity.class);

        // Two cabins have grade Y and one has grade C; the assertion below expects the second Y
        // cabin listed under the first, grouped by cwdj.
        backend.answer("ITICK_B2G_queryMoreCabin", "{\"sts\":\"0\",\"cwjh\":[" + cabin("Y", "经济舱", "W1", 3200, "A") + ","
                + cabin("Y", "经济舱", "W3", 3600, "A") + "," + cabin("C", "公务舱", "W4", 9800, "4") + "]}");
        // The booking-check answer is set before the cabin list opens, because 订 sends that
        // request and only then is the order screen started.
        backend.answer("ITICK_B2G_bookVerify", "{\"sts\":\"0\",\"zt\":\"0\"}");
        final Activity cabins = Robolectric.buildActivity(FlightTicketInternationalCabinListActivity.class, next).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(cabins).contains("公务舱"));
        // The cabin query names the chosen itinerary by its hcid, sent as fid.
        assertTrue(backend.lastCall("ITICK_B2G_queryMoreCabin").get("data").contains("<fid>H1</fid>"));
        // Two grades: economy with its second cabin under it, and business.
        assertEquals(Arrays.asList("经济舱", "3200", "3600", "公务舱", "9800"), Views.texts(cabins).stream()
                .filter(t -> t.matches("\\d+|.+舱")).collect(java.util.stream.Collectors.toList()));
        // The first 订 belongs to W1 at 3200, the cabin that the booking request later names.
        Views.click(cabins, "订");
        FakeBackend.waitUntil(() -> backend.lastCall("ITICK_B2G_bookVerify") != null);
        next = Steps.started(cabins, FlightTicketInternationalOrderEditActivity.class);

        Activity order = Robolectric.buildActivity(FlightTicketInternationalOrderEditActivity.class, next).setup().get();
        // FlightSteps.idle(1) lets the order screen settle before it is handed back.
        FlightSteps.idle(1);
        return order;
    }

    @Test
    public void internationalBookingIsSentAndOpensTheOrder() throws Exception {
        // Thirty days ahead always gives a future departure date, whatever day the test runs.
        String date = LocalDate.now().plusDays(30).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            // The order holds the member as he signed in (an ID card, no passport); his passenger row has his passport.
            Activity order = searchAndChooseEconomy(backend, date);
            // The passenger search answer holds one traveller with one cost centre and one
            // document, E12345678, issued by CN.
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":[{\"clkid\":\"C001\",\"clkxm\":\"张三\","
                    + "\"clkxmyw\":\"ZHANG/SAN\",\"sjh\":\"13800138000\",\"cjrlx\":\"1\",\"xb\":\"M\",\"csrq\":\"1990-01-01\","
                    + "\"cbzxjh\":[{\"cbzxid\":\"CC01\",\"cbzxmc\":\"研发部\"}],"
                    + "\"zjjh\":[{\"zjlx\":\"1003402\",\"zjhm\":\"E12345678\",\"zjqfgdh\":\"CN\",\"zjyxq\":\"2035-01-01\"}]}]}");
            // The add image starts the passenger picker for a result; the picker is built from
            // that intent.
            Views.tap(order.findViewById(R.id.flight_ticketorderwrite_passengerinfoaddimg));
            ShadowActivity.IntentForResult request = Shadows.shadowOf(order).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, request.intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(picker).contains("ZHANG/SAN(张三)"));
            // One adult: the chosen one is removed in the chosen list (its delete image) before his passenger row is picked.
            Views.click(picker, "1");
            // The chosen list appears as a popup window, fetched from the application's shadow as
            // the latest one.
            PopupWindow chosen = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            FlightSteps.idle(1);
            // arrowss is tapped inside the popup's content view, removing the entry that was
            // already chosen.
            Views.tap(chosen.getContentView().findViewById(R.id.arrowss));
            Views.click(picker, "ZHANG/SAN(张三)");
            Views.click(picker, "确定");
            // Hands the picker's result code and intent back to the order screen, as Android would
            // on return.
            Shadows.shadowOf(order).receiveResult(request.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());

            // His row lacks a nationality: 国籍 → 中国 → 保存.
            Views.click(order, "ZHANG/SAN");
            request = Shadows.shadowOf(order).getNextStartedActivityForResult();
            Activity editor = Robolectric.buildActivity(RegularPassengerEditActivity.class, request.intent).setup().get();
            Views.tap(editor.findViewById(R.id.regular_passenger_modify_nationality));
            ShadowActivity.IntentForResult choose = Shadows.shadowOf(editor).getNextStartedActivityForResult();
            Activity nationalities = Robolectric.buildActivity(NationalityListActivity.class, choose.intent).setup().get();
            Views.click(nationalities, "中国");
            // The nationality list's result goes back to the editor before the editor is saved.
            // The editor's result then goes to the order screen, each result to the screen that
            // started it.
            Shadows.shadowOf(editor).receiveResult(choose.intent, Shadows.shadowOf(nationalities).getResultCode(), Shadows.shadowOf(nationalities).getResultIntent());
            Views.click(editor, "保存");
            Shadows.shadowOf(order).receiveResult(request.intent, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
            // The order now shows the passenger's English name, his passport number and the cabin
            // price.
            assertTrue(Views.texts(order).containsAll(Arrays.asList("ZHANG/SAN", "E12345678", "3200")));

            // ddjh lists the new orders; its ddbh is what the order detail screen receives.
            backend.answer("ITICK_B2G_bookTicket", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"I2030050600001\"}]}");
            Views.click(order, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("ITICK_B2G_bookTicket") != null);
            String booked = backend.lastCall("ITICK_B2G_bookTicket").get("data");
            // The booking names itinerary H1, cabin W1, the English name, the passport number and
            // the nationality code CN chosen in the editor.
            assertTrue(booked, booked.contains("<hcid>H1</hcid>") && booked.contains("<cwid>W1</cwid>") && booked.contains("<xm>ZHANG/SAN</xm>")
                    && booked.contains("<zjhm>E12345678</zjhm>") && booked.contains("<gj>CN</gj>"));
            // After a successful booking the order screen finishes and starts the detail screen
            // with the new orders under BTKS.
            FakeBackend.waitUntil(order::isFinishing);
            Intent next = Steps.started(order, GPFlightOrderDetailActivity.class);
            @SuppressWarnings("unchecked")
            ArrayList<FlightBookTicketInfo> orders = (ArrayList<FlightBookTicketInfo>) next.getSerializableExtra("BTKS");
            assertEquals("I2030050600001", orders.get(0).getDdbh());
        }
    }

    @Test
    public void aFlightInsideTheCompanysBookingLimitIsRefused() throws Exception {
        // The company lets no flight be booked within 2 hours of its departure: CZ385 leaves in an hour, NH934 in six.
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        LocalDateTime soon = now.plusHours(1);
        LocalDateTime later = now.plusHours(6);
        try (FakeBackend backend = FakeBackend.start()) {
            // The control answer is registered before signing in. The test then waits until it is
            // cached in CacheFlightCommonData before searching, so the limit is in force when a
            // flight is clicked.
            backend.answer("ITICK_B2G_bookControl", "{\"sts\":\"0\",\"qfsjxz\":\"2\"}");
            Steps.signIn(backend, FlightSteps.member(""));
            Steps.loadBaseData();
            FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> CacheFlightCommonData.getInternationalControlResponse() != null);
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
            FlightSteps.chooseInternationalCity(search, search.findViewById(R.id.flight_search_to_city), "东京");
            Views.click(search, "搜索");
            Intent next = Steps.started(search, FlightTicketInternationalListingActivity.class);

            // Times are built from now: one leg an hour ahead and one six hours ahead, each
            // lasting three hours. The dates come from the same moments, so a run near midnight
            // still gives each flight its right day.
            backend.answer("ITICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"IS1\",\"wfhcjh\":["
                    + itinerary("H1", "CZ385", hhmm(soon), hhmm(soon.plusHours(3)), soon.toLocalDate().toString(), "3200") + ","
                    + itinerary("H2", "NH934", hhmm(later), hhmm(later.plusHours(3)), later.toLocalDate().toString(), "4100") + "]}");
            final Activity list = Robolectric.buildActivity(FlightTicketInternationalListingActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("¥4100"));
            // The near flight is clicked by its hh:mm text. The click is refused with a toast and
            // no cabin list is started.
            Views.click(list, hhmm(soon));
            assertEquals("距航班起飞2小时内的航班不能预订!", ShadowToast.getTextOfLatestToast());
            assertTrue(Steps.startedNo(list, FlightTicketInternationalCabinListActivity.class));
            // The flight leaving in six hours is outside the limit: its cabins open.
            Views.click(list, hhmm(later));
            Steps.started(list, FlightTicketInternationalCabinListActivity.class);
        } finally {
            // Clears the cached control even when the test fails, so later tests start without a
            // booking limit.
            CacheFlightCommonData.setInternationalControlResponse(null);
        }
    }

    /**
     * Zero-pads hours and minutes, so 9:05 gives 09:05, the form the listing's time text is
     * clicked by.
     */
    private static String hhmm(LocalDateTime time) {
        return String.format("%02d:%02d", time.getHour(), time.getMinute());
    }
}
