/*
 * Extends BaseRequest with two strings, kssj and jssj, each with a plain accessor and no check on
 * format or order.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetAdviseListRequest extends BaseRequest {

    private String jssj;
    private String kssj;

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }
}
