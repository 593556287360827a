/*
 * Request for the reimbursement list whose date window defaults to the 30 days before today.
 * clean_seccing puts every filter and the window back to that default, and isScreeningCondition
 * tests for exactly that state, so the two must change together. cbzx and cbzxmc are cleared and
 * checked as a pair.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * List of reimbursements: range (cxfwlx), document and approval state, cost centre and application
 * date window.
 */
public class TravelAndApprovalReimbursementListRequest extends BaseRequest {

    private String cxfwlx;//查询范围类型
    private String djzt;//单据状态
    private String spzt;//审批状态
    private String cbzx;//成本中心
    private String cbzxmc;//成本中心名称
    /**
     * Set once at construction from that day's date. If the date changes before
     * isScreeningCondition runs, the defaults no longer match and it reports a filter.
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

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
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
     * Back to the first page with no filter and the default window: the last 30 days up to today.
     */
    public void clean_seccing() {
        // Resets the inherited start to the first page; cxfwlx is left alone, so the chosen range
        // is kept.
        start = 0;
        djzt = "";
        spzt = "";
        cbzx = "";
        cbzxmc = "";
        rqs = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
        rqz = VeDate.getStringDateShort();
    }

    /**
     * True when a filter is set or the window differs from the default one of today.
     */
    public boolean isScreeningCondition() {
        // Each filter counts as unset when null, empty or whitespace. For example, spzt " " with
        // the default dates gives false.
        return !(StringUtils.isBlank(djzt) && StringUtils.isBlank(spzt) && StringUtils.isBlank(cbzx) && StringUtils.isBlank(cbzxmc)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(rqs) && VeDate.getStringDateShort().equals(rqz));
    }

}
