/*
 * Request whose filters default to no xflx, no sfxybx, date type "1" and the 30 days before today.
 * clean_seccing restores exactly that state and isScreeningCondition compares against it, so if a
 * default changes, both must change together.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * List of supplementary expenses: consumption type, whether to reimburse, date type and window.
 */
public class TravelAndApprovalSupplyListRequest extends BaseRequest {

    private String xflx;//消费类型
    private String sfxybx;//是否需要报销
    private String rqlx = "1";//日期类型
    /**
     * Computed once when the object is built. Kept past midnight, it no longer equals the default
     * recomputed in isScreeningCondition.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");//起始日期
    private String jsrq = VeDate.getStringDateShort();//结束日期

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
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
     * Back to the first page with no filter and the default window: the last 30 days up to today, date type "1".
     */
    public void clean_seccing() {
        // start is inherited from BaseRequest, and zero goes back to the first page.
        start = 0;
        xflx = "";
        sfxybx = "";
        rqlx = "1";
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
        jsrq = VeDate.getStringDateShort();
    }

    /**
     * True when a filter is set or the window differs from the default one of today.
     */
    public boolean isScreeningCondition() {
        // xflx and sfxybx count as unset when null or blank, but rqlx must equal "1" exactly. For
        // example, a null rqlx makes this return true.
        return !(StringUtils.isBlank(xflx) && StringUtils.isBlank(sfxybx) && "1".equals(rqlx)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(ksrq) && VeDate.getStringDateShort().equals(jsrq));
    }

}
