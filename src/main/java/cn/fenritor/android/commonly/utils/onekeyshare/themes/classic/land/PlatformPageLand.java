/*
 * Landscape variant of the classic platform grid page. It requests landscape orientation before
 * the base onCreate builds the page, and it supplies a PlatformPageAdapterLand to lay out the grid
 * data.
 */
package cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.land;

import cn.fenritor.android.commonly.utils.onekeyshare.OnekeyShareThemeImpl;
import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPage;
import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏主题九宫格布局
 */
public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// The orientation is requested before super.onCreate, so the page is built in landscape.
		requestLandscapeOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> dataList) {
		return new PlatformPageAdapterLand(this, dataList);
	}
}
