/*
 * Request extending BaseRequest with djbh and djlx strings, both write-only and null until set.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalCancelApprovalRequest extends BaseRequest {

    private String djbh;
    private String djlx;

    public void setDjbh(String djbh) {
        this.djbh = djbh;
    }

    public void setDjlx(String djlx) {
        this.djlx = djlx;
    }
}
