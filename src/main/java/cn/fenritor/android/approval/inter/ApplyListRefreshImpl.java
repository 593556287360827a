/*
 * Callback with no arguments; each implementer decides how to reload and redraw its own data.
 */
package cn.fenritor.android.approval.inter;

/**
 * Asks a list screen to reload its data after a search or a new sort order.
 */
public interface ApplyListRefreshImpl {
    void refreshViewData();
}
