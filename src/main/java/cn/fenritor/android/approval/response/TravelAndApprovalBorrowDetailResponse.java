/*
 * Response that adds nineteen read-only fields to BaseResponse: eighteen strings and one list of
 * TravelAndApprovalAddpicinfos. Every scalar value is kept as a String, so callers must parse
 * anything they compute with. Each getter returns null until its field is filled.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBorrowDetailResponse extends BaseResponse {

    private String clsx;
    private List<TravelAndApprovalAddpicinfos> fjjh;
    private String fyys;
    private String jkje;
    private String jkr;
    private String jkrxm;
    private String jzid;
    private String jzlx;
    private String jzsm;
    private String jzsy;
    private String jzsymc;
    /**
     * sfkss, sfkxg and sfkzz are plain strings, not booleans, so they must be compared as text.
     */
    private String sfkss;
    private String sfkxg;
    private String sfkzz;
    private String spzt;
    private String sqdh;
    private String sqsj;
    private String wcrmc;
    private String wcsj;

    public String getClsx() {
        return clsx;
    }

    /**
     * Returns the stored list, not a copy; a caller that edits it changes this response for every
     * other reader.
     */
    public List<TravelAndApprovalAddpicinfos> getFjjh() {
        return fjjh;
    }

    public String getFyys() {
        return fyys;
    }

    public String getJkje() {
        return jkje;
    }

    public String getJkr() {
        return jkr;
    }

    public String getJkrxm() {
        return jkrxm;
    }

    public String getJzid() {
        return jzid;
    }

    public String getJzlx() {
        return jzlx;
    }

    public String getJzsm() {
        return jzsm;
    }

    public String getJzsy() {
        return jzsy;
    }

    public String getJzsymc() {
        return jzsymc;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public String getSfkzz() {
        return sfkzz;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getWcrmc() {
        return wcrmc;
    }

    public String getWcsj() {
        return wcsj;
    }
}
