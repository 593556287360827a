/*
 * Base for a share panel page that keeps its theme, a requested orientation and a grid adapter.
 * onCreate asks the subclass for an adapter over an empty cell list. Orientation starts as
 * portrait and changes only through the two request methods.
 */
package cn.fenritor.android.commonly.utils.onekeyshare.themes.classic;

import cn.fenritor.android.commonly.utils.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * Stand-in for the ShareSDK panel page that lays the share platforms out in a grid; the
 * orientation is chosen by the subclass and the grid cells come from its adapter.
 */
public abstract class PlatformPage {
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;
    protected final OnekeyShareThemeImpl impl;
    private int orientation = ORIENTATION_PORTRAIT;
    private PlatformPageAdapter adapter;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void onCreate() {
        adapter = newAdapter(new ArrayList<Object>());
    }

    protected void requestPortraitOrientation() {
        orientation = ORIENTATION_PORTRAIT;
    }

    protected void requestLandscapeOrientation() {
        orientation = ORIENTATION_LANDSCAPE;
    }

    /**
     * Called from onCreate with a fresh empty list; the returned adapter is kept by the page.
     */
    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> dataList);
}
