/*
 * Single-method callback that takes the loaded list of TravelAndApprovalDetailOrderinfos; nothing
 * here says whether that list may be null.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;

import java.util.List;

/**
 * Receives the orders of a reimbursement detail once loaded.
 */
public interface ApplyDetailImpl {
    void getApplyinfo(List<TravelAndApprovalDetailOrderinfos> orders);
}
