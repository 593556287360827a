/*
 * Callback that receives a raw JSON string as its single result.
 */
package cn.fenritor.android.commonly.inter;

public interface DataCallBack {
    void execute(String json);
}
