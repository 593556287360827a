/*
 * Extends BaseRequest with the strings ggid and lx, set and read through plain accessors with no
 * validation.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetNoticeDetailRequest extends BaseRequest {

    private String ggid;
    private String lx;

    public String getGgid() {
        return ggid;
    }

    public void setGgid(String ggid) {
        this.ggid = ggid;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
