/*
 * Extends BaseResponse with four string fields, bt, fbr, nr and yxq, set and read through plain
 * accessors. None is checked, and yxq is kept as text, so any parsing of it happens outside this
 * class.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetNoticeDetailResponse extends BaseResponse {

    private String bt;
    private String fbr;
    private String nr;
    private String yxq;

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFbr() {
        return fbr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }
}
