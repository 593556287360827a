/*
 * Extends BaseRequest with five string fields: lb, lxdh, lxr, tsbt and tslr. Each has a plain
 * getter and setter, and none is checked for presence, length or format, so any validation of
 * these values happens outside this class.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentSuggestRequest extends BaseRequest {

    private String lb;
    private String lxdh;
    private String lxr;
    private String tsbt;
    private String tslr;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getTsbt() {
        return tsbt;
    }

    public void setTsbt(String tsbt) {
        this.tsbt = tsbt;
    }

    public String getTslr() {
        return tslr;
    }

    public void setTslr(String tslr) {
        this.tslr = tslr;
    }
}
