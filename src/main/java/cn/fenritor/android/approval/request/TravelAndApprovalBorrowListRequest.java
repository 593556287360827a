/*
 * Request whose filters default to no state, date type "1" and the 30 days before today.
 * clean_seccing restores exactly that state and isScreeningCondition tests for it, so if a default
 * changes, both must change together.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * List of borrowings: range (cxfwlx), document state and a date window.
 */
public class TravelAndApprovalBorrowListRequest extends BaseRequest {

    private String cxfwlx;//查询范围类型
    private String djzt;//单据状态
    private String rqlx = "1";//日期类型
    /**
     * Computed once at construction. If the day changes before isScreeningCondition runs, the
     * recomputed default differs and the request counts as filtered.
     */
    private String rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");//日期始
    private String rqz = VeDate.getStringDateShort();//日期止

    public String getCxfwlx() {
        return cxfwlx;
    }

    public void setCxfwlx(String cxfwlx) {
        this.cxfwlx = cxfwlx;
    }

    public String getDjzt() {
        return djzt;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public String getRqs() {
        return rqs;
    }

    public void setRqs(String rqs) {
        this.rqs = rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    /**
     * Back to the first page with no filter and the default window: the last 30 days up to today, date type "1".
     */
    public void clean_seccing() {
        // start comes from BaseRequest, and zero goes back to the first page; cxfwlx is left as it
        // is, so the chosen range survives a reset.
        start = 0;
        djzt = "";
        rqlx = "1";
        rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
        rqz = VeDate.getStringDateShort();
    }

    /**
     * True when a filter is set or the window differs from the default one of today.
     */
    public boolean isScreeningCondition() {
        // rqlx must equal "1" exactly, so a null rqlx counts as a filter. A djzt that is null or
        // blank does not count as a filter.
        return !(StringUtils.isBlank(djzt) && "1".equals(rqlx)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(rqs) && VeDate.getStringDateShort().equals(rqz));
    }

}
