/*
 * Request for the approval list whose date window defaults to the 30 days before today.
 * clean_seccing restores ddlx and the window, and isNoConditions tests the same three values, so
 * if a default changes, both must change together.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * List of orders waiting for (spzt "1") or done by (spzt "2") my approval: key word, order type and
 * submission date window.
 */
public class TravelAndApprovalWaitApprovalRequest extends BaseRequest {

    private String spzt;//审批状态
    private String key;//关键字
    private String ddlx;//订单类型
    /**
     * Computed once at construction. If the day changes, isNoConditions recomputes a different
     * default and returns false.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");//起始日期
    private String jsrq = VeDate.getStringDateShort();//结束日期

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    /**
     * Back to the first page with no filter and the default window: the last 30 days up to today.
     */
    public void clean_seccing() {
        // start comes from BaseRequest, and zero means the first page; spzt and key are kept, so
        // the status and search word survive a reset.
        start = 0;
        ddlx = "";
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
        jsrq = VeDate.getStringDateShort();
    }

    /**
     * True while no filter is set and the window is still the default one of today.
     */
    public boolean isNoConditions() {
        // key is not checked, so a search word alone still counts as no conditions; ddlx counts as
        // unset when null or blank.
        return StringUtils.isBlank(ddlx)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(ksrq) && VeDate.getStringDateShort().equals(jsrq);
    }

}
