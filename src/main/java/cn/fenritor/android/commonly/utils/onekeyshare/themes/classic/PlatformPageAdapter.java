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

    /** Number of pages the cells fill. */
    public int getPageCount() {
        int perPage = getColumns() * getRows();
        return cells == null || cells.isEmpty() ? 0 : (cells.size() + perPage - 1) / perPage;
    }
}
