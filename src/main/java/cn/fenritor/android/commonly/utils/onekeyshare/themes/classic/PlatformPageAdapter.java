/*
 * Base grid adapter holding its page and the very cell list it was given; subclasses fix the
 * shape, columns times rows cells per grid page.
 */
package cn.fenritor.android.commonly.utils.onekeyshare.themes.classic;

import java.util.ArrayList;

/**
 * Stand-in for the ShareSDK panel's grid adapter: the platform cells, in pages of columns times
 * rows.
 */
public abstract class PlatformPageAdapter {
    protected final PlatformPage page;
    protected final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    protected abstract int getColumns();

    protected abstract int getRows();
}
