// Stand-in for the Baidu map SDK (not served): a marker, keeping its place and z-index.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private LatLng position;
    private final int zIndex;

    Marker(LatLng position, int zIndex) {
        this.position = position;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Ignored here; the Baidu marker hides or shows.
     */
    public void setVisible(boolean visible) {
    }

    public int getZIndex() {
        return zIndex;
    }
}
