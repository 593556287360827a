/*
 * Extends BaseRequest with one string field, xxid, set and read through plain accessors.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentMessageReadRequest extends BaseRequest {

    private String xxid;

    public String getXxid() {
        return xxid;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }
}
