package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Domestic flights: cities and date picked on the search screen, the list of the backend's flights, a flight's cabins
 * (economy among them), the order screen with the signed-in traveller, and the booking sent, which opens the pay screen
 * with the new order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FlightSearchJobTest {

    public static CityContent city(String code, String name) {
        CityContent c = new CityContent();
        c.setCityCode(code);
        c.setCityName(name);
        return c;
    }

    public static List<String> texts(Activity a) {
        return Views.texts(a);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** The backend's flights from Guangzhou to Chengdu on the date, and the cabins of CZ3401: first class and economy. */
    static void answerFlightsAndCabins(FakeBackend backend, String date) {
        backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
        backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"S1\",\"hbjh\":["
                + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cprq\":\"" + date + "\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                + "\"minPrice\":\"880\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":880,\"zws\":\"A\",\"cwzk\":\"1.0\"}},"
                + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cprq\":\"" + date + "\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                + "\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}}]}");
        backend.answer("DTICK_B2G_queryMoreCabin", "{\"sts\":\"0\",\"cwjh\":["
                + "{\"cwdm\":\"F\",\"cwmc\":\"头等舱\",\"cwxsfl\":\"6001\",\"xsj\":2600,\"zws\":\"A\",\"cwzk\":\"3.0\",\"zcid\":\"Z1\",\"sycjrlx\":\"1/2/3\"},"
                + "{\"cwdm\":\"Y\",\"cwmc\":\"经济舱\",\"cwxsfl\":\"3001\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\",\"zcid\":\"Z2\",\"sycjrlx\":\"1/2/3\"}]}");
        backend.answer("DTICK_B2G_bookVerify", "{\"sts\":\"0\"}");
    }

    /** From the search screen to the order screen of CZ3401's economy cabin. */
    static Activity searchAndChooseEconomy(FakeBackend backend, String date) throws Exception {
        FlightSteps.signIn();
        FlightSteps.loadBaseData();
        answerFlightsAndCabins(backend, date);
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
        FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "成都");
        FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), date);
        Views.click(search, "搜索");
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(FlightTicketListingActivity.class.getName(), next.getComponent().getClassName());

        final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, next).setup().get();
        FakeBackend.waitUntil(() -> texts(list).contains("共2条"));
        String sent = backend.lastCall("DTICK_B2G_searchTicket").get("data");
        assertTrue(sent, sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ddcs>CTU</ddcs>") && sent.contains("<cfrq>" + date + "</cfrq>"));
        FlightSteps.tapRow(list, "CZ3401");
        next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(FlightTicketCabinListActivity.class.getName(), next.getComponent().getClassName());

        final Activity cabins = Robolectric.buildActivity(FlightTicketCabinListActivity.class, next).setup().get();
        FakeBackend.waitUntil(() -> texts(cabins).contains("经济舱"));
        assertTrue(backend.lastCall("DTICK_B2G_queryMoreCabin").get("data").contains("<hbh>CZ3401</hbh>"));
        // The tabs: first/business and economy; economy's page is open, with its cabin and its price.
        assertTrue(texts(cabins).containsAll(Arrays.asList("头等/公务舱", "2600", "经济舱", "760")));
        android.support.v4.view.ViewPager pages = cabins.findViewById(R.id.vp_content);
        View economy = pages.getChildAt(pages.getCurrentItem());
        assertTrue(Views.texts(economy).contains("经济"));
        FlightSteps.tap(economy, "订");
        FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_bookVerify") != null);
        next = Shadows.shadowOf(cabins).getNextStartedActivity();
        assertEquals(FlightTicketOrderEditActivity.class.getName(), next.getComponent().getClassName());
        Activity order = Robolectric.buildActivity(FlightTicketOrderEditActivity.class, next).setup().get();
        FlightSteps.idle(1);
        return order;
    }

    @Test
    public void oneWayBookingIsSentAndOpensThePayScreen() throws Exception {
        String date = LocalDate.now().plusDays(30).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            Activity order = searchAndChooseEconomy(backend, date);
            assertTrue(texts(order).containsAll(Arrays.asList("张三", "11010519900101002X", "760")));

            backend.answer("DTICK_B2G_bookTicket", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"T2030050600001\",\"hclx\":\"0\"}]}");
            backend.answer("DTICK_B2G_getOrderInfo", "{\"sts\":\"0\",\"jbxx\":{\"spztdm\":\"1\",\"ddje\":\"760\",\"cllx\":\"1\"},"
                    + "\"hdjh\":[{\"hbh\":\"CZ3401\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"" + date + " 12:10\",\"cwzk\":\"1.0\"}],"
                    + "\"jgzcjh\":[{\"ddbh\":\"T2030050600001\",\"ddje\":\"760\",\"cpbh\":\"0100\",\"ddlx\":\"01001\"}]}");
            backend.answer("DTICK_B2G_getAssociateOrder", "{\"sts\":\"0\"}");
            Views.click(order, "去支付");
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_getAssociateOrder") != null);

            String booked = backend.lastCall("DTICK_B2G_bookTicket").get("data");
            assertTrue(booked, booked.contains("<hbh>CZ3401</hbh>") && booked.contains("<cwdm>Y</cwdm>") && booked.contains("<zcid>Z2</zcid>")
                    && booked.contains("<xm>张三</xm>") && booked.contains("11010519900101002X"));
            assertTrue(backend.lastCall("DTICK_B2G_getOrderInfo").get("data").contains("<ddbh>T2030050600001</ddbh>"));
            Intent pay = Shadows.shadowOf(order).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals("机票订单", pay.getStringExtra("Introduce"));
            @SuppressWarnings("unchecked")
            ArrayList<OrderInfo> orders = (ArrayList<OrderInfo>) pay.getSerializableExtra("OrderInfos");
            assertEquals("T2030050600001 760", orders.get(0).getDdbh() + " " + orders.get(0).getDdje());
        }
    }
}
