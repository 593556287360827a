/*
 * Request carrying one xlbh string with a plain getter and setter; the value, null included, is
 * stored unchanged.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripProductCommentDetailRequest extends BaseRequest {
    private String xlbh;

    public String getXlbh() {
        return xlbh;
    }

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }
}
