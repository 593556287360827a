/*
 * Returning false lets SwipeBackLayout finish the activity itself after the swipe.
 */
package cn.fenritor.android.libary.swipebacklayout;

/** Asked when a swipe-back gesture completes: returns true when it has handled leaving the screen itself. */
public interface SwipeBackInterface {

    boolean finishActivity();
}
