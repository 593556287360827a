/*
 * Carries djbh and djlx for this request; both are write-only here and stay null unless set.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BmspzzRequest extends BaseRequest {
    private String djbh;
    private String djlx;

    public void setDjbh(String djbh) {
        this.djbh = djbh;
    }

    public void setDjlx(String djlx) {
        this.djlx = djlx;
    }
}
