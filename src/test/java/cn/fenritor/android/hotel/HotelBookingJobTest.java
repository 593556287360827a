/*
 * Drives the hotel screens end to end under Robolectric against a FakeBackend, with each test
 * setting a service's reply before the screen that asks for it is built. Each screen is built from
 * the intent the one before it started, so control passes from search to list, rooms, order edit
 * and success. The XML each step sent is read back from the backend's last call for that service
 * and checked. The domestic tests share orderEdit, which ends on the order screen for hotel H2,
 * room R2 and plan P2. The keyword tests share search and chooseKeyword, and each picker's result
 * is handed back with receiveResult.
 */
package cn.fenritor.android.hotel;

import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelCouponsActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderSuccessActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelKeyWordActivity;
import cn.fenritor.android.hotel.activity.HotelKeyWordNewActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderSuccessActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The hotel job: search, list, rooms, the order with two guests, orderCreate sent, and the success screen; the same in an international city. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingJobTest {

    @Test
    public void bookingForTwoGuestsIsSentAndSucceeds() throws Exception {
        // try-with-resources closes the backend at the end of each test, even when an assertion
        // fails.
        try (FakeBackend backend = FakeBackend.start()) {
            // This is the order screen for hotel H2, room R2 and plan P2 at 560 a night, reached
            // through the full search path.
            HotelOrderEditActivity edit = orderEdit(backend);
            // The contacts reply is set before the picker is built at 60 so the picker finds it
            // when it loads. 李四's id C002 is the rzrid the order later sends.
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"C002\",\"clkxm\":\"李四\",\"sjh\":\"13900000001\",\"cjrlx\":\"1\"},"
                    + "{\"clkid\":\"C003\",\"clkxm\":\"王五\",\"sjh\":\"13900000002\",\"cjrlx\":\"1\"}]}");
            edit.findViewById(R.id.hotel_order_edit_person_item_add_icon).performClick();
            // The add icon starts the picker for a result. Its intent is kept so the same intent
            // can be handed back with the result at 64.
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, pick.intent).setup().get();
            // The picker's list fills only after the backend answers, so the clicks wait until the
            // name shows.
            FakeBackend.waitUntil(() -> Views.texts(picker).contains("李四"));
            Views.click(picker, "李四");
            Views.click(picker, "确定");
            // Hands the picker's result code and intent back to the order screen as
            // onActivityResult, and that is what adds 李四 to the guests.
            Shadows.shadowOf(edit).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            // 张三 was on the order already and 李四 joins, giving two guests. The screen's texts are
            // the failure message.
            assertTrue(Views.texts(edit).toString(), Views.texts(edit).containsAll(List.of("张三", "李四")));

            // This is set before the submit tap so that the orderCreate request finds its reply.
            backend.answer("HOTEL_B2G_orderCreate", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"HO9\",\"yfje\":560}]}");
            Views.click(edit, "提交订单");
            // The request goes out off the test thread, so the test waits until the backend has
            // recorded it before reading its data.
            FakeBackend.waitUntil(() -> backend.lastCall("HOTEL_B2G_orderCreate") != null);
            String sent = backend.lastCall("HOTEL_B2G_orderCreate").get("data");
            // Checks that the sent XML carries the chosen hotel, room and plan ids, both guests,
            // the picked contact's id, and today's date as rzrq.
            for (String part : new String[] {"<jdid>H2</jdid>", "<fxid>R2</fxid>", "<jgjhid>P2</jgjhid>", "<rzr>张三</rzr>",
                    "<rzr>李四</rzr>", "<rzrid>C002</rzrid>", "<rzrq>" + VeDate.getStringDateShort() + "</rzrq>"}) {
                assertTrue(sent, sent.contains(part));
            }

            // The success screen asks for the order's detail, so that reply is set before the
            // screen is built.
            backend.answer("HOTEL_B2G_getHoteOrderInfo", "{\"sts\":\"0\",\"ddbh\":\"HO9\",\"jdmc\":\"浦东大酒店\",\"zflx\":\"1\"}");
            Activity done = Robolectric.buildActivity(HotelOrderSuccessActivity.class, Steps.started(edit, HotelOrderSuccessActivity.class)).setup().get();
            // The order number shows at once, the hotel once the order's detail is answered.
            FakeBackend.waitUntil(() -> Views.texts(done).contains("浦东大酒店"));
            // HO9 is the ddbh of the orderCreate reply, so seeing it here shows the order number
            // reached the success screen.
            assertTrue(Views.texts(done).toString(), Views.texts(done).containsAll(List.of("HO9", "下单成功")));
        }
    }

    @Test
    public void bookingInAnInternationalCityIsSentAndSucceeds() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // This uses the same company settings and sign-in as orderEdit, but the stored city is
            // 东京 with code TYO and an extra GNGJ key set to "0".
            backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"isysyg\":\"1\"}");
            Steps.signIn(backend);
            // With this city stored, the search starts the international list screen, as the build
            // at 102 expects.
            SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_NAME", "东京");
            SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_CODE", "TYO");
            SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_GNGJ", "0");
            // Two hotels are listed, and the test later taps the second one, I2.
            backend.answer("HOTEL_B2G_getHotelList", "{\"sts\":\"0\",\"total\":2,\"jdjh\":["
                    + "{\"jdid\":\"I1\",\"jdzwmc\":\"东京站酒店\",\"jdywmc\":\"Tokyo Station Hotel\",\"zdj\":\"1800\"},"
                    + "{\"jdid\":\"I2\",\"jdzwmc\":\"新宿王子酒店\",\"jdywmc\":\"Shinjuku Prince\",\"zdj\":\"1200\"}]}");
            // One room R1 is offered, with one plan P1 at 1200 for today's date.
            backend.answer("HOTEL_B2G_getRoomList", "{\"sts\":\"0\",\"fxlb\":[{\"fxid\":\"R1\",\"fxmc\":\"标准双床房\",\"fxzdj\":\"1200\",\"tjrs\":2,"
                    + "\"jgjhlb\":[{\"jhid\":\"P1\",\"jhmc\":\"含早\",\"zflx\":\"1\",\"srxsj\":1200,\"srft\":\"1\","
                    + "\"mrfjlb\":[{\"rq\":\"" + VeDate.getStringDateShort() + "\",\"xsj\":1200}]}]}]}");
            HotelSearchAcitivity search = Robolectric.buildActivity(HotelSearchAcitivity.class,
                    new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            // Before any change, the search screen shows the stored city and the default of one
            // room, one adult and no children.
            assertTrue(Views.texts(search).toString(), Views.texts(search).containsAll(List.of("东京", "房间:1 成人:1 儿童:0")));
            Views.click(search, "搜索");
            HotelInternationalListActivity list = Robolectric.buildActivity(HotelInternationalListActivity.class,
                    Steps.started(search, HotelInternationalListActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("新宿王子酒店"));
            String asked = backend.lastCall("HOTEL_B2G_getHotelList").get("data");
            // The list request carries the stored city code TYO and the gngj value 0.
            assertTrue(asked, asked.contains("<szcs>TYO</szcs>") && asked.contains("<gngj>0</gngj>"));
            ListView hotels = Views.find(list.getWindow().getDecorView(), ListView.class);
            // Header rows come first in the adapter, so the header count plus one is the second
            // hotel, I2 新宿王子酒店. Clicking its row view opens the room list.
            hotels.getAdapter().getView(hotels.getHeaderViewsCount() + 1, null, hotels).performClick();

            HotelInternationalRoomListActivity rooms = Robolectric.buildActivity(HotelInternationalRoomListActivity.class,
                    Steps.started(list, HotelInternationalRoomListActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(rooms).contains("标准双床房"));
            ExpandableListView plans = Views.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
            // Clicking group 0 (room R1) expands it so its child row for plan P1 can be built. The
            // submit image in that child opens the order screen.
            plans.performItemClick(plans.getExpandableListAdapter().getGroupView(0, false, null, plans), 0, 0);
            plans.getExpandableListAdapter().getChildView(0, 0, true, null, plans).findViewById(R.id.hotel_room_list_group_item_submit_img).performClick();

            HotelInternationalOrderEditActivity edit = Robolectric.buildActivity(HotelInternationalOrderEditActivity.class,
                    Steps.started(rooms, HotelInternationalOrderEditActivity.class)).setup().get();
            // Each contact here also has a clkxmyw value, and the picker shows a contact as
            // clkxmyw(clkxm), e.g. WANG/WU(王五).
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"C002\",\"clkxm\":\"李四\",\"clkxmyw\":\"LI/SI\",\"sjh\":\"13900000001\",\"cjrlx\":\"1\"},"
                    + "{\"clkid\":\"C003\",\"clkxm\":\"王五\",\"clkxmyw\":\"WANG/WU\",\"sjh\":\"13900000002\",\"cjrlx\":\"1\"}]}");
            edit.findViewById(R.id.hotel_order_edit_person_item_add_icon).performClick();
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, pick.intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(picker).contains("WANG/WU(王五)"));
            // Unlike the domestic flow, no 确定 tap follows: the result is read right after the row
            // click.
            Views.click(picker, "WANG/WU(王五)");
            Shadows.shadowOf(edit).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            // The guest shows as WANG/WU, the same form the order then sends as rzr.
            assertTrue(Views.texts(edit).toString(), Views.texts(edit).contains("WANG/WU"));

            backend.answer("HOTEL_B2G_orderCreate", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"HI9\",\"yfje\":1200}]}");
            Views.click(edit, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("HOTEL_B2G_orderCreate") != null);
            String sent = backend.lastCall("HOTEL_B2G_orderCreate").get("data");
            // Checks that 王五's id C003 is sent, along with hotel I2, room R1, gngj 0 and one
            // adult.
            for (String part : new String[] {"<jdid>I2</jdid>", "<fxid>R1</fxid>", "<rzr>WANG/WU</rzr>", "<rzrid>C003</rzrid>", "<gngj>0</gngj>", "<adult>1</adult>"}) {
                assertTrue(sent, sent.contains(part));
            }
            // The order number from the reply reaches the international success screen as its
            // ORDER_NUMBER extra. That screen is not built here.
            assertEquals("HI9", Steps.started(edit, HotelInternationalOrderSuccessActivity.class).getStringExtra("ORDER_NUMBER"));
        }
    }

    @Test
    public void theCouponPickerAsksWithTheOrderAmount() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The order screen makes this query on load, so the reply is set before orderEdit
            // builds the screen.
            backend.answer("COMM_B2G_QueryCouponsBeforeOrder", "{\"sts\":\"0\",\"total\":\"1\",\"totalCount\":\"1\"}");
            HotelOrderEditActivity edit = orderEdit(backend);
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_QueryCouponsBeforeOrder") != null);
            // Counts the calls made so far. The wait at 151 then passes only on a new request from
            // the coupon screen, so lastCall at 153 reads that request and not the order screen's
            // first.
            int asked = backend.calls.size();
            // tv_name starts the coupon screen for a result. Only its intent is needed to build
            // that screen.
            Views.tap(edit.findViewById(R.id.tv_name));
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
            Robolectric.buildActivity(HotelCouponsActivity.class, pick.intent).setup();
            FakeBackend.waitUntil(() -> backend.calls.size() > asked);
            // The coupons are asked for against the order amount, the one room night of 560.
            String sent = backend.lastCall("COMM_B2G_QueryCouponsBeforeOrder").get("data");
            // For example, plan P2 is priced 560 for the single night, and the amount is sent as
            // 560.0.
            assertTrue(sent, sent.contains("<orderPrice>560.0</orderPrice>"));
        }
    }

    /** Signed in as 张三, searches 上海, taps 浦东大酒店 in the list and books its 豪华双床房: the order screen that opens. */
    static HotelOrderEditActivity orderEdit(FakeBackend backend) throws Exception {
        backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"isysyg\":\"1\"}");
        Steps.signIn(backend);
        // The stored city name and code show up in the list request as szcs 0201, which the
        // assertion at 178 checks.
        SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_NAME", "上海");
        SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_CODE", "0201");
        // Two hotels are listed, and the path taps the second one, H2 浦东大酒店 at 560.
        backend.answer("HOTEL_B2G_getHotelList", "{\"sts\":\"0\",\"total\":2,\"jdjh\":["
                + "{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\"},"
                + "{\"jdid\":\"H2\",\"jdzwmc\":\"浦东大酒店\",\"zdj\":\"560\"}]}");
        // Template for a plan's one-night price list dated today. %s takes the price, so 480 gives
        // [{"rq":"<today>","xsj":480}].
        String night = "\"mrfjlb\":[{\"rq\":\"" + VeDate.getStringDateShort() + "\",\"xsj\":%s}]";
        // Two rooms are offered: R1 高级大床房 with plan P1 含早 at 480, and R2 豪华双床房 with plan P2 无早 at
        // 560.
        backend.answer("HOTEL_B2G_getRoomList", "{\"sts\":\"0\",\"fxlb\":["
                + "{\"fxid\":\"R1\",\"fxmc\":\"高级大床房\",\"fxzdj\":\"480\",\"tjrs\":2,\"jgjhlb\":[{\"jhid\":\"P1\",\"jhmc\":\"含早\","
                + "\"zflx\":\"1\",\"srxsj\":480,\"srft\":\"1\"," + String.format(night, 480) + "}]},"
                + "{\"fxid\":\"R2\",\"fxmc\":\"豪华双床房\",\"fxzdj\":\"560\",\"tjrs\":2,\"jgjhlb\":[{\"jhid\":\"P2\",\"jhmc\":\"无早\","
                + "\"zflx\":\"1\",\"srxsj\":560,\"srft\":\"1\"," + String.format(night, 560) + "}]}]}");
        HotelSearchAcitivity search = Robolectric.buildActivity(HotelSearchAcitivity.class,
                new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
        Views.click(search, "搜索");
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, Steps.started(search, HotelListActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.allTexts(list).contains("浦东大酒店"));
        assertTrue(backend.lastCall("HOTEL_B2G_getHotelList").get("data").contains("<szcs>0201</szcs>"));
        ListView hotels = Views.find(list.getWindow().getDecorView(), ListView.class);
        // The header count plus one is the second hotel row, H2.
        hotels.getAdapter().getView(hotels.getHeaderViewsCount() + 1, null, hotels).performClick();

        HotelRoomListActivity rooms = Robolectric.buildActivity(HotelRoomListActivity.class, Steps.started(list, HotelRoomListActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(rooms).contains("豪华双床房"));
        // The room request names the hotel that was clicked.
        assertTrue(backend.lastCall("HOTEL_B2G_getRoomList").get("data").contains("<jdid>H2</jdid>"));
        ExpandableListView plans = Views.find(rooms.getWindow().getDecorView(), ExpandableListView.class);
        // Group 1 is R2. Clicking it expands the group so child 0, its plan P2, can be built and
        // submitted.
        plans.performItemClick(plans.getExpandableListAdapter().getGroupView(1, false, null, plans), 1, 1);
        plans.getExpandableListAdapter().getChildView(1, 0, true, null, plans).findViewById(R.id.hotel_room_list_group_item_submit_img).performClick();

        HotelOrderEditActivity edit = Robolectric.buildActivity(HotelOrderEditActivity.class, Steps.started(rooms, HotelOrderEditActivity.class)).setup().get();
        // Waiting for the room and plan names joined, 豪华双床房无早, ensures the order screen has taken
        // the chosen room before it is returned.
        FakeBackend.waitUntil(() -> Views.texts(edit).contains("豪华双床房无早"));
        return edit;
    }

    @Test
    public void aPlaceUnderMoreOnTheKeywordScreenIsTakenToTheSearch() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Nine places, 地标1 to 地标9, sit in the single group 景点 under the field mc.
            backend.answer("HOTEL_B2G_getDistrict", "{\"sts\":\"0\",\"fljh\":[{\"flmc\":\"景点\",\"xxdjh\":" + places("mc", 9) + "}]}");
            HotelSearchAcitivity search = search(backend);
            chooseKeyword(search, HotelKeyWordActivity.class, "地标9");
            // The district request carries the search city's code, 0201.
            assertTrue(backend.lastCall("HOTEL_B2G_getDistrict").get("data").contains("0201"));
            // The search screen shows the place handed back from the keyword screen.
            assertTrue(Views.texts(search).toString(), Views.texts(search).contains("地标9"));
        }
    }

    @Test
    public void aPlaceUnderMoreOnTheSelfRunKeywordScreenIsTakenToTheSearch() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The self-run reply lists seven places under syqmc and names no group, yet
            // chooseKeyword still waits for 景点 on that screen.
            backend.answer("JL_HOTEL_B2G_GETDISTRICT", "{\"sts\":\"0\",\"jd\":" + places("syqmc", 7) + "}");
            HotelSearchAcitivity search = search(backend);
            // With self-run hotels chosen, the keyword row opens HotelKeyWordNewActivity, which
            // chooseKeyword checks.
            Views.click(search, "搜索自营酒店");
            chooseKeyword(search, HotelKeyWordNewActivity.class, "地标7");
            assertTrue(backend.lastCall("JL_HOTEL_B2G_GETDISTRICT") != null);
            assertTrue(Views.texts(search).toString(), Views.texts(search).contains("地标7"));
        }
    }

    @Test
    public void aPlaceFoundByNameOnTheKeywordScreenIsKeptInItsCitysHistory() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // One place, 地标1, sits in 景点. The name search below is answered by getNearPlace
            // instead.
            backend.answer("HOTEL_B2G_getDistrict", "{\"sts\":\"0\",\"fljh\":[{\"flmc\":\"景点\",\"xxdjh\":" + places("mc", 1) + "}]}");
            // gdlon and gdlat differ from lon and lat, and the kept history takes gdlon, 121.50,
            // as the assertion at 238 checks.
            backend.answer("COMM_b2g_getNearPlace", "{\"sts\":\"0\",\"dzjh\":[{\"dbm\":\"浦东大酒店\",\"dzlx\":\"酒店\",\"qymc\":\"浦东新区\","
                    + "\"csbh\":\"0201\",\"csmc\":\"上海\",\"lon\":\"121.51\",\"lat\":\"31.24\",\"gdlon\":\"121.50\",\"gdlat\":\"31.23\"}]}");
            HotelSearchAcitivity search = search(backend);
            // The phone lets the app locate it, as the place search asks.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            search.findViewById(R.id.hotel_search_destination_keyword_layout).performClick();
            Activity keywords = Robolectric.buildActivity(HotelKeyWordActivity.class, Shadows.shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
            ((EditText) keywords.findViewById(R.id.key_word_search_et)).setText("浦东");
            FakeBackend.waitUntil(() -> Views.texts(keywords).contains("浦东新区"));
            // Choosing the result is what writes it into the city's history that is read below.
            Views.click(keywords, "浦东大酒店");

            // The history of the city's places, as the place search shows it (newest first).
            HotelPoi city = new HotelPoi();
            // Only csbh is set, so the lookup selects by city code 0201, the csbh the answer gave.
            city.setCsbh("0201");
            List<HotelPoi> kept = VeDbUtils.searchPoiBy(city);
            // Exactly one place is kept for the city.
            assertEquals(1, kept.size());
            assertEquals("浦东大酒店", kept.get(0).getPnm());
            assertEquals("121.50", kept.get(0).getLon());
            // Its kind and its area, each as the answer gave it.
            assertEquals("酒店", kept.get(0).getDnm());
            assertEquals("浦东新区", kept.get(0).getQymc());
        }
    }

    /** Signed in as 张三, the hotel search screen with 上海 as its city. */
    private static HotelSearchAcitivity search(FakeBackend backend) throws Exception {
        // This uses the same sign-in and city 上海 (0201) as orderEdit, but without the list and
        // room replies.
        backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"isysyg\":\"1\"}");
        Steps.signIn(backend);
        SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_NAME", "上海");
        SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_CODE", "0201");
        // isShowCouponsDialog is passed as false here, as in every search screen these tests
        // build.
        return Robolectric.buildActivity(HotelSearchAcitivity.class, new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
    }

    /** Places 地标1 ... 地标n of the keyword screen's answer, named in the field. */
    private static String places(String field, int n) {
        // Builds a JSON array of n objects with the given field. For example, places("mc", 2)
        // gives [{"mc":"地标1"},{"mc":"地标2"}].
        StringBuilder places = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            // A comma goes before every object except the first.
            places.append(i > 1 ? "," : "").append("{\"").append(field).append("\":\"地标").append(i).append("\"}");
        }
        return places.append("]").toString();
    }

    /** Taps the keyword row, on the keyword screen the group's more arrow, then the place that it shows; hands the answer back. */
    private static void chooseKeyword(HotelSearchAcitivity search, Class<? extends Activity> screen, String place) throws Exception {
        search.findViewById(R.id.hotel_search_destination_keyword_layout).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(search).getNextStartedActivityForResult();
        // Checks that the keyword row opened the expected screen class before that screen is
        // built.
        assertEquals(screen.getName(), pick.intent.getComponent().getClassName());
        Activity keywords = Robolectric.buildActivity(screen, pick.intent).setup().get();
        // Waits for the group name, which shows once the keyword screen's reply is in.
        FakeBackend.waitUntil(() -> Views.texts(keywords).contains("景点"));
        // The place must be absent before the more arrow is tapped, so finding it afterwards
        // proves the arrow revealed it.
        assertTrue(!Views.texts(keywords).contains(place));
        tap(keywords.findViewById(R.id.hotel_search_administration_fragment_group_item_more_img));
        FakeBackend.waitUntil(() -> Views.texts(keywords).contains(place));
        Views.click(keywords, place);
        // Hands the keyword screen's result back to the search screen, which then shows the chosen
        // place.
        Shadows.shadowOf(search).receiveResult(pick.intent, Shadows.shadowOf(keywords).getResultCode(), Shadows.shadowOf(keywords).getResultIntent());
    }
}
