/*
 * setShwo only records the flag, so the map keeps its old state until setVisible runs. With a null
 * marker, setVisible does nothing and the flag simply stays stored.
 */
package cn.fenritor.android.hotel.entity;

import com.baidu.mapapi.map.Marker;

/**
 * A hotel's marker on the map with the visibility it should have; setVisible applies it.
 */
public class HotelMarker {

    private Marker marker;
    private boolean shwo;

    public HotelMarker(Marker marker, boolean shwo) {
        this.marker = marker;
        this.shwo = shwo;
    }

    public Marker getMarker() {
        return marker;
    }

    public boolean isShwo() {
        return shwo;
    }

    public void setShwo(boolean shwo) {
        this.shwo = shwo;
    }

    public void setVisible() {
        if (marker != null) {
            marker.setVisible(shwo);
        }
    }
}
