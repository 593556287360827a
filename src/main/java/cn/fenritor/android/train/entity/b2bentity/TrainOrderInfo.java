/*
 * Serializable holder of one order's state as Strings, with getters and setters and no logic. It
 * pairs codes with display text (ddzt/ddzw, zfzt/zfzw, spzt/spzw) and carries sf-prefixed yes/no
 * fields. Nothing here checks that a code and its text agree, so set both together.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the derived id changes with any field edit and breaks reading
 * instances serialized before that edit.
 */
public class TrainOrderInfo implements Serializable{
    private String ddbh;//订单编号
    private String qpdh;//单号
    private String ydsj;//预定时间
    private String sfqx;//是否允许取消订单
    /**
     * sfqpd and cwyy have no stated format. Like the other fields, they are returned exactly as
     * stored and stay null until set.
     */
    private String sfqpd;
    private String sfzf;//是否允许支付
    private String sfgq;//是否允许改签
    private String sftp;//是否允许退票
    private String sfss;//是否允许申诉
    /**
     * ddzt is a string code. Compare it with equals called on a constant so that a null state is
     * not dereferenced.
     */
    private String ddzt;//订单状态
    private String ddzw;//订单状态文字描述
    private String zfzt;//支付状态
    private String zfzw;//支付状态文字描述
    private String sfypbz;//是否有备注
    private String spzt;//审批状态
    private String spzw;//审批状态文字描述
    private String cwyy;
    
    /**
     * Accessors do not follow field order: sfqpd, ydsj and cwyy are placed apart from the fields
     * declared next to them.
     */
    public String getSfqpd() {
        return sfqpd;
    }

    public void setSfqpd(String sfqpd) {
        this.sfqpd = sfqpd;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
    public String getQpdh() {
        return qpdh;
    }

    public void setQpdh(String qpdh) {
        this.qpdh = qpdh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getCwyy() {
        return cwyy;
    }

    public void setCwyy(String cwyy) {
        this.cwyy = cwyy;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfzw() {
        return zfzw;
    }

    public void setZfzw(String zfzw) {
        this.zfzw = zfzw;
    }

    public String getSfqx() {
        return sfqx;
    }

    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }

    public String getSfzf() {
        return sfzf;
    }

    public void setSfzf(String sfzf) {
        this.sfzf = sfzf;
    }

    public String getSfgq() {
        return sfgq;
    }

    public void setSfgq(String sfgq) {
        this.sfgq = sfgq;
    }

    public String getSftp() {
        return sftp;
    }

    public void setSftp(String sftp) {
        this.sftp = sftp;
    }

    public String getSfss() {
        return sfss;
    }

    public void setSfss(String sfss) {
        this.sfss = sfss;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSpzw() {
        return spzw;
    }

    public void setSpzw(String spzw) {
        this.spzw = spzw;
    }

    public String getSfypbz() {
        return sfypbz;
    }

    public void setSfypbz(String sfypbz) {
        this.sfypbz = sfypbz;
    }
}
