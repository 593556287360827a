/*
 * A Serializable holder of one tpdz string, exposed through a getter only.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class UpLoadPhotoResinfos implements Serializable {
    private String tpdz;

    public String getTpdz() {
        return tpdz;
    }
}
