/*
 * Drives the whole airport service booking through Robolectric against a FakeBackend whose canned
 * answers stand in for each backend call. The test locates the user, changes the airport through
 * the city list, opens the product list, product detail and order form, and picks a flight and a
 * second passenger. It then sends the order and opens the order detail. Each screen is built by
 * hand from the intent the previous one started, and results are fed back with receiveResult.
 * Waits poll the views, because the activities load their data asynchronously. The assertions
 * check both what is shown and the XML data sent in the order request.
 */
package cn.fenritor.android.airportservice;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceProductDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The airport service job: an airport chosen, its products, a product's detail, the order sent, the order detail shown. */
@RunWith(RobolectricTestRunner.class)
public class AirportServiceJobTest {

    /**
     * Every test starts with this signed-in traveller; the order request later must carry this
     * user's id number.
     */
    @Before
    public void signIn() {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110101199003071233\"}]}");
    }

    @After
    public void signOut() {
        // Sign-out, the fake location and the airline cache are all shared across tests in the
        // JVM, so each one is reset after every test.
        Steps.signOut();
        Steps.forgetLocation();
        BaseData.restore();
    }

    @Test
    public void airportProductOrderSentAndDetailShown() throws Exception {
        // try-with-resources closes the fake backend even when an assertion fails, so the next
        // test starts with a fresh one.
        try (FakeBackend backend = FakeBackend.start()) {
            // The flight search dialog needs the airline base data loaded into the cache before
            // the order form opens.
            BaseData.loadAirlines();
            backend.answer("Dynamic_B2G_quickSearch", "{\"sts\":\"0\",\"hbjh\":[{\"hbh\":\"CA1501\",\"cfjc\":\"PEK\",\"ddjc\":\"SHA\","
                    + "\"qfrq\":\"2026-12-20\",\"jhcf\":\"08:00\",\"cfcsmc\":\"北京\",\"ddcsmc\":\"上海\"}]}");
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("AIRSER_B2G_createOrder", "{\"sts\":\"0\",\"ddbh\":\"A20260001\"}");
            backend.answer("NEWAIRSER_B2G_getOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"A20260001\",\"ddztzw\":\"待支付\",\"cllx\":\"2\",\"dj\":\"80\","
                    + "\"sfkzf\":\"1\",\"sfkqx\":\"1\",\"cpdx\":{\"cpmc\":\"快速安检\",\"csmc\":\"北京\",\"hbh\":\"CA1501\"},\"zfdx\":{\"yfje\":\"160\"},"
                    + "\"syrjh\":[{\"xm\":\"张三\",\"sjh\":\"13800000001\"},{\"xm\":\"李四\",\"sjh\":\"13800000002\"}]}");
            backend.answer("AIRSER_B2G_getAirSerProductList", "{\"sts\":\"0\",\"cpjh\":["
                    + "{\"hcid\":\"H1\",\"cplx\":\"05000101\",\"cpmc\":\"T3贵宾厅\",\"dj\":300},"
                    + "{\"hcid\":\"H2\",\"cplx\":\"05000201\",\"cpmc\":\"快速安检\",\"dj\":80,\"fwdz\":\"T3国内出发\"}]}");
            // The near-place answer and the located position together make the search screen
            // preselect an airport before the user touches anything.
            backend.answer("COMM_b2g_getNearPlace", "{\"sts\":\"0\",\"dzjh\":[{\"csbh\":\"10119\",\"csmc\":\"北京\",\"dbm\":\"北京站\",\"jcbm\":\"PEK\"}]}");
            Steps.locatedAt(39.904, 116.427);
            Activity search = Robolectric.buildActivity(AirportServiceSearchActivity.class, new Intent()).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(search);
            // Confirms that the located airport was filled in, so that the later switch to 广州 is
            // seen as a real change.
            FakeBackend.waitUntil(() -> texts(search).contains("首都国际机场"));
            click(search, "选择机场");
            Intent cityList = nextStarted(search);
            assertEquals(CityListActivity.class.getName(), cityList.getComponent().getClassName());
            Activity cities = Robolectric.buildActivity(CityListActivity.class, cityList).setup().get();
            FakeBackend.waitUntil(() -> texts(cities).contains("广州"));
            click(cities, "广州");
            // Hands the city list's result back to the search screen as if the system had
            // delivered it; without this, the search screen would never see the chosen city.
            shadow.receiveResult(cityList, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
            assertTrue(texts(search).toString(), texts(search).contains("白云国际机场"));
            tap(search.findViewById(R.id.airport_service_search_submit_button));

            Activity list = Steps.next(search, AirportServiceListActivity.class);
            FakeBackend.waitUntil(() -> texts(list).contains("快速安检"));
            // The product list request must use the airport chosen from the city list (CAN), not
            // the located one.
            assertTrue(backend.lastCall("AIRSER_B2G_getAirSerProductList").get("data").contains("CAN"));
            click(list, "快速安检");
            // Steps.next builds the activity that the previous screen started and checks its
            // class.
            Activity detail = Steps.next(list, AirportServiceProductDetailsActivity.class);
            tap(detail.findViewById(R.id.airport_service_product_details_submitbutton));
            Activity order = Steps.next(detail, AirportServiceOrderEditActivity.class);
            FakeBackend.waitUntil(() -> texts(order).contains("提交订单"));
            tap(order.findViewById(R.id.airport_service_order_info_fragment_flight_number_lly));
            Dialog flights = ShadowDialog.getLatestDialog();
            ((EditText) flights.findViewById(R.id.select_hangzhanlou_search)).setText("CA150");
            FakeBackend.waitUntil(() -> texts(flights.getWindow().getDecorView()).contains("CA1501"));
            assertTrue(backend.lastCall("Dynamic_B2G_quickSearch").get("data").contains("CA150"));
            click(flights.getWindow().getDecorView(), "CA1501");
            // Choosing the flight fills its date and planned departure time, 2026-12-20 and 08:00,
            // from the quick-search answer.
            FakeBackend.waitUntil(() -> texts(order).contains("2026-12-20 08:00"));

            // This answer is registered only now, before the passenger picker opens, and lists two
            // contacts; only one of them will be chosen.
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"C002\",\"clkxm\":\"李四\",\"sjh\":\"13800000002\",\"cjrlx\":\"3\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110105198511224567\"}]},"
                    + "{\"clkid\":\"C003\",\"clkxm\":\"王五\",\"sjh\":\"13800000003\",\"cjrlx\":\"3\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110105198601014321\"}]}]}");
            tap(order.findViewById(R.id.addimg));
            Intent people = nextStarted(order);
            assertEquals(SelectCommonContactsActivity.class.getName(), people.getComponent().getClassName());
            Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, people).setup().get();
            FakeBackend.waitUntil(() -> texts(picker).contains("李四"));
            click(picker, "李四");
            click(picker, "确定");
            // Returns the picker's selection to the order form, which then lists 李四 beside the
            // signed-in user.
            Shadows.shadowOf(order).receiveResult(people, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            FakeBackend.waitUntil(() -> texts(order).contains("李四"));
            click(order, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("AIRSER_B2G_createOrder") != null);
            String sent = backend.lastCall("AIRSER_B2G_createOrder").get("data");
            // The order must carry hcid H2, the product tapped rather than the first one in the
            // list. It must also carry the flight number, the time 08:00 and both passengers with
            // their id numbers, and it must leave out the contact 王五, who was not chosen.
            assertTrue(sent, sent.contains("<hcid>H2</hcid>") && sent.contains("<hbcch>CA1501</hbcch>") && sent.contains("<sysj>08:00</sysj>")
                    && sent.contains("110101199003071233") && sent.contains("李四") && sent.contains("110105198511224567") && !sent.contains("王五"));

            Intent done = nextStarted(order);
            assertEquals(AirportServiceOrderDetailsActivity.class.getName(), done.getComponent().getClassName());
            // The order number passed on is the one from the createOrder answer, A20260001.
            assertEquals("A20260001", done.getStringExtra("OrderNumber"));
            Activity detailOfOrder = Robolectric.buildActivity(AirportServiceOrderDetailsActivity.class, done).setup().get();
            FakeBackend.waitUntil(() -> texts(detailOfOrder).contains("A20260001"));
            // The detail answer describes an unpaid order, so the detail screen must offer a
            // payment action.
            assertTrue(texts(detailOfOrder).toString(), texts(detailOfOrder).contains("支付"));
        }
    }

}
