/*
 * Single-method callback that hands the spyj string to its implementer.
 */
package cn.fenritor.android.approval.inter;

/**
 * Receives the opinion (spyj) the approver entered.
 */
public interface ApprovalSuggestImpl {
    void getSpyj(String spyj);
}
