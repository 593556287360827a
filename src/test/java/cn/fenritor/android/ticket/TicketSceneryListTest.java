package cn.fenritor.android.ticket;

import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scenic spot list: the price order it asks for, nearby answers and failure answers. */
@RunWith(RobolectricTestRunner.class)
public class TicketSceneryListTest {

    private static final String SERVICE = "SCENERY_B2G_queryCityScenic";

    private static Activity open() {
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

            list.findViewById(R.id.price_rly).performClick();
            assertEquals("价格从低到高", label.getText().toString());
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<orderBy>0</orderBy>"));
            list.findViewById(R.id.price_rly).performClick();
            assertEquals("价格从高到低", label.getText().toString());
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<orderBy>1</orderBy>"));
        }
    }

    @Test
    public void nearbyAnswerIsTitledAsNearbySpots() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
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
            assertTrue(texts(list).contains("服务异常"));
            assertTrue(texts(list).contains("共0条"));
        }
    }
}
