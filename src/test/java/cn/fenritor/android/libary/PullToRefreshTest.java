/*
 * Exercises PullToRefreshListView directly in a bare activity. A refresh listener records each
 * callback as down or up in the events list, and the tests compare that list after refreshes
 * started in code and after synthetic drags. JUnit makes a new instance for each test, so events
 * starts empty in each test. Within a test it gathers the callbacks of every list created.
 */
package cn.fenritor.android.libary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.os.Looper;

import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The pull-to-refresh lists the order and contact screens page with. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private final List<String> events = new ArrayList<>();

    /**
     * The view is built in code with the given mode and set as content; idling the main looper
     * lets layout and posted work finish before any touch arrives.
     */
    private PullToRefreshListView list(PullToRefreshBase.Mode mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity, mode);
        activity.setContentView(list);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) { events.add("down"); }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) { events.add("up"); }
        });
        return list;
    }

    /**
     * Sends a down, ten evenly spaced moves and an up 200 ms after the down, all at x 10; from 10
     * to 400 is a 390-pixel pull down in 39-pixel steps.
     */
    private static void drag(PullToRefreshListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void aRefreshRunsOnceUntilCompletedAndThenMayRunAgain() {
        PullToRefreshListView list = list(PullToRefreshBase.Mode.BOTH);
        // A second setRefreshing while a refresh is running adds no event, so only one down is
        // recorded before completion.
        list.setRefreshing();
        list.setRefreshing();
        assertTrue(list.isRefreshing());
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        // After onRefreshComplete, setRefreshing fires again and records the second down.
        list.setRefreshing();
        assertEquals("[down, down]", events.toString());
    }

    @Test
    public void pullingDownRefreshesOnlyWhereTheModeAllowsIt() {
        PullToRefreshListView both = list(PullToRefreshBase.Mode.BOTH);
        drag(both, 10, 400);
        assertTrue(both.isRefreshing());
        assertEquals("[down]", events.toString());

        PullToRefreshListView endOnly = list(PullToRefreshBase.Mode.PULL_FROM_END);
        // PULL_FROM_END ignores a pull down from the top, so nothing refreshes and nothing is
        // recorded.
        drag(endOnly, 10, 400);
        assertFalse(endOnly.isRefreshing());
        // The upward drag reaches the end of the empty list and records up.
        drag(endOnly, 400, 10);
        assertEquals("[down, up]", events.toString());

        // A null mode becomes DISABLED, and a pull then records nothing.
        PullToRefreshListView none = list(null);
        drag(none, 10, 400);
        assertEquals(PullToRefreshBase.Mode.DISABLED, none.getMode());
        assertEquals("[down, up]", events.toString());
    }
}
