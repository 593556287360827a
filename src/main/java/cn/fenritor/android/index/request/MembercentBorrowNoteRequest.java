/*
 * Extends BaseRequest with one string field, lx, held as given without validation.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentBorrowNoteRequest extends BaseRequest {

    private String lx;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
