/*
 * Portrait grid adapter with four columns in two rows, so each grid page holds 4 × 2 = 8 cells;
 * the page and cell list go straight to the base class.
 */
package cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.port;

import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPage;
import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Stand-in: the share grid in portrait, four columns by two rows.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    protected int getColumns() {
        return 4;
    }

    @Override
    protected int getRows() {
        return 2;
    }
}
