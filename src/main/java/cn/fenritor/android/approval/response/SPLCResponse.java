/*
 * Response extending BaseResponse with a read-only spgzjh list of SPLC; there is no setter, and it
 * may be null.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.SPLC;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class SPLCResponse extends BaseResponse {

    private List<SPLC> spgzjh;

    public List<SPLC> getSpgzjh() {
        return spgzjh;
    }
}
