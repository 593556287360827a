/*
 * A Serializable bundle of eight strings that can only be written: each has a setter, and this
 * class defines no getters. The fields are declared in two groups, with the last four after the
 * first group's setters, but each setter only stores its own value.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ModifyTicketOrderInfo implements Serializable {
    private String costCenter;
    private String projectId;
    private String matters;
    private String approvalNo;

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setMatters(String matters) {
        this.matters = matters;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    private String orderNo;
    private String orderType;
    /**
     * violationReasonCode and violationReason are set independently, and nothing here checks that
     * they agree.
     */
    private String violationReasonCode;
    private String violationReason;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setViolationReasonCode(String violationReasonCode) {
        this.violationReasonCode = violationReasonCode;
    }

    public void setViolationReason(String violationReason) {
        this.violationReason = violationReason;
    }
}
