/*
 * Carries bmbh and cxtj for a book-range query; both fields have getters, so callers can read back
 * what they set, or null if nothing was set.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BookRangeRequest extends BaseRequest {
    private String bmbh;
    private String cxtj;

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getCxtj() {
        return cxtj;
    }

    public void setCxtj(String cxtj) {
        this.cxtj = cxtj;
    }
}
