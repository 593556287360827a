/*
 * Request that adds the kssj and jfxflx strings to BaseRequest.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class PointsDetailsSearchRequest extends BaseRequest {

    /**
     * kssj is held as plain text, and no format is checked here.
     */
    private String kssj;
    private String jfxflx;

    public String getJfxflx() {
        return jfxflx;
    }

    public void setJfxflx(String jfxflx) {
        this.jfxflx = jfxflx;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }
}
