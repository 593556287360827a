/*
 * Single-method callback that receives a list of items; its body may stay empty, as it does in
 * ApprovalExpenseApprovalFragment.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;

import java.util.List;

/**
 * Told when the approved amounts of reimbursement items were changed.
 */
public interface UpdateShenPiPriceListener {
    void updateShenPiPrice(List<TravelAndApprovalReimburseDetailBodyinfos> list);
}
