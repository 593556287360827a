/*
 * Carries five refund details as strings and converts them into the shared
 * CommonOrderDetailPayInfo type, for code that works with that common type.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;

public class FlightGetRefundPayInfo {
    private String tkfs;
    private String tkzh;
    private String tkje;
    private String tksj;
    private String jylsh;
    public String getTkfs() {
        return tkfs;
    }
    public void setTkfs(String tkfs) {
        this.tkfs = tkfs;
    }
    public String getTkzh() {
        return tkzh;
    }
    public void setTkzh(String tkzh) {
        this.tkzh = tkzh;
    }
    public String getTkje() {
        return tkje;
    }
    public void setTkje(String tkje) {
        this.tkje = tkje;
    }
    public String getTksj() {
        return tksj;
    }
    public void setTksj(String tksj) {
        this.tksj = tksj;
    }
    public String getJylsh() {
        return jylsh;
    }
    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    /**
     * Builds a new CommonOrderDetailPayInfo on each call. It copies tkfs to payWay, tkje to
     * payPrice, tkzh to payAccount, tksj to payTime and jylsh to jylsh, passing values through
     * unchanged, nulls included.
     */
    public CommonOrderDetailPayInfo changeToCommonOrderDetailPayInfo() {

        CommonOrderDetailPayInfo cpayinfo = new CommonOrderDetailPayInfo();
        cpayinfo.setPayWay(tkfs);
        cpayinfo.setPayPrice(tkje);
        cpayinfo.setPayAccount(tkzh);
        cpayinfo.setPayTime(tksj);
        cpayinfo.setJylsh(jylsh);
        return cpayinfo;

    }
}
