package cn.fenritor.android.ticket;

import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Scenic ticket search: a typed keyword finds scenic spots, and "all spots" opens their list. */
@RunWith(RobolectricTestRunner.class)
public class TicketSearchTest {

    @Test
    public void keywordFindsSpotsAndOpensTheirList() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("SCENERY_B2G_querySceneryScenic",
                    "{\"sts\":\"0\",\"jqjh\":[{\"jqid\":\"J1\",\"jqmc\":\"西湖景区\",\"sscs\":\"杭州\",\"sfmc\":\"浙江\"}]}");
            backend.answer("SCENERY_B2G_queryCityScenic", "{\"sts\":\"0\",\"totalCount\":2,\"jqjh\":["
                    + "{\"jqid\":\"J1\",\"jqmc\":\"西湖景区\",\"pj_jqxsj\":\"0\"},{\"jqid\":\"J2\",\"jqmc\":\"西溪湿地\",\"pj_jqxsj\":\"80\"}]}");
            Activity search = Robolectric.buildActivity(TicketSearchActivity.class, new Intent()).setup().get();
            ((EditText) search.findViewById(R.id.et_keyword)).setText("西湖");
            FakeBackend.waitUntil(() -> texts(search).contains("杭州(浙江)"));
            assertTrue(backend.lastCall("SCENERY_B2G_querySceneryScenic").get("data").contains("西湖"));
            click(search, "\"西湖\"的全部景点");

            Intent next = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(TicketNearSceneryActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(search.isFinishing());
            Activity list = Robolectric.buildActivity(TicketNearSceneryActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("西湖景区"));
            assertTrue(texts(list).toString(), texts(list).contains("共2条"));
            assertTrue(backend.lastCall("SCENERY_B2G_queryCityScenic").get("data").contains("<cxlx>4</cxlx>"));
        }
    }

    @Test
    public void failedSearchShowsTheBackendMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("SCENERY_B2G_querySceneryScenic", "{\"sts\":\"-1\",\"rtp\":\"景点查询失败\"}");
            Activity search = Robolectric.buildActivity(TicketSearchActivity.class, new Intent()).setup().get();
            ((EditText) search.findViewById(R.id.et_keyword)).setText("西湖");
            FakeBackend.waitUntil(() -> "景点查询失败".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
