/*
 * Carries one value, bmbh, for a book-range department request; it is null until set.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BookRangeDeptRequest extends BaseRequest {
    private String bmbh;

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }
}
