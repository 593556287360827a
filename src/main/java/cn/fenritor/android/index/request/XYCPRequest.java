/*
 * Extends BaseRequest with one string field, cplxid, held as given through plain accessors.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class XYCPRequest extends BaseRequest {

    private String cplxid;

    public String getCplxid() {
        return cplxid;
    }

    public void setCplxid(String cplxid) {
        this.cplxid = cplxid;
    }
}
