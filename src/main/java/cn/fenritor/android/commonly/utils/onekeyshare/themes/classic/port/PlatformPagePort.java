/*
 * Portrait variant of the classic platform grid page. It requests portrait orientation before the
 * base onCreate builds the page, and it supplies a PlatformPageAdapterPort to lay out the grid
 * data.
 */
package cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.port;

import cn.fenritor.android.commonly.utils.onekeyshare.OnekeyShareThemeImpl;
import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPage;
import cn.fenritor.android.commonly.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏九宫格布局
 */
public class PlatformPagePort extends PlatformPage {
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// The orientation is requested before super.onCreate, so the page is built in portrait.
		requestPortraitOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> dataList) {
		return new PlatformPageAdapterPort(this, dataList);
	}
}
