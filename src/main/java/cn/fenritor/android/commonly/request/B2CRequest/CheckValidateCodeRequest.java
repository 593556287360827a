/*
 * Holds the values for a validate-code check, set field by field through setters.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckValidateCodeRequest extends BaseRequest {
    private String yzm;
    private String ywlx;
    private String sjh;
    private String cplx;

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    /**
     * sjh is the only field with a getter, so callers can read it back after setting it; it is
     * null until setSjh runs.
     */
    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }
}
