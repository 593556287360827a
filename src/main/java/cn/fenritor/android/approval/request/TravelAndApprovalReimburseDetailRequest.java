/*
 * Request extending BaseRequest with rqlx, rqq, rqz and sqdh strings, all write-only and null
 * until set. Unlike the list requests, it fills in no default dates.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalReimburseDetailRequest extends BaseRequest {

    private String rqlx;
    private String rqq;
    private String rqz;
    private String sqdh;

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public void setRqq(String rqq) {
        this.rqq = rqq;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
}
