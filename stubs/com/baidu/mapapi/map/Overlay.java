// Stand-in for the Baidu map SDK (not served): something added to the map.
package com.baidu.mapapi.map;

public class Overlay {

    public void remove() {
    }
}
