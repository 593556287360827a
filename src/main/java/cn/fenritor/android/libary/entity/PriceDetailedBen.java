/*
 * Serializable bean holding a set of price figures as plain fields with matching getters and
 * setters and no logic of its own. Some figures are stored as double and the rest as String, and
 * the choice matters to callers: double fields read 0.0 when never set, while String fields read
 * null and carry whatever text was given, unparsed. Nothing here validates, converts or totals the
 * values, so any arithmetic or formatting belongs to the code that reads them.
 */
package cn.fenritor.android.libary.entity;

import java.io.Serializable;

public class PriceDetailedBen implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after fields are added or removed: under
     * Java serialization, new fields come back with defaults and unknown ones are ignored.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive double: 0.0 when never set, so an unset value and a real zero look the same.
     */
    private double couponCost;
    /**
     * String-typed figures are null until set and are stored exactly as given, with no numeric
     * parsing or format check.
     */
    private String gqjpcj;
    private String gqjpfwf;
    private String gqjpgqf;
    /**
     * Another primitive field, so it also defaults to 0.0 rather than null.
     */
    private double jpyhje;
    private String lybx;
    private String lycrpj;
    private String lyetpj;
    private String lyfwf;
    private String lysxf;
    private String lyttf;
    private String mbx;
    private String mfwf;
    private String mpj;
    private String mpsf;
    private String msxf;
    private String mtpj;
    private String qzf;
    private String qzfwf;
    private String qzsxf;
    private String qztkf;
    private String qzyjf;
    private String tbx;
    private String tfwf;
    private String tgqfy;
    /**
     * This run of fields is all double, so each can be used in arithmetic directly but can never
     * be null.
     */
    private double tjpbxje;
    private double tjpjec;
    private double tjpjj;
    private double tjpjpjl;
    private double tjpqtsx;
    private double tjpsf;
    private double tjpsfwf;
    private double tjpsxf;
    private double tjpxsj;
    /**
     * String-typed again: callers must handle null and parse the text themselves before computing
     * with it.
     */
    private String tpj;
    private String tqt;
    private String tsxf;
    private String txpj;
    private String ycbx;
    private String ycf;
    private String ycfwf;
    private String ycyjf;

    /**
     * Returns 0.0 for an instance where the value was never set.
     */
    public double getCouponCost() {
        return couponCost;
    }

    /**
     * Stores the value unchanged; negative numbers and NaN are accepted.
     */
    public void setCouponCost(double couponCost) {
        this.couponCost = couponCost;
    }

    /**
     * Returns the stored text or null; no trimming or conversion is applied.
     */
    public String getGqjpcj() {
        return gqjpcj;
    }

    /**
     * Any string, including null or non-numeric text, is kept as given.
     */
    public void setGqjpcj(String gqjpcj) {
        this.gqjpcj = gqjpcj;
    }

    public String getGqjpfwf() {
        return gqjpfwf;
    }

    public void setGqjpfwf(String gqjpfwf) {
        this.gqjpfwf = gqjpfwf;
    }

    public String getGqjpgqf() {
        return gqjpgqf;
    }

    public void setGqjpgqf(String gqjpgqf) {
        this.gqjpgqf = gqjpgqf;
    }

    public double getJpyhje() {
        return jpyhje;
    }

    public void setJpyhje(double jpyhje) {
        this.jpyhje = jpyhje;
    }

    public String getLybx() {
        return lybx;
    }

    public void setLybx(String lybx) {
        this.lybx = lybx;
    }

    public String getLycrpj() {
        return lycrpj;
    }

    public void setLycrpj(String lycrpj) {
        this.lycrpj = lycrpj;
    }

    public String getLyetpj() {
        return lyetpj;
    }

    public void setLyetpj(String lyetpj) {
        this.lyetpj = lyetpj;
    }

    public String getLyfwf() {
        return lyfwf;
    }

    public void setLyfwf(String lyfwf) {
        this.lyfwf = lyfwf;
    }

    public String getLysxf() {
        return lysxf;
    }

    public void setLysxf(String lysxf) {
        this.lysxf = lysxf;
    }

    public String getLyttf() {
        return lyttf;
    }

    public void setLyttf(String lyttf) {
        this.lyttf = lyttf;
    }

    public String getMbx() {
        return mbx;
    }

    public void setMbx(String mbx) {
        this.mbx = mbx;
    }

    public String getMfwf() {
        return mfwf;
    }

    public void setMfwf(String mfwf) {
        this.mfwf = mfwf;
    }

    public String getMpj() {
        return mpj;
    }

    public void setMpj(String mpj) {
        this.mpj = mpj;
    }

    public String getMpsf() {
        return mpsf;
    }

    public void setMpsf(String mpsf) {
        this.mpsf = mpsf;
    }

    public String getMsxf() {
        return msxf;
    }

    public void setMsxf(String msxf) {
        this.msxf = msxf;
    }

    public String getMtpj() {
        return mtpj;
    }

    public void setMtpj(String mtpj) {
        this.mtpj = mtpj;
    }

    public String getQzf() {
        return qzf;
    }

    public void setQzf(String qzf) {
        this.qzf = qzf;
    }

    public String getQzfwf() {
        return qzfwf;
    }

    public void setQzfwf(String qzfwf) {
        this.qzfwf = qzfwf;
    }

    public String getQzsxf() {
        return qzsxf;
    }

    public void setQzsxf(String qzsxf) {
        this.qzsxf = qzsxf;
    }

    public String getQztkf() {
        return qztkf;
    }

    public void setQztkf(String qztkf) {
        this.qztkf = qztkf;
    }

    public String getQzyjf() {
        return qzyjf;
    }

    public void setQzyjf(String qzyjf) {
        this.qzyjf = qzyjf;
    }

    public String getTbx() {
        return tbx;
    }

    public void setTbx(String tbx) {
        this.tbx = tbx;
    }

    public String getTfwf() {
        return tfwf;
    }

    public void setTfwf(String tfwf) {
        this.tfwf = tfwf;
    }

    public String getTgqfy() {
        return tgqfy;
    }

    public void setTgqfy(String tgqfy) {
        this.tgqfy = tgqfy;
    }

    public double getTjpbxje() {
        return tjpbxje;
    }

    public void setTjpbxje(double tjpbxje) {
        this.tjpbxje = tjpbxje;
    }

    public double getTjpjec() {
        return tjpjec;
    }

    public void setTjpjec(double tjpjec) {
        this.tjpjec = tjpjec;
    }

    public double getTjpjj() {
        return tjpjj;
    }

    public void setTjpjj(double tjpjj) {
        this.tjpjj = tjpjj;
    }

    public double getTjpjpjl() {
        return tjpjpjl;
    }

    public void setTjpjpjl(double tjpjpjl) {
        this.tjpjpjl = tjpjpjl;
    }

    public double getTjpqtsx() {
        return tjpqtsx;
    }

    public void setTjpqtsx(double tjpqtsx) {
        this.tjpqtsx = tjpqtsx;
    }

    public double getTjpsf() {
        return tjpsf;
    }

    public void setTjpsf(double tjpsf) {
        this.tjpsf = tjpsf;
    }

    public double getTjpsfwf() {
        return tjpsfwf;
    }

    public void setTjpsfwf(double tjpsfwf) {
        this.tjpsfwf = tjpsfwf;
    }

    public double getTjpsxf() {
        return tjpsxf;
    }

    public void setTjpsxf(double tjpsxf) {
        this.tjpsxf = tjpsxf;
    }

    public double getTjpxsj() {
        return tjpxsj;
    }

    public void setTjpxsj(double tjpxsj) {
        this.tjpxsj = tjpxsj;
    }

    public String getTpj() {
        return tpj;
    }

    public void setTpj(String tpj) {
        this.tpj = tpj;
    }

    public String getTqt() {
        return tqt;
    }

    public void setTqt(String tqt) {
        this.tqt = tqt;
    }

    public String getTsxf() {
        return tsxf;
    }

    public void setTsxf(String tsxf) {
        this.tsxf = tsxf;
    }

    public String getTxpj() {
        return txpj;
    }

    public void setTxpj(String txpj) {
        this.txpj = txpj;
    }

    public String getYcbx() {
        return ycbx;
    }

    public void setYcbx(String ycbx) {
        this.ycbx = ycbx;
    }

    public String getYcf() {
        return ycf;
    }

    public void setYcf(String ycf) {
        this.ycf = ycf;
    }

    public String getYcfwf() {
        return ycfwf;
    }

    public void setYcfwf(String ycfwf) {
        this.ycfwf = ycfwf;
    }

    public String getYcyjf() {
        return ycyjf;
    }

    public void setYcyjf(String ycyjf) {
        this.ycyjf = ycyjf;
    }
}
