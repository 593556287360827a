/*
 * Callback that asks for a view refresh and passes on a CommonSendApproveInterface.
 */
package cn.fenritor.android.commonly.inter;

public interface OrderDetailInterface {
    void refreshViewRequest();
    void refreshCommonSendApproveInterface(CommonSendApproveInterface csai);
}
