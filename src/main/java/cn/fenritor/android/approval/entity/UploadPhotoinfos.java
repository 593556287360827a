/*
 * Serializable holder of tphz, tplb and tpsj strings. The class has setters but no getters, so its
 * values leave it only through its serialized fields.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class UploadPhotoinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tphz;
    private String tplb;
    private String tpsj;

    public void setTphz(String tphz) {
        this.tphz = tphz;
    }

    public void setTplb(String tplb) {
        this.tplb = tplb;
    }

    public void setTpsj(String tpsj) {
        this.tpsj = tpsj;
    }
}
