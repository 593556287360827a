// Stand-in for the Baidu map SDK (not served): a plain view in the map's place (no map renderer), holding the map's state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(options != null ? options.mapStatus : null);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
