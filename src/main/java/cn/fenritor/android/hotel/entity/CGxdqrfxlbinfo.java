/*
 * Holds the jgjhlb list of CGxdqrfxlbJgjhinfo items as passed; no copy is made, so the caller and
 * the holder share one list.
 */
package cn.fenritor.android.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class CGxdqrfxlbinfo implements Serializable {
    private List<CGxdqrfxlbJgjhinfo> jgjhlb;

    public List<CGxdqrfxlbJgjhinfo> getJgjhlb() {
        return jgjhlb;
    }

    public void setJgjhlb(List<CGxdqrfxlbJgjhinfo> jgjhlb) {
        this.jgjhlb = jgjhlb;
    }
}
