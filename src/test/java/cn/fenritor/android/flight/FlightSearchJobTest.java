/*
 * Robolectric tests drive the domestic flight screens one after another against a FakeBackend.
 * Each screen is built with setup() from the Intent its predecessor started. Checks cover the
 * texts a screen shows and the request data the backend recorded, read through
 * lastCall(name).get("data"). Each test registers canned answers with backend.answer before the
 * tap that sends the request. searchAndChooseEconomy and returnTrip are the shared routes to the
 * order screen, and signOut after each test clears the member and the static flight caches they
 * fill.
 */
package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Domestic flights: cities and date picked on the search screen, the list of the backend's flights, a flight's cabins
 * (economy among them), the order screen with the signed-in traveller, and the booking sent, which opens the pay screen
 * with the new order; a return trip books a flight each way; an adult with more children than he may take is not booked;
 * a one-way search after a train query goes to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchJobTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        // Besides the member, FlightSteps.signOut clears the flight search, order and change
        // caches and the static CacheData dates, so a date or the international flag set here
        // cannot steer the next test's search.
        FlightSteps.signOut();
    }

    /**
     * Builds a CityContent holding only a code and a name, as in city("CAN", "广州").
     */
    public static CityContent city(String code, String name) {
        CityContent c = new CityContent();
        c.setCityCode(code);
        c.setCityName(name);
        return c;
    }

    /** The backend's flights from Guangzhou to Chengdu on the date, and the cabins of CZ3401: first class and economy. */
    static void answerFlightsAndCabins(FakeBackend backend, String date) {
        // Answers are keyed by request name and served whatever the request carries, so this one
        // searchTicket answer also serves a return leg's CTU to CAN search, and both lists show
        // 共2条.
        backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
        // The two flights: CA1301 at 880 and CZ3401 at 760, each with economy (Y) as its cwdx
        // cabin and dated with the date passed in.
        backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"S1\",\"hbjh\":["
                + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cprq\":\"" + date + "\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                + "\"minPrice\":\"880\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":880,\"zws\":\"A\",\"cwzk\":\"1.0\"}},"
                + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cprq\":\"" + date + "\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                + "\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}}]}");
        // The same two cabins serve whichever flight is tapped; economy's zcid Z2 is what the
        // one-way booking later expects in the bookTicket data.
        backend.answer("DTICK_B2G_queryMoreCabin", "{\"sts\":\"0\",\"cwjh\":["
                + "{\"cwdm\":\"F\",\"cwmc\":\"头等舱\",\"cwxsfl\":\"6001\",\"xsj\":2600,\"zws\":\"A\",\"cwzk\":\"3.0\",\"zcid\":\"Z1\",\"sycjrlx\":\"1/2/3\"},"
                + "{\"cwdm\":\"Y\",\"cwmc\":\"经济舱\",\"cwxsfl\":\"3001\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\",\"zcid\":\"Z2\",\"sycjrlx\":\"1/2/3\"}]}");
        // Without a bookVerify answer, the wait for that call in searchAndChooseEconomy would not
        // end.
        backend.answer("DTICK_B2G_bookVerify", "{\"sts\":\"0\"}");
    }

    /** From the search screen to the order screen of CZ3401's economy cabin. */
    static Activity searchAndChooseEconomy(FakeBackend backend, String date) throws Exception {
        // An empty more gives the member with only the base fields of FlightSteps.member.
        return searchAndChooseEconomy(backend, date, "");
    }

    /** As searchAndChooseEconomy(backend, date), the member signed in with more fields (FlightSteps.signIn(more)). */
    static Activity searchAndChooseEconomy(FakeBackend backend, String date, String more) throws Exception {
        // The member, the base data and every canned answer are in place before the first screen
        // is built, so each request the screens make finds its answer.
        FlightSteps.signIn(more);
        Steps.loadBaseData();
        answerFlightsAndCabins(backend, date);
        // Robolectric records a started activity but does not run it, so the test builds each next
        // screen itself from the recorded Intent.
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "成都");
        FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), date);
        Views.click(search, "搜索");
        Intent next = Steps.started(search, FlightTicketListingActivity.class);

        final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, next).setup().get();
        // The list fills only once the canned answer is in; 共2条 is the count of its two flights.
        FakeBackend.waitUntil(() -> Views.texts(list).contains("共2条"));
        // The request carries the airport codes and the date picked on the calendar; sent is the
        // assertion message, so a failure prints the whole request.
        String sent = backend.lastCall("DTICK_B2G_searchTicket").get("data");
        assertTrue(sent, sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ddcs>CTU</ddcs>") && sent.contains("<cfrq>" + date + "</cfrq>"));
        // CZ3401, the 760 flight, is tapped rather than the first row, so the price checks below
        // tell the two flights apart.
        Views.clickRow(list, "CZ3401");
        next = Steps.started(list, FlightTicketCabinListActivity.class);

        final Activity cabins = Robolectric.buildActivity(FlightTicketCabinListActivity.class, next).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(cabins).contains("经济舱"));
        assertTrue(backend.lastCall("DTICK_B2G_queryMoreCabin").get("data").contains("<hbh>CZ3401</hbh>"));
        // The tabs: first/business and economy; economy's page is open, with its cabin and its price.
        assertTrue(Views.texts(cabins).containsAll(Arrays.asList("头等/公务舱", "2600", "经济舱", "760")));
        // Only the ViewPager's current child is searched for 订, which keeps the other tab's 订 out
        // of reach.
        android.support.v4.view.ViewPager pages = cabins.findViewById(R.id.vp_content);
        View economy = pages.getChildAt(pages.getCurrentItem());
        assertTrue(Views.texts(economy).contains("经济"));
        Views.click(economy, "订");
        // The order screen is expected only after bookVerify has been sent.
        FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_bookVerify") != null);
        next = Steps.started(cabins, FlightTicketOrderEditActivity.class);
        Activity order = Robolectric.buildActivity(FlightTicketOrderEditActivity.class, next).setup().get();
        // One second of main-looper time lets work the order screen posted during setup run before
        // callers read its texts.
        FlightSteps.idle(1);
        return order;
    }

    @Test
    public void aOneWaySearchAfterATrainQueryOpensTheFlightList() throws Exception {
        // Try-with-resources closes the FakeBackend at the end of each test, failing or not.
        try (FakeBackend backend = FakeBackend.start()) {
            // Tomorrow's trains are asked for first; the flight search then starts on the train's day.
            Activity trains = Robolectric.buildActivity(TrainQueryActivity.class, new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            Views.click(trains, "查询");
            Steps.started(trains, TrainListActivity.class);
            // No city, date or sign-in is given: the search runs on the screen's defaults, and no
            // answers are registered because the test stops once the list screen is started.
            Activity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
            Views.click(search, "搜索");
            // A null latest toast means the search raised no complaint before starting the list.
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            Steps.started(search, FlightTicketListingActivity.class);
        }
    }

    @Test
    public void oneWayBookingIsSentAndOpensThePayScreen() throws Exception {
        // Thirty days ahead keeps the date in the future; LocalDate.toString gives yyyy-MM-dd, the
        // form chooseDate parses and the requests carry in cfrq.
        String date = LocalDate.now().plusDays(30).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            Activity order = searchAndChooseEconomy(backend, date);
            // Name and ID number come from FlightSteps.member; 760 is the economy price of CZ3401.
            assertTrue(Views.texts(order).containsAll(Arrays.asList("张三", "11010519900101002X", "760")));

            // The order number and amount that the pay screen must show appear in these answers;
            // getOrderInfo must be asked with the number bookTicket returned.
            backend.answer("DTICK_B2G_bookTicket", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"T2030050600001\",\"hclx\":\"0\"}]}");
            backend.answer("DTICK_B2G_getOrderInfo", "{\"sts\":\"0\",\"jbxx\":{\"spztdm\":\"1\",\"ddje\":\"760\",\"cllx\":\"1\"},"
                    + "\"hdjh\":[{\"hbh\":\"CZ3401\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"" + date + " 12:10\",\"cwzk\":\"1.0\"}],\"cjrjh\":[{\"cjrxm\":\"张三\",\"cjrlx\":\"1\",\"pj\":\"760\"}],"
                    + "\"jgzcjh\":[{\"ddbh\":\"T2030050600001\",\"ddje\":\"760\",\"cpbh\":\"0100\",\"ddlx\":\"01001\"}]}");
            backend.answer("DTICK_B2G_getAssociateOrder", "{\"sts\":\"0\"}");
            Views.click(order, "去支付");
            // getAssociateOrder is the call waited for; once it is recorded, bookTicket and
            // getOrderInfo are expected to have been recorded already.
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_getAssociateOrder") != null);

            String booked = backend.lastCall("DTICK_B2G_bookTicket").get("data");
            // Cabin code Y and zcid Z2 come from the economy entry of the queryMoreCabin answer;
            // the traveller is the signed-in member.
            assertTrue(booked, booked.contains("<hbh>CZ3401</hbh>") && booked.contains("<cwdm>Y</cwdm>") && booked.contains("<zcid>Z2</zcid>")
                    && booked.contains("<xm>张三</xm>") && booked.contains("11010519900101002X"));
            assertTrue(backend.lastCall("DTICK_B2G_getOrderInfo").get("data").contains("<ddbh>T2030050600001</ddbh>"));
            Intent pay = Steps.started(order, WXPayEntryActivity.class);
            assertEquals("机票订单", pay.getStringExtra("Introduce"));
            // getSerializableExtra returns a Serializable, so the list needs an unchecked cast.
            @SuppressWarnings("unchecked")
            ArrayList<OrderInfo> orders = (ArrayList<OrderInfo>) pay.getSerializableExtra("OrderInfos");
            // Joining number and amount into one string makes a mismatch show both values.
            assertEquals("T2030050600001 760", orders.get(0).getDdbh() + " " + orders.get(0).getDdje());
        }
    }

    /** Taps the flight on the list, then the economy cabin's 订 on its cabin list; returns the cabin list. */
    private static Activity bookEconomyOf(FakeBackend backend, Activity list, String flight) throws Exception {
        Views.clickRow(list, flight);
        final Activity cabins = Robolectric.buildActivity(FlightTicketCabinListActivity.class, Steps.started(list, FlightTicketCabinListActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(cabins).contains("经济舱"));
        android.support.v4.view.ViewPager pages = cabins.findViewById(R.id.vp_content);
        // Only the tap is made; the caller builds whatever screen the cabin list starts next.
        Views.click(pages.getChildAt(pages.getCurrentItem()), "订");
        return cabins;
    }

    /** From the search screen, a return trip from Guangzhou to Chengdu and back (the backend's flights answered): the economy cabin of the flight each way; returns the order screen. */
    private static Activity returnTrip(FakeBackend backend, String date, String back, String goFlight, String backFlight) throws Exception {
        // Callers sign in, load base data and answer the flights before calling.
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        // 往返 is chosen before any field is filled, and the return date is then picked on its own
        // field.
        Views.find(search.getWindow().getDecorView(), "往返").performClick();
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "成都");
        FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), date);
        FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_to_date), back);
        Views.click(search, "搜索");

        // The way out; then the list of the way back opens, searched backwards on the return date.
        final Activity goList = Robolectric.buildActivity(FlightTicketListingActivity.class, Steps.started(search, FlightTicketListingActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(goList).contains("共2条"));
        Activity goCabins = bookEconomyOf(backend, goList, goFlight);
        // After the outbound 订, the cabin screen starts a second listing screen rather than the
        // order screen.
        final Activity backList = Robolectric.buildActivity(FlightTicketListingActivity.class, Steps.started(goCabins, FlightTicketListingActivity.class)).setup().get();
        // lastCall gives the latest call of a name, so waiting for one that carries the return
        // date separates the back search from the outbound one.
        FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_searchTicket").get("data").contains("<cfrq>" + back + "</cfrq>"));
        String sent = backend.lastCall("DTICK_B2G_searchTicket").get("data");
        // For the way back the cities are swapped: from CTU to CAN.
        assertTrue(sent, sent.contains("<cfcs>CTU</cfcs>") && sent.contains("<ddcs>CAN</ddcs>"));
        FakeBackend.waitUntil(() -> Views.texts(backList).contains("共2条"));
        Activity backCabins = bookEconomyOf(backend, backList, backFlight);
        // Only the return leg's 订 leads to the order screen.
        Activity order = Robolectric.buildActivity(FlightTicketOrderEditActivity.class, Steps.started(backCabins, FlightTicketOrderEditActivity.class)).setup().get();
        FlightSteps.idle(1);
        return order;
    }

    @Test
    public void returnBookingSendsBothLegs() throws Exception {
        String date = LocalDate.now().plusDays(30).toString();
        // Three days after the outbound date, so both dates are in the future and in order.
        String back = LocalDate.now().plusDays(33).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            answerFlightsAndCabins(backend, date);
            Activity order = returnTrip(backend, date, back, "CZ3401", "CA1301");

            // Two order numbers, one per leg, told apart by hclx 0 and 1.
            backend.answer("DTICK_B2G_bookTicket", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"T2030050600001\",\"hclx\":\"0\"},{\"ddbh\":\"T2030050600002\",\"hclx\":\"1\"}]}");
            Views.click(order, "去支付");
            // Only bookTicket is waited for; getOrderInfo has no answer here and is not checked.
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_bookTicket") != null);
            String booked = backend.lastCall("DTICK_B2G_bookTicket").get("data");
            // (?s) lets .* cross line breaks and \s* allows whitespace between elements, so each
            // leg must be an hdxh directly followed by its flight: 1 with CZ3401 out, 2 with
            // CA1301 back.
            assertTrue(booked, booked.matches("(?s).*<hdxh>1</hdxh>\\s*<hbh>CZ3401</hbh>.*")
                    && booked.matches("(?s).*<hdxh>2</hdxh>\\s*<hbh>CA1301</hbh>.*"));
        }
    }

    @Test
    public void aCivilServantsReturnOnZHDoesNotOfferToMailTheItinerary() throws Exception {
        // A civil servant (公务员购票) flies out on CA1301 and back on Shenzhen Airlines' ZH9401: with a ZH flight booked,
        // the delivery section does not say that the itinerary may be mailed.
        String date = LocalDate.now().plusDays(30).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            // The extra member field ends in a comma, as member(more) needs, because it is placed
            // before "sts".
            FlightSteps.signIn("\"gwy\":\"1\",");
            Steps.loadBaseData();
            answerFlightsAndCabins(backend, date);
            // This later answer replaces the searchTicket one given just above; the cabins and
            // bookVerify answers still apply.
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"S1\",\"hbjh\":["
                    + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cprq\":\"" + date + "\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                    + "\"minPrice\":\"880\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":880,\"zws\":\"A\",\"cwzk\":\"1.0\"}},"
                    + "{\"hbh\":\"ZH9401\",\"hkgs\":\"ZH\",\"cprq\":\"" + date + "\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                    + "\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}}]}");
            Activity order = returnTrip(backend, date, LocalDate.now().plusDays(33).toString(), "CA1301", "ZH9401");
            assertTrue(Views.texts(order).containsAll(Arrays.asList("CA1301", "ZH9401", "报销凭证")));
            // The assertion message prints every text, so a failure shows what the delivery
            // section said instead.
            assertFalse(Views.texts(order).toString(), Views.texts(order).contains("可邮寄行程单、机票核验单"));
        }
    }

    @Test
    public void theOrdersTravelInfoRowOpensTheTravelInfoScreen() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity order = searchAndChooseEconomy(backend, LocalDate.now().plusDays(30).toString());
            Views.click(order, "填写差旅信息");
            Activity info = Robolectric.buildActivity(TravelInfoSupplementActivity.class, Steps.started(order, TravelInfoSupplementActivity.class)).setup().get();
            // The screen counts as open once its title text shows.
            FakeBackend.waitUntil(() -> Views.texts(info).contains("补充出行信息"));
        }
    }

    /** The system rebuilds the open list of travel projects (a setting of the phone changed): it closes, as every rebuilt screen does, without a crash. */
    @Test
    public void aProjectListTheSystemRebuildsClosesWithoutACrash() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity order = searchAndChooseEconomy(backend, LocalDate.now().plusDays(30).toString());
            Views.click(order, "填写差旅信息");
            Activity info = Robolectric.buildActivity(TravelInfoSupplementActivity.class, Steps.started(order, TravelInfoSupplementActivity.class)).setup().get();
            // 项目 starts the project list for a result; its recorded request supplies the Intent
            // for building it.
            Views.click(info, "项目");
            ActivityController<TravelCostProjectCenterActivity> projects = Robolectric.buildActivity(TravelCostProjectCenterActivity.class,
                    Shadows.shadowOf(info).getNextStartedActivityForResult().intent).setup();
            FlightSteps.idle(1);
            // recreate destroys the screen and builds it anew; the new instance must already be
            // finishing.
            assertTrue(projects.recreate().get().isFinishing());
        }
    }

    @Test
    public void lowPriceSubscriptionsOpenAndAnAnswerAfterTheScreenIsGoneIsDropped() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            // One subscription is enough for the first tap to go on to the list screen.
            backend.answer("COMM_B2G_subscribeSearch", "{\"sts\":\"0\",\"dyjh\":[{\"id\":\"D1\",\"cplx\":\"0100\",\"cfcsmc\":\"广州\",\"ddcsmc\":\"成都\"}]}");
            ActivityController<FlightTicketSearchActivity> search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup();
            Views.click(search.get(), "低价订阅");
            Steps.started(search.get(), MembercentMyorderListActivity.class);
            // Tapped again, and the screen left (the system ends it in the background) before the answer arrives.
            backend.calls.clear();
            Views.click(search.get(), "低价订阅");
            // A bare sleep loop waits only until the request is recorded and leaves the main
            // looper alone, so the answer is still pending when the screen is destroyed.
            while (backend.lastCall("COMM_B2G_subscribeSearch") == null) {
                Thread.sleep(10);
            }
            // pause, stop and destroy run in lifecycle order, as when the system ends a screen in
            // the background.
            search.pause().stop().destroy();
            // Idling lets the late answer be delivered; startedNo then checks that it opened no
            // list screen.
            FlightSteps.idle(1);
            assertTrue(Steps.startedNo(search.get(), MembercentMyorderListActivity.class));
        }
    }

    /** A child of the backend's frequent passengers: a passport and a birth date eight years back. */
    private static String child(String id, String name) {
        // id.substring(1) drops the leading letter, so K1 gives phone 13800138001 and passport
        // number E00000001; cjrlx is 2, and the birth date is eight years before today.
        return "{\"clkid\":\"" + id + "\",\"clkxm\":\"" + name + "\",\"sjh\":\"1380013800" + id.substring(1) + "\",\"cjrlx\":\"2\",\"xb\":\"M\","
                + "\"csrq\":\"" + LocalDate.now().minusYears(8) + "\",\"cbzxjh\":[{\"cbzxid\":\"CC01\",\"cbzxmc\":\"研发部\"}],"
                + "\"zjjh\":[{\"zjlx\":\"1003402\",\"zjhm\":\"E0000000" + id.substring(1) + "\",\"zjyxq\":\"2035-01-01\"}]}";
    }

    @Test
    public void threeChildrenWithOneAdultAreNotBooked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The member books for others (预订人): he adds three children of his frequent passengers to his order.
            Activity order = searchAndChooseEconomy(backend, LocalDate.now().plusDays(30).toString(), "\"sfydr\":\"1\",");
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":[" + child("K1", "李一") + "," + child("K2", "李二") + "," + child("K3", "李三") + "]}");
            // The add button starts the contacts picker for a result; the test builds the picker
            // from that request's Intent.
            Views.tap(order.findViewById(R.id.flight_ticketorderwrite_passengerinfoaddimg));
            ShadowActivity.IntentForResult request = Shadows.shadowOf(order).getNextStartedActivityForResult();
            final Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, request.intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(picker).contains("李三"));
            Views.click(picker, "李一");
            Views.click(picker, "李二");
            Views.click(picker, "李三");
            Views.click(picker, "确定");
            // The picker's result code and Intent are handed back to the order screen by hand, as
            // the system would on return.
            Shadows.shadowOf(order).receiveResult(request.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            assertTrue(Views.texts(order).containsAll(Arrays.asList("张三", "李一", "李二", "李三")));

            // An adult takes two children at most: the order is refused, and no booking follows (as it would within moments).
            Views.click(order, "去支付");
            // The refusal must be a toast with exactly this text.
            assertEquals("一位成人最多携带两位成人", ShadowToast.getTextOfLatestToast());
            // The wait ends on a booking or after five seconds of real time; the null check then
            // fails only if a booking was sent.
            long end = System.currentTimeMillis() + 5000;
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_bookTicket") != null || System.currentTimeMillis() > end);
            assertNull(backend.lastCall("DTICK_B2G_bookTicket"));
        }
    }
}
