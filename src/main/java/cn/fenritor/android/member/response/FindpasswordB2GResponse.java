/*
 * Response that adds two strings, sj and hyid, to BaseResponse; each has a plain getter and
 * setter, and both stay null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FindpasswordB2GResponse extends BaseResponse {
    private String sj;
    private String hyid;

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }
}
