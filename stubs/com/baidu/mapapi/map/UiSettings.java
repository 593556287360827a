// Stand-in for the Baidu map SDK (not served): the map's controls.
package com.baidu.mapapi.map;

public class UiSettings {

    /**
     * Does nothing in this stub, unlike the Baidu SDK, which shows or hides the map's compass.
     */
    public void setCompassEnabled(boolean enabled) {
    }
}
