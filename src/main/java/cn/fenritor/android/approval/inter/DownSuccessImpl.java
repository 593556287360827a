/*
 * Single-method callback that reports a download outcome as one boolean.
 */
package cn.fenritor.android.approval.inter;

/**
 * Told whether a file download ended in success.
 */
public interface DownSuccessImpl {
    void isDownLoadSuccess(boolean isDownLoadSuccess);
}
