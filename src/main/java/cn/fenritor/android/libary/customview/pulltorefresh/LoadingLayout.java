/*
 * Builds its views in code: a spinner, hidden until refreshing, beside a column that holds the
 * state label and an optional last-updated line. PullToRefreshBase calls reset, releaseToRefresh
 * and refreshing as a pull moves through its stages.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a {@link PullToRefreshBase}: a spinner, a state label and the last-updated label.
 */
public class LoadingLayout extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView lastUpdatedView;
    /**
     * True for the header and false for the footer; it picks which label text each state shows.
     */
    private final boolean start;

    public LoadingLayout(Context context, boolean start) {
        super(context);
        this.start = start;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp in pixels, used for the outer padding and the gap before the text column.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        labelView = new TextView(context);
        labelView.setTextColor(Color.DKGRAY);
        // setTextSize without a unit takes sp, so these sizes follow the font scale.
        labelView.setTextSize(14);
        texts.addView(labelView);
        lastUpdatedView = new TextView(context);
        lastUpdatedView.setTextColor(Color.GRAY);
        lastUpdatedView.setTextSize(12);
        lastUpdatedView.setVisibility(GONE);
        texts.addView(lastUpdatedView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the idle label before the first display.
        reset();
    }

    /** Takes the height of its content even when placed below a full-height list (the footer). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedView.setText(label);
        // Null or empty hides the line so it takes no space.
        lastUpdatedView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    public void reset() {
        // Hides the spinner that refreshing shows; releaseToRefresh leaves the spinner unchanged.
        progressBar.setVisibility(GONE);
        labelView.setText(start ? "下拉刷新" : "上拉加载更多");
    }

    public void releaseToRefresh() {
        labelView.setText(start ? "松开刷新" : "松开加载");
    }

    public void refreshing() {
        // Header and footer show the same text here.
        progressBar.setVisibility(VISIBLE);
        labelView.setText("正在加载...");
    }
}
