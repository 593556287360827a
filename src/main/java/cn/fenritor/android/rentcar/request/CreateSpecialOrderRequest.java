/*
 * A BaseRequest carrying twelve strings behind plain accessors, with no validation and no required
 * fields, so unset values stay null. cpid matches the String cpid of RentCarSpecialModelDetails.
 * ycsj, cllx, clsx, cfxxdz, ddxxdz, cfdmc, mddmc and ckxm share names and String type with fields
 * of the order and refund entity classes, so values copy across without conversion. cksj, cbzx and
 * cbzxmc have no same-named field in any of those classes.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CreateSpecialOrderRequest extends BaseRequest {
    private String ckxm;
    private String cksj;
    private String cbzx;
    private String cbzxmc;

    private String cpid;
    /**
     * Every value is text, and nothing here formats or checks it, so any format the receiver
     * expects must already be in the string the caller sets.
     */
    private String ycsj;
    private String cllx;
    private String cfxxdz;
    private String ddxxdz;
    private String cfdmc;
    private String mddmc;
    private String clsx;

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }
}
