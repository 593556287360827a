package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a cxrq string with a ddjh list of orders. TravelAndApprovalReimburseDateAdapter shows cxrq
 * as a row's date and reads a null ddjh as an empty list.
 */
public class TravelAndApprovalDetailDateinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cxrq;
    private List<TravelAndApprovalDetailOrderinfos> ddjh;

    public String getCxrq() {
        return cxrq;
    }

    public List<TravelAndApprovalDetailOrderinfos> getDdjh() {
        return ddjh;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public void setDdjh(List<TravelAndApprovalDetailOrderinfos> ddjh) {
        this.ddjh = ddjh;
    }
}
