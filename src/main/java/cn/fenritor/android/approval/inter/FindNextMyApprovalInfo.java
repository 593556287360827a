/*
 * Single-method callback; implementers should check for null before using the
 * TravelAndApprovalWaitApprovalinfos they receive.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;

/**
 * Receives the next order waiting for my approval, or null when there is none.
 */
public interface FindNextMyApprovalInfo {
    void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos info);
}
