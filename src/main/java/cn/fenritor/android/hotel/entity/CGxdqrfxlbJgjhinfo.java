/*
 * Serializable holder of the single string zfj, stored and returned as given.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class CGxdqrfxlbJgjhinfo implements Serializable {
    private String zfj;

    public String getZfj() {
        return zfj;
    }

    public void setZfj(String zfj) {
        this.zfj = zfj;
    }
}
