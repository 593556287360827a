/*
 * Callback run when the button of an error layout is clicked.
 */
package cn.fenritor.android.commonly.inter;

public interface ContentErrorLayoutInterface {
    void doButtonOnclick();
}
