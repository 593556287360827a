/*
 * A Serializable bean of three strings and a boolean checked flag. Its plain accessors neither
 * validate nor copy.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class BookSection implements Serializable {
    private String bmbh;
    private String bmmc;
    private boolean ischecked;
    private String sfyxjjd;

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getSfyxjjd() {
        return sfyxjjd;
    }

    public void setSfyxjjd(String sfyxjjd) {
        this.sfyxjjd = sfyxjjd;
    }

    /**
     * Reads the flag written by setIschecked; it returns false until that setter stores true.
     */
    public boolean ischecked() {
        return ischecked;
    }
}
