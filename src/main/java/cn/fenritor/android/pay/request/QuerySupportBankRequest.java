/*
 * Request that adds lb and zfid to BaseRequest; lb is also a field name in
 * QueryBankOfCardNoResponse, and both are plain strings, null until set.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QuerySupportBankRequest extends BaseRequest {

    private String lb;
    private String zfid;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getZfid() {
        return zfid;
    }

    public void setZfid(String zfid) {
        this.zfid = zfid;
    }
}
