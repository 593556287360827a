/*
 * Covers behaviour that screens share. The top bar's right action on the credits screen fetches
 * the credit rules and shows them in a dialog. The flight search's confirm dialog empties the
 * stored history on 确定. A swipe from the left edge finishes a screen. Each test opens its screen
 * with an empty intent inside a fake backend, which serves the screen's requests.
 */
package cn.fenritor.android.libary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shared top bar and confirm dialog: the bar's right action and a dialog's 确定 act when tapped; a screen swiped away goes back. */
@RunWith(RobolectricTestRunner.class)
public class TopBarAndDialogTest {

    @Test
    public void topBarRightActionShowsTheCreditRules() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_IntegralRule", "{\"sts\":\"0\",\"jfsm\":\"每消费1元积1分\"}");
            MemberCentMyCreditsActivity credits = Robolectric.buildActivity(MemberCentMyCreditsActivity.class, new Intent()).setup().get();
            Views.click(credits, "积分说明");
            // Waiting for the request first tells a request never sent apart from a dialog that
            // never showed.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_IntegralRule") != null);
            // The dialog has its own window, so its decor view is searched rather than the
            // activity's.
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && Views.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每消费1元积1分"));
        }
    }

    @Test
    public void confirmDialogsOkClearsTheFlightSearchHistory() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ActivityController<FlightTicketSearchActivity> controller = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup();
            FlightTicketSearchActivity search = controller.get();
            // A search from the screen's cities (北京 to 上海) is kept in the history shown on return.
            Views.click(search, "搜索");
            // Pause and resume act as a return to the screen, when the history is shown again.
            controller.pause().resume();
            assertTrue(Views.texts(search).toString(), Views.texts(search).contains("单程 北京-上海 "));
            Views.click(search, "清空历史");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(Views.texts(dialog.getWindow().getDecorView()).contains("是否清空历史记录?"));
            // Tapping 确定 must dismiss the dialog and clear both the stored history and the list on
            // screen.
            Views.click(dialog.getWindow().getDecorView(), "确定");
            assertFalse(dialog.isShowing());
            // Cleared history may read back as null or as an empty list; both count as empty.
            assertTrue(VeDbUtils.getFlightBtnSearchHistoryData() == null || VeDbUtils.getFlightBtnSearchHistoryData().isEmpty());
            assertFalse(Views.texts(search).contains("单程 北京-上海 "));
        }
    }

    @Test
    public void aScreenSwipedAwayFromTheLeftEdgeCloses() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            MemberCentMyCreditsActivity credits = Robolectric.buildActivity(MemberCentMyCreditsActivity.class, new Intent()).setup().get();
            View screen = credits.getWindow().getDecorView();
            // A finger from the left edge across the whole width, to the right.
            long down = SystemClock.uptimeMillis();
            // The swipe runs along the vertical middle, starting 2 pixels from the left edge.
            float y = screen.getHeight() / 2f;
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, y, 0));
            for (int i = 1; i <= 10; i++) {
                // Ten moves 20 ms apart carry the finger across the width in tenths; the up lands
                // at the right edge 220 ms after the down.
                screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, 2 + screen.getWidth() * i / 10f, y, 0));
            }
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, screen.getWidth(), y, 0));
            // isFinishing shows the swipe closed the screen as back would.
            assertTrue(credits.isFinishing());
        }
    }
}
