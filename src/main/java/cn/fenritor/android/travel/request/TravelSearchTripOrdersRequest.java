/*
 * Search request whose date window and rqlx value "1" are defaults set at construction.
 * clean_seccing restores them, and isNoConditions tests for them, recomputing the date defaults
 * from today on every call.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * Search of travel-product orders, 20 a page, by traveller name, state and a date window.
 */
public class TravelSearchTripOrdersRequest extends BaseRequest {

    private String sxfw;//查询范围
    private String lkxm;//旅客姓名
    private String zt;//订单状态
    /**
     * The default "1" is part of the no-condition state, so changing rqlx alone makes
     * isNoConditions false.
     */
    private String rqlx = "1";//日期类型
    /**
     * Computed once, when the object is built; an instance kept past midnight holds dates that no
     * longer equal the current defaults.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");//开始日期
    private String jsrq = VeDate.getStringDateShort();//结束日期

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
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
     * Back to the first page with no filter and the default window: the last 180 days up to today, date type "1".
     */
    public void clean_seccing() {
        // start is inherited from BaseRequest. sxfw is not reset here.
        start = 0;
        // Set to empty strings rather than null; the isBlank checks in isNoConditions treat both
        // the same.
        lkxm = "";
        zt = "";
        rqlx = "1";
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");
        jsrq = VeDate.getStringDateShort();
    }

    /**
     * True while no filter is set and the window is still the default one of today.
     */
    public boolean isNoConditions() {
        // Right after clean_seccing, on the same day, this returns true. Setting lkxm to any name,
        // or rqlx to "2", makes it return false. sxfw is never checked.
        return StringUtils.isBlank(lkxm) && StringUtils.isBlank(zt) && "1".equals(rqlx)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-180").equals(ksrq) && VeDate.getStringDateShort().equals(jsrq);
    }

}
