/*
 * Response bean adding to BaseResponse a list fyjh of MatchTrainBxPriceInfo and four strings,
 * sftb, bdbx, bxid and bxfs, each with a plain getter and setter.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;

import java.util.ArrayList;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MatchTrainBxResponse extends BaseResponse {
    /**
     * Declared as ArrayList rather than List, so setFyjh accepts only an ArrayList and getFyjh
     * hands back the same object, not a copy.
     */
    private ArrayList<MatchTrainBxPriceInfo> fyjh;
    private String sftb;
    private String bdbx;
    private String bxid;
    private String bxfs;

    public ArrayList<MatchTrainBxPriceInfo> getFyjh() {
        return fyjh;
    }

    public void setFyjh(ArrayList<MatchTrainBxPriceInfo> fyjh) {
        this.fyjh = fyjh;
    }

    public String getSftb() {
        return sftb;
    }

    public void setSftb(String sftb) {
        this.sftb = sftb;
    }

    public String getBdbx() {
        return bdbx;
    }

    public void setBdbx(String bdbx) {
        this.bdbx = bdbx;
    }

    public String getBxid() {
        return bxid;
    }

    public void setBxid(String bxid) {
        this.bxid = bxid;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }
}
