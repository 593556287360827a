/*
 * Carries type, cplx and key for this request; all three are write-only here and stay null if
 * their setters are skipped.
 */
package cn.fenritor.android.commonly.request;

public class HzlRequest extends BaseRequest {
    private String type;
    private String cplx;
    private String key;

    public void setType(String type) {
        this.type = type;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
