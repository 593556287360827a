/*
 * Builds one tab per page of a ViewPager inside a horizontal row that scrolls when the tabs are
 * wider than the strip. Each tab is a frame holding the selected and unselected views from the
 * adapter, which must implement CustomTabProvider to show anything. A page-change listener on the
 * pager toggles which of the two views is visible and scrolls the chosen tab to the centre, then
 * passes every event on to the listener set through setOnPageChangeListener. Tapping a tab selects
 * its page, which comes back through that same listener.
 */
package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A tab strip over a ViewPager whose adapter draws each tab itself ({@link CustomTabProvider}): the
 * current page's tab shows its selected view, the others their unselected view.
 */
public class CustomPagerSlidingTabStrip extends HorizontalScrollView {

    /** Implemented by the pager's adapter: the views of a tab when selected and when not. */
    public interface CustomTabProvider {
        /**
         * convertView is always passed as null here, so the provider must build a new view each
         * time.
         */
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    public CustomPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the weighted tabs stretch to the strip's width when together they are
        // narrower than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Page events go first to select, then to the delegate, so the tabs already show the new
        // page when the delegate is told.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The tabs are built as soon as the pager is set; call notifyDataSetChanged again after
        // the adapter's page count changes.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are dropped before the adapter is checked, so with no pager or adapter the
        // strip is left empty.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            // With an adapter that is not a provider, each tab is an empty frame that still
            // selects its page when tapped.
            if (adapter instanceof CustomTabProvider) {
                CustomTabProvider provider = (CustomTabProvider) adapter;
                // The selected view is added first and the unselected second, an order select
                // relies on through child indexes 0 and 1.
                View selected = provider.getSelectTabView(i, null);
                View unselected = provider.getDisSelectTabView(i, null);
                if (selected != null) {
                    tab.addView(selected);
                }
                if (unselected != null) {
                    tab.addView(unselected);
                }
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the page triggers onPageSelected, which in turn updates the tabs.
                    pager.setCurrentItem(position);
                }
            });
            // Weight 1 on a wrap-content width shares any spare width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(i);
            // Only tabs holding both views are toggled; a tab with just one keeps it always
            // visible.
            if (tab.getChildCount() == 2) {
                // GONE instead of INVISIBLE, so the hidden view takes no room in the tab.
                tab.getChildAt(0).setVisibility(i == position ? VISIBLE : GONE);
                tab.getChildAt(1).setVisibility(i == position ? GONE : VISIBLE);
            }
        }
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Centres the tab: left 400, width 100 and a strip width of 300 give 400 - 150 + 50 =
            // 300; HorizontalScrollView clamps targets before the start or past the end.
            smoothScrollTo(current.getLeft() - getWidth() / 2 + current.getWidth() / 2, 0);
        }
    }
}
