package cn.fenritor.android.rentcar;

import static cn.fenritor.android.testsupport.Views.allTexts;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.inRow;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The car job from home 用车: a special car (places, models, a car called with createSpecialOrder) and an airport drop-off (createOrder), each to the waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class RentCarJobTest {

    @Before
    public void signIn() {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"hyid\":\"H001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
    }

    @After
    public void signOut() {
        Steps.signOut();
    }

    @Test
    public void specialCarCalledAndWaitingShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_b2g_getNearPlace", "{\"sts\":\"0\",\"dzjh\":[{\"csbh\":\"10119\",\"csmc\":\"北京\",\"dbm\":\"北京站\",\"dz\":\"北京市东城区毛家湾胡同甲13号\","
                    + "\"gdlon\":\"116.427\",\"gdlat\":\"39.903\",\"lon\":\"116.433\",\"lat\":\"39.909\"}]}");
            backend.answer("CAR_B2G_queryRepeatOrder", "{\"sts\":\"0\",\"sfcz\":\"0\"}");
            backend.answer("CAR_B2G_searchSpecialProductList", "{\"sts\":\"0\",\"xcsm\":\"约30公里\",\"cxjh\":["
                    + "{\"cxzbh\":\"1\",\"cxzmc\":\"经济型\",\"zdygje\":\"90\",\"gysjh\":[{\"gysbh\":\"S1\",\"gysmc\":\"甲出行\",\"ygje\":90,\"ffgz\":\"0\",\"cpid\":\"P1\"}]},"
                    + "{\"cxzbh\":\"2\",\"cxzmc\":\"舒适型\",\"zdygje\":\"120\",\"gysjh\":[{\"gysbh\":\"S2\",\"gysmc\":\"乙出行\",\"ygje\":120,\"ffgz\":\"0\",\"cpid\":\"P2\"}]}]}");
            backend.answer("CAR_B2G_createSpecialOrder", "{\"sts\":\"0\",\"ddbh\":\"C20260001\",\"ffgz\":\"0\"}");

            Activity search = CarSearch.open();
            ShadowActivity shadow = Shadows.shadowOf(search);
            search.findViewById(R.id.special_car_search_condition_departure_layout).performClick();
            Intent map = CarSearch.forResult(shadow);
            assertEquals(RentCarSpecialCarMapActivity.class.getName(), map.getComponent().getClassName());
            shadow.receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("POI", place("北京站", "北京市东城区毛家湾胡同甲13号", "116.427", "39.903")));
            search.findViewById(R.id.special_car_search_condition_arrive_layout).performClick();
            Intent places = CarSearch.forResult(shadow);
            assertEquals(RentCarSearchActivity.class.getName(), places.getComponent().getClassName());
            shadow.receiveResult(places, Activity.RESULT_OK, new Intent().putExtra("POI", place("首都机场T3航站楼", "北京市顺义区首都机场路", "116.615", "40.052")));
            FakeBackend.waitUntil(() -> texts(search).contains("首都机场T3航站楼") && texts(search).contains("北京站"));
            search.findViewById(R.id.special_car_service_fragment_search).performClick();

            Activity models = Steps.next(search, RentCarSpecialModelListActivity.class);
            FakeBackend.waitUntil(() -> texts(models).contains("乙出行"));
            String asked = backend.lastCall("CAR_B2G_searchSpecialProductList").get("data");
            assertTrue(asked, asked.contains("北京站") && asked.contains("首都机场T3航站楼") && asked.contains("116.615"));
            inRow(models, "乙出行", R.id.rent_car_special_list_child_adapter_book_btn).performClick();
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_createSpecialOrder") != null);
            String sent = backend.lastCall("CAR_B2G_createSpecialOrder").get("data");
            assertTrue(sent, sent.contains("<cpid>P2</cpid>") && sent.contains("<ckxm>张三</ckxm>") && sent.contains("<cksj>13800000001</cksj>")
                    && sent.contains("<cfdmc>北京站</cfdmc>") && sent.contains("<mddmc>首都机场T3航站楼</mddmc>"));
            Activity waiting = Steps.next(models, RentCarReservedAvtivity.class);
            assertEquals("C20260001", waiting.getIntent().getStringExtra("OrderID"));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_getSpecialOrderDetail") != null);
            assertTrue(backend.lastCall("CAR_B2G_getSpecialOrderDetail").get("data").contains("C20260001"));
            assertTrue(texts(waiting).toString(), texts(waiting).contains("预约中"));
        }
    }

    @Test
    public void airportDropOffOrderedAndWaitingShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("CAR_B2G_queryRepeatOrder", "{\"sts\":\"0\",\"sfcz\":\"0\"}");
            backend.answer("CAR_B2G_searchProductList", "{\"sts\":\"0\",\"xcsm\":\"约28公里\",\"cxlist\":["
                    + "{\"cplxid\":\"1\",\"cxid\":\"X1\",\"cxmc\":\"经济型\",\"jg\":\"80\",\"cplist\":[{\"cpid\":\"P1\",\"gysmc\":\"甲出行\",\"xsjg\":\"80\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]},"
                    + "{\"cplxid\":\"1\",\"cxid\":\"X2\",\"cxmc\":\"商务型\",\"jg\":\"150\",\"cplist\":[{\"cpid\":\"P2\",\"gysmc\":\"乙出行\",\"xsjg\":\"150\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]}]}");
            backend.answer("CAR_B2G_createOrder", "{\"sts\":\"0\",\"orderNumber\":\"C20260002\",\"ffgz\":\"0\"}");
            Activity search = CarSearch.open();
            ShadowActivity shadow = Shadows.shadowOf(search);
            click(search, "接送服务");
            click(search, "送机");
            search.findViewById(R.id.send_plane_address).performClick();
            Intent map = CarSearch.forResult(shadow);
            assertEquals(RentCarSpecialCarMapActivity.class.getName(), map.getComponent().getClassName());
            shadow.receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("POI", place("国贸大厦", "北京市朝阳区建国门外大街1号", "116.459", "39.909")));
            search.findViewById(R.id.send_plane_where_go).performClick();
            Intent airports = CarSearch.forResult(shadow);
            HzlBen terminal = new HzlBen();
            terminal.setZdmc("首都机场");
            terminal.setCkmc("T3航站楼");
            terminal.setZdcs("北京");
            terminal.setCsbh("10119");
            terminal.setZdgdjd("116.615");
            terminal.setZdgdwd("40.052");
            shadow.receiveResult(airports, Activity.RESULT_OK, new Intent().putExtra("hzldx", terminal));
            search.findViewById(R.id.send_plane_query).performClick();
            Activity models = Steps.next(search, RentCarModelListActivity.class);
            FakeBackend.waitUntil(() -> texts(models).contains("商务型"));
            String asked = backend.lastCall("CAR_B2G_searchProductList").get("data");
            FakeBackend.waitUntil(() -> allTexts(models).contains("乙出行"));
            assertTrue(asked, asked.contains("<jslx>100002</jslx>") && asked.contains("<jsfwsfd>国贸大厦</jsfwsfd>")
                    && asked.contains("<jsfwmdd>首都机场T3航站楼</jsfwmdd>") && asked.contains("<mdjd>116.615</mdjd>"));
            inRow(models, "乙出行", R.id.list_info_child_item_book_btn).performClick();
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_createOrder") != null);
            String sent = backend.lastCall("CAR_B2G_createOrder").get("data");
            assertTrue(sent, sent.contains("<cpid>P2</cpid>") && sent.contains("<cxid>X2</cxid>") && sent.contains("<ckxm>张三</ckxm>")
                    && sent.contains("<cfxxdz>北京市朝阳区建国门外大街1号</cfxxdz>") && sent.contains("<ddxxdz>首都机场T3航站楼</ddxxdz>"));
            Activity waiting = Steps.next(models, RentCarReservedAvtivity.class);
            assertEquals("C20260002", waiting.getIntent().getStringExtra("OrderID"));
            assertTrue(texts(waiting).toString(), texts(waiting).contains("预约中"));
        }
    }

    private static HotelPoi place(String name, String address, String lon, String lat) {
        HotelPoi poi = new HotelPoi();
        poi.setPnm(name);
        poi.setDz(address);
        poi.setLon(lon);
        poi.setLat(lat);
        poi.setCsbh("10119");
        poi.setCnm("北京");
        return poi;
    }

}
