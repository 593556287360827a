/*
 * Callback that receives a ValidataWorktiemResponse.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.response.ValidataWorktiemResponse;

public interface ValidataWorktiemInter {
    void onResult(ValidataWorktiemResponse response);
}
