/*
 * Single-method callback that reports one boolean outcome to its implementer.
 */
package cn.fenritor.android.approval.inter;

/**
 * Told whether a request on an application (such as cancelling its approval) succeeded.
 */
public interface ApplyImpl {
    void isSuccess(boolean isSuccess);
}
