/*
 * Keeps two item views stacked in the frame and swaps their roles on every flip. The spare view
 * gets the next item, both views slide, and the references swap so that first always names the
 * view on show. A self-reposting Runnable drives the flips, running only while the view is
 * attached. Flips do nothing until setAdapter has been called.
 */
package cn.fenritor.android.verview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Shows the adapter's items one at a time; while on screen, every few seconds the next item
 * slides up in place of the last.
 */
public class VerticalBannerView extends FrameLayout {
    private static final long GAP = 4000;
    private static final long DURATION = 500;
    private BaseBannerAdapter<?> adapter;
    private View first;
    private View second;
    private int position;

    /**
     * Reposts itself after each flip, so the single post in onAttachedToWindow keeps a flip coming
     * every GAP milliseconds until removeCallbacks stops it.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Both views come from the adapter, so setItem can bind either one. second starts hidden
        // and is only used once there are at least two items.
        first = adapter.getView(this);
        second = adapter.getView(this);
        addView(second);
        addView(first);
        position = 0;
        second.setVisibility(GONE);
        if (adapter.getCount() > 0) {
            bind(first, 0);
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(View view, int index) {
        ((BaseBannerAdapter<Object>) adapter).setItem(view, adapter.getItem(index));
    }

    private void showNext() {
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        // With 3 items and position 2, (2+1)%3 gives 0, so the banner wraps back to the first
        // item. The modulo also keeps the index in range if the count has shrunk.
        position = (position + 1) % adapter.getCount();
        bind(second, position);
        second.setVisibility(VISIBLE);
        // Both views move by the banner's full height: the old one slides up out of sight while
        // the new one rises from below into its place.
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -getHeight());
        out.setDuration(DURATION);
        TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
        in.setDuration(DURATION);
        first.startAnimation(out);
        second.startAnimation(in);
        first.setVisibility(GONE);
        // Swap the references so first always points to the view now showing and second to the
        // spare used by the next flip.
        View shown = second;
        second = first;
        first = shown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(flip, GAP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flip);
    }
}
