/*
 * Receives a budget-control outcome as two flags through one callback.
 */
package cn.fenritor.android.commonly.inter;

public interface CommonBudgetControlInter {
    void controlResult(boolean isRequest, boolean isCanContinue);
}
