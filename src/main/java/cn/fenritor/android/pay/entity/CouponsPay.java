/*
 * Serializable holder of twelve strings with plain accessors and no logic; every value, amounts
 * included, is kept as text, so any arithmetic must first parse it and handle null for fields
 * never set.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class CouponsPay implements Serializable {

    /**
     * The stream id is fixed: adding a field still lets old serialized copies be read, while
     * renaming a field drops its old value and changing a field's type makes reading fail.
     */
    private static final long serialVersionUID = 1L;

    private String zfkm;
    /**
     * amount is a String, so "12.50" and "12.5" are unequal under equals and must be parsed to
     * compare as numbers.
     */
    private String amount;
    private String cpbh;
    private String ddbh;
    private String ddlx;
    private String fsmc;
    private String kmmc;
    private String kyje;
    /**
     * type holds free text, not an enum, so any value the sender puts here is kept unchecked.
     */
    private String type;
    private String yhdxbh;
    private String zffs;
    private String zje;

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getFsmc() {
        return fsmc;
    }

    public void setFsmc(String fsmc) {
        this.fsmc = fsmc;
    }

    public String getKmmc() {
        return kmmc;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public String getKyje() {
        return kyje;
    }

    public void setKyje(String kyje) {
        this.kyje = kyje;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYhdxbh() {
        return yhdxbh;
    }

    public void setYhdxbh(String yhdxbh) {
        this.yhdxbh = yhdxbh;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }
}
