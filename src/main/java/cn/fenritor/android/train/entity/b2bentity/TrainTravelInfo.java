/*
 * Five String fields with plain accessors and no checks. xmmc also appears by name in
 * TrainApprovalInfo, but nothing copies it from there, so a caller that needs both must set each
 * one.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainTravelInfo implements Serializable {
    private String cllx;
    private String cxsx;
    private String wbyysm;
    private String cxsqdh;
    private String xmmc;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCxsx() {
        return cxsx;
    }

    public void setCxsx(String cxsx) {
        this.cxsx = cxsx;
    }

    public String getWbyysm() {
        return wbyysm;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

    public String getCxsqdh() {
        return cxsqdh;
    }

    public void setCxsqdh(String cxsqdh) {
        this.cxsqdh = cxsqdh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
