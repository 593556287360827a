/*
 * Test helpers that read and drive an Android screen under Robolectric the way a user would. They
 * walk the view tree from a window's decor view, reading texts, finding rows, scrolling lists and
 * tapping views. Lookups by text first search the visible tree. Where a list's row is not laid
 * out, scrollTo rebuilds each row from the adapter to find the one with the text, selects it, lets
 * the main looper run, and the lookup searches again. Taps climb to the nearest clickable ancestor
 * and scroll it into view before clicking.
 */
package cn.fenritor.android.testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Test support: the texts a screen shows, and a tap on the row that shows a text. */
public final class Views {

    private Views() {
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        // The decor view is the root of the whole window, so the result includes title bars and
        // other window chrome as well as the content view.
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views in the view, in layout order. */
    public static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        // collect puts only TextView instances in the list (buttons and edit texts are TextViews
        // too), which is why the cast below always holds.
        collect(root, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The texts a user sees: those of texts(Activity) that no view drawn over them with a background covers (a page stacked on them). */
    public static List<String> seen(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            if (!covered(view)) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Walks up from the view one ancestor at a time. At each level the siblings after the current
     * branch are drawn later, so they lie on top of it. The view's rectangle is moved into that
     * parent's coordinates each time so it can be compared with the sibling's bounds.
     */
    private static boolean covered(View view) {
        android.graphics.Rect at = new android.graphics.Rect();
        for (View inner = view; inner.getParent() instanceof ViewGroup; inner = (View) inner.getParent()) {
            ViewGroup parent = (ViewGroup) inner.getParent();
            // The drawing rect is taken again on every level, because
            // offsetDescendantRectToMyCoords changes it in place for one parent only.
            view.getDrawingRect(at);
            parent.offsetDescendantRectToMyCoords(view, at);
            for (int i = parent.indexOfChild(inner) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                // A sibling with no background is treated as see-through, so an empty overlay
                // layout does not hide the texts under it.
                if (over.getVisibility() == View.VISIBLE && over.getBackground() != null
                        && at.intersects(over.getLeft(), over.getTop(), over.getRight(), over.getBottom())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the nearest clickable view around the visible text view that shows the text. */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void collect(View view, List<View> views) {
        // A view that is not VISIBLE hides its whole subtree, so the walk does not descend into
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The texts of all text views, and of every row a ListView's adapter makes, visible or not. */
    public static List<String> allTexts(Activity activity) {
        return allTexts(activity.getWindow().getDecorView());
    }

    /** As allTexts(Activity), in the view. */
    public static List<String> allTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectAll(root, texts);
        return texts;
    }

    /**
     * Unlike collect, this ignores visibility and does not read a ListView's laid-out children. It
     * asks the adapter for a fresh view of every position instead, so rows off screen are counted
     * too.
     */
    private static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++) {
                collectAll(((ListView) view).getAdapter().getView(i, null, (ViewGroup) view), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** As click(Activity, String), in the view (a dialog's window, say); a list's row not yet on screen is scrolled to first. */
    public static void click(View root, String text) {
        // Pass 0 searches what is laid out. If nothing matches, it scrolls a list to a row whose
        // text matches exactly, and pass 1 searches again. If no list has such a row, the loop
        // stops at once.
        for (int pass = 0; pass < 2; pass++) {
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View view : views) {
                if (text.equals(((TextView) view).getText().toString())) {
                    tap(view);
                    return;
                }
            }
            if (pass == 0 && !scrollTo(root, text, true)) {
                break;
            }
        }
        throw new AssertionError("no text " + text + " in " + texts(root));
    }

    /** Scrolls the visible list whose adapter makes a row showing the text until that row is on screen, as a swipe would. */
    public static void scrollTo(Activity activity, String text) {
        if (!scrollTo(activity.getWindow().getDecorView(), text, true)) {
            throw new AssertionError("no row shows " + text);
        }
    }

    /** Scrolls the first list with a row that shows the text (whole: as a whole text, else within one) to that row; false when no list has one. */
    private static boolean scrollTo(View root, String text, boolean whole) {
        // collectLists stops at the first list on each branch, so a list nested in another list's
        // row is never searched here.
        List<View> lists = new ArrayList<>();
        collectLists(root, lists);
        for (View view : lists) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is inflated afresh with no recycled view, only to read its texts; the
                // list's own children are left untouched.
                List<String> row = allTexts(list.getAdapter().getView(i, null, list));
                if (whole ? row.contains(text) : row.stream().anyMatch(t -> t.contains(text))) {
                    list.setSelection(i);
                    // setSelection only requests a layout. Running the main looper lets that
                    // layout happen before the caller searches the tree again.
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                    return true;
                }
            }
        }
        return false;
    }

    private static void collectLists(View view, List<View> lists) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** Taps the row of a list (AdapterView) that shows the text (in a visible text view, alone or in a longer text), as a user's tap on the row: its item click. */
    public static void clickRow(Activity activity, String text) throws Exception {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    /** As clickRow(Activity, String), in the view (a dialog's window, say), once the row shows. */
    public static void clickRow(View root, String text) throws Exception {
        // A one-slot array, because the lambda below may only capture effectively final variables
        // but has to hand the row back.
        final View[] found = new View[1];
        try {
            // The text need only be contained in the view's text, and it must sit in an
            // AdapterView row. On each failed check the code scrolls a list with partial matching
            // and reports false, so a later check can see the scrolled row. If waitUntil gives up
            // with an AssertionError, the catch replaces it with one that lists the screen's
            // texts.
            FakeBackend.waitUntil(() -> {
                List<View> views = new ArrayList<>();
                collect(root, views);
                for (View view : views) {
                    if (((TextView) view).getText().toString().contains(text) && row(view) != null) {
                        found[0] = row(view);
                        return true;
                    }
                }
                scrollTo(root, text, false);
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no list row shows " + text + " in " + texts(root));
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) found[0].getParent();
        reach(found[0]);
        int position = list.getPositionForView(found[0]);
        // performItemClick runs the list's item-click listener with the row's adapter position and
        // item id, as a real tap on the row would, rather than clicking the text view inside it.
        list.performItemClick(found[0], position, list.getItemIdAtPosition(position));
    }

    /** The row (child of an AdapterView) that holds the view, or null. */
    private static View row(View view) {
        // Climbs until the parent is an AdapterView. If it reaches the top (a parent that is not a
        // View), no row holds the view and null is returned.
        while (view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        return view.getParent() instanceof android.widget.AdapterView ? view : null;
    }

    /** As click(Activity, String), on the n-th (from 0) visible text view that shows the text (a text that several rows show). */
    public static void click(Activity activity, String text, int n) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        for (View view : views) {
            // n is decremented only when the text matches, because && short-circuits. With n = 1,
            // the first match tests 1 == 0 and leaves n at 0, and the second match taps.
            if (text.equals(((TextView) view).getText().toString()) && n-- == 0) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** The view with the id in the list row (a child of an AdapterView) that shows the text, scrolled to when not on screen: a button of that row, say. */
    public static View inRow(Activity activity, String text, int id) {
        for (int pass = 0; pass < 2; pass++) {
            List<View> views = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), views);
            for (View view : views) {
                View row = row(view);
                // The row must both show the exact text and contain a view with the id, so a
                // matching text outside a list, or in a row without that id, is passed over.
                if (text.equals(((TextView) view).getText().toString()) && row != null && row.findViewById(id) != null) {
                    return row.findViewById(id);
                }
            }
            if (pass == 0 && !scrollTo(activity.getWindow().getDecorView(), text, true)) {
                break;
            }
        }
        throw new AssertionError("no list row shows " + text);
    }

    /** The first visible view of the type in the tree (a list only once its adapter has rows). */
    public static <T> T find(View view, Class<T> type) {
        // Pre-order search: a matching view is returned before its children. An empty or
        // adapterless ListView does not count, but the search still goes into its children.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE
                && (!(view instanceof ListView) || ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The decor view of the dialog shown last. */
    public static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first visible text view in the view whose text starts with the text, or null. */
    public static View find(View root, String start) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            // An empty start matches the first visible text view.
            if (((TextView) view).getText().toString().startsWith(start)) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view as a user does: the nearest clickable view around it (a check box or radio button checks itself). */
    public static void tap(View view) {
        // Stops at a view with a click listener, at a clickable check box or radio button (they
        // toggle in performClick without a listener), or at the root when neither is found.
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton && view.isClickable())
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        reach(view);
        view.performClick();
    }

    /** Scrolls the scroll views and lists around the view until it is on screen, as a swipe does; a view with no size or off the window can't be tapped. */
    private static void reach(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // Up to ten tries, each followed by 100 ms of main-looper time and a scroll step on every
        // ancestor, so a running scroll or page turn can settle. That is at most about one second
        // of simulated time.
        for (int wait = 0; wait < 10; wait++) {
            // immediate = true asks the scrolling ancestors to jump rather than animate.
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (view.getGlobalVisibleRect(shown)) {
                break;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                ((View) parent).computeScroll(); // a scroll under way (a pager's page turning) moves on, as each frame drawn on a device moves it
            }
        }
        // A zero-sized view can report itself as shown, so size is checked on its own.
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("can't tap " + view + " (" + view.getWidth() + "x" + view.getHeight() + ", shown " + shown
                    + "): it has no room on the screen");
        }
    }

    /**
     * The next screen that the activity (or any screen: the list is shared) started, once there is one (answers arrive on the main
     * looper), passing over the system's permission requests, which a test leaves unanswered.
     */
    public static android.content.Intent nextStarted(Activity activity) throws Exception {
        final org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        FakeBackend.waitUntil(() -> {
            android.content.Intent next = shadow.peekNextStartedActivity();
            // Permission requests started by the screen stay queued unanswered. They are taken off
            // the shared list so the next real screen is what the wait sees.
            while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                shadow.getNextStartedActivity();
                next = shadow.peekNextStartedActivity();
            }
            return next != null;
        });
        // The wait has already peeked a non-null intent, so this takes that same intent off the
        // list.
        return shadow.getNextStartedActivity();
    }

    /** Scrolls the list to its start and drags a finger from its top edge down (a pull down), or to its end and from its bottom edge up (a pull up), as a pull does. */
    public static void pull(PullToRefreshBase<? extends AbsListView> list, boolean down) throws Exception {
        FakeBackend.waitUntil(() -> !list.isRefreshing()); // a pull starts no refresh while the last one is still under way
        // A pull down starts at the list's first item and a pull up at its last, where the
        // pull-to-refresh view hands the drag to its header or footer.
        list.getRefreshableView().setSelection(down ? 0 : list.getRefreshableView().getCount() - 1);
        for (int frame = 0; frame < 30; frame++) { // the list springs back from the last pull, as each frame drawn on a device moves it
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            list.computeScroll();
        }
        // The finger starts one pixel inside the edge and moves 500 px in ten steps of 50 px. On a
        // list 800 px high, a pull up goes from 799 to 299 through 749, 699 and so on.
        float fromY = down ? 1 : list.getHeight() - 1;
        float toY = down ? fromY + 500 : fromY - 500;
        long t = android.os.SystemClock.uptimeMillis();
        // The x of 10 is fixed. Events carry times from t to t + 200 ms, so the gesture reads as a
        // steady drag rather than a fling.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
