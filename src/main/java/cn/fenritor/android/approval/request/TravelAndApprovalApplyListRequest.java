/*
 * Request whose date window defaults to the 30 days before today. clean_seccing restores that
 * state and isScreeningCondition compares against it, so if the default changes, both places must
 * change together.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * List of travel applications: range (cxfwlx), state and application date window.
 */
public class TravelAndApprovalApplyListRequest extends BaseRequest {

    private String cxfwlx;//查询范围类型
    private String zt;//状态
    /**
     * Computed once when the object is built. A request kept past midnight no longer matches the
     * default that isScreeningCondition recomputes from the current date, so it reports a filter.
     */
    private String sqrqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");//申请日期始
    private String sqrqz = VeDate.getStringDateShort();//申请日期止

    public String getCxfwlx() {
        return cxfwlx;
    }

    public void setCxfwlx(String cxfwlx) {
        this.cxfwlx = cxfwlx;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSqrqs() {
        return sqrqs;
    }

    public void setSqrqs(String sqrqs) {
        this.sqrqs = sqrqs;
    }

    public String getSqrqz() {
        return sqrqz;
    }

    public void setSqrqz(String sqrqz) {
        this.sqrqz = sqrqz;
    }

    /**
     * Back to the first page with no filter and the default window: the last 30 days up to today.
     */
    public void clean_seccing() {
        // start is inherited from BaseRequest, and zero means the first page; cxfwlx is not
        // touched, so the chosen range is kept.
        start = 0;
        zt = "";
        sqrqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
        sqrqz = VeDate.getStringDateShort();
    }

    /**
     * True when a filter is set or the window differs from the default one of today.
     */
    public boolean isScreeningCondition() {
        // A zt that is null, empty or whitespace counts as no filter.
        return !(StringUtils.isBlank(zt)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(sqrqs) && VeDate.getStringDateShort().equals(sqrqz));
    }

}
