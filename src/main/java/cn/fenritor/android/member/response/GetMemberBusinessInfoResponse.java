/*
 * Response that adds three strings, sds, tsds and arl, to BaseResponse; each has a plain getter
 * and setter with no checks, and all three stay null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetMemberBusinessInfoResponse extends BaseResponse {
    private String sds;
    private String tsds;
    private String arl;

    public String getSds() {
        return sds;
    }

    public void setSds(String sds) {
        this.sds = sds;
    }

    public String getTsds() {
        return tsds;
    }

    public void setTsds(String tsds) {
        this.tsds = tsds;
    }

    public String getArl() {
        return arl;
    }

    public void setArl(String arl) {
        this.arl = arl;
    }
}
