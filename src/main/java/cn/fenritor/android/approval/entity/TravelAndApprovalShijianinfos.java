/*
 * Serializable holder of an sjbh and sjmc pair plus a choosed flag for list selection; choosed
 * starts false and is set on its own, with no link to the other two fields.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalShijianinfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean choosed;
    private String sjbh;
    private String sjmc;

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getSjbh() {
        return sjbh;
    }

    public String getSjmc() {
        return sjmc;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setSjbh(String sjbh) {
        this.sjbh = sjbh;
    }

    public void setSjmc(String sjmc) {
        this.sjmc = sjmc;
    }
}
