/*
 * Rule tests for the scenic-ticket screens, each against canned FakeBackend answers. Most start
 * the spot list through open(), with a fixed keyword intent. They then check the price-sort label
 * and request, the nearby title, the failure message, and load-more paging after a sort. Two more
 * cover a keyword search failing, which shows as a toast, and an order submitted without a date,
 * which shows a toast and is never sent.
 */
package cn.fenritor.android.ticket;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static cn.fenritor.android.testsupport.Views.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Scenic ticket rules: the spot list (price order, load-more after a sort, nearby and failure answers), a failed keyword search, and an order without a date. */
@RunWith(RobolectricTestRunner.class)
public class TicketRulesTest {

    /**
     * The spot-list service, whose recorded calls most tests read.
     */
    private static final String SERVICE = "SCENERY_B2G_queryCityScenic";

    @Before
    public void signIn() {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
    }

    @After
    public void signOut() {
        Steps.signOut();
    }

    private static Activity open() {
        // The intent extras give the spot list its keyword and title. The same keyword must appear
        // in its requests.
        return Robolectric.buildActivity(TicketNearSceneryActivity.class, new Intent()
                .putExtra("type", 4).putExtra("Content", "西湖").putExtra("Title", "西湖")).setup().get();
    }

    @Test
    public void priceSortAsksLowToHighThenHighToLow() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"totalCount\":1,\"jqjh\":[{\"jqid\":\"J1\",\"jqmc\":\"西湖景区\"}]}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("西湖景区"));
            TextView label = list.findViewById(R.id.price_tv);

            // The first tap sorts low to high and asks with orderBy 0; the second flips to high to
            // low and orderBy 1.
            tap(list.findViewById(R.id.price_rly));
            assertEquals("价格从低到高", label.getText().toString());
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<orderBy>0</orderBy>"));
            tap(list.findViewById(R.id.price_rly));
            assertEquals("价格从高到低", label.getText().toString());
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<orderBy>1</orderBy>"));
        }
    }

    @Test
    public void nearbyAnswerIsTitledAsNearbySpots() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // An answer marked as nearby makes the list show the nearby-spots title.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"isAround\":\"1\",\"totalCount\":1,\"jqjh\":[{\"jqid\":\"J3\",\"jqmc\":\"灵隐寺\"}]}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("灵隐寺"));
            assertTrue(texts(list).toString(), texts(list).contains("周边景点"));
        }
    }

    @Test
    public void backendFailureShowsItsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"景点列表查询失败\"}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("景点列表查询失败"));
            // A failed answer shows its message, a service-error text, and a total of zero.
            assertTrue(texts(list).contains("服务异常"));
            assertTrue(texts(list).contains("共0条"));
        }
    }

    @Test
    public void failedKeywordSearchShowsTheBackendMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("SCENERY_B2G_querySceneryScenic", "{\"sts\":\"-1\",\"rtp\":\"景点查询失败\"}");
            Activity search = Robolectric.buildActivity(TicketSearchActivity.class, new Intent()).setup().get();
            ((EditText) search.findViewById(R.id.et_keyword)).setText("西湖");
            // The failure here only shows as a toast, so the test waits on the latest toast rather
            // than the screen's texts.
            FakeBackend.waitUntil(() -> "景点查询失败".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void orderWithoutDateIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("SCENERY_B2G_queryScenicDetail", "{\"sts\":\"0\",\"jqid\":\"J2\",\"jqmc\":\"西溪湿地\",\"pxjh\":[{\"pxmc\":\"成人票\",\"cplb\":["
                    + "{\"cpid\":\"P1\",\"cpmc\":\"西溪湿地成人票\",\"pj_xsj\":\"80\",\"canBook\":\"1\",\"dcgmzxl\":\"1\",\"dcgmzdl\":\"5\",\"mrkd\":\"1\"}]}]}");
            backend.answer("SCENERY_B2G_bookScenery", "{\"sts\":\"0\",\"ddbh\":\"M1\"}");
            Activity detail = Robolectric.buildActivity(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "J2")).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("预订"));
            click(detail, "预订");
            Intent next = nextStarted(detail);
            assertEquals(TicketWriteOrderActivity.class.getName(), next.getComponent().getClassName());
            Activity order = Robolectric.buildActivity(TicketWriteOrderActivity.class, next).setup().get();

            // No date was picked on the order form, so submitting must stop at the toast.
            click(order, "提交");
            assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
            // lastCall gives null for a service that was never called, which proves no order went
            // out.
            assertNull(backend.lastCall("SCENERY_B2G_bookScenery"));
        }
    }

    @Test
    public void loadMoreAfterASortAsksForTheSecondPage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A total of 45 leaves more pages, so a pull up at the end of the list loads more.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"totalCount\":45,\"jqjh\":[{\"jqid\":\"J1\",\"jqmc\":\"西湖景区\"}]}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("西湖景区"));
            PullToRefreshListView rows = list.findViewById(R.id.near_scenery_listview);
            pull(rows, false);
            // The second page starts at 20.
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<start>20</start>"));
            tap(list.findViewById(R.id.price_rly));
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<orderBy>0</orderBy>"));
            // Clearing the calls makes the next wait see only the load-more that follows.
            backend.calls.clear();
            pull(rows, false);
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE) != null);
            String sent = backend.lastCall(SERVICE).get("data");
            // The sort reloads from the first page, so the next load-more again asks start 20, not
            // 40, and keeps the sort's orderBy.
            assertTrue(sent, sent.contains("<start>20</start>") && sent.contains("<orderBy>0</orderBy>"));
        }
    }
}
