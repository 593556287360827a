/*
 * Drives the car booking flow under Robolectric against a FakeBackend that each test primes with
 * canned JSON answers, keyed by service name. Each test starts signed in through the @Before hook,
 * fakes the phone's position and opens the home search screen through CarSearch. It then walks the
 * screens that screen starts for a result: it builds each one from its started intent and hands
 * the result back with receiveResult. The assertions check what each screen shows and the request
 * data the backend last received for a service, ending at the waiting screen with the order number
 * the backend returned.
 */
package cn.fenritor.android.rentcar;

import static cn.fenritor.android.testsupport.Views.allTexts;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.inRow;
import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.tap;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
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

import java.time.Duration;

/** The car job from home 用车: a special car (places, models, a car called with createSpecialOrder) and an airport drop-off (createOrder), each to the waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class RentCarJobTest {

    /**
     * Runs before every test so each starts signed in as the traveller whose name and phone the
     * order requests are later checked for; aBookerPicksTheTravellersOnTheStationDropOff signs in
     * again over this session with one extra field.
     */
    @Before
    public void signIn() {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"hyid\":\"H001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
    }

    /**
     * Runs after every test, failed ones included, so neither the session nor the position a test
     * faked with Steps.locatedAt carries over into the next test.
     */
    @After
    public void signOut() {
        Steps.signOut();
        Steps.forgetLocation();
    }

    /** Near 北京站 (the place the backend finds at the phone's position, with its nearest airport and railway station), and 国贸大厦 a little further. */
    private static final String NEAR = "{\"sts\":\"0\",\"dzjh\":["
            + "{\"csbh\":\"10119\",\"csmc\":\"北京\",\"dbm\":\"北京站\",\"dz\":\"北京市东城区毛家湾胡同甲13号\",\"gdlon\":\"116.427\",\"gdlat\":\"39.903\","
            + "\"lon\":\"116.433\",\"lat\":\"39.909\",\"jcbm\":\"PEK\",\"jcmc\":\"首都机场\",\"jcckmc\":\"T2航站楼\",\"jcgdjd\":\"116.599\",\"jcgdwd\":\"40.080\","
            + "\"zzbm\":\"BJP\",\"zzmc\":\"北京\"},"
            + "{\"csbh\":\"10119\",\"csmc\":\"北京\",\"dbm\":\"国贸大厦\",\"dz\":\"北京市朝阳区建国门外大街1号\",\"gdlon\":\"116.459\",\"gdlat\":\"39.909\","
            + "\"lon\":\"116.465\",\"lat\":\"39.915\"}]}";

    /**
     * Special car path: the departure moves from the located 北京站 to 国贸大厦 on the map, and the
     * arrival is typed into the place search. The models are then listed, the second group's
     * supplier is booked, and the waiting screen opens with the number from createSpecialOrder.
     */
    @Test
    public void specialCarCalledAndWaitingShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Every answer is registered before the screen opens, because the departure field is
            // expected to show a near place straight after CarSearch.open.
            backend.answer("COMM_b2g_getNearPlace", NEAR);
            // The repeat-order check is answered as well; RentCarRulesTest shows the search tap
            // only reaches it once a destination is set.
            backend.answer("CAR_B2G_queryRepeatOrder", "{\"sts\":\"0\",\"sfcz\":\"0\"}");
            // Two model groups with one supplier each; 乙出行 in the second group is the one booked
            // below, so its cpid P2 is what the order must carry.
            backend.answer("CAR_B2G_searchSpecialProductList", "{\"sts\":\"0\",\"xcsm\":\"约30公里\",\"cxjh\":["
                    + "{\"cxzbh\":\"1\",\"cxzmc\":\"经济型\",\"zdygje\":\"90\",\"gysjh\":[{\"gysbh\":\"S1\",\"gysmc\":\"甲出行\",\"ygje\":90,\"ffgz\":\"0\",\"cpid\":\"P1\"}]},"
                    + "{\"cxzbh\":\"2\",\"cxzmc\":\"舒适型\",\"zdygje\":\"120\",\"gysjh\":[{\"gysbh\":\"S2\",\"gysmc\":\"乙出行\",\"ygje\":120,\"ffgz\":\"0\",\"cpid\":\"P2\"}]}]}");
            backend.answer("CAR_B2G_createSpecialOrder", "{\"sts\":\"0\",\"ddbh\":\"C20260001\",\"ffgz\":\"0\"}");
            // The position is faked before the screen opens so that its first near-place lookup
            // fills the departure with the first NEAR entry.
            Steps.locatedAt(39.904, 116.427);

            Activity search = CarSearch.open();
            ShadowActivity shadow = Shadows.shadowOf(search);
            View departure = search.findViewById(R.id.special_car_search_condition_departure_layout);
            // The departure is tapped by its text, so the test first waits until the near-place
            // answer has filled it in.
            FakeBackend.waitUntil(() -> texts(departure).contains("北京站"));
            click(departure, "北京站");
            // The departure tap starts the map screen for a result; pickOnMap chooses 国贸大厦 (the
            // second NEAR entry) there and returns the map's result to the search screen.
            CarSearch.pickOnMap(shadow, "国贸大厦");
            tap(search.findViewById(R.id.special_car_search_condition_arrive_layout));
            // forResult drops the plain started intent first and returns the one started for a
            // result; the places screen is built from it so it gets the same extras.
            Intent placesIntent = CarSearch.forResult(shadow);
            Activity places = Robolectric.buildActivity(RentCarSearchActivity.class, placesIntent).setup().get();
            // The near-place answer is swapped only after the places screen is up, so the typed
            // search gets a different list from the opening lookup.
            backend.answer("COMM_b2g_getNearPlace", "{\"sts\":\"0\",\"dzjh\":[{\"csbh\":\"10119\",\"csmc\":\"北京\",\"dbm\":\"首都机场T3航站楼\","
                    + "\"dz\":\"北京市顺义区首都机场路\",\"gdlon\":\"116.615\",\"gdlat\":\"40.052\",\"lon\":\"116.621\",\"lat\":\"40.058\"}]}");
            ((EditText) places.findViewById(R.id.rentcar_search_edit_text)).setText("首都机场");
            FakeBackend.waitUntil(() -> texts(places).contains("首都机场T3航站楼"));
            // Confirms the typed keyword reached the near-place request, so the T3 entry shown
            // comes from the search and not from the earlier lookup.
            assertTrue(backend.lastCall("COMM_b2g_getNearPlace").get("data").contains("首都机场"));
            click(places, "首都机场T3航站楼");
            // Each screen here is built on its own, so its result code and data are handed back to
            // the search screen by hand.
            shadow.receiveResult(placesIntent, Shadows.shadowOf(places).getResultCode(), Shadows.shadowOf(places).getResultIntent());
            // Both places must show on the search screen before the search is tapped; the
            // departure kept the map pick while the arrival took the typed one.
            FakeBackend.waitUntil(() -> texts(search).contains("首都机场T3航站楼") && texts(search).contains("国贸大厦"));
            tap(search.findViewById(R.id.special_car_service_fragment_search));

            Activity models = Steps.next(search, RentCarSpecialModelListActivity.class);
            FakeBackend.waitUntil(() -> allTexts(models).contains("乙出行"));
            // The request must carry both place names and the arrival's longitude 116.615 from the
            // typed search answer, which no NEAR entry has.
            String asked = backend.lastCall("CAR_B2G_searchSpecialProductList").get("data");
            assertTrue(asked, asked.contains("国贸大厦") && asked.contains("首都机场T3航站楼") && asked.contains("116.615"));
            // Books through the button in the row that shows 乙出行, the second group's only
            // supplier.
            inRow(models, "乙出行", R.id.rent_car_special_list_child_adapter_book_btn).performClick();
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_createSpecialOrder") != null);
            String sent = backend.lastCall("CAR_B2G_createSpecialOrder").get("data");
            // The order carries the booked product, the signed-in traveller's name and phone, and
            // both place names as the search screen showed them.
            assertTrue(sent, sent.contains("<cpid>P2</cpid>") && sent.contains("<ckxm>张三</ckxm>") && sent.contains("<cksj>13800000001</cksj>")
                    && sent.contains("<cfdmc>国贸大厦</cfdmc>") && sent.contains("<mddmc>首都机场T3航站楼</mddmc>"));
            Activity waiting = Steps.next(models, RentCarReservedAvtivity.class);
            // The waiting screen gets the ddbh from the createSpecialOrder answer as its OrderID
            // extra.
            assertEquals("C20260001", waiting.getIntent().getStringExtra("OrderID"));
            // Advances the main looper a little so work the waiting screen posted to it can run
            // before the test waits for the detail request.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_getSpecialOrderDetail") != null);
            assertTrue(backend.lastCall("CAR_B2G_getSpecialOrderDetail").get("data").contains("C20260001"));
            assertTrue(texts(waiting).toString(), texts(waiting).contains("预约中"));
        }
    }

    /**
     * Airport drop-off path: the address moves to 国贸大厦 on the map and the airport moves from T2 to
     * T3 in the terminal list. One product is booked with createOrder, and the waiting screen
     * opens with the returned orderNumber.
     */
    @Test
    public void airportDropOffOrderedAndWaitingShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_b2g_getNearPlace", NEAR);
            // The station list holds two terminals of one airport and one terminal of an airport
            // with another csbh; the terminal screen is expected to offer the T3 entry.
            backend.answer("COMM_B2G_getStation", "{\"sts\":\"0\",\"hzljh\":["
                    + "{\"zdmc\":\"首都机场\",\"ckmc\":\"T2航站楼\",\"zdcs\":\"北京\",\"csbh\":\"10119\",\"zdpy\":\"shoudujichang\",\"zdgdjd\":\"116.599\",\"zdgdwd\":\"40.080\"},"
                    + "{\"zdmc\":\"首都机场\",\"ckmc\":\"T3航站楼\",\"zdcs\":\"北京\",\"csbh\":\"10119\",\"zdpy\":\"shoudujichang\",\"zdgdjd\":\"116.615\",\"zdgdwd\":\"40.052\"},"
                    + "{\"zdmc\":\"虹桥机场\",\"ckmc\":\"T2航站楼\",\"zdcs\":\"上海\",\"csbh\":\"10099\",\"zdpy\":\"hongqiaojichang\",\"zdgdjd\":\"121.336\",\"zdgdwd\":\"31.197\"}]}");
            backend.answer("CAR_B2G_queryRepeatOrder", "{\"sts\":\"0\",\"sfcz\":\"0\"}");
            backend.answer("CAR_B2G_searchProductList", "{\"sts\":\"0\",\"xcsm\":\"约28公里\",\"cxlist\":["
                    + "{\"cplxid\":\"1\",\"cxid\":\"X1\",\"cxmc\":\"经济型\",\"jg\":\"80\",\"cplist\":[{\"cpid\":\"P1\",\"gysmc\":\"甲出行\",\"xsjg\":\"80\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]},"
                    + "{\"cplxid\":\"1\",\"cxid\":\"X2\",\"cxmc\":\"商务型\",\"jg\":\"150\",\"cplist\":[{\"cpid\":\"P2\",\"gysmc\":\"乙出行\",\"xsjg\":\"150\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]}]}");
            backend.answer("CAR_B2G_createOrder", "{\"sts\":\"0\",\"orderNumber\":\"C20260002\",\"ffgz\":\"0\"}");
            Steps.locatedAt(39.904, 116.427);
            Activity search = CarSearch.open();
            ShadowActivity shadow = Shadows.shadowOf(search);
            click(search, "接送服务");
            // Switches to the 接送服务 tab and its 送机 option, which shows the address and airport
            // fields looked up below.
            click(search, "送机");
            View address = search.findViewById(R.id.send_plane_address);
            View airport = search.findViewById(R.id.send_plane_where_go);
            // Both fields are filled from the first NEAR entry: 北京站 from dbm, and the airport from
            // jcmc followed by jcckmc, 首都机场 + T2航站楼 giving 首都机场T2航站楼.
            FakeBackend.waitUntil(() -> texts(address).contains("北京站") && texts(airport).contains("首都机场T2航站楼"));
            click(address, "北京站");
            CarSearch.pickOnMap(shadow, "国贸大厦");
            // Tapping the airport starts the terminal list for a result, where T3 is chosen in
            // place of T2.
            click(airport, "首都机场T2航站楼");
            Intent terminalsIntent = CarSearch.forResult(shadow);
            Activity terminals = Robolectric.buildActivity(CityHzlListViewActivity.class, terminalsIntent).setup().get();
            FakeBackend.waitUntil(() -> texts(terminals).contains("首都机场T3航站楼"));
            click(terminals, "首都机场T3航站楼");
            shadow.receiveResult(terminalsIntent, Shadows.shadowOf(terminals).getResultCode(), Shadows.shadowOf(terminals).getResultIntent());
            tap(search.findViewById(R.id.send_plane_query));
            Activity models = Steps.next(search, RentCarModelListActivity.class);
            FakeBackend.waitUntil(() -> allTexts(models).contains("商务型"));
            String asked = backend.lastCall("CAR_B2G_searchProductList").get("data");
            FakeBackend.waitUntil(() -> allTexts(models).contains("乙出行"));
            // The destination longitude must be T3's zdgdjd (116.615) from the station list rather
            // than T2's 116.599 from NEAR, so the terminal pick reached the request.
            assertTrue(asked, asked.contains("<jslx>100002</jslx>") && asked.contains("<jsfwsfd>国贸大厦</jsfwsfd>")
                    && asked.contains("<jsfwmdd>首都机场T3航站楼</jsfwmdd>") && asked.contains("<mdjd>116.615</mdjd>"));
            // Books through the button in the row of 乙出行, whose product P2 belongs to model X2.
            inRow(models, "乙出行", R.id.list_info_child_item_book_btn).performClick();
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_createOrder") != null);
            String sent = backend.lastCall("CAR_B2G_createOrder").get("data");
            // The detailed start address sent is the dz of the 国贸大厦 NEAR entry, while the
            // destination address is the terminal's name.
            assertTrue(sent, sent.contains("<cpid>P2</cpid>") && sent.contains("<cxid>X2</cxid>") && sent.contains("<ckxm>张三</ckxm>")
                    && sent.contains("<cfxxdz>北京市朝阳区建国门外大街1号</cfxxdz>") && sent.contains("<ddxxdz>首都机场T3航站楼</ddxxdz>"));
            Activity waiting = Steps.next(models, RentCarReservedAvtivity.class);
            assertEquals("C20260002", waiting.getIntent().getStringExtra("OrderID"));
            assertTrue(texts(waiting).toString(), texts(waiting).contains("预约中"));
        }
    }

    @Test
    public void aBookerPicksTheTravellersOnTheStationDropOff() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"hyid\":\"H001\",\"xm\":\"张三\",\"sjh\":\"13800000001\",\"sfydr\":\"1\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_b2g_getNearPlace", NEAR);
            Steps.locatedAt(39.904, 116.427);
            Activity search = CarSearch.open();
            click(search, "接送服务");
            click(search, "送站");
            click(search.findViewById(R.id.send_train_vip_layout), "出行人员");
            // nextStarted hands back the intent the tap started, and its component names the
            // screen.
            assertEquals(SelectCommonContactsActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        }
    }

    /**
     * The search screen opens as a repeat of a station drop-off. It gets TYPE and JUMP_TO extras,
     * the station code BJP and the start place as a HotelPoi, and it must fill both fields and
     * search with their coordinates.
     */
    @Test
    public void aStationDropOffBookedAgainStartsWhereTheOrderStarted() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Only hczjh is answered, with the BJP station whose zdgdjd becomes the destination
            // longitude checked below.
            backend.answer("COMM_B2G_getStation", "{\"sts\":\"0\",\"hczjh\":[{\"zdmc\":\"北京\",\"zdbh\":\"BJP\",\"zdcs\":\"北京\",\"csbh\":\"10119\","
                    + "\"zdgdjd\":\"116.427\",\"zdgdwd\":\"39.903\"}]}");
            backend.answer("CAR_B2G_queryRepeatOrder", "{\"sts\":\"0\",\"sfcz\":\"0\"}");
            // An empty model list is enough, since only the search request's data is checked.
            backend.answer("CAR_B2G_searchProductList", "{\"sts\":\"0\",\"cxlist\":[]}");
            // The search as a drop-off order from 国贸大厦 to 北京站 opens it again (its 再次用车).
            HotelPoi start = new HotelPoi();
            start.setPnm("国贸大厦");
            start.setDz("北京市朝阳区建国门外大街1号");
            start.setCsbh("10119");
            start.setCnm("北京");
            start.setLon("116.459");
            start.setLat("39.909");
            // No near-place answer is registered, so the address shown below can only come from
            // the SendTrainPoi extra.
            Activity search = CarSearch.open(new Intent().putExtra("TYPE", 3).putExtra("JUMP_TO", 5).putExtra("zdbm", "BJP").putExtra("SendTrainPoi", start));
            View station = search.findViewById(R.id.send_train_where_go);
            // The station field is expected to read 北京火车站 although the answer's zdmc is just 北京.
            FakeBackend.waitUntil(() -> texts(station).contains("北京火车站"));
            assertTrue(texts(search.findViewById(R.id.send_train_address)).contains("国贸大厦"));
            tap(search.findViewById(R.id.send_train_query));
            Steps.next(search, RentCarModelListActivity.class);
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_searchProductList") != null);
            String asked = backend.lastCall("CAR_B2G_searchProductList").get("data");
            // cfjd is the HotelPoi's lon (116.459) and mdjd the station's zdgdjd (116.427), so
            // both ends come from the extras and the station answer.
            assertTrue(asked, asked.contains("<jslx>100004</jslx>") && asked.contains("<cfjd>116.459</cfjd>") && asked.contains("<mdjd>116.427</mdjd>"));
        }
    }

    /**
     * String.replace removes every occurrence, so both NEAR entries lose their csbh; the terminal
     * list must still load from the airport the first entry names.
     */
    @Test
    public void terminalsAreListedWhereTheNearPlaceHasNoCityNumber() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_b2g_getNearPlace", NEAR.replace("\"csbh\":\"10119\",", ""));
            backend.answer("COMM_B2G_getStation", "{\"sts\":\"0\",\"hzljh\":["
                    + "{\"zdmc\":\"首都机场\",\"ckmc\":\"T2航站楼\",\"zdcs\":\"北京\",\"csbh\":\"10119\",\"zdpy\":\"shoudujichang\",\"zdgdjd\":\"116.599\",\"zdgdwd\":\"40.080\"},"
                    + "{\"zdmc\":\"首都机场\",\"ckmc\":\"T3航站楼\",\"zdcs\":\"北京\",\"csbh\":\"10119\",\"zdpy\":\"shoudujichang\",\"zdgdjd\":\"116.615\",\"zdgdwd\":\"40.052\"}]}");
            Steps.locatedAt(39.904, 116.427);
            Activity search = CarSearch.open();
            ShadowActivity shadow = Shadows.shadowOf(search);
            click(search, "接送服务");
            click(search, "送机");
            View airport = search.findViewById(R.id.send_plane_where_go);
            FakeBackend.waitUntil(() -> texts(airport).contains("首都机场T2航站楼"));
            click(airport, "首都机场T2航站楼");
            Intent terminalsIntent = CarSearch.forResult(shadow);
            Activity terminals = Robolectric.buildActivity(CityHzlListViewActivity.class, terminalsIntent).setup().get();
            // The test ends once the terminal list shows T3, which is its whole check.
            FakeBackend.waitUntil(() -> texts(terminals).contains("首都机场T3航站楼"));
        }
    }
}
