/*
 * Request with two strings, cfcs and rmflid, that can only be set; each is stored as given.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelKeywordNewSearchRequest extends BaseRequest {

    private String cfcs;
    private String rmflid;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setRmflid(String rmflid) {
        this.rmflid = rmflid;
    }
}
