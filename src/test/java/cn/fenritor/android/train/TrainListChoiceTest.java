/*
 * Checks the two ways a tap on a train in the list is turned away: booking closed by the list
 * answer, and no seats left. A helper answers the list call with one train, G1, whose sfgp and
 * seat count are given, opens the list directly with a query request as the query screen would
 * pass it, and taps the row. Each test then asserts that no screen was started and reads the
 * dialog or toast shown instead.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.request.TrainQueryRequst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Choosing a train in the list: closed booking or a sold-out train opens nothing (a bookable one opens its seats: the train job test). */
@RunWith(RobolectricTestRunner.class)
public class TrainListChoiceTest {

    /**
     * Template for G1; %s takes the ypsl seat count, 20 or 无, and sfyd is 1 in both tests.
     */
    private static final String G1 = "{\"cch\":\"G1\",\"sfyd\":\"1\",\"cfsj\":\"09:00\",\"ddsj\":\"13:28\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\","
            + "\"yxsj\":\"268\",\"zwjh\":[{\"zwmc\":\"二等座\",\"cpjg\":\"553\",\"ypsl\":\"%s\"}]}";

    @Test
    public void closedBookingShowsTheTipInstead() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // sfgp 0 with 20 seats left: the gpts tip appears in a dialog and no seats screen
            // starts.
            TrainListActivity list = listWith(backend, "0", "20");
            assertNull(Shadows.shadowOf(list).getNextStartedActivity());
            Dialog tip = ShadowDialog.getLatestDialog();
            List<String> texts = Views.allTexts(tip.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("系统维护中，暂停购票"));
        }
    }

    @Test
    public void soldOutTrainOnlySaysSo() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // sfgp 1 but ypsl 无: only the sold-out toast appears and nothing starts.
            TrainListActivity list = listWith(backend, "1", "无");
            assertNull(Shadows.shadowOf(list).getNextStartedActivity());
            assertEquals("该车次座位已售罄", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the list as the query screen does, answered with train G1 (seats left as given), and taps it. */
    private static TrainListActivity listWith(FakeBackend backend, String sfgp, String left) throws Exception {
        // gpts is sent in both cases, but only the closed-booking test expects to see it.
        backend.answer("TRAIN_B2G_getTrainList", "{\"sts\":\"0\",\"sfgp\":\"" + sfgp + "\",\"gpts\":\"系统维护中，暂停购票\",\"ccjh\":["
                + String.format(G1, left) + "]}");
        TrainQueryRequst request = new TrainQueryRequst();
        request.setCfzd("BJP");
        request.setDdzd("SHH");
        // The date matches what TrainBookingJobTest.day() builds: tomorrow.
        request.setCcrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
        TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class,
                new Intent().putExtra("TrainQueryRequst", request)).setup().get();
        FakeBackend.waitUntil(() -> Views.allTexts(list).contains("G1"));
        ListView rows = Views.find(list.getWindow().getDecorView(), ListView.class);
        // The first row past any headers is G1, the only train.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
        return list;
    }
}
