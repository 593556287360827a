/*
 * Carries one value, ygxm, for a company-approver request; it is null until setYgxm is called.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCompApproverRequest extends BaseRequest {
    private String ygxm;

    public void setYgxm(String ygxm) {
        this.ygxm = ygxm;
    }
}
