/*
 * Callback that reports a total, as a double, through getTotal.
 */
package cn.fenritor.android.flight.inter;

public interface OnZjRefreshListener {
    public void getTotal(double total);
}
