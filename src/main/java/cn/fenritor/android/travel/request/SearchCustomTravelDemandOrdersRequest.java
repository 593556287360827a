/*
 * Search request whose date window defaults are computed with VeDate when the object is built.
 * clean_seccing restores those defaults along with start, and isNoConditions compares the current
 * state with defaults recomputed at call time.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

/**
 * Search of custom-made travel demand orders, 20 a page, by contact name, state and a date window.
 */
public class SearchCustomTravelDemandOrdersRequest extends BaseRequest {

    private String sxfw;//查询范围
    private String lxr;//联系人
    private String zt;//状态
    /**
     * Both date defaults are computed once, at construction, from the current date. An object kept
     * past midnight still holds the earlier dates.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");//开始日期
    private String jsrq = VeDate.getStringDateShort();//结束日期

    public String getSxfw() {
        return sxfw;
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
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
     * Back to the first page with no filter and the default window: the last 180 days up to today.
     */
    public void clean_seccing() {
        // start is inherited from BaseRequest. sxfw is not reset here and keeps its value.
        start = 0;
        // Set to empty strings rather than null; isNoConditions uses isBlank, so both read as
        // unset.
        lxr = "";
        zt = "";
        // Recomputed from today, so on the same day the reset window equals the defaults that
        // isNoConditions compares against.
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-180");
        jsrq = VeDate.getStringDateShort();
    }

    /**
     * True while no filter is set and the window is still the default one of today.
     */
    public boolean isNoConditions() {
        // sxfw is not tested, so a set sxfw still counts as no conditions. The defaults are
        // recomputed here, so an untouched object built the day before returns false, because its
        // dates no longer match.
        return StringUtils.isBlank(lxr) && StringUtils.isBlank(zt)
                && VeDate.getNextDay(VeDate.getStringDateShort(), "-180").equals(ksrq) && VeDate.getStringDateShort().equals(jsrq);
    }

}
