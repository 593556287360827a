/*
 * Wraps one String, tpdz, behind a getter and setter. It starts null and is stored as given.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class TPDX implements Serializable {
    private String tpdz;

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }
}
