/*
 * Single-method callback that hands the sqdh string to its implementer.
 */
package cn.fenritor.android.approval.inter;

/**
 * Receives the number (sqdh) of an application once it has been saved.
 */
public interface ApplyNumImpl {
    void getSqdh(String sqdh);
}
