/*
 * Holds one record's six String fields, czfs, czje, czsj, czzt, lsh and sbyy, and turns the czzt
 * code into display text with formatZt. Values are kept exactly as received; czje stays text, so
 * sums or comparisons need parsing first.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class CZDX implements Serializable {

    private static final long serialVersionUID = 1L;

    private String czfs;
    private String czje;
    private String czsj;
    private String czzt;
    private String lsh;
    private String sbyy;

    public String getCzfs() {
        return czfs;
    }

    public void setCzfs(String czfs) {
        this.czfs = czfs;
    }

    public String getCzje() {
        return czje;
    }

    public void setCzje(String czje) {
        this.czje = czje;
    }

    public String getCzsj() {
        return czsj;
    }

    public void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public String getCzzt() {
        return czzt;
    }

    public void setCzzt(String czzt) {
        this.czzt = czzt;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getSbyy() {
        return sbyy;
    }

    public void setSbyy(String sbyy) {
        this.sbyy = sbyy;
    }

    /** Status text: 1 成功, 2 失败, 3 处理中, 4 充值退回; "" for any other code. */
    public String formatZt() {
        // Putting the constant first means a null czzt falls through to "" without throwing. A
        // code with a space, such as " 1", also yields "", since no trimming happens.
        if ("1".equals(czzt)) {
            return "成功";
        } else if ("2".equals(czzt)) {
            return "失败";
        } else if ("3".equals(czzt)) {
            return "处理中";
        } else if ("4".equals(czzt)) {
            return "充值退回";
        }
        return "";
    }
}
