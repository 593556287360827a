/*
 * Drives the check-in screens under Robolectric against a FakeBackend whose canned answers are
 * keyed by service name. It checks what the screen shows (toasts, dialogs) and what reached the
 * backend, through lastCall and the ordered calls log. Each test opens its own backend in
 * try-with-resources, and the @After sign-out clears the signed-in member, so nothing carries
 * between tests. Answers are registered before the action that sends the request, and replaced
 * between rounds so each round gets its own reply. The seatMap helper builds the seat-picking
 * screen straight from the extras the flight list would pass, and cancelSteps reduces the call log
 * to the order of the cancel-related requests.
 */
package cn.fenritor.android.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetSeatListRequest;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.flight.FlightSteps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Check-in rules: each search step waits for the one before; no check-in is sent before a seat is picked; an image code the
 * airline asks for goes with the retried check-in or cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInRulesTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        // Runs after every test, a failing one included, so a member signed in by one test is gone
        // before the next.
        FlightSteps.signOut();
    }

    @Test
    public void stepsAreRefusedUntilTheirDataIsThere() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            final Activity search = Robolectric.buildActivity(FlightCheckInSearchActivity.class, new Intent()).setup().get();
            // No answer is registered for the airline list. Waiting until that request was sent
            // makes sure the screen has already had its failure before the taps below.
            FakeBackend.waitUntil(() -> backend.lastCall("CheckIn_B2G_getCheckInAirways") != null);

            // With no airline chosen, the search button is refused with a toast and nothing is
            // sent.
            Views.click(search, "查询");
            assertEquals("请选择航空公司", ShadowToast.getTextOfLatestToast());
            // The city row depends on the airline, so it is refused too while none is chosen.
            Views.tap(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral));
            assertEquals("请先选择航空公司!", ShadowToast.getTextOfLatestToast());
            // The airline list never came (the backend failed), so there is nothing to choose from.
            Views.tap(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral));
            assertEquals("航空公司数据接收失败!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void noCheckInIsSentBeforeASeatIsPicked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // seatMap registers the seat list and waits until 31A is shown, so the submit below
            // meets a loaded map with no seat selected.
            final Activity seatMap = seatMap(backend);
            Views.click(seatMap, "提交");
            assertEquals("您还没有选择值机座位,请选择值机座位", ShadowToast.getTextOfLatestToast());
            // A null lastCall proves the refusal happened on the client: no handleCheckIn request
            // went out at all.
            assertNull(backend.lastCall("CheckIn_B2G_handleCheckIn"));
        }
    }

    @Test
    public void theImageCodeGoesWithTheRetriedCheckIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            final Activity seatMap = seatMap(backend);
            // Selects 31A by its row label; the same seat number must appear later as zwh in the
            // retried request.
            Views.clickRow(seatMap, "31A");
            // The airline asks for an image code first.
            backend.answer("CheckIn_B2G_handleCheckIn", "{\"sts\":\"0\",\"sfyz\":\"1\"}");
            // The first submit gets the reply with sfyz set to 1. The test then waits for the
            // dialog asking for the code.
            Views.click(seatMap, "提交");
            // The dialog appears asynchronously after the reply, so its prompt is polled for
            // rather than read at once.
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Views.texts(Views.dialog()).contains("请输入验证码"));
            Views.find(Views.dialog(), EditText.class).setText("K7Q2");
            // The reply is replaced before confirming, so the retried call receives a plain
            // success with an order number.
            backend.answer("CheckIn_B2G_handleCheckIn", "{\"sts\":\"0\",\"zjdh\":\"Z2030050600001\"}");
            Views.click(Views.dialog(), "确定");
            // The seat map finishing marks the retry's success; only after that is the last
            // recorded handleCheckIn call the retry.
            FakeBackend.waitUntil(seatMap::isFinishing);
            String sent = backend.lastCall("CheckIn_B2G_handleCheckIn").get("data");
            // The retry must carry both the typed code in yzm and the seat chosen before the first
            // attempt. Passing sent as the message prints the whole request if the check fails.
            assertTrue(sent, sent.contains("<yzm>K7Q2</yzm>") && sent.contains("<zwh>31A</zwh>"));
        }
    }

    @Test
    public void aCancelAskingForAnImageCodeWaitsForIt() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            // The list gets one order, Z1 on CA1301, which is the order the test then cancels.
            backend.answer("CheckIn_B2G_getCheckInOrder", "{\"sts\":\"0\",\"ddjh\":[{\"zjdh\":\"Z1\",\"hkgs\":\"CA\",\"hkzw\":\"中国国际航空\","
                    + "\"hbh\":\"CA1301\",\"ckmc\":\"张三\",\"cfsj\":\"2030-05-06 08:00\",\"sfqx\":\"1\"}]}");
            // The airline asks for an image code before it takes the cancel.
            backend.answer("CheckIn_B2G_getCancelCheckInValidate", "{\"sts\":\"0\",\"lcid\":\"L9\",\"sfyz\":\"1\"}");
            // The cancel answer is ready from the start, so a cancel sent too early would show up
            // in the call order checked below.
            backend.answer("CheckIn_B2G_cancelCheckIn", "{\"sts\":\"0\"}");
            // The list is opened with a phone number extra, as its caller would open it. The
            // orders load asynchronously, hence the wait for the flight number.
            final Activity list = Robolectric.buildActivity(FlightCheckInListActivity.class,
                    new Intent().putExtra("phonenumber", "13800138000")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("CA1301"));
            // 取消值机 raises a confirmation dialog; its 确定 sends the first validation request.
            Views.click(list, "取消值机");
            Views.click(Views.dialog(), "确定");
            // A one-element array lets the lambda below store the dialog it finds, since a lambda
            // may capture only effectively final locals.
            final Dialog[] code = new Dialog[1];
            // The code dialog is searched among all shown dialogs, not just the latest, because
            // the confirmation dialog may still be listed. Only a showing dialog with the prompt
            // counts.
            FakeBackend.waitUntil(() -> (code[0] = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                    .filter(d -> Views.texts(d.getWindow().getDecorView()).contains("请输入验证码")).findFirst().orElse(null)) != null);
            Views.find(code[0].getWindow().getDecorView(), EditText.class).setText("K7Q2");
            // The second validation reply sets sfyz and sjyz to 0, so once the code is accepted
            // the screen goes on to the cancel itself.
            backend.answer("CheckIn_B2G_getCancelCheckInValidate", "{\"sts\":\"0\",\"lcid\":\"L9\",\"sfyz\":\"0\",\"sjyz\":\"0\"}");
            Views.click(code[0].getWindow().getDecorView(), "确定");
            // Waits for the tail of the step list, not for a single call, so the assertion below
            // sees the whole sequence.
            FakeBackend.waitUntil(() -> cancelSteps(backend).endsWith("validate, cancel]"));

            // The cancel goes out once, after the code was sent; not at once beside the code's dialog.
            assertEquals("[validate, validate, cancel]", cancelSteps(backend));
            // The last validation carries the order number together with the typed code.
            String sent = backend.lastCall("CheckIn_B2G_getCancelCheckInValidate").get("data");
            assertTrue(sent, sent.contains("<zjdh>Z1</zjdh>") && sent.contains("<yzm>K7Q2</yzm>"));
            // The cancel names the same order Z1.
            assertTrue(backend.lastCall("CheckIn_B2G_cancelCheckIn").get("data").contains("<zjdh>Z1</zjdh>"));
        }
    }

    /** The validation and cancel calls sent so far, in order. */
    private static String cancelSteps(FakeBackend backend) {
        // Services other than these two are skipped. List.toString gives the form "[validate,
        // validate, cancel]" that the assertions compare against.
        List<String> steps = new ArrayList<>();
        // backend.calls keeps every request in sending order, each as a map with its service name
        // under "service" and its body under "data".
        for (Map<String, String> call : backend.calls) {
            if ("CheckIn_B2G_getCancelCheckInValidate".equals(call.get("service"))) {
                steps.add("validate");
            } else if ("CheckIn_B2G_cancelCheckIn".equals(call.get("service"))) {
                steps.add("cancel");
            }
        }
        return steps.toString();
    }

    /** The seat map as the flight list opens it for CA1301, its seats (31A free) shown. */
    private static Activity seatMap(FakeBackend backend) throws Exception {
        Steps.loadBaseData();
        // Base data is loaded first, then the seat list answer is set: one row with a single entry
        // A, and one row holding 31A.
        backend.answer("CheckIn_B2G_getCheckInSeatList", "{\"sts\":\"0\",\"zwlb\":[{\"zwjh\":[{\"zwys\":\"0\",\"zwbh\":\"A\"}]},"
                + "{\"zwjh\":[{\"zwys\":\"1\",\"zwlx\":\"1\",\"zwbh\":\"31A\"}]}]}");
        // The request the seat screen sends is given as an extra, with the lcid, flight number and
        // airline code that the flight list would fill in.
        FlightGetSeatListRequest seats = new FlightGetSeatListRequest();
        seats.setLcid("L1");
        seats.setHbh("CA1301");
        seats.setHkgs("CA");
        // flag and BDF are passed as they stand. The airways info is parsed from JSON with Gson,
        // so its keys must match the response type's field names.
        Intent intent = new Intent().putExtra("flag", "1").putExtra("BDF", "0").putExtra("seatListRequest", seats)
                .putExtra("airwaysinfo", new Gson().fromJson("{\"hkgs\":\"CA\",\"hbh\":\"CA1301\",\"cfcs\":\"CAN\",\"ddcs\":\"CTU\","
                        + "\"cfsj\":\"2030-05-06 08:00\",\"zjzt\":\"1\"}", FlightCheckInFlightFromAirwaysInfo.class));
        final Activity seatMap = Robolectric.buildActivity(FlightCheckInSeatPickingActivity.class, intent).setup().get();
        // Returns only once 31A is on screen, so callers can click it or submit at once.
        FakeBackend.waitUntil(() -> Views.texts(seatMap).contains("31A"));
        return seatMap;
    }
}
