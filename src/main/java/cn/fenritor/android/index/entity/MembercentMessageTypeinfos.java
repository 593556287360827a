/*
 * Holds one entry with three strings and two int counts, azwdsl and wdsl.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMessageTypeinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the other fields these are primitive ints, so a value that was never set reads 0
     * rather than null. Nothing here keeps them non-negative or relates one to the other.
     */
    private int azwdsl;
    private String lbbh;
    private String lbmc;
    private String tp;
    private int wdsl;

    public int getAzwdsl() {
        return azwdsl;
    }

    public void setAzwdsl(int azwdsl) {
        this.azwdsl = azwdsl;
    }

    public String getLbbh() {
        return lbbh;
    }

    public void setLbbh(String lbbh) {
        this.lbbh = lbbh;
    }

    public String getLbmc() {
        return lbmc;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public int getWdsl() {
        return wdsl;
    }

    public void setWdsl(int wdsl) {
        this.wdsl = wdsl;
    }
}
