/*
 * Request that adds one zcid string to BaseRequest; it is null until set.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MessageControlRequest extends BaseRequest {
    private String zcid;

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
