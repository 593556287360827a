/*
 * Request extending BaseRequest with write-only strings for approvalStatu, cxygxm and a start and
 * end date. All four stay null until set, because, unlike the list requests, this one fills in no
 * default date window.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ApprovalListBPMRequest extends BaseRequest {

    private String approvalStatu;
    private String cxygxm;
    private String startDate;
    private String endDate;

    public void setApprovalStatu(String approvalStatu) {
        this.approvalStatu = approvalStatu;
    }

    public void setCxygxm(String cxygxm) {
        this.cxygxm = cxygxm;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
