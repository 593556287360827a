/*
 * Single-method callback given the scrolling view plus four int position values per change.
 */
package cn.fenritor.android.libary.inter;

import android.view.View;

/** Told of each scroll of a scroll view that reports its scrolling. */
public interface ScrollViewListener {

    void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt);
}
