/*
 * Drives the flight-order screens under Robolectric against a FakeBackend that is given a JSON
 * reply per service name before the screen asking for it is built. Each test signs in and loads
 * base data. It builds the first screen from a fresh Intent and each later screen from the Intent
 * the previous one started. It waits for texts to show, clicks by visible text, and checks both
 * what is shown and the tagged data of the last request sent for a service. The detail helper
 * opens the ORDER detail for the refund, change and hotel tests here and for FlightRulesTest's
 * refund check.
 */
package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseSearchActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundChooseActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.GpFlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Flight orders: the order list opens an order's detail, where the order is cancelled; a leg is refunded (applyRefund)
 * and changed to another flight (endorseApply), each from the detail's own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderJobTest {

    /** An issued one-way order of 张三 on CZ3401 that may be cancelled, refunded and changed. */
    static final String ORDER = "{\"sts\":\"0\",\"jbxx\":{\"ddzt\":\"已出票\",\"ddje\":\"760\",\"yfje\":\"760\",\"cllx\":\"1\",\"hclx\":\"1\","
            + "\"ydsj\":\"2030-05-01 10:00\",\"sfkqx\":\"1\",\"sfktp\":\"1\",\"sfkgq\":\"1\"},"
            + "\"hdjh\":[{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"2030-05-06 12:10\",\"ddsj\":\"2030-05-06 14:45\","
            + "\"cwbh\":\"Y\",\"cwzk\":\"1.0\"}],"
            + "\"cjrjh\":[{\"cjrxm\":\"张三\",\"cjrlx\":\"1\",\"pj\":\"760\",\"zjhm\":\"11010519900101002X\",\"zjlx\":\"NI\"}]}";

    /** Nothing of these tests (a change left half done, say) carries into later ones. */
    @After
    public void signOut() {
        FlightSteps.signOut();
    }

    /** The order's detail, opened as the list opens it. */
    static Activity detail(FakeBackend backend) throws Exception {
        // Signs in and loads base data first, then sets the getOrderInfo reply, so the order is in
        // place when the detail asks for it.
        FlightSteps.signIn();
        Steps.loadBaseData();
        backend.answer("DTICK_B2G_getOrderInfo", ORDER);
        // The list is an ArrayList with one FlightBookTicketInfo holding only its ddbh, under the
        // BTKS extra; the rest of what the detail shows comes from the ORDER reply.
        ArrayList<FlightBookTicketInfo> orders = new ArrayList<>();
        FlightBookTicketInfo order = new FlightBookTicketInfo();
        order.setDdbh("T2030050600001");
        orders.add(order);
        final Activity detail = Robolectric.buildActivity(GPFlightOrderDetailActivity.class, new Intent().putExtra("BTKS", orders)).setup().get();
        // Returns only once the 申请改期 text has shown, because callers go straight on to click 申请退票,
        // 申请改期 or 目的地酒店 on this screen.
        FakeBackend.waitUntil(() -> Views.texts(detail).contains("申请改期"));
        FlightSteps.idle(1);
        return detail;
    }

    /**
     * Cancelling starts from the list rather than the detail helper, so the list's query and its
     * row click are covered too.
     */
    @Test
    public void listOpensTheOrdersDetailWhereItIsCancelled() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            // Two orders come back; the list counts them as 普通订单(2), and the second one, CZ3401,
            // is the one opened below.
            backend.answer("DTICK_B2G_queryTicketOrder", "{\"sts\":\"0\",\"total\":\"2\",\"ddjh\":["
                    + "{\"ddbh\":\"T2030050600002\",\"hbh\":\"CA1301\",\"hdxx\":\"广州-成都\",\"cjrxm\":\"李四\",\"ddzt\":\"待支付\",\"ddje\":\"880\",\"hclx\":\"1\"},"
                    + "{\"ddbh\":\"T2030050600001\",\"hbh\":\"CZ3401\",\"hdxx\":\"广州-成都\",\"cjrxm\":\"张三\",\"ddzt\":\"已出票\",\"ddje\":\"760\",\"hclx\":\"1\"}]}");
            backend.answer("DTICK_B2G_getOrderInfo", ORDER);
            backend.answer("DTICK_B2G_cancelTicketOrder", "{\"sts\":\"0\"}");
            final Activity list = Robolectric.buildActivity(PlaneOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("CZ3401"));
            assertTrue(Views.texts(list).containsAll(Arrays.asList("普通订单(2)", "CA1301", "李四", "待支付", "张三", "已出票")));
            // The list's query must carry rqlx 2 as it stands in the request data.
            assertTrue(backend.lastCall("DTICK_B2G_queryTicketOrder").get("data").contains("<rqlx>2</rqlx>"));

            // The second order opens its own detail: number, state, flight, passenger and the amount.
            Views.click(list, "CZ3401");
            // The click only starts an Intent; the detail is built from it, so the ddbh checked
            // below comes from the row clicked.
            Intent next = Steps.started(list, GPFlightOrderDetailActivity.class);
            final Activity detail = Robolectric.buildActivity(GPFlightOrderDetailActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("取消订单"));
            FlightSteps.idle(1);
            assertTrue(backend.lastCall("DTICK_B2G_getOrderInfo").get("data").contains("<ddbh>T2030050600001</ddbh>"));
            // 白云国际机场 and 双流国际机场 are the texts expected for the CAN and CTU codes of the ORDER leg;
            // the first argument prints every text when the check fails.
            assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(Arrays.asList("T2030050600001", "已出票", "因公", "CZ3401", "白云国际机场", "双流国际机场",
                    "张三", "11010519900101002X", "760")));

            // 取消订单 asks first; its 确定 sends the cancel and the detail is asked for again.
            final long asked = backend.calls.stream().filter(c -> "DTICK_B2G_getOrderInfo".equals(c.get("service"))).count();
            Views.click(detail, "取消订单");
            // The confirm dialog is reached through the latest ShadowDialog, and 确定 is clicked
            // inside its decor view.
            Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> "DTICK_B2G_getOrderInfo".equals(c.get("service"))).count() > asked);
            assertTrue(backend.lastCall("DTICK_B2G_cancelTicketOrder").get("data").contains("<ddbh>T2030050600001</ddbh>"));
        }
    }

    @Test
    public void aLegIsRefunded() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            Views.click(detail, "申请退票");
            Intent next = Steps.started(detail, FlightOrderRefundChooseActivity.class);

            // Both replies are set after the click but before the refund screen is built, so they
            // are in place when it loads its legs; HD1 and the ph reappear in the applyRefund data
            // checked below.
            backend.answer("DTICK_B2G_getCanRefundLeg", "{\"sts\":\"0\",\"cjrjh\":[{\"cjrid\":\"P1\",\"cjrxm\":\"张三\",\"ph\":\"784-1234567890\","
                    + "\"hdjh\":[{\"hdid\":\"HD1\",\"hbh\":\"CZ3401\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"2030-05-06 12:10\",\"ddsj\":\"2030-05-06 14:45\"}]}]}");
            backend.answer("DTICK_B2G_applyRefund", "{\"sts\":\"0\",\"tpdh\":\"R2030050600001\"}");
            final Activity refund = Robolectric.buildActivity(FlightOrderRefundChooseActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(refund).contains("CZ3401"));
            // The leg shows its flight; ticking it brings its passenger with the ticket number.
            assertTrue(Views.texts(refund).containsAll(Arrays.asList("12:10", "白云国际机场", "14:45", "双流国际机场")));
            Views.click(refund, "CZ3401");
            // The ticket number shows only once the leg is ticked.
            assertTrue(Views.texts(refund).contains("784-1234567890"));
            // tapLast taps the last view in the window that carries 申请退票.
            FlightSteps.tapLast(refund.getWindow().getDecorView(), "申请退票");
            Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            // The refund screen finishing marks the apply as done, and only then is the Intent it
            // started read.
            FakeBackend.waitUntil(refund::isFinishing);

            String sent = backend.lastCall("DTICK_B2G_applyRefund").get("data");
            // 自愿退票 goes out as tpyxsm although no reason is picked on this path.
            assertTrue(sent, sent.contains("<ddbh>T2030050600001</ddbh>") && sent.contains("<hdid>HD1</hdid>") && sent.contains("<ph>784-1234567890</ph>")
                    && sent.contains("<tpyxsm>自愿退票</tpyxsm>"));
            next = Steps.started(refund, GpFlightOrderRefundDetailActivity.class);
            backend.answer("DTICK_B2G_getRefundInfo", "{\"sts\":\"0\",\"jbxx\":{\"ddzt\":\"退票中\",\"ytje\":\"700\",\"cllx\":\"1\",\"sqsj\":\"2030-05-02 09:00\"},"
                    + "\"cjrjh\":[{\"cjrxm\":\"张三\",\"ph\":\"784-1234567890\"}]}");
            final Activity refundDetail = Robolectric.buildActivity(GpFlightOrderRefundDetailActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(refundDetail).contains("退票中"));
            // R2030050600001 is in no getRefundInfo field, so finding it shows the number from the
            // applyRefund reply was passed on through the Intent.
            assertTrue(Views.texts(refundDetail).containsAll(Arrays.asList("R2030050600001", "退单状态:", "700")));
        }
    }

    @Test
    public void aRefundCarriesTheChosenDelivery() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            Views.click(detail, "申请退票");
            backend.answer("DTICK_B2G_getCanRefundLeg", "{\"sts\":\"0\",\"cjrjh\":[{\"cjrid\":\"P1\",\"cjrxm\":\"张三\",\"ph\":\"784-1234567890\","
                    + "\"hdjh\":[{\"hdid\":\"HD1\",\"hbh\":\"CZ3401\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"2030-05-06 12:10\"}]}]}");
            backend.answer("DTICK_B2G_applyRefund", "{\"sts\":\"0\",\"tpdh\":\"R2030050600001\"}");
            // Delivery types and addresses are answered up front; the first row of each list is
            // the one picked below.
            backend.answer("COMM_B2G_getDeliveryType", "{\"sts\":\"0\",\"psfsjh\":[{\"psfsbh\":\"51\",\"psfsmc\":\"快递\",\"kdfsjh\":[{\"kdgsbh\":\"K1\",\"kdgsmc\":\"顺丰快递\",\"kdf\":10}]}]}");
            backend.answer("COMM_B2G_getFrequentlyAddress", "{\"sts\":\"0\",\"total\":1,\"dzjh\":[{\"dzbh\":\"D1\",\"sjr\":\"李四\",\"sjh\":\"13911112222\","
                    + "\"sss\":\"440000\",\"ssc\":\"440100\",\"xxdz\":\"天河路1号\"}]}");
            final Activity refund = Robolectric.buildActivity(FlightOrderRefundChooseActivity.class, Steps.started(detail, FlightOrderRefundChooseActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(refund).contains("CZ3401"));
            Views.click(refund, "CZ3401");

            // The ticket is sent back by 顺丰快递 to 李四's address, chosen on the delivery screen.
            Views.tap(refund.findViewById(R.id.commonordereditdistributioninfofragment_layout_checkimg));
            // The delivery screen is started for a result and built on its own; its result is
            // later fed back by hand with receiveResult, matched on this same Intent.
            ShadowActivity.IntentForResult delivery = Shadows.shadowOf(refund).getNextStartedActivityForResult();
            final Activity choose = Robolectric.buildActivity(InvoicesDistrbutionActivity.class, delivery.intent).setup().get();
            // The delivery screen counts as ready once it has sent QuerycombinedShipping.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_QuerycombinedShipping") != null);
            FlightSteps.idle(1);
            Views.tap(choose.findViewById(R.id.invoicesdistrbutionactivity_layout_distrbutionlineral));
            // Item 0 of the delivery-type dialog is psfsbh 51 (快递), sent later as pslx 51.
            Shadows.shadowOf((ListView) Views.dialog().findViewById(R.id.flightsearch_cabinlist_lv)).performItemClick(0);
            Views.tap(choose.findViewById(R.id.invoicesdistrbutionactivity_layout_expresslineral));
            // Item 0 of the express list is K1, 顺丰快递.
            Shadows.shadowOf((ListView) Views.dialog().findViewById(R.id.flight_express_lv)).performItemClick(0);
            Views.tap(choose.findViewById(R.id.invoicesdistrbutionactivity_layout_addressinfolineral));
            ShadowActivity.IntentForResult addresses = Shadows.shadowOf(choose).getNextStartedActivityForResult();
            Activity addressList = Robolectric.buildActivity(AddressInfoListActivity.class, addresses.intent).setup().get();
            Views.clickRow(addressList, "李四");
            // The address list's result code and Intent are handed to the delivery screen as the
            // answer to the Intent that started the list.
            Shadows.shadowOf(choose).receiveResult(addresses.intent, Shadows.shadowOf(addressList).getResultCode(), Shadows.shadowOf(addressList).getResultIntent());
            Views.click(choose, "确定");
            // The refund screen gets the delivery screen's result the same way, which carries the
            // chosen type and address back.
            Shadows.shadowOf(refund).receiveResult(delivery.intent, Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());

            FlightSteps.tapLast(refund.getWindow().getDecorView(), "申请退票");
            Views.click(Views.dialog(), "确定");
            FakeBackend.waitUntil(refund::isFinishing);
            String sent = backend.lastCall("DTICK_B2G_applyRefund").get("data");
            // Traced from the replies: psfsbh 51 becomes pslx, sjr and sjh become sjr and sjrdh,
            // sss 440000 and ssc 440100 become pssf and pscs, and xxdz ends psdz.
            assertTrue(sent, sent.contains("<pslx>51</pslx>") && sent.contains("天河路1号</psdz>") && sent.contains("<sjr>李四</sjr>")
                    && sent.contains("<sjrdh>13911112222</sjrdh>") && sent.contains("<pssf>440000</pssf>") && sent.contains("<pscs>440100</pscs>"));
        }
    }

    @Test
    public void aLegIsChangedToAnotherFlight() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            Views.click(detail, "申请改期");
            Intent next = Steps.started(detail, FlightOrderEndorseChooseActivity.class);

            backend.answer("DTICK_B2G_getCanEndorseLeg", "{\"sts\":\"0\",\"cjrjh\":[{\"cjrid\":\"P1\",\"cjrxm\":\"张三\",\"ph\":\"784-1234567890\","
                    + "\"hdjh\":[{\"hdid\":\"HD1\",\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"" + LocalDate.now().plusDays(20) + " 12:10\",\"cwbh\":\"Y\",\"cwzk\":\"1.0\"}]}]}");
            final Activity choose = Robolectric.buildActivity(FlightOrderEndorseChooseActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(choose).contains("CZ3401"));
            Views.click(choose, "CZ3401");
            FlightSteps.tapLast(choose.getWindow().getDecorView(), "下一步");
            next = Steps.started(choose, FlightOrderEndorseSearchActivity.class);

            // The change search starts on the leg's cities; the new date is picked and flights of that day are listed.
            Activity search = Robolectric.buildActivity(FlightOrderEndorseSearchActivity.class, next).setup().get();
            // The search screen opens on the leg's CAN and CTU, shown as 广州 and 成都.
            assertTrue(Views.texts(search).containsAll(Arrays.asList("广州", "成都")));
            String day = LocalDate.now().plusDays(30).toString();
            FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), day);
            Views.click(search, "搜索");
            next = Steps.started(search, FlightTicketListingActivity.class);
            // Replies for the listing and its cabins are set only now, after 搜索 and before the
            // listing is built.
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
            backend.answer("DTICK_B2G_changeTicket", "{\"sts\":\"0\",\"sid\":\"S2\",\"hbjh\":["
                    + "{\"hbh\":\"CZ3403\",\"hkgs\":\"CZ\",\"cprq\":\"" + day + "\",\"cfsj\":\"16:10\",\"ddsj\":\"18:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"minPrice\":\"760\","
                    + "\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}},"
                    + "{\"hbh\":\"CZ3405\",\"hkgs\":\"CZ\",\"cprq\":\"" + day + "\",\"cfsj\":\"19:10\",\"ddsj\":\"21:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"minPrice\":\"760\","
                    + "\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}}]}");
            backend.answer("DTICK_B2G_queryMoreCabin", "{\"sts\":\"0\",\"cwjh\":[{\"cwdm\":\"Y\",\"cwmc\":\"经济舱\",\"cwxsfl\":\"3001\",\"xsj\":760,\"zws\":\"A\","
                    + "\"cwzk\":\"1.0\",\"zcid\":\"Z9\",\"sycjrlx\":\"1/2/3\"}]}");
            backend.answer("DTICK_B2G_bookVerify", "{\"sts\":\"0\"}");
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, next).setup().get();
            // 共2条 counts the two flights of the changeTicket reply.
            FakeBackend.waitUntil(() -> Views.texts(list).contains("共2条"));
            // The picked day goes out as cfrq.
            assertTrue(backend.lastCall("DTICK_B2G_changeTicket").get("data").contains("<cfrq>" + day + "</cfrq>"));
            Views.clickRow(list, "CZ3403");
            final Activity cabins = Robolectric.buildActivity(FlightTicketCabinListActivity.class, Steps.started(list, FlightTicketCabinListActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(cabins).contains("经济舱"));
            // 订 is looked for only inside the pager's current child, so a 订 on another page is not
            // hit.
            ViewPager pages = cabins.findViewById(R.id.vp_content);
            Views.click(pages.getChildAt(pages.getCurrentItem()), "订");
            // The bookVerify call marks that 订 went through before the confirm Intent is read.
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_bookVerify") != null);
            next = Steps.started(cabins, FlightOrderEndorseConfirmActivity.class);

            // The confirm screen shows the old leg and the new flight; 申请 shows the cost and its 确定 sends the change.
            final Activity confirm = Robolectric.buildActivity(FlightOrderEndorseConfirmActivity.class, next).setup().get();
            FlightSteps.idle(1);
            // The old leg (CZ3401, 12:10) and the new flight (CZ3403, 16:10) show on one screen.
            assertTrue(Views.texts(confirm).containsAll(Arrays.asList("CZ3401", "12:10", "CZ3403", "16:10", "张三")));
            // Both replies are set before 申请; gqf 50 appears as 改签费:¥50 in the dialog waited for
            // below.
            backend.answer("DTICK_B2G_getEndorseCost", "{\"sts\":\"0\",\"cj\":0,\"gqf\":50,\"fwf\":0}");
            backend.answer("DTICK_B2G_endorseApply", "{\"sts\":\"0\",\"gqdh\":\"G2030050600001\"}");
            FlightSteps.tapLast(confirm.getWindow().getDecorView(), "申请");
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Views.allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("改签费:¥50"));
            Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(confirm::isFinishing);

            String sent = backend.lastCall("DTICK_B2G_endorseApply").get("data");
            // Each value traces to a source: the order number from ORDER via the detail, HD1 from
            // getCanEndorseLeg, CZ3403 from the row clicked and Z9 from the zcid of the
            // queryMoreCabin cabin.
            assertTrue(sent, sent.contains("T2030050600001") && sent.contains("HD1") && sent.contains("CZ3403") && sent.contains("Z9"));
            next = Steps.started(confirm, FlightOrderEndorseDetailActivity.class);
            // The gqdh of the endorseApply reply is passed on as the cno extra, the same key the
            // change's detail is opened with in the next test.
            assertEquals("G2030050600001", next.getStringExtra("cno"));
        }
    }

    @Test
    public void theChangedFlightsStatusButtonOpensItsStatus() throws Exception {
        // The change's detail lists the new flight with its buttons; 航班动态 opens that flight's status, not the fare rules.
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            backend.answer("DTICK_B2G_getEndorseInfo", "{\"sts\":\"0\",\"jbxx\":{\"ddzt\":\"已改签\",\"yfje\":\"50\",\"cllx\":\"1\",\"sqsj\":\"2030-05-02 09:00\"},"
                    + "\"xhcjh\":[{\"hbh\":\"CZ3403\",\"hkgs\":\"CZ\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"2030-06-05 16:10\",\"ddsj\":\"2030-06-05 18:45\","
                    + "\"cwbh\":\"Y\",\"sfgzhbdt\":\"1\"}],\"cjrjh\":[{\"cjrxm\":\"张三\"}]}");
            // Opened straight from a cno extra, without going through the change steps.
            final Activity detail = Robolectric.buildActivity(FlightOrderEndorseDetailActivity.class, new Intent().putExtra("cno", "G2030050600001")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("航班动态"));
            Views.clickRow(detail, "航班动态");
            // The status screen gets a FlightData extra whose hbh is the new flight's and whose
            // qfrq is the date part of cfsj 2030-06-05 16:10.
            FlightData flight = (FlightData) Steps.started(detail, FlightDynamicDetailInfoActivity.class).getSerializableExtra("flightData");
            assertEquals("CZ3403", flight.getHbh());
            assertEquals("2030-06-05", flight.getQfrq());
        }
    }

    @Test
    public void theOrderedFlightsHotelButtonOpensTheHotelSearch() throws Exception {
        // The order's detail lists the flight with its buttons; 目的地酒店 opens the hotel search in the arrival city, not the fare rules.
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            // The row search is kept to the flight's own layout; 成都 is expected from the ORDER leg
            // arriving at CTU.
            Views.clickRow(detail.findViewById(R.id.flighorderdetail_hbdetaillineral), "目的地酒店");
            CityContent city = (CityContent) Steps.started(detail, HotelSearchAcitivity.class).getSerializableExtra("choosecitycontent");
            assertEquals("成都", city.getCityName());
        }
    }

    @Test
    public void flightsOfADayPickedAfterADayWithoutFaresArePriced() throws Exception {
        // (The booking job's list, FlightListingTest's path.) The fare search finds no flight on the first day; the booker
        // picks the next day on the list's date strip, where the fare search finds CZ3401, and its price is asked for.
        String date = LocalDate.now().plusDays(30).toString();
        // next is the day after date: 31 against 30 days from today.
        String next = LocalDate.now().plusDays(31).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"1\",\"bigFlightFlg\":\"0\"}");
            // For the first day, searchFlight returns no flights while searchTicket returns CA1301
            // at 880, which is what the list shows first.
            backend.answer("DTICK_B2G_searchFlight", "{\"sts\":\"0\",\"hbjh\":[]}");
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"S1\",\"hbjh\":["
                    + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cfrq\":\"" + date + "\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                    + "\"minPrice\":\"880\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":880,\"zws\":\"A\",\"cwzk\":\"1.0\"}}]}");
            FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "成都");
            FlightSteps.chooseDate(search, search.findViewById(R.id.flight_search_from_date), date);
            Views.click(search, "搜索");
            final Activity list = Robolectric.buildActivity(FlightTicketListingActivity.class, Steps.started(search, FlightTicketListingActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).containsAll(Arrays.asList("08:00", "880")));

            // Answering the same services again gives the date-strip search the second day's
            // replies: CZ3401 on next at 760.
            backend.answer("DTICK_B2G_searchFlight", "{\"sts\":\"0\",\"hbjh\":[{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cprq\":\"" + next + "\","
                    + "\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\"}]}");
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"sid\":\"S2\",\"hbjh\":["
                    + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfrq\":\"" + next + "\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                    + "\"minPrice\":\"760\",\"cwdx\":{\"cwmc\":\"经济舱\",\"cwdm\":\"Y\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}}]}");
            // The date strip is clicked by its MM-dd text; for next = 2030-06-06, substring(5)
            // gives 06-06.
            Views.click(list, next.substring(5));
            FakeBackend.waitUntil(() -> Views.texts(list).contains("12:10"));
            // Waits until the fare request carries next as cfrq, then for its price 760 on the
            // list.
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_searchTicket").get("data").contains("<cfrq>" + next + "</cfrq>"));
            FakeBackend.waitUntil(() -> Views.texts(list).contains("760"));
        }
    }
}
