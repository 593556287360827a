/*
 * Search request whose fourteen string fields all start null and are filled through setters. Five
 * of them, jtgj, jgfws, jgfwz, tss and tsz, form the group that cleanScreening, isHasScreen and
 * isNoConditions work on. Those methods never touch the other nine, xllx through pxfs, so clearing
 * the filters keeps the route type, city, dates, theme, keyword, class and sort order.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Search of travel products: route type, departure city and dates, theme, key word and class, and
 * the filters of the filter screen (transport, price range, days), with a sort order.
 */
public class TravelGetTripProductListRequest extends BaseRequest {

    private String xllx;//线路类型
    private String ctlx;//出团类型
    private String cfcs;//出发城市
    private String cfrqs;//出发日期始
    private String cfrqz;//出发日期止
    private String xlzt;//线路主题
    private String gjz;//关键字
    private String xlfl;//线路分类
    private String jtgj;//交通工具
    private String jgfws;//价格范围始
    private String jgfwz;//价格范围止
    private String tss;//天数始
    private String tsz;//天数止
    private String pxfs;//排序方式

    public String getXllx() {
        return xllx;
    }

    public void setXllx(String xllx) {
        this.xllx = xllx;
    }

    public String getCtlx() {
        return ctlx;
    }

    public void setCtlx(String ctlx) {
        this.ctlx = ctlx;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfrqs() {
        return cfrqs;
    }

    public void setCfrqs(String cfrqs) {
        this.cfrqs = cfrqs;
    }

    public String getCfrqz() {
        return cfrqz;
    }

    public void setCfrqz(String cfrqz) {
        this.cfrqz = cfrqz;
    }

    public String getXlzt() {
        return xlzt;
    }

    public void setXlzt(String xlzt) {
        this.xlzt = xlzt;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public String getXlfl() {
        return xlfl;
    }

    public void setXlfl(String xlfl) {
        this.xlfl = xlfl;
    }

    public String getJtgj() {
        return jtgj;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public String getJgfws() {
        return jgfws;
    }

    public void setJgfws(String jgfws) {
        this.jgfws = jgfws;
    }

    public String getJgfwz() {
        return jgfwz;
    }

    public void setJgfwz(String jgfwz) {
        this.jgfwz = jgfwz;
    }

    public String getTss() {
        return tss;
    }

    public void setTss(String tss) {
        this.tss = tss;
    }

    public String getTsz() {
        return tsz;
    }

    public void setTsz(String tsz) {
        this.tsz = tsz;
    }

    public String getPxfs() {
        return pxfs;
    }

    public void setPxfs(String pxfs) {
        this.pxfs = pxfs;
    }

    /**
     * Drops the choices of the filter screen: transport, price range and number of days.
     */
    public void cleanScreening() {
        // Set to empty strings rather than null; isHasScreen uses isNotBlank, so both read as
        // unset. For example, with jgfws "100" and tss "3", isHasScreen is true, and after this
        // call it is false.
        jtgj = "";
        jgfws = "";
        jgfwz = "";
        tss = "";
        tsz = "";
    }

    /**
     * True when the filter screen has set transport, a price range or a number of days.
     */
    public boolean isHasScreen() {
        // A single non-blank value is enough: setting only jgfwz to "500" returns true.
        // Whitespace-only values such as " " count as unset.
        return StringUtils.isNotBlank(jtgj) || StringUtils.isNotBlank(jgfws) || StringUtils.isNotBlank(jgfwz)
                || StringUtils.isNotBlank(tss) || StringUtils.isNotBlank(tsz);
    }

    /**
     * True when no choice of the filter screen is set.
     */
    public boolean isNoConditions() {
        // Only the five filter fields decide this, so a keyword search with a theme and a sort
        // order but no filter still counts as having no conditions.
        return !isHasScreen();
    }

}
