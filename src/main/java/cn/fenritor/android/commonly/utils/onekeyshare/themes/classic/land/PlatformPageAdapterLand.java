/*
 * Landscape grid adapter with six columns in one row, so each grid page holds 6 × 1 = 6 cells; the
 * page and cell list go straight to the base class.
 */
package cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.land;

import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPage;
import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Stand-in: the share grid in landscape, six columns by one row.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    protected int getColumns() {
        return 6;
    }

    @Override
    protected int getRows() {
        return 1;
    }
}
