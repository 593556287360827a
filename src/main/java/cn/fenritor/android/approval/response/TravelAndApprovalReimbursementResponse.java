/*
 * Response that adds thirteen read-only fields to BaseResponse: eleven strings and two lists,
 * bxbtjh of TravelAndApprovalReimburseDeatilHeadinfos and bxmxjh of
 * TravelAndApprovalReimburseDetailBodyinfos.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalReimbursementResponse extends BaseResponse {

    private String bmmc;
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;
    private String bxlx;
    private List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh;
    private String cxr;
    private String cxrxm;
    /**
     * djzt and djztmc are two independent fields; nothing in this class derives one from the other
     * or keeps them in step.
     */
    private String djzt;
    private String djztmc;
    /**
     * The same three names appear in TravelAndApprovalBorrowDetailResponse; here too they are
     * strings, not booleans, so they must be compared as text.
     */
    private String sfkss;
    private String sfkxg;
    private String sfkzz;
    private String spzt;
    private String sqsj;

    public String getBmmc() {
        return bmmc;
    }

    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public String getBxlx() {
        return bxlx;
    }

    public List<TravelAndApprovalReimburseDetailBodyinfos> getBxmxjh() {
        return bxmxjh;
    }

    public String getCxr() {
        return cxr;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public String getDjzt() {
        return djzt;
    }

    public String getDjztmc() {
        return djztmc;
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

    public String getSqsj() {
        return sqsj;
    }
}
