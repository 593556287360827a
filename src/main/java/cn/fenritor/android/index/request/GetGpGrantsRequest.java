/*
 * Extends BaseRequest with the strings zjhm and zjlx; nothing here checks that one is set whenever
 * the other is.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetGpGrantsRequest extends BaseRequest {

    private String zjhm;
    private String zjlx;

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
