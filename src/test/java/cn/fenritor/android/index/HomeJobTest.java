/*
 * Signs in through the shared steps and checks the home screen IndexActivity: which texts are
 * actually seen, which activity each entry starts, and the trip tabs. The trip tab asks
 * COMM_B2G_getTourInfo for the member who signed in. The to-confirm tab asks
 * COMM_B2G_getTravelInformation, and the ticked trips are sent in
 * COMM_B2G_travelInformationConfirm. Each canned answer is registered before the click that
 * triggers its request, and signInHome returns only once the home screen has asked for the
 * available products. The second test shows that a screening result delivered while the to-confirm
 * tab is shown reloads that tab with the name.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home screen after sign-in: its page alone shows, its entries open their screens, the trip tab lists the member's trips and confirms one. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Two trip dates: a 0700 trip with cpid X1, which is opened from the list, and a 0100 trip
     * whose flight fields form the row MU5101  08:00-10:10  北京-上海.
     */
    static final String TWO_TRIPS = "{\"sts\":\"0\",\"sjzts\":2,\"rqjh\":["
            + "{\"xcrq\":\"2030-05-06\",\"xccs\":\"三亚\",\"xcjh\":[{\"xclx\":\"0700\",\"xcbt\":\"三亚五日游\",\"cpid\":\"X1\"}]},"
            + "{\"xcrq\":\"2030-05-12\",\"xccs\":\"上海\",\"xcjh\":[{\"xclx\":\"0100\",\"hbcch\":\"MU5101\",\"cfsj\":\"08:00\","
            + "\"ddsj\":\"10:10\",\"cfcs\":\"北京\",\"ddcs\":\"上海\"}]}]}";
    /**
     * One trip, id T7, leaving from 杭州, which is ticked and confirmed.
     */
    static final String TRIP_TO_CONFIRM = "{\"sts\":\"0\",\"sjzts\":1,\"xcjh\":[{\"id\":\"T7\",\"ddlx\":\"01001\",\"cfcity\":\"杭州\","
            + "\"cfrq\":\"2030-05-20\",\"cfsj\":\"09:30\",\"je\":\"980\"}]}";

    @Test
    public void homeEntriesOpenTheirScreensAndTheTripTabListsTrips() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The company has its travellers confirm their trips (parameter 990016).
            backend.answer("COMM_B2G_getParas", "{\"sts\":\"0\",\"csjh\":[{\"csbh\":\"990016\",\"csz1\":\"1\"}]}");
            // The parameter answer is registered before sign-in, as the home screen fetches it
            // from that point on.
            IndexActivity index = signInHome(backend);
            // The home page covers the 订单 and 我的 pages that lie in its container.
            List<String> seen = Views.seen(index);
            // seen lists only the texts actually visible, so 机票订单 and 我的钱包 from the covered pages
            // must be absent.
            assertTrue(seen.toString(), seen.containsAll(Arrays.asList("出行秘书", "机票", "首页"))
                    && !seen.contains("机票订单") && !seen.contains("我的钱包"));
            // Insertion order keeps the clicks in this sequence, and the key names the failing
            // entry in the assertion message.
            Map<String, Class<?>> entries = new LinkedHashMap<>();
            entries.put("机票", FlightTicketSearchActivity.class);
            entries.put("酒店", HotelSearchAcitivity.class);
            entries.put("火车票", TrainQueryActivity.class);
            entries.put("用车", RentCarSpecialCarSearchActivity.class);
            entries.put("出行服务", AirportServiceSearchActivity.class);
            entries.put("旅游", TravelH5QuerySearchActivity.class);
            entries.put("门票", TicketQueryActivity.class);
            entries.put("签证", VisaMainActivity.class);
            entries.put("我的申请", TravelAndApprovalListActivity.class);
            entries.put("单据审批", ApprovalMyApprovalListActivity.class);
            entries.put("出差申请", TravelAndApprovalAddApplyActivity.class);
            entries.put("差旅报销", TravelAndApprovalNWEAddExpenseActivity.class);
            for (Map.Entry<String, Class<?>> entry : entries.entrySet()) {
                Views.click(index, entry.getKey());
                // Taking the next started intent removes it, so each pass reads only the start
                // made by its own click.
                Intent next = Shadows.shadowOf(index).getNextStartedActivity();
                assertEquals(entry.getKey(), entry.getValue().getName(), next.getComponent().getClassName());
            }

            backend.answer("COMM_B2G_getTourInfo", TWO_TRIPS);
            Views.click(index, "行程");
            FakeBackend.waitUntil(() -> Views.texts(index).contains("三亚五日游"));
            // The flight row is built from hbcch, cfsj-ddsj and cfcs-ddcs, with two spaces between
            // parts.
            assertTrue(Views.allTexts(index).contains("MU5101  08:00-10:10  北京-上海"));
            // The trip request carries hyid H001 from the sign-in answer.
            assertTrue(backend.lastCall("COMM_B2G_getTourInfo").get("data").contains("H001"));
            Views.click(index, "三亚五日游");
            Intent itinerary = Shadows.shadowOf(index).getNextStartedActivity();
            assertEquals(TravelH5QuerySearchActivity.class.getName(), itinerary.getComponent().getClassName());
            // The 0700 trip opens the tour search with its cpid passed as XLBH.
            assertEquals("X1", itinerary.getStringExtra("XLBH"));

            // A trip waiting for confirmation is ticked and confirmed as made.
            backend.answer("COMM_B2G_getTravelInformation", TRIP_TO_CONFIRM);
            Views.click(index, "待确认行程");
            FakeBackend.waitUntil(() -> Views.texts(index).contains("杭州"));
            // Ticks the checkbox in the row that shows 杭州.
            Views.tap(Views.inRow(index, "杭州", R.id.membercent_mytravel_type_checkbox));
            Views.click(index, "确认行程");
            // Registered before the dialog's 提交 sends the request.
            backend.answer("COMM_B2G_travelInformationConfirm", "{\"sts\":\"0\"}");
            Views.click(Views.dialog(), "提交");
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_travelInformationConfirm") != null);
            String confirmed = backend.lastCall("COMM_B2G_travelInformationConfirm").get("data");
            // Each ticked id is followed by a comma, so one trip gives T7,; qrjg is 1 here.
            assertTrue(confirmed, confirmed.contains("<xcid>T7,</xcid>") && confirmed.contains("<qrjg>1</qrjg>"));
        }
    }

    @Test
    public void theFilterOnTheTripsToConfirmTabReloadsThatTab() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getParas", "{\"sts\":\"0\",\"csjh\":[{\"csbh\":\"990016\",\"csz1\":\"1\"}]}");
            IndexActivity index = signInHome(backend);
            // Waits for the parameter value to reach CacheB2GData before the trips are opened.
            FakeBackend.waitUntil(() -> "1".equals(CacheB2GData.getTravelConfirm()));
            backend.answer("COMM_B2G_getTourInfo", TWO_TRIPS);
            Views.click(index, "行程");
            FakeBackend.waitUntil(() -> Views.texts(index).contains("三亚五日游"));
            backend.answer("COMM_B2G_getTravelInformation", TRIP_TO_CONFIRM);
            Views.click(index, "待确认行程");
            FakeBackend.waitUntil(() -> Views.texts(index).contains("杭州"));

            // 筛选 on the to-confirm tab starts the screening screen for a result.
            Views.click(index, "筛选");
            ShadowActivity.IntentForResult screening = Shadows.shadowOf(index).getNextStartedActivityForResult();
            Activity screen = Robolectric.buildActivity(OrderListScreenActivity.class, screening.intent).setup().get();
            ((EditText) screen.findViewById(R.id.flight_order_list_screen_name_fragment_name)).setText("李四");
            Views.click(screen, "查询");
            ShadowActivity shadowScreen = Shadows.shadowOf(screen);
            // The result goes to IndexActivity itself, and it reloads the tab that is showing.
            Shadows.shadowOf(index).receiveResult(screening.intent, shadowScreen.getResultCode(), shadowScreen.getResultIntent());
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_getTravelInformation").get("data").contains("李四"));
            // The reload keeps qrjg 0 and adds the name.
            assertTrue(backend.lastCall("COMM_B2G_getTravelInformation").get("data").contains("<qrjg>0</qrjg>"));
        }
    }

    /** Signs in with the stored account through the start screen and opens the home screen it leads to. */
    public static IndexActivity signInHome(FakeBackend backend) throws Exception {
        // The sign-in answer supplies clkid C001, hyid H001 and the name 张三; the trip test checks
        // later requests for H001.
        Intent home = Steps.signIn(backend, "{\"sts\":\"0\",\"clkid\":\"C001\",\"hyid\":\"H001\",\"xm\":\"张三\"}");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
        // Returns once the home screen has asked for its available products, so its loading has
        // begun.
        FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_getAvailableProducts") != null);
        return index;
    }
}
