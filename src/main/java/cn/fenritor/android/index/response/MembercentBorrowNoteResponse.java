/*
 * Reply object with two text values, bxsm and jzsm, held beside the BaseResponse fields.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MembercentBorrowNoteResponse extends BaseResponse {

    /**
     * Both strings are null until their setters run.
     */
    private String bxsm;
    private String jzsm;

    public String getBxsm() {
        return bxsm;
    }

    public void setBxsm(String bxsm) {
        this.bxsm = bxsm;
    }

    public String getJzsm() {
        return jzsm;
    }

    public void setJzsm(String jzsm) {
        this.jzsm = jzsm;
    }
}
