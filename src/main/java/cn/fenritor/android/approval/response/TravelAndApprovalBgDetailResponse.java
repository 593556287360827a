/*
 * Response that adds eight read-only fields to BaseResponse: six strings, a list of
 * TravelAndApprovalBgHistoryinfo, and a whole TravelAndApprovalApplyDeatilResponse nested as an
 * object.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBgHistoryinfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBgDetailResponse extends BaseResponse {

    private String bgid;
    private List<TravelAndApprovalBgHistoryinfo> bgsxjh;
    private String bgyy;
    /**
     * Another response type, used here only as a nested data object; its own BaseResponse fields
     * are separate from this response's.
     */
    private TravelAndApprovalApplyDeatilResponse ccsqddx;
    private String sfksc;
    private String sfkss;
    private String spzt;
    private String sqdh;

    public String getBgid() {
        return bgid;
    }

    public List<TravelAndApprovalBgHistoryinfo> getBgsxjh() {
        return bgsxjh;
    }

    public String getBgyy() {
        return bgyy;
    }

    public TravelAndApprovalApplyDeatilResponse getCcsqddx() {
        return ccsqddx;
    }

    public String getSfksc() {
        return sfksc;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqdh() {
        return sqdh;
    }
}
