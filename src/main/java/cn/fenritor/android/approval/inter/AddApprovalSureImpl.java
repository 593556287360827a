/*
 * Single-callback interface that carries a success flag and a code string together.
 */
package cn.fenritor.android.approval.inter;

/**
 * Told when an approval with added approvers has been sent: success and the way they were added.
 */
public interface AddApprovalSureImpl {
    void onResult(boolean success, String code);
}
