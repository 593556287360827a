/*
 * Callback that reports only whether an operation succeeded.
 */
package cn.fenritor.android.commonly.inter;

public interface ResultImpl {
    void onResult(boolean result);
}
