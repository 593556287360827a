/*
 * Holds one product's figures, six Strings plus the doubles zk and xfje, and turns them into a
 * pie-chart element with changTo. Only xfje, cpbh and cpmc reach the chart; the other fields are
 * plain stored values.
 */
package cn.fenritor.android.index.entity;

import android.content.Context;
import cn.fenritor.android.libary.customview.cake.ConsumpEntity;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import java.io.Serializable;

public class Cpdx implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cpbh;
    private String cpmc;
    private String gmcs;
    private String pjjg;
    private String ssje;
    private String wbcs;
    private double zk;
    private double xfje;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getGmcs() {
        return gmcs;
    }

    public void setGmcs(String gmcs) {
        this.gmcs = gmcs;
    }

    public String getPjjg() {
        return pjjg;
    }

    public void setPjjg(String pjjg) {
        this.pjjg = pjjg;
    }

    public String getSsje() {
        return ssje;
    }

    public void setSsje(String ssje) {
        this.ssje = ssje;
    }

    public String getWbcs() {
        return wbcs;
    }

    public void setWbcs(String wbcs) {
        this.wbcs = wbcs;
    }

    public double getZk() {
        return zk;
    }

    public void setZk(double zk) {
        this.zk = zk;
    }

    public double getXfje() {
        return xfje;
    }

    public void setXfje(double xfje) {
        this.xfje = xfje;
    }

    /**
     * Eight ARGB colours; the leading 0xff gives each one full alpha.
     */
    private static final int[] PIE_COLORS = {0xff4a90e2, 0xfff5a623, 0xff7ed321, 0xffd0021b, 0xff9013fe,
            0xff50e3c2, 0xffb8e986, 0xff8b572a};

    /** This product's slice of the consumption chart: its amount, a colour of its own and its name. */
    public IPieElement changTo(Context context) {
        // The colour comes from the hash of cpbh, so one product keeps the same colour on every
        // draw. For example, cpbh "A" hashes to 65, and 65 % 8 = 1 gives 0xfff5a623. A null cpbh
        // uses index 0, and products whose hashes leave the same remainder share a colour.
        int index = cpbh == null ? 0 : Math.abs(cpbh.hashCode()) % PIE_COLORS.length;
        // xfje is narrowed to float for ConsumpEntity.
        return new ConsumpEntity((float) xfje, PIE_COLORS[index], cpmc);
    }
}
