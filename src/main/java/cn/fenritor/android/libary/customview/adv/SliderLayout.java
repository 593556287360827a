/*
 * Stacks a ViewPagerEx with a dot indicator in a frame and feeds it BaseSliderView pages through a
 * private adapter. A main-thread Handler runs the cycle runnable, which turns to the next page and
 * posts itself again every duration ms while auto cycling is on. Touches pause the cycle on down
 * and restart the full wait on up or cancel. The pending turn is removed when the layout leaves
 * its window.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of {@link BaseSliderView} pages in a {@link ViewPagerEx}, with a dot indicator, page
 * animations and an automatic turn to the next page every duration ms.
 */
public class SliderLayout extends FrameLayout {

    public enum PresetIndicators {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM),
        Right_Bottom(Gravity.RIGHT | Gravity.BOTTOM),
        Left_Bottom(Gravity.LEFT | Gravity.BOTTOM),
        Center_Top(Gravity.CENTER_HORIZONTAL | Gravity.TOP),
        Right_Top(Gravity.RIGHT | Gravity.TOP),
        Left_Top(Gravity.LEFT | Gravity.TOP);

        /**
         * Gravity for the indicator in this frame, applied by setPresetIndicator.
         */
        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    public enum Transformer {
        Default, Fade, FlipHorizontal, Stack, ZoomIn
    }

    private final ViewPagerEx viewPager;
    private final PagerIndicator indicator;
    private final SliderAdapter adapter = new SliderAdapter();
    /**
     * Tied to the main looper so page turns always run on the UI thread, whichever thread starts
     * the cycle.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean autoCycle;
    /**
     * When true, onInterceptTouchEvent takes drag moves away from the pager.
     */
    private boolean intercept;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // The cycle stops rescheduling itself once auto cycling is off or there are fewer than
            // two pages, and only startAutoCycle sets it going again.
            if (autoCycle && adapter.getCount() > 1) {
                // Wraps around to the first page: with 3 pages, from page 2 it goes to (2 + 1) % 3
                // = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                handler.postDelayed(this, duration);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPagerEx(context);
        // The adapter is set before the indicator is bound, so the indicator's first redraw sees
        // it.
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PresetIndicators.Center_Bottom.gravity);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicator, lp);
        // The indicator listens to this pager, so its dots follow every page change, automatic or
        // by touch.
        indicator.setViewPager(viewPager);
    }

    public void addSlider(BaseSliderView slider) {
        adapter.sliders.add(slider);
        // The adapter's change is announced before the indicator redraws, so the dot count matches
        // the new page count.
        adapter.notifyDataSetChanged();
        indicator.redraw();
    }

    public void removeAllSliders() {
        adapter.sliders.clear();
        adapter.notifyDataSetChanged();
        indicator.redraw();
    }

    public ViewPagerEx getmViewPager() {
        return viewPager;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicator.setIndicatorVisibility(visibility);
    }

    public void setPresetIndicator(PresetIndicators preset) {
        // The cast holds because the constructor adds the indicator with FrameLayout params.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = preset.gravity;
        indicator.setLayoutParams(lp);
    }

    public void setPresetTransformer(Transformer transformer) {
        BaseTransformer t;
        switch (transformer) {
            case Fade:
                t = new FadeTransformer();
                break;
            case FlipHorizontal:
                t = new FlipHorizontalTransformer();
                break;
            case Stack:
                t = new StackTransformer();
                break;
            case ZoomIn:
                t = new ZoomInTransformer();
                break;
            default:
                t = new DefaultTransformer();
                break;
        }
        // true asks ViewPager to draw pages in reverse order, so later pages are drawn first and
        // earlier pages over them.
        viewPager.setPageTransformer(true, t);
    }

    /** Time between automatic page turns, ms; restarts the cycle when it runs. */
    public void setDuration(long duration) {
        this.duration = duration;
        // A running cycle is restarted so the next turn waits the new duration in full.
        if (autoCycle) {
            startAutoCycle();
        }
    }

    /** When set, this layout keeps touches from reaching the pager (a single page stays put). */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void startAutoCycle() {
        autoCycle = true;
        // Removing first leaves at most one pending turn however often this is called.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(cycle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press cancels the pending turn so the page does not move under the finger; lifting or
        // cancelling posts it again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && autoCycle) {
            handler.removeCallbacks(cycle);
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                && autoCycle) {
            handler.postDelayed(cycle, duration);
        }
        // Only moves are taken, so taps still reach the pages and their click listeners, while the
        // pager receives a cancel and cannot be dragged.
        return intercept && ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                && autoCycle) {
            // Removing first also drops a turn that onInterceptTouchEvent may have posted for this
            // same event inside super, so only one turn is pending.
            handler.removeCallbacks(cycle);
            handler.postDelayed(cycle, duration);
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The runnable holds this layout, so a detached layout keeps no pending turn; autoCycle
        // itself stays as it was.
        handler.removeCallbacks(cycle);
    }

    private static class SliderAdapter extends PagerAdapter {
        final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged makes the pager drop and
            // rebuild all its pages after sliders are added or cleared.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view is asked from its slider each time the page is created, and that view
            // is the key later handed to isViewFromObject and destroyItem.
            View v = sliders.get(position).getView();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
