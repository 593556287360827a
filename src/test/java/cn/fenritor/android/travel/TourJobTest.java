/*
 * Drives the tour screens under Robolectric and FakeBackend. From the signed-in home screen, 旅游
 * starts the web search screen, and the URL it loads is checked for its host and ids. A booking is
 * then reported through the page's JavaScript bridge, after a page start that records where the
 * page came from. The booking screen fetches the order and its 去支付 starts the pay screen. A
 * callback from a page on another host starts nothing. The third test pages through the refund
 * order list by pulling, reloads the first page, and checks that paging restarts.
 */
package cn.fenritor.android.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.fenritor.android.index.HomeJobTest;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.travel.activity.TravelBookSuccessActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.fragment.TravelRefundOrderListDataFragment;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * Tours: home 旅游 opens the tour web page on the web host that the settings name; the page's booking callback
 * leads to the booking screen, whose 去支付 opens the pay screen; the tour orders page as the user pulls. (The native
 * tour search, list, detail and booking screens under travel/ are reached by no user and have no test.)
 */
@RunWith(RobolectricTestRunner.class)
public class TourJobTest {

    @Test
    public void homeTourEntryLoadsTheTourPageAndABookingFromItLeadsToPayment() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            IndexActivity index = HomeJobTest.signInHome(backend);
            Views.click(index, "旅游");
            Intent next = Shadows.shadowOf(index).getNextStartedActivity();
            // The tour screen is built from the intent home started, so it gets the extras home
            // passes.
            TravelH5QuerySearchActivity tour = Robolectric.buildActivity(TravelH5QuerySearchActivity.class, next).setup().get();

            WebView page = page(tour);
            String url = Shadows.shadowOf(page).getLastLoadedUrl();
            // Only the part up to time= is compared, since the test does not fix the value that
            // follows it.
            assertTrue(url, url.startsWith("http://wxtmc.airline.example/webs/travel/search.jsp?channel=ANDROID&ptlx=B2G&hyid=H001&clkid=C001&time="));

            // Answered before the callback, so the booking screen's detail load finds this reply
            // whenever it is made.
            backend.answer("TRAVEL_B2G_getTripOrdersDetail", "{\"sts\":\"0\",\"ddbh\":\"TR003\",\"xlmc\":\"三亚五日游\",\"ysje\":\"5998\","
                    + "\"kzf\":\"1\",\"jgzcjh\":[{\"ddbh\":\"TR003\",\"ddlx\":\"07001\",\"ddjg\":\"5998\"}]}");
            // The order text is the number and a message joined by a comma: the booking screen
            // shows the message part and asks the detail service for TR003, as the two asserts
            // below check.
            booked(page, url, "TR003,请在30分钟内完成支付");
            Intent success = Shadows.shadowOf(tour).getNextStartedActivity();
            assertEquals(TravelBookSuccessActivity.class.getName(), success.getComponent().getClassName());
            final Activity booking = Robolectric.buildActivity(TravelBookSuccessActivity.class, success).setup().get();
            // 去支付 appears only after the detail reply is shown, so waiting for it orders the
            // asserts after the load.
            FakeBackend.waitUntil(() -> Views.texts(booking).contains("去支付"));
            assertTrue(Views.texts(booking).contains("预订成功\n请在30分钟内完成支付"));
            assertTrue(backend.lastCall("TRAVEL_B2G_getTripOrdersDetail").get("data").contains("TR003"));

            Views.click(booking, "去支付");
            Intent pay = Shadows.shadowOf(booking).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals("9", pay.getStringExtra("SceneType"));
        }
    }

    @Test
    public void aBookingCallbackFromAPageOfAnotherHostIsIgnored() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Built with an empty intent and no sign-in, since the check under test is the host of
            // the page start and not the user.
            TravelH5QuerySearchActivity tour = Robolectric.buildActivity(TravelH5QuerySearchActivity.class, new Intent()).setup().get();
            booked(page(tour), "http://elsewhere.invalid/webs/travel/pay.jsp", "TR004");
            // Null means the callback was dropped and no booking screen was started.
            assertNull(Shadows.shadowOf(tour).getNextStartedActivity());
        }
    }

    @Test
    public void aPullUpAfterAPullDownOnTheRefundOrdersAsksForTheSecondPageAgain() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The plain orders tab gets an empty list, while the refund tab's label and first page
            // come from refunds(0).
            backend.answer("TRAVEL_B2G_searchTripOrders", "{\"sts\":\"0\",\"zts\":\"0\"}");
            backend.answer("TRAVEL_B2G_searchTripRefundOrders", refunds(0));
            final TravelOrderListActivity orders = Robolectric.buildActivity(TravelOrderListActivity.class, new Intent()).setup().get();
            // The tab label carries 45, the zts that refunds gives every page.
            FakeBackend.waitUntil(() -> Views.texts(orders).contains("退团订单(45)"));
            Views.click(orders, "退团订单(45)");
            FakeBackend.waitUntil(() -> Views.allTexts(orders).contains("退团线路0"));
            PullToRefreshListView list = null;
            // The list is found inside the refund fragment; if no such fragment is attached, list
            // stays null and the pulls below fail.
            for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof TravelRefundOrderListDataFragment) {
                    list = Views.find(f.getView(), PullToRefreshListView.class);
                }
            }

            // The second page under the first, then back to the first page by a pull down.
            backend.answer("TRAVEL_B2G_searchTripRefundOrders", refunds(20));
            // A pull up (false) asks for the next page, answered with rows 20 to 39 shown under
            // the first twenty.
            Views.pull(list, false);
            FakeBackend.waitUntil(() -> Views.allTexts(orders).contains("退团线路39"));
            assertTrue(backend.lastCall("TRAVEL_B2G_searchTripRefundOrders").get("data").contains("<start>20</start>"));
            backend.answer("TRAVEL_B2G_searchTripRefundOrders", refunds(0));
            // A pull down (true) reloads the first page, so the rows from the second page
            // disappear once it is answered.
            Views.pull(list, true);
            FakeBackend.waitUntil(() -> !Views.allTexts(orders).contains("退团线路39"));

            // A pull up asks for the second page again, not for the one after it.
            backend.answer("TRAVEL_B2G_searchTripRefundOrders", refunds(20));
            // After the reload the next page is again the one starting at 20; a count carried on
            // from before the pull down would ask for 40.
            Views.pull(list, false);
            FakeBackend.waitUntil(() -> Views.allTexts(orders).contains("退团线路39"));
            String asked = backend.lastCall("TRAVEL_B2G_searchTripRefundOrders").get("data");
            assertTrue(asked, asked.contains("<start>20</start>"));
        }
    }

    /** Twenty refund orders from the given one on, of 45 in all. */
    private static String refunds(int from) {
        // Rows run from from to from+19 and are joined with commas; for example, refunds(20) gives
        // RT20/退团线路20 through RT39/退团线路39, each with ytje 100.
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + 20; i++) {
            rows.append(i > from ? "," : "").append("{\"ddbh\":\"RT").append(i).append("\",\"xlmc\":\"退团线路").append(i).append("\",\"ytje\":\"100\"}");
        }
        // zts stays 45 on every page, so after the rows up to 39 the list still has more to load
        // and a pull up is not refused for lack of rows.
        return "{\"sts\":\"0\",\"zts\":\"45\",\"ddxxjh\":[" + rows + "]}";
    }

    /** The android.webkit view inside the screen's X5 web view (the stand-in wraps one). */
    static WebView page(Activity activity) {
        // The cast assumes the first child of tbsContent is an android.webkit.WebView; any other
        // child throws ClassCastException.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.tbsContent)).getChildAt(0);
    }

    /** The web view starts the page at url, whose script then reports the booked order to the app's bridge. */
    static void booked(WebView page, String url, String order) throws Exception {
        ShadowWebView shadow = Shadows.shadowOf(page);
        // Starting the page at url first tells the screen which page the callback comes from, and
        // the host check in the second test depends on this.
        shadow.getWebViewClient().onPageStarted(page, url, null);
        // The bridge's type is not known here, so its method is found and invoked by reflection,
        // with the method name spelled exactly as the bridge declares it.
        Object bridge = shadow.getJavascriptInterface("javaInterface");
        bridge.getClass().getMethod("createOrderSuceess", String.class).invoke(bridge, order);
        FakeBackend.waitUntil(() -> true);
    }
}
