/*
 * Carries tpsj, tplb and tphz for a photo upload; the class does no encoding or size check on any
 * of them.
 */
package cn.fenritor.android.commonly.request;

public class UploadPhotoRequest extends BaseRequest {
    private String tpsj;
    private String tplb;
    private String tphz;

    public void setTpsj(String tpsj) {
        this.tpsj = tpsj;
    }

    public void setTplb(String tplb) {
        this.tplb = tplb;
    }

    public void setTphz(String tphz) {
        this.tphz = tphz;
    }
}
