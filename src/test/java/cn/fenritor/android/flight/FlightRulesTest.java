package cn.fenritor.android.flight;

import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderRefundChooseActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.GpFlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The flight rules: no search between one city and itself; a round trip's return follows the departure and runs the
 * other way; the only passenger of an order stays; a member's booking goes on when the mileage programme has no rule for
 * the cabin; an international passenger needs a name as on the passport; a refund needs a leg, and its detail shows its
 * buttons when the coupon count comes blank; a multi-leg search needs each leg's cities.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightRulesTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        FlightSteps.signOut();
    }

    private static FlightTicketSearchActivity search(String to) {
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        search.cityFragment.setStartCity(FlightSearchJobTest.city("CAN", "广州"));
        search.cityFragment.setArriveCity(FlightSearchJobTest.city(to, "成都"));
        return search;
    }

    @Test
    public void sameCitiesAreRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightTicketSearchActivity search = search("CAN");
            search.startorarrivedayfragment.setstartdate("2030-05-06");
            search.findViewById(R.id.flightsearch_submit).performClick();
            assertEquals("出发城市和到达城市不能相同", ShadowToast.getTextOfLatestToast());
            assertTrue(Steps.startedNo(search, FlightTicketListingActivity.class));
            // The search's back image leaves the screen.
            tap(search.findViewById(R.id.topview_goback_img));
            assertTrue(search.isFinishing());
        }
    }

    @Test
    public void roundTripReturnBeforeDepartureMovesToTheNextDayAndIsSearchedBackwards() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightTicketSearchActivity search = search("CTU");
            search.findViewById(R.id.radio_2).performClick();
            search.startorarrivedayfragment.setstartdate("2030-05-06");
            search.startorarrivedayfragment.setArriveDate("2030-05-03");
            search.findViewById(R.id.flightsearch_submit).performClick();
            Steps.started(search, FlightTicketListingActivity.class);
            FlightB2GSearchRequest back = CacheFlightCommonData.backSearchRequest;
            assertEquals("CTU CAN 2030-05-07", back.getCfcs() + " " + back.getDdcs() + " " + back.getCfrq());
        }
    }

    @Test
    public void theOnlyPassengerOfAnOrderStays() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity order = FlightSearchJobTest.searchAndChooseEconomy(backend, LocalDate.now().plusDays(30).toString());
            // The delete icon takes two taps; the second one refuses to leave the order without a passenger.
            order.findViewById(R.id.flight_order_edit_del_passenger).performClick();
            order.findViewById(R.id.flight_order_edit_del_passenger).performClick();
            assertEquals("最少需要保留一位乘客", ShadowToast.getTextOfLatestToast());
            assertTrue(Views.texts(order).contains("11010519900101002X"));
        }
    }

    @Test
    public void aMembersBookingGoesOnWhenTheMileageAnswerHasNoCabinRule() throws Exception {
        String date = LocalDate.now().plusDays(30).toString();
        try (FakeBackend backend = FakeBackend.start()) {
            // The traveller holds the airline's mileage card; its answer holds no rule for the cabin. The cabins load and
            // the economy cabin's 订 opens the order screen.
            SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G"); // as signing in stores it (MemberLoginLogic.login)
            backend.answer("COMM_FHZY_mileage", "{\"sts\":\"0\"}");
            FlightSearchJobTest.searchAndChooseEconomy(backend, date, "\"memberInfo\":{\"isFhzy\":\"1\",\"fhzyId\":\"F1\"},");
            assertTrue(backend.lastCall("COMM_FHZY_mileage").get("data").contains("F1"));
        }
    }

    @Test
    public void anInternationalPassengerWithoutAPassportNameIsNotBooked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The signed-in member is the passenger, and has no English name.
            Activity order = FlightInternationalJobTest.searchAndChooseEconomy(backend, LocalDate.now().plusDays(30).toString());
            Views.click(order, "提交订单");
            assertEquals("第1个乘机人姓名不能为空,请完善乘机人信息", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("ITICK_B2G_bookTicket"));
        }
    }

    @Test
    public void aRefundNeedsALeg() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = FlightOrderJobTest.detail(backend);
            Views.click(detail, "申请退票");
            backend.answer("DTICK_B2G_getCanRefundLeg", "{\"sts\":\"0\",\"cjrjh\":[{\"cjrid\":\"P1\",\"cjrxm\":\"张三\",\"ph\":\"784-1234567890\","
                    + "\"hdjh\":[{\"hdid\":\"HD1\",\"hbh\":\"CZ3401\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"2030-05-06 12:10\"}]}]}");
            final Activity refund = Robolectric.buildActivity(FlightOrderRefundChooseActivity.class, Steps.started(detail, FlightOrderRefundChooseActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(refund).contains("CZ3401"));
            FlightSteps.tapLast(refund.getWindow().getDecorView(), "申请退票");
            assertEquals("你还没有选择要退票的航段", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("DTICK_B2G_applyRefund"));
            assertTrue(Steps.startedNo(refund, GpFlightOrderRefundDetailActivity.class));
        }
    }

    @Test
    public void aRefundsDetailShowsItsButtonsWhenTheCouponCountIsBlank() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            backend.answer("COMM_B2G_queryQJCoupons", "{\"sts\":\"0\"}");
            backend.answer("DTICK_B2G_getRefundInfo", "{\"sts\":\"0\",\"jbxx\":{\"ddzt\":\"退票中\",\"ytje\":\"700\",\"cllx\":\"1\"},"
                    + "\"cjrjh\":[{\"cjrxm\":\"张三\",\"ph\":\"784-1234567890\"}],\"hdjh\":[{\"hbh\":\"CZ3401\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"cfsj\":\"2030-05-06 12:10\"}]}");
            // The refund's detail, opened as the refund screen opens it once the refund is applied for.
            final Activity detail = Robolectric.buildActivity(GpFlightOrderRefundDetailActivity.class,
                    new Intent().putExtra("refundordernumber", "R2030050600001").putExtra("whatflag", 1)).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(detail).contains("再次预定"));
        }
    }

    /** The views with the id in the tree, in layout order (a field of each leg, say). */
    private static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void aGpMultiLegSearchWithALegLeftEmptyAsksForItsCity() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            Steps.loadBaseData();
            GpFlightTicketSearchActivity search = Robolectric.buildActivity(GpFlightTicketSearchActivity.class, new Intent()).setup().get();
            tap(search.findViewById(R.id.radio_3));
            // The first leg from Beijing (the search's departure) to Chengdu; the second leg from Beijing too, to no city yet.
            FlightSteps.chooseCity(search, search.findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv), "成都");
            FlightSteps.chooseCity(search, withId(search.getWindow().getDecorView(), R.id.flightinternationalmorehcchoose_view_startcitytv).get(1), "北京");
            Views.click(search, "搜索");
            assertEquals("当前您选择的第2趟航班到达城市为空,请选择到达城市!", ShadowToast.getTextOfLatestToast());
            assertTrue(Steps.startedNo(search, FlightTicketInternationalListingActivity.class));
        }
    }
}
